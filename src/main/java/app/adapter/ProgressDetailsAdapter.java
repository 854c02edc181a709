/*
 * Shows a list of dated weight entries, each with its weight and unit, the change from the entry
 * after it in the list, and a BMI from the user's stored height. The change compares both weights
 * after lbsToKg with each entry's own unit, and the change label is red for a gain, green for a
 * loss and orange when unchanged. The last row has no following entry, so its change stays 0.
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

import app.data.CommonMethods;
import app.model.DailyProgress;
import app.model.NutritionInfo;

import com.drarira.coc.R;

import java.util.List;

public class ProgressDetailsAdapter extends BaseAdapter {

    List<DailyProgress> items;
    NutritionInfo profile;
    LayoutInflater inflater;

    /**
     * userInfo supplies the height and height unit used for every row's BMI.
     */
    public ProgressDetailsAdapter(Context context, List<DailyProgress> items,
                                  NutritionInfo userInfo) {
        this.items = items;
        this.profile = userInfo;
        inflater = LayoutInflater.from(context);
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view is not reused, so no state
        // carries over between rows.
        view = inflater.inflate(R.layout.progress_details_list, viewGroup, false);

        TextView tvDate = (TextView) view.findViewById(R.id.tvDate);
        TextView tvWeight = (TextView) view.findViewById(R.id.tvWeight);
        TextView tvChangesInWeight = (TextView) view
                .findViewById(R.id.tvChangesInWeight);
        TextView tvBMIValue = (TextView) view.findViewById(R.id.tvBMIValue);
        DailyProgress progress = (DailyProgress) getItem(position);

        double changeInWeight = 0.0;
        String bmi;
        String weight = progress.getWeight();
        String unit = progress.getWeightUnit();

        // Only rows with a following entry get a change.
        if (position < this.getCount() - 1) {
            changeInWeight = calculateChange(weight, unit, position);
        }
        // BMI comes from this row's weight and unit against the profile's height and unit.
        bmi = CommonMethods.calculateBmi(CommonMethods.parseDoubleSafe(weight), unit,
                CommonMethods.parseDoubleSafe(profile.getHeight()),
                profile.getHeightUnit());

        int weightChangeDrawableId;

        if (changeInWeight > 0) {
            weightChangeDrawableId = R.drawable.bg_red_rounded_corner;
        } else if (changeInWeight < 0.0) {
            weightChangeDrawableId = R.drawable.bg_green_rounded_corner;
        } else {
            weightChangeDrawableId = R.drawable.bg_orange_rounded_corner;
        }
        tvChangesInWeight.setBackgroundResource(weightChangeDrawableId);

        // Stored dates use yyyy-MM-dd and are shown as dd-MMM-yyyy.
        tvDate.setText(CommonMethods.reformatDate(progress.getDate(),
                "yyyy-MM-dd",
                "dd-MMM-yyyy"));
        tvWeight.setText(CommonMethods.formatStringNumber("###0.00", weight) + " " + unit);
        tvChangesInWeight.setText(CommonMethods.formatSignedNumber("###0.00", changeInWeight));
        tvBMIValue.setText(bmi);

        LinearLayout llProgressDetails = (LinearLayout) view
                .findViewById(R.id.llProgressDetails);

        // Odd positions get a light blue tint for alternating rows; even rows keep the layout's
        // background.
        if (position % 2 == 1) {
            llProgressDetails.setBackgroundColor(Color.parseColor("#dfedf7"));
        }
        return view;
    }

    /**
     * Treats the entry at index + 1 as the earlier one and converts both weights with lbsToKg
     * using each entry's own unit, so a lower current weight gives a negative change; any
     * exception is printed and the change stays 0.
     */
    private double calculateChange(String currentWeight, String unit, int index) {
        double change = 0.0;

        try {
            DailyProgress previousProgress = (DailyProgress) getItem(index + 1);
            String prevUnit = previousProgress.getWeightUnit();
            double previousWeight = CommonMethods
                    .lbsToKg(CommonMethods.parseDoubleSafe(previousProgress.getWeight()), prevUnit);

            double latestWeight = CommonMethods.lbsToKg(CommonMethods.parseDoubleSafe(currentWeight),
                    unit);
            change = latestWeight - previousWeight;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return change;
    }
}
