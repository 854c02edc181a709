/*
 * Supplies the pages of a swipe pager, mapping each position to a newly built progress fragment,
 * with the page count set by the caller.
 */
package app.adapter;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.meal.ui.FoodIdFragment;
import app.meal.ui.ProgressChartFragment;
import app.meal.ui.ProgressMonthFragment;
import app.meal.ui.ProgressRangeFragment;
import app.meal.ui.ProgressThisMonthFragment;

/**
 * This adapter class is used to populate fragments into swipe view pager
 */
public class ProgressPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Number of pages reported to the pager; positions 0 to 3 have their own fragments and any
     * further position gets FoodIdFragment.
     */
    int pageCount;

    public ProgressPagerAdapter(FragmentManager fragmentManager, int pageCount) {
        super(fragmentManager);
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    /**
     * A new fragment is built on each call; FragmentStatePagerAdapter calls this only when it has
     * no live or saved page for the position.
     */
    @Override
    public Fragment getItem(int position) {
        Log.i("ProgressPosition",""+position);
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new ProgressThisMonthFragment();
                break;
            case 1:
                fragment = new ProgressMonthFragment();
                break;
            case 2:
                fragment = new ProgressRangeFragment();
                break;
            case 3:
                fragment = new ProgressChartFragment();
                break;
            default:
                fragment = new FoodIdFragment();
                break;
        }

        return fragment;
    }
}
