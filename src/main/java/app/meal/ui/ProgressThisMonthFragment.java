/*
 * Shows the current month's weight records as a list and a line chart. onCreateView sets up the
 * headers and month title, then starts LoadThisMonthTask, which matches the current year-month and
 * loads tbl_daily_progress rows newest first. The same rows fill the list adapter and the chart.
 * Tapping the chart opens LineChartDialogActivity with the producing query. The fields dpList and
 * whereClause are written while loading and read by drawChart.
 */
package app.meal.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.drarira.coc.main.LineChartDialogActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.adapter.ProgressDetailsAdapter;
import app.data.CommonMethods;
import app.data.NutritionSchema;
import app.model.DailyProgress;
import app.model.NutritionInfo;
import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.helpers.TamilPaleoDatabase;

public class ProgressThisMonthFragment extends Fragment {
    Context context;
    TamilPaleoDatabase dbHelper;
    NutritionInfo user ;
    ListView lvProgressThisMonth;
    LineChart lcProgressThisMonth;
    List<DailyProgress> dpList;
    ProgressDetailsAdapter arrayAdapter;

    /**
     * SQLite's date() normalizes the stored text, so rows sort newest first by calendar date.
     */
    final String ORDER_BY = " order by date("+ NutritionSchema.TABLE_DAILY_PROGRESS_ATTRIBUTES[1]+") desc";
    String whereClause;
    TextView tvTitle;

    private ProgressDialog progressDialog;
    Resources resources;
    Context localizedContext;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_progress_this_month, container, false);
        context = getContext();
        dbHelper = TamilPaleoDatabase.getInstance(context);
        user = dbHelper.getCurrentUser();
        localizedContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = localizedContext.getResources();
        lvProgressThisMonth = rootView.findViewById(R.id.lvProgressDetailsThisMonth);
        lcProgressThisMonth = rootView.findViewById(R.id.lcProgressThisMonth);
        TextView emptyText = rootView.findViewById(R.id.progress_this_no_record);
        emptyText.setText(resources.getString(R.string.lbl_no_record));
        // The no-record text is the list's empty view, shown whenever no adapter is set or it is
        // empty.
        lvProgressThisMonth.setEmptyView(emptyText);

        TextView date_header = (TextView) rootView.findViewById(R.id.tvHeaderDateTitle);
        TextView weight_header = (TextView) rootView.findViewById(R.id.tvHeaderWeightTitle);
        TextView changes_header = (TextView) rootView.findViewById(R.id.tvHeaderChangesTitle);
        TextView bmi_header = (TextView) rootView.findViewById(R.id.tvHeaderBMITitle);
        date_header.setText(resources.getString(R.string.lbl_date));
        weight_header.setText(resources.getString(R.string.lbl_weight));
        changes_header.setText(resources.getString(R.string.lbl_change));
        bmi_header.setText(resources.getString(R.string.lbl_bmi));

        tvTitle = (TextView) rootView.findViewById(R.id.tvProgressThisMonth);
        tvTitle.setText(CommonMethods.getCurrentDateFormatted("MMMM-yyyy"));
        new LoadThisMonthTask().execute();
        return rootView;
    }

    private void openChartDialog(String whereClause) {
        Intent dashBoard = new Intent(context, LineChartDialogActivity.class);
        dashBoard.putExtra("queryToGetProgressDetailsList", whereClause);
        ((Activity) context).finish();
        startActivity(dashBoard);
    }

    private void loadRecords(String whereClause) {
        // whereClause must begin with a space, as LoadThisMonthTask's does, since it is appended
        // directly after the table name.
        String selectQuery = "select * from tbl_daily_progress" + whereClause + ORDER_BY;
        dpList = dbHelper.queryDailyProgressList(selectQuery);
        // With no rows, neither adapter nor chart is set, so the empty text stays and the chart
        // has no click handler.
        if (dpList != null && !dpList.isEmpty()) {

            arrayAdapter = new ProgressDetailsAdapter(context, dpList,user);
            lvProgressThisMonth.setAdapter(arrayAdapter);
            drawChart(selectQuery);
        }

    }

    private void drawChart(String selectQuery) {
        List<Double> weightsArray = new ArrayList<Double>();
        // These weights only set the chart's y-axis bounds; a row whose conversion throws is left
        // out here but still plotted via the full dpList.
        for (DailyProgress progress:dpList) {
            try{
                double kgWeight = CommonMethods.lbsToKg(CommonMethods.parseDoubleSafe(progress.getWeight()), progress.getWeightUnit());
                weightsArray.add(kgWeight);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        LineData lineData = CommonMethods.createWeightChartData(context,dpList);
        String label = resources.getString(R.string.lbl_weight_analysis);
        // Collections.min and max need a non-empty weightsArray, which requires at least one row
        // to convert without an exception.
        double minimum = Collections.min(weightsArray);
        double max = Collections.max(weightsArray);

        lcProgressThisMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full select query, not only the where clause, is sent as the extra.
                openChartDialog(selectQuery);
            }
        });
        CommonMethods.plotLineChart(context, lcProgressThisMonth, lineData, label, true,minimum, max);
    }

    class LoadThisMonthTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... f_url) {
            if (getActivity() != null) {
                // The query and view updates run on the main thread; the background thread only
                // posts them, and does nothing once detached.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        String currentDate = CommonMethods.getCurrentDateFormatted("yyyy-MM");
                        // The LIKE pattern matches any stored date text containing the current
                        // "yyyy-MM" value.
                        whereClause = " where " + NutritionSchema.TABLE_DAILY_PROGRESS_ATTRIBUTES[1] + " like \"%" + currentDate + "%\"";
                        loadRecords(whereClause);
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null){
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog uses a fixed, non-localized message and cannot be cancelled;
            // onPostExecute dismisses it if still showing.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Loading This Month ...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

    }
}
