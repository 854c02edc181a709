package app.model;

import java.io.Serializable;

/**
 * One avatar photo with the weight logged on its day, as shown in the avatar gallery. Serializable
 * so a list can travel in a Bundle.
 */
public class DailyWeightEntry implements Serializable {
    /** dd-MMM-yyyy */
    private String date;
    private String weight;
    private String weightUnit;
    private String imagePath;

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
    public String getImagePath() {
        return imagePath;
    }
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
