/*
 * Calendar comparison helpers that match dates by their calendar fields rather than by exact
 * instant.
 */
package com.github.welsalix.agendacalendarview.util;

import java.util.Calendar;
import java.util.Date;

public class CalendarUtils {

    /**
     * Compares year, month and day of month as each Calendar reports them in its own time zone;
     * hours and minutes are ignored.
     */
    public static boolean isSameDay(Calendar cal, Calendar selectedDate){
        return cal.get(Calendar.MONTH) == selectedDate.get(Calendar.MONTH)
                && cal.get(Calendar.YEAR) == selectedDate.get(Calendar.YEAR)
                && cal.get(Calendar.DAY_OF_MONTH) == selectedDate.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The Date is read through a Calendar in the default time zone before the same field
     * comparison.
     */
    public static boolean isSameDayAsDate(Calendar cal, Date d){
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTime(d);
        return cal.get(Calendar.MONTH) == dateCal.get(Calendar.MONTH)
                && cal.get(Calendar.YEAR) == dateCal.get(Calendar.YEAR)
                && cal.get(Calendar.DAY_OF_MONTH) == dateCal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The week number follows cal's own first-day-of-week settings, and the year is compared
     * separately.
     */
    public static boolean isSameWeek(Calendar cal, com.github.welsalix.agendacalendarview.model.Week week){
        return cal.get(Calendar.WEEK_OF_YEAR) == week.getWeekInYear()
                && cal.get(Calendar.YEAR) == week.getYear();
    }

}
