/*
 * Hosts the statistics screen as a swipeable pager with one tab per entry of the localized
 * statistics_tabs array. Tabs are built in a loop, and each tab's text view gets the condensed
 * typeface. The pager adapter is then sized to the resulting tab count. Two listeners keep the
 * selected tab and the visible page in step in both directions.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.adapter.ProgressPagerAdapter;
import app.data.CommonMethods;
import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;

public class ProgressStatisticsFragment extends Fragment {

    Resources resources;
    Context localizedContext;
    private Context context;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_progress_statistics,container,false);
        context = getContext();
        localizedContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = localizedContext.getResources();
        TabLayout tabLayout =  rootView.findViewById(R.id.tab_layout_progress);
        ViewPager pager =  rootView.findViewById(R.id.pager_progress);
        TextView tv_stats_title = rootView.findViewById(R.id.tvTitle);
        tv_stats_title.setText(resources.getString(R.string.lbl_statistics_title));

        tabLayout.setHorizontalScrollBarEnabled(true);

        tabLayout.setHorizontalScrollBarEnabled(true);
        // Colors come from the fragment's own resources because they do not vary by language; only
        // text uses the localized resources.
        tabLayout.setTabTextColors(getResources().getColor(R.color.horizontal_line4),
                getResources().getColor(R.color.common_signin_btn_light_text_default));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.circle_blue));
        String[] tabs_items = resources.getStringArray(R.array.statistics_tabs);

        final Typeface font_face = CommonMethods.getFiraSansCondensedTypeface(context);

        // x tracks the index of the tab just added, which equals its position as long as the
        // layout starts with no tabs.
        int x=0;
        for (String item : tabs_items) {
            TabLayout.Tab tab =tabLayout.newTab();
            tab.setText(item);
            tabLayout.addTab(tab);

            TabLayout.Tab tabAt =tabLayout.getTabAt(x);
            // The typeface is applied by walking TabLayout's internal views: its first child holds
            // the tab views, and child 1 of a tab view is cast to its text view.
            ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
            LinearLayout vgTab = (LinearLayout) vg.getChildAt(tabAt.getPosition());
            TextView tabTextView =(TextView) vgTab.getChildAt(1);
            tabTextView.setTypeface(font_face);
            x++;
        }
        //creating our pager adapter
        ProgressPagerAdapter adapter = new ProgressPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount());
        //adding adapter to pager
        pager.setAdapter(adapter);
        //adding onTabSelectedListener to swipe views
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
        return rootView;
    }
}
