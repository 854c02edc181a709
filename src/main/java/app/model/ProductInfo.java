/*
 * Holds two unrelated groups of text values on one mutable object: a product's name, brand,
 * serving and macronutrient figures, and a panel of other nutrients where each has an amount, a
 * unit and a daily-value string. All values are Strings stored as given, with unset fields reading
 * null, except the int id and foodId, which default to 0.
 */
package app.model;

public class ProductInfo {
    private String productName;
    private String brand;
    private String category;
    /**
     * serving, unit and quantity are separate strings; nothing here combines them, so a caller
     * building a label such as quantity 2 with unit slice must join them itself and handle any
     * null.
     */
    private String serving;
    private String unit;
    private String quantity;
    /**
     * energy and the macronutrient fields are numeric text; arithmetic needs parsing, which throws
     * on null or non-numeric values.
     */
    private String energy;
    private String protein;
    private String fat;
    private String carbohydrate;
    private String fiber;
    private String sodium;
    private String sugar;
    /**
     * description and notes are free text with no length limit or checks here.
     */
    private String description;
    private String notes;

    /**
     * Setters store the argument as is, null included, and the last call wins.
     */
    public void setSugar(String sugar) {
        this.sugar = sugar;
    }
    public void setNotes(String notes) {
        this.notes = notes;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setServing(String serving) {
        this.serving = serving;
    }
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
    public void setUnit(String unit) {
        this.unit = unit;
    }
    public void setReserved1 (int value) {}
    public void setReserved2 (int value) {}

    public String getProductName() {
        return productName;
    }
    public String getCategory() {
        return category;
    }
    public String getBrand() {
        return brand;
    }
    public String getEnergy() {
        return energy;
    }
    public String getFat() {
        return fat;
    }
    public String getProtein() {
        return protein;
    }
    public String getCarbohydrate() {
        return carbohydrate;
    }
    public String getSodium() {
        return sodium;
    }
    public String getFiber() {
        return fiber;
    }

    public String getSugar() {
        return sugar;
    }
    public String getNotes() {
        return notes;
    }
    public String getDescription() {
        return description;
    }
    public String getServing() {
        return serving;
    }
    public String getQuantity() {
        return quantity;
    }
    public String getUnit() {
        return unit;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public void setFat(String fat) {
        this.fat = fat;
    }

    public void setProtein(String protein) {
        this.protein = protein;
    }

    public void setCarbohydrate(String carbohydrate) {
        this.carbohydrate = carbohydrate;
    }

    public void setSodium(String sodium) {
        this.sodium = sodium;
    }

    public void setFiber(String fiber) {
        this.fiber = fiber;
    }

    // tbl_nf_other row as read by TamilPaleoDatabase.getOtherNutrients: value, unit and
    // daily-value (_dv) text per nutrient.
    private int id;
    private int foodId;
    /**
     * Each nutrient has three parallel strings: amount, unit and daily-value text. They are set
     * independently, so a present amount does not imply a unit or daily value, and display code
     * should check each one.
     */
    private String alcohol, alcoholUnit, alcoholDv;
    /**
     * water, waterUnit and waterDv are unrelated to the product fields above; nothing copies
     * values between the two groups.
     */
    private String water, waterUnit, waterDv;
    private String ash, ashUnit, ashDv;
    private String caffeine, caffeineUnit, caffeineDv;
    private String theobromine, theobromineUnit, theobromineDv;

    public void setId(int id) { this.id = id; }
    public void setFoodId(int foodId) { this.foodId = foodId; }

    /**
     * Accessors come in get/set pairs per string; adding a nutrient means adding a field triple
     * and its six accessors in the same pattern.
     */
    public String getAlcohol() { return alcohol; }
    public void setAlcohol(String alcohol) { this.alcohol = alcohol; }
    public String getAlcoholUnit() { return alcoholUnit; }
    public void setAlcoholUnit(String alcoholUnit) { this.alcoholUnit = alcoholUnit; }
    public String getAlcoholDv() { return alcoholDv; }
    public void setAlcoholDv(String alcoholDv) { this.alcoholDv = alcoholDv; }

    public String getWater() { return water; }
    public void setWater(String water) { this.water = water; }
    public String getWaterUnit() { return waterUnit; }
    public void setWaterUnit(String waterUnit) { this.waterUnit = waterUnit; }
    public String getWaterDv() { return waterDv; }
    public void setWaterDv(String waterDv) { this.waterDv = waterDv; }

    public String getAsh() { return ash; }
    public void setAsh(String ash) { this.ash = ash; }
    public String getAshUnit() { return ashUnit; }
    public void setAshUnit(String ashUnit) { this.ashUnit = ashUnit; }
    public String getAshDv() { return ashDv; }
    public void setAshDv(String ashDv) { this.ashDv = ashDv; }

    public String getCaffeine() { return caffeine; }
    public void setCaffeine(String caffeine) { this.caffeine = caffeine; }
    public String getCaffeineUnit() { return caffeineUnit; }
    public void setCaffeineUnit(String caffeineUnit) { this.caffeineUnit = caffeineUnit; }
    public String getCaffeineDv() { return caffeineDv; }
    public void setCaffeineDv(String caffeineDv) { this.caffeineDv = caffeineDv; }

    public String getTheobromine() { return theobromine; }
    public void setTheobromine(String theobromine) { this.theobromine = theobromine; }
    public String getTheobromineUnit() { return theobromineUnit; }
    public void setTheobromineUnit(String theobromineUnit) { this.theobromineUnit = theobromineUnit; }
    public String getTheobromineDv() { return theobromineDv; }
    public void setTheobromineDv(String theobromineDv) { this.theobromineDv = theobromineDv; }
}
