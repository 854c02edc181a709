/*
 * Supplies the pages of a mineral report pager. Index 0 creates a this-month mineral fragment, 1 a
 * month fragment, 2 a range fragment and 3 a statistics fragment, and any higher index creates a
 * FoodIdFragment. Each fragment is new and gets no arguments, and the page count comes from the
 * constructor.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.meal.ui.FoodIdFragment;
import app.meal.ui.MineralMonthFragment;
import app.meal.ui.MineralRangeFragment;
import app.meal.ui.MineralStatisticsFragment;
import app.meal.ui.MineralThisMonthFragment;

public class ReportPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    /**
     * Number of pages reported to the pager; any count above 4 shows FoodIdFragment on the extra
     * pages.
     */
    int count;
    public ReportPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = null;
        switch (i) {
            case 0:
                fragment = new MineralThisMonthFragment();
                break;
            case 1:
                fragment = new MineralMonthFragment();
                break;
            case 2:
                fragment = new MineralRangeFragment();
                break;
            case 3:
                fragment =  new MineralStatisticsFragment();
                break;
            default:
                fragment =  new FoodIdFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return count;
    }
}
