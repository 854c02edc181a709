/*
 * Pages through a list of dates, building a DiaryViewFragment for each page from its date and
 * position; the page count is the list size.
 */
package app.adapter;

import androidx.fragment.app.Fragment;

import app.meal.ui.DiaryViewFragment;

import java.util.Date;
import java.util.List;

public class DatePagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    List<Date> dates;

    public DatePagerAdapter(androidx.fragment.app.FragmentManager fm, List<Date> dates) {
        super(fm);
        this.dates = dates;
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Fragment getItem(int position) {

        return DiaryViewFragment.newInstance(dates.get(position), position);
    }
}
