/*
 * Shows meal statistics for a month range the user picks. The search button turns the two MMM-yyyy
 * fields into one LIKE clause per month. loadMeals then lists the matching recorded days through
 * MealStatisticsAdapter and draws a bar chart from CommonMethods.createMacroChartData.
 * onCreateView presets the fields to the current and next month and reads the date of the earliest
 * meal row; only if one exists are the search button and both month-year pickers wired, with that
 * date setting the pickers' lowest year. Tapping the chart finishes the host activity and opens
 * BarChartDialogActivity with the last query.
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

import app.adapter.MealStatisticsAdapter;
import app.data.CommonMethods;
import app.data.NutritionSchema;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.drarira.coc.R;
import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.main.BarChartDialogActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A fragment representing MealRange Fragment
 */
public class MealRangeFragment extends Fragment {
    /**
     * activity is the context from LocaleHelper.setLocale for the saved language; resources is
     * read from it, so labels and picker buttons use that language.
     */
    Context context, activity;
    Resources resources;
    BarChart chart;
    ListView mealList;
    TamilPaleoDatabase dbHelper;
    MealStatisticsAdapter mealAdapter;
    EditText fromEdit, toEdit;
    ImageView searchButton;
    /**
     * query and dateList hold the last load: drawChart reads dateList, and the chart's click
     * listener captures query.
     */
    String query;
    List<String> dateList;
    /**
     * Selects the column at index 1 of TABLE_MEAL_ATTRIBUTES, which SQLite's date() treats as a
     * date string.
     */
    final String baseQuery = "select " +
            NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] +
            " from tbl_meal_master";

    /**
     * One row per calendar day, newest day first.
     */
    final String groupQuery = " GROUP BY date(" +
            NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + ") " +
            "ORDER BY MAX(DATE(" + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + ")) DESC";

    public MealRangeFragment() {
    }

    /**
     * Must follow loadMeals, since it builds the chart from dateList; the click listener set here
     * replaces the earlier one.
     */
    private void drawChart(final String mealQuery) {
        BarData data = CommonMethods.createMacroChartData(context, dateList, dbHelper, activity);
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
     * finished, and the dialog activity is started with the query and an activityId of 543 as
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
     * subQuery is either empty or a where clause starting with a space. Adapter and chart are
     * replaced when rows come back; with none, the list and chart are cleared.
     */
    private void loadMeals(String subQuery) {
        query = baseQuery + subQuery + groupQuery;
        Log.v("==Qry getMealStstcs:", query);
        dateList = dbHelper.queryStringList(query);
        if (dateList != null && !dateList.isEmpty()) {
            mealAdapter = new MealStatisticsAdapter(context, dateList);
            mealList.setAdapter(mealAdapter);
            drawChart(query); // draw chart based on dateList
        } else {
            // Removing the click listener keeps a tap on the cleared chart from opening the
            // previous query's chart.
            mealList.setAdapter(null);
            chart.setOnClickListener(null);
            chart.clear();
        }
    }

    /**
     * The year wheel runs from the year of strDate, parsed by CommonMethods.parseDate, to the
     * current year and starts on the current year. The month wheel offers 1 to 12 and starts on
     * strDate's month, adding one because Calendar.MONTH counts from 0. Any exception is printed
     * and no dialog is shown.
     */
    private void showMonthYearPicker(final EditText dateEdit, String strDate) {
        try {
            final AlertDialog.Builder monthYearDialogBuilder = new AlertDialog.Builder(context);
            LayoutInflater inflater = getActivity().getLayoutInflater();
            final Calendar cldr = Calendar.getInstance();
            View dialogView = inflater.inflate(R.layout.month_year_picker, null);
            final NumberPicker monthPicker = dialogView.findViewById(R.id.npMonthPicker);
            final NumberPicker yearPicker = dialogView.findViewById(R.id.npYearPicker);
            Date date = CommonMethods.parseDate(strDate);
            Log.v("==Date Str", strDate);
            Log.v("==Date", "" + date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            monthPicker.setMinValue(1);
            monthPicker.setMaxValue(12);
            monthPicker.setValue(month + 1);
            yearPicker.setMinValue(year);
            yearPicker.setMaxValue(cldr.get(Calendar.YEAR));
            yearPicker.setValue(cldr.get(Calendar.YEAR));
            monthYearDialogBuilder.setView(dialogView)
                    .setPositiveButton(resources.getString(R.string.lbl_ok), new DialogInterface
                            .OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The month is not zero-padded, so year Y with month 7 gives "Y-7",
                            // which is read back with the yyyy-MM pattern and shown as MMM-yyyy
                            // text.
                            String dateStr = yearPicker.getValue() + "-" + (monthPicker
                                    .getValue());
                            Log.v("==Month Yr Selected", dateStr);
                            dateEdit.setText(CommonMethods.reformatDate(dateStr, "yyyy-MM",
                                    "MMM-yyyy"));
                        }
                    })
                    .setNegativeButton(resources.getString(R.string.lbl_cancel), new
                            DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
            monthYearDialogBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns one string per month, inclusive at both ends and ascending whichever argument is
     * later. Parsed MMM-yyyy text falls on the first of the month, so monthly steps stay aligned.
     * A parse failure is printed and yields an empty list.
     */
    private List<String> getMonthsBetween(String from, String to,
                                          String inputDateFormat, String outputDateFormat) {
        List<String> monthList = new ArrayList<>();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(inputDateFormat);
            Date fromDt = sdf.parse(from), toDt = sdf.parse(to);
            Calendar fromCal = Calendar.getInstance(), toCal = Calendar.getInstance();
            fromCal.setTime(fromDt.before(toDt) ? fromDt : toDt);
            toCal.setTime(toDt.after(fromDt) ? toDt : fromDt);
            toCal.add(Calendar.MONTH, 1); // add one extra month so the loop down will capture
            // the otherwise excluded toCal date too
            SimpleDateFormat formatter = new SimpleDateFormat(outputDateFormat);
            while (fromCal.before(toCal)) {
                monthList.add(formatter.format(fromCal.getTime()));
                fromCal.add(Calendar.MONTH, 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return monthList;
    }

    /**
     * An empty field gets an error message and nothing is queried. Otherwise each month becomes a
     * LIKE term on the date column, joined by or and wrapped in parentheses so the whole group
     * forms one condition.
     */
    private void onSearchClicked() {
        fromEdit.setError(null);
        toEdit.setError(null);
        String fromDate = fromEdit.getText().toString();
        String toDate = toEdit.getText().toString();
        String pref = resources.getString(R.string.lbl_food_name_error_title);
        String inDateFmt = "MMM-yyyy", dbDateFmt = "yyyy-MM";
        if (fromDate == null || fromDate.trim().equals("")) {
            fromEdit.setError(pref);
        } else if (toDate == null || toDate.trim().equals("")) {
            toEdit.setError(pref);
        } else {
            List<String> monthList = getMonthsBetween(fromDate, toDate, inDateFmt, dbDateFmt);
            String col = NutritionSchema.TABLE_MEAL_ATTRIBUTES[1];
            String monthqry = "";
            // Example: Nov of year Y to Jan of year Y+1 gives Y-11, Y-12 and (Y+1)-01, so the
            // clause reads where (col like "%Y-11%" or col like "%Y-12%" or col like
            // "%(Y+1)-01%").
            for (String month : monthList) {
                monthqry = monthqry + (monthqry.equals("") ? "" : " or ") + col + " like \"%" +
                        month + "%\"";
            }
            loadMeals(" where (" + monthqry + ")");
        }
    }

    /**
     * context, resources and dbHelper are set before the header labels and queries use them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_meals_range, container, false);
        context = getContext();
        String locale = LocaleHelper.getLanguage(getContext());
        activity = LocaleHelper.setLocale(getContext(), locale);
        resources = activity.getResources();
        dbHelper = TamilPaleoDatabase.getInstance(context);
        TextView title = rootView.findViewById(R.id.tvMealStatisticsMonthRangeText);
        title.setText(resources.getString(R.string.lbl_select_range_title));
        chart = rootView.findViewById(R.id.bcMealStatisticsMealRange);
        mealList = rootView.findViewById(R.id.lvMealStatisticsMealRange);
        TextView emptyView = rootView.findViewById(R.id.mineral_rang_no_record);
        emptyView.setText(resources.getString(R.string.lbl_no_record));
        mealList.setEmptyView(emptyView);
        fromEdit = rootView.findViewById(R.id.etMealMonthRangeFrom);
        toEdit = rootView.findViewById(R.id.etMealMonthRangeTo);
        searchButton = rootView.findViewById(R.id.ivViewMealStatisticsBtn);
        String currentMonth = CommonMethods.getCurrentMonth();
        fromEdit.setText(currentMonth);
        String nextMonth = CommonMethods.getNextMonth();
        toEdit.setText(nextMonth);
        TextView dateTitle = rootView.findViewById(R.id.tvHeaderDateTitle);
        TextView fatTitle = rootView.findViewById(R.id.tvHeaderFatTitle);
        TextView cbTitle = rootView.findViewById(R.id.tvHeaderCarbohydrateTitle);
        TextView proteinTitle = rootView.findViewById(R.id.tvHeaderProteinTitle);
        TextView calTitle = rootView.findViewById(R.id.tvHeaderCaloriesTitle);
        dateTitle.setText(resources.getString(R.string.lbl_date));
        fatTitle.setText(resources.getString(R.string.lbl_fat));
        cbTitle.setText(resources.getString(R.string.lbl_carbohydrate_short));
        proteinTitle.setText(resources.getString(R.string.lbl_protein));
        calTitle.setText(resources.getString(R.string.lbl_calories_short));
        // Picks the date text of the earliest meal row; it becomes the lower year bound for both
        // pickers.
        String getDate = "SELECT " +
                NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] +
                " FROM tbl_meal_master" +
                " ORDER BY date(" + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + ") ASC Limit 1";
        String firstDate = dbHelper.queryString(getDate);
        // With no meal rows no listener is attached, so the fields and the search button ignore
        // taps and the list shows its no-record view.
        if (firstDate != null && !firstDate.equals("")) {
            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSearchClicked();
                }
            });
            fromEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMonthYearPicker(fromEdit, firstDate);
                }
            });
            toEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMonthYearPicker(toEdit, firstDate);
                }
            });
        }
        return rootView;
    }

}
