/*
 * Shows one food's nutrition details and lets the user add it to a meal with a chosen quantity.
 * onCreateView reads the food id from the fragment arguments, loads the food and its calorie,
 * carbohydrate, fat and protein records from TamilPaleoDatabase, and fills the header, the three
 * percentage bars and a tab strip bound to a ViewPager. Tapping the add icon opens a full-screen
 * popup with two NumberPickers, a whole count and a fraction, whose listeners share the
 * pickerCount and fractionOffset fields to work out a total quantity. Confirming the popup
 * finishes the hosting activity and starts MainActivity with the quantity and food id as extras.
 */
package app.meal.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.main.MainActivity;
import app.adapter.FoodDetailPagerAdapter;
import app.data.CommonMethods;
import app.data.NutritionSchema;
import app.model.AminoProfile;
import app.model.CalorieInfo;
import app.model.CarbohydrateInfo;
import app.model.FatInfo;
import app.model.FoodItem;

import java.lang.reflect.Field;

public class FoodDetailsFragment extends Fragment {

    /**
     * Shared database helper, taken from TamilPaleoDatabase.getInstance with the fragment's
     * context in onCreateView.
     */
    TamilPaleoDatabase dbHelper;
    Context context;
    /**
     * Context carrying the user's saved language; every label string is read through resources
     * taken from it, while the plain context is used for the database, dialogs and drawables.
     */
    Context localContext;
    Resources resources;
    EditText quantityEditText;
    /**
     * Last total written by either picker listener: the whole count times the serving amount plus
     * the fraction offset.
     */
    double totalQuantity;
    String imageName;
    private FoodItem selectedFood;
    private PopupWindow popupWindow;
    /**
     * Quantity added by the fraction picker, already scaled by the serving amount; it is reset to
     * 0 when each popup opens.
     */
    double fractionOffset = 0;
    /**
     * Current value of the whole-count picker, used by the fraction listener so the total reflects
     * both pickers whichever one moved last.
     */
    int pickerCount = 1;

    /**
     * Finds NumberPicker's private selection-divider field by name through reflection and puts a
     * ColorDrawable of the given color in it. If no field has that name the loop ends and nothing
     * changes; access errors are printed and ignored.
     */
    private void setDividerColor(NumberPicker picker, int color) {

        java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (java.lang.reflect.Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(color);
                    pf.set(picker, colorDrawable);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Recolors both the wheel paint (a private field read by reflection) and the text of the
     * picker's EditText child, then invalidates so the wheel redraws. Returns true on the first
     * EditText child it recolors, and false if there is no such child or each reflection attempt
     * throws.
     */
    public static boolean setSelectorColor(NumberPicker numberPicker, int color) {
        final int count = numberPicker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = numberPicker.getChildAt(i);
            if (child instanceof EditText) {
                try {
                    java.lang.reflect.Field selectorWheelPaintField = numberPicker.getClass().getDeclaredField("mSelectorWheelPaint");
                    selectorWheelPaintField.setAccessible(true);
                    ((Paint) selectorWheelPaintField.get(numberPicker)).setColor(color);
                    ((EditText) child).setTextColor(color);
                    numberPicker.invalidate();
                    return true;
                } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
                }
            }
        }
        return false;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // The arguments must hold "foodId"; getArguments returns null if the fragment was built
        // without a Bundle, and the next line would then throw.
        Bundle getParams = getArguments();
        final int foodId = getParams.getInt("foodId");
        View view = inflater.inflate(R.layout.fragment_food_details, container, false);
        Log.v("Food Id", foodId + "");
        context = getContext();
        localContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = localContext.getResources();
        dbHelper = TamilPaleoDatabase.getInstance(context);
        String confLang = LocaleHelper.getLanguage(context);
        // The language code is turned into the index the database uses to pick the food name's
        // language.
        int selectedLang = CommonMethods.getLocaleIndex(confLang);

        // The food comes back with a category id, which is swapped for its display name on the
        // following lines so later code can print food.getCategory() directly.
        FoodItem food = dbHelper.getFoodById(foodId, selectedLang);
        String category = dbHelper.getFoodCategoryName(food.getCategory());
        Log.v("foodcategoryfinal", category);
        food.setCategory(category);
        // The nutrition records are fetched by food id alone; the second argument is passed as
        // null in all four calls.
        CalorieInfo calorieInfo = dbHelper.getCalorieInformation(foodId, null);
        CarbohydrateInfo carbohydrateInfo = dbHelper.getCarbohydrates(foodId, null);
        FatInfo fatInfo = dbHelper.getFatsAndFattyAcids(foodId, null);
        AminoProfile aminoProfile = dbHelper.getProteinAndAminoAcids(foodId, null);

        final ImageView addMeal = (ImageView) view.findViewById(R.id.ivAddToMeal);
        final ImageView foodImage = (ImageView) view.findViewById(R.id.ivFoodIcon);
        ImageView isPaleo = (ImageView) view.findViewById(R.id.ivIsPaleoIcon);
        ImageView isVorNV = (ImageView) view.findViewById(R.id.ivIsVOrNVIcon);

        TextView nuTitle = (TextView) view.findViewById(R.id.tv_nut_title);
        TextView foodName = (TextView) view.findViewById(R.id.tvFoodName);
        TextView foodCategory = (TextView) view.findViewById(R.id.tvFoodCategory);
        TextView foodCalories = (TextView) view.findViewById(R.id.tvCalories);
        TextView amountType = (TextView) view.findViewById(R.id.tvAmtPerGrams);
        //Fat
        TextView fatTitle = (TextView) view.findViewById(R.id.tvFatTitle);
        TextView fatAmount = (TextView) view.findViewById(R.id.tvFat);
        TextView fatGraphValue = (TextView) view.findViewById(R.id.tvFatGraph);
        TextView fatGraph = (TextView) view.findViewById(R.id.tvFatGraphFill);
        //Carbohydrate
        TextView carbohydrateTitle = (TextView) view.findViewById(R.id.tvCarbohydrateTitle);
        TextView carbohydrateAmount = (TextView) view.findViewById(R.id.tvCarbohydrate);
        TextView carbohydrateGraphValue = (TextView) view.findViewById(R.id.tvCarbohydrateGraph);
        TextView carbohydrateGraph = (TextView) view.findViewById(R.id.tvCarbohydrateGraphFill);
        //Protein
        TextView proteinTitle = (TextView) view.findViewById(R.id.tvProteinTitle);
        TextView proteinAmount = (TextView) view.findViewById(R.id.tvProtein);
        TextView proteinGraphValue = (TextView) view.findViewById(R.id.tvProteinGraph);
        TextView proteinGraph = (TextView) view.findViewById(R.id.tvProteinGraphFill);

        TextView cuisine_type = view.findViewById(R.id.cuisine_type);
        imageName = food.getImageName();

        // The food's image name is resolved as a mipmap resource; the enlarge dialog later reuses
        // whatever drawable ends up here.
        foodImage.setImageDrawable(CommonMethods.getDrawableByName(context, imageName, "mipmap"));

        // Falls back to a generic "calories from amount" label; it is replaced by "<amount>
        // <unit>" only when both the amount and its unit are non-empty. For example amount "100"
        // and unit "g" gives "100" plus the localized short gram label.
        String foodLabel = resources.getString(R.string.lbl_food_details_calories_from_amount);
        if (food.getAmount() != null && !food.getAmount().isEmpty()) {
            if (food.getAmountType() != null && !food.getAmountType().isEmpty()) {
                String amountVal = food.getAmountType();
                // Only "g" and "ml" (any case) are swapped for localized labels; any other unit is
                // shown as stored.
                if (food.getAmountType().equalsIgnoreCase("g"))
                    amountVal = resources.getString(R.string.lbl_gram_short);
                else if (food.getAmountType().equalsIgnoreCase("ml"))
                    amountVal = resources.getString(R.string.lbl_ml_in_ml);
                foodLabel = food.getAmount() + " " + amountVal;
            }
        }
        amountType.setText(foodLabel);
        foodCalories.setText(calorieInfo.getCalories() + "  " + resources.getString(R.string.lbl_calories));
        fatTitle.setText(resources.getString(R.string.lbl_food_details_fat_title));

        carbohydrateTitle.setText(resources.getString(R.string.lbl_food_details_carbohydrate_title));
        proteinTitle.setText(resources.getString(R.string.lbl_food_details_protein_title));
        cuisine_type.setText(dbHelper.getCuisineType(food.getCuisineId()));
        nuTitle.setText(resources.getString(R.string.food_nutrition_details_title));

        if (CommonMethods.isEnglish(LocaleHelper.getLanguage(context))) {
            Log.v("foodNAMEDetails", "ENGLISH");

        } else {
            Log.v("foodNAMEDetails", "TAMIL");
            // Non-English text gets a smaller nutrition title size.
            nuTitle.setTextSize(14);

        }
        foodCategory.setText(food.getCategory() + " " + resources.getString(R.string.lbl_food_details_category_title));
        foodName.setText(food.getFoodName());

        // A veg type of exactly "1" shows the veg icon; null or any other value shows the non-veg
        // icon.
        isVorNV.setImageResource(food.getVegType() != null && food.getVegType().equals("1") ?
                R.mipmap.veg : R.mipmap.nonveg);
        isPaleo.setVisibility(food.isPaleo() ? View.VISIBLE : View.INVISIBLE);

        // Same rule for fat, carbohydrate and protein: a unit of "g" in any case becomes the
        // localized short gram label, other non-empty units stay as stored, and null or empty
        // units are left as they came.
        String fatAmountType = fatInfo.getFatUnit();
        if (fatInfo.getFatUnit() != null && !fatInfo.getFatUnit().isEmpty()) {
            if (fatInfo.getFatUnit().equalsIgnoreCase("g")) {
                fatAmountType = resources.getString(R.string.lbl_gram_short);
            } else
                fatAmountType = fatInfo.getFatUnit();
        }
        fatAmount.setText(fatInfo.getFat() + fatAmountType);
        String carbohydrateAmountType = carbohydrateInfo.getCarbohydrateUnit();
        if (carbohydrateInfo.getCarbohydrateUnit() != null && !carbohydrateInfo.getCarbohydrateUnit().isEmpty()) {
            if (carbohydrateInfo.getCarbohydrateUnit().equalsIgnoreCase("g")) {
                carbohydrateAmountType = resources.getString(R.string.lbl_gram_short);
            } else
                carbohydrateAmountType = carbohydrateInfo.getCarbohydrateUnit();
        }
        carbohydrateAmount.setText(carbohydrateInfo.getCarbohydrate() + carbohydrateAmountType);
        String proteinAmountType = aminoProfile.getProteinUnit();
        if (aminoProfile.getProteinUnit() != null && !aminoProfile.getProteinUnit().isEmpty()) {
            if (aminoProfile.getProteinUnit().equalsIgnoreCase("g")) {
                proteinAmountType = resources.getString(R.string.lbl_gram_short);
            } else
                proteinAmountType = aminoProfile.getProteinUnit();
        }
        proteinAmount.setText(aminoProfile.getProtein() + proteinAmountType);

        // The three calorie parts are parsed with parseDoubleSafe, and their sum, not the food's
        // stated total calories, is the base for the percentage bars.
        double fatCal = CommonMethods.parseDoubleSafe(calorieInfo.getFat());
        double carbCal = CommonMethods.parseDoubleSafe(calorieInfo.getCarbohydrate());
        double proCal = CommonMethods.parseDoubleSafe(calorieInfo.getProtein());
        double totalCal = fatCal + carbCal + proCal;

        // A zero part shows "0" without calling getPercentage, so a food whose three parts are all
        // zero never asks for a share of a zero total. With fat 90, carbohydrate 270 and protein
        // 40 the total is 400 and fat's share is taken as 90 of 400.
        String fatCalVal = fatCal != 0 ? CommonMethods.getPercentage(fatCal, totalCal) : "0";
        String carbCalVal = carbCal != 0 ? CommonMethods.getPercentage(carbCal, totalCal) : "0";
        String proCalVal = proCal != 0 ? CommonMethods.getPercentage(proCal, totalCal) : "0";

        fatGraphValue.setText((fatCalVal + "%"));
        carbohydrateGraphValue.setText((carbCalVal + "%"));
        proteinGraphValue.setText((proCalVal + "%"));

        TableLayout fatTable = (TableLayout) view.findViewById(R.id.tlFatGraph);
        TableLayout carbTable = (TableLayout) view.findViewById(R.id.tlCarbohydrateGraph);
        TableLayout proTable = (TableLayout) view.findViewById(R.id.tlProteinGraph);
        // Each bar's fill column is sized from the same percentage string shown beside it, so bar
        // and label agree.
        CommonMethods.setColumnWidthPercent(carbTable, carbohydrateGraph, carbCalVal);
        CommonMethods.setColumnWidthPercent(fatTable, fatGraph, fatCalVal);
        CommonMethods.setColumnWidthPercent(proTable, proteinGraph, proCalVal);

        //tab setup
        final TabLayout mainTab = (TabLayout) view.findViewById(R.id.tlMain);
        mainTab.setHorizontalScrollBarEnabled(true);
        // Passing -1 (opaque white) as both colors makes selected and unselected tab text the
        // same.
        mainTab.setTabTextColors(-1, -1);
        mainTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.orange));

        Typeface fType = CommonMethods.getFiraSansCondensedTypeface(context);
        // One tab is added per entry in the string array, so the tab count and the pager's page
        // count below both follow this array's length.
        String[] generalTabs = resources.getStringArray(R.array.nutrition_information_tabs);

        int tabIndex = 0;
        for (String tabEl : generalTabs) {
            final TabLayout.Tab tabItem = mainTab.newTab();
            tabItem.setText(tabEl);
            mainTab.addTab(tabItem);
            final TabLayout.Tab activeTabEl = mainTab.getTabAt(tabIndex);

            // Reaches into TabLayout's own view tree: child 0 is the strip of tab views, the tab
            // view at this position is taken as a LinearLayout, and its child 1 as the TextView,
            // to set the custom typeface and a 1.1 horizontal text scale.
            View vi = mainTab.getChildAt(0);
            ViewGroup vg = (ViewGroup) vi;
            LinearLayout tabLayout = (LinearLayout) vg.getChildAt(activeTabEl.getPosition());
            TextView tabTextView = (TextView) tabLayout.getChildAt(1);
            tabTextView.setTypeface(fType);
            tabTextView.setTextScaleX(1.1f);
            tabIndex++;
        }

        //setting up viewpager
        final ViewPager viewPager = (ViewPager) view.findViewById(R.id.vpMain);
        // The adapter is created after the tab loop so mainTab.getTabCount() already equals the
        // number of tabs added; the food id and amount label are handed to it along with that
        // count.
        FoodDetailPagerAdapter adapter = new FoodDetailPagerAdapter(getActivity().getSupportFragmentManager(), mainTab.getTabCount(), foodId, foodLabel);
        viewPager.setAdapter(adapter);
        // Paging moves the tab indicator here, and the tab listener below moves the pager, so
        // swipes and tab taps stay in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mainTab));

        mainTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        foodImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog builder = new Dialog(context);
                builder.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                final View dialogView = inflater.inflate(R.layout.view_image, null);
                builder.setContentView(dialogView);
                ImageView enlargeView = (ImageView) dialogView.findViewById(R.id.ivEnlarge);
                // Get the blob image from drawable
                Bitmap blobBitmap = ((BitmapDrawable) foodImage.getDrawable()).getBitmap();
                enlargeView.setImageBitmap(blobBitmap);
                builder.show();
            }
        });

        addMeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new layout and a new PopupWindow stored in the popupWindow
                // field, which the Cancel and OK handlers dismiss.
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                String s_Type = null;
                View layout = inflater.inflate(R.layout.selected_meal, null);

                DisplayMetrics dm = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

                int popupWidth = ViewGroup.LayoutParams.MATCH_PARENT;
                int popupHeight = ViewGroup.LayoutParams.MATCH_PARENT;

                // Creating the PopupWindow
                popupWindow = new PopupWindow(layout, popupWidth, popupHeight, true);
                popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                selectedFood = food;
                String selectedServingType = selectedFood.getServingType();
                if (selectedServingType != null && !selectedServingType.isEmpty()) {
                    // s_Type holds the serving type turned into a key; it stays null when the food
                    // has no serving type, and then only the bare popup is shown, with no pickers
                    // or buttons wired.
                    s_Type = CommonMethods.toSafeKey(selectedServingType);
                }
                ImageButton foodIcon = (ImageButton) layout.findViewById(R.id.builder_icon);
                TextView foodName = (TextView) layout.findViewById(R.id.builder_title);
                // The serving amount must be an integer string; Integer.valueOf throws
                // NumberFormatException otherwise. This value is the size of one whole picker
                // step.
                final int baseAmount = Integer.valueOf(selectedFood.getServingAmount());
                if (s_Type != null && !s_Type.isEmpty()) {
                    Log.v("=foodservingtype", "" + s_Type);
                    // The serving type name from the database is lowercased, then turned into a
                    // key that names both the icon drawable and the localized
                    // "lbl_select_number_of_" prompt string.
                    String serving_type = dbHelper.getServingTypeName(s_Type).toLowerCase();
                    String s_icon = CommonMethods.toSafeKey(serving_type.trim());
                    String food_Type_String;
                    if (s_icon != null && !s_icon.isEmpty()) {
                        food_Type_String = serving_type.trim();
                        foodIcon.setImageResource(resources.getIdentifier(s_icon, "drawable", context.getPackageName()));
                        String amt_val = selectedServingType.trim();
                        if (amt_val != null && !amt_val.isEmpty())
                            amt_val = CommonMethods.getLocalizedString("lbl_select_number_of_" + s_icon, localContext);
                        Log.v("queryVal", amt_val);
                        foodName.setText(amt_val);
                    } else {
                        food_Type_String = "";
                    }
                    // Getting a reference to the NumberPicker
                    final NumberPicker np = (NumberPicker) layout.findViewById(R.id.np1);
                    final NumberPicker np2 = (NumberPicker) layout.findViewById(R.id.np2);
                    final View hz_line_view = (View) layout.findViewById(R.id.hz_line_view);

                    Log.v("food_s_Type_String", food_Type_String);
                    // Serving types in this list are counted in whole units: the fraction picker
                    // and its divider line are hidden and the count picker starts at 1. Any other
                    // type keeps both pickers visible and lets the count start at 0.
                    if (food_Type_String != "" &&
                            (food_Type_String.equalsIgnoreCase("no") || food_Type_String.equalsIgnoreCase("small_glass") || food_Type_String.equalsIgnoreCase("small glass") || food_Type_String.equalsIgnoreCase("Teaspoon") || food_Type_String.equalsIgnoreCase("Ladle") ||
                                    food_Type_String.equalsIgnoreCase("Tablespoon") || food_Type_String.equalsIgnoreCase("Glass") || food_Type_String.equalsIgnoreCase("Bowl") || food_Type_String.equalsIgnoreCase("Piece"))) {
                        Log.v("food_s_Type<", food_Type_String);
                        np2.setVisibility(View.GONE);
                        hz_line_view.setVisibility(View.GONE);
                        np2.setMinValue(0);
                        np2.setMaxValue(0);
                        fractionOffset = 0;
                        np.setMaxValue(100);
                        np.setMinValue(1);
                    } else {
                        Log.v("food_s_Type_String>>>", food_Type_String);
                        np.setMaxValue(100);
                        np.setMinValue(0);
                    }
                    // Setting the divider for the NumberPicker
                    np.setWrapSelectorWheel(false);
                    setDividerColor(np, Color.parseColor("#FFFFFF"));
                    setSelectorColor(np, Color.parseColor("#FFFFFF"));

                    // The fraction picker's range always comes from
                    // NutritionSchema.SERVING_FRACTIONS, shown as its labels, even when it was
                    // hidden above.
                    np2.setMaxValue(NutritionSchema.SERVING_FRACTIONS.length - 1);
                    np2.setMinValue(0);
                    np2.setDisplayedValues(NutritionSchema.SERVING_FRACTIONS);
                    np2.setWrapSelectorWheel(false);
                    setDividerColor(np2, Color.parseColor("#FFFFFF"));
                    setSelectorColor(np2, Color.parseColor("#FFFFFF"));

                    quantityEditText = (EditText) layout.findViewById(R.id.et_final_qty);
                    // The edit box opens with the food's default quantity, and the listeners put
                    // it back whenever the computed total is 0.0.
                    quantityEditText.setText(selectedFood.getDefaultQuantity());
                    Log.d("NewValueNumberPicker0", selectedFood.getDefaultQuantity());
                    TextView label_final_qty_View = (TextView) layout.findViewById(R.id.label_final_qty);
                    TextView dialog_grames_View = (TextView) layout.findViewById(R.id.dialog_grames);
                    dialog_grames_View.setText(resources.getString(R.string.lbl_intake_value_grams_title));

                    label_final_qty_View.setText(resources.getString(R.string.lbl_intake_value_title));
                    Log.i("Milliliter====0", food_Type_String.trim());
                    String unitLabel;
                    // Glass, Ladle and small glass servings are labelled in millilitres; every
                    // other serving type is labelled in grams.
                    if (!food_Type_String.trim().equalsIgnoreCase("Glass") && !food_Type_String.trim().equalsIgnoreCase("Ladle")
                            && !food_Type_String.trim().equalsIgnoreCase("small glass")) {
                        unitLabel = resources.getString(R.string.lbl_intake_value_grams_title);
                    } else {
                        Log.i("Milliliter", food_Type_String.trim());
                        unitLabel = resources.getString(R.string.lbl_ml_in_ml);
                    }
                    dialog_grames_View.setText(unitLabel);
                    // pickerCount and fractionOffset are fields that outlive one popup.
                    // Both are reset here for each popup. Until the whole picker moves, the
                    // total is just the fraction part.
                    pickerCount = 0;
                    fractionOffset = 0;
                    // Whole-count listener: with a serving amount of 100, picking 2 while the
                    // fraction offset is 50 gives 2 * 100 + 50 = 250.0. When the total is 0.0 the
                    // default quantity is shown instead.
                    np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                        @Override
                        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                            Log.v("NumberPicker1", "Number Picker 1");


                            pickerCount = newVal;
                            Log.v("NewValueNumberPicker 1", String.valueOf(newVal));
                            Log.v("NewValueNumberPicker 2", String.valueOf(baseAmount));
                            Log.v("NewValueNumberPicker 3", String.valueOf(fractionOffset));
                            totalQuantity = (pickerCount * baseAmount) + fractionOffset;
                            quantityEditText.setText(String.valueOf(totalQuantity));
                            if (quantityEditText.getText().toString() != null && quantityEditText.getText().toString().equals("0.0")) {
                                Log.d("etFinalValue ", quantityEditText.getText().toString() + " " + selectedFood.getDefaultQuantity());
                                quantityEditText.setText(selectedFood.getDefaultQuantity());
                            }
                        }
                    });
                    np2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                        @Override
                        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                            Log.v("NumberPicker2", "Number Picker 2");

                            // Fraction picker positions 1, 2 and 3 add a quarter, a half and three
                            // quarters of one serving; position 0 adds nothing. A position above 3
                            // leaves the offset unchanged. With a serving amount of 100 and
                            // position 3, the offset is 75.
                            if (newVal == 0) {
                                fractionOffset = 0;
                            } else if (newVal == 1) {
                                fractionOffset = 0.25 * baseAmount;
                            } else if (newVal == 2) {
                                fractionOffset = 0.5 * baseAmount;
                            } else if (newVal == 3) {
                                fractionOffset = 0.75 * baseAmount;
                            }
                            Log.v("NewValueNumberPicker2", String.valueOf(fractionOffset));
                            Log.v("NewValueNumberPicker2", String.valueOf(pickerCount) + " " + String.valueOf(baseAmount));
                            // The total reuses the last whole count, so moving only the fraction
                            // picker with the count still at 0 yields just the fraction, for
                            // example 0 * 100 + 25 = 25.0.
                            totalQuantity = (pickerCount * baseAmount) + fractionOffset;
                            quantityEditText.setText(String.valueOf(totalQuantity));
                            if (quantityEditText.getText().toString() != null && quantityEditText.getText().toString().equals("0.0")) {
                                Log.d("etFinalValue ", quantityEditText.getText().toString() + " " + selectedFood.getDefaultQuantity());
                                quantityEditText.setText(selectedFood.getDefaultQuantity());
                            }
                        }
                    });

                    Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);
                    btn_cancel.setText(resources.getString(R.string.label_cancel));
                    btn_cancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Log.i("--cancel-->", "inside");

                            // Clearing the selected food on cancel means the next popup sets it
                            // again from the loaded food.
                            selectedFood = null;

                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                        }
                    });


                    Button btn_ok = (Button) layout.findViewById(R.id.btn_ok);
                    btn_ok.setText(resources.getString(R.string.label_ok));
                    btn_ok.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Log.d("FoodList", quantityEditText.getText().toString());
                            Intent mainIntent = new Intent(context, MainActivity.class);

                            Log.d("--FoodList-->", quantityEditText.getText().toString());
                            String quantityValue;
                            // The typed or computed text is passed on as is, except that exactly
                            // "0.0" is replaced by the food's default quantity.
                            if (!quantityEditText.getText().toString().equals("0.0")) {
                                Log.d("--FoodList if-->", quantityEditText.getText().toString());
                                quantityValue = quantityEditText.getText().toString();
                            } else {
                                Log.d("--FoodListElse-->", selectedFood.getDefaultQuantity());
                                quantityValue = selectedFood.getDefaultQuantity().toString();
                            }
                            mainIntent.putExtra("FoodIntakeQuantity", quantityValue);

                            popupWindow.dismiss();
                            mainIntent.putExtra("activityId", 40);
                            mainIntent.putExtra("foodId", food.getFoodId());
                            ((Activity) context).finish();
                            getContext().startActivity(mainIntent);
                        }
                    });
                }
            }
        });
        return view;
    }
}
