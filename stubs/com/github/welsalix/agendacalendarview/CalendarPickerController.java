// Stands in for the agenda calendar library's listener: told of a picked day, of the day scrolled
// to the top and of a tapped event.
package com.github.welsalix.agendacalendarview;

import com.github.welsalix.agendacalendarview.model.Day;
import com.github.welsalix.agendacalendarview.model.EventModel;

import java.util.Calendar;

public interface CalendarPickerController {
    void onDaySelected(Day day);

    void onScrollToDate(Calendar calendar);

    void onEventSelected(EventModel event);
}
