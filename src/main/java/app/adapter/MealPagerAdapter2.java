/*
 * Feeds a fragment pager: the page total comes from the constructor, and each position the pager
 * asks for gets a newly built fragment.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.meal.ui.FoodIdFragment;
import app.meal.ui.VitaminMonthFragment;
import app.meal.ui.VitaminRangeFragment;
import app.meal.ui.VitaminStatisticsFragment2;
import app.meal.ui.VitaminThisMonthFragment;

public class MealPagerAdapter2 extends FragmentStatePagerAdapter {
    /**
     * Page total returned by getCount. The pager asks for positions 0 to count−1, so with a count
     * of 6, positions 4 and 5 both get a FoodIdFragment.
     */
    int count;

    public MealPagerAdapter2(FragmentManager fm,int cnt) {
        super(fm);
        count = cnt;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;

        // Positions 0 to 3 each map to their own fragment class, and a new instance is created on
        // every call.
        switch (position){
            case 0:
                fragment = new VitaminThisMonthFragment();
                break;
            case 1:
                fragment = new VitaminMonthFragment();
                break;
            case 2:
                fragment = new VitaminRangeFragment();
                break;
            case 3:
                fragment = new VitaminStatisticsFragment2();
                break;
            // Every position outside 0–3 lands here, negative ones included.
            default:
                fragment = new FoodIdFragment();

        }
        return fragment;
    }
}
