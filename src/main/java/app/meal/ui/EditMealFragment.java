/*
 * Shows every food entry logged on one date and lets the user change an entry's portion or delete
 * it, keeping the per-meal totals in step with the detail rows. onCreateView reads the date
 * argument, loads that day's meal master rows and appends a summary row to them. It then gathers
 * the detail rows of each real meal into mealDetails, which the adapter renders. An edit action
 * opens a dialog whose two pickers (whole servings and quarter servings) write a quantity; OK
 * rebuilds every nutrient column scaled to that quantity, updates the detail row, recomputes the
 * meal's totals and reloads the list. A delete action removes the detail row, and the meal master
 * too when it was the meal's last row, then recomputes the totals. mealQuery is built in
 * onCreateView, and both dialogs need it because they append a meal id to it.
 */
package app.meal.ui;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarira.coc.R;
import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.helpers.LocaleHelper;

import app.adapter.EditMealAdapter;
import app.data.CommonMethods;
import app.data.NutritionSchema;
import app.model.AcidProfile;
import app.model.AminoProfile;
import app.model.CalorieInfo;
import app.model.CarbProfile;
import app.model.CarbohydrateInfo;
import app.model.FatInfo;
import app.model.FoodItem;
import app.model.MealDetail;
import app.model.MealDetail2;
import app.model.MealMaster;
import app.model.ProductInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class EditMealFragment extends Fragment {
    private RecyclerView recyclerView;
    private TextView dateView;
    private static final String TAG = EditMealFragment.class.getName();

    /**
     * Locale-wrapped context returned by LocaleHelper.setLocale; its resources give the labels in
     * the user's language, while the plain context field is what the repository and adapter
     * receive.
     */
    Context activity;
    /**
     * Taken from the localized context, so every getString call in the dialogs returns text in the
     * chosen language rather than the device default.
     */
    Resources resources;
    /**
     * Meal master rows for the shown date; once any exist, the last element is the appended
     * summary row, so every loop over real meals stops at size() - 1.
     */
    private ArrayList<MealMaster> mealMasters;

    private Context context;
    private TamilPaleoDatabase repository;

    /**
     * The list the adapter was built with; reloads clear and refill this same instance instead of
     * replacing it, so the adapter keeps seeing it, and adapter positions index straight into it.
     */
    List<MealDetail> mealDetails = new ArrayList<MealDetail>();

    private EditMealAdapter adapter;
    /**
     * Reassigned for each edit dialog; both picker listeners and the OK handler read and write
     * whichever dialog's field was assigned last.
     */
    private EditText quantityEdit;
    /**
     * fraction, totalAmount and count are fields shared with the picker listeners; each edit
     * dialog resets count and fraction to the starting values of its pickers.
     */
    double fraction = 0.0;
    double totalAmount;
    int count = 1;
    /**
     * Quantity text chosen on OK; it is later parsed with Double.valueOf, so it must hold a plain
     * number.
     */
    String finalQuantity = "0.0";

    /**
     * Select statement that ends with "<meal id column>="; callers append a meal id to get that
     * meal's detail rows. It stays null until onCreateView has run.
     */
    String mealQuery = null;
    /**
     * Zero means not yet resolved; showEditDialog looks the language index up on first use and
     * reuses it afterwards.
     */
    int languageId;

    /**
     * Builds and shows the portion dialog for one detail row: it reloads the food in the current
     * language, sets the icon and title from the food's serving type, configures the pickers, and
     * on OK writes the new quantity and its scaled nutrients back to the database.
     */
    private void showEditDialog(MealDetail mealDetail, int rowId){
        if(languageId == 0) {
            languageId = CommonMethods.getLocaleIndex(LocaleHelper.getLanguage(context));
        }
        // The stored food id is text and is parsed here; a non-numeric id throws
        // NumberFormatException before any dialog is built.
        FoodItem foodItem = repository.getFoodById(Integer.parseInt(mealDetail.getFoodId()), languageId);
        String servingName = foodItem.getServingType();
        String servingKey = null;
        // Without a serving type no key is made, so the icon and title keep their layout defaults
        // and food_s_Name stays empty, which later selects the whole-plus-fraction picker setup.
        if(servingName != null && !servingName.isEmpty()) {
            servingKey = CommonMethods.toSafeKey(servingName);
        }
        String queryVal = "";
        String sTypeName = "";
        String food_s_Name = "";

        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        Log.i(TAG+" activity ", getActivity()+"--"+contextThemeWrapper);
        AlertDialog.Builder builder1 = new AlertDialog.Builder(contextThemeWrapper);
        View dialogCustomLayout = getActivity().getLayoutInflater().inflate(R.layout.select_dialog_items_quantity, null);
        builder1.setView(dialogCustomLayout);

        ImageButton builder_icon = (ImageButton) dialogCustomLayout.findViewById(R.id.builder_icon);
        TextView builder_title = (TextView) dialogCustomLayout.findViewById(R.id.builder_title);

        // Size of one serving, parsed as an int; a value such as "50" gives 50, while a decimal
        // string would throw NumberFormatException. Both picker listeners multiply by it.
        final int baseAmount = Integer.valueOf(foodItem.getServingAmount());

        if(servingKey != null && !servingKey.isEmpty()){
            // The display name comes from the repository for the key and is lowercased; the key is
            // then rebuilt from that name, so the drawable and label names follow the stored name
            // rather than the food's raw serving type.
            sTypeName = repository.getServingTypeName(servingKey).toLowerCase();
            servingKey = CommonMethods.toSafeKey(sTypeName.trim());
            if(servingKey != null && !servingKey.isEmpty()) {
                food_s_Name = sTypeName.trim();
                // The drawable is found by resource name at run time, so a serving key with no
                // drawable of the same name resolves to resource id 0.
                builder_icon.setImageResource(contextThemeWrapper.getResources().getIdentifier(servingKey, "drawable", contextThemeWrapper.getPackageName()));
                queryVal = servingName.trim();
                if(queryVal != null && !queryVal.isEmpty()) {
                    // The title's second line is the localized string whose name is
                    // "lbl_select_number_of_" followed by the serving key.
                    queryVal = CommonMethods.getLocalizedString("lbl_select_number_of_"+servingKey, activity);
                }
                String foodItemName = foodItem.getFoodName();
                Log.v("queryVal",queryVal);
                builder_title.setText(foodItemName + "\n" + queryVal);
            }
        }
        final NumberPicker numberPicker1 = (NumberPicker) dialogCustomLayout.findViewById(R.id.np1);
        final NumberPicker numberPicker2 = (NumberPicker) dialogCustomLayout.findViewById(R.id.np2);

        View hz_line = (View) dialogCustomLayout.findViewById(R.id.hz_line_view);

        Log.v("food_s_Type", food_s_Name);


        // Serving types counted in whole units (matched ignoring case, with both spellings of
        // small glass) get only the whole-number picker, starting at 1 so a counted portion is
        // never zero.
        if (food_s_Name != "" && (food_s_Name.equalsIgnoreCase("no") || food_s_Name.equalsIgnoreCase("small_glass") || food_s_Name.equalsIgnoreCase("small glass")
                || food_s_Name.equalsIgnoreCase("Teaspoon") || food_s_Name.equalsIgnoreCase("Ladle") || food_s_Name.equalsIgnoreCase("Tablespoon")
                || food_s_Name.equalsIgnoreCase("Glass") || food_s_Name.equalsIgnoreCase("Bowl" )|| food_s_Name.equalsIgnoreCase("Piece"))) {

            Log.v("food_s_Type<", food_s_Name);

            // counted servings have no fractional part, so hide the second picker
            numberPicker2.setVisibility(View.GONE);
            hz_line.setVisibility(View.GONE);
            // The hidden picker is pinned to a single value so it contributes nothing even though
            // it stays in the layout.
            numberPicker2.setMinValue(0);
            numberPicker2.setMaxValue(0);

            // Clears any quarter left over from an earlier dialog, since fraction is a field
            // shared across dialogs.
            fraction = 0;
            numberPicker1.setMaxValue(100);
            numberPicker1.setMinValue(1);

        } else {
            Log.v("food_s_Type>>>", food_s_Name);

            // Other serving types allow zero whole servings, so a portion can be only a fraction,
            // for example 0 wholes plus index 1, which is a quarter serving.
            numberPicker1.setMaxValue(100);
            numberPicker1.setMinValue(0);
        }

        // Without wrapping, scrolling past 100 stops there instead of jumping back to the minimum.
        numberPicker1.setWrapSelectorWheel(false);
        setDividerColor(numberPicker1, Color.parseColor("#FFFFFF"));
        setPickerTextColor(numberPicker1, Color.parseColor("#FFFFFF"));

        // The fraction picker shows these labels by index; the listener below turns indexes 0 to 3
        // into 0, 0.25, 0.5 and 0.75 of baseAmount.
        String[] pickerVals = NutritionSchema.SERVING_FRACTIONS;

        numberPicker2.setMaxValue(pickerVals.length - 1);
        numberPicker2.setMinValue(0);
        numberPicker2.setDisplayedValues(pickerVals);
        numberPicker2.setWrapSelectorWheel(false);
        setDividerColor(numberPicker2, Color.parseColor("#FFFFFF"));
        setPickerTextColor(numberPicker2, Color.parseColor("#FFFFFF"));


        quantityEdit = (EditText) dialogCustomLayout.findViewById(R.id.et_final_qty);
        // The pickers are not positioned from this stored value; the first picker change replaces
        // it with count * baseAmount + fraction, using the count and fraction the pickers show.
        quantityEdit.setText(mealDetail.getQuantity());


        String recom = foodItem.getDefaultQuantity();
        Log.d("NewValueNumberPicker0", recom);
        TextView label_final_qty = (TextView) dialogCustomLayout.findViewById(R.id.label_final_qty);

        TextView dialog_grames = (TextView) dialogCustomLayout.findViewById(R.id.dialog_grames);

        dialog_grames.setText(resources.getString(R.string.lbl_intake_value_grams_title));
        label_final_qty.setText(resources.getString(R.string.lbl_intake_value_title));

        String v = "";
        Log.i("Milliliter====0", food_s_Name.trim());
        // Glass, Ladle and small glass portions get the millilitre label; every other serving type
        // is labelled in grams.
        if (food_s_Name.trim().equalsIgnoreCase("Glass") || food_s_Name.trim().equalsIgnoreCase("Ladle") || food_s_Name.trim().equalsIgnoreCase("small glass")) {
            Log.i("Milliliter", food_s_Name.trim());
            v = resources.getString(R.string.lbl_ml_in_ml);

        } else {
            v = resources.getString(R.string.lbl_intake_value_grams_title);
        }


        dialog_grames.setText("" + v);


        // Seeds count from the first picker's current value, which is its minimum after the ranges
        // above: 1 for counted servings and 0 otherwise. Fraction matches the second picker
        // starting at index 0.
        count = numberPicker1.getValue();
        fraction = 0.0;

        numberPicker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal,
                                      int newVal) {
                Log.v("NumberPicker1", "Number Picker 1");
                count = newVal;
                Log.v("NewValueNumberPicker 1", String.valueOf(newVal));
                Log.v("NewValueNumberPicker 2", String.valueOf(baseAmount));
                Log.v("NewValueNumberPicker 3", String.valueOf(fraction));
                // Whole servings plus the current quarter: with baseAmount 50, count 2 and
                // fraction 12.5 this gives 112.5.
                totalAmount = (count * baseAmount) + fraction;
                quantityEdit.setText(String.valueOf(totalAmount));
                // A total of 0.0, reached only with zero wholes and no quarter, is replaced by the
                // food's default quantity so the field never shows zero.
                if(quantityEdit.getText().toString() != null && quantityEdit.getText().toString().equals("0.0")) {
                    Log.d("etFinalValue ", quantityEdit.getText().toString() + " " + foodItem.getDefaultQuantity());
                    quantityEdit.setText(foodItem.getDefaultQuantity());
                }
            }

        });

        numberPicker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal,
                                      int newVal) {
                Log.v("NumberPicker2", "Number Picker 2");

                // Each index maps to a quarter of one serving: with baseAmount 50, index 2 gives
                // 25.0, and with count 1 the total becomes 75.0.
                if (newVal == 0) { // 0/4
                    fraction = 0.0;
                } else if (newVal == 1) {
                    fraction = baseAmount * 0.25;
                } else if (newVal == 2) {
                    fraction = baseAmount * 0.5;
                } else if (newVal == 3) {
                    fraction = baseAmount * 0.75;
                }

                Log.v("NewValueNumberPicker2",String.valueOf(fraction));
                Log.v("NewValueNumberPicker2", String.valueOf(count) + " "
                        + String.valueOf(baseAmount));
                // Same formula as the first picker, but without the default-quantity fallback; a
                // zero total is handled on OK instead.
                totalAmount = (count * baseAmount) + fraction;
                quantityEdit.setText(String.valueOf(totalAmount));
            }
        });


        // The dialog object is created only now, because the button handlers below need a
        // reference to dismiss it.
        final AlertDialog dialog = builder1.create();

        Button btnCancel = (Button) dialogCustomLayout.findViewById(R.id.btn_cancel);
        btnCancel.setText(resources.getString(R.string.label_cancel));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the repository's database and dismisses the dialog without writing
                // anything.
                repository.closeDatabase();
                Log.i("--cancel-->", "inside");
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

            }
        });
        Button btnOK = (Button) dialogCustomLayout.findViewById(R.id.btn_ok);
        btnOK.setText(resources.getString(R.string.label_ok));
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.i("--ok-->", quantityEdit.getText().toString());

                // Only the exact text "0.0" falls back to the default quantity; any other text,
                // including text typed by hand, is taken as it is and must parse as a number at
                // the next step.
                if(!quantityEdit.getText().toString().equals("0.0")) {
                    Log.i("--ok if-->", quantityEdit.getText().toString());
                    finalQuantity = quantityEdit.getText().toString();
                } else {
                    Log.i("--ok-->", foodItem.getDefaultQuantity().toString());
                    finalQuantity = foodItem.getDefaultQuantity().toString();
                }

                dialog.dismiss();
                Log.i(TAG+" outcome",finalQuantity);

                Log.v("MealsAdding", "Meals are added");
                // Nutrient values are scaled by quantity over 100, so a quantity of 150 gives a
                // factor of 1.5 and 50 gives 0.5.
                double multiplyFactor = Double.valueOf(finalQuantity) / 100.0;
                int foodId = foodItem.getFoodId();
                // Four of the food's nutrient groups are fetched here; buildMealValues fetches the
                // remaining four itself.
                CalorieInfo calorieInfo = repository.getCalorieInformation(foodId, null);
                FatInfo fatInfo = repository.getFatsAndFattyAcids(foodId, null);
                CarbohydrateInfo carbohydrateInfo = repository.getCarbohydrates(foodId, null);
                AminoProfile aminoProfile = repository.getProteinAndAminoAcids(foodId, null);
                // Must come before buildMealValues, whose quantity columns read the quantity from
                // foodItem.
                foodItem.setQuantity(finalQuantity);

                ContentValues mealValues = buildMealValues(mealDetail.getTxnId(), mealDetail.getMealId(),
                        mealDetail.getMealDate(), foodItem, multiplyFactor, calorieInfo,
                        fatInfo, carbohydrateInfo, aminoProfile);

                // The detail row is keyed by its transaction id; the result is only logged, and
                // the totals and the reload below run whether or not the update succeeded.
                if (repository.updateMealDetails(mealDetail.getTxnId(), mealValues)){
                    Log.i(TAG, "updateMealDetails successfully...");
                }

                // Reads back every detail row of this meal, including the one just updated, so the
                // totals are recomputed from the stored quantities.
                List<MealDetail> mealDetailsAll = new ArrayList<MealDetail>();
                String mealDetailQueryTemp = mealQuery+mealDetail.getMealId();
                mealDetailsAll.addAll(repository.queryFullFoods(mealDetailQueryTemp));
                updateMealTotals(mealDetail.getMealId(), mealDetailsAll);

               // Rebuilds the whole list so the edited row shows its new values.
               reloadMealDetails();

            }
        });


        dialog.show();
    }


    /**
     * Refills mealDetails from the database for every real meal loaded in onCreateView, then tells
     * the adapter the data changed. With an empty mealMasters the bound is -1 and nothing is
     * queried.
     */
    private void reloadMealDetails(){
        mealDetails.clear();
        // the last entry of mealMasters is the appended summary row
        int size = (mealMasters.size() - 1);
        for (int i = 0; i < size; i++) {
            MealMaster mealMaster = mealMasters.get(i);
            String mealDetailQueryTemp = mealQuery + mealMaster.getMealId();
            mealDetails.addAll(repository.queryFullFoods(mealDetailQueryTemp));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the column values for one meal detail row. It walks the detail column names by index
     * and picks each value in the switch: index 4 is the food id, 5 to 8 the food's code, name,
     * serving type and quantity, 10 the formatted quantity, and from 11 to 163 repeating triples
     * of scaled amount, unit and scaled daily value. Indexes with no case are left out of the
     * result.
     */
    private ContentValues buildMealValues(int txnId, int mealId, String mealDate, FoodItem foodItem,
                                          double mFactor, CalorieInfo calorieInfo,
                                          FatInfo fatInfo, CarbohydrateInfo carbohydrateInfo, AminoProfile aminoProfile){
        ContentValues mealValues = new ContentValues();
        String columnValue = "";
        int foodId = foodItem.getFoodId();
        // The other four nutrient groups of the same food, fetched here by food id; the first four
        // come from the caller.
        MealDetail2 mealDetail2 = repository.getVitamins(foodId, null);
        CarbProfile carbProfile = repository.getMinerals(foodId, null);
        AcidProfile acidProfile = repository.getSterols(foodId, null);
        ProductInfo productInfo = repository.getOtherNutrients(foodId, null);
        // Any exception, such as a missing nutrient group, is printed, and the values gathered up
        // to that point are still returned.
        try {
            for (int i = 0; i < NutritionSchema.TABLE_MEAL_DETAILS_ATTRIBUTES.length; i++) {
                // Reset on every pass so an index with no case does not reuse the previous
                // column's value.
                columnValue = "";
                switch (i) {
                    case 4:
                        // The food id is stored as a number; the guard after the switch skips
                        // index 4 so this entry is not overwritten with a string.
                        mealValues.put(NutritionSchema.TABLE_MEAL_DETAILS_ATTRIBUTES[i], foodItem.getFoodId());
                        break;
                    case 5:
                        columnValue = foodItem.getFoodCode();
                        break;
                    case 6:
                        columnValue = foodItem.getFoodName();
                        break;
                    case 7:
                        columnValue = foodItem.getServingType();
                        break;
                    case 8:
                        columnValue = foodItem.getQuantity();
                        break;

                    case 10:
                        // The intake weight is stored with at most one decimal under the "##.#"
                        // pattern.
                        columnValue = CommonMethods.formatNumber("##.#",CommonMethods.parseDoubleSafe(foodItem.getQuantity()));
                        break;

                    case 11:
                        // Amount columns pass false as the third argument and the daily-value
                        // columns, at 13, 16, 19 and every third index up to 163, pass true; both
                        // scale by mFactor through getValueForIntake.
                        columnValue = CommonMethods.getValueForIntake(calorieInfo.getCalories(), mFactor, false);
                        break;

                    case 12:
                        // Unit columns, at 12 and every third index after, are copied as stored
                        // and are never scaled.
                        columnValue = calorieInfo.getCaloriesUnit();
                        break;

                    case 13:
                        columnValue = CommonMethods.getValueForIntake(calorieInfo.getCaloriesDv(), mFactor, true);
                        break;

                    case 14:
                        columnValue = CommonMethods.getValueForIntake(calorieInfo.getCarbohydrate(), mFactor, false);
                        break;

                    case 15:
                        columnValue = calorieInfo.getCarbohydrateUnit();
                        break;

                    case 16:
                        columnValue = CommonMethods.getValueForIntake(calorieInfo.getCarbohydrateDv(), mFactor, true);
                        break;

                    case 17:
                        columnValue = CommonMethods.getValueForIntake(calorieInfo.getFat(), mFactor, false);
                        break;


                    case 18:
                        columnValue = calorieInfo.getFatUnit();
                        break;

                    case 19:
                        columnValue = CommonMethods.getValueForIntake(calorieInfo.getFatDv(), mFactor, true);
                        break;

                    case 20:
                        columnValue = CommonMethods.getValueForIntake(calorieInfo.getProtein(), mFactor, false);
                        break;


                    case 21:
                        columnValue = calorieInfo.getProteinUnit();
                        break;


                    case 22:
                        columnValue = CommonMethods.getValueForIntake(calorieInfo.getProteinDv(), mFactor, true);
                        break;


                    case 23:
                        columnValue = CommonMethods.getValueForIntake(calorieInfo.getAlcohol(), mFactor, false);
                        break;


                    case 24:
                        columnValue = calorieInfo.getAlcoholUnit();
                        break;


                    case 25:
                        columnValue = CommonMethods.getValueForIntake(calorieInfo.getAlcoholDv(), mFactor, true);
                        break;

                    // Indexes 26 to 37 come from the carbohydrate group: total carbohydrate,
                    // fibre, starch and sugars, each as amount, unit and daily value.
                    case 26:
                        columnValue = CommonMethods.getValueForIntake(carbohydrateInfo.getCarbohydrate(), mFactor, false);
                        break;
                    case 27:
                        columnValue = carbohydrateInfo.getCarbohydrateUnit();
                        break;
                    case 28:
                        columnValue = CommonMethods.getValueForIntake(carbohydrateInfo.getCarbohydrateDv(), mFactor, true);
                        break;
                    case 29:
                        columnValue = CommonMethods.getValueForIntake(carbohydrateInfo.getDietaryFiber(), mFactor, false);
                        break;
                    case 30:
                        columnValue = carbohydrateInfo.getDietaryFiberUnit();
                        break;
                    case 31:
                        columnValue = CommonMethods.getValueForIntake(carbohydrateInfo.getDietaryFiberDv(), mFactor, true);
                        break;
                    case 32:
                        columnValue = CommonMethods.getValueForIntake(carbohydrateInfo.getStarch(), mFactor, false);
                        break;
                    case 33:
                        columnValue = carbohydrateInfo.getStarchUnit();
                        break;
                    case 34:
                        columnValue = CommonMethods.getValueForIntake(carbohydrateInfo.getStarchDv(), mFactor, true);
                        break;
                    case 35:
                        columnValue = CommonMethods.getValueForIntake(carbohydrateInfo.getSugars(), mFactor, false);
                        break;
                    case 36:
                        columnValue = carbohydrateInfo.getSugarsUnit();
                        break;
                    case 37:
                        columnValue = CommonMethods.getValueForIntake(carbohydrateInfo.getSugarsDv(), mFactor, true);
                        break;
                    // Indexes 38 to 64 come from the fat group, so fat appears both here and at 17
                    // from the calorie group, each in its own column.
                    case 38:
                        columnValue = CommonMethods.getValueForIntake(fatInfo.getFat(), mFactor, false);
                        break;
                    case 39:
                        columnValue = fatInfo.getFatUnit();
                        break;
                    case 40:
                        columnValue = CommonMethods.getValueForIntake(fatInfo.getFatDv(), mFactor, true);
                        break;
                    case 41:
                        columnValue = CommonMethods.getValueForIntake(fatInfo.getSaturatedFat(), mFactor, false);
                        break;
                    case 42:
                        columnValue = fatInfo.getSaturatedFatUnit();
                        break;
                    case 43:
                        columnValue = CommonMethods.getValueForIntake(fatInfo.getSaturatedFatDv(), mFactor, true);
                        break;
                    case 44:
                        columnValue = CommonMethods.getValueForIntake(fatInfo.getMonounsaturatedFat(), mFactor, false);
                        break;

                    case 45:
                        columnValue = fatInfo.getMonounsaturatedFatUnit();
                        break;


                    case 46:
                        columnValue = CommonMethods.getValueForIntake(fatInfo.getMonounsaturatedFatDv(), mFactor, true);
                        break;


                    case 47:
                        columnValue = CommonMethods.getValueForIntake(fatInfo.getPolyunsaturatedFat(), mFactor, false);
                        break;


                    case 48:
                        columnValue = fatInfo.getPolyunsaturatedFatUnit();
                        break;

                    case 49:
                        columnValue = CommonMethods.getValueForIntake(fatInfo.getPolyunsaturatedFatDv(), mFactor, true);
                        break;

                    case 50:
                        columnValue = CommonMethods.getValueForIntake(fatInfo.getTransFattyAcids(), mFactor, false);
                        break;

                    case 51:
                        columnValue = fatInfo.getTransFattyAcidsUnit();
                        break;

                    case 52:
                        columnValue = CommonMethods.getValueForIntake(fatInfo.getTransFattyAcidsDv(), mFactor, true);
                        break;

                    case 53:
                        columnValue = CommonMethods.getValueForIntake(fatInfo.getTransMonoenoicFattyAcids(), mFactor, false);
                        break;


                    case 54:
                        columnValue = fatInfo.getTransMonoenoicFattyAcidsUnit();
                        break;


                    case 55:
                        columnValue = CommonMethods.getValueForIntake(fatInfo.getTransMonoenoicFattyAcidsDv(), mFactor, true);
                        break;


                    case 56:
                        columnValue = CommonMethods.getValueForIntake(fatInfo.getTransPolyenoicFattyAcids(), mFactor, false);
                        break;
                    case 57:
                        columnValue = fatInfo.getTransPolyenoicFattyAcidsUnit();
                        break;

                    case 58:
                        columnValue = CommonMethods.getValueForIntake(fatInfo.getTransPolyenoicFattyAcidsDv(), mFactor, true);
                        break;


                    case 59:
                        columnValue = CommonMethods.getValueForIntake(fatInfo.getOmega3FattyAcids(), mFactor, false);
                        break;

                    case 60:
                        columnValue = fatInfo.getOmega3FattyAcidsUnit();
                        break;
                    case 61:
                        columnValue = CommonMethods.getValueForIntake(fatInfo.getOmega3FattyAcidsDv(), mFactor, true);
                        break;
                    case 62:
                        columnValue = CommonMethods.getValueForIntake(fatInfo.getOmega6FattyAcids(), mFactor, false);
                        break;

                    case 63:
                        columnValue = fatInfo.getOmega6FattyAcidsUnit();
                        break;

                    case 64:
                        columnValue = CommonMethods.getValueForIntake(fatInfo.getOmega6FattyAcidsDv(), mFactor, true);
                        break;


                    // Indexes 65 to 67 take protein from the amino acid group, separate from the
                    // calorie group's protein at 20.
                    case 65:
                        columnValue = CommonMethods.getValueForIntake(aminoProfile.getProtein(), mFactor, false);
                        break;

                    case 66:
                        columnValue = aminoProfile.getProteinUnit();
                        break;


                    case 67:
                        columnValue = CommonMethods.getValueForIntake(aminoProfile.getProteinDv(), mFactor, true);
                        break;


                    // Indexes 68 to 109 hold the vitamin group, fourteen nutrients at three
                    // columns each.
                    case 68:
                        columnValue = CommonMethods.getValueForIntake(mealDetail2.getVitaminA(), mFactor, false);
                        break;


                    case 69:
                        columnValue = mealDetail2.getVitaminAUnit();
                        break;


                    case 70:
                        columnValue = CommonMethods.getValueForIntake(mealDetail2.getVitaminADv(), mFactor, true);
                        break;


                    case 71:
                        columnValue = CommonMethods.getValueForIntake(mealDetail2.getVitaminC(), mFactor, false);
                        break;


                    case 72:
                        columnValue = mealDetail2.getVitaminCUnit();
                        break;


                    case 73:
                        columnValue = CommonMethods.getValueForIntake(mealDetail2.getVitaminCDv(), mFactor, true);
                        break;


                    case 74:
                        columnValue = CommonMethods.getValueForIntake(mealDetail2.getVitaminD(), mFactor, false);
                        break;


                    case 75:
                        columnValue = mealDetail2.getVitaminDUnit();
                        break;

                    case 76:
                        columnValue = CommonMethods.getValueForIntake(mealDetail2.getVitaminDDv(), mFactor, true);
                        break;

                    case 77:
                        columnValue = CommonMethods.getValueForIntake(mealDetail2.getVitaminE(), mFactor, false);
                        break;

                    case 78:
                        columnValue = mealDetail2.getVitaminEUnit();
                        break;

                    case 79:
                        columnValue = CommonMethods.getValueForIntake(mealDetail2.getVitaminEDv(), mFactor, true);
                        break;

                    case 80:
                        columnValue = CommonMethods.getValueForIntake(mealDetail2.getVitaminK(), mFactor, false);
                        break;
                    case 81:
                        columnValue = mealDetail2.getVitaminKUnit();
                        break;
                    case 82:
                        columnValue = CommonMethods.getValueForIntake(mealDetail2.getVitaminKDv(), mFactor, true);
                        break;

                    case 83:
                        columnValue = CommonMethods.getValueForIntake(mealDetail2.getThiamin(), mFactor, false);
                        break;


                    case 84:
                        columnValue = mealDetail2.getThiaminUnit();
                        break;


                    case 85:
                        columnValue = CommonMethods.getValueForIntake(mealDetail2.getThiaminDv(), mFactor, true);
                        break;


                    case 86:
                        columnValue = CommonMethods.getValueForIntake(mealDetail2.getRiboflavin(), mFactor, false);
                        break;


                    case 87:
                        columnValue = mealDetail2.getRiboflavinUnit();
                        break;


                    case 88:
                        columnValue = CommonMethods.getValueForIntake(mealDetail2.getRiboflavinDv(), mFactor, true);
                        break;


                    case 89:
                        columnValue = CommonMethods.getValueForIntake(mealDetail2.getNiacin(), mFactor, false);
                        break;

                    case 90:
                        columnValue = mealDetail2.getNiacinUnit();
                        break;

                    case 91:
                        columnValue = CommonMethods.getValueForIntake(mealDetail2.getNiacinDv(), mFactor, true);
                        break;


                    case 92:
                        columnValue = CommonMethods.getValueForIntake(mealDetail2.getVitaminB6(), mFactor, false);
                        break;


                    case 93:
                        columnValue = mealDetail2.getVitaminB6Unit();
                        break;


                    case 94:
                        columnValue = CommonMethods.getValueForIntake(mealDetail2.getVitaminB6Dv(), mFactor, true);
                        break;


                    case 95:
                        columnValue = CommonMethods.getValueForIntake(mealDetail2.getFolate(), mFactor, false);
                        break;


                    case 96:
                        columnValue = mealDetail2.getFolateUnit();
                        break;

                    case 97:
                        columnValue = CommonMethods.getValueForIntake(mealDetail2.getFolateDv(), mFactor, true);
                        break;


                    case 98:
                        columnValue = CommonMethods.getValueForIntake(mealDetail2.getVitaminB12(), mFactor, false);
                        break;


                    case 99:
                        columnValue = mealDetail2.getVitaminB12Unit();
                        break;


                    case 100:
                        columnValue = CommonMethods.getValueForIntake(mealDetail2.getVitaminB12Dv(), mFactor, true);
                        break;


                    case 101:
                        columnValue = CommonMethods.getValueForIntake(mealDetail2.getPantothenicAcid(), mFactor, false);
                        break;


                    case 102:
                        columnValue = mealDetail2.getPantothenicAcidUnit();
                        break;


                    case 103:
                        columnValue = CommonMethods.getValueForIntake(mealDetail2.getPantothenicAcidDv(), mFactor, true);
                        break;


                    case 104:
                        columnValue = CommonMethods.getValueForIntake(mealDetail2.getCholine(), mFactor, false);
                        break;


                    case 105:
                        columnValue = mealDetail2.getCholineUnit();
                        break;


                    case 106:
                        columnValue = CommonMethods.getValueForIntake(mealDetail2.getCholineDv(), mFactor, true);
                        break;


                    case 107:
                        columnValue = CommonMethods.getValueForIntake(mealDetail2.getBetaine(), mFactor, false);
                        break;


                    case 108:
                        columnValue = mealDetail2.getBetaineUnit();
                        break;


                    case 109:
                        columnValue = CommonMethods.getValueForIntake(mealDetail2.getBetaineDv(), mFactor, true);
                        break;


                    // Indexes 110 to 142 hold the mineral group, eleven nutrients at three columns
                    // each.
                    case 110:
                        columnValue = CommonMethods.getValueForIntake(carbProfile.getCalcium(), mFactor, false);
                        break;


                    case 111:
                        columnValue = carbProfile.getCalciumUnit();
                        break;


                    case 112:
                        columnValue = CommonMethods.getValueForIntake(carbProfile.getCalciumDv(), mFactor, true);
                        break;


                    case 113:
                        columnValue = CommonMethods.getValueForIntake(carbProfile.getIron(), mFactor, false);
                        break;


                    case 114:
                        columnValue = carbProfile.getIronUnit();
                        break;


                    case 115:
                        columnValue = CommonMethods.getValueForIntake(carbProfile.getIronDv(), mFactor, true);
                        break;


                    case 116:
                        columnValue = CommonMethods.getValueForIntake(carbProfile.getMagnesium(), mFactor, false);
                        break;


                    case 117:
                        columnValue = carbProfile.getMagnesiumUnit();
                        break;


                    case 118:
                        columnValue = CommonMethods.getValueForIntake(carbProfile.getMagnesiumDv(), mFactor, true);
                        break;


                    case 119:
                        columnValue = CommonMethods.getValueForIntake(carbProfile.getPhosphorus(), mFactor, false);
                        break;


                    case 120:
                        columnValue = carbProfile.getPhosphorusUnit();
                        break;


                    case 121:
                        columnValue = CommonMethods.getValueForIntake(carbProfile.getPhosphorusDv(), mFactor, true);
                        break;


                    case 122:
                        columnValue = CommonMethods.getValueForIntake(carbProfile.getPotassium(), mFactor, false);
                        break;


                    case 123:
                        columnValue = carbProfile.getPotassiumUnit();
                        break;


                    case 124:
                        columnValue = CommonMethods.getValueForIntake(carbProfile.getPotassiumDv(), mFactor, true);
                        break;


                    case 125:
                        columnValue = CommonMethods.getValueForIntake(carbProfile.getSodium(), mFactor, false);
                        break;


                    case 126:
                        columnValue = carbProfile.getSodiumUnit();
                        break;


                    case 127:
                        columnValue = CommonMethods.getValueForIntake(carbProfile.getSodiumDv(), mFactor, true);
                        break;


                    case 128:
                        columnValue = CommonMethods.getValueForIntake(carbProfile.getZinc(), mFactor, false);
                        break;


                    case 129:
                        columnValue = carbProfile.getZincUnit();
                        break;


                    case 130:
                        columnValue = CommonMethods.getValueForIntake(carbProfile.getZincDv(), mFactor, true);
                        break;


                    case 131:
                        columnValue = CommonMethods.getValueForIntake(carbProfile.getCopper(), mFactor, false);
                        break;


                    case 132:
                        columnValue = carbProfile.getCopperUnit();
                        break;


                    case 133:
                        columnValue = CommonMethods.getValueForIntake(carbProfile.getCopperDv(), mFactor, true);
                        break;


                    case 134:
                        columnValue = CommonMethods.getValueForIntake(carbProfile.getManganese(), mFactor, false);
                        break;


                    case 135:
                        columnValue = carbProfile.getManganeseUnit();
                        break;


                    case 136:
                        columnValue = CommonMethods.getValueForIntake(carbProfile.getManganeseDv(), mFactor, true);
                        break;


                    case 137:
                        columnValue = CommonMethods.getValueForIntake(carbProfile.getSelenium(), mFactor, false);
                        break;


                    case 138:
                        columnValue = carbProfile.getSeleniumUnit();
                        break;


                    case 139:
                        columnValue = CommonMethods.getValueForIntake(carbProfile.getSeleniumDv(), mFactor, true);
                        break;


                    case 140:
                        columnValue = CommonMethods.getValueForIntake(carbProfile.getFluoride(), mFactor, false);
                        break;


                    case 141:
                        columnValue = carbProfile.getFluorideUnit();
                        break;


                    case 142:
                        columnValue = CommonMethods.getValueForIntake(carbProfile.getFluorideDv(), mFactor, true);
                        break;


                    // Indexes 143 to 148 hold cholesterol and phytosterols from the sterol group.
                    case 143:
                        columnValue = CommonMethods.getValueForIntake(acidProfile.getCholesterol(), mFactor, false);
                        break;


                    case 144:
                        columnValue = acidProfile.getCholesterolUnit();
                        break;


                    case 145:
                        columnValue = CommonMethods.getValueForIntake(acidProfile.getCholesterolDv(), mFactor, true);
                        break;


                    case 146:
                        columnValue = CommonMethods.getValueForIntake(acidProfile.getPhytosterols(), mFactor, false);
                        break;


                    case 147:
                        columnValue = acidProfile.getPhytosterolsUnit();
                        break;


                    case 148:
                        columnValue = CommonMethods.getValueForIntake(acidProfile.getPhytosterolsDv(), mFactor, true);
                        break;


                    // Indexes 149 to 163 hold the other-nutrients group: alcohol, water, ash,
                    // caffeine and theobromine.
                    case 149:
                        columnValue = CommonMethods.getValueForIntake(productInfo.getAlcohol(), mFactor, false);
                        break;


                    case 150:
                        columnValue = productInfo.getAlcoholUnit();
                        break;


                    case 151:
                        columnValue = CommonMethods.getValueForIntake(productInfo.getAlcoholDv(), mFactor, true);
                        break;


                    case 152:
                        columnValue = CommonMethods.getValueForIntake(productInfo.getWater(), mFactor, false);
                        break;


                    case 153:
                        columnValue = productInfo.getWaterUnit();
                        break;


                    case 154:
                        columnValue = CommonMethods.getValueForIntake(productInfo.getWaterDv(), mFactor, true);
                        break;


                    case 155:
                        columnValue = CommonMethods.getValueForIntake(productInfo.getAsh(), mFactor, false);
                        break;


                    case 156:
                        columnValue = productInfo.getAshUnit();
                        break;


                    case 157:
                        columnValue = CommonMethods.getValueForIntake(productInfo.getAshDv(), mFactor, true);
                        break;


                    case 158:
                        columnValue = CommonMethods.getValueForIntake(productInfo.getCaffeine(), mFactor, false);
                        break;


                    case 159:
                        columnValue = productInfo.getCaffeineUnit();
                        break;


                    case 160:
                        columnValue = CommonMethods.getValueForIntake(productInfo.getCaffeineDv(), mFactor, true);
                        break;


                    case 161:
                        columnValue = CommonMethods.getValueForIntake(productInfo.getTheobromine(), mFactor, false);
                        break;


                    case 162:
                        columnValue = productInfo.getTheobromineUnit();
                        break;


                    case 163:
                        columnValue = CommonMethods.getValueForIntake(productInfo.getTheobromineDv(), mFactor, true);
                        break;

                }

                // Indexes 0 and 1 are never written and index 4 was already put as a number; null
                // or empty values, including every index without a case, are left out of the
                // result.
                if (i != 0 && i != 1 && i != 4 && columnValue != null && !columnValue.isEmpty()) {
                    mealValues.put(NutritionSchema.TABLE_MEAL_DETAILS_ATTRIBUTES[i], columnValue);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return mealValues;
    }

    // recomputes the meal master totals from all detail rows of the meal
    private void updateMealTotals(int mealId, List<MealDetail> mealDetailList){

        double totalCalories = 0.0;
        double proteinCalories = 0.0;
        double fatCalories = 0.0;
        double carbCalories = 0.0;
        double totalFat = 0.0;
        double totalCarbs = 0.0;
        double totalProtein = 0.0;

        for (MealDetail mealDetail: mealDetailList) {
            // The stored quantity is parsed outside any try block, so a non-numeric quantity
            // throws NumberFormatException before anything is written.
            double multiplyFactor = Double.valueOf(mealDetail.getQuantity()) / 100.0;
            CalorieInfo calorieInfo = repository.getCalorieInformation(Integer.parseInt(mealDetail.getFoodId()), null);
            FatInfo fatInfo = repository.getFatsAndFattyAcids(Integer.parseInt(mealDetail.getFoodId()), null);
            CarbohydrateInfo carbohydrateInfo = repository.getCarbohydrates(Integer.parseInt(mealDetail.getFoodId()), null);
            AminoProfile aminoProfile = repository.getProteinAndAminoAcids(Integer.parseInt(mealDetail.getFoodId()), null);

            // The energy parts use the calorie group's protein, fat and carbohydrate values, while
            // the mass totals below use the fat, carbohydrate and amino acid groups.
            double proteinEnergy = CommonMethods.parseDoubleSafe(calorieInfo.getProtein()) * multiplyFactor;
            double fatEnergy = CommonMethods.parseDoubleSafe(calorieInfo.getFat()) * multiplyFactor;
            double carbEnergy = CommonMethods.parseDoubleSafe(calorieInfo.getCarbohydrate()) * multiplyFactor;
            double fat = CommonMethods.parseDoubleSafe(fatInfo.getFat()) * multiplyFactor;
            double carbs = CommonMethods.parseDoubleSafe(carbohydrateInfo.getCarbohydrate()) * multiplyFactor;
            double protein = CommonMethods.parseDoubleSafe(aminoProfile.getProtein()) * multiplyFactor;

            // Total calories is the sum of the three energy parts, not the calorie group's own
            // calorie value: with protein 3, fat 2 and carbohydrate 10 at quantity 200 (factor 2),
            // it adds 6 + 4 + 20 = 30.
            totalCalories += proteinEnergy + fatEnergy + carbEnergy;
            proteinCalories += proteinEnergy;
            fatCalories += fatEnergy;
            carbCalories += carbEnergy;
            totalFat += fat;
            totalCarbs += carbs;
            totalProtein += protein;
        }

        final ContentValues mealValues = new ContentValues();
        Log.v("==Meal Id", ""+ mealId);
        try {
            // Indexes 3 to 9 are total calories, fat, carbohydrate and protein energy, then fat,
            // carbohydrate and protein mass; indexes 0 to 2 and any beyond 9 are not written.
            for (int i = 0; i < NutritionSchema.TABLE_MEAL_ATTRIBUTES.length; i++) {
                String columnValue = "";
                switch (i) {
                    case 3:
                        Log.i(TAG,"columnValue=0="+totalCalories);
                        columnValue = CommonMethods.formatNumber("##.#", totalCalories);
                        Log.i(TAG,"columnValue="+columnValue);
                        break;
                    case 4:
                        columnValue = CommonMethods.formatNumber("##.#", fatCalories);
                        break;
                    case 5:
                        columnValue = CommonMethods.formatNumber("##.#", carbCalories);
                        break;
                    case 6:
                        columnValue = CommonMethods.formatNumber("##.#", proteinCalories);
                        break;
                    case 7:
                        columnValue = CommonMethods.formatNumber("##.#", totalFat);
                        break;
                    case 8:
                        columnValue = CommonMethods.formatNumber("##.#", totalCarbs);
                        break;
                    case 9:
                        columnValue = CommonMethods.formatNumber("##.#", totalProtein);
                        break;
                }
                if (i != 0 && i != 1 && i != 2 && columnValue != null && !columnValue.isEmpty()) {
                    mealValues.put(NutritionSchema.TABLE_MEAL_ATTRIBUTES[i], columnValue);
                }
                Log.v("==CM Keys", ""+mealValues.keySet());
                Log.v("==CM Values", ""+mealValues.valueSet());
            }
            // A single update writes all seven totals; if an exception occurs before this call it
            // is printed and the master row keeps its old totals.
            repository.updateMealMaster(mealId,mealValues);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // recolours the picker's private selection divider through reflection
    private void setDividerColor(NumberPicker picker, int color) {

        // Scans the picker's declared fields by name; if no field has that name, the loop ends and
        // the divider keeps its theme colour.
        java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (java.lang.reflect.Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(color);
                    // A plain colour drawable replaces the divider drawable; reflection errors are
                    // printed and leave the picker as it was.
                    pf.set(picker, colorDrawable);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Only one field can have this name, so the scan stops after the first match.
                break;
            }
        }
    }

    // recolours the picker's wheel paint and input text through reflection
    public static boolean setPickerTextColor(NumberPicker numberPicker, int color) {
        // Returns true once the first EditText child has been recoloured, and false if there is no
        // such child or the paint field cannot be read; reflection errors are swallowed.
        final int count = numberPicker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = numberPicker.getChildAt(i);
            if (child instanceof EditText) {
                try {
                    Field selectorWheelPaintField = numberPicker.getClass()
                            .getDeclaredField("mSelectorWheelPaint");
                    selectorWheelPaintField.setAccessible(true);
                    ((Paint) selectorWheelPaintField.get(numberPicker)).setColor(color);
                    ((EditText) child).setTextColor(color);
                    // Redraws the picker so the new paint colour shows at once.
                    numberPicker.invalidate();
                    return true;
                } catch (NoSuchFieldException e) {
                } catch (IllegalAccessException e) {
                } catch (IllegalArgumentException e) {
                }
            }
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle){

        // The arguments must hold "mealDate" in yyyy-MM-dd form; it is shown to the user in
        // dd-MMM-yyyy form and matched against meal master rows.
        String mealDate = getArguments().getString("mealDate");
        final View rootView = inflater.inflate(R.layout.fragment_edit_meal, container, false);
        context = getContext();
        activity = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = activity.getResources();
        // Obtained through getInstance, which the edit and delete handlers then use for every
        // query and update.
        repository = TamilPaleoDatabase.getInstance(context);

        final TextView editInfoView = rootView.findViewById(R.id.tvEditInfo_edit);
        editInfoView.setText(resources.getString(R.string.no_meals_added));
        Log.i(TAG,"class loaded...");
        dateView = rootView.findViewById(R.id.tvEditMealDate);
        dateView.setText(CommonMethods.reformatDate(mealDate, "yyyy-MM-dd", "dd-MMM-yyyy"));

        // Picks master rows whose second column contains the date text anywhere, ordered by the
        // first column; the date is joined into the SQL text itself.
        String mealMastersQuery = "select * from tbl_meal_master where " + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + " like \"%" + mealDate + "%\" order by " + NutritionSchema.TABLE_MEAL_ATTRIBUTES[0];
        mealMasters = repository.queryMeals(mealMastersQuery);


        recyclerView = rootView.findViewById(R.id.editMealDetails);
        // The summary is built from the real meals before it is appended, so it covers only them
        // and then becomes the last element of the list.
        if (mealMasters != null && mealMasters.size() > 0) {
            // a summary row is appended after the real meals
            mealMasters.add(CommonMethods.summarizeNutritionRange(mealMasters));
            recyclerView.setVisibility(View.VISIBLE);
            editInfoView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            editInfoView.setVisibility(View.VISIBLE);
        }

        // The language index is joined into the SQL as text, and the detail query below uses it to
        // pick which food name to return.
        String prefferlanguage = CommonMethods.getLocaleIndex(LocaleHelper.getLanguage(context)) + "";
        // The inner join adds each row's food name in the chosen language; detail rows whose food
        // has no name entry in that language are not returned.
        mealQuery = "select " +
                "tbl_meal_details.*," +
                "tbl_food_language_names_entry.food_name as food_name_language " +
                "from tbl_meal_details inner join tbl_food_language_names_entry" +
                " on tbl_food_language_names_entry.food_id=tbl_meal_details.food_id where  tbl_food_language_names_entry.language_id=" +
                prefferlanguage + " and " + NutritionSchema.TABLE_MEAL_DETAILS_ATTRIBUTES[1] + "=";


        // Skips the appended summary row; with no meals the bound is -1 and no details are loaded.
        for (int i = 0; i < (mealMasters.size() -1); i++) {
            MealMaster mealMaster = mealMasters.get(i);
            String mealDetailQueryTemp = mealQuery + mealMaster.getMealId();

            mealDetails.addAll(repository.queryFullFoods(mealDetailQueryTemp));
        }

        // The adapter keeps this list instance, which is why reloads change its contents in place
        // instead of assigning a new list.
        adapter = new EditMealAdapter(context, mealDetails, activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        adapter.setOnMealActionListener(new EditMealAdapter.OnMealActionListener() {
            @Override
            public void onMealAction(int position, String action) {
                // The adapter's position indexes mealDetails directly, and the detail row is
                // captured before either dialog opens.
                final MealDetail mealDetail = mealDetails.get(position);
                if (action != null && !action.isEmpty()) {
                    // Only "editMeal" and "deleteMeal" are handled; any other action string is
                    // ignored.
                    switch (action) {
                        case "editMeal":
                            showEditDialog(mealDetail, position);
                            break;
                        case "deleteMeal" :
                            new AlertDialog.Builder(context)
                                    .setTitle(resources.getString(R.string.delete_food))
                                    .setMessage(resources.getString(R.string.lbl_are_you_sure_clear))
                                    .setPositiveButton(resources.getString(R.string.lbl_ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            // Rows are counted before anything is deleted, so a
                                            // count of one means the row being deleted is the
                                            // meal's only detail row.
                                            if(mealDetails.size() > 0) {
                                                List<MealDetail> mealDetailsAll = new ArrayList<MealDetail>();
                                                String mealDetailQueryTemp = mealQuery+mealDetail.getMealId();
                                                mealDetailsAll.addAll(repository.queryFullFoods(mealDetailQueryTemp));
                                                // the meal master goes too when its last detail row is deleted
                                                if(mealDetailsAll.size() == 1) {
                                                    if (repository.deleteMealMaster(mealDetail.getMealId())) {
                                                        Log.i(TAG, "MealMaster deleted successfully...");
                                                    }
                                                }
                                                // After the delete the meal is queried again; totals
                                                // are recomputed only if rows remain, since a meal
                                                // left empty lost its master row above.
                                                if (repository.deleteMealDetails(mealDetail.getTxnId())){
                                                    Log.i(TAG, "MealDetails deleted successfully...");
                                                    mealDetailsAll.clear();
                                                    mealDetailQueryTemp = mealQuery+mealDetail.getMealId();
                                                    mealDetailsAll.addAll(repository.queryFullFoods(mealDetailQueryTemp));
                                                    if(mealDetailsAll.size() > 0) {
                                                        updateMealTotals(mealDetail.getMealId(), mealDetailsAll);
                                                    }
                                                }
                                            }
                                            // Reloads on every confirm, so the list reflects
                                            // whatever the database now holds even if a delete
                                            // failed.
                                            reloadMealDetails();
                                        }
                                    })
                                    .setNegativeButton(resources.getString(R.string.lbl_cancel), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            // Cancelling only closes the confirmation; nothing is
                                            // deleted.
                                            dialog.cancel();
                                        }
                                    })
                                    .setIcon(R.drawable.ic_alert)
                                    .show();
                            break;
                    }
                }
            }
        });
        return rootView;
    }
}
