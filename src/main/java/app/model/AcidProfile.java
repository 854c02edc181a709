/*
 * Holds the cholesterol and phytosterol figures of one food as a plain bean. A reader fills it
 * through the setters, and callers read each value, unit and daily-value text back unchanged
 * through the getters.
 */
package app.model;

/**
 * One row of tbl_sterols: the sterol figures of one food. Each nutrient has its value, unit and
 * daily-value (_dv) column, all kept as text as stored.
 */
public class AcidProfile {
    private int id;
    private int foodId;
    /**
     * Read each trio together, since a value means nothing without its unit. All three fields stay
     * null until a setter runs, so callers must check for null before parsing.
     */
    private String cholesterol, cholesterolUnit, cholesterolDv;
    private String phytosterols, phytosterolsUnit, phytosterolsDv;

    public void setId(int id) { this.id = id; }
    public void setFoodId(int foodId) { this.foodId = foodId; }

    public String getCholesterol() { return cholesterol; }
    public void setCholesterol(String cholesterol) { this.cholesterol = cholesterol; }
    public String getCholesterolUnit() { return cholesterolUnit; }
    public void setCholesterolUnit(String cholesterolUnit) { this.cholesterolUnit = cholesterolUnit; }
    public String getCholesterolDv() { return cholesterolDv; }
    public void setCholesterolDv(String cholesterolDv) { this.cholesterolDv = cholesterolDv; }

    public String getPhytosterols() { return phytosterols; }
    public void setPhytosterols(String phytosterols) { this.phytosterols = phytosterols; }
    public String getPhytosterolsUnit() { return phytosterolsUnit; }
    public void setPhytosterolsUnit(String phytosterolsUnit) { this.phytosterolsUnit = phytosterolsUnit; }
    public String getPhytosterolsDv() { return phytosterolsDv; }
    public void setPhytosterolsDv(String phytosterolsDv) { this.phytosterolsDv = phytosterolsDv; }
}
