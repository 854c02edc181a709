/*
 * Shows the about-us page in a WebView, picking a Tamil or a default HTML asset from the locale
 * index of the stored language; both the back key and the return image lead to MainActivity.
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

public class AboutUsActivity extends AppCompatActivity {

    Context baseContext;
    String tag=AboutUsActivity.class.getSimpleName();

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

        // Runs before setContentView, so whatever it changes is already in place when the layout
        // inflates.
        CommonMethods.setAppLocale(getApplicationContext());

        setContentView(R.layout.activity_about_us);

        baseContext = getBaseContext();
        String language = LocaleHelper.getLanguage(baseContext);

        String aboutUsFileLink;

        // Only locale index 2 selects the Tamil page; every other index, including one for a
        // language with no page of its own, falls through to the default asset.
        switch (CommonMethods.getLocaleIndex(language)) {
            case 2: // Tamil
                aboutUsFileLink = "file:///android_asset/html/about_us_tamil.html";
                break;
            default:
                aboutUsFileLink = "file:///android_asset/html/about_us.html";
        }

        WebView webView = findViewById(R.id.about_us_web);
        webView.loadUrl(aboutUsFileLink);

        ImageView rtnBtn = findViewById(R.id.go_to_main_about);
        rtnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(tag, "go_to_main_about method loading now..");
                // Finishing before starting MainActivity keeps this page off the back stack.
                finish();
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });
    }
}
