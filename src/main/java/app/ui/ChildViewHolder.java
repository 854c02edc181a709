/*
 * Renders one food entry as a child row in the expandable meal list. The constructor caches the
 * row's views and the database helper; bind then fetches the food's calorie, fat, carbohydrate and
 * protein records by id, scales each by the entry's quantity, and writes the four totals and a
 * serving-type icon. Label strings come from resourceContext, while the drawable lookup uses
 * context and its package name, so the two contexts may differ.
 */
package app.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarira.coc.R;
import com.drarira.coc.helpers.TamilPaleoDatabase;

import app.data.CommonMethods;
import app.model.AminoProfile;
import app.model.CalorieInfo;
import app.model.CarbohydrateInfo;
import app.model.FatInfo;
import app.model.MealDetail;

public class ChildViewHolder extends com.bignerdranch.expandablerecyclerview.ChildViewHolder {

    private final Context context;
    public final LinearLayout childLayout;
    public Button addFromFavoriteButton, removeFromFavoriteButton;
    int  position;
    TextView itemName,carbText,proteinText,fatText,calText,carbLabel,proteinLabel,fatLabel,calLabel;
    TamilPaleoDatabase helper;
    ImageView servingTypeImage;
    private final Context resourceContext;
    /**
     * position is fixed at construction and is used only in the log line in bind.
     */
    public ChildViewHolder(View v, Context context, int position , Context resourceContext) {
        super(v);
        this.context = context;
        this.position = position;
        this.resourceContext = resourceContext;
        helper = helper.getInstance(context);
        itemName =  v.findViewById(R.id.item_name);
        childLayout = (LinearLayout) v.findViewById(R.id.linearLayout_child);
        addFromFavoriteButton = (Button) v.findViewById(R.id.add_from_favorite);
        removeFromFavoriteButton = (Button) v.findViewById(R.id.remove_from_favorite);
        carbText = (TextView) v.findViewById(R.id.child_carb);
        proteinText = (TextView) v.findViewById(R.id.child_protein);
        fatText = (TextView) v.findViewById(R.id.child_fat);
        calText = (TextView) v.findViewById(R.id.child_cal);
        servingTypeImage = (ImageView) v.findViewById(R.id.serving_type_child);
        carbLabel = (TextView) v.findViewById(R.id.child_carb_text);
        proteinLabel = (TextView) v.findViewById(R.id.child_protein_text);
        fatLabel = (TextView) v.findViewById(R.id.child_fat_text);
        calLabel = (TextView) v.findViewById(R.id.child_cal_text);
    }

    public void bind(MealDetail child,  int parentSize , int childPos) {

        // Rows with a null food id skip all nutrient work and keep whatever text the recycled
        // views already hold; only the button label below is still set.
        if(child.getFoodId()!=null) {
            String str = child.getFoodName();
            itemName.setText(str);
            carbLabel.setText(resourceContext.getResources().getString(R.string.lbl_carbohydrate_short));
            proteinLabel.setText(resourceContext.getResources().getString(R.string.lbl_protein));
            fatLabel.setText(resourceContext.getResources().getString(R.string.lbl_fat_short3));
            calLabel.setText(resourceContext.getResources().getString(R.string.lbl_calories_short1));
            Log.i("child", parentSize + "==" + position + "==" + childPos);
            String id = child.getFoodId();
            // The id must be an integer string, because Integer.parseInt throws
            // NumberFormatException otherwise, before any value or icon is written.
            CalorieInfo calorieInformation = helper.getCalorieInformation(Integer.parseInt(id), null);
            FatInfo fatsAndFattyAcids = helper.getFatsAndFattyAcids(Integer.parseInt(id), null);
            CarbohydrateInfo carbohydrateInformation = helper.getCarbohydrates(Integer.parseInt(id), null);
            AminoProfile amLst = helper.getProteinAndAminoAcids(Integer.parseInt(id), null);
            double weightDouble = Double.valueOf(child.getQuantity());
            // Dividing by 100 turns the quantity into a factor on the stored figures: a quantity
            // of 250 gives 2.5, and that factor goes with each nutrient into
            // CommonMethods.getValueForIntake.
            double weightVal = weightDouble / 100d;
            String cl = String.valueOf(CommonMethods.getValueForIntake(carbohydrateInformation.getCarbohydrate(), weightVal, false));
            String pr = String.valueOf(CommonMethods.getValueForIntake(amLst.getProtein(), weightVal, false));
            String fa = String.valueOf(CommonMethods.getValueForIntake(fatsAndFattyAcids.getFat(), weightVal, false));
            String ca = String.valueOf(CommonMethods.getValueForIntake(calorieInformation.getCalories(), weightVal, false));
            carbText.setText(CommonMethods.formatStringNumber("##.#", cl));
            proteinText.setText(CommonMethods.formatStringNumber("##.#", pr));
            fatText.setText(CommonMethods.formatStringNumber("##.#", fa));
            // Calories are rounded to a whole number while the other three use the ##.# pattern;
            // for example 183.6 displays as 184.
            calText.setText("" + Math.round(Float.parseFloat(ca)));
            String lblTrim = child.getServingType().trim();
            String servingTypeName = helper.getServingTypeName(lblTrim);
            // getServingTypeName must return non-null here, since toLowerCase on null throws.
            servingTypeName = servingTypeName.toLowerCase();
            String safeKey = CommonMethods.toSafeKey(servingTypeName);
            // A non-null, non-empty key is passed through toSafeKey a second time before the
            // lookup.
            if (safeKey != null && !safeKey.isEmpty())
                safeKey = CommonMethods.toSafeKey(safeKey);
            // getIdentifier returns 0 when no drawable has that name.
            int resId = context.getResources().getIdentifier(safeKey, "drawable", context.getPackageName());
            servingTypeImage.setImageResource(resId);
        }
        // The button is optional in the layout, since findViewById returns null when the id is
        // absent; its label is set whether or not the row had a food id.
        if(addFromFavoriteButton!=null)
            addFromFavoriteButton.setText(resourceContext.getResources().getString(R.string.lbl_meal));

    }



}
