/*
 * Carries eleven mineral figures, calcium through fluoride, each as value, unit and daily-value
 * text. Whoever builds the object fills it through the setters, and readers get every trio back
 * through the getters unchanged.
 */
package app.model;

/**
 * One row of tbl_minerals: the mineral figures of one food, or the totals built by
 * CommonMethods.aggregateMealTotals. Each nutrient has its value, unit and daily-value (_dv)
 * column, all kept as text as stored.
 */
public class CarbProfile {
    /**
     * id and foodId can be set but have no getter here. If their setters are never called, both
     * keep the int default 0.
     */
    private int id;
    private int foodId;
    /**
     * Every mineral follows the same three-field pattern. Adding one means a value, unit and Dv
     * field plus six accessors, and the new fields stay null unless whoever fills the object sets
     * them.
     */
    private String calcium, calciumUnit, calciumDv;
    private String iron, ironUnit, ironDv;
    private String magnesium, magnesiumUnit, magnesiumDv;
    private String phosphorus, phosphorusUnit, phosphorusDv;
    /**
     * Units are stored per mineral and per object. Adding two potassium values is only sound when
     * both potassium unit strings match, for example "mg" and "mg".
     */
    private String potassium, potassiumUnit, potassiumDv;
    private String sodium, sodiumUnit, sodiumDv;
    /**
     * Numbers are never parsed here, so "1.2" and "1.20" are different strings. Compare parsed
     * numbers, not the text.
     */
    private String zinc, zincUnit, zincDv;
    private String copper, copperUnit, copperDv;
    /**
     * Each Dv field is independent of its value and is not recalculated here. Setting calcium
     * alone leaves calciumDv as it was.
     */
    private String manganese, manganeseUnit, manganeseDv;
    private String selenium, seleniumUnit, seleniumDv;
    private String fluoride, fluorideUnit, fluorideDv;

    public void setId(int id) { this.id = id; }
    public void setFoodId(int foodId) { this.foodId = foodId; }

    /**
     * Getters return the stored reference as is, with no trimming or default. A null result means
     * the setter was never called or was given null.
     */
    public String getCalcium() { return calcium; }
    public void setCalcium(String calcium) { this.calcium = calcium; }
    public String getCalciumUnit() { return calciumUnit; }
    public void setCalciumUnit(String calciumUnit) { this.calciumUnit = calciumUnit; }
    public String getCalciumDv() { return calciumDv; }
    public void setCalciumDv(String calciumDv) { this.calciumDv = calciumDv; }

    public String getIron() { return iron; }
    public void setIron(String iron) { this.iron = iron; }
    public String getIronUnit() { return ironUnit; }
    public void setIronUnit(String ironUnit) { this.ironUnit = ironUnit; }
    public String getIronDv() { return ironDv; }
    public void setIronDv(String ironDv) { this.ironDv = ironDv; }

    public String getMagnesium() { return magnesium; }
    public void setMagnesium(String magnesium) { this.magnesium = magnesium; }
    public String getMagnesiumUnit() { return magnesiumUnit; }
    public void setMagnesiumUnit(String magnesiumUnit) { this.magnesiumUnit = magnesiumUnit; }
    public String getMagnesiumDv() { return magnesiumDv; }
    public void setMagnesiumDv(String magnesiumDv) { this.magnesiumDv = magnesiumDv; }

    public String getPhosphorus() { return phosphorus; }
    public void setPhosphorus(String phosphorus) { this.phosphorus = phosphorus; }
    public String getPhosphorusUnit() { return phosphorusUnit; }
    public void setPhosphorusUnit(String phosphorusUnit) { this.phosphorusUnit = phosphorusUnit; }
    public String getPhosphorusDv() { return phosphorusDv; }
    public void setPhosphorusDv(String phosphorusDv) { this.phosphorusDv = phosphorusDv; }

    public String getPotassium() { return potassium; }
    public void setPotassium(String potassium) { this.potassium = potassium; }
    public String getPotassiumUnit() { return potassiumUnit; }
    public void setPotassiumUnit(String potassiumUnit) { this.potassiumUnit = potassiumUnit; }
    public String getPotassiumDv() { return potassiumDv; }
    public void setPotassiumDv(String potassiumDv) { this.potassiumDv = potassiumDv; }

    /**
     * Setters accept any text without checking, including empty or non-numeric strings, so
     * validation falls to whoever parses the value.
     */
    public String getSodium() { return sodium; }
    public void setSodium(String sodium) { this.sodium = sodium; }
    public String getSodiumUnit() { return sodiumUnit; }
    public void setSodiumUnit(String sodiumUnit) { this.sodiumUnit = sodiumUnit; }
    public String getSodiumDv() { return sodiumDv; }
    public void setSodiumDv(String sodiumDv) { this.sodiumDv = sodiumDv; }

    public String getZinc() { return zinc; }
    public void setZinc(String zinc) { this.zinc = zinc; }
    public String getZincUnit() { return zincUnit; }
    public void setZincUnit(String zincUnit) { this.zincUnit = zincUnit; }
    public String getZincDv() { return zincDv; }
    public void setZincDv(String zincDv) { this.zincDv = zincDv; }

    public String getCopper() { return copper; }
    public void setCopper(String copper) { this.copper = copper; }
    public String getCopperUnit() { return copperUnit; }
    public void setCopperUnit(String copperUnit) { this.copperUnit = copperUnit; }
    public String getCopperDv() { return copperDv; }
    public void setCopperDv(String copperDv) { this.copperDv = copperDv; }

    public String getManganese() { return manganese; }
    public void setManganese(String manganese) { this.manganese = manganese; }
    public String getManganeseUnit() { return manganeseUnit; }
    public void setManganeseUnit(String manganeseUnit) { this.manganeseUnit = manganeseUnit; }
    public String getManganeseDv() { return manganeseDv; }
    public void setManganeseDv(String manganeseDv) { this.manganeseDv = manganeseDv; }

    public String getSelenium() { return selenium; }
    public void setSelenium(String selenium) { this.selenium = selenium; }
    public String getSeleniumUnit() { return seleniumUnit; }
    public void setSeleniumUnit(String seleniumUnit) { this.seleniumUnit = seleniumUnit; }
    public String getSeleniumDv() { return seleniumDv; }
    public void setSeleniumDv(String seleniumDv) { this.seleniumDv = seleniumDv; }

    /**
     * Fluoride is the last trio. A caller walking all minerals must name each getter explicitly,
     * since the class offers no collection of its fields.
     */
    public String getFluoride() { return fluoride; }
    public void setFluoride(String fluoride) { this.fluoride = fluoride; }
    public String getFluorideUnit() { return fluorideUnit; }
    public void setFluorideUnit(String fluorideUnit) { this.fluorideUnit = fluorideUnit; }
    public String getFluorideDv() { return fluorideDv; }
    public void setFluorideDv(String fluorideDv) { this.fluorideDv = fluorideDv; }
}
