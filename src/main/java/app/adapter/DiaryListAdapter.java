/*
 * Renders meal entries as diary rows showing the food name, the quantity with a unit, and an icon
 * for the serving type. appContext resolves the drawable and package name, while stringContext
 * supplies the unit labels.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarira.coc.R;

import app.data.CommonMethods;
import app.model.MealDetail;

import java.util.ArrayList;
import java.util.List;

public class DiaryListAdapter extends BaseAdapter {

    LayoutInflater inflater;
    List<MealDetail> items = new ArrayList<MealDetail>();

    Context appContext;
    Context stringContext;

    public DiaryListAdapter(Context context, List<MealDetail> items, Context stringContext) {
        appContext = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.stringContext=stringContext;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = inflater.inflate(R.layout.diary_listview, parent, false);
        TextView tv_food = (TextView) view.findViewById(R.id.diary_list_item);
        TextView tv_quantity = (TextView) view.findViewById(R.id.diary_list_item_qty);


        MealDetail foodItem = items.get(position);

        // The trimmed serving type becomes the key that names the drawable resource looked up
        // below.
        String serving_type = CommonMethods.toSafeKey(foodItem.getServingType().trim());
        ImageView servingTypeImage = (ImageView) view.findViewById(R.id.diary_serving_type);

        String intakeUnit="";
        // With no serving key the unit stays empty, and the quantity text ends in a single space.
        if (serving_type != null && !serving_type.isEmpty()) {

            String intakeUnitFormat="";

            // Glass, Ladle and small glass, matched ignoring case after trimming, take the
            // millilitre label. Every other serving type takes the grams label.
            if (foodItem.getServingType().trim().equalsIgnoreCase("Glass") 
            		|| foodItem.getServingType().trim().equalsIgnoreCase("Ladle") 
            		|| foodItem.getServingType().trim().equalsIgnoreCase("small glass")) {
                Log.i("Milliliter",foodItem.getServingType().trim());
            	intakeUnitFormat=stringContext.getResources().getString(R.string.lbl_ml_in_ml);
            }
            else{
            	intakeUnitFormat=stringContext.getResources().getString(R.string.lbl_intake_value_grams_diary);
            }
            
            // getIdentifier returns 0 when no drawable has that name.
            int serving_val = appContext.getResources().getIdentifier(
                    serving_type, "drawable", appContext.getPackageName());
            servingTypeImage.setImageResource(serving_val);
            // Any parentheses in the chosen label are removed before it is appended after the
            // quantity.
            intakeUnit = intakeUnitFormat.replace("(", "").replace(")", "");
        }

        tv_food.setText(foodItem.getFoodName());
        tv_quantity.setText(foodItem.getQuantity() + " "
                + intakeUnit);

        return view;
    }

}
