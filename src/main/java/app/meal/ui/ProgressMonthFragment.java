/*
 * Shows one month of daily progress records as a list and a weight line chart. onCreateView binds
 * the views, sets localized headers and starts LoadMonthsTask, which reads the distinct record
 * dates newest first, turns them into month labels for the spinner and loads the first month.
 * Every load, whether from the task or from a spinner selection, builds a LIKE test on the date
 * column from the "yyyy-MM" form of the month. It then goes through loadRecords, which replaces
 * the shared records field, the list adapter and the chart. Tapping the chart hands that same
 * query to LineChartDialogActivity.
 */
package app.meal.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public class ProgressMonthFragment extends Fragment {

    TamilPaleoDatabase database;
    NutritionInfo repository;
    /**
     * appContext is the fragment's own context and is used for adapters and dialogs;
     * activityContext is the locale-wrapped context and is used only to get resources.
     */
    Context appContext, activityContext;
    Resources resources;

    Spinner monthSpinner;
    ListView detailsList;
    LineChart chart;

    /**
     * Holds the result of the latest loadRecords call, which drawWeightChart iterates, so it must
     * be set before the chart is drawn.
     */
    List<DailyProgress> records;
    ProgressDetailsAdapter adapter;

    /**
     * Holds the clause built for the first month by LoadMonthsTask; later spinner selections build
     * their own local clause and do not update it.
     */
    String whereClause;
    private ProgressDialog progressDialog;
    /**
     * Appended to every select so rows come back newest day first, with date() giving the sort
     * order of the stored date strings.
     */
    final String orderSuffix =" order by date(" + NutritionSchema.TABLE_DAILY_PROGRESS_ATTRIBUTES[1] + ") desc";

    /**
     * Shows a non-cancelable progress dialog, posts the month query and the first load to the UI
     * thread because they update the spinner, list and chart, and dismisses the dialog in
     * onPostExecute.
     */
    class LoadMonthsTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... f_url) {
            // When the fragment is detached, nothing is posted, so no months load and the dialog
            // is simply dismissed.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Grouping by date() keeps one row per calendar day, and ordering by MAX
                        // of that date descending lists the newest day first.
                        String q = "select " + NutritionSchema.TABLE_DAILY_PROGRESS_ATTRIBUTES[1] + " from tbl_daily_progress" +
                                " GROUP BY date("+NutritionSchema.TABLE_DAILY_PROGRESS_ATTRIBUTES[1]+") ORDER BY MAX(DATE(" + NutritionSchema.TABLE_DAILY_PROGRESS_ATTRIBUTES[1] + ")) DESC";
                        Log.v("==qryGetDistinctDates", q);
                        List<String> dates = database.queryStringList(q);
                        // With no rows the spinner stays empty and the list keeps no adapter, so
                        // its empty view stays visible.
                        if (dates != null && dates.size() > 0) {
                            List<String> monthYears = new ArrayList<>();
                            for (String date : dates) {
                                // Several days of one month map to the same label here, and
                                // populateMonthSpinner removes those repeats.
                                String monthYear = CommonMethods.reformatDate(date, "yyyy-MM-dd", "MMMM-yyyy");
                                monthYears.add(monthYear);
                            }
                            populateMonthSpinner(monthYears);
                            // Position 0 is the newest month; turning its label back into
                            // "yyyy-MM" makes the LIKE pattern match every stored date string of
                            // that month.
                            String yearAndMonth = CommonMethods.reformatDate((String) monthSpinner.getSelectedItem(), "MMMM-yyyy", "yyyy-MM");
                            whereClause = " where " + NutritionSchema.TABLE_DAILY_PROGRESS_ATTRIBUTES[1] + " like \"%" + yearAndMonth + "%\"";
                            loadRecords(whereClause);
                        }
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
            progressDialog = new ProgressDialog(appContext);
            progressDialog.setMessage("Loading Selected Month ...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Installs the labels and a listener that rebuilds the month clause and reloads the list and
     * chart on every selection.
     */
    private void populateMonthSpinner( List<String> monthYears) {

        // The LinkedHashSet drops duplicate months and keeps the newest-first order, so position 0
        // is the newest month.
        List<String> uniqueMonthYears = new ArrayList<>(new LinkedHashSet<>(monthYears));
        // The adapter must use uniqueMonthYears itself so that the position given to
        // onItemSelected indexes the same label the user saw.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(appContext, R.layout.spinner_gender_item, uniqueMonthYears);
        adapter.setDropDownViewResource(R.layout.spinner_gender_dropdown_item);
        monthSpinner.setAdapter(adapter);
        monthSpinner.setSelection(0);

        monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String yearAndMonth = CommonMethods.reformatDate(uniqueMonthYears.get(position), "MMMM-yyyy", "yyyy-MM");
                String clause = " where " + NutritionSchema.TABLE_DAILY_PROGRESS_ATTRIBUTES[1] + " like \"%" + yearAndMonth + "%\"";
                loadRecords(clause);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    /**
     * Converts each record's weight to kilograms to find the smallest and largest value for the
     * chart bounds, then plots the series that createWeightChartData builds from all records. A
     * record whose weight fails to convert is only logged and left out of min and max.
     */
    private void drawWeightChart(final String query) {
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
        // The listener captures this load's query, so a tap opens the chart for the month
        // currently shown.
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
     * The query travels in the "queryToGetProgressDetailsList" extra; appContext is the fragment's
     * host activity, which is finished before the new activity starts.
     */
    private void openChartActivity(String query) {
        Intent intent = new Intent(appContext, LineChartDialogActivity.class);
        intent.putExtra("queryToGetProgressDetailsList", query);
        ((Activity) (appContext)).finish();
        startActivity(intent);
    }
    /**
     * Only a non-empty result replaces the adapter and redraws the chart. For a month with no
     * rows, records is overwritten while the list and chart keep showing the previous data.
     */
    private void loadRecords(String whereClause) {
        String query = "select * from tbl_daily_progress" + whereClause + orderSuffix;
        Log.v("==Query to getProgress:", query);
        records = database.queryDailyProgressList(query);
        if( records != null && !records.isEmpty()) {
            adapter = new ProgressDetailsAdapter(appContext, records , repository);
            detailsList.setAdapter(adapter);
            drawWeightChart(query);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_progress_select_month, container, false);
        appContext = getContext();
        database = TamilPaleoDatabase.getInstance(appContext);
        repository = database.getCurrentUser();
        activityContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = activityContext.getResources();

        detailsList = (ListView) v.findViewById(R.id.lvProgressDetailsSelectedMonth);
        chart = (LineChart) v.findViewById(R.id.lcProgressSelectedMonth);
        monthSpinner = (Spinner) v.findViewById(R.id.spinnerProgressMonthYearSelector);

        TextView noRecordFound = (TextView) v.findViewById(R.id.progress_selected_no_record);
        noRecordFound.setText(resources.getString(R.string.lbl_no_record));
        detailsList.setEmptyView(noRecordFound);
        TextView dateTitle = (TextView) v.findViewById(R.id.tvHeaderDateTitle);
        TextView weightTitle = (TextView) v.findViewById(R.id.tvHeaderWeightTitle);
        TextView changeTitle = (TextView) v.findViewById(R.id.tvHeaderChangesTitle);
        TextView bmiTitle = (TextView) v.findViewById(R.id.tvHeaderBMITitle);
        dateTitle.setText(resources.getString(R.string.lbl_date));
        weightTitle.setText(resources.getString(R.string.lbl_weight));
        changeTitle.setText(resources.getString(R.string.lbl_change));
        bmiTitle.setText(resources.getString(R.string.lbl_bmi));
        TextView selectMonthDesc = (TextView) v.findViewById(R.id.tvProgressSelectedMonthText);
        selectMonthDesc.setText(resources.getString(R.string.lbl_select_month_title));
        // Started last, after the database, spinner, list and chart are set, because the task's
        // runnable uses all of them.
        new LoadMonthsTask().execute();
        return v;
    }
}
