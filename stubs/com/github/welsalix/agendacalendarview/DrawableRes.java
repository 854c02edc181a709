// Stands in for the agenda calendar library's drawables: the app's own month and date
// backgrounds.
package com.github.welsalix.agendacalendarview;

import com.drarira.coc.R;

/**
 * Each constant copies the same-named drawable id from the app's R class.
 */
public final class DrawableRes {
    public static final int bg_month_january = R.drawable.bg_month_january;
    public static final int bg_month_february = R.drawable.bg_month_february;
    public static final int bg_month_march = R.drawable.bg_month_march;
    public static final int bg_month_april = R.drawable.bg_month_april;
    public static final int bg_month_may = R.drawable.bg_month_may;
    public static final int bg_month_june = R.drawable.bg_month_june;
    public static final int bg_month_july = R.drawable.bg_month_july;
    public static final int bg_month_august = R.drawable.bg_month_august;
    public static final int bg_month_september = R.drawable.bg_month_september;
    public static final int bg_month_october = R.drawable.bg_month_october;
    public static final int bg_month_november = R.drawable.bg_month_november;
    public static final int bg_month_december = R.drawable.bg_month_december;
    public static final int bg_meal_date = R.drawable.bg_meal_date;
}
