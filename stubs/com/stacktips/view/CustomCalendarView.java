// Stands in for stacktips CustomCalendarView: a month grid (header with previous/next buttons,
// weekday row, six weeks of DayViews) whose days can be picked and decorated.
package com.stacktips.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CustomCalendarView extends LinearLayout {
    private final TextView title;
    private final LinearLayout weekdays;
    private final List<DayView> days = new ArrayList<>();
    private int firstDayOfWeek = Calendar.SUNDAY;
    private boolean showOverflowDate = true;
    private CalendarListener listener;
    private List<DayDecorator> decorators = new ArrayList<>();
    private Calendar month = Calendar.getInstance();

    public CustomCalendarView(Context context) {
        this(context, null);
    }

    /**
     * In this stub the attributes only go to LinearLayout, so no calendar styling (colors, fonts)
     * is read from XML, unlike the stacktips view, which reads its own styled attributes in its
     * constructor.
     */
    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        Button previous = new Button(context);
        previous.setText("<");
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(-1);
            }
        });
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        Button next = new Button(context);
        next.setText(">");
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(1);
            }
        });
        header.addView(previous);
        header.addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        header.addView(next);
        addView(header);
        weekdays = addRow(context);
        for (int i = 0; i < 7; i++) {
            weekdays.addView(new TextView(context), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        OnClickListener pick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDateSelected(((DayView) v).getDate());
                }
            }
        };
        for (int week = 0; week < 6; week++) {
            LinearLayout row = addRow(context);
            for (int i = 0; i < 7; i++) {
                DayView day = new DayView(context);
                day.setOnClickListener(pick);
                row.addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                days.add(day);
            }
        }
        refreshCalendar(month);
    }

    private LinearLayout addRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private void changeMonth(int by) {
        Calendar other = (Calendar) month.clone();
        other.add(Calendar.MONTH, by);
        refreshCalendar(other);
        if (listener != null) {
            listener.onMonthChanged(month.getTime());
        }
    }

    public void setFirstDayOfWeek(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }

    public void setShowOverflowDate(boolean showOverflowDate) {
        this.showOverflowDate = showOverflowDate;
    }

    public void setCalendarListener(CalendarListener listener) {
        this.listener = listener;
    }

    public void setDecorators(List<DayDecorator> decorators) {
        this.decorators = decorators;
    }

    /**
     * Shows the month of the given calendar, with the current default locale's names.
     */
    public void refreshCalendar(Calendar calendar) {
        month = (Calendar) calendar.clone();
        title.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()));
        String[] names = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            ((TextView) weekdays.getChildAt(i)).setText(names[(firstDayOfWeek - 1 + i) % 7 + 1]);
        }
        Calendar day = (Calendar) month.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7));
        for (DayView dayView : days) {
            dayView.bind(day.getTime());
            boolean inMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
            dayView.setVisibility(inMonth || showOverflowDate ? VISIBLE : INVISIBLE);
            for (DayDecorator decorator : decorators) {
                decorator.decorate(dayView);
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
