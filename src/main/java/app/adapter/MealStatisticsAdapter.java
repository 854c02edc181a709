/*
 * Lists days with that day's meal totals. For each date string, getView queries the meal master
 * table for rows whose second meal attribute column begins with that date. It then shows dashes
 * when no rows match, or the summary that summarizeNutritionRange builds from the rows found. The
 * database helper is obtained once in the constructor but queried every time a row is drawn, and
 * each row is inflated fresh, with odd positions given the alternate background.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarira.coc.R;
import com.drarira.coc.helpers.TamilPaleoDatabase;

import app.data.CommonMethods;
import app.data.NutritionSchema;
import app.model.MealMaster;

import java.util.List;

public class MealStatisticsAdapter extends BaseAdapter {
    LayoutInflater inflater;
    TamilPaleoDatabase databaseHelper;
    /**
     * Date strings that are passed to reformatDate with yyyy-MM-dd as both patterns before
     * querying, and shown in dd-MMM-yyyy form when a day has no meals.
     */
    List<String> dates;
    Context context;

    public MealStatisticsAdapter(Context context, List<String> dates) {
        this.context = context;
        this.dates = dates;
        inflater = LayoutInflater.from(context);
        databaseHelper = TamilPaleoDatabase.getInstance(context);
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Object getItem(int i) {
        return dates.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = inflater.inflate(R.layout.meal_statistics_details_list, viewGroup, false);
        TextView tvDate = (TextView) v.findViewById(R.id.tvDate);
        TextView tvFat = (TextView) v.findViewById(R.id.tvTotalFat);
        TextView tvCarbohydrate = (TextView) v.findViewById(R.id.tvTotalCarbohydrate);
        TextView tvProtein = (TextView) v.findViewById(R.id.tvTotalProtein);
        TextView tvCalories = (TextView) v.findViewById(R.id.tvTotalCalories);

        String selectedDate = (String) getItem(i);
        // The date followed by % inside quotes forms a LIKE prefix match, so every stored value
        // that starts with that date counts toward the day, whatever follows it.
        String statisticsQuery = "select * from tbl_meal_master where " + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + " like " + "\"" + CommonMethods.reformatDate(selectedDate, "yyyy-MM-dd", "yyyy-MM-dd") + "%\"";
        Log.v("==To Get Total", statisticsQuery);
        List list = databaseHelper.queryMeals(statisticsQuery);
        // A date without meals shows dashes next to the date from the list.
        if (list == null || list.isEmpty()) {
            tvDate.setText(CommonMethods.reformatDateTime(selectedDate, "dd-MMM-yyyy"));
            tvFat.setText("-");
            tvCarbohydrate.setText("-");
            tvProtein.setText("-");
            tvCalories.setText("-");
        } else {
            Log.v("==Size", list.size() + "");
            String unit = context.getResources().getString(R.string.lbl_gram_short);
            // Here the date text is set from the summary of that day's meals; calories have
            // no unit.
            MealMaster mealMaster = CommonMethods.summarizeNutritionRange(list);
            tvDate.setText(mealMaster.getDate());
            // Fat, carbohydrate and protein get a space and the short gram label; the values
            // appear exactly as summarizeNutritionRange returns them.
            tvFat.setText(mealMaster.getFat() + " " + unit);
            tvCarbohydrate.setText(mealMaster.getCarbohydrate() + " " + unit);
            tvProtein.setText(mealMaster.getProtein() + " " + unit);
            tvCalories.setText(mealMaster.getCalories());
        }

        LinearLayout llStatisticsMealDetails = (LinearLayout) v.findViewById(R.id.llStatisticsMealDetails);

        // Odd positions receive the fixed #dfedf7 background, and even positions keep the layout's
        // own.
        int pos = i % 2;
        if (pos == 1)
            llStatisticsMealDetails.setBackgroundColor(Color.parseColor("#dfedf7"));

        return v;
    }
}
