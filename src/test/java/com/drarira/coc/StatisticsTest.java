/*
 * Checks the five statistics pages reached from the drawer (weight progress, meal macros,
 * vitamins, minerals and progress photos), each with four tabs: this month, a month picked from a
 * spinner, a from-to month range, and all data. Each test registers a user, writes its data
 * straight into the database or the files directory, and only then opens the page. Rows are read
 * by asking the list adapter for a fresh view and joining chosen TextViews, and charts by
 * collecting the first data set's y values in x order, so expected strings can be worked out from
 * the inputs by hand. AsyncTasks run inline so each page's data is in place when it is read.
 */
package com.drarira.coc;

import static com.drarira.coc.AppDriver.drawer;
import static com.drarira.coc.AppDriver.idle;
import static com.drarira.coc.NutrientsTest.TODAY;
import static com.drarira.coc.NutrientsTest.lastMonth;
import static com.drarira.coc.NutrientsTest.meal;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.main.AvatarFullScreenActivity;
import com.drarira.coc.main.MainActivity;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Jobs F1-F5 from the app's start (drawer Statistics children 0-4). Input: meals written with the app's
 * TamilPaleoDatabase.insertRow as AddMealFragment.saveMeal stores them (NutrientsTest.meal), weights written
 * with insertRow into tbl_daily_progress as CommonMethods' weight dialog stores them, photos written as PNG files
 * to files/avatar/yyyy_MM/yyyy-MM-dd.png as AvatarActivity.writeBitmapAsImage stores them.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @Before
    public void runBackgroundTasksInline() {
        // Runs AsyncTask background work on the calling thread at once, so lists and charts filled
        // in the background are complete before the assertions read them.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    @Test
    public void weightProgressListsChangeAndBmiPerMonthRangeAndAllAndOpensTheFullChart() {
        MainActivity main = AppDriver.registerAndOpenHome();
        // Two weights last month, on the 10th and the 20th, and one today at 07:30.
        weight(lastMonth(10), "70.000", "kg");
        weight(lastMonth(20), "69.500", "kg");
        weight(TODAY + " 07:30:00", "68.000", "kg");
        drawer(main, R.string.navigation_statistics, 0);

        ListView thisMonth = main.findViewById(R.id.lvProgressDetailsThisMonth);
        assertEquals(1, thisMonth.getAdapter().getCount());
        // This month holds only today's 68 kg. A row's change is taken against the earlier row in
        // the same list, and the oldest row shown gets +0.00.
        assertEquals(day(TODAY) + "|68.00 kg|+0.00|25.0", progressRow(thisMonth, 0));

        tab(main, R.id.tab_layout_progress, 1);
        ListView month = main.findViewById(R.id.lvProgressDetailsSelectedMonth);
        pickSpinnerItem(main, R.id.spinnerProgressMonthYearSelector, month(TODAY, "MMMM-yyyy"));
        assertEquals(1, month.getAdapter().getCount());
        pickSpinnerItem(main, R.id.spinnerProgressMonthYearSelector, month(lastMonth(1), "MMMM-yyyy"));
        assertEquals(2, month.getAdapter().getCount());
        // Last month lists newest first: the 20th's 69.50 is 0.50 below the 10th's 70.00, which as
        // the oldest row shows +0.00.
        assertEquals(day(lastMonth(20)) + "|69.50 kg|-0.50|25.5", progressRow(month, 0));
        assertEquals(day(lastMonth(10)) + "|70.00 kg|+0.00|25.7", progressRow(month, 1));

        tab(main, R.id.tab_layout_progress, 2);
        assertRangeOpensOnThisMonthToNext(main, R.id.etProgressMonthRangeFrom, R.id.etProgressMonthRangeTo);
        ListView range = main.findViewById(R.id.lvProgressDetailsRangeMonth);
        pickMonth(main, R.id.etProgressMonthRangeFrom, monthsAgo(1));
        pickMonth(main, R.id.etProgressMonthRangeTo, monthsAgo(0));
        AppDriver.click(main, R.id.ivViewProgressBtn);
        // Last month through this month gives all three rows; today's 68.00 is 1.50 below 69.50,
        // the row before it.
        assertEquals(3, range.getAdapter().getCount());
        assertEquals(day(TODAY) + "|68.00 kg|-1.50|25.0", progressRow(range, 0));
        // next month has no weights: the three rows above give way to the no-record text
        pickMonth(main, R.id.etProgressMonthRangeFrom, monthsAgo(-1));
        pickMonth(main, R.id.etProgressMonthRangeTo, monthsAgo(-1));
        AppDriver.click(main, R.id.ivViewProgressBtn);
        assertEquals(View.VISIBLE, main.findViewById(R.id.progress_range_no_record).getVisibility());

        tab(main, R.id.tab_layout_progress, 3);
        Chart<?> chart = main.findViewById(R.id.lcProgressAllMonth);
        // getChildCount counts rows actually laid out, so this checks the list was rendered, not
        // only filled.
        assertTrue(((ListView) main.findViewById(R.id.lvProgressDetailsAllMonth)).getChildCount() >= 2);
        // The all-months chart plots the weights oldest first.
        assertEquals("[70.0, 69.5, 68.0]", values(chart).toString());
        // 544 is the route the full chart must hand back to.
        assertFullChartAndBack(main, chart, R.id.lcFullScreen, 544, R.id.lvProgressDetailsThisMonth);
    }

    @Test
    public void weightChangesBetweenLbsAndKgEntriesAreTakenInKilograms() {
        MainActivity main = AppDriver.registerAndOpenHome();
        weight(lastMonth(10), "154.000", "lbs");
        weight(TODAY + " 07:30:00", "68.000", "kg");
        drawer(main, R.string.navigation_statistics, 0);
        tab(main, R.id.tab_layout_progress, 3);

        ListView all = main.findViewById(R.id.lvProgressDetailsAllMonth);
        // 154 lbs is 69.853 kg, as the chart shows, so today's change is 68.000 − 69.853 = −1.853,
        // shown as −1.85, while each row still shows its weight in the unit it was saved in.
        assertEquals(day(TODAY) + "|68.00 kg|-1.85|25.0", progressRow(all, 0));
        assertEquals(day(lastMonth(10)) + "|154.00 lbs|+0.00|25.7", progressRow(all, 1));
        assertEquals("[69.853, 68.0]", values(main.findViewById(R.id.lcProgressAllMonth)).toString());
    }

    @Test
    public void mealStatisticsListDailyMacrosPerMonthRangeAndAllAndOpenTheFullChart() {
        MainActivity main = AppDriver.registerAndOpenHome();
        fourMeals();
        drawer(main, R.string.navigation_statistics, 1);

        ListView thisMonth = main.findViewById(R.id.lvMealStatisticsThisMonth);
        assertEquals(1, thisMonth.getAdapter().getCount());
        // Today's row sums meals 1 and 2: fat 2+4 = 6 g, carbs 10+20 = 30 g, protein 5+10 = 15 g,
        // 100+200 = 300 kcal; the bar chart plots fat.
        assertEquals(day(TODAY) + "|6.00 g|30.00 g|15.00 g|300.00", mealRow(thisMonth, 0));
        assertEquals("[6.0]", values(main.findViewById(R.id.bcMealStatisticsThisMonth)).toString());

        tab(main, R.id.tab_layout_meals, 1);
        ListView month = main.findViewById(R.id.lvMealStatisticsSelectedMonth);
        pickSpinnerItem(main, R.id.spinnerMonthYearSelectorMeals, month(TODAY, "MMMM-yyyy"));
        assertEquals(1, month.getAdapter().getCount());
        pickSpinnerItem(main, R.id.spinnerMonthYearSelectorMeals, month(lastMonth(1), "MMMM-yyyy"));
        assertEquals(2, month.getAdapter().getCount());
        // Last month has one row per meal day, newest first: the 20th holds meal 7 alone, 7×2 = 14
        // g fat.
        assertEquals(day(lastMonth(20)) + "|14.00 g|70.00 g|35.00 g|700.00", mealRow(month, 0));

        tab(main, R.id.tab_layout_meals, 2);
        assertRangeOpensOnThisMonthToNext(main, R.id.etMealMonthRangeFrom, R.id.etMealMonthRangeTo);
        // The from picker opens on last month's number (1 to 12) while the field shows this month,
        // as the range check above asserted.
        assertEquals(monthsAgo(1).get(Calendar.MONTH) + 1, pickMonth(main, R.id.etMealMonthRangeFrom, monthsAgo(1)));
        pickMonth(main, R.id.etMealMonthRangeTo, monthsAgo(0));
        AppDriver.click(main, R.id.ivViewMealStatisticsBtn);
        // Three days in the range: the 10th and 20th of last month and today.
        assertEquals(3, ((ListView) main.findViewById(R.id.lvMealStatisticsMealRange)).getAdapter().getCount());
        // next month has no meals: the three days above give way to the no-record text
        pickMonth(main, R.id.etMealMonthRangeFrom, monthsAgo(-1));
        pickMonth(main, R.id.etMealMonthRangeTo, monthsAgo(-1));
        AppDriver.click(main, R.id.ivViewMealStatisticsBtn);
        assertEquals(View.VISIBLE, main.findViewById(R.id.mineral_rang_no_record).getVisibility());

        tab(main, R.id.tab_layout_meals, 3);
        assertTrue(((ListView) main.findViewById(R.id.lvMealStatisticsAllMeals)).getChildCount() >= 2);
        Chart<?> chart = main.findViewById(R.id.bcMealStatisticsAllMeals);
        // All days by date: meal 5's 10 g fat, meal 7's 14 g, then today's 6 g.
        assertEquals("[10.0, 14.0, 6.0]", values(chart).toString());
        assertFullChartAndBack(main, chart, R.id.bcFullScreen, 543, R.id.lvMealStatisticsThisMonth);
    }

    @Test
    public void vitaminStatisticsAverageIntakePerDayAgainstDailyValueAndOpenTheFullChart() {
        MainActivity main = AppDriver.registerAndOpenHome();
        fourMeals();
        drawer(main, R.string.navigation_statistics, 2);

        ListView thisMonth = main.findViewById(R.id.lvVitaminStatisticsThisMonth);
        assertTrue("rows shown: " + thisMonth.getChildCount(), thisMonth.getChildCount() >= 2);
        // Vitamins are averaged per day with intake: this month has one day, so vitamin C is 30+15
        // = 45 mg, and 45/60 = 75.00% of the daily value. Row 1 is vitamin C and row 11
        // pantothenic acid in the list's fixed order.
        assertEquals("Vitamin C|45.00\n mg|60.0\n mg|75.00%", vitaminRow(thisMonth, 1));
        assertEquals("Pantothenic acid|10.00\n mg|10.0\n mg|100.00%", vitaminRow(thisMonth, 11));

        tab(main, R.id.tab_layout_vitamin, 1);
        ListView month = main.findViewById(R.id.lvVitaminStatisticsSelectMonth);
        pickSpinnerItem(main, R.id.spinnerVitaminSelectedMonthYear, month(TODAY, "MMMM-yyyy"));
        assertEquals("Vitamin C|45.00\n mg|60.0\n mg|75.00%", vitaminRow(month, 1));
        pickSpinnerItem(main, R.id.spinnerVitaminSelectedMonthYear, month(lastMonth(1), "MMMM-yyyy"));
        // Last month has two meal days: vitamin C (90+30)/2 = 60 mg is 100%, pantothenic acid
        // (12+9)/2 = 10.5 mg is 105%.
        assertEquals("Vitamin C|60.00\n mg|60.0\n mg|100.00%", vitaminRow(month, 1));
        assertEquals("Pantothenic acid|10.50\n mg|10.0\n mg|105.00%", vitaminRow(month, 11));

        tab(main, R.id.tab_layout_vitamin, 2);
        assertRangeOpensOnThisMonthToNext(main, R.id.etVitaminMonthRangeFrom, R.id.etVitaminMonthRangeTo);
        pickMonth(main, R.id.etVitaminMonthRangeFrom, monthsAgo(1));
        pickMonth(main, R.id.etVitaminMonthRangeTo, monthsAgo(0));
        AppDriver.click(main, R.id.ivViewVitaminStatisticsBtn);
        // Three days in the range: vitamin C (45+90+30)/3 = 55 mg, and 55/60 = 91.67%.
        assertEquals("Vitamin C|55.00\n mg|60.0\n mg|91.67%", vitaminRow(main.findViewById(R.id.lvVitaminStatisticsRangeMonth), 1));
        // next month has no meals: the averages above give way to the no-record text
        pickMonth(main, R.id.etVitaminMonthRangeFrom, monthsAgo(-1));
        pickMonth(main, R.id.etVitaminMonthRangeTo, monthsAgo(-1));
        AppDriver.click(main, R.id.ivViewVitaminStatisticsBtn);
        assertEquals(View.VISIBLE, main.findViewById(R.id.vitamin_rang_no_record).getVisibility());

        tab(main, R.id.tab_layout_vitamin, 3);
        assertTrue(((ListView) main.findViewById(R.id.lvVitaminStatisticsAllMonth)).getChildCount() >= 2);
        // All data: pantothenic acid (4+6+12+9)/3 = 10.33 mg. The percentage matches the average
        // after rounding to two places, 10.33/10 = 103.30%, not 103.33%.
        assertEquals("Pantothenic acid|10.33\n mg|10.0\n mg|103.30%", vitaminRow(main.findViewById(R.id.lvVitaminStatisticsAllMonth), 11));
        Chart<?> chart = main.findViewById(R.id.bcVitaminStatisticsAllMonth);
        // Chart bars follow the list's nutrient order and hold the percentage.
        assertEquals(91.67f, values(chart).get(1), 0.001f);
        assertEquals(103.3f, values(chart).get(11), 0.001f);
        assertFullChartAndBack(main, chart, R.id.bcFullScreen, 545, R.id.lvVitaminStatisticsThisMonth);
    }

    @Test
    public void mineralStatisticsAverageIntakePerDayAgainstDailyValueAndOpenTheFullChart() {
        MainActivity main = AppDriver.registerAndOpenHome();
        fourMeals();
        drawer(main, R.string.navigation_statistics, 3);

        ListView thisMonth = main.findViewById(R.id.mineral_this_month_list_view);
        // Minerals work the same way: today calcium 250+250 = 500 mg, 50% of 1000, and manganese
        // 0.5+0.5 = 1 mg, 50% of 2. Row 0 is calcium, row 8 manganese.
        assertEquals("Calcium|500.00\n mg|1000.0\n mg|50.00%", mineralRow(thisMonth, 0));
        assertEquals("Manganese|1.00\n mg|2.0\n mg|50.00%", mineralRow(thisMonth, 8));

        tab(main, R.id.tab_layout_mineral, 1);
        ListView month = main.findViewById(R.id.mineral_selected_month_list_view);
        pickSpinnerItem(main, R.id.spinnerMonthYearSelectorMineral, month(TODAY, "MMMM-yyyy"));
        assertEquals("Calcium|500.00\n mg|1000.0\n mg|50.00%", mineralRow(month, 0));
        pickSpinnerItem(main, R.id.spinnerMonthYearSelectorMineral, month(lastMonth(1), "MMMM-yyyy"));
        // Last month: calcium (900+300)/2 = 600 mg, 60%; manganese (3+1)/2 = 2 mg, 100%.
        assertEquals("Calcium|600.00\n mg|1000.0\n mg|60.00%", mineralRow(month, 0));
        assertEquals("Manganese|2.00\n mg|2.0\n mg|100.00%", mineralRow(month, 8));

        tab(main, R.id.tab_layout_mineral, 2);
        assertRangeOpensOnThisMonthToNext(main, R.id.etMineralMonthRangeFrom, R.id.etMineralMonthRangeTo);
        pickMonth(main, R.id.etMineralMonthRangeFrom, monthsAgo(1));
        pickMonth(main, R.id.etMineralMonthRangeTo, monthsAgo(0));
        AppDriver.click(main, R.id.ivViewMineralStatisticsBtn);
        // Range of three days: calcium 1700/3 = 566.67 mg, 56.67%.
        assertEquals("Calcium|566.67\n mg|1000.0\n mg|56.67%", mineralRow(main.findViewById(R.id.mineral_range_month_list_view), 0));
        // next month has no meals: the averages above give way to the no-record text
        pickMonth(main, R.id.etMineralMonthRangeFrom, monthsAgo(-1));
        pickMonth(main, R.id.etMineralMonthRangeTo, monthsAgo(-1));
        AppDriver.click(main, R.id.ivViewMineralStatisticsBtn);
        assertEquals(View.VISIBLE, main.findViewById(R.id.mineral_range_month_list_empty).getVisibility());

        tab(main, R.id.tab_layout_mineral, 3);
        assertTrue(((ListView) main.findViewById(R.id.mineral_all_month_list_view)).getChildCount() >= 2);
        // All data: manganese 5/3 shows as 1.67 mg, and 1.67/2 = 83.50%, again taken from the
        // rounded average.
        assertEquals("Manganese|1.67\n mg|2.0\n mg|83.50%", mineralRow(main.findViewById(R.id.mineral_all_month_list_view), 8));
        Chart<?> chart = main.findViewById(R.id.bcMineralStatisticsAllMonth);
        assertEquals(56.67f, values(chart).get(0), 0.001f);
        assertEquals(83.5f, values(chart).get(8), 0.001f);
        // Each statistics page returns to its own route: 543 meals, 544 progress, 545 vitamins,
        // 546 minerals.
        assertFullChartAndBack(main, chart, R.id.bcFullScreen, 546, R.id.mineral_this_month_list_view);
    }

    @Test
    public void monthPagesOpenOnTheNewestMonth() {
        MainActivity main = AppDriver.registerAndOpenHome();
        // "January-2025" lands in a later hash bucket than "December-2024", so a HashSet would list December first
        meal(1, "2024-12-05 09:00:00");
        meal(2, "2025-01-05 09:00:00");
        // Weights here are saved with a bare date and no time, the earlier month first.
        weight("2024-12-05", "70.000", "kg");
        weight("2025-01-05", "69.000", "kg");
        int[][] pages = {{0, R.id.tab_layout_progress, R.id.spinnerProgressMonthYearSelector},
                {1, R.id.tab_layout_meals, R.id.spinnerMonthYearSelectorMeals},
                {2, R.id.tab_layout_vitamin, R.id.spinnerVitaminSelectedMonthYear},
                {3, R.id.tab_layout_mineral, R.id.spinnerMonthYearSelectorMineral}};
        // For each page: open it from the drawer, go to the selected-month tab and check its
        // spinner starts on the later month.
        for (int[] page : pages) {
            drawer(main, R.string.navigation_statistics, page[0]);
            tab(main, page[1], 1);
            assertEquals("page " + page[0], "January-2025", ((Spinner) main.findViewById(page[2])).getSelectedItem());
        }
    }

    @Test
    public void photoStatisticsShowEachMonthsPhotosByDateAndOpenOneFullScreen() throws Exception {
        MainActivity main = AppDriver.registerAndOpenHome();
        // Photos on the 10th and 20th of last month and today, each in its month's folder.
        photo(lastMonth(10));
        photo(lastMonth(20));
        photo(TODAY);
        drawer(main, R.string.navigation_statistics, 4);

        assertEquals("[" + day(TODAY) + "]", photoDates(main.findViewById(R.id.thisMonthAvatars)));

        tab(main, R.id.tab_layout_avatar, 1);
        pickSpinnerItem(main, R.id.spinnerSelectMonthYear, month(TODAY, "MMMM-yyyy"));
        assertEquals("[" + day(TODAY) + "]", photoDates(main.findViewById(R.id.selectMonthAvatars)));
        pickSpinnerItem(main, R.id.spinnerSelectMonthYear, month(lastMonth(1), "MMMM-yyyy"));
        // Within a month the photo grid lists oldest first, the opposite of the progress list.
        assertEquals("[" + day(lastMonth(10)) + ", " + day(lastMonth(20)) + "]", photoDates(main.findViewById(R.id.selectMonthAvatars)));

        tab(main, R.id.tab_layout_avatar, 2);
        assertRangeOpensOnThisMonthToNext(main, R.id.avaterEtMonthRangeFrom, R.id.avaterEtMonthRangeTo);
        // The first pick is next month, which holds no photos, so the range shows its no-record
        // view; the picker again opens on last month's number.
        assertEquals(monthsAgo(1).get(Calendar.MONTH) + 1, pickMonth(main, R.id.avaterEtMonthRangeFrom, monthsAgo(-1)));
        pickMonth(main, R.id.avaterEtMonthRangeTo, monthsAgo(-1));
        AppDriver.click(main, R.id.avaterStatisticsRangBtn);
        assertEquals(View.VISIBLE, main.findViewById(R.id.select_range_no_record).getVisibility());
        pickMonth(main, R.id.avaterEtMonthRangeFrom, monthsAgo(1));
        pickMonth(main, R.id.avaterEtMonthRangeTo, monthsAgo(0));
        AppDriver.click(main, R.id.avaterStatisticsRangBtn);
        // Last month through this month holds all three photos.
        assertEquals(3, ((GridView) main.findViewById(R.id.selectRangeAvatars)).getAdapter().getCount());

        tab(main, R.id.tab_layout_avatar, 3);
        GridView all = main.findViewById(R.id.allAvatars);
        assertEquals("[" + day(lastMonth(10)) + ", " + day(lastMonth(20)) + ", " + day(TODAY) + "]", photoDates(all));
        // Builds a fresh item view for position 2 and taps its image; the click starts the
        // full-screen viewer with the position and the whole list of file names.
        all.getAdapter().getView(2, null, all).findViewById(R.id.ivAvatar).performClick();
        Intent fullScreen = shadowOf(main).getNextStartedActivity();
        assertEquals(AvatarFullScreenActivity.class.getName(), fullScreen.getComponent().getClassName());
        assertEquals(2, fullScreen.getIntExtra("position", -1));
        // TODAY's first seven characters, yyyy-MM, become the yyyy_MM folder name, e.g. 2025-01 →
        // 2025_01.
        assertTrue(fullScreen.getStringArrayExtra("avatarFileNames")[2].endsWith(TODAY.substring(0, 7).replace('-', '_') + "/" + TODAY + ".png"));
    }

    // ---- helpers ----

    /** Meals 1 and 2 today, meal 5 on the 10th and meal 7 on the 20th of last month (meal i: 2i g fat, 10i g carbs, 5i g protein, 100i kcal). */
    static void fourMeals() {
        // Per-day totals of vitamin C, pantothenic acid, calcium and manganese: today 45, 10, 500,
        // 1; last month 120, 21, 1200, 4 over two days.
        meal(1, TODAY + " 08:00:00", "vitamin_c", "30", "pantothenic_acid", "4", "calcium", "250", "manganese", "0.5");
        meal(2, TODAY + " 13:00:00", "vitamin_c", "15", "pantothenic_acid", "6", "calcium", "250", "manganese", "0.5");
        meal(5, lastMonth(10) + " 09:00:00", "vitamin_c", "90", "pantothenic_acid", "12", "calcium", "900", "manganese", "3");
        meal(7, lastMonth(20) + " 09:00:00", "vitamin_c", "30", "pantothenic_acid", "9", "calcium", "300", "manganese", "1");
    }

    /** A progress photo for a day, stored where AvatarActivity.writeBitmapAsImage puts it. */
    static void photo(String date) throws java.io.IOException {
        // month(date, "yyyy_MM") turns 2025-01-05 into the folder avatar/2025_01 under files;
        // mkdirs' result is not checked, so a missing folder surfaces when the file is opened
        // below.
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "avatar/" + month(date, "yyyy_MM"));
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, date + ".png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps the chart: the full-screen chart holds the same data, and back returns to the statistics route. */
    static void assertFullChartAndBack(MainActivity main, Chart<?> chart, int fullChart, int route, int firstPageList) {
        // Tapping the chart finishes main and starts the full-screen chart activity, which must
        // plot the very same y values.
        chart.performClick();
        Activity full = AppDriver.follow(main);
        assertTrue(main.isFinishing());
        assertEquals(values(chart), values(full.findViewById(fullChart)));
        // Back from the full chart starts a new MainActivity whose activityId is the route; its
        // first statistics list must be filled again.
        full.onBackPressed();
        MainActivity back = (MainActivity) AppDriver.follow(full);
        assertEquals(route, back.getIntent().getIntExtra("activityId", 0));
        assertTrue(((ListView) back.findViewById(firstPageList)).getAdapter().getCount() > 0);
    }

    /** A weight saved for a day: the columns CommonMethods' update-weight dialog inserts into tbl_daily_progress. */
    static void weight(String date, String weight, String unit) {
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("weight", weight);
        values.put("weight_unit", unit);
        values.put("activitys", "");
        // insertRow reports success as a boolean, asserted so a rejected row fails here rather
        // than as a wrong figure later; activitys is stored empty.
        assertTrue(TamilPaleoDatabase.getInstance(RuntimeEnvironment.getApplication()).insertRow("tbl_daily_progress", values));
    }

    /** A range page opens on this month through the next, in the MMM-yyyy form its search parses. */
    static void assertRangeOpensOnThisMonthToNext(Activity activity, int from, int to) {
        // Formats with the default locale; e.g. this month Jan-2025 and next month Feb-2025.
        SimpleDateFormat monthYear = new SimpleDateFormat("MMM-yyyy");
        assertEquals(monthYear.format(monthsAgo(0).getTime()), AppDriver.text(activity, from));
        assertEquals(monthYear.format(monthsAgo(-1).getTime()), AppDriver.text(activity, to));
    }

    static void tab(Activity activity, int tabLayout, int position) {
        ((TabLayout) activity.findViewById(tabLayout)).getTabAt(position).view.performClick();
        idle();
    }

    static void pickSpinnerItem(Activity activity, int id, String item) {
        Spinner spinner = activity.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Items must equal the string exactly, e.g. January-2025; a month not offered fails
            // with the item named.
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    /** Taps a month field, turns its month-year picker to the given month, then OK. Returns the month it opened on. */
    static int pickMonth(Activity activity, int field, Calendar when) {
        AppDriver.click(activity, field);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        NumberPicker monthPicker = dialog.findViewById(R.id.npMonthPicker);
        // Read before any change, so the return value is the month the picker opened on, 1 to 12.
        int opened = monthPicker.getValue();
        ((NumberPicker) dialog.findViewById(R.id.npYearPicker)).setValue(when.get(Calendar.YEAR));
        // The month is set as 1 to 12, one above Calendar's zero-based MONTH.
        monthPicker.setValue(when.get(Calendar.MONTH) + 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return opened;
    }

    static Calendar monthsAgo(int months) {
        // Calendar.add rolls the year and clamps the day: from 31 March, monthsAgo(1) gives the
        // end of February. Negative counts go forward, so monthsAgo(-1) is next month.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -months);
        return c;
    }

    static String month(String yyyyMMdd, String pattern) {
        try {
            // Parses a yyyy-MM-dd date and reformats it with the default locale:
            // month("2025-01-05", "MMMM-yyyy") gives January-2025 in English; parse reads from the
            // start and ignores trailing text such as a time.
            return new SimpleDateFormat(pattern).format(new SimpleDateFormat("yyyy-MM-dd").parse(yyyyMMdd));
        } catch (java.text.ParseException e) {
            // A date that cannot be parsed fails the test as an assertion.
            throw new AssertionError(e);
        }
    }

    static String day(String yyyyMMdd) {
        // day("2025-01-05") gives 05-Jan-2025, the label rows and photos show.
        return month(yyyyMMdd, "dd-MMM-yyyy");
    }

    /** The texts a list row shows in the given views, joined with "|". */
    static String texts(ListView list, int position, int... ids) {
        // A null convertView makes the adapter build a new row, so the row reflects the adapter's
        // data even for positions not laid out.
        View row = list.getAdapter().getView(position, null, list);
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            // No separator goes before the first text; the check is on the builder's length, so an
            // empty first text also leaves the second without one.
            out.append(out.length() == 0 ? "" : "|").append(((TextView) row.findViewById(id)).getText());
        }
        return out.toString();
    }

    static String mealRow(ListView list, int position) {
        return texts(list, position, R.id.tvDate, R.id.tvTotalFat, R.id.tvTotalCarbohydrate, R.id.tvTotalProtein, R.id.tvTotalCalories);
    }

    static String vitaminRow(ListView list, int position) {
        return texts(list, position, R.id.tvVitaminName, R.id.tvVitaminIntakeValue, R.id.tvVitaminDailyValue, R.id.tvVitaminDailyValueAverage);
    }

    static String mineralRow(ListView list, int position) {
        return texts(list, position, R.id.tvMineralName, R.id.tvMineralIntakeValue, R.id.tvMineralDailyValue, R.id.tvMineralDailyValueAverage);
    }

    /** The dates under the photos of a grid, in grid order. */
    static String photoDates(GridView grid) {
        List<CharSequence> dates = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Labels come from fresh item views, in adapter order.
            dates.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tvAvatar)).getText());
        }
        return dates.toString();
    }

    static String progressRow(ListView list, int position) {
        return texts(list, position, R.id.tvDate, R.id.tvWeight, R.id.tvChangesInWeight, R.id.tvBMIValue);
    }

    /** The y values of a chart's first data set, in x order. */
    static List<Float> values(Chart<?> chart) {
        List<Float> values = new ArrayList<>();
        // Only the first data set is read.
        DataSet<?> set = (DataSet<?>) chart.getData().getDataSets().get(0);
        // For each x index in order, every entry at that index is added: an x with no entry adds
        // nothing and two entries at one x both appear, at a cost of x count times entry count.
        for (int x = 0; x < chart.getData().getXVals().size(); x++) {
            for (Object entry : set.getYVals()) {
                if (((Entry) entry).getXIndex() == x) {
                    values.add(((Entry) entry).getVal());
                }
            }
        }
        return values;
    }
}
