/*
 * Holds the fixed name lists and lookup values the rest of the app reads, with no logic of its
 * own. Each column-name array starts with its row id. Nutrient columns come in value, _unit and
 * _dv triples. Each default-amount array pairs by index with a unit array of the same length.
 */
package app.data;

import java.util.Arrays;
import java.util.List;

/**
 * Column names, default daily values with their units, and screen tags used by the app.
 */

public class NutritionSchema

{



    /**
     * Sixteen food columns with food_id first, then the food's names in three forms plus category,
     * serving and cuisine fields. Entries are plain names, so inserting one shifts the index of
     * every later entry for any code that reads them by position.
     */
    public static final String[] TABLE_FOOD_ATTRIBUTES = {

            "food_id",

            "food_name",

            "food_actual_name",

            "food_name_tamil",

            "is_paleo_food",

            "veg_or_nonveg",

            "food_category",

            "food_category_tamil",

            "sorting_order",

            "default_nutrition_size",

            "default_nutrition_size_unit",

            "serving_type",

            "reference_serving",

            "conversion_factor",

            "cuisine_type",

            "food_timings"

    };





    /**
     * Seventeen entries: the row id, food_id, then five triples such as calories, calories_unit,
     * calories_dv. Carbohydrate, fat, protein and alcohol reappear under the same names in their
     * own lists below.
     */
    public static final String[] TABLE_CALORIE_INFO_ATTRIBUTES = {

            "calorie_information_id",

            "food_id",

            "calories",

            "calories_unit",

            "calories_dv",

            "carbohydrate",

            "carbohydrate_unit",

            "carbohydrate_dv",

            "fat",

            "fat_unit",

            "fat_dv",

            "protein",

            "protein_unit",

            "protein_dv",

            "alcohol",

            "alcohol_unit",

            "alcohol_dv"

    };



    /**
     * Row id, food_id and four triples (carbohydrate, dietary_fiber, starch, sugars), 14 entries.
     * The carbohydrate triple uses exactly the names of the calorie-info list.
     */
    public static final String[] TABLE_CARBOHYDRATES_ATTRIBUTES = {

            "carbohydrates_id",

            "food_id",

            "carbohydrate",

            "carbohydrate_unit",

            "carbohydrate_dv",

            "dietary_fiber",

            "dietary_fiber_unit",

            "dietary_fiber_dv",

            "starch",

            "starch_unit",

            "starch_dv",

            "sugars",

            "sugars_unit",

            "sugars_dv"

    };



    /**
     * Twenty-nine entries: row id, food_id and nine triples, running from total fat through the
     * trans groups to omega-3 and omega-6.
     */
    public static final String[] TABLE_FAT_FA_ATTRIBUTES = {

            "fats_and_fatty_acids_id",

            "food_id",

            "fat",

            "fat_unit",

            "fat_dv",

            "saturated_fat",

            "saturated_fat_unit",

            "saturated_fat_dv",

            "monounsaturated_fat",

            "monounsaturated_fat_unit",

            "monounsaturated_fat_dv",

            "polyunsaturated_fat",

            "polyunsaturated_fat_unit",

            "polyunsaturated_fat_dv",

            "total_trans_fatty_acids",

            "total_trans_fatty_acids_unit",

            "total_trans_fatty_acids_dv",

            "total_trans_monoenoic_fatty_acids",

            "total_trans_monoenoic_fatty_acids_unit",

            "total_trans_monoenoic_fatty_acids_dv",

            "total_trans_polyenoic_fatty_acids",

            "total_trans_polyenoic_fatty_acids_unit",

            "total_trans_polyenoic_fatty_acids_dv",

            "total_omega_3_fatty_acids",

            "total_omega_3_fatty_acids_unit",

            "total_omega_3_fatty_acids_dv",

            "total_omega_6_fatty_acids",

            "total_omega_6_fatty_acids_unit",

            "total_omega_6_fatty_acids_dv"

    };



    /**
     * The shortest nutrient list: row id, food_id and a single protein triple.
     */
    public static final String[] TABLE_PROTEIN_AA_ATTRIBUTES = {

            "protein_and_amino_acids_id",

            "food_id",

            "protein",

            "protein_unit",

            "protein_dv"

    };



    /**
     * Row id, food_id and fourteen triples, 44 entries in all. TABLE_VITAMIN_DEFAULT_VALUES holds
     * twelve amounts, so its indexes do not follow this list's nutrient order one to one.
     */
    public static final String[] TABLE_VITAMINS_ATTRIBUTES = {

            "vitamins_id",

            "food_id",

            "vitamin_a",

            "vitamin_a_unit",

            "vitamin_a_dv",

            "vitamin_c",

            "vitamin_c_unit",

            "vitamin_c_dv",

            "vitamin_d",

            "vitamin_d_unit",

            "vitamin_d_dv",

            "vitamin_e",

            "vitamin_e_unit",

            "vitamin_e_dv",

            "vitamin_k",

            "vitamin_k_unit",

            "vitamin_k_dv",

            "thiamin",

            "thiamin_unit",

            "thiamin_dv",

            "riboflavin",

            "riboflavin_unit",

            "riboflavin_dv",

            "niacin",

            "niacin_unit",

            "niacin_dv",

            "vitamin_b6",

            "vitamin_b6_unit",

            "vitamin_b6_dv",

            "folate",

            "folate_unit",

            "folate_dv",

            "vitamin_b12",

            "vitamin_b12_unit",

            "vitamin_b12_dv",

            "pantothenic_acid",

            "pantothenic_acid_unit",

            "pantothenic_acid_dv",

            "choline",

            "choline_unit",

            "choline_dv",

            "betaine",

            "betaine_unit",

            "betaine_dv"



    };



    /**
     * Row id, food_id and eleven triples from calcium to fluoride, 35 entries.
     * TABLE_MINERAL_DEFAULT_VALUES holds ten amounts, so the two lists differ in count.
     */
    public static final String[] TABLE_MINERALS_ATTRIBUTES = {

            "minerals_id",

            "food_id",

            "calcium",

            "calcium_unit",

            "calcium_dv",

            "iron",

            "iron_unit",

            "iron_dv",

            "magnesium",

            "magnesium_unit",

            "magnesium_dv",

            "phosphorus",

            "phosphorus_unit",

            "phosphorus_dv",

            "potassium",

            "potassium_unit",

            "potassium_dv",

            "sodium",

            "sodium_unit",

            "sodium_dv",

            "zinc",

            "zinc_unit",

            "zinc_dv",

            "copper",

            "copper_unit",

            "copper_dv",

            "manganese",

            "manganese_unit",

            "manganese_dv",

            "selenium",

            "selenium_unit",

            "selenium_dv",

            "fluoride",

            "fluoride_unit",

            "fluoride_dv"

    };



    /**
     * Row id, food_id and two triples, cholesterol and phytosterols, for eight entries.
     */
    public static final String[] TABLE_STEROLS_ATTRIBUTES = {

            "sterols_id",

            "food_id",

            "cholesterol",

            "cholesterol_unit",

            "cholesterol_dv",

            "phytosterols",

            "phytosterols_unit",

            "phytosterols_dv"

    };



    /**
     * Row id, food_id and five triples. The alcohol triple carries the same three names as the one
     * in the calorie-info list.
     */
    public static final String[] TABLE_OTHERS_ATTRIBUTES = {

            "other_nf_id",

            "food_id",

            "alcohol",

            "alcohol_unit",

            "alcohol_dv",

            "water",

            "water_unit",

            "water_dv",

            "ash",

            "ash_unit",

            "ash_dv",

            "caffeine",

            "caffeine_unit",

            "caffeine_dv",

            "theobromine",

            "theobromine_unit",

            "theobromine_dv"

    };





    /**
     * Nineteen profile columns. Weight, target_weight, height and waist each sit directly before
     * their _unit column; for example, weight is at index 7 and weight_unit at index 8.
     */
    public static final String[] TABLE_USER_ATTRIBUTES = {

            "user_id",

            "user_name",

            "nick_name",

            "fb_id",

            "email_id",

            "gender",

            "birth_date",

            "weight",

            "weight_unit",

            "target_weight",

            "target_weight_unit",

            "height",

            "height_unit",

            "waist",

            "waist_unit",

            "diet_start_image_path",

            "register_date",

            "intention",

            "activity_exercise"

    };



    /**
     * Ten meal columns: id, date, meal_no, then totals. Fat, carbohydrate and protein each have
     * two total columns, one plain and one with an _in_grams suffix, so the two never share a
     * name.
     */
    public static final String[] TABLE_MEAL_ATTRIBUTES = {

            "meal_id",

            "date",

            "meal_no",

            "total_calories",

            "total_fat",

            "total_carbohydrate",

            "total_protein",

            "total_fat_in_grams",

            "total_carbohydrate_in_grams",

            "total_protein_in_grams"

    };



    /**
     * One row per food in a meal, 164 entries. It holds meal keys, the food's names and serving,
     * three intake fields, then a copy of every nutrient column from the per-food lists in their
     * order: calorie info, carbohydrates, fats, protein, vitamins, minerals, sterols, others.
     * Carbohydrate, fat, protein and alcohol come from two source lists, so the calorie-info
     * copies take a _ci suffix (carbohydrate_ci, fat_unit_ci) to keep every name unique. Calories
     * has no suffix because only one source list has it.
     */
    public static final String[] TABLE_MEAL_DETAILS_ATTRIBUTES = {

            "meal_details_id",

            "meal_id",

            "date",

            "meal_no",

            "food_id",

            "food_actual_name",

            "food_name_tamil",

            "serving_type",

            "intake_quantity",

            "intake_sub_quantity",

            "intake_value",

            "calories",

            "calories_unit",

            "calories_dv",

            "carbohydrate_ci",

            "carbohydrate_unit_ci",

            "carbohydrate_dv_ci",

            "fat_ci",

            "fat_unit_ci",

            "fat_dv_ci",

            "protein_ci",

            "protein_unit_ci",

            "protein_dv_ci",

            "alcohol_ci",

            "alcohol_unit_ci",

            "alcohol_dv_ci",

            "carbohydrate",

            "carbohydrate_unit",

            "carbohydrate_dv",

            "dietary_fiber",

            "dietary_fiber_unit",

            "dietary_fiber_dv",

            "starch",

            "starch_unit",

            "starch_dv",

            "sugars",

            "sugars_unit",

            "sugars_dv",

            "fat",

            "fat_unit",

            "fat_dv",

            "saturated_fat",

            "saturated_fat_unit",

            "saturated_fat_dv",

            "monounsaturated_fat",

            "monounsaturated_fat_unit",

            "monounsaturated_fat_dv",

            "polyunsaturated_fat",

            "polyunsaturated_fat_unit",

            "polyunsaturated_fat_dv",

            "total_trans_fatty_acids",

            "total_trans_fatty_acids_unit",

            "total_trans_fatty_acids_dv",

            "total_trans_monoenoic_fatty_acids",

            "total_trans_monoenoic_fatty_acids_unit",

            "total_trans_monoenoic_fatty_acids_dv",

            "total_trans_polyenoic_fatty_acids",

            "total_trans_polyenoic_fatty_acids_unit",

            "total_trans_polyenoic_fatty_acids_dv",

            "total_omega_3_fatty_acids",

            "total_omega_3_fatty_acids_unit",

            "total_omega_3_fatty_acids_dv",

            "total_omega_6_fatty_acids",

            "total_omega_6_fatty_acids_unit",

            "total_omega_6_fatty_acids_dv",

            "protein",

            "protein_unit",

            "protein_dv",

            "vitamin_a",

            "vitamin_a_unit",

            "vitamin_a_dv",

            "vitamin_c",

            "vitamin_c_unit",

            "vitamin_c_dv",

            "vitamin_d",

            "vitamin_d_unit",

            "vitamin_d_dv",

            "vitamin_e",

            "vitamin_e_unit",

            "vitamin_e_dv",

            "vitamin_k",

            "vitamin_k_unit",

            "vitamin_k_dv",

            "thiamin",

            "thiamin_unit",

            "thiamin_dv",

            "riboflavin",

            "riboflavin_unit",

            "riboflavin_dv",

            "niacin",

            "niacin_unit",

            "niacin_dv",

            "vitamin_b6",

            "vitamin_b6_unit",

            "vitamin_b6_dv",

            "folate",

            "folate_unit",

            "folate_dv",

            "vitamin_b12",

            "vitamin_b12_unit",

            "vitamin_b12_dv",

            "pantothenic_acid",

            "pantothenic_acid_unit",

            "pantothenic_acid_dv",

            "choline",

            "choline_unit",

            "choline_dv",

            "betaine",

            "betaine_unit",

            "betaine_dv",

            "calcium",

            "calcium_unit",

            "calcium_dv",

            "iron",

            "iron_unit",

            "iron_dv",

            "magnesium",

            "magnesium_unit",

            "magnesium_dv",

            "phosphorus",

            "phosphorus_unit",

            "phosphorus_dv",

            "potassium",

            "potassium_unit",

            "potassium_dv",

            "sodium",

            "sodium_unit",

            "sodium_dv",

            "zinc",

            "zinc_unit",

            "zinc_dv",

            "copper",

            "copper_unit",

            "copper_dv",

            "manganese",

            "manganese_unit",

            "manganese_dv",

            "selenium",

            "selenium_unit",

            "selenium_dv",

            "fluoride",

            "fluoride_unit",

            "fluoride_dv",

            "cholesterol",

            "cholesterol_unit",

            "cholesterol_dv",

            "phytosterols",

            "phytosterols_unit",

            "phytosterols_dv",

            "alcohol",

            "alcohol_unit",

            "alcohol_dv",

            "water",

            "water_unit",

            "water_dv",

            "ash",

            "ash_unit",

            "ash_dv",

            "caffeine",

            "caffeine_unit",

            "caffeine_dv",

            "theobromine",

            "theobromine_unit",

            "theobromine_dv"

    };



    /**
     * Category id plus the category name in two forms.
     */
    public static final String[] TABLE_FOOD_CATEGORY_ATTRIBUTES = {

            "food_category_id",

            "food_category_name",

            "food_category_tamil_name"

    };



    /**
     * Two entries, the id and the serving_type text, the same column name used in the food and
     * meal-detail lists.
     */
    public static final String[] TABLE_SERVING_TYPE_ATTRIBUTES= {

            "serving_id",

            "serving_type"

    };



    /**
     * Cuisine id plus the cuisine type in two forms; cuisine_type matches the column name in the
     * food list.
     */
    public static final String[] TABLE_CUISINE_ATTRIBUTES={

            "cuisine_id",

            "cuisine_type",

            "cuisine_type_tamil"

    };



    /**
     * Carries meal_id under the same name as the meal list, plus its own id, a name and a date.
     */
    public static final String[] TABLE_FAVORITE_MEAL_ATTRIBUTES={

            "favorite_meal_id",

            "meal_id",

            "meal_name",

            "favorite_meal_date"

    };



    /**
     * Five default amounts. Despite ATTRIBUTES in its name, it holds numbers, not column names,
     * and pairs by index with the unit array that follows.
     */
    public static final double[] TABLE_DAILY_PROGRESS_ATTRIBUTES_DEFAULT_VALUES={65.00,20.00,300.00,25.00,50.00};

    /**
     * One gram unit per amount above. Each starts with a space, so joining value and unit, as in
     * 65.00 + " g", gives "65.0 g", because Java prints the double 65.00 as 65.0.
     */
    public static final String[] TABLE_DAILY_PROGRESS_ATTRIBUTES_DEFAULT_VALUES_UNIT={" g"," g"," g"," g"," g"};



    /**
     * Twelve amounts paired by index with TABLE_VITAMIN_DEFAULT_UNITS; index 0 reads as 5000.0 IU.
     * Keep both arrays the same length when editing, or an index valid in one overruns the other.
     */
    public static final double[] TABLE_VITAMIN_DEFAULT_VALUES = {5000.00,60.00,400.00,30.00,80.00,1.50,1.70,20.00,2.00,400.00,6.00,10.00};

    /**
     * Units mix IU, mg and µg, each with a leading space like the gram units above.
     */
    public static final String[]  TABLE_VITAMIN_DEFAULT_UNITS={" IU"," mg"," IU"," IU"," µg"," mg"," mg"," mg"," mg"," µg"," µg"," mg"};



    /**
     * Ten amounts paired by index with TABLE_MINERAL_DEFAULT_UNITS. Index 4 reads as 3500.0 mg,
     * and only the last entry uses µg.
     */
    public static final double[] TABLE_MINERAL_DEFAULT_VALUES={1000.00,18.00,400.00,1000.00,3500.00,2400.00,15.00,2.00,2.00,70.00};

    public static final String[]  TABLE_MINERAL_DEFAULT_UNITS={" mg"," mg"," mg"," mg"," mg"," mg"," mg"," mg"," mg"," µg"};



    /**
     * Six amounts with six units. The first four are in µg and the last two in mg, so the same
     * number means different sizes: 300.00 at index 0 is µg, while 300.00 at index 5 is mg.
     */
    public static final double[] TABLE_STEROL_DEFAULT_VALUES={300.00,150.00,120.00,75.00,3400.00,300.00};

    public static final String[]  TABLE_STEROL_DEFAULT_UNITS={" µg"," µg"," µg"," µg"," mg"," mg"};

    /**
     * Six columns: id, date, weight with its unit, an avatar file path and activitys, spelled as
     * written.
     */
    public static final String[] TABLE_DAILY_PROGRESS_ATTRIBUTES = {

            "daily_progress_id",

            "date",

            "weight",

            "weight_unit",

            "avatar_file_path",

            "activitys"

    };



    /**
     * Index 0 is "kg" and index 1 is "lbs". Unlike the default-unit arrays, these carry no leading
     * space.
     */
    public static final String[] WEIGHT_UNITS = {"kg", "lbs"};

    /**
     * Index 0 is "cm" and index 1 is "in", with no leading space.
     */
    public static final String[] HEIGHT_UNITS = {"cm","in"};

    /**
     * A single entry, the same "in" text as index 1 of HEIGHT_UNITS.
     */
    public static final String[] WAIST_UNITS = {"in"};



    /**
     * Capitalised text, so an equals check against "male" does not match index 0.
     */
    public static final String[] GENDERS = {"Male","Female"};



    /**
     * Quarter steps below one serving, stored as text. Double.parseDouble throws
     * NumberFormatException on "1/4", so numeric use needs a split on '/'; for example, "3/4"
     * gives 3 ÷ 4 = 0.75.
     */
    public static final String[] SERVING_FRACTIONS = {"0", "1/4", "1/2", "3/4"};



    /**
     * Arrays.asList returns a fixed-size list: contains works, but add or remove throws
     * UnsupportedOperationException. Entries are lowercase and contains compares exactly, so "JPG"
     * is not found unless the caller lowercases it first.
     */
    public static final List<String> VALID_PHOTO_TYPES = Arrays.asList("jpg","jpeg","png");



    /**
     * Three choices at indexes 0 to 2.
     */
    public static final String[] INTENTIONS = {"Maintain", "Lose", "Gain"};



    /**
     * Five activity levels, ordered from least active at index 0 to most active at index 4. Each
     * entry is full display text, so an equality check must match it exactly, spelling included.
     */
    public static final String[] ACTIVITYS = {"Sedentary - little or no exercise", "Lightly Active - exercise / sports 1-3 times / week", "Moderatetely Active - exercise / sports 3-5 times / week","Very Active - hard exercise/sports 6-7 times / week","Extra Active - very hard exercise / sports or physical job"};





    /**
     * Screen tags begin here: 25 plain Strings whose values all differ, so each names one screen
     * without clashing. "viewMeals" here and "ViewMealsFragment" in the last tag are two separate
     * values.
     */
    public static String SCREEN_TO_MEALS = "viewMeals";

    public static String SCREEN_TO_HOME = "HomeFragment";

    public static String SCREEN_TO_DAILY_PROGRESS_FRAGMENT = "DiaryEventsFragment";

    public static String SCREEN_TO_VIEW_TODAY_VITAMINS_FRAGMENT = "ViewTodayVitaminsFragment";

    public static String SCREEN_TO_VIEW_TODAY_MINERALS_FRAGMENT ="ViewTodayMineralsFragment";

    public static String SCREEN_TO_VIEW_TODAY_MEAL_FRAGMENT ="ViewTodayMealFragment";

    public static String SCREEN_TO_EDIT_MEAL_FRAGMENT = "EditMealFragment";

    public static String SCREEN_TO_VIEW_EVENT_MEAL_FRAGMENT ="ViewEventMEalFragment";

    public static String SCREEN_TO_FOOD_DETAILS_FRAGMENT ="FoodDetailsFragment";

    public static String SCREEN_TO_ADD_MEAL_FRAGMENT = "AddMealFragment";

    public static String SCREEN_TO_MY_PROFILE_FRAGMENT = "MyProfileFragment";

    public static String SCREEN_TO_NUTRITION_FRAGMENT = "NutritionFragmentRecyclerView";

    public static String SCREEN_TO_AVATAR_STATISTICS_FRAG="AvatarStatisticsFrag";

    /**
     * These four lowercase-named fields hold the same kind of tag as the uppercase constants
     * around them.
     */
    public static String screen_to_meal_stat_frag="MealStatisticsFrag";

    public static String screen_to_mineral_stat_frag="MineralStatisticsFrag";

    public static String screen_to_vitamin_stat_frag="VitaminStatisticsFrag";

    public static String screen_to_ProgessStatisticsFrag = "ProgressStatisticsFrag";

    public static String SCREEN_TO_DAILY_VITAMIN_FRAGMENT = "DailyVitaminFragment";

    public static String SCREEN_FDA_FRAGMENT = "FDARecommendedDVFragment";

    public static String SCREEN_TO_BODYFAT_CALCULATOR_FRAGMENT = "BodyFatCalculatorFragment";

    public static String SCREEN_TO_BODY_CALORIES_CALCULATOR_FRAGMENT = "BodyCaloriesCalculatorFragment";

    public static String SCREEN_TO_MINERALS_AND_VITAMINS = "MineralsAndVitamins";

    public static String SCREEN_TO_HELP_FRAGMENT= "HelpFragment";

    public static String SCREEN_TO_DIET_FRAGMENT= "DietFragment";

    public static String SCREEN_TO_VIEW_MEALS_FRAGMENT= "ViewMealsFragment";



}
