/*
 * Builds a one-day diary page from the arguments that newInstance stores: the date header, the
 * weight and activity from tbl_daily_progress, a faded avatar photo for that date and the foods
 * logged in that day's meals. Meals come from tbl_meal_master, and then one detail query per meal
 * joins tbl_meal_details with the food names in the current app language. The share button
 * captures the screen_short_final view to a PNG and opens a chooser; the other two buttons open
 * the weight dialog or relaunch MainActivity. The fragment must be created through newInstance,
 * because onCreateView reads its arguments without null checks.
 */
package app.meal.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.adapter.DiaryListAdapter;
import app.data.CommonMethods;
import app.data.NutritionSchema;
import app.model.DailyProgress;
import app.model.MealDetail;
import app.model.MealMaster;

import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.main.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DiaryViewFragment extends Fragment {
    /**
     * Set in onCreateView and used later by the update-weight click listener, so a click handled
     * before onCreateView would see it unset.
     */
    private TamilPaleoDatabase dbHelper;
    /**
     * appContext is the fragment's plain context; themedContext comes from LocaleHelper for the
     * saved app language and is used for every label, the list adapter and the weight dialog.
     */
    Context appContext, themedContext;
    Resources resources;
    DiaryListAdapter mAdapter = null;
    /**
     * The yyyy_MM folder name derived from the selected yyyy-MM-dd date, so one avatar folder
     * holds a whole month.
     */
    String avatarMonth;


    /**
     * Writes the bitmap to screenshot.png in getDiaryDirectory, replacing the previous capture
     * each time. Errors are only printed, and the File is returned whether or not the write
     * succeeded. PNG is lossless, so the quality value 100 has no effect.
     */
    private File saveScreenshot(Bitmap cache) {
        // getDiaryDirectory creates only the last folder level; mkdirs here also creates any
        // missing parent folders.
        File dirs = new File(getDiaryDirectory(getContext()).toString());
        if (!dirs.exists())
            dirs.mkdirs();

        String path = dirs.toString();

        File file = new File(path, "screenshot.png"); // the File to save to

        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
            cache.compress(Bitmap.CompressFormat.PNG, 100, fOut); // saving the Bitmap to a file as a PNG
            fOut.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally, so the stream is closed even when compress or flush throws.
            if (fOut != null) {
                CommonMethods.closeQuietly(fOut);
            }
        }

        return file;

    }

    private void shareFile(File file) {
        Log.i("-share-file-", "===" + file.toString());
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        Uri imageUri = Build.VERSION.SDK_INT >= 23
                ? FileProvider.getUriForFile(getContext(), getContext().getApplicationContext().getPackageName() + ".provider", file)
                : Uri.fromFile(file);
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        startActivity(Intent.createChooser(intent, "Share Screenshot"));
    }

    /**
     * Returns the Demo folder inside the app's external Pictures directory. A failed mkdir is not
     * reported, and the File is returned either way.
     */
    public static File getDiaryDirectory(Context context) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Demo");
        if (!file.exists()) {
            if (file.mkdir()) {
                Log.e("Create Directory", "Main Directory Created : " + file);
            }
        }
        return file;
    }

    /**
     * Stores the date three times: get_db_date and YYYYMMDD both in yyyy-MM-dd form (get_db_date
     * for the SQL prefix match, YYYYMMDD for the avatar file name and the weight dialog), and
     * GET_MONTH_DATE as "MMMM dd, yyyy" for the header. pos is passed on only to the weight
     * dialog.
     */
    public static DiaryViewFragment newInstance(Date mDate, int pos) {

        DiaryViewFragment f = new DiaryViewFragment();
        Bundle args = new Bundle();
        args.putString("get_db_date", String.valueOf(CommonMethods.formatDate(mDate, "yyyy-MM-dd")));
        args.putString("GET_MONTH_DATE", String.valueOf(CommonMethods.formatDate(mDate, "MMMM dd, yyyy")));
        args.putString("YYYYMMDD", String.valueOf(CommonMethods.formatDate(mDate, "yyyy-MM-dd")));
        args.putInt("diaryPosition", pos);
        f.setArguments(args);

        return f;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int i;
        final String strDateToday;
        View rootView = inflater.inflate(com.drarira.coc.R.layout.diary_view_fragment, container, false);
        appContext = getContext();

        // Labels are read from themedContext's resources, so they follow the language chosen in
        // the app rather than the device locale.
        themedContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = themedContext.getResources();

        dbHelper = TamilPaleoDatabase.getInstance(getContext());

        TextView share_text = rootView.findViewById(com.drarira.coc.R.id.diary_share_txt);
        share_text.setText(resources.getString(com.drarira.coc.R.string.lbl_share));
        TextView update_photo_text = rootView.findViewById(com.drarira.coc.R.id.diary_update_avatar_txt);
        update_photo_text.setText(resources.getString(com.drarira.coc.R.string.add_avatar));
        TextView update_weight_text = rootView.findViewById(com.drarira.coc.R.id.diary_update_weight_txt);
        update_weight_text.setText(resources.getString(com.drarira.coc.R.string.update_weight));

        final TextView date_val_label = (TextView) rootView.findViewById(com.drarira.coc.R.id.date_val_label);
        final TextView weight_val_label = (TextView) rootView.findViewById(com.drarira.coc.R.id.weight_val_label);
        final TextView activitys_label = (TextView) rootView.findViewById(com.drarira.coc.R.id.activitys_label);
        final TextView diary_weight_lab = (TextView) rootView.findViewById(com.drarira.coc.R.id.diary_weight_lab);

        final LinearLayout diary_photo_bg = (LinearLayout) rootView.findViewById(com.drarira.coc.R.id.diary_photo_bg);
        final LinearLayout diary_update_avatar = (LinearLayout) rootView.findViewById(com.drarira.coc.R.id.diary_update_avatar);

        ((TextView) rootView.findViewById(com.drarira.coc.R.id.diary_events)).setText(resources.getString(com.drarira.coc.R.string.food_log_lbl));
        ((TextView) rootView.findViewById(com.drarira.coc.R.id.food_log)).setText(resources.getString(com.drarira.coc.R.string.food_log_lbl));
        ((TextView) rootView.findViewById(com.drarira.coc.R.id.diary_activities)).setText(resources.getString(com.drarira.coc.R.string.activities_lbl));

        // Casts the context to Activity, so the fragment must be hosted directly by an Activity.
        // finish is called before startActivity; MainActivity receives activityId 72 in its
        // extras.
        diary_update_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MainActivity.class);
                intent.putExtra("activityId", 72);
                ((Activity) getContext()).finish();
                getContext().startActivity(intent);
            }
        });

        ContextWrapper cw = new ContextWrapper(getContext());
        // Avatars are stored as filesDir/avatar/<yyyy_MM>/<yyyy-MM-dd>.png. The outer checks only
        // require a non-empty avatar folder; the file for this exact date is checked separately
        // below.
        File file = new File(cw.getFilesDir() + File.separator + "avatar");
        strDateToday = getArguments().getString("YYYYMMDD");
        if (file.exists()) {
            if (file.list() != null) {
                if (file.list().length > 0) {
                    Log.i("Selected-strDateToday", strDateToday);
                    // A yyyy-MM-dd string becomes yyyy_MM here, which selects the month folder.
                    avatarMonth = CommonMethods.reformatDate(strDateToday, "yyyy-MM-dd", "yyyy_MM");
                    ContextWrapper cws = new ContextWrapper(getContext());
                    File directory = cws.getFilesDir();
                    File rootFile = new File(directory.toString() + File.separator + "avatar");
                    File dirs = new File(rootFile.toString() + File.separator + avatarMonth);

                    String avatarImageFilePath = dirs.toString() + File.separator + strDateToday + ".png";

                    File filePath = new File(avatarImageFilePath);
                    if (filePath.exists()) {
                        Log.i("avatarImageFilePath = ", avatarImageFilePath);
                        // try-with-resources closes the stream even when decoding or setting the
                        // background throws; any failure is only printed and leaves the layout's
                        // own background.
                        try (FileInputStream avatarStream = new FileInputStream(avatarImageFilePath)) {
                            Bitmap bitmap = BitmapFactory.decodeStream(avatarStream);
                            BitmapDrawable drawable = new BitmapDrawable(bitmap);
                            diary_photo_bg.setBackgroundDrawable(drawable);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.i("avatarImageFilePath = ", "NOT FOUNT");
                    }
                }
            }
        }
        // An alpha of 20 out of 255 makes the photo, or the layout's default background when there
        // is no photo, show only faintly behind the text.
        diary_photo_bg.getBackground().setAlpha(20);

        // LIKE 'yyyy-MM-dd%' matches any stored date that starts with that day, including values
        // that also carry a time. LIMIT 1 keeps only the first matching row.
        String selectsql = "select * from tbl_daily_progress where date like '" + getArguments().getString("get_db_date") + "%' limit 1";
        Log.i("-query-", selectsql);
        // Both values default to empty strings, so the labels stay blank when the day has no
        // progress row.
        String activity_name = "", weight = "";
        List<DailyProgress> dailyProgresses = dbHelper.queryDailyProgressList(selectsql);
        if (dailyProgresses.size() > 0) {
            DailyProgress dailyResult = dailyProgresses.get(0);
            // The weight label is the value with its trailing zeros removed, then a space, then
            // the stored unit.
            weight = CommonMethods.stripTrailingZeros(dailyResult.getWeight()) + " " + dailyResult.getWeightUnit();
            activity_name = dailyResult.getActivity();
        }

        diary_weight_lab.setText(resources.getString(com.drarira.coc.R.string.lbl_weight));
        date_val_label.setText(getArguments().getString("GET_MONTH_DATE"));
        weight_val_label.setText(weight);
        // The three tab characters indent the activity name inside its label.
        activitys_label.setText("\t\t\t" + activity_name);


        // Meals logged on the selected day
        String getMealListQuery = "select * from tbl_meal_master where " + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + " like '" + getArguments().getString("get_db_date") + "%'";
        Log.v("==To Get Total", getMealListQuery);
        List<MealMaster> msterList = dbHelper.queryMeals(getMealListQuery);
        List<MealDetail> sumTotalList = new ArrayList<>();
        ListView listview = (ListView) rootView.findViewById(com.drarira.coc.R.id.food_name_list);
        List<MealDetail> finalFoodItem = new ArrayList<>();
        if (msterList != null && !msterList.isEmpty()) {
            // The inner join keeps only food items that have a name row for the current language
            // index. The query ends with "column = ", so each meal id is appended in quotes inside
            // the loop.
            String query1 = "select tbl_meal_details.*,tbl_food_language_names_entry.food_name as food_name_language from tbl_meal_details inner join tbl_food_language_names_entry on tbl_food_language_names_entry.food_id=tbl_meal_details.food_id where  tbl_food_language_names_entry.language_id=" + CommonMethods.getLocaleIndex(LocaleHelper.getLanguage(getContext())) + " and " + NutritionSchema.TABLE_MEAL_DETAILS_ATTRIBUTES[1] + " = ";
            // Runs one detail query per meal and appends the rows in meal order, so foods from
            // every meal of the day end up in one list.
            for (i = 0; i < msterList.size(); i++) {
                String query2 = query1 + "'" + msterList.get(i).getMealId() + "'";
                Log.v("==Query", query2);
                sumTotalList.addAll(dbHelper.queryFullFoods(query2));
            }
            if (sumTotalList.size() > 0) {
                // Food id and name, quantity and the lowercased serving type name are kept. The
                // serving type lookup must not return null, because toLowerCase is called on it.
                for (MealDetail mdls : sumTotalList) {
                    String quantity = mdls.getQuantity();
                    String servingTypeName = dbHelper.getServingTypeName(mdls.getServingType());
                    servingTypeName = servingTypeName.toLowerCase();
                    MealDetail mealDetail = new MealDetail();
                    mealDetail.setFoodId(mdls.getFoodId());
                    mealDetail.setFoodName(mdls.getFoodName());
                    mealDetail.setServingType(servingTypeName);
                    mealDetail.setQuantity(quantity);
                    finalFoodItem.add(mealDetail);
                }
                // The adapter is set only when at least one food was found; otherwise the ListView
                // keeps no adapter and shows nothing.
                mAdapter = new DiaryListAdapter(appContext, finalFoodItem, themedContext);
                listview.setAdapter(mAdapter);
            }
        }


        LinearLayout diary_share = (LinearLayout) rootView.findViewById(com.drarira.coc.R.id.diary_share);
        diary_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the screen_short_final subtree is captured, not the whole fragment.
                View v1 = rootView.findViewById(com.drarira.coc.R.id.screen_short_final);
                // The drawing cache is turned on only for this capture and turned off right after
                // the bitmap has been created.
                v1.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
                v1.setDrawingCacheEnabled(false);

                // Each share overwrites the same screenshot.png and then sends that file.
                File mPath = saveScreenshot(bitmap);
                shareFile(mPath);
            }
        });
        Log.i("strDateToday", strDateToday);
        LinearLayout diary_update_weight = (LinearLayout) rootView.findViewById(com.drarira.coc.R.id.diary_update_weight);
        diary_update_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read on each click, so the dialog always gets the position given to newInstance.
                int diaryPosition = getArguments().getInt("diaryPosition");
                // Gets the yyyy-MM-dd date of this page, the two flags false and true, the diary
                // position and the themed context for its labels.
                CommonMethods.showUpdateWeightDialog(getContext(), dbHelper, strDateToday, false, true, diaryPosition, themedContext);

            }
        });

        return rootView;
    }


}
