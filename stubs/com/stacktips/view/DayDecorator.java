// Stands in for stacktips CustomCalendarView's DayDecorator: restyles one day cell.
package com.stacktips.view;

public interface DayDecorator {
    void decorate(DayView dayView);
}
