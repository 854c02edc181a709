// Stands in for the agenda calendar library's CalendarManager: the one shared store of the
// calendar's weeks, days and events. Its lists stay the same objects, so callers may take them
// before buildCal and loadEvents fill them.
package com.github.welsalix.agendacalendarview;

import com.github.welsalix.agendacalendarview.model.Day;
import com.github.welsalix.agendacalendarview.model.EventModel;
import com.github.welsalix.agendacalendarview.model.Week;
import com.github.welsalix.agendacalendarview.util.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CalendarManager {
    private static CalendarManager instance;
    private final List<Week> weeks = new ArrayList<>();
    private final List<Day> days = new ArrayList<>();
    private final List<EventModel> events = new ArrayList<>();

    public static CalendarManager getInstance() {
        if (instance == null)
            instance = new CalendarManager();
        return instance;
    }

    public Calendar getToday() {
        return Calendar.getInstance();
    }

    public List<Week> getWeeks() {
        return weeks;
    }

    public List<Day> getDays() {
        return days;
    }

    public List<EventModel> getEvents() {
        return events;
    }

    /**
     * One Day per date from minDate up to maxDate, and one Week per week they fall in.
     */
    public void buildCal(Calendar minDate, Calendar maxDate, Locale locale) {
        weeks.clear();
        days.clear();
        Calendar day = Calendar.getInstance(locale);
        day.setTime(minDate.getTime());
        while (!day.after(maxDate)) {
            if (weeks.isEmpty() || !CalendarUtils.isSameWeek(day, weeks.get(weeks.size() - 1)))
                weeks.add(new Week(day.get(Calendar.WEEK_OF_YEAR), day.get(Calendar.YEAR)));
            days.add(new Day(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * The events replace the stored ones, in the order given. The agenda opens on the day handed
     * to AgendaCalendarView.init, so selectedDate is not kept here.
     */
    public void loadEvents(Calendar selectedDate, List<EventModel> eventList) {
        events.clear();
        events.addAll(eventList);
    }
}
