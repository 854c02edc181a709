// Stands in for the agenda calendar library's AgendaCalendarView: a list of the events, one row
// each, bound by the first registered cell whose model class fits (EventCell by default). A tapped
// row is reported to the controller, and so is the day of the top row. No week strip is drawn.
package com.github.welsalix.agendacalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.github.welsalix.agendacalendarview.agenda.AgendaListView;
import com.github.welsalix.agendacalendarview.cell.BaseCell;
import com.github.welsalix.agendacalendarview.cell.EventCell;
import com.github.welsalix.agendacalendarview.model.Day;
import com.github.welsalix.agendacalendarview.model.EventModel;
import com.github.welsalix.agendacalendarview.model.Week;
import com.github.welsalix.agendacalendarview.util.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AgendaCalendarView extends FrameLayout {
    private final AgendaListView listView;
    private final List<BaseCell> cells = new ArrayList<>();
    private List<EventModel> events = new ArrayList<>();
    private CalendarPickerController controller;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return events.size();
        }

        @Override
        public Object getItem(int position) {
            return events.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressWarnings("unchecked")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final EventModel event = events.get(position);
            for (BaseCell cell : cells) {
                if (cell.getModelClass().isInstance(event)) {
                    View row = LayoutInflater.from(getContext()).inflate(cell.getLayoutId(), parent, false);
                    cell.bindView(row, event);
                    row.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            controller.onEventSelected(event);
                        }
                    });
                    return row;
                }
            }
            throw new IllegalStateException("No cell for " + event.getClass());
        }
    };

    public AgendaCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cells.add(new EventCell());
        listView = new AgendaListView(context);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (controller != null && firstVisibleItem < events.size()) {
                    Calendar day = Calendar.getInstance();
                    day.setTime(events.get(firstVisibleItem).getDate());
                    controller.onScrollToDate(day);
                }
            }
        });
        addView(listView);
    }

    /**
     * Lists the events and opens on the one of selectedDate, if there is one. Weeks and days
     * would feed the week strip, which this stand-in does not draw.
     */
    public void init(Locale locale, List<Week> weeks, List<Day> days, List<EventModel> events,
                     CalendarPickerController controller, Calendar selectedDate) {
        this.events = events;
        this.controller = controller;
        adapter.notifyDataSetChanged();
        for (int i = 0; i < events.size(); i++) {
            if (CalendarUtils.isSameDayAsDate(selectedDate, events.get(i).getDate()))
                listView.setSelection(i);
        }
    }

    /**
     * Registers a cell ahead of the ones already there.
     */
    public void addEventRenderer(BaseCell cell) {
        cells.add(0, cell);
        adapter.notifyDataSetChanged();
    }
}
