/*
 * Extends the agenda library's calendar event with an integer rank that both constructors set and
 * that copying keeps.
 */
package com.drarira.coc.helpers;

/* Calendar event extended to hold a rank */

public class NutritionEvent extends com.github.welsalix.agendacalendarview.model.CalendarEvent {

    private int rank;

    public NutritionEvent(com.github.welsalix.agendacalendarview.model.CalendarEvent event, int rank) {
        super(event);
        this.rank = rank;
    }

    public NutritionEvent(NutritionEvent event) {
        super(event);
        rank = event.getRank();
    }

    public int getRank() {
        return rank;
    }

    @Override
    public com.github.welsalix.agendacalendarview.model.EventModel copy() {
        // Returning the subclass keeps copies typed as NutritionEvent, so the rank survives any
        // copy made through this method.
        return new NutritionEvent(this);
    }
}
