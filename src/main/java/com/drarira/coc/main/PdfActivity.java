/*
 * Hosts a PdfViewerFragment in R.id.container and hands it the intent's linkName extra under the
 * argument key pdfLink.
 */
package com.drarira.coc.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.drarira.coc.R;

import app.meal.ui.PdfViewerFragment;

/**
 * This class used to show the PDF given by the "linkName" extra in a viewer fragment
 */
public class PdfActivity extends AppCompatActivity  {

    Intent i;
    String tag = PdfActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        Log.e(tag, "=====onCreate=====");

        // On recreation the fragment manager restores the existing fragment, so adding one only on
        // a fresh start keeps a single viewer on screen.
        if (null == savedInstanceState) {

            i = getIntent();
            String link=i.getStringExtra("linkName");
            Bundle bundle = new Bundle();
            bundle.putString("pdfLink",link);
            Fragment fragment = new PdfViewerFragment();
            fragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The tag pdf_renderer_basic lets the fragment be looked up by tag later.
            transaction.add(R.id.container, fragment, "pdf_renderer_basic");
            transaction.commit();
        }

    }
}
