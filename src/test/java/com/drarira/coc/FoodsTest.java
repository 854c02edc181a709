/*
 * Checks the food lists end to end. Each test registers and reaches home through AppDriver, then
 * reads back what the list rows, filter dialogs, detail tabs and quick-add popups show. row and
 * names read the RecyclerView by scrolling each position into view, because only bound rows have
 * holders. filtered waits for the search filter's own thread, and shownPage picks the pager page
 * in front.
 */
package com.drarira.coc;

import static com.drarira.coc.AppDriver.drawer;
import static com.drarira.coc.AppDriver.idle;
import static com.drarira.coc.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drarira.coc.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Food lists, food details and quick add (jobs D1-D3), driven from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class FoodsTest {

    @Before
    public void runTasksInPlace() {
        // With Runnable::run as the executor, each AsyncTask's background step runs on the test
        // thread as soon as it is executed, so list loads need no worker thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** D1: each Nutrition drawer child lists exactly the foods its veg / paleo filter selects. */
    @Test
    public void drawerVariantsListTheirFoods() {
        MainActivity main = AppDriver.registerAndOpenHome();
        // Entries are indexed by drawer child 0 to 5 and compared in order. Child 4 is exactly the
        // foods found in both child 1 and child 3, and child 5 the foods in both child 2 and child
        // 3.
        List<List<String>> expected = Arrays.asList(
                Arrays.asList("Idli", "Boiled Egg", "Sambar", "Chettinad Chicken Curry", "Chicken Biryani", "Ghee", "Almonds", "Buttermilk", "Cow's Milk"),
                Arrays.asList("Idli", "Sambar", "Ghee", "Almonds", "Buttermilk", "Cow's Milk"),
                Arrays.asList("Boiled Egg", "Chettinad Chicken Curry", "Chicken Biryani"),
                Arrays.asList("Boiled Egg", "Chettinad Chicken Curry", "Ghee", "Almonds", "Buttermilk", "Cow's Milk"),
                Arrays.asList("Ghee", "Almonds", "Buttermilk", "Cow's Milk"),
                Arrays.asList("Boiled Egg", "Chettinad Chicken Curry"));
        for (int child = 0; child < expected.size(); child++) {
            drawer(main, R.string.navigation_nutrition, child);
            assertEquals("child " + child, expected.get(child), names(main));
        }
    }

    /** D1: the home Nutrition card opens the list; the search box finds by English and Tamil name. */
    @Test
    public void nutritionCardSearchFindsEnglishAndTamilNames() {
        MainActivity home = AppDriver.registerAndOpenHome();
        AppDriver.click(home, R.id.nutrition_card);
        Activity main = AppDriver.follow(home);
        idle();
        // The SearchView's text field has a framework id that is not in R, so it is looked up by
        // name at run time.
        TextView search = main.findViewById(main.getResources().getIdentifier("android:id/search_src_text", null, null));
        search.setText("idli");
        assertEquals(Arrays.asList("Idli"), filtered(main));
        search.setText("மோர்");
        assertEquals(Arrays.asList("Buttermilk"), filtered(main));
        search.setText("pizza");
        // A word that matches no food yields an empty list, not the full one.
        assertEquals(new ArrayList<String>(), filtered(main));
    }

    /** D1: category and cuisine dialogs, the paleo icon and the meal-timing sheet reload the list. */
    @Test
    public void dialogsPaleoAndTimingSheetFilterTheList() {
        MainActivity main = AppDriver.registerAndOpenHome();
        drawer(main, R.string.navigation_nutrition, 0);
        AppDriver.click(main, R.id.ivFilterFood);
        // The fifth category entry leaves only Buttermilk and Cow's Milk.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(4);
        assertEquals(Arrays.asList("Buttermilk", "Cow's Milk"), names(main));
        AppDriver.click(main, R.id.cuisine_type_icon);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        // The curry was not in the milk-only list, so the cuisine choice replaces the category
        // filter instead of narrowing it.
        assertEquals(Arrays.asList("Chettinad Chicken Curry"), names(main));
        AppDriver.click(main, R.id.food_paleo);
        // The paleo tap drops both earlier choices; its result equals drawer child 3's list.
        assertEquals(Arrays.asList("Boiled Egg", "Chettinad Chicken Curry", "Ghee", "Almonds", "Buttermilk", "Cow's Milk"), names(main));
        AppDriver.click(main, R.id.food_timeing);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.bottom_sheet_breakfast).performClick();
        idle();
        // Idli is not in the paleo list, so the breakfast choice also starts again from all foods.
        assertEquals(Arrays.asList("Idli", "Boiled Egg"), names(main));
        assertFalse(sheet.isShowing());
    }

    /** D2: a row opens the food's details; each of the eight tabs shows that food's value and %DV. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detailsTabsShowTheFoodsValues() {
        MainActivity main = AppDriver.registerAndOpenHome();
        // Child 2 lists Boiled Egg first, so row 0 is the egg.
        drawer(main, R.string.navigation_nutrition, 2);
        row(main, 0).findViewById(R.id.nutrition_item_click).performClick();
        idle();
        assertEquals("Boiled Egg", text(main, R.id.tvFoodName));
        assertEquals("Eggs Category", text(main, R.id.tvFoodCategory));
        assertEquals("International", text(main, R.id.cuisine_type));
        assertEquals("155  Calories", text(main, R.id.tvCalories));
        // Each row holds, in tab order: the value view id, its expected text, the %DV view id and
        // its expected text.
        Object[][] tabs = {
                {R.id.tvCaloriesValue, "155", R.id.tvCaloriesDV, "8%"},
                {R.id.tvCarbohydrateValue, "1.12 g", R.id.tvCarbohydrateDV, "0%"},
                {R.id.tvSaturatedFatValue, "3.27 g", R.id.tvSaturatedFatDV, "16%"},
                {R.id.tvProteinValue, "12.58 g", R.id.tvProteinDV, "25%"},
                {R.id.tvVitaminB12Value, "1.11 µg", R.id.tvVitaminB12DV, "19%"},
                {R.id.tvSeleniumValue, "30.8 µg", R.id.tvSeleniumDV, "44%"},
                {R.id.tvCholesterolValue, "373 mg", R.id.tvCholesterolDV, "124%"},
                {R.id.tvWaterValue, "74.62 g", R.id.tvWaterDV, "0%"}};
        TabLayout tabLayout = main.findViewById(R.id.tlMain);
        assertNotNull("white tab titles need a dark strip", tabLayout.getBackground());
        assertEquals(tabs.length, tabLayout.getTabCount());
        for (int tab = 0; tab < tabs.length; tab++) {
            tabLayout.getTabAt(tab).select();
            idle();
            // The title is taken as the tab view's second child. getEllipsisCount on its last line
            // is non-zero when text was cut, and this test's native graphics mode measures that
            // with real glyph widths.
            TextView title = (TextView) tabLayout.getTabAt(tab).view.getChildAt(1);
            assertEquals("tab title cut: " + title.getText(), 0, title.getLayout().getEllipsisCount(title.getLineCount() - 1));
            // The pager keeps neighbour pages attached, so looking up an id on the whole activity
            // could hit a neighbour; the lookup goes through the page in front.
            View page = shownPage(main);
            assertEquals("tab " + tab, tabs[tab][1], ((TextView) page.findViewById((Integer) tabs[tab][0])).getText().toString());
            assertEquals("tab " + tab, tabs[tab][3], ((TextView) page.findViewById((Integer) tabs[tab][2])).getText().toString());
        }
        AppDriver.click(main, R.id.ivFoodIcon);
        Dialog enlarged = ShadowDialog.getLatestDialog();
        assertTrue(enlarged.isShowing());
        assertNotNull(((ImageView) enlarged.findViewById(R.id.ivEnlarge)).getDrawable());
    }

    /** D3: the row's add icon and the details' add icon land the food and quantity in the composer. */
    @Test
    public void quickAddLandsFoodAndQuantityInComposer() {
        MainActivity main = AppDriver.registerAndOpenHome();
        drawer(main, R.string.navigation_nutrition, 2);
        row(main, 0).findViewById(R.id.ivAddIcon).performClick();
        idle();
        // The row's add icon opens a PopupWindow; its quantity field is overwritten with 120
        // before OK.
        PopupWindow popup = latestPopup();
        ((TextView) popup.getContentView().findViewById(R.id.et_final_qty)).setText("120");
        popup.getContentView().findViewById(R.id.btn_ok).performClick();
        // OK starts the composer screen, which must be a MainActivity, as the cast further down
        // relies on.
        Activity composer = AppDriver.follow(main);
        idle();
        assertEquals("Boiled Egg", text(composer, R.id.etFoodName));
        assertEquals("120", text(composer, R.id.etIntakeQuantity));

        // The second route starts from the composer itself: a row tap opens the details, and
        // ivAddToMeal there opens the same quantity popup.
        drawer((MainActivity) composer, R.string.navigation_nutrition, 0);
        row(composer, 0).findViewById(R.id.nutrition_item_click).performClick();
        idle();
        AppDriver.click(composer, R.id.ivAddToMeal);
        // Confirming without typing sends Idli's preset serving, which the composer shows as 40.
        latestPopup().getContentView().findViewById(R.id.btn_ok).performClick();
        Activity composer2 = AppDriver.follow(composer);
        idle();
        assertEquals("Idli", text(composer2, R.id.etFoodName));
        assertEquals("40", text(composer2, R.id.etIntakeQuantity));
    }

    /** D3 rules: the row popup starts at the food's reference serving; blank is refused, "0.0" sends the serving. */
    @Test
    public void quickAddQuantityFallbacks() {
        MainActivity main = AppDriver.registerAndOpenHome();
        drawer(main, R.string.navigation_nutrition, 2);
        row(main, 0).findViewById(R.id.ivAddIcon).performClick();
        idle();
        View popup = latestPopup().getContentView();
        TextView quantity = popup.findViewById(R.id.et_final_qty);
        assertEquals("50", quantity.getText().toString());
        quantity.setText("");
        popup.findViewById(R.id.btn_ok).performClick();
        idle();
        assertEquals("Intake", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity would take a started intent off the queue; null here shows the
        // blank entry started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        // "0.0" gets past the blank check, but the composer receives the 50 g serving in its
        // place.
        quantity.setText("0.0");
        popup.findViewById(R.id.btn_ok).performClick();
        Activity composer = AppDriver.follow(main);
        idle();
        assertEquals("50", text(composer, R.id.etIntakeQuantity));
    }

    private static PopupWindow latestPopup() {
        // Popup windows are recorded on the application's shadow, so this finds the latest one
        // whichever screen opened it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Scrolls the food list to a row, as a user does, and returns the row shown there. */
    private static View row(Activity main, int position) {
        RecyclerView list = main.findViewById(R.id.lvFoodList_recycler_view);
        // Scrolling and then idling lays the row out, so findViewHolderForAdapterPosition does not
        // return null for rows below the screen.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The names on the rows of the food list, scrolled through from top to bottom. */
    private static List<String> names(Activity main) {
        idle();
        RecyclerView list = main.findViewById(R.id.lvFoodList_recycler_view);
        List<String> names = new ArrayList<>();
        // Each position is scrolled to in turn, so a list taller than the screen is read whole; an
        // empty adapter gives an empty list.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(main, i).findViewById(R.id.tvFoodName)).getText().toString());
        }
        return names;
    }

    /** The search filter works on a thread of its own: waits for its result to reach the list. */
    private static List<String> filtered(Activity main) {
        // A fixed 20 rounds of idling plus a 50 ms sleep, about one second, with no early stop,
        // since the expected result may be one row, several or none.
        for (int i = 0; i < 20; i++) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return names(main);
    }

    /** The nutrient page the pager shows now (its primary page). */
    private static View shownPage(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.vpMain);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only fragments whose view sits directly in the pager are candidates; isMenuVisible
            // then picks the page in front from its attached neighbours.
            if (fragment.getView() != null && fragment.getView().getParent() == pager && fragment.isMenuVisible()) {
                return fragment.getView();
            }
        }
        // Fails the test rather than handing null to the assertions.
        throw new AssertionError("no page shown");
    }
}
