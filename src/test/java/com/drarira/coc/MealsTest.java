/*
 * Checks composing, saving, editing and viewing meals from the app's start. Each test registers
 * through AppDriver, opens a Manage meal drawer entry or a home card, and checks both the screens
 * and the TamilPaleoDatabase tables. Composing chains picker, then search or filter, then choose:
 * the food popup opens, is narrowed to one food, and its first row gets servings on np1 and
 * quarters on np2. Saves and several edits start a fresh MainActivity, so next follows it and
 * later checks use the screen it returns. confirm presses the latest alert's positive button.
 */
package com.drarira.coc;

import static com.drarira.coc.AppDriver.drawer;
import static com.drarira.coc.AppDriver.idle;
import static com.drarira.coc.AppDriver.pickDay;
import static com.drarira.coc.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.main.MainActivity;
import com.github.mikephil.charting.charts.PieChart;
import com.github.welsalix.agendacalendarview.cell.EventCell;
import com.github.welsalix.agendacalendarview.model.CalendarEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Meals (C1-C7, I2) from the app's start, composed through the food picker and its quantity popup. */
@RunWith(RobolectricTestRunner.class)
public class MealsTest {

    /**
     * Formatted once, when the class loads, as yyyy-MM-dd in the default time zone. It is passed
     * to pickDay and compared with the addedMealDate extra.
     */
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());

    @Before
    public void runTasksInPlace() {
        // Runs each AsyncTask's background step inline on the test thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void mealOfTwoFoodsIsTotalledAndSaved() {
        MainActivity main = AppDriver.registerAndOpenHome();
        drawer(main, R.string.navigation_manage_meal, 0);
        // "#1" is the number the day's first meal gets.
        assertEquals("Add meal   #1", text(main, R.id.tvTitleadd));

        choose(search(picker(main, R.id.add_food_items), "idli"), 3, 0);
        // the second cuisine, North Indian, holds only biryani
        choose(filter(picker(main, R.id.add_food_items_always), R.id.cuisine_type_icon, 1), 1, 2);
        // idli 133.9 cal/100 g × 3 × 40 g + biryani 181 cal/100 g × 1½ × 250 g
        assertEquals("839.4 Cal", text(main, R.id.tvTotalCalories));

        // The saved total is 133.9 × 1.2 = 160.68 plus 181 × 3.75 = 678.75, which is 839.43 and is
        // stored as 839.4. The details hold grams: 3 × 40 = 120 and 1½ × 250 = 375.
        main.findViewById(R.id.btnAddMeal).performClick();
        confirm();
        assertEquals("839.4", db().queryString("select total_calories from tbl_meal_master"));
        assertEquals("120.0,375.0", db().queryString("select group_concat(intake_quantity) from tbl_meal_details"));
        MainActivity day = next(main);
        // After the save the app opens the day's meals, with meal 1 on the page in front.
        assertEquals("Meal 1", text(page(day), R.id.tvMealNo));
    }

    @Test
    @Config(qualifiers = "h640dp") // a phone tall enough to show the draft list under the totals
    public void draftIsKeptAcrossScreensEditedAndCleared() {
        MainActivity main = AppDriver.registerAndOpenHome();
        drawer(main, R.string.navigation_manage_meal, 0);
        choose(search(picker(main, R.id.add_food_items), "idli"), 3, 0);
        choose(search(picker(main, R.id.add_food_items_always), "egg"), 2, 0);
        // Going home through the title and coming back through the drawer checks that the draft
        // outlived the composer screen.
        main.findViewById(R.id.tvAppTitle).performClick();
        idle();
        drawer(main, R.string.navigation_manage_meal, 0);
        ListView draft = main.findViewById(R.id.lvFoodsConsumed);
        assertEquals(2, draft.getAdapter().getCount());
        // idli 3 × 40 g: 160.7 cal + egg 2 × 50 g: 155 cal
        assertEquals("315.7 Cal", text(main, R.id.tvTotalCalories));

        // The row menu's edit item opens a quantity dialog. Setting 5 on np1 makes the idli 5 × 40
        // = 200 g, which is 267.8 cal; with the egg's 155 that gives 422.8.
        draft.getChildAt(0).findViewById(R.id.menu_meal).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.add_meal_edit, 0);
        AlertDialog quantity = ShadowAlertDialog.getLatestAlertDialog();
        scroll(quantity.findViewById(R.id.np1), 5);
        quantity.findViewById(R.id.btn_ok).performClick();
        // the list redrawn before the screen restarts still holds the two foods
        assertEquals(2, draft.getAdapter().getCount());
        // The edit starts a new MainActivity, so the totals are read there.
        main = next(main);
        assertEquals("422.8 Cal", text(main, R.id.tvTotalCalories));

        // an emptied quantity keeps the default serving: idli 40 g: 53.6 cal + egg 155 cal
        ((ListView) main.findViewById(R.id.lvFoodsConsumed)).getChildAt(0).findViewById(R.id.menu_meal).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.add_meal_edit, 0);
        quantity = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) quantity.findViewById(R.id.et_final_qty)).setText("");
        quantity.findViewById(R.id.btn_ok).performClick();
        main = next(main);
        // 53.56 + 155 = 208.56, shown with one decimal.
        assertEquals("208.6 Cal", text(main, R.id.tvTotalCalories));

        // Clear asks for confirmation. Afterwards the reopened composer has no draft rows and
        // hides its bottom menu.
        main.findViewById(R.id.btnClearMeal).performClick();
        confirm();
        drawer(main, R.string.navigation_manage_meal, 0);
        assertEquals(0, ((ListView) main.findViewById(R.id.lvFoodsConsumed)).getAdapter().getCount());
        assertEquals(View.GONE, main.findViewById(R.id.add_meal_bottom_menu).getVisibility());
    }

    @Test
    public void aSecondPlateGetsNoFractionLeftFromTheFirst() {
        MainActivity main = AppDriver.registerAndOpenHome();
        drawer(main, R.string.navigation_manage_meal, 0);
        // The first plate is 1 serving plus 2 quarters, 375 g; the second is one serving, 250 g.
        // That makes 625 g × 1.81 = 1131.25, shown as 1131.2. Had the ½ carried over to the second
        // plate, the total would be 1357.5.
        choose(search(picker(main, R.id.add_food_items), "biryani"), 1, 2);
        choose(search(picker(main, R.id.add_food_items_always), "biryani"), 1, 0);
        // biryani 181 cal/100 g × (1½ × 250 g + 1 × 250 g) = 1131.25 cal
        assertEquals("1131.2 Cal", text(main, R.id.tvTotalCalories));
    }

    @Test
    public void favouriteNeedsANameThenIsSavedWithTheMeal() {
        MainActivity main = AppDriver.registerAndOpenHome();
        drawer(main, R.string.navigation_manage_meal, 0);
        choose(search(picker(main, R.id.add_food_items), "egg"), 2, 0);
        // Confirming with the name field empty sets the field's error and writes no favourite. The
        // same dialog is then confirmed again once a name is typed.
        main.findViewById(R.id.btnFavorite).performClick();
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        confirm();
        EditText name = nameDialog.findViewById(R.id.alert_editTextDialog);
        assertEquals(main.getString(R.string.enter_the_favorite_meal_name), name.getError());
        assertEquals("0", db().queryString("select count(*) from favorite_meal"));

        name.setText("Egg breakfast");
        confirm();
        // The favourite is tied to the saved meal through meal_id, which comes from the single
        // tbl_meal_master row.
        assertEquals("Egg breakfast", db().queryString("select meal_name from favorite_meal where meal_id = (select meal_id from tbl_meal_master)"));
    }

    @Test
    public void dayOfTwoMealsShowsAPageEachAndASummary() throws Exception {
        // Two meals are saved today: idli 3 with sambar 2, then curry 1 with buttermilk 1, found
        // by searching butter.
        MainActivity main = saveMeal(AppDriver.registerAndOpenHome(), "idli", 3, "sambar", 2);
        main = saveMeal(main, "curry", 1, "butter", 1);
        // Drawer child 4 asks for a day; picking today opens that day's meals.
        drawer(main, R.string.navigation_manage_meal, 4);
        pickDay(main, TODAY);
        main = next(main);

        // Meals are numbered within the day in the order they were saved.
        assertEquals("1,2", db().queryString("select group_concat(meal_no) from tbl_meal_master"));
        ViewPager pager = main.findViewById(R.id.vpMeals);
        // One page for each meal plus a summary page at index 2.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Meal 1", text(page(main), R.id.tvMealNo));
        pager.setCurrentItem(2, false);
        idle();
        // the summary lists both meals' foods and adds meal 1 (idli 160.7 + sambar 85.5) to meal 2
        // (curry 229.5 + buttermilk 60)
        assertEquals(4, ((ListView) page(main).findViewById(R.id.lvMealDetails)).getAdapter().getCount());
        // 246.2 + 289.5 = 535.7, shown with two decimals.
        assertEquals("535.70 Calories", ((PieChart) page(main).findViewById(R.id.pcCalories)).getDescription());
        // The home widget's JSON file in the app's files folder carries the same two-decimal
        // total.
        String widget = new String(Files.readAllBytes(new File(main.getFilesDir(), "home_widges_json.json").toPath()));
        assertTrue(widget, widget.contains("\"totalCaloriesInfo\":\"535.70\""));
    }

    @Test
    public void editedAndDeletedFoodsRecomputeTheMeal() {
        MainActivity main = saveMeal(AppDriver.registerAndOpenHome(), "idli", 3, "sambar", 2);
        // Drawer child 7 with the Today button opens today's meal for editing. Row 0 is the idli,
        // as the food_id 1 check below shows.
        drawer(main, R.string.navigation_manage_meal, 7);
        main.findViewById(R.id.btToday).performClick();
        main = next(main);
        RecyclerView rows = main.findViewById(R.id.editMealDetails);
        assertEquals(2, rows.getAdapter().getItemCount());

        rows.getChildAt(0).findViewById(R.id.edit_meal_btn).performClick();
        AlertDialog quantity = ShadowAlertDialog.getLatestAlertDialog();
        scroll(quantity.findViewById(R.id.np1), 5);
        quantity.findViewById(R.id.btn_ok).performClick();
        idle();
        // idli now 5 × 40 g: 267.8 cal, and sambar 2 × 75 ml: 85.5 cal
        assertEquals("200.0", db().queryString("select intake_quantity from tbl_meal_details where food_id = 1"));
        // 267.8 + 85.5 = 353.3.
        assertEquals("353.3", db().queryString("select total_calories from tbl_meal_master"));

        // Deleting row 1, the sambar, after confirmation leaves only idli's figures; the query
        // joins the four values with spaces.
        rows.getChildAt(1).findViewById(R.id.delete_meal_btn).performClick();
        confirm();
        // idli 200 g alone: 7.2 cal from fat, 228.6 from carbohydrate, 32 from protein
        assertEquals("267.8 7.2 228.6 32", db().queryString("select total_calories || ' ' || total_fat || ' ' || total_carbohydrate || ' ' || total_protein from tbl_meal_master"));
        // Removing the last food removes the meal itself, and the same RecyclerView's adapter
        // empties without a new screen.
        rows.getChildAt(0).findViewById(R.id.delete_meal_btn).performClick();
        confirm();
        assertEquals("0", db().queryString("select count(*) from tbl_meal_master"));
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void editedFractionAloneIsThatPartOfAServing() {
        MainActivity main = saveMeal(AppDriver.registerAndOpenHome(), "idli", 3, "biryani", 1);
        drawer(main, R.string.navigation_manage_meal, 7);
        main.findViewById(R.id.btToday).performClick();
        main = next(main);
        RecyclerView rows = main.findViewById(R.id.editMealDetails);
        // Row 1 is the biryani; only the quarter wheel is turned, to 2.
        rows.getChildAt(1).findViewById(R.id.edit_meal_btn).performClick();
        AlertDialog quantity = ShadowAlertDialog.getLatestAlertDialog();
        scroll(quantity.findViewById(R.id.np2), 2);
        quantity.findViewById(R.id.btn_ok).performClick();
        idle();
        // the plate picker shows 0, so ½ of a 250 g plate: 125 g
        assertEquals("125.0", db().queryString("select intake_quantity from tbl_meal_details where food_id = 5"));
    }

    @Test
    public void favouriteIsReusedInTheComposer() {
        // The favourite holds two eggs, 155 cal.
        MainActivity main = saveFavourite(AppDriver.registerAndOpenHome(), "Egg breakfast");
        drawer(main, R.string.navigation_manage_meal, 0);
        choose(search(picker(main, R.id.add_food_items), "idli"), 3, 0);
        // ivAddFavorite lists the saved favourites. Tapping one and confirming adds its foods to
        // the draft beside the idli.
        main.findViewById(R.id.ivAddFavorite).performClick();
        idle();
        RecyclerView favourites = main.findViewById(R.id.favorite_foodList);
        assertEquals("Egg breakfast", text(favourites.getChildAt(0), R.id.tvfavorit_meal_item));
        favourites.getChildAt(0).performClick();
        confirm();
        // idli 160.7 + egg 2 × 50 g: 155
        assertEquals("315.7 Cal", text(main, R.id.tvTotalCalories));
        assertEquals(2, ((ListView) main.findViewById(R.id.lvFoodsConsumed)).getAdapter().getCount());
    }

    @Test
    public void favouritesAreBrowsedAndOneIsAddedToTheDraft() {
        MainActivity main = saveFavourite(AppDriver.registerAndOpenHome(), "Egg breakfast");
        main.findViewById(R.id.tvAppTitle).performClick();
        idle();
        // The home favourite card lists favourites as groups. Each header shows the name in
        // item_date and the calories.
        main.findViewById(R.id.favorite_card).performClick();
        idle();
        RecyclerView groups = main.findViewById(R.id.favorite_recycler_view);
        assertEquals("Egg breakfast", text(groups.getChildAt(0), R.id.item_date));
        assertEquals("155", text(groups.getChildAt(0), R.id.calories_val));
        TextView carbsLabel = groups.getChildAt(0).findViewById(R.id.carbohydrate_text);
        // The carbohydrate label's text colour must differ from its parent's background colour.
        // The cast requires that background to be a plain ColorDrawable.
        assertNotEquals(carbsLabel.getCurrentTextColor(), ((ColorDrawable) ((View) carbsLabel.getParent()).getBackground()).getColor());
        // Tapping the header expands it to three items; the third carries the add button, which
        // starts the composer with that favourite.
        groups.getChildAt(0).performClick();
        idle();
        assertEquals(3, groups.getAdapter().getItemCount());
        groups.getChildAt(2).findViewById(R.id.add_from_favorite).performClick();
        main = next(main);
        // A whole total is shown without decimals: only the egg's 155 is in the draft.
        assertEquals("155 Cal", text(main, R.id.tvTotalCalories));
    }

    @Test
    public void mealHistoryOpensTheMealsOfATappedDay() {
        MainActivity main = saveMeal(AppDriver.registerAndOpenHome(), "idli", 3, "sambar", 2);
        main.findViewById(R.id.tvAppTitle).performClick();
        idle();
        main.findViewById(R.id.view_meal_card).performClick();
        idle();
        // The agenda calendar's first child is its list of days, and only today has a meal.
        ListView agenda = (ListView) ((ViewGroup) main.findViewById(R.id.agenda_calendar_view)).getChildAt(0);
        assertEquals(1, agenda.getAdapter().getCount());
        // The meal's 160.68 + 85.5 = 246.18 calories show as 247, the next whole number up.
        assertEquals("247", text(agenda.getChildAt(0), R.id.recipe_name));
        // today's row, bound again to yesterday's meal, loses today's highlight
        TextView day = agenda.getChildAt(0).findViewById(R.id.meal_date);
        // Today's row draws its date in #e9a102.
        assertEquals(Color.parseColor("#e9a102"), day.getCurrentTextColor());
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // Binding the same row view again with a yesterday event checks that binding resets the
        // colour rather than only setting it.
        new EventCell().bindView(agenda.getChildAt(0), new CalendarEvent("247", "1", "1", 0, yesterday, yesterday, true,
                null, null, null, "en", "70", "kg", "Cal", "Fat", "Carbs", "Protein", "Weight", "Cal"));
        assertNotEquals(Color.parseColor("#e9a102"), day.getCurrentTextColor());
        agenda.getChildAt(0).performClick();
        // peek leaves the intent queued. It carries today's date, and next then follows it to the
        // day's meals.
        Intent next = shadowOf(main).peekNextStartedActivity();
        assertEquals(TODAY, next.getStringExtra("addedMealDate"));
        main = next(main);
        assertEquals("Meal 1", text(page(main), R.id.tvMealNo));
    }

    @Test
    public void datePickerOpensOnlyDaysSinceRegistration() {
        MainActivity main = AppDriver.registerAndOpenHome();
        // Drawer child 5 opens a date picker. The user registered today, so tomorrow is refused
        // and starts nothing.
        drawer(main, R.string.navigation_manage_meal, 5);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickDay(main, new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()));
        assertNull(shadowOf(main).peekNextStartedActivity());
        pickDay(main, TODAY);
        // getNextStartedActivity takes the intent off the queue; it carries activityId 42 and the
        // picked date.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(42, next.getIntExtra("activityId", 0));
        assertEquals(TODAY, next.getStringExtra("addedMealDate"));
    }

    private static TamilPaleoDatabase db() {
        // Each call asks getInstance with the test application; queryString results are compared
        // as text.
        return TamilPaleoDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Composes a meal of two foods from the drawer's Add meal and saves it; returns the screen the app opens. */
    private static MainActivity saveMeal(MainActivity main, String food, int servings, String other, int otherServings) {
        // Each picker takes the first food the search leaves, with no quarters.
        drawer(main, R.string.navigation_manage_meal, 0);
        choose(search(picker(main, R.id.add_food_items), food), servings, 0);
        choose(search(picker(main, R.id.add_food_items_always), other), otherServings, 0);
        main.findViewById(R.id.btnAddMeal).performClick();
        confirm();
        // The save restarts the screen; the MainActivity returned here is the one to use next.
        return next(main);
    }

    /** Composes two eggs, found through the category dialog, and saves them as a named favourite. */
    private static MainActivity saveFavourite(MainActivity main, String name) {
        drawer(main, R.string.navigation_manage_meal, 0);
        // the fourth category, Eggs, holds only the boiled egg
        choose(filter(picker(main, R.id.add_food_items), R.id.ivFilterFood, 3), 2, 0);
        main.findViewById(R.id.btnFavorite).performClick();
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.alert_editTextDialog)).setText(name);
        confirm();
        return next(main);
    }

    /** Opens the food picker from a composer label; returns its popup. */
    private static View picker(Activity main, int opener) {
        main.findViewById(opener).performClick();
        idle();
        // The popup is found through the application shadow, which records the latest popup window
        // from any screen.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Types into the picker's search field and waits until one food is left. */
    private static View search(View picker, String text) {
        ((EditText) picker.findViewById(Resources.getSystem().getIdentifier("search_src_text", "id", "android"))).setText(text);
        RecyclerView foods = picker.findViewById(R.id.lvFoodList_recycler_view);
        // Polls up to 50 times, about one second, and stops as soon as exactly one food remains.
        // After the last try it returns anyway, and choose takes whatever row is first.
        for (int i = 0; i < 50 && foods.getAdapter().getItemCount() != 1; i++) {
            try {
                Thread.sleep(20); // the search filters on a worker thread
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        idle();
        return picker;
    }

    /** Picks an entry of the picker's category or cuisine dialog. */
    private static View filter(View picker, int icon, int choice) {
        picker.findViewById(icon).performClick();
        ListView choices = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // The row view is built from the adapter rather than taken from laid-out children.
        // performItemClick passes choice as both the position and the id to the dialog's item
        // listener.
        choices.performItemClick(choices.getAdapter().getView(choice, null, choices), choice, choice);
        idle();
        return picker;
    }

    /** Taps the picker's first food, sets its servings and quarters in the quantity popup and confirms. */
    private static void choose(View picker, int servings, int quarters) {
        ((RecyclerView) picker.findViewById(R.id.lvFoodList_recycler_view)).getChildAt(0).performClick();
        // The food tap opens the quantity popup, which is now the latest popup window.
        View quantity = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // np1 counts whole servings and np2 quarters; 1 and 2 give 1½ servings, which is 375 g of
        // biryani.
        scroll(quantity.findViewById(R.id.np1), servings);
        // With zero quarters the quarter wheel is left as it opened.
        if (quarters > 0) scroll(quantity.findViewById(R.id.np2), quarters);
        quantity.findViewById(R.id.btn_ok).performClick();
        idle();
    }

    /** Turns the picker's wheel to this value; the picker reports the change as a scroll does. */
    private static void scroll(NumberPicker picker, int value) {
        int old = picker.getValue();
        // NumberPicker.setValue does not notify the value-change listener, so the listener is
        // called directly with the old and new values, as a user's scroll would.
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    /** Follows the app to the MainActivity it started and lets its delayed screen commit. */
    private static MainActivity next(Activity from) {
        // The cast requires the started screen to be a MainActivity.
        MainActivity main = (MainActivity) AppDriver.follow(from);
        idle();
        return main;
    }

    private static void confirm() {
        // After the press, idling runs what the click posted before the next check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The pager page on screen. */
    private static View page(Activity main) {
        ViewPager pager = main.findViewById(R.id.vpMeals);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager lays its pages side by side and scrolls to show one. The page whose left
            // edge equals the scroll offset is the one on screen.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page on screen");
    }
}
