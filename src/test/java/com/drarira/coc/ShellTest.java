/*
 * Drives the app's main shell under Robolectric, starting each test from registration and then
 * checking what the home cards, header icons, drawer entries, back presses, launch extras,
 * language switch, share and rate actions open. Screens are identified by the fragment tag they
 * are shown under. screen() idles the main looper before looking one up, so queued fragment
 * transactions have run. Actions that leave the current activity are checked by asserting it is
 * finishing and then taking the next activity with AppDriver.follow.
 */
package com.drarira.coc;

import static com.drarira.coc.AppDriver.drawer;
import static com.drarira.coc.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.main.AboutUsActivity;
import com.drarira.coc.main.DisclaimerActivity;
import com.drarira.coc.main.MainActivity;

import app.data.NutritionSchema;
import app.meal.ui.BodyFatFragment;
import app.meal.ui.DailyVitaminFragment;
import app.meal.ui.FoodListFragment;
import app.meal.ui.HomeFragment;
import app.meal.ui.ProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/** Jobs A5 (home screen and shell) and K1-K5, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    @Test
    public void homeShowsItsCardsAndEmptyCardsSayWhy() {
        MainActivity main = AppDriver.registerAndOpenHome();
        assertEquals("Add meal", text(main, R.id.add_meal));
        assertEquals("Nutrition", text(main, R.id.nutrition));

        // No meals are stored yet, so both cards show a toast instead of moving on; the assertion
        // after them confirms home is still the visible screen.
        AppDriver.click(main, R.id.view_meal_card);
        assertEquals(main.getString(R.string.no_meals_added), ShadowToast.getTextOfLatestToast());
        AppDriver.click(main, R.id.favorite_card);
        assertEquals(main.getString(R.string.no_favorite_meal_added), ShadowToast.getTextOfLatestToast());
        assertTrue(screen(main, NutritionSchema.SCREEN_TO_HOME) instanceof HomeFragment);

        // The nutrition card does not swap a fragment here: it finishes this activity and starts a
        // new MainActivity whose activityId extra, 55, opens the food list.
        AppDriver.click(main, R.id.nutrition_card);
        assertTrue(main.isFinishing());
        MainActivity foods = (MainActivity) AppDriver.follow(main);
        assertEquals(55, foods.getIntent().getIntExtra("activityId", 0));
        assertTrue(screen(foods, NutritionSchema.SCREEN_TO_NUTRITION_FRAGMENT) instanceof FoodListFragment);
    }

    @Test
    public void headerButtonsOpenProfileSnapshotAndHome() {
        MainActivity main = AppDriver.registerAndOpenHome();
        AppDriver.click(main, R.id.ivMyProfile);
        assertTrue(screen(main, NutritionSchema.SCREEN_TO_MY_PROFILE_FRAGMENT) instanceof ProfileFragment);
        // The profile screen hides the ad banner.
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
        AppDriver.click(main, R.id.ivMySnapshot);
        assertTrue(screen(main, NutritionSchema.SCREEN_TO_DAILY_VITAMIN_FRAGMENT) instanceof DailyVitaminFragment);
        AppDriver.click(main, R.id.tvAppTitle);
        assertTrue(screen(main, NutritionSchema.SCREEN_TO_HOME) instanceof HomeFragment);
    }

    @Test
    public void drawerGroupsAndChildrenOpenTheirScreensAndBackReturnsHome() {
        MainActivity main = AppDriver.registerAndOpenHome();
        // The last argument picks a child of the drawer group; -1 taps a group that opens its
        // screen directly.
        drawer(main, R.string.navigation_body_fat_calculator, -1);
        assertTrue(screen(main, NutritionSchema.SCREEN_TO_BODYFAT_CALCULATOR_FRAGMENT) instanceof BodyFatFragment);
        // Back from a drawer screen returns to home rather than leaving the activity.
        main.onBackPressed();
        assertTrue(screen(main, NutritionSchema.SCREEN_TO_HOME) instanceof HomeFragment);

        drawer(main, R.string.navigation_nutrition, 1);
        Fragment veg = screen(main, NutritionSchema.SCREEN_TO_NUTRITION_FRAGMENT);
        // Child 1 of the nutrition group opens the food list with 21 as its id argument.
        assertEquals(21, veg.getArguments().getInt("id"));
        drawer(main, R.string.navigation_home, -1);
        assertTrue(screen(main, NutritionSchema.SCREEN_TO_HOME) instanceof HomeFragment);
    }

    @Test
    public void secondBackOnHomeExits() {
        MainActivity main = AppDriver.registerAndOpenHome();
        // The first back on home only warns with a toast and keeps the activity; the second press,
        // made with no looper time passing in between, finishes it.
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(main.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void launchExtrasRouteToTheirScreens() {
        // Registers first so a user exists; route then builds fresh MainActivity instances whose
        // activityId extra alone decides the first screen (541 gives the profile, 10 gives home).
        AppDriver.registerAndOpenHome();
        MainActivity profile = route(541);
        assertTrue(screen(profile, NutritionSchema.SCREEN_TO_MY_PROFILE_FRAGMENT) instanceof ProfileFragment);
        MainActivity home = route(10);
        assertTrue(screen(home, NutritionSchema.SCREEN_TO_HOME) instanceof HomeFragment);
    }

    @Test
    public void aboutOpensFromTheDrawerAndReturnsToMain() throws Exception {
        MainActivity main = AppDriver.registerAndOpenHome();
        drawer(main, R.string.navigation_about_us, -1);
        assertTrue(main.isFinishing());
        Activity about = AppDriver.follow(main);
        assertTrue(about instanceof AboutUsActivity);
        // The page is loaded from the bundled asset, and the asset itself is read back to prove it
        // exists and holds markup.
        assertEquals("file:///android_asset/html/about_us.html", shadowOf((WebView) about.findViewById(R.id.about_us_web)).getLastLoadedUrl());
        assertTrue(asset("html/about_us.html").contains("<"));
        // The back-to-main button starts MainActivity again.
        AppDriver.click(about, R.id.go_to_main_about);
        assertTrue(AppDriver.follow(about) instanceof MainActivity);
    }

    @Test
    public void disclaimerOpensFromTheHomeIcon() throws Exception {
        MainActivity main = AppDriver.registerAndOpenHome();
        AppDriver.click(main, R.id.disclaimer);
        Activity disclaimer = AppDriver.follow(main);
        assertTrue(disclaimer instanceof DisclaimerActivity);
        assertEquals("file:///android_asset/html/disclaimer.html", shadowOf((WebView) disclaimer.findViewById(R.id.disclaimer_web)).getLastLoadedUrl());
        assertTrue(asset("html/disclaimer.html").contains("<"));
    }

    @Test
    public void drawerLanguageSwitchesToEnglishAndBackToTamil() {
        // Walks the first-run path by hand so Tamil can be picked on the language screen before
        // main opens.
        Activity register = AppDriver.start();
        AppDriver.fillRegistration(register);
        Activity language = AppDriver.follow(register);
        ((RadioButton) language.findViewById(R.id.lang_tamil)).setChecked(true);
        AppDriver.click(language, R.id.lang_btn);
        MainActivity main = (MainActivity) AppDriver.follow(language);

        // Child 1 of the language group switches to English: the saved language becomes en,
        // tbl_language's tamil_or_english becomes 2 (Tamil is stored as 1), and main restarts so
        // the new locale reaches its resources.
        drawer(main, R.string.navigation_language, 1);
        assertEquals("en", LocaleHelper.getLanguage(main));
        assertEquals(2, (int) TamilPaleoDatabase.getInstance(main).queryInteger("SELECT tamil_or_english FROM tbl_language"));
        assertTrue(main.isFinishing());
        MainActivity english = (MainActivity) AppDriver.follow(main);
        assertEquals("en", english.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // Child 0 switches back to Tamil the same way, again through a restart.
        drawer(english, R.string.navigation_language, 0);
        assertEquals("ta", LocaleHelper.getLanguage(english));
        MainActivity tamil = (MainActivity) AppDriver.follow(english);
        assertEquals("ta", tamil.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void shareSendsTheBannerThroughTheFileProvider() throws Exception {
        // FileProvider caches each authority's roots statically, but every Robolectric test gets new directories.
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        // Clearing the map makes the provider rebuild its roots from this test's directories; with
        // roots from an earlier test the share URI could not be opened.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        MainActivity main = AppDriver.registerAndOpenHome();
        // Share starts a chooser wrapping an ACTION_SEND with the Play Store link and the banner
        // as a content URI under the app's provider authority.
        drawer(main, R.string.navigation_share, -1);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.drarira.coc&hl=en", share.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.drarira.coc.provider", image.getAuthority());
        // Opening the URI through the content resolver and decoding it checks that the file behind
        // it is the banner, by comparing widths with the decoded drawable.
        try (InputStream in = main.getContentResolver().openInputStream(image)) {
            assertEquals(BitmapFactory.decodeResource(main.getResources(), R.drawable.coc_banner).getWidth(), BitmapFactory.decodeStream(in).getWidth());
        }
    }

    @Test
    public void rateOpensTheMarketPage() {
        MainActivity main = AppDriver.registerAndOpenHome();
        // Rate opens the store page directly with a market: view intent, not a chooser.
        drawer(main, R.string.navigation_rating, -1);
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.drarira.coc", market.getDataString());
    }

    private static Fragment screen(MainActivity main, String tag) {
        // Idles one second of main-looper time first so fragment transactions and delayed posts
        // from the last action have run; the tag is the failure message of both asserts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        assertTrue(tag, fragment.isVisible());
        return fragment;
    }

    private static MainActivity route(int activityId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("activityId", activityId);
        // setup() takes the activity through create, start and resume, so the extra has been read
        // and the first screen committed by the time it is returned.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static String asset(String path) throws java.io.IOException {
        // Reads the whole asset as UTF-8; try-with-resources closes the stream.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }
}
