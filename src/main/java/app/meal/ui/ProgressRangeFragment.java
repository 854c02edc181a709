/*
 * Shows daily progress records for a chosen span of months as a list and a weight line chart. The
 * two text fields start at the current and next month, and tapping one opens a month and year
 * picker bounded by the earliest stored record. The view button runs LoadRangeTask, which calls
 * validateAndLoad on the UI thread. validateAndLoad checks both fields, expands them into every
 * month between them with formatMonthRange and ORs one LIKE test per month into the clause passed
 * to loadRecords, which fills the list and chart or clears both. When the table holds no dates, no
 * click listeners are attached.
 */
package app.meal.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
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

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.drarira.coc.R;
import com.drarira.coc.main.LineChartDialogActivity;
import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.helpers.TamilPaleoDatabase;
import app.adapter.ProgressDetailsAdapter;
import app.data.CommonMethods;
import app.data.NutritionSchema;
import app.model.DailyProgress;
import app.model.NutritionInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ProgressRangeFragment extends Fragment {

    TamilPaleoDatabase database;
    NutritionInfo repository;
    /**
     * activityContext is the locale-wrapped context used only for resources; appContext, the
     * fragment's context, backs adapters, dialogs and the chart.
     */
    Context activityContext;
    Resources resources;
    Context appContext;

    EditText fromMonthInput;
    EditText toMonthInput;
    ImageView viewButton;
    ListView detailsList;
    LineChart chart;

    List<DailyProgress> records;
    ProgressDetailsAdapter adapter;

    private ProgressDialog progressDialog;
    /**
     * Appended to every range query so rows come back newest day first, ordered by date().
     */
    final String orderSuffix =" order by date(" + NutritionSchema.TABLE_DAILY_PROGRESS_ATTRIBUTES[1] + ") desc";

    // Lists every month from the earlier to the later date, inclusive, in outputFormat.
    private List<String> formatMonthRange(String startMonth, String endMonth,
                                          String inputFormat, String outputFormat) {

        List<String> formattedMonths = new ArrayList<>();

        try {

            // Both dates are parsed with the same pattern. A string that doesn't fit throws, which
            // the catch logs, so the list comes back empty and the caller treats it as invalid.
            SimpleDateFormat inputFormatter = new SimpleDateFormat(inputFormat);
            Date d1 = inputFormatter.parse(startMonth);
            Date d2 = inputFormatter.parse(endMonth);

            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();

            // The earlier date becomes the start, so the two fields may be given in either order,
            // and equal dates give a one-month range.
            start.setTime(d1.before(d2) ? d1 : d2);
            end.setTime(d2.after(d1) ? d2 : d1);

            // Moving end one month past the later date lets the loop, which stops before end,
            // still add the later month. Example: Jan to Mar of one year puts end in April, so the
            // loop adds Jan, Feb and Mar and stops when cal reaches April.
            end.add(Calendar.MONTH, 1);

            SimpleDateFormat outputFormatter =
                    new SimpleDateFormat(outputFormat);

            // cal is the start Calendar itself, advanced in place by one month on each pass.
            Calendar cal = start;

            while (cal.before(end)) {

                formattedMonths.add(outputFormatter.format(cal.getTime()));
                cal.add(Calendar.MONTH, 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return formattedMonths;
    }
    /**
     * Opens a dialog with a month picker (1 to 12) and a year picker. Years run from the earliest
     * record's year to the current year and start at the current year, and the month starts at the
     * earliest record's month. OK writes the choice into editText as "MMM-yyyy", the pattern
     * validateAndLoad expects. Any exception while building the dialog is logged, and no dialog
     * appears.
     */
    private void showMonthPicker(final EditText editText, String firstRecordDate) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
            LayoutInflater inflater = getActivity().getLayoutInflater();
            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);
            View dialogView = inflater.inflate(R.layout.month_year_picker, null);
            final NumberPicker monthPicker = dialogView.findViewById(R.id.npMonthPicker);
            final NumberPicker yearPicker = dialogView.findViewById(R.id.npYearPicker);
            CommonMethods commonMethods = null;
            // firstRecordDate is the earliest stored date, found in onCreateView.
            Date date = commonMethods.parseDate(firstRecordDate);
            Log.v("==Date Str" , firstRecordDate);
            Log.v("==Date" , date+"");
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(date);

            monthPicker.setMinValue(1);
            monthPicker.setMaxValue(12);
            // Calendar months are zero-based, the picker shows 1..12
            monthPicker.setValue(startCal.get(Calendar.MONTH) + 1);
            yearPicker.setMinValue(startCal.get(Calendar.YEAR));
            yearPicker.setMaxValue(currentYear);
            yearPicker.setValue(currentYear);
            builder.setView(dialogView)
                    .setPositiveButton(R.string.lbl_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The month is not zero-padded: year value Y with month 3 gives "Y-3"
                            // before reformatDate turns it into the field's text.
                            String selectedMonthyear = yearPicker.getValue() + "-" + monthPicker.getValue();
                            CommonMethods commonMethods = null;
                            Log.v("==Month Yr Selected",selectedMonthyear);
                            editText.setText(commonMethods.reformatDate(selectedMonthyear, "yyyy-MM", "MMM-yyyy"));
                        }
                    })
                    .setNegativeButton(R.string.lbl_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            builder.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows a non-cancelable dialog, posts validateAndLoad to the UI thread because it reads the
     * inputs and replaces the list and chart, then dismisses the dialog in onPostExecute.
     */
    class LoadRangeTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... f_url) {
            // If the fragment is detached, nothing is posted and only the dialog is dismissed.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        validateAndLoad();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Loading Rang ...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }
    /**
     * Converts weights to kilograms only to find min and max for the chart bounds. A record that
     * fails to convert is logged and left out, and createWeightChartData builds the series from
     * every record.
     */
    private void drawWeightChart(final String  query) {
        List<Double> valuesInKg = new ArrayList<>();

        for (DailyProgress p : records) {
            try {
                double value = CommonMethods.parseDoubleSafe(p.getWeight());
                String unit = p.getWeightUnit();

                double inKg = CommonMethods.lbsToKg(value, unit);
                valuesInKg.add(inKg);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LineData data = CommonMethods.createWeightChartData(appContext, records);
        String label = resources.getString(R.string.lbl_weight_analysis);
        double min = Collections.min(valuesInKg);
        double max = Collections.max(valuesInKg);
        // The listener captures this range's query, so a tap opens the chart for what is on
        // screen; loadRecords removes it when a range has no rows.
        chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChartActivity(query);
            }
        });
        CommonMethods.plotLineChart(
                appContext,
                chart,
                data,
                label,
                true,
                min,
                max
        );
    }
    /**
     * Passes the query in the "queryToGetProgressDetailsList" extra and finishes the host
     * activity, which appContext refers to, before starting the chart activity.
     */
    private void openChartActivity(String query) {
        Intent intent = new Intent(appContext, LineChartDialogActivity.class);
        intent.putExtra("queryToGetProgressDetailsList", query);
        ((Activity) (appContext)).finish();
        startActivity(intent);
    }
    private void loadRecords(String whereClause) {
        // whereClause arrives as " where (...)" from validateAndLoad, and orderSuffix then sorts
        // the rows newest day first.
        String query = "select * from tbl_daily_progress" + whereClause + orderSuffix;

        Log.v("==Query to getProgress:", query);
        records = database.queryDailyProgressList(query);
        // A null or empty result clears the list and chart, so the empty view shows.
        if( records != null && !records.isEmpty()) {
            adapter = new ProgressDetailsAdapter(appContext, records , repository);
            detailsList.setAdapter(adapter);
            drawWeightChart(query);
        } else {
            detailsList.setAdapter(null);
            // Dropping the listener keeps a tap on the cleared chart from opening the previous
            // range's query.
            chart.setOnClickListener(null);
            chart.clear();
        }
    }
    /**
     * Clears old errors first so a field corrected since the last tap loses its message. Only the
     * first empty field is marked, checking from before to. A range that formatMonthRange cannot
     * expand marks the from field and loads nothing.
     */
    private void validateAndLoad() {
        fromMonthInput.setError(null);
        toMonthInput.setError(null);
        String from = fromMonthInput.getText().toString();
        String to = toMonthInput.getText().toString();
        // The error text reuses the lbl_food_name_error_title string for both the empty case and
        // the unparsable case.
        String month_required_title = resources.getString(R.string.lbl_food_name_error_title);
        boolean hasError = false;
        EditText errorField = null;
        if (from == null || from.trim().equals("")) {
            hasError = true;
            errorField = fromMonthInput;
        } else if (to == null || to.trim().equals("")) {
            hasError = true;
            errorField = toMonthInput;
        }
        if (hasError) {
            errorField.setError(month_required_title);
        } else {
            // Field text is "MMM-yyyy" as written by the picker; the "yyyy-MM" output is the month
            // part that each LIKE test searches for inside the stored date strings.
            List<String> months = formatMonthRange(from, to,"MMM-yyyy","yyyy-MM");
            if (months.isEmpty()) {
                fromMonthInput.setError(month_required_title);
                return;
            }
            String clause = "";

            String klu = NutritionSchema.TABLE_DAILY_PROGRESS_ATTRIBUTES[1];

            // Builds an OR chain with " or " only between terms: two months A and B give col like
            // "%A%" or col like "%B%".
            for(String monthYearToSearch : months){
                clause += clause.equals("") ? "" : " or ";
                clause +=  klu+ " like "+ "\"%"+monthYearToSearch+"%\"";
            }

            // The parentheses keep the whole OR chain as one condition before orderSuffix is
            // appended.
            loadRecords(" where (" +  clause +")");
        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_progress_range, container, false);
        appContext = getContext();
        database = TamilPaleoDatabase.getInstance(appContext);
        repository = database.getCurrentUser();
        activityContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = activityContext.getResources();
        fromMonthInput = (EditText) v.findViewById(R.id.etProgressMonthRangeFrom);
        toMonthInput = (EditText) v.findViewById(R.id.etProgressMonthRangeTo);


        // Defaults to the current month and the next month; the list stays on its empty view until
        // the view button is tapped.
        final String currentYearAndMonth = CommonMethods.getCurrentMonth();
        fromMonthInput.setText(currentYearAndMonth);
        String nextYearAndMonth = CommonMethods.getNextMonth();
        toMonthInput.setText(nextYearAndMonth);
        chart = (LineChart) v.findViewById(R.id.lcProgressRangeMonth);
        detailsList = (ListView) v.findViewById(R.id.lvProgressDetailsRangeMonth);
        viewButton= (ImageView) v.findViewById(R.id.ivViewProgressBtn);

        TextView dateTitle = (TextView) v.findViewById(R.id.tvHeaderDateTitle);
        TextView weightTitle = (TextView) v.findViewById(R.id.tvHeaderWeightTitle);
        TextView changeTitle = (TextView) v.findViewById(R.id.tvHeaderChangesTitle);
        TextView bmiTitle = (TextView) v.findViewById(R.id.tvHeaderBMITitle);
        TextView selectRangeLabel = (TextView) v.findViewById(R.id.tvProgressMonthRangeText);

        selectRangeLabel.setText(resources.getString(R.string.lbl_select_range_title));
        dateTitle.setText(resources.getString(R.string.lbl_date));
        weightTitle.setText(resources.getString(R.string.lbl_weight));
        changeTitle.setText(resources.getString(R.string.lbl_change));
        bmiTitle.setText(resources.getString(R.string.lbl_bmi));
        TextView noRecordFound = (TextView) v.findViewById(R.id.progress_range_no_record);
        noRecordFound.setText(resources.getString(R.string.lbl_no_record));
        detailsList.setEmptyView(noRecordFound);

        // Fetches only the earliest stored date, sorted ascending with date(). It serves both as
        // the picker's lower bound and as the test for whether any records exist.
        String query = "SELECT "+NutritionSchema.TABLE_DAILY_PROGRESS_ATTRIBUTES[1] + " FROM tbl_daily_progress ORDER BY date("+NutritionSchema.TABLE_DAILY_PROGRESS_ATTRIBUTES[1]+") ASC Limit 1";
        final String dateStr = database.queryString(query);

        // With no stored date, the button and fields get no listeners, so nothing can be loaded or
        // picked.
        if ( dateStr != null && !dateStr.equals("")) {
            viewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new LoadRangeTask().execute();
                }
            });

            fromMonthInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMonthPicker(fromMonthInput, dateStr);
                }
            });

            toMonthInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMonthPicker(toMonthInput, dateStr);
                }
            });
        }
        return v;
    }
}
