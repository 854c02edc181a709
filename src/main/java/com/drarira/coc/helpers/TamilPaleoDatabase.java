package com.drarira.coc.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.data.CommonMethods;
import app.data.NutritionSchema;
import app.model.AcidProfile;
import app.model.AminoProfile;
import app.model.CalorieInfo;
import app.model.CarbProfile;
import app.model.CarbohydrateInfo;
import app.model.DailyProgress;
import app.model.FatInfo;
import app.model.FavoriteMeal;
import app.model.FoodItem;
import app.model.MealDetail;
import app.model.MealMaster;
import app.model.NutritionInfo;
import app.model.ProductInfo;
import app.core.common.model.VitaminInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * The database class for the application. Provides functions
 * for querying and updating the databases.
 */
public class TamilPaleoDatabase extends SQLiteOpenHelper {

    /**
     * These statics are set by the constructor and shared by every instance method. The bundled
     * database path, the context used to open connections and the single instance all live here.
     */
    private static String databasePath;
    private static Context appContext;
    private static TamilPaleoDatabase instance;

    /**
     * Per-instance flag that only onUpgrade sets. It is cleared only by deleteDatabaseIfUpgraded.
     */
    private boolean databaseUpgraded = false;

    /**
     * The same name is used for the asset to copy and for the file under databasePath.
     */
    private static final String DATABASE_NAME = "db_tamil_paleo.db";
    // database version
    private static final int DATABASE_VERSION = 4;

    /**
     * Constructor takes and keeps a reference of the passed context in order to
     * access to the application assets and resources.
     *
     * @param context Context object to be passed
     */
    public TamilPaleoDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        appContext = context;
        // databasePath must be set before copyDatabaseIfMissing runs, because isDatabaseCopied and
        // copyDatabaseFromAssets build the file path from it. Both statics are shared, so every
        // new instance overwrites the path and context used by all instances.
        databasePath = "/data/data/" + context.getPackageName() + "/" + "databases/";
        // Copies the bundled database from the assets when it is not present yet.
        copyDatabaseIfMissing();
        // Opening after the copy lets SQLiteOpenHelper compare the version stored in the file with
        // DATABASE_VERSION. A lower stored version runs onUpgrade, which only raises
        // databaseUpgraded.
        getReadableDatabase();
    }

    /**
     * Left empty because the schema and rows come from the asset copy. Nothing is created here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int previousVersion, int newVersion) {
        // No migration happens here. When this flag is set, deleteDatabaseIfUpgraded later
        // replaces the whole file with the asset copy. A downgrade or an equal version leaves the
        // flag unchanged.
        if (newVersion > previousVersion) {
            databaseUpgraded = true;
            Log.i("version", newVersion + "=" + previousVersion);
        }
    }

    /**
     * Return the food columns followed by the language name columns
     * @return String[]
     */
    private String[] getFoodColumnsWithNames(){

        // Copies the food columns in schema order, so index i names the same column in both
        // arrays.
        String[] foodColumns = NutritionSchema.TABLE_FOOD_ATTRIBUTES;
        int foodColumnSize = foodColumns.length;

        String[] foodColumnsWithName = new String[getFoodColumnCount()];

        for(int i=0; i<foodColumnSize; i++) {
            foodColumnsWithName[i] = foodColumns[i];
        }

        // The two language name columns always take the last two slots, after the food columns in
        // their schema order. Example: with 18 food columns the array has 20 entries, with
        // food_name_language at 18 and food_name_language_tamil at 19.
        foodColumnsWithName[getFoodColumnCount()-2] = "food_name_language";
        foodColumnsWithName[getFoodColumnCount()-1] = "food_name_language_tamil";

        return foodColumnsWithName;
    }

    /**
     * Get the food columns with names and the meal intake quantity
     * @return String[]
     */
    private String[] getMealDetailColumns(){
        String[] foodColumns = NutritionSchema.TABLE_FOOD_ATTRIBUTES;
        int foodColumnSize = foodColumns.length;

        String[] foodColumnsWithName = new String[getMealDetailColumnCount()];

        for(int i=0; i<foodColumnSize; i++) {
            foodColumnsWithName[i] = foodColumns[i];
        }

        // Three extra names follow the food columns. Example: with 18 food columns the array has
        // 21 entries, with the two name columns at 18 and 19 and meal_intake_quantity at 20.
        foodColumnsWithName[getMealDetailColumnCount()-3] = "food_name_language";
        foodColumnsWithName[getMealDetailColumnCount()-2] = "food_name_language_tamil";
        foodColumnsWithName[getMealDetailColumnCount()-1] = "meal_intake_quantity";

        return foodColumnsWithName;
    }

    /**
     * Get the food column names length plus 2
     * @return int
     */
    private int getFoodColumnCount(){
        // Must equal the number of names appended in getFoodColumnsWithNames. readFood loops up to
        // this count.
        return NutritionSchema.TABLE_FOOD_ATTRIBUTES.length+2;
    }

    /**
     * Get the food column names length plus 3
     * @return int
     */
    private int getMealDetailColumnCount(){
        // Must equal the number of names appended in getMealDetailColumns. readFoodDetailed loops
        // up to this count.
        return NutritionSchema.TABLE_FOOD_ATTRIBUTES.length+3;
    }

    /**
     * Singleton method for provide database instance
     * @param context application context passed
     * @return TamilPaleoDatabase class object
     */
    public static synchronized TamilPaleoDatabase getInstance(Context context) {
        // Keeps the application context rather than the caller's, so the single shared instance
        // does not hold on to an activity. The context passed on any later call is ignored.
        if (instance == null) {
            instance = new TamilPaleoDatabase(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Read a food entry from cursor
     * @param c Cursor object
     * @return FoodItem object
     */
    private FoodItem readFood(Cursor c) {
        FoodItem food = new FoodItem();
        String[] foodColumns = getFoodColumnsWithNames();
        int foodColumnNumber = getFoodColumnCount();
        for (int foodColumnCounter = 0; foodColumnCounter < foodColumnNumber; foodColumnCounter++) {
            // getColumnIndex returns -1 for a name that is missing from the cursor, and reading
            // index -1 throws. Every name from getFoodColumnsWithNames, including both language
            // name aliases, must therefore be in the select list, as the getFoodById query
            // provides.
            int columnIndex = c.getColumnIndex(foodColumns[foodColumnCounter]);
            String strVal = null;
            // Index 0 is read only as an int id, so no string is fetched for it.
            if (foodColumnCounter != 0) {
                strVal = c.getString(columnIndex);
            }
            switch (foodColumnCounter) {
                case 0:
                    food.setFoodId(c.getInt(columnIndex));
                    break;
                case 1:
                    food.setColumn1(strVal);
                    break;
                case 2:
                    food.setColumn2(strVal);
                    break;
                case 4:
                    // The value at index 4 must be non-null. It becomes true only when it equals
                    // "1", ignoring case.
                    food.setColumn4(strVal.equalsIgnoreCase("1"));
                    break;
                case 5:
                    food.setColumn5(strVal);
                    break;
                case 6:
                    food.setColumn6(strVal);
                    break;
                case 7:
                    food.setColumn7(strVal);
                    break;
                case 8:
                    food.setColumn8(strVal);
                    break;
                case 9:
                    food.setColumn9(strVal);
                    break;
                case 10:
                    food.setColumn10(strVal);
                    break;
                case 11:
                    food.setColumn11(strVal);
                    break;
                case 12:
                    food.setColumn12(strVal);
                    break;
                case 13:
                    food.setColumn13(strVal);
                    break;
                case 14:
                    food.setColumn14(strVal);
                    break;
                case 15:
                    food.setColumn15(strVal);
                    break;
                case 16:
                    food.setColumn16(strVal);
                    break;
                case 17:
                    food.setColumn17(strVal);
                    break;
                // Indices above 17, which include the appended name columns, are looked up but not
                // stored.
                default:
                    //do nothing
                    break;
            }
        }
        return food;
    }

    /**
     * Read a food entry from cursor with calorie info
     * @param c Cursor object
     * @return FoodItem object
     */
    private FoodItem readFoodWithCalorie(Cursor c) {
        FoodItem food = new FoodItem();

        // Reads by position rather than by name. The query must return the food columns at indices
        // 0 to 17 and the calorie columns at 18 to 34, in exactly this order. getFoodWithCalorie
        // and queryFoods both hand their cursors to this method. The value at index 4 must be
        // non-null; it becomes true only when it equals "1", ignoring case.
        food.setFoodId(c.getInt(0));
        food.setColumn1(c.getString(1));
        food.setColumn2(c.getString(2));
        food.setColumn4(c.getString(4).equalsIgnoreCase("1"));
        food.setColumn5(c.getString(5));
        food.setColumn6(c.getString(6));
        food.setColumn7(c.getString(7));
        food.setColumn8(c.getString(8));
        food.setColumn9(c.getString(9));
        food.setColumn10(c.getString(10));
        food.setColumn11(c.getString(11));
        food.setColumn12(c.getString(12));
        food.setColumn13(c.getString(13));
        food.setColumn14(c.getString(14));
        food.setColumn15(c.getString(15));
        food.setColumn16(c.getString(16));
        food.setColumn17(c.getString(17));

        CalorieInfo cal = new CalorieInfo();
        cal.setId(c.getInt(18));
        cal.setFoodId(c.getInt(19));
        cal.setColumn2(c.getString(20));
        cal.setColumn3(c.getString(21));
        cal.setColumn4(c.getString(22));
        cal.setColumn5(c.getString(23));
        cal.setColumn6(c.getString(24));
        cal.setColumn7(c.getString(25));
        cal.setColumn8(c.getString(26));
        cal.setColumn9(c.getString(27));
        cal.setColumn10(c.getString(28));
        cal.setColumn11(c.getString(29));
        cal.setColumn12(c.getString(30));
        cal.setColumn13(c.getString(31));
        cal.setColumn14(c.getString(32));
        cal.setColumn15(c.getString(33));
        cal.setColumn16(c.getString(34));

        food.setCalorieInfo(cal);

        return food;
    }

    /**
     * Read a food entry from cursor
     * @param c Cursor object
     * @return FoodItem object
     */
    private FoodItem readFoodDetailed(Cursor c) {
        FoodItem food = new FoodItem();
        String[] foodColumns = getMealDetailColumns();
        int foodColumnNumber = getMealDetailColumnCount();
        for (int foodColumnCounter = 0; foodColumnCounter < foodColumnNumber; foodColumnCounter++) {
            // Every name from getMealDetailColumns, including meal_intake_quantity, must be
            // present in the cursor. The queries passed to queryFoodsWithCalories have to select
            // all of them.
            int columnIndex = c.getColumnIndex(foodColumns[foodColumnCounter]);
            String strVal = null;
            if (foodColumnCounter != 0) {
                strVal = c.getString(columnIndex);
            }
            switch (foodColumnCounter) {
                case 0:
                    food.setFoodId(c.getInt(columnIndex));
                    break;
                case 1:
                    food.setColumn1(strVal);
                    break;
                case 2:
                    food.setColumn2(strVal);
                    break;
                case 4:
                    // Same rule as in readFood: the value at index 4 must be non-null, and only
                    // "1", ignoring case, gives true.
                    food.setColumn4(strVal.equalsIgnoreCase("1"));
                    break;
                case 5:
                    food.setColumn5(strVal);
                    break;
                case 6:
                    food.setColumn6(strVal);
                    break;
                case 7:
                    food.setColumn7(strVal);
                    break;
                case 8:
                    food.setColumn8(strVal);
                    break;
                case 9:
                    food.setColumn9(strVal);
                    break;
                case 10:
                    food.setColumn10(strVal);
                    break;
                case 11:
                    food.setColumn11(strVal);
                    break;
                case 12:
                    food.setColumn12(strVal);
                    break;
                case 13:
                    food.setColumn13(strVal);
                    break;
                case 14:
                    food.setColumn14(strVal);
                    break;
                case 15:
                    food.setColumn15(strVal);
                    break;
                case 16:
                    food.setColumn16(strVal);
                    break;
                case 17:
                    food.setColumn17(strVal);
                case 18:
                    food.setFoodNameLanguage(strVal);
                    break;
                default:
                    //do nothing
                    break;
            }
        }
        return food;
    }

    /**
     * Check whether the database file exists
     *
     * @return database file exists or not
     */
    private boolean isDatabaseCopied() {
        // Checks only that the file exists at databasePath, not its content or version.
        File database = new File(databasePath + DATABASE_NAME);
        return database.exists();
    }

    /**
     * Helper method to close the cursor
     * @param c Cursor object instance
     * @return true/false
     */
    private boolean closeCursor(Cursor c){
        // Accepts null and already closed cursors, so it can run in a finally block after an
        // explicit close. It always returns true.
        if ((c != null) && (! c.isClosed()))
            c.close();
        return true;
    }

    /**
     * Helper method to get the query to create the table.
     * @param tableName Name of the table
     * @param columnNames String array of strings
     * @return sql query string
     */
    public static String createTableQuery(String tableName, String[] columnNames){
        Log.v("==Query==", "Create query is called");
        // Example: ("t", {"id", "a", "b"}) gives "create table if not exists t(id integer primary
        // key, a text, b text)". The first name always becomes the integer primary key and every
        // other column is text. At least two names are needed, because the closing parenthesis is
        // appended only after a non-first column.
        String query = "create table if not exists " + tableName + "(";
        for(int i=0; i<columnNames.length; i++){
            if(i==0) {
                query += columnNames[i] + " integer primary key, ";
            }
            else {
                query += columnNames[i] + " text";
                query += (i == columnNames.length - 1) ? ")" : ", ";
            }
        }
        Log.v("==Query==", query);
        return query;
    }

    /**
     * Close the profile database with the attached database
     */
    public void closeDatabase(){
        // Gets a connection the same way the queries do, which attaches the bundled file when
        // needed, and closes it. Every query and update method calls this in its finally block.
        SQLiteDatabase database = openReadableDatabase(appContext);
        if((database!=null) && (database.isOpen()))
            database.close();
    }

    /**
     * Show if the table exists or not
     * @param tableName name of the table
     * @return true / false
     */
    public boolean tableExists(String tableName) {
        Cursor Cur;
        boolean Exist = false;
        try {
            SQLiteDatabase database = openReadableDatabase(appContext);
            // main is the profile database. The next query checks the attached tamilPaleo schema.
            // A match in either one sets Exist, and a later miss never clears it.
            Cur = database.rawQuery("select DISTINCT tbl_name from main.sqlite_master where tbl_name = ?", new String[]{tableName});
            if (Cur!= null && Cur.getCount() > 0) {
                Cur.close();
                Exist = true;
            }
            // The cursor may already be closed here. closeCursor skips closed cursors, so the call
            // does nothing in that case.
            closeCursor(Cur);
            Cur = database.rawQuery("select DISTINCT tbl_name from tamilPaleo.sqlite_master where tbl_name = ?", new String[]{tableName});
            if (Cur!= null && Cur.getCount() > 0) {
                Cur.close();
                Exist = true;
            }
            closeCursor(Cur);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeDatabase();
        }
        return Exist;
    }

    /**
     * Copy the database file from the asset folder. This will overwrite any
     * existing file.
     *
     * @throws IOException  if the database file could not be copied
     */
    public void copyDatabaseFromAssets() throws IOException {
        InputStream input = appContext.getAssets().open(DATABASE_NAME);
        String outputName = databasePath + DATABASE_NAME;
        // FileOutputStream truncates an existing file, so the copy always replaces the whole
        // database rather than merging with it.
        OutputStream output = new FileOutputStream(outputName);
        byte[] stream = new byte[1024];
        int bytesRead;
        // transfer bytes from the input file to the output file
        while ((bytesRead = input.read(stream)) > 0) {
            output.write(stream, 0, bytesRead);
        }
        // Close the streams
        output.flush();
        output.close();
        input.close();
    }

    /**
     * Copy only if the pre-populated database is not already
     * present in the device.
     */
    public void copyDatabaseIfMissing() {
        if (!isDatabaseCopied()) {
            // getReadableDatabase creates the databases directory and an empty file through the
            // empty onCreate. Without that directory, the FileOutputStream in
            // copyDatabaseFromAssets could not open its path. close releases that handle before
            // the file is overwritten.
            getReadableDatabase();
            close();
            try {
                copyDatabaseFromAssets();
            } catch (IOException mIOException) {
                // The checked IOException is turned into an unchecked Error. A failed copy
                // therefore stops the caller instead of letting it carry on without the bundled
                // tables.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    /**
     * Prepare the profile database and copy the bundled database if it is missing
     */
    public void prepareProfileDatabase(){
        // The profile helper prepares its database before the bundled file is checked. The bundled
        // file is copied only when it is absent.
        ProfileDatabaseHelper profileDatabaseHelper = new ProfileDatabaseHelper(appContext, "profile_db.db", 1);
        profileDatabaseHelper.prepareDatabase();
        if (!isDatabaseCopied()){
            getReadableDatabase();
            copyDatabaseIfMissing();
            Log.v("===DB EXISTS===", "" + isDatabaseCopied());
        }
    }

    /**
     * Passing a String command to execute an SQL Statement
     * @param query sql query string
     */
    public void execSql(String query) {
        // The statement runs on the writable profile connection, where table names resolve as
        // described in openReadableDatabase.
        openWritableDatabase(appContext).execSQL(query);
    }

    /**
     * Return the daily progress based on the date
     * @param date date
     * @return Daily Progress
     */
    public DailyProgress getDailyProgress(String date){
        DailyProgress dailyProgress = new DailyProgress();
        Cursor cursor = null;
        String query = "select * from tbl_daily_progress where date like ?";
        try {
            // date + "%" matches every stored date that begins with the given text. The loop keeps
            // the last matching row. With no match, or on an error, the freshly constructed
            // DailyProgress is returned.
            cursor = openReadableDatabase(appContext).rawQuery(query, new String[]{date + "%"});
            if (cursor.moveToFirst()) {
                do {
                    dailyProgress = readDailyProgress(cursor);
                } while (cursor.moveToNext());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return dailyProgress;
    }

    /**
     * Update the row level
     * @param tableName name of the table
     * @param values ContentCursor values
     * @param whereClause where clause
     * @param whereArgs where args as string array
     * @return boolean
     */
    public boolean updateRows(String tableName, ContentValues values, String whereClause, String[] whereArgs) {
        int rowsAffected = 0;
        try {
            // Returns false both when no row matched and when the update threw, because the
            // exception is only printed. updateMealDetails and updateMealMaster report results the
            // same way.
            rowsAffected = openWritableDatabase(appContext).update(tableName, values, whereClause, whereArgs);
        } catch (Exception mException) {
            mException.printStackTrace();
        }finally {
            closeDatabase();
        }
        return (rowsAffected > 0);
    }

    /**
     * Check whether the database is attached or not
     * @param db SQLiteDatabase object
     * @return boolean
     */
    public boolean isDatabaseAttached(SQLiteDatabase db){
        Cursor cursor = db.rawQuery("PRAGMA database_list", null);
        boolean attached = false;
        if (cursor.moveToFirst()) {
            do {
                String databaseName = cursor.getString(1);
                Log.v("===ATTACH==DB-NAME==", databaseName + "=" + cursor.getString(2));
                if (databaseName != null && !databaseName.isEmpty() && !databaseName.equalsIgnoreCase("") && databaseName.equalsIgnoreCase("tamilPaleo")){
                    attached = true;
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return attached;
    }

    /**
     * Execute the deletion of database for upgrade
     */
    public void deleteDatabaseIfUpgraded(){
        // Runs only after onUpgrade has set the flag on this instance. The file is deleted, copied
        // again from the assets, and the flag is cleared, so the replacement happens once. Any
        // rows written into the bundled file since the last copy are replaced by the asset
        // content.
        if (databaseUpgraded) {
            File database = new File(databasePath + DATABASE_NAME);
            if (database.exists()) {
                database.delete();
            }
            copyDatabaseIfMissing();
            databaseUpgraded = false;
        }
    }

    /**
     * Delete a meal details row
     * @param mealDetailsId Integer mealDetailsId
     * @return boolean
     */
    public boolean deleteMealDetails(Integer mealDetailsId) {
        int rowsAffected = 0;
        try {
            // A null id fails in Integer.toString inside the try block, so the method returns
            // false instead of throwing. The row is matched on the first name in
            // MEAL_DETAILS_COLUMNS.
            rowsAffected = this.openWritableDatabase(appContext).delete("tbl_meal_details", NutritionSchema.TABLE_MEAL_DETAILS_ATTRIBUTES[0] + " = ? ", new String[]{Integer.toString(mealDetailsId)});
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeDatabase();
        }
        return (rowsAffected > 0);
    }

    /**
     * Update the selected language
     * @param languageId Integer languageId
     * @return boolean
     */
    public boolean updateLanguage(Integer languageId) {
        Log.v("UpdateLanguage", "Language updation started");
        int rowsAffected = 0;
        try {
            SQLiteDatabase db = this.openWritableDatabase(appContext);
            ContentValues updatedValues = new ContentValues();
            updatedValues.put("tamil_or_english", languageId);
            // Every row whose value is 0 or 1 is set to languageId, and rows holding any other
            // value are left alone. Returns true when at least one row matched.
            rowsAffected = db.update("tbl_language", updatedValues, "tamil_or_english = ? or tamil_or_english = ?", new String[]{Integer.toString(0), Integer.toString(1)});
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeDatabase();
        }
        return (rowsAffected > 0);
    }

    /**
     * Delete a meal master row
     * @param mealId Integer mealId
     * @return boolean
     */
    public boolean deleteMealMaster(Integer mealId) {
        int rowsAffected = 0;
        try {
            // Matched on the first name in MEAL_COLUMNS. A null id fails inside the try block and
            // returns false.
            rowsAffected = this.openWritableDatabase(appContext).delete("tbl_meal_master", NutritionSchema.TABLE_MEAL_ATTRIBUTES[0] + " = ? ", new String[]{Integer.toString(mealId)});
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeDatabase();
        }
        return (rowsAffected > 0);
    }

    /**
     * Update meal details
     * @param mealDetailsId Integer mealDetailsId
     * @param contentValues ContentValues object
     * @return boolean
     */
    public boolean updateMealDetails(Integer mealDetailsId, ContentValues contentValues) {
        int rowsAffected = 0;
        try {
            Log.v("updateMealDetails", "updation started");
            rowsAffected = this.openWritableDatabase(appContext).update("tbl_meal_details", contentValues, NutritionSchema.TABLE_MEAL_DETAILS_ATTRIBUTES[0] + " = ? ", new String[]{Integer.toString(mealDetailsId)});
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeDatabase();
        }
        return (rowsAffected > 0);
    }

    /**
     * Count the favorite meals
     * @return int
     */
    public int getFavoriteMealCount(){
        int rowsAffected = 0;
        Cursor cursor = null;
        try {
            cursor = this.openReadableDatabase(appContext).rawQuery("SELECT count(*) FROM favorite_meal;",null);

            // count(*) always returns exactly one row, so moveToFirst always lands on a row.
            cursor.moveToFirst();
            // the count is always in column 0 for COUNT(*)
            rowsAffected= cursor.getInt(0);
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return rowsAffected;
    }

    /**
     * Update a meal master row
     * @param mealId Integer mealId
     * @param contentValues ContentValues object
     * @return boolean
     */
    public boolean updateMealMaster(Integer mealId, ContentValues contentValues) {
        int rowsAffected = 0;
        try {
            Log.v("updateMealDetails", "updation started");
            rowsAffected = this.openWritableDatabase(appContext).update("tbl_meal_master", contentValues, NutritionSchema.TABLE_MEAL_ATTRIBUTES[0] + " = ? ", new String[]{Integer.toString(mealId)});
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeDatabase();
        }
        return (rowsAffected > 0);
    }

    /**
     * Read the calorie information of a food
     * @param foodId Integer foodId
     * @param database SQLiteDatabase
     * @return CalorieInfo
     */
    public CalorieInfo getCalorieInformation(int foodId, SQLiteDatabase database) {
        CalorieInfo calorieInfo = new CalorieInfo();
        Cursor cursor = null;
        // foodId is an int, so the concatenated condition is always a plain number.
        String qry = "select * from tbl_calorie_information where " + "food_id=" + foodId;
        try {
            // A caller may pass an open connection to reuse it across several lookups. A null or
            // closed one is replaced by a newly opened connection. The other per-food readers
            // below follow the same rule.
            SQLiteDatabase db = database ==null || !database.isOpen()?openReadableDatabase(appContext):database;
            cursor = db.rawQuery(qry, null);
            String strVal;
            cursor.moveToFirst();
            // When several rows share the food id, the last row's values win. With none, the
            // object keeps its default values. Indices 0 and 1 are read as ints and 2 to 16 as
            // strings.
            while (!cursor.isAfterLast()) {
                String[] userColumn = NutritionSchema.TABLE_CALORIE_INFO_ATTRIBUTES;
                for (int i = 0; i < userColumn.length; i++) {
                    int columnIndex = cursor.getColumnIndex(userColumn[i]);
                    strVal = (i != 0 && i != 1) ? cursor.getString(columnIndex) : null;
                    switch (i) {
                        case 0:
                            calorieInfo.setId(cursor.getInt(columnIndex));
                            break;
                        case 1:
                            calorieInfo.setFoodId(cursor.getInt(columnIndex));
                            break;
                        case 2:
                            calorieInfo.setColumn2(strVal);
                            break;
                        case 3:
                            calorieInfo.setColumn3(strVal);
                            break;
                        case 4:
                            calorieInfo.setColumn4(strVal);
                            break;
                        case 5:
                            calorieInfo.setColumn5(strVal);
                            break;
                        case 6:
                            calorieInfo.setColumn6(strVal);
                            break;
                        case 7:
                            calorieInfo.setColumn7(strVal);
                            break;
                        case 8:
                            calorieInfo.setColumn8(strVal);
                            break;
                        case 9:
                            calorieInfo.setColumn9(strVal);
                            break;
                        case 10:
                            calorieInfo.setColumn10(strVal);
                            break;
                        case 11:
                            calorieInfo.setColumn11(strVal);
                            break;
                        case 12:
                            calorieInfo.setColumn12(strVal);
                            break;
                        case 13:
                            calorieInfo.setColumn13(strVal);
                            break;
                        case 14:
                            calorieInfo.setColumn14(strVal);
                            break;
                        case 15:
                            calorieInfo.setColumn15(strVal);
                            break;
                        case 16:
                            calorieInfo.setColumn16(strVal);
                            break;
                        default:
                            break;
                    }
                }
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return calorieInfo;
    }

    /**
     * Update the rows of the current user
     * @param userTable String userTable
     * @param contentValues ContentValues object
     * @return boolean
     */
    public boolean updateUserRows(String userTable, ContentValues contentValues) {
        try {
            // Only the row with user_id 1 is updated. The method always returns true, whatever the
            // update did.
            openWritableDatabase(appContext).update(userTable, contentValues, "user_id = ? ", new String[]{Integer.toString(1)});
        } catch (Exception mException) {
            mException.printStackTrace();
        }finally {
            closeDatabase();
        }
        return true;
    }

    /**
     * Read the carbohydrate information of a food
     * @param foodId Integer foodId
     * @param database SQLiteDatabase
     * @return CarbohydrateInfo
     */
    public CarbohydrateInfo getCarbohydrates(int foodId, SQLiteDatabase database) {
        CarbohydrateInfo calorieInfo = new CarbohydrateInfo();
        Cursor cursor = null;
        String qry = "select * from tbl_carbohydrates where " + "food_id=" + foodId;
        try {
            SQLiteDatabase db = database ==null || !database.isOpen()?openReadableDatabase(appContext):database;
            cursor = db.rawQuery(qry, null);
            String strVal;
            cursor.moveToFirst();
            // Same row rule as getCalorieInformation: the last matching row wins, and indices 2 to
            // 13 are stored as strings.
            while (!cursor.isAfterLast()) {
                String[] userColumn = NutritionSchema.TABLE_CARBOHYDRATES_ATTRIBUTES;
                for (int i = 0; i < userColumn.length; i++) {
                    int columnIndex = cursor.getColumnIndex(userColumn[i]);
                    strVal = (i != 0 && i != 1) ? cursor.getString(columnIndex) : null;
                    switch (i) {
                        case 0:
                            calorieInfo.setId(cursor.getInt(columnIndex));
                            break;
                        case 1:
                            calorieInfo.setFoodId(cursor.getInt(columnIndex));
                            break;
                        case 2:
                            calorieInfo.setColumn2(strVal);
                            break;
                        case 3:
                            calorieInfo.setColumn3(strVal);
                            break;
                        case 4:
                            calorieInfo.setColumn4(strVal);
                            break;
                        case 5:
                            calorieInfo.setColumn5(strVal);
                            break;
                        case 6:
                            calorieInfo.setColumn6(strVal);
                            break;
                        case 7:
                            calorieInfo.setColumn7(strVal);
                            break;
                        case 8:
                            calorieInfo.setColumn8(strVal);
                            break;
                        case 9:
                            calorieInfo.setColumn9(strVal);
                            break;
                        case 10:
                            calorieInfo.setColumn10(strVal);
                            break;
                        case 11:
                            calorieInfo.setColumn11(strVal);
                            break;
                        case 12:
                            calorieInfo.setColumn12(strVal);
                            break;
                        case 13:
                            calorieInfo.setColumn13(strVal);
                            break;
                        default:
                            break;
                    }
                }
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return calorieInfo;
    }

    public Integer queryInteger(String query) {
        Integer count = 0;
        Cursor cursor = null;
        try {
            cursor = openReadableDatabase(appContext).rawQuery(query, null);
            cursor.moveToFirst();
            // An empty result makes getInt throw. The exception is caught, so 0 comes back.
            count = cursor.getInt(0);
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return count;
    }

    /**
     * Get the cuisine type name in the current language
     * @param cuisineId String cuisineId
     * @return String
     */
    public String getCuisineType(String cuisineId) {
        String cuisine = null;
        Cursor cursor = null;
        // cuisineId is inserted into the SQL text as written, without quotes.
        String query = "select * from tbl_cuisine_type where " + NutritionSchema.TABLE_CUISINE_ATTRIBUTES[0] + "=" + cuisineId;
        try {
            SQLiteDatabase database = openReadableDatabase(appContext);
            cursor = database.rawQuery(query, null);
            cursor.moveToFirst();
            String[] cuisineColums = NutritionSchema.TABLE_CUISINE_ATTRIBUTES;
            // The column at index 1 is read for English and the one at index 2 for any other
            // language. With no matching row, the read throws and null is returned.
            int columnIndex = CommonMethods.isEnglish(LocaleHelper.getLanguage(appContext)) ? cursor.getColumnIndex(cuisineColums[1]) : cursor.getColumnIndex(cuisineColums[2]);
            cuisine = cursor.getString(columnIndex);
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return cuisine;
    }

    /**
     * Get the cuisine types
     * @param colName String colName
     * @return LinkedList
     */
    public List<String> getDistinctCuisineValues(String colName) {
        List<String> cuisines = new LinkedList<String>();
        // colName is placed directly into the SQL text and also used to read each row. It must
        // name an existing column of tbl_cuisine_type.
        String qry = "select distinct " + colName + " from tbl_cuisine_type";
        Cursor cursor = null;
        try {
            cursor = openReadableDatabase(appContext).rawQuery(qry, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                cuisines.add(cursor.getString(cursor.getColumnIndex(colName)));
                cursor.moveToNext();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return cuisines;
    }

    /**
     * Read the daily progress entry
     * @param cursor Cursor object
     * @return DailyProgress object
     */
    public DailyProgress readDailyProgress(Cursor cursor){
        String strVal;
        DailyProgress dailyProgress = new DailyProgress();
        String[] servingColumns = NutritionSchema.TABLE_DAILY_PROGRESS_ATTRIBUTES;
        for (int i = 0; i < servingColumns.length; i++) {
            int columnIndex = cursor.getColumnIndex(servingColumns[i]);
            // Index 0 is an int id, indices 1 to 5 are strings, and any further names are ignored.
            strVal = i != 0? cursor.getString(columnIndex):null;
            switch (i) {
                case 0:
                    dailyProgress.setId(cursor.getInt(columnIndex));
                    break;
                case 1:
                    dailyProgress.setColumn1(strVal);
                    break;
                case 2:
                    dailyProgress.setColumn2(strVal);
                    break;
                case 3:
                    dailyProgress.setColumn3(strVal);
                    break;
                case 4:
                    dailyProgress.setColumn4(strVal);
                    break;
                case 5:
                    dailyProgress.setColumn5(strVal);
                    break;
                default:
                    break;
            }
        }
        return dailyProgress;
    }

    /**
     * Method to query and return the daily progress
     * @param query sql query string
     * @return ArrayList
     */
    public ArrayList<DailyProgress> queryDailyProgressList(String query) {
        ArrayList<DailyProgress> dailyProgressList = new ArrayList<DailyProgress>();
        Cursor cursor = null;
        try {
            cursor = openReadableDatabase(appContext).rawQuery(query, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                dailyProgressList.add(readDailyProgress(cursor));
                cursor.moveToNext();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return dailyProgressList;
    }

    /**
     * Method to query and return the last matching daily progress
     * @param query sql query string
     * @return DailyProgress Object
     */
    public DailyProgress queryDailyProgress(String query) {
        DailyProgress dailyProgress = new DailyProgress();
        Cursor cursor = null;
        try {
            cursor = openReadableDatabase(appContext).rawQuery(query, null);
            cursor.moveToFirst();
            // Keeps the last row of the result. An empty result leaves the new DailyProgress as
            // constructed.
            while (!cursor.isAfterLast()) {
                dailyProgress = readDailyProgress(cursor);
                cursor.moveToNext();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return dailyProgress;
    }

    /**
     * Retrieves unique category of food
     * @param colName Name of coloumn from table food
     * @return LinkedList
     */
    public LinkedList<String> getDistinctFoodCategories(String colName) {
        LinkedList<String> categories = new LinkedList<String>();
        // Same rule as getDistinctCuisineValues: colName must be a column of tbl_food_category.
        String qry = "select distinct " + colName + " from tbl_food_category";
        Cursor cursor = null;
        try {
            cursor = openReadableDatabase(appContext).rawQuery(qry, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                categories.add(cursor.getString(cursor.getColumnIndex(colName)));
                cursor.moveToNext();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return categories;
    }

    /**
     * Query method for a String arrayList
     * @param query String query
     * @return ArrayList
     */
    public ArrayList<String> queryStringList(String query) {
        ArrayList<String> values = new ArrayList<String>();
        Cursor cursor = null;
        try {
            cursor = openReadableDatabase(appContext).rawQuery(query, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Only the first column of each row is collected.
                values.add(cursor.getString(0));
                cursor.moveToNext();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return values;
    }

    /**
     * Retrieve information about fats and fatty acids.
     * @param foodId Id of the food
     * @param database SQLiteDatabase object
     * @return FatInfo object
     */
    public FatInfo getFatsAndFattyAcids(int foodId, SQLiteDatabase database) {
        FatInfo fatInfo = new FatInfo();
        Cursor cursor = null;
        String strVal;
        String qry = "select * from tbl_fats_and_fatty_acids where " + "food_id=" + foodId;
        try {
            SQLiteDatabase db = database ==null || !database.isOpen()?openReadableDatabase(appContext):database;
            cursor = db.rawQuery(qry, null);

            cursor.moveToFirst();
            // The last matching row wins. Indices 0 and 1 are read as ints and 2 to 28 as strings.
            while (!cursor.isAfterLast()) {
                String[] userColumn = NutritionSchema.TABLE_FAT_FA_ATTRIBUTES;
                for (int i = 0; i < userColumn.length; i++) {
                    int columnIndex = cursor.getColumnIndex(userColumn[i]);
                    strVal = (i == 0 || i == 1) ? null : cursor.getString(columnIndex);
                    switch (i) {
                        case 0:
                            fatInfo.setId(cursor.getInt(columnIndex));
                            break;
                        case 1:
                            fatInfo.setFoodId(cursor.getInt(columnIndex));
                            break;
                        case 2:
                            fatInfo.setColumn2(strVal);
                            break;
                        case 3:
                            fatInfo.setColumn3(strVal);
                            break;
                        case 4:
                            fatInfo.setColumn4(strVal);
                            break;
                        case 5:
                            fatInfo.setColumn5(strVal);
                            break;
                        case 6:
                            fatInfo.setColumn6(strVal);
                            break;
                        case 7:
                            fatInfo.setColumn7(strVal);
                            break;
                        case 8:
                            fatInfo.setColumn8(strVal);
                            break;
                        case 9:
                            fatInfo.setColumn9(strVal);
                            break;
                        case 10:
                            fatInfo.setColumn10(strVal);
                            break;
                        case 11:
                            fatInfo.setColumn11(strVal);
                            break;
                        case 12:
                            fatInfo.setColumn12(strVal);
                            break;
                        case 13:
                            fatInfo.setColumn13(strVal);
                            break;
                        case 14:
                            fatInfo.setColumn14(strVal);
                            break;
                        case 15:
                            fatInfo.setColumn15(strVal);
                            break;
                        case 16:
                            fatInfo.setColumn16(strVal);
                            break;
                        case 17:
                            fatInfo.setColumn17(strVal);
                            break;
                        case 18:
                            fatInfo.setColumn18(strVal);
                            break;
                        case 19:
                            fatInfo.setColumn19(strVal);
                            break;
                        case 20:
                            fatInfo.setColumn20(strVal);
                            break;
                        case 21:
                            fatInfo.setColumn21(strVal);
                            break;
                        case 22:
                            fatInfo.setColumn22(strVal);
                            break;
                        case 23:
                            fatInfo.setColumn23(strVal);
                            break;
                        case 24:
                            fatInfo.setColumn24(strVal);
                            break;
                        case 25:
                            fatInfo.setColumn25(strVal);
                            break;
                        case 26:
                            fatInfo.setColumn26(strVal);
                            break;
                        case 27:
                            fatInfo.setColumn27(strVal);
                            break;
                        case 28:
                            fatInfo.setColumn28(strVal);
                            break;
                        default:
                            break;
                    }
                }
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return fatInfo;
    }

    /**
     * Read into a favorite meal class
     * @param cursor Cursor object
     * @return FavoriteMeal object
     */
    public FavoriteMeal readServingEntry(Cursor cursor){
        String strVal;
        FavoriteMeal favoriteMeal = new FavoriteMeal();
        String[] servingColumns = NutritionSchema.TABLE_FAVORITE_MEAL_ATTRIBUTES;
        for (int i = 0; i < servingColumns.length; i++) {
            int columnIndex = cursor.getColumnIndex(servingColumns[i]);
            // Index 0 is an int id and indices 1 to 3 are strings.
            strVal = (i != 0) ? cursor.getString(columnIndex) : null;
            switch (i) {
                case 0:
                    favoriteMeal.setId(cursor.getInt(columnIndex));
                    break;
                case 1:
                    favoriteMeal.setColumn1(strVal);
                    break;
                case 2:
                    favoriteMeal.setColumn2(strVal);
                    break;
                case 3:
                    favoriteMeal.setColumn3(strVal);
                    break;
                default:
                    break;
            }
        }
        return favoriteMeal;
    }

    /**
     * Retrieves favorite meal objects matching a particular query.
     * @param query Query to execute.
     * @return ArrayList that contains FavoriteMeal items
     */
    public ArrayList<FavoriteMeal> queryServingEntries(String query) {
        ArrayList<FavoriteMeal> items = new ArrayList<FavoriteMeal>();
        Cursor cursor = null;
        try {
            cursor = openReadableDatabase(appContext).rawQuery(query, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                items.add(readServingEntry(cursor));
                cursor.moveToNext();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return items;
    }

    /**
     * get the food category name
     * @param categoryId String categoryId
     * @return String
     */
    public String getFoodCategoryName(String categoryId) {
        String category = null;
        Cursor cursor = null;
        String query = "select * from tbl_food_category where " + NutritionSchema.TABLE_FOOD_CATEGORY_ATTRIBUTES[0] + "=" + categoryId;
        try {
            SQLiteDatabase database = openReadableDatabase(appContext);
            cursor = database.rawQuery(query, null);
            cursor.moveToFirst();
            String[] foodColums = NutritionSchema.TABLE_FOOD_CATEGORY_ATTRIBUTES;
            // Chooses the English name column or the other-language column in the same way as
            // getCuisineType. Returns null when no row matches.
            int columnIndex = CommonMethods.isEnglish(LocaleHelper.getLanguage(appContext)) ? cursor.getColumnIndex(foodColums[1]) : cursor.getColumnIndex(foodColums[2]);
            category = cursor.getString(columnIndex);
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeDatabase();
        }

        return category;
    }

    /**
     * Get a food with its names for the given language
     * @param foodId int foodId
     * @param languageId int languageId
     * @return FoodItem
     */
    public FoodItem getFoodById(int foodId, int languageId) {
        FoodItem food = new FoodItem();
        Cursor cursor = null;
        // The inner join drops the row when the food has no name for languageId, and the method
        // then returns an empty FoodItem. The subquery adds the name for language_id 2 as
        // food_name_language_tamil, which is null when that name is absent. TBL_FOOD and tbl_food
        // are the same table, because SQLite identifiers are not case sensitive.
        String query = " select tbl_food.*, " +
                "tbl_food_language_names_entry.food_name" + " as food_name_language, "+
                " (select tblTamil.food_name from tbl_food_language_names_entry as tblTamil where tblTamil.language_id=2"+
                " and tblTamil.food_id=TBL_FOOD.food_id)"+" as food_name_language_tamil " +
                " from tbl_food"+
                " inner join tbl_food_language_names_entry" +
                " on tbl_food_language_names_entry.food_id = TBL_FOOD.food_id " +
                " where tbl_food_language_names_entry.language_id=" + languageId + " and " +
                "tbl_food.food_id=" + foodId;
        try {
            cursor = openReadableDatabase(appContext).rawQuery(query, null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                food = readFood(cursor);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return food;
    }

    /**
     * Get a food with its names and calorie information
     * @param foodId int foodId
     * @param languageId int languageId
     * @return FoodItem
     */
    public FoodItem getFoodWithCalorie(int foodId, int languageId) {
        FoodItem food = new FoodItem();
        Cursor cursor = null;
        // Adds a second inner join, so a food without a calorie row also yields an empty FoodItem.
        // The column order (tbl_food.*, the two name aliases, then tbl_calorie_information.*) is
        // what readFoodWithCalorie reads by position.
        String query = " select tbl_food.*, tbl_food_language_names_entry.food_name" + " as food_name_language, "+
                " (select tblTamil.food_name from tbl_food_language_names_entry as tblTamil where tblTamil.language_id=2"+
                " and tblTamil.food_id=TBL_FOOD.food_id)"+" as food_name_language_tamil, tbl_calorie_information.* "+
                " from tbl_food"+
                " inner join tbl_food_language_names_entry" +
                " on tbl_food_language_names_entry.food_id = TBL_FOOD.food_id " +
                " inner join tbl_calorie_information on tbl_calorie_information.food_id = TBL_FOOD.food_id " +
                " where tbl_food_language_names_entry.language_id=" + languageId + " and " +
                "tbl_food.food_id=" + foodId;
        try {
            cursor = openReadableDatabase(appContext).rawQuery(query, null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                food = readFoodWithCalorie(cursor);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return food;
    }

    /**
     * Open a readable profile database with the bundled database attached
     * @param context Context object
     * @return SQLiteDatabase object
     */
    public SQLiteDatabase openReadableDatabase(Context context){
        // Each call builds a new ProfileDatabaseHelper for "profile_db.db" at version 1. Every
        // query in this class goes through this method or openWritableDatabase, so all statements
        // run against the profile database, with the bundled file reachable under the schema name
        // tamilPaleo.
        ProfileDatabaseHelper profileDatabaseHelper = new ProfileDatabaseHelper(context, "profile_db.db", 1);
        SQLiteDatabase profileDatabase = profileDatabaseHelper.getReadableDatabase();
        if (!isDatabaseAttached(profileDatabase)){
            // ATTACH fails when the schema name is already in use on the connection, so it only
            // runs when isDatabaseAttached finds no tamilPaleo entry. Once the file is attached,
            // unqualified table names follow SQLite's search order: main, which is the profile
            // database, comes before tamilPaleo. A table present in both files is therefore read
            // from the profile database.
            profileDatabase.execSQL("ATTACH DATABASE '" + databasePath + DATABASE_NAME + "' AS tamilPaleo");
        }
        return profileDatabase;
    }

    /**
     * Retrieves foods items matching a particular query.
     * @param query Query to execute.
     * @return ArrayList that contains Food items
     */
    public ArrayList<FoodItem> queryFoods(String query) {
        ArrayList<FoodItem> items = new ArrayList<FoodItem>();
        Cursor cursor = null;
        try {
            cursor = openReadableDatabase(appContext).rawQuery(query, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Rows are read by position, so the query must return columns in the layout that
                // readFoodWithCalorie expects.
                items.add(readFoodWithCalorie(cursor));
                cursor.moveToNext();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return items;
    }

    /**
     * Retrieves foods items matching a particular query.
     * @param query Query to execute.
     * @return ArrayList that contains Food items
     */
    public ArrayList<FoodItem> queryFoodsWithCalories(String query) {
        ArrayList<FoodItem> items = new ArrayList<FoodItem>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = openReadableDatabase(appContext);
            cursor = db.rawQuery(query, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Each row runs one more query for its calorie data and passes the same connection
                // so it can be reused. The food id comes from the name-based read.
                FoodItem foodItem = readFoodDetailed(cursor);
                foodItem.setCalorieInfo(getCalorieInformation(foodItem.getFoodId(),db));
                items.add(foodItem);
                cursor.moveToNext();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return items;
    }

    /**
     * get the serving type name
     * @param servingTypeId String servingTypeId
     * @return String
     */
    public String getServingTypeName(String servingTypeId) {
        String category = null;
        Cursor cursor = null;
        String query = "select * from tbl_serving_type where " + NutritionSchema.TABLE_SERVING_TYPE_ATTRIBUTES[0] + "=" + servingTypeId;
        try {
            SQLiteDatabase database = openReadableDatabase(appContext);
            cursor = database.rawQuery(query, null);
            cursor.moveToFirst();
            String[] servingTypeColums = NutritionSchema.TABLE_SERVING_TYPE_ATTRIBUTES;
            // Always reads the column at index 1, whatever the current language, unlike the
            // cuisine and category lookups.
            int columnIndex = cursor.getColumnIndex(servingTypeColums[1]);
            category = cursor.getString(columnIndex);
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return category;
    }

    /**
     * Get max id of table
     * @param tableName String tableName
     * @param idColumn String idColumn
     * @return Integer
     */
    public Integer getMaxId(String tableName, String idColumn) {
        int iMax = 0;
        Cursor cursor = null;
        try {
            // max() over an empty table still returns one row holding NULL, which getInt reads as
            // 0. tableName and idColumn are placed into the SQL text as given.
            cursor = openReadableDatabase(appContext).rawQuery("select max(" + idColumn +") as id from " + tableName, null);
            cursor.moveToFirst();
            if (cursor.isFirst()) {
                String qry = "id";
                iMax = cursor.getInt(cursor.getColumnIndex(qry));
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return iMax;
    }

    /**
     * Get the meals for a particular date
     * @param date Date object
     * @return ArrayList
     */
    public ArrayList<MealMaster> getMealsForDate(Date date){
        ArrayList<MealMaster> mealMasters = new ArrayList<MealMaster>();
        Cursor cursor = null;
        try {
            SQLiteDatabase database = openReadableDatabase(appContext);
            // Formatted in the default time zone. substring(0, 10) keeps the yyyy-MM-dd part. The
            // BETWEEN bounds are compared as text, so stored dates must begin with yyyy-MM-dd
            // followed by a zero-padded time.
            String originalDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
            String query = "select * from tbl_meal_master" +
                    " where " + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + " BETWEEN \"" +
                    originalDate.substring(0,10)+ " 00:00:00.00 \" AND \"" + originalDate.substring(0,10) + " 23:59:59.999\"";
            cursor = database.rawQuery(query, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                mealMasters.add(readMeal(cursor));
                cursor.moveToNext();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return mealMasters;
    }

    /**
     * Read a meal detail entry from cursor full fields
     * @param c Cursor object
     * @return MealDetail object
     */
    public MealDetail readFullFood(Cursor c) {
        MealDetail food = new MealDetail();
        String[] foodColumns = NutritionSchema.TABLE_MEAL_DETAILS_ATTRIBUTES;
        int foodLength = foodColumns.length;
        // One extra name follows the meal-detail columns. Example: with 165 meal-detail columns
        // the array has 166 entries and food_name_language sits at 165, past the last case. That
        // name is looked up but not stored, yet it must still be present in the cursor.
        int foodLength1 = foodLength+1;
        String[] servingColumnsWithName = new String[foodLength+1];

        for(int i=0; i<foodLength; i++) {
            servingColumnsWithName[i] = foodColumns[i];
        }
        servingColumnsWithName[foodLength1-1] = "food_name_language";

        for (int foodColumnCounter = 0; foodColumnCounter < servingColumnsWithName.length; foodColumnCounter++) {
            int columnIndex = c.getColumnIndex(servingColumnsWithName[foodColumnCounter]);
            // Indices 0 and 1 are read as ints and all the others as strings.
            String strVal = (foodColumnCounter != 0 && foodColumnCounter!=1)?c.getString(columnIndex):null;
            switch (foodColumnCounter) {
                case 0:
                    food.setId(c.getInt(columnIndex));
                    break;
                case 1:
                    food.setColumn1(c.getInt(columnIndex));
                    break;
                case 2:
                    food.setColumn2(strVal);
                    break;
                case 3:
                    food.setColumn3(strVal);
                    break;
                case 4:
                    food.setColumn4(strVal);
                    break;

                case 7:
                    food.setColumn7(strVal);
                    break;
                case 8:
                    food.setColumn8(strVal);
                    break;
                case 9:
                    food.setColumn9(strVal);
                    break;
                case 10:
                    food.setColumn10(strVal);
                    break;
                case 11:
                    food.setColumn11(strVal);
                    break;
                case 12:
                    food.setColumn12(strVal);
                    break;
                case 13:
                    food.setColumn13(strVal);
                    break;
                case 14:
                    food.setColumn14(strVal);
                    break;
                case 15:
                    food.setColumn15(strVal);
                    break;
                case 16:
                    food.setColumn16(strVal);
                    break;
                case 17:
                    food.setColumn17(strVal);
                    break;
                case 18:
                    food.setColumn18(strVal);
                    break;
                case 19:
                    food.setColumn19(strVal);
                    break;
                case 20:
                    food.setColumn20(strVal);
                    break;
                case 21:
                    food.setColumn21(strVal);
                    break;
                case 22:
                    food.setColumn22(strVal);
                    break;
                case 23:
                    food.setColumn23(strVal);
                    break;
                case 24:
                    food.setColumn24(strVal);
                    break;
                case 25:
                    food.setColumn25(strVal);
                    break;
                case 26:
                    food.setColumn26(strVal);
                    break;
                case 27:
                    food.setColumn27(strVal);
                    break;
                case 28:
                    food.setColumn28(strVal);
                    break;
                case 29:
                    food.setColumn29(strVal);
                    break;
                case 30:
                    food.setColumn30(strVal);
                    break;
                case 31:
                    food.setColumn31(strVal);
                    break;

                case 32:
                    food.setColumn32(strVal);
                    break;
                case 33:
                    food.setColumn33(strVal);
                    break;
                case 34:
                    food.setColumn34(strVal);
                    break;

                case 35:
                    food.setColumn35(strVal);
                    break;
                case 36:
                    food.setColumn36(strVal);
                    break;
                case 37:
                    food.setColumn37(strVal);
                    break;

                case 38:
                    food.setColumn38(strVal);
                    break;
                case 39:
                    food.setColumn39(strVal);
                    break;
                case 40:
                    food.setColumn40(strVal);
                    break;

                case 41:
                    food.setColumn41(strVal);
                    break;
                case 42:
                    food.setColumn42(strVal);
                    break;

                case 43:
                    food.setColumn43(strVal);
                    break;

                case 44:
                    food.setColumn44(strVal);
                    break;
                case 45:
                    food.setColumn45(strVal);
                    break;
                case 46:
                    food.setColumn46(strVal);
                    break;

                case 47:
                    food.setColumn47(strVal);
                    break;
                case 48:
                    food.setColumn48(strVal);
                    break;
                case 49:
                    food.setColumn49(strVal);
                    break;

                case 50:
                    food.setColumn50(strVal);
                    break;

                case 51:
                    food.setColumn51(strVal);
                    break;
                case 52:
                    food.setColumn52(strVal);
                    break;

                case 53:
                    food.setColumn53(strVal);
                    break;
                case 54:
                    food.setColumn54(strVal);
                    break;
                case 55:
                    food.setColumn55(strVal);
                    break;
                case 56:
                    food.setColumn56(strVal);
                    break;
                case 57:
                    food.setColumn57(strVal);
                    break;
                case 58:
                    food.setColumn58(strVal);
                    break;
                case 59:
                    food.setColumn59(strVal);
                    break;
                case 60:
                    food.setColumn60(strVal);
                    break;
                case 61:
                    food.setColumn61(strVal);
                    break;
                case 62:
                    food.setColumn62(strVal);
                    break;
                case 63:
                    food.setColumn63(strVal);
                    break;
                case 64:
                    food.setColumn64(strVal);
                    break;
                case 65:
                    food.setColumn65(strVal);
                    break;
                case 66:
                    food.setColumn66(strVal);
                    break;
                case 67:

                    food.setColumn67(strVal);
                    break;

                case 68:
                    food.setColumn68(strVal);
                    break;
                case 69:
                    food.setColumn69(strVal);
                    break;
                case 70:
                    food.setColumn70(strVal);
                    break;

                case 71:
                    food.setColumn71(strVal);
                    break;
                case 72:
                    food.setColumn72(strVal);
                    break;
                case 73:
                    food.setColumn73(strVal);
                    break;

                case 74:
                    food.setColumn74(strVal);
                    break;
                case 75:
                    food.setColumn75(strVal);
                    break;
                case 76:
                    food.setColumn76(strVal);
                    break;

                case 77:
                    food.setColumn77(strVal);
                    break;
                case 78:
                    food.setColumn78(strVal);
                    break;
                case 79:
                    food.setColumn79(strVal);

                    break;

                case 80:
                    food.setColumn80(strVal);
                    break;
                case 81:
                    food.setColumn81(strVal);
                    break;
                case 82:
                    food.setColumn82(strVal);
                    break;

                case 83:
                    food.setColumn83(strVal);
                    break;
                case 84:
                    food.setColumn84(strVal);
                    break;
                case 85:
                    food.setColumn85(strVal);
                    break;

                case 86:
                    food.setColumn86(strVal);
                    break;
                case 87:
                    food.setColumn87(strVal);
                    break;
                case 88:
                    food.setColumn88(strVal);
                    break;

                case 89:
                    food.setColumn89(strVal);
                    break;
                case 90:
                    food.setColumn90(strVal);
                    break;
                case 91:
                    food.setColumn91(strVal);
                    break;

                case 92:
                    food.setColumn92(strVal);
                    break;
                case 93:
                    food.setColumn93(strVal);
                    break;
                case 94:
                    food.setColumn94(strVal);
                    break;

                case 95:
                    food.setColumn95(strVal);
                    break;
                case 96:
                    food.setColumn96(strVal);
                    break;
                case 97:
                    food.setColumn97(strVal);
                    break;
                case 98:
                    food.setColumn98(strVal);
                    break;
                case 99:
                    food.setColumn99(strVal);
                    break;
                case 100:
                    food.setColumn100(strVal);
                    break;

                case 101:
                    food.setColumn101(strVal);
                    break;
                case 102:
                    food.setColumn102(strVal);
                    break;
                case 103:
                    food.setColumn103(strVal);
                    break;
                case 104:
                    food.setColumn104(strVal);
                    break;
                case 105:
                    food.setColumn105(strVal);
                    break;
                case 106:
                    food.setColumn106(strVal);
                    break;
                case 107:
                    food.setColumn107(strVal);
                    break;
                case 108:
                    food.setColumn108(strVal);
                    break;
                case 109:
                    food.setColumn109(strVal);
                    break;
                case 110:
                    food.setColumn110(strVal);
                    break;
                case 111:
                    food.setColumn111(strVal);
                    break;
                case 112:
                    food.setColumn112(strVal);
                    break;
                case 113:
                    food.setColumn113(strVal);
                    break;

                case 114:
                    food.setColumn114(strVal);
                    break;
                case 115:
                    food.setColumn115(strVal);
                    break;

                case 116:
                    food.setColumn116(strVal);
                    break;

                case 117:
                    food.setColumn117(strVal);
                    break;

                case 118:
                    food.setColumn118(strVal);
                    break;

                case 119:
                    food.setColumn119(strVal);
                    break;

                case 120:
                    food.setColumn120(strVal);
                    break;

                case 121:
                    food.setColumn121(strVal);
                    break;

                case 122:
                    food.setColumn122(strVal);
                    break;

                case 123:
                    food.setColumn123(strVal);
                    break;

                case 124:
                    food.setColumn124(strVal);
                    break;

                case 125:
                    food.setColumn125(strVal);
                    break;

                case 126:
                    food.setColumn126(strVal);
                    break;

                case 127:
                    food.setColumn127(strVal);
                    break;

                case 128:
                    food.setColumn128(strVal);
                    break;

                case 129:
                    food.setColumn129(strVal);
                    break;

                case 130:
                    food.setColumn130(strVal);
                    break;

                case 131:
                    food.setColumn131(strVal);
                    break;

                case 132:
                    food.setColumn132(strVal);
                    break;

                case 133:
                    food.setColumn133(strVal);
                    break;

                case 134:
                    food.setColumn134(strVal);
                    break;

                case 135:
                    food.setColumn135(strVal);
                    break;

                case 136:
                    food.setColumn136(strVal);
                    break;

                case 137:
                    food.setColumn137(strVal);
                    break;

                case 138:
                    food.setColumn138(strVal);
                    break;

                case 139:
                    food.setColumn139(strVal);
                    break;

                case 140:
                    food.setColumn140(strVal);
                    break;

                case 141:
                    food.setColumn141(strVal);
                    break;

                case 142:
                    food.setColumn142(strVal);
                    break;

                case 143:
                    food.setColumn143(strVal);
                    break;

                case 144:
                    food.setColumn144(strVal);
                    break;

                case 145:
                    food.setColumn145(strVal);
                    break;

                case 146:
                    food.setColumn146(strVal);
                    break;

                case 147:
                    food.setColumn147(strVal);
                    break;

                case 148:
                    food.setColumn148(strVal);
                    break;

                case 149:
                    food.setColumn149(strVal);
                    break;

                case 150:
                    food.setColumn150(strVal);
                    break;

                case 151:
                    food.setColumn151(strVal);
                    break;

                case 152:
                    food.setColumn152(strVal);
                    break;

                case 153:
                    food.setColumn153(strVal);
                    break;

                case 154:
                    food.setColumn154(strVal);
                    break;

                case 155:
                    food.setColumn155(strVal);
                    break;

                case 156:
                    food.setColumn156(strVal);
                    break;

                case 157:
                    food.setColumn157(strVal);
                    break;

                case 158:
                    food.setColumn158(strVal);
                    break;

                case 159:
                    food.setColumn159(strVal);
                    break;

                case 160:
                    food.setColumn160(strVal);
                    break;

                case 161:
                    food.setColumn161(strVal);
                    break;

                case 162:
                    food.setColumn162(strVal);
                    break;

                case 163:
                    food.setColumn163(strVal);
                    break;

                case 164:
                    food.setColumn164(strVal);
                    break;
                default:
                    //do nothing
                    break;
            }
        }
        return food;
    }

    /**
     * Retrieves meal detail items matching a particular query.
     * @param query Query to execute.
     * @return ArrayList that contains MealDetail items
     */
    public ArrayList<MealDetail> queryFullFoods(String query) {
        ArrayList<MealDetail> items = new ArrayList<MealDetail>();
        Cursor cursor = null;
        try {
            cursor = openReadableDatabase(appContext).rawQuery(query, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                items.add(readFullFood(cursor));
                cursor.moveToNext();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return items;
    }

    /**
     * Read a meal master entry from cursor
     * @param cursor Cursor object
     * @return MealMaster object
     */
    public MealMaster readMeal(Cursor cursor){
        String strVal;
        MealMaster mealMaster = new MealMaster();
        String[] mealColumns = NutritionSchema.TABLE_MEAL_ATTRIBUTES;
        for (int i = 0; i < mealColumns.length; i++) {
            int columnIndex = cursor.getColumnIndex(mealColumns[i]);
            // Index 0 is an int id and index 1 is the date string. getMealsForDate,
            // getLatestMealDate and getEarliestMealDate all read that date.
            strVal = (i != 0) ? cursor.getString(columnIndex) : null;
            switch (i) {
                case 0:
                    mealMaster.setId(cursor.getInt(columnIndex));
                    break;
                case 1:
                    mealMaster.setDate(strVal);
                    break;
                case 2:
                    mealMaster.setColumn2(strVal);
                    break;
                case 3:
                    mealMaster.setColumn3(strVal);
                    break;
                case 4:
                    mealMaster.setColumn4(strVal);
                    break;
                case 5:
                    mealMaster.setColumn5(strVal);
                    break;
                case 6:
                    mealMaster.setColumn6(strVal);
                    break;
                case 7:
                    mealMaster.setColumn7(strVal);
                    break;
                case 8:
                    mealMaster.setColumn8(strVal);
                    break;
                case 9:
                    mealMaster.setColumn9(strVal);
                    break;
                default:
                    break;
            }
        }
        return mealMaster;
    }

    /**
     * Retrieves meal objects matching a particular query.
     * @param query Query to execute.
     * @return ArrayList that contains MealMaster items
     */
    public ArrayList<MealMaster> queryMeals(String query) {
        ArrayList<MealMaster> items = new ArrayList<MealMaster>();
        Cursor cursor = null;
        try {
            cursor = openReadableDatabase(appContext).rawQuery(query, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                items.add(readMeal(cursor));
                cursor.moveToNext();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return items;
    }

    /**
     * Open a writable profile database with the bundled database attached
     * @param context Context object
     * @return SQLiteDatabase object
     */
    public SQLiteDatabase openWritableDatabase(Context context){
        ProfileDatabaseHelper profileDatabaseHelper = new ProfileDatabaseHelper(context, "profile_db.db", 1);
        SQLiteDatabase profileDatabase = profileDatabaseHelper.getWritableDatabase();
        if (!isDatabaseAttached(profileDatabase)){
            // Same attach rule as openReadableDatabase. Writes with unqualified table names go to
            // the first schema holding that table, main before tamilPaleo.
            profileDatabase.execSQL("ATTACH DATABASE '" + databasePath + DATABASE_NAME + "' AS tamilPaleo");
        }
        return profileDatabase;
    }

    /**
     * Get the date of the latest meal
     * @return String
     */
    public String getLatestMealDate() {
        String mealDate = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase database = openReadableDatabase(appContext);
            // The alias "date" lets the value be read through MEAL_COLUMNS[1], so that entry must
            // be "date". An empty table gives NULL and the method returns null.
            String qry = "select max(date) as date from tbl_meal_master";
            cursor = database.rawQuery(qry, null);
            cursor.moveToFirst();
            if (cursor.isFirst()) {
                mealDate = cursor.getString(cursor.getColumnIndex(NutritionSchema.TABLE_MEAL_ATTRIBUTES[1]));
            }
        }catch (Exception e) {
            Log.v("==getMealDate", "ERROR");
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeDatabase();
        }

        return mealDate;
    }

    /**
     * Get the date of the earliest meal
     * @return String
     */
    public String getEarliestMealDate(){
        String mealDate = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase database = openReadableDatabase(appContext);
            // Same alias rule as getLatestMealDate. Returns null when no meal exists.
            String qry = "select min(date) as date from tbl_meal_master";
            cursor = database.rawQuery(qry, null);
            cursor.moveToFirst();
            if (cursor.isFirst()) {
                mealDate = cursor.getString(cursor.getColumnIndex(NutritionSchema.TABLE_MEAL_ATTRIBUTES[1]));
            }
            Log.v("==mealDate", "" + mealDate);
        }catch (Exception e) {
            Log.v("==getMealDate", "ERROR");
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeDatabase();
        }

        return mealDate;
    }

    /**
     * Get the next meal number for a meal date
     * @param date date
     * @return Integer
     */
    public Integer getNextMealNumber(String date) {
        int iMax = 0;
        Cursor cursor = null;
        try {
            // CAST makes max compare meal numbers as integers. Example: stored values "1", "2" and
            // "10" give 10, and the method returns 11; compared as text, the maximum would be "2".
            // With no meal on that date, max yields NULL, which is read as 0, so the first meal
            // gets 1. The pattern date + "%" matches any stored value that starts with the given
            // date.
            cursor = openReadableDatabase(appContext).rawQuery("select max(CAST(meal_no as int)) as meal_no from tbl_meal_master where date like ?", new String[]{date + "%"});
            cursor.moveToFirst();
            if (cursor.isFirst()) {
                String qry = "meal_no";
                iMax = cursor.getInt(cursor.getColumnIndex(qry));
            }
            Log.v("==Meal No", "" + iMax);
            // The increment runs only when the query succeeds. If the query throws, this line is
            // skipped and 0 is returned, a value a successful call never produces.
            iMax += 1;
            Log.v("==Meal No", "" + iMax);
        }catch (Exception e) {
            Log.v("==getMealNo()", "ERROR");
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return iMax;
    }

    /**
     * Read the mineral information of a food
     * @param foodId int foodId
     * @param database SQLiteDatabase
     * @return CarbProfile
     */
    public CarbProfile getMinerals(int foodId, SQLiteDatabase database) {
        CarbProfile carbProfile = new CarbProfile();
        Cursor cursor = null;
        String qry = "select * from tbl_minerals where " + "food_id=" + foodId;
        try {
            SQLiteDatabase db = database ==null || !database.isOpen()?openReadableDatabase(appContext):database;
            cursor = db.rawQuery(qry, null);
            String strVal;
            cursor.moveToFirst();
            // The last matching row wins. Indices 0 and 1 are read as ints and 2 to 34 as strings.
            while (!cursor.isAfterLast()) {
                String[] userColumn = NutritionSchema.TABLE_MINERALS_ATTRIBUTES;
                for (int i = 0; i < userColumn.length; i++) {
                    int columnIndex = cursor.getColumnIndex(userColumn[i]);
                    strVal = (i == 0 || i == 1) ? null : cursor.getString(columnIndex);
                    switch (i) {
                        case 0:
                            carbProfile.setId(cursor.getInt(columnIndex));
                            break;
                        case 1:
                            carbProfile.setFoodId(cursor.getInt(columnIndex));
                            break;
                        case 2:
                            carbProfile.setColumn2(strVal);
                            break;

                        case 3:
                            carbProfile.setColumn3(strVal);
                            break;
                        case 4:
                            carbProfile.setColumn4(strVal);
                            break;

                        case 5:
                            carbProfile.setColumn5(strVal);
                            break;
                        case 6:
                            carbProfile.setColumn6(strVal);
                            break;
                        case 7:
                            carbProfile.setColumn7(strVal);
                            break;

                        case 8:
                            carbProfile.setColumn8(strVal);
                            break;
                        case 9:
                            carbProfile.setColumn9(strVal);
                            break;
                        case 10:
                            carbProfile.setColumn10(strVal);
                            break;

                        case 11:
                            carbProfile.setColumn11(strVal);
                            break;
                        case 12:
                            carbProfile.setColumn12(strVal);
                            break;
                        case 13:
                            carbProfile.setColumn13(strVal);
                            break;

                        case 14:
                            carbProfile.setColumn14(strVal);
                            break;
                        case 15:
                            carbProfile.setColumn15(strVal);
                            break;
                        case 16:
                            carbProfile.setColumn16(strVal);
                            break;

                        case 17:
                            carbProfile.setColumn17(strVal);
                            break;
                        case 18:
                            carbProfile.setColumn18(strVal);
                            break;
                        case 19:
                            carbProfile.setColumn19(strVal);
                            break;


                        case 20:
                            carbProfile.setColumn20(strVal);
                            break;
                        case 21:
                            carbProfile.setColumn21(strVal);
                            break;
                        case 22:
                            carbProfile.setColumn22(strVal);
                            break;

                        case 23:
                            carbProfile.setColumn23(strVal);
                            break;
                        case 24:
                            carbProfile.setColumn24(strVal);
                            break;
                        case 25:
                            carbProfile.setColumn25(strVal);
                            break;

                        case 26:
                            carbProfile.setColumn26(strVal);
                            break;
                        case 27:
                            carbProfile.setColumn27(strVal);
                            break;
                        case 28:
                            carbProfile.setColumn28(strVal);
                            break;

                        case 29:
                            carbProfile.setColumn29(strVal);
                            break;
                        case 30:
                            carbProfile.setColumn30(strVal);
                            break;
                        case 31:
                            carbProfile.setColumn31(strVal);
                            break;

                        case 32:
                            carbProfile.setColumn32(strVal);
                            break;
                        case 33:
                            carbProfile.setColumn33(strVal);
                            break;
                        case 34:
                            carbProfile.setColumn34(strVal);
                            break;


                        default:
                            break;
                    }
                }
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return carbProfile;
    }

    /**
     * Retrieve information about other nutrients.
     * @param foodId Id of the food
     * @param database SQLiteDatabase object
     * @return ProductInfo object
     */
    public ProductInfo getOtherNutrients(int foodId, SQLiteDatabase database) {
        ProductInfo productInfo = new ProductInfo();
        Cursor cursor = null;
        String strVal;
        String qry = "select * from tbl_nf_other where " + "food_id=" + foodId;
        try {
            SQLiteDatabase db = database ==null || !database.isOpen()?openReadableDatabase(appContext):database;
            cursor = db.rawQuery(qry, null);
            cursor.moveToFirst();
            // The last matching row wins. Indices 2 to 16 are stored as strings.
            while (!cursor.isAfterLast()) {
                String[] userColumn = NutritionSchema.TABLE_OTHERS_ATTRIBUTES;
                for (int i = 0; i < userColumn.length; i++) {
                    int columnIndex = cursor.getColumnIndex(userColumn[i]);
                    strVal = (i != 0 && i != 1) ? cursor.getString(columnIndex) : null;
                    switch (i) {
                        case 0:
                            productInfo.setId(cursor.getInt(columnIndex));
                            break;
                        case 1:
                            productInfo.setFoodId(cursor.getInt(columnIndex));
                            break;
                        case 2:
                            productInfo.setColumn2(strVal);
                            break;
                        case 3:
                            productInfo.setColumn3(strVal);
                            break;
                        case 4:
                            productInfo.setColumn4(strVal);
                            break;
                        case 5:
                            productInfo.setColumn5(strVal);
                            break;
                        case 6:
                            productInfo.setColumn6(strVal);
                            break;
                        case 7:
                            productInfo.setColumn7(strVal);
                            break;
                        case 8:
                            productInfo.setColumn8(strVal);
                            break;
                        case 9:
                            productInfo.setColumn9(strVal);
                            break;
                        case 10:
                            productInfo.setColumn10(strVal);
                            break;
                        case 11:
                            productInfo.setColumn11(strVal);
                            break;
                        case 12:
                            productInfo.setColumn12(strVal);
                            break;
                        case 13:
                            productInfo.setColumn13(strVal);
                            break;
                        case 14:
                            productInfo.setColumn14(strVal);
                            break;
                        case 15:
                            productInfo.setColumn15(strVal);
                            break;
                        case 16:
                            productInfo.setColumn16(strVal);
                            break;
                        default:
                            break;
                    }
                }
                cursor.moveToNext();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return productInfo;
    }


    /**
     * Read the protein and amino acid information of a food
     * @param foodId int foodId
     * @param database SQLiteDatabase database
     * @return AminoProfile
     */
    public AminoProfile getProteinAndAminoAcids(int foodId, SQLiteDatabase database) {
        AminoProfile aminoProfile = new AminoProfile();
        Cursor cursor = null;
        String qry = "select * from tbl_protein_and_amino_acids where " + "food_id=" + foodId;
        try {
            SQLiteDatabase db = database ==null || !database.isOpen()?openReadableDatabase(appContext):database;
            cursor = db.rawQuery(qry, null);
            String strVal;
            cursor.moveToFirst();
            // The last matching row wins. Only indices 0 to 4 are stored.
            while (!cursor.isAfterLast()) {
                String[] userColumn = NutritionSchema.TABLE_PROTEIN_AA_ATTRIBUTES;
                for (int i = 0; i < userColumn.length; i++) {
                    int columnIndex = cursor.getColumnIndex(userColumn[i]);
                    strVal = (i != 0 && i != 1) ? cursor.getString(columnIndex) : null;
                    switch (i) {
                        case 0:
                            aminoProfile.setId(cursor.getInt(columnIndex));
                            break;
                        case 1:
                            aminoProfile.setFoodId(cursor.getInt(columnIndex));
                            break;
                        case 2:
                            aminoProfile.setColumn2(strVal);
                            break;
                        case 3:
                            aminoProfile.setColumn3(strVal);
                            break;
                        case 4:
                            aminoProfile.setColumn4(strVal);
                            break;
                        default:
                            break;
                    }
                }
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return aminoProfile;
    }

    /**
     * Read the sterol information of a food
     * @param foodId int foodId
     * @param database SQLiteDatabase database
     * @return AcidProfile
     */
    public AcidProfile getSterols(int foodId, SQLiteDatabase database) {
        AcidProfile acidProfile = new AcidProfile();
        Cursor cursor = null;
        String qry = "select * from tbl_sterols where " + "food_id=" + foodId;
        try {
            SQLiteDatabase db = database ==null || !database.isOpen()?openReadableDatabase(appContext):database;
            cursor = db.rawQuery(qry, null);
            String strVal;
            cursor.moveToFirst();
            // The last matching row wins. Only indices 0 to 7 are stored.
            while (!cursor.isAfterLast()) {
                String[] userColumn = NutritionSchema.TABLE_STEROLS_ATTRIBUTES;
                for (int i = 0; i < userColumn.length; i++) {
                    int columnIndex = cursor.getColumnIndex(userColumn[i]);
                    strVal = (i != 0 && i != 1) ? cursor.getString(columnIndex) : null;
                    switch (i) {
                        case 0:
                            acidProfile.setId(cursor.getInt(columnIndex));
                            break;
                        case 1:
                            acidProfile.setFoodId(cursor.getInt(columnIndex));
                            break;
                        case 2:
                            acidProfile.setColumn2(strVal);
                            break;
                        case 3:
                            acidProfile.setColumn3(strVal);
                            break;
                        case 4:
                            acidProfile.setColumn4(strVal);
                            break;
                        case 5:
                            acidProfile.setColumn5(strVal);
                            break;
                        case 6:
                            acidProfile.setColumn6(strVal);
                            break;
                        case 7:
                            acidProfile.setColumn7(strVal);
                            break;
                        default:
                            break;
                    }
                }
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return acidProfile;
    }

    /**
     * Read the current user with the latest weight and avatar
     * @return NutritionInfo
     */
    public NutritionInfo getCurrentUser() {
        SQLiteDatabase database = openReadableDatabase(appContext);
        NutritionInfo userInfo = new NutritionInfo();
        try {
            // Only the row with id 1 is read. Like updateUserRows, this class treats user 1 as the
            // current user.
            String userQuery = "select * from tbl_user_master where " + NutritionSchema.TABLE_USER_ATTRIBUTES[0] + "=" + 1;
            Date currentDate = new Date();
            Date avatarSavedDate = new Date();
            Cursor cursor = database.rawQuery(userQuery, null);
            // date(date) normalises the stored text before ordering. LIMIT 1 means the loop below
            // runs at most once and takes the weight and unit from the latest progress row.
            Cursor weightCursor = database.rawQuery("select weight, weight_unit from tbl_daily_progress  ORDER BY date(date) DESC Limit 1 ", null);

            // Rows are mapped only when the bundled file exists. Otherwise the NutritionInfo is
            // returned as constructed.
            if (isDatabaseCopied()) {
                cursor.moveToFirst();
                if(weightCursor.moveToFirst()){
                    do {
                        Log.v("setCurrentWeight ", weightCursor.getString(0));
                        Log.v("setCurrentWeightUnit ", weightCursor.getString(1));
                        userInfo.setCurrentWeight(weightCursor.getString(0));
                        userInfo.setCurrentWeightUnit(weightCursor.getString(1));
                    } while (weightCursor.moveToNext());
                }
                closeCursor(weightCursor);
                String strVal;
                File imagesFolder = CommonMethods.getFilesDirectory(appContext);
                // The folder name comes from the current month in yyyy_MM form, so avatar files
                // saved in earlier months are never picked up here.
                File avatarCurrentMonthFolder = new File(imagesFolder.toString()+ File.separator + "avatar" + File.separator + CommonMethods.getCurrentDateFormatted("yyyy_MM"));
                Log.v("==CurrentMonthDir", avatarCurrentMonthFolder.toString());
                List<File> avatarFileList = null;
                // A missing or empty folder leaves avatarFileList null. Case 15 then falls back to
                // the path stored on the user row.
                if((!avatarCurrentMonthFolder.exists()) || (avatarCurrentMonthFolder.list() == null) || (avatarCurrentMonthFolder.list().length <=0)){
                    avatarFileList = null;
                }else {
                    // listFiles is used only after list() showed at least one entry.
                    avatarFileList = Arrays.asList(avatarCurrentMonthFolder.listFiles());
                }

                String value = null;

                if (avatarFileList != null){
                    Collections.sort(avatarFileList, Collections.reverseOrder());
                    // the date is taken from the name of the newest avatar file
                    value = String.valueOf(avatarFileList.get(0)).substring(String.valueOf(avatarFileList.get(0)).length() - 14, String.valueOf(avatarFileList.get(0)).length() - 4);
                    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        currentDate = formatter.parse(value);
                        if(cursor!=null && cursor.moveToFirst()){
                            // The user row's column at position 16 holds a date string whose first
                            // 10 characters are parsed in the same yyyy-MM-dd format. Case 15
                            // compares this date with the file date.
                            avatarSavedDate = formatter.parse(cursor.getString(16).substring(0,10));
                        }else{
                            avatarSavedDate = null;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        avatarSavedDate =null;
                    }
                }else{
                    avatarSavedDate = null;
                }

                while (!cursor.isAfterLast()) {
                    String[] userColumn = NutritionSchema.TABLE_USER_ATTRIBUTES;
                    for (int i = 0; i < userColumn.length; i++) {
                        int columnIndex = cursor.getColumnIndex(userColumn[i]);
                        strVal = i != 0?cursor.getString(columnIndex):null;
                        switch (i) {
                            case 0:
                                userInfo.setUserId(cursor.getInt(columnIndex));
                                break;
                            case 1:
                                userInfo.setColumn1(strVal);
                                break;
                            case 2:
                                userInfo.setColumn2(strVal);
                                break;
                            case 3:
                                userInfo.setColumn3(strVal);
                                break;
                            case 4:
                                userInfo.setColumn4(strVal);
                                break;
                            case 5:
                                userInfo.setColumn5(strVal);
                                break;
                            case 6:
                                userInfo.setColumn6(strVal);
                                break;
                            case 7:
                                // The user row's own weight and unit, at indices 7 and 8, are used
                                // only when no progress row supplied a non-blank value.
                                if(userInfo.getCurrentWeight()==null || userInfo.getCurrentWeight().trim().isEmpty()) {
                                    userInfo.setCurrentWeight(strVal);
                                    Log.i("userMasterQUERY", userInfo.getCurrentWeight());
                                }
                                userInfo.setColumn7(strVal);
                                break;
                            case 8:
                                if(userInfo.getCurrentWeightUnit()==null || userInfo.getCurrentWeightUnit().trim().isEmpty()) {
                                    userInfo.setCurrentWeightUnit(strVal);
                                    Log.i("userMasterQUERY", userInfo.getCurrentWeightUnit());
                                }
                                userInfo.setColumn8(strVal);
                                break;
                            case 9:
                                userInfo.setColumn9(strVal);
                                break;
                            case 10:
                                userInfo.setColumn10(strVal);
                                break;
                            case 11:
                                userInfo.setColumn11(strVal);
                                break;
                            case 12:
                                userInfo.setColumn12(strVal);
                                break;
                            case 13:
                                userInfo.setColumn13(strVal);
                                break;
                            case 14:
                                userInfo.setColumn14(strVal);
                                break;
                            case 15:
                                // The newest avatar file from the current month's folder replaces
                                // the stored path only when its date is not earlier than the date
                                // saved on the user row. Otherwise the path stored in the row is
                                // kept.
                                if ((avatarFileList != null) && (!currentDate.before(avatarSavedDate))){
                                    Log.v("AvatarFile", "Avatar file list is not null");
                                    userInfo.setAvatarPath(avatarFileList.get(0).getAbsolutePath());
                                }else {
                                    Log.v("AvatarFile", "Avatar file list is  null");
                                    userInfo.setAvatarPath(strVal);
                                }
                                break;
                            case 16:
                                userInfo.setColumn16(strVal);
                                break;
                            case 17:
                                userInfo.setColumn17(strVal);
                                break;
                            case 18:
                                userInfo.setColumn18(strVal);
                                break;
                            default:
                                break;
                        }
                    }
                    cursor.moveToNext();
                }
                closeCursor(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeDatabase();
        }
        return userInfo;
    }

    /**
     * Execute the query and get the string value of the query
     * @param query String query
     * @return String value
     */
    public String queryString(String query) {
        String value = "";
        Cursor cursor = null;
        try {
            cursor = openReadableDatabase(appContext).rawQuery(query, null);
            cursor.moveToFirst();
            // The break limits this loop to one pass, so only the first column of the first row is
            // returned. An empty result returns "".
            while (!cursor.isAfterLast()) {
                value = cursor.getString(0);
                break;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return value;
    }

    /**
     * Read the vitamin information of a food
     * @param foodId int foodId
     * @param database SQLiteDatabase database
     * @return VitaminInfo
     */
    public VitaminInfo getVitamins(int foodId, SQLiteDatabase database) {
        VitaminInfo foodItem = new VitaminInfo();
        Cursor cursor = null;
        String strVal;
        String qry = "select * from tbl_vitamins where " + "food_id=" + foodId;
        try {
            SQLiteDatabase db = database ==null || !database.isOpen()?openReadableDatabase(appContext):database;
            cursor = db.rawQuery(qry, null);
            cursor.moveToFirst();
            // The last matching row wins. Indices 0 and 1 are read as ints and 2 to 43 as strings.
            while (!cursor.isAfterLast()) {
                String[] userColumn = NutritionSchema.TABLE_VITAMINS_ATTRIBUTES;
                for (int i = 0; i < userColumn.length; i++) {
                    int columnIndex = cursor.getColumnIndex(userColumn[i]);
                    strVal = (i != 0 && i != 1) ? cursor.getString(columnIndex) : null;
                    switch (i) {
                        case 0:
                            foodItem.setId(cursor.getInt(columnIndex));
                            break;
                        case 1:
                            foodItem.setFoodId(cursor.getInt(columnIndex));
                            break;
                        case 2:
                            foodItem.setColumn2(strVal);
                            break;

                        case 3:
                            foodItem.setColumn3(strVal);
                            break;
                        case 4:
                            foodItem.setColumn4(strVal);
                            break;

                        case 5:
                            foodItem.setColumn5(strVal);
                            break;
                        case 6:
                            foodItem.setColumn6(strVal);
                            break;
                        case 7:
                            foodItem.setColumn7(strVal);
                            break;

                        case 8:
                            foodItem.setColumn8(strVal);
                            break;
                        case 9:
                            foodItem.setColumn9(strVal);
                            break;
                        case 10:
                            foodItem.setColumn10(strVal);
                            break;

                        case 11:
                            foodItem.setColumn11(strVal);
                            break;
                        case 12:
                            foodItem.setColumn12(strVal);
                            break;
                        case 13:
                            foodItem.setColumn13(strVal);
                            break;

                        case 14:
                            foodItem.setColumn14(strVal);
                            break;
                        case 15:
                            foodItem.setColumn15(strVal);
                            break;
                        case 16:
                            foodItem.setColumn16(strVal);
                            break;

                        case 17:
                            foodItem.setColumn17(strVal);
                            break;
                        case 18:
                            foodItem.setColumn18(strVal);
                            break;
                        case 19:
                            foodItem.setColumn19(strVal);
                            break;


                        case 20:
                            foodItem.setColumn20(strVal);
                            break;
                        case 21:
                            foodItem.setColumn21(strVal);
                            break;
                        case 22:
                            foodItem.setColumn22(strVal);
                            break;

                        case 23:
                            foodItem.setColumn23(strVal);
                            break;
                        case 24:
                            foodItem.setColumn24(strVal);
                            break;
                        case 25:
                            foodItem.setColumn25(strVal);
                            break;

                        case 26:
                            foodItem.setColumn26(strVal);
                            break;
                        case 27:
                            foodItem.setColumn27(strVal);
                            break;
                        case 28:
                            foodItem.setColumn28(strVal);
                            break;

                        case 29:
                            foodItem.setColumn29(strVal);
                            break;
                        case 30:
                            foodItem.setColumn30(strVal);
                            break;
                        case 31:
                            foodItem.setColumn31(strVal);
                            break;

                        case 32:
                            foodItem.setColumn32(strVal);
                            break;
                        case 33:
                            foodItem.setColumn33(strVal);
                            break;
                        case 34:
                            foodItem.setColumn34(strVal);
                            break;

                        case 35:
                            foodItem.setColumn35(strVal);
                            break;
                        case 36:
                            foodItem.setColumn36(strVal);
                            break;
                        case 37:
                            foodItem.setColumn37(strVal);
                            break;

                        case 38:
                            foodItem.setColumn38(strVal);
                            break;
                        case 39:
                            foodItem.setColumn39(strVal);
                            break;
                        case 40:
                            foodItem.setColumn40(strVal);
                            break;

                        case 41:
                            foodItem.setColumn41(strVal);
                            break;
                        case 42:
                            foodItem.setColumn42(strVal);
                            break;
                        case 43:
                            foodItem.setColumn43(strVal);
                            break;

                        default:
                            break;
                    }
                }
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return foodItem;
    }

    /**
     * Insert a record into the database
     * @param tableName name of the table
     * @param newValues ContentValues object
     * @return boolean Indicating success
     */
    public boolean insertRow(String tableName, ContentValues newValues) {
        long rowId = 0;
        try {
            rowId = openWritableDatabase(appContext).insert(tableName, null, newValues);
            Log.v("==Rows", "" + rowId);
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeDatabase();
        }
        // insert returns -1 on failure, and row ids start at 1. Any positive value therefore means
        // a row was added.
        return (rowId > 0);
    }

    /**
     * Check daily progress entry for the particular day
     * @param date date
     * @return boolean true/false
     */
    public boolean isDailyProgressUpdated(String date) {
        boolean daily_progress = false;
        Cursor cursor = null;
        try {
            cursor = openReadableDatabase(appContext).rawQuery("select * from tbl_daily_progress where date like ?", new String[]{date + "%"});
            // Any row whose date begins with the given text counts, so a day passed as yyyy-MM-dd
            // matches every time stored on that day.
            if (cursor.getCount() > 0) {
                daily_progress = true;
            }

            Log.v("==", "isDailyProgressUpdated===>" + daily_progress);
        } catch (Exception e) {
            Log.v("==", "isDailyProgressUpdatedForTheDay() ERROR");
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeDatabase();
        }
        return daily_progress;
    }
}
