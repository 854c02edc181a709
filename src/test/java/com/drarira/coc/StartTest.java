/*
 * Robolectric tests for what happens before the home screen: the splash delay, first-run database
 * copying and routing through AppDriver.start, the registration form with its date picker,
 * spinners, validation and photo pick, and the first language choice. Results are checked both on
 * screen and in what TamilPaleoDatabase stores for the current user and language. The test that
 * changes the JVM default locale restores it in a finally block so later tests see the old one.
 */
package com.drarira.coc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.main.FirstActivity;
import com.drarira.coc.main.LanguageActivity;
import com.drarira.coc.main.MainActivity;
import com.drarira.coc.main.RegisterActivity;
import com.drarira.coc.main.StartUpActivity;

import app.data.NutritionSchema;
import app.model.NutritionInfo;

import com.google.android.material.textfield.TextInputLayout;
import com.soundcloud.android.crop.Crop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Jobs A1-A4: splash, first-run setup and routing, registration, first language choice. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void newUserRegistersAndReachesHome() {
        MainActivity main = AppDriver.registerAndOpenHome();
        assertEquals("Meena", TamilPaleoDatabase.getInstance(main).getCurrentUser().getUserName());
        // The looper is idled after the database check so the home fragment's commit has run
        // before its visibility is read.
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(NutritionSchema.SCREEN_TO_HOME).isVisible());
    }

    @Test
    public void splashShowsTheNameAndMovesOnByItselfAfterFiveSeconds() {
        Activity splash = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        assertEquals("Count On Calories\u00a9", ((TextView) splash.findViewById(R.id.know_your_food)).getText().toString());
        // Four seconds of looper time start nothing; one more second reaches the splash delay,
        // which therefore lies above four and at most five seconds, and the splash then starts
        // FirstActivity and finishes.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(FirstActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstRunCopiesTheDatabasesAndARegisteredUserGoesStraightHome() {
        // On first run there is no user, so start lands on registration, and by then both bundled
        // databases exist at the app's database path with non-zero size.
        Activity register = AppDriver.start();
        assertTrue(register instanceof RegisterActivity);
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("db_tamil_paleo.db").length() > 0);
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("profile_db.db").length() > 0);
        AppDriver.fillRegistration(register);
        // Once a user is stored, a fresh start skips registration and goes straight to
        // MainActivity.
        assertTrue(AppDriver.start() instanceof MainActivity);
    }

    @Test
    public void registrationStoresTheFormWithThePickedBirthDate() {
        Activity register = AppDriver.start();
        register.findViewById(R.id.etBirthDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 0 is January: the field then shows 05-Jan-1985, and
        // the stored date later reads 1985-01-05.
        picker.updateDate(1985, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("05-Jan-1985", ((EditText) register.findViewById(R.id.etBirthDate)).getText().toString());

        AppDriver.type(register, R.id.etUserName, "Ravi");
        // Spinner positions are stored as the screen maps them: gender 1 is stored as "1",
        // intention 2 as Lose, activity 3 as ACTIVITYS[2], and unit position 1 as lbs or in.
        AppDriver.select(register, R.id.spinnerGender, 1);
        AppDriver.select(register, R.id.intention, 2);
        AppDriver.select(register, R.id.activity_exercise, 3);
        AppDriver.type(register, R.id.etWeight, "180");
        AppDriver.select(register, R.id.spinnerWeightUnit, 1);
        AppDriver.type(register, R.id.etTargetWeight, "160");
        AppDriver.select(register, R.id.spinnerTargetWeightUnit, 1);
        AppDriver.type(register, R.id.etHeight, "70");
        AppDriver.select(register, R.id.spinnerHeightUnit, 1);
        AppDriver.type(register, R.id.etWaist, "36");
        // Idling lets queued spinner selection callbacks run, so the form holds the picked values
        // when Register reads it.
        ShadowLooper.idleMainLooper();
        AppDriver.click(register, R.id.btnRegister);

        assertTrue(AppDriver.follow(register) instanceof LanguageActivity);
        NutritionInfo user = TamilPaleoDatabase.getInstance(register).getCurrentUser();
        assertEquals("Ravi", user.getUserName());
        assertEquals("1", user.getGender());
        assertEquals("1985-01-05", user.getBirthDate());
        // One string compares all measures and units at once, so a failure shows every stored
        // value together.
        assertEquals("180 lbs / 160 lbs / 70 in / 36", user.getWeight() + " " + user.getWeightUnit() + " / " + user.getTargetWeight() + " "
                + user.getTargetWeightUnit() + " / " + user.getHeight() + " " + user.getHeightUnit() + " / " + user.getWaist());
        assertEquals("Lose", user.getIntention());
        assertEquals(NutritionSchema.ACTIVITYS[2], user.getActivityLevel());
    }

    @Test
    public void aTamilUserRegistersAndTheBirthDateIsStoredAsYearMonthDay() {
        // Tamil was chosen before (the saved language); the register screen makes it the default locale
        Locale before = Locale.getDefault();
        try {
            // Stores Tamil under the preference key the language setting is kept in, as if it had
            // been chosen in an earlier run.
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("Locale.Helper.Selected.Language", "ta").commit();
            Activity register = AppDriver.start();
            AppDriver.fillRegistration(register);

            assertTrue(AppDriver.follow(register) instanceof LanguageActivity);
            // typed 27-Sep-1990, English month name whatever the language
            assertEquals("1990-09-27", TamilPaleoDatabase.getInstance(register).getCurrentUser().getBirthDate());
        } finally {
            // Restored whatever happens, because the register screen changes the JVM-wide default
            // locale and later tests would otherwise inherit Tamil.
            Locale.setDefault(before);
        }
    }

    /**
     * Native graphics mode makes Bitmap.compress write real PNG bytes, so the picked file holds an
     * actual image.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedPhotoGoesToTheCrop() throws Exception {
        Activity register = AppDriver.start();
        // The write-settings app op is set to errored for this app before the browse button is
        // tapped; the tap then asks for permissions, and the test answers with two grants under
        // request code 2909.
        shadowOf(register.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), register.getPackageName(), AppOpsManager.MODE_ERRORED);
        AppDriver.click(register, R.id.imgbtnDietStartImageBrowse);
        String[] asked = shadowOf(register).getLastRequestedPermission().requestedPermissions;
        register.onRequestPermissionsResult(2909, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // Once granted, the screen starts a picker for a result; that result is faked with a file
        // URI to an 80×60 PNG written to external files storage.
        ShadowActivity.IntentForResult pick = shadowOf(register).getNextStartedActivityForResult();
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        File picked = new File(register.getExternalFilesDir(null), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(register).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The picked image goes straight to cropping: a Crop.REQUEST_CROP request whose output is
        // the file cropped in the cache directory.
        ShadowActivity.IntentForResult crop = shadowOf(register).getNextStartedActivityForResult();
        assertEquals(Crop.REQUEST_CROP, crop.requestCode);
        assertEquals(Uri.fromFile(new File(register.getCacheDir(), "cropped")), crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }

    @Test
    public void registrationIsRefusedWhileARequiredFieldIsEmpty() {
        Activity register = AppDriver.start();
        // An empty form fails on the name first: the error shows on the TextInputLayout wrapping
        // the name field.
        AppDriver.click(register, R.id.btnRegister);
        assertEquals("User Name Required!", ((TextInputLayout) register.findViewById(R.id.etUserName_text)).getError().toString());

        AppDriver.type(register, R.id.etUserName, "Meena");
        AppDriver.click(register, R.id.btnRegister);
        // With a name but no gender, the error text replaces the spinner's selected item view;
        // nothing is started and nothing is stored, since the current user object exists but has
        // no name.
        assertEquals("Gender Required!", ((TextView) ((Spinner) register.findViewById(R.id.spinnerGender)).getSelectedView()).getText().toString());
        assertNull(shadowOf(register).getNextStartedActivity());
        assertNull(TamilPaleoDatabase.getInstance(register).getCurrentUser().getUserName());
    }

    @Test
    public void firstLanguageChoiceIsStoredAndApplied() {
        Activity register = AppDriver.start();
        AppDriver.fillRegistration(register);
        Activity language = AppDriver.follow(register);
        ((RadioButton) language.findViewById(R.id.lang_tamil)).setChecked(true);
        AppDriver.click(language, R.id.lang_btn);

        assertTrue(AppDriver.follow(language) instanceof MainActivity);
        // The choice is kept in two places: the language helper returns ta and tbl_language stores
        // 1 (English is 2, as the shell's language test shows).
        assertEquals("ta", LocaleHelper.getLanguage(language));
        assertEquals(1, (int) TamilPaleoDatabase.getInstance(language).queryInteger("SELECT tamil_or_english FROM tbl_language"));
    }
}
