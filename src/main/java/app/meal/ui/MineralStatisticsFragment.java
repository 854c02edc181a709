/*
 * Lists and charts the total mineral intake summed over every stored meal. onCreateView sets up
 * the database helper, a locale-adjusted context and the column headers, then calls loadMeals.
 * loadMeals reads all meal masters newest first and gathers each meal's detail rows with food
 * names in the current language. It aggregates them, converts the totals into a map of mineral
 * intakes, and binds that map to the list adapter and the bar chart. Tapping the chart closes the
 * host activity and opens a bar chart dialog activity carrying the master query.
 */
package app.meal.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.adapter.MineralsAdapter;
import app.data.CommonMethods;
import app.data.NutritionSchema;
import app.model.MealDetail;
import app.model.MealMaster;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.main.BarChartDialogActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MineralStatisticsFragment extends Fragment {
    BarChart barChart;
    ListView listView;
    TextView emptyView;
    TamilPaleoDatabase dbHelper;
    List<MealMaster> mealMasters;
    Map<Integer, Double> mineralTotals;
    Context context, appContext;
    Resources resources;
    /**
     * Sorts the masters newest first by the date in the column at index 1 of
     * TABLE_MEAL_ATTRIBUTES; loadMeals appends it to its select.
     */
    final String orderClause = " order by date("
            + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + ") desc";

    /**
     * Needs mineralTotals to be filled first, which loadMeals does just before calling it; the
     * query is captured only so that a tap can pass it on.
     */
    private void drawChart(final String query) {
        BarData barData = CommonMethods.createMineralChartData(appContext, mineralTotals);
        String title = resources.getString(R.string.lbl_mineral_analysis);
        barChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetailActivity(query);
            }
        });
        CommonMethods.plotBarChart(context, barChart, barData, title, true, false);
    }

    /**
     * The host activity is finished before the dialog activity starts. The extras carry the master
     * query, a flag selecting mineral mode and a fixed activity id.
     */
    private void openDetailActivity(String query) {
        Intent intent = new Intent(context, BarChartDialogActivity.class);
        intent.putExtra("queryToGetMealMasterList", query);
        intent.putExtra("isMineralStatistics", true);
        intent.putExtra("activityId", 546);
        ((Activity)context).finish();
        startActivity(intent);
    }

    private void loadMeals() {
        String query = "select * from tbl_meal_master" + orderClause;
        Log.v("==Qry getMealStstcs:", "" + query);
        mealMasters = dbHelper.queryMeals(query);
        // With a null or empty result nothing is bound, so the list's empty view showing
        // lbl_no_record appears and the chart gets neither data nor a click handler.
        if (mealMasters != null && !mealMasters.isEmpty()) {
            List<MealDetail> mealDetails = new ArrayList<>();
            // Base of the per-meal detail query. It joins detail rows to food names for the
            // current language's index and ends with a LIKE on column 2 of
            // TABLE_MEAL_DETAILS_ATTRIBUTES, whose pattern is appended for each meal.
            String query_meal_details1 = "select tbl_meal_details.*,tbl_food_language_names_entry.food_name as food_name_language" +
                    " from tbl_meal_details inner join tbl_food_language_names_entry on " +
                    "tbl_food_language_names_entry.food_id=tbl_meal_details.food_id" +
                    " where  tbl_food_language_names_entry.language_id=" + CommonMethods.getLocaleIndex(LocaleHelper.getLanguage(context)) +
                    " and " + NutritionSchema.TABLE_MEAL_DETAILS_ATTRIBUTES[2]+" like ";
            // collect the details of every meal, matched by name prefix
            for (int i = 0; i < mealMasters.size(); i++) {
                // The meal's date value is wrapped in double quotes with any inner quotes doubled,
                // and a trailing % makes LIKE match every detail row whose column starts with it;
                // for a value D the clause ends in "D%".
                String query_meal_details = query_meal_details1 + "\"" + String.valueOf(mealMasters.get(i).getDate()).replace("\"", "\"\"") + "%\"";
                mealDetails.addAll(dbHelper.queryFullFoods(query_meal_details));
            }
            // The details of all meals are summed together before mineral intakes are derived, so
            // the list and chart show one total across every meal rather than one per meal.
            mineralTotals = CommonMethods.getMineralIntakes(CommonMethods.aggregateMealTotals(mealDetails, true), appContext);
            MineralsAdapter mineralAdapter = new MineralsAdapter(context, mineralTotals,appContext);
            listView.setAdapter(mineralAdapter);
            drawChart(query);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_all_mineral, container, false);
        // The assignment inside the call also stores the plain context in the field. It must come
        // before loadMeals, which reads the language through this field.
        dbHelper = TamilPaleoDatabase.getInstance(context = getContext());
        // appContext is the locale-adjusted context: its resources supply the labels, and it goes
        // to the chart data and adapter. The plain context serves the database, the adapter and
        // the activity cast.
        appContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = appContext.getResources();

        listView = (ListView) view.findViewById(R.id.mineral_all_month_list_view);
        barChart = (BarChart) view.findViewById(R.id.bcMineralStatisticsAllMonth);
        emptyView = (TextView) view.findViewById(R.id.mineral_all_month_list_empty);
        emptyView.setText(resources.getString(R.string.lbl_no_record));
        listView.setEmptyView(emptyView);
        TextView tvMineralName = (TextView) view.findViewById(R.id.tvHeaderMineralName);
        TextView tvMineralIntake = (TextView) view.findViewById(R.id.tvHeaderMineralIntakeValue);
        TextView tvMineralDailyValue = (TextView) view.findViewById(R.id.tvHeaderMineralDailyValue);
        TextView tvDailyValueAvg = (TextView) view.findViewById(R.id.tvHeaderMineralDailyValueAverage);
        tvMineralName.setText(resources.getString(R.string.lbl_minerals));
        tvMineralIntake.setText(resources.getString(R.string.lbl_intake_value));
        tvMineralDailyValue.setText(resources.getString(R.string.lbl_daily_value));
        tvDailyValueAvg.setText(resources.getString(R.string.lbl_daily_value_average));

        // Runs synchronously during view creation, so every query finishes before the view is
        // returned.
        loadMeals();
        return view;
    }
}
