package app.model;

/**
 * Flat record for one logged food entry. Every field, including numbers, flags and timestamps, is
 * a String, and each one stays null until its setter is called.
 */
public class MealDetail2 {

    private String mealTime;
    private String mealType;
    /**
     * The created, updated and edited timestamps are free text with no format enforced, so
     * ordering them as strings only works if every writer uses the same layout.
     */
    private String created;
    private String updated;
    private String edited;
    /**
     * These flags are text, not booleans. Anyone reading them has to agree with the writer on the
     * exact string used for true and false.
     */
    private String favorite;
    private String deleted;
    private String synced;
    private String origin;
    private String source;
    private String language;
    private String tag;
    private String rating;
    private String label;
    private String memo;
    private String extra;
    /**
     * The meal id is a String here, so it is never parsed or checked for being numeric.
     */
    private String mealId;
    private String foodName;
    private String servingType;
    /**
     * Calories and the nutrient fields after it are raw text, and null when never set. Parse them
     * before summing or scaling them.
     */
    private String calories;
    private String fat;
    private String carbohydrate;
    private String protein;
    private String sodium;
    private String sugar;
    private String fiber;
    private String water;
    private String ash;
    private String vitamin;
    private String mineral;
    /**
     * Amount, serving, unit and weight are separate fields that are never cross-checked. A change
     * to one does not update the others.
     */
    private String amount;
    private String serving;
    private String unit;
    private String weight;
    /**
     * The date and time fields are kept apart from mealTime and created, and nothing here keeps
     * them consistent.
     */
    private String date;
    private String time;
    private String note;
    private String category;
    private String brand;
    private String barcode;
    private String cuisine;
    private String image;

    /**
     * Each setter stores its argument as given, with no trimming or validation.
     */
    public void setSodium(String sodium) {
        this.sodium = sodium;
    }

    public void setFiber(String fiber) {
        this.fiber = fiber;
    }

    public void setAsh(String ash) {
        this.ash = ash;
    }
    public void setWater(String water) {
        this.water = water;
    }
    public void setVitamin(String vitamin) {
        this.vitamin = vitamin;
    }
    public void setAmount(String amount) {
        this.amount = amount;
    }
    public void setMineral(String mineral) {
        this.mineral = mineral;
    }
    public void setReserved1(int mineral) {
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public void setExtra(String extra) {
        this.extra = extra;
    }
    public void setMemo(String memo) {
        this.memo = memo;
    }
    public void setLanguage(String language) {
        this.language = language;
    }
    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
    public void setMealType(String mealType) {
        this.mealType = mealType;
    }
    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public void setCreated(String created) {
        this.created = created;
    }
    public void setReserved2(int created) {

    }
    public void setCategory(String category) {
        this.category = category;
    }
    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
    public void setBrand(String brand) {
        this.brand = brand;
    }
    public void setSynced(String synced) {
        this.synced = synced;
    }
    public void setSource(String source) {
        this.source = source;
    }
    public void setOrigin(String origin) {
        this.origin = origin;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public void setNote(String note) {
        this.note = note;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public void setServing(String serving) {
        this.serving = serving;
    }
    public void setWeight(String weight) {
        this.weight = weight;
    }
    public void setUnit(String unit) {
        this.unit = unit;
    }
    public void setMealId(String mealId) {
        this.mealId = mealId;
    }

    public void setServingType(String servingType) {
        this.servingType = servingType;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public void setEdited(String edited) {
        this.edited = edited;
    }
    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }
    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    public void setCuisine(String cuisine) {
        this.cuisine = cuisine;
    }


    public void setMealTime(String mealTime) {
        this.mealTime = mealTime;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public void setCarbohydrate(String carbohydrate) {
        this.carbohydrate = carbohydrate;
    }

    public void setFat(String fat) {
        this.fat = fat;
    }

    public void setProtein(String protein) {
        this.protein = protein;
    }

    public void setSugar(String sugar) {
        this.sugar = sugar;
    }
    /**
     * Each getter returns the stored reference, which is null if the field was never set.
     */
    public String getFavorite() {
        return favorite;
    }
    public String getCuisine() {
        return cuisine;
    }

    public String getMealTime() {
        return mealTime;
    }
    public String getImage() {
        return image;
    }

    public String getCalories() {
        return calories;
    }

    public String getCarbohydrate() {
        return carbohydrate;
    }

    public String getFat() {
        return fat;
    }

    public String getProtein() {
        return protein;
    }

    public String getSugar() {
        return sugar;
    }

    public String getSodium() {
        return sodium;
    }

    public String getFiber() {
        return fiber;
    }
    public String getAsh() {
        return ash;
    }
    public String getWater() {
        return water;
    }
    public String getVitamin() {
        return vitamin;
    }
    public String getAmount() {
        return amount;
    }
    public String getMineral() {
        return mineral;
    }
    public String getLabel() {
        return label;
    }
    public String getExtra() {
        return extra;
    }
    public String getMemo() {
        return memo;
    }
    public String getLanguage() {
        return language;
    }
    public String getRating() {
        return rating;
    }
    public String getTag() {
        return tag;
    }
    public String getMealType() {
        return mealType;
    }
    public String getUpdated() {
        return updated;
    }
    public String getCreated() {
        return created;
    }
    public String getCategory() {
        return category;
    }
    public String getBarcode() {
        return barcode;
    }
    public String getBrand() {
        return brand;
    }
    public String getSynced() {
        return synced;
    }
    public String getSource() {
        return source;
    }
    public String getOrigin() {
        return origin;
    }
    public String getDate() {
        return date;
    }
    public String getNote() {
        return note;
    }
    public String getTime() {
        return time;
    }
    public String getServing() {
        return serving;
    }
    public String getWeight() {
        return weight;
    }
    public String getUnit() {
        return unit;
    }
    public String getMealId() {
        return mealId;
    }

    public String getServingType() {
        return servingType;
    }

    public String getFoodName() {
        return foodName;
    }

    public String getEdited() { return edited; }
    public String getDeleted() {
        return deleted;
    }
}
