/*
 * Lets the user pick a month range and shows, in a three-column grid, the files stored in the
 * month subfolders (named yyyy_MM) of an avatar directory in the app's internal files storage.
 * onCreateView binds the views and fills the range fields with the current and next month. It then
 * lists the directory once, and only when a non-empty month folder exists does it wire the search
 * button and the two month-year pickers. A search turns the typed range into yyyy_MM folder names,
 * keeps those seen in that first listing that still hold entries, and hands their files to a new
 * grid adapter.
 */
package app.meal.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.adapter.AvatarGridAdapter;
import app.data.CommonMethods;

import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A fragment showing the saved avatars of a chosen month range.
 */
public class AvatarRangeFragment extends Fragment {

    private GridView avatarGrid;
    private Context context;
    private TextView noRecordView;
    private EditText fromEdit, toEdit;
    private ImageView searchButton;

    /**
     * Holds the context returned by LocaleHelper.setLocale for the saved language; resources is
     * read from it, so titles and error messages come from that context rather than the fragment's
     * own.
     */
    Context activity;
    Resources resources;
    /**
     * Root folder whose subfolders are months named yyyy_MM; it is listed in onCreateView and its
     * subfolders are rebuilt by name in loadAvatarsInRange.
     */
    private File avatarDir;
    private int columnWidth;

    /**
     * Reads context, so onCreateView assigns it first; it also sets columnWidth, which showAvatars
     * passes on, so it must run before any search. NO_STRETCH keeps cells at exactly columnWidth,
     * so the padding and spacing set below must match the gap used in the width formula.
     */
    private void setupGrid() {
        int columns = 3;
        float gridPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        float width = CommonMethods.getScreenWidth(context);
        // three columns with padding on both outer sides and between them
        columnWidth = (int) ((width - ((columns + 1) * gridPadding)) / columns);
        avatarGrid.setNumColumns(columns);
        avatarGrid.setColumnWidth(columnWidth);
        avatarGrid.setStretchMode(GridView.NO_STRETCH);
        int padding = (int) gridPadding;
        avatarGrid.setPadding(padding, padding, padding, padding);
        avatarGrid.setHorizontalSpacing(padding);
        avatarGrid.setVerticalSpacing(padding);
    }

    /**
     * Each call builds a new adapter that replaces the previous one; with an empty list the grid's
     * empty view, the no-record text, shows instead.
     */
    private void showAvatars(List<File> files) {
        AvatarGridAdapter avatarGridAdapter = new AvatarGridAdapter(getActivity(), files, columnWidth);
        avatarGrid.setAdapter(avatarGridAdapter); // send data to adapter via contructor
    }

    /**
     * Parses each MMMM-yyyy label to a Date, keyed in a map so labels parsing to the same Date
     * collapse into one. It then sorts the Dates ascending and returns the label of the first, the
     * earliest month: with labels for March and January of one year it returns the January one.
     * The list must not be empty, since keys.get(0) throws on an empty one; onCreateView checks
     * its size first.
     */
    private String findLatestMonth(List<String> firstAvatarDate){
        Map<Date, String> newDates = new LinkedHashMap<>();
        for(String dat : firstAvatarDate){
            Date parsedate = CommonMethods.parseDateWithFormat(dat, "MMMM-yyyy");
            newDates.put(parsedate, dat);
        }
        List<Date> keys = new ArrayList<>(newDates.keySet());
        Collections.sort(keys);
        String latestDtStr = newDates.get(keys.get(0));
        return latestDtStr;
    }

    /**
     * Returns one string per month, inclusive at both ends and ascending whichever argument is
     * later. Parsed MMM-yyyy text falls on the first of the month, so monthly steps stay aligned.
     * For Nov of year Y to Jan of year Y+1 with output yyyy_MM it gives Y_11, Y_12 and (Y+1)_01,
     * and equal inputs give one entry. A parse failure is printed and the empty list is returned.
     */
    private List<String> getMonthsBetween(String from, String to,
                                          String inputDateFormat, String outputDateFormat) {
        List<String> monthList = new ArrayList<>();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(inputDateFormat);
            Date fromDt = sdf.parse(from), toDt = sdf.parse(to);
            Calendar fromCal = Calendar.getInstance(), toCal = Calendar.getInstance();
            fromCal.setTime(fromDt.before(toDt) ? fromDt : toDt);
            toCal.setTime(toDt.after(fromDt) ? toDt : fromDt);
            toCal.add(Calendar.MONTH, 1); // add one extra month so the loop down will capture
                                          // the otherwise excluded toCal date too
            SimpleDateFormat formatter = new SimpleDateFormat(outputDateFormat);
            while (fromCal.before(toCal)) {
                monthList.add(formatter.format(fromCal.getTime()));
                fromCal.add(Calendar.MONTH, 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return monthList;
    }

    /**
     * The year wheel runs from the year of legalDate, an MMMM-yyyy label, up to the current year
     * and starts on the current year. The month wheel offers 1 to 12 and only starts on
     * legalDate's month. Any exception while building the dialog is printed and no dialog appears.
     */
    private void showMonthYearPicker(final EditText editText, final String legalDate) {
        try {
            final AlertDialog.Builder monthYearDialogBuilder = new AlertDialog.Builder(context);
            LayoutInflater inflater = getActivity().getLayoutInflater();
            final Calendar cldr = Calendar.getInstance();
            View dialogView = inflater.inflate(R.layout.month_year_picker, null);
            final NumberPicker monthPicker = (NumberPicker) dialogView.findViewById(R.id
                    .npMonthPicker);
            final NumberPicker yearPicker = (NumberPicker) dialogView.findViewById(R.id
                    .npYearPicker);
            Date date = CommonMethods.parseDateWithFormat(legalDate, "MMMM-yyyy");
            Log.v("==Date Str", legalDate);
            Log.v("==Date", ""+date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int minMonth = calendar.get(Calendar.MONTH);
            int minYear = calendar.get(Calendar.YEAR);
            monthPicker.setMinValue(1);
            monthPicker.setMaxValue(12);
            // Calendar.MONTH counts from 0, so one is added to match the 1 to 12 wheel.
            monthPicker.setValue(minMonth + 1);
            yearPicker.setMinValue(minYear);
            yearPicker.setMaxValue(cldr.get(Calendar.YEAR));
            yearPicker.setValue(cldr.get(Calendar.YEAR));
            monthYearDialogBuilder.setView(dialogView)
                    .setPositiveButton(R.string.lbl_ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The month is not zero-padded, so year Y with month 3 gives "Y-3",
                            // which is then read with the yyyy-MM pattern and written back as
                            // MMM-yyyy text.
                            String dateStr = yearPicker.getValue() + "-" + (monthPicker.getValue());
                            Log.v("==Month Yr Selected", dateStr);
                            editText.setText(CommonMethods.reformatDate(dateStr, "yyyy-MM", "MMM-yyyy"));
                        }
                    })
                    .setNegativeButton(R.string.lbl_cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            monthYearDialogBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty field gets the select-date message as its error and nothing loads. Otherwise each
     * month of the range becomes a yyyy_MM folder name. A folder adds its files only if it was in
     * monthList, the listing taken in onCreateView, and still has entries. Files are gathered
     * month by month in ascending order, and the grid is refreshed even when none are found.
     */
    private void loadAvatarsInRange(File avatarDir, List<String> monthList) {
        List<File> allAvatars = new ArrayList<>();
        fromEdit.setError(null);
        toEdit.setError(null);
        String fromDate = fromEdit.getText().toString();
        String toDate = toEdit.getText().toString();
        String pref = resources.getString(R.string.lbl_select_date_title);
        String inDateFmt = "MMM-yyyy", dbDateFmt = "yyyy_MM";
        if(fromDate == null || fromDate.trim().equals("")) {
            fromEdit.setError(pref);
        } else if(toDate == null || toDate.trim().equals("")) {
            toEdit.setError(pref);
        } else {
            Log.i("Avatar Range", fromDate + "====" + toDate);
            List<String> badgeDates = getMonthsBetween(fromDate, toDate, inDateFmt, dbDateFmt);
            for(String subFolder : badgeDates) {
                File folder = new File(avatarDir.toString() + File.separator + subFolder);
                if(monthList.contains(subFolder) && folder.exists() && folder.list() != null &&
                        folder.list().length > 0) {
                    // listFiles returns every entry of the folder, subfolders included, in no
                    // guaranteed order.
                    List<File> monthly = Arrays.asList(folder.listFiles());
                    allAvatars.addAll(monthly);
                }
            }
            showAvatars(allAvatars);
        }
    }

    public AvatarRangeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_avatar_range, container, false);
        noRecordView = view.findViewById(R.id.select_range_no_record);
        avatarGrid = view.findViewById(R.id.selectRangeAvatars);
        fromEdit = view.findViewById(R.id.avaterEtMonthRangeFrom);
        toEdit = view.findViewById(R.id.avaterEtMonthRangeTo);
        searchButton = view.findViewById(R.id.avaterStatisticsRangBtn);
        String currentMonth = CommonMethods.getCurrentMonth();
        fromEdit.setText(currentMonth);
        String nextMonth = CommonMethods.getNextMonth();
        toEdit.setText(nextMonth);
        context = getContext();
        String locale = LocaleHelper.getLanguage(getContext());
        activity = LocaleHelper.setLocale(getContext(), locale);
        resources = activity.getResources();
        setupGrid();
        TextView title = view.findViewById(R.id.tvAvatarStatisticsMonthRangeTitle);
        title.setText(resources.getString(R.string.lbl_select_range_title));
        noRecordView.setText(resources.getString(R.string.lbl_no_record));
        avatarGrid.setEmptyView(noRecordView);
        ContextWrapper cw = new ContextWrapper(context);
        avatarDir = new File(cw.getFilesDir() + File.separator + "avatar");
        // File.list returns null when the path is not a readable directory, so that is checked
        // before use. monthList keeps every folder name, even empty ones, while avaterDirList gets
        // only non-empty folders as MMMM-yyyy labels.
        if(avatarDir.exists() && avatarDir.list() != null && avatarDir.list().length > 0) {
            final List<String> monthList = Arrays.asList(avatarDir.list());
            List<String> avaterDirList = new ArrayList<>();
            for(String subFolder : monthList) {
                File folder = new File(avatarDir.toString() + File.separator + subFolder);
                if(folder.exists() && folder.list() != null && folder.list().length > 0) {
                    avaterDirList.add(CommonMethods.reformatDate(subFolder, "yyyy_MM", "MMMM-yyyy"));
                }
            }
            // With no non-empty folder the label stays empty, no listener is attached, and taps on
            // the fields and the search button do nothing.
            String latestMonthDate = "";
            if(avaterDirList.size() > 0) {
                latestMonthDate = findLatestMonth(avaterDirList);
            }
            if(latestMonthDate != null && !latestMonthDate.equals("")) {
                searchButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadAvatarsInRange(avatarDir, monthList);
                    }
                });
                // Copied to a final local so the anonymous listeners can capture it; both pickers
                // use this earliest month as their lower year bound.
                final String finalLatestMonthDate = latestMonthDate;
                fromEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMonthYearPicker(fromEdit, finalLatestMonthDate);
                    }
                });
                toEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMonthYearPicker(toEdit, finalLatestMonthDate);
                    }
                });
            }
        }
        return view;
    }

}
