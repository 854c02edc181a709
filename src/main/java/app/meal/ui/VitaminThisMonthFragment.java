/*
 * Shows vitamin intake totals for the current calendar month as a list and a bar chart.
 * onCreateView sets up the headers, builds a where clause for the current year-month and passes it
 * to loadMealStatistics. That method runs the master query, gathers every meal's detail rows in
 * the current language and aggregates them into per-vitamin totals. The totals fill the list
 * adapter, and then setupChart plots them and makes a tap open the full dialog activity with the
 * same query. The totals field is shared between these steps and is filled only when meals exist.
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

import app.adapter.VitaminAdapter;
import app.data.CommonMethods;
import app.data.NutritionSchema;
import app.model.MealDetail;
import app.model.MealDetail2;
import app.model.MealMaster;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VitaminThisMonthFragment extends Fragment {

    TextView dateTitle;
    ListView listView;
    BarChart chart;
    /**
     * This clause is appended after the where clause on every master query, so the newest meals
     * come first by the SQLite date() value.
     */
    final String orderClause = " order by date(" + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + ") desc";
    String whereClause;
    Context context, hostContext;
    Resources resources;
    /**
     * Per-vitamin totals keyed by integer id; they are filled in loadMealStatistics before
     * setupChart reads them, and they stay null when the month has no meals.
     */
    Map<Integer, Double> totals;
    TamilPaleoDatabase dbHelper;
    List<MealMaster> mealList;

    /**
     * The query string is captured for the click handler, so the dialog gets exactly the master
     * query whose results were plotted.
     */
    private void setupChart(final String query) {
        BarData data = CommonMethods.createVitaminChartData(hostContext, totals);
        String label = resources.getString(R.string.lbl_vitamin_analysis);
        chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChartDialog(query);
            }
        });
        CommonMethods.plotBarChart(context, chart, data, label, true, false);
    }

    /**
     * This method sends the query, a false mineral flag and a fixed activityId to the dialog
     * activity. The cast on the next line requires the host context to be an Activity.
     */
    private void openChartDialog(final String query) {
        Intent intent = new Intent(context, BarChartDialogActivity.class);
        intent.putExtra("queryToGetMealMasterList", query);
        intent.putExtra("isMineralStatistics", false);
        intent.putExtra("activityId", 545);
        ((Activity) context).finish();
        // The host activity is finished just before the new activity starts, so this screen is not
        // returned to afterwards.
        startActivity(intent);
    }

    /**
     * The where argument must begin with a space, because it is concatenated directly after the
     * table name.
     */
    private void loadMealStatistics(String where){
        String query = "select * from " + "tbl_meal_master" + where + orderClause;
        Log.v("==Qry getMealStstcs:", query);
        mealList = dbHelper.queryMeals(query);

        // When no meals match, no adapter is set, so the empty view stays visible and the chart
        // gets no data or click listener.
        if(mealList != null && !mealList.isEmpty()) {
            List<MealDetail> allMealDetails = new ArrayList<>();

            // Each detail row is joined to its food name for the current language index, and the
            // per-meal date pattern is appended inside the loop.
            String query2 = "select tbl_meal_details.*,tbl_food_language_names_entry.food_name as food_name_language from tbl_meal_details inner join tbl_food_language_names_entry on tbl_food_language_names_entry.food_id=tbl_meal_details.food_id where  tbl_food_language_names_entry.language_id="
                    + CommonMethods.getLocaleIndex(LocaleHelper.getLanguage(context )) +
                    " and " + NutritionSchema.TABLE_MEAL_DETAILS_ATTRIBUTES[2]+" like ";
            // collect the details of every meal of this month
            for (int j = 0; j < mealList.size(); j++){
                // The trailing % matches every detail row whose date starts with this meal's date.
                // This runs one query per meal.
                String finalQuery = query2 + "\"" + mealList.get(j).getDate()+"%\"";
                List<MealDetail> mealDetailList = dbHelper.queryFullFoods(finalQuery);
                allMealDetails.addAll(mealDetailList);
            }

            // Every collected detail row is summed into one vitamin profile, which is then turned
            // into the integer-keyed totals map using the language-adjusted context.
            MealDetail2 totalMineralIntakeMap =  CommonMethods.aggregateVitaminTotals(allMealDetails, true);
            totals = CommonMethods.getVitaminIntakes(totalMineralIntakeMap, hostContext);
            VitaminAdapter adapter = new VitaminAdapter(context, totals, hostContext);
            listView.setAdapter(adapter);
            // The chart is built only after the list, from the same totals, so both views show the
            // same figures.
            setupChart(query);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_vitamin_this_month, container, false);
        context = getContext();
        dbHelper = TamilPaleoDatabase.getInstance(context);
        hostContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = hostContext.getResources();
        chart = (BarChart) rootView.findViewById(R.id.bcVitaminStatisticsThisMonth);
        listView = (ListView) rootView.findViewById(R.id.lvVitaminStatisticsThisMonth);
        TextView emptyView = (TextView) rootView.findViewById(R.id.vitamin_this_no_record);
        emptyView.setText(resources.getString(R.string.lbl_no_record));
        // The empty view is attached before loading, so it already covers the case where no
        // adapter is set.
        listView.setEmptyView(emptyView);
        TextView headerName = (TextView) rootView.findViewById(R.id.tvHeaderVitaminName);
        TextView headerIntakeValue = (TextView) rootView.findViewById(R.id.tvHeaderVitaminIntakeValue);;
        TextView headerDailyValue = (TextView) rootView.findViewById(R.id.tvHeaderVitaminDailyValue);;
        TextView headerDailyValueAverage = (TextView) rootView.findViewById(R.id.tvHeaderVitaminDailyValueAverage);;
        headerName.setText(resources.getString(R.string.lbl_vitamins));
        headerIntakeValue.setText(resources.getString(R.string.lbl_intake_value));
        headerDailyValue.setText(resources.getString(R.string.lbl_daily_value));
        headerDailyValueAverage.setText(resources.getString(R.string.lbl_daily_value_average));
        // The four headers are set to 14 sp only for English; other languages keep the sizes from
        // the layout.
        if(CommonMethods.isEnglish(LocaleHelper.getLanguage(context))) {
            headerName.setTextSize(14);
            headerIntakeValue.setTextSize(14);
            headerDailyValue.setTextSize(14);
            headerDailyValueAverage.setTextSize(14);
        }
        dateTitle = (TextView) rootView.findViewById(R.id.tvVitaminStatisticsThisMonth);
        // The same current-date helper is called twice: once for the visible month-name heading
        // and once for the numeric year-month used in the filter.
        String title = CommonMethods.getCurrentDateFormatted("MMMM-yyyy");
        dateTitle.setText(title);
        title = CommonMethods.getCurrentDateFormatted("yyyy-MM");
        // The leading and trailing % let the filter match any date value that contains the
        // year-month text, and the clause is kept in a field.
        whereClause = " where " + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1]
                + " like \"%" + title + "%\"" ;
        loadMealStatistics(whereClause);
        return rootView;
    }
}
