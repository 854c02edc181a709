/*
 * Shows saved avatar images grouped by month. Month folders named yyyy_MM inside an "avatar"
 * folder in the app's internal files directory become spinner labels in MMMM-yyyy form, and the
 * images of the chosen month fill a three-column grid. onCreateView builds the month list from
 * non-empty folders and hands it to setupMonthSpinner, then loads the spinner's first entry into
 * the grid; later selections reload the grid through the spinner listener. Labels are converted
 * back to folder names with CommonMethods.reformatDate, so a label only finds its folder if that
 * round trip yields the original name.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;

import app.adapter.AvatarGridAdapter;
import app.data.CommonMethods;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class AvatarMonthFragment extends Fragment {

    private Context context;
    private Spinner monthSpinner;
    private GridView avatarGrid;
    private File avatarDir;
    private TextView noRecordText;
    /**
     * Pixel width of one grid column, computed by configureGrid and passed to each
     * AvatarGridAdapter; it keeps its default of 0 until configureGrid runs.
     */
    private int columnWidth;
    Resources resources;
    Context localizedContext;

    private void configureGrid() {
        float w = CommonMethods.getScreenWidth(context);
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        // Four 8dp gaps are subtracted before dividing by three: the left and right padding plus
        // the two spacings between three columns. For example a 1080px screen at density 2.75
        // gives 22px gaps and (1080 - 88) / 3 = 330px per column.
        columnWidth = (int)((w - padding*4) / 3);

        avatarGrid.setNumColumns(3);
        avatarGrid.setColumnWidth(columnWidth);
        // NO_STRETCH keeps columns at exactly columnWidth, so the size computed above and the size
        // given to the adapter match the layout.
        avatarGrid.setStretchMode(GridView.NO_STRETCH);
        avatarGrid.setPadding((int)padding, (int)padding, (int)padding, (int)padding);
        avatarGrid.setHorizontalSpacing((int)padding);
        avatarGrid.setVerticalSpacing((int)padding);
    }

    private void setupMonthSpinner(List<String> months) {
        // The HashSet removes duplicate month labels; the list is then sorted chronologically.
        List<String> uniqueSet = new ArrayList<>(new HashSet<>(months));
        // Comparing the yyyy_MM forms orders by time because the zero-padded month sorts
        // lexically: within one year January becomes yyyy_01 and comes before April as yyyy_04,
        // although the label April sorts first alphabetically.
        Collections.sort(uniqueSet, (a, b) -> CommonMethods.reformatDate(a, "MMMM-yyyy", "yyyy_MM")
                .compareTo(CommonMethods.reformatDate(b, "MMMM-yyyy", "yyyy_MM")));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.spinner_gender_item, uniqueSet);
        adapter.setDropDownViewResource(R.layout.spinner_gender_dropdown_item);
        monthSpinner.setAdapter(adapter);
        monthSpinner.setSelection(0);
        monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes uniqueSet, the same sorted list the adapter displays, so the
                // chosen label maps back to its folder name.
                String selectedMonth = CommonMethods.reformatDate(uniqueSet.get(position), "MMMM-yyyy", "yyyy_MM");
                File selectedMonthDir = new File(avatarDir.toString() + File.separator + selectedMonth);
                Log.v("==SelectedMonthDir", selectedMonthDir.toString());
                List<File> imageFiles = null;
                // File.list() returns null when the path is not a readable directory; in that
                // case, or for an empty folder, imageFiles stays null and is passed to the adapter
                // as such.
                if (selectedMonthDir.exists() && selectedMonthDir.list() != null && selectedMonthDir.list().length > 0) {
                    imageFiles = Arrays.asList(selectedMonthDir.listFiles());
                    // File ordering compares path names, so images appear in file-name order.
                    Collections.sort(imageFiles);
                }
                avatarGrid.setAdapter(new AvatarGridAdapter(getActivity(), imageFiles, columnWidth));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_avatar_select_month, container, false);
        context = getContext();
        localizedContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = localizedContext.getResources();
        noRecordText = (TextView) view.findViewById(R.id.select_month_no_record);
        monthSpinner = (Spinner) view.findViewById(R.id.spinnerSelectMonthYear);
        avatarGrid = (GridView) view.findViewById(R.id.selectMonthAvatars);
        noRecordText.setText(localizedContext.getResources().getString(R.string.lbl_no_record));
        // The grid shows this text whenever its adapter is missing or reports no items, which
        // covers the case where no month folders exist and no adapter is ever set.
        avatarGrid.setEmptyView(noRecordText);
        TextView tvAvatarStatisticsSelectedMonthTitle=(TextView) view.findViewById(R.id.tvAvatarStatisticsSelectedMonthTitle);
        tvAvatarStatisticsSelectedMonthTitle.setText(resources.getString(R.string.lbl_select_month_title));
        ContextWrapper cw = new ContextWrapper(context);
        avatarDir = new File(cw.getFilesDir() + File.separator + "avatar");
        if (avatarDir.exists() && avatarDir.list() != null && avatarDir.list().length > 0) {
            List<String> imageSubDirs = Arrays.asList(avatarDir.list());
            if (imageSubDirs.size() > 0) {
                List<File> imageFiles = new ArrayList<>();
                List<String> monthsList = new ArrayList<>();
                for (String s : imageSubDirs) {
                    File subDir = new File(avatarDir.toString() + File.separator + s);
                    // Only folders that contain something become months, so empty month folders
                    // never appear in the spinner.
                    if (subDir.exists() && subDir.list() != null && subDir.list().length > 0) {
                        monthsList.add(CommonMethods.reformatDate(s, "yyyy_MM", "MMMM-yyyy"));
                    }
                }

                if (monthsList.size() > 0) {
                    setupMonthSpinner(monthsList);
                    // After setSelection(0) the selected item is the first, oldest month of the
                    // ascending sort; it is converted back to its folder name to load the initial
                    // grid.
                    String selectedMonth = CommonMethods.reformatDate((String) monthSpinner.getSelectedItem(), "MMMM-yyyy", "yyyy_MM");

                    File selectedMonthDir = new File(avatarDir.toString() + File.separator + selectedMonth);
                    Log.v("==Selected month", selectedMonthDir.toString());

                    if (selectedMonthDir.exists() && selectedMonthDir.list() != null && selectedMonthDir.list().length > 0) {
                        Log.i("Selected month Final", Arrays.toString(selectedMonthDir.list()));

                        imageFiles.addAll(Arrays.asList(selectedMonthDir.listFiles()));

                        //Sort images list
                        Collections.sort(imageFiles);
                        // The grid is sized only on this path, before the first adapter is
                        // created.
                        configureGrid();
                        avatarGrid.setAdapter(new AvatarGridAdapter(getActivity(), imageFiles, columnWidth));
                    }

                }
            }
        }

        Log.i("AvatarSelect", "End");
        return view;
    }

}
