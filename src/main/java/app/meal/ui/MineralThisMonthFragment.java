/*
 * Shows mineral intake totals for the current calendar month as a list and a bar chart.
 * onCreateView sets up the headers and the empty view, then calls loadMealStatistics. That method
 * finds this month's meal master rows, fetches each meal's detail rows in the current language and
 * aggregates them into per-mineral totals. Those totals feed the list adapter and then setupChart,
 * which draws the chart and makes a tap open a full dialog activity with the same master query.
 * The totals field carries the data between these steps, so the chart can only be built after the
 * totals are computed.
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

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.main.BarChartDialogActivity;

import app.adapter.MineralsAdapter;
import app.data.CommonMethods;
import app.data.NutritionSchema;
import app.model.CarbProfile;
import app.model.MealDetail;
import app.model.MealMaster;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MineralThisMonthFragment extends Fragment {

    TextView titleView, emptyView;
    ListView listView;
    BarChart chart;
    /**
     * Per-mineral totals keyed by integer id; they are set in loadMealStatistics and read by
     * setupChart, and they stay null if no meals are found this month.
     */
    Map<Integer, Double> totals;
    TamilPaleoDatabase dbHelper;
    List<MealMaster> mealList;
    Context hostContext;
    Context context;
    Resources resources;

    /**
     * The query is passed in so the chart tap can hand the same master query to the dialog, which
     * can then rebuild the identical meal set.
     */
    private void setupChart(final String query) {
        BarData data = CommonMethods.createMineralChartData(hostContext, totals);
        String label = resources.getString(R.string.lbl_mineral_analysis);
        chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChartDialog(query);
            }
        });
        // The chart is drawn from the data built from the current totals, using the analysis label
        // from the language-adjusted resources.
        CommonMethods.plotBarChart(context, chart, data, label, true, false);
    }

    /**
     * This method sends the master query, a true mineral flag and a fixed activityId to the dialog
     * activity. Because the next line casts context to Activity, this fragment must be hosted by
     * an Activity.
     */
    private void openChartDialog(final String query) {
        Intent intent = new Intent(context, BarChartDialogActivity.class);
        intent.putExtra("queryToGetMealMasterList", query);
        intent.putExtra("isMineralStatistics", true);
        intent.putExtra("activityId", 546);
        ((Activity) context).finish();
        // The hosting activity is finished just before the dialog activity starts, so returning
        // from the dialog does not come back to this screen.
        startActivity(intent);
    }

    private void loadMealStatistics() {

        // The month has the form four-digit year, dash, two-digit month. That matches the date
        // text stored in the meal date column.
        String month = CommonMethods.getCurrentDateFormatted("yyyy-MM");
        // The pattern has % on both sides, so any date value that contains the current year-month
        // text matches, whatever comes before or after it.
        final String where = " where " + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1]
                + " like \"%" + month + "%\"" ;

        // The newest meals come first, ordered by the SQLite date() value of the date column.
        final String orderBy =  " order by date(" + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + ") desc";
        String query = "select * from " + "tbl_meal_master" + where + orderBy;
        Log.v("==Qry getMealStstcs:", query);
        mealList = dbHelper.queryMeals(query);

        // With no meals, no adapter is set, so the list shows the empty view, and the chart gets
        // neither data nor a click listener.
        if(mealList != null && !mealList.isEmpty()) {
            List<MealDetail> allMealDetails = new ArrayList<>();

            // The join selects each detail row plus the food name for the current language index,
            // and the filter pattern is appended per meal in the loop below.
            String query2 = "select tbl_meal_details.*,tbl_food_language_names_entry.food_name as food_name_language from tbl_meal_details inner join tbl_food_language_names_entry on tbl_food_language_names_entry.food_id=tbl_meal_details.food_id where  tbl_food_language_names_entry.language_id="
                    + CommonMethods.getLocaleIndex(LocaleHelper.getLanguage(context )) +
                    " and " + NutritionSchema.TABLE_MEAL_DETAILS_ATTRIBUTES[2]+" like ";
            // collect the details of every meal of this month
            for (int j = 0; j < mealList.size(); j++){
                // With % only at the end, this matches every detail row whose date starts with
                // this meal's date, and runs one query per meal.
                String finalQuery = query2 + "\"" + mealList.get(j).getDate() +"%\"";
                List<MealDetail> mealDetailList = dbHelper.queryFullFoods(finalQuery);
                allMealDetails.addAll(mealDetailList);
            }

            // All detail rows from every meal are combined into one profile, and the intake map is
            // then derived from that profile using the language-adjusted context.
            CarbProfile totalMineralIntakeMap =  CommonMethods.aggregateMealTotals(allMealDetails, true);
            totals = CommonMethods.getMineralIntakes(totalMineralIntakeMap, hostContext);
            // The adapter receives the same totals the chart will plot, so the list and the chart
            // always show matching numbers.
            MineralsAdapter adapter = new MineralsAdapter(context, totals, hostContext);
            listView.setAdapter(adapter);
            setupChart(query);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mineral_this_month, container, false);
        context = getContext();
        hostContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = hostContext.getResources();
        dbHelper = TamilPaleoDatabase.getInstance(context);
        titleView = (TextView) rootView.findViewById(R.id.mineralThisTitle);
        // The heading uses the full month name and year, while the query uses the numeric
        // year-month form.
        String month = CommonMethods.getCurrentDateFormatted("MMMM-yyyy");
        titleView.setText(month);
        listView = (ListView) rootView.findViewById(R.id.mineral_this_month_list_view);
        chart = (BarChart) rootView.findViewById(R.id.bcMineralStatisticsThisMonth);
        emptyView =  (TextView) rootView.findViewById(R.id.mineral_this_month_list_empty);
        emptyView.setText(resources.getString(R.string.lbl_no_record));
        // The empty view is attached before loading, so it already applies if loadMealStatistics
        // finds no meals and sets no adapter.
        listView.setEmptyView(emptyView);
        TextView headerName = (TextView) rootView.findViewById(R.id.tvHeaderMineralName);
        TextView headerIntakeValue = (TextView) rootView.findViewById(R.id.tvHeaderMineralIntakeValue);;
        TextView headerDailyValue = (TextView) rootView.findViewById(R.id.tvHeaderMineralDailyValue);;
        TextView headerDailyValueAverage = (TextView) rootView.findViewById(R.id.tvHeaderMineralDailyValueAverage);;

        headerName.setText(resources.getString(R.string.lbl_minerals));
        headerIntakeValue.setText(resources.getString(R.string.lbl_intake_value));
        headerDailyValue.setText(resources.getString(R.string.lbl_daily_value));
        headerDailyValueAverage.setText(resources.getString(R.string.lbl_daily_value_average));
        // The queries run directly inside onCreateView, so all the data is loaded before the view
        // is returned.
        loadMealStatistics();
        return rootView;
    }
}
