package app.model;

import java.util.List;

/**
 * One row of favorite_meal: a saved meal, by its meal id and name.
 */
public class FavoriteMeal {
    private int id;
    private String mealId;
    /** meal_name */
    private String name;
    private String favoriteMealDate;
    /** The meal's foods with their intake quantities, filled by the caller; no column. */
    private List<FoodItem> foodItems;

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getMealId() {
        return mealId;
    }
    public void setMealId(String mealId) {
        this.mealId = mealId;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setFavoriteMealDate(String favoriteMealDate) {
        this.favoriteMealDate = favoriteMealDate;
    }
    public List<FoodItem> getFoodItems() {
        return foodItems;
    }
    public void setFoodItems(List<FoodItem> foodItems) {
        this.foodItems = foodItems;
    }
}
