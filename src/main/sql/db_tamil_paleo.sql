-- Food reference database, built into assets/db_tamil_paleo.db by scripts/link-resources.sh.
-- TamilPaleoDatabase copies it to the app's databases folder and attaches it as "tamilPaleo" to
-- profile_db. user_version 4 equals TamilPaleoDatabase.DATABASE_VERSION, so opening it starts no
-- upgrade (a lower non-zero value would make every start delete and copy it again).
--
-- Column order follows the NutritionSchema TABLE_*_ATTRIBUTES arrays: tbl_food and
-- tbl_calorie_information are read by position (tbl_food.*, two name aliases, then
-- tbl_calorie_information.*). Every value is text, as the code reads all of them with getString.
-- Nutrient rows hold amount, unit and %DV per 100 g (per 100 ml for foods measured in ml). The
-- calorie table's carbohydrate/fat/protein/alcohol are the calories from each (kcal); %DV uses the
-- daily values in NutritionSchema (2000 kcal, 65 g fat, 20 g saturated fat, 300 g carbohydrate,
-- 25 g fiber, 50 g protein, 300 mg cholesterol, the vitamin and mineral arrays); nutrients without
-- a daily value show 0%. Vitamin E is in IU to match the app's 30 IU daily value.

PRAGMA user_version = 4;
BEGIN TRANSACTION;

-- tbl_food: veg_or_nonveg 1 = veg, 2 = non-veg; is_paleo_food 1/0; food_category and cuisine_type are
-- ids into the tables below; serving_type is a tbl_serving_type id; reference_serving and
-- conversion_factor are the grams (or ml) in one serving; food_timings 1 breakfast, 2 lunch,
-- 3 snacks, 5 any time; food_name is the name of the food's mipmap image.
CREATE TABLE tbl_food (
    food_id INTEGER PRIMARY KEY,
    food_name TEXT,
    food_actual_name TEXT,
    food_name_tamil TEXT,
    is_paleo_food TEXT,
    veg_or_nonveg TEXT,
    food_category TEXT,
    food_category_tamil TEXT,
    sorting_order TEXT,
    default_nutrition_size TEXT,
    default_nutrition_size_unit TEXT,
    serving_type TEXT,
    reference_serving TEXT,
    conversion_factor TEXT,
    cuisine_type TEXT,
    food_timings TEXT
);

-- language_id 1 = English, 2 = Tamil (CommonMethods.getLocaleIndex)
CREATE TABLE tbl_food_language_names_entry (
    food_id INTEGER,
    language_id INTEGER,
    food_name TEXT
);

CREATE TABLE tbl_calorie_information (
    calorie_information_id INTEGER PRIMARY KEY,
    food_id INTEGER,
    calories TEXT, calories_unit TEXT, calories_dv TEXT,
    carbohydrate TEXT, carbohydrate_unit TEXT, carbohydrate_dv TEXT,
    fat TEXT, fat_unit TEXT, fat_dv TEXT,
    protein TEXT, protein_unit TEXT, protein_dv TEXT,
    alcohol TEXT, alcohol_unit TEXT, alcohol_dv TEXT
);

CREATE TABLE tbl_carbohydrates (
    carbohydrates_id INTEGER PRIMARY KEY,
    food_id INTEGER,
    carbohydrate TEXT, carbohydrate_unit TEXT, carbohydrate_dv TEXT,
    dietary_fiber TEXT, dietary_fiber_unit TEXT, dietary_fiber_dv TEXT,
    starch TEXT, starch_unit TEXT, starch_dv TEXT,
    sugars TEXT, sugars_unit TEXT, sugars_dv TEXT
);

CREATE TABLE tbl_fats_and_fatty_acids (
    fats_and_fatty_acids_id INTEGER PRIMARY KEY,
    food_id INTEGER,
    fat TEXT, fat_unit TEXT, fat_dv TEXT,
    saturated_fat TEXT, saturated_fat_unit TEXT, saturated_fat_dv TEXT,
    monounsaturated_fat TEXT, monounsaturated_fat_unit TEXT, monounsaturated_fat_dv TEXT,
    polyunsaturated_fat TEXT, polyunsaturated_fat_unit TEXT, polyunsaturated_fat_dv TEXT,
    total_trans_fatty_acids TEXT, total_trans_fatty_acids_unit TEXT, total_trans_fatty_acids_dv TEXT,
    total_trans_monoenoic_fatty_acids TEXT, total_trans_monoenoic_fatty_acids_unit TEXT, total_trans_monoenoic_fatty_acids_dv TEXT,
    total_trans_polyenoic_fatty_acids TEXT, total_trans_polyenoic_fatty_acids_unit TEXT, total_trans_polyenoic_fatty_acids_dv TEXT,
    total_omega_3_fatty_acids TEXT, total_omega_3_fatty_acids_unit TEXT, total_omega_3_fatty_acids_dv TEXT,
    total_omega_6_fatty_acids TEXT, total_omega_6_fatty_acids_unit TEXT, total_omega_6_fatty_acids_dv TEXT
);

CREATE TABLE tbl_protein_and_amino_acids (
    protein_and_amino_acids_id INTEGER PRIMARY KEY,
    food_id INTEGER,
    protein TEXT, protein_unit TEXT, protein_dv TEXT
);

CREATE TABLE tbl_vitamins (
    vitamins_id INTEGER PRIMARY KEY,
    food_id INTEGER,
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
    betaine TEXT, betaine_unit TEXT, betaine_dv TEXT
);

CREATE TABLE tbl_minerals (
    minerals_id INTEGER PRIMARY KEY,
    food_id INTEGER,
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
    fluoride TEXT, fluoride_unit TEXT, fluoride_dv TEXT
);

CREATE TABLE tbl_sterols (
    sterols_id INTEGER PRIMARY KEY,
    food_id INTEGER,
    cholesterol TEXT, cholesterol_unit TEXT, cholesterol_dv TEXT,
    phytosterols TEXT, phytosterols_unit TEXT, phytosterols_dv TEXT
);

CREATE TABLE tbl_nf_other (
    other_nf_id INTEGER PRIMARY KEY,
    food_id INTEGER,
    alcohol TEXT, alcohol_unit TEXT, alcohol_dv TEXT,
    water TEXT, water_unit TEXT, water_dv TEXT,
    ash TEXT, ash_unit TEXT, ash_dv TEXT,
    caffeine TEXT, caffeine_unit TEXT, caffeine_dv TEXT,
    theobromine TEXT, theobromine_unit TEXT, theobromine_dv TEXT
);

-- Categories and cuisines are offered in this order and the chosen position + 1 is used as the id.
CREATE TABLE tbl_food_category (
    food_category_id INTEGER PRIMARY KEY,
    food_category_name TEXT,
    food_category_tamil_name TEXT
);

CREATE TABLE tbl_cuisine_type (
    cuisine_id INTEGER PRIMARY KEY,
    cuisine_type TEXT,
    cuisine_type_tamil TEXT
);

-- Serving ids 1-10 match MealAdapter; the lower-cased name with spaces as underscores names the
-- serving drawable and the lbl_select_number_of_<name> string.
CREATE TABLE tbl_serving_type (
    serving_id INTEGER PRIMARY KEY,
    serving_type TEXT
);

INSERT INTO tbl_food_category VALUES (1, 'Cereals & Grains', 'தானியங்கள்');
INSERT INTO tbl_food_category VALUES (2, 'Pulses & Lentils', 'பருப்பு வகைகள்');
INSERT INTO tbl_food_category VALUES (3, 'Meat & Poultry', 'இறைச்சி வகைகள்');
INSERT INTO tbl_food_category VALUES (4, 'Eggs', 'முட்டை');
INSERT INTO tbl_food_category VALUES (5, 'Dairy', 'பால் பொருட்கள்');
INSERT INTO tbl_food_category VALUES (6, 'Oils & Fats', 'எண்ணெய் மற்றும் கொழுப்புகள்');
INSERT INTO tbl_food_category VALUES (7, 'Nuts & Seeds', 'கொட்டைகள் மற்றும் விதைகள்');

INSERT INTO tbl_cuisine_type VALUES (1, 'South Indian', 'தென்னிந்திய உணவு');
INSERT INTO tbl_cuisine_type VALUES (2, 'North Indian', 'வட இந்திய உணவு');
INSERT INTO tbl_cuisine_type VALUES (3, 'Chettinad', 'செட்டிநாடு உணவு');
INSERT INTO tbl_cuisine_type VALUES (4, 'International', 'பன்னாட்டு உணவு');

INSERT INTO tbl_serving_type VALUES (1, 'Cup');
INSERT INTO tbl_serving_type VALUES (2, 'Teaspoon');
INSERT INTO tbl_serving_type VALUES (3, 'No');
INSERT INTO tbl_serving_type VALUES (4, 'Ladle');
INSERT INTO tbl_serving_type VALUES (5, 'small glass');
INSERT INTO tbl_serving_type VALUES (6, 'Tablespoon');
INSERT INTO tbl_serving_type VALUES (7, 'Plate');
INSERT INTO tbl_serving_type VALUES (8, 'Piece');
INSERT INTO tbl_serving_type VALUES (9, 'Bowl');
INSERT INTO tbl_serving_type VALUES (10, 'Glass');

-- Food 1: Idli (இட்லி), steamed rice and urad dal cake; veg, not paleo, Cereals & Grains, South Indian, breakfast; per 100 g; serving Piece (id 8) = 40 g
INSERT INTO tbl_food VALUES (1, 'idli', 'Idli', 'இட்லி', '0', '1', '1', 'தானியங்கள்', '1', '100', 'g', '8', '40', '40', '1', '1');
INSERT INTO tbl_food_language_names_entry VALUES (1, 1, 'Idli');
INSERT INTO tbl_food_language_names_entry VALUES (1, 2, 'இட்லி');
INSERT INTO tbl_calorie_information VALUES (1, 1,  '134', 'kcal', '7%',  '114.3', 'kcal', '6%',  '3.6', 'kcal', '0%',  '16', 'kcal', '1%',  '0', 'kcal', '0%');
INSERT INTO tbl_carbohydrates VALUES (1, 1,  '28.5', 'g', '10%',  '1.5', 'g', '6%',  '26.0', 'g', '0%',  '0.3', 'g', '0%');
INSERT INTO tbl_fats_and_fatty_acids VALUES (1, 1,  '0.4', 'g', '1%',  '0.1', 'g', '1%',  '0.1', 'g', '0%',  '0.15', 'g', '0%',  '0', 'g', '0%',  '0', 'g', '0%',  '0', 'g', '0%',  '0.01', 'g', '0%',  '0.14', 'g', '0%');
INSERT INTO tbl_protein_and_amino_acids VALUES (1, 1,  '4.0', 'g', '8%');
INSERT INTO tbl_vitamins VALUES (1, 1,  '0', 'IU', '0%',  '0', 'mg', '0%',  '0', 'IU', '0%',  '0.07', 'IU', '0%',  '0.5', 'µg', '1%',  '0.08', 'mg', '5%',  '0.04', 'mg', '2%',  '0.6', 'mg', '3%',  '0.05', 'mg', '3%',  '10', 'µg', '3%',  '0', 'µg', '0%',  '0.3', 'mg', '3%',  '8', 'mg', '0%',  '0.5', 'mg', '0%');
INSERT INTO tbl_minerals VALUES (1, 1,  '15', 'mg', '2%',  '0.6', 'mg', '3%',  '18', 'mg', '5%',  '60', 'mg', '6%',  '60', 'mg', '2%',  '230', 'mg', '10%',  '0.6', 'mg', '4%',  '0.1', 'mg', '5%',  '0.35', 'mg', '18%',  '5', 'µg', '7%',  '12', 'µg', '0%');
INSERT INTO tbl_sterols VALUES (1, 1,  '0', 'mg', '0%',  '5', 'mg', '0%');
INSERT INTO tbl_nf_other VALUES (1, 1,  '0', 'g', '0%',  '66.2', 'g', '0%',  '0.9', 'g', '0%',  '0', 'mg', '0%',  '0', 'mg', '0%');

-- Food 2: Boiled Egg (அவித்த முட்டை), whole hen egg, hard-boiled; non-veg, paleo, Eggs, International, breakfast; per 100 g; serving No (id 3) = 50 g
INSERT INTO tbl_food VALUES (2, 'boiled_egg', 'Boiled Egg', 'அவித்த முட்டை', '1', '2', '4', 'முட்டை', '2', '100', 'g', '3', '50', '50', '4', '1');
INSERT INTO tbl_food_language_names_entry VALUES (2, 1, 'Boiled Egg');
INSERT INTO tbl_food_language_names_entry VALUES (2, 2, 'அவித்த முட்டை');
INSERT INTO tbl_calorie_information VALUES (2, 2,  '155', 'kcal', '8%',  '4.6', 'kcal', '0%',  '98.5', 'kcal', '5%',  '51.9', 'kcal', '3%',  '0', 'kcal', '0%');
INSERT INTO tbl_carbohydrates VALUES (2, 2,  '1.12', 'g', '0%',  '0', 'g', '0%',  '0', 'g', '0%',  '1.12', 'g', '0%');
INSERT INTO tbl_fats_and_fatty_acids VALUES (2, 2,  '10.61', 'g', '16%',  '3.27', 'g', '16%',  '4.08', 'g', '0%',  '1.41', 'g', '0%',  '0.04', 'g', '0%',  '0.03', 'g', '0%',  '0.01', 'g', '0%',  '0.08', 'g', '0%',  '1.19', 'g', '0%');
INSERT INTO tbl_protein_and_amino_acids VALUES (2, 2,  '12.58', 'g', '25%');
INSERT INTO tbl_vitamins VALUES (2, 2,  '520', 'IU', '10%',  '0', 'mg', '0%',  '87', 'IU', '22%',  '1.53', 'IU', '5%',  '0.3', 'µg', '0%',  '0.066', 'mg', '4%',  '0.513', 'mg', '30%',  '0.064', 'mg', '0%',  '0.121', 'mg', '6%',  '44', 'µg', '11%',  '1.11', 'µg', '19%',  '1.398', 'mg', '14%',  '293.8', 'mg', '0%',  '0.6', 'mg', '0%');
INSERT INTO tbl_minerals VALUES (2, 2,  '50', 'mg', '5%',  '1.19', 'mg', '7%',  '10', 'mg', '3%',  '172', 'mg', '17%',  '126', 'mg', '4%',  '124', 'mg', '5%',  '1.05', 'mg', '7%',  '0.013', 'mg', '1%',  '0.026', 'mg', '1%',  '30.8', 'µg', '44%',  '1.1', 'µg', '0%');
INSERT INTO tbl_sterols VALUES (2, 2,  '373', 'mg', '124%',  '0', 'mg', '0%');
INSERT INTO tbl_nf_other VALUES (2, 2,  '0', 'g', '0%',  '74.62', 'g', '0%',  '1.08', 'g', '0%',  '0', 'mg', '0%',  '0', 'mg', '0%');

-- Food 3: Sambar (சாம்பார்), toor dal and vegetable stew; veg, not paleo, Pulses & Lentils, South Indian, lunch; per 100 ml; serving Ladle (id 4) = 75 ml
INSERT INTO tbl_food VALUES (3, 'sambar', 'Sambar', 'சாம்பார்', '0', '1', '2', 'பருப்பு வகைகள்', '3', '100', 'ml', '4', '75', '75', '1', '2');
INSERT INTO tbl_food_language_names_entry VALUES (3, 1, 'Sambar');
INSERT INTO tbl_food_language_names_entry VALUES (3, 2, 'சாம்பார்');
INSERT INTO tbl_calorie_information VALUES (3, 3,  '57', 'kcal', '3%',  '27.3', 'kcal', '1%',  '18.1', 'kcal', '1%',  '11.6', 'kcal', '1%',  '0', 'kcal', '0%');
INSERT INTO tbl_carbohydrates VALUES (3, 3,  '6.8', 'g', '2%',  '1.8', 'g', '7%',  '3.5', 'g', '0%',  '1.5', 'g', '0%');
INSERT INTO tbl_fats_and_fatty_acids VALUES (3, 3,  '2.0', 'g', '3%',  '0.3', 'g', '2%',  '0.8', 'g', '0%',  '0.8', 'g', '0%',  '0', 'g', '0%',  '0', 'g', '0%',  '0', 'g', '0%',  '0.02', 'g', '0%',  '0.78', 'g', '0%');
INSERT INTO tbl_protein_and_amino_acids VALUES (3, 3,  '2.9', 'g', '6%');
INSERT INTO tbl_vitamins VALUES (3, 3,  '350', 'IU', '7%',  '6', 'mg', '10%',  '0', 'IU', '0%',  '0.6', 'IU', '2%',  '6', 'µg', '8%',  '0.06', 'mg', '4%',  '0.03', 'mg', '2%',  '0.4', 'mg', '2%',  '0.06', 'mg', '3%',  '35', 'µg', '9%',  '0', 'µg', '0%',  '0.2', 'mg', '2%',  '10', 'mg', '0%',  '0.3', 'mg', '0%');
INSERT INTO tbl_minerals VALUES (3, 3,  '25', 'mg', '3%',  '0.9', 'mg', '5%',  '22', 'mg', '6%',  '55', 'mg', '6%',  '190', 'mg', '5%',  '320', 'mg', '13%',  '0.4', 'mg', '3%',  '0.12', 'mg', '6%',  '0.25', 'mg', '13%',  '1.2', 'µg', '2%',  '15', 'µg', '0%');
INSERT INTO tbl_sterols VALUES (3, 3,  '0', 'mg', '0%',  '12', 'mg', '0%');
INSERT INTO tbl_nf_other VALUES (3, 3,  '0', 'g', '0%',  '87.1', 'g', '0%',  '1.2', 'g', '0%',  '0', 'mg', '0%',  '0', 'mg', '0%');

-- Food 4: Chettinad Chicken Curry (செட்டிநாடு கோழிக் குழம்பு), chicken in pepper and spice gravy; non-veg, paleo, Meat & Poultry, Chettinad, lunch; per 100 g; serving Bowl (id 9) = 150 g
INSERT INTO tbl_food VALUES (4, 'chettinad_chicken_curry', 'Chettinad Chicken Curry', 'செட்டிநாடு கோழிக் குழம்பு', '1', '2', '3', 'இறைச்சி வகைகள்', '4', '100', 'g', '9', '150', '150', '3', '2');
INSERT INTO tbl_food_language_names_entry VALUES (4, 1, 'Chettinad Chicken Curry');
INSERT INTO tbl_food_language_names_entry VALUES (4, 2, 'செட்டிநாடு கோழிக் குழம்பு');
INSERT INTO tbl_calorie_information VALUES (4, 4,  '153', 'kcal', '8%',  '12', 'kcal', '1%',  '81', 'kcal', '4%',  '60', 'kcal', '3%',  '0', 'kcal', '0%');
INSERT INTO tbl_carbohydrates VALUES (4, 4,  '3.0', 'g', '1%',  '0.8', 'g', '3%',  '0.7', 'g', '0%',  '1.5', 'g', '0%');
INSERT INTO tbl_fats_and_fatty_acids VALUES (4, 4,  '9.0', 'g', '14%',  '2.2', 'g', '11%',  '3.6', 'g', '0%',  '2.6', 'g', '0%',  '0.05', 'g', '0%',  '0.04', 'g', '0%',  '0.01', 'g', '0%',  '0.1', 'g', '0%',  '2.4', 'g', '0%');
INSERT INTO tbl_protein_and_amino_acids VALUES (4, 4,  '15.0', 'g', '30%');
INSERT INTO tbl_vitamins VALUES (4, 4,  '280', 'IU', '6%',  '4', 'mg', '7%',  '4', 'IU', '1%',  '1.34', 'IU', '4%',  '5', 'µg', '6%',  '0.07', 'mg', '5%',  '0.14', 'mg', '8%',  '5.8', 'mg', '29%',  '0.32', 'mg', '16%',  '9', 'µg', '2%',  '0.25', 'µg', '4%',  '0.9', 'mg', '9%',  '55', 'mg', '0%',  '4.5', 'mg', '0%');
INSERT INTO tbl_minerals VALUES (4, 4,  '22', 'mg', '2%',  '1.2', 'mg', '7%',  '24', 'mg', '6%',  '150', 'mg', '15%',  '260', 'mg', '7%',  '380', 'mg', '16%',  '1.3', 'mg', '9%',  '0.08', 'mg', '4%',  '0.15', 'mg', '8%',  '16', 'µg', '23%',  '8', 'µg', '0%');
INSERT INTO tbl_sterols VALUES (4, 4,  '70', 'mg', '23%',  '8', 'mg', '0%');
INSERT INTO tbl_nf_other VALUES (4, 4,  '0', 'g', '0%',  '71.6', 'g', '0%',  '1.4', 'g', '0%',  '0', 'mg', '0%',  '0', 'mg', '0%');

-- Food 5: Chicken Biryani (கோழி பிரியாணி), rice cooked with chicken and spices; non-veg, not paleo, Cereals & Grains, North Indian, lunch; per 100 g; serving Plate (id 7) = 250 g
INSERT INTO tbl_food VALUES (5, 'chicken_biryani', 'Chicken Biryani', 'கோழி பிரியாணி', '0', '2', '1', 'தானியங்கள்', '5', '100', 'g', '7', '250', '250', '2', '2');
INSERT INTO tbl_food_language_names_entry VALUES (5, 1, 'Chicken Biryani');
INSERT INTO tbl_food_language_names_entry VALUES (5, 2, 'கோழி பிரியாணி');
INSERT INTO tbl_calorie_information VALUES (5, 5,  '181', 'kcal', '9%',  '88.2', 'kcal', '4%',  '58.7', 'kcal', '3%',  '34.1', 'kcal', '2%',  '0', 'kcal', '0%');
INSERT INTO tbl_carbohydrates VALUES (5, 5,  '22.0', 'g', '7%',  '0.7', 'g', '3%',  '19.8', 'g', '0%',  '1.5', 'g', '0%');
INSERT INTO tbl_fats_and_fatty_acids VALUES (5, 5,  '6.5', 'g', '10%',  '2.1', 'g', '11%',  '2.4', 'g', '0%',  '1.6', 'g', '0%',  '0.1', 'g', '0%',  '0.08', 'g', '0%',  '0.02', 'g', '0%',  '0.05', 'g', '0%',  '1.5', 'g', '0%');
INSERT INTO tbl_protein_and_amino_acids VALUES (5, 5,  '8.5', 'g', '17%');
INSERT INTO tbl_vitamins VALUES (5, 5,  '180', 'IU', '4%',  '1.5', 'mg', '3%',  '3', 'IU', '1%',  '0.74', 'IU', '2%',  '3', 'µg', '4%',  '0.05', 'mg', '3%',  '0.07', 'mg', '4%',  '2.9', 'mg', '14%',  '0.15', 'mg', '8%',  '6', 'µg', '2%',  '0.12', 'µg', '2%',  '0.5', 'mg', '5%',  '25', 'mg', '0%',  '2.0', 'mg', '0%');
INSERT INTO tbl_minerals VALUES (5, 5,  '18', 'mg', '2%',  '0.8', 'mg', '4%',  '15', 'mg', '4%',  '95', 'mg', '10%',  '150', 'mg', '4%',  '420', 'mg', '18%',  '0.9', 'mg', '6%',  '0.07', 'mg', '4%',  '0.3', 'mg', '15%',  '9.5', 'µg', '14%',  '20', 'µg', '0%');
INSERT INTO tbl_sterols VALUES (5, 5,  '38', 'mg', '13%',  '5', 'mg', '0%');
INSERT INTO tbl_nf_other VALUES (5, 5,  '0', 'g', '0%',  '61.7', 'g', '0%',  '1.3', 'g', '0%',  '0', 'mg', '0%',  '0', 'mg', '0%');

-- Food 6: Ghee (நெய்), clarified butter; veg, paleo, Oils & Fats, South Indian, any time; per 100 g; serving Teaspoon (id 2) = 5 g
INSERT INTO tbl_food VALUES (6, 'ghee', 'Ghee', 'நெய்', '1', '1', '6', 'எண்ணெய் மற்றும் கொழுப்புகள்', '6', '100', 'g', '2', '5', '5', '1', '5');
INSERT INTO tbl_food_language_names_entry VALUES (6, 1, 'Ghee');
INSERT INTO tbl_food_language_names_entry VALUES (6, 2, 'நெய்');
INSERT INTO tbl_calorie_information VALUES (6, 6,  '876', 'kcal', '44%',  '0', 'kcal', '0%',  '874.9', 'kcal', '44%',  '1.1', 'kcal', '0%',  '0', 'kcal', '0%');
INSERT INTO tbl_carbohydrates VALUES (6, 6,  '0', 'g', '0%',  '0', 'g', '0%',  '0', 'g', '0%',  '0', 'g', '0%');
INSERT INTO tbl_fats_and_fatty_acids VALUES (6, 6,  '99.48', 'g', '153%',  '61.92', 'g', '310%',  '28.73', 'g', '0%',  '3.69', 'g', '0%',  '4.0', 'g', '0%',  '3.3', 'g', '0%',  '0.7', 'g', '0%',  '1.45', 'g', '0%',  '2.25', 'g', '0%');
INSERT INTO tbl_protein_and_amino_acids VALUES (6, 6,  '0.28', 'g', '1%');
INSERT INTO tbl_vitamins VALUES (6, 6,  '3069', 'IU', '61%',  '0', 'mg', '0%',  '0', 'IU', '0%',  '4.17', 'IU', '14%',  '8.6', 'µg', '11%',  '0.001', 'mg', '0%',  '0.005', 'mg', '0%',  '0.003', 'mg', '0%',  '0.001', 'mg', '0%',  '0', 'µg', '0%',  '0', 'µg', '0%',  '0.01', 'mg', '0%',  '22.3', 'mg', '0%',  '0', 'mg', '0%');
INSERT INTO tbl_minerals VALUES (6, 6,  '4', 'mg', '0%',  '0', 'mg', '0%',  '0', 'mg', '0%',  '3', 'mg', '0%',  '5', 'mg', '0%',  '2', 'mg', '0%',  '0.01', 'mg', '0%',  '0.001', 'mg', '0%',  '0', 'mg', '0%',  '0', 'µg', '0%',  '0', 'µg', '0%');
INSERT INTO tbl_sterols VALUES (6, 6,  '256', 'mg', '85%',  '0', 'mg', '0%');
INSERT INTO tbl_nf_other VALUES (6, 6,  '0', 'g', '0%',  '0.24', 'g', '0%',  '0', 'g', '0%',  '0', 'mg', '0%',  '0', 'mg', '0%');

-- Food 7: Almonds (பாதாம் பருப்பு), raw, whole; veg, paleo, Nuts & Seeds, International, snacks; per 100 g; serving Tablespoon (id 6) = 9 g
INSERT INTO tbl_food VALUES (7, 'almonds', 'Almonds', 'பாதாம் பருப்பு', '1', '1', '7', 'கொட்டைகள் மற்றும் விதைகள்', '7', '100', 'g', '6', '9', '9', '4', '3');
INSERT INTO tbl_food_language_names_entry VALUES (7, 1, 'Almonds');
INSERT INTO tbl_food_language_names_entry VALUES (7, 2, 'பாதாம் பருப்பு');
INSERT INTO tbl_calorie_information VALUES (7, 7,  '579', 'kcal', '29%',  '80.5', 'kcal', '4%',  '419.5', 'kcal', '21%',  '79', 'kcal', '4%',  '0', 'kcal', '0%');
INSERT INTO tbl_carbohydrates VALUES (7, 7,  '21.55', 'g', '7%',  '12.5', 'g', '50%',  '0.72', 'g', '0%',  '4.35', 'g', '0%');
INSERT INTO tbl_fats_and_fatty_acids VALUES (7, 7,  '49.93', 'g', '77%',  '3.8', 'g', '19%',  '31.55', 'g', '0%',  '12.33', 'g', '0%',  '0.02', 'g', '0%',  '0.02', 'g', '0%',  '0', 'g', '0%',  '0.003', 'g', '0%',  '12.32', 'g', '0%');
INSERT INTO tbl_protein_and_amino_acids VALUES (7, 7,  '21.15', 'g', '42%');
INSERT INTO tbl_vitamins VALUES (7, 7,  '2', 'IU', '0%',  '0', 'mg', '0%',  '0', 'IU', '0%',  '38.19', 'IU', '127%',  '0', 'µg', '0%',  '0.205', 'mg', '14%',  '1.138', 'mg', '67%',  '3.618', 'mg', '18%',  '0.137', 'mg', '7%',  '44', 'µg', '11%',  '0', 'µg', '0%',  '0.471', 'mg', '5%',  '52.1', 'mg', '0%',  '0.5', 'mg', '0%');
INSERT INTO tbl_minerals VALUES (7, 7,  '269', 'mg', '27%',  '3.71', 'mg', '21%',  '270', 'mg', '68%',  '481', 'mg', '48%',  '733', 'mg', '21%',  '1', 'mg', '0%',  '3.12', 'mg', '21%',  '1.031', 'mg', '52%',  '2.179', 'mg', '109%',  '4.1', 'µg', '6%',  '0', 'µg', '0%');
INSERT INTO tbl_sterols VALUES (7, 7,  '0', 'mg', '0%',  '120', 'mg', '0%');
INSERT INTO tbl_nf_other VALUES (7, 7,  '0', 'g', '0%',  '4.41', 'g', '0%',  '2.97', 'g', '0%',  '0', 'mg', '0%',  '0', 'mg', '0%');

-- Food 8: Buttermilk (மோர்), salted; veg, paleo, Dairy, South Indian, snacks; per 100 ml; serving small glass (id 5) = 150 ml
INSERT INTO tbl_food VALUES (8, 'buttermilk', 'Buttermilk', 'மோர்', '1', '1', '5', 'பால் பொருட்கள்', '8', '100', 'ml', '5', '150', '150', '1', '3');
INSERT INTO tbl_food_language_names_entry VALUES (8, 1, 'Buttermilk');
INSERT INTO tbl_food_language_names_entry VALUES (8, 2, 'மோர்');
INSERT INTO tbl_calorie_information VALUES (8, 8,  '40', 'kcal', '2%',  '19', 'kcal', '1%',  '7.9', 'kcal', '0%',  '13.1', 'kcal', '1%',  '0', 'kcal', '0%');
INSERT INTO tbl_carbohydrates VALUES (8, 8,  '4.79', 'g', '2%',  '0', 'g', '0%',  '0', 'g', '0%',  '4.79', 'g', '0%');
INSERT INTO tbl_fats_and_fatty_acids VALUES (8, 8,  '0.88', 'g', '1%',  '0.55', 'g', '3%',  '0.25', 'g', '0%',  '0.03', 'g', '0%',  '0.02', 'g', '0%',  '0.02', 'g', '0%',  '0', 'g', '0%',  '0.01', 'g', '0%',  '0.02', 'g', '0%');
INSERT INTO tbl_protein_and_amino_acids VALUES (8, 8,  '3.31', 'g', '7%');
INSERT INTO tbl_vitamins VALUES (8, 8,  '47', 'IU', '1%',  '1', 'mg', '2%',  '1', 'IU', '0%',  '0.07', 'IU', '0%',  '0.1', 'µg', '0%',  '0.034', 'mg', '2%',  '0.154', 'mg', '9%',  '0.058', 'mg', '0%',  '0.034', 'mg', '2%',  '5', 'µg', '1%',  '0.22', 'µg', '4%',  '0.275', 'mg', '3%',  '16', 'mg', '0%',  '0.8', 'mg', '0%');
INSERT INTO tbl_minerals VALUES (8, 8,  '116', 'mg', '12%',  '0.05', 'mg', '0%',  '11', 'mg', '3%',  '89', 'mg', '9%',  '151', 'mg', '4%',  '180', 'mg', '8%',  '0.42', 'mg', '3%',  '0.011', 'mg', '1%',  '0.002', 'mg', '0%',  '2.0', 'µg', '3%',  '7', 'µg', '0%');
INSERT INTO tbl_sterols VALUES (8, 8,  '4', 'mg', '1%',  '0', 'mg', '0%');
INSERT INTO tbl_nf_other VALUES (8, 8,  '0', 'g', '0%',  '89.93', 'g', '0%',  '1.09', 'g', '0%',  '0', 'mg', '0%',  '0', 'mg', '0%');

-- Food 9: Cow's Milk (பசும்பால்), whole; veg, paleo, Dairy, International, any time; per 100 ml; serving Glass (id 10) = 250 ml
INSERT INTO tbl_food VALUES (9, 'cow_milk', 'Cow''s Milk', 'பசும்பால்', '1', '1', '5', 'பால் பொருட்கள்', '9', '100', 'ml', '10', '250', '250', '4', '5');
INSERT INTO tbl_food_language_names_entry VALUES (9, 1, 'Cow''s Milk');
INSERT INTO tbl_food_language_names_entry VALUES (9, 2, 'பசும்பால்');
INSERT INTO tbl_calorie_information VALUES (9, 9,  '61', 'kcal', '3%',  '19.2', 'kcal', '1%',  '29.2', 'kcal', '1%',  '12.6', 'kcal', '1%',  '0', 'kcal', '0%');
INSERT INTO tbl_carbohydrates VALUES (9, 9,  '4.8', 'g', '2%',  '0', 'g', '0%',  '0', 'g', '0%',  '4.8', 'g', '0%');
INSERT INTO tbl_fats_and_fatty_acids VALUES (9, 9,  '3.25', 'g', '5%',  '1.87', 'g', '9%',  '0.81', 'g', '0%',  '0.2', 'g', '0%',  '0.12', 'g', '0%',  '0.1', 'g', '0%',  '0.02', 'g', '0%',  '0.08', 'g', '0%',  '0.12', 'g', '0%');
INSERT INTO tbl_protein_and_amino_acids VALUES (9, 9,  '3.15', 'g', '6%');
INSERT INTO tbl_vitamins VALUES (9, 9,  '162', 'IU', '3%',  '0', 'mg', '0%',  '4', 'IU', '1%',  '0.1', 'IU', '0%',  '0.3', 'µg', '0%',  '0.046', 'mg', '3%',  '0.169', 'mg', '10%',  '0.089', 'mg', '0%',  '0.036', 'mg', '2%',  '5', 'µg', '1%',  '0.45', 'µg', '8%',  '0.373', 'mg', '4%',  '14.3', 'mg', '0%',  '0.6', 'mg', '0%');
INSERT INTO tbl_minerals VALUES (9, 9,  '113', 'mg', '11%',  '0.03', 'mg', '0%',  '10', 'mg', '3%',  '84', 'mg', '8%',  '132', 'mg', '4%',  '43', 'mg', '2%',  '0.37', 'mg', '2%',  '0.025', 'mg', '1%',  '0.004', 'mg', '0%',  '3.7', 'µg', '5%',  '3', 'µg', '0%');
INSERT INTO tbl_sterols VALUES (9, 9,  '10', 'mg', '3%',  '0', 'mg', '0%');
INSERT INTO tbl_nf_other VALUES (9, 9,  '0', 'g', '0%',  '88.13', 'g', '0%',  '0.67', 'g', '0%',  '0', 'mg', '0%',  '0', 'mg', '0%');

COMMIT;
