/*
 * Collects static helpers for a nutrition-tracking Android app: lenient number parsing and
 * formatting, date reformatting, unit conversions and body metrics, resource lookup by normalized
 * key, and chart building with the MPAndroidChart library. The parse and format helpers
 * (parseDoubleSafe, parseFloatSafe, formatNumber, reformatDate) sit under most other methods, so
 * changing their fallback values changes every total and chart. Nutrient data flows from lists of
 * meal rows through the aggregate and summarize methods into maps keyed by position. The chart
 * builders then divide each position by the matching default-value array in NutritionSchema, and
 * the plot methods style the filled charts. The weight dialog and its click listener share two
 * static EditText fields, so a listener reads whichever dialog was shown last.
 */
package app.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.main.MainActivity;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import app.model.CarbProfile;
import app.model.DailyProgress;
import app.model.MealDetail;
import app.model.MealDetail2;
import app.model.MealMaster;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * All members are static and no instance state is kept; the only mutable shared state is the pair
 * of static EditText fields used by the weight dialog and its listener.
 */
public class CommonMethods {

    /**
     * Turns a display phrase into a string-resource key by trimming, lower-casing and replacing
     * spaces with underscores, then looks that key up in the app package. For "Daily Goal" the key
     * is "daily_goal". When no such resource exists, getIdentifier yields 0 and getString(0)
     * throws. The catch then leaves result holding the normalized key, so callers see "daily_goal"
     * rather than an error. A null value throws before result is assigned, and the method returns
     * null.
     */
    public static String getLocalizedString(String value, Context mContext) {
        Log.i("getLocalResources", value);
        String result = null;
        try {

            value = value.trim().toLowerCase();
            value = value.replace(" ", "_");
            // Assigned before the lookup so that a failed lookup falls back to the normalized key
            // instead of null.
            result = value;

            Resources resources = mContext.getResources();
            result = resources.getString(resources.getIdentifier(value,
                    "string", mContext.getPackageName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Each of the three typeface helpers loads its font file from the app assets on every call and
     * returns a new Typeface; callers that need one repeatedly should keep the returned object.
     */
    public static Typeface getNunitoLightTypeface(Context context) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/NunitoSans-Light.ttf");
        return typeface;
    }

    public static Typeface getFiraSansCondensedTypeface(Context context) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/FiraSansCondensed-Regular.ttf");
        return typeface;
    }

    public static Typeface getVocesTypeface(Context context) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Voces-Regular.ttf");
        return typeface;
    }

    /**
     * Returns the default display's width in pixels. getSize fills the Point where the platform
     * has that method; where it is absent, the NoSuchMethodError branch falls back to the older
     * getWidth and getHeight calls. Only x is returned.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point dimension = new Point();
        try {
            display.getSize(dimension);
        } catch (NoSuchMethodError e) {
            dimension.x = display.getWidth();
            dimension.y = display.getHeight();
        }
        return dimension.x;
    }


    /**
     * Case-insensitive match on the code "ta"; isEnglish does the same for "en". A null lang
     * throws NullPointerException in both.
     */
    public static boolean isTamil(String lang){
        if(lang.equalsIgnoreCase("ta")){
            return true;
        }
        return false;
    }

    public static boolean isEnglish(String lang){
        if(lang.equalsIgnoreCase("en")){
            return true;
        }
        return false;
    }


    /**
     * Builds the extra by joining the two numbers as decimal text and parsing the result, so
     * activityId 1 and triggerNumber 0 become 10, and 4 with 7 become 47. A negative triggerNumber
     * puts a minus sign mid-string, and a joined value above int range makes parseInt throw
     * NumberFormatException. The context must be an Activity or the cast fails. The current
     * activity is finished before MainActivity is started with the extra.
     */
    public static void restartMainActivity(Context context, int activityId, int triggerNumber) {
        String activityIdConcat = String.valueOf(activityId) + String.valueOf(triggerNumber);
        int result = Integer.parseInt(activityIdConcat);
        Intent i = new Intent(context, MainActivity.class);
        i.putExtra("activityId", result);
        ((Activity) context).finish();
        context.startActivity(i);
    }


    /**
     * True only for a non-null string with at least one non-whitespace character; "  " gives
     * false.
     */
    public static boolean isNotBlank(String intake) {
        if ((intake != null) && (!intake.trim().equals(""))) {
            return true;
        }
        return false;
    }

    /**
     * Lenient double parser used by almost every total and chart in this class. All spaces are
     * removed first, so "1 250" parses as 1250.0. Null, empty, the literal text "null" and
     * unparseable text all give 0.0, and the exception is only printed, so a bad value counts as
     * zero in sums.
     */
    public static double parseDoubleSafe(String value){
        if(value!=null) {
            value=value.replaceAll(" ","");
        }
        double valueDouble = 0;
        if(value!=null && !value.equals("") && !value.equals("null")) {
            try {
                valueDouble = Double.parseDouble(value);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        return valueDouble;
    }


    /**
     * Float counterpart with less cleanup: only blank input is skipped and inner spaces are kept,
     * so "1 250" fails to parse and yields 0f. Any failure returns 0f.
     */
    public static float parseFloatSafe(String value){
        float valueFloat=0;
        try {
            if (value != null && !value.trim().equals("")) {
                valueFloat = Float.parseFloat(value);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return valueFloat;
    }



    /**
     * Reports a connection only when an active network exists and says it is connected; no active
     * network gives false.
     */
    public static boolean isNetworkConnected(Context con) {
        ConnectivityManager cm = (ConnectivityManager) con.getSystemService(con.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isConnected()) {
            return true;
        }

        return false;
    }



    /**
     * A new SimpleDateFormat is built on every call, so no formatter instance is shared between
     * calls. A null date or an invalid pattern is swallowed and returns an empty string.
     */
    public static String formatDate(Date date, String format) {
        SimpleDateFormat sdf;
        String result="";
        try {
            sdf = new SimpleDateFormat(format);
            result = sdf.format(date);
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * Returns null when parsing fails or an argument is null, with the exception printed;
     * mapAvatarFilesByDate passes that null straight on as a map key.
     */
    public static Date parseDateWithFormat(String date, String format) {
        Date result = null;
        SimpleDateFormat sdf;
        try {
            sdf = new SimpleDateFormat(format);
            result = sdf.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Expects "yyyy-MM-dd". The age is the difference in years, reduced by one while today's
     * day-of-year is still before the birth day-of-year. For a birth on day 200 of year Y and
     * today on day 150 of year Y+30, the result is 29; from day 200 on it is 30. An unparseable
     * birthdate is logged and returns 0.
     */
    public static int calculateAge(String birthdate) {

        int age = 0;

        try {

            Calendar mCalSelected = new GregorianCalendar();
            Calendar mCalTodayDate = new GregorianCalendar();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            Date mDateSelected = sdf.parse(birthdate);
            Date mDateOfTday = new Date();
            mCalSelected.setTime(mDateSelected);
            mCalTodayDate.setTime(mDateOfTday);


            // An equal day-of-year counts as the birthday reached and gives the full year
            // difference.
            if (mCalTodayDate.get(mCalTodayDate.DAY_OF_YEAR) < mCalSelected.get(mCalSelected.DAY_OF_YEAR)) {

                age = mCalTodayDate.get(Calendar.YEAR) - mCalSelected.get(Calendar.YEAR) - 1;
            } else {
                age = mCalTodayDate.get(Calendar.YEAR) - mCalSelected.get(Calendar.YEAR);
            }
        } catch (ParseException e) {
            Log.e("Given date: " + birthdate, " not in expected format (dd-MMM-yyyy) date");
        }


        return age;
    }


    /**
     * Converts text between two patterns; if parsing or formatting fails, the original text is
     * returned unchanged, so a malformed date passes through to the caller instead of becoming
     * null or empty.
     */
    public static String reformatDate(String text, String fromFormat, String toFormat) {
        try {
            Date date = new SimpleDateFormat(fromFormat).parse(text);
            text = new SimpleDateFormat(toFormat).format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Same as reformatDate with the source pattern fixed to "yyyy-MM-dd HH:mm:ss"; a date-only
     * string fails to parse and comes back unchanged.
     */
    public static String reformatDateTime(String text, String toFormat) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
            text = new SimpleDateFormat(toFormat).format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }



    /**
     * Returns "" when the pattern is invalid, because the exception is swallowed.
     */
    public static String getCurrentDateFormatted(String format){
        String todaysDate="";
        try{
            Date date= new Date();
            todaysDate=new SimpleDateFormat(format).format(date);
        }catch (Exception ex){}

        return todaysDate;
    }


    /**
     * parse reads from the start and ignores trailing text, so a value that begins with a
     * "yyyy-MM-dd" date parses even with a time after it; anything else returns null.
     */
    public static Date parseDate(String date) {

        Date result = null;
        SimpleDateFormat sdf;
        try {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            result = sdf.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    // Converts a height in cm or inches to meters
    public static double toMeters(double height, String enteredUnit) {
        // Units are matched ignoring case; any unit other than "cm" or "in" is treated as already
        // in metres and returned unchanged. 170 cm gives 1.70, and 67 in gives 1.7018.
        if (enteredUnit.equalsIgnoreCase("cm")) {
            height = height / 100.0;
        } else if (enteredUnit.equalsIgnoreCase("in")) {
            height = height * 0.0254;
        }
        return height;
    }

    /**
     * The text goes through parseDoubleSafe, so a blank or invalid weight gives 0. Only "kg" is
     * converted, by the factor 2.2 (70 kg gives 154.0); any other unit returns the parsed number
     * as it is.
     */
    public static double kgToLbs(String weight, String enteredUnit) {
        double value = parseDoubleSafe(weight);
        if (enteredUnit.equalsIgnoreCase("kg")) {
            return value * 2.2;
        } else {
            return value;
        }
    }

    /**
     * Resolves a resource id after normalizing the tag through toSafeKey, so "Vitamin B.12" is
     * looked up as "vitamin_b_12". getIdentifier returns 0 instead of throwing when nothing
     * matches, so 0 is the not-found result callers must check. The catch handles cases such as a
     * null tag.
     */
    public static int getResourceId(Context context, String tag, String type) {
        int result = 0;
        try {
            Resources res = context.getResources();
            String key = toSafeKey(tag);
            result = res.getIdentifier(key, type, context.getPackageName());
            Log.v("==>" + tag + "<==", "==>" + key + "<==");
            Log.v("==Res Id", "" + result);

        } catch (Exception e) {
            Log.v("==Error", "getResourceIdFromString() Resource Not Found...");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Lower-cases and trims, then replaces every space and every dot with an underscore, so "
     * Omega 3.5 " becomes "omega_3_5". Other punctuation is kept, so the key may still not be a
     * valid resource name.
     */
    public static String toSafeKey(String tag) {
        tag = tag.trim().toLowerCase();
        tag = tag.contains(" ") ? tag.replaceAll(" ", "_") : tag;
        tag = tag.contains(".") ? tag.replace(".", "_") : tag;
        return tag.trim();
    }

    /**
     * Same output as getCurrentDateFormatted("yyyy-MM-dd"), the date pattern used for stored rows
     * elsewhere in this class.
     */
    public static String getTodayDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        return dateFormat.format(date);
    }



    /**
     * Returns value1 as a percentage of value2 with one decimal: 45 of 180 gives "25.0". A value2
     * of zero makes the quotient infinite or NaN, and that value goes to the formatter as it is.
     */
    public static String getPercentage(double value1, double value2) {
        double result = (value1 / value2) * 100;

        return formatNumber("###0.0", result);
    }

    /**
     * Sizes textView to a share of the table's layout-param width, not its measured width, so the
     * result is meaningful only when that width is a fixed pixel value; MATCH_PARENT and
     * WRAP_CONTENT are negative constants. With width 800 and percentage "25", the new width is
     * 200. The view gets new RelativeLayout params with wrap-content height, which replaces any
     * margins or rules it had.
     */
    public static void setColumnWidthPercent(TableLayout tableLayout, TextView textView, String percentage){
        int tlw=tableLayout.getLayoutParams().width;
        double widthPercentage=parseDoubleSafe(percentage)/100;
        int nw=roundToInt(widthPercentage*tlw);
        Log.v("===LP Fill Before===",""+textView.getLayoutParams().width);
        Log.v("===Values===","TL TW: "+tlw+", TV NW: "+nw);
        RelativeLayout.LayoutParams leftLp = new RelativeLayout.LayoutParams(nw, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(leftLp);
        Log.v("===LP Fill After===",""+textView.getLayoutParams().width);
    }



    /**
     * Resets all five cells to transparent, then fills cells cumulatively up to the category given
     * by key, all in that category's colour; key 3 paints the first three cells with the
     * over-weight colour. Keys outside 1 to 5 leave every cell transparent. The reset has to come
     * first because the same views are repainted on every call.
     */
    public static void setBmiColorBackground(TextView tvUnderWeight, TextView tvNomal, TextView tvOverWeight, TextView tvObese, TextView tvExtremelyObese, int key){
        tvUnderWeight.setBackgroundResource(R.color.transparent);
        tvNomal.setBackgroundResource(R.color.transparent);
        tvOverWeight.setBackgroundResource(R.color.transparent);
        tvObese.setBackgroundResource(R.color.transparent);
        tvExtremelyObese.setBackgroundResource(R.color.transparent);
        switch (key){
            case 1:
                tvUnderWeight.setBackgroundResource(R.color.color_bmi_under_weight);
                break;
            case 2:
                tvUnderWeight.setBackgroundResource(R.color.color_bmi_normal);
                tvNomal.setBackgroundResource(R.color.color_bmi_normal);
                break;
            case 3:
                tvUnderWeight.setBackgroundResource(R.color.color_bmi_over_weight);
                tvNomal.setBackgroundResource(R.color.color_bmi_over_weight);
                tvOverWeight.setBackgroundResource(R.color.color_bmi_over_weight);
                break;
            case 4:
                tvUnderWeight.setBackgroundResource(R.color.color_bmi_obese);
                tvNomal.setBackgroundResource(R.color.color_bmi_obese);
                tvOverWeight.setBackgroundResource(R.color.color_bmi_obese);
                tvObese.setBackgroundResource(R.color.color_bmi_obese);
                break;
            case 5:tvUnderWeight.setBackgroundResource(R.color.color_bmi_extremely_obese);
                tvNomal.setBackgroundResource(R.color.color_bmi_extremely_obese);
                tvOverWeight.setBackgroundResource(R.color.color_bmi_extremely_obese);
                tvObese.setBackgroundResource(R.color.color_bmi_extremely_obese);
                tvExtremelyObese.setBackgroundResource(R.color.color_bmi_extremely_obese);
                break;
        }
    }


    /**
     * Variant of setColumnWidthPercent that waits for layout and uses the table's measured width.
     * The listener removes itself on its first callback, so the width is applied once. Without
     * that removal it would run again on every layout pass, and setting new layout params itself
     * requests another pass.
     */
    public static void setWidthPercentWhenLaidOut(final TableLayout tableLayout, final TextView textView, final String percentage){
        ViewTreeObserver vto = tableLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = tableLayout.getViewTreeObserver();
                obs.removeGlobalOnLayoutListener(this);
                int tlw=tableLayout.getMeasuredWidth();
                Log.v("===LP Fill Before===", "onGlobalLayout=" + tlw);
                double widthPercentage=parseDoubleSafe(percentage)/100;
                int nw=roundToInt(widthPercentage*tlw);
                Log.v("===LP Fill After===", ""+nw);
                RelativeLayout.LayoutParams leftLp = new RelativeLayout.LayoutParams(nw, RelativeLayout.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(leftLp);
            }
        });

    }


    /**
     * Converts only when the unit is "in" (case ignored), at 2.54 cm per inch, so 65 in gives
     * 165.1; any other unit is returned unchanged.
     */
    public static double inchesToCm(double inches, String enteredUnit) {
        if (enteredUnit.equalsIgnoreCase("in")) {
            return inches * 2.54;
        } else {

            return inches;
        }
    }



    /**
     * Converts only when the unit is "lbs"; "lb" or any other string is treated as already in
     * kilograms. 154 lbs gives about 69.85.
     */
    public static double lbsToKg(double lbs, String enteredUnit) {

        if (enteredUnit.equalsIgnoreCase("lbs")) {
            return lbs * 0.453592;
        } else {

            return lbs;
        }
    }



    /**
     * Converts both inputs to metric through lbsToKg and toMeters, divides kilograms by metres
     * squared and formats with one decimal. 70 kg at 175 cm gives 70 / 3.0625 = 22.857, returned
     * as "22.9"; 154 lbs at the same height gives about 22.81, so "22.8". Units follow the
     * converters' pass-through rules. A failure such as a null unit returns "".
     */
    public static String calculateBmi(double weight, String weightUnit, double height, String heightUnit) {

        String result;

        try {
            double heightInMeters = toMeters(height, heightUnit);
            result = String.valueOf(formatNumber("###0.0", lbsToKg(weight, weightUnit) / (heightInMeters * heightInMeters)));
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }

        return result;
    }


    /**
     * Builds a daily calorie figure in three steps: a base value from weight, height and age
     * chosen by gender, a multiplier chosen by the exact exercise phrase, then a fixed 1000
     * adjustment for the goal. For a male with weight 70, height 175 and age 30, the base is
     * 937.79 + 839.825 - 170.31 + 88.362 = 1695.667. "Sedentary..." multiplies that by 1.2 to give
     * 2034.80, and "Lose" then subtracts 1000 to give 1034.80.
     */
    public static double calculateCalorieGoal(double weight, double height, int age, String exercise, String gender, String goal, Resources resources){

        double CalorieGoal = 0;

        Log.v("Exercise", gender);

        // Gender is compared with the localized male and female labels, so the stored gender must
        // be in the current language; any other value leaves the base at 0, and the later steps
        // then work on 0.
        if(gender.equalsIgnoreCase(resources.getString(R.string.lbl_gender_male))) {
            CalorieGoal = (13.397 * weight) + (4.799 * height) - (5.677 * age) + 88.362;
        }
        else if(gender.equalsIgnoreCase(resources.getString(R.string.lbl_gender_female))){
            CalorieGoal = (9.247 * weight) + (3.098 * height) - (4.330 * age) + 447.593;
        }

        // The exercise phrases must match these texts exactly apart from case, spacing included;
        // an unmatched phrase applies no multiplier.
        if (exercise.equalsIgnoreCase("Sedentary - little or no exercise")) {
            Log.v("Exercise", exercise);
            CalorieGoal=CalorieGoal*1.2;
        } else if (exercise.equalsIgnoreCase("Lightly Active - exercise / sports 1-3 times / week")) {
            Log.v("Exercise", exercise);
            CalorieGoal=CalorieGoal*1.375;
        } else if (exercise.equalsIgnoreCase("Moderatetely Active - exercise / sports 3-5 times / week")) {
            Log.v("Exercise", exercise);
            CalorieGoal=CalorieGoal*1.550;
        } else if (exercise.equalsIgnoreCase("Very Active - hard exercise/sports 6-7 times / week")) {
            Log.v("Exercise", exercise);
            CalorieGoal=CalorieGoal*1.725;
        } else if (exercise.equalsIgnoreCase("Extra Active - very hard exercise / sports or physical job")) {
            Log.v("Exercise", exercise);
            CalorieGoal=CalorieGoal*1.900;
        }
        Log.v("Exercise", String.valueOf(CalorieGoal));

        // Goal matching is case-sensitive; any value other than "Lose" or "Gain" keeps the figure
        // unchanged.
        if(goal.equals("Lose")){
            CalorieGoal = CalorieGoal - 1000;
        }
        else if(goal.equals("Gain")){
            CalorieGoal = CalorieGoal + 1000;
        }

        return CalorieGoal;

    }



    /**
     * Buckets the age from calculateAge: up to 25 is "teen", 26 to 40 "young", 41 to 60 "middle",
     * and over 60 "old". An unparseable birthdate gives age 0 and therefore "teen". Each later
     * comparison calls calculateAge again and parses the date anew instead of reusing age.
     */
    public static String getAgeGroup(String birthdate) {

        String ageGroup = "teen";
        int age=calculateAge(birthdate);

        int teenage = 25;
        int yaung = 40;
        int middel = 60;

        if (teenage >= age) {
            Log.v("age 25 > ", String.valueOf(calculateAge(birthdate)));
            ageGroup = "teen";
        } else if (teenage < calculateAge(birthdate) && yaung >= calculateAge(birthdate)) {
            Log.v("age 25 to 40 = ", String.valueOf(calculateAge(birthdate)));
            ageGroup = "young";
        } else if (yaung < calculateAge(birthdate) && middel >= calculateAge(birthdate)) {
            Log.v("age 40 to 60 = ", String.valueOf(calculateAge(birthdate)));
            ageGroup = "middle";
        } else if (middel < calculateAge(birthdate)) {
            Log.v("age 31 = ", String.valueOf(calculateAge(birthdate)));
            ageGroup = "old";
        }

        return ageGroup.toLowerCase();
    }



    /**
     * Scales body weight by a factor picked from the same exercise phrases as
     * calculateCalorieGoal, except that sedentary uses 0.8 instead of 1.2, then rounds half up to
     * a whole number. 70 with "Sedentary..." gives 56; with "Very Active..." 70 × 1.725 = 120.75
     * rounds to 121. An unknown phrase returns the weight itself, rounded.
     */
    public static Integer getProteinRequirement(double weight, String exercise){


        if (exercise.equalsIgnoreCase("Sedentary - little or no exercise")) {
            Log.v("getProtein Exercise", exercise);
            weight=weight*0.8;
        } else if (exercise.equalsIgnoreCase("Lightly Active - exercise / sports 1-3 times / week")) {
            Log.v("getProtein Exercise", exercise);
            weight=weight*1.375;
        } else if (exercise.equalsIgnoreCase("Moderatetely Active - exercise / sports 3-5 times / week")) {
            Log.v("getProtein Exercise", exercise);
            weight=weight*1.550;
        } else if (exercise.equalsIgnoreCase("Very Active - hard exercise/sports 6-7 times / week")) {
            Log.v("getProtein Exercise", exercise);
            weight=weight*1.725;
        } else if (exercise.equalsIgnoreCase("Extra Active - very hard exercise / sports or physical job")) {
            Log.v("getProtein Exercise", exercise);
            weight=weight*1.900;
        }

        Log.v("getProtein Exercise", String.valueOf(weight));
        Integer myInt = (int) Math.round(weight);
        Log.v("getProtein Exercise", String.valueOf(myInt)+" result");
        return myInt;
    }


    // Builds the intake amount label; Tamil puts the amount before the label
    public static String getIntakeAmountText(String defaultText, Context context, Resources resources, Bundle bundle) {
        // Only a non-empty "foodAmount" in the bundle changes the text; otherwise defaultText
        // comes back untouched. The label is read from the resources argument, while the word
        // order follows the language LocaleHelper reports for context.
        if (bundle != null && bundle.getString("foodAmount") != null && !bundle.getString("foodAmount").isEmpty()) {
            String amount = bundle.getString("foodAmount");
            if (LocaleHelper.getLanguage(context).equalsIgnoreCase("ta")) {
                defaultText = amount + " " + resources.getString(R.string.lbl_in_take_amount);
            } else {
                defaultText = resources.getString(R.string.lbl_in_take_amount) + " " + amount;
            }
        }
        return defaultText;
    }


    /**
     * Shared between showUpdateWeightDialog and WeightClickListener. Each call of the dialog
     * method overwrites these fields, and the listener reads them at click time, so a listener
     * works on whichever dialog set them last.
     */
    static EditText weightEditText;
    static EditText activityEditText;

    /**
     * Inflates the weight layout and builds views with context, while all labels come from
     * resourcesContext. It prefills the stored weight, unit and activity for the date and shows a
     * non-cancelable dialog. date must be "yyyy-MM-dd", because it is reformatted for display and
     * later parsed by the listener. Any exception while building is printed, and the dialog may
     * not appear.
     */
    static public void showUpdateWeightDialog(final Context context, final TamilPaleoDatabase dbHelper, final String date, final boolean isActivityRestart, final boolean restartDiary, final int diaryPosition, final Context resourcesContext) {

        Log.i("CommonMethods class", "updateWeight method is loading now...");
        try {
            View updateWeightView = LayoutInflater.from(context).inflate(R.layout.weight_getter, null);

            final ArrayAdapter<String> unitsAdapter;

            AlertDialog.Builder mAlertDialogBuilder = new AlertDialog.Builder(context);
            mAlertDialogBuilder.setView(updateWeightView);

            TextView currentDate = (TextView) updateWeightView.findViewById(R.id.tvDateToday);
            String reformatedDate = CommonMethods.reformatDate(date, "yyyy-MM-dd", "dd-MMM-yyyy");
            currentDate.setText(reformatedDate);

            TextView tvTitle = (TextView) updateWeightView.findViewById(R.id.tvTitleSelectWeight);
            tvTitle.setText(resourcesContext.getResources().getString(R.string.lbl_update_weight_title));

            weightEditText = (EditText) updateWeightView.findViewById(R.id.etWeight);
            weightEditText.setHint(resourcesContext.getResources().getString(R.string.enter_weight));

            activityEditText = (EditText) updateWeightView.findViewById(R.id.etActivitys);
            activityEditText.setHint(resourcesContext.getResources().getString(R.string.enter_days_activity));

            final Spinner weightUnit=(Spinner)updateWeightView.findViewById(R.id.spinnerWeightUnit);
            // The unit spinner lists NutritionSchema.WEIGHT_UNITS and starts at position 0, which
            // stays selected unless a stored unit replaces it.
            unitsAdapter = new ArrayAdapter<String>(context,R.layout.spinner_update_weight_item,NutritionSchema.WEIGHT_UNITS);
            unitsAdapter.setDropDownViewResource(R.layout.spinner_gender_dropdown_item);
            weightUnit.setAdapter(unitsAdapter);
            weightUnit.setSelection(0);

            DailyProgress dailyprogress=dbHelper.getDailyProgress(date);
            if (dailyprogress != null && dailyprogress.getWeight() != null && !dailyprogress.getWeight().isEmpty()) {
                // Stored weights carry three decimals, so "72.000" is shown as "72", while
                // "72.500" stays as it is.
                String todaysWeightRaw = dailyprogress.getWeight().replace(".000", "");
                weightEditText.setText(todaysWeightRaw);
                weightUnit.setSelection(unitsAdapter.getPosition(dailyprogress.getWeightUnit()));
                if(dailyprogress.getActivity()!=null && !dailyprogress.getActivity().isEmpty())
                    activityEditText.setText(dailyprogress.getActivity());
            }

            // The positive button gets an empty listener here so that the button exists; its real
            // listener is attached after show().
            mAlertDialogBuilder
                    .setCancelable(false)
                    .setPositiveButton(resourcesContext.getResources().getString(R.string.lbl_update),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                    .setNegativeButton(resourcesContext.getResources().getString(R.string.label_cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

            AlertDialog alertDialog = mAlertDialogBuilder.create();
            alertDialog.show();

            // AlertDialog dismisses itself after a builder listener runs, so the handler is set on
            // the shown button instead, which lets validation keep the dialog open on an empty
            // weight. getButton returns the button only after show(), so this line must stay after
            // that call.
            alertDialog.getButton(alertDialog.BUTTON_POSITIVE).setOnClickListener(new WeightClickListener(alertDialog, context, date, weightUnit, dbHelper, isActivityRestart, restartDiary, diaryPosition,  resourcesContext));

        }
        catch (Exception e){
            e.printStackTrace();
        }

        return;
    }

    /**
     * Handles the update button: it validates the weight, writes one daily-progress row for the
     * date, reports the outcome in a toast and optionally restarts MainActivity. It reads its text
     * inputs from the static fields of the enclosing class, not from its own fields.
     */
    static public class WeightClickListener implements View.OnClickListener {
        private final Dialog dialog;
        Context context;
        String date;
        Spinner unitSpinner;
        TamilPaleoDatabase dbHelper;
        boolean isActivityRestart;
        boolean restartDiary;
        int diaryPosition;
        Context resourcesContext;
        public WeightClickListener(Dialog dialog, Context context, String date, Spinner unitSpinner,  TamilPaleoDatabase dbHelper, boolean isActivityRestart, boolean restartDiary, int diaryPosition, Context resourcesContext) {
            this.dialog = dialog;
            this.context=context;
            this.date=date;
            this.unitSpinner=unitSpinner;
            this.dbHelper=dbHelper;
            this.isActivityRestart=isActivityRestart;
            this.restartDiary=restartDiary;
            this.diaryPosition=diaryPosition;
            this.resourcesContext=resourcesContext;
        }
        @Override
        public void onClick(View v) {

            //Getting weight from textbox for today
            String weightToday = weightEditText.getText().toString();
            // An empty weight sets an error and leaves the dialog open, since this path never
            // dismisses it.
            if(weightToday==null || weightToday.isEmpty()){
                weightEditText.setError(resourcesContext.getResources().getString(R.string.lbl_error_weight));
                weightEditText.requestFocus();
            }
            else {

                weightEditText.setError(null);
                String newDate="";
                // The date must begin with "yyyy-MM-dd"; otherwise parseDate returns null and
                // getTime throws.
                Date date1 = CommonMethods.parseDate(date);
                long time = date1.getTime();


                // For today the stored value carries the current time as "yyyy-MM-dd HH:mm:ss";
                // for other days it is the bare date passed in. Both forms start with the date,
                // which the LIKE match below relies on.
                if(DateUtils.isToday(time)) { //If the selected date is today
                    newDate = getCurrentDateFormatted("yyyy-MM-dd HH:mm:ss");
                }
                else newDate=date;


                //        Validating the weight
                String weightEntered = weightEditText.getText().toString();
                String etActivitysValue = activityEditText.getText().toString();
                if (weightEntered == null || weightEntered.equals("")) {
                    weightEditText.setError(resourcesContext.getResources().getString(R.string.lbl_error_weight));
                    weightEditText.requestFocus();
                } else {
                    // The entry is normalized to three decimals, so "72.5" is saved as "72.500";
                    // non-numeric text becomes "0.000" through parseDoubleSafe.
                    String todaysWeight = CommonMethods.formatNumber("###0.000", CommonMethods.parseDoubleSafe(weightEntered));
                    String weightUnitTxt=(String)unitSpinner.getSelectedItem();
                    Log.v("==Weight Today", "" + todaysWeight);
                    Log.v("==Weight Unit", "" + weightUnitTxt);
                    Log.v("==Date", "" + date);
                    Log.v("==Date Time", "" + newDate);
                    Log.v("==etActivitysValue", "" + etActivitysValue);
                    //Saving the data

                    boolean isSuccess;
                    String message;
                    ContentValues args = new ContentValues();
                    // Attribute positions 1, 2, 3 and 5 of the daily-progress schema receive the
                    // date, weight, unit and activity; position 4 is not written here.
                    args.put(NutritionSchema.TABLE_DAILY_PROGRESS_ATTRIBUTES[1], newDate);
                    args.put(NutritionSchema.TABLE_DAILY_PROGRESS_ATTRIBUTES[2], todaysWeight);
                    args.put(NutritionSchema.TABLE_DAILY_PROGRESS_ATTRIBUTES[3], weightUnitTxt);
                    args.put(NutritionSchema.TABLE_DAILY_PROGRESS_ATTRIBUTES[5], etActivitysValue);

                    // An existing row for the day is updated through a LIKE on the date column
                    // with the pattern date + "%", which matches both a bare date and a date with
                    // a time; otherwise a new row is inserted. Every row whose date starts with
                    // that day is updated.
                    if (dbHelper.isDailyProgressUpdated(date)) {
                        String whereCondition = NutritionSchema.TABLE_DAILY_PROGRESS_ATTRIBUTES[1] + " like ?";
                        isSuccess = dbHelper.updateRows("tbl_daily_progress", args, whereCondition, new String[]{date + "%"});
                    } else {
                        isSuccess = dbHelper.insertRow("tbl_daily_progress", args);
                    }

                    if (isSuccess) {
                        message=resourcesContext.getResources().getString(R.string.weight_updated_successFully);
                    } else {
                        message=resourcesContext.getResources().getString(R.string.weight_not_updated);
                    }
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // restartMainActivity joins 1 and 0, so MainActivity receives activityId 10.
                    if(isActivityRestart) {
                        CommonMethods.restartMainActivity(context, 1, 0);
                    }
                    // The diary restart passes the position as text and a fixed activityId of 47,
                    // the same value restartMainActivity(context, 4, 7) would build. The context
                    // must be an Activity for the cast to succeed.
                    if(restartDiary){
                        Log.i("DIARY_EVENTS_Common", String.valueOf(diaryPosition));
                        Intent i = new Intent(context, MainActivity.class);
                        i.putExtra("diaryPosition", String.valueOf(diaryPosition));
                        int result = 47;
                        i.putExtra("activityId", result);
                        ((Activity) context).finish();
                        context.startActivity(i);
                    }
                }
                // Runs after both branches of the inner check, so once the outer check passes, the
                // dialog closes even if the second read found no weight.
                dialog.dismiss();
            }
        }



    }



    /**
     * Adds one month to now and rebuilds "year-month" text; Calendar months start at 0, hence the
     * +1. The "yyyy-MM" parse accepts a single-digit month, and the result uses "MMM-yyyy", so
     * month 3 gives "Mar-" followed by the year in an English locale. Calendar.add carries
     * December into January of the next year.
     */
    public static String getNextMonth() {
        String date = "";
        Calendar cal = Calendar.getInstance();
        int thisMonth = 0, thisYear = 0;

        cal.setTime(new Date());
        cal.add(Calendar.MONTH, 1);
        thisYear = cal.get(Calendar.YEAR);
        thisMonth = cal.get(Calendar.MONTH) + 1;

        date = thisYear + "-" + thisMonth;
        date = reformatDate(date, "yyyy-MM", "MMM-yyyy");
        return date;
    }

    /**
     * Same text building as getNextMonth, without the month shift.
     */
    public static String getCurrentMonth() {
        String date = "";
        Calendar cal = Calendar.getInstance();
        int thisMonth = 0, thisYear = 0;

        cal.setTime(new Date());
        thisYear = cal.get(Calendar.YEAR);
        thisMonth = cal.get(Calendar.MONTH) + 1;

        date = thisYear + "-" + thisMonth;
        date = reformatDate(date, "yyyy-MM", "MMM-yyyy");
        return date;
    }


    /**
     * Sums eleven mineral values across meal details and returns either totals or, with isAverage,
     * averages per distinct meal day. Days are counted by reformatted date strings. Three details
     * on two days with calcium 100, 200 and 300 give 600.00 as a total or 300.00 as an average.
     * Unparseable numbers count as 0. An empty list with isAverage divides by zero.
     */
    static public CarbProfile aggregateMealTotals(List<MealDetail> mealDetails, boolean isAverage){
        double totalCalcium=0.0,
                totalIron=0.0,
                totalSodium=0.0,
                totalPotassium=0.0,
                totalMagnesium=0.0,
                totalPhosphorus=0.0,
                totalSelenium=0.0,
                totalZinc=0.0,
                totalIodine=0.0,
                totalCopper=0.0,
                totalManganese=0.0;

        String
                calciumUnit = "",
                ironUnit = "",
                sodiumUnit = "",
                potassiumUnit = "",
                magnesiumUnit = "",
                phosphorusUnit = "",
                seleniumUnit = "",
                zincUnit = "",
                iodineUnit = "",
                copperUnit = "",
                manganeseUnit = "";

        Set<String> dateSet=new LinkedHashSet<>();

        double divisor=1;

        for(MealDetail md:mealDetails) {
            // The date only feeds the distinct-day count; a value that fails to reformat is kept
            // as it is and still counts once per distinct string.
            String mealDate=reformatDate(md.getMealDate(),"yyyy-MM-dd","dd-MMM-yyyy");
            dateSet.add(mealDate);
            totalCalcium += parseDoubleSafe(md.getCalcium());
            totalIron += parseDoubleSafe(md.getIron());
            totalSodium += parseDoubleSafe(md.getSodium());
            totalPotassium += parseDoubleSafe(md.getPotassium());
            totalMagnesium += parseDoubleSafe(md.getMagnesium());
            totalPhosphorus += parseDoubleSafe(md.getPhosphorus());
            totalSelenium += parseDoubleSafe(md.getSelenium());
            totalZinc += parseDoubleSafe(md.getZinc());
            // The iodine accumulators read the fluoride getters and are written back through
            // setFluoride and setFluorideUnit, so they carry fluoride data from end to end.
            totalIodine += parseDoubleSafe(md.getFluoride());
            totalCopper += parseDoubleSafe(md.getCopper());
            totalManganese += parseDoubleSafe(md.getManganese());


            // Each unit comes from the first detail that supplies a non-empty one and is not
            // changed afterwards, so later details are assumed to use the same unit.
            if(calciumUnit==null || calciumUnit.equals(""))calciumUnit = md.getCalciumUnit();
            if(ironUnit==null || ironUnit.equals(""))ironUnit= md.getIronUnit();
            if(sodiumUnit==null || sodiumUnit.equals(""))sodiumUnit = md.getSodiumUnit();
            if(potassiumUnit==null || potassiumUnit.equals(""))potassiumUnit = md.getPotassiumUnit();
            if(magnesiumUnit==null || magnesiumUnit.equals(""))magnesiumUnit = md.getMagnesiumUnit();
            if(phosphorusUnit==null || phosphorusUnit.equals(""))phosphorusUnit = md.getPhosphorusUnit();
            if(seleniumUnit==null || seleniumUnit.equals(""))seleniumUnit = md.getSeleniumUnit();
            if(zincUnit==null || zincUnit.equals(""))zincUnit= md.getZincUnit();
            if(iodineUnit==null || iodineUnit.equals(""))iodineUnit= md.getFluorideUnit();
            if(copperUnit==null || copperUnit.equals(""))copperUnit= md.getCopperUnit();
            if(manganeseUnit==null || manganeseUnit.equals(""))manganeseUnit= md.getManganeseUnit();


            Log.v("==Meal Date",md.getMealDate());
        }
        Log.v("==Date Set",""+dateSet);
        Log.v("==Date Set Size",""+dateSet.size());
        Log.v("==Meal Details Size",""+mealDetails.size());
        // Without isAverage the divisor stays 1, and the values are plain totals.
        if(isAverage){
            divisor=dateSet.size();
        }


        CarbProfile carbProfile = new CarbProfile();
        carbProfile.setCalcium(CommonMethods.formatNumber("###0.00", totalCalcium/divisor));
        carbProfile.setIron(CommonMethods.formatNumber("###0.00", totalIron/divisor));
        carbProfile.setSodium(CommonMethods.formatNumber("###0.00", totalSodium/divisor));
        carbProfile.setPotassium(CommonMethods.formatNumber("###0.00", totalPotassium/divisor));
        carbProfile.setMagnesium(CommonMethods.formatNumber("###0.00", totalMagnesium/divisor));
        carbProfile.setPhosphorus(CommonMethods.formatNumber("###0.00", totalPhosphorus/divisor));
        carbProfile.setSelenium(CommonMethods.formatNumber("###0.00", totalSelenium/divisor));
        carbProfile.setZinc(CommonMethods.formatNumber("###0.00", totalZinc/divisor));
        carbProfile.setFluoride(CommonMethods.formatNumber("###0.00", totalIodine/divisor));
        carbProfile.setCopper(CommonMethods.formatNumber("###0.00", totalCopper/divisor));
        carbProfile.setManganese(CommonMethods.formatNumber("###0.00", totalManganese/divisor));

        carbProfile.setCalciumUnit(calciumUnit);
        carbProfile.setIronUnit(ironUnit);
        carbProfile.setSodiumUnit(sodiumUnit);
        carbProfile.setPotassiumUnit(potassiumUnit);
        carbProfile.setMagnesiumUnit(magnesiumUnit);
        carbProfile.setPhosphorusUnit(phosphorusUnit);
        carbProfile.setSeleniumUnit(seleniumUnit);
        carbProfile.setZincUnit(zincUnit);
        carbProfile.setFluorideUnit(iodineUnit);
        carbProfile.setCopperUnit(copperUnit);
        carbProfile.setManganeseUnit(manganeseUnit);

        return carbProfile;
    }


    /**
     * Follows the same pattern as aggregateMealTotals for fourteen vitamin fields: sums, the first
     * non-empty unit, and optional division by the number of distinct meal days. Here units start
     * as null, so a field that no detail supplies stays null instead of "".
     */
    static public MealDetail2 aggregateVitaminTotals(List<MealDetail> mealDetails, boolean isAverage){

        double
                totalVitaminA=0.0,
                totalVitaminC=0.0,
                totalVitaminD=0.0,
                totalVitaminE=0.0,
                totalVitaminK=0.0,
                totalThiamin=0.0,
                totalRiboflavin=0.0,
                totalNiacin=0.0,
                totalPantothenicAcid=0.0,
                totalVitaminB6=0.0,
                totalFolate=0.0,
                totalVitaminB12=0.0,
                totalCholine=0.0,
                totalBiotin=0.0;

        String
                vitaminAUnit = null,
                vitaminCUnit = null,
                vitaminDUnit = null,
                vitaminEUnit = null,
                vitaminKUnit = null,
                thiaminUnit = null,
                riboflavinUnit = null,
                niacinUnit = null,
                pantothenicAcidUnit = null,
                vitaminB6Unit = null,
                folateUnit = null,
                vitaminB12Unit = null,
                cholineUnit = null,
                biotinUnit = null;

        Set<String> dateSet=new LinkedHashSet<>();

        double divisor=1;

        for(MealDetail md:mealDetails) {
            String mealDate=reformatDate(md.getMealDate(),"yyyy-MM-dd","dd-MMM-yyyy");
            dateSet.add(mealDate);

            Log.v("==Vita C:Before", md.getVitaminC());
            totalVitaminA += parseDoubleSafe(md.getVitaminA());
            totalVitaminC += parseDoubleSafe(md.getVitaminC());
            totalVitaminD += parseDoubleSafe(md.getVitaminD());
            totalVitaminE += parseDoubleSafe(md.getVitaminE());
            totalVitaminK += parseDoubleSafe(md.getVitaminK());
            totalThiamin += parseDoubleSafe(md.getThiamin());
            totalRiboflavin += parseDoubleSafe(md.getRiboflavin());
            totalNiacin += parseDoubleSafe(md.getNiacin());
            totalPantothenicAcid += parseDoubleSafe(md.getPantothenicAcid());
            totalVitaminB6 += parseDoubleSafe(md.getVitaminB6());
            totalFolate += parseDoubleSafe(md.getFolate());
            totalVitaminB12 += parseDoubleSafe(md.getVitaminB12());
            totalCholine +=parseDoubleSafe(md.getCholine());
            // The biotin accumulators read the betaine getters and are written back through
            // setBetaine and setBetaineUnit.
            totalBiotin +=parseDoubleSafe(md.getBetaine());

            Log.v("==Vita C:After", totalVitaminC+"");

            if(vitaminAUnit==null || vitaminAUnit.equals(""))vitaminAUnit = md.getVitaminAUnit();
            if(vitaminCUnit==null || vitaminCUnit.equals(""))vitaminCUnit = md.getVitaminCUnit();
            if(vitaminDUnit==null || vitaminDUnit.equals(""))vitaminDUnit = md.getVitaminDUnit();
            if(vitaminEUnit==null || vitaminEUnit.equals(""))vitaminEUnit = md.getVitaminEUnit();
            if(vitaminKUnit==null || vitaminKUnit.equals(""))vitaminKUnit= md.getVitaminKUnit();
            if(thiaminUnit==null || thiaminUnit.equals(""))thiaminUnit = md.getThiaminUnit();
            if(riboflavinUnit==null || riboflavinUnit.equals(""))riboflavinUnit = md.getRiboflavinUnit();
            if(niacinUnit==null || niacinUnit.equals(""))niacinUnit = md.getNiacinUnit();
            if(pantothenicAcidUnit==null || pantothenicAcidUnit.equals(""))pantothenicAcidUnit = md.getPantothenicAcidUnit();
            if(vitaminB6Unit==null || vitaminB6Unit.equals(""))vitaminB6Unit= md.getVitaminB6Unit();
            if(folateUnit==null || folateUnit.equals(""))folateUnit= md.getFolateUnit();
            if(vitaminB12Unit == null || vitaminB12Unit.equals(""))vitaminB12Unit = md.getVitaminB12Unit();
            if(cholineUnit == null || cholineUnit.equals(""))cholineUnit = md.getCholineUnit();
            if(biotinUnit == null || biotinUnit.equals(""))biotinUnit = md.getBetaineUnit();


            Log.v("==Meal Date",md.getMealDate());
        }
        Log.v("==Date Set",""+dateSet);
        Log.v("==Date Set Size",""+dateSet.size());
        Log.v("==Meal Details Size",""+mealDetails.size());
        if(isAverage){
            divisor=dateSet.size();
        }


        MealDetail2 md2 =new MealDetail2();
        md2.setVitaminA(CommonMethods.formatNumber("###0.00", totalVitaminA/divisor));
        md2.setVitaminC(CommonMethods.formatNumber("###0.00", totalVitaminC/divisor));
        md2.setVitaminD(CommonMethods.formatNumber("###0.00", totalVitaminD/divisor));
        md2.setVitaminE(CommonMethods.formatNumber("###0.00", totalVitaminE/divisor));
        md2.setVitaminK(CommonMethods.formatNumber("###0.00", totalVitaminK/divisor));
        md2.setThiamin(CommonMethods.formatNumber("###0.00", totalThiamin/divisor));
        md2.setRiboflavin(CommonMethods.formatNumber("###0.00", totalRiboflavin/divisor));
        md2.setNiacin(CommonMethods.formatNumber("###0.00", totalNiacin/divisor));
        md2.setPantothenicAcid(CommonMethods.formatNumber("###0.00", totalPantothenicAcid/divisor));
        md2.setVitaminB6(CommonMethods.formatNumber("###0.00", totalVitaminB6/divisor));
        md2.setFolate(CommonMethods.formatNumber("###0.00", totalFolate/divisor));
        md2.setVitaminB12(CommonMethods.formatNumber("###0.00", totalVitaminB12/divisor));
        md2.setCholine(CommonMethods.formatNumber("###0.00", totalCholine/divisor));
        md2.setBetaine(CommonMethods.formatNumber("###0.00", totalBiotin/divisor));

        Log.v("==Vita C:Final", ""+md2.getVitaminC());

        md2.setVitaminAUnit(vitaminAUnit);
        md2.setVitaminCUnit(vitaminCUnit);
        md2.setVitaminDUnit(vitaminDUnit);
        md2.setVitaminEUnit(vitaminEUnit);
        md2.setVitaminKUnit(vitaminKUnit);
        md2.setThiaminUnit(thiaminUnit);
        md2.setRiboflavinUnit(riboflavinUnit);
        md2.setNiacinUnit(niacinUnit);
        md2.setPantothenicAcidUnit(pantothenicAcidUnit);
        md2.setVitaminB6Unit(vitaminB6Unit);
        md2.setFolateUnit(folateUnit);
        md2.setVitaminB12Unit(vitaminB12Unit);
        md2.setCholineUnit(cholineUnit);
        md2.setBetaineUnit(biotinUnit);

        return md2;
    }



    /**
     * Scales an intake amount by valueForIntake after removing spaces. In percentage mode "12 %"
     * becomes 12, and 12 × 1.5 = 18 is returned rounded as "18%". Otherwise the product is
     * formatted with up to two decimals, so 3 × 2 gives "6". A null intake throws inside the try
     * and returns "".
     */
    static public String getValueForIntake(String intake, double valueForIntake, boolean isPercentage){
        String result="";
        try {
            intake=intake.replaceAll(" ", "");
            if (intake != null && !intake.equals("")) {
                String intakeValueDouble = "";
                if (isPercentage) {
                    intakeValueDouble = intake.replace("%", "");
                } else {
                    intakeValueDouble = intake;
                }
                double forOneG = parseDoubleSafe(intakeValueDouble) * valueForIntake;

                if (isPercentage) {
                    result = String.valueOf(roundToInt(forOneG)) + "%";
                } else {
                    result = CommonMethods.formatNumber("##.##", forOneG);
                }
            }
        }catch (Exception e){
            Log.v("==Error","in getValueForSelectedIntake()");
        }

        return result;
    }


    /**
     * Builds a three-series bar chart of fat, carbohydrate and protein per day. For each date it
     * loads that day's meals, sums them with summarizeNutritionRange and adds one bar per series
     * at x index i. The index starts at size-1 and counts down, so the first date in dataDays is
     * drawn rightmost. Labels come from the summary date, in "dd-MMM-yyyy".
     */
    static public BarData createMacroChartData(Context context, List<String> dataDays, TamilPaleoDatabase dbHelper, Context resourcesContext) {
        ArrayList<BarEntry> chartFatEntries = new ArrayList<>();
        ArrayList<BarEntry> chartCarbsEntries = new ArrayList<>();
        ArrayList<BarEntry> chartProteinEntries = new ArrayList<>();

        String dateArray[] = new String[dataDays.size()];
        List<String> months = new ArrayList<>();

        int i = dataDays.size() - 1;
        for (String date : dataDays) {
            try {
                // The date is normalized to "yyyy-MM-dd" and matched with LIKE plus "%", so stored
                // values with or without a time part match; if reformatting fails, the original
                // text is used.
                String query="select * from tbl_meal_master where "+NutritionSchema.TABLE_MEAL_ATTRIBUTES[1]+" like \""+CommonMethods.reformatDate(date, "yyyy-MM-dd", "yyyy-MM-dd")+"%\"";
                Log.v("==To Get Total",query);
                List<MealMaster> mealMasterList = dbHelper.queryMeals(query);
                // A day with no meals adds no bars but still uses an x position, which leaves its
                // label slot null.
                if(mealMasterList!=null && !mealMasterList.isEmpty()) {
                    Log.v("==Size",""+mealMasterList.size());
                    MealMaster mealMaster = summarizeNutritionRange(mealMasterList);
                    float fatVal = CommonMethods.parseFloatSafe(CommonMethods.formatStringNumber("###0.00", mealMaster.getFat()));
                    float carbsVal = CommonMethods.parseFloatSafe(CommonMethods.formatStringNumber("###0.00", mealMaster.getCarbohydrate()));
                    float proteinVal = CommonMethods.parseFloatSafe(CommonMethods.formatStringNumber("###0.00", mealMaster.getProtein()));

                    chartFatEntries.add(new BarEntry(fatVal, i));
                    chartCarbsEntries.add(new BarEntry(carbsVal, i));
                    chartProteinEntries.add(new BarEntry(proteinVal, i));

                    dateArray[i] = mealMaster.getDate();
                }
                // The decrement sits inside the try, so an exception before it leaves i unchanged,
                // and the next date reuses the same x position.
                i = i - 1;
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }

        // The label list has one slot per requested date, in x order.
        months.addAll(Arrays.asList(dateArray));

        BarDataSet fatDataSet;
        fatDataSet= new BarDataSet(chartFatEntries,resourcesContext.getResources().getString(R.string.lbl_fat));
        fatDataSet.setColor(context.getResources().getColor(R.color.color_fat));
        fatDataSet.setValueTextColor(context.getResources().getColor(R.color.orange));
        fatDataSet.setDrawValues(true);

        BarDataSet carbsDataSet;
        carbsDataSet= new BarDataSet(chartCarbsEntries,resourcesContext.getResources().getString(R.string.lbl_carbohydrate));
        carbsDataSet.setColor(context.getResources().getColor(R.color.color_carbs));
        carbsDataSet.setValueTextColor(context.getResources().getColor(R.color.orange));
        carbsDataSet.setDrawValues(true);

        BarDataSet proteinDataSet;
        proteinDataSet= new BarDataSet(chartProteinEntries,resourcesContext.getResources().getString(R.string.lbl_protein));
        proteinDataSet.setColor(context.getResources().getColor(R.color.color_protein));
        proteinDataSet.setValueTextColor(context.getResources().getColor(R.color.orange));
        proteinDataSet.setDrawValues(true);


        List<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(fatDataSet);
        dataSets.add(carbsDataSet);
        dataSets.add(proteinDataSet);

        // The labels and the three data sets share the x indices set above; each entry's index
        // selects the label at that position.
        BarData dataa1 = new BarData(months, dataSets);
        return dataa1;
    }



    /**
     * Adds up seven meal-master fields over the list and returns a new MealMaster holding the
     * totals as "###0.00" text. Each total is written back through the setter that matches the
     * getter it was read from, whatever its local name. The meal id becomes the "min-max" of the
     * numeric ids, so ids 4, 7 and 5 give "4-7". The date is the last meal's date, reformatted to
     * "dd-MMM-yyyy".
     */
    public static MealMaster summarizeNutritionRange(List<MealMaster> mealMasterList) {

        double
                totalCalories = 0.0,
                totalAmount = 0.0,
                totalWater = 0.0,
                totalFat = 0.0,
                totalCarbohydrates = 0.0,
                totalProtein = 0.0,
                totalSugar = 0.0;

        String meal = "";

        MealMaster mealMaster = new MealMaster();

        List<Integer> mealIds = new ArrayList<Integer>();
        for (MealMaster mm : mealMasterList) {
            // Every meal id must be an integer string, or parseInt throws and the whole summary
            // fails; an empty list makes Collections.min throw NoSuchElementException.
            mealIds.add(Integer.parseInt(mm.getMealId()));

            totalCalories += parseDoubleSafe(mm.getCalories());
            totalAmount += parseDoubleSafe(mm.getFatCalories());
            totalWater += parseDoubleSafe(mm.getCarbohydrateCalories());
            totalFat += parseDoubleSafe(mm.getFat());
            totalCarbohydrates += parseDoubleSafe(mm.getCarbohydrate());
            totalProtein += parseDoubleSafe(mm.getProtein());
            totalSugar += parseDoubleSafe(mm.getProteinCalories());

            // Overwritten on each pass, so the result carries the date of the last meal in list
            // order; a date not in "yyyy-MM-dd HH:mm:ss" form passes through unformatted.
            meal = reformatDateTime(mm.getDate(), "dd-MMM-yyyy");
        }

        String mIds = Collections.min(mealIds)
                + "-" + Collections.max(mealIds);
        mealMaster.setMealId(mIds);

        mealMaster.setCalories(formatNumber("###0.00", totalCalories));
        mealMaster.setFatCalories(formatNumber("###0.00", totalAmount));
        mealMaster.setCarbohydrateCalories(formatNumber("###0.00", totalWater));
        mealMaster.setFat(formatNumber("###0.00", totalFat));
        mealMaster.setCarbohydrate(formatNumber("###0.00", totalCarbohydrates));
        mealMaster.setProtein(formatNumber("###0.00", totalProtein));
        mealMaster.setProteinCalories(formatNumber("###0.00", totalSugar));

        mealMaster.setDate(meal);

        return mealMaster;
    }


    /**
     * Plots weights in kilograms as a single filled line without points or value labels. Entries
     * are numbered from size-1 down to 0, so the first list item sits at the right end, and labels
     * use "dd-MMM".
     */
    static public LineData createWeightChartData(Context context, List<DailyProgress> weightEntries){

        // add entries to dataset

        ArrayList<Entry> chartEntries = new ArrayList<>();
        String[] dateArray = new String[weightEntries.size()];
        List<String> months = new ArrayList<>();

        int i = weightEntries.size() - 1;
        for (DailyProgress de : weightEntries) {
            try {

                // Each weight is converted to kilograms through lbsToKg using its own unit,
                // rounded to three decimals as text, then parsed back to a float; a blank weight
                // plots as 0.
                float v = CommonMethods.parseFloatSafe(CommonMethods.formatNumber("###0.000", lbsToKg(CommonMethods.parseDoubleSafe(de.getWeight()), de.getWeightUnit())));
                chartEntries.add(new Entry(v, i));
                String date = de.getDate();
                date = CommonMethods.reformatDate(date, "yyyy-MM-dd", "dd-MMM");
                dateArray[i] = date;
                Log.v("==Entry:", i + "-->" + v);
                // As in createMacroChartData, an exception before this line keeps i, and the next
                // entry reuses the position.
                i = i - 1;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        months.addAll(Arrays.asList(dateArray));


        // The data set has an empty label; plotLineChart hides the legend that would show it.
        LineDataSet dataSet = new LineDataSet(chartEntries, "");
        dataSet.setValueTextColor(context.getResources().getColor(R.color.orange));
        dataSet.setColor(context.getResources().getColor(R.color.color_line_chart_bar));
        dataSet.setFillColor(context.getResources().getColor(R.color.grey));
        dataSet.setDrawFilled(true);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        dataSet.setDrawCircleHole(false);

        LineData data = new LineData(months, dataSet);

        return data;

    }

    /**
     * Expresses each mineral intake as a percentage of the matching default value in
     * NutritionSchema, so an intake of 500 against a default of 1000 becomes a bar of 50.00. The
     * map is read by keys 0 to size-1, the positions getMineralIntakes produces, and each label
     * comes from the same position in the string array. A missing key or an index past either
     * array throws inside the try, and that bar is skipped.
     */
    static public BarData createMineralChartData(Context context,Map<Integer,Double> intakes){
        String[] keyArr=context.getResources().getStringArray(R.array.fda_recomended_minerals);
        ArrayList<BarEntry> maxValueEntries = new ArrayList<>();
        ArrayList<BarEntry> valueEntries = new ArrayList<>();
        ArrayList<String> dietTypes = new ArrayList<>();

        for(int i=0; i<intakes.size(); i++){
            try {
                double intakeVal=intakes.get(i)/NutritionSchema.TABLE_MINERAL_DEFAULT_VALUES[i];
                intakeVal=intakeVal*100;
                maxValueEntries.add(new BarEntry(100f, i));
                valueEntries.add(new BarEntry(CommonMethods.parseFloatSafe(formatNumber("###0.00", intakeVal)), i));
                dietTypes.add(keyArr[i]);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        ArrayList<BarDataSet> dataSets = new ArrayList<>();

        BarDataSet valueDataSet= new BarDataSet(valueEntries,context.getResources().getString(R.string.value_intake));
        valueDataSet.setValueTextColor(context.getResources().getColor(R.color.orange));
        int[] mineralsColor=context.getResources().getIntArray(R.array.mineral_colors);
        // Colours are applied to the bars in order from the colour array.
        valueDataSet.setColors(mineralsColor);
        valueDataSet.setDrawValues(false);
        dataSets.add(valueDataSet);

        BarData dataa = new BarData(dietTypes, dataSets);
        return dataa;
    }


    /**
     * Works like createMineralChartData, using the vitamin label array, vitamin default values and
     * vitamin colours.
     */
    static public BarData createVitaminChartData(Context context,Map<Integer,Double> intakes){
        String[] keyArr=context.getResources().getStringArray(R.array.fda_recomended_vitamins);
        ArrayList<BarEntry> maxValueEntries = new ArrayList<>();
        ArrayList<BarEntry> valueEntries = new ArrayList<>();
        ArrayList<String> dietTypes = new ArrayList<>();

        for(int i=0; i<intakes.size(); i++){
            try {
                double intakeVal=intakes.get(i)/NutritionSchema.TABLE_VITAMIN_DEFAULT_VALUES[i];
                intakeVal=intakeVal*100;
                maxValueEntries.add(new BarEntry(100f, i));
                valueEntries.add(new BarEntry(CommonMethods.parseFloatSafe(formatNumber("###0.00", intakeVal)), i));
                dietTypes.add(keyArr[i]);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        ArrayList<BarDataSet> dataSets = new ArrayList<>();

        BarDataSet valueDataSet= new BarDataSet(valueEntries,context.getResources().getString(R.string.value_intake));
        valueDataSet.setValueTextColor(context.getResources().getColor(R.color.orange));
        int[] mineralsColor=context.getResources().getIntArray(R.array.vitamin_colors);
        valueDataSet.setColors(mineralsColor);
        valueDataSet.setDrawValues(false);
        dataSets.add(valueDataSet);

        BarData dataa = new BarData(dietTypes, dataSets);
        return dataa;
    }

    /**
     * Turns the mineral profile into a map keyed by position. Positions 0 to 9 hold calcium, iron,
     * magnesium, phosphorus, potassium, sodium, zinc, copper, manganese and selenium. The loop
     * length comes from the mineral label array, so any position past 9 gets 0.0, and a shorter
     * array drops the tail. createMineralChartData pairs these positions with the label and
     * default-value arrays.
     */
    public static Map<Integer, Double> getMineralIntakes(CarbProfile carbProfile, Context context){
        Map<Integer, Double> intakes = new LinkedHashMap<Integer, Double>();
        int len=context.getResources().getStringArray(R.array.fda_recomended_minerals).length;
        for(int i=0; i<len; i++){
            double dValue=0.0;
            String minValue=null;
            switch (i) {
                case 0:
                    minValue=carbProfile.getCalcium();
                    dValue=parseDoubleSafe(minValue);
                    break;
                case 1:
                    minValue=carbProfile.getIron();
                    dValue=parseDoubleSafe(minValue);
                    break;
                case 2:
                    minValue=carbProfile.getMagnesium();
                    dValue=parseDoubleSafe(minValue);
                    break;
                case 3:
                    minValue=carbProfile.getPhosphorus();
                    dValue=parseDoubleSafe(minValue);
                    break;
                case 4:
                    minValue=carbProfile.getPotassium();
                    dValue=parseDoubleSafe(minValue);
                    break;
                case 5:
                    minValue=carbProfile.getSodium();
                    dValue=parseDoubleSafe(minValue);
                    break;
                case 6:
                    minValue=carbProfile.getZinc();
                    dValue=parseDoubleSafe(minValue);
                    break;
                case 7:
                    minValue=carbProfile.getCopper();
                    dValue=parseDoubleSafe(minValue);
                    break;
                case 8:
                    minValue=carbProfile.getManganese();
                    dValue=parseDoubleSafe(minValue);
                    break;
                case 9:
                    minValue=carbProfile.getSelenium();
                    dValue=parseDoubleSafe(minValue);
                    break;
                default:
                    break;
            }
            // Every position is written, even one with no mapping, so the map size equals the
            // label count.
            intakes.put(i,dValue);
        }
        return intakes;
    }

    /**
     * Vitamin counterpart: positions 0 to 11 map to A, C, D, E, K, thiamin, riboflavin, niacin,
     * B6, folate, B12 and pantothenic acid, and any further position gets 0.0. Choline and betaine
     * from MealDetail2 are not mapped.
     */
    public static Map<Integer, Double> getVitaminIntakes(MealDetail2 md2, Context context){
        Map<Integer, Double> intakes = new LinkedHashMap<Integer, Double>();
        int len=context.getResources().getStringArray(R.array.fda_recomended_vitamins).length;
        for(int i=0; i<len; i++){
            double dValue=0.0;
            String minValue=null;
            switch (i){
                case 0:
                    minValue=md2.getVitaminA();
                    dValue=parseDoubleSafe(minValue);
                    break;
                case 1:
                    minValue=md2.getVitaminC();
                    dValue=parseDoubleSafe(minValue);
                    break;
                case 2:
                    minValue=md2.getVitaminD();
                    dValue=parseDoubleSafe(minValue);
                    break;
                case 3:
                    minValue=md2.getVitaminE();
                    dValue=parseDoubleSafe(minValue);
                    break;
                case 4:
                    minValue=md2.getVitaminK();
                    dValue=parseDoubleSafe(minValue);
                    break;
                case 5:
                    minValue=md2.getThiamin();
                    dValue=parseDoubleSafe(minValue);
                    break;
                case 6:
                    minValue=md2.getRiboflavin();
                    dValue=parseDoubleSafe(minValue);
                    break;
                case 7:
                    minValue=md2.getNiacin();
                    dValue=parseDoubleSafe(minValue);
                    break;
                case 8:
                    minValue=md2.getVitaminB6();
                    dValue=parseDoubleSafe(minValue);
                    break;
                case 9:
                    minValue=md2.getFolate();
                    dValue=parseDoubleSafe(minValue);
                    break;
                case 10:
                    minValue=md2.getVitaminB12();
                    dValue=parseDoubleSafe(minValue);
                    break;
                case 11:
                    minValue=md2.getPantothenicAcid();
                    dValue=parseDoubleSafe(minValue);
                    break;
                default:
                    break;
            }
            intakes.put(i,dValue);
        }
        return intakes;
    }


    /**
     * Day-of-month suffix: 11, 12 and 13 are caught before the last-digit switch, so they read
     * "th", while 1, 21 and 31 give "st", 2 and 22 give "nd", and 3 and 23 give "rd". Values
     * outside 1 to 31 return null.
     */
    static public String getOrdinalSuffix(int day) {
        if (day < 1 || day > 31) {
            return null;
        }
        if (day >= 11 && day <= 13) {
            return "th";
        }
        switch (day % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    /**
     * Falls back to the empty icon: when no resource matches, getResourceId returns 0,
     * getDrawable(0) throws, and the catch keeps the default loaded before the try.
     */
    static public Drawable getDrawableByName(Context context, String name, String type) {
        Resources res = context.getResources();
        Drawable result = res.getDrawable(R.drawable.empty_icon);
        try {
            int i = getResourceId(context, name, type);
            result = res.getDrawable(i);
        } catch (Exception e) {
            Log.e("NoImage", name);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The text is parsed leniently first, so blank or invalid text formats as 0, for example
     * "0.00" with the pattern "###0.00".
     */
    static public String formatStringNumber(String pattern, String number) {
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(parseDoubleSafe(number));
    }

    /**
     * A new DecimalFormat per call uses the default locale's symbols and half-even rounding, so
     * 0.125 with "0.00" gives "0.12".
     */
    static public String formatNumber(String pattern, double number) {
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(number);
    }

    /**
     * Forces a sign on both sides: with "0.0", 3.5 gives "+3.5", -2 gives "-2.0", and zero gives
     * "+0.0".
     */
    static public String formatSignedNumber(String pattern, double number) {
        DecimalFormat df = new DecimalFormat("+" + pattern + ";-" + pattern);
        return df.format(number);
    }

    /**
     * Math.round rounds halves toward positive infinity: 2.5 gives 3 and -2.5 gives -2.
     */
    static public int roundToInt(double weight){
        return (int) Math.round(weight);
    }

    /**
     * Replaces every non-letter with an underscore, collapses repeated underscores and lower-cases the result.
     * @return  String
     */
    public static String toSlug(String input) {
        // Digits count as non-letters too: "Vitamin B12" becomes "Vitamin_B__", then collapses to
        // "Vitamin_B_" and lower-cases to "vitamin_b_". trim removes only whitespace, so leading
        // or trailing underscores stay.
        return input.replaceAll("\\P{L}", "_").replaceAll("_+", "_").trim().toLowerCase();
    }



    /**
     * Keys each file's full path by its name up to the last dot, in list order. A later file with
     * the same base name replaces the earlier path, and a name with no dot makes substring throw,
     * which is not caught.
     */
    public static Map<String, String> mapFilesByName(List<File> content) {
        Map<String, String> mapObj = new LinkedHashMap<String, String>();

        for (File file : content) {
            mapObj.put(file.getName().substring(0, file.getName().lastIndexOf(".")), file.toString());
        }

        return mapObj;
    }

    /**
     * Keys each file path by the date in its base name, parsed as "yyyy-MM-dd". Names that fail to
     * parse map under a null key, and each later failure overwrites the previous one.
     */
    public static Map<Date, String> mapAvatarFilesByDate(List<File> content) {
        Map<Date, String> mapObj = new LinkedHashMap<Date, String>();

        for (File file : content) {
            Log.v("avater",file.getName());
            mapObj.put(parseDateWithFormat(file.getName().substring(0, file.getName().lastIndexOf(".")), "yyyy-MM-dd"), file.toString());
        }

        return mapObj;
    }


    /**
     * Returns the app-private files directory of the given context.
     */
    public static File getFilesDirectory(Context context) {
        ContextWrapper cw = new ContextWrapper(context);
        return cw.getFilesDir();

    }

    /**
     * Only strings with a dot are changed: the value is rounded to two decimals and a ".00" part
     * is removed. "72.000" becomes "72", and "72.500" becomes "72.50". Strings without a dot, such
     * as "72", come back unchanged, and non-numeric text with a dot throws NumberFormatException.
     */
    public static String stripTrailingZeros(String weight){
        if(weight!=null && !weight.isEmpty() && weight.contains(".")) {
            DecimalFormat df = new DecimalFormat("#0.00");
            weight = df.format(Double.parseDouble(weight));
            if (weight.contains(".00")) {
                weight = weight.replace(".00", "");
            }
        }
        return weight;
    }

    /**
     * The three arrays are parallel by index. Each value gets one decimal with its unit appended
     * directly, so 2000 with "kcal" gives "2000.0kcal". If values or units are shorter than
     * labels, the loop throws ArrayIndexOutOfBoundsException.
     */
    public static Map<String, String> formatValuesWithUnits(String[] labels, double[] values, String[] units) {
        Map<String, String> mapObj = new LinkedHashMap<String, String>();
        for (int i = 0; i < labels.length; i++) {
            mapObj.put(labels[i], (formatNumber("###0.0", values[i])) + units[i]);
        }
        return mapObj;
    }

    /**
     * Merges four groups of default targets (calories, vitamins, minerals and others), each label
     * array paired with its NutritionSchema values and units. A label repeated in a later group
     * replaces the earlier value but keeps the earlier position in the LinkedHashMap.
     */
    public static Map<String, String> getAllNutrientTargets(Context context) {
        Map<String, String> nutrientKeysnValues = new LinkedHashMap<String, String>();
        nutrientKeysnValues.putAll(
                CommonMethods.formatValuesWithUnits(context.getResources().getStringArray(R.array.fda_recomended_calories),
                        NutritionSchema.TABLE_DAILY_PROGRESS_ATTRIBUTES_DEFAULT_VALUES, NutritionSchema.TABLE_DAILY_PROGRESS_ATTRIBUTES_DEFAULT_VALUES_UNIT));
        nutrientKeysnValues.putAll(
                CommonMethods.formatValuesWithUnits(context.getResources().getStringArray(R.array.fda_recomended_vitamins),
                        NutritionSchema.TABLE_VITAMIN_DEFAULT_VALUES, NutritionSchema.TABLE_VITAMIN_DEFAULT_UNITS));
        nutrientKeysnValues.putAll(
                CommonMethods.formatValuesWithUnits(context.getResources().getStringArray(R.array.fda_recomended_minerals),
                        NutritionSchema.TABLE_MINERAL_DEFAULT_VALUES, NutritionSchema.TABLE_MINERAL_DEFAULT_UNITS));
        nutrientKeysnValues.putAll(
                CommonMethods.formatValuesWithUnits(context.getResources().getStringArray(R.array.fda_recomended_others),
                        NutritionSchema.TABLE_STEROL_DEFAULT_VALUES, NutritionSchema.TABLE_STEROL_DEFAULT_UNITS));
        return nutrientKeysnValues;
    }



    /**
     * Decodes an image file in two passes: the first reads only its size, and the second decodes
     * with a power-of-two sample size. The scale doubles while one more halving still stays at or
     * above both requested sizes. A 4000×3000 image with 500×500 requested stops at scale 4, since
     * 3000/4/2 = 375 is below 500, and decodes to about 1000×750. A missing file returns null.
     */
    public static Bitmap decodeSampledBitmap(String profilePictureLocation, int reqWidth, int reqHeight) {

        Bitmap bitmap = null;
        try {
            File f = new File(profilePictureLocation);
            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // With inJustDecodeBounds the first decode allocates no pixels and only fills outWidth
            // and outHeight. If the file is not a decodable image, those stay negative, the loop
            // breaks at once, and the second decode runs at scale 1.
            o.inJustDecodeBounds = true;
            // Each pass opens its own stream because the first decode consumes its input.
            FileInputStream boundsStream = new FileInputStream(f);
            try {
                BitmapFactory.decodeStream(boundsStream, null, o);
            } finally {
                closeQuietly(boundsStream);
            }

            // Find the correct scale value. It should be the power of 2.
            int width_tmp = o.outWidth, height_tmp = o.outHeight;
            int scale = 1;
            while (true) {
                if (width_tmp / scale / 2 < reqWidth
                        || height_tmp / scale / 2 < reqHeight)
                    break;
                scale *= 2;
            }

            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            FileInputStream decodeStream = new FileInputStream(f);
            try {
                bitmap = BitmapFactory.decodeStream(decodeStream, null,
                        o2);
            } finally {
                closeQuietly(decodeStream);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bitmap;

    }

    /**
     * Only IOException from close is swallowed; a null argument throws NullPointerException.
     */
    public static void closeQuietly(Closeable in) {
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Applies data and a shared style to a bar chart: visible legend, left axis only with grid
     * lines, x labels at the bottom, white background and a two-second animation on both axes.
     * invalidate comes last so the chart redraws with all settings in place.
     */
    static public void plotBarChart(Context context, BarChart chart, BarData data, String demoDescription, boolean canScaleXY, boolean drawXAxisGrid) {
        chart.setData(data);
        chart.setNoDataTextDescription(context.getResources().getString(R.string.no_data_for_the_moment));

        Legend l = chart.getLegend();
        l.setTextColor(context.getResources().getColor(R.color.horizontal_line4));
        l.setEnabled(true);

        YAxis AxisLeft = chart.getAxisLeft();
        // With start-at-zero off, the left axis range follows the data instead of being anchored
        // at zero.
        AxisLeft.setStartAtZero(false);
        AxisLeft.setTextColor(context.getResources().getColor(R.color.horizontal_line4));
        AxisLeft.setDrawGridLines(true);
        AxisLeft.setGridColor(context.getResources().getColor(R.color.stock_novalueGreyColor));
        AxisLeft.setDrawAxisLine(true);

        YAxis AxisRight = chart.getAxisRight();
        AxisRight.setDrawGridLines(false);
        AxisRight.setDrawAxisLine(false);
        AxisRight.setEnabled(false);

        XAxis xLabels = chart.getXAxis();
        xLabels.setTextColor(context.getResources().getColor(R.color.horizontal_line4));
        xLabels.setDrawGridLines(drawXAxisGrid);
        xLabels.setGridColor(context.getResources().getColor(R.color.stock_novalueGreyColor));
        xLabels.setDrawAxisLine(true);
        xLabels.setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.setDescription(demoDescription);
        chart.setDescriptionColor(context.getResources().getColor(R.color.horizontal_line4));
        chart.setDescriptionTextSize(14f);

        chart.animateXY(2000, 2000);

        // The two flags are set as opposites: canScaleXY true enables pinch zoom and turns off
        // axis scaling, and false does the reverse.
        chart.setPinchZoom(canScaleXY);
        chart.setScaleEnabled(!canScaleXY);

        chart.setBackgroundColor(context.getResources().getColor(R.color.white));
        chart.setDrawGridBackground(false);
        chart.setHighlightPerTapEnabled(true);
        chart.invalidate();
    }


    /**
     * Styles a line chart like plotBarChart, but hides the legend, animates along y only for half
     * a second, and fixes the left-axis range with 2 added on each side. Any exception is logged
     * and leaves the chart partly configured.
     */
    static public void plotLineChart(Context context,LineChart chart, LineData data, String demoDescription,boolean canScaleXY, double minimunRange, double maximumRange) {
        try {

            chart.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            chart.setData(data);
            chart.setNoDataTextDescription(context.getResources().getString(R.string.no_data_for_the_moment));

            // get the legend
            Legend l = chart.getLegend();

            // modify the legend ...
            l.setTextColor(context.getResources().getColor(R.color.horizontal_line4));
            l.setEnabled(false);


            YAxis AxisLeft = chart.getAxisLeft();
            AxisLeft.setStartAtZero(false);
            AxisLeft.setTextColor(context.getResources().getColor(R.color.horizontal_line4));
            // The bounds pass through text and back to float, rounded to two decimals: a minimum
            // of 68.4 and maximum of 74.1 give an axis from 66.4 to 76.1.
            AxisLeft.setAxisMinValue(CommonMethods.parseFloatSafe(formatNumber("###0.00", minimunRange-2)));
            AxisLeft.setAxisMaxValue(CommonMethods.parseFloatSafe(formatNumber("###0.00", maximumRange+2)));
            AxisLeft.setDrawGridLines(true);
            AxisLeft.setGridColor(context.getResources().getColor(R.color.stock_novalueGreyColor));
            AxisLeft.setDrawAxisLine(true);


            chart.getAxisRight().setDrawGridLines(false);
            chart.getAxisRight().setDrawAxisLine(false);
            chart.getAxisRight().setEnabled(false);


            // modify the x-axis
            XAxis xLabels = chart.getXAxis();
            xLabels.setTextColor(context.getResources().getColor(R.color.horizontal_line4));
            xLabels.setDrawGridLines(true);

            xLabels.setGridColor(context.getResources().getColor(R.color.stock_novalueGreyColor));
            xLabels.setDrawAxisLine(true);
            xLabels.setPosition(XAxis.XAxisPosition.BOTTOM);
            chart.setDescription(demoDescription);
            chart.setDescriptionColor(context.getResources().getColor(R.color.horizontal_line4));
            chart.setDescriptionTextSize(14f);

            chart.animateY(500);

            chart.setPinchZoom(canScaleXY);
            chart.setScaleEnabled(!canScaleXY);

            chart.setBackgroundColor(context.getResources().getColor(R.color.white));
            chart.setDrawGridBackground(false);
            chart.setHighlightPerTapEnabled(true);
            chart.invalidate();
        }
        catch (Exception e){
            Log.v("==Error at", "plotLineChart CommonMethod");
            e.printStackTrace();
        }
    }

    /**
     * Sets the process-wide default Locale, and the locale in the given context's resource
     * configuration, from the language LocaleHelper stores.
     */
    public static void setAppLocale(Context context)
    {
        String cur_lang=LocaleHelper.getLanguage(context);
        Locale locale = new Locale(cur_lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /**
     * Maps "en" to 1, "ta" to 2, and any other language code to 1.
     */
    public static int getLocaleIndex(String language){
        int localIndex=1;
        if (!isEnglish(language)) {
            if (isTamil(language)){
                localIndex = 2;
            }
        }
        return localIndex;
    }

    /**
     * Picks a colour from the palette array for the item at listItemOrder, cycling through the
     * palette when the list is longer. The loop walks list positions 0 to listSize-1 while i wraps
     * back to 0 after the last palette entry, so position k gets color[k mod length]. With 5
     * colours and listSize 8, order 6 gets color[1]. An order outside 0 to listSize-1, or a
     * listSize of 0, keeps black.
     */
    public static  int getPaletteColor(Context context, int listItemOrder, int listSize) {
        int result = 0;
        result = context.getResources().getColor(R.color.black);
        try {
            int[] color = context.getResources().getIntArray(R.array.androidcolors);
            int colorListSize = 0;
            for (int i = 0; i < listSize; i++) {
                if (listItemOrder == colorListSize) {
                    result = color[i];
                }
                // Setting i to -1 lets the loop's increment bring it back to 0 for the next
                // position.
                if (i >= color.length - 1)
                    i = -1;
                colorListSize++;
                // After listSize positions, i is pushed past the bound to end the loop; the
                // wrapping i alone would never reach it.
                if (colorListSize == listSize)
                    i = listSize;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
