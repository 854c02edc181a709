/*
 * Plots a full-screen bar chart from SQL queries passed as intent extras. A date-list query
 * produces a macro chart; otherwise a meal-master query is expanded into the meal details of each
 * meal, summed, and charted as minerals or vitamins depending on isMineralStatistics. Back press
 * returns to MainActivity carrying the activityId it was launched with.
 */
package com.drarira.coc.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.drarira.coc.R;
import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.helpers.LocaleHelper;

import app.data.CommonMethods;
import app.data.NutritionSchema;
import app.model.MealDetail;
import app.model.MealMaster;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BarChartDialogActivity extends Activity {
    TamilPaleoDatabase dbHelper;
    /**
     * Handed back to MainActivity on back press; 0 when the intent has none.
     */
    int activityId;
    /**
     * Application context set to the stored language; used for strings and for the mineral and
     * vitamin totals.
     */
    Context context;
    Resources resources;
    /**
     * The activity itself, used for the database instance and chart plotting.
     */
    Context themedContext = BarChartDialogActivity.this;

    @Override
    public void onBackPressed() {
        Log.v("backmethod1", "backmethod is called");
        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("activityId", activityId);

        finish();
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        dbHelper = TamilPaleoDatabase.getInstance(themedContext);
        context = LocaleHelper.setLocale(getApplicationContext(), LocaleHelper.getLanguage(getApplicationContext()));
        resources = context.getResources();
        Intent intent = getIntent();
        activityId = intent.getIntExtra("activityId", 0);
        Log.v("fragmentId", activityId + "");

        CommonMethods.setAppLocale(getApplicationContext());
        setContentView(R.layout.bar_chart_full_screen);

        // Stretches the window to fill the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        BarChart barChart = findViewById(R.id.bcFullScreen);
        barChart.setNoDataTextDescription("No Data for the Moment...");
        Bundle arguments = getIntent().getExtras();
        BarData barChartData;
        String barChartSubTitle="";
        Log.v("barchartactivity","statistics full chart activity is called");
        if (arguments != null) {
            String queryForMealMasterDateList = arguments.getString("queryToGetMealMasterDateList");
            String queryToGetMealMasterList = arguments.getString("queryToGetMealMasterList");

            // The date-list query takes priority; the meal list is used only when no date-list
            // query is given.
            if (queryForMealMasterDateList != null && !queryForMealMasterDateList.equals("")) {
                ArrayList<String> dateList = dbHelper.queryStringList(queryForMealMasterDateList);
                barChartData = CommonMethods.createMacroChartData(themedContext, dateList, dbHelper, context);
                barChartSubTitle=resources.getString(R.string.lbl_meal_analysis);
            } else if (queryToGetMealMasterList != null && !queryToGetMealMasterList.equals("")) {
                boolean isMineralStatistics = arguments.getBoolean("isMineralStatistics");
                Log.v("==isMineralStatistics",isMineralStatistics+"");
                List<MealMaster> mealMasterList = dbHelper.queryMeals(queryToGetMealMasterList);
                // With no meals the method returns before plotting, leaving only the no-data text.
                if (mealMasterList == null || mealMasterList.isEmpty()) {
                    return;
                }
                List<MealDetail> mealDetailList = new ArrayList<>();

                // Joins meal details with food names in the current language and filters the third
                // meal-details attribute column with a LIKE prefix appended per meal.
                String query = "select tbl_meal_details.*," +
                        "tbl_food_language_names_entry.food_name as food_name_language " +
                        "from tbl_meal_details " +
                        "inner join tbl_food_language_names_entry " +
                        "on tbl_food_language_names_entry.food_id=tbl_meal_details.food_id " +
                        "where  tbl_food_language_names_entry.language_id=" +
                        CommonMethods.getLocaleIndex(LocaleHelper.getLanguage(themedContext)) +
                        " and " + NutritionSchema.TABLE_MEAL_DETAILS_ATTRIBUTES[2] +
                        " like ";

                for (int i = 0; i < mealMasterList.size(); i++) {

                    String mealName = mealMasterList.get(i).getDate();
                    // Embedded double quotes are doubled to escape them inside the quoted literal,
                    // and % makes it a prefix match; for example a"b becomes "a""b%". A null value
                    // is matched as the text null.
                    String mealQuery = query + "\"" + (mealName == null ? "null" : mealName.replace("\"", "\"\"")) + "%\"";

                    mealDetailList.addAll(dbHelper.queryFullFoods(mealQuery));
                }
                // The flag defaults to false when absent, so vitamins are charted unless minerals
                // are explicitly requested.
                if (isMineralStatistics) {
                    Map<Integer, Double> minerals = CommonMethods.getMineralIntakes(CommonMethods.aggregateMealTotals(mealDetailList, true), context);
                    barChartData = CommonMethods.createMineralChartData(context, minerals);
                    barChartSubTitle=resources.getString(R.string.lbl_mineral_analysis);
                } else {
                    Map<Integer, Double> vitamins = CommonMethods.getVitaminIntakes(CommonMethods.aggregateVitaminTotals(mealDetailList, true), context);
                    barChartData = CommonMethods.createVitaminChartData(context, vitamins);
                    barChartSubTitle=resources.getString(R.string.lbl_vitamin_analysis);
                }
            } else {
                // With neither query given there is nothing to plot.
                return;
            }

            CommonMethods.plotBarChart(themedContext, barChart, barChartData, barChartSubTitle, false, true);
        }
    }
}
