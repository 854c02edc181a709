/*
 * Shows vitamin intake per month from stored meals. onCreateView reads each day that has meals,
 * turns the days into unique month labels for a spinner, and loads the newest month. loadMeals
 * fetches the month's meal master rows. For each one it queries detail rows joined to food names
 * in the current language, adds up vitamin totals, and shows them in a VitaminAdapter list. It
 * also stores them in mealCounts, which setupChart then plots. Tapping the chart finishes this
 * activity and opens BarChartDialogActivity with the master query so the dialog can run it again.
 */
package app.meal.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.adapter.VitaminAdapter;
import app.data.CommonMethods;
import app.data.NutritionSchema;
import app.model.MealDetail;
import app.model.MealDetail2;
import app.model.MealMaster;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.main.BarChartDialogActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class VitaminMonthFragment extends Fragment {
    Spinner monthSpinner;
    BarChart barChart;
    Context context;
    Context activityContext;
    Resources resource;
    List<MealMaster> mealMasterList;
    String filterClause;
    /**
     * Orders meal masters newest first by the date in attribute column 1.
     */
    final String orderSuffix = " order by date(" + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + ") desc";
    ListView listView;
    TamilPaleoDatabase helper;
    /**
     * Written by loadMeals just before setupChart reads it, so the chart always shows the month
     * that was just loaded.
     */
    Map<Integer, Double> mealCounts;

    /**
     * filter must begin with a space, such as " where ...". When the month has no meals, the list,
     * chart and mealCounts keep what the previous month set.
     */
    private void loadMeals(String filter){
        String query = "select * from tbl_meal_master" + filter + orderSuffix;

        mealMasterList = helper.queryMeals(query);

        if (mealMasterList != null && !mealMasterList.isEmpty()) {

            List<MealDetail> foodDetails = new ArrayList<>();

            // The language id comes from the locale index, and the string ends in "like " so each
            // loop pass can add a quoted pattern.
            final String baseQuery =
                    "select tbl_meal_details.*,tbl_food_language_names_entry.food_name as food_name_language from tbl_meal_details " +
                            "inner join tbl_food_language_names_entry on tbl_food_language_names_entry.food_id=tbl_meal_details.food_id " +
                            "where  tbl_food_language_names_entry.language_id=" +
                            CommonMethods.getLocaleIndex(LocaleHelper.getLanguage(context)) + " and " +
                            NutritionSchema.TABLE_MEAL_DETAILS_ATTRIBUTES[2] + " like ";

            // One detail query runs per meal master row, and all of their rows are collected
            // before totals are computed.
            for (int i = 0; i < mealMasterList.size(); i++) {
                // Prefix match: this picks detail rows whose date starts with this meal's date.
                String foodQuery = baseQuery + "\"" + mealMasterList.get(i).getDate() + "%\"";
                List<MealDetail> list = helper.queryFullFoods(foodQuery);
                foodDetails.addAll(list);
            }

            MealDetail2 totals = CommonMethods.aggregateVitaminTotals(foodDetails, true);
            mealCounts = CommonMethods.getVitaminIntakes(totals, activityContext);
            VitaminAdapter adapter = new VitaminAdapter(context, mealCounts, activityContext);
            listView.setAdapter(adapter);

            // The master query goes to the chart so the dialog can rebuild the same data.
            setupChart(query);
        }
    }
    private void setupMonthSpinner(List<String> monthList){

        // Days of one month give the same label, so the set removes repeats. LinkedHashSet keeps
        // the newest-first order of the input.
        List<String> months = new ArrayList<>(new LinkedHashSet<>(monthList));
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<>(context, R.layout.spinner_gender_item, months);
        monthAdapter.setDropDownViewResource(R.layout.spinner_gender_dropdown_item);
        monthSpinner.setAdapter(monthAdapter);
        monthSpinner.setSelection(0);
        monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The label in MMMM-yyyy form goes back to yyyy-MM, and the like pattern then
                // matches any date value containing that year-month text.
                String year = CommonMethods.reformatDate(months.get(i),"MMMM-yyyy","yyyy-MM");
                String filter = " where " + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + " like \"%" + year + "%\"";
                loadMeals(filter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
    /**
     * Builds the chart from mealCounts, so it must run after loadMeals has set that field.
     */
    private void setupChart(final String query) {
        BarData data = CommonMethods.createVitaminChartData(activityContext, mealCounts);
        String title = resource.getString(R.string.lbl_vitamin_analysis);

        barChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChartDialog(query);
            }
        });
        CommonMethods.plotBarChart(context, barChart, data, title, true,  false);
    }
    /**
     * Sends the query, false for isMineralStatistics so the dialog shows vitamins, and activity id
     * 545. The host activity is finished first.
     */
    private void openChartDialog(String query) {

        Intent intent = new Intent(context, BarChartDialogActivity.class);
        intent.putExtra("queryToGetMealMasterList", query);
        intent.putExtra("isMineralStatistics",false);
        intent.putExtra("activityId",545);
        ((Activity) context).finish();
        startActivity(intent);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_vitamin_select_month,container,false);
        context = getActivity();
        helper = TamilPaleoDatabase.getInstance(context);
        activityContext = LocaleHelper.setLocale(getActivity(), LocaleHelper.getLanguage(getActivity()));
        resource = activityContext.getResources();

        barChart = rootView.findViewById(R.id.bcVitaminStatisticsSelectMonth);
        listView = rootView.findViewById(R.id.lvVitaminStatisticsSelectMonth);
        monthSpinner = rootView.findViewById(R.id.spinnerVitaminSelectedMonthYear);
        TextView emptyView = rootView.findViewById(R.id.vitamin_select_no_record);
        emptyView.setText(resource.getString(R.string.lbl_no_record));
        listView.setEmptyView(emptyView);

        TextView headerTitle = rootView.findViewById(R.id.tvVitaminStatisticsSelectedMonthTitle);
        headerTitle.setText(resource.getString(R.string.lbl_select_month_title));

        TextView tvVitaminValue = rootView.findViewById(R.id.tvHeaderVitaminName);
        TextView tvIntake = rootView.findViewById(R.id.tvHeaderVitaminIntakeValue);
        TextView tvDailyValue = rootView.findViewById(R.id.tvHeaderVitaminDailyValue);
        TextView tvDailyValueAvg = rootView.findViewById(R.id.tvHeaderVitaminDailyValueAverage);

        tvVitaminValue.setText(resource.getString(R.string.lbl_vitamins));
        tvIntake.setText(resource.getString(R.string.lbl_intake_value));
        tvDailyValue.setText(resource.getString(R.string.lbl_daily_value));
        tvDailyValueAvg.setText(resource.getString(R.string.lbl_daily_value_average));

        // Tamil header labels get a smaller size of 14 sp.
        if (CommonMethods.isTamil(LocaleHelper.getLanguage(context))) {
            tvVitaminValue.setTextSize(14);
            tvIntake.setTextSize(14);
            tvDailyValue.setTextSize(14);
            tvDailyValueAvg.setTextSize(14);
        }

        String columnName = NutritionSchema.TABLE_MEAL_ATTRIBUTES[1];
        // Returns one row per distinct day, newest first, in attribute column 1.
        String query = "select " + columnName + " from tbl_meal_master GROUP BY date(" + columnName + ") ORDER BY MAX(DATE(" + columnName + ")) DESC";
        List<String> timeList = helper.queryStringList(query);

        // With no meal days the spinner, list and chart are left unset, and the list shows its
        // empty view.
        if (timeList != null && timeList.size() > 0) {
            List<String> monthsList = new ArrayList<>();
            for (String time : timeList) {
                String yearOnly = CommonMethods.reformatDate(time, "yyyy-MM-dd", "MMMM-yyyy");
                monthsList.add(yearOnly);
            }

            setupMonthSpinner(monthsList);

            // Position 0, the newest month, is loaded here directly after the spinner is set up.
            String year = CommonMethods.reformatDate((String) monthSpinner.getSelectedItem(),"MMMM-yyyy","yyyy-MM");
            filterClause = " where " + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + " like \"%" + year + "%\"";
            loadMeals(filterClause);

        }
        return rootView;
    }
}
