package com.drarira.coc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/** Meals (C1-C7, I2) from the app's start: composed through the food picker and its quantity popup. */
@RunWith(RobolectricTestRunner.class)
public class MealsTest {

    @Before
    public void runTasksInPlace() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void mealOfTwoFoodsIsTotalledAndSaved() {
        MainActivity main = AppDriver.registerAndOpenHome();
        drawerChild(main, R.string.navigation_manage_meal, 0);
        assertEquals("Add meal   #1", text(main, R.id.tvTitleadd));

        addFood(main, R.id.add_food_items, "idli", "3", null);
        addFood(main, R.id.add_food_items_always, "biryani", "1", "1/2");
        // Idli 133.9 cal/100 g × 120 g + biryani 181 cal/100 g × 375 g
        assertEquals("839.4 cal", text(main, R.id.tvTotalCalories));

        main.findViewById(R.id.btnAddMeal).performClick();
        confirm();
        TamilPaleoDatabase db = TamilPaleoDatabase.getInstance(main);
        assertEquals("839.4", db.queryString("select total_calories from tbl_meal_master"));
        assertEquals("120.0,375.0", db.queryString("select group_concat(intake_quantity) from tbl_meal_details"));
        Activity day = AppDriver.follow(main);
        idle();
        assertEquals("Meal #1", text(day, R.id.tvMealNo));
    }

    /** Opens the food picker from a composer label, finds a food by search, sets its servings and confirms. */
    private static void addFood(Activity main, int opener, String search, String servings, String fraction) {
        main.findViewById(opener).performClick();
        idle();
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) picker.findViewById(Resources.getSystem().getIdentifier("search_src_text", "id", "android"))).setText(search);
        RecyclerView foods = picker.findViewById(R.id.lvFoodList_recycler_view);
        for (int i = 0; i < 50 && foods.getAdapter().getItemCount() != 1; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        foods.getChildAt(0).performClick();
        View quantity = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        type(quantity.findViewById(R.id.np1), servings);
        if (fraction != null) type(quantity.findViewById(R.id.np2), fraction);
        quantity.findViewById(R.id.btn_ok).performClick();
        idle();
    }

    /** Taps the picker's number, types a value and moves on. */
    private static void type(NumberPicker picker, String value) {
        EditText input = picker.findViewById(Resources.getSystem().getIdentifier("numberpicker_input", "id", "android"));
        input.requestFocus();
        input.setText(value);
        input.clearFocus();
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Opens the drawer group with this title and taps its child, as a user does. */
    private static void drawerChild(MainActivity main, int title, int child) {
        ExpandableListView list = main.findViewById(R.id.elvDrawerMainList);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            if (main.getString(title).equals(adapter.getGroup(group))) {
                list.expandGroup(group);
                int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
                list.performItemClick(adapter.getChildView(group, child, false, null, list), flat, adapter.getChildId(group, child));
            }
        }
        idle();
    }
}
