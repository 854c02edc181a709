/*
 * Builds a help screen with three tabs, Online, Video and Pdf, each a child fragment paged by a
 * ViewPager. onCreateView fills the pager first, then links the TabLayout to it so the tabs are
 * created from the adapter's titles. Only then does it set the icons, which need those tabs to
 * exist.
 */
package app.meal.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drarira.coc.R;

import java.util.ArrayList;
import java.util.List;

public class HelpFragment extends Fragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Icons are applied by index, so their order must match the order of the addFragment calls.
     */
    private int[] tabIcons = {
            R.drawable.ic_web_24dp,
            R.drawable.ic_video_24dp,
            R.drawable.ic_pdf_24dp
    };

    /**
     * getTabAt returns null for a missing tab, so this relies on exactly three pages having been
     * added.
     */
    private void setTabIcons() {
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);
    }

    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager ties the pages to this fragment's lifecycle.
        TabAdapter adapter = new TabAdapter(getChildFragmentManager());
        adapter.addFragment(new HelpFragment2(), "Online");
        adapter.addFragment(new HelpVideoFragment(), "Video");
        adapter.addFragment(new HelpPdfFragment(), "Pdf");
        viewPager.setAdapter(adapter);
    }

    /**
     * Holds pages and titles in two parallel lists; addFragment appends to both so one position
     * indexes each. getItem returns the stored instance rather than creating a new one.
     */
    class TabAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        setTabIcons();
        return view;
    }
}
