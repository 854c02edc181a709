/*
 * Opens a full-screen window with no title that plots weight history as a line chart. The query
 * string from the intent extras is run through TamilPaleoDatabase to get DailyProgress rows. Each
 * row's weight is parsed and converted by lbsToKg using its unit, and the lowest and highest
 * values are passed to plotLineChart along with the chart data from createWeightChartData.
 * Pressing back reopens MainActivity instead of only closing this screen.
 */
package com.drarira.coc.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.drarira.coc.R;
import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.helpers.LocaleHelper;

import app.model.DailyProgress;
import app.data.CommonMethods;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Activity used to display the statistics data in a larger size
 * 
 *
 */

public class LineChartDialogActivity extends Activity{
	
	Context context=this;
	TamilPaleoDatabase prefs;
	Resources resources;
    Context localizedContext;

	@Override
	public void onBackPressed() {

		Log.v("backmethod1","backmethod is called");

		Intent i =new Intent(LineChartDialogActivity.this,MainActivity.class);
		// MainActivity receives activityId 544, and that activity decides what the value selects.
		i.putExtra("activityId", 544);
		finish();
		startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

	    prefs = TamilPaleoDatabase.getInstance(context);
        // The chart label below is read from these resources, which are built from a context set
        // to the stored language, so the label follows the app's chosen language.
        localizedContext = LocaleHelper.setLocale(getApplicationContext(), LocaleHelper.getLanguage(getApplicationContext()));
        resources = localizedContext.getResources();
		super.onCreate(savedInstanceState);
		// This must run before setContentView, because Android rejects window feature requests
		// once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Bundle bundle = this.getIntent().getExtras();
		Log.v("linechartactivity", "statistics full chart activity is called");
		if (bundle != null) {
			String query = bundle.getString("queryToGetProgressDetailsList");

			List<DailyProgress> dailyProgressList = prefs.queryDailyProgressList(query);
            CommonMethods.setAppLocale(getApplicationContext());
			setContentView(R.layout.line_chart_full_screen);
			
			// To set the dimensions to the dialog popup
			getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			
			// The below code snippet is used for plotting the larger chart
			LineChart lcFullScreen = (LineChart) findViewById(R.id.lcFullScreen);
			List<Double> weightValuesList = new ArrayList<Double>();
			for (DailyProgress dp : dailyProgressList) {
                try {
                    // A row whose weight fails to parse or convert is logged and skipped, so the
                    // minimum and maximum below come only from rows that converted.
                    weightValuesList.add(CommonMethods.lbsToKg(CommonMethods.parseDoubleSafe(dp.getWeight()),dp.getWeightUnit()));
                } catch (Exception e){
                    e.printStackTrace();
                }
			}
            LineData weightChartData = CommonMethods.createWeightChartData(context, dailyProgressList);
            String lblWeightAnalysis = resources.getString(R.string.lbl_weight_analysis);
            // Example: converted weights 70.5, 72 and 69 give bounds of 69 and 72.
            double weightMinimumValue = Collections.min(weightValuesList);
            double weightMaximumValue = Collections.max(weightValuesList);
            CommonMethods.plotLineChart(context,lcFullScreen,weightChartData, lblWeightAnalysis,false, weightMinimumValue, weightMaximumValue);
			// code snippet ends
		}
	}
}
