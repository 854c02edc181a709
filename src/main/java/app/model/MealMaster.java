package app.model;

/**
 * One row of tbl_meal_master: a meal and its totals, kept as the stored text. Also used for the
 * summary row that CommonMethods.summarizeNutritionRange builds over several meals.
 */
public class MealMaster {
    /** meal_id as text; a summary row holds the id range "min-max" */
    private String mealId;
    /** 'yyyy-MM-dd HH:mm:ss'; a summary row holds its day as dd-MMM-yyyy */
    private String date;
    private String mealNo;
    private String calories;
    /** total_fat: calories from fat */
    private String fatCalories;
    /** total_carbohydrate: calories from carbohydrate */
    private String carbohydrateCalories;
    /** total_protein: calories from protein */
    private String proteinCalories;
    /** total_fat_in_grams */
    private String fat;
    /** total_carbohydrate_in_grams */
    private String carbohydrate;
    /** total_protein_in_grams */
    private String protein;

    public String getMealId() {
        return mealId;
    }
    public void setMealId(String mealId) {
        this.mealId = mealId;
    }
    public String getDate() {
        return date;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public String getMealNo() {
        return mealNo;
    }
    public void setMealNo(String mealNo) {
        this.mealNo = mealNo;
    }
    public String getCalories() {
        return calories;
    }
    public void setCalories(String calories) {
        this.calories = calories;
    }
    public String getFatCalories() {
        return fatCalories;
    }
    public void setFatCalories(String fatCalories) {
        this.fatCalories = fatCalories;
    }
    public String getCarbohydrateCalories() {
        return carbohydrateCalories;
    }
    public void setCarbohydrateCalories(String carbohydrateCalories) {
        this.carbohydrateCalories = carbohydrateCalories;
    }
    public String getProteinCalories() {
        return proteinCalories;
    }
    public void setProteinCalories(String proteinCalories) {
        this.proteinCalories = proteinCalories;
    }
    public String getFat() {
        return fat;
    }
    public void setFat(String fat) {
        this.fat = fat;
    }
    public String getCarbohydrate() {
        return carbohydrate;
    }
    public void setCarbohydrate(String carbohydrate) {
        this.carbohydrate = carbohydrate;
    }
    public String getProtein() {
        return protein;
    }
    public void setProtein(String protein) {
        this.protein = protein;
    }
}
