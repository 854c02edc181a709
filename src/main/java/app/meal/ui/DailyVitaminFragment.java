/*
 * Builds a daily nutrition dashboard inside onCreateView. It inflates the layout, loads the
 * current user profile and today's meal rows from the database, and fills twelve vitamin rows, ten
 * mineral rows, a calorie comparison, a fat/carbohydrate/protein breakdown and a BMI band. Text
 * and drawables come from the Resources of a locale-adjusted context, so the screen follows the
 * language the app has stored rather than the device setting. Vitamin and mineral views are
 * gathered into local arrays whose positions must line up with the resource name arrays, the
 * NutritionSchema default value and unit tables, and the integer keys of the intake maps. Each
 * nutrient card opens a full-screen dialog showing a bundled HTML page. Four snapshot tiles either
 * open a weight dialog or finish the host and start MainActivity with an activityId extra.
 */
package app.meal.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.data.CommonMethods;
import app.data.NutritionSchema;
import app.model.MealDetail;
import app.model.MealMaster;
import app.model.NutritionInfo;

import com.drarira.coc.R;
import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.helpers.ImageHelper;
import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.main.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A Fragment with no argument bundle and no saved-state handling. Every value shown is recomputed
 * from the database each time onCreateView runs, so returning to this screen re-reads the profile
 * and today's meals instead of reusing earlier results.
 */
public class DailyVitaminFragment extends Fragment {
    /**
     * The host context captured at view creation. It serves the database singleton, the dialog
     * theme wrapper, the weight dialog and the intents. The snapshot handlers cast it to Activity,
     * so the fragment must be hosted by an Activity for those taps to work.
     */
    Context context;
    /**
     * Database singleton from TamilPaleoDatabase.getInstance. It supplies the current user,
     * today's meal rows and each meal's food details, and is passed on to the weight dialog so
     * that dialog can write through the same instance.
     */
    TamilPaleoDatabase databaseHelper;
    /**
     * Index that CommonMethods.getLocaleIndex derives from the stored language. It filters food
     * names by language_id in the meal detail query and picks the info page for each card. A value
     * of 2 selects the *_tamil.html page; any other value selects the plain page. Listeners read
     * this field when tapped, not when created.
     */
    int languageId;
    /**
     * Starts as an empty NutritionInfo but is replaced by databaseHelper.getCurrentUser() before
     * any getter is called. Weight, height, gender, activity level, intention, birth date, BMI
     * inputs and the profile image path are all read from the replacement.
     */
    NutritionInfo userProfile = new NutritionInfo();

    /**
     * Context returned by LocaleHelper.setLocale for the stored language. Only its Resources are
     * used, so labels follow the chosen language. It is also passed to the intake-map helpers and
     * the weight dialog. Plain context is kept separately for the other roles.
     */
    Context localizedContext;
    /**
     * Resources of localizedContext. Every getString, getStringArray and getDrawable call in this
     * class goes through it, so all captions, unit labels, status words and icons are resolved for
     * the chosen language.
     */
    Resources resources;
    /**
     * Today's meal rows in query order.
     */
    ArrayList<MealMaster> mealList;

    /**
     * Twelve vitamin name labels. They are filled by position from the
     * fda_recomended_vitamins_home string array. Their declaration order here differs from the
     * order used in the lbl_vitamins array, and only the array order decides which name lands in
     * which view.
     */
    TextView vitaminALabel;
    TextView vitaminCLabel;
    TextView vitaminDLabel;
    TextView vitaminELabel;
    TextView vitaminKLabel;
    TextView niacinLabel;
    TextView folateLabel;
    TextView vitaminB12Label;
    TextView vitaminB6Label;
    TextView pantothenicAcidLabel;
    TextView riboflavinLabel;
    TextView thiaminLabel;

    /**
     * Percentage-of-daily-value texts for the vitamins. They are written only when today has
     * meals, as rounded intake/DV*100 followed by "%". With no meals they keep whatever text the
     * layout supplies.
     */
    TextView vitaminAPercent;
    TextView vitaminCPercent;
    TextView vitaminDPercent;
    TextView vitaminEPercent;
    TextView vitaminKPercent;
    TextView niacinPercent;
    TextView folatePercent;
    TextView vitaminB12Percent;
    TextView vitaminB6Percent;
    TextView pantothenicAcidPercent;
    TextView riboflavinPercent;
    TextView thiaminPercent;

    /**
     * Vitamin intake numbers. They start as a rounded zero placeholder and are overwritten with
     * rounded summed intakes when today has meals.
     */
    TextView vitaminAIntake;
    TextView vitaminCIntake;
    TextView vitaminDIntake;
    TextView vitaminEIntake;
    TextView vitaminKIntake;
    TextView niacinIntake;
    TextView folateIntake;
    TextView vitaminB12Intake;
    TextView vitaminB6Intake;
    TextView pantothenicAcidIntake;
    TextView riboflavinIntake;
    TextView thiaminIntake;

    /**
     * Vitamin daily-value numbers, taken from NutritionSchema.TABLE_VITAMIN_DEFAULT_VALUES and
     * shown as whole numbers. They do not depend on the user or the meals.
     */
    TextView vitaminADv;
    TextView vitaminCDv;
    TextView vitaminDDv;
    TextView vitaminEDv;
    TextView vitaminKDv;
    TextView niacinDv;
    TextView folateDv;
    TextView vitaminB12Dv;
    TextView vitaminB6Dv;
    TextView pantothenicAcidDv;
    TextView riboflavinDv;
    TextView thiaminDv;


    /**
     * Vitamin card containers. They are not collected into an array. Each one gets its own click
     * listener, which opens the matching info page in a dialog.
     */
    LinearLayout vitaminACard;
    LinearLayout vitaminCCard;
    LinearLayout vitaminDCard;
    LinearLayout vitaminECard;
    LinearLayout vitaminKCard;
    LinearLayout thiaminCard;
    LinearLayout riboflavinCard;
    LinearLayout niacinCard;
    LinearLayout folateCard;
    LinearLayout vitaminB12Card;
    LinearLayout vitaminB6Card;
    LinearLayout pantothenicAcidCard;


    /**
     * Unit captions shown beside each vitamin intake. Whatever the field name suggests, each holds
     * the trimmed unit string from TABLE_VITAMIN_DEFAULT_UNITS for that vitamin.
     */
    TextView vitaminAIntakeGram;
    TextView vitaminCIntakeGram;
    TextView vitaminDIntakeGram;
    TextView vitaminEIntakeGram;
    TextView vitaminKIntakeGram;
    TextView niacinIntakeGram;
    TextView folateIntakeGram;
    TextView vitaminB12IntakeGram;
    TextView vitaminB6IntakeGram;
    TextView pantothenicAcidIntakeGram;
    TextView riboflavinIntakeGram;
    TextView thiaminIntakeGram;

    /**
     * Unit captions beside each vitamin daily value. They are filled with the same trimmed unit
     * string as the matching intake caption, so both columns always show the same unit.
     */
    TextView vitaminADvGram;
    TextView vitaminCDvGram;
    TextView vitaminDDvGram;
    TextView vitaminEDvGram;
    TextView vitaminKDvGram;
    TextView niacinDvGram;
    TextView folateDvGram;
    TextView vitaminB12DvGram;
    TextView vitaminB6DvGram;
    TextView pantothenicAcidDvGram;
    TextView riboflavinDvGram;
    TextView thiaminDvGram;


    /**
     * Up/down indicator icons for each vitamin. The up drawable is set when the intake reaches at
     * least 100% of the daily value, the down drawable otherwise. With no meals today they keep
     * the layout's image.
     */
    ImageView vitaminAImage;
    ImageView vitaminCImage;
    ImageView vitaminDImage;
    ImageView vitaminEImage;
    ImageView vitaminKImage;
    ImageView niacinImage;
    ImageView folateImage;
    ImageView vitaminB12Image;
    ImageView vitaminB6Image;
    ImageView pantothenicAcidImage;
    ImageView riboflavinImage;
    ImageView thiaminImage;


    /**
     * Ten mineral name labels, filled by position from fda_recomended_minerals_home. The mineral
     * views below mirror the vitamin ones: percent, intake, daily value, card, two unit captions
     * and indicator icon.
     */
    TextView calciumLabel;
    TextView ironLabel;
    TextView magnesiumLabel;
    TextView phosphorusLabel;
    TextView potassiumLabel;
    TextView sodiumLabel;
    TextView zincLabel;
    TextView copperLabel;
    TextView manganeseLabel;
    TextView seleniumLabel;

    TextView calciumPercent;
    TextView ironPercent;
    TextView magnesiumPercent;
    TextView phosphorusPercent;
    TextView potassiumPercent;
    TextView sodiumPercent;
    TextView zincPercent;
    TextView copperPercent;
    TextView manganesePercent;
    TextView seleniumPercent;


    TextView calciumIntake;
    TextView ironIntake;
    TextView magnesiumIntake;
    TextView phosphorusIntake;
    TextView potassiumIntake;
    TextView sodiumIntake;
    TextView zincIntake;
    TextView copperIntake;
    TextView manganeseIntake;
    TextView seleniumIntake;


    TextView calciumDv;
    TextView ironDv;
    TextView magnesiumDv;
    TextView phosphorusDv;
    TextView potassiumDv;
    TextView sodiumDv;
    TextView zincDv;
    TextView copperDv;
    TextView manganeseDv;
    TextView seleniumDv;


    /**
     * Mineral card containers. Like the vitamin cards, each gets its own listener that opens a
     * bundled info page. All mineral pages live under the same asset folder as the vitamin pages.
     */
    LinearLayout calciumCard;
    LinearLayout ironCard;
    LinearLayout magnesiumCard;
    LinearLayout phosphorusCard;
    LinearLayout potassiumCard;
    LinearLayout sodiumCard;
    LinearLayout zincCard;
    LinearLayout copperCard;
    LinearLayout manganeseCard;
    LinearLayout seleniumCard;




    /**
     * Unit captions beside mineral intakes and daily values. Both are filled from
     * TABLE_MINERAL_DEFAULT_UNITS at the same index, trimmed of surrounding whitespace.
     */
    TextView calciumIntakeGram;
    TextView ironIntakeGram;
    TextView magnesiumIntakeGram;
    TextView phosphorusIntakeGram;
    TextView potassiumIntakeGram;
    TextView sodiumIntakeGram;
    TextView zincIntakeGram;
    TextView copperIntakeGram;
    TextView manganeseIntakeGram;
    TextView seleniumIntakeGram;

    TextView calciumDvGram;
    TextView ironDvGram;
    TextView magnesiumDvGram;
    TextView phosphorusDvGram;
    TextView potassiumDvGram;
    TextView sodiumDvGram;
    TextView zincDvGram;
    TextView copperDvGram;
    TextView manganeseDvGram;
    TextView seleniumDvGram;


    /**
     * Up/down icons for minerals. They use the same 100% threshold and the same two drawables as
     * the vitamin icons.
     */
    ImageView calciumImage;
    ImageView ironImage;
    ImageView magnesiumImage;
    ImageView phosphorusImage;
    ImageView potassiumImage;
    ImageView sodiumImage;
    ImageView zincImage;
    ImageView copperImage;
    ImageView manganeseImage;
    ImageView seleniumImage;




    /**
     * Localized vitamin names. The array's length bounds both vitamin loops, so it must not exceed
     * the twelve vitamin views or the NutritionSchema vitamin tables, and the intake map must hold
     * a key for every index below it.
     */
    String[] vitaminNames;
    /**
     * Localized mineral names. Their count drives both mineral loops and is bounded in the same
     * way by the ten mineral views, the mineral schema tables and the mineral intake map keys.
     */
    String[] mineralNames;

    /**
     * Does all of the screen's work in one pass: locale and profile setup, fixed captions, the
     * meal query, view lookups, default rows, meal-driven totals, the calorie and BMI blocks, then
     * click listeners. It returns the inflated view. Database reads and image decoding happen here
     * on the calling thread. Every id looked up must exist in fragment_daily_vitamin, or the
     * following setText call fails with NullPointerException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment machinery attaches the returned
        // view itself. The container is still passed so that the root's layout parameters resolve
        // against it.
        View view = inflater.inflate(R.layout.fragment_daily_vitamin, container, false);
        context = getContext();
        Resources r;
        // Applies the stored language to a context and keeps its Resources. Strings are then read
        // in that language even when the system locale differs.
        localizedContext = LocaleHelper.setLocale(getContext(),LocaleHelper.getLanguage(getContext()));
        r = localizedContext.getResources();
        resources = r;
        databaseHelper = TamilPaleoDatabase.getInstance(context);
        // The same getLocaleIndex call is repeated later when this value is 0. That re-evaluation
        // uses context rather than localizedContext, but reads the same stored language.
        languageId = CommonMethods.getLocaleIndex(LocaleHelper.getLanguage(context));
        // Must be called before any profile getter. The profile object itself is never
        // null-checked, so a current user record has to exist for the rest of the method to run.
        userProfile = databaseHelper.getCurrentUser();
        // Two different helpers produce today's date. dateString, built with the yyyy-MM-dd
        // pattern, is handed only to the weight dialog. todayDate from getTodayDate is the text
        // matched against meal rows in the query.
        String dateString = CommonMethods.getCurrentDateFormatted("yyyy-MM-dd");
        String todayDate = CommonMethods.getTodayDate();
        Log.i("date", todayDate);

        // Twenty-two intake caption views. Each one receives the same localized lbl_intake text
        // right after lookup, so they differ only in position within the layout.
        TextView intake1=(TextView)view.findViewById(R.id.intake1);
        TextView intake2=(TextView)view.findViewById(R.id.intake2);
        TextView intake3=(TextView)view.findViewById(R.id.intake3);
        TextView intake4=(TextView)view.findViewById(R.id.intake4);
        TextView intake5=(TextView)view.findViewById(R.id.intake5);
        TextView intake6=(TextView)view.findViewById(R.id.intake6);
        TextView intake7=(TextView)view.findViewById(R.id.intake7);
        TextView intake8=(TextView)view.findViewById(R.id.intake8);
        TextView intake9=(TextView)view.findViewById(R.id.intake9);
        TextView intake10=(TextView)view.findViewById(R.id.intake10);
        TextView intake11=(TextView)view.findViewById(R.id.intake11);
        TextView intake12=(TextView)view.findViewById(R.id.intake12);
        TextView intake13=(TextView)view.findViewById(R.id.intake13);
        TextView intake14=(TextView)view.findViewById(R.id.intake14);
        TextView intake15=(TextView)view.findViewById(R.id.intake15);
        TextView intake16=(TextView)view.findViewById(R.id.intake16);
        TextView intake17=(TextView)view.findViewById(R.id.intake17);
        TextView intake18=(TextView)view.findViewById(R.id.intake18);
        TextView intake19=(TextView)view.findViewById(R.id.intake19);
        TextView intake20=(TextView)view.findViewById(R.id.intake20);
        TextView intake21=(TextView)view.findViewById(R.id.intake21);
        TextView intake22=(TextView)view.findViewById(R.id.intake22);

        // Two calls share the first line. All twenty-two captions get identical text from
        // R.string.lbl_intake.
        intake1.setText(resources.getString(R.string.lbl_intake)); intake2.setText(resources.getString(R.string.lbl_intake));
        intake3.setText(resources.getString(R.string.lbl_intake));
        intake4.setText(resources.getString(R.string.lbl_intake));
        intake5.setText(resources.getString(R.string.lbl_intake));
        intake6.setText(resources.getString(R.string.lbl_intake));
        intake7.setText(resources.getString(R.string.lbl_intake));
        intake8.setText(resources.getString(R.string.lbl_intake));
        intake9.setText(resources.getString(R.string.lbl_intake));
        intake10.setText(resources.getString(R.string.lbl_intake));
        intake11.setText(resources.getString(R.string.lbl_intake));
        intake12.setText(resources.getString(R.string.lbl_intake));
        intake13.setText(resources.getString(R.string.lbl_intake));
        intake14.setText(resources.getString(R.string.lbl_intake));
        intake15.setText(resources.getString(R.string.lbl_intake));
        intake16.setText(resources.getString(R.string.lbl_intake));
        intake17.setText(resources.getString(R.string.lbl_intake));
        intake18.setText(resources.getString(R.string.lbl_intake));
        intake19.setText(resources.getString(R.string.lbl_intake));
        intake20.setText(resources.getString(R.string.lbl_intake));
        intake21.setText(resources.getString(R.string.lbl_intake));
        intake22.setText(resources.getString(R.string.lbl_intake));

        // Twenty-two daily-value caption views. Each is given the same localized lbl_dv text.
        TextView dv1=(TextView)view.findViewById(R.id.dv1);
        TextView dv2=(TextView)view.findViewById(R.id.dv2);
        TextView dv3=(TextView)view.findViewById(R.id.dv3);
        TextView dv4=(TextView)view.findViewById(R.id.dv4);
        TextView dv5=(TextView)view.findViewById(R.id.dv5);
        TextView dv6=(TextView)view.findViewById(R.id.dv6);
        TextView dv7=(TextView)view.findViewById(R.id.dv7);
        TextView dv8=(TextView)view.findViewById(R.id.dv8);
        TextView dv9=(TextView)view.findViewById(R.id.dv9);
        TextView dv10=(TextView)view.findViewById(R.id.dv10);
        TextView dv11=(TextView)view.findViewById(R.id.dv11);
        TextView dv12=(TextView)view.findViewById(R.id.dv12);
        TextView dv13=(TextView)view.findViewById(R.id.dv13);
        TextView dv14=(TextView)view.findViewById(R.id.dv14);
        TextView dv15=(TextView)view.findViewById(R.id.dv15);
        TextView dv16=(TextView)view.findViewById(R.id.dv16);
        TextView dv17=(TextView)view.findViewById(R.id.dv17);
        TextView dv18=(TextView)view.findViewById(R.id.dv18);
        TextView dv19=(TextView)view.findViewById(R.id.dv19);
        TextView dv20=(TextView)view.findViewById(R.id.dv20);
        TextView dv21=(TextView)view.findViewById(R.id.dv21);
        TextView dv22=(TextView)view.findViewById(R.id.dv22);



        // Fixed DV captions are set before any data is read, so they appear even when there are no
        // meals today.
        dv1.setText(resources.getString(R.string.lbl_dv));
        dv2.setText(resources.getString(R.string.lbl_dv));
        dv3.setText(resources.getString(R.string.lbl_dv));
        dv4.setText(resources.getString(R.string.lbl_dv));
        dv5.setText(resources.getString(R.string.lbl_dv));
        dv6.setText(resources.getString(R.string.lbl_dv));
        dv7.setText(resources.getString(R.string.lbl_dv));
        dv8.setText(resources.getString(R.string.lbl_dv));
        dv9.setText(resources.getString(R.string.lbl_dv));
        dv10.setText(resources.getString(R.string.lbl_dv));
        dv11.setText(resources.getString(R.string.lbl_dv));
        dv12.setText(resources.getString(R.string.lbl_dv));
        dv13.setText(resources.getString(R.string.lbl_dv));
        dv14.setText(resources.getString(R.string.lbl_dv));
        dv15.setText(resources.getString(R.string.lbl_dv));
        dv16.setText(resources.getString(R.string.lbl_dv));
        dv17.setText(resources.getString(R.string.lbl_dv));
        dv18.setText(resources.getString(R.string.lbl_dv));
        dv19.setText(resources.getString(R.string.lbl_dv));
        dv20.setText(resources.getString(R.string.lbl_dv));
        dv21.setText(resources.getString(R.string.lbl_dv));
        dv22.setText(resources.getString(R.string.lbl_dv));

        //Meal Master
        String MealMasterSelectQuery = "select * from tbl_meal_master where " + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + " like \"%" + todayDate + "%\" order by " + NutritionSchema.TABLE_MEAL_ATTRIBUTES[0];

        // Selects meal rows whose second TABLE_MEAL_ATTRIBUTES column contains todayDate anywhere
        // (LIKE with % on both sides), ordered by the first attribute column. A row whose stored
        // value embeds today's date text, for example as the start of a longer timestamp string,
        // matches. mealList keeps that query order for the later loops.
        mealList = databaseHelper.queryMeals(MealMasterSelectQuery);
        // size() is called before the later null check, so queryMeals must return a list, possibly
        // empty, rather than null.
        Log.i("mealMasterList cur", "" + mealList.size());

        vitaminALabel = (TextView) view.findViewById(R.id.vitamin_a);
        vitaminCLabel = (TextView) view.findViewById(R.id.vitamin_c);
        vitaminDLabel = (TextView) view.findViewById(R.id.vitamin_d);
        niacinLabel = (TextView) view.findViewById(R.id.niacin);
        vitaminB6Label = (TextView) view.findViewById(R.id.vitamin_b6);
        folateLabel = (TextView) view.findViewById(R.id.folate);
        vitaminELabel = (TextView) view.findViewById(R.id.vitamin_e);
        thiaminLabel = (TextView) view.findViewById(R.id.thiamin);
        riboflavinLabel = (TextView) view.findViewById(R.id.riboflavin);
        vitaminB12Label = (TextView) view.findViewById(R.id.vitamin_b12);
        pantothenicAcidLabel = (TextView) view.findViewById(R.id.pantothenic_acid);
        vitaminKLabel = (TextView) view.findViewById(R.id.vitamin_k);

        // Order here is A, C, D, E, K, thiamin, riboflavin, niacin, B6, folate, B12, pantothenic
        // acid. Index i of this array, of the five other vitamin arrays, of the schema tables and
        // of the intake map must all refer to the same vitamin.
        TextView lbl_vitamins[] = {vitaminALabel,vitaminCLabel,vitaminDLabel,vitaminELabel,vitaminKLabel,thiaminLabel,riboflavinLabel,niacinLabel,vitaminB6Label,folateLabel,vitaminB12Label,pantothenicAcidLabel};

        vitaminAPercent = (TextView) view.findViewById(R.id.vitamin_a_average);
        vitaminCPercent = (TextView) view.findViewById(R.id.vitamin_c_average);
        vitaminDPercent = (TextView) view.findViewById(R.id.vitamin_d_average);
        vitaminEPercent = (TextView) view.findViewById(R.id.vitamin_e_average);
        vitaminKPercent = (TextView) view.findViewById(R.id.vitamin_k_average);
        niacinPercent = (TextView) view.findViewById(R.id.niacin_average);
        folatePercent = (TextView) view.findViewById(R.id.folate_average);
        vitaminB12Percent = (TextView) view.findViewById(R.id.vitamin_b12_average);
        vitaminB6Percent = (TextView) view.findViewById(R.id.vitamin_b6_average);
        pantothenicAcidPercent = (TextView) view.findViewById(R.id.pantothenic_acid_average);
        riboflavinPercent = (TextView) view.findViewById(R.id.riboflavin_average);
        thiaminPercent = (TextView) view.findViewById(R.id.thiamin_average);

        // Percent views in the same twelve-slot order as lbl_vitamins.
        TextView percentValuesView[] = {vitaminAPercent,vitaminCPercent,vitaminDPercent,vitaminEPercent,vitaminKPercent,thiaminPercent,riboflavinPercent,niacinPercent,vitaminB6Percent,folatePercent,vitaminB12Percent,pantothenicAcidPercent};

        vitaminAIntake = (TextView) view.findViewById(R.id.vitamin_a_iv);
        vitaminCIntake = (TextView) view.findViewById(R.id.vitamin_c_iv);
        vitaminDIntake = (TextView) view.findViewById(R.id.vitamin_d_iv);
        vitaminEIntake = (TextView) view.findViewById(R.id.vitamin_e_iv);
        vitaminKIntake = (TextView) view.findViewById(R.id.vitamin_k_iv);
        niacinIntake = (TextView) view.findViewById(R.id.niacin_iv);
        folateIntake = (TextView) view.findViewById(R.id.folate_iv);
        vitaminB12Intake = (TextView) view.findViewById(R.id.vitamin_b12_iv);
        vitaminB6Intake = (TextView) view.findViewById(R.id.vitamin_b6_iv);
        pantothenicAcidIntake = (TextView) view.findViewById(R.id.pantothenic_acid_iv);
        riboflavinIntake = (TextView) view.findViewById(R.id.riboflavin_iv);
        thiaminIntake = (TextView) view.findViewById(R.id.thiamin_iv);


        // Intake number views, again in lbl_vitamins order.
        TextView intakeValuesView[] = {vitaminAIntake,vitaminCIntake,vitaminDIntake,vitaminEIntake,vitaminKIntake,thiaminIntake,riboflavinIntake,niacinIntake,vitaminB6Intake,folateIntake,vitaminB12Intake,pantothenicAcidIntake};

        vitaminADv = (TextView) view.findViewById(R.id.vitamin_a_dv);
        vitaminCDv = (TextView) view.findViewById(R.id.vitamin_c_dv);
        vitaminDDv = (TextView) view.findViewById(R.id.vitamin_d_dv);
        vitaminEDv = (TextView) view.findViewById(R.id.vitamin_e_dv);
        vitaminKDv = (TextView) view.findViewById(R.id.vitamin_k_dv);
        niacinDv = (TextView) view.findViewById(R.id.niacin_dv);
        folateDv = (TextView) view.findViewById(R.id.folate_dv);
        vitaminB12Dv = (TextView) view.findViewById(R.id.vitamin_b12_dv);
        vitaminB6Dv = (TextView) view.findViewById(R.id.vitamin_b6_dv);
        pantothenicAcidDv = (TextView) view.findViewById(R.id.pantothenic_acid_dv);
        riboflavinDv = (TextView) view.findViewById(R.id.riboflavin_dv);
        thiaminDv = (TextView) view.findViewById(R.id.thiamin_dv);


        // Daily-value views in lbl_vitamins order. They are filled once from the schema defaults.
        TextView dvvaluesView[] = {vitaminADv,vitaminCDv,vitaminDDv,vitaminEDv,vitaminKDv,thiaminDv,riboflavinDv,niacinDv,vitaminB6Dv,folateDv,vitaminB12Dv,pantothenicAcidDv};


        // Card lookups for the vitamin click handlers. These are kept only as fields and are never
        // placed into an indexed array.
        vitaminACard = (LinearLayout)view.findViewById(R.id.cardview_v_a);
        vitaminCCard =(LinearLayout)view.findViewById(R.id.cardview_v_c);
        vitaminDCard =(LinearLayout)view.findViewById(R.id.cardview_v_d);
        vitaminECard =(LinearLayout)view.findViewById(R.id.cardview_v_e);
        vitaminKCard =(LinearLayout)view.findViewById(R.id.cardview_v_k);
        thiaminCard =(LinearLayout)view.findViewById(R.id.cardview_v_thiamin);
        riboflavinCard =(LinearLayout)view.findViewById(R.id.cardview_v_riboflavin);
        niacinCard =(LinearLayout)view.findViewById(R.id.cardview_v_niacin);
        folateCard =(LinearLayout)view.findViewById(R.id.cardview_v_folate);
        vitaminB12Card =(LinearLayout)view.findViewById(R.id.cardview_v_b12);
        vitaminB6Card =(LinearLayout)view.findViewById(R.id.cardview_v_b6);
        pantothenicAcidCard =(LinearLayout)view.findViewById(R.id.cardview_v_pantothenic_acid);

        vitaminAIntakeGram = (TextView) view.findViewById(R.id.vitamin_a_iv_g);
        vitaminCIntakeGram = (TextView) view.findViewById(R.id.vitamin_c_iv_g);
        vitaminDIntakeGram = (TextView) view.findViewById(R.id.vitamin_d_iv_g);
        vitaminEIntakeGram = (TextView) view.findViewById(R.id.vitamin_e_iv_g);
        vitaminKIntakeGram = (TextView) view.findViewById(R.id.vitamin_k_iv_g);
        niacinIntakeGram = (TextView) view.findViewById(R.id.niacin_iv_g);
        folateIntakeGram = (TextView) view.findViewById(R.id.folate_iv_g);
        vitaminB12IntakeGram = (TextView) view.findViewById(R.id.vitamin_b12_iv_g);
        vitaminB6IntakeGram = (TextView) view.findViewById(R.id.vitamin_b6_iv_g);
        pantothenicAcidIntakeGram = (TextView) view.findViewById(R.id.pantothenic_acid_iv_g);
        riboflavinIntakeGram = (TextView) view.findViewById(R.id.riboflavin_iv_g);
        thiaminIntakeGram = (TextView) view.findViewById(R.id.thiamin_iv_g);

        // Intake unit captions in lbl_vitamins order.
        TextView ivGramValues[] = {vitaminAIntakeGram,vitaminCIntakeGram,vitaminDIntakeGram,vitaminEIntakeGram,vitaminKIntakeGram,thiaminIntakeGram,riboflavinIntakeGram,niacinIntakeGram,vitaminB6IntakeGram,folateIntakeGram,vitaminB12IntakeGram,pantothenicAcidIntakeGram};

        vitaminADvGram = (TextView) view.findViewById(R.id.vitamin_a_dv_g);
        vitaminCDvGram = (TextView) view.findViewById(R.id.vitamin_c_dv_g);
        vitaminDDvGram = (TextView) view.findViewById(R.id.vitamin_d_dv_g);
        vitaminEDvGram = (TextView) view.findViewById(R.id.vitamin_e_dv_g);
        vitaminKDvGram = (TextView) view.findViewById(R.id.vitamin_k_dv_g);
        niacinDvGram = (TextView) view.findViewById(R.id.niacin_dv_g);
        folateDvGram = (TextView) view.findViewById(R.id.folate_dv_g);
        vitaminB12DvGram = (TextView) view.findViewById(R.id.vitamin_b12_dv_g);
        vitaminB6DvGram = (TextView) view.findViewById(R.id.vitamin_b6_dv_g);
        pantothenicAcidDvGram = (TextView) view.findViewById(R.id.pantothenic_acid_dv_g);
        riboflavinDvGram = (TextView) view.findViewById(R.id.riboflavin_dv_g);
        thiaminDvGram = (TextView) view.findViewById(R.id.thiamin_dv_g);

        // Daily-value unit captions in lbl_vitamins order.
        TextView dvGramValues[] = {vitaminADvGram,vitaminCDvGram,vitaminDDvGram,vitaminEDvGram,vitaminKDvGram,thiaminDvGram,riboflavinDvGram,niacinDvGram,vitaminB6DvGram,folateDvGram,vitaminB12DvGram,pantothenicAcidDvGram};

        vitaminAImage = (ImageView) view.findViewById(R.id.vitamin_a_img);
        vitaminCImage = (ImageView) view.findViewById(R.id.vitamin_c_img);
        vitaminDImage = (ImageView) view.findViewById(R.id.vitamin_d_img);
        vitaminEImage = (ImageView) view.findViewById(R.id.vitamin_e_img);
        vitaminKImage = (ImageView) view.findViewById(R.id.vitamin_k_img);
        niacinImage = (ImageView) view.findViewById(R.id.niacin_img);
        folateImage = (ImageView) view.findViewById(R.id.folate_img);
        vitaminB12Image = (ImageView) view.findViewById(R.id.vitamin_b12_img);
        vitaminB6Image = (ImageView) view.findViewById(R.id.vitamin_b6_img);
        pantothenicAcidImage = (ImageView) view.findViewById(R.id.pantothenic_acid_img);
        riboflavinImage = (ImageView) view.findViewById(R.id.riboflavin_img);
        thiaminImage = (ImageView) view.findViewById(R.id.thiamin_img);

        // Indicator icons in lbl_vitamins order. They are updated only inside the meal branch.
        ImageView imageViewList[] = {vitaminAImage,vitaminCImage,vitaminDImage,vitaminEImage,vitaminKImage,thiaminImage,riboflavinImage,niacinImage,vitaminB6Image,folateImage, vitaminB12Image, pantothenicAcidImage};


        // Only the pantothenic acid vitamin label gets a fixed size here.
        // TextView.setTextSize(float) interprets 16 as scaled pixels, and this overrides the
        // layout's size for that one label.
        pantothenicAcidLabel.setTextSize(16);

        calciumLabel=(TextView)view.findViewById(R.id.calcium);
        ironLabel=(TextView)view.findViewById(R.id.iron);
        magnesiumLabel=(TextView)view.findViewById(R.id.magnesium);
        phosphorusLabel=(TextView)view.findViewById(R.id.phosphorus);
        potassiumLabel=(TextView)view.findViewById(R.id.potassium);
        sodiumLabel=(TextView)view.findViewById(R.id.sodium);
        zincLabel=(TextView)view.findViewById(R.id.zinc);
        copperLabel=(TextView)view.findViewById(R.id.copper);
        manganeseLabel=(TextView)view.findViewById(R.id.manganese);
        seleniumLabel=(TextView)view.findViewById(R.id.selenium);

        // Mineral order is calcium, iron, magnesium, phosphorus, potassium, sodium, zinc, copper,
        // manganese, selenium. Every mineral array and table index follows this order.
        TextView mineralLabels[]={calciumLabel,ironLabel,magnesiumLabel,phosphorusLabel,potassiumLabel,sodiumLabel,zincLabel,copperLabel,manganeseLabel,seleniumLabel};

        calciumPercent=(TextView)view.findViewById(R.id.calcium_average);
        ironPercent=(TextView)view.findViewById(R.id.iron_average);
        magnesiumPercent=(TextView)view.findViewById(R.id.magnesium_average);
        phosphorusPercent=(TextView)view.findViewById(R.id.phosphorus_average);
        potassiumPercent=(TextView)view.findViewById(R.id.potassium_average);
        sodiumPercent=(TextView)view.findViewById(R.id.sodium_average);
        zincPercent=(TextView)view.findViewById(R.id.zinc_average);
        copperPercent=(TextView)view.findViewById(R.id.copper_average);
        manganesePercent=(TextView)view.findViewById(R.id.manganese_average);
        seleniumPercent=(TextView)view.findViewById(R.id.selenium_average);

        // Mineral percent views in mineralLabels order.
        TextView mineralPercentView[]={calciumPercent,ironPercent,magnesiumPercent,phosphorusPercent,potassiumPercent,sodiumPercent,zincPercent,copperPercent,manganesePercent,seleniumPercent};

        calciumIntake=(TextView)view.findViewById(R.id.calcium_iv);
        ironIntake=(TextView)view.findViewById(R.id.iron_iv);
        magnesiumIntake=(TextView)view.findViewById(R.id.magnesium_iv);
        phosphorusIntake=(TextView)view.findViewById(R.id.phosphorus_iv);
        potassiumIntake=(TextView)view.findViewById(R.id.potassium_iv);
        sodiumIntake=(TextView)view.findViewById(R.id.sodium_iv);
        zincIntake=(TextView)view.findViewById(R.id.zinc_iv);
        copperIntake=(TextView)view.findViewById(R.id.copper_iv);
        manganeseIntake=(TextView)view.findViewById(R.id.manganese_iv);
        seleniumIntake=(TextView)view.findViewById(R.id.selenium_iv);

        // Mineral intake views in mineralLabels order.
        TextView mineralIntakeView[]={calciumIntake, ironIntake, magnesiumIntake, phosphorusIntake, potassiumIntake, sodiumIntake, zincIntake, copperIntake, manganeseIntake, seleniumIntake };

        calciumDv=(TextView)view.findViewById(R.id.calcium_dv);
        ironDv=(TextView)view.findViewById(R.id.iron_dv);
        magnesiumDv=(TextView)view.findViewById(R.id.magnesium_dv);
        phosphorusDv=(TextView)view.findViewById(R.id.phosphorus_dv);
        potassiumDv=(TextView)view.findViewById(R.id.potassium_dv);
        sodiumDv=(TextView)view.findViewById(R.id.sodium_dv);
        zincDv=(TextView)view.findViewById(R.id.zinc_dv);
        copperDv=(TextView)view.findViewById(R.id.copper_dv);
        manganeseDv=(TextView)view.findViewById(R.id.manganese_dv);
        seleniumDv=(TextView)view.findViewById(R.id.selenium_dv);

        // Mineral daily-value views in mineralLabels order. The name dvValuesView differs from the
        // vitamin array dvvaluesView only in letter case.
        TextView dvValuesView[]={calciumDv,ironDv,magnesiumDv,phosphorusDv,potassiumDv,sodiumDv,zincDv,copperDv,manganeseDv,seleniumDv};


        // Mineral card lookups for the click handlers further down.
        calciumCard=(LinearLayout) view.findViewById(R.id.cardview_m_calcium);
        ironCard=(LinearLayout) view.findViewById(R.id.cardview_m_iron);
        magnesiumCard =(LinearLayout) view.findViewById(R.id.cardview_m_magnesium);
        phosphorusCard =(LinearLayout) view.findViewById(R.id.cardview_m_phosphorus);
        potassiumCard =(LinearLayout) view.findViewById(R.id.cardview_m_potassium);
        sodiumCard =(LinearLayout) view.findViewById(R.id.cardview_m_sodium);
        zincCard =(LinearLayout) view.findViewById(R.id.cardview_m_zinc);
        copperCard =(LinearLayout) view.findViewById(R.id.cardview_m_copper);
        manganeseCard =(LinearLayout) view.findViewById(R.id.cardview_m_manganese);
        seleniumCard =(LinearLayout) view.findViewById(R.id.cardview_m_selenium);


        calciumIntakeGram=(TextView)view.findViewById(R.id.calcium_iv_g);
        ironIntakeGram=(TextView)view.findViewById(R.id.iron_iv_g);
        magnesiumIntakeGram=(TextView)view.findViewById(R.id.magnesium_iv_g);
        phosphorusIntakeGram=(TextView)view.findViewById(R.id.phosphorus_iv_g);
        potassiumIntakeGram=(TextView)view.findViewById(R.id.potassium_iv_g);
        sodiumIntakeGram=(TextView)view.findViewById(R.id.sodium_iv_g);
        zincIntakeGram=(TextView)view.findViewById(R.id.zinc_iv_g);
        copperIntakeGram=(TextView)view.findViewById(R.id.copper_iv_g);
        manganeseIntakeGram=(TextView)view.findViewById(R.id.manganese_iv_g);
        seleniumIntakeGram=(TextView)view.findViewById(R.id.selenium_iv_g);

        // Mineral intake unit captions in mineralLabels order.
        TextView mineralIntakeGramView[]={calciumIntakeGram,ironIntakeGram,magnesiumIntakeGram,phosphorusIntakeGram,potassiumIntakeGram,sodiumIntakeGram,zincIntakeGram,copperIntakeGram,manganeseIntakeGram,seleniumIntakeGram};

        calciumDvGram=(TextView)view.findViewById(R.id.calcium_dv_g);
        ironDvGram=(TextView)view.findViewById(R.id.iron_dv_g);
        magnesiumDvGram=(TextView)view.findViewById(R.id.magnesium_dv_g);
        phosphorusDvGram=(TextView)view.findViewById(R.id.phosphorus_dv_g);
        potassiumDvGram=(TextView)view.findViewById(R.id.potassium_dv_g);
        sodiumDvGram=(TextView)view.findViewById(R.id.sodium_dv_g);
        zincDvGram=(TextView)view.findViewById(R.id.zinc_dv_g);
        copperDvGram=(TextView)view.findViewById(R.id.copper_dv_g);
        manganeseDvGram=(TextView)view.findViewById(R.id.manganese_dv_g);
        seleniumDvGram=(TextView)view.findViewById(R.id.selenium_dv_g);

        // Mineral daily-value unit captions in mineralLabels order.
        TextView mineralDvGramView[]={calciumDvGram,ironDvGram,magnesiumDvGram,phosphorusDvGram,potassiumDvGram,sodiumDvGram,zincDvGram,copperDvGram,manganeseDvGram,seleniumDvGram};

        calciumImage = (ImageView) view.findViewById(R.id.calcium_img);
        ironImage = (ImageView) view.findViewById(R.id.iron_img);
        magnesiumImage = (ImageView) view.findViewById(R.id.magnesium_img);
        phosphorusImage = (ImageView) view.findViewById(R.id.phosphorus_img);
        potassiumImage = (ImageView) view.findViewById(R.id.potassium_img);
        sodiumImage = (ImageView) view.findViewById(R.id.sodium_img);
        zincImage = (ImageView) view.findViewById(R.id.zinc_img);
        copperImage = (ImageView) view.findViewById(R.id.copper_img);
        manganeseImage = (ImageView) view.findViewById(R.id.manganese_img);
        seleniumImage = (ImageView) view.findViewById(R.id.selenium_img);

        // Mineral indicator icons in mineralLabels order.
        ImageView mineralImageViews[]={calciumImage,ironImage,magnesiumImage,phosphorusImage,potassiumImage,sodiumImage,zincImage,copperImage,manganeseImage,seleniumImage};


        // Among the mineral labels only phosphorus is forced to 16sp, matching the one vitamin
        // label treated this way.
        phosphorusLabel.setTextSize(16);

        // Localized captions for the snapshot tiles and section headers. They are plain resource
        // strings, set whether or not there are meals.
        TextView weightSnap=(TextView)view.findViewById(R.id.weight_snap);
        weightSnap.setText(resources.getString(R.string.lbl_weight));
        TextView addMealSnap=(TextView)view.findViewById(R.id.add_meal_snap);
        addMealSnap.setText(resources.getString(R.string.lbl_add_meal));
        TextView nutritionSnap=(TextView)view.findViewById(R.id.nutrition_snap);
        nutritionSnap.setText(resources.getString(R.string.nutrition));
        TextView avtarSnap=(TextView)view.findViewById(R.id.avatar_snap);
        avtarSnap.setText(resources.getString(R.string.add_avatar));
        TextView vitaminHead=(TextView)view.findViewById(R.id.vitamin_header);
        vitaminHead.setText(resources.getString(R.string.lbl_vitamins));
        TextView minHead=(TextView)view.findViewById(R.id.mineral_head);
        minHead.setText(resources.getString(R.string.lbl_minerals));
        TextView snapHead=(TextView)view.findViewById(R.id.snap_head);
        snapHead.setText(resources.getString(R.string.snapshot_of_todays_meals));
        TextView breakupSnap=(TextView)view.findViewById(R.id.breakup_snap);
        breakupSnap.setText(resources.getString(R.string.lbl_breakup));
        // Uses the profile's starting weight (getWeight), not the current weight, converted by
        // lbsToKg according to the stored unit. Height is converted through inchesToCm in the same
        // way. parseDoubleSafe turns the stored text into a number before conversion. These values
        // feed only the calorie goal.
        double weightKg = CommonMethods.lbsToKg(CommonMethods.parseDoubleSafe(userProfile.getWeight()), userProfile.getWeightUnit());
        double heightCm = CommonMethods.inchesToCm(CommonMethods.parseDoubleSafe(userProfile.getHeight()), userProfile.getHeightUnit());
        // Age in years from the stored birth date, passed only to calculateCalorieGoal.
        int age = CommonMethods.calculateAge(userProfile.getBirthDate());

        // Stays 0 unless a gender is stored. In that case the screen shows 0 required calories,
        // and any logged intake above 0 is reported as an excess.
        double requiredCalories = 0.0d;
        // intake calories keep their fractions and are rounded only for display
        double intakeCalories = 0;
        // Boxed totals, summed with += across meals and later passed to getPercentage and
        // Math.round.
        Double totalFatInGrams = 0.0d;
        Double totalProteinsInGrams = 0.0d;
        Double totalCarbohydratesInGrams = 0.0d;

        // A null or empty gender skips the calorie goal entirely. The stored codes "1" and "2" map
        // to the localized male and female labels. Any other non-empty value leaves gender as an
        // empty string, and the goal is still computed with it.
        if (userProfile.getGender() != null && !userProfile.getGender().isEmpty()) {
            String gender = "";
            if (userProfile.getGender().equalsIgnoreCase("1")) {
                Log.i("Gender>",resources.getString(R.string.lbl_gender_male));
                gender = resources.getString(R.string.lbl_gender_male);
            } else if (userProfile.getGender().equalsIgnoreCase("2")) {
                Log.i("Gender->",resources.getString(R.string.lbl_gender_female));
                gender = resources.getString(R.string.lbl_gender_female);
            }
            Log.i("Gender profile>", gender);

            // Receives the localized gender label rather than the stored code, together with
            // resources, plus converted weight and height, age, activity level and intention from
            // the profile.
            requiredCalories = CommonMethods.calculateCalorieGoal(weightKg, heightCm, age, userProfile.getActivityLevel(), gender, userProfile.getIntention(),resources);
        }
        TextView reqCalories = (TextView) view.findViewById(R.id.req_calories_vals);
        // Shown as a whole number: Math.round(1843.6) is 1844, concatenated to a string.
        reqCalories.setText("" + Math.round(requiredCalories));
        TextView intakeCalET = (TextView) view.findViewById(R.id.intake_calories_vals);
        // These calorie-status views are looked up now but filled only after the meal block, once
        // intakeCalories is final.
        TextView lowRhigh = (TextView) view.findViewById(R.id.lowRhigh);
        TextView lowRhighET = (TextView) view.findViewById(R.id.lowRhigh_vals);
        TextView reqCaloriesLBL = (TextView) view.findViewById(R.id.req_calories);
        TextView intakeCaloriesLBL = (TextView) view.findViewById(R.id.intake_calories);


        // Fills every vitamin row with defaults before meal data is read. Name, rounded daily
        // value, unit captions and a zero intake appear even on a day with no meals. Meal data
        // later overwrites only intake, percent and icon.
        vitaminNames = resources.getStringArray(R.array.fda_recomended_vitamins_home);
        for (int vitaminIndex = 0; vitaminIndex < vitaminNames.length; vitaminIndex++) {

            // The schema unit and value tables are indexed by the same loop counter as the
            // resource names, so both tables need at least vitaminNames.length entries in the
            // matching order.
            String vitaminUnit = NutritionSchema.TABLE_VITAMIN_DEFAULT_UNITS[vitaminIndex];
            double vitaminDValue = NutritionSchema.TABLE_VITAMIN_DEFAULT_VALUES[vitaminIndex];
            lbl_vitamins[vitaminIndex].setText(vitaminNames[vitaminIndex]);
            // The daily value is formatted with "###0.0", parsed back as a float and rounded with
            // Math.round. A default such as 2.4 therefore shows as 2, and 1.5 shows as 2.
            dvvaluesView[vitaminIndex].setText("" + Math.round(Float.parseFloat(CommonMethods.formatNumber("###0.0", (double) vitaminDValue))));
            dvGramValues[vitaminIndex].setText(vitaminUnit.trim());

            // The intake starts as a formatted "0" parsed and rounded to a whole-number
            // placeholder. The same unit as the daily value is shown beside it.
            intakeValuesView[vitaminIndex].setText("" + Math.round(Float.parseFloat(CommonMethods.formatStringNumber("#0.00", "0"))));
            ivGramValues[vitaminIndex].setText(vitaminUnit.trim());

        }
        // Same default pass for minerals, driven by the fda_recomended_minerals_home array and the
        // mineral schema tables.
        mineralNames = resources.getStringArray(R.array.fda_recomended_minerals_home);
        for (int mineralIndex = 0; mineralIndex < mineralNames.length; mineralIndex++) {
            String mineralUnit = NutritionSchema.TABLE_MINERAL_DEFAULT_UNITS[mineralIndex];
            double mineralDVValue = NutritionSchema.TABLE_MINERAL_DEFAULT_VALUES[mineralIndex];
            mineralLabels[mineralIndex].setText(mineralNames[mineralIndex]);
            dvValuesView[mineralIndex].setText("" + Math.round(Float.parseFloat(CommonMethods.formatNumber("###0.0", (double) mineralDVValue))));
            mineralDvGramView[mineralIndex].setText(mineralUnit.trim());

            // A zero passed through formatNumber, parsed and rounded is the mineral intake
            // placeholder.
            mineralIntakeView[mineralIndex].setText("" + Math.round(Float.parseFloat(CommonMethods.formatNumber("###0.0", 0.0))));
            mineralIntakeGramView[mineralIndex].setText(mineralUnit.trim());


        }

        // Macro captions are set before the meal check, so the fat, carbohydrate and protein
        // headings appear even when no breakdown is computed.
        TextView fatsInGrams = (TextView) view.findViewById(R.id.tvTotalFatsInGrams);
        TextView carbohydratesInGrams = (TextView) view.findViewById(R.id.tvTotalCarbohydratesInGrams);
        TextView proteinsInGrams = (TextView) view.findViewById(R.id.tvTotalProteinsInGrams);
        fatsInGrams.setText(resources.getString(R.string.lbl_fat));
        carbohydratesInGrams.setText(resources.getString(R.string.lbl_carbohydrate_short_carbs));
        proteinsInGrams.setText(resources.getString(R.string.lbl_protein));
        // Declared here but looked up only inside the meal branch. On a day with no meals the
        // percentage views keep their layout text.
        TextView percentageFats;
        TextView percentageCarbohydrates;
        TextView percentageProteins;
        // Everything meal-driven is inside this guard: vitamin and mineral intakes, percentages
        // and icons, intake calories and the macro bars. With no meals, intakeCalories stays 0, so
        // the calorie block below reports a shortfall equal to the full required calories.
        if (this.mealList != null && this.mealList.size() > 0) {
            // Collects food detail rows from every meal of the day into one list. A food that
            // appears in two meals contributes two rows to the totals.
            List<MealDetail> mealDetailList = new ArrayList<>();
            // Recomputes the language index only if the earlier lookup gave 0, using the same
            // stored-language call.
            if (this.languageId==0)
            {   languageId = CommonMethods.getLocaleIndex(LocaleHelper.getLanguage(context));
            }
            // Base query joining meal details to food names in the current language. The inner
            // join keeps only detail rows that have a name entry for languageId. The string ends
            // with "=" so that each meal id can be appended as the value for the second
            // TABLE_MEAL_DETAILS_ATTRIBUTES column.
            String mealDetailsQuery = "select tbl_meal_details.*,tbl_food_language_names_entry.food_name as food_name_language from tbl_meal_details inner join tbl_food_language_names_entry on tbl_food_language_names_entry.food_id=tbl_meal_details.food_id where  tbl_food_language_names_entry.language_id=" + languageId + " and " + NutritionSchema.TABLE_MEAL_DETAILS_ATTRIBUTES[1] + "=";
            // One query per meal in mealList order. Each meal's rows are appended to
            // mealDetailList, so the list grows in meal order.
            for (int mealCounter = 0; mealCounter < this.mealList.size(); mealCounter++) {
                String mealDetailsSelectQuery = mealDetailsQuery + this.mealList.get(mealCounter).getMealId();
                mealDetailList.addAll(databaseHelper.queryFullFoods(mealDetailsSelectQuery));
            }
            // aggregateVitaminTotals sums the detail rows (with false as its flag), and
            // getVitaminIntakes turns the result into a map keyed 0, 1, 2 and so on. That key
            // order must match the lbl_vitamins order for values to land in the right rows.
            Map<Integer, Double> totalVitamin =  CommonMethods.getVitaminIntakes(CommonMethods.aggregateVitaminTotals(mealDetailList, false), localizedContext);
            Log.v("==Map", "" + totalVitamin);
            for (int vit_index = 0; vit_index < vitaminNames.length; vit_index++)
            {
                // The value is unboxed directly from the map, so the map must contain a value for
                // every index below vitaminNames.length.
                double vitaminIntakeValue =  totalVitamin.get(vit_index);

                // Percent of the daily value: an intake of 45 against a default of 90 gives (45 /
                // 90) * 100 = 50.0, shown as "50%" with the down icon.
                double ivPercentage = (vitaminIntakeValue / NutritionSchema.TABLE_VITAMIN_DEFAULT_VALUES[vit_index]) * 100;
                // Formatted with "#0.00", parsed back and rounded, so an intake of 12.6 appears as
                // 13 while the percentage is still computed from the unrounded value.
                intakeValuesView[vit_index].setText("" + Math.round(Float.parseFloat(CommonMethods.formatNumber("#0.00", vitaminIntakeValue))));
                percentValuesView[vit_index].setText(Math.round(Float.parseFloat(CommonMethods.formatNumber("#0.00", ivPercentage))) + "%");
                // 100% is inclusive: exactly meeting the daily value, for example 90 of 90, gives
                // 100.0 and selects the up icon. Anything below selects the down icon.
                if (ivPercentage >= 100.0) {
                    imageViewList[vit_index].setImageDrawable(resources.getDrawable(R.drawable.ic_daily_vitamin_up_24dp));
                } else {
                    imageViewList[vit_index].setImageDrawable(resources.getDrawable(R.drawable.ic_daily_vitamin_down_24dp));
                }
            }


            // *********for mineral***********************************************//

            Map<Integer, Double> totalMineral =  CommonMethods.getMineralIntakes(CommonMethods.aggregateMealTotals(mealDetailList, false), localizedContext);
            // Mineral intakes come from aggregateMealTotals over the same detail list, while
            // vitamins come from aggregateVitaminTotals. getMineralIntakes then keys them by
            // mineral index in mineralLabels order.
            for (int min_index = 0; min_index < mineralNames.length; min_index++)
            {

                // As with vitamins, the map must hold a value for every mineral index, or unboxing
                // the missing entry fails.
                double mineralIntakeValue = totalMineral.get(min_index);
                // Example: 650 against a daily value of 1300 gives (650 / 1300) * 100 = 50.0,
                // displayed as "50%" with the down icon.
                double ivPercentage = (mineralIntakeValue / NutritionSchema.TABLE_MINERAL_DEFAULT_VALUES[min_index]) * 100;
                mineralPercentView[min_index].setText(Math.round(Float.parseFloat(CommonMethods.formatNumber("#0.00", ivPercentage))) + "%");
                // The mineral intake uses the "###0.00" pattern before parsing and rounding, so
                // 8.49 displays as 8.
                mineralIntakeView[min_index].setText("" + Math.round(Float.parseFloat(CommonMethods.formatNumber("###0.00", mineralIntakeValue))));
                if (ivPercentage >= 100.0) {
                    mineralImageViews[min_index].setImageDrawable(resources.getDrawable(R.drawable.ic_daily_vitamin_up_24dp));
                } else {
                    mineralImageViews[min_index].setImageDrawable(resources.getDrawable(R.drawable.ic_daily_vitamin_down_24dp));
                }
            }

            //***************Graph****************************************//
            percentageFats = (TextView) view.findViewById(R.id.fat_val);
            // Macro breakdown views are found only when meals exist. Their text and bar widths
            // change only on days with logged meals.
            percentageCarbohydrates = (TextView) view.findViewById(R.id.carbs_val);
            percentageProteins = (TextView) view.findViewById(R.id.proteins_val);

            TextView fatsGramValue = (TextView) view.findViewById(R.id.fats_val_g);
            TextView carbohydratesGramValue = (TextView) view.findViewById(R.id.carb_val_g);
            TextView proteinsGramValue = (TextView) view.findViewById(R.id.protein_val_g);

            // A meal whose calories are null or empty is skipped. Every other meal's calories,
            // fat, carbs and protein are parsed, and a value that does not parse as a number
            // throws NumberFormatException out of onCreateView.
            for (MealMaster mealMaster : this.mealList) {
                if (mealMaster.getCalories() != null && !mealMaster.getCalories().isEmpty()) {
                    Log.i("fatg", mealMaster.getFat() + "=p=" + mealMaster.getProtein() + "=C=" + mealMaster.getCarbohydrate());
                    // The running total keeps each meal's fraction. For example, meals of 250.7
                    // and 300.6 give 551.3, shown as 551.
                    intakeCalories = intakeCalories + Double.parseDouble(mealMaster.getCalories());
                    // Fat, carbohydrate and protein are parsed only for meals that passed the
                    // calorie check. A meal with calories but no parseable fat, carbohydrate or
                    // protein value stops the method rather than being skipped.
                    totalFatInGrams += Double.parseDouble(mealMaster.getFat());

                    totalCarbohydratesInGrams += Double.parseDouble(mealMaster.getCarbohydrate());

                    totalProteinsInGrams += Double.parseDouble(mealMaster.getProtein());

                }
            }

            // The fractional running total is rounded once here, for display only. The unrounded
            // value is what the excess/shortfall comparison uses.
            intakeCalET.setText("" + Math.round(intakeCalories));


            // The sum of the three macro gram totals is the shared denominator for all three
            // percentages. With 30 g fat, 50 g carbohydrate and 20 g protein, totalGrams is 100
            // and each total is passed to getPercentage with 100.
            Double totalGrams = totalFatInGrams + totalCarbohydratesInGrams + totalProteinsInGrams;
            String fatPercent = CommonMethods.getPercentage(totalFatInGrams, totalGrams);
            String carbohydratePercent = CommonMethods.getPercentage(totalCarbohydratesInGrams, totalGrams);
            String proteinPercent = CommonMethods.getPercentage(totalProteinsInGrams, totalGrams);
            Log.i("fatgg", totalFatInGrams + "=p=" + totalCarbohydratesInGrams + "=C=" + totalProteinsInGrams);
            // getPercentage returns a string, so "%" is appended directly. The same strings are
            // later passed to the bar sizing calls, keeping label and bar in step.
            percentageFats.setText(fatPercent + "%");
            percentageCarbohydrates.setText(carbohydratePercent + "%");
            percentageProteins.setText(proteinPercent + "%");

            // Gram totals are rounded to whole numbers with the localized short gram suffix
            // appended: 29.6 g of fat becomes 30 followed by lbl_gram_short.
            fatsGramValue.setText(Math.round(totalFatInGrams) + resources.getString(R.string.lbl_gram_short));
            carbohydratesGramValue.setText(Math.round(totalCarbohydratesInGrams) + resources.getString(R.string.lbl_gram_short));
            proteinsGramValue.setText(Math.round(totalProteinsInGrams) + resources.getString(R.string.lbl_gram_short));
            TableLayout tlFatGraph = (TableLayout) view.findViewById(R.id.tlFatGraph);
            TableLayout tlCarbohydrateGraph = (TableLayout) view.findViewById(R.id.tlCarbohydrateGraph);
            TableLayout tlProteinGraph = (TableLayout) view.findViewById(R.id.tlProteinGraph);

            TextView tvFatGraphFill = (TextView) view.findViewById(R.id.tvFatGraphFill);
            TextView tvCarbohydrateGraphFill = (TextView) view.findViewById(R.id.tvCarbohydrateGraphFill);
            TextView tvProteinGraphFill = (TextView) view.findViewById(R.id.tvProteinGraphFill);
            // Each fill view is sized against its table by
            // CommonMethods.setWidthPercentWhenLaidOut, using the same percentage string shown in
            // the matching text label.
            CommonMethods.setWidthPercentWhenLaidOut(tlCarbohydrateGraph, tvCarbohydrateGraphFill, carbohydratePercent);
            CommonMethods.setWidthPercentWhenLaidOut(tlFatGraph, tvFatGraphFill, fatPercent);
            CommonMethods.setWidthPercentWhenLaidOut(tlProteinGraph, tvProteinGraphFill, proteinPercent);

        }

        // Runs for every day, meals or not, so the calorie status always reflects the current
        // intakeCalories, which is 0 on a day with no meals.
        Drawable calorieDrawable;
        String calorieStatus;
        // Strictly greater intake counts as excess. Equal values fall into the shortfall branch
        // with a difference of 0. Example: required 2000 and intake 2150.4 takes the excess branch
        // with the plus icon.
        if (requiredCalories < intakeCalories) {
            calorieStatus = resources.getString(R.string.you_are_excess_of);
            calorieDrawable = resources.getDrawable(R.drawable.ic_plus_black_24dp);
        } else {
            calorieStatus = resources.getString(R.string.you_are_shortfall_of);
            calorieDrawable = resources.getDrawable(R.drawable.ic_minus_black_24dp);
        }
        ImageView lowRhighIV = (ImageView) view.findViewById(R.id.lowRhigh_img);
        lowRhighIV.setImageDrawable(calorieDrawable);
        lowRhigh.setText(calorieStatus);
        // Shows the size of the gap without its sign. For the example above, Math.round(2000 -
        // 2150.4) is -150, and Math.abs gives 150.
        lowRhighET.setText("" + Math.abs(Math.round(requiredCalories - intakeCalories)));
        reqCaloriesLBL.setText(resources.getString(R.string.lbl_required_calories));
        intakeCaloriesLBL.setText(resources.getString(R.string.lbl_intake_calories));
        // Three BMI strings computed with the same height: from the starting weight, the current
        // weight and the target weight, each with its own unit. Only the starting BMI drives the
        // colored band below.
        String yourBMIStart = CommonMethods.calculateBmi(CommonMethods.parseDoubleSafe(userProfile.getWeight()), userProfile.getWeightUnit(), CommonMethods.parseDoubleSafe(userProfile.getHeight()), userProfile.getHeightUnit());
        String yourBMI = CommonMethods.calculateBmi(CommonMethods.parseDoubleSafe(userProfile.getCurrentWeight()), userProfile.getCurrentWeightUnit(), CommonMethods.parseDoubleSafe(userProfile.getHeight()), userProfile.getHeightUnit());
        String yourBMITarget = CommonMethods.calculateBmi(CommonMethods.parseDoubleSafe(userProfile.getTargetWeight()), userProfile.getTargetWeightUnit(), CommonMethods.parseDoubleSafe(userProfile.getHeight()), userProfile.getHeightUnit());
        TextView tvTitleStart = (TextView) view.findViewById(R.id.tvTitleStart);
        TextView tvWeight = (TextView) view.findViewById(R.id.tvWeight);
        TextView tvBMI = (TextView) view.findViewById(R.id.tvBMI);

        TextView tvTitleTarget = (TextView) view.findViewById(R.id.tvTitleTarget);
        TextView tvTargetWeight = (TextView) view.findViewById(R.id.tvTargetWeight);
        TextView tvTargetBMI = (TextView) view.findViewById(R.id.tvTargetBMI);

        ImageView ivDietStartImage = (ImageView) view.findViewById(R.id.ivDietStartImage);
        TextView tvBMIGraphUnderWeight = (TextView) view.findViewById(R.id.tvBMIGraphUnderWeight);
        TextView tvBMIGraphNormal = (TextView) view.findViewById(R.id.tvBMIGraphNormal);
        TextView tvBMIGraphOverWeight = (TextView) view.findViewById(R.id.tvBMIGraphOverWeight);
        TextView tvBMIGraphObese = (TextView) view.findViewById(R.id.tvBMIGraphObese);
        TextView tvBMIGraphExtremelyObese = (TextView) view.findViewById(R.id.tvBMIGraphExtremelyObese);

        TextView tvBMIGraph = (TextView) view.findViewById(R.id.tvBMIGraph);
        int currentLevel;
        String status;
        // The starting-weight BMI string is parsed back into a number to choose the band. The
        // current and target BMIs are only displayed as text.
        Double currentBMI = CommonMethods.parseDoubleSafe(yourBMIStart);

        // Bands: up to and including 18.5 is level 1; above 18.5 and below 25 is 2; from 25 to
        // below 30 is 3; from 30 to below 40 is 4; everything else is 5. So 18.5 gives level 1,
        // 24.9 gives 2 and 25.0 gives 3.
        if (currentBMI.doubleValue() <= 18.5d) {
            currentLevel = 1;
            status = resources.getString(R.string.lbl_bmi_under_weight);
        } else if (currentBMI.doubleValue() > 18.5d && currentBMI.doubleValue() < 25.0d) {
            currentLevel = 2;
            status = resources.getString(R.string.lbl_bmi_normal);
        } else if (currentBMI.doubleValue() >= 25.0d && currentBMI.doubleValue() < 30.0d) {
            currentLevel = 3;
            status = resources.getString(R.string.lbl_bmi_over_weight);
        } else if (currentBMI.doubleValue() >= 30.0d && currentBMI.doubleValue() < 40.0d) {
            currentLevel = 4;
            status = resources.getString(R.string.lbl_bmi_obese);
        } else {
            currentLevel = 5;
            status = resources.getString(R.string.lbl_bmi_extremely_obese);
        }
        Log.v("level", String.valueOf(currentLevel) + status);
        // Passes the five band views and the chosen level (1 to 5) so the helper can color the
        // band for the user's level.
        CommonMethods.setBmiColorBackground(tvBMIGraphUnderWeight, tvBMIGraphNormal, tvBMIGraphOverWeight, tvBMIGraphObese, tvBMIGraphExtremelyObese, currentLevel);
        // Combines the localized BMI caption, the starting BMI string, the band status and the
        // starting weight with its unit in square brackets. The weight text goes through
        // stripTrailingZeros before display.
        tvBMIGraph.setText(resources.getString(R.string.lbl_bmi) + " " + yourBMIStart + " " + status + " [" + CommonMethods.stripTrailingZeros(userProfile.getWeight()) + " " + userProfile.getWeightUnit() + "]");
        tvTitleStart.setText(resources.getString(R.string.lbl_title_start));
        tvTitleTarget.setText(resources.getString(R.string.lbl_title_target));
        // Current and target BMI are appended directly after the localized title with no separator
        // added here.
        tvBMI.setText(resources.getString(R.string.lbl_bmi_title) + yourBMI);
        tvTargetBMI.setText(resources.getString(R.string.lbl_bmi_title) + yourBMITarget);
        // Current and target weights are shown as stored, with a space before the unit, without
        // the trailing-zero stripping applied to the starting weight.
        tvWeight.setText(userProfile.getCurrentWeight() + " " + userProfile.getCurrentWeightUnit());
        tvTargetWeight.setText(userProfile.getTargetWeight() + " " + userProfile.getTargetWeightUnit());
        // The launcher icon is set first as a fallback. It stays in place when a stored image path
        // points to a file that does not exist.
        ivDietStartImage.setImageResource(R.mipmap.ic_launcher);
        // An empty or null path shows the generic user icon instead. A non-empty path replaces the
        // image only when the file exists on disk.
        if (userProfile.getProfileImagePath() != null && !userProfile.getProfileImagePath().isEmpty()) {
            File imgFile  = new File(userProfile.getProfileImagePath());
            if(imgFile.exists()){
                // Decodes the full file, then resizes it through ImageHelper.resizeBitmap with 400
                // before display. The original decoded bitmap is not reused after that call.
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                myBitmap =ImageHelper.resizeBitmap(myBitmap,400);
                ivDietStartImage.setImageBitmap(myBitmap);
                Log.v("====Image Exists====" , userProfile.getProfileImagePath());

            }
        } else {
            Log.v("Image " , "--null---");
            ivDietStartImage.setImageResource(R.drawable.ic_user);
        }


        // Opens the vitamin A info page in a new full-screen dialog on every tap. The page path is
        // chosen at tap time from languageId, then a themed builder inflates alert_label_vit_a,
        // its WebView loads the bundled asset, the dialog is created and given its window
        // animation, shown, and finally the close icon is wired to dismiss it. Every other card
        // repeats this flow with its own page pair.
        vitaminACard.setOnClickListener(new View.OnClickListener() {
            // Held on the listener object and overwritten on every tap, so only the most recent
            // choice is kept.
            String language_url;
            @Override
            public void onClick(View view) {
                // languageId is read when tapped, so a change made by the languageId==0
                // recomputation during view creation is already visible here.
                if (languageId==2)
                    language_url ="file:///android_asset/vitamins/vitamin_a_tamil.html";
                else
                    language_url ="file:///android_asset/vitamins/vitamin_a.html";

                // Both branches assign a non-empty asset path, so this condition holds on every
                // tap and the dialog is always built.
                if (!language_url.isEmpty())
                {
                    // Wrapping the host context in the full_screen_dialog style applies that theme
                    // to the dialog and to the views it inflates.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(
                            new ContextThemeWrapper(context, R.style.full_screen_dialog));

                    // getActivity() must return the host here, so the tap has to happen while the
                    // fragment is attached. Inflating with a null parent leaves the dialog to lay
                    // out the root view.
                    final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_label_vit_a, null);

                    builder.setView(dialogView);
                    // Every card uses the alert_label_vit_a layout and its vitamin_web WebView.
                    // Only the loaded asset page changes between cards.
                    final WebView webView = (WebView) dialogView.findViewById(R.id.vitamin_web);
                    webView.loadUrl(language_url);
                    ImageView closePopUp = (ImageView) dialogView.findViewById(R.id.imageView_close_web);
                    // show popup.
                    final AlertDialog alertDialog = builder.create();
                    // The animation style is set on the created dialog's window attributes before
                    // show(), so it applies when the dialog appears.
                    alertDialog.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation_2;
                    alertDialog.show();

                    // The close listener is attached after show(). That works because it only
                    // reacts to later taps on the close icon.
                    closePopUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Dismisses only while the dialog is still showing. This handler form
                            // is also used by the thiamin, C, E, B6, B12, calcium, magnesium,
                            // potassium, zinc and manganese cards.
                            if (alertDialog != null && alertDialog.isShowing()) {
                                alertDialog.dismiss();
                            }
                        }
                    });
                }

            }
        });
        // Same dialog flow for riboflavin, choosing riboflavin_tamil.html when languageId is 2 and
        // riboflavin.html otherwise.
        riboflavinCard.setOnClickListener(new View.OnClickListener() {
            String language_url;
            @Override
            public void onClick(View view) {
                if (languageId==2)
                    language_url ="file:///android_asset/vitamins/riboflavin_tamil.html";
                else
                    language_url ="file:///android_asset/vitamins/riboflavin.html";

                if (!language_url.isEmpty())
                {
                    // initiate the dialog box
                    final AlertDialog.Builder builder = new AlertDialog.Builder(
                            new ContextThemeWrapper(context, R.style.full_screen_dialog));

                    final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_label_vit_a, null);

                    builder.setView(dialogView);
                    final WebView webView = (WebView) dialogView.findViewById(R.id.vitamin_web);
                    webView.loadUrl(language_url);
                    ImageView closePopUp = (ImageView) dialogView.findViewById(R.id.imageView_close_web);
                    // show popup.
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation_2;
                    alertDialog.show();

                    closePopUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Calls dismiss with no showing check. alertDialog is final and
                            // assigned before this listener exists, so it is never null here.
                            alertDialog.dismiss();
                        }
                    });
                }

            }
        });
        // Thiamin card: same dialog flow with the thiamin page pair. Its close icon checks that
        // the dialog is showing before dismissing.
        thiaminCard.setOnClickListener(new View.OnClickListener() {
            String language_url;
            @Override
            public void onClick(View view) {
                if (languageId==2)
                    language_url ="file:///android_asset/vitamins/thiamin_tamil.html";
                else
                    language_url ="file:///android_asset/vitamins/thiamin.html";

                if (!language_url.isEmpty())
                {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(
                            new ContextThemeWrapper(context, R.style.full_screen_dialog));

                    final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_label_vit_a, null);

                    builder.setView(dialogView);
                    final WebView webView = (WebView) dialogView.findViewById(R.id.vitamin_web);
                    webView.loadUrl(language_url);
                    ImageView closePopUp = (ImageView) dialogView.findViewById(R.id.imageView_close_web);
                    // show popup.
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation_2;
                    alertDialog.show();

                    closePopUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (alertDialog != null && alertDialog.isShowing()) {
                                alertDialog.dismiss();
                            }
                        }
                    });
                }

            }
        });

        // Niacin card: same flow with the niacin pages. Its close icon dismisses directly, as in
        // the riboflavin handler.
        niacinCard.setOnClickListener(new View.OnClickListener() {
            String language_url;
            @Override
            public void onClick(View view) {
                if (languageId==2)
                    language_url ="file:///android_asset/vitamins/niacin_tamil.html";
                else
                    language_url ="file:///android_asset/vitamins/niacin.html";

                if (!language_url.isEmpty())
                {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(
                            new ContextThemeWrapper(context, R.style.full_screen_dialog));

                    final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_label_vit_a, null);

                    builder.setView(dialogView);
                    final WebView webView = (WebView) dialogView.findViewById(R.id.vitamin_web);
                    webView.loadUrl(language_url);
                    ImageView closePopUp = (ImageView) dialogView.findViewById(R.id.imageView_close_web);
                    // show popup.
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation_2;
                    alertDialog.show();

                    closePopUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                }

            }
        });

        // Vitamin C card: same flow with the vitamin_c pages and a guarded dismiss.
        vitaminCCard.setOnClickListener(new View.OnClickListener() {
            String language_url;
            @Override
            public void onClick(View view) {
                if (languageId==2)
                    language_url ="file:///android_asset/vitamins/vitamin_c_tamil.html";
                else
                    language_url ="file:///android_asset/vitamins/vitamin_c.html";
                if (!language_url.isEmpty())
                {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(
                            new ContextThemeWrapper(context, R.style.full_screen_dialog));

                    final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_label_vit_a, null);

                    builder.setView(dialogView);
                    final WebView webView = (WebView) dialogView.findViewById(R.id.vitamin_web);
                    webView.loadUrl(language_url);
                    ImageView closePopUp = (ImageView) dialogView.findViewById(R.id.imageView_close_web);
                    // show popup.
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation_2;
                    alertDialog.show();
                    closePopUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (alertDialog != null && alertDialog.isShowing()) {
                                alertDialog.dismiss();
                            }
                        }
                    });
                }

            }
        });

        // Vitamin D card: same flow with the vitamin_d pages and a direct dismiss.
        vitaminDCard.setOnClickListener(new View.OnClickListener() {
            String language_url;
            @Override
            public void onClick(View view) {
                if (languageId==2)
                    language_url ="file:///android_asset/vitamins/vitamin_d_tamil.html";
                else
                    language_url ="file:///android_asset/vitamins/vitamin_d.html";

                if (!language_url.isEmpty())
                {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(
                            new ContextThemeWrapper(context, R.style.full_screen_dialog));

                    final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_label_vit_a, null);

                    builder.setView(dialogView);
                    final WebView webView = (WebView) dialogView.findViewById(R.id.vitamin_web);
                    webView.loadUrl(language_url);
                    ImageView closePopUp = (ImageView) dialogView.findViewById(R.id.imageView_close_web);
                    // show popup.
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation_2;
                    alertDialog.show();

                    closePopUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                }

            }
        });

        // Vitamin E card: same flow with the vitamin_e pages and a guarded dismiss.
        vitaminECard.setOnClickListener(new View.OnClickListener() {
            String language_url;
            @Override
            public void onClick(View view) {
                if (languageId==2)
                    language_url ="file:///android_asset/vitamins/vitamin_e_tamil.html";
                else
                    language_url ="file:///android_asset/vitamins/vitamin_e.html";

                if (!language_url.isEmpty())
                {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(
                            new ContextThemeWrapper(context, R.style.full_screen_dialog));

                    final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_label_vit_a, null);

                    builder.setView(dialogView);
                    final WebView webView = (WebView) dialogView.findViewById(R.id.vitamin_web);
                    webView.loadUrl(language_url);
                    ImageView closePopUp = (ImageView) dialogView.findViewById(R.id.imageView_close_web);
                    // show popup.
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation_2;
                    alertDialog.show();
                    closePopUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (alertDialog != null && alertDialog.isShowing()) {
                                alertDialog.dismiss();
                            }
                        }
                    });
                }

            }
        });

        // Vitamin K card: same flow with the vitamin_k pages and a direct dismiss.
        vitaminKCard.setOnClickListener(new View.OnClickListener() {
            String language_url;
            @Override
            public void onClick(View view) {
                if (languageId==2)
                    language_url ="file:///android_asset/vitamins/vitamin_k_tamil.html";
                else
                    language_url ="file:///android_asset/vitamins/vitamin_k.html";

                if (!language_url.isEmpty())
                {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(
                            new ContextThemeWrapper(context, R.style.full_screen_dialog));

                    final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_label_vit_a, null);

                    builder.setView(dialogView);
                    final WebView webView = (WebView) dialogView.findViewById(R.id.vitamin_web);
                    webView.loadUrl(language_url);
                    ImageView closePopUp = (ImageView) dialogView.findViewById(R.id.imageView_close_web);
                    // show popup.
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation_2;
                    alertDialog.show();

                    closePopUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                }

            }
        });

        // Vitamin B6 card: same flow with the vitamin_b6 pages and a guarded dismiss.
        vitaminB6Card.setOnClickListener(new View.OnClickListener() {
            String language_url;
            @Override
            public void onClick(View view) {
                if (languageId==2)
                    language_url ="file:///android_asset/vitamins/vitamin_b6_tamil.html";
                else
                    language_url ="file:///android_asset/vitamins/vitamin_b6.html";

                if (!language_url.isEmpty())
                {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(
                            new ContextThemeWrapper(context, R.style.full_screen_dialog));

                    final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_label_vit_a, null);

                    builder.setView(dialogView);
                    final WebView webView = (WebView) dialogView.findViewById(R.id.vitamin_web);
                    webView.loadUrl(language_url);
                    ImageView closePopUp = (ImageView) dialogView.findViewById(R.id.imageView_close_web);
                    // show popup.
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation_2;
                    alertDialog.show();

                    closePopUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (alertDialog != null && alertDialog.isShowing()) {
                                alertDialog.dismiss();
                            }
                        }
                    });
                }

            }
        });

        // Folate card: same flow with the folate pages and a direct dismiss.
        folateCard.setOnClickListener(new View.OnClickListener() {
            String language_url;
            @Override
            public void onClick(View view) {
                if (languageId==2)
                    language_url ="file:///android_asset/vitamins/folate_tamil.html";
                else
                    language_url ="file:///android_asset/vitamins/folate.html";

                if (!language_url.isEmpty())
                {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(
                            new ContextThemeWrapper(context, R.style.full_screen_dialog));

                    final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_label_vit_a, null);

                    builder.setView(dialogView);
                    final WebView webView = (WebView) dialogView.findViewById(R.id.vitamin_web);
                    webView.loadUrl(language_url);
                    ImageView closePopUp = (ImageView) dialogView.findViewById(R.id.imageView_close_web);
                    // show popup.
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation_2;
                    alertDialog.show();

                    closePopUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                }

            }
        });

        // Vitamin B12 card: same flow with the vitamin_b12 pages and a guarded dismiss.
        vitaminB12Card.setOnClickListener(new View.OnClickListener() {
            String language_url;
            @Override
            public void onClick(View view) {
                if (languageId==2)
                    language_url ="file:///android_asset/vitamins/vitamin_b12_tamil.html";
                else
                    language_url ="file:///android_asset/vitamins/vitamin_b12.html";

                if (!language_url.isEmpty())
                {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(
                            new ContextThemeWrapper(context, R.style.full_screen_dialog));

                    final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_label_vit_a, null);

                    builder.setView(dialogView);
                    final WebView webView = (WebView) dialogView.findViewById(R.id.vitamin_web);
                    webView.loadUrl(language_url);
                    ImageView closePopUp = (ImageView) dialogView.findViewById(R.id.imageView_close_web);
                    // show popup.
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation_2;
                    alertDialog.show();

                    closePopUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (alertDialog != null && alertDialog.isShowing()) {
                                alertDialog.dismiss();
                            }
                        }
                    });
                }

            }
        });

        // Pantothenic acid card: same flow with the pantothenic_acid pages and a direct dismiss.
        pantothenicAcidCard.setOnClickListener(new View.OnClickListener() {
            String language_url;
            @Override
            public void onClick(View view) {
                if (languageId==2)
                    language_url ="file:///android_asset/vitamins/pantothenic_acid_tamil.html";
                else
                    language_url ="file:///android_asset/vitamins/pantothenic_acid.html";

                if (!language_url.isEmpty())
                {

                    final AlertDialog.Builder builder = new AlertDialog.Builder(
                            new ContextThemeWrapper(context, R.style.full_screen_dialog));

                    final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_label_vit_a, null);

                    builder.setView(dialogView);
                    final WebView webView = (WebView) dialogView.findViewById(R.id.vitamin_web);
                    webView.loadUrl(language_url);
                    ImageView closePopUp = (ImageView) dialogView.findViewById(R.id.imageView_close_web);
                    // show popup.
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation_2;
                    alertDialog.show();

                    closePopUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                }

            }
        });

        // Calcium card. Mineral pages are read from the same vitamins asset folder and shown in
        // the same vitamin layout. This one uses a guarded dismiss.
        calciumCard.setOnClickListener(new View.OnClickListener() {
            String language_url;
            @Override
            public void onClick(View view) {
                if (languageId==2)
                    language_url ="file:///android_asset/vitamins/calcium_tamil.html";
                else
                    language_url ="file:///android_asset/vitamins/calcium.html";

                if (!language_url.isEmpty())
                {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(
                            new ContextThemeWrapper(context, R.style.full_screen_dialog));

                    final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_label_vit_a, null);

                    builder.setView(dialogView);
                    final WebView webView = (WebView) dialogView.findViewById(R.id.vitamin_web);
                    webView.loadUrl(language_url);
                    ImageView closePopUp = (ImageView) dialogView.findViewById(R.id.imageView_close_web);
                    // show popup.
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation_2;
                    alertDialog.show();

                    closePopUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (alertDialog != null && alertDialog.isShowing()) {
                                alertDialog.dismiss();
                            }
                        }
                    });
                }

            }
        });

        // Iron card: same flow with the iron pages and a direct dismiss.
        ironCard.setOnClickListener(new View.OnClickListener() {
            String language_url;
            @Override
            public void onClick(View view) {
                if (languageId==2)
                    language_url ="file:///android_asset/vitamins/iron_tamil.html";
                else
                    language_url ="file:///android_asset/vitamins/iron.html";

                if (!language_url.isEmpty())
                {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(
                            new ContextThemeWrapper(context, R.style.full_screen_dialog));

                    final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_label_vit_a, null);

                    builder.setView(dialogView);
                    final WebView webView = (WebView) dialogView.findViewById(R.id.vitamin_web);
                    webView.loadUrl(language_url);
                    ImageView closePopUp = (ImageView) dialogView.findViewById(R.id.imageView_close_web);
                    // show popup.
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation_2;
                    alertDialog.show();

                    closePopUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                }

            }
        });

        // Magnesium card: same flow with the magnesium pages and a guarded dismiss.
        magnesiumCard.setOnClickListener(new View.OnClickListener() {
            String language_url;
            @Override
            public void onClick(View view) {
                if (languageId==2)
                    language_url ="file:///android_asset/vitamins/magnesium_tamil.html";
                else
                    language_url ="file:///android_asset/vitamins/magnesium.html";

                if (!language_url.isEmpty())
                {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(
                            new ContextThemeWrapper(context, R.style.full_screen_dialog));

                    final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_label_vit_a, null);

                    builder.setView(dialogView);
                    final WebView webView = (WebView) dialogView.findViewById(R.id.vitamin_web);
                    webView.loadUrl(language_url);
                    ImageView closePopUp = (ImageView) dialogView.findViewById(R.id.imageView_close_web);
                    // show popup.
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation_2;
                    alertDialog.show();

                    closePopUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (alertDialog != null && alertDialog.isShowing()) {
                                alertDialog.dismiss();
                            }
                        }
                    });
                }

            }
        });

        // Phosphorus card: same flow with the phosphorus pages and a direct dismiss.
        phosphorusCard.setOnClickListener(new View.OnClickListener() {
            String language_url;
            @Override
            public void onClick(View view) {
                if (languageId==2)
                    language_url ="file:///android_asset/vitamins/phosphorus_tamil.html";
                else
                    language_url ="file:///android_asset/vitamins/phosphorus.html";

                if (!language_url.isEmpty())
                {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(
                            new ContextThemeWrapper(context, R.style.full_screen_dialog));

                    final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_label_vit_a, null);

                    builder.setView(dialogView);
                    final WebView webView = (WebView) dialogView.findViewById(R.id.vitamin_web);
                    webView.loadUrl(language_url);
                    ImageView closePopUp = (ImageView) dialogView.findViewById(R.id.imageView_close_web);
                    // show popup.
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation_2;
                    alertDialog.show();

                    closePopUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                }

            }
        });

        // Potassium card: same flow with the potassium pages and a guarded dismiss.
        potassiumCard.setOnClickListener(new View.OnClickListener() {
            String language_url;
            @Override
            public void onClick(View view) {
                if (languageId==2)
                    language_url ="file:///android_asset/vitamins/potassium_tamil.html";
                else
                    language_url ="file:///android_asset/vitamins/potassium.html";

                if (!language_url.isEmpty())
                {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(
                            new ContextThemeWrapper(context, R.style.full_screen_dialog));

                    final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_label_vit_a, null);

                    builder.setView(dialogView);
                    final WebView webView = (WebView) dialogView.findViewById(R.id.vitamin_web);
                    webView.loadUrl(language_url);
                    ImageView closePopUp = (ImageView) dialogView.findViewById(R.id.imageView_close_web);
                    // show popup.
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation_2;
                    alertDialog.show();

                    closePopUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (alertDialog != null && alertDialog.isShowing()) {
                                alertDialog.dismiss();
                            }
                        }
                    });
                }

            }
        });

        // Sodium card: same flow with the sodium pages and a direct dismiss.
        sodiumCard.setOnClickListener(new View.OnClickListener() {
            String language_url;
            @Override
            public void onClick(View view) {
                if (languageId==2)
                    language_url ="file:///android_asset/vitamins/sodium_tamil.html";
                else
                    language_url ="file:///android_asset/vitamins/sodium.html";

                if (!language_url.isEmpty())
                {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(
                            new ContextThemeWrapper(context, R.style.full_screen_dialog));

                    final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_label_vit_a, null);

                    builder.setView(dialogView);
                    final WebView webView = (WebView) dialogView.findViewById(R.id.vitamin_web);
                    webView.loadUrl(language_url);
                    ImageView closePopUp = (ImageView) dialogView.findViewById(R.id.imageView_close_web);
                    // show popup.
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation_2;
                    alertDialog.show();

                    closePopUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                }

            }
        });

        // Zinc card: same flow with the zinc pages and a guarded dismiss.
        zincCard.setOnClickListener(new View.OnClickListener() {
            String language_url;
            @Override
            public void onClick(View view) {
                if (languageId==2)
                    language_url ="file:///android_asset/vitamins/zinc_tamil.html";
                else
                    language_url ="file:///android_asset/vitamins/zinc.html";

                if (!language_url.isEmpty())
                {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(
                            new ContextThemeWrapper(context, R.style.full_screen_dialog));

                    final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_label_vit_a, null);

                    builder.setView(dialogView);
                    final WebView webView = (WebView) dialogView.findViewById(R.id.vitamin_web);
                    webView.loadUrl(language_url);
                    ImageView closePopUp = (ImageView) dialogView.findViewById(R.id.imageView_close_web);
                    // show popup.
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation_2;
                    alertDialog.show();

                    closePopUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (alertDialog != null && alertDialog.isShowing()) {
                                alertDialog.dismiss();
                            }
                        }
                    });
                }

            }
        });

        // Copper card: same flow with the copper pages and a direct dismiss.
        copperCard.setOnClickListener(new View.OnClickListener() {
            String language_url;
            @Override
            public void onClick(View view) {
                if (languageId==2)
                    language_url ="file:///android_asset/vitamins/copper_tamil.html";
                else
                    language_url ="file:///android_asset/vitamins/copper.html";

                if (!language_url.isEmpty())
                {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(
                            new ContextThemeWrapper(context, R.style.full_screen_dialog));

                    final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_label_vit_a, null);

                    builder.setView(dialogView);
                    final WebView webView = (WebView) dialogView.findViewById(R.id.vitamin_web);
                    webView.loadUrl(language_url);
                    ImageView closePopUp = (ImageView) dialogView.findViewById(R.id.imageView_close_web);
                    // show popup.
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation_2;
                    alertDialog.show();

                    closePopUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                }

            }
        });

        // Manganese card: same flow with the manganese pages and a guarded dismiss.
        manganeseCard.setOnClickListener(new View.OnClickListener() {
            String language_url;
            @Override
            public void onClick(View view) {
                if (languageId==2)
                    language_url ="file:///android_asset/vitamins/manganese_tamil.html";
                else
                    language_url ="file:///android_asset/vitamins/manganese.html";

                if (!language_url.isEmpty())
                {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(
                            new ContextThemeWrapper(context, R.style.full_screen_dialog));

                    final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_label_vit_a, null);

                    builder.setView(dialogView);
                    final WebView webView = (WebView) dialogView.findViewById(R.id.vitamin_web);
                    webView.loadUrl(language_url);
                    ImageView closePopUp = (ImageView) dialogView.findViewById(R.id.imageView_close_web);
                    // show popup.
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation_2;
                    alertDialog.show();

                    closePopUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (alertDialog != null && alertDialog.isShowing()) {
                                alertDialog.dismiss();
                            }
                        }
                    });
                }

            }
        });

        // Selenium card: same flow with the selenium pages. The builder statement starts on the
        // brace line, and the close icon dismisses directly.
        seleniumCard.setOnClickListener(new View.OnClickListener() {
            String language_url;
            @Override
            public void onClick(View view) {
                if (languageId==2)
                    language_url ="file:///android_asset/vitamins/selenium_tamil.html";
                else
                    language_url ="file:///android_asset/vitamins/selenium.html";

                if (!language_url.isEmpty())
                {  final AlertDialog.Builder builder = new AlertDialog.Builder(
                        new ContextThemeWrapper(context, R.style.full_screen_dialog));

                    final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.alert_label_vit_a, null);

                    builder.setView(dialogView);
                    final WebView webView = (WebView) dialogView.findViewById(R.id.vitamin_web);
                    webView.loadUrl(language_url);
                    ImageView closePopUp = (ImageView) dialogView.findViewById(R.id.imageView_close_web);
                    // show popup.
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().getAttributes().windowAnimations=R.style.DialogAnimation_2;
                    alertDialog.show();
                    closePopUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                }
            }
        });

        //snap-shot//
        LinearLayout update_weight = (LinearLayout) view.findViewById(R.id.update_weight);
        // Snapshot tiles. One opens the weight dialog in place; the other three leave this screen
        // by restarting MainActivity.
        LinearLayout add_meal = (LinearLayout) view.findViewById(R.id.add_meal);
        LinearLayout fav_meal = (LinearLayout) view.findViewById(R.id.favorite_meal);
        LinearLayout update_avatar = (LinearLayout) view.findViewById(R.id.update_avatar);
        update_weight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Passes the yyyy-MM-dd dateString captured at view creation, so a tap after
                // midnight still uses the earlier date. The database helper and localized context
                // are passed along with fixed false, false and 0 arguments.
                CommonMethods.showUpdateWeightDialog(context, databaseHelper, dateString, false, false, 0,localizedContext);
            }
        });

        add_meal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each of the three navigation tiles builds an intent to MainActivity that differs
                // only in its activityId extra (40 here). The host is finished and the new
                // activity started from the still-attached fragment context.
                Intent intent=new Intent(context, MainActivity.class);
                intent.putExtra("activityId", 40);
                ((Activity)context).finish();
                // finish() only requests that the host close, so getContext() still returns it
                // here and can launch the intent. context must be an Activity for the cast just
                // above.
                getContext().startActivity(intent);
            }
        });


        fav_meal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent=new Intent(context, MainActivity.class);
                // Same restart pattern as the add-meal tile, with activityId 55.
                intent.putExtra("activityId", 55);
                ((Activity)context).finish();
                getContext().startActivity(intent);
            }
        });

        update_avatar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent=new Intent(context, MainActivity.class);
                // Same restart pattern again, with activityId 72.
                intent.putExtra("activityId", 72);
                ((Activity)context).finish();
                getContext().startActivity(intent);
            }
        });

        // Returns the fully populated view. All listeners hold references to fields and locals set
        // during this call.
        return view;
    }
}
