/*
 * Carries the fat table's nine figures for one food: total fat; saturated, monounsaturated and
 * polyunsaturated fat; three trans fatty acid figures; and omega-3 and omega-6. Each is stored as
 * value, unit and daily-value text, with a getter and a setter for every field.
 */
package app.model;

/**
 * One row of tbl_fats_and_fatty_acids: the fat and fatty acid figures of one food. Each nutrient
 * has its value, unit and daily-value (_dv) column, all kept as text as stored.
 */
public class FatInfo {
    /**
     * id and foodId can be set but not read back here. Left unset, both stay 0.
     */
    private int id;
    private int foodId;
    /**
     * Total fat is its own column. This class neither derives it from the parts nor checks that
     * saturated, monounsaturated and polyunsaturated fat stay within it.
     */
    private String fat, fatUnit, fatDv;
    private String saturatedFat, saturatedFatUnit, saturatedFatDv;
    private String monounsaturatedFat, monounsaturatedFatUnit, monounsaturatedFatDv;
    private String polyunsaturatedFat, polyunsaturatedFatUnit, polyunsaturatedFatDv;
    /**
     * Total trans fatty acids and its monoenoic and polyenoic parts are three independent trios,
     * and none is computed from another.
     */
    private String transFattyAcids, transFattyAcidsUnit, transFattyAcidsDv;
    private String transMonoenoicFattyAcids, transMonoenoicFattyAcidsUnit, transMonoenoicFattyAcidsDv;
    private String transPolyenoicFattyAcids, transPolyenoicFattyAcidsUnit, transPolyenoicFattyAcidsDv;
    /**
     * Omega-3 and omega-6 are kept apart, so any ratio between them is worked out by the caller
     * after parsing both. For example, "2.4" over "0.3" gives 8.0, and a zero omega-3 value must
     * be guarded before dividing.
     */
    private String omega3FattyAcids, omega3FattyAcidsUnit, omega3FattyAcidsDv;
    /**
     * Empty text and null both fail Double.parseDouble, so treat either as a missing figure rather
     * than zero.
     */
    private String omega6FattyAcids, omega6FattyAcidsUnit, omega6FattyAcidsDv;

    public void setId(int id) { this.id = id; }
    public void setFoodId(int foodId) { this.foodId = foodId; }

    /**
     * Getters return the stored text unchanged. A null result means that field was never set.
     */
    public String getFat() { return fat; }
    public void setFat(String fat) { this.fat = fat; }
    public String getFatUnit() { return fatUnit; }
    public void setFatUnit(String fatUnit) { this.fatUnit = fatUnit; }
    public String getFatDv() { return fatDv; }
    public void setFatDv(String fatDv) { this.fatDv = fatDv; }

    /**
     * Unit strings are stored per row, so check that the saturated fat units match before summing
     * across foods.
     */
    public String getSaturatedFat() { return saturatedFat; }
    public void setSaturatedFat(String saturatedFat) { this.saturatedFat = saturatedFat; }
    public String getSaturatedFatUnit() { return saturatedFatUnit; }
    public void setSaturatedFatUnit(String saturatedFatUnit) { this.saturatedFatUnit = saturatedFatUnit; }
    public String getSaturatedFatDv() { return saturatedFatDv; }
    public void setSaturatedFatDv(String saturatedFatDv) { this.saturatedFatDv = saturatedFatDv; }

    public String getMonounsaturatedFat() { return monounsaturatedFat; }
    public void setMonounsaturatedFat(String monounsaturatedFat) { this.monounsaturatedFat = monounsaturatedFat; }
    public String getMonounsaturatedFatUnit() { return monounsaturatedFatUnit; }
    public void setMonounsaturatedFatUnit(String monounsaturatedFatUnit) { this.monounsaturatedFatUnit = monounsaturatedFatUnit; }
    public String getMonounsaturatedFatDv() { return monounsaturatedFatDv; }
    public void setMonounsaturatedFatDv(String monounsaturatedFatDv) { this.monounsaturatedFatDv = monounsaturatedFatDv; }

    public String getPolyunsaturatedFat() { return polyunsaturatedFat; }
    public void setPolyunsaturatedFat(String polyunsaturatedFat) { this.polyunsaturatedFat = polyunsaturatedFat; }
    public String getPolyunsaturatedFatUnit() { return polyunsaturatedFatUnit; }
    public void setPolyunsaturatedFatUnit(String polyunsaturatedFatUnit) { this.polyunsaturatedFatUnit = polyunsaturatedFatUnit; }
    public String getPolyunsaturatedFatDv() { return polyunsaturatedFatDv; }
    public void setPolyunsaturatedFatDv(String polyunsaturatedFatDv) { this.polyunsaturatedFatDv = polyunsaturatedFatDv; }

    /**
     * MealDetail holds comparable trans and omega figures under names with a total prefix. Copying
     * between the two classes therefore cannot rely on matching accessor names.
     */
    public String getTransFattyAcids() { return transFattyAcids; }
    public void setTransFattyAcids(String transFattyAcids) { this.transFattyAcids = transFattyAcids; }
    public String getTransFattyAcidsUnit() { return transFattyAcidsUnit; }
    public void setTransFattyAcidsUnit(String transFattyAcidsUnit) { this.transFattyAcidsUnit = transFattyAcidsUnit; }
    public String getTransFattyAcidsDv() { return transFattyAcidsDv; }
    public void setTransFattyAcidsDv(String transFattyAcidsDv) { this.transFattyAcidsDv = transFattyAcidsDv; }

    /**
     * Setting the monoenoic or polyenoic trans figure does not update the total trans trio,
     * because each setter writes only its own field.
     */
    public String getTransMonoenoicFattyAcids() { return transMonoenoicFattyAcids; }
    public void setTransMonoenoicFattyAcids(String transMonoenoicFattyAcids) { this.transMonoenoicFattyAcids = transMonoenoicFattyAcids; }
    public String getTransMonoenoicFattyAcidsUnit() { return transMonoenoicFattyAcidsUnit; }
    public void setTransMonoenoicFattyAcidsUnit(String transMonoenoicFattyAcidsUnit) { this.transMonoenoicFattyAcidsUnit = transMonoenoicFattyAcidsUnit; }
    public String getTransMonoenoicFattyAcidsDv() { return transMonoenoicFattyAcidsDv; }
    public void setTransMonoenoicFattyAcidsDv(String transMonoenoicFattyAcidsDv) { this.transMonoenoicFattyAcidsDv = transMonoenoicFattyAcidsDv; }

    public String getTransPolyenoicFattyAcids() { return transPolyenoicFattyAcids; }
    public void setTransPolyenoicFattyAcids(String transPolyenoicFattyAcids) { this.transPolyenoicFattyAcids = transPolyenoicFattyAcids; }
    public String getTransPolyenoicFattyAcidsUnit() { return transPolyenoicFattyAcidsUnit; }
    public void setTransPolyenoicFattyAcidsUnit(String transPolyenoicFattyAcidsUnit) { this.transPolyenoicFattyAcidsUnit = transPolyenoicFattyAcidsUnit; }
    public String getTransPolyenoicFattyAcidsDv() { return transPolyenoicFattyAcidsDv; }
    public void setTransPolyenoicFattyAcidsDv(String transPolyenoicFattyAcidsDv) { this.transPolyenoicFattyAcidsDv = transPolyenoicFattyAcidsDv; }

    public String getOmega3FattyAcids() { return omega3FattyAcids; }
    public void setOmega3FattyAcids(String omega3FattyAcids) { this.omega3FattyAcids = omega3FattyAcids; }
    public String getOmega3FattyAcidsUnit() { return omega3FattyAcidsUnit; }
    public void setOmega3FattyAcidsUnit(String omega3FattyAcidsUnit) { this.omega3FattyAcidsUnit = omega3FattyAcidsUnit; }
    public String getOmega3FattyAcidsDv() { return omega3FattyAcidsDv; }
    public void setOmega3FattyAcidsDv(String omega3FattyAcidsDv) { this.omega3FattyAcidsDv = omega3FattyAcidsDv; }

    /**
     * As with the other trios, the omega-6 Dv text is separate from the value and is not
     * recomputed when the value is set.
     */
    public String getOmega6FattyAcids() { return omega6FattyAcids; }
    public void setOmega6FattyAcids(String omega6FattyAcids) { this.omega6FattyAcids = omega6FattyAcids; }
    public String getOmega6FattyAcidsUnit() { return omega6FattyAcidsUnit; }
    public void setOmega6FattyAcidsUnit(String omega6FattyAcidsUnit) { this.omega6FattyAcidsUnit = omega6FattyAcidsUnit; }
    public String getOmega6FattyAcidsDv() { return omega6FattyAcidsDv; }
    public void setOmega6FattyAcidsDv(String omega6FattyAcidsDv) { this.omega6FattyAcidsDv = omega6FattyAcidsDv; }
}
