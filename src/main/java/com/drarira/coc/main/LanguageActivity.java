/*
 * Shows a radio group of languages and, when the confirm view is tapped, applies the chosen
 * locale, stores a language number through TamilPaleoDatabase and restarts into MainActivity. The
 * database helper is obtained in onCreate and closed in onDestroy, so the click handler depends on
 * it being open between those two calls.
 */
package com.drarira.coc.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarira.coc.R;
import com.drarira.coc.helpers.TamilPaleoDatabase;

/**
 * This class used to select the preferred language in the application
 *
 */

public class LanguageActivity extends AppCompatActivity {
    private TamilPaleoDatabase prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        prefs = TamilPaleoDatabase.getInstance(this);
        final RadioGroup rg = (RadioGroup) findViewById(R.id.select_language);
        final TextView ok = (TextView) findViewById(R.id.lang_btn);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedId = rg.getCheckedRadioButtonId();
                RadioButton radioButton = (RadioButton) findViewById(selectedId);
                String lang = radioButton.getText().toString();
                // Only the label text of the checked button decides the branch: any label other
                // than English, compared ignoring case, takes the Tamil path.
                if (lang.equalsIgnoreCase("English")) {
                    Log.v("language ", "english=" + getIntent());
                    com.drarira.coc.helpers.LocaleHelper.setLocale(LanguageActivity.this, "en");
                    // English is stored as language 2, and the other branch stores 1.
                    prefs.updateLanguage(2);
                    // Finishing before MainActivity starts keeps this screen off the back stack.
                    finish();
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                } else {
                    Log.v("language ", "tamil=" + getIntent());
                    com.drarira.coc.helpers.LocaleHelper.setLocale(LanguageActivity.this, "ta");
                    prefs.updateLanguage(1);
                    finish();
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        prefs.closeDatabase();
        super.onDestroy();
    }

}
