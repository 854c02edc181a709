/*
 * Hosts the statistics tabs: it builds one tab for each entry in the statistics tab string array
 * and connects the TabLayout to a ViewPager. The pager's page fragments come from
 * MealPagerAdapter2, which is given the tab count, and two listeners keep the selected tab and the
 * visible page in step. Tab titles and the heading come from language-adjusted resources, while
 * colors come from the fragment's own resources.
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

import app.adapter.MealPagerAdapter2;
import app.data.CommonMethods;

public class VitaminStatisticsFragment extends Fragment {
    private Context context;
    Context hostContext;
    Resources resources;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_vitamin_statistics, container, false);
        this.context = getContext();
        // Strings are read from this context so the title and tab names follow the language
        // LocaleHelper reports.
        hostContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = hostContext.getResources();
        TabLayout tabLayout = rootView.findViewById(R.id.tab_layout_vitamin);
        final ViewPager viewPager = rootView.findViewById(R.id.pager_vitamin);
        TextView title = (TextView) rootView.findViewById(R.id.tvTitle);
        title.setText(resources.getString(R.string.lbl_statistics_title));
        tabLayout.setHorizontalScrollBarEnabled(true);
        tabLayout.setHorizontalScrollBarEnabled(true);
        // Color values do not depend on the language, so they are read from the fragment's own
        // resources instead of the wrapped ones.
        tabLayout.setTabTextColors(getResources().getColor(R.color.horizontal_line4), getResources().getColor(R.color.common_signin_btn_light_text_default));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.circle_blue));

        // The number of entries in this array decides how many tabs and pages exist.
        String[] tabTitles = resources.getStringArray(R.array.statistics_tabs);
        TabLayout.Tab tab;
        Typeface tf = CommonMethods.getFiraSansCondensedTypeface(context);
        int counter = 0;
        for(String tabTitle : tabTitles){
            tab  = tabLayout.newTab();
            tab.setText(tabTitle);
            tabLayout.addTab(tab);
            // apply the typeface to the text view of the tab just added
            TabLayout.Tab tab1 = tabLayout.getTabAt(counter);
            // This depends on TabLayout's internal view tree: child 0 holds the tab views in
            // order, and the second child of a tab view is cast to TextView. counter matches the
            // new tab's index only while the layout starts with no tabs of its own.
            ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(tab1.getPosition());
            LinearLayout linearLayout = (LinearLayout) vgTab;
            TextView tabTextView = (TextView) linearLayout.getChildAt(1);
            tabTextView.setTypeface(tf);
            counter++;
        }
        // The pager is given tabLayout.getTabCount, so the number of pages always equals the
        // number of tabs built above.
        final MealPagerAdapter2 adapter = new MealPagerAdapter2(getChildFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // These two listeners give two-way syncing: swiping the pager moves the tab indicator, and
        // tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        return rootView;
    }
}
