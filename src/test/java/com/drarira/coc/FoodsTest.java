package com.drarira.coc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarira.coc.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FoodsTest {

    @Before
    public void runTasksInPlace() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void explore() {
        MainActivity main = AppDriver.registerAndOpenHome();
        drawerChild(main, R.string.navigation_nutrition, 0);
        System.out.println("all " + names(main));
        android.widget.EditText search = main.findViewById(main.getResources().getIdentifier("android:id/search_src_text", null, null));
        search.setText("idli"); settle();
        System.out.println("search idli " + names(main));
        search.setText("\u0bae\u0bcb\u0bb0\u0bcd"); settle();
        System.out.println("search tamil " + names(main));
        search.setText("pizza"); settle();
        System.out.println("search pizza " + names(main));
        search.setText(""); settle();
        main.findViewById(R.id.ivFilterFood).performClick(); idle();
        android.app.AlertDialog d = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("cat items " + d.getListView().getAdapter().getCount());
        shadowOf(d).clickOnItem(4); idle();
        System.out.println("cat 5 " + names(main));
        main.findViewById(R.id.cuisine_type_icon).performClick(); idle();
        d = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        shadowOf(d).clickOnItem(2); idle();
        System.out.println("cuisine 3 " + names(main));
        main.findViewById(R.id.food_paleo).performClick(); idle();
        System.out.println("paleo " + names(main));
        main.findViewById(R.id.food_timeing).performClick(); idle();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.bottom_sheet_breakfast).performClick(); idle();
        System.out.println("breakfast " + names(main) + " sheet " + sheet.isShowing());
        RecyclerView list = main.findViewById(R.id.lvFoodList_recycler_view);
        list.getChildAt(0).findViewById(R.id.nutrition_item_click).performClick(); idle();
        System.out.println("details " + ((TextView) main.findViewById(R.id.tvFoodName)).getText() + " / " + ((TextView) main.findViewById(R.id.tvFoodCategory)).getText()
            + " / " + ((TextView) main.findViewById(R.id.tvCalories)).getText() + " / " + ((TextView) main.findViewById(R.id.cuisine_type)).getText()
            + " / " + ((TextView) main.findViewById(R.id.tvFatGraph)).getText());
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.tlMain);
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.vpMain);
        for (int t = 0; t < tabs.getTabCount(); t++) {
            tabs.getTabAt(t).select(); idle();
            View page = null;
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) if (f.getView() != null && f.getView().getParent() == pager && f.isMenuVisible()) page = f.getView();
            System.out.println("tab " + t + " " + tabs.getTabAt(t).getText() + " cur=" + pager.getCurrentItem() + " " + (page == null ? "no page" : ((TextView) page.findViewById(R.id.tvTableTitle)).getText() + " | " + ((TextView) page.findViewById(R.id.tvTableSubTitle)).getText() + " | " + dump(page)));
        }
        main.findViewById(R.id.ivFoodIcon).performClick(); idle();
        System.out.println("enlarge " + org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        main.findViewById(R.id.ivAddToMeal).performClick(); idle();
        android.widget.PopupWindow pw = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        System.out.println("popup title " + ((TextView) pw.getContentView().findViewById(R.id.builder_title)).getText() + " qty " + ((TextView) pw.getContentView().findViewById(R.id.et_final_qty)).getText());
        ((TextView) pw.getContentView().findViewById(R.id.et_final_qty)).setText("80");
        pw.getContentView().findViewById(R.id.btn_ok).performClick();
        android.app.Activity next = AppDriver.follow(main);
        idle();
        System.out.println("composer " + ((TextView) next.findViewById(R.id.etFoodName)).getText() + " " + ((TextView) next.findViewById(R.id.etIntakeQuantity)).getText() + " finished " + main.isFinishing());
        drawerChild((MainActivity) next, R.string.navigation_nutrition, 2);
        RecyclerView l2 = next.findViewById(R.id.lvFoodList_recycler_view);
        l2.getChildAt(0).findViewById(R.id.ivAddIcon).performClick(); idle();
        pw = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.widget.NumberPicker np1 = pw.getContentView().findViewById(R.id.np1);
        System.out.println("row popup title " + ((TextView) pw.getContentView().findViewById(R.id.builder_title)).getText() + " qty " + ((TextView) pw.getContentView().findViewById(R.id.et_final_qty)).getText() + " np1 " + np1.getMinValue() + " " + np1.getValue());
        np1.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_DOWN));
        np1.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_DPAD_DOWN));
        idle();
        System.out.println("after pick " + ((TextView) pw.getContentView().findViewById(R.id.et_final_qty)).getText());
        pw.getContentView().findViewById(R.id.btn_ok).performClick();
        android.app.Activity next2 = AppDriver.follow(next);
        idle();
        System.out.println("composer2 " + ((TextView) next2.findViewById(R.id.etFoodName)).getText() + " " + ((TextView) next2.findViewById(R.id.etIntakeQuantity)).getText());
    }

    private static String dump(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + ";";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(dump(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static void settle() {
        for (int i = 0; i < 20; i++) { idle(); try { Thread.sleep(50); } catch (InterruptedException e) { } }
    }

    private static List<String> names(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.lvFoodList_recycler_view);
        List<String> names = new ArrayList<>();
        System.out.println("count " + list.getAdapter().getItemCount() + " children " + list.getChildCount());
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvFoodName)).getText().toString());
        }
        return names;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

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
