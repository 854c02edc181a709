/*
 * Binds one CalendarEvent into an agenda row view, using the layout id this cell supplies.
 * bindView looks up each child view by id and applies typefaces. It then picks one of three row
 * shapes from the title: a titled row with a date block and menu, the "End of Meals" sentinel row,
 * or an untitled row with most parts hidden. The event's month chooses the date block's background
 * drawable, and the calendar's leniency decides whether that block shows. On today's row, the day
 * number and weekday are recoloured.
 */
package com.github.welsalix.agendacalendarview.cell;

import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.welsalix.agendacalendarview.CalendarManager;
import com.github.welsalix.agendacalendarview.DrawableRes;
import com.github.welsalix.agendacalendarview.IdRes;
import com.github.welsalix.agendacalendarview.LayoutRes;
import com.github.welsalix.agendacalendarview.model.CalendarEvent;
import com.github.welsalix.agendacalendarview.util.CalendarUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Concrete cell for CalendarEvent; this type argument is what getModelClass in BaseCell reads
 * back.
 */
public class EventCell extends BaseCell<CalendarEvent> {
    /**
     * Appended to at the end of each titled-row bind and never cleared here, so it holds one entry
     * per such bind, duplicates included.
     */
    private List<Date> dates = new ArrayList<>();
    /**
     * Language code that selects the English typeface; it is matched against model.getLanguage()
     * ignoring case, so "EN" also matches.
     */
    String locale="en";
    @Override
    public int getLayoutId() {
        return LayoutRes.event_cell;
    }

    @Override
    public void bindView(View view, CalendarEvent model) {

      // Views are looked up by id on every bind; each id must exist in the event_cell layout, or
      // the setter calls below throw NullPointerException.
      TextView meal = (TextView) view.findViewById(IdRes.meal);
      TextView start_time = (TextView) view.findViewById(IdRes.start_time);
      TextView end_time = (TextView) view.findViewById(IdRes.end_time);
      TextView room = (TextView) view.findViewById(IdRes.room);

      LinearLayout meal_date_container = (LinearLayout) view.findViewById(IdRes.meal_date_container);
      LinearLayout meal_month_year = (LinearLayout) view.findViewById(IdRes.meal_month_year);
      LinearLayout header = (LinearLayout) view.findViewById(IdRes.header);
      LinearLayout menu_bg = (LinearLayout) view.findViewById(IdRes.menu_bg);
      TextView meal_date = (TextView) view.findViewById(IdRes.meal_date);
      TextView day_name = (TextView) view.findViewById(IdRes.day_name);
      View divider = (View) view.findViewById(IdRes.divider);
      TextView recipeName = (TextView) view.findViewById(IdRes.recipe_name);
      TextView desc = (TextView) view.findViewById(IdRes.desc);
      TextView totalCalorie = (TextView) view.findViewById(IdRes.total_calorie);
      TextView mealName = (TextView) view.findViewById(IdRes.meal_name);
      TextView year = (TextView) view.findViewById(IdRes.year);
      TextView room_label = (TextView) view.findViewById(IdRes.room_label);
      TextView recipe_label = (TextView) view.findViewById(IdRes.recipe_label);
      TextView recipe_desc_label = (TextView) view.findViewById(IdRes.recipe_desc_label);
      TextView totalcalorieslabel = (TextView) view.findViewById(IdRes.total_calories_label);
      TextView mealnamelabel = (TextView) view.findViewById(IdRes.meal_name_label);
      TextView mealscalories = (TextView) view.findViewById(IdRes.meals_calories);
      // The body typeface goes to the recipe, description, calorie, meal name, year and date
      // views, whatever the language.
      recipeName.setTypeface(model.getBodyTypeface());
      desc.setTypeface(model.getBodyTypeface());
      totalCalorie.setTypeface(model.getBodyTypeface());
      mealName.setTypeface(model.getBodyTypeface());
      year.setTypeface(model.getBodyTypeface());
      meal_date.setTypeface(model.getBodyTypeface());
      recipe_label.setTypeface(model.getBodyTypeface());
      recipe_desc_label.setTypeface(model.getBodyTypeface());
      LinearLayout date_bg_layout = (LinearLayout) view.findViewById(IdRes.date_bg_layout);
      TextView month_name = (TextView) view.findViewById(IdRes.month_name);
      Log.v("context==",model.getLocalTypeface()+"====="+model.getEnglishTypeface());
      Log.v("context==",model.getLanguage()+"====="+locale);
      // The seven header views get a typeface only when both typefaces are set; otherwise they
      // keep the typeface they already had.
      if(model.getLocalTypeface()!=null && model.getEnglishTypeface()!=null ) {
          // For example, language "en" or "En" gives the English typeface, and "fr" gives the
          // local one.
          if(model.getLanguage().equalsIgnoreCase(locale)){
              month_name.setTypeface(model.getEnglishTypeface());
              day_name.setTypeface(model.getEnglishTypeface());
              meal.setTypeface(model.getEnglishTypeface());
              start_time.setTypeface(model.getEnglishTypeface());
              end_time.setTypeface(model.getEnglishTypeface());
              room.setTypeface(model.getEnglishTypeface());
              room_label.setTypeface(model.getEnglishTypeface());

          }else{
              month_name.setTypeface(model.getLocalTypeface());
              day_name.setTypeface(model.getLocalTypeface());
              meal.setTypeface(model.getLocalTypeface());
              start_time.setTypeface(model.getLocalTypeface());
              end_time.setTypeface(model.getLocalTypeface());
              room.setTypeface(model.getLocalTypeface());
              room_label.setTypeface(model.getLocalTypeface());
          }
      }

      // Clearing the listener on every bind drops any listener attached to the date block before
      // this call.
      date_bg_layout.setOnClickListener(null); // no click event

      // The weekday abbreviation comes from the default locale; it stays null for untitled and
      // sentinel rows and is read only under the same title test further down.
      String day_of_week = null;
      if (model.getTitle() != null && !model.getTitle().isEmpty()                && !model.getTitle().equals("End of Meals"))
          day_of_week = new SimpleDateFormat("EEE").format(model.getEventDay().getTime());
      // Untitled rows and the sentinel row hide the date block; only titled rows go on to choose a
      // month background.
      if (model.getTitle() == null || model.getTitle().isEmpty() || model == null                || model.getTitle().equals("End of Meals"))
          date_bg_layout.setVisibility(View.GONE);
      else {
          date_bg_layout.setVisibility(View.VISIBLE);
          Log.v("dateoofevent", String.valueOf(model.getEventDay().getTime().getDate()));
          // MMM gives the short month name in the default locale, for example "Mar" in English.
          SimpleDateFormat monthRawFormat = new SimpleDateFormat("MMM");
          Calendar calendar = model.getEventDay();
          // Calendar.MONTH counts from zero, so the string "0" is January and "11" is December;
          // the chain below tests these strings one at a time.
          String calendarMonth = String.valueOf(calendar.get(Calendar.MONTH));
          String month_number_string;
          String month_number_string_year;
          // each month has its own date background; non-lenient calendars hide the date block
          if (calendarMonth.equals("0")){
              // A lenient calendar fills in the month name and year text and sets the January
              // drawable; each later branch does the same with its own drawable.
              if(model.getEventDay().isLenient()) {
                  month_number_string = monthRawFormat.format(model.getEventDay().getTime());
                  Log.i("month_name", month_number_string);
                  // The year is written as a plain number string, with no locale digit grouping.
                  month_number_string_year=String.valueOf(model.getEventDay().get(Calendar.YEAR));
                  date_bg_layout.setBackgroundResource(DrawableRes.bg_month_january);
              }else{
                // Empty strings here clear any month and year text left in the view.
                month_number_string="";
                month_number_string_year="";
                date_bg_layout.setVisibility(View.GONE);
              }

          }

          else if (String.valueOf(model.getEventDay().get(Calendar.MONTH)).equals("1")){
              if(model.getEventDay().isLenient()) {
                  month_number_string = monthRawFormat.format(model.getEventDay().getTime());
                  Log.i("month_name", month_number_string);
                  month_number_string_year=String.valueOf(model.getEventDay().get(Calendar.YEAR));
                  date_bg_layout.setBackgroundResource(DrawableRes.bg_month_february);
              }else{
                month_number_string="";
                month_number_string_year="";
                  date_bg_layout.setVisibility(View.GONE);
              }

          }

          else if (String.valueOf(model.getEventDay().get(Calendar.MONTH)).equals("2")){
              if(model.getEventDay().isLenient()) {
                  month_number_string = monthRawFormat.format(model.getEventDay().getTime());
                  Log.i("month_name", month_number_string);
                  month_number_string_year=String.valueOf(model.getEventDay().get(Calendar.YEAR));
                  date_bg_layout.setBackgroundResource(DrawableRes.bg_month_march);
              }else{
                month_number_string="";
                month_number_string_year="";
                  date_bg_layout.setVisibility(View.GONE);
              }

          }

          else if (String.valueOf(model.getEventDay().get(Calendar.MONTH)).equals("3")){
              if(model.getEventDay().isLenient()) {
                  month_number_string = monthRawFormat.format(model.getEventDay().getTime());
                  Log.i("month_name", month_number_string);
                  month_number_string_year=String.valueOf(model.getEventDay().get(Calendar.YEAR));
                  date_bg_layout.setBackgroundResource(DrawableRes.bg_month_april);
              }else{
                month_number_string="";
                month_number_string_year="";
                  date_bg_layout.setVisibility(View.GONE);
              }

          }


          else if (String.valueOf(model.getEventDay().get(Calendar.MONTH)).equals("4")){
              if(model.getEventDay().isLenient()) {
                  month_number_string = monthRawFormat.format(model.getEventDay().getTime());
                  Log.i("month_name", month_number_string);
                  month_number_string_year=String.valueOf(model.getEventDay().get(Calendar.YEAR));
                  date_bg_layout.setBackgroundResource(DrawableRes.bg_month_may);
              }else{
                month_number_string="";
                month_number_string_year="";
                  date_bg_layout.setVisibility(View.GONE);
              }

          }


          else if (String.valueOf(model.getEventDay().get(Calendar.MONTH)).equals("5")){
              if(model.getEventDay().isLenient()) {
                  month_number_string = monthRawFormat.format(model.getEventDay().getTime());
                  Log.i("month_name", month_number_string);
                  month_number_string_year=String.valueOf(model.getEventDay().get(Calendar.YEAR));
                  date_bg_layout.setBackgroundResource(DrawableRes.bg_month_june);
              }else{
                month_number_string="";
                month_number_string_year="";
                  date_bg_layout.setVisibility(View.GONE);
              }

          }


          else if (String.valueOf(model.getEventDay().get(Calendar.MONTH)).equals("6")){
              if(model.getEventDay().isLenient()) {
                  month_number_string = monthRawFormat.format(model.getEventDay().getTime());
                  Log.i("month_name", month_number_string);
                  month_number_string_year=String.valueOf(model.getEventDay().get(Calendar.YEAR));
                  date_bg_layout.setBackgroundResource(DrawableRes.bg_month_july);
              }else{
                month_number_string="";
                month_number_string_year="";
                  date_bg_layout.setVisibility(View.GONE);
              }

          }


          else if (String.valueOf(model.getEventDay().get(Calendar.MONTH)).equals("7")){
              if(model.getEventDay().isLenient()) {
                  month_number_string = monthRawFormat.format(model.getEventDay().getTime());
                  Log.i("month_name", month_number_string);
                  month_number_string_year=String.valueOf(model.getEventDay().get(Calendar.YEAR));
                  date_bg_layout.setBackgroundResource(DrawableRes.bg_month_august);
              }else{
                month_number_string="";
                month_number_string_year="";
                  date_bg_layout.setVisibility(View.GONE);
              }

          }


          else if (String.valueOf(model.getEventDay().get(Calendar.MONTH)).equals("8")){
              if(model.getEventDay().isLenient()) {
                  month_number_string = monthRawFormat.format(model.getEventDay().getTime());
                  Log.i("month_name", month_number_string);
                  month_number_string_year=String.valueOf(model.getEventDay().get(Calendar.YEAR));
                  date_bg_layout.setBackgroundResource(DrawableRes.bg_month_september);
              }else{
                month_number_string="";
                month_number_string_year="";
                  date_bg_layout.setVisibility(View.GONE);
              }

          }


          else if (String.valueOf(model.getEventDay().get(Calendar.MONTH)).equals("9")){
              if(model.getEventDay().isLenient()) {
                  month_number_string = monthRawFormat.format(model.getEventDay().getTime());
                  Log.i("month_name", month_number_string);
                  month_number_string_year=String.valueOf(model.getEventDay().get(Calendar.YEAR));
                  date_bg_layout.setBackgroundResource(DrawableRes.bg_month_october);
              }else{
                month_number_string="";
                month_number_string_year="";
                  date_bg_layout.setVisibility(View.GONE);
              }

          }


          else if (String.valueOf(model.getEventDay().get(Calendar.MONTH)).equals("10")){
              if(model.getEventDay().isLenient()) {
                  month_number_string = monthRawFormat.format(model.getEventDay().getTime());
                  Log.i("month_name", month_number_string);
                  month_number_string_year=String.valueOf(model.getEventDay().get(Calendar.YEAR));
                  date_bg_layout.setBackgroundResource(DrawableRes.bg_month_november);
              }else{
                month_number_string="";
                month_number_string_year="";
                  date_bg_layout.setVisibility(View.GONE);
              }

          }

          else if (String.valueOf(model.getEventDay().get(Calendar.MONTH)).equals("11")){
              if(model.getEventDay().isLenient()) {
                  month_number_string = monthRawFormat.format(model.getEventDay().getTime());
                  Log.i("month_name", month_number_string);
                  month_number_string_year=String.valueOf(model.getEventDay().get(Calendar.YEAR));
                  date_bg_layout.setBackgroundResource(DrawableRes.bg_month_december);
              }else{
                month_number_string="";
                month_number_string_year="";
                  date_bg_layout.setVisibility(View.GONE);
              }

          }
          else{
              month_number_string_year="";
              month_number_string="";
          }
          month_name.setText(month_number_string);
          year.setText(month_number_string_year);
          dates.add(model.getEventDay().getTime());
      }

      // Shown by default; only the untitled, non-sentinel path hides it again, so the other paths
      // rely on this line.
      meal_month_year.setVisibility(View.VISIBLE);
      if (model.getTitle() != null && !model.getTitle().isEmpty() && !model.getTitle()                .equals("End of Meals")) {
          Log.v("dateofevent", String.valueOf(model.getEventDay().getTime().getDate()));
          // Date.getDate returns the day of month, 1 to 31, in the default time zone; the 7th
          // shows as "7", with no padding.
          meal_date.setText(String.valueOf(model.getEventDay().getTime().getDate()));
          // replace removes every dot in the string, not just a trailing one; day_of_week is set
          // here because this title test matches the one that assigned it.
          if (day_of_week.endsWith(".")) {//eg. Mon.
              day_of_week = day_of_week.replace(".", "");
          }
          day_name.setText(day_of_week);

          // Titled rows get the meal date background; the sentinel row clears it to 0, and
          // untitled rows keep what the view had.
          meal_date_container.setBackgroundResource(DrawableRes.bg_meal_date);
          divider.setVisibility(View.VISIBLE);
      } else {
          // Untitled and sentinel rows get blank day number, month and weekday texts.
          meal_date.setText("");
          month_name.setText("");
          day_name.setText("");
      }
      // These fields are set for every row shape; the sentinel branch below then overwrites the
      // meal text and blanks the labels and recipe name.
      meal.setText(model.getMeal());
      start_time.setText(model.getStartTimeText());
      end_time.setText(model.getEndTimeText());
      room.setText(model.getRoom());
      room_label.setText(model.getRoomLabel());
      recipeName.setText(model.getTitle());
      recipe_label.setText(model.getRecipeLabel());
      recipe_desc_label.setText(model.getRecipeDescriptionLabel());
      // The same label text goes into the total calories, meal name and meals calories label
      // views.
      totalcalorieslabel.setText(model.getLabelText());
      mealnamelabel.setText(model.getLabelText());
      mealscalories.setText(model.getLabelText());
      if (model.getTitle() != null && !model.getTitle().isEmpty() && !model.getTitle()              .equals("End of Meals")) {
          // Description, total calories and meal name must be non-null here, since length() is
          // called on each; the menu shows if at least one is non-empty, so a calorie value alone
          // still shows it.
          if (model.getDescription().length() > 0 || model.getTotalCalories().length() > 0 || model.getMealName().length() > 0) {
              menu_bg.setVisibility(View.VISIBLE);
              desc.setText(model.getDescription());
              totalCalorie.setText(model.getTotalCalories());
              mealName.setText(model.getMealName());
          } else {
              menu_bg.setVisibility(View.GONE);
          }
      } else {
          // Sentinel row: the date parts lose their backgrounds through resource 0, and the block
          // gets a bottom margin of 50, in pixels, because setMargins takes pixels, not dp.
          if ("End of Meals".equals(model.getTitle())) {
              menu_bg.setVisibility(View.GONE);
              meal_month_year.setVisibility(View.VISIBLE);
              divider.setVisibility(View.GONE);
              meal_month_year.setBackgroundResource(0);
              meal_date_container.setBackgroundResource(0);
              // The cast assumes meal_month_year sits inside a LinearLayout; the margin, colour
              // and text size set here stay on the view after this bind.
              LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) meal_month_year.getLayoutParams();
              params.setMargins(0,0,0,50);
              meal_month_year.setLayoutParams(params);
              room_label.setText("");
              recipe_label.setText("");
              recipe_desc_label.setText("");
              recipeName.setText("");
              meal.setTextColor(view.getResources().getColor(android.R.color.black));
              meal.setText("End of Meals");
              meal.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
          } else {
              // Untitled rows hide the menu, the month-year block and the divider, leaving the
              // time, room and text fields.
              menu_bg.setVisibility(View.GONE);
              meal_month_year.setVisibility(View.GONE);
              divider.setVisibility(View.GONE);
          }
      }

      // Today comes from the shared CalendarManager instance, so the highlight follows whatever
      // day that instance holds.
      Calendar today = CalendarManager.getInstance().getToday();
      if (model.getTitle() != null && !model.getTitle().isEmpty() && !model.getTitle().equals              ("End of Meals")) {
          // isSameDay compares year, month and day of month only, so an event at any time on
          // today's date matches.
          if (CalendarUtils.isSameDay(model.getEventDay(), today)) {
              // Today's day number and weekday are drawn in #e9a102. Other rows get back the
              // layout's colour, which the year keeps, so a reused row loses the highlight.
              meal_date.setTextColor(Color.parseColor("#e9a102"));
              day_name.setTextColor(Color.parseColor("#e9a102"));
          } else {
              meal_date.setTextColor(year.getTextColors());
              day_name.setTextColor(year.getTextColors());
          }
      }
  }
}
