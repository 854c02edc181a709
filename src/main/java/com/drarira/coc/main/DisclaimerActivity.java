/*
 * Shows the disclaimer page in a WebView, using the Tamil asset when the stored language has
 * locale index 2 and the default asset otherwise; the return image and the back key both go to
 * MainActivity.
 */
package com.drarira.coc.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;

import app.data.CommonMethods;

public class DisclaimerActivity extends AppCompatActivity {

    Context baseContext;
    String tag=DisclaimerActivity.class.getSimpleName();

    @Override
    public void onBackPressed() {
        Log.i(tag, "onBackPressed method loading now..");
        super.onBackPressed();
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called ahead of setContentView, so any change it makes applies when the layout inflates.
        CommonMethods.setAppLocale(getApplicationContext());

        setContentView(R.layout.activity_disclaimer);

        baseContext = getBaseContext();
        String language = LocaleHelper.getLanguage(baseContext);

        String disclaimerFileLink;

        // Index 2 is the only case with its own page; all other indexes use the default disclaimer
        // asset.
        switch (CommonMethods.getLocaleIndex(language)) {
            case 2: // Tamil
                disclaimerFileLink = "file:///android_asset/html/disclaimer_tamil.html";
                break;
            default:
                disclaimerFileLink = "file:///android_asset/html/disclaimer.html";
        }

        WebView webView = findViewById(R.id.disclaimer_web);
        webView.loadUrl(disclaimerFileLink);

        ImageView rtnBtn = findViewById(R.id.go_to_main_disclaimer);
        rtnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(tag, "go_to_main_disclaimer method loading now..");
                // Finishing first removes this screen from the back stack before the main screen
                // opens.
                finish();
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });
    }
}
