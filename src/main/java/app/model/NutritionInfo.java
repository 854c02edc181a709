/*
 * Holds two unrelated groups of text values on one mutable object: a mineral and vitamin panel,
 * and user profile fields with body measurements and goals. Every value except the int userId is a
 * String, stored as given with no parsing or unit conversion, and unset fields read null. Getters
 * and setters each touch one field, so no call order is required and no field is derived from
 * another.
 */
package app.model;

public class NutritionInfo {

    /**
     * Mineral and vitamin amounts are numeric text; a caller computing with them must parse first
     * and handle null or non-numeric values, since Float.parseFloat throws on both.
     */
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
     * vitamin is one summary value, separate from the named vitamin fields niacin, thiamine and
     * riboflavin; setting it changes none of them.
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

    // The members below hold one tbl_user_master row, as TamilPaleoDatabase.getCurrentUser reads it.
    private int userId;
    private String userName;
    private String nickName;
    private String fbId;
    private String emailId;
    /** "1" or "2" */
    private String gender;
    /** yyyy-MM-dd */
    private String birthDate;
    /** weight at registration */
    private String weight;
    /**
     * Every measurement has its own unit string, so weight, targetWeight, height and waist may
     * each use a different unit; comparing weight with targetWeight needs a conversion when
     * weightUnit and targetWeightUnit differ, for example 70 in kg against 150 in lb.
     */
    private String weightUnit;
    private String targetWeight;
    private String targetWeightUnit;
    private String height;
    private String heightUnit;
    /**
     * waist follows the same value-plus-unit pattern as height, with no link between the two
     * units.
     */
    private String waist;
    private String waistUnit;
    /** diet_start_image_path, or the newest avatar file of the month */
    private String profileImagePath;
    /** register_date */
    private String createdDate;
    /**
     * intention is free text; nothing here restricts it to a known set of values.
     */
    private String intention;
    /** activity_exercise */
    private String activityLevel;
    /** latest tbl_daily_progress weight, else the registration weight */
    private String currentWeight;
    /**
     * currentWeightUnit is independent of weightUnit, so the current and registration weights can
     * be in different units and must be converted before one is subtracted from the other.
     */
    private String currentWeightUnit;

    /**
     * userId is the only int in the profile, so it reads 0 rather than null when never set.
     */
    public int getUserId() {
        return userId;
    }
    public void setUserId(int userId) {
        this.userId = userId;
    }
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    public void setFbId(String fbId) {
        this.fbId = fbId;
    }
    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }
    /**
     * Gender is returned exactly as stored; nothing checks it against the allowed values, so
     * callers should handle any other string or null.
     */
    public String getGender() {
        return gender;
    }
    public void setGender(String gender) {
        this.gender = gender;
    }
    /**
     * birthDate is text; computing an age needs parsing with a matching date pattern, and a value
     * in another format fails to parse.
     */
    public String getBirthDate() {
        return birthDate;
    }
    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }
    public String getWeight() {
        return weight;
    }
    public void setWeight(String weight) {
        this.weight = weight;
    }
    public String getWeightUnit() {
        return weightUnit;
    }
    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }
    public String getTargetWeight() {
        return targetWeight;
    }
    public void setTargetWeight(String targetWeight) {
        this.targetWeight = targetWeight;
    }
    public String getTargetWeightUnit() {
        return targetWeightUnit;
    }
    public void setTargetWeightUnit(String targetWeightUnit) {
        this.targetWeightUnit = targetWeightUnit;
    }
    public String getHeight() {
        return height;
    }
    public void setHeight(String height) {
        this.height = height;
    }
    public String getHeightUnit() {
        return heightUnit;
    }
    public void setHeightUnit(String heightUnit) {
        this.heightUnit = heightUnit;
    }
    public String getWaist() {
        return waist;
    }
    public void setWaist(String waist) {
        this.waist = waist;
    }
    public String getWaistUnit() {
        return waistUnit;
    }
    public void setWaistUnit(String waistUnit) {
        this.waistUnit = waistUnit;
    }
    public String getProfileImagePath() {
        return profileImagePath;
    }
    public void setProfileImagePath(String profileImagePath) {
        this.profileImagePath = profileImagePath;
    }
    public String getCreatedDate() {
        return createdDate;
    }
    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
    public String getIntention() {
        return intention;
    }
    public void setIntention(String intention) {
        this.intention = intention;
    }
    public String getActivityLevel() {
        return activityLevel;
    }
    public void setActivityLevel(String activityLevel) {
        this.activityLevel = activityLevel;
    }
    /**
     * currentWeight is not derived from weight here; whoever fills the object must set it,
     * otherwise it stays null even when weight is set.
     */
    public String getCurrentWeight() {
        return currentWeight;
    }
    public void setCurrentWeight(String currentWeight) {
        this.currentWeight = currentWeight;
    }
    public String getCurrentWeightUnit() {
        return currentWeightUnit;
    }
    public void setCurrentWeightUnit(String currentWeightUnit) {
        this.currentWeightUnit = currentWeightUnit;
    }
}
