-- User database, built into assets/profile_db.db by scripts/link-resources.sh. ProfileDatabaseHelper
-- copies it to the app's databases folder; every query opens it and attaches db_tamil_paleo.db.
-- user_version 1 equals ProfileDatabaseHelper's version. All tables start empty except tbl_language.

PRAGMA user_version = 1;
BEGIN TRANSACTION;

-- Same declaration as TamilPaleoDatabase.createTableQuery("tbl_user_master", ...), which the app runs
-- when the table is missing. Row user_id 1 is the registered user; register_date is column 16.
CREATE TABLE tbl_user_master(user_id integer primary key, user_name text, nick_name text, fb_id text, email_id text, gender text, birth_date text, weight text, weight_unit text, target_weight text, target_weight_unit text, height text, height_unit text, waist text, waist_unit text, diet_start_image_path text, register_date text, intention text, activity_exercise text);

-- date is "yyyy-MM-dd HH:mm:ss"; the app supplies meal_id (max + 1).
CREATE TABLE tbl_meal_master (
    meal_id INTEGER PRIMARY KEY,
    date TEXT,
    meal_no TEXT,
    total_calories TEXT,
    total_fat TEXT,
    total_carbohydrate TEXT,
    total_protein TEXT,
    total_fat_in_grams TEXT,
    total_carbohydrate_in_grams TEXT,
    total_protein_in_grams TEXT
);

-- One row per eaten food: the food's nutrient triples scaled to the eaten amount. The app
-- supplies meal_details_id; food_id joins tbl_food_language_names_entry.
CREATE TABLE tbl_meal_details (
    meal_details_id INTEGER PRIMARY KEY,
    meal_id INTEGER,
    date TEXT,
    meal_no TEXT,
    food_id INTEGER,
    food_actual_name TEXT,
    food_name_tamil TEXT,
    serving_type TEXT,
    intake_quantity TEXT,
    intake_sub_quantity TEXT,
    intake_value TEXT,
    calories TEXT, calories_unit TEXT, calories_dv TEXT,
    carbohydrate_ci TEXT, carbohydrate_unit_ci TEXT, carbohydrate_dv_ci TEXT,
    fat_ci TEXT, fat_unit_ci TEXT, fat_dv_ci TEXT,
    protein_ci TEXT, protein_unit_ci TEXT, protein_dv_ci TEXT,
    alcohol_ci TEXT, alcohol_unit_ci TEXT, alcohol_dv_ci TEXT,
    carbohydrate TEXT, carbohydrate_unit TEXT, carbohydrate_dv TEXT,
    dietary_fiber TEXT, dietary_fiber_unit TEXT, dietary_fiber_dv TEXT,
    starch TEXT, starch_unit TEXT, starch_dv TEXT,
    sugars TEXT, sugars_unit TEXT, sugars_dv TEXT,
    fat TEXT, fat_unit TEXT, fat_dv TEXT,
    saturated_fat TEXT, saturated_fat_unit TEXT, saturated_fat_dv TEXT,
    monounsaturated_fat TEXT, monounsaturated_fat_unit TEXT, monounsaturated_fat_dv TEXT,
    polyunsaturated_fat TEXT, polyunsaturated_fat_unit TEXT, polyunsaturated_fat_dv TEXT,
    total_trans_fatty_acids TEXT, total_trans_fatty_acids_unit TEXT, total_trans_fatty_acids_dv TEXT,
    total_trans_monoenoic_fatty_acids TEXT, total_trans_monoenoic_fatty_acids_unit TEXT, total_trans_monoenoic_fatty_acids_dv TEXT,
    total_trans_polyenoic_fatty_acids TEXT, total_trans_polyenoic_fatty_acids_unit TEXT, total_trans_polyenoic_fatty_acids_dv TEXT,
    total_omega_3_fatty_acids TEXT, total_omega_3_fatty_acids_unit TEXT, total_omega_3_fatty_acids_dv TEXT,
    total_omega_6_fatty_acids TEXT, total_omega_6_fatty_acids_unit TEXT, total_omega_6_fatty_acids_dv TEXT,
    protein TEXT, protein_unit TEXT, protein_dv TEXT,
    vitamin_a TEXT, vitamin_a_unit TEXT, vitamin_a_dv TEXT,
    vitamin_c TEXT, vitamin_c_unit TEXT, vitamin_c_dv TEXT,
    vitamin_d TEXT, vitamin_d_unit TEXT, vitamin_d_dv TEXT,
    vitamin_e TEXT, vitamin_e_unit TEXT, vitamin_e_dv TEXT,
    vitamin_k TEXT, vitamin_k_unit TEXT, vitamin_k_dv TEXT,
    thiamin TEXT, thiamin_unit TEXT, thiamin_dv TEXT,
    riboflavin TEXT, riboflavin_unit TEXT, riboflavin_dv TEXT,
    niacin TEXT, niacin_unit TEXT, niacin_dv TEXT,
    vitamin_b6 TEXT, vitamin_b6_unit TEXT, vitamin_b6_dv TEXT,
    folate TEXT, folate_unit TEXT, folate_dv TEXT,
    vitamin_b12 TEXT, vitamin_b12_unit TEXT, vitamin_b12_dv TEXT,
    pantothenic_acid TEXT, pantothenic_acid_unit TEXT, pantothenic_acid_dv TEXT,
    choline TEXT, choline_unit TEXT, choline_dv TEXT,
    betaine TEXT, betaine_unit TEXT, betaine_dv TEXT,
    calcium TEXT, calcium_unit TEXT, calcium_dv TEXT,
    iron TEXT, iron_unit TEXT, iron_dv TEXT,
    magnesium TEXT, magnesium_unit TEXT, magnesium_dv TEXT,
    phosphorus TEXT, phosphorus_unit TEXT, phosphorus_dv TEXT,
    potassium TEXT, potassium_unit TEXT, potassium_dv TEXT,
    sodium TEXT, sodium_unit TEXT, sodium_dv TEXT,
    zinc TEXT, zinc_unit TEXT, zinc_dv TEXT,
    copper TEXT, copper_unit TEXT, copper_dv TEXT,
    manganese TEXT, manganese_unit TEXT, manganese_dv TEXT,
    selenium TEXT, selenium_unit TEXT, selenium_dv TEXT,
    fluoride TEXT, fluoride_unit TEXT, fluoride_dv TEXT,
    cholesterol TEXT, cholesterol_unit TEXT, cholesterol_dv TEXT,
    phytosterols TEXT, phytosterols_unit TEXT, phytosterols_dv TEXT,
    alcohol TEXT, alcohol_unit TEXT, alcohol_dv TEXT,
    water TEXT, water_unit TEXT, water_dv TEXT,
    ash TEXT, ash_unit TEXT, ash_dv TEXT,
    caffeine TEXT, caffeine_unit TEXT, caffeine_dv TEXT,
    theobromine TEXT, theobromine_unit TEXT, theobromine_dv TEXT
);

CREATE TABLE tbl_daily_progress (
    daily_progress_id INTEGER PRIMARY KEY,
    date TEXT,
    weight TEXT,
    weight_unit TEXT,
    avatar_file_path TEXT,
    activitys TEXT
);

CREATE TABLE favorite_meal (
    favorite_meal_id INTEGER PRIMARY KEY,
    meal_id INTEGER,
    meal_name TEXT,
    favorite_meal_date TEXT
);

-- 0 = no language chosen yet; TamilPaleoDatabase.updateLanguage rewrites rows holding 0 or 1.
CREATE TABLE tbl_language (
    tamil_or_english INTEGER
);

INSERT INTO tbl_language VALUES (0);

COMMIT;
