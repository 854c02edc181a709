// Stands in for the agenda calendar library's view ids: the ids of the app's
// res/layout/event_cell.xml.
package com.github.welsalix.agendacalendarview;

import com.drarira.coc.R;

/**
 * Each constant copies the same-named view id from the app's R class.
 */
public final class IdRes {
    public static final int meal = R.id.meal;
    public static final int start_time = R.id.start_time;
    public static final int end_time = R.id.end_time;
    public static final int room = R.id.room;
    public static final int meal_date_container = R.id.meal_date_container;
    public static final int meal_month_year = R.id.meal_month_year;
    public static final int header = R.id.header;
    public static final int menu_bg = R.id.menu_bg;
    public static final int meal_date = R.id.meal_date;
    public static final int day_name = R.id.day_name;
    public static final int divider = R.id.divider;
    public static final int recipe_name = R.id.recipe_name;
    public static final int desc = R.id.desc;
    public static final int total_calorie = R.id.total_calorie;
    public static final int meal_name = R.id.meal_name;
    public static final int year = R.id.year;
    public static final int room_label = R.id.room_label;
    public static final int recipe_label = R.id.recipe_label;
    public static final int recipe_desc_label = R.id.recipe_desc_label;
    public static final int total_calories_label = R.id.total_calories_label;
    public static final int meal_name_label = R.id.meal_name_label;
    public static final int meals_calories = R.id.meals_calories;
    public static final int date_bg_layout = R.id.date_bg_layout;
    public static final int month_name = R.id.month_name;
}
