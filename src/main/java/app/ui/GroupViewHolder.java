/*
 * Renders the header row for one MealGroup in the expandable meal list. bind shows the group's
 * name, tints labels and a background strip by the group's position among all groups, and fills
 * carbohydrate, protein, fat and calorie totals from tbl_meal_master rows looked up by the
 * children's meal ids. onExpansionToggled animates the arrow and setExpanded sets its resting
 * angle, so together they keep the arrow in step with the expansion state.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarira.coc.R;
import com.drarira.coc.helpers.TamilPaleoDatabase;

import app.data.CommonMethods;
import app.data.NutritionSchema;
import app.model.MealDetail;
import app.model.MealMaster;

import java.util.ArrayList;
import java.util.List;

public class GroupViewHolder extends com.bignerdranch.expandablerecyclerview.ParentViewHolder {

    private final Context context;
    private final ImageView arrowImage;
    private final TextView carbLabel, proteinLabel, fatLabel, calLabel, carbValue, proteinValue, fatValue, calValue,dateText;
    private final List<MealGroup> groups;
    TamilPaleoDatabase helper;
    TextView carbGramText ,proteinGramText,fatGramText;
    public final LinearLayout headerLayout;
    public final LinearLayout solidBackground;
    ArrayList<MealMaster> mealMasters = null;
    private final Context resourceContext;

    /**
     * list is the full group list shared with the adapter; bind indexes into it and uses its size
     * for the colour palette.
     */
    public GroupViewHolder(View v, Context context, List<MealGroup> list, Context appContext) {
        super(v);
        this.groups = list;
        this.context = context;
        helper = helper.getInstance(context);
        resourceContext = appContext;
        dateText = (TextView) v.findViewById(R.id.item_date);
        arrowImage = (ImageView) v.findViewById(R.id.arrow_expand_imageview);
        headerLayout = (LinearLayout) v.findViewById(R.id.linearLayout_header);
        carbLabel = (TextView) v.findViewById(R.id.carbohydrate_text);
        proteinLabel = (TextView) v.findViewById(R.id.protein_text);
        fatLabel = (TextView) v.findViewById(R.id.fat_text);
        calLabel = (TextView) v.findViewById(R.id.calories_text);
        carbValue = (TextView) v.findViewById(R.id.carbohydrate_val);
        proteinValue = (TextView) v.findViewById(R.id.protein_val);
        fatValue = (TextView) v.findViewById(R.id.fat_val);
        calValue = (TextView) v.findViewById(R.id.calories_val);
        solidBackground = (LinearLayout) v.findViewById(R.id.solid_bg);
        carbGramText = (TextView) v.findViewById(R.id.carbohydrate_gram);
        proteinGramText = (TextView) v.findViewById(R.id.protein_gram);
        fatGramText = (TextView) v.findViewById(R.id.fat_gram);
         }

    @Override
    public void onExpansionToggled(boolean animate) {
        super.onExpansionToggled(animate);

        // Both methods check for Honeycomb, because View.setRotation needs API 11; on older
        // versions the arrow is never rotated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            RotateAnimation rotate;
            if (animate) {
                // When the flag is true the arrow spins from 180 to 0 degrees, otherwise from -180
                // to 0, so the two cases turn in opposite directions around the view's centre.
                rotate =
                        new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            } else {
                rotate =
                        new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            }

            rotate.setDuration(200);
            // fillAfter keeps the final frame in place after the 200 ms run instead of snapping
            // back.
            rotate.setFillAfter(true);
            arrowImage.startAnimation(rotate);
        }
    }

    @Override
    public void setExpanded(boolean animate) {
        super.setExpanded(animate);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (animate) {
                arrowImage.setRotation(180f);
            } else {
                arrowImage.setRotation(0f);
            }
        }
    }

    public void bind(MealGroup action,  int adapterPosition) {

        dateText.setText(action.getName());
        // The palette colour depends on both the position and the total group count, so adding or
        // removing a group can change every header's colour; calLabel is not tinted.
        int colorVal = CommonMethods.getPaletteColor(context,adapterPosition,groups.size());
        carbLabel.setTextColor(colorVal);
        proteinLabel.setTextColor(colorVal);
        fatLabel.setTextColor(colorVal);
        solidBackground.setBackgroundColor(colorVal);
        // Each child with a non-zero meal id rewrites the header. The last such child decides
        // which totals appear, and if no child qualifies, the totals, labels and units stay empty.
        carbLabel.setText("");
        proteinLabel.setText("");
        fatLabel.setText("");
        calLabel.setText("");
        carbValue.setText("");
        proteinValue.setText("");
        fatValue.setText("");
        calValue.setText("");
        carbGramText.setText("");
        proteinGramText.setText("");
        fatGramText.setText("");
        // The children come from groups at adapterPosition, not from action, so adapterPosition
        // must be a valid index into groups that points at the same group.
        for (MealDetail mealDetail :  groups.get(adapterPosition).getChildList()) {
            if(mealDetail.getMealId()!=0) {
                String[] strings = NutritionSchema.TABLE_MEAL_ATTRIBUTES;
                // The query filters on the first column named in TABLE_MEAL_ATTRIBUTES and uses
                // only the first row returned, so at least one row must match; mealMasters.get(0)
                // throws on an empty list.
                String mealQry = "select * from tbl_meal_master where " + strings[0] + " = " + mealDetail.getMealId() + " order by " + strings[0];
                mealMasters = helper.queryMeals(mealQry);
                MealMaster mealMaster = mealMasters.get(0);
                String lbl1 = resourceContext.getResources().getString(R.string.lbl_gram_short);
                carbGramText.setText(lbl1);
                proteinGramText.setText(lbl1);
                fatGramText.setText(lbl1);
                carbLabel.setText(resourceContext.getResources().getString(R.string.lbl_carbohydrate_short));
                proteinLabel.setText(resourceContext.getResources().getString(R.string.lbl_protein));
                fatLabel.setText(resourceContext.getResources().getString(R.string.lbl_fat_short3));
                calLabel.setText(resourceContext.getResources().getString(R.string.lbl_calories_short1));
                // Totals are parsed as floats and rounded to whole numbers, so a stored
                // carbohydrate of 12.6 shows as 13; a null or non-numeric value makes
                // Float.parseFloat throw.
                String car = "" + Math.round(Float.parseFloat(mealMaster.getCarbohydrate()));
                carbValue.setText(car);
                String prt = "" + Math.round(Float.parseFloat(mealMaster.getProtein()));
                proteinValue.setText(prt);
                String faL = "" + Math.round(Float.parseFloat(mealMaster.getFat()));
                fatValue.setText(faL);
                String calL = "" + Math.round(Float.parseFloat(mealMaster.getCalories()));
                calValue.setText(calL);
            }
        }


    }

}
