package app.adapter;

import androidx.fragment.app.Fragment;

import app.meal.ui.DiaryViewFragment;

import java.util.Date;
import java.util.List;

/**
 * One diary page per date. Each page receives its date and its position, and the list is held by
 * reference.
 */
public class DatePagerAdapter extends androidx.fragment.app.n {

    List<Date> dates;

    public DatePagerAdapter(androidx.fragment.app.i fm, List<Date> dates) {
        super(fm);
        this.dates = dates;
    }

    @Override
    public int d() {
        return dates.size();
    }

    @Override
    public Fragment s(int position) {

        return DiaryViewFragment.newInstance(dates.get(position), position);
    }
}
