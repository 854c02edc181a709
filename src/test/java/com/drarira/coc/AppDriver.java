package com.drarira.coc;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.drarira.coc.main.MainActivity;
import com.drarira.coc.main.StartUpActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Drives the app as a user does: starts it from its launcher and follows the activities it starts. */
public final class AppDriver {

    private AppDriver() {
    }

    /** Builds and resumes the activity that the given activity started last. */
    public static Activity follow(Activity from) {
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), next);
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Launcher: the splash, tapped, then the first-run setup. Returns the screen it routes to. */
    public static Activity start() {
        Activity splash = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        splash.findViewById(R.id.start_up).performClick();
        return follow(follow(splash));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void select(Activity activity, int id, int position) {
        ((Spinner) activity.findViewById(id)).setSelection(position);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Fills the registration form with a profile and saves it. */
    public static void fillRegistration(Activity register) {
        type(register, R.id.etUserName, "Meena");
        select(register, R.id.spinnerGender, 2);
        select(register, R.id.intention, 2);
        select(register, R.id.activity_exercise, 2);
        type(register, R.id.etBirthDate, "27-Sep-1990");
        type(register, R.id.etWeight, "70");
        select(register, R.id.spinnerWeightUnit, 0);
        type(register, R.id.etTargetWeight, "62");
        select(register, R.id.spinnerTargetWeightUnit, 0);
        type(register, R.id.etHeight, "165");
        select(register, R.id.spinnerHeightUnit, 0);
        type(register, R.id.etWaist, "32");
        ShadowLooper.idleMainLooper();
        click(register, R.id.btnRegister);
    }

    /** A new user's way in: launcher, registration, English, home. */
    public static MainActivity registerAndOpenHome() {
        Activity register = start();
        fillRegistration(register);
        Activity language = follow(register);
        ((RadioButton) language.findViewById(R.id.lang_english)).setChecked(true);
        click(language, R.id.lang_btn);
        return (MainActivity) follow(language);
    }
}
