/*
 * Builds a pager with one page per calendar day, from the current user's created date (parsed as
 * yyyy-MM-dd) through today. A DatePagerAdapter receives the list of days. The pager then opens
 * the page index passed in the "diaryPositionGet" argument, or the last page when that argument is
 * missing or empty.
 */
package app.meal.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.drarira.coc.R;
import com.drarira.coc.helpers.TamilPaleoDatabase;

import app.adapter.DatePagerAdapter;
import app.model.NutritionInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class DiaryFragment extends Fragment {
    // Pages through every day from the profile's start date up to today.
    String diaryPosition = null;
    private ViewPager diaryPager;
    private DatePagerAdapter diaryAdapter;
    /**
     * Shared database helper, fetched in onCreateView before the current user is read.
     */
    private TamilPaleoDatabase profileHelper;
    NutritionInfo userProfile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_diary_events, container, false);
        profileHelper = TamilPaleoDatabase.getInstance(getContext());
        // The argument is stored only when it is non-null and non-empty, so diaryPosition stays
        // null otherwise and the pager falls back to the last day.
        if (getArguments().getString("diaryPositionGet") != null &&
                !getArguments().getString("diaryPositionGet").equals("")) {
            diaryPosition = getArguments().getString("diaryPositionGet");
            Log.i("listPos", diaryPosition);
        }
        userProfile = profileHelper.getCurrentUser();


        List<Date> daysList = new ArrayList<Date>();

        try {
            // The parsed date is midnight of the created day. If parsing fails, the catch block
            // leaves daysList empty, and the fallback below then asks the pager for index -1.
            Date startDate = new SimpleDateFormat("yyyy-MM-dd").parse(userProfile.getCreatedDate());
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(startDate);
            // Today is included because today's midnight is before the current time. A start date
            // two days ago yields three entries: two days ago, yesterday and today.
            while (calendar.getTime().before(new Date())) {
                Date result = calendar.getTime();
                daysList.add(result);
                calendar.add(Calendar.DATE, 1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


        diaryAdapter = new DatePagerAdapter(getChildFragmentManager(), daysList);

        diaryPager = (ViewPager) view.findViewById(R.id.diary_container);
        diaryPager.setAdapter(diaryAdapter);

        // open the passed position, otherwise the latest day
        if (diaryPosition != null && !diaryPosition.isEmpty()) {
            // The argument is read as a zero-based page index into daysList.
            diaryPager.setCurrentItem(Integer.parseInt(diaryPosition));
        } else {
            diaryPager.setCurrentItem(daysList.size() - 1);
        }

        return view;
    }

}
