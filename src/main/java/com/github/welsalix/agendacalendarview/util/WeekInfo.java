/*
 * Pairs a Day model with a Calendar set to that day's date in the default time zone; both public
 * fields are set once, in the constructor.
 */
package com.github.welsalix.agendacalendarview.util;

import java.util.Calendar;

public class WeekInfo {
    public Calendar calendar;
    public com.github.welsalix.agendacalendarview.model.Day week;

    public WeekInfo (com.github.welsalix.agendacalendarview.model.Day week) {
        this.calendar = Calendar.getInstance();
        this.calendar.setTime(week.getDate());
        this.week = week;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public com.github.welsalix.agendacalendarview.model.Day getWeek() {
        return week;
    }
}
