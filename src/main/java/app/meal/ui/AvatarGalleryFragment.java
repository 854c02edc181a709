/*
 * Shows a three-column grid of avatar photos, each paired with the user's recorded weight for the
 * photo's date, plus four buttons that leave for other screens. onCreateView collects image files
 * from the subfolders of the app's avatar folder, maps them by name into avatarPaths and sorts the
 * keys into dateKeys. LoadEntriesTask then runs loadEntries on a pool thread to build one
 * DailyWeightEntry per key from the database, and on completion binds the list to the
 * RecyclerView. Tapping a cell opens ImageSliderFragment on the same list at that position, and a
 * shared ProgressDialog covers the load.
 */
package app.meal.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GalleryAdapter;
import app.data.CommonMethods;
import app.model.DailyProgress;
import app.model.DailyWeightEntry;
import app.model.NutritionInfo;

import com.drarira.coc.R;
import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.main.MainActivity;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

public class AvatarGalleryFragment extends Fragment {

    private RecyclerView recyclerView;
    private File avatarDir;
    Context context, activityContext;
    private String logTag = AvatarGalleryFragment.class.getSimpleName();

    public GalleryAdapter gridAdapter;
    TamilPaleoDatabase dbHelper;
    /**
     * Built by loadEntries off the main thread, then handed to GalleryAdapter and, serialized, to
     * the slider; cleared at the start of each load so entries are not duplicated.
     */
    private ArrayList<DailyWeightEntry> entries;
    /**
     * Square cell edge in pixels: screen width minus four 8dp gaps, split three ways.
     */
    private int imageSize;
    Resources resources;
    /**
     * Keys are expected in yyyy-MM-dd form, since loadEntries parses them that way; values are the
     * image paths stored on each entry.
     */
    Map<String, String> avatarPaths;
    /**
     * Sorted keys of avatarPaths; for yyyy-MM-dd strings lexicographic order is chronological, so
     * the grid runs from oldest to newest.
     */
    private List<String> dateKeys;

    /**
     * Runs on the background thread of LoadEntriesTask and touches no views. For each date key it
     * takes the weight from the last tbl_daily_progress row whose date starts with the key. When a
     * date has no rows, the weight and unit from the previous key carry over, and for the first
     * key they start from the current user's profile.
     */
    private void loadEntries() {
        Log.v(logTag, "createlist method is called");
        if (entries != null)
            entries.clear();
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        // With a 720 px wide screen at density 2, padding is 16 px and the edge is (720 - 64) / 3
        // = 218 after truncation.
        imageSize = (int) ((CommonMethods.getScreenWidth(context) - ((4) * padding)) / 3);

        NutritionInfo nutritionInfo = dbHelper.getCurrentUser();
        String weight = nutritionInfo.getWeight();
        String weightUnit = nutritionInfo.getWeightUnit();
        if (dateKeys.size() > 0) {
            for (int i = 0 ; i < dateKeys.size(); i++) {
                String dt = String.valueOf(dateKeys.get(i));
                Log.i("avatarDates", "==" + dt);
                // single quotes are doubled so the key stays inside the SQL literal
                String sql = "select * from tbl_daily_progress where date like " + "'" + dt.replace("'", "''")
                        + "%'";
                List<DailyProgress> list = dbHelper.queryDailyProgressList(sql);
                if (list.size() > 0) {
                    // Each row overwrites the values, so the last row returned wins.
                    for (DailyProgress progress : list) {
                        weight = progress.getWeight();
                        weightUnit = progress.getWeightUnit();
                    }
                }

                // The value is converted using the unit read above, and the entry is always
                // labelled kg, with trailing zeros trimmed from the number's text.
                double acctualweight = CommonMethods.parseDoubleSafe(weight);
                double weightKg = CommonMethods.lbsToKg(acctualweight, weightUnit);
                try {
                    DailyWeightEntry entry = new DailyWeightEntry();
                    // Keys are reparsed from yyyy-MM-dd and stored as dd-MMM-yyyy, the pattern
                    // ImageSliderFragment parses back. Any exception here, such as an unparseable
                    // key, is caught so only that key is skipped and the loop goes on.
                    Date mDate = new SimpleDateFormat("yyyy-MM-dd").parse(dt);
                    entry.setDate(new SimpleDateFormat("dd-MMM-yyyy").format(mDate));
                    entry.setWeight(CommonMethods.stripTrailingZeros(String.valueOf(weightKg)));
                    entry.setWeightUnit("kg");
                    entry.setImagePath(avatarPaths.get(dateKeys.get(i)).toString());
                    entries.add(entry);
                    Log.v("imagelistsize1", String.valueOf(entries.size()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows the progress dialog, builds entries off the main thread, then wires up the grid. It is
     * started on THREAD_POOL_EXECUTOR, so it runs alongside other AsyncTasks instead of queuing on
     * the serial default.
     */
    class LoadEntriesTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            loadEntries();
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            // The fragment may have been detached while loading; without an activity the grid is
            // not built, but the dialog is still dismissed below.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gridAdapter = new GalleryAdapter(entries, imageSize, getContext());
                        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 3);
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(gridAdapter);
                        // GalleryTouchListener turns touches into clicks. A tap passes the whole
                        // entries list and the tapped index so the slider opens on that photo; a
                        // long press does nothing.
                        recyclerView.addOnItemTouchListener(new GalleryAdapter.GalleryTouchListener(context, recyclerView, new GalleryAdapter.GalleryItemListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Bundle dateb = new Bundle();
                                dateb.putSerializable("images", entries);
                                dateb.putInt("position", position);
                                FragmentTransaction ft = getFragmentManager().beginTransaction();
                                ImageSliderFragment newFragment = ImageSliderFragment.newInstance();
                                newFragment.setArguments(dateb);
                                newFragment.show(ft, "slideshow");
                            }

                            @Override
                            public void onItemLongClick(View view, int position) {

                            }
                        }));
                    }
                });
            }
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.v("activitynames", AvatarGalleryFragment.this.getContext().toString());
            // Relies on progressDialog and resources being set in onCreateView before the task is
            // executed; setCancelable(false) keeps a back press from closing it mid-load.
            progressDialog.setMessage(resources.getString(R.string.lbl_loading));
            progressDialog.show();
            progressDialog.setCancelable(false);
        }
    }

    /**
     * Created in onCreateView before the task starts, and dismissed by the task or by onPause,
     * whichever comes first.
     */
    ProgressDialog progressDialog;

    /**
     * Order matters: context, localized resources, the database and progressDialog are all set
     * before LoadEntriesTask is executed, since the task reads them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        context = getContext();
        // activityContext wraps the context with the stored language, so labels come from its
        // Resources while the database and layout sizing use the plain context.
        activityContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = activityContext.getResources();
        dbHelper = TamilPaleoDatabase.getInstance(context);
        TextView textView = view.findViewById(R.id.add_avatar);
        textView.setText(resources.getString(R.string.add_avatar));
        TextView wtTextView = view.findViewById(R.id.avatar_weight);
        wtTextView.setText(resources.getString(R.string.lbl_weight));
        TextView diaryTextView = view.findViewById(R.id.avatar_diary);
        diaryTextView.setText(resources.getString(R.string.navigation_diary_events));
        TextView nutritionTextView = view.findViewById(R.id.avatar_nutrition);
        nutritionTextView.setText(resources.getString(R.string.nutrition));

        avatarDir = CommonMethods.getFilesDirectory(context);
        // The expected layout is avatar/<subfolder>/<image>. Only files one level down are
        // collected; plain files directly inside avatar are skipped because list returns null for
        // them.
        File f = new File(avatarDir.toString() + File.separator + "avatar");
        // If the avatar folder is missing or empty, inFiles stays an empty list rather than null.
        List<File> inFiles = new ArrayList<File>();
        if (f.exists() && f.list() != null && f.list().length > 0) {
            inFiles = new ArrayList<File>();
            List<String> avatarsdir = Arrays.asList(f.list());
            for (String ad : avatarsdir) {
                File af = new File(f.toString() + File.separator + ad);
                if (af.exists() && af.list() != null && af.list().length > 0) {
                    inFiles.addAll(Arrays.asList(af.listFiles()));
                }
            }
        }
        avatarPaths = CommonMethods.mapFilesByName(inFiles);
        progressDialog = new ProgressDialog(getContext());
        dateKeys = new ArrayList<>(avatarPaths.keySet());
        Collections.sort(dateKeys);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        entries = new ArrayList<>();
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        imageSize = (int) ((CommonMethods.getScreenWidth(context) - ((4) * padding)) / 3);
        Log.v("imagelistsize", String.valueOf(entries.size()));
        new LoadEntriesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Captured once when the view is created and used as the date for the weight dialog.
        String today = CommonMethods.getCurrentDateFormatted("yyyy-MM-dd");
        LinearLayout weight = (LinearLayout) view.findViewById(R.id.gallery_update_weight);
        LinearLayout diary = (LinearLayout) view.findViewById(R.id.gallery_diary);
        LinearLayout nutrition = (LinearLayout) view.findViewById(R.id.gallery_nutrition);
        LinearLayout updateAvatar = (LinearLayout) view.findViewById(R.id.gallery_update_avatar);

        weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonMethods.showUpdateWeightDialog(context, dbHelper, today, false, false, 0, activityContext);
            }
        });

        diary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts days from the profile's created date: each day step still before now is
                // added, so a profile created two days ago yields 3 (two past days and today). If
                // the date fails to parse, the count is 0.
                NutritionInfo nutritionInfo = dbHelper.getCurrentUser();
                List<Date> dates = new ArrayList<Date>();
                try {
                    Date startdate = new SimpleDateFormat("yyyy-MM-dd").parse(nutritionInfo.getCreatedDate());
                    Calendar cal = new GregorianCalendar();
                    cal.setTime(startdate);
                    while (cal.getTime().before(new Date())) {
                        dates.add(cal.getTime());
                        cal.add(Calendar.DATE, 1);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Intent i = new Intent(context, MainActivity.class);
                i.putExtra("diaryPosition", String.valueOf(dates.size()));
                i.putExtra("activityId", 47);
                ((Activity) context).finish();
                getContext().startActivity(i);
            }
        });

        nutrition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, MainActivity.class);
                // Same finish-and-restart as the diary button, with only an activityId extra.
                i.putExtra("activityId", 55);
                ((Activity) context).finish();
                getContext().startActivity(i);
            }
        });

        updateAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, MainActivity.class);
                i.putExtra("activityId", 72);
                ((Activity) context).finish();
                getContext().startActivity(i);
            }
        });

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.v("onPauseGalleryFragment", "onPause Gallery Fragment is called");
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

}
