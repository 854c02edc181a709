/*
 * Shows meal statistics one month at a time. A spinner lists the months that have rows in
 * tbl_meal_master, newest first. Choosing one fills a list with that month's recorded days through
 * MealStatisticsAdapter and draws a bar chart from CommonMethods.createMacroChartData.
 * onCreateView reads one date per recorded day, turns each into a month label, fills the spinner
 * and loads the top month directly. Every load appends a where clause between baseQuery and
 * groupQuery, and tapping the chart finishes the host activity and opens BarChartDialogActivity
 * with that query.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.adapter.MealStatisticsAdapter;
import app.data.CommonMethods;
import app.data.NutritionSchema;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.drarira.coc.R;
import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.main.BarChartDialogActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A fragment showing meal statistics for a selected month.
 */
public class MealMonthFragment extends Fragment {
    /**
     * activity holds the context returned by LocaleHelper.setLocale, and resources is read from
     * it, so every label follows the saved language.
     */
    Context context, activity;
    Resources resources;
    BarChart chart;
    ListView mealList;
    Spinner monthSpinner;
    TamilPaleoDatabase dbHelper;
    MealStatisticsAdapter mealAdapter;
    List<String> meals;
    String query, selectedQuery;
    /**
     * Selects the column at index 1 of TABLE_MEAL_ATTRIBUTES, which the queries treat as a date
     * string through SQLite's date().
     */
    final String baseQuery = "select " +
            NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] +
            " from tbl_meal_master";
    /**
     * Groups rows by calendar day and sorts the newest day first, so each query yields one date
     * string per day.
     */
    final String groupQuery = " GROUP BY date(" +
            NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + ") " +
            "ORDER BY MAX(DATE(" + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + ")) DESC";

    public MealMonthFragment() {
    }

    /**
     * subQuery is a where clause starting with a space. The query and the returned day list are
     * kept in fields for drawChart. When no rows come back, the list and chart keep whatever the
     * previous load showed.
     */
    private void loadMeals(String subQuery) {
        query = baseQuery + subQuery + groupQuery;
        Log.v("==Qry getMealStstcs:", query);
        meals = dbHelper.queryStringList(query);
        if (meals != null && !meals.isEmpty()) {
            mealAdapter = new MealStatisticsAdapter(context, meals);
            mealList.setAdapter(mealAdapter);
            drawChart(query); // draw chart based on meals
        }
    }

    /**
     * monthList has one entry per day, so the LinkedHashSet collapses days of the same month into
     * one spinner item, keeping the newest-first order. Each selection turns the MMMM-yyyy label
     * back into yyyy-MM and queries rows whose date text contains it.
     */
    private void setupMonthSpinner(final List<String> monthList) {
        // create a new ArrayAdapter with the months
        final List<String> items = new ArrayList<>(new LinkedHashSet<>(monthList)); // to remove duplicates
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context,
                R.layout.spinner_gender_item, items);
        dataAdapter.setDropDownViewResource(R.layout.spinner_gender_dropdown_item);
        monthSpinner.setAdapter(dataAdapter);
        monthSpinner.setSelection(0);
        monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Example: a label for March of year Y becomes Y-03, so the clause matches every
                // date text containing that year-month prefix.
                String month = items.get(pos);
                month = CommonMethods.reformatDate(month, "MMMM-yyyy", "yyyy-MM");
                String qry = " where " + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + " like \"%" + month +
                        "%\"";
                loadMeals(qry);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Reads the meals field, so it only runs after loadMeals has filled it; the click listener is
     * replaced on each load and captures that load's query.
     */
    private void drawChart(final String mealQuery) {
        BarData data = CommonMethods.createMacroChartData(context, meals, dbHelper, activity);
        String yAxisTitle = resources.getString(R.string.lbl_meal_analysis);
        chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBarChartActivity(mealQuery);
            }
        });
        CommonMethods.plotBarChart(context, chart, data, yAxisTitle, true, false);
    }

    /**
     * Casts context to Activity, relying on the fragment's context being its host. The host is
     * finished, and the dialog activity is started with the full query and an activityId of 543 as
     * extras.
     */
    private void openBarChartActivity(String query) {
        // open chart in dialog activity
        Intent intent = new Intent(context, BarChartDialogActivity.class);
        intent.putExtra("queryToGetMealMasterDateList", query);
        intent.putExtra("activityId", 543);
        ((Activity) context).finish();
        startActivity(intent);
    }

    /**
     * resources and dbHelper are set before anything reads them; the header labels come from the
     * localized resources.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_meals_select_month, container, false);
        context = getContext();
        String locale = LocaleHelper.getLanguage(getContext());
        activity = LocaleHelper.setLocale(getContext(), locale);
        resources = activity.getResources();
        dbHelper = TamilPaleoDatabase.getInstance(context);
        chart = rootView.findViewById(R.id.bcMealStatisticsSelectedMonth);
        mealList = rootView.findViewById(R.id.lvMealStatisticsSelectedMonth);
        monthSpinner = (Spinner) rootView.findViewById(R.id.spinnerMonthYearSelectorMeals);
        TextView emptyView = rootView.findViewById(R.id.mineral_selected_no_record);
        emptyView.setText(resources.getString(R.string.lbl_no_record));
        mealList.setEmptyView(emptyView);
        TextView title = rootView.findViewById(R.id.tvMealStatisticsSelectedMonthMeals);
        title.setText(resources.getString(R.string.lbl_select_month_title));
        TextView tvDate = rootView.findViewById(R.id.tvHeaderDateTitle);
        TextView tvFat = rootView.findViewById(R.id.tvHeaderFatTitle);
        TextView tvCarbohydrate = rootView.findViewById(R.id.tvHeaderCarbohydrateTitle);
        TextView tvProtein = rootView.findViewById(R.id.tvHeaderProteinTitle);
        TextView tvCalories = rootView.findViewById(R.id.tvHeaderCaloriesTitle);
        tvDate.setText(resources.getString(R.string.lbl_date));
        tvFat.setText(resources.getString(R.string.lbl_fat));
        tvCarbohydrate.setText(resources.getString(R.string.lbl_carbohydrate_short));
        tvProtein.setText(resources.getString(R.string.lbl_protein));
        tvCalories.setText(resources.getString(R.string.lbl_calories_short));

        // Same text as baseQuery plus groupQuery with no filter: every recorded day, newest first.
        String qryGetDistinctDates =
                "select " + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] +
                        " from tbl_meal_master" +
                        " GROUP BY date(" + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + ") " + "ORDER BY " +
                        "MAX" +
                        "(DATE(" + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + ")) DESC";
        Log.v("==qryGetDistinctDates", qryGetDistinctDates);
        List<String> list = dbHelper.queryStringList(qryGetDistinctDates);
        // With no meal rows the spinner stays empty and the list shows its no-record view.
        if (list != null && list.size() > 0) {
            List<String> monthList = new ArrayList<>();
            for(String date : list) {
                // Days of one month give repeated labels here; setupMonthSpinner drops the
                // repeats.
                date = CommonMethods.reformatDate(date, "yyyy-MM-dd", "MMMM-yyyy");
                monthList.add(date);
            }
            setupMonthSpinner(monthList); // in turn loads data for a particular month
            // After setSelection(0) this is the first item, the newest month. Its where clause is
            // built the same way as in onItemSelected and kept in selectedQuery.
            String month = (String) monthSpinner.getSelectedItem();
            month = CommonMethods.reformatDate(month, "MMMM-yyyy", "yyyy-MM");
            selectedQuery = " where " +
                    NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + " like \"%" + month + "%\"";
            loadMeals(selectedQuery);
        }
        return rootView;
    }

}
