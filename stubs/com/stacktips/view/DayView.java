// Stands in for stacktips CustomCalendarView's DayView: one day cell of the month grid, showing
// its day of month.
package com.stacktips.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class DayView extends TextView {
    private Date date;

    public DayView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    void bind(Date date) {
        this.date = date;
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
    }

    public Date getDate() {
        return date;
    }
}
