/*
 * Decides which screen the app opens on. Stored data left from an older install is cleared, the
 * profile database is prepared, and the user table is created if missing. It then goes to
 * MainActivity when a user name is stored, otherwise to RegisterActivity.
 */
package com.drarira.coc.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.data.NutritionSchema;
import app.model.NutritionInfo;

import com.drarira.coc.R;
import com.drarira.coc.helpers.ProfileDatabaseHelper;
import com.drarira.coc.helpers.TamilPaleoDatabase;

public class FirstActivity extends AppCompatActivity
{
    private TamilPaleoDatabase dbHelper;
    private final String TAG = FirstActivity.this.getClass().getSimpleName();
    private final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        // A separate instance runs the upgrade check before the shared instance is fetched at the
        // next getInstance call.
        dbHelper = new TamilPaleoDatabase(this);
        dbHelper.deleteDatabaseIfUpgraded();
        new ProfileDatabaseHelper(this,null,0).resetIfUpgraded();
        Intent nextIntent = null;

        dbHelper = TamilPaleoDatabase.getInstance(context);
        dbHelper.prepareProfileDatabase();

        if (dbHelper.tableExists("tbl_user_master"))
        {
            NutritionInfo ni = dbHelper.getCurrentUser();

            // A null name means no registration has been saved yet.
            if (ni.getUserName() != null)
            {
                nextIntent = new Intent(context, MainActivity.class);
            } else
            {
                nextIntent = new Intent(context, RegisterActivity.class);
            }
        }
        else
        {
            Log.i("=ATTACH=1st=","=else=");
            dbHelper.execSql(TamilPaleoDatabase.createTableQuery("tbl_user_master", NutritionSchema.TABLE_USER_ATTRIBUTES));
            nextIntent = new Intent(context, RegisterActivity.class);
        }

        // This screen finishes before the next one starts, so back never returns to it.
        finish();
        startActivity(nextIntent);
    }
}
