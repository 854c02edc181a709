/*
 * Robolectric tests that register a user, store meals straight into the app database and check the
 * vitamin, mineral, snapshot and reference screens against the stored values. Each test opens the
 * home screen first and then writes its meals with `meal`. A screen must be opened, or opened
 * again, after the writes so that it shows them. `assertRow` reads one row through the list
 * adapter and picks the mineral or vitamin field ids by whichever the row contains.
 * `assertPageOpensAndCloses` checks the newest dialog, so it must run right after the tap that
 * opens the page.
 */
package com.drarira.coc;

import static com.drarira.coc.AppDriver.assertText;
import static com.drarira.coc.AppDriver.drawer;
import static com.drarira.coc.AppDriver.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Jobs E1-E4 from the app's start. Meals are written with the app's own TamilPaleoDatabase.insertRow
 * into tbl_meal_details and tbl_meal_master, the way AddMealFragment.saveMeal stores them.
 */
@RunWith(RobolectricTestRunner.class)
public class NutrientsTest {

    /**
     * Computed once when the class loads, in the default time zone; meal dates are built as this
     * prefix plus a time, so they count as today only while the test runs on that same day.
     */
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());

    @Test
    public void todaysVitaminsShowSummedIntakeAgainstDailyValue() {
        MainActivity main = AppDriver.registerAndOpenHome();
        // No meals exist yet at this point, so the info text stays visible on the vitamins page.
        drawer(main, R.string.navigation_manage_meal, 2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvinfo_today_vitamin).getVisibility());

        meal(1, TODAY + " 08:00:00", "vitamin_c", "30", "vitamin_b6", "1.5", "pantothenic_acid", "4");
        meal(2, TODAY + " 13:00:00", "vitamin_c", "15", "vitamin_b6", "0.5", "pantothenic_acid", "6");
        // Meal 3 is dated last month; had it been counted, Vitamin C would read 105 mg, not 45, so
        // the asserts below prove only today's rows are summed.
        meal(3, lastMonth(10) + " 09:00:00", "vitamin_c", "60", "vitamin_b6", "9", "pantothenic_acid", "9");
        // The page is opened again after the inserts so that it reads the new rows.
        drawer(main, R.string.navigation_manage_meal, 2);

        ListView list = main.findViewById(R.id.lvVitaminDetails);
        // The list holds 12 vitamins, and the rows checked sit at positions 1, 8 and 11.
        assertEquals(12, list.getAdapter().getCount());
        // 30 + 15 = 45 mg against a daily value of 60 mg gives 45 / 60 = 75%; for B6, 1.5 + 0.5 =
        // 2 of 2 mg is 100%, and for pantothenic acid 4 + 6 = 10 of 10 mg is 100%.
        assertRow(list, 1, "Vitamin C", "45.00\n mg", "60.0\n mg", "75.00%");
        assertRow(list, 8, "Vitamin B6", "2.00\n mg", "2.0\n mg", "100.00%");
        assertRow(list, 11, "Pantothenic acid", "10.00\n mg", "10.0\n mg", "100.00%");

        // The same totals must also appear on the day-picked vitamins page: its Today button
        // starts a new home activity, which `follow` returns, and `idle` runs queued work before
        // the list is read.
        drawer(main, R.string.navigation_manage_meal, 5);
        AppDriver.click(main, R.id.btToday);
        main = (MainActivity) AppDriver.follow(main);
        idle();
        assertRow(main.findViewById(R.id.lvVitaminDetails), 1, "Vitamin C", "45.00\n mg", "60.0\n mg", "75.00%");
    }

    @Test
    public void mineralsOfAPickedDayShowSummedIntakeAgainstDailyValue() {
        MainActivity main = AppDriver.registerAndOpenHome();
        drawer(main, R.string.navigation_manage_meal, 3);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvInfo_today_minerals).getVisibility());

        meal(1, TODAY + " 08:00:00", "calcium", "250", "sodium", "600", "manganese", "0.5", "selenium", "35");
        meal(2, TODAY + " 13:00:00", "calcium", "250", "sodium", "1200", "manganese", "0.5", "selenium", "14");
        // There is no first reopening here; the picked-day page at drawer position 6 reads the
        // rows when its Today button starts the new home.
        drawer(main, R.string.navigation_manage_meal, 6);
        AppDriver.click(main, R.id.btToday);
        main = (MainActivity) AppDriver.follow(main);
        idle();

        ListView list = main.findViewById(R.id.lvMineralDetails);
        assertEquals(10, list.getAdapter().getCount());
        // Calcium is 250 + 250 = 500 of 1000 mg (50%), sodium 600 + 1200 = 1800 of 2400 (75%),
        // manganese 0.5 + 0.5 = 1 of 2 (50%), and selenium 35 + 14 = 49 of 70 µg (70%).
        assertRow(list, 0, "Calcium", "500.00\n mg", "1000.0\n mg", "50.00%");
        assertRow(list, 5, "Sodium", "1800.00\n mg", "2400.0\n mg", "75.00%");
        assertRow(list, 8, "Manganese", "1.00\n mg", "2.0\n mg", "50.00%");
        assertRow(list, 9, "Selenium", "49.00\n µg", "70.0\n µg", "70.00%");
    }

    @Test
    public void snapshotShowsTodaysNutrientsCaloriesAndBmiAndOpensANutrientPage() throws Exception {
        MainActivity main = AppDriver.registerAndOpenHome();
        meal(1, TODAY + " 08:00:00", "vitamin_c", "30", "pantothenic_acid", "4", "calcium", "250", "selenium", "35");
        meal(2, TODAY + " 13:00:00", "vitamin_c", "15", "pantothenic_acid", "6", "calcium", "250", "selenium", "14");
        AppDriver.click(main, R.id.ivMySnapshot);
        idle();

        // The snapshot shows intakes as whole numbers and percents with no decimals, unlike the
        // list rows.
        assertText(main, R.id.vitamin_c_iv, "45");
        assertText(main, R.id.vitamin_c_average, "75%");
        assertText(main, R.id.pantothenic_acid_iv, "10");
        assertText(main, R.id.pantothenic_acid_average, "100%");
        assertText(main, R.id.calcium_iv, "500");
        assertText(main, R.id.selenium_average, "70%");
        // These totals come from the master rows, which scale with the meal id: calories 100 + 200
        // = 300, fat 2 + 4 = 6 g and carbohydrate 10 + 20 = 30 g.
        assertText(main, R.id.intake_calories_vals, "300");
        assertText(main, R.id.fats_val_g, "6g");
        assertText(main, R.id.carb_val_g, "30g");
        // 70 kg / 1.65² m = 25.71, shown as 25.7; the 70 kg and 165 cm come from the registration
        // that `registerAndOpenHome` performs.
        assertText(main, R.id.tvBMIGraph, "BMI 25.7 Overweight [70 kg]");

        AppDriver.click(main, R.id.cardview_v_c);
        assertPageOpensAndCloses("file:///android_asset/vitamins/vitamin_c.html");
    }

    @Test
    public void referencePagesOpenEachNutrientsBundledPage() throws Exception {
        MainActivity main = AppDriver.registerAndOpenHome();
        drawer(main, R.string.navigation_minerals_vitamins, -1);
        AppDriver.click(main, R.id.pantothenic_acid_nav_card);
        // Each page must be closed before the next card is tapped, because the helper checks only
        // the latest dialog.
        assertPageOpensAndCloses("file:///android_asset/vitamins/pantothenic_acid.html");
        AppDriver.click(main, R.id.selenium_nav_card);
        assertPageOpensAndCloses("file:///android_asset/vitamins/selenium.html");
    }

    // ---- helpers ----

    /** One saved meal of one food (Idli, food 1): its tbl_meal_details row with the given nutrients, then its tbl_meal_master row. */
    static void meal(int id, String when, String... nutrients) {
        // Goes through the same database singleton the screens read, so rows written here show up
        // on the next screen load.
        TamilPaleoDatabase db = TamilPaleoDatabase.getInstance(RuntimeEnvironment.getApplication());
        ContentValues details = new ContentValues();
        // Both ids take the meal id, so each meal is a single detail row tied to its master row by
        // `meal_id`.
        details.put("meal_details_id", id);
        details.put("meal_id", id);
        details.put("date", when);
        details.put("meal_no", "1");
        details.put("food_id", 1);
        // The varargs are read as column-name/value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on `nutrients[i + 1]`.
        for (int i = 0; i < nutrients.length; i += 2) {
            details.put(nutrients[i], nutrients[i + 1]);
        }
        // The test fails here if `insertRow` reports that the write did not succeed.
        assertTrue(db.insertRow("tbl_meal_details", details));
        ContentValues master = new ContentValues();
        master.put("meal_id", id);
        master.put("date", when);
        master.put("meal_no", "1");
        // The totals scale with the id so that sums can be told apart: meals 1 and 2 give 300
        // kcal, 6 g fat, 30 g carbohydrate and 15 g protein.
        master.put("total_calories", String.valueOf(100 * id));
        master.put("total_fat_in_grams", String.valueOf(2 * id));
        master.put("total_carbohydrate_in_grams", String.valueOf(10 * id));
        master.put("total_protein_in_grams", String.valueOf(5 * id));
        assertTrue(db.insertRow("tbl_meal_master", master));
    }

    /** The full-screen dialog shows the bundled page in its WebView, and its close icon dismisses it. */
    static void assertPageOpensAndCloses(String url) throws java.io.IOException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The shadow WebView records the URL it was asked to load without rendering anything.
        assertEquals(url, shadowOf((WebView) dialog.findViewById(R.id.vitamin_web)).getLastLoadedUrl());
        // Opening the asset path that follows the prefix (for example `vitamins/vitamin_c.html`)
        // throws IOException, and so fails the test, if the page is not bundled.
        RuntimeEnvironment.getApplication().getAssets().open(url.substring("file:///android_asset/".length())).close();
        dialog.findViewById(R.id.imageView_close_web).performClick();
        assertFalse(dialog.isShowing());
    }

    /** The given day of last month, yyyy-MM-dd. */
    static String lastMonth(int day) {
        Calendar c = Calendar.getInstance();
        // The month is moved back before the day is set; the tests only pass day 10, which exists
        // in every month.
        c.add(Calendar.MONTH, -1);
        c.set(Calendar.DAY_OF_MONTH, day);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** A nutrient row as the list shows it: name, intake, daily value, percent of the daily value. */
    static void assertRow(ListView list, int position, String... texts) {
        // Passing a null convertView makes the adapter inflate and bind a fresh row for that
        // position.
        View row = list.getAdapter().getView(position, null, list);
        // `texts` must hold at least four entries in the order name, intake, daily value, percent;
        // fewer throws ArrayIndexOutOfBoundsException in the loop.
        int[] ids = row.findViewById(R.id.tvMineralName) != null
                ? new int[]{R.id.tvMineralName, R.id.tvMineralIntakeValue, R.id.tvMineralDailyValue, R.id.tvMineralDailyValueAverage}
                : new int[]{R.id.tvVitaminName, R.id.tvVitaminIntakeValue, R.id.tvVitaminDailyValue, R.id.tvVitaminDailyValueAverage};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], ((TextView) row.findViewById(ids[i])).getText().toString());
        }
    }
}
