/*
 * Holds one day's weight log as text fields filled through setters. Because an int defaults to 0,
 * a newly built object carries the no-row id until setId runs.
 */
package app.model;

/**
 * One row of tbl_daily_progress: the weight logged for a day. An empty object (id 0) stands for
 * "no row".
 */
public class DailyProgress {
    private int id;
    private String date;
    /**
     * Weight and unit are kept apart, for example "70" and "kg". Parse the weight before charting
     * it and use the unit to label it.
     */
    private String weight;
    private String weightUnit;
    private String avatarFilePath;
    /** activitys column */
    private String activity;

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getDate() {
        return date;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public String getWeight() {
        return weight;
    }
    public void setWeight(String weight) {
        this.weight = weight;
    }
    public String getWeightUnit() {
        return weightUnit;
    }
    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }
    public void setAvatarFilePath(String avatarFilePath) {
        this.avatarFilePath = avatarFilePath;
    }
    public String getActivity() {
        return activity;
    }
    public void setActivity(String activity) {
        this.activity = activity;
    }
}
