/*
 * Widget provider that schedules a repeating alarm to start HomePageWidgetService with the ids of
 * every placed instance, and cancels that alarm when the last instance is removed.
 */
package com.drarira.coc.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class HomePagePidgetCountInfo extends AppWidgetProvider {

    private PendingIntent pendingUpdateIntent;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Ids are looked up for all instances of this provider rather than taken from
        // appWidgetIds, so each service run refreshes every widget.
        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, HomePagePidgetCountInfo.class));

        // Create intent that starts the widget update service
        Intent updateWidgetIntent = new Intent(context, HomePageWidgetService.class);
        updateWidgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, allWidgetIds);

        // Create a pending intent once and repeat it every 6 seconds
        if (pendingUpdateIntent == null)
            pendingUpdateIntent = PendingIntent.getService(context, 0, updateWidgetIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        // ELAPSED_REALTIME fires the first run right away, then every 6000 ms, without waking a
        // sleeping device.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), 6000L, pendingUpdateIntent);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_NO_CREATE returns null when no matching pending intent exists; extras are not part
        // of the match, so the one built in onUpdate is found without them.
        PendingIntent existing = PendingIntent.getService(context, 0,
                new Intent(context, HomePageWidgetService.class), PendingIntent.FLAG_NO_CREATE);
        if (existing != null) {
            alarmManager.cancel(existing);
            existing.cancel();
        }
        pendingUpdateIntent = null;
    }
}
