package app.model;

/**
 * Holder for detailed nutrient values, all stored as Strings. A field never set reads back as
 * null, so consumers must handle both null and non-numeric text.
 */
public class NutritionInfo {

    private String fiber;
    private String water;
    private String ash;
    private String sodium;
    private String potassium;
    private String calcium;
    private String iron;
    private String zinc;
    private String magnesium;
    private String phosphorus;
    private String copper;
    private String selenium;
    private String manganese;
    /**
     * This is a single field, so it holds only one value, not one per vitamin.
     */
    private String vitamin;
    private String niacin;
    private String thiamine;
    private String riboflavin;

    public void setMagnesium(String magnesium) {
        this.magnesium = magnesium;
    }
    public void setThiamine(String thiamine) {
        this.thiamine = thiamine;
    }
    public void setReserved3(String thiamine) {
    }
    public void setManganese(String manganese) {
        this.manganese = manganese;
    }
    public void setCalcium(String calcium) {
        this.calcium = calcium;
    }
    public void setIron(String iron) {
        this.iron = iron;
    }
    public void setReserved4(int iron) {
    }
    public void setFiber(String fiber) {
        this.fiber = fiber;
    }
    public void setPhosphorus(String phosphorus) {
        this.phosphorus = phosphorus;
    }
    public void setCopper(String copper) {
        this.copper = copper;
    }
    public void setSodium(String sodium) {
        this.sodium = sodium;
    }
    public void setPotassium(String potassium) {
        this.potassium = potassium;
    }

    /**
     * Riboflavin, ash, vitamin, niacin, selenium and water keep their setters further down. Zinc's
     * setter sits at the end of the class.
     */
    public String getRiboflavin() {
        return riboflavin;
    }

    public String getAsh() {
        return ash;
    }
    public String getVitamin() {
        return vitamin;
    }
    public String getNiacin() {
        return niacin;
    }
    public String getSelenium() {
        return selenium;
    }
    public String getWater() {
        return water;
    }

    public String getZinc() {
        return zinc;
    }

    public String getMagnesium() {
        return magnesium;
    }

    public String getThiamine() {
        return thiamine;
    }

    public String getManganese() {
        return manganese;
    }
    public String getCalcium() {
        return calcium;
    }

    public String getIron() {
        return iron;
    }

    public String getFiber() {
        return fiber;
    }
    public String getPhosphorus() {
        return phosphorus;
    }
    public String getCopper() {
        return copper;
    }
    public String getSodium() {
        return sodium;
    }
    public String getPotassium() {
        return potassium;
    }

    public void setRiboflavin(String riboflavin) {
        this.riboflavin = riboflavin;
    }

    /**
     * Plain assignment. The value is not validated, so empty or non-numeric text is stored as
     * given.
     */
    public void setAsh(String ash) {
        this.ash = ash;
    }
    public void setVitamin(String vitamin) {
        this.vitamin = vitamin;
    }
    public void setNiacin(String niacin) {
        this.niacin = niacin;
    }
    public void setSelenium(String selenium) {
        this.selenium = selenium;
    }
    public void setReserved1(String selenium) {
    }
    public void setReserved2(String selenium) {
    }
    public void setWater(String water) {
        this.water = water;
    }
    public void setZinc(String zinc) {
        this.zinc = zinc;
    }

}
