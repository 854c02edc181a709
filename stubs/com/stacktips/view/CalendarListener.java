// Stands in for stacktips CustomCalendarView's CalendarListener: told of a picked day and of a
// month change.
package com.stacktips.view;

import java.util.Date;

public interface CalendarListener {
    void onDateSelected(Date date);

    void onMonthChanged(Date date);
}
