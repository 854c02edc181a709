// Stands in for the agenda calendar library's event: one day's totals (calories as the title,
// protein, fat, carbohydrates, weight) with the labels and typefaces EventCell shows them in.
package com.github.welsalix.agendacalendarview.model;

import android.graphics.Typeface;

import java.util.Calendar;
import java.util.Date;

public class CalendarEvent implements EventModel {
    private final String title, protein, fat;
    private final int color;
    private final Calendar eventDay;
    private final Typeface bodyTypeface, localTypeface, englishTypeface;
    private final String language, weight, weightUnit;
    private final String caloriesLabel, fatLabel, carbsLabel, proteinLabel, weightLabel, caloriesUnit;
    private String carbs = "";
    private Date date;

    /**
     * The end time and the all-day flag are taken for the library's form and not shown.
     */
    public CalendarEvent(String title, String protein, String fat, int color, Calendar startTime, Calendar endTime,
                         boolean allDay, Typeface bodyTypeface, Typeface localTypeface, Typeface englishTypeface,
                         String language, String weight, String weightUnit, String caloriesLabel, String fatLabel,
                         String carbsLabel, String proteinLabel, String weightLabel, String caloriesUnit) {
        this.title = title;
        this.protein = protein;
        this.fat = fat;
        this.color = color;
        this.eventDay = startTime;
        this.bodyTypeface = bodyTypeface;
        this.localTypeface = localTypeface;
        this.englishTypeface = englishTypeface;
        this.language = language;
        this.weight = weight;
        this.weightUnit = weightUnit;
        this.caloriesLabel = caloriesLabel;
        this.fatLabel = fatLabel;
        this.carbsLabel = carbsLabel;
        this.proteinLabel = proteinLabel;
        this.weightLabel = weightLabel;
        this.caloriesUnit = caloriesUnit;
    }

    public CalendarEvent(CalendarEvent other) {
        this(other.title, other.protein, other.fat, other.color, other.eventDay, other.eventDay, true,
                other.bodyTypeface, other.localTypeface, other.englishTypeface, other.language, other.weight,
                other.weightUnit, other.caloriesLabel, other.fatLabel, other.carbsLabel, other.proteinLabel,
                other.weightLabel, other.caloriesUnit);
        carbs = other.carbs;
        date = other.date;
    }

    @Override
    public EventModel copy() {
        return new CalendarEvent(this);
    }

    @Override
    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setCarbs(String carbs) {
        this.carbs = carbs;
    }

    public String getCarbs() {
        return carbs;
    }

    public String getTitle() {
        return title;
    }

    public String getProtein() {
        return protein;
    }

    public String getFat() {
        return fat;
    }

    public int getColor() {
        return color;
    }

    public Calendar getEventDay() {
        return eventDay;
    }

    public Typeface getBodyTypeface() {
        return bodyTypeface;
    }

    public Typeface getLocalTypeface() {
        return localTypeface;
    }

    public Typeface getEnglishTypeface() {
        return englishTypeface;
    }

    public String getLanguage() {
        return language;
    }

    // EventCell's slots, filled with the day's figures: calories as the recipe line, fat, carbs
    // and protein as the meal and time lines, the weight as the room line.
    public String getRecipeLabel() {
        return caloriesLabel;
    }

    public String getRecipeDescriptionLabel() {
        return caloriesUnit;
    }

    public String getMeal() {
        return fatLabel + ": " + fat;
    }

    public String getStartTimeText() {
        return carbsLabel + ": " + carbs;
    }

    public String getEndTimeText() {
        return proteinLabel + ": " + protein;
    }

    public String getRoomLabel() {
        return weightLabel;
    }

    public String getRoom() {
        return weight + " " + weightUnit;
    }

    // A day's totals have no menu, so EventCell's menu block stays hidden.
    public String getLabelText() {
        return "";
    }

    public String getDescription() {
        return "";
    }

    public String getTotalCalories() {
        return "";
    }

    public String getMealName() {
        return "";
    }
}
