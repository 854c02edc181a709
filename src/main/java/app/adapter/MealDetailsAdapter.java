/*
 * Shows each meal detail as a row with the food name, then fat, carbohydrate and protein followed
 * by their units, then calories with no unit. Every getView inflates a new row instead of reusing
 * the recycled view. Each row therefore starts from the layout's own look, and only odd positions
 * receive the alternate background.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarira.coc.R;

import app.data.CommonMethods;
import app.model.MealDetail;

import java.util.List;

public class MealDetailsAdapter extends BaseAdapter {
    LayoutInflater inflater;
    List<MealDetail> meals;

    public MealDetailsAdapter(Context context, List<MealDetail> meals) {
        this.meals = meals;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return meals.size();
    }

    @Override
    public Object getItem(int i) {
        return meals.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = inflater.inflate(R.layout.meal_details_list, viewGroup, false);
        TextView tvFoodName = (TextView) v.findViewById(R.id.tvFoodName);
        TextView tvFat = (TextView) v.findViewById(R.id.tvFat);
        TextView tvCarbohydrate = (TextView) v.findViewById(R.id.tvCarbohydrate);
        TextView tvProtein = (TextView) v.findViewById(R.id.tvProtein);
        TextView tvCalories = (TextView) v.findViewById(R.id.tvCalories);

        MealDetail mealDetail = meals.get(i);

        tvFoodName.setText(mealDetail.getFoodName());
        // Each amount is formatted with the pattern ###0.00, and its unit is appended directly
        // with no space.
        tvFat.setText(CommonMethods.formatStringNumber("###0.00", mealDetail.getFat()) + mealDetail.getFatUnit());
        tvCarbohydrate.setText(CommonMethods.formatStringNumber("###0.00", mealDetail.getCarbohydrate()) + mealDetail.getCarbohydrateUnit());
        tvProtein.setText(CommonMethods.formatStringNumber("###0.00", mealDetail.getProtein()) + mealDetail.getProteinUnit());
        tvCalories.setText(CommonMethods.formatStringNumber("###0.00", mealDetail.getCalories()));

        LinearLayout llMealDetails = (LinearLayout) v.findViewById(R.id.llMealDetails);

        // Odd positions (1, 3, …) get the fixed #dfedf7 background, so row colors alternate.
        int pos = i % 2;
        if (pos == 1)
            llMealDetails.setBackgroundColor(Color.parseColor("#dfedf7"));

        return v;
    }
}
