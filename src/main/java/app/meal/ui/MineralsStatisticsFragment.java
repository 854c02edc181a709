/*
 * Builds a tabbed statistics screen. One tab is created for each entry of the localized
 * statistics_tabs array, and each tab's text view gets a custom typeface. A ViewPager backed by
 * ReportPagerAdapter is then sized to the same tab count. Two listeners keep the selected tab and
 * the visible page in step in both directions.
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

import app.adapter.ReportPagerAdapter;
import app.data.CommonMethods;

/**
 * Shows the mineral statistics in tabs.
 */
public class MineralsStatisticsFragment extends Fragment {
    private Context context;
    Context appContext;
    Resources resources;
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.frag_mineral_statistics, container, false);
        context = getContext();
        String selectLocale = LocaleHelper.getLanguage(getContext());
        // appContext applies the stored language, and its resources supply the title and tab
        // texts; colours are still read from the fragment's own resources.
        appContext = LocaleHelper.setLocale(getContext(), selectLocale);
        resources = appContext.getResources();
        TabLayout tabLayout = (TabLayout) v.findViewById(R.id.tab_layout_mineral);
        final ViewPager viewPager = (ViewPager) v.findViewById(R.id.pager_mineral);
        TextView mTitle = (TextView) v.findViewById(R.id.tvTitle);
        mTitle.setText(resources.getString(R.string.lbl_statistics_title));
        tabLayout.setHorizontalScrollBarEnabled(true);

        tabLayout.setHorizontalScrollBarEnabled(true);
        // The first colour is used for unselected tab text and the second for the selected tab.
        tabLayout.setTabTextColors(getResources().getColor(R.color.horizontal_line4), getResources().getColor(R.color.common_signin_btn_light_text_default));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.circle_blue));

        String[] strReportType = resources.getStringArray(R.array.statistics_tabs);
        int tabsPosition = 0;
        Typeface myTypeface = CommonMethods.getFiraSansCondensedTypeface(context);
        for (String item : strReportType) {
            TabLayout.Tab tab = tabLayout.newTab();

            tab.setText(item);
            tabLayout.addTab(tab);

            // A tab's view only exists after addTab, so it is fetched after adding. tabsPosition
            // counts in step with the loop, so each pass styles the tab it just added.
            TabLayout.Tab tab1 = tabLayout.getTabAt(tabsPosition);

            // the tab's text view is the second child of its view
            ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
            LinearLayout vgTab = (LinearLayout) vg.getChildAt(tab1.getPosition());
            TextView tabTextView = (TextView) vgTab.getChildAt(1);
            tabTextView.setTypeface(myTypeface);
            tabsPosition++;
        }
        // The page count is the number of tabs just added, so page n always matches tab n.
        ReportPagerAdapter adapter = new ReportPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Swiping a page selects its tab, and the next line makes selecting a tab move the pager;
        // without either, the two drift apart.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        return v;

    }
}
