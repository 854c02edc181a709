/*
 * Shows mineral intake totals for one calendar month that the user picks from a spinner.
 * onCreateView reads the distinct meal days from tbl_meal_master, newest first, and turns each
 * into a month-year label for the spinner. It then loads the first (newest) month at once.
 * loadStatistics fetches that month's meal master rows and the detail rows matching each meal's
 * date, and sums their minerals into nutrientTotals. Those totals feed both the list adapter and
 * the bar chart. Tapping the chart finishes the host activity and opens a chart activity that is
 * given the same master query.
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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MineralMonthFragment extends Fragment {

    Context context;
    TamilPaleoDatabase dbHelper ;
    Spinner monthSpinner;
    /**
     * Mineral totals keyed by integer, written by loadStatistics and read by showChart, so the
     * chart must be drawn only after they are computed.
     */
    Map<Integer, Double> nutrientTotals;
    ListView listView;
    TextView emptyView;
    BarChart barChart;
     Context localizedContext;
    Resources resources;
    /**
     * Used only for the first load from onCreateView; spinner selections build their own clause
     * instead.
     */
    String whereClause;
    List<MealMaster> mealMasterList;
    /**
     * Appended after the where clause so meal rows come back newest day first.
     */
    final String orderByClause=" order by date("+NutritionSchema.TABLE_MEAL_ATTRIBUTES[1]+") desc";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =inflater.inflate(R.layout.fragment_mineral_select_month, container, false);
        context=getContext();

        localizedContext = LocaleHelper.setLocale(context, LocaleHelper.getLanguage(context));
        resources = localizedContext.getResources();

        dbHelper=TamilPaleoDatabase.getInstance(context);

        listView=(ListView)view.findViewById(R.id.mineral_selected_month_list_view);
        barChart=view.findViewById(R.id.bcMineralStatisticsSelectedMonth);
        emptyView=(TextView)view.findViewById(R.id.mineral_selected_month_list_empty);
        emptyView.setText(resources.getString(R.string.lbl_no_record));
        listView.setEmptyView(emptyView);
        monthSpinner=view.findViewById(R.id.spinnerMonthYearSelectorMineral);
        TextView tvHeaderMineralName=view.findViewById(R.id.tvHeaderMineralName);
        TextView tvHeaderMineralIntakeValue=view.findViewById(R.id.tvHeaderMineralIntakeValue);
        TextView tvHeaderMineralDailyValue=view.findViewById(R.id.tvHeaderMineralDailyValue);
        TextView tvHeaderMineralDailyValueAverage=view.findViewById(R.id.tvHeaderMineralDailyValueAverage);
        tvHeaderMineralName.setText(resources.getString(R.string.lbl_minerals));
        tvHeaderMineralIntakeValue.setText(resources.getString(R.string.lbl_intake_value));
        tvHeaderMineralDailyValue.setText(resources.getString(R.string.lbl_daily_value));
        tvHeaderMineralDailyValueAverage.setText(resources.getString(R.string.lbl_daily_value_average));

        TextView mineralStatisticsSelectedMonthTitle=view.findViewById(R.id.mineralStatisticsSelectedMonthTitle);
        mineralStatisticsSelectedMonthTitle.setText(resources.getString(R.string.lbl_select_month_title));

        // Groups by day, so it returns one row per distinct meal day, with the most recent day
        // first.
        String query ="select "+NutritionSchema.TABLE_MEAL_ATTRIBUTES[1]+
                " from tbl_meal_master GROUP BY date("+NutritionSchema.TABLE_MEAL_ATTRIBUTES[1]+
                ") ORDER BY MAX(DATE("+NutritionSchema.TABLE_MEAL_ATTRIBUTES[1]+")) DESC";
        List<String>  monthYearList=dbHelper.queryStringList(query);
        // With no meals the spinner stays empty, nothing is loaded, and the list falls back to the
        // empty view set above.
        if (monthYearList != null && monthYearList.size() > 0) {
            List<String>  monthYearList1 =new ArrayList<>();
            for(String str:monthYearList){
                // Several days of the same month map to the same month-year label here, and
                // setupMonthSpinner later drops the repeats.
                monthYearList1.add(CommonMethods.reformatDate(str,"yyyy-MM-dd","MMMM-yyyy"));
            }
            setupMonthSpinner(monthYearList1);
            // Position 0 is the newest month; it is converted back to yyyy-MM to match the stored
            // date text.
            String selectedMonth=(String)monthSpinner.getSelectedItem();
            selectedMonth=CommonMethods.reformatDate(selectedMonth,"MMMM-yyyy","yyyy-MM");
            // The like pattern matches any date value that contains the year-month text anywhere.
            whereClause=" where "+NutritionSchema.TABLE_MEAL_ATTRIBUTES[1]+" like \"%"+selectedMonth+"%\"";
            loadStatistics(whereClause);
        }


        return view;
    }

    /**
     * Runs the master query with the given where clause. For every master row it adds the detail
     * rows, using the food name in the current locale, whose detail date column starts with that
     * meal's date. It then aggregates all of them into mineral totals. When no master rows match,
     * the list and chart keep whatever they showed before.
     */
    private void loadStatistics(String strWhere) {
        String query="select * from tbl_meal_master"+strWhere+orderByClause;
        Log.v("==Qry getMealStstcs:",query);
        mealMasterList=dbHelper.queryMeals(query);
        if(mealMasterList!=null && !mealMasterList.isEmpty()){
            List<MealDetail> mealDetailList=new ArrayList();
            String mealDetailsQry="select tbl_meal_details.*,tbl_food_language_names_entry.food_name as food_name_language from " +
                    "tbl_meal_details inner join tbl_food_language_names_entry on tbl_food_language_names_entry.food_id=tbl_meal_details.food_id " +
                    "where  tbl_food_language_names_entry.language_id="+CommonMethods.getLocaleIndex(LocaleHelper.getLanguage(context))+" and "
                    +NutritionSchema.TABLE_MEAL_DETAILS_ATTRIBUTES[2]+" like ";
            // One detail query per master row; two meals that share a date both add the same
            // detail rows, since the match is only a date prefix.
            for(int i=0;i<mealMasterList.size();i++){
                String qry=mealDetailsQry+"\""+mealMasterList.get(i).getDate()+"%\"";
                mealDetailList.addAll(dbHelper.queryFullFoods(qry));

            }

            // All detail rows of the month are summed first, then turned into per-mineral intake
            // values with the localized context.
            nutrientTotals=CommonMethods.getMineralIntakes(CommonMethods.aggregateMealTotals(mealDetailList,true),localizedContext);

            MineralsAdapter mineralsAdapter=new MineralsAdapter(context,nutrientTotals,localizedContext);
            listView.setAdapter(mineralsAdapter);

            // The exact master query is handed on so the chart activity can rebuild the same
            // selection.
            showChart(query);

        }

    }

    private void setupMonthSpinner(List<String> monthYearList) {

        // Remove duplicates
        Set<String> uniqueItems = new LinkedHashSet<>(monthYearList);
        List<String> uniqueList = new ArrayList<>(uniqueItems);
        // Create adapter using the custom spinner layout
        final ArrayAdapter<String> genderSpinnerAdapter = new ArrayAdapter<String>(context, R.layout.spinner_gender_item, uniqueList);
        genderSpinnerAdapter.setDropDownViewResource(R.layout.spinner_gender_dropdown_item);
        monthSpinner.setAdapter(genderSpinnerAdapter);
        monthSpinner.setSelection(0); // Sets default value

        monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Indexes into uniqueList, which is the list the adapter was built from, so
                // spinner position and label always agree.
                String selectedMonth = uniqueList.get(i);
                String selectedMonthFormated= CommonMethods.reformatDate(selectedMonth,"MMMM-yyyy","yyyy-MM");
                String strWhere=" where "+NutritionSchema.TABLE_MEAL_ATTRIBUTES[1]+" like \"%"+selectedMonthFormated+"%\"";
                loadStatistics(strWhere);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    /**
     * Builds bar data from the current nutrientTotals and replaces the chart's click listener on
     * each load, so a tap always opens the latest query.
     */
    private void showChart(String query) {
        BarData barData  = CommonMethods.createMineralChartData(localizedContext, nutrientTotals);
        String chartText = resources.getString(R.string.lbl_mineral_analysis);
        barChart.setOnClickListener (new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                openChartDialog(query);
            }

        });
        CommonMethods.plotBarChart(context,barChart,barData,chartText,true,false);
    }

    /**
     * Passes the query, a true mineral flag and the activityId extra, then finishes the hosting
     * activity before starting the chart activity.
     */
    private void openChartDialog(String query){
        Intent chartIntent=new Intent(context, BarChartDialogActivity.class);
        chartIntent.putExtra("queryToGetMealMasterList",query);
        chartIntent.putExtra("isMineralStatistics",true);
        chartIntent.putExtra("activityId",546);

        ((Activity)context).finish();
        startActivity(chartIntent);
    }


}
