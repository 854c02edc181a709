/*
 * Keeps a prepackaged SQLite nutrition database on the device and answers the app's food, meal,
 * progress and user queries against it. The constructor copies the bundled asset file into the
 * app's database folder when no file of that name exists yet. Afterwards nearly every query method
 * opens the separate profile database through ProfileDatabaseHelper, attaches the bundled file
 * under the schema name tamilPaleo, runs SQL, and maps cursor rows into model objects. That
 * mapping uses the column-name arrays in NutritionSchema and a switch on each column's position in
 * the array. Most of these methods close their cursor and call closeDatabase in a finally block,
 * print any exception, and return an empty object, zero, false, null or a partial list instead of
 * throwing. The static path and context are set by the constructor, so the instance methods rely
 * on an instance having been built first, normally through getInstance.
 */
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
import app.model.MealDetail2;
import app.model.MealMaster;
import app.model.NutritionInfo;
import app.model.ProductInfo;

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
     * Directory holding the copied database file, with a trailing slash. Set by the constructor
     * and used to test for the file, to overwrite or delete it, and to build the ATTACH statement.
     */
    private static String databasePath;
    /**
     * Context used for asset access, locale lookups, the files directory and opening the profile
     * database. getInstance passes the application context into it.
     */
    private static Context appContext;
    /**
     * Shared instance handed out by getInstance and created lazily on the first call.
     */
    private static TamilPaleoDatabase instance;

    /**
     * Raised by onUpgrade when the opened file reports an older version than DATABASE_VERSION.
     * deleteDatabaseIfUpgraded acts on it and then clears it. The flag belongs to the instance, so
     * it reflects only upgrades seen during this object's own opens.
     */
    private boolean databaseUpgraded = false;

    /**
     * Serves both as the asset name to copy from and as the file name inside databasePath, so the
     * bundled asset and the on-device file must share this name.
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
        // When the database is first opened, SQLiteOpenHelper compares the version stored in the
        // file with DATABASE_VERSION. Raising that constant is what makes onUpgrade run for an
        // existing copy.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // The static fields must be set before copyDatabaseIfMissing runs, because
        // isDatabaseCopied and copyDatabaseFromAssets build the file path from databasePath and
        // read assets through appContext.
        appContext = context;
        // getDatabasePath returns the full file path. Only its parent directory is kept, with a
        // slash appended, so that databasePath + DATABASE_NAME rebuilds the same path.
        databasePath = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
        // Copies the bundled database from the assets when it is not present yet.
        copyDatabaseIfMissing();
        // Opening after the copy lets SQLiteOpenHelper read the copied file's stored version and
        // call onUpgrade if it is older. That sets databaseUpgraded for deleteDatabaseIfUpgraded
        // to act on later.
        getReadableDatabase();
    }

    /**
     * Nothing is created here because the tables come from the copied asset file, not from SQL run
     * by the helper.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Only records that an upgrade is due. The old file is replaced later, when
     * deleteDatabaseIfUpgraded is called, not inside this callback, which runs while the helper is
     * opening the database.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int previousVersion, int newVersion) {
        // The flag is raised only when the new version is strictly larger than the one stored in
        // the file.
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

        // Builds the name list that readFood looks up: every food attribute in schema order,
        // followed by the two alias columns that the food queries produce. With a sixteen-name
        // attribute list the result has eighteen entries, and positions 16 and 17 hold the two
        // name aliases.
        String[] foodColumns = NutritionSchema.TABLE_FOOD_ATTRIBUTES;
        int foodColumnSize = foodColumns.length;

        // Sized by getFoodColumnCount, which is the attribute count plus two, so the last two
        // slots stay free for the aliases.
        String[] foodColumnsWithName = new String[getFoodColumnCount()];

        for(int i=0; i<foodColumnSize; i++) {
            foodColumnsWithName[i] = foodColumns[i];
        }

        // These names must match the AS aliases in getFoodById and getFoodWithCalorie. Otherwise
        // getColumnIndex returns -1 for them and reading that index throws.
        foodColumnsWithName[getFoodColumnCount()-2] = "food_name_language";
        foodColumnsWithName[getFoodColumnCount()-1] = "food_name_language_tamil";

        return foodColumnsWithName;
    }

    /**
     * Get the food columns with names and the meal intake quantity
     * @return String[]
     */
    private String[] getMealDetailColumns(){
        // Same layout as getFoodColumnsWithNames plus a third trailing column for the intake
        // quantity. readFoodDetailed relies on this order to map position 18.
        String[] foodColumns = NutritionSchema.TABLE_FOOD_ATTRIBUTES;
        int foodColumnSize = foodColumns.length;

        String[] foodColumnsWithName = new String[getMealDetailColumnCount()];

        for(int i=0; i<foodColumnSize; i++) {
            foodColumnsWithName[i] = foodColumns[i];
        }

        // Counting back from the end keeps the three extra names last however many food attributes
        // the schema defines. With sixteen attributes they land at positions 16, 17 and 18.
        foodColumnsWithName[getMealDetailColumnCount()-3] = "food_name_language";
        foodColumnsWithName[getMealDetailColumnCount()-2] = "food_name_language_tamil";
        // meal_intake_quantity is not a food column, so any query read through
        // queryFoodsWithCalories must select a column with this exact name.
        foodColumnsWithName[getMealDetailColumnCount()-1] = "meal_intake_quantity";

        return foodColumnsWithName;
    }

    /**
     * Get the food column names length plus 2
     * @return int
     */
    private int getFoodColumnCount(){
        // The extra two cover food_name_language and food_name_language_tamil. Both the name array
        // and readFood's loop use this count, which keeps them the same length.
        return NutritionSchema.TABLE_FOOD_ATTRIBUTES.length+2;
    }

    /**
     * Get the food column names length plus 3
     * @return int
     */
    private int getMealDetailColumnCount(){
        // The extra three add meal_intake_quantity to the two name aliases, for
        // getMealDetailColumns and readFoodDetailed.
        return NutritionSchema.TABLE_FOOD_ATTRIBUTES.length+3;
    }

    /**
     * Singleton method for provide database instance
     * @param context application context passed
     * @return TamilPaleoDatabase class object
     */
    public static synchronized TamilPaleoDatabase getInstance(Context context) {
        // Because the method is synchronized, two threads calling it at once cannot both see null,
        // build two helpers and both run the copy check.
        if (instance == null) {
            // The application context ends up in the static appContext. Using it keeps that field
            // from holding an activity or other short-lived context for the life of the process.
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
        // Maps one food row by looking up each expected column by name, so the row may carry extra
        // columns, such as calorie fields, without upsetting the mapping. The cursor must already
        // be on a row, and the method does not move it.
        FoodItem food = new FoodItem();
        String[] foodColumns = getFoodColumnsWithNames();
        int foodColumnNumber = getFoodColumnCount();
        for (int foodColumnCounter = 0; foodColumnCounter < foodColumnNumber; foodColumnCounter++) {
            // getColumnIndex returns -1 for a name the query did not select, and reading at -1
            // throws. The calling query method catches that, so the item being built is not
            // returned or added.
            int columnIndex = c.getColumnIndex(foodColumns[foodColumnCounter]);
            // Position 0 is the integer id and is read with getInt in the switch. Every other
            // position is fetched once as text here and passed to the matching setter.
            String strVal = null;
            if (foodColumnCounter != 0) {
                strVal = c.getString(columnIndex);
            }
            switch (foodColumnCounter) {
                case 0:
                    food.setFoodId(c.getInt(columnIndex));
                    break;
                case 1:
                    food.setImageName(strVal);
                    break;
                case 2:
                    food.setFoodCode(strVal);
                    break;
                case 4:
                    // The paleo flag is stored as text, and only "1" counts as true, so "0",
                    // "true" or "yes" all give false. A NULL value makes equalsIgnoreCase throw,
                    // which ends the read in the caller's catch.
                    food.setPaleo(strVal.equalsIgnoreCase("1"));
                    break;
                case 5:
                    food.setVegType(strVal);
                    break;
                case 6:
                    food.setCategory(strVal);
                    break;
                case 7:
                    food.setFoodCategoryTamil(strVal);
                    break;
                case 8:
                    food.setSortingOrder(strVal);
                    break;
                case 9:
                    food.setAmount(strVal);
                    break;
                case 10:
                    food.setAmountType(strVal);
                    break;
                case 11:
                    food.setServingType(strVal);
                    break;
                case 12:
                    food.setDefaultQuantity(strVal);
                    break;
                case 13:
                    food.setServingAmount(strVal);
                    break;
                case 14:
                    food.setCuisineId(strVal);
                    break;
                case 15:
                    food.setFoodTimings(strVal);
                    break;
                case 16:
                    // Positions 16 and 17 line up with the two appended aliases only while the
                    // food attribute list has sixteen names. The food name is the one in the
                    // requested language; nameTamil is the language 2 name from the subquery.
                    food.setFoodName(strVal);
                    break;
                case 17:
                    food.setNameTamil(strVal);
                    break;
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
        // Reads by fixed position rather than by name, so it depends on the exact select order in
        // getFoodWithCalorie: all tbl_food columns, the requested-language name, the language 2
        // name, then all tbl_calorie_information columns. queryFoods uses this same reader, so
        // queries passed there must produce that layout.
        FoodItem food = new FoodItem();

        // Positions 0 to 15 are the tbl_food columns in table order. This holds only while
        // tbl_food has exactly sixteen columns, since the name aliases are expected at 16 and 17.
        food.setFoodId(c.getInt(0));
        food.setImageName(c.getString(1));
        food.setFoodCode(c.getString(2));
        // As in readFood, only the text "1" means paleo. A NULL value throws, and the row is then
        // lost to the caller's catch.
        food.setPaleo(c.getString(4).equalsIgnoreCase("1"));
        food.setVegType(c.getString(5));
        food.setCategory(c.getString(6));
        food.setFoodCategoryTamil(c.getString(7));
        food.setSortingOrder(c.getString(8));
        food.setAmount(c.getString(9));
        food.setAmountType(c.getString(10));
        food.setServingType(c.getString(11));
        food.setDefaultQuantity(c.getString(12));
        food.setServingAmount(c.getString(13));
        food.setCuisineId(c.getString(14));
        food.setFoodTimings(c.getString(15));
        food.setFoodName(c.getString(16));
        food.setNameTamil(c.getString(17));

        // tbl_calorie_information.* starts at position 18, with its own id first and its food_id
        // second. Five groups follow, each of value, unit and daily-value columns: calories,
        // carbohydrate, fat, protein and alcohol.
        CalorieInfo cal = new CalorieInfo();
        cal.setId(c.getInt(18));
        cal.setFoodId(c.getInt(19));
        cal.setCalories(c.getString(20));
        cal.setCaloriesUnit(c.getString(21));
        cal.setCaloriesDv(c.getString(22));
        cal.setCarbohydrate(c.getString(23));
        cal.setCarbohydrateUnit(c.getString(24));
        cal.setCarbohydrateDv(c.getString(25));
        cal.setFat(c.getString(26));
        cal.setFatUnit(c.getString(27));
        cal.setFatDv(c.getString(28));
        cal.setProtein(c.getString(29));
        cal.setProteinUnit(c.getString(30));
        cal.setProteinDv(c.getString(31));
        cal.setAlcohol(c.getString(32));
        cal.setAlcoholUnit(c.getString(33));
        cal.setAlcoholDv(c.getString(34));

        // Attaching the calorie object lets callers get the food and its calories from one query
        // and one cursor row.
        food.setCalorieInfo(cal);

        return food;
    }

    /**
     * Read a food entry from cursor
     * @param c Cursor object
     * @return FoodItem object
     */
    private FoodItem readFoodDetailed(Cursor c) {
        // Same name-based mapping as readFood, extended by one trailing column.
        // queryFoodsWithCalories reads each row with it and then adds calorie info through a
        // separate query per food.
        FoodItem food = new FoodItem();
        String[] foodColumns = getMealDetailColumns();
        int foodColumnNumber = getMealDetailColumnCount();
        for (int foodColumnCounter = 0; foodColumnCounter < foodColumnNumber; foodColumnCounter++) {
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
                    food.setImageName(strVal);
                    break;
                case 2:
                    food.setFoodCode(strVal);
                    break;
                case 4:
                    food.setPaleo(strVal.equalsIgnoreCase("1"));
                    break;
                case 5:
                    food.setVegType(strVal);
                    break;
                case 6:
                    food.setCategory(strVal);
                    break;
                case 7:
                    food.setFoodCategoryTamil(strVal);
                    break;
                case 8:
                    food.setSortingOrder(strVal);
                    break;
                case 9:
                    food.setAmount(strVal);
                    break;
                case 10:
                    food.setAmountType(strVal);
                    break;
                case 11:
                    food.setServingType(strVal);
                    break;
                case 12:
                    food.setDefaultQuantity(strVal);
                    break;
                case 13:
                    food.setServingAmount(strVal);
                    break;
                case 14:
                    food.setCuisineId(strVal);
                    break;
                case 15:
                    food.setFoodTimings(strVal);
                    break;
                case 16:
                    food.setFoodName(strVal);
                    break;
                case 17:
                    food.setNameTamil(strVal);
                    break;
                case 18:
                    // Position 18 is meal_intake_quantity, the third name appended by
                    // getMealDetailColumns. The quantity is kept as text.
                    food.setQuantity(strVal);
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
        // Only checks that a file with the expected name exists at databasePath. An empty or
        // partly written file also counts as present.
        File database = new File(databasePath + DATABASE_NAME);
        return database.exists();
    }

    /**
     * Helper method to close the cursor
     * @param c Cursor object instance
     * @return true/false
     */
    private boolean closeCursor(Cursor c){
        // Skipping already-closed cursors lets a method close a cursor early and still call this
        // again from finally without error. A null cursor is accepted because the cursor variable
        // stays null when the query itself failed.
        if ((c != null) && (! c.isClosed()))
            c.close();
        // Returns true unconditionally, so the result carries no information about whether
        // anything was closed.
        return true;
    }

    /**
     * Helper method to get the query to create the table.
     * @param tableName Name of the table
     * @param columnNames String array of strings
     * @return sql query string
     */
    public static String createTableQuery(String tableName, String[] columnNames){
        // Builds a CREATE TABLE statement in which the first column is the integer primary key and
        // every later column is text. For table t with columns id, a, b the result is create table
        // if not exists t(id integer primary key, a text, b text). The if not exists clause makes
        // running it against an existing table a no-op.
        Log.v("==Query==", "Create query is called");
        String query = "create table if not exists " + tableName + "(";
        for(int i=0; i<columnNames.length; i++){
            if(i==0) {
                query += columnNames[i] + " integer primary key, ";
            }
            else {
                query += columnNames[i] + " text";
                // A comma and space follow every text column except the last, which closes the
                // parenthesis instead.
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
        // Gets the profile connection through openReadableDatabase, which may first attach the
        // bundled file, and closes it if it is open. Nearly every query method calls this from its
        // finally block.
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
        // Looks the name up in the schema catalogues of both the main profile database and the
        // attached tamilPaleo file, so a table in either one gives true.
        Cursor Cur;
        boolean Exist = false;
        try {
            SQLiteDatabase database = openReadableDatabase(appContext);
            // Indexes and triggers carry their table's tbl_name in sqlite_master too, so DISTINCT
            // collapses them; only whether any row exists matters. The name is bound through ?
            // rather than written into the SQL.
            Cur = database.rawQuery("select DISTINCT tbl_name from main.sqlite_master where tbl_name = ?", new String[]{tableName});
            if (Cur!= null && Cur.getCount() > 0) {
                // The cursor is closed as soon as a match is seen. The closeCursor call that
                // follows skips it because it is already closed.
                Cur.close();
                Exist = true;
            }
            closeCursor(Cur);
            // The tamilPaleo prefix resolves only because openReadableDatabase attached the
            // bundled file under that name. If this query throws, the catch keeps whatever the
            // main check found.
            Cur = database.rawQuery("select DISTINCT tbl_name from tamilPaleo.sqlite_master where tbl_name = ?", new String[]{tableName});
            if (Cur!= null && Cur.getCount() > 0) {
                Cur.close();
                Exist = true;
            }
            closeCursor(Cur);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Runs whether or not a query failed, so the connection is released even after an
            // exception.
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
        // Streams the asset into databasePath + DATABASE_NAME in 1 KB chunks, replacing any file
        // already there. If reading or writing throws partway, the exception reaches the caller
        // and whatever bytes were written remain in the file.
        InputStream input = appContext.getAssets().open(DATABASE_NAME);
        String outputName = databasePath + DATABASE_NAME;
        OutputStream output = new FileOutputStream(outputName);
        // A 1024-byte buffer. read reports how many bytes it actually filled, which can be fewer
        // on the last chunk, and only that many are written.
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
        // Does nothing when the file already exists, so an earlier copy, including any changes
        // written to it since, is kept.
        if (!isDatabaseCopied()) {
            // Opening through the helper creates the databases directory and an empty database
            // file, so the FileOutputStream in copyDatabaseFromAssets has a directory to write
            // into. Closing it first lets the copy overwrite that file with no helper connection
            // open on it.
            getReadableDatabase();
            close();
            try {
                copyDatabaseFromAssets();
            } catch (IOException mIOException) {
                // The IOException is turned into an unchecked Error, so the constructor fails
                // outright instead of carrying on without the nutrition data.
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    /**
     * Prepare the profile database and copy the bundled database if it is missing
     */
    public void prepareProfileDatabase(){
        // Prepares the separate profile database first, using the same file name and version 1
        // that openReadableDatabase and openWritableDatabase pass to ProfileDatabaseHelper, and
        // then makes sure the bundled file is present.
        ProfileDatabaseHelper profileDatabaseHelper = new ProfileDatabaseHelper(appContext, "profile_db.db", 1);
        profileDatabaseHelper.prepareDatabase();
        // copyDatabaseIfMissing repeats this existence check itself. The log afterwards reports
        // whether the file exists once the copy has run.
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
        // Runs a statement that returns no rows on the writable profile connection, with the
        // bundled file attached. Unlike most methods here it neither catches errors nor calls
        // closeDatabase, so SQL failures reach the caller.
        openWritableDatabase(appContext).execSQL(query);
    }

    /**
     * Return the daily progress based on the date
     * @param date date
     * @return Daily Progress
     */
    public DailyProgress getDailyProgress(String date){
        // Returns a blank DailyProgress when no row matches or the query fails.
        DailyProgress dailyProgress = new DailyProgress();
        Cursor cursor = null;
        // LIKE with date + "%" is a prefix match, so a date-only string in yyyy-MM-dd form also
        // matches stored values that carry a time after the date.
        String query = "select * from tbl_daily_progress where date like ?";
        try {
            cursor = openReadableDatabase(appContext).rawQuery(query, new String[]{date + "%"});
            if (cursor.moveToFirst()) {
                // Each matching row replaces the previous result, so the method returns the last
                // row the cursor yields. With no ORDER BY, that is whatever order SQLite produces.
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
        // Returns true only when at least one row changed; no matching row, or an exception from
        // update, gives false. A null whereClause updates every row of the table.
        int rowsAffected = 0;
        try {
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
                // Only a schema named tamilPaleo, compared without regard to case, counts as
                // attached; the main and temp rows never match.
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
        // Replaces the on-device copy with a fresh one from the assets, but only when onUpgrade
        // flagged a newer version. The flag is then cleared, so later calls do nothing. Anything
        // written to the bundled file since the last copy is lost in the replacement.
        if (databaseUpgraded) {
            File database = new File(databasePath + DATABASE_NAME);
            if (database.exists()) {
                // Deleting first is what makes copyDatabaseIfMissing copy again, because it copies
                // only when the file is absent.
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
            // Deletes the row whose first meal-details attribute, the row's own id, equals the
            // bound id. Returns true only when a row was actually removed.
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
            // Writes the new value into every tbl_language row whose current value is 0 or 1, so
            // that table acts as a single language setting. Rows holding any other value are left
            // alone. For example, with one row holding 0, calling with 1 sets it to 1 and returns
            // true.
            SQLiteDatabase db = this.openWritableDatabase(appContext);
            ContentValues updatedValues = new ContentValues();
            updatedValues.put("tamil_or_english", languageId);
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
            // Removes only the tbl_meal_master row keyed by the first meal attribute; this method
            // does not touch rows in tbl_meal_details.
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
            // Updates the single detail row whose id matches, and is true only when that row
            // existed and was changed.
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
            // COUNT(*) always returns exactly one row, so moving to it and reading column 0 is
            // enough. A failure, such as a missing favorite_meal table, leaves the result at 0.
            cursor = this.openReadableDatabase(appContext).rawQuery("SELECT count(*) FROM favorite_meal;",null);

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
            // Updates the master row keyed by the first meal attribute. An empty contentValues or
            // a missing id yields false, either through an exception or because no row changed.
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
        // Reuses the caller's connection when it is open, which lets queryFoodsWithCalories run
        // this lookup on its own connection; a null or closed one makes the method open a new
        // connection. The food id is written into the SQL as a number. If several rows share the
        // food id, each overwrites the fields and the last row wins. No row gives a blank
        // CalorieInfo.
        CalorieInfo calorieInfo = new CalorieInfo();
        Cursor cursor = null;
        String qry = "select * from tbl_calorie_information where " + "food_id=" + foodId;
        try {
            SQLiteDatabase db = database ==null || !database.isOpen()?openReadableDatabase(appContext):database;
            cursor = db.rawQuery(qry, null);
            String strVal;
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String[] userColumn = NutritionSchema.TABLE_CALORIE_INFO_ATTRIBUTES;
                for (int i = 0; i < userColumn.length; i++) {
                    int columnIndex = cursor.getColumnIndex(userColumn[i]);
                    // Positions 0 and 1 are the row id and the food id, read as integers in the
                    // switch. The other positions are text, fetched here by name through the
                    // schema array.
                    strVal = (i != 0 && i != 1) ? cursor.getString(columnIndex) : null;
                    switch (i) {
                        case 0:
                            calorieInfo.setId(cursor.getInt(columnIndex));
                            break;
                        case 1:
                            calorieInfo.setFoodId(cursor.getInt(columnIndex));
                            break;
                        case 2:
                            calorieInfo.setCalories(strVal);
                            break;
                        case 3:
                            calorieInfo.setCaloriesUnit(strVal);
                            break;
                        case 4:
                            calorieInfo.setCaloriesDv(strVal);
                            break;
                        case 5:
                            calorieInfo.setCarbohydrate(strVal);
                            break;
                        case 6:
                            calorieInfo.setCarbohydrateUnit(strVal);
                            break;
                        case 7:
                            calorieInfo.setCarbohydrateDv(strVal);
                            break;
                        case 8:
                            calorieInfo.setFat(strVal);
                            break;
                        case 9:
                            calorieInfo.setFatUnit(strVal);
                            break;
                        case 10:
                            calorieInfo.setFatDv(strVal);
                            break;
                        case 11:
                            calorieInfo.setProtein(strVal);
                            break;
                        case 12:
                            calorieInfo.setProteinUnit(strVal);
                            break;
                        case 13:
                            calorieInfo.setProteinDv(strVal);
                            break;
                        case 14:
                            calorieInfo.setAlcohol(strVal);
                            break;
                        case 15:
                            calorieInfo.setAlcoholUnit(strVal);
                            break;
                        case 16:
                            calorieInfo.setAlcoholDv(strVal);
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
        int rowsAffected = 0;
        try {
            // Only the row with user_id 1 is updated. The method returns true only when that row
            // was updated.
            rowsAffected = openWritableDatabase(appContext).update(userTable, contentValues, "user_id = ? ", new String[]{Integer.toString(1)});
        } catch (Exception mException) {
            mException.printStackTrace();
        }finally {
            closeDatabase();
        }
        return (rowsAffected > 0);
    }

    /**
     * Read the carbohydrate information of a food
     * @param foodId Integer foodId
     * @param database SQLiteDatabase
     * @return CarbohydrateInfo
     */
    public CarbohydrateInfo getCarbohydrates(int foodId, SQLiteDatabase database) {
        // Same pattern as getCalorieInformation, against tbl_carbohydrates: optional caller
        // connection, one pass per matching row with the last row winning, and a blank object when
        // nothing matches.
        CarbohydrateInfo calorieInfo = new CarbohydrateInfo();
        Cursor cursor = null;
        String qry = "select * from tbl_carbohydrates where " + "food_id=" + foodId;
        try {
            SQLiteDatabase db = database ==null || !database.isOpen()?openReadableDatabase(appContext):database;
            cursor = db.rawQuery(qry, null);
            String strVal;
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String[] userColumn = NutritionSchema.TABLE_CARBOHYDRATES_ATTRIBUTES;
                for (int i = 0; i < userColumn.length; i++) {
                    int columnIndex = cursor.getColumnIndex(userColumn[i]);
                    // Only the two id positions are read as integers. Positions 2 to 13 are
                    // carbohydrate, dietary fiber, starch and sugars, each followed by its unit
                    // and daily-value columns.
                    strVal = (i != 0 && i != 1) ? cursor.getString(columnIndex) : null;
                    switch (i) {
                        case 0:
                            calorieInfo.setId(cursor.getInt(columnIndex));
                            break;
                        case 1:
                            calorieInfo.setFoodId(cursor.getInt(columnIndex));
                            break;
                        case 2:
                            calorieInfo.setCarbohydrate(strVal);
                            break;
                        case 3:
                            calorieInfo.setCarbohydrateUnit(strVal);
                            break;
                        case 4:
                            calorieInfo.setCarbohydrateDv(strVal);
                            break;
                        case 5:
                            calorieInfo.setDietaryFiber(strVal);
                            break;
                        case 6:
                            calorieInfo.setDietaryFiberUnit(strVal);
                            break;
                        case 7:
                            calorieInfo.setDietaryFiberDv(strVal);
                            break;
                        case 8:
                            calorieInfo.setStarch(strVal);
                            break;
                        case 9:
                            calorieInfo.setStarchUnit(strVal);
                            break;
                        case 10:
                            calorieInfo.setStarchDv(strVal);
                            break;
                        case 11:
                            calorieInfo.setSugars(strVal);
                            break;
                        case 12:
                            calorieInfo.setSugarsUnit(strVal);
                            break;
                        case 13:
                            calorieInfo.setSugarsDv(strVal);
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
     * Returns column 0 of the first row as an int. An empty result leaves the cursor with no
     * current row, so getInt throws and the catch keeps the default 0, which looks the same as a
     * real zero.
     */
    public Integer queryInteger(String query) {
        Integer count = 0;
        Cursor cursor = null;
        try {
            cursor = openReadableDatabase(appContext).rawQuery(query, null);
            cursor.moveToFirst();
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
        // The id is written into the SQL without quotes, so it must be a numeric string. No
        // matching row makes the read throw, and the method returns null.
        String query = "select * from tbl_cuisine_type where " + NutritionSchema.TABLE_CUISINE_ATTRIBUTES[0] + "=" + cuisineId;
        try {
            SQLiteDatabase database = openReadableDatabase(appContext);
            cursor = database.rawQuery(query, null);
            cursor.moveToFirst();
            String[] cuisineColums = NutritionSchema.TABLE_CUISINE_ATTRIBUTES;
            // An English language setting, as reported through LocaleHelper.getLanguage and
            // CommonMethods.isEnglish, reads the second cuisine column; any other language reads
            // the third.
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
        // colName is written into the SQL as a column name, so it must name a real
        // tbl_cuisine_type column; an unknown name makes the query fail and an empty list is
        // returned. DISTINCT removes repeats, but no order is requested.
        List<String> cuisines = new LinkedList<String>();
        String qry = "select distinct " + colName + " from tbl_cuisine_type";
        Cursor cursor = null;
        try {
            cursor = openReadableDatabase(appContext).rawQuery(qry, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Looking the value up by colName works because a plainly selected column keeps
                // its own name in the result.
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
        // Maps the current row using the daily-progress schema names. Position 0 is the integer
        // id; positions 1 to 5 are date, weight, weight unit, avatar path and activity, all as
        // text. The cursor is not moved, so callers drive the iteration.
        String strVal;
        DailyProgress dailyProgress = new DailyProgress();
        String[] servingColumns = NutritionSchema.TABLE_DAILY_PROGRESS_ATTRIBUTES;
        for (int i = 0; i < servingColumns.length; i++) {
            int columnIndex = cursor.getColumnIndex(servingColumns[i]);
            strVal = i != 0? cursor.getString(columnIndex):null;
            switch (i) {
                case 0:
                    dailyProgress.setId(cursor.getInt(columnIndex));
                    break;
                case 1:
                    dailyProgress.setDate(strVal);
                    break;
                case 2:
                    dailyProgress.setWeight(strVal);
                    break;
                case 3:
                    dailyProgress.setWeightUnit(strVal);
                    break;
                case 4:
                    dailyProgress.setAvatarFilePath(strVal);
                    break;
                case 5:
                    dailyProgress.setActivity(strVal);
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
        // Runs a caller-built query and reads every row as a DailyProgress, so the query must
        // return the daily-progress columns by name. If a row fails to read, the rows read before
        // it are still returned.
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
        // Reads every row but keeps only the last one, so a caller wanting a particular entry must
        // order the query to put it last. An empty result yields a blank object.
        DailyProgress dailyProgress = new DailyProgress();
        Cursor cursor = null;
        try {
            cursor = openReadableDatabase(appContext).rawQuery(query, null);
            cursor.moveToFirst();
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
        // Same approach as getDistinctCuisineValues, for tbl_food_category: colName goes straight
        // into the SQL, and an unknown column gives an empty list.
        LinkedList<String> categories = new LinkedList<String>();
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
        // Collects column 0 of each row as text, whatever that column is called. Rows read before
        // a failure are kept.
        ArrayList<String> values = new ArrayList<String>();
        Cursor cursor = null;
        try {
            cursor = openReadableDatabase(appContext).rawQuery(query, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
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
        // Same per-food lookup as getCalorieInformation, against tbl_fats_and_fatty_acids. From
        // position 2 the columns come in threes, amount, unit and daily value, for total fat,
        // saturated, monounsaturated and polyunsaturated fat, trans, trans monoenoic and trans
        // polyenoic fatty acids, omega-3 and omega-6.
        FatInfo fatInfo = new FatInfo();
        Cursor cursor = null;
        String strVal;
        String qry = "select * from tbl_fats_and_fatty_acids where " + "food_id=" + foodId;
        try {
            SQLiteDatabase db = database ==null || !database.isOpen()?openReadableDatabase(appContext):database;
            cursor = db.rawQuery(qry, null);

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String[] userColumn = NutritionSchema.TABLE_FAT_FA_ATTRIBUTES;
                for (int i = 0; i < userColumn.length; i++) {
                    int columnIndex = cursor.getColumnIndex(userColumn[i]);
                    // The condition is written the other way round from the sibling readers but
                    // behaves the same: positions 0 and 1 give null text and are read as integers
                    // instead.
                    strVal = (i == 0 || i == 1) ? null : cursor.getString(columnIndex);
                    switch (i) {
                        case 0:
                            fatInfo.setId(cursor.getInt(columnIndex));
                            break;
                        case 1:
                            fatInfo.setFoodId(cursor.getInt(columnIndex));
                            break;
                        case 2:
                            fatInfo.setFat(strVal);
                            break;
                        case 3:
                            fatInfo.setFatUnit(strVal);
                            break;
                        case 4:
                            fatInfo.setFatDv(strVal);
                            break;
                        case 5:
                            fatInfo.setSaturatedFat(strVal);
                            break;
                        case 6:
                            fatInfo.setSaturatedFatUnit(strVal);
                            break;
                        case 7:
                            fatInfo.setSaturatedFatDv(strVal);
                            break;
                        case 8:
                            fatInfo.setMonounsaturatedFat(strVal);
                            break;
                        case 9:
                            fatInfo.setMonounsaturatedFatUnit(strVal);
                            break;
                        case 10:
                            fatInfo.setMonounsaturatedFatDv(strVal);
                            break;
                        case 11:
                            fatInfo.setPolyunsaturatedFat(strVal);
                            break;
                        case 12:
                            fatInfo.setPolyunsaturatedFatUnit(strVal);
                            break;
                        case 13:
                            fatInfo.setPolyunsaturatedFatDv(strVal);
                            break;
                        case 14:
                            fatInfo.setTransFattyAcids(strVal);
                            break;
                        case 15:
                            fatInfo.setTransFattyAcidsUnit(strVal);
                            break;
                        case 16:
                            fatInfo.setTransFattyAcidsDv(strVal);
                            break;
                        case 17:
                            fatInfo.setTransMonoenoicFattyAcids(strVal);
                            break;
                        case 18:
                            fatInfo.setTransMonoenoicFattyAcidsUnit(strVal);
                            break;
                        case 19:
                            fatInfo.setTransMonoenoicFattyAcidsDv(strVal);
                            break;
                        case 20:
                            fatInfo.setTransPolyenoicFattyAcids(strVal);
                            break;
                        case 21:
                            fatInfo.setTransPolyenoicFattyAcidsUnit(strVal);
                            break;
                        case 22:
                            fatInfo.setTransPolyenoicFattyAcidsDv(strVal);
                            break;
                        case 23:
                            fatInfo.setOmega3FattyAcids(strVal);
                            break;
                        case 24:
                            fatInfo.setOmega3FattyAcidsUnit(strVal);
                            break;
                        case 25:
                            fatInfo.setOmega3FattyAcidsDv(strVal);
                            break;
                        case 26:
                            fatInfo.setOmega6FattyAcids(strVal);
                            break;
                        case 27:
                            fatInfo.setOmega6FattyAcidsUnit(strVal);
                            break;
                        case 28:
                            fatInfo.setOmega6FattyAcidsDv(strVal);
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
        // Builds a FavoriteMeal from the current row. The integer id is at position 0, then the
        // meal id, name and saved date follow as text.
        String strVal;
        FavoriteMeal favoriteMeal = new FavoriteMeal();
        String[] servingColumns = NutritionSchema.TABLE_FAVORITE_MEAL_ATTRIBUTES;
        for (int i = 0; i < servingColumns.length; i++) {
            int columnIndex = cursor.getColumnIndex(servingColumns[i]);
            strVal = (i != 0) ? cursor.getString(columnIndex) : null;
            switch (i) {
                case 0:
                    favoriteMeal.setId(cursor.getInt(columnIndex));
                    break;
                case 1:
                    favoriteMeal.setMealId(strVal);
                    break;
                case 2:
                    favoriteMeal.setName(strVal);
                    break;
                case 3:
                    favoriteMeal.setFavoriteMealDate(strVal);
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
        // Runs a caller-supplied query over the attached databases and reads each row with
        // readServingEntry, so the query must return the favorite-meal columns by name.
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
        // As with getCuisineType, the id is written unquoted into the SQL, and no match leaves the
        // result null.
        String query = "select * from tbl_food_category where " + NutritionSchema.TABLE_FOOD_CATEGORY_ATTRIBUTES[0] + "=" + categoryId;
        try {
            SQLiteDatabase database = openReadableDatabase(appContext);
            cursor = database.rawQuery(query, null);
            cursor.moveToFirst();
            String[] foodColums = NutritionSchema.TABLE_FOOD_CATEGORY_ATTRIBUTES;
            // The column holding the name depends on the language: the second category column for
            // English, the third otherwise.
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
        // Joins each food with its name row for the requested language and, through a correlated
        // subquery, its language 2 name, under the aliases that readFood looks up. With an inner
        // join, a food lacking a name in languageId returns no row, and the method returns an
        // empty FoodItem. A missing language 2 name only makes that alias NULL. TBL_FOOD and
        // tbl_food name the same table because SQLite identifiers ignore case.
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
            // Only the first row is read. Filtering by food id normally yields one row, unless
            // several name rows exist for that language.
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
        // Adds tbl_calorie_information.* to the getFoodById query so that readFoodWithCalorie can
        // read food, names and calories from one row by position. The extra inner join means a
        // food with no calorie row also returns an empty FoodItem.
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
        // Builds a new ProfileDatabaseHelper for profile_db.db at version 1 on every call and
        // returns its connection with the bundled file attached as tamilPaleo. An unqualified name
        // such as tbl_food then resolves to the attached file when the profile database has no
        // table of that name, which is how most queries here reach the nutrition tables.
        ProfileDatabaseHelper profileDatabaseHelper = new ProfileDatabaseHelper(context, "profile_db.db", 1);
        SQLiteDatabase profileDatabase = profileDatabaseHelper.getReadableDatabase();
        if (!isDatabaseAttached(profileDatabase)){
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
        // Reads each row by position through readFoodWithCalorie, so the query must order its
        // columns exactly as getFoodWithCalorie does: food columns, the two name aliases, then
        // calorie columns.
        ArrayList<FoodItem> items = new ArrayList<FoodItem>();
        Cursor cursor = null;
        try {
            cursor = openReadableDatabase(appContext).rawQuery(query, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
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
        // Reads each row by name through readFoodDetailed, so the query must supply the food
        // columns, both name aliases and meal_intake_quantity. It then calls getCalorieInformation
        // once per row with the same connection, so n rows cost n + 1 queries.
        ArrayList<FoodItem> items = new ArrayList<FoodItem>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = openReadableDatabase(appContext);
            cursor = db.rawQuery(query, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                FoodItem foodItem = readFoodDetailed(cursor);
                // The calorie lookup uses the food id just read from the row. A food with no
                // calorie row gets a blank CalorieInfo.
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
        // Unlike the cuisine and category lookups, this one reads the second serving-type column
        // whatever the app language is. No match gives null.
        String query = "select * from tbl_serving_type where " + NutritionSchema.TABLE_SERVING_TYPE_ATTRIBUTES[0] + "=" + servingTypeId;
        try {
            SQLiteDatabase database = openReadableDatabase(appContext);
            cursor = database.rawQuery(query, null);
            cursor.moveToFirst();
            String[] servingTypeColums = NutritionSchema.TABLE_SERVING_TYPE_ATTRIBUTES;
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
        // An aggregate query returns one row even for an empty table, so isFirst is true after
        // moveToFirst; on an empty table the maximum is NULL. Table and column names are written
        // into the SQL, so an unknown name fails and 0 is returned.
        int iMax = 0;
        Cursor cursor = null;
        try {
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
            // Formats the date with its time, then keeps the first ten characters, the yyyy-MM-dd
            // part, to build a range from the start to the end of that day. The BETWEEN is a text
            // comparison, so it matches only while tbl_meal_master stores dates as text beginning
            // yyyy-MM-dd. SimpleDateFormat uses the device's default locale and time zone.
            String originalDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
            String query = "select * from tbl_meal_master" +
                    " where " + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + " BETWEEN \"" +
                    originalDate.substring(0,10)+ " 00:00:00.00 \" AND \"" + originalDate.substring(0,10) + " 23:59:59.999\"";
            // The bounds sit in double quotes in the SQL. SQLite reads a double-quoted token that
            // matches no column as a string literal.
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
        // Builds the name list from the meal-details attributes plus a trailing food_name_language
        // alias, then maps the current row by name into a MealDetail. Positions 0 and 1 are
        // integers, the transaction id and the meal id; all the rest are text. The food name lands
        // at position 164 only when the meal-details attribute list has 164 names, since the alias
        // is appended after them.
        MealDetail food = new MealDetail();
        String[] foodColumns = NutritionSchema.TABLE_MEAL_DETAILS_ATTRIBUTES;
        int foodLength = foodColumns.length;
        // foodLength1 - 1 equals foodLength, so the alias goes into the single slot right after
        // the copied attributes.
        int foodLength1 = foodLength+1;
        String[] servingColumnsWithName = new String[foodLength+1];

        for(int i=0; i<foodLength; i++) {
            servingColumnsWithName[i] = foodColumns[i];
        }
        servingColumnsWithName[foodLength1-1] = "food_name_language";

        for (int foodColumnCounter = 0; foodColumnCounter < servingColumnsWithName.length; foodColumnCounter++) {
            int columnIndex = c.getColumnIndex(servingColumnsWithName[foodColumnCounter]);
            // Every position except the two integer ids is fetched once as text here and then used
            // by the switch.
            String strVal = (foodColumnCounter != 0 && foodColumnCounter!=1)?c.getString(columnIndex):null;
            switch (foodColumnCounter) {
                case 0:
                    food.setTxnId(c.getInt(columnIndex));
                    break;
                case 1:
                    food.setMealId(c.getInt(columnIndex));
                    break;
                case 2:
                    food.setMealDate(strVal);
                    break;
                case 3:
                    food.setMealNo(strVal);
                    break;
                case 4:
                    food.setFoodId(strVal);
                    break;

                // No case handles positions 5 and 6, so those columns are fetched and then
                // discarded.
                case 7:
                    food.setServingType(strVal);
                    break;
                case 8:
                    food.setQuantity(strVal);
                    break;
                case 9:
                    food.setIntakeSubQuantity(strVal);
                    break;
                case 10:
                    food.setIntakeValue(strVal);
                    break;
                case 11:
                    // Positions 11 to 25 mirror the calorie-information columns with a Ci suffix:
                    // calories, carbohydrate, fat, protein and alcohol, each as value, unit and
                    // daily value.
                    food.setCalories(strVal);
                    break;
                case 12:
                    food.setCaloriesUnit(strVal);
                    break;
                case 13:
                    food.setCaloriesDv(strVal);
                    break;
                case 14:
                    food.setCarbohydrateCi(strVal);
                    break;
                case 15:
                    food.setCarbohydrateUnitCi(strVal);
                    break;
                case 16:
                    food.setCarbohydrateDvCi(strVal);
                    break;
                case 17:
                    food.setFatCi(strVal);
                    break;
                case 18:
                    food.setFatUnitCi(strVal);
                    break;
                case 19:
                    food.setFatDvCi(strVal);
                    break;
                case 20:
                    food.setProteinCi(strVal);
                    break;
                case 21:
                    food.setProteinUnitCi(strVal);
                    break;
                case 22:
                    food.setProteinDvCi(strVal);
                    break;
                case 23:
                    food.setAlcoholCi(strVal);
                    break;
                case 24:
                    food.setAlcoholUnitCi(strVal);
                    break;
                case 25:
                    food.setAlcoholDvCi(strVal);
                    break;
                case 26:
                    // From position 26 the columns follow the detailed nutrient tables in order:
                    // carbohydrates, fats and fatty acids, protein, vitamins, minerals, sterols
                    // and other nutrients, each as value, unit and daily value.
                    food.setCarbohydrate(strVal);
                    break;
                case 27:
                    food.setCarbohydrateUnit(strVal);
                    break;
                case 28:
                    food.setCarbohydrateDv(strVal);
                    break;
                case 29:
                    food.setDietaryFiber(strVal);
                    break;
                case 30:
                    food.setDietaryFiberUnit(strVal);
                    break;
                case 31:
                    food.setDietaryFiberDv(strVal);
                    break;

                case 32:
                    food.setStarch(strVal);
                    break;
                case 33:
                    food.setStarchUnit(strVal);
                    break;
                case 34:
                    food.setStarchDv(strVal);
                    break;

                case 35:
                    food.setSugars(strVal);
                    break;
                case 36:
                    food.setSugarsUnit(strVal);
                    break;
                case 37:
                    food.setSugarsDv(strVal);
                    break;

                case 38:
                    food.setFat(strVal);
                    break;
                case 39:
                    food.setFatUnit(strVal);
                    break;
                case 40:
                    food.setFatDv(strVal);
                    break;

                case 41:
                    food.setSaturatedFat(strVal);
                    break;
                case 42:
                    food.setSaturatedFatUnit(strVal);
                    break;

                case 43:
                    food.setSaturatedFatDv(strVal);
                    break;

                case 44:
                    food.setMonounsaturatedFat(strVal);
                    break;
                case 45:
                    food.setMonounsaturatedFatUnit(strVal);
                    break;
                case 46:
                    food.setMonounsaturatedFatDv(strVal);
                    break;

                case 47:
                    food.setPolyunsaturatedFat(strVal);
                    break;
                case 48:
                    food.setPolyunsaturatedFatUnit(strVal);
                    break;
                case 49:
                    food.setPolyunsaturatedFatDv(strVal);
                    break;

                case 50:
                    food.setTotalTransFattyAcids(strVal);
                    break;

                case 51:
                    food.setTotalTransFattyAcidsUnit(strVal);
                    break;
                case 52:
                    food.setTotalTransFattyAcidsDv(strVal);
                    break;

                case 53:
                    food.setTotalTransMonoenoicFattyAcids(strVal);
                    break;
                case 54:
                    food.setTotalTransMonoenoicFattyAcidsUnit(strVal);
                    break;
                case 55:
                    food.setTotalTransMonoenoicFattyAcidsDv(strVal);
                    break;
                case 56:
                    food.setTotalTransPolyenoicFattyAcids(strVal);
                    break;
                case 57:
                    food.setTotalTransPolyenoicFattyAcidsUnit(strVal);
                    break;
                case 58:
                    food.setTotalTransPolyenoicFattyAcidsDv(strVal);
                    break;
                case 59:
                    food.setTotalOmega3FattyAcids(strVal);
                    break;
                case 60:
                    food.setTotalOmega3FattyAcidsUnit(strVal);
                    break;
                case 61:
                    food.setTotalOmega3FattyAcidsDv(strVal);
                    break;
                case 62:
                    food.setTotalOmega6FattyAcids(strVal);
                    break;
                case 63:
                    food.setTotalOmega6FattyAcidsUnit(strVal);
                    break;
                case 64:
                    food.setTotalOmega6FattyAcidsDv(strVal);
                    break;
                case 65:
                    food.setProtein(strVal);
                    break;
                case 66:
                    food.setProteinUnit(strVal);
                    break;
                case 67:

                    food.setProteinDv(strVal);
                    break;

                case 68:
                    food.setVitaminA(strVal);
                    break;
                case 69:
                    food.setVitaminAUnit(strVal);
                    break;
                case 70:
                    food.setVitaminADv(strVal);
                    break;

                case 71:
                    food.setVitaminC(strVal);
                    break;
                case 72:
                    food.setVitaminCUnit(strVal);
                    break;
                case 73:
                    food.setVitaminCDv(strVal);
                    break;

                case 74:
                    food.setVitaminD(strVal);
                    break;
                case 75:
                    food.setVitaminDUnit(strVal);
                    break;
                case 76:
                    food.setVitaminDDv(strVal);
                    break;

                case 77:
                    food.setVitaminE(strVal);
                    break;
                case 78:
                    food.setVitaminEUnit(strVal);
                    break;
                case 79:
                    food.setVitaminEDv(strVal);

                    break;

                case 80:
                    food.setVitaminK(strVal);
                    break;
                case 81:
                    food.setVitaminKUnit(strVal);
                    break;
                case 82:
                    food.setVitaminKDv(strVal);
                    break;

                case 83:
                    food.setThiamin(strVal);
                    break;
                case 84:
                    food.setThiaminUnit(strVal);
                    break;
                case 85:
                    food.setThiaminDv(strVal);
                    break;

                case 86:
                    food.setRiboflavin(strVal);
                    break;
                case 87:
                    food.setRiboflavinUnit(strVal);
                    break;
                case 88:
                    food.setRiboflavinDv(strVal);
                    break;

                case 89:
                    food.setNiacin(strVal);
                    break;
                case 90:
                    food.setNiacinUnit(strVal);
                    break;
                case 91:
                    food.setNiacinDv(strVal);
                    break;

                case 92:
                    food.setVitaminB6(strVal);
                    break;
                case 93:
                    food.setVitaminB6Unit(strVal);
                    break;
                case 94:
                    food.setVitaminB6Dv(strVal);
                    break;

                case 95:
                    food.setFolate(strVal);
                    break;
                case 96:
                    food.setFolateUnit(strVal);
                    break;
                case 97:
                    food.setFolateDv(strVal);
                    break;
                case 98:
                    food.setVitaminB12(strVal);
                    break;
                case 99:
                    food.setVitaminB12Unit(strVal);
                    break;
                case 100:
                    food.setVitaminB12Dv(strVal);
                    break;

                case 101:
                    food.setPantothenicAcid(strVal);
                    break;
                case 102:
                    food.setPantothenicAcidUnit(strVal);
                    break;
                case 103:
                    food.setPantothenicAcidDv(strVal);
                    break;
                case 104:
                    food.setCholine(strVal);
                    break;
                case 105:
                    food.setCholineUnit(strVal);
                    break;
                case 106:
                    food.setCholineDv(strVal);
                    break;
                case 107:
                    food.setBetaine(strVal);
                    break;
                case 108:
                    food.setBetaineUnit(strVal);
                    break;
                case 109:
                    food.setBetaineDv(strVal);
                    break;
                case 110:
                    food.setCalcium(strVal);
                    break;
                case 111:
                    food.setCalciumUnit(strVal);
                    break;
                case 112:
                    food.setCalciumDv(strVal);
                    break;
                case 113:
                    food.setIron(strVal);
                    break;

                case 114:
                    food.setIronUnit(strVal);
                    break;
                case 115:
                    food.setIronDv(strVal);
                    break;

                case 116:
                    food.setMagnesium(strVal);
                    break;

                case 117:
                    food.setMagnesiumUnit(strVal);
                    break;

                case 118:
                    food.setMagnesiumDv(strVal);
                    break;

                case 119:
                    food.setPhosphorus(strVal);
                    break;

                case 120:
                    food.setPhosphorusUnit(strVal);
                    break;

                case 121:
                    food.setPhosphorusDv(strVal);
                    break;

                case 122:
                    food.setPotassium(strVal);
                    break;

                case 123:
                    food.setPotassiumUnit(strVal);
                    break;

                case 124:
                    food.setPotassiumDv(strVal);
                    break;

                case 125:
                    food.setSodium(strVal);
                    break;

                case 126:
                    food.setSodiumUnit(strVal);
                    break;

                case 127:
                    food.setSodiumDv(strVal);
                    break;

                case 128:
                    food.setZinc(strVal);
                    break;

                case 129:
                    food.setZincUnit(strVal);
                    break;

                case 130:
                    food.setZincDv(strVal);
                    break;

                case 131:
                    food.setCopper(strVal);
                    break;

                case 132:
                    food.setCopperUnit(strVal);
                    break;

                case 133:
                    food.setCopperDv(strVal);
                    break;

                case 134:
                    food.setManganese(strVal);
                    break;

                case 135:
                    food.setManganeseUnit(strVal);
                    break;

                case 136:
                    food.setManganeseDv(strVal);
                    break;

                case 137:
                    food.setSelenium(strVal);
                    break;

                case 138:
                    food.setSeleniumUnit(strVal);
                    break;

                case 139:
                    food.setSeleniumDv(strVal);
                    break;

                case 140:
                    food.setFluoride(strVal);
                    break;

                case 141:
                    food.setFluorideUnit(strVal);
                    break;

                case 142:
                    food.setFluorideDv(strVal);
                    break;

                case 143:
                    food.setCholesterol(strVal);
                    break;

                case 144:
                    food.setCholesterolUnit(strVal);
                    break;

                case 145:
                    food.setCholesterolDv(strVal);
                    break;

                case 146:
                    food.setPhytosterols(strVal);
                    break;

                case 147:
                    food.setPhytosterolsUnit(strVal);
                    break;

                case 148:
                    food.setPhytosterolsDv(strVal);
                    break;

                case 149:
                    food.setAlcohol(strVal);
                    break;

                case 150:
                    food.setAlcoholUnit(strVal);
                    break;

                case 151:
                    food.setAlcoholDv(strVal);
                    break;

                case 152:
                    food.setWater(strVal);
                    break;

                case 153:
                    food.setWaterUnit(strVal);
                    break;

                case 154:
                    food.setWaterDv(strVal);
                    break;

                case 155:
                    food.setAsh(strVal);
                    break;

                case 156:
                    food.setAshUnit(strVal);
                    break;

                case 157:
                    food.setAshDv(strVal);
                    break;

                case 158:
                    food.setCaffeine(strVal);
                    break;

                case 159:
                    food.setCaffeineUnit(strVal);
                    break;

                case 160:
                    food.setCaffeineDv(strVal);
                    break;

                case 161:
                    food.setTheobromine(strVal);
                    break;

                case 162:
                    food.setTheobromineUnit(strVal);
                    break;

                case 163:
                    food.setTheobromineDv(strVal);
                    break;

                case 164:
                    // The trailing food_name_language alias, which is filled only when the query
                    // joins a name table under that alias.
                    food.setFoodName(strVal);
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
        // Reads each row of a caller-built query with readFullFood, so the query must return the
        // meal-details columns by name. Rows read before a failure are kept.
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
        // Maps a tbl_meal_master row by name, and the integer id becomes a String for MealMaster.
        // Positions 1 to 9 are date, meal number, total calories, calories from fat, carbohydrate
        // and protein, then the fat, carbohydrate and protein amounts.
        String strVal;
        MealMaster mealMaster = new MealMaster();
        String[] mealColumns = NutritionSchema.TABLE_MEAL_ATTRIBUTES;
        for (int i = 0; i < mealColumns.length; i++) {
            int columnIndex = cursor.getColumnIndex(mealColumns[i]);
            strVal = (i != 0) ? cursor.getString(columnIndex) : null;
            switch (i) {
                case 0:
                    mealMaster.setMealId(String.valueOf(cursor.getInt(columnIndex)));
                    break;
                case 1:
                    mealMaster.setDate(strVal);
                    break;
                case 2:
                    mealMaster.setMealNo(strVal);
                    break;
                case 3:
                    mealMaster.setCalories(strVal);
                    break;
                case 4:
                    mealMaster.setFatCalories(strVal);
                    break;
                case 5:
                    mealMaster.setCarbohydrateCalories(strVal);
                    break;
                case 6:
                    mealMaster.setProteinCalories(strVal);
                    break;
                case 7:
                    mealMaster.setFat(strVal);
                    break;
                case 8:
                    mealMaster.setCarbohydrate(strVal);
                    break;
                case 9:
                    mealMaster.setProtein(strVal);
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
        // Reads each row of the caller's query with readMeal, so the query must return the
        // meal-master columns by name.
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
        // Same as openReadableDatabase but through getWritableDatabase, which inserts, updates and
        // deletes need. The attach check and ATTACH statement are identical, so writes can target
        // tables in either file.
        ProfileDatabaseHelper profileDatabaseHelper = new ProfileDatabaseHelper(context, "profile_db.db", 1);
        SQLiteDatabase profileDatabase = profileDatabaseHelper.getWritableDatabase();
        if (!isDatabaseAttached(profileDatabase)){
            profileDatabase.execSQL("ATTACH DATABASE '" + databasePath + DATABASE_NAME + "' AS tamilPaleo");
        }
        return profileDatabase;
    }

    /**
     * Get the date of the latest meal
     * @return String
     */
    public String getLatestMealDate() {
        // MAX on a text date column returns the greatest string, which is the latest date only
        // while every row uses the same zero-padded yyyy-MM-dd layout. The alias date must equal
        // TABLE_MEAL_ATTRIBUTES[1] for the column lookup to find it. An empty table gives a NULL
        // maximum.
        String mealDate = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase database = openReadableDatabase(appContext);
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
            // Mirror of getLatestMealDate using MIN. The same text-ordering and alias rules apply,
            // and the value found is logged before it is returned.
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
        // Finds the highest meal number already logged for the day and adds one. The cast to int
        // makes the comparison numeric: with stored meal numbers "1", "2" and "10", a text MAX
        // would give "2", while the cast gives 10 and the method returns 11. The date match is the
        // same prefix LIKE as in getDailyProgress.
        int iMax = 0;
        Cursor cursor = null;
        try {
            cursor = openReadableDatabase(appContext).rawQuery("select max(CAST(meal_no as int)) as meal_no from tbl_meal_master where date like ?", new String[]{date + "%"});
            cursor.moveToFirst();
            if (cursor.isFirst()) {
                String qry = "meal_no";
                iMax = cursor.getInt(cursor.getColumnIndex(qry));
            }
            Log.v("==Meal No", "" + iMax);
            // If anything throws before this point, the increment is skipped and the method
            // returns 0 instead of 1.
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
        // Same lookup pattern as getCalorieInformation, against tbl_minerals, filling a
        // CarbProfile. Positions 2 to 34 are calcium, iron, magnesium, phosphorus, potassium,
        // sodium, zinc, copper, manganese, selenium and fluoride, each as amount, unit and daily
        // value.
        CarbProfile carbProfile = new CarbProfile();
        Cursor cursor = null;
        String qry = "select * from tbl_minerals where " + "food_id=" + foodId;
        try {
            SQLiteDatabase db = database ==null || !database.isOpen()?openReadableDatabase(appContext):database;
            cursor = db.rawQuery(qry, null);
            String strVal;
            cursor.moveToFirst();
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
                            carbProfile.setCalcium(strVal);
                            break;

                        case 3:
                            carbProfile.setCalciumUnit(strVal);
                            break;
                        case 4:
                            carbProfile.setCalciumDv(strVal);
                            break;

                        case 5:
                            carbProfile.setIron(strVal);
                            break;
                        case 6:
                            carbProfile.setIronUnit(strVal);
                            break;
                        case 7:
                            carbProfile.setIronDv(strVal);
                            break;

                        case 8:
                            carbProfile.setMagnesium(strVal);
                            break;
                        case 9:
                            carbProfile.setMagnesiumUnit(strVal);
                            break;
                        case 10:
                            carbProfile.setMagnesiumDv(strVal);
                            break;

                        case 11:
                            carbProfile.setPhosphorus(strVal);
                            break;
                        case 12:
                            carbProfile.setPhosphorusUnit(strVal);
                            break;
                        case 13:
                            carbProfile.setPhosphorusDv(strVal);
                            break;

                        case 14:
                            carbProfile.setPotassium(strVal);
                            break;
                        case 15:
                            carbProfile.setPotassiumUnit(strVal);
                            break;
                        case 16:
                            carbProfile.setPotassiumDv(strVal);
                            break;

                        case 17:
                            carbProfile.setSodium(strVal);
                            break;
                        case 18:
                            carbProfile.setSodiumUnit(strVal);
                            break;
                        case 19:
                            carbProfile.setSodiumDv(strVal);
                            break;


                        case 20:
                            carbProfile.setZinc(strVal);
                            break;
                        case 21:
                            carbProfile.setZincUnit(strVal);
                            break;
                        case 22:
                            carbProfile.setZincDv(strVal);
                            break;

                        case 23:
                            carbProfile.setCopper(strVal);
                            break;
                        case 24:
                            carbProfile.setCopperUnit(strVal);
                            break;
                        case 25:
                            carbProfile.setCopperDv(strVal);
                            break;

                        case 26:
                            carbProfile.setManganese(strVal);
                            break;
                        case 27:
                            carbProfile.setManganeseUnit(strVal);
                            break;
                        case 28:
                            carbProfile.setManganeseDv(strVal);
                            break;

                        case 29:
                            carbProfile.setSelenium(strVal);
                            break;
                        case 30:
                            carbProfile.setSeleniumUnit(strVal);
                            break;
                        case 31:
                            carbProfile.setSeleniumDv(strVal);
                            break;

                        case 32:
                            carbProfile.setFluoride(strVal);
                            break;
                        case 33:
                            carbProfile.setFluorideUnit(strVal);
                            break;
                        case 34:
                            carbProfile.setFluorideDv(strVal);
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
        // Same lookup pattern, against tbl_nf_other, filling a ProductInfo. Positions 2 to 16 are
        // alcohol, water, ash, caffeine and theobromine, each as amount, unit and daily value.
        ProductInfo productInfo = new ProductInfo();
        Cursor cursor = null;
        String strVal;
        String qry = "select * from tbl_nf_other where " + "food_id=" + foodId;
        try {
            SQLiteDatabase db = database ==null || !database.isOpen()?openReadableDatabase(appContext):database;
            cursor = db.rawQuery(qry, null);
            cursor.moveToFirst();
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
                            productInfo.setAlcohol(strVal);
                            break;
                        case 3:
                            productInfo.setAlcoholUnit(strVal);
                            break;
                        case 4:
                            productInfo.setAlcoholDv(strVal);
                            break;
                        case 5:
                            productInfo.setWater(strVal);
                            break;
                        case 6:
                            productInfo.setWaterUnit(strVal);
                            break;
                        case 7:
                            productInfo.setWaterDv(strVal);
                            break;
                        case 8:
                            productInfo.setAsh(strVal);
                            break;
                        case 9:
                            productInfo.setAshUnit(strVal);
                            break;
                        case 10:
                            productInfo.setAshDv(strVal);
                            break;
                        case 11:
                            productInfo.setCaffeine(strVal);
                            break;
                        case 12:
                            productInfo.setCaffeineUnit(strVal);
                            break;
                        case 13:
                            productInfo.setCaffeineDv(strVal);
                            break;
                        case 14:
                            productInfo.setTheobromine(strVal);
                            break;
                        case 15:
                            productInfo.setTheobromineUnit(strVal);
                            break;
                        case 16:
                            productInfo.setTheobromineDv(strVal);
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
        // Only positions 0 to 4 are mapped: the two ids, then the total protein value, unit and
        // daily value. Any further names in the schema array fall to the default branch and are
        // skipped.
        AminoProfile aminoProfile = new AminoProfile();
        Cursor cursor = null;
        String qry = "select * from tbl_protein_and_amino_acids where " + "food_id=" + foodId;
        try {
            SQLiteDatabase db = database ==null || !database.isOpen()?openReadableDatabase(appContext):database;
            cursor = db.rawQuery(qry, null);
            String strVal;
            cursor.moveToFirst();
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
                            aminoProfile.setProtein(strVal);
                            break;
                        case 3:
                            aminoProfile.setProteinUnit(strVal);
                            break;
                        case 4:
                            aminoProfile.setProteinDv(strVal);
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
        // Same lookup pattern, against tbl_sterols. Positions 2 to 7 are cholesterol and
        // phytosterols, each as amount, unit and daily value.
        AcidProfile acidProfile = new AcidProfile();
        Cursor cursor = null;
        String qry = "select * from tbl_sterols where " + "food_id=" + foodId;
        try {
            SQLiteDatabase db = database ==null || !database.isOpen()?openReadableDatabase(appContext):database;
            cursor = db.rawQuery(qry, null);
            String strVal;
            cursor.moveToFirst();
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
                            acidProfile.setCholesterol(strVal);
                            break;
                        case 3:
                            acidProfile.setCholesterolUnit(strVal);
                            break;
                        case 4:
                            acidProfile.setCholesterolDv(strVal);
                            break;
                        case 5:
                            acidProfile.setPhytosterols(strVal);
                            break;
                        case 6:
                            acidProfile.setPhytosterolsUnit(strVal);
                            break;
                        case 7:
                            acidProfile.setPhytosterolsDv(strVal);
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
        // Builds the profile of the user with id 1 from tbl_user_master. It overlays the latest
        // daily-progress weight and, when a suitable avatar image exists in this month's avatar
        // folder, that image's path. The connection is opened before the try block, so a failure
        // to open reaches the caller instead of producing a blank NutritionInfo.
        SQLiteDatabase database = openReadableDatabase(appContext);
        NutritionInfo userInfo = new NutritionInfo();
        Cursor cursor = null;
        Cursor weightCursor = null;
        try {
            // Only the row whose first user attribute equals 1 is read; the id is written into the
            // SQL as a number.
            String userQuery = "select * from tbl_user_master where " + NutritionSchema.TABLE_USER_ATTRIBUTES[0] + "=" + 1;
            Date currentDate = new Date();
            Date avatarSavedDate = new Date();
            cursor = database.rawQuery(userQuery, null);
            // date(date) turns the stored text into a date so the newest entry sorts first, and
            // LIMIT 1 keeps just that row. Entries on the same day have no further ordering.
            weightCursor = database.rawQuery("select weight, weight_unit from tbl_daily_progress  ORDER BY date(date) DESC Limit 1 ", null);

            // This checks only that the bundled file exists. When it is missing, the method
            // returns a NutritionInfo with no fields set.
            if (isDatabaseCopied()) {
                cursor.moveToFirst();
                // With LIMIT 1 the loop runs at most once. The weight found here takes priority
                // over the user-master weight at positions 7 and 8 below.
                if(weightCursor.moveToFirst()){
                    do {
                        Log.v("setCurrentWeight ", "" + weightCursor.getString(0));
                        Log.v("setCurrentWeightUnit ", "" + weightCursor.getString(1));
                        userInfo.setCurrentWeight(weightCursor.getString(0));
                        userInfo.setCurrentWeightUnit(weightCursor.getString(1));
                    } while (weightCursor.moveToNext());
                }
                // Closed early here; the second call in finally is skipped by closeCursor's
                // isClosed check.
                closeCursor(weightCursor);
                String strVal;
                File imagesFolder = CommonMethods.getFilesDirectory(appContext);
                // The folder is avatar/ and then the current year and month as yyyy_MM, under the
                // directory from CommonMethods.getFilesDirectory, so only avatars saved this month
                // are considered.
                File avatarCurrentMonthFolder = new File(imagesFolder.toString()+ File.separator + "avatar" + File.separator + CommonMethods.getCurrentDateFormatted("yyyy_MM"));
                Log.v("==CurrentMonthDir", avatarCurrentMonthFolder.toString());
                List<File> avatarFileList = null;
                // A missing, unlistable or empty folder leaves the list null. Later this makes
                // position 15 fall back to the stored profile image path.
                if((!avatarCurrentMonthFolder.exists()) || (avatarCurrentMonthFolder.list() == null) || (avatarCurrentMonthFolder.list().length <=0)){
                    avatarFileList = null;
                }else {
                    avatarFileList = Arrays.asList(avatarCurrentMonthFolder.listFiles());
                }

                String value = null;

                if (avatarFileList != null){
                    // File ordering compares paths as text, so reverse order puts the greatest
                    // name first. For names ending in a yyyy-MM-dd date, that is the newest file.
                    Collections.sort(avatarFileList, Collections.reverseOrder());
                    // the date is taken from the name of the newest avatar file
                    value = String.valueOf(avatarFileList.get(0)).substring(String.valueOf(avatarFileList.get(0)).length() - 14, String.valueOf(avatarFileList.get(0)).length() - 4);
                    // The substring takes the ten characters before the last four of the path,
                    // which is the yyyy-MM-dd part for a name ending in a date and a
                    // four-character extension such as .jpg.
                    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        currentDate = formatter.parse(value);
                        if(cursor!=null && cursor.moveToFirst()){
                            // Position 16 of the select * row is taken as the saved date, and its
                            // first ten characters are parsed. In the attribute list used below,
                            // index 16 is the one passed to setCreatedDate.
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

                // The cursor is already on the first row from the moveToFirst calls above, so the
                // loop starts there. With no user row it is past the end and nothing is set.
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
                                userInfo.setUserName(strVal);
                                break;
                            case 2:
                                userInfo.setNickName(strVal);
                                break;
                            case 3:
                                userInfo.setFbId(strVal);
                                break;
                            case 4:
                                userInfo.setEmailId(strVal);
                                break;
                            case 5:
                                userInfo.setGender(strVal);
                                break;
                            case 6:
                                userInfo.setBirthDate(strVal);
                                break;
                            case 7:
                                // The user-master weight fills currentWeight only when no
                                // daily-progress weight was found. It is kept separately as weight
                                // either way.
                                if(userInfo.getCurrentWeight()==null || userInfo.getCurrentWeight().trim().isEmpty()) {
                                    userInfo.setCurrentWeight(strVal);
                                    Log.i("userMasterQUERY", userInfo.getCurrentWeight());
                                }
                                userInfo.setWeight(strVal);
                                break;
                            case 8:
                                if(userInfo.getCurrentWeightUnit()==null || userInfo.getCurrentWeightUnit().trim().isEmpty()) {
                                    userInfo.setCurrentWeightUnit(strVal);
                                    Log.i("userMasterQUERY", userInfo.getCurrentWeightUnit());
                                }
                                userInfo.setWeightUnit(strVal);
                                break;
                            case 9:
                                userInfo.setTargetWeight(strVal);
                                break;
                            case 10:
                                userInfo.setTargetWeightUnit(strVal);
                                break;
                            case 11:
                                userInfo.setHeight(strVal);
                                break;
                            case 12:
                                userInfo.setHeightUnit(strVal);
                                break;
                            case 13:
                                userInfo.setWaist(strVal);
                                break;
                            case 14:
                                userInfo.setWaistUnit(strVal);
                                break;
                            case 15:
                                // The newest avatar replaces the stored path only when an avatar
                                // was found, both dates parsed, and the avatar's date is on or
                                // after the saved date. Otherwise the stored value is used.
                                if ((avatarFileList != null) && (avatarSavedDate != null) && (!currentDate.before(avatarSavedDate))){
                                    Log.v("AvatarFile", "Avatar file list is not null");
                                    userInfo.setProfileImagePath(avatarFileList.get(0).getAbsolutePath());
                                }else {
                                    Log.v("AvatarFile", "Avatar file list is  null");
                                    userInfo.setProfileImagePath(strVal);
                                }
                                break;
                            case 16:
                                userInfo.setCreatedDate(strVal);
                                break;
                            case 17:
                                userInfo.setIntention(strVal);
                                break;
                            case 18:
                                userInfo.setActivityLevel(strVal);
                                break;
                            default:
                                break;
                        }
                    }
                    cursor.moveToNext();
                }
                // Closed inside the check as well as in finally; the second call does nothing.
                closeCursor(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeCursor(cursor);
            closeCursor(weightCursor);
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
        // Returns column 0 of the first row, or an empty string when the query returns no rows or
        // fails. The break makes the loop body run at most once.
        String value = "";
        Cursor cursor = null;
        try {
            cursor = openReadableDatabase(appContext).rawQuery(query, null);
            cursor.moveToFirst();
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
     * @return MealDetail2
     */
    public MealDetail2 getVitamins(int foodId, SQLiteDatabase database) {
        // Same lookup pattern, against tbl_vitamins, filling a MealDetail2. Positions 2 to 43 are
        // vitamins A, C, D, E and K, thiamin, riboflavin, niacin, B6, folate, B12, pantothenic
        // acid, choline and betaine, each as amount, unit and daily value.
        MealDetail2 foodItem = new MealDetail2();
        Cursor cursor = null;
        String strVal;
        String qry = "select * from tbl_vitamins where " + "food_id=" + foodId;
        try {
            SQLiteDatabase db = database ==null || !database.isOpen()?openReadableDatabase(appContext):database;
            cursor = db.rawQuery(qry, null);
            cursor.moveToFirst();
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
                            foodItem.setVitaminA(strVal);
                            break;

                        case 3:
                            foodItem.setVitaminAUnit(strVal);
                            break;
                        case 4:
                            foodItem.setVitaminADv(strVal);
                            break;

                        case 5:
                            foodItem.setVitaminC(strVal);
                            break;
                        case 6:
                            foodItem.setVitaminCUnit(strVal);
                            break;
                        case 7:
                            foodItem.setVitaminCDv(strVal);
                            break;

                        case 8:
                            foodItem.setVitaminD(strVal);
                            break;
                        case 9:
                            foodItem.setVitaminDUnit(strVal);
                            break;
                        case 10:
                            foodItem.setVitaminDDv(strVal);
                            break;

                        case 11:
                            foodItem.setVitaminE(strVal);
                            break;
                        case 12:
                            foodItem.setVitaminEUnit(strVal);
                            break;
                        case 13:
                            foodItem.setVitaminEDv(strVal);
                            break;

                        case 14:
                            foodItem.setVitaminK(strVal);
                            break;
                        case 15:
                            foodItem.setVitaminKUnit(strVal);
                            break;
                        case 16:
                            foodItem.setVitaminKDv(strVal);
                            break;

                        case 17:
                            foodItem.setThiamin(strVal);
                            break;
                        case 18:
                            foodItem.setThiaminUnit(strVal);
                            break;
                        case 19:
                            foodItem.setThiaminDv(strVal);
                            break;


                        case 20:
                            foodItem.setRiboflavin(strVal);
                            break;
                        case 21:
                            foodItem.setRiboflavinUnit(strVal);
                            break;
                        case 22:
                            foodItem.setRiboflavinDv(strVal);
                            break;

                        case 23:
                            foodItem.setNiacin(strVal);
                            break;
                        case 24:
                            foodItem.setNiacinUnit(strVal);
                            break;
                        case 25:
                            foodItem.setNiacinDv(strVal);
                            break;

                        case 26:
                            foodItem.setVitaminB6(strVal);
                            break;
                        case 27:
                            foodItem.setVitaminB6Unit(strVal);
                            break;
                        case 28:
                            foodItem.setVitaminB6Dv(strVal);
                            break;

                        case 29:
                            foodItem.setFolate(strVal);
                            break;
                        case 30:
                            foodItem.setFolateUnit(strVal);
                            break;
                        case 31:
                            foodItem.setFolateDv(strVal);
                            break;

                        case 32:
                            foodItem.setVitaminB12(strVal);
                            break;
                        case 33:
                            foodItem.setVitaminB12Unit(strVal);
                            break;
                        case 34:
                            foodItem.setVitaminB12Dv(strVal);
                            break;

                        case 35:
                            foodItem.setPantothenicAcid(strVal);
                            break;
                        case 36:
                            foodItem.setPantothenicAcidUnit(strVal);
                            break;
                        case 37:
                            foodItem.setPantothenicAcidDv(strVal);
                            break;

                        case 38:
                            foodItem.setCholine(strVal);
                            break;
                        case 39:
                            foodItem.setCholineUnit(strVal);
                            break;
                        case 40:
                            foodItem.setCholineDv(strVal);
                            break;

                        case 41:
                            foodItem.setBetaine(strVal);
                            break;
                        case 42:
                            foodItem.setBetaineUnit(strVal);
                            break;
                        case 43:
                            foodItem.setBetaineDv(strVal);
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
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, so the result is true
        // only for a positive id. A thrown exception leaves 0 and also gives false.
        long rowId = 0;
        try {
            rowId = openWritableDatabase(appContext).insert(tableName, null, newValues);
            Log.v("==Rows", "" + rowId);
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeDatabase();
        }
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
            // Uses the same prefix match as getDailyProgress. Any matching row for the day makes
            // the result true, and only the row count is looked at.
            cursor = openReadableDatabase(appContext).rawQuery("select * from tbl_daily_progress where date like ?", new String[]{date + "%"});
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
