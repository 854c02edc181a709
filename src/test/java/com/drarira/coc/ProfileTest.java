package com.drarira.coc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.main.MainActivity;
import com.stacktips.view.DayView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

/** Jobs B1-B6 (profile, daily weight, progress photos) from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    static final String TODAY = day(0);
    static final String YESTERDAY = day(-1);

    /** The emulated clock shows the wall-clock time, as a phone's does (the app asks DateUtils.isToday). */
    @Before
    public void setClock() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    @Test
    public void profileShowsBmiBodyFatAndCalorieGoalOfTheRegisteredUser() {
        MainActivity main = AppDriver.registerAndOpenHome();
        AppDriver.click(main, R.id.ivMyProfile);
        idle();

        assertText(main, R.id.start_weight, "70 kg");
        assertText(main, R.id.current_weight, "70 kg");
        assertText(main, R.id.target_weight, "62 kg");
        assertText(main, R.id.txv_height, "165 cm");
        assertText(main, R.id.txv_waist, "32 in");
        assertText(main, R.id.tvBMIGraphUnderWeight, main.getString(R.string.lbl_bmi) + " 25.7");
        assertText(main, R.id.tvBMIGraph, main.getString(R.string.lbl_bmi_over_weight));
        // female: (waist*4.15 - 76.76 - 0.082*lbs) * 100 / lbs with 70 kg = 154 lbs
        assertText(main, R.id.body_fat_text, main.getString(R.string.label_body_fat) + " 28.19");
        assertText(main, R.id.fat_weight_text, main.getString(R.string.label_fat_wt) + " 19.73 kg");
        assertText(main, R.id.lean_weight_text, main.getString(R.string.label_lean_wt) + " 50.27 kg");
        int age = Integer.parseInt(text(main, R.id.txv_age).split(" ")[0]);
        long calories = Math.round((9.247 * 70 + 3.098 * 165 - 4.330 * age + 447.593) * 1.375 - 1000);
        assertEquals(calories + " " + main.getString(R.string.lbl_calories) + " / " + main.getString(R.string.lbl_day),
                text(main, R.id.calories_per_day));

        main.findViewById(R.id.profile_img).performClick();
        assertEquals(main.getString(R.string.lbl_error_avatar), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editedProfileIsSavedAndRestartsHome() {
        MainActivity main = AppDriver.registerAndOpenHome();
        String registered = TamilPaleoDatabase.getInstance(main).getCurrentUser().getCreatedDate();
        AppDriver.click(main, R.id.ivMyProfile);
        idle();
        AppDriver.click(main, R.id.editProfile);
        Activity edit = AppDriver.follow(main);
        assertEquals("70", text(edit, R.id.etWeight_edit));
        AppDriver.type(edit, R.id.etWeight_edit, "72");
        AppDriver.type(edit, R.id.etWaist_edit, "30");
        AppDriver.click(edit, R.id.editUser);

        assertEquals(-1, AppDriver.follow(edit).getIntent().getIntExtra("activityId", -1));
        TamilPaleoDatabase db = TamilPaleoDatabase.getInstance(edit);
        assertEquals("72", db.getCurrentUser().getWeight());
        assertEquals("30", db.getCurrentUser().getWaist());
        assertEquals("1990-09-27", db.getCurrentUser().getBirthDate());
        assertEquals(registered, db.getCurrentUser().getCreatedDate());
    }

    @Test
    public void profileWithAnEmptyNameIsNotSaved() {
        MainActivity main = AppDriver.registerAndOpenHome();
        AppDriver.click(main, R.id.ivMyProfile);
        idle();
        AppDriver.click(main, R.id.editProfile);
        Activity edit = AppDriver.follow(main);
        AppDriver.type(edit, R.id.etUserName_edit, "");
        AppDriver.type(edit, R.id.etWeight_edit, "75");
        AppDriver.click(edit, R.id.editUser);

        assertEquals("User Name Required!", String.valueOf(((com.google.android.material.textfield.TextInputLayout)
                edit.findViewById(R.id.etUserName_text_edit)).getError()));
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertEquals("70", TamilPaleoDatabase.getInstance(edit).getCurrentUser().getWeight());
    }

    @Test
    public void weightsOfTwoDaysAreStoredAndTheLatestIsTheProfilesCurrentWeight() {
        MainActivity main = registeredThreeDaysAgo();
        main = saveWeight(main, YESTERDAY, "68.5", 0, "walking");
        assertEquals(main.getString(R.string.weight_updated_successFully), ShadowToast.getTextOfLatestToast());
        assertEquals(10, main.getIntent().getIntExtra("activityId", -1));
        main = saveWeight(main, TODAY, "150", 1, "");

        TamilPaleoDatabase db = TamilPaleoDatabase.getInstance(main);
        assertEquals(YESTERDAY, db.getDailyProgress(YESTERDAY).getDate());
        assertEquals("68.500", db.getDailyProgress(YESTERDAY).getWeight());
        assertEquals("walking", db.getDailyProgress(YESTERDAY).getActivity());
        assertTrue(db.getDailyProgress(TODAY).getDate().matches(TODAY + " \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("150.000 lbs", db.getDailyProgress(TODAY).getWeight() + " " + db.getDailyProgress(TODAY).getWeightUnit());
        AppDriver.click(main, R.id.ivMyProfile);
        idle();
        assertText(main, R.id.current_weight, "150 lbs");
        assertText(main, R.id.tvBMIGraphUnderWeight, main.getString(R.string.lbl_bmi) + " 25.0");
    }

    @Test
    public void anEmptyWeightKeepsTheDialogOpenAndStoresNothing() {
        MainActivity main = AppDriver.registerAndOpenHome();
        drawer(main, R.string.navigation_my_profile, 1);
        AppDriver.click(main, R.id.btToday);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.lbl_error_weight), ((EditText) dialog.findViewById(R.id.etWeight)).getError().toString());
        assertTrue(!TamilPaleoDatabase.getInstance(main).isDailyProgressUpdated(TODAY));
    }

    @Test
    public void pickedAndCroppedPhotoIsSavedUnderItsDate() {
        MainActivity main = registeredThreeDaysAgo();
        main = addPhoto(main, YESTERDAY, Color.RED);

        assertEquals(main.getString(R.string.avatar_updated_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(10, main.getIntent().getIntExtra("activityId", -1));
        Bitmap saved = BitmapFactory.decodeFile(photo(main, YESTERDAY).getPath());
        assertEquals(40, saved.getWidth());
        assertEquals(Color.RED, saved.getPixel(20, 20));
    }

    // ---- helpers ----

    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void assertText(Activity activity, int id, String expected) {
        assertEquals(expected, text(activity, id));
    }

    static File photo(Activity activity, String date) {
        return new File(activity.getFilesDir(), "avatar/" + date.substring(0, 7).replace('-', '_') + "/" + date + ".png");
    }

    /** A new user whose registration is moved three days back, so that earlier days can be picked. */
    static MainActivity registeredThreeDaysAgo() {
        MainActivity main = AppDriver.registerAndOpenHome();
        ContentValues values = new ContentValues();
        values.put("register_date", day(-3));
        TamilPaleoDatabase.getInstance(main).updateUserRows("tbl_user_master", values);
        return main;
    }

    /** Opens a drawer child as a tap does. */
    static void drawer(MainActivity main, int groupTitle, int child) {
        ExpandableListView list = main.findViewById(R.id.elvDrawerMainList);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            if (main.getString(groupTitle).equals(adapter.getGroup(g))) {
                list.expandGroup(g);
                list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, child)), 0);
                idle();
                return;
            }
        }
        fail("no drawer group " + main.getString(groupTitle));
    }

    /** Taps the given day in the shown calendar, going back a month when it is not on the page. */
    static void pickDay(Activity main, String date) {
        ViewGroup calendar = main.findViewById(R.id.cvMealDate);
        for (int pass = 0; pass < 2; pass++) {
            for (int row = 2; row < calendar.getChildCount(); row++) {
                ViewGroup week = (ViewGroup) calendar.getChildAt(row);
                for (int i = 0; i < week.getChildCount(); i++) {
                    DayView cell = (DayView) week.getChildAt(i);
                    if (cell.getVisibility() == View.VISIBLE && date.equals(new SimpleDateFormat("yyyy-MM-dd").format(cell.getDate()))) {
                        cell.performClick();
                        idle();
                        return;
                    }
                }
            }
            ((ViewGroup) calendar.getChildAt(0)).getChildAt(0).performClick();
        }
        fail("day not in calendar " + date);
    }

    /** Drawer My Profile → weight for a date: types weight, unit and activities and updates. Returns the restarted home. */
    static MainActivity saveWeight(MainActivity main, String date, String weight, int unit, String activities) {
        drawer(main, R.string.navigation_my_profile, 1);
        pickDay(main, date);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.etWeight)).setText(weight);
        ((EditText) dialog.findViewById(R.id.etActivitys)).setText(activities);
        ((android.widget.Spinner) dialog.findViewById(R.id.spinnerWeightUnit)).setSelection(unit);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return (MainActivity) AppDriver.follow(main);
    }

    /**
     * Drawer My Profile → photo for a date: browse, storage permission granted, a picture of the given colour picked
     * from a file, its crop handed back as CropImageActivity writes it, confirm. Returns the restarted home.
     */
    static MainActivity addPhoto(MainActivity main, String date, int color) {
        drawer(main, R.string.navigation_my_profile, 2);
        pickDay(main, date);
        Activity avatar = AppDriver.follow(main);
        assertEquals(date, avatar.getIntent().getStringExtra("avatarDate"));
        shadowOf(avatar.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), avatar.getPackageName(), AppOpsManager.MODE_ERRORED);
        AppDriver.click(avatar, R.id.btnBrowseAvatarToday);
        String[] asked = shadowOf(avatar).getLastRequestedPermission().requestedPermissions;
        avatar.onRequestPermissionsResult(2909, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        ShadowActivity.IntentForResult pick = shadowOf(avatar).getNextStartedActivityForResult();
        assertEquals(com.soundcloud.android.crop.Crop.REQUEST_PICK, pick.requestCode);
        File picked = picture(new File(avatar.getExternalFilesDir(null), "picked.png"), 80, 60, color);
        shadowOf(avatar).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        ShadowActivity.IntentForResult crop = shadowOf(avatar).getNextStartedActivityForResult();
        assertEquals(6709, crop.requestCode);
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(output.getPath()), 40, 40, color);
        shadowOf(avatar).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));

        AppDriver.click(avatar, R.id.btnUpdateAvatar);
        return (MainActivity) AppDriver.follow(avatar);
    }

    /** Writes a one-colour PNG of the given size. */
    static File picture(File file, int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }
}
