/*
 * Carries the calorie table's five figures for one food: calories, carbohydrate, fat, protein and
 * alcohol. Each is stored as value, unit and daily-value text, filled by setters and returned
 * unchanged by getters.
 */
package app.model;

/**
 * One row of tbl_calorie_information: the calorie figures (kcal) of one food. Each nutrient has
 * its value, unit and daily-value (_dv) column, all kept as text as stored.
 */
public class CalorieInfo {
    private int id;
    /**
     * foodId ties the row to its tbl_food entry. FoodItem holds one of these objects when its
     * query joins the calorie table.
     */
    private int foodId;
    /**
     * The values are text, so any arithmetic needs a parse first. Double.parseDouble("52") gives
     * 52.0, a null field throws NullPointerException and an empty one throws
     * NumberFormatException.
     */
    private String calories, caloriesUnit, caloriesDv;
    /**
     * carbohydrate, fat and protein here are this table's own columns. CarbohydrateInfo and
     * FatInfo carry separate fields with the same names, filled on their own objects.
     */
    private String carbohydrate, carbohydrateUnit, carbohydrateDv;
    private String fat, fatUnit, fatDv;
    private String protein, proteinUnit, proteinDv;
    /**
     * Getters return the field itself with no default, so an unset alcohol trio reads as null
     * rather than zero.
     */
    private String alcohol, alcoholUnit, alcoholDv;

    public void setId(int id) { this.id = id; }
    public void setFoodId(int foodId) { this.foodId = foodId; }

    public String getCalories() { return calories; }
    public void setCalories(String calories) { this.calories = calories; }
    public String getCaloriesUnit() { return caloriesUnit; }
    public void setCaloriesUnit(String caloriesUnit) { this.caloriesUnit = caloriesUnit; }
    public String getCaloriesDv() { return caloriesDv; }
    public void setCaloriesDv(String caloriesDv) { this.caloriesDv = caloriesDv; }

    public String getCarbohydrate() { return carbohydrate; }
    public void setCarbohydrate(String carbohydrate) { this.carbohydrate = carbohydrate; }
    public String getCarbohydrateUnit() { return carbohydrateUnit; }
    public void setCarbohydrateUnit(String carbohydrateUnit) { this.carbohydrateUnit = carbohydrateUnit; }
    public String getCarbohydrateDv() { return carbohydrateDv; }
    public void setCarbohydrateDv(String carbohydrateDv) { this.carbohydrateDv = carbohydrateDv; }

    public String getFat() { return fat; }
    public void setFat(String fat) { this.fat = fat; }
    public String getFatUnit() { return fatUnit; }
    public void setFatUnit(String fatUnit) { this.fatUnit = fatUnit; }
    public String getFatDv() { return fatDv; }
    public void setFatDv(String fatDv) { this.fatDv = fatDv; }

    public String getProtein() { return protein; }
    public void setProtein(String protein) { this.protein = protein; }
    public String getProteinUnit() { return proteinUnit; }
    public void setProteinUnit(String proteinUnit) { this.proteinUnit = proteinUnit; }
    public String getProteinDv() { return proteinDv; }
    public void setProteinDv(String proteinDv) { this.proteinDv = proteinDv; }

    public String getAlcohol() { return alcohol; }
    public void setAlcohol(String alcohol) { this.alcohol = alcohol; }
    public String getAlcoholUnit() { return alcoholUnit; }
    public void setAlcoholUnit(String alcoholUnit) { this.alcoholUnit = alcoholUnit; }
    public String getAlcoholDv() { return alcoholDv; }
    public void setAlcoholDv(String alcoholDv) { this.alcoholDv = alcoholDv; }
}
