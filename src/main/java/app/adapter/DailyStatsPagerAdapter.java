/*
 * Supplies the pages of a stats pager. Page index 0 creates a this-month meal fragment, 1 a month
 * fragment, 2 a range fragment and 3 a statistics fragment, and any higher index creates a
 * FoodIdFragment. Each fragment is new and gets no arguments. The count given to the constructor
 * sets how many pages the pager shows.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.meal.ui.FoodIdFragment;
import app.meal.ui.MealMonthFragment;
import app.meal.ui.MealRangeFragment;
import app.meal.ui.MealStatisticsFragment2;
import app.meal.ui.MealsThisMonthFragment;

public class DailyStatsPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    /**
     * Number of pages reported to the pager; any count above 4 fills the extra pages with
     * FoodIdFragment.
     */
    int count;
    public DailyStatsPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = null;
        switch (i) {
            case 0:
                fragment = new MealsThisMonthFragment();
                break;
            case 1:
                fragment = new MealMonthFragment();
                break;
            case 2:
                fragment = new MealRangeFragment();
                break;
            case 3:
                fragment =  new MealStatisticsFragment2();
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
