/*
 * Drives the app's tool screens under Robolectric, starting each test from a registered home
 * screen: the daily value table, the calorie and body fat calculators with their empty-field
 * checks, a diet page, the diary, the home-screen widget and the three help tabs. Each test
 * reaches a screen through AppDriver's drawer, typing and clicking helpers, then checks view
 * texts, started intents, toasts or shadow state. The field main holds the activity the test is
 * working in; helpers that move to another activity replace it, so later lookups must read it
 * again. The PDF help test installs the two nested shadows so that page counts come from the file
 * bytes and pages draw nothing.
 */
package com.drarira.coc;

import static com.drarira.coc.AppDriver.drawer;
import static com.drarira.coc.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drarira.coc.main.MainActivity;
import com.drarira.coc.main.PdfActivity;
import com.drarira.coc.services.HomePagePidgetCountInfo;
import com.drarira.coc.services.HomePageWidgetService;
import com.google.android.material.tabs.TabLayout;

import helpserver.HelpPdfServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    /**
     * Current activity under test; saveMealToday and the diary test reassign it after a new
     * activity starts, so view lookups after those steps see the new screen.
     */
    private MainActivity main;

    @Before
    public void registerAndOpenHome() {
        // Runs before every test, so each one begins signed up and on the home screen.
        main = AppDriver.registerAndOpenHome();
    }

    /** Opens the dialog behind a field and picks one of its items. */
    private void pick(int field, int item) {
        AppDriver.click(main, field);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Picking an item posts work to the main thread, and idling the looper runs it before the
        // next step reads the field.
        shadowOf(dialog).clickOnItem(item);
        ShadowLooper.idleMainLooper();
    }

    /** Quick-adds a food to a meal as the food screens send it (route 40), saves it and opens the day's meals. */
    private void saveMealToday(int foodId, String quantity) {
        // A fresh MainActivity built with activityId 40 and the food extras takes the same route
        // the food screens use, without walking through them.
        main = (MainActivity) Robolectric.buildActivity(MainActivity.class, new Intent(main, MainActivity.class)
                .putExtra("activityId", 40).putExtra("foodId", foodId).putExtra("FoodIntakeQuantity", quantity)).setup().get();
        // Runs main-looper messages due within the next two seconds, including delayed posts, so
        // the quick-add screen is ready before its button is clicked.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppDriver.click(main, R.id.btnAddMeal);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button opens another activity; follow returns it and main must point at it
        // for the caller's later lookups.
        main = (MainActivity) AppDriver.follow(main);
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void fdaTableListsEveryDailyValue() {
        drawer(main, R.string.navigation_recmnd_daily_value, -1);
        ListView list = main.findViewById(R.id.lvFDARecommendedDVDetails);
        // The adapter holds 33 rows, the four groups added together.
        assertEquals(5 + 12 + 10 + 6, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Total fat", ((TextView) first.findViewById(R.id.tvFoodComponentName)).getText().toString());
        assertEquals("65.0 g", ((TextView) first.findViewById(R.id.tvDailyValue)).getText().toString());
    }

    @Test
    public void calorieCalculatorGivesGoalAndProtein() {
        drawer(main, R.string.navigation_basel_metabolic_rate, -1);
        ((RadioButton) main.findViewById(R.id.female)).setChecked(true);
        AppDriver.type(main, R.id.etAge, "30");
        AppDriver.type(main, R.id.etWeight, "154");
        AppDriver.select(main, R.id.spinnerWeightUnit, 1);
        AppDriver.type(main, R.id.etHeight, "65");
        AppDriver.select(main, R.id.spinnerHeightUnit, 1);
        pick(R.id.txt_intention, 1);
        pick(R.id.activity_exercise, 0);
        AppDriver.click(main, R.id.sub_btn);
        // 154 lbs = 69.853 kg, 65 in = 165.1 cm: (9.247*69.853 + 3.098*165.1 - 4.330*30 + 447.593) * 1.2 - 1000
        assertEquals("To lose weight: 770 calories per day 56 g protein per day", text(main, R.id.calories_per_day));
    }

    @Test
    public void bodyFatCalculatorGivesPercentFatAndLeanWeight() {
        drawer(main, R.string.navigation_body_fat_calculator, -1);
        ((RadioButton) main.findViewById(R.id.male)).setChecked(true);
        AppDriver.type(main, R.id.etWeight, "180");
        AppDriver.select(main, R.id.spinnerWeightUnit, 1);
        AppDriver.type(main, R.id.etWaist, "32");
        AppDriver.click(main, R.id.sub_btn);
        // Fat weight is 10.90% of 180 lbs = 19.62, and lean weight is 180 - 19.62 = 160.38.
        assertEquals("Your body fat  10.90", text(main, R.id.body_fat_text));
        assertEquals("Fat weight  19.62 lbs", text(main, R.id.fat_weight_text));
        assertEquals("Lean weight  160.38 lbs", text(main, R.id.lean_weight_text));
    }

    @Test
    public void calculatorsFlagAnEmptyFieldAndCalculateNothing() {
        drawer(main, R.string.navigation_basel_metabolic_rate, -1);
        AppDriver.type(main, R.id.etAge, "");
        AppDriver.click(main, R.id.sub_btn);
        assertEquals("Age Required!", ((TextView) main.findViewById(R.id.etAge)).getError().toString());
        assertEquals(View.GONE, main.findViewById(R.id.calories_result).getVisibility());

        drawer(main, R.string.navigation_body_fat_calculator, -1);
        // A single space counts as missing, just like the empty age above.
        AppDriver.type(main, R.id.etWaist, " ");
        AppDriver.click(main, R.id.sub_btn);
        assertEquals("Waist Required!", ((TextView) main.findViewById(R.id.etWaist)).getError().toString());
        assertNull(((TextView) main.findViewById(R.id.etWeight)).getError());
        assertEquals(View.GONE, main.findViewById(R.id.calories_result).getVisibility());
    }

    @Test
    public void dietPageShowsItsBundledHtml() {
        drawer(main, R.string.navigation_diets, 2);
        assertEquals("Ketogenic", text(main, R.id.diet_name));
        WebView web = main.findViewById(R.id.diet_web);
        // The second argument to drawer chooses which diet opens; here the WebView must load the
        // bundled asset page, not a remote one.
        assertEquals("file:///android_asset/diet/ketogenic_diet.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void diaryShowsTheDayAndSharesUpdatesAndAddsAPhoto() {
        // Saves a meal first so the diary has a food row to show.
        saveMealToday(1, "200");
        drawer(main, R.string.navigation_diary_events, -1);
        // The diary opens on today, printed as a full month name, two-digit day and year.
        assertEquals(new SimpleDateFormat("MMMM dd, yyyy").format(new Date()), text(main, R.id.date_val_label));
        ListView foods = main.findViewById(R.id.food_name_list);
        View row = foods.getAdapter().getView(0, null, foods);
        assertEquals("Idli", ((TextView) row.findViewById(R.id.diary_list_item)).getText().toString());
        // The row container must be drawn fully opaque.
        assertEquals(255, main.findViewById(R.id.linearLayout).getBackground().getAlpha());

        AppDriver.click(main, R.id.diary_update_weight);
        AlertDialog weight = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) weight.findViewById(R.id.etWeight)).setText("68.5");
        ((TextView) weight.findViewById(R.id.etActivitys)).setText("Walking");
        weight.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        main = (MainActivity) AppDriver.follow(main);
        // A weight typed as 68.5 comes back formatted with two decimals and the unit.
        assertEquals("68.50 kg", text(main, R.id.weight_val_label));
        assertEquals("Walking", text(main, R.id.activitys_label).trim());

        AppDriver.click(main, R.id.diary_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The share button starts a chooser, and the actual send intent is wrapped inside it under
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        AppDriver.click(main, R.id.diary_update_avatar);
        // Changing the avatar starts a screen whose intent carries activityId 72.
        assertEquals(72, shadowOf(main).getNextStartedActivity().getIntExtra("activityId", 0));
    }

    /** Lets the widget's repeating alarm go off once and runs the service it starts; returns the widget's texts. */
    private String widgetTexts(int widgetId) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        // Firing the next scheduled alarm makes the widget ask for its service;
        // getNextStartedService then takes that start intent off the queue.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Builds and runs the service directly with start id 1, because Robolectric only records
        // started services and does not run them.
        Robolectric.buildService(HomePageWidgetService.class, start).create().startCommand(0, 1);
        View widget = shadowOf(AppWidgetManager.getInstance(main)).getViewFor(widgetId);
        StringBuilder texts = new StringBuilder();
        for (int id : new int[] {R.id.tvTotalFatsInGramsHome, R.id.tvTotalCarbohydratesInGramsHome,
                R.id.tvTotalProteinsInGramsHome, R.id.tvTotalCaloriesHome}) {
            // Texts are joined with '|' so one assertion checks all four totals in order: fat,
            // carbohydrates, protein and calories.
            texts.append(((TextView) widget.findViewById(id)).getText()).append('|');
        }
        return texts.toString();
    }

    @Test
    public void widgetShowsTodaysMealTotalsAndZerosForAnotherDay() throws Exception {
        saveMealToday(1, "200");
        int widgetId = shadowOf(AppWidgetManager.getInstance(main)).createWidget(HomePagePidgetCountInfo.class,
                R.layout.home_page_widget_count_info);
        // The 200 saved of food 1 gives these totals for today.
        assertEquals("0.8 g|57.0 g|8.0 g|267.80|", widgetTexts(widgetId));
        // Tapping the widget's refresh view must start the same service again.
        shadowOf(AppWidgetManager.getInstance(main)).getViewFor(widgetId).findViewById(R.id.update_coc).performClick();
        assertEquals(HomePageWidgetService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        // The file the meal screen wrote, as it is the next day.
        File file = new File(main.getFilesDir(), "home_widges_json.json");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Rewriting today's date in the saved file makes the data look old, so the widget must
        // fall back to zeros.
        Files.writeString(file.toPath(), Files.readString(file.toPath()).replace(today, "2000-01-01"));
        assertEquals("0 g|0 g|0 g| 0 |", widgetTexts(widgetId));
    }

    private void openHelpTab(int tab) {
        drawer(main, R.string.navigation_help, -1);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(tab).select();
        // Selecting a tab switches pages through posted work, so the looper runs before the tab's
        // views are used.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void onlineHelpOpensTheTopicInTheBrowser() {
        openHelpTab(0);
        AppDriver.click(main, R.id.nutrition_help);
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.help-site.example/app/help?lang=en&txt=nutrition", browser.getDataString());
    }

    @Test
    public void onlineHelpWithoutANetworkOnlySaysSo() {
        openHelpTab(0);
        // With no active network the app must show a toast and start nothing.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppDriver.click(main, R.id.nutrition_help);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoHelpOpensTheVideoAppOrElseTheBrowser() {
        openHelpTab(1);
        // From here on, startActivity only succeeds for intents some registered activity can
        // handle, so which intents are registered decides what gets launched.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=p5B4ythCkaI")), new ResolveInfo());
        // Only the web address can be resolved so far, so the click falls back to the browser
        // intent.
        AppDriver.click(main, R.id.video_add_meal);
        assertEquals("http://www.youtube.com/watch?v=p5B4ythCkaI", shadowOf(main).getNextStartedActivity().getDataString());

        // Once the video app's own scheme can be resolved too, the click must prefer it.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:p5B4ythCkaI")), new ResolveInfo());
        AppDriver.click(main, R.id.video_add_meal);
        assertEquals("vnd.youtube:p5B4ythCkaI", shadowOf(main).getNextStartedActivity().getDataString());
    }

    /** The host has no PDF engine: this one takes the page count from the file and draws nothing. */
    @Implements(PdfRenderer.class)
    public static class ShadowPdfRenderer {
        /**
         * The real PdfRenderer being shadowed; openPage hands it to the Page constructor.
         */
        @RealObject PdfRenderer renderer;
        int pageCount;

        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws IOException {
            // ISO-8859-1 maps each byte to exactly one char, so the regex sees the raw PDF text
            // whatever the bytes are.
            byte[] pdf = new FileInputStream(input.getFileDescriptor()).readAllBytes();
            Matcher count = Pattern.compile("/Count (\\d+)").matcher(new String(pdf, StandardCharsets.ISO_8859_1));
            // The first /Count entry gives the page count; a file without one gives 0 pages.
            pageCount = count.find() ? Integer.parseInt(count.group(1)) : 0;
        }

        @Implementation
        protected int getPageCount() {
            return pageCount;
        }

        @Implementation
        protected PdfRenderer.Page openPage(int index) {
            // Calls Page's constructor, which Robolectric routes to ShadowPdfPage's
            // __constructor__, so the page keeps its index without native code.
            return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                    ClassParameter.from(PdfRenderer.class, renderer), ClassParameter.from(int.class, index));
        }

        @Implementation
        protected void close() {
        }
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPdfPage {
        int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            this.index = index;
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            // Every page reports 300 by 200, so the test can check the shown image by its width of
            // 300.
            return 300;
        }

        @Implementation
        protected int getHeight() {
            return 200;
        }

        @Implementation
        protected void render(Bitmap bitmap, Rect clip, Matrix transform, int mode) {
        }

        @Implementation
        protected void close() {
        }
    }

    @Test
    @Config(shadows = {ShadowPdfRenderer.class, ShadowPdfPage.class})
    public void pdfHelpDownloadsThePdfsThenShowsTheirPages() throws Exception {
        HelpPdfServer server = new HelpPdfServer();
        // Routes the app's downloads through a local server that records each request.
        server.useAsProxy();
        try {
            openHelpTab(2);
            Dialog progress = ShadowDialog.getLatestDialog();
            // Waits up to 200 × 50 ms = 10 s for the progress dialog to close, idling the main
            // looper each round so download callbacks posted there can run.
            for (int i = 0; i < 200 && progress.isShowing(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            // Counts distinct requests, so a repeated download of the same file does not change
            // the count.
            assertEquals(14, new HashSet<>(server.requests()).size());
            assertTrue(new File(main.getFilesDir(), "help_pdf/tm/coc_View_Meals_Mobile.pdf").exists());

            AppDriver.click(main, R.id.pdf_add_meal);
            Activity pdf = AppDriver.follow(main);
            assertEquals(PdfActivity.class, pdf.getClass());
            // The title carries the page count read from the file by the shadow renderer.
            assertEquals(main.getString(R.string.app_name) + "_2", pdf.getTitle().toString());
            assertEquals(300, ((ImageView) pdf.findViewById(R.id.image)).getDrawable().getIntrinsicWidth());
            // Previous is off on the first page; after one Next, Next turns off too, which the
            // test expects of a two-page file.
            assertFalse(pdf.findViewById(R.id.previous).isEnabled());
            AppDriver.click(pdf, R.id.next);
            assertTrue(pdf.findViewById(R.id.previous).isEnabled());
            assertFalse(pdf.findViewById(R.id.next).isEnabled());
        } finally {
            // Stops the server even when an assertion fails, so it does not outlive the test.
            server.stop();
        }
    }
}
