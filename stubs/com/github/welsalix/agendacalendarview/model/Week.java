// Stands in for the agenda calendar library's week of the built calendar range.
package com.github.welsalix.agendacalendarview.model;

public class Week {
    private final int weekInYear;
    private final int year;

    public Week(int weekInYear, int year) {
        this.weekInYear = weekInYear;
        this.year = year;
    }

    public int getWeekInYear() {
        return weekInYear;
    }

    public int getYear() {
        return year;
    }
}
