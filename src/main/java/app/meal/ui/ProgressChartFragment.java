/*
 * Shows every daily progress entry, newest first, in a list and a weight line chart. onCreateView
 * loads the current user record and localized header labels, then starts an AsyncTask that shows a
 * blocking dialog and reads the entries into progressList in the background. On completion the
 * task binds the adapter, draws the chart and dismisses the dialog. The chart's y-axis range comes
 * from weights converted by lbsToKg. Tapping the chart closes the host activity and opens a line
 * chart dialog activity with the same query.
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.adapter.ProgressDetailsAdapter;
import app.data.CommonMethods;
import app.data.NutritionSchema;
import app.model.DailyProgress;
import app.model.NutritionInfo;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.main.LineChartDialogActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProgressChartFragment extends Fragment {

    ListView listView;
    LineChart lineChart;
    /**
     * The current user record, read once in onCreateView and handed to the adapter alongside the
     * progress rows.
     */
    NutritionInfo progressStore;
    TamilPaleoDatabase dbHelper;
    List<DailyProgress> progressList;
    ProgressDetailsAdapter adapter;
    Context context;
    /**
     * Created in onPreExecute and dismissed in onPostExecute; it stays null until the task starts.
     */
    private ProgressDialog loadingDialog;
    Context appContext;
    Resources resources;
    /**
     * Orders entries newest first by the date in column 1 of TABLE_DAILY_PROGRESS_ATTRIBUTES.
     */
    final String orderClause = " order by date("
            + NutritionSchema.TABLE_DAILY_PROGRESS_ATTRIBUTES[1] + ") desc";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_view_all_progress, container, false);

        // Also stores the plain context in the field, which the dialog, adapter and chart calls
        // use; openDetailActivity casts this same context to Activity.
        dbHelper = TamilPaleoDatabase.getInstance(context = getContext());
        progressStore = dbHelper.getCurrentUser();
        appContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = appContext.getResources();

        listView = (ListView) view.findViewById(R.id.lvProgressDetailsAllMonth);
        lineChart = (LineChart) view.findViewById(R.id.lcProgressAllMonth);
        TextView emptyView = (TextView) view.findViewById(R.id.progress_all_no_record);
        emptyView.setText(resources.getString(R.string.lbl_no_record));
        listView.setEmptyView(emptyView);
        TextView tvProgressDetailsDate = (TextView) view.findViewById(R.id.tvHeaderDateTitle);
        TextView tvProgressDetailsWeight = (TextView) view.findViewById(R.id.tvHeaderWeightTitle);
        TextView tvProgressDetailsChange = (TextView) view.findViewById(R.id.tvHeaderChangesTitle);
        TextView tvProgressDetailsBmi = (TextView) view.findViewById(R.id.tvHeaderBMITitle);
        tvProgressDetailsDate.setText(resources.getString(R.string.lbl_date));
        tvProgressDetailsWeight.setText(resources.getString(R.string.lbl_weight));
        tvProgressDetailsChange.setText(resources.getString(R.string.lbl_change));
        tvProgressDetailsBmi.setText(resources.getString(R.string.lbl_bmi));

        // Wraps the load in a non-cancelable dialog. When getActivity() returns null nothing is shown, and
        // the list stays empty.
        class LoadProgressTask extends AsyncTask<String, String, String> {
            @Override
            protected String doInBackground(String... f_url) {
                // the entries are read here while the dialog shows; the list is filled on the UI thread
                loadProgressList();
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loadingDialog = new ProgressDialog(context);
                loadingDialog.setMessage("Loading All Month ...");
                loadingDialog.setIndeterminate(false);
                loadingDialog.setCancelable(false);
                loadingDialog.show();
            }


            @Override
            protected void onPostExecute(String file_url) {
                if (getActivity() != null) {
                    showProgressList();
                }
                // Dismissed whether or not the fragment is still attached, so the non-cancelable
                // dialog does not remain on screen.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }
        // A new task starts on every onCreateView. progressList is written in doInBackground and
        // read only from onPostExecute, which AsyncTask runs after the background work has
        // completed.
        new LoadProgressTask().execute();


        return view;
    }

    /**
     * Only reads the database and touches no views, which lets it run off the main thread.
     */
    private void loadProgressList() {
        String query = "select * from tbl_daily_progress" + orderClause;
        Log.v("==Query to getProgress:", "" + query);
        progressList = dbHelper.queryDailyProgressList(query);
    }

    private void showProgressList() {
        // The same query is rebuilt here only so that a chart tap can pass it to the detail
        // activity.
        String query = "select * from tbl_daily_progress" + orderClause;
        // With a null or empty result nothing is bound, leaving the empty view shown and no chart
        // drawn.
        if (progressList != null && !progressList.isEmpty()) {
            adapter = new ProgressDetailsAdapter(context, progressList, progressStore);
            listView.setAdapter(adapter);
            drawChart(query);
        }
    }

    private void drawChart(final String query) {
        List<Double> progress = new ArrayList<>();
        // Each weight string is parsed and normalised through lbsToKg using the entry's unit. An
        // entry that throws is logged and skipped, so progress can hold fewer values than
        // progressList.
        for (DailyProgress progList : progressList) {
            try {
                double weightvalue = CommonMethods.parseDoubleSafe(progList.getWeight());
                progress.add(CommonMethods.lbsToKg(weightvalue, progList.getWeightUnit()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The plotted line is built from progressList directly; the converted values only bound
        // the axis.
        LineData chartData = CommonMethods.createWeightChartData(context, progressList);
        String title = resources.getString(R.string.lbl_weight_analysis);
        // The lowest and highest converted weights bound the y axis; for example, entries of 70
        // and 72.5 give a range of 70 to 72.5.
        double yAxisMin = Collections.min(progress);
        double yASisMax = Collections.max(progress);
        lineChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetailActivity(query);
            }
        });
        CommonMethods.plotLineChart(context, lineChart, chartData, title, true, yAxisMin, yASisMax);
    }

    /**
     * Finishes the host activity first, then starts the line chart dialog with the query under
     * queryToGetProgressDetailsList.
     */
    private void openDetailActivity(String query) {
        Intent intent = new Intent(context, LineChartDialogActivity.class);
        intent.putExtra("queryToGetProgressDetailsList", query);
        ((Activity) context).finish();
        startActivity(intent);
    }
}
