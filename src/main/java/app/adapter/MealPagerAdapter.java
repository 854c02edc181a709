/*
 * Supplies avatar and food pages to a pager. Positions 0 to 3 map to fixed fragment types, and any
 * other position gets a FoodIdFragment. The caller sets the page count, so with 4 pages the
 * default is never reached, and with 5 the last page is a FoodIdFragment. Each getItem call
 * creates a new fragment.
 */
package app.adapter;

import androidx.fragment.app.Fragment;

import app.meal.ui.AvatarMonthFragment;
import app.meal.ui.AvatarRangeFragment;
import app.meal.ui.AvatarThisMonthFragment;
import app.meal.ui.FoodIdFragment;
import app.meal.ui.ViewAllAvatarFragment;

public class MealPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    int pageCount;

    public MealPagerAdapter(androidx.fragment.app.FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        switch (position) {

            case 0:
                fragment = new AvatarThisMonthFragment();
                break;
            case 1:
                fragment = new AvatarMonthFragment();
                break;
            case 2:
                fragment = new AvatarRangeFragment();
                break;
            case 3:
                fragment = new ViewAllAvatarFragment();
                break;
            default:
                fragment = new FoodIdFragment();
                break;
        }
        return fragment;
    }
}
