/*
 * Shows meal statistics as tabs over a swipeable pager. onCreateView makes one tab per entry of a
 * localized string array and sets each tab's typeface by walking the TabLayout's view tree. It
 * then passes the tab count to DailyStatsPagerAdapter and links the pager and the tabs with two
 * listeners, so swiping and tapping stay in step.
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
import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;

import app.adapter.DailyStatsPagerAdapter;
import app.data.CommonMethods;

public class MealStatisticsFragment extends Fragment {
    Context localizedContext;
    Resources resources;
    private  Context context;
    public MealStatisticsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_meal_statistics, container, false);
        context=getContext();
        // Texts come from this localized context, while colors below use the fragment's own
        // getResources(), since colors do not vary by language.
        localizedContext= LocaleHelper.setLocale(getContext(),LocaleHelper.getLanguage(getContext()));
        resources=localizedContext.getResources();
        final TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout_meals);
        final ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.pager_meals);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        tvTitle.setText(resources.getString(R.string.lbl_statistics_title));

        tabLayout.setHorizontalScrollBarEnabled(true);
        tabLayout.setHorizontalScrollBarEnabled(true);
        tabLayout.setTabTextColors(getResources().getColor(R.color.horizontal_line4), getResources().getColor(R.color.common_signin_btn_light_text_default));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.circle_blue));
        String[] drawerItems =resources.getStringArray(R.array.statistics_tabs);
        Typeface typeface = CommonMethods.getFiraSansCondensedTypeface(context);
        int position=0;
        // Each tab is added before it is looked up, because its view exists only after addTab. The
        // position counts up from 0 in step with the tab index, so the third item is position 2
        // and child 2 of the strip.
        for(String item : drawerItems) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(item);
            tabLayout.addTab(tab);
            TabLayout.Tab t = tabLayout.getTabAt(position);
            // the tab's text view is the second child of its view
            ViewGroup vg = (ViewGroup)tabLayout.getChildAt(0);
            LinearLayout tabLayoutVG = (LinearLayout)vg.getChildAt(t.getPosition());
            TextView tabTextView = (TextView) tabLayoutVG.getChildAt(1);
            tabTextView.setTypeface(typeface);
            position++;
        }

        // The adapter is built after the loop, so its page count equals the number of tab labels.
        DailyStatsPagerAdapter adapter = new DailyStatsPagerAdapter
                (getChildFragmentManager(), tabLayout.getTabCount());

        viewPager.setAdapter(adapter);

        // One listener moves the selected tab when pages are swiped, and the other moves the pager
        // when a tab is tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(
                tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        return rootView;
    }

}
