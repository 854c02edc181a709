/*
 * Shows vitamin totals summed over a range of months that the user picks in two month-year fields.
 * onCreateView prefills the fields with the current and next month and looks up the earliest meal
 * date. Only when such a date exists does it wire the view button and the month pickers.
 * searchByMonthRange checks both fields and expands the range into a yyyy-MM list with
 * getMonthsBetween. It then joins one like condition per month with OR and passes the clause to
 * loadStatistics. loadStatistics aggregates matching meal details into nutrientTotals, fills the
 * list and chart, and clears both when nothing matches.
 */
package app.meal.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.adapter.VitaminAdapter;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class VitaminRangeFragment extends Fragment {
    Context context;
    TamilPaleoDatabase dbHelper ;
    Context localizedContext;
    Resources resources;
    ListView listView;
    EditText fromMonthInput,toMonthInput;
    ImageView viewButton;
    /**
     * Vitamin totals keyed by integer, set in loadStatistics and read by showChart.
     */
    Map<Integer, Double> nutrientTotals;
    BarChart barChart;
    List<MealMaster> mealMasterList;
    final String orderByClause=" order by date("+NutritionSchema.TABLE_MEAL_ATTRIBUTES[1]+") desc";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_vitamin_range, container, false);
        context=getContext();
        dbHelper = TamilPaleoDatabase.getInstance(context);
        localizedContext = LocaleHelper.setLocale(context, LocaleHelper.getLanguage(context));
        resources = localizedContext.getResources();
        barChart=view.findViewById(R.id.bcVitaminStatisticsRangeMonth);
        listView= view.findViewById(R.id.lvVitaminStatisticsRangeMonth);
        TextView emptyView=(TextView)view.findViewById(R.id.vitamin_rang_no_record);
        emptyView.setText(resources.getString(R.string.lbl_no_record));
        listView.setEmptyView(emptyView);

        TextView tvHeaderVitaminName=view.findViewById(R.id.tvHeaderVitaminName);
        TextView tvHeaderVitaminIntakeValue=view.findViewById(R.id.tvHeaderVitaminIntakeValue);
        TextView tvHeaderVitaminDailyValue=view.findViewById(R.id.tvHeaderVitaminDailyValue);
        TextView tvHeaderVitaminDailyValueAverage=view.findViewById(R.id.tvHeaderVitaminDailyValueAverage);
        tvHeaderVitaminName.setText(resources.getString(R.string.lbl_vitamins));
        tvHeaderVitaminIntakeValue.setText(resources.getString(R.string.lbl_intake_value));
        tvHeaderVitaminDailyValue.setText(resources.getString(R.string.lbl_daily_value));
        tvHeaderVitaminDailyValueAverage.setText(resources.getString(R.string.lbl_daily_value_average));
        // Only in Tamil are the four header labels set to 14 (scaled pixels for
        // setTextSize(float)); other languages keep the layout size.
        if(CommonMethods.isTamil(LocaleHelper.getLanguage(context))){
            tvHeaderVitaminName.setTextSize(14F);
            tvHeaderVitaminIntakeValue.setTextSize(14F);
            tvHeaderVitaminDailyValue.setTextSize(14F);
            tvHeaderVitaminDailyValueAverage.setTextSize(14F);
        }

        fromMonthInput=view.findViewById(R.id.etVitaminMonthRangeFrom);
        toMonthInput=view.findViewById(R.id.etVitaminMonthRangeTo);
        // These fields are later parsed with the MMM-yyyy pattern, so the prefilled text has to
        // follow it for a search to succeed unchanged.
        String dateStr=CommonMethods.getCurrentMonth();
        fromMonthInput.setText(dateStr);
        dateStr=CommonMethods.getNextMonth();
        toMonthInput.setText(dateStr);
        viewButton=view.findViewById(R.id.ivViewVitaminStatisticsBtn);
        // Earliest stored meal date; it sets the lowest year the picker offers.
        String query ="SELECT "+NutritionSchema.TABLE_MEAL_ATTRIBUTES[1]+
                " FROM tbl_meal_master ORDER BY date("+NutritionSchema.TABLE_MEAL_ATTRIBUTES[1]+") ASC Limit 1";
        String firstDate=dbHelper.queryString(query);
        // With no meals stored, no listeners are attached, so the button and both fields do
        // nothing when tapped.
        if(firstDate!=null && !firstDate.equals("")){
            viewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchByMonthRange();
                }
            });

            fromMonthInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMonthYearPicker(fromMonthInput,firstDate);
                }
            });

            toMonthInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMonthYearPicker(toMonthInput,firstDate);
                }
            });
        }

        return view;
    }

    /**
     * Draws the vitamin bar chart from nutrientTotals and rebinds the tap handler so it carries
     * this load's query.
     */
    private void showChart(String query) {
        BarData barData  = CommonMethods.createVitaminChartData(localizedContext, nutrientTotals);
        String chartText = resources.getString(R.string.lbl_vitamin_analysis);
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
     * The false mineral flag tells the chart activity to show vitamins; the hosting activity is
     * finished before the new one starts.
     */
    private void openChartDialog(String query){
        Intent chartIntent=new Intent(context, BarChartDialogActivity.class);
        chartIntent.putExtra("queryToGetMealMasterList",query);
        chartIntent.putExtra("isMineralStatistics",false);
        chartIntent.putExtra("activityId",545);

        ((Activity)context).finish();
        startActivity(chartIntent);
    }

    /**
     * Same master-then-detail fetch as the mineral screen, but the totals are aggregated as
     * vitamins.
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
            // Each master row's date is used as a prefix in a separate detail query, and every
            // result is appended to one list.
            for(int i=0;i<mealMasterList.size();i++){
                String qry=mealDetailsQry+"\""+mealMasterList.get(i).getDate()+"%\"";
                mealDetailList.addAll(dbHelper.queryFullFoods(qry));

            }

            nutrientTotals=CommonMethods.getVitaminIntakes(CommonMethods.aggregateVitaminTotals(mealDetailList,true),localizedContext);

            VitaminAdapter vitaminAdapter=new VitaminAdapter(context,nutrientTotals,localizedContext);
            listView.setAdapter(vitaminAdapter);

            showChart(query);

        }else{
            // Nothing matched: the list empties to show the no-record view, and the chart loses
            // its click handler and data so an old query cannot be opened.
            listView.setAdapter(null);
            barChart.setOnClickListener(null);
            barChart.clear();
        }

    }

    /**
     * Errors are cleared first so a corrected field does not keep a stale message.
     */
    private void searchByMonthRange() {
        fromMonthInput.setError(null);
        toMonthInput.setError(null);
        String fromMonth=fromMonthInput.getText().toString();
        String toMonth=toMonthInput.getText().toString();

        boolean cancel=false;
        EditText focusView=null;
        String msgTitle = resources.getString(R.string.lbl_food_name_error_title);
        // Only one field is flagged at a time; an empty from field is reported before the to field
        // is checked.
        if(fromMonth==null || fromMonth.trim().equals("")){ //from Month Empty
            focusView=fromMonthInput;
            cancel=true;
        }else{
            if(toMonth==null || toMonth.trim().equals("")){ //to Month Empty
                focusView=toMonthInput;
                cancel=true;
            }
        }


        if (cancel) {
            focusView.setError(msgTitle);
        } else {
                // An empty list means at least one field could not be parsed as MMM-yyyy, so the
                // from field is marked and nothing loads.
                List<String> monthList=getMonthsBetween(fromMonth,toMonth,"MMM-yyyy","yyyy-MM");
                if(monthList.isEmpty()){
                    fromMonthInput.setError(msgTitle);
                    return;
                }
                String columnName=NutritionSchema.TABLE_MEAL_ATTRIBUTES[1];
                String tempWhereClause="";
                for(String month:monthList){
                    // No connector is added before the first term; for two months the result is
                    // `col like "%M1%" or col like "%M2%"`, which is then wrapped in parentheses
                    // after where.
                    String connector=tempWhereClause.equals("")?"":" or ";
                    tempWhereClause+=connector+columnName+" like \"%"+month+"%\"";
                }
                tempWhereClause=" where ("+tempWhereClause+")";
                loadStatistics(tempWhereClause);
        }

    }

    /**
     * Returns every month from the earlier to the later input, both included, formatted with
     * toFormat, whatever order the inputs come in. A parse error is caught before the loop, so the
     * result is an empty list.
     */
    private List<String> getMonthsBetween(String fromDate,String toDate,String fromFormat,String toFormat){
        List<String> monthList=new ArrayList<String>();
        try{
            SimpleDateFormat sdf=new SimpleDateFormat(fromFormat); //MMM-yyyy
            Date StartDate = sdf.parse(fromDate);
            Date EndDate = sdf.parse(toDate);

            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();

            //swap the dates if they are given in the wrong order
            if(StartDate.before(EndDate)){
                start.setTime(StartDate);
            }
            else{
                start.setTime(EndDate);
            }

            // When both dates are equal, before and after are both false, so start and end get the
            // same month and exactly one month is returned.
            if(EndDate.after(StartDate)){
                end.setTime(EndDate);
            }
            else{
                end.setTime(StartDate);
            }

            //move one month past the end so the end month is included
            end.add(Calendar.MONTH,1);

            SimpleDateFormat format=new SimpleDateFormat(toFormat); //yyyy-MM
            // Example: from Nov to Feb of the next year, end becomes Mar, and the loop adds Nov,
            // Dec, Jan and Feb, four entries.
            while(start.before(end)){
                monthList.add(format.format(start.getTime()));
                start.add(Calendar.MONTH, 1);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return monthList;
    }

    /**
     * Opens a month and year picker. The month starts at the month of dateStr, and the year runs
     * from dateStr's year up to the current year, defaulting to the current year. OK writes the
     * choice into editText as MMM-yyyy, the pattern searchByMonthRange parses.
     */
    private void showMonthYearPicker(EditText editText, String dateStr){
        // Any exception while building the dialog, including one from parsing dateStr, is caught
        // and printed, so no dialog appears.
        try {

            AlertDialog.Builder mAlertDialogBuilder = new AlertDialog.Builder(context);
            LayoutInflater mInflater =getActivity().getLayoutInflater();
            Calendar nowCalendar = Calendar.getInstance();

            View mRootView = mInflater.inflate(R.layout.month_year_picker, null);

            NumberPicker monthPicker  = (NumberPicker) mRootView.findViewById(R.id.npMonthPicker);
            NumberPicker yearPicker   = (NumberPicker) mRootView.findViewById(R.id.npYearPicker);

            CommonMethods commonMethods=null;
            Date calDate=commonMethods.parseDate(dateStr);
            Log.v("==Date Str",dateStr);
            Log.v("==Date",calDate+"");

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(calDate);
            monthPicker .setMinValue(1);
            monthPicker .setMaxValue(12);
            // Calendar.MONTH is zero-based, the picker runs from 1 to 12
            monthPicker .setValue(calendar.get(Calendar.MONTH)+1);

            yearPicker.setMinValue(calendar.get(Calendar.YEAR));
            yearPicker.setMaxValue(nowCalendar.get(Calendar.YEAR));
            yearPicker.setValue(nowCalendar.get(Calendar.YEAR));
            mAlertDialogBuilder.setView(mRootView)

                    .setPositiveButton(R.string.lbl_ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    // The month number is appended unpadded, for example year plus
                                    // "-3", and the yyyy-MM reformat below reads it as a numeric
                                    // month.
                                    String date=yearPicker.getValue()+"-"+monthPicker.getValue();
                                    Log.v("==Month Yr Selected",date);
                                    CommonMethods commonMethods=null;
                                    date=commonMethods.reformatDate(date,"yyyy-MM","MMM-yyyy");
                                    editText.setText(date);
                                }
                            })
                    .setNegativeButton(R.string.lbl_cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    dialog.dismiss();
                                }
                            });

            mAlertDialogBuilder.show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
