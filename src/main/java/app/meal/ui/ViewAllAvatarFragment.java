/*
 * Lists every avatar image found one folder below the app's avatar directory in a fixed
 * three-column grid, sorted by path. When the directory is missing or empty, no adapter is set, so
 * the grid's empty view, a localized no-record label, is shown instead. configureGridView sizes
 * the columns before the adapter is built, because the adapter receives the computed width.
 */
package app.meal.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.adapter.AvatarGridAdapter;
import app.data.CommonMethods;

import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ViewAllAvatarFragment extends Fragment {

    GridView gridView;
    Context activityContext, context;
    Resources resources;
    private int columnWidth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_all_avatar, container, false);
        context = getContext();
        activityContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = activityContext.getResources();
        TextView noTV = (TextView) view.findViewById(R.id.view_all_no_record);
        noTV.setText(resources.getString(R.string.lbl_no_record));
        gridView = (GridView) view.findViewById(R.id.allAvatars);
        gridView.setEmptyView(noTV);
        // This local ContextWrapper shadows the context field; configureGridView still uses the
        // field.
        ContextWrapper context = new ContextWrapper(getContext());
        File f = new File(context.getFilesDir() + File.separator + "avatar");
        if (f.exists() && f.list() !=null && f.list().length > 0) {
            Log.i("=location=", ""+f.toString());
            List<String> avatarsList = Arrays.asList(f.list());
            if (avatarsList.size() > 0) {
                List<File> inFiles = new ArrayList<File>();
                for (String fs : avatarsList) {
                    // listFiles returns null for plain files, so files lying directly in avatar
                    // are skipped.
                    File[] subFiles = new File(f.toString() + File.separator + fs).listFiles();
                    if (subFiles != null) {
                        inFiles.addAll(Arrays.asList(subFiles));
                    }
                }
                // File compares by path, so images are grouped by subfolder and then ordered by
                // file name.
                Collections.sort(inFiles);
               Log.i("=location=1=", ""+inFiles.size());
                configureGridView();
                AvatarGridAdapter imageAdapter = new AvatarGridAdapter(getActivity(), inFiles, columnWidth);
                gridView.setAdapter(imageAdapter);
                Log.i("Final", Arrays.toString(inFiles.toArray()));
            }
        }
        return view;
    }

    /**
     * Column width is screen width minus four 8dp gaps, divided by three; the gaps are the left
     * padding, two horizontal spacings and the right padding. At 1080 px and density 3, padding is
     * 24 px and each column is (1080 - 96) / 3 = 328 px, so 3 × 328 + 4 × 24 fills the width
     * exactly. NO_STRETCH keeps that width fixed.
     */
    private void configureGridView() {
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());

        columnWidth = (int) ((CommonMethods.getScreenWidth(context) - ((4) * padding)) / 3);
        gridView.setNumColumns(3);
        gridView.setColumnWidth(columnWidth);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setPadding((int) padding, (int) padding, (int) padding, (int) padding);
        gridView.setHorizontalSpacing((int) padding);
        gridView.setVerticalSpacing((int) padding);
    }
}
