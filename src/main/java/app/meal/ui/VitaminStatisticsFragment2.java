/*
 * Shows vitamin totals over every recorded meal as a list and a bar chart. onCreateView sets up
 * the localised contexts, header labels and empty view, then calls loadMealStatistics. That method
 * reads all meal master rows newest first and collects each row's meal details in the current
 * language. It aggregates them into per-vitamin intakes and passes the map to the list adapter and
 * showChart. Tapping the chart finishes the host activity and opens BarChartDialogActivity with
 * the meal master query.
 */
package app.meal.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.DatabaseUtils;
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
import java.util.List;
import java.util.Map;

public class VitaminStatisticsFragment2 extends Fragment {

    BarChart chart;

    Context context, appContext;
    Resources resources;
    List<MealMaster> meals;
    TamilPaleoDatabase helper;
    ListView listView;
    /**
     * Filled in loadMealStatistics and read by showChart, so the chart is only built after
     * aggregation.
     */
    Map<Integer, Double> nutrientsTotal;

    /**
     * Sorts by the date() of the second meal attribute, latest first; the same string ends the
     * query later handed to the chart dialog.
     */
    final String ordering = " order by date(" + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + ") desc";

    private void loadMealStatistics() {

        String query = "select * from tbl_meal_master" + ordering;
        Log.v("==Qry getMealStstcs:", query);
        meals = helper.queryMeals(query);

        // With no meals, nothing is set on the list or the chart, so the list shows its empty
        // view.
        if (meals != null && !meals.isEmpty()) {

            List<MealDetail> list;
            List<MealDetail> mlist = new ArrayList<>();

            String query1 = "select tbl_meal_details.*,tbl_food_language_names_entry.food_name as food_name_language from tbl_meal_details inner join tbl_food_language_names_entry on tbl_food_language_names_entry.food_id=tbl_meal_details.food_id";

            // The language_id filter keeps only food names for the current locale's index, so each
            // detail row carries its name in that language.
            query1 += " where  tbl_food_language_names_entry.language_id=" + CommonMethods.getLocaleIndex(LocaleHelper.getLanguage(context));
            query1 += " and " + NutritionSchema.TABLE_MEAL_DETAILS_ATTRIBUTES[2] + " like ";

            for (int i = 0; i < meals.size(); i++) {
                // sqlEscapeString quotes the pattern and doubles embedded quotes, so a date D
                // gives like 'D%', which matches every detail whose date column starts with D.
                // Meal rows that share a date each run this query, so their details are added once
                // per row.
                String newQuery =query1+DatabaseUtils.sqlEscapeString(meals.get(i).getDate() + "%");
                list = helper.queryFullFoods(newQuery);
                mlist.addAll(list);
            }

            // Aggregation runs once over all details collected by the loop.
            MealDetail2 vlist = CommonMethods.aggregateVitaminTotals(mlist, true);
            nutrientsTotal = CommonMethods.getVitaminIntakes(vlist, appContext);
            listView.setAdapter(new VitaminAdapter(context, nutrientsTotal,appContext));

            // showChart receives the meal master query itself as its type argument.
            showChart(query);

        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_all_vitamin, container, false);

        context = getContext();
        helper = TamilPaleoDatabase.getInstance(context);
        appContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = appContext.getResources();

        chart = (BarChart) view.findViewById(R.id.bcVitaminStatisticsAllMonth);
        listView = view.findViewById(R.id.lvVitaminStatisticsAllMonth);
        TextView vitamin_all_no_record = view.findViewById(R.id.vitamin_all_no_record);
        vitamin_all_no_record.setText(resources.getString(R.string.lbl_no_record));
        // The no-record label shows whenever the adapter is empty or was never set.
        listView.setEmptyView(vitamin_all_no_record);


        TextView tvHeaderVitaminName = view.findViewById(R.id.tvHeaderVitaminName);
        TextView tvHeaderVitaminIntakeValue = view.findViewById(R.id.tvHeaderVitaminIntakeValue);
        TextView tvHeaderVitaminDailyValue = view.findViewById(R.id.tvHeaderVitaminDailyValue);
        TextView tvHeaderVitaminDailyValueAverage = view.findViewById(R.id.tvHeaderVitaminDailyValueAverage);

        tvHeaderVitaminName.setText(resources.getString(R.string.lbl_vitamins));
        tvHeaderVitaminIntakeValue.setText(resources.getString(R.string.lbl_intake_value));
        tvHeaderVitaminDailyValue.setText(resources.getString(R.string.lbl_daily_value));
        tvHeaderVitaminDailyValueAverage.setText(resources.getString(R.string.lbl_daily_value_average));

        // Tamil headers are set to a fixed 14 sp.
        if(CommonMethods.isTamil(LocaleHelper.getLanguage(context))){
            tvHeaderVitaminName.setTextSize(14);
            tvHeaderVitaminIntakeValue.setTextSize(14);
            tvHeaderVitaminDailyValue.setTextSize(14);
            tvHeaderVitaminDailyValueAverage.setTextSize(14);
        }


        // Runs after listView and chart are bound, since it writes to both.
        loadMealStatistics();


        return view;
    }

    private void showChart(String type) {

        BarData data;
        boolean mineral_statistics=false;
        data = CommonMethods.createVitaminChartData(appContext, nutrientsTotal);

        String chartLabelText = resources.getString(R.string.lbl_vitamin_analysis);
        chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // type is captured by the listener and forwarded unchanged.
                openChartDialog(type);
            }
        });

        // mineral_statistics is false here, matching the isMineralStatistics extra sent to the
        // dialog.
        CommonMethods.plotBarChart(context,chart, data, chartLabelText, true,mineral_statistics);
    }

    private void openChartDialog(String type){
        Intent intent =new Intent(context, BarChartDialogActivity.class);
        // The dialog gets the meal master SQL, a false mineral flag and activityId 545; the host
        // activity finishes before the dialog starts.
        intent.putExtra("queryToGetMealMasterList",type);
        intent.putExtra("isMineralStatistics",false);
        intent.putExtra("activityId",545);
        ((Activity)context).finish();
        startActivity(intent);
    }
}
