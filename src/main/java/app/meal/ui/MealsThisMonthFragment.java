/*
 * Lists the current month's meal days and charts their macronutrients. onCreateView builds a where
 * clause matching dates that contain the current yyyy-MM, and loadStatistics joins it between
 * baseQuery and groupByClause, runs it, and fills the list with one string per day. When rows come
 * back, setupChart plots them and wires the chart so that a tap opens BarChartDialogActivity with
 * the same query string.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.main.BarChartDialogActivity;

import app.adapter.MealStatisticsAdapter;
import app.data.CommonMethods;
import app.data.NutritionSchema;

import java.util.List;

public class MealsThisMonthFragment extends Fragment{
    Context context;
    BarChart chart;
    ListView listView;
    TamilPaleoDatabase dbHelper;
    Context localizedContext;
    Resources resources;
    final String baseQuery = "select " + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] +
            " from tbl_meal_master";
    /**
     * lastQuery holds the full query of the last load, which setupChart hands on to the chart
     * dialog.
     */
    String whereClause, lastQuery;
    /**
     * Grouping by date() collapses several meals on one day into one row, so meals logged at 08:00
     * and 13:00 on the same day yield a single entry; days are listed newest first.
     */
    final String groupByClause = " GROUP BY date(" + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + ")"
            + " ORDER BY MAX(DATE(" + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + ")) DESC";
    MealStatisticsAdapter adapter;
    List<String> statsList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meals_this_month, container, false);
        context = getContext();
        localizedContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = localizedContext.getResources();
        dbHelper = TamilPaleoDatabase.getInstance(context);
        chart = (BarChart)view.findViewById(R.id.bcMealStatisticsThisMonth);
        listView = (ListView)view.findViewById(R.id.lvMealStatisticsThisMonth);
        TextView tvEmpty = (TextView) view.findViewById(R.id.meals_this_no_record);
        tvEmpty.setText(resources.getString(R.string.lbl_no_record));
        listView.setEmptyView(tvEmpty);
        // header set up
        TextView tvHeaderFoodName=(TextView) view.findViewById(R.id.tvHeaderDateTitle);
        TextView tvHeaderFat=(TextView) view.findViewById(R.id.tvHeaderFatTitle);
        TextView tvHeaderCarbohydrate=(TextView) view.findViewById(R.id.tvHeaderCarbohydrateTitle);
        TextView tvHeaderProtein=(TextView) view.findViewById(R.id.tvHeaderProteinTitle);
        TextView tvHeaderCalories=(TextView) view.findViewById(R.id.tvHeaderCaloriesTitle);

        tvHeaderFoodName.setText(resources.getString(R.string.lbl_date));
        tvHeaderFat.setText(resources.getString(R.string.lbl_fat));
        tvHeaderCarbohydrate.setText(resources.getString(R.string.lbl_carbohydrate_short));
        tvHeaderProtein.setText(resources.getString(R.string.lbl_protein));
        tvHeaderCalories.setText(resources.getString(R.string.lbl_calories_short));
        TextView tvTitle = (TextView)view.findViewById(R.id.tvMealStatisticsThisMonthMealsTitle);
        String currentMonth = CommonMethods.getCurrentDateFormatted("MMMM-yyyy");
        tvTitle.setText(currentMonth);

        String yyyyMM = CommonMethods.getCurrentDateFormatted("yyyy-MM");
        // The pattern wraps the current yyyy-MM in % wildcards, so every row whose date text
        // contains this year and month matches, whatever time part follows.
        this.whereClause =  " where " + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + " like \"%" + yyyyMM + "%\"";
        loadStatistics(whereClause);

        return view;
    }

    private void loadStatistics(String condition) {
        lastQuery = baseQuery + condition + groupByClause;
        Log.v("==Qry getMealStstcs:", lastQuery);
        statsList = dbHelper.queryStringList(lastQuery);
        // A null or empty result leaves the list without an adapter, so tvEmpty shows and the
        // chart is not set up.
        if(statsList != null && !statsList.isEmpty()) {
            adapter = new MealStatisticsAdapter(context, statsList);
            listView.setAdapter(adapter);
            setupChart(lastQuery);
        }
    }

    private void setupChart(final String query) {
        // The chart data is derived from statsList, so loadStatistics must assign it before
        // calling here.
        BarData d = CommonMethods.createMacroChartData(context, statsList, dbHelper, localizedContext);
        String title = resources.getString(R.string.lbl_meal_analysis);
        // The listener captures the query passed in, so the dialog receives the exact query that
        // filled this screen.
        chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openChartDialog(query);
            }
        });
        CommonMethods.plotBarChart(context, chart, d, title, true, false);
    }

    private void openChartDialog(String query) {
        Intent intent = new Intent(context, BarChartDialogActivity.class);
        intent.putExtra("queryToGetMealMasterDateList", query);
        intent.putExtra("activityId", 543);
        ((Activity)context).finish();
        startActivity(intent);
    }
}
