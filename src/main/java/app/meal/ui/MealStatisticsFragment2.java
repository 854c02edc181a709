/*
 * Shows meal history as one row per day from the meal master table, both in a list and in a
 * macronutrient bar chart. onCreateView finds the views and sets header labels in the chosen
 * language. It then calls loadMealStats, which runs the day query, fills the list adapter and
 * passes the same query to showChart. Tapping the chart hands that query to a dialog activity and
 * finishes the host activity.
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

import app.adapter.MealStatisticsAdapter;
import app.data.CommonMethods;
import app.data.NutritionSchema;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.main.BarChartDialogActivity;

import java.util.List;

public class MealStatisticsFragment2 extends Fragment {
    /**
     * context is the host from getContext and serves the database, adapter, chart and Activity
     * cast. localeContext carries the chosen language and is passed to the chart data builder
     * alongside it.
     */
    Context context, localeContext;
    Resources resources;
    ListView listView;
    MealStatisticsAdapter adapter;
    List<String> meals;
    TamilPaleoDatabase dbHelper;
    BarChart chart;
    /**
     * Selects the second column name in NutritionSchema.TABLE_MEAL_ATTRIBUTES, which groupClause
     * treats as a date-time value.
     */
    final String selectQuery = "select " + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + " from tbl_meal_master";
    /**
     * SQLite date() cuts each value to its calendar day, so meals from the same day collapse into
     * one row, ordered newest first. For example, two meals on one day and one on the next give
     * two rows, with the later day first.
     */
    final String groupClause = " GROUP BY date(" + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + ") ORDER BY MAX(DATE(" + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + ")) DESC";
    String query;

    public MealStatisticsFragment2() {
    }

    /**
     * The query is captured by the click listener so the dialog activity can fetch the date list
     * again. meals must already be loaded before this runs.
     */
    private void showChart(final String query) {
        BarData chartData = CommonMethods.createMacroChartData(context, meals, dbHelper, localeContext);
        String title = resources.getString(R.string.lbl_meal_analysis);

        //Invoke BarChartDialogActivity
        chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openChartDialog(query);
            }
        });

        //Add Chart and style it
        CommonMethods.plotBarChart(context, chart, chartData, title, true, false);
    }

    /**
     * The cast requires the fragment to be hosted in an Activity. The host is finished, then the
     * dialog activity is started with the query and an activityId of 543.
     */
    private void openChartDialog(String queryToGetMealMasterDateList) {

        //Invoke BarChartDialogActivity
        Intent intent = new Intent(context, BarChartDialogActivity.class);

        intent.putExtra("queryToGetMealMasterDateList", queryToGetMealMasterDateList);
        intent.putExtra("activityId", 543);
        ((Activity) context).finish();
        this.startActivity(intent);
    }

    private void loadMealStats() {
        query = selectQuery + groupClause;
        Log.v("==Qry getMealStstcs:", query);
        //Get list of Meals
        meals = dbHelper.queryStringList(query);
        // When the query yields null or no rows, no adapter is set and no chart is plotted, so the
        // list's empty view shows the no-record text.
        if (meals != null && !meals.isEmpty()) {
            //Create and Set the adapter to listview
            adapter = new MealStatisticsAdapter(context, meals);
            listView.setAdapter(adapter);
            //Show Chart
            showChart(query);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_view_all_meals, container, false);

        //initialize database object and resources
        context = getContext();
        dbHelper = TamilPaleoDatabase.getInstance(context);
        //Resources in the selected language
        localeContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = localeContext.getResources();
        //Get views
        chart = (BarChart) rootView.findViewById(R.id.bcMealStatisticsAllMeals);

        listView = (ListView) rootView.findViewById(R.id.lvMealStatisticsAllMeals);

        TextView emptyrProgresselement= (TextView) rootView.findViewById(R.id.mineral_all_no_record);
        emptyrProgresselement.setText(resources.getString(R.string.lbl_no_record));

        // The empty view is shown automatically whenever the list has no adapter or the adapter
        // has no items.
        listView.setEmptyView(emptyrProgresselement);

        TextView tvDate = (TextView) rootView.findViewById(R.id.tvHeaderDateTitle);
        TextView tvFat = (TextView) rootView.findViewById(R.id.tvHeaderFatTitle);
        TextView tvCarbohydrate = (TextView) rootView.findViewById(R.id.tvHeaderCarbohydrateTitle);
        TextView tvProtein = (TextView) rootView.findViewById(R.id.tvHeaderProteinTitle);
        TextView tvCalories = (TextView) rootView.findViewById(R.id.tvHeaderCaloriesTitle);

        //set language specific texts
        tvDate.setText(resources.getString(R.string.lbl_date));
        tvFat.setText(resources.getString(R.string.lbl_fat));
        tvCarbohydrate.setText(resources.getString(R.string.lbl_carbohydrate_short));
        tvProtein.setText(resources.getString(R.string.lbl_protein));
        tvCalories.setText(resources.getString(R.string.lbl_calories_short));

        //Initialize for All Meals
        loadMealStats();

        return rootView;
    }
}
