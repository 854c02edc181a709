/*
 * Carries one food entry of a meal with its serving, its intake and a full set of nutrient figures
 * already scaled to that intake, all stored as text. Whoever builds the object fills every column
 * through the setters. Readers can then get back the meal keys, the food name, the calories value,
 * and the value and unit of carbohydrate, fat, protein, the vitamins, choline, betaine and the
 * minerals. Every other field can be set but has no getter. Because the figures are per intake, a
 * meal's total for a nutrient is the sum of its rows' parsed values.
 */
package app.model;

/**
 * One row of tbl_meal_details: a food eaten in a meal, its serving and intake, and the nutrient
 * values scaled to that intake, all kept as the stored text. The columns follow
 * NutritionSchema.TABLE_MEAL_DETAILS_ATTRIBUTES; food_actual_name and food_name_tamil are not read.
 */
public class MealDetail {
    /**
     * txnId identifies this one row, while mealId is the key that several rows of one meal can
     * share. Both are ints that stay 0 until set.
     */
    private int txnId;
    private int mealId;
    /**
     * mealDate and mealNo are kept as the stored text, and no format is enforced here. Date
     * comparisons only work when both strings were written in the same format.
     */
    private String mealDate;
    private String mealNo;
    /**
     * foodId is text here, unlike the int foodId of FoodItem. Matching the two needs a conversion:
     * Integer.parseInt("42") equals 42, but "42" compared to 42 as objects never matches.
     */
    private String foodId;
    /**
     * servingType, quantity, intakeSubQuantity and intakeValue record how the intake was picked.
     * The nutrient fields below already reflect that intake, so they must not be scaled by the
     * quantity again.
     */
    private String servingType;
    private String quantity;
    private String intakeSubQuantity;
    private String intakeValue;
    /**
     * Only the calories value has a getter. To total a meal's calories, parse getCalories() for
     * each row and add them: "120" and "85.5" give 205.5.
     */
    private String calories;
    private String caloriesUnit;
    private String caloriesDv;
    /**
     * The Ci fields form a second set of carbohydrate, fat, protein and alcohol trios, beside the
     * trios of the same nutrients declared further down. They have setters only, so readers see
     * the later set through its getters.
     */
    private String carbohydrateCi;
    private String carbohydrateUnitCi;
    private String carbohydrateDvCi;
    /**
     * fatCi and fatUnitCi are independent of fat and fatUnit. Filling only one set leaves the
     * other null.
     */
    private String fatCi;
    private String fatUnitCi;
    private String fatDvCi;
    private String proteinCi;
    private String proteinUnitCi;
    private String proteinDvCi;
    private String alcoholCi;
    private String alcoholUnitCi;
    private String alcoholDvCi;
    /**
     * Carbohydrate value and unit can be read back. Its Dv, like every Dv field in this class, has
     * only a setter.
     */
    private String carbohydrate;
    private String carbohydrateUnit;
    private String carbohydrateDv;
    /**
     * Fiber, starch and sugars are stored beside the carbohydrate total but have no getters, and
     * nothing here checks that they stay within the total.
     */
    private String dietaryFiber;
    private String dietaryFiberUnit;
    private String dietaryFiberDv;
    private String starch;
    private String starchUnit;
    private String starchDv;
    private String sugars;
    private String sugarsUnit;
    private String sugarsDv;
    /**
     * Fat value and unit can both be read. Pair them before adding rows, since "12" with "g" and
     * "12" with "mg" are different amounts.
     */
    private String fat;
    private String fatUnit;
    private String fatDv;
    /**
     * The saturated, monounsaturated and polyunsaturated trios are set independently of the fat
     * total and cannot be read back through this class.
     */
    private String saturatedFat;
    private String saturatedFatUnit;
    private String saturatedFatDv;
    private String monounsaturatedFat;
    private String monounsaturatedFatUnit;
    private String monounsaturatedFatDv;
    private String polyunsaturatedFat;
    private String polyunsaturatedFatUnit;
    private String polyunsaturatedFatDv;
    /**
     * The trans and omega fields carry a total prefix that the matching FatInfo fields lack, so
     * copying between those classes means mapping each name by hand.
     */
    private String totalTransFattyAcids;
    private String totalTransFattyAcidsUnit;
    private String totalTransFattyAcidsDv;
    private String totalTransMonoenoicFattyAcids;
    private String totalTransMonoenoicFattyAcidsUnit;
    private String totalTransMonoenoicFattyAcidsDv;
    private String totalTransPolyenoicFattyAcids;
    private String totalTransPolyenoicFattyAcidsUnit;
    private String totalTransPolyenoicFattyAcidsDv;
    /**
     * Omega-3 and omega-6 are stored as separate trios, and any ratio between them is left to the
     * caller.
     */
    private String totalOmega3FattyAcids;
    private String totalOmega3FattyAcidsUnit;
    private String totalOmega3FattyAcidsDv;
    private String totalOmega6FattyAcids;
    private String totalOmega6FattyAcidsUnit;
    private String totalOmega6FattyAcidsDv;
    /**
     * Protein value and unit have getters. A day's protein is the sum of its rows' parsed values:
     * "8.2" plus "3.8" gives 12.0 when both units match.
     */
    private String protein;
    private String proteinUnit;
    private String proteinDv;
    /**
     * From vitamin A through betaine, every nutrient exposes its value and unit but not its Dv.
     * Each trio is independent, and no conversion between unit strings is done.
     */
    private String vitaminA;
    private String vitaminAUnit;
    private String vitaminADv;
    /**
     * Each vitamin's unit is kept per row, so two rows of vitamin C can be added only when their
     * unit texts agree. The class never normalises or compares units.
     */
    private String vitaminC;
    private String vitaminCUnit;
    private String vitaminCDv;
    private String vitaminD;
    private String vitaminDUnit;
    private String vitaminDDv;
    private String vitaminE;
    private String vitaminEUnit;
    private String vitaminEDv;
    private String vitaminK;
    private String vitaminKUnit;
    private String vitaminKDv;
    /**
     * Thiamin through pantothenic acid each get their own trio, and none is derived from another.
     */
    private String thiamin;
    private String thiaminUnit;
    private String thiaminDv;
    private String riboflavin;
    private String riboflavinUnit;
    private String riboflavinDv;
    private String niacin;
    private String niacinUnit;
    private String niacinDv;
    private String vitaminB6;
    private String vitaminB6Unit;
    private String vitaminB6Dv;
    /**
     * Like every figure here, folate is stored text. A null means the column was not set and
     * should be treated as missing rather than zero.
     */
    private String folate;
    private String folateUnit;
    private String folateDv;
    private String vitaminB12;
    private String vitaminB12Unit;
    private String vitaminB12Dv;
    private String pantothenicAcid;
    private String pantothenicAcidUnit;
    private String pantothenicAcidDv;
    /**
     * Choline and betaine end this group with a readable value and unit. A caller listing
     * nutrients must name each getter, since the class keeps no map or list of them.
     */
    private String choline;
    private String cholineUnit;
    private String cholineDv;
    private String betaine;
    private String betaineUnit;
    private String betaineDv;
    /**
     * The eleven minerals match CarbProfile's fields by name. A per-meal mineral total can be
     * built by parsing each row's value here and passing the sum, as text, to the matching
     * CarbProfile setter.
     */
    private String calcium;
    private String calciumUnit;
    private String calciumDv;
    private String iron;
    private String ironUnit;
    private String ironDv;
    private String magnesium;
    private String magnesiumUnit;
    private String magnesiumDv;
    private String phosphorus;
    private String phosphorusUnit;
    private String phosphorusDv;
    private String potassium;
    private String potassiumUnit;
    private String potassiumDv;
    private String sodium;
    private String sodiumUnit;
    private String sodiumDv;
    private String zinc;
    private String zincUnit;
    private String zincDv;
    private String copper;
    private String copperUnit;
    private String copperDv;
    private String manganese;
    private String manganeseUnit;
    private String manganeseDv;
    private String selenium;
    private String seleniumUnit;
    private String seleniumDv;
    /**
     * Fluoride is the last mineral with getters. The sterol, alcohol, water, ash, caffeine and
     * theobromine trios that follow can only be set.
     */
    private String fluoride;
    private String fluorideUnit;
    private String fluorideDv;
    /**
     * Cholesterol and phytosterols match AcidProfile's fields by name, but unlike there they have
     * no getters in this class.
     */
    private String cholesterol;
    private String cholesterolUnit;
    private String cholesterolDv;
    private String phytosterols;
    private String phytosterolsUnit;
    private String phytosterolsDv;
    /**
     * This alcohol trio is separate from alcoholCi above. Each has its own setters, and setting
     * one leaves the other untouched.
     */
    private String alcohol;
    private String alcoholUnit;
    private String alcoholDv;
    /**
     * Water, ash, caffeine and theobromine complete the stored columns. Like every other field,
     * each setter stores its argument without parsing or checks.
     */
    private String water;
    private String waterUnit;
    private String waterDv;
    private String ash;
    private String ashUnit;
    private String ashDv;
    /**
     * Caffeine and theobromine use the same trio layout although no getter reads them. A row built
     * without these columns leaves them null.
     */
    private String caffeine;
    private String caffeineUnit;
    private String caffeineDv;
    private String theobromine;
    private String theobromineUnit;
    private String theobromineDv;
    /** food_name_language: the food name in the UI language, joined by the queries */
    private String foodName;

    /**
     * Getters return fields unchanged: an int getter returns 0 when never set, and a String getter
     * returns null.
     */
    public int getTxnId() {
        return txnId;
    }
    public void setTxnId(int txnId) {
        this.txnId = txnId;
    }
    /**
     * Rows sharing a mealId belong to one meal, so callers collect a meal's foods by filtering on
     * this value.
     */
    public int getMealId() {
        return mealId;
    }
    /**
     * setMealId takes an int while setFoodId takes text, so pass the meal key as a number, for
     * example 12 rather than "12".
     */
    public void setMealId(int mealId) {
        this.mealId = mealId;
    }
    public String getMealDate() {
        return mealDate;
    }
    /**
     * Rows of one day can be matched only when their date strings were written in the same format,
     * since the text is stored unchanged.
     */
    public void setMealDate(String mealDate) {
        this.mealDate = mealDate;
    }
    /**
     * mealNo has no getter, so it stays on the object but cannot be read back through this class.
     */
    public void setMealNo(String mealNo) {
        this.mealNo = mealNo;
    }
    public String getFoodId() {
        return foodId;
    }
    /**
     * Stores the id text as given, so "007" and "7" stay distinct strings. Compare after
     * Integer.parseInt when matching foods.
     */
    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }
    public String getServingType() {
        return servingType;
    }
    /**
     * servingType is stored per meal entry, so it can differ from the servingType FoodItem holds
     * for the same food.
     */
    public void setServingType(String servingType) {
        this.servingType = servingType;
    }
    public String getQuantity() {
        return quantity;
    }
    /**
     * The nutrient setters take values already scaled to the intake, so changing quantity alone
     * does not change any nutrient field.
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
    /**
     * The intake sub-quantity and intake value can be stored on the object but are not readable
     * through this class.
     */
    public void setIntakeSubQuantity(String intakeSubQuantity) {
        this.intakeSubQuantity = intakeSubQuantity;
    }
    public void setIntakeValue(String intakeValue) {
        this.intakeValue = intakeValue;
    }
    /**
     * Returns the per-intake calories text. Before summing, skip or zero a null row rather than
     * letting Double.parseDouble throw.
     */
    public String getCalories() {
        return calories;
    }
    /**
     * Pass the already scaled figure here. A value for the food's default size would make meal
     * totals wrong.
     */
    public void setCalories(String calories) {
        this.calories = calories;
    }
    public void setCaloriesUnit(String caloriesUnit) {
        this.caloriesUnit = caloriesUnit;
    }
    public void setCaloriesDv(String caloriesDv) {
        this.caloriesDv = caloriesDv;
    }
    /**
     * Each Ci setter touches only its own field. Setting carbohydrateCi leaves carbohydrate
     * unchanged, and the reverse holds too.
     */
    public void setCarbohydrateCi(String carbohydrateCi) {
        this.carbohydrateCi = carbohydrateCi;
    }
    public void setCarbohydrateUnitCi(String carbohydrateUnitCi) {
        this.carbohydrateUnitCi = carbohydrateUnitCi;
    }
    public void setCarbohydrateDvCi(String carbohydrateDvCi) {
        this.carbohydrateDvCi = carbohydrateDvCi;
    }
    public void setFatCi(String fatCi) {
        this.fatCi = fatCi;
    }
    public void setFatUnitCi(String fatUnitCi) {
        this.fatUnitCi = fatUnitCi;
    }
    public void setFatDvCi(String fatDvCi) {
        this.fatDvCi = fatDvCi;
    }
    public void setProteinCi(String proteinCi) {
        this.proteinCi = proteinCi;
    }
    public void setProteinUnitCi(String proteinUnitCi) {
        this.proteinUnitCi = proteinUnitCi;
    }
    public void setProteinDvCi(String proteinDvCi) {
        this.proteinDvCi = proteinDvCi;
    }
    public void setAlcoholCi(String alcoholCi) {
        this.alcoholCi = alcoholCi;
    }
    public void setAlcoholUnitCi(String alcoholUnitCi) {
        this.alcoholUnitCi = alcoholUnitCi;
    }
    public void setAlcoholDvCi(String alcoholDvCi) {
        this.alcoholDvCi = alcoholDvCi;
    }
    public String getCarbohydrate() {
        return carbohydrate;
    }
    public void setCarbohydrate(String carbohydrate) {
        this.carbohydrate = carbohydrate;
    }
    public String getCarbohydrateUnit() {
        return carbohydrateUnit;
    }
    public void setCarbohydrateUnit(String carbohydrateUnit) {
        this.carbohydrateUnit = carbohydrateUnit;
    }
    public void setCarbohydrateDv(String carbohydrateDv) {
        this.carbohydrateDv = carbohydrateDv;
    }
    public void setDietaryFiber(String dietaryFiber) {
        this.dietaryFiber = dietaryFiber;
    }
    public void setDietaryFiberUnit(String dietaryFiberUnit) {
        this.dietaryFiberUnit = dietaryFiberUnit;
    }
    public void setDietaryFiberDv(String dietaryFiberDv) {
        this.dietaryFiberDv = dietaryFiberDv;
    }
    public void setStarch(String starch) {
        this.starch = starch;
    }
    public void setStarchUnit(String starchUnit) {
        this.starchUnit = starchUnit;
    }
    public void setStarchDv(String starchDv) {
        this.starchDv = starchDv;
    }
    public void setSugars(String sugars) {
        this.sugars = sugars;
    }
    public void setSugarsUnit(String sugarsUnit) {
        this.sugarsUnit = sugarsUnit;
    }
    public void setSugarsDv(String sugarsDv) {
        this.sugarsDv = sugarsDv;
    }
    /**
     * Read getFat and getFatUnit together, since the value alone does not say whether it is grams
     * or another unit.
     */
    public String getFat() {
        return fat;
    }
    public void setFat(String fat) {
        this.fat = fat;
    }
    public String getFatUnit() {
        return fatUnit;
    }
    public void setFatUnit(String fatUnit) {
        this.fatUnit = fatUnit;
    }
    public void setFatDv(String fatDv) {
        this.fatDv = fatDv;
    }
    public void setSaturatedFat(String saturatedFat) {
        this.saturatedFat = saturatedFat;
    }
    public void setSaturatedFatUnit(String saturatedFatUnit) {
        this.saturatedFatUnit = saturatedFatUnit;
    }
    public void setSaturatedFatDv(String saturatedFatDv) {
        this.saturatedFatDv = saturatedFatDv;
    }
    public void setMonounsaturatedFat(String monounsaturatedFat) {
        this.monounsaturatedFat = monounsaturatedFat;
    }
    public void setMonounsaturatedFatUnit(String monounsaturatedFatUnit) {
        this.monounsaturatedFatUnit = monounsaturatedFatUnit;
    }
    public void setMonounsaturatedFatDv(String monounsaturatedFatDv) {
        this.monounsaturatedFatDv = monounsaturatedFatDv;
    }
    public void setPolyunsaturatedFat(String polyunsaturatedFat) {
        this.polyunsaturatedFat = polyunsaturatedFat;
    }
    public void setPolyunsaturatedFatUnit(String polyunsaturatedFatUnit) {
        this.polyunsaturatedFatUnit = polyunsaturatedFatUnit;
    }
    public void setPolyunsaturatedFatDv(String polyunsaturatedFatDv) {
        this.polyunsaturatedFatDv = polyunsaturatedFatDv;
    }
    public void setTotalTransFattyAcids(String totalTransFattyAcids) {
        this.totalTransFattyAcids = totalTransFattyAcids;
    }
    public void setTotalTransFattyAcidsUnit(String totalTransFattyAcidsUnit) {
        this.totalTransFattyAcidsUnit = totalTransFattyAcidsUnit;
    }
    public void setTotalTransFattyAcidsDv(String totalTransFattyAcidsDv) {
        this.totalTransFattyAcidsDv = totalTransFattyAcidsDv;
    }
    public void setTotalTransMonoenoicFattyAcids(String totalTransMonoenoicFattyAcids) {
        this.totalTransMonoenoicFattyAcids = totalTransMonoenoicFattyAcids;
    }
    public void setTotalTransMonoenoicFattyAcidsUnit(String totalTransMonoenoicFattyAcidsUnit) {
        this.totalTransMonoenoicFattyAcidsUnit = totalTransMonoenoicFattyAcidsUnit;
    }
    public void setTotalTransMonoenoicFattyAcidsDv(String totalTransMonoenoicFattyAcidsDv) {
        this.totalTransMonoenoicFattyAcidsDv = totalTransMonoenoicFattyAcidsDv;
    }
    public void setTotalTransPolyenoicFattyAcids(String totalTransPolyenoicFattyAcids) {
        this.totalTransPolyenoicFattyAcids = totalTransPolyenoicFattyAcids;
    }
    public void setTotalTransPolyenoicFattyAcidsUnit(String totalTransPolyenoicFattyAcidsUnit) {
        this.totalTransPolyenoicFattyAcidsUnit = totalTransPolyenoicFattyAcidsUnit;
    }
    public void setTotalTransPolyenoicFattyAcidsDv(String totalTransPolyenoicFattyAcidsDv) {
        this.totalTransPolyenoicFattyAcidsDv = totalTransPolyenoicFattyAcidsDv;
    }
    /**
     * Setting an omega-3 value does not touch omega-6 or the fat total, because each setter writes
     * exactly one field.
     */
    public void setTotalOmega3FattyAcids(String totalOmega3FattyAcids) {
        this.totalOmega3FattyAcids = totalOmega3FattyAcids;
    }
    public void setTotalOmega3FattyAcidsUnit(String totalOmega3FattyAcidsUnit) {
        this.totalOmega3FattyAcidsUnit = totalOmega3FattyAcidsUnit;
    }
    public void setTotalOmega3FattyAcidsDv(String totalOmega3FattyAcidsDv) {
        this.totalOmega3FattyAcidsDv = totalOmega3FattyAcidsDv;
    }
    public void setTotalOmega6FattyAcids(String totalOmega6FattyAcids) {
        this.totalOmega6FattyAcids = totalOmega6FattyAcids;
    }
    public void setTotalOmega6FattyAcidsUnit(String totalOmega6FattyAcidsUnit) {
        this.totalOmega6FattyAcidsUnit = totalOmega6FattyAcidsUnit;
    }
    public void setTotalOmega6FattyAcidsDv(String totalOmega6FattyAcidsDv) {
        this.totalOmega6FattyAcidsDv = totalOmega6FattyAcidsDv;
    }
    /**
     * Of the two protein sets, only this trio has getters.
     */
    public String getProtein() {
        return protein;
    }
    public void setProtein(String protein) {
        this.protein = protein;
    }
    public String getProteinUnit() {
        return proteinUnit;
    }
    public void setProteinUnit(String proteinUnit) {
        this.proteinUnit = proteinUnit;
    }
    public void setProteinDv(String proteinDv) {
        this.proteinDv = proteinDv;
    }
    /**
     * Each vitamin getter returns the value or unit text as stored, with no rounding or unit
     * change applied.
     */
    public String getVitaminA() {
        return vitaminA;
    }
    public void setVitaminA(String vitaminA) {
        this.vitaminA = vitaminA;
    }
    public String getVitaminAUnit() {
        return vitaminAUnit;
    }
    public void setVitaminAUnit(String vitaminAUnit) {
        this.vitaminAUnit = vitaminAUnit;
    }
    public void setVitaminADv(String vitaminADv) {
        this.vitaminADv = vitaminADv;
    }
    public String getVitaminC() {
        return vitaminC;
    }
    public void setVitaminC(String vitaminC) {
        this.vitaminC = vitaminC;
    }
    public String getVitaminCUnit() {
        return vitaminCUnit;
    }
    public void setVitaminCUnit(String vitaminCUnit) {
        this.vitaminCUnit = vitaminCUnit;
    }
    public void setVitaminCDv(String vitaminCDv) {
        this.vitaminCDv = vitaminCDv;
    }
    public String getVitaminD() {
        return vitaminD;
    }
    public void setVitaminD(String vitaminD) {
        this.vitaminD = vitaminD;
    }
    public String getVitaminDUnit() {
        return vitaminDUnit;
    }
    public void setVitaminDUnit(String vitaminDUnit) {
        this.vitaminDUnit = vitaminDUnit;
    }
    public void setVitaminDDv(String vitaminDDv) {
        this.vitaminDDv = vitaminDDv;
    }
    public String getVitaminE() {
        return vitaminE;
    }
    public void setVitaminE(String vitaminE) {
        this.vitaminE = vitaminE;
    }
    public String getVitaminEUnit() {
        return vitaminEUnit;
    }
    public void setVitaminEUnit(String vitaminEUnit) {
        this.vitaminEUnit = vitaminEUnit;
    }
    public void setVitaminEDv(String vitaminEDv) {
        this.vitaminEDv = vitaminEDv;
    }
    public String getVitaminK() {
        return vitaminK;
    }
    public void setVitaminK(String vitaminK) {
        this.vitaminK = vitaminK;
    }
    public String getVitaminKUnit() {
        return vitaminKUnit;
    }
    public void setVitaminKUnit(String vitaminKUnit) {
        this.vitaminKUnit = vitaminKUnit;
    }
    public void setVitaminKDv(String vitaminKDv) {
        this.vitaminKDv = vitaminKDv;
    }
    public String getThiamin() {
        return thiamin;
    }
    public void setThiamin(String thiamin) {
        this.thiamin = thiamin;
    }
    public String getThiaminUnit() {
        return thiaminUnit;
    }
    public void setThiaminUnit(String thiaminUnit) {
        this.thiaminUnit = thiaminUnit;
    }
    public void setThiaminDv(String thiaminDv) {
        this.thiaminDv = thiaminDv;
    }
    public String getRiboflavin() {
        return riboflavin;
    }
    public void setRiboflavin(String riboflavin) {
        this.riboflavin = riboflavin;
    }
    public String getRiboflavinUnit() {
        return riboflavinUnit;
    }
    public void setRiboflavinUnit(String riboflavinUnit) {
        this.riboflavinUnit = riboflavinUnit;
    }
    public void setRiboflavinDv(String riboflavinDv) {
        this.riboflavinDv = riboflavinDv;
    }
    public String getNiacin() {
        return niacin;
    }
    public void setNiacin(String niacin) {
        this.niacin = niacin;
    }
    public String getNiacinUnit() {
        return niacinUnit;
    }
    public void setNiacinUnit(String niacinUnit) {
        this.niacinUnit = niacinUnit;
    }
    public void setNiacinDv(String niacinDv) {
        this.niacinDv = niacinDv;
    }
    public String getVitaminB6() {
        return vitaminB6;
    }
    public void setVitaminB6(String vitaminB6) {
        this.vitaminB6 = vitaminB6;
    }
    public String getVitaminB6Unit() {
        return vitaminB6Unit;
    }
    public void setVitaminB6Unit(String vitaminB6Unit) {
        this.vitaminB6Unit = vitaminB6Unit;
    }
    public void setVitaminB6Dv(String vitaminB6Dv) {
        this.vitaminB6Dv = vitaminB6Dv;
    }
    public String getFolate() {
        return folate;
    }
    public void setFolate(String folate) {
        this.folate = folate;
    }
    public String getFolateUnit() {
        return folateUnit;
    }
    public void setFolateUnit(String folateUnit) {
        this.folateUnit = folateUnit;
    }
    public void setFolateDv(String folateDv) {
        this.folateDv = folateDv;
    }
    /**
     * Parse vitamin texts as double: Integer.parseInt("2.4") throws NumberFormatException, while
     * Double.parseDouble gives 2.4.
     */
    public String getVitaminB12() {
        return vitaminB12;
    }
    public void setVitaminB12(String vitaminB12) {
        this.vitaminB12 = vitaminB12;
    }
    public String getVitaminB12Unit() {
        return vitaminB12Unit;
    }
    public void setVitaminB12Unit(String vitaminB12Unit) {
        this.vitaminB12Unit = vitaminB12Unit;
    }
    public void setVitaminB12Dv(String vitaminB12Dv) {
        this.vitaminB12Dv = vitaminB12Dv;
    }
    public String getPantothenicAcid() {
        return pantothenicAcid;
    }
    public void setPantothenicAcid(String pantothenicAcid) {
        this.pantothenicAcid = pantothenicAcid;
    }
    public String getPantothenicAcidUnit() {
        return pantothenicAcidUnit;
    }
    public void setPantothenicAcidUnit(String pantothenicAcidUnit) {
        this.pantothenicAcidUnit = pantothenicAcidUnit;
    }
    public void setPantothenicAcidDv(String pantothenicAcidDv) {
        this.pantothenicAcidDv = pantothenicAcidDv;
    }
    public String getCholine() {
        return choline;
    }
    public void setCholine(String choline) {
        this.choline = choline;
    }
    public String getCholineUnit() {
        return cholineUnit;
    }
    public void setCholineUnit(String cholineUnit) {
        this.cholineUnit = cholineUnit;
    }
    public void setCholineDv(String cholineDv) {
        this.cholineDv = cholineDv;
    }
    public String getBetaine() {
        return betaine;
    }
    public void setBetaine(String betaine) {
        this.betaine = betaine;
    }
    public String getBetaineUnit() {
        return betaineUnit;
    }
    public void setBetaineUnit(String betaineUnit) {
        this.betaineUnit = betaineUnit;
    }
    public void setBetaineDv(String betaineDv) {
        this.betaineDv = betaineDv;
    }
    /**
     * Mineral getters feed per-meal totals, so a null from any row must be handled before parsing
     * or the sum fails.
     */
    public String getCalcium() {
        return calcium;
    }
    public void setCalcium(String calcium) {
        this.calcium = calcium;
    }
    public String getCalciumUnit() {
        return calciumUnit;
    }
    public void setCalciumUnit(String calciumUnit) {
        this.calciumUnit = calciumUnit;
    }
    public void setCalciumDv(String calciumDv) {
        this.calciumDv = calciumDv;
    }
    public String getIron() {
        return iron;
    }
    public void setIron(String iron) {
        this.iron = iron;
    }
    public String getIronUnit() {
        return ironUnit;
    }
    public void setIronUnit(String ironUnit) {
        this.ironUnit = ironUnit;
    }
    public void setIronDv(String ironDv) {
        this.ironDv = ironDv;
    }
    public String getMagnesium() {
        return magnesium;
    }
    public void setMagnesium(String magnesium) {
        this.magnesium = magnesium;
    }
    public String getMagnesiumUnit() {
        return magnesiumUnit;
    }
    public void setMagnesiumUnit(String magnesiumUnit) {
        this.magnesiumUnit = magnesiumUnit;
    }
    public void setMagnesiumDv(String magnesiumDv) {
        this.magnesiumDv = magnesiumDv;
    }
    public String getPhosphorus() {
        return phosphorus;
    }
    public void setPhosphorus(String phosphorus) {
        this.phosphorus = phosphorus;
    }
    public String getPhosphorusUnit() {
        return phosphorusUnit;
    }
    public void setPhosphorusUnit(String phosphorusUnit) {
        this.phosphorusUnit = phosphorusUnit;
    }
    public void setPhosphorusDv(String phosphorusDv) {
        this.phosphorusDv = phosphorusDv;
    }
    public String getPotassium() {
        return potassium;
    }
    public void setPotassium(String potassium) {
        this.potassium = potassium;
    }
    public String getPotassiumUnit() {
        return potassiumUnit;
    }
    public void setPotassiumUnit(String potassiumUnit) {
        this.potassiumUnit = potassiumUnit;
    }
    public void setPotassiumDv(String potassiumDv) {
        this.potassiumDv = potassiumDv;
    }
    /**
     * Returns the per-intake sodium text. A day's sodium is the sum over its rows, so "400" and
     * "250" give 650 when both units are "mg".
     */
    public String getSodium() {
        return sodium;
    }
    public void setSodium(String sodium) {
        this.sodium = sodium;
    }
    public String getSodiumUnit() {
        return sodiumUnit;
    }
    public void setSodiumUnit(String sodiumUnit) {
        this.sodiumUnit = sodiumUnit;
    }
    public void setSodiumDv(String sodiumDv) {
        this.sodiumDv = sodiumDv;
    }
    public String getZinc() {
        return zinc;
    }
    public void setZinc(String zinc) {
        this.zinc = zinc;
    }
    public String getZincUnit() {
        return zincUnit;
    }
    public void setZincUnit(String zincUnit) {
        this.zincUnit = zincUnit;
    }
    public void setZincDv(String zincDv) {
        this.zincDv = zincDv;
    }
    /**
     * Round only after summing. Rows of "0.3" and "0.4" each round to 0, yet their sum of 0.7
     * rounds to 1.
     */
    public String getCopper() {
        return copper;
    }
    public void setCopper(String copper) {
        this.copper = copper;
    }
    public String getCopperUnit() {
        return copperUnit;
    }
    public void setCopperUnit(String copperUnit) {
        this.copperUnit = copperUnit;
    }
    public void setCopperDv(String copperDv) {
        this.copperDv = copperDv;
    }
    public String getManganese() {
        return manganese;
    }
    public void setManganese(String manganese) {
        this.manganese = manganese;
    }
    public String getManganeseUnit() {
        return manganeseUnit;
    }
    public void setManganeseUnit(String manganeseUnit) {
        this.manganeseUnit = manganeseUnit;
    }
    public void setManganeseDv(String manganeseDv) {
        this.manganeseDv = manganeseDv;
    }
    public String getSelenium() {
        return selenium;
    }
    public void setSelenium(String selenium) {
        this.selenium = selenium;
    }
    public String getSeleniumUnit() {
        return seleniumUnit;
    }
    public void setSeleniumUnit(String seleniumUnit) {
        this.seleniumUnit = seleniumUnit;
    }
    public void setSeleniumDv(String seleniumDv) {
        this.seleniumDv = seleniumDv;
    }
    public String getFluoride() {
        return fluoride;
    }
    public void setFluoride(String fluoride) {
        this.fluoride = fluoride;
    }
    public String getFluorideUnit() {
        return fluorideUnit;
    }
    public void setFluorideUnit(String fluorideUnit) {
        this.fluorideUnit = fluorideUnit;
    }
    public void setFluorideDv(String fluorideDv) {
        this.fluorideDv = fluorideDv;
    }
    /**
     * The sterol setters only store values. With no matching getters, these values stay on the
     * object but cannot be read back through this class.
     */
    public void setCholesterol(String cholesterol) {
        this.cholesterol = cholesterol;
    }
    public void setCholesterolUnit(String cholesterolUnit) {
        this.cholesterolUnit = cholesterolUnit;
    }
    public void setCholesterolDv(String cholesterolDv) {
        this.cholesterolDv = cholesterolDv;
    }
    public void setPhytosterols(String phytosterols) {
        this.phytosterols = phytosterols;
    }
    public void setPhytosterolsUnit(String phytosterolsUnit) {
        this.phytosterolsUnit = phytosterolsUnit;
    }
    public void setPhytosterolsDv(String phytosterolsDv) {
        this.phytosterolsDv = phytosterolsDv;
    }
    public void setAlcohol(String alcohol) {
        this.alcohol = alcohol;
    }
    public void setAlcoholUnit(String alcoholUnit) {
        this.alcoholUnit = alcoholUnit;
    }
    public void setAlcoholDv(String alcoholDv) {
        this.alcoholDv = alcoholDv;
    }
    public void setWater(String water) {
        this.water = water;
    }
    public void setWaterUnit(String waterUnit) {
        this.waterUnit = waterUnit;
    }
    public void setWaterDv(String waterDv) {
        this.waterDv = waterDv;
    }
    public void setAsh(String ash) {
        this.ash = ash;
    }
    public void setAshUnit(String ashUnit) {
        this.ashUnit = ashUnit;
    }
    public void setAshDv(String ashDv) {
        this.ashDv = ashDv;
    }
    public void setCaffeine(String caffeine) {
        this.caffeine = caffeine;
    }
    public void setCaffeineUnit(String caffeineUnit) {
        this.caffeineUnit = caffeineUnit;
    }
    public void setCaffeineDv(String caffeineDv) {
        this.caffeineDv = caffeineDv;
    }
    public void setTheobromine(String theobromine) {
        this.theobromine = theobromine;
    }
    public void setTheobromineUnit(String theobromineUnit) {
        this.theobromineUnit = theobromineUnit;
    }
    public void setTheobromineDv(String theobromineDv) {
        this.theobromineDv = theobromineDv;
    }
    /**
     * Returns the joined UI-language name, or null when setFoodName was never called.
     */
    public String getFoodName() {
        return foodName;
    }
    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }
}
