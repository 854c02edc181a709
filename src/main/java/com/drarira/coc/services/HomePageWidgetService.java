/*
 * Service that fills each home widget with today's fat, carbohydrate, protein and calorie totals,
 * read from a JSON file in app-private storage and labelled in the app's chosen language. It is
 * started by the provider's alarm or by a tap on the widget, with the widget ids in the intent's
 * extras. For each id it builds a RemoteViews, sets the texts and a refresh click target, and
 * pushes it to the widget manager.
 */
package com.drarira.coc.services;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;

import app.data.CommonMethods;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.io.File;
import java.io.FileReader;
import java.util.HashMap;

public class HomePageWidgetService extends Service {
    Context appContext;
    Resources resources;
    Context wrappedContext;

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onStart(Intent intent, int startId)
    {
        String gramLabel;
        String logTag = "WidgetExample";
        AppWidgetManager wm = AppWidgetManager.getInstance(getApplicationContext());

        /* Multi-language handling */
        String currentLanguage = LocaleHelper.getLanguage(getApplicationContext());
        // Labels come from the resources of a context set to the app's saved language, so they can
        // differ from the system locale.
        wrappedContext = LocaleHelper.setLocale(getApplicationContext(), currentLanguage);
        resources = wrappedContext.getResources();

        // Get all ids
        int[] allWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
        // Build the widget update for today
        appContext = getApplicationContext();
        // Each widget gets its own RemoteViews, but all show the same values because the same file
        // is read again for each one.
        for (int widgetId : allWidgetIds)
        {
            String fatText;
            String carbohydrateText;
            String proteinText;
            RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.home_page_widget_count_info);
            try {
                ContextWrapper contextWrapper = new ContextWrapper(appContext);
                File directory = contextWrapper.getFilesDir();
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                // The file sits directly in getFilesDir(); when it is absent, every total falls
                // back to zero.
                String filePath = directory.toString()+ File.separator+"home_widges_json.json";
                /*calculating calories*/
                File jsonFile = new File(filePath);
                gramLabel =resources.getString(R.string.lbl_gram);
                // These defaults, a zero followed by the gram label, are kept when the file is
                // missing or holds another day's data.
                fatText = "0 "+gramLabel;
                carbohydrateText = "0 "+gramLabel;
                proteinText = "0 "+gramLabel;
                String caloriesText;
                if (jsonFile.exists())
                {
                    FileReader reader = new FileReader(filePath);
                    JSONParser jsonParser  = new JSONParser();
                    JSONObject jsonObject;
                    try {
                        // The reader is closed in finally, so a parse failure does not leave it
                        // open; the exception still reaches the outer catch.
                        jsonObject = (JSONObject) jsonParser.parse(reader);
                    } finally {
                        reader.close();
                    }
                    JSONObject locHashMap = (JSONObject) jsonObject.get("homePageWidges");
                    String savedDay = (String)locHashMap.get("isToDay");
                    // Totals are used only when isToDay equals today's date as yyyy-MM-dd,
                    // ignoring case; for example, a file saved yesterday leaves the grams at zero
                    // and calories at " 0 ".
                    if ((savedDay != null) && (savedDay.equalsIgnoreCase(CommonMethods.getCurrentDateFormatted("yyyy-MM-dd"))))
                    {
                        // Stored values are cast to String; each gram figure gets a space and the
                        // gram label appended, while calories are shown exactly as stored.
                        fatText = (String)locHashMap.get("totalFat") + " " + gramLabel;
                        carbohydrateText = (String)locHashMap.get("totalCarbohydrates") + " " + gramLabel;
                        proteinText = (String)locHashMap.get("totalProteins") + " " + gramLabel;
                        caloriesText = (String)locHashMap.get("totalCaloriesInfo");
                    }
                    else
                    {
                        caloriesText = " 0 ";
                    }
                }
                else
                {
                    caloriesText = " 0 ";
                }
                Log.w(logTag, fatText + "="+carbohydrateText+"="+proteinText+"="+caloriesText);
                remoteViews.setTextViewText(R.id.tvTotalFatsInGramsHome, fatText);
                remoteViews.setTextViewText(R.id.tvTotalCarbohydratesInGramsHome, carbohydrateText);
                remoteViews.setTextViewText(R.id.tvTotalProteinsInGramsHome, proteinText);
                remoteViews.setTextViewText(R.id.tvTotalCaloriesHome, caloriesText);
                remoteViews.setTextViewText(R.id.caloriesWidget,resources.getString(R.string.lbl_calories));
                remoteViews.setTextViewText(R.id.fatsWidget,resources.getString(R.string.lbl_fat));
                remoteViews.setTextViewText(R.id.carbohydratesWidget,resources.getString(R.string.lbl_carbohydrate));
                remoteViews.setTextViewText(R.id.proteinsWidget,resources.getString(R.string.lbl_protein));
            }
            catch (Exception e1) { e1.printStackTrace();}
            // A failure above is only printed, and the views are still pushed with whatever text
            // was set before it. Tapping the refresh view restarts this service with all ids; the
            // update action keeps this pending intent separate from the alarm's, and
            // FLAG_UPDATE_CURRENT refreshes its extras.
            Intent updateIntent = new Intent(getApplicationContext(), HomePageWidgetService.class);
            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, allWidgetIds);
            PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 0,updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Register an onClickListener
            remoteViews.setOnClickPendingIntent(R.id.update_coc, pendingIntent);
            wm.updateAppWidget(widgetId, remoteViews);
        }
        // The service stops after one pass over all widgets, so each alarm or tap starts a fresh
        // run.
        stopSelf();
        super.onStart(intent, startId);
    }
}
