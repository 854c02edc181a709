package app.model;

/**
 * One row of tbl_food with the food's names in the UI language and in Tamil, its calorie
 * information when the query joins it, and the intake quantity picked for a meal.
 */
public class FoodItem {
    private int foodId;
    /** food_name: the image key of the food */
    private String imageName;
    /** food_actual_name */
    private String foodCode;
    /** is_paleo_food equal to "1" */
    private boolean paleo;
    /** veg_or_nonveg: "1" veg, "2" non-veg */
    private String vegType;
    /** food_category: the category id as read; callers may replace it with the name */
    private String category;
    private String foodCategoryTamil;
    private String sortingOrder;
    /** default_nutrition_size: the amount the nutrient values are given for */
    private String amount;
    /** default_nutrition_size_unit: "g" or "ml" */
    private String amountType;
    /** serving_type id */
    private String servingType;
    /** reference_serving: the intake taken when the serving pickers give nothing */
    private String defaultQuantity;
    /** conversion_factor: whole grams (or ml) in one serving */
    private String servingAmount;
    /** cuisine_type id */
    private String cuisineId;
    private String foodTimings;
    /** food_name_language: the name in the UI language */
    private String foodName;
    /** food_name_language_tamil */
    private String nameTamil;
    private CalorieInfo calorieInfo;
    /** The intake picked for a meal (meal_intake_quantity when read with one); no tbl_food column. */
    private String quantity;

    public int getFoodId() {
        return foodId;
    }
    public void setFoodId(int foodId) {
        this.foodId = foodId;
    }
    public String getImageName() {
        return imageName;
    }
    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
    public String getFoodCode() {
        return foodCode;
    }
    public void setFoodCode(String foodCode) {
        this.foodCode = foodCode;
    }
    public boolean isPaleo() {
        return paleo;
    }
    public void setPaleo(boolean paleo) {
        this.paleo = paleo;
    }
    public String getVegType() {
        return vegType;
    }
    public void setVegType(String vegType) {
        this.vegType = vegType;
    }
    public String getCategory() {
        return category;
    }
    public void setCategory(String category) {
        this.category = category;
    }
    public void setFoodCategoryTamil(String foodCategoryTamil) {
        this.foodCategoryTamil = foodCategoryTamil;
    }
    public void setSortingOrder(String sortingOrder) {
        this.sortingOrder = sortingOrder;
    }
    public String getAmount() {
        return amount;
    }
    public void setAmount(String amount) {
        this.amount = amount;
    }
    public String getAmountType() {
        return amountType;
    }
    public void setAmountType(String amountType) {
        this.amountType = amountType;
    }
    public String getServingType() {
        return servingType;
    }
    public void setServingType(String servingType) {
        this.servingType = servingType;
    }
    public String getDefaultQuantity() {
        return defaultQuantity;
    }
    public void setDefaultQuantity(String defaultQuantity) {
        this.defaultQuantity = defaultQuantity;
    }
    public String getServingAmount() {
        return servingAmount;
    }
    public void setServingAmount(String servingAmount) {
        this.servingAmount = servingAmount;
    }
    public String getCuisineId() {
        return cuisineId;
    }
    public void setCuisineId(String cuisineId) {
        this.cuisineId = cuisineId;
    }
    public void setFoodTimings(String foodTimings) {
        this.foodTimings = foodTimings;
    }
    public String getFoodName() {
        return foodName;
    }
    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }
    public String getNameTamil() {
        return nameTamil;
    }
    public void setNameTamil(String nameTamil) {
        this.nameTamil = nameTamil;
    }
    public CalorieInfo getCalorieInfo() {
        return calorieInfo;
    }
    public void setCalorieInfo(CalorieInfo calorieInfo) {
        this.calorieInfo = calorieInfo;
    }
    public String getQuantity() {
        return quantity;
    }
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
