/*
 * Lets the user choose a from-month and a to-month, then totals the mineral intake of every meal
 * recorded in that range and shows it as a list and a bar chart. onCreateView fills in default
 * months and looks up the earliest meal date. The search button and month pickers are wired only
 * when at least one meal exists. onSearchClicked validates both fields and expands them into
 * "yyyy-MM" months through monthsBetween. loadMealsForRange then queries the meals and their
 * details, aggregates them, fills the list and calls renderChart. The meals and mineralTotals
 * fields carry results from loadMealsForRange into renderChart.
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

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.drarira.coc.main.BarChartDialogActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.adapter.MineralsAdapter;
import app.data.CommonMethods;
import app.data.NutritionSchema;
import app.model.MealDetail;
import app.model.MealMaster;
import com.drarira.coc.R;
import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.helpers.LocaleHelper;

public class MineralRangeFragment extends Fragment {

    // Global declarations
    Context context, hostContext;
    Resources resources;
    TamilPaleoDatabase dbHelper;
    EditText fromMonthInput, toMonthInput;
    ImageView searchButton;

    /**
     * Sorts meals newest first by the date in meal attribute column 1, read through SQLite's
     * date().
     */
    final String orderClause=" order by date(" + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + ") desc";

    ListView listView;
    BarChart barChart;
    TextView emptyView;
    /**
     * Written by loadMealsForRange and read by renderChart, so renderChart must run after the
     * totals are computed.
     */
    Map<Integer,Double> mineralTotals;
    List<MealMaster> meals;




    /**
     * The query is captured by the click listener, so tapping the chart reopens the same month
     * selection in BarChartDialogActivity.
     */
    private void renderChart(final String query) {
        BarData data=CommonMethods.createMineralChartData(hostContext,mineralTotals);

        String title = this.resources.getString(R.string.lbl_mineral_analysis);

        barChart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openChartDialog(query);
            }
        });

        CommonMethods.plotBarChart(context, barChart, data, title, true, false);
    }

    /**
     * The cast to Activity requires the fragment's context to be an Activity. That activity is
     * finished before the dialog activity starts, and the dialog receives the SQL query, the
     * mineral flag and an activity id.
     */
    private void openChartDialog(final String query) {

        Intent i = new Intent(context, BarChartDialogActivity.class);
        i.putExtra("queryToGetMealMasterList", query);
        i.putExtra("isMineralStatistics", true);
        i.putExtra("activityId", 546);

        ((Activity) context).finish();
        startActivity(i);
    }

    /**
     * mealMstrQry must begin with a space, for example " where (...)". When nothing matches, the
     * list and chart are cleared.
     */
    private void loadMealsForRange(String mealMstrQry){
        // The argument supplies the WHERE clause between the table name and the ORDER BY, giving
        // for example: select * from tbl_meal_master where (col like "%<yyyy-MM>%") order by
        // date(col) desc.
        String query="select * from tbl_meal_master"+mealMstrQry+orderClause;
        Log.v("==Qry getMealStstcs:",query);
        meals = this.dbHelper.queryMeals(query);

        if(meals!=null&&!meals.isEmpty()) {
            List<MealDetail> mealDetailsList = new ArrayList<>();
            // Joins detail rows to their food names in the current language. Details are matched
            // by a LIKE prefix on detail column 2 rather than by meal id.
            String getMealDetailsQuery = "select tbl_meal_details.*,tbl_food_language_names_entry.food_name as food_name_language from tbl_meal_details inner join tbl_food_language_names_entry on tbl_food_language_names_entry.food_id=tbl_meal_details.food_id where  tbl_food_language_names_entry.language_id="
                    + CommonMethods.getLocaleIndex(LocaleHelper.getLanguage(context)) + " and "
                    + NutritionSchema.TABLE_MEAL_DETAILS_ATTRIBUTES[2] + " like ";

            for (int i = 0; i < meals.size(); i++) {
                // The meal's date is quoted with a trailing %, so any detail whose column starts
                // with that date string matches. Rows from each query are appended in the meals'
                // order.
                String mealDetailsQuery = getMealDetailsQuery + "\"" + meals.get(i).getDate() + "%\"";
                mealDetailsList.addAll(this.dbHelper.queryFullFoods(mealDetailsQuery));
            }
            // Passes true to aggregateMealTotals, whereas the single-day fragments pass false.
            // getMineralIntakes then turns the aggregate into the map the adapter and chart use.
            this.mineralTotals = CommonMethods.getMineralIntakes(CommonMethods.aggregateMealTotals(mealDetailsList, true), this.hostContext);

            this.listView.setAdapter(new MineralsAdapter(this.context, this.mineralTotals, this.hostContext));
            renderChart(query);
        }else{
            // With no matching meals the list adapter is removed, so the empty view shows. The
            // chart listener is dropped so an earlier query cannot be reopened, and the chart is
            // cleared.
            this.listView.setAdapter(null);
            barChart.setOnClickListener(null);
            barChart.clear();
        }
    }

    /**
     * Perform a search only when the month range is valid.
     */
    private void onSearchClicked() {
        // Clear any errors.
        fromMonthInput.setError(null);
        // Errors from a previous attempt are cleared first, so only the current problem is
        // flagged.
        toMonthInput.setError(null);

        // Get values from both fields.
        String fromStr = fromMonthInput.getText().toString();
        String toStr = toMonthInput.getText().toString();

        // Check for validation.
        if ( (fromStr != null) && !fromStr.trim().equals("") && (toStr != null) && !toStr.trim().equals("")) {
            // Get list of month from string.
            List<String> monthsList = monthsBetween(fromStr, toStr, "MMM-yyyy", "yyyy-MM");

            // Each month becomes a LIKE clause joined by "or". For months A and B this gives: col
            // like "%A%" or col like "%B%", which is then wrapped in parentheses.
            String column=NutritionSchema.TABLE_MEAL_ATTRIBUTES[1];
            String mealMasterWhereClause="";
            // Loop through from and to param to append in where condition.
            for (String month : monthsList) {
                mealMasterWhereClause += (!mealMasterWhereClause.equals("") ?
                                " or " : "" ) + column + " like \"%" + month + "%\"";
            }
            // Load meal for the given query.
            loadMealsForRange(" where (" + mealMasterWhereClause + ")");
        } else {
            // Display Error if any.
            String error = this.resources.getString(R.string.lbl_food_name_error_title);
            if (fromStr == null || fromStr.trim().equals("")) {
                fromMonthInput.setError(error);
            } else {
                toMonthInput.setError(error);
            }
        }
    }

    /**
     * Function to get list of months between fromStr and toStr.
     * Strings must be of the same format.
     *
     * @param fromStr - from month range.
     * @param toStr  - to month range.
     * @param inputFormat - Format of the string passed.
     * @param outputFormat - Expected output format.
     * @return List<String> objects containing all the month list in given format.
     */
    private List<String> monthsBetween(String fromStr, String toStr, String inputFormat, String outputFormat) {
        // Months are returned in ascending order whichever field holds the earlier one. November
        // of year Y to February of Y+1 gives Y-11, Y-12, (Y+1)-01 and (Y+1)-02, and the reversed
        // input gives the same list. If parsing fails, the exception is printed and the list is
        // returned as built so far, which is empty.
        List<String> monthsList = new ArrayList<String>();

        try {
            // The input pattern has no day, so each parsed Date falls on the first of its month.
            // Stepping by one month from there stays on day 1.
            SimpleDateFormat dateFormat   = new SimpleDateFormat(inputFormat);

            // Get month from string.
            Date passedFromDate  = dateFormat.parse(fromStr);
            Date passedToDate = dateFormat.parse(toStr);

            // Set calendar objects.
            Calendar currentCal = Calendar.getInstance();
            Calendar endCal = Calendar.getInstance();

            // Start from the earlier month.
            if (passedFromDate.before(passedToDate)) {
                currentCal.setTime(passedFromDate);
            } else {
                currentCal.setTime(passedToDate);
            }

            // End at the later month.
            if (passedToDate.after(passedFromDate)) {
                endCal.setTime(passedToDate);
            } else {
                endCal.setTime(passedFromDate);
            }

            // Get next month to include last month.
            endCal.add(Calendar.MONTH, 1);

            dateFormat = new SimpleDateFormat(outputFormat);

            while (currentCal.before(endCal)) {
                // Add month to month list.
                monthsList.add(dateFormat.format(currentCal.getTime()));

                // Add next month and continue.
                currentCal.add(Calendar.MONTH, 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return monthsList;
    }

    /**
     * Function to show month picker dialog to select month-year details.
     *
     * @param monthInput - EditText field to set value against.
     * @param dateStr - date string to parse assign as default.
     */
    private void showMonthPicker(final EditText monthInput, String dateStr) {
        // Builds a month and year picker dialog whose OK button writes the choice back into
        // monthInput as "MMM-yyyy", the pattern onSearchClicked parses. Any exception is printed
        // and no dialog is shown.
        try {
            AlertDialog.Builder builder=new AlertDialog.Builder(context);
            // Prepare input view.
            LayoutInflater inflater= getActivity().getLayoutInflater();
            Calendar maxCal = Calendar.getInstance();

            final View dialogView=inflater.inflate(R.layout.month_year_picker, null);
            final NumberPicker monthPicker = (NumberPicker) dialogView.findViewById(R.id.npMonthPicker);
            final NumberPicker yearPicker = (NumberPicker) dialogView.findViewById(R.id.npYearPicker);

            // Get date and calendar object and set previous date as default.
            Date currDate = CommonMethods.parseDate(dateStr);

            Log.v("==Date Str",dateStr);
            Log.v("==Date",""+currDate);

            Calendar currCal = Calendar.getInstance();
            // dateStr is the earliest meal date. Its year becomes the lowest selectable year, and
            // its month is preselected.
            currCal.setTime(currDate);

            // Set month picker data.
            monthPicker.setMinValue(1);
            monthPicker.setMaxValue(12);
            // Calendar.MONTH is zero-based, while the picker shows 1 to 12.
            monthPicker.setValue(currCal.get(Calendar.MONTH) + 1);

            // Set Year picker data.
            yearPicker.setMinValue(currCal.get(Calendar.YEAR));
            // Years range from the earliest meal's year to the current year, and the current year
            // is preselected.
            yearPicker.setMaxValue(maxCal.get(Calendar.YEAR));
            yearPicker.setValue(maxCal.get(Calendar.YEAR));

            // Set dialog properties.
            builder.setView(dialogView)
                    .setPositiveButton(R.string.lbl_ok, new DialogInterface.OnClickListener() {
                        // Read month and year from the pickers and set them back to the EditText field.
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Get values from the date and month picker.
                            String newDateStr = yearPicker.getValue() + "-" + monthPicker.getValue();

                            // The month is not zero-padded, so March of year Y yields "Y-3".
                            // reformatDate is asked to read it with pattern yyyy-MM and write it
                            // as MMM-yyyy.
                            Log.v("==Month Yr Selected", newDateStr);

                            // Set date back to the view.
                            monthInput.setText(CommonMethods.reformatDate(newDateStr, "yyyy-MM",
                                    "MMM-yyyy"));
                        }
                    })
                    .setNegativeButton(R.string.lbl_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            builder.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                                  ViewGroup container,
                                  Bundle savedInstanceState) {
        // context is used for the database, dialogs and adapters, and hostContext for strings in
        // the chosen language.
        View rootView = inflater.inflate(R.layout.fragment_mineral_range, container, false);
        context = getContext();
        hostContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = this.hostContext.getResources();
        this.dbHelper = TamilPaleoDatabase.getInstance(this.context);

        // initialize views and variables.
        fromMonthInput = (EditText) rootView.findViewById(R.id.etMineralMonthRangeFrom);
        toMonthInput = (EditText) rootView.findViewById(R.id.etMineralMonthRangeTo);
        searchButton = (ImageView) rootView.findViewById(R.id.ivViewMineralStatisticsBtn);

        // Defaults are the current month and the next month, in the form CommonMethods returns
        // them.
        String dateStr=CommonMethods.getCurrentMonth();
        fromMonthInput.setText(dateStr);
        dateStr=CommonMethods.getNextMonth();
        toMonthInput.setText(dateStr);

        this.listView = (ListView) rootView.findViewById(R.id.mineral_range_month_list_view);
        this.barChart = (BarChart) rootView.findViewById(R.id.bcMineralStatisticsRangeMonth);

        this.emptyView = (TextView) rootView.findViewById(R.id.mineral_range_month_list_empty);
        this.emptyView.setText(this.resources.getString(R.string.lbl_no_record));

        this.listView.setEmptyView(this.emptyView);

        TextView tvMineralStatisticsMonthRangeTitle=(TextView)rootView.findViewById(R.id.tvMineralStatisticsMonthRangeTitle);
        tvMineralStatisticsMonthRangeTitle.setText(this.resources.getString(R.string.lbl_select_range_title));

        TextView tvMineralName=(TextView)rootView.findViewById(R.id.tvHeaderMineralName);
        TextView tvIntakeValue=(TextView)rootView.findViewById(R.id.tvHeaderMineralIntakeValue);
        TextView tvDailyValue=(TextView)rootView.findViewById(R.id.tvHeaderMineralDailyValue);
        TextView tvDailyValueAverage=(TextView)rootView.findViewById(R.id.tvHeaderMineralDailyValueAverage);

        tvMineralName.setText(this.resources.getString(R.string.lbl_minerals));
        tvIntakeValue.setText(this.resources.getString(R.string.lbl_intake_value));
        tvDailyValue.setText(this.resources.getString(R.string.lbl_daily_value));
        tvDailyValueAverage.setText(this.resources.getString(R.string.lbl_daily_value_average));

        // get the first date to disable from month to past.
        String query = "SELECT " + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + " FROM tbl_meal_master ORDER BY date("
                + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + ") ASC Limit 1";

        final String lowestDate = this.dbHelper.queryString(query);

        // With no meals at all, none of the listeners are attached. The fields then keep their
        // defaults and the search button does nothing.
        if (lowestDate != null && !lowestDate.equals("")) {

            this.searchButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    onSearchClicked();
                }
            });

            fromMonthInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMonthPicker(fromMonthInput, lowestDate);
                }
            });

            toMonthInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMonthPicker(toMonthInput, lowestDate);
                }
            });
        }
        return rootView;
    }

}
