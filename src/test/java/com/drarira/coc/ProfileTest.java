/*
 * Robolectric tests of the profile screen, daily weights and progress photos, each starting from a
 * fresh registration. Before each test, the emulated clock is set to wall-clock time and the
 * `media` authority is swapped for a wrapper that forwards to Robolectric's fake store but deletes
 * by an `_id=N` selection. The `MediaBitmaps` shadow makes `getBitmap` decode the real picture
 * behind a Uri. `saveWeight` and `addPhoto` walk drawer → day picker → dialog or avatar screen and
 * return the home activity started afterwards, so callers must keep using the returned one.
 * `pickAndCrop` plays out the permission result, the picker result and the crop result in that
 * order.
 */
package com.drarira.coc;

import static com.drarira.coc.AppDriver.assertText;
import static com.drarira.coc.AppDriver.drawer;
import static com.drarira.coc.AppDriver.idle;
import static com.drarira.coc.AppDriver.pickDay;
import static com.drarira.coc.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.data.CommonMethods;

import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.main.MainActivity;
import com.soundcloud.android.crop.Crop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Jobs B1-B6 (profile, daily weight, progress photos) from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ProfileTest.MediaBitmaps.class)
public class ProfileTest {

    /**
     * Both are computed once when the class loads and formatted the way the app stores dates.
     */
    static final String TODAY = day(0);
    static final String YESTERDAY = day(-1);

    /** The emulated clock shows the wall-clock time, as a phone's does (the app asks DateUtils.isToday). */
    @Before
    public void setClock() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    /**
     * Robolectric's fake media store deletes by item Uri only; a phone's also takes the "_id=N" selection on the
     * collection with which the app drops its temporary picture. Everything else goes to the fake.
     */
    @Before
    public void mediaStoreDeletesBySelection() {
        // The existing fake provider is taken before the replacement is registered, so the wrapper
        // can still delegate to it.
        ContentProvider store = ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ContentProvider media = new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return store.query(uri, columns, where, args, order); }
            public String getType(Uri uri) { return store.getType(uri); }
            public Uri insert(Uri uri, ContentValues values) { return store.insert(uri, values); }
            public int update(Uri uri, ContentValues values, String where, String[] args) { return store.update(uri, values, where, args); }
            public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException { return store.openFile(uri, mode); }
            // Every non-digit is stripped from the selection, so `_id=42` becomes `42` and the
            // delete goes to the collection Uri plus `/42`, the item form the fake understands;
            // the selection must not be null.
            public int delete(Uri uri, String where, String[] args) { return store.delete(Uri.withAppendedPath(uri, where.replaceAll("\\D", "")), null, null); }
        };
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        // `attachInfo` gives the wrapper its authority and context before it is registered in
        // place of the fake for that authority.
        media.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal("media", media);
    }

    @Test
    public void profileShowsBmiBodyFatAndCalorieGoalOfTheRegisteredUser() {
        MainActivity main = AppDriver.registerAndOpenHome();
        drawer(main, R.string.navigation_my_profile, 0);

        assertText(main, R.id.start_weight, "70 kg");
        assertText(main, R.id.current_weight, "70 kg");
        assertText(main, R.id.target_weight, "62 kg");
        assertText(main, R.id.txv_height, "165 cm");
        assertText(main, R.id.txv_waist, "32 in");
        // 70 / 1.65² = 25.71, shown as 25.7.
        assertText(main, R.id.tvBMIGraphUnderWeight, main.getString(R.string.lbl_bmi) + " 25.7");
        assertText(main, R.id.tvBMIGraph, main.getString(R.string.lbl_bmi_over_weight));
        // female: (waist*4.15 - 76.76 - 0.082*lbs) * 100 / lbs with 70 kg = 154 lbs
        assertText(main, R.id.body_fat_text, main.getString(R.string.label_body_fat) + " 28.19");
        // Fat weight is 28.19% of 70 kg = 19.73 kg, and lean weight is 70 − 19.73 = 50.27 kg.
        assertText(main, R.id.fat_weight_text, main.getString(R.string.label_fat_wt) + " 19.73 kg");
        assertText(main, R.id.lean_weight_text, main.getString(R.string.label_lean_wt) + " 50.27 kg");
        // The age is read from the screen, so the expected value follows whatever age the app
        // works out on the day the test runs.
        int age = Integer.parseInt(text(main, R.id.txv_age).split(" ")[0]);
        // Worked through for an age of 34: 647.29 + 511.17 − 147.22 + 447.593 = 1458.833, × 1.375
        // = 2005.90, − 1000 = 1005.90, rounded to 1006.
        long calories = Math.round((9.247 * 70 + 3.098 * 165 - 4.330 * age + 447.593) * 1.375 - 1000);
        assertEquals(calories + " " + main.getString(R.string.lbl_calories) + " / " + main.getString(R.string.lbl_day),
                text(main, R.id.calories_per_day));

        main.findViewById(R.id.profile_img).performClick();
        // No photo has been saved yet, so tapping the profile picture only shows the avatar error
        // toast.
        assertEquals(main.getString(R.string.lbl_error_avatar), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editedProfileIsSavedAndRestartsHome() {
        MainActivity main = AppDriver.registerAndOpenHome();
        // The created date is taken before editing so the test can show that saving the edit
        // leaves it unchanged.
        String registered = TamilPaleoDatabase.getInstance(main).getCurrentUser().getCreatedDate();
        AppDriver.click(main, R.id.ivMyProfile);
        idle();
        AppDriver.click(main, R.id.editProfile);
        Activity edit = AppDriver.follow(main);
        assertEquals("70", text(edit, R.id.etWeight_edit));
        AppDriver.type(edit, R.id.etWeight_edit, "72");
        AppDriver.type(edit, R.id.etWaist_edit, "30");
        AppDriver.click(edit, R.id.editUser);

        // The activity started after saving carries no `activityId` extra.
        assertEquals(-1, AppDriver.follow(edit).getIntent().getIntExtra("activityId", -1));
        TamilPaleoDatabase db = TamilPaleoDatabase.getInstance(edit);
        assertEquals("72", db.getCurrentUser().getWeight());
        assertEquals("30", db.getCurrentUser().getWaist());
        // Fields the edit screen did not change keep their registered values.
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

        // With the name blank, the error is set on the TextInputLayout, the edit screen stays open
        // and the typed 75 is not stored.
        assertEquals("User Name Required!", String.valueOf(((com.google.android.material.textfield.TextInputLayout)
                edit.findViewById(R.id.etUserName_text_edit)).getError()));
        assertFalse(edit.isFinishing());
        assertEquals("70", TamilPaleoDatabase.getInstance(edit).getCurrentUser().getWeight());
    }

    @Test
    public void weightsOfTwoDaysAreStoredAndTheLatestIsTheProfilesCurrentWeight() {
        MainActivity main = registeredThreeDaysAgo();
        // Spinner index 0 is kilograms and index 1 is pounds, as the `lbs` unit stored for today's
        // entry shows.
        main = saveWeight(main, YESTERDAY, "68.5", 0, "walking");
        assertEquals(main.getString(R.string.weight_updated_successFully), ShadowToast.getTextOfLatestToast());
        assertEquals(10, main.getIntent().getIntExtra("activityId", -1));
        main = saveWeight(main, TODAY, "150", 1, "");

        TamilPaleoDatabase db = TamilPaleoDatabase.getInstance(main);
        // A weight for a past day is stored under the bare date, while today's entry gets the
        // current time appended (checked a few lines below).
        assertEquals(YESTERDAY, db.getDailyProgress(YESTERDAY).getDate());
        // Weights are stored with three decimals.
        assertEquals("68.500", db.getDailyProgress(YESTERDAY).getWeight());
        assertEquals("walking", db.getDailyProgress(YESTERDAY).getActivity());
        assertTrue(db.getDailyProgress(TODAY).getDate().matches(TODAY + " \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("150.000 lbs", db.getDailyProgress(TODAY).getWeight() + " " + db.getDailyProgress(TODAY).getWeightUnit());
        AppDriver.click(main, R.id.ivMyProfile);
        idle();
        assertText(main, R.id.current_weight, "150 lbs");
        // 150 lbs is about 68.04 kg, and 68.04 / 1.65² = 24.99, shown as 25.0; the BMI uses the
        // latest entry even though it is in pounds.
        assertText(main, R.id.tvBMIGraphUnderWeight, main.getString(R.string.lbl_bmi) + " 25.0");
    }

    @Test
    public void anEmptyWeightKeepsTheDialogOpenAndStoresNothing() {
        MainActivity main = AppDriver.registerAndOpenHome();
        drawer(main, R.string.navigation_my_profile, 1);
        AppDriver.click(main, R.id.btToday);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The positive button leaves the dialog open when the weight is empty, and no progress row
        // is written for today.
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.lbl_error_weight), ((EditText) dialog.findViewById(R.id.etWeight)).getError().toString());
        assertFalse(TamilPaleoDatabase.getInstance(main).isDailyProgressUpdated(TODAY));
    }

    @Test
    public void pickedAndCroppedPhotoIsSavedUnderItsDate() {
        MainActivity main = registeredThreeDaysAgo();
        main = addPhoto(main, YESTERDAY, Color.RED);

        assertEquals(main.getString(R.string.avatar_updated_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(10, main.getIntent().getIntExtra("activityId", -1));
        Bitmap saved = BitmapFactory.decodeFile(new File(main.getFilesDir(),
                "avatar/" + YESTERDAY.substring(0, 7).replace('-', '_') + "/" + YESTERDAY + ".png").getPath());
        // Width 40 is the crop output that `pickAndCrop` writes, not the 80×60 picked picture, so
        // the saved file is the cropped one.
        assertEquals(40, saved.getWidth());
        assertEquals(Color.RED, saved.getPixel(20, 20));
    }

    @Test
    public void galleryShowsEachPhotoWithItsWeightAndTheSlideShowItsChange() throws InterruptedException {
        MainActivity main = registeredThreeDaysAgo();
        main = addPhoto(main, YESTERDAY, Color.RED);
        main = addPhoto(main, TODAY, Color.BLUE);
        main = saveWeight(main, TODAY, "68.5", 0, "");
        AppDriver.click(main, R.id.view_avatar);
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        // Polls up to 100 times, 20 ms apart (about two seconds), running queued main-thread work
        // each time, until the grid has laid out two item views.
        for (int i = 0; i < 100 && grid.getChildCount() < 2; i++) {
            Thread.sleep(20);
            idle();
        }

        assertEquals(2, grid.getAdapter().getItemCount());
        // Yesterday has no weight entry, so its photo shows the registered 70 kg and no change;
        // today's shows 68.5 − 70 = −1.5.
        assertTrue(text(grid.getChildAt(0), R.id.gallery_text).matches(dayAndMonth(YESTERDAY) + " 70 kg"));
        assertEquals("", text(grid.getChildAt(0), R.id.weight_plus));
        assertTrue(text(grid.getChildAt(1), R.id.gallery_text).matches(dayAndMonth(TODAY) + " 68.50 kg"));
        assertEquals("[ -1.5 ]", text(grid.getChildAt(1), R.id.weight_plus));

        View second = grid.getChildAt(1);
        // A down and an up event 10 ms apart at the centre of the second item make a tap that
        // opens the slide show at that photo.
        float x = second.getX() + second.getWidth() / 2f, y = second.getY() + second.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        View slide = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("2 of 2", text(slide, R.id.lbl_count));
        assertTrue(text(slide, R.id.title).matches(dayAndMonth(TODAY)));
        assertEquals("68.50 kg", text(slide, R.id.weight_unit));
        // The slide show shows the change without its sign or brackets, and the weight text is
        // laid out to the right of it.
        assertEquals("1.5", text(slide, R.id.weight_plus));
        assertTrue(slide.findViewById(R.id.weight_unit).getLeft() > slide.findViewById(R.id.weight_plus).getRight());
    }

    @Test
    public void galleryButtonsRecordTodaysWeightInPlaceAndOpenTheDiaryAtItsLastDay() {
        MainActivity main = addPhoto(registeredThreeDaysAgo(), TODAY, Color.BLUE);
        AppDriver.click(main, R.id.view_avatar);
        AppDriver.click(main, R.id.gallery_update_weight);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.etWeight)).setText("71");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertEquals("71.000", TamilPaleoDatabase.getInstance(main).getDailyProgress(TODAY).getWeight());
        // Saving from the gallery writes today's weight while the gallery's activity stays open.
        assertFalse(main.isFinishing());
        AppDriver.click(main, R.id.gallery_diary);
        Intent diary = shadowOf(main).getNextStartedActivity();
        assertEquals(47, diary.getIntExtra("activityId", -1));
        assertEquals("4", diary.getStringExtra("diaryPosition"));
    }

    @Test
    public void photoViewersShowThePhotosFromTheProfileAndFromThePhotoStatistics() {
        MainActivity main = registeredThreeDaysAgo();
        main = addPhoto(main, YESTERDAY, Color.RED);
        main = addPhoto(main, TODAY, Color.BLUE);
        AppDriver.click(main, R.id.ivMyProfile);
        idle();
        main.findViewById(R.id.profile_img).performClick();
        Activity viewer = AppDriver.follow(main);
        ViewPager pager = viewer.findViewById(R.id.vpAvatarFullScreen);
        assertEquals(2, pager.getAdapter().getCount());
        // Pages follow the photo dates: yesterday's red picture first, then today's blue one.
        assertEquals(Color.RED, shownPixel(pager, 0));
        assertEquals(Color.BLUE, shownPixel(pager, 1));
        pager.getChildAt(0).findViewById(R.id.btnClose).performClick();
        main = (MainActivity) AppDriver.follow(viewer);
        // Leaving each viewer starts home with a different `activityId`: 541 from the profile
        // viewer and 542 from the statistics one.
        assertEquals(541, main.getIntent().getIntExtra("activityId", -1));
        idle();
        assertText(main, R.id.start_weight, "70 kg");

        drawer(main, R.string.navigation_statistics, 4);
        GridView photos = main.findViewById(R.id.thisMonthAvatars);
        photos.getChildAt(photos.getCount() - 1).findViewById(R.id.ivAvatar).performClick();
        viewer = AppDriver.follow(main);
        pager = viewer.findViewById(R.id.vpAvatarFullScreen);
        // The viewer opens at the same index as the thumbnail that was tapped.
        assertEquals(photos.getCount() - 1, pager.getCurrentItem());
        assertEquals(Color.BLUE, shownPixel(pager, pager.getCurrentItem()));
        viewer.onBackPressed();
        assertEquals(542, AppDriver.follow(viewer).getIntent().getIntExtra("activityId", -1));
    }

    @Test
    public void registrationPhotoIsCroppedSavedAndShownWhenEditingTheProfile() {
        Activity register = AppDriver.start();
        // The picture is chosen before the form is filled, and it is saved as
        // `profile_picture.png` once registration completes.
        pickAndCrop(register, R.id.imgbtnDietStartImageBrowse, Color.GREEN);
        AppDriver.fillRegistration(register);
        Activity language = AppDriver.follow(register);
        ((RadioButton) language.findViewById(R.id.lang_english)).setChecked(true);
        AppDriver.click(language, R.id.lang_btn);
        MainActivity main = (MainActivity) AppDriver.follow(language);

        File saved = new File(main.getFilesDir(), "profile_picture.png");
        assertEquals(saved.getPath(), TamilPaleoDatabase.getInstance(main).getCurrentUser().getProfileImagePath());
        assertEquals(Color.GREEN, BitmapFactory.decodeFile(saved.getPath()).getPixel(20, 20));
        AppDriver.click(main, R.id.ivMyProfile);
        idle();
        AppDriver.click(main, R.id.editProfile);
        Activity edit = AppDriver.follow(main);
        Bitmap shown = ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.profileIcon)).getDrawable()).getBitmap();
        assertEquals(Color.GREEN, shown.getPixel(20, 20));
    }

    @Test
    public void withStorageAlreadyGrantedThePhotoButtonsOpenThePickerAtOnce() {
        // storage permission held from the start: no permission dialog, the tap itself opens the picker
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity register = AppDriver.start();
        AppDriver.click(register, R.id.imgbtnDietStartImageBrowse);
        // No permission request happens first: the first activity started for a result is already
        // the picker.
        assertEquals(Crop.REQUEST_PICK, shadowOf(register).getNextStartedActivityForResult().requestCode);

        AppDriver.fillRegistration(register);
        Activity language = AppDriver.follow(register);
        ((RadioButton) language.findViewById(R.id.lang_english)).setChecked(true);
        AppDriver.click(language, R.id.lang_btn);
        MainActivity main = (MainActivity) AppDriver.follow(language);
        drawer(main, R.string.navigation_my_profile, 2);
        pickDay(main, TODAY);
        Activity avatar = AppDriver.follow(main);
        AppDriver.click(avatar, R.id.btnBrowseAvatarToday);
        assertEquals(Crop.REQUEST_PICK, shadowOf(avatar).getNextStartedActivityForResult().requestCode);
    }

    // ---- helpers ----

    static String day(int offset) {
        // Uses the default time zone and the same `yyyy-MM-dd` pattern as the app's dates.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** "16th Dec": the day with its ordinal suffix and the short month. */
    static String dayAndMonth(String date) {
        // A regular expression, not a literal: `Integer.parseInt` drops a leading zero ("05" → 5),
        // any of the four suffixes is accepted, and the month abbreviation follows the default
        // locale.
        return Integer.parseInt(date.substring(8)) + "(st|nd|rd|th) " + new SimpleDateFormat("MMM").format(CommonMethods.parseDate(date));
    }

    /** The middle pixel of the picture a pager's page shows. */
    static int shownPixel(ViewPager pager, int page) {
        // Switches pages without a smooth scroll, and `idle` lets layout run so that the child
        // positions are current.
        pager.setCurrentItem(page, false);
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // ViewPager keeps nearby pages as children in no fixed order, so the page on screen is
            // the child whose left edge equals the scroll offset.
            if (child.getLeft() == pager.getScrollX()) {
                Bitmap shown = ((BitmapDrawable) ((ImageView) child.findViewById(R.id.ivFullScreen)).getDrawable()).getBitmap();
                return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** A new user whose registration is moved three days back, so that earlier days can be picked. */
    static MainActivity registeredThreeDaysAgo() {
        MainActivity main = AppDriver.registerAndOpenHome();
        ContentValues values = new ContentValues();
        values.put("register_date", day(-3));
        // The day pickers only offer days from the registration date on, so moving it three days
        // back makes yesterday selectable.
        TamilPaleoDatabase.getInstance(main).updateUserRows("tbl_user_master", values);
        return main;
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
        // Saving restarts home, and later steps must use the activity returned here rather than
        // the old one.
        return (MainActivity) AppDriver.follow(main);
    }

    /** Drawer My Profile → photo for a date, picked and cropped, then confirmed. Returns the restarted home. */
    static MainActivity addPhoto(MainActivity main, String date, int color) {
        drawer(main, R.string.navigation_my_profile, 2);
        pickDay(main, date);
        Activity avatar = AppDriver.follow(main);
        // The picked day reaches the avatar screen as the `avatarDate` extra.
        assertEquals(date, avatar.getIntent().getStringExtra("avatarDate"));
        pickAndCrop(avatar, R.id.btnBrowseAvatarToday, color);
        AppDriver.click(avatar, R.id.btnUpdateAvatar);
        return (MainActivity) AppDriver.follow(avatar);
    }

    /**
     * Taps the photo button; the storage permission is granted, a picture of the given colour is picked from a file,
     * and its crop is handed back as CropImageActivity writes it.
     */
    static void pickAndCrop(Activity activity, int button, int color) {
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        AppDriver.click(activity, button);
        // The request code 2909 and the permissions actually requested are passed back with two
        // grants, one for each permission the button is expected to ask for.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        activity.onRequestPermissionsResult(2909, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_PICK, pick.requestCode);
        // The picker is answered with a file Uri pointing to an 80×60 picture in the app's
        // external files folder.
        File picked = picture(new File(activity.getExternalFilesDir(null), "picked.png"), 80, 60, color);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_CROP, crop.requestCode);
        // The crop request carries `max_x` equal to the picked picture's width of 80.
        assertEquals(80, crop.intent.getIntExtra("max_x", 0));
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 40×40 picture is written to the crop request's output Uri, in place of the crop
        // activity, before its result is delivered.
        picture(new File(output.getPath()), 40, 40, color);
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
    }

    /** Robolectric answers MediaStore's getBitmap with a blank 100x100 picture; a phone decodes the picture behind the Uri. */
    @Implements(MediaStore.Images.Media.class)
    public static class MediaBitmaps {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // The stream is closed by try-with-resources; `decodeStream` returns null when the
            // bytes are not an image.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** Writes a one-colour PNG of the given size. */
    static File picture(File file, int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // `eraseColor` fills every pixel, and PNG is lossless, so the decoded colour compares
        // exactly equal in the asserts.
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A write error is rethrown as AssertionError so that the test fails at this point.
            throw new AssertionError(e);
        }
        return file;
    }
}
