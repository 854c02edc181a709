/*
 * Carries the carbohydrate table's four figures for one food: total carbohydrate, dietary fiber,
 * starch and sugars. Each is stored as value, unit and daily-value text, set and read back
 * unchanged.
 */
package app.model;

/**
 * One row of tbl_carbohydrates: the carbohydrate figures of one food. Each nutrient has its value,
 * unit and daily-value (_dv) column, all kept as text as stored.
 */
public class CarbohydrateInfo {
    private int id;
    private int foodId;
    /**
     * The total is its own column. Nothing here adds fiber, starch and sugars to it or checks them
     * against it.
     */
    private String carbohydrate, carbohydrateUnit, carbohydrateDv;
    private String dietaryFiber, dietaryFiberUnit, dietaryFiberDv;
    private String starch, starchUnit, starchDv;
    /**
     * Unset fields stay null, so parse only after checking for null and empty. "4.5" parses to
     * 4.5, but "" throws NumberFormatException.
     */
    private String sugars, sugarsUnit, sugarsDv;

    public void setId(int id) { this.id = id; }
    public void setFoodId(int foodId) { this.foodId = foodId; }

    /**
     * CalorieInfo has carbohydrate accessors with the same names. The two objects are filled
     * separately, so their values need not agree.
     */
    public String getCarbohydrate() { return carbohydrate; }
    public void setCarbohydrate(String carbohydrate) { this.carbohydrate = carbohydrate; }
    public String getCarbohydrateUnit() { return carbohydrateUnit; }
    public void setCarbohydrateUnit(String carbohydrateUnit) { this.carbohydrateUnit = carbohydrateUnit; }
    public String getCarbohydrateDv() { return carbohydrateDv; }
    public void setCarbohydrateDv(String carbohydrateDv) { this.carbohydrateDv = carbohydrateDv; }

    public String getDietaryFiber() { return dietaryFiber; }
    public void setDietaryFiber(String dietaryFiber) { this.dietaryFiber = dietaryFiber; }
    public String getDietaryFiberUnit() { return dietaryFiberUnit; }
    public void setDietaryFiberUnit(String dietaryFiberUnit) { this.dietaryFiberUnit = dietaryFiberUnit; }
    public String getDietaryFiberDv() { return dietaryFiberDv; }
    public void setDietaryFiberDv(String dietaryFiberDv) { this.dietaryFiberDv = dietaryFiberDv; }

    public String getStarch() { return starch; }
    public void setStarch(String starch) { this.starch = starch; }
    public String getStarchUnit() { return starchUnit; }
    public void setStarchUnit(String starchUnit) { this.starchUnit = starchUnit; }
    public String getStarchDv() { return starchDv; }
    public void setStarchDv(String starchDv) { this.starchDv = starchDv; }

    /**
     * Sugars units are stored per row, so two foods' sugars add directly only when both unit
     * strings are the same.
     */
    public String getSugars() { return sugars; }
    public void setSugars(String sugars) { this.sugars = sugars; }
    public String getSugarsUnit() { return sugarsUnit; }
    public void setSugarsUnit(String sugarsUnit) { this.sugarsUnit = sugarsUnit; }
    public String getSugarsDv() { return sugarsDv; }
    public void setSugarsDv(String sugarsDv) { this.sugarsDv = sugarsDv; }
}
