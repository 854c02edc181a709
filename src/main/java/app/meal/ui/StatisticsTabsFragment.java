/*
 * Builds the statistics screen: a tab strip with one tab per entry in the localized
 * statistics_tabs array, each drawn in a bold typeface, above a ViewPager. MealPagerAdapter is
 * created after all tabs are added and is given the tab count. Two listeners keep the selected tab
 * and the visible page in step in both directions. Strings come from a locale-adjusted context,
 * while colors come from the fragment's own resources.
 */
package app.meal.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.adapter.MealPagerAdapter;
import app.data.CommonMethods;
import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;

public class StatisticsTabsFragment extends Fragment {

    //Declaring global variables
    Context context,hostContext;
    Resources resources;

    public StatisticsTabsFragment() {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup,Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_avatar_statistics, viewGroup, false);
        context = getContext();
        hostContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        // Only strings are read through these localized resources. The tab colors below use
        // getResources().
        resources = hostContext.getResources();

        //Defining the Layout
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_layout_avatar);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.pager_avatar);
        TextView tvTitle=(TextView)(view.findViewById(R.id.tvTitle));
        tvTitle.setText(resources.getString(R.string.lbl_statistics_title));
        tabLayout.setHorizontalScrollBarEnabled(true);
        tabLayout.setHorizontalScrollBarEnabled(true);
        // The first color is for unselected tab text and the second for the selected tab.
        tabLayout.setTabTextColors(getResources().
                        getColor(
                                R.color.horizontal_line4),
                getResources().
                        getColor(
                                R.color.common_signin_btn_light_text_default));
        tabLayout.setSelectedTabIndicatorColor(getResources().
                getColor(
                        R.color.circle_blue));

        String tabsOfMealList[] = resources.getStringArray(R.array.statistics_tabs);
        // index equals the number of tabs added before the current one, so getTabAt(index) returns
        // the tab just added.
        int index = 0;
        //setting the typeface to tabs
        Typeface boldTypeface=CommonMethods.getFiraSansCondensedTypeface(context);
        for (String item : tabsOfMealList) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(item);
            tabLayout.addTab(tab);
            //giving bold font to tabs
            TabLayout.Tab tabs = tabLayout.getTabAt(index);

            // This reaches into TabLayout's own view tree. Child 0 is the strip of tab views, the
            // child at the tab's position is that tab's view, and its child 1 is cast to the
            // TextView that gets the typeface.
            LinearLayout linearLayout = (LinearLayout) ((ViewGroup) tabLayout
                    .getChildAt(0)).getChildAt(tabs.getPosition());
            TextView textView = (TextView) linearLayout
                    .getChildAt(1);

            textView.setTypeface(boldTypeface);

            index++;
        }
        // The tab count is read after the loop, so the pager's page count matches the number of
        // tabs.
        final MealPagerAdapter adapter = new MealPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Page swipes update the selected tab, and the listener below makes tab taps move the
        // pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));


        return view;
    }
}
