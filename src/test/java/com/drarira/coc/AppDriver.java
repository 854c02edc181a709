package com.drarira.coc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.drarira.coc.main.MainActivity;
import com.drarira.coc.main.StartUpActivity;
import com.stacktips.view.DayView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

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

    /** Runs the main looper's tasks due within the next half second (delayed fragment commits, posted work). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The text a TextView of the activity shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text a TextView inside the view shows. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static void assertText(Activity activity, int id, String expected) {
        assertEquals(expected, text(activity, id));
    }

    /**
     * Opens the drawer with the menu icon and taps the group with this title (unless it is open already), then its
     * child (child >= 0), as a user does; then lets the screen commit.
     */
    public static void drawer(MainActivity main, int groupTitle, int child) {
        ((ViewGroup) main.findViewById(R.id.linearLayout)).getChildAt(0).performClick();
        ExpandableListView list = main.findViewById(R.id.elvDrawerMainList);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            if (main.getString(groupTitle).equals(adapter.getGroup(g))) {
                if (child < 0 || !list.isGroupExpanded(g)) {
                    tap(list, ExpandableListView.getPackedPositionForGroup(g));
                }
                if (child >= 0) {
                    tap(list, ExpandableListView.getPackedPositionForChild(g, child));
                }
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                return;
            }
        }
        fail("no drawer group " + main.getString(groupTitle));
    }

    private static void tap(ExpandableListView list, long packed) {
        int flat = list.getFlatListPosition(packed);
        list.performItemClick(list.getAdapter().getView(flat, null, list), flat, list.getAdapter().getItemId(flat));
    }

    /** Taps the day (yyyy-MM-dd) in the calendar on screen, first paging once toward its month when it is not shown. */
    public static void pickDay(Activity activity, String date) {
        ViewGroup calendar = activity.findViewById(R.id.cvMealDate);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        for (int pass = 0; pass < 2; pass++) {
            for (int row = 2; row < calendar.getChildCount(); row++) {
                ViewGroup week = (ViewGroup) calendar.getChildAt(row);
                for (int i = 0; i < week.getChildCount(); i++) {
                    DayView cell = (DayView) week.getChildAt(i);
                    if (cell.getVisibility() == View.VISIBLE && date.equals(format.format(cell.getDate()))) {
                        cell.performClick();
                        idle();
                        return;
                    }
                }
            }
            // the first day of the third week is always in the month shown
            String shown = format.format(((DayView) ((ViewGroup) calendar.getChildAt(4)).getChildAt(0)).getDate());
            ((ViewGroup) calendar.getChildAt(0)).getChildAt(date.compareTo(shown) < 0 ? 0 : 2).performClick();
        }
        fail("day not in calendar " + date);
    }
}
