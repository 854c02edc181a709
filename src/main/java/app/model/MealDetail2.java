/*
 * Carries two independent groups of text values on one mutable object: descriptive and nutrient
 * fields for a logged food item, and a per-vitamin panel where each vitamin has an amount, a unit
 * and a daily-value string. Every value, including numbers, flags and timestamps, is held as a
 * String with no parsing, checks or defaults, so a field that was never set reads back as null.
 * Each setter assigns only its own field and each getter returns only its own field, so nothing
 * ties one field to another and no call order is required.
 */
package app.model;

public class MealDetail2 {

    /**
     * Meal slot values such as mealTime and mealType are free text; nothing here limits them to a
     * fixed set, so a caller comparing them must match the exact string stored.
     */
    private String mealTime;
    private String mealType;
    /**
     * The created, updated and edited timestamps are stored as text in whatever format the caller
     * supplies; ordering or comparing them as dates needs parsing outside this class.
     */
    private String created;
    private String updated;
    private String edited;
    /**
     * favorite, deleted and synced are status values kept as strings rather than booleans, so
     * callers must agree on the exact text for each state; none of them is converted or checked
     * here.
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
     * mealId is text even though it names an identifier; a caller that needs a number must parse
     * it and handle a null or non-numeric value, which Integer.parseInt rejects with an exception.
     */
    private String mealId;
    /**
     * foodName and servingType are plain text; nothing here checks that foodName is non-empty or
     * links servingType to any lookup.
     */
    private String foodName;
    private String servingType;
    /**
     * Nutrient amounts from calories to mineral are numeric text. Arithmetic on them needs
     * Float.parseFloat or Double.valueOf, both of which throw on null or non-numeric input, so a
     * caller should check before parsing; for example a stored "12.5" parses to 12.5, while an
     * unset field stays null.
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
    /**
     * vitamin is a single summary value and is separate from the per-vitamin fields further down;
     * setting one never updates the other.
     */
    private String vitamin;
    private String mineral;
    /**
     * amount, serving, unit and weight are four separate quantity fields. No method here converts
     * between units or keeps them consistent, so a caller that changes amount in a new unit must
     * also update unit itself.
     */
    private String amount;
    private String serving;
    private String unit;
    private String weight;
    private String date;
    private String time;
    private String note;
    /**
     * Descriptive fields such as category, brand, barcode, cuisine and image accept any text, and
     * an empty string is kept distinct from null.
     */
    private String category;
    private String brand;
    private String barcode;
    private String cuisine;
    private String image;

    /**
     * Each setter stores the argument as given, null included, and a later call replaces the
     * earlier value.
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
     * Getters return the stored String directly with no fallback, so a caller displaying a field
     * must handle null for any field not yet set.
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

    // tbl_vitamins row as read by TamilPaleoDatabase.getVitamins, and the vitamin totals built by
    // CommonMethods.aggregateVitaminTotals: value, unit and daily-value (_dv) text per vitamin.
    private int id;
    /**
     * id and foodId are the only numeric fields in the class; as ints they default to 0 rather
     * than null when never set, so a 0 cannot be told apart from an unset value.
     */
    private int foodId;
    /**
     * Each vitamin uses three parallel strings: the amount, its unit and its daily-value text.
     * They are set independently, so one can be present while another is null; code that shows an
     * amount with its unit should check both.
     */
    private String vitaminA, vitaminAUnit, vitaminADv;
    private String vitaminC, vitaminCUnit, vitaminCDv;
    private String vitaminD, vitaminDUnit, vitaminDDv;
    private String vitaminE, vitaminEUnit, vitaminEDv;
    private String vitaminK, vitaminKUnit, vitaminKDv;
    private String thiamin, thiaminUnit, thiaminDv;
    private String riboflavin, riboflavinUnit, riboflavinDv;
    private String niacin, niacinUnit, niacinDv;
    private String vitaminB6, vitaminB6Unit, vitaminB6Dv;
    private String folate, folateUnit, folateDv;
    private String vitaminB12, vitaminB12Unit, vitaminB12Dv;
    private String pantothenicAcid, pantothenicAcidUnit, pantothenicAcidDv;
    private String choline, cholineUnit, cholineDv;
    private String betaine, betaineUnit, betaineDv;

    public void setId(int id) { this.id = id; }
    public void setFoodId(int foodId) { this.foodId = foodId; }

    /**
     * Accessors come in get/set pairs per string, grouped as amount, unit, daily value; adding a
     * vitamin means adding a field triple and its six accessors in the same pattern.
     */
    public String getVitaminA() { return vitaminA; }
    public void setVitaminA(String vitaminA) { this.vitaminA = vitaminA; }
    public String getVitaminAUnit() { return vitaminAUnit; }
    public void setVitaminAUnit(String vitaminAUnit) { this.vitaminAUnit = vitaminAUnit; }
    public String getVitaminADv() { return vitaminADv; }
    public void setVitaminADv(String vitaminADv) { this.vitaminADv = vitaminADv; }

    public String getVitaminC() { return vitaminC; }
    public void setVitaminC(String vitaminC) { this.vitaminC = vitaminC; }
    public String getVitaminCUnit() { return vitaminCUnit; }
    public void setVitaminCUnit(String vitaminCUnit) { this.vitaminCUnit = vitaminCUnit; }
    public String getVitaminCDv() { return vitaminCDv; }
    public void setVitaminCDv(String vitaminCDv) { this.vitaminCDv = vitaminCDv; }

    public String getVitaminD() { return vitaminD; }
    public void setVitaminD(String vitaminD) { this.vitaminD = vitaminD; }
    public String getVitaminDUnit() { return vitaminDUnit; }
    public void setVitaminDUnit(String vitaminDUnit) { this.vitaminDUnit = vitaminDUnit; }
    public String getVitaminDDv() { return vitaminDDv; }
    public void setVitaminDDv(String vitaminDDv) { this.vitaminDDv = vitaminDDv; }

    public String getVitaminE() { return vitaminE; }
    public void setVitaminE(String vitaminE) { this.vitaminE = vitaminE; }
    public String getVitaminEUnit() { return vitaminEUnit; }
    public void setVitaminEUnit(String vitaminEUnit) { this.vitaminEUnit = vitaminEUnit; }
    public String getVitaminEDv() { return vitaminEDv; }
    public void setVitaminEDv(String vitaminEDv) { this.vitaminEDv = vitaminEDv; }

    public String getVitaminK() { return vitaminK; }
    public void setVitaminK(String vitaminK) { this.vitaminK = vitaminK; }
    public String getVitaminKUnit() { return vitaminKUnit; }
    public void setVitaminKUnit(String vitaminKUnit) { this.vitaminKUnit = vitaminKUnit; }
    public String getVitaminKDv() { return vitaminKDv; }
    public void setVitaminKDv(String vitaminKDv) { this.vitaminKDv = vitaminKDv; }

    public String getThiamin() { return thiamin; }
    public void setThiamin(String thiamin) { this.thiamin = thiamin; }
    public String getThiaminUnit() { return thiaminUnit; }
    public void setThiaminUnit(String thiaminUnit) { this.thiaminUnit = thiaminUnit; }
    public String getThiaminDv() { return thiaminDv; }
    public void setThiaminDv(String thiaminDv) { this.thiaminDv = thiaminDv; }

    public String getRiboflavin() { return riboflavin; }
    public void setRiboflavin(String riboflavin) { this.riboflavin = riboflavin; }
    public String getRiboflavinUnit() { return riboflavinUnit; }
    public void setRiboflavinUnit(String riboflavinUnit) { this.riboflavinUnit = riboflavinUnit; }
    public String getRiboflavinDv() { return riboflavinDv; }
    public void setRiboflavinDv(String riboflavinDv) { this.riboflavinDv = riboflavinDv; }

    public String getNiacin() { return niacin; }
    public void setNiacin(String niacin) { this.niacin = niacin; }
    public String getNiacinUnit() { return niacinUnit; }
    public void setNiacinUnit(String niacinUnit) { this.niacinUnit = niacinUnit; }
    public String getNiacinDv() { return niacinDv; }
    public void setNiacinDv(String niacinDv) { this.niacinDv = niacinDv; }

    public String getVitaminB6() { return vitaminB6; }
    public void setVitaminB6(String vitaminB6) { this.vitaminB6 = vitaminB6; }
    public String getVitaminB6Unit() { return vitaminB6Unit; }
    public void setVitaminB6Unit(String vitaminB6Unit) { this.vitaminB6Unit = vitaminB6Unit; }
    public String getVitaminB6Dv() { return vitaminB6Dv; }
    public void setVitaminB6Dv(String vitaminB6Dv) { this.vitaminB6Dv = vitaminB6Dv; }

    public String getFolate() { return folate; }
    public void setFolate(String folate) { this.folate = folate; }
    public String getFolateUnit() { return folateUnit; }
    public void setFolateUnit(String folateUnit) { this.folateUnit = folateUnit; }
    public String getFolateDv() { return folateDv; }
    public void setFolateDv(String folateDv) { this.folateDv = folateDv; }

    public String getVitaminB12() { return vitaminB12; }
    public void setVitaminB12(String vitaminB12) { this.vitaminB12 = vitaminB12; }
    public String getVitaminB12Unit() { return vitaminB12Unit; }
    public void setVitaminB12Unit(String vitaminB12Unit) { this.vitaminB12Unit = vitaminB12Unit; }
    public String getVitaminB12Dv() { return vitaminB12Dv; }
    public void setVitaminB12Dv(String vitaminB12Dv) { this.vitaminB12Dv = vitaminB12Dv; }

    public String getPantothenicAcid() { return pantothenicAcid; }
    public void setPantothenicAcid(String pantothenicAcid) { this.pantothenicAcid = pantothenicAcid; }
    public String getPantothenicAcidUnit() { return pantothenicAcidUnit; }
    public void setPantothenicAcidUnit(String pantothenicAcidUnit) { this.pantothenicAcidUnit = pantothenicAcidUnit; }
    public String getPantothenicAcidDv() { return pantothenicAcidDv; }
    public void setPantothenicAcidDv(String pantothenicAcidDv) { this.pantothenicAcidDv = pantothenicAcidDv; }

    public String getCholine() { return choline; }
    public void setCholine(String choline) { this.choline = choline; }
    public String getCholineUnit() { return cholineUnit; }
    public void setCholineUnit(String cholineUnit) { this.cholineUnit = cholineUnit; }
    public String getCholineDv() { return cholineDv; }
    public void setCholineDv(String cholineDv) { this.cholineDv = cholineDv; }

    /**
     * Nothing in this class iterates over the vitamins, so each one, betaine included, is reached
     * only through its own named getter.
     */
    public String getBetaine() { return betaine; }
    public void setBetaine(String betaine) { this.betaine = betaine; }
    public String getBetaineUnit() { return betaineUnit; }
    public void setBetaineUnit(String betaineUnit) { this.betaineUnit = betaineUnit; }
    public String getBetaineDv() { return betaineDv; }
    public void setBetaineDv(String betaineDv) { this.betaineDv = betaineDv; }
}
