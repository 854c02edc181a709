// Stands in for the agenda calendar library's day of the built calendar range.
package com.github.welsalix.agendacalendarview.model;

import java.util.Date;

public class Day {
    private final Date date;

    public Day(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
