/*
 * Shows a body fat calculator form, filled in from the current user that TamilPaleoDatabase
 * returns, with every label taken from a locale-wrapped context so it follows the app language.
 * onCreateView finds the views, tints them, fills the unit spinners and gender buttons, and keeps
 * the results in fields. The submit listener later reads those fields. On submit it checks gender,
 * weight and waist, turns the weight into a number with CommonMethods.kgToLbs, and works out a
 * body fat percentage from waist and weight with a constant that depends on gender. It then shows
 * fat weight and lean weight in the unit the user picked.
 */
package app.meal.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.data.CommonMethods;
import app.data.NutritionSchema;
import app.model.NutritionInfo;

import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.helpers.TamilPaleoDatabase;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class BodyFatFragment extends Fragment {
    private RadioGroup genderGroup;
    private EditText weightInput,waistInput;
    private RadioButton maleButton,femaleButton;
    private Spinner weightUnitSpinner,waistUnitSpinner;
    /**
     * The plain host activity, used for the database, colors, fonts and adapters. activityContext
     * is the locale-wrapped copy and is used only to get resources.
     */
    Context context;
    Button submitButton;
    /**
     * Reassigned on every submit from the gender group's checked id, so it is null when no button
     * is checked.
     */
    private RadioButton selectedGenderButton;
    private LinearLayout resultLayout;
    TamilPaleoDatabase helper;
    Resources resources;
    Context activityContext;
    /**
     * Needs the fragment to be attached, because it casts getActivity() and uses the token of the
     * given view's window. The submit listener calls it first, so the keyboard closes before any
     * error is shown.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) ((Activity) getActivity()).getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.body_fat_calculator,container,false);
        Log.v("body_fat_calculator","body_fat_calculator");
        context = getActivity();
        // Strings come from the resources of this wrapped context, so labels follow the language
        // LocaleHelper has stored and not the device language.
        activityContext = LocaleHelper.setLocale(getActivity(), LocaleHelper.getLanguage(getActivity()));
        resources = activityContext.getResources();
        helper = TamilPaleoDatabase.getInstance(context);
        // The code expects a current user to exist, because its name is logged and its weight,
        // waist, units and gender are read with no null check.
        NutritionInfo selectedUser = helper.getCurrentUser();
        Log.v("selectedUser", selectedUser.getUserName());
        genderGroup = rootView.findViewById(R.id.radioGender);
        weightInput = rootView.findViewById(R.id.etWeight);
        waistInput = rootView.findViewById(R.id.etWaist);
        weightUnitSpinner = rootView.findViewById(R.id.spinnerWeightUnit);
        resultLayout = rootView.findViewById(R.id.calories_result);
        waistUnitSpinner = rootView.findViewById(R.id.spinnerWaistUnit);
        submitButton = rootView.findViewById(R.id.sub_btn);
        maleButton = rootView.findViewById(R.id.male);
        femaleButton = rootView.findViewById(R.id.female);
        TextView tx = rootView.findViewById(R.id.body_fat_title);

        // Index 0 of getCompoundDrawables is the left drawable. The layout must give both inputs
        // one, or setColorFilter is called on null.
        Drawable weightEditTextStartDrawable = weightInput.getCompoundDrawables()[0];
        weightEditTextStartDrawable.setColorFilter(ContextCompat.getColor(context, R.color.green_body_calories), PorterDuff.Mode.SRC_IN);

        Drawable waistEditTextStartDrawable = waistInput.getCompoundDrawables()[0];
        waistEditTextStartDrawable.setColorFilter(ContextCompat.getColor(context, R.color.green_body_calories), PorterDuff.Mode.SRC_IN);

        String finalWeightInLbs = selectedUser.getWeight();

        // The stored weight is a string and is shown without trailing zeros. The waist is shown as
        // stored.
        weightInput.setText(String.valueOf(CommonMethods.stripTrailingZeros(finalWeightInLbs)));
        waistInput.setText(String.valueOf(selectedUser.getWaist()));
        Typeface gadgetType = CommonMethods.getNunitoLightTypeface(context);
        maleButton.setTypeface(gadgetType);
        femaleButton.setTypeface(gadgetType);
        weightInput.setTypeface(gadgetType);
        waistInput.setTypeface(gadgetType);
        submitButton.setText(resources.getString(R.string.lbl_calculate));
        weightInput.setHint(resources.getString(R.string.lbl_weight));
        waistInput.setHint(resources.getString(R.string.lbl_waist_title));
        maleButton.setText(resources.getString(R.string.lbl_gender_male));
        femaleButton.setText(resources.getString(R.string.lbl_gender_female));
        tx.setText(resources.getString(R.string.body_fat_percentage_calculator));
        // A new drawable from the constant state is the one tinted, so the color filter is not
        // applied to the spinner's own background. Each spinner gets its own instance.
        android.graphics.drawable.Drawable unTouched = weightUnitSpinner.getBackground().getConstantState().newDrawable();
        unTouched.setColorFilter(resources.getColor(R.color.orange), PorterDuff.Mode.SRC_ATOP);
        android.graphics.drawable.Drawable waistBackground = waistUnitSpinner.getBackground().getConstantState().newDrawable();
        waistBackground.setColorFilter(resources.getColor(R.color.orange), PorterDuff.Mode.SRC_ATOP);
        // setBackground exists only from API 16. Older devices use the deprecated
        // setBackgroundDrawable with the same tinted copies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            weightUnitSpinner.setBackground(unTouched);
            waistUnitSpinner.setBackground(waistBackground);
        } else {
            weightUnitSpinner.setBackgroundDrawable(unTouched);
            waistUnitSpinner.setBackgroundDrawable(waistBackground);
        }
        ArrayAdapter<String> unitAdapter = new ArrayAdapter<>(context, R.layout.spinner_gender_item, NutritionSchema.WEIGHT_UNITS);
        unitAdapter.setDropDownViewResource(R.layout.spinner_gender_dropdown_item);
        weightUnitSpinner.setAdapter(unitAdapter);
        weightUnitSpinner.setSelection(0);
        final ArrayAdapter<String> unitAdapterWaist = new ArrayAdapter<>(context, R.layout.spinner_gender_item, NutritionSchema.WAIST_UNITS);
        unitAdapterWaist.setDropDownViewResource(R.layout.spinner_gender_dropdown_item);
        waistUnitSpinner.setAdapter(unitAdapterWaist);
        waistUnitSpinner.setSelection(0);
        // Replaces the position 0 set above with the user's stored unit. ArrayAdapter.getPosition
        // returns -1 when the unit is not in the list, and position 0 is kept then.
        weightUnitSpinner.setSelection(Math.max(0, unitAdapter.getPosition(selectedUser.getWeightUnit())));
        waistUnitSpinner.setSelection(Math.max(0, unitAdapterWaist.getPosition(selectedUser.getWaistUnit())));
        // Gender code "1" checks male and "2" checks female. Any other code leaves both unchecked,
        // so submit then asks for a gender.
        if(selectedUser.getGender().equalsIgnoreCase("1")){
            maleButton.setChecked(true);
        }else if(selectedUser.getGender().equalsIgnoreCase("2")){
            femaleButton.setChecked(true);
        }
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);

                // When no button is checked the id is -1, findViewById finds nothing, and rdGender
                // becomes the empty string.
                int WeightSelected = genderGroup.getCheckedRadioButtonId();
                selectedGenderButton = (RadioButton) rootView.findViewById(WeightSelected);
                String rdGender = selectedGenderButton == null ? "" : String.valueOf(selectedGenderButton.getText());
                Log.v("body_fat_cal rdGender",rdGender);
                // ageInYears holds the text of the waist input, and the formula uses it as the
                // waist value.
                String ageInYears = waistInput.getText().toString();
                String enteredWeight = weightInput.getText().toString();
                String weightUnit = (String) weightUnitSpinner.getSelectedItem();
                Log.v("age", ageInYears+" "+enteredWeight+weightUnit);
                // Checks run in the order gender, weight, waist. Only the first missing value gets
                // an error and focus, so later fields are not flagged until it is filled.
                if (rdGender.equals("")) {
                    maleButton.setError("Gender Required!");
                    maleButton.requestFocus();
                } else if (enteredWeight.trim().equals("")) {
                    weightInput.setError("Weight Required!");
                    weightInput.requestFocus();
                } else if (ageInYears.trim().equals("")) {
                    waistInput.setError("Waist Required!");
                    waistInput.requestFocus();
                } else {
                    maleButton.setError(null);
                    // The result area is shown only after validation passes, and it stays visible
                    // after later failed attempts.
                    resultLayout.setVisibility(View.VISIBLE);
                    // getWeight is the number the formula divides by, as returned by
                    // CommonMethods.kgToLbs for the selected unit.
                    double getWeight = CommonMethods.kgToLbs(enteredWeight, weightUnit);
                    double getBodyFatPercentage = 0.0;
                    // The radio text is compared with "Male" in English, and otherwise with a
                    // fixed Unicode-escaped label. If neither gender branch matches, the
                    // percentage stays 0.0, so fat weight is 0 and lean weight equals the entered
                    // weight.
                    if(rdGender.equalsIgnoreCase(CommonMethods.isEnglish(LocaleHelper.getLanguage(context)) ? "Male" : "\u0b86\u0ba3\u0bcd")){
                        Log.v("getweight Men",getWeight+"");
                        // Male constant. Example with waist 34 and weight 180: 34*4.15 = 141.1,
                        // then 141.1 - 98.42 - 0.082*180 (14.76) = 27.92, and 27.92*100/180 ≈
                        // 15.51 percent. A weight of 0 makes the division give infinity or NaN.
                        double bmi = -98.42;
                        getBodyFatPercentage = ((CommonMethods.parseDoubleSafe(ageInYears) * 4.15) + bmi - (0.082 * getWeight)) * 100 / getWeight;

                    } else if(rdGender.equalsIgnoreCase(CommonMethods.isEnglish(LocaleHelper.getLanguage(context)) ? "Female" : "\u0baa\u0bc6\u0ba3\u0bcd")){
                        Log.v("getweight Female",getWeight+"");
                        // Female constant. With the same waist 34 and weight 180: 141.1 - 76.76 -
                        // 14.76 = 49.58, and 49.58*100/180 ≈ 27.54 percent.
                        double bmi = -76.76;
                        getBodyFatPercentage = ((CommonMethods.parseDoubleSafe(ageInYears) * 4.15) + bmi - (0.082 * getWeight)) * 100 / getWeight;
                    }
                    Log.v("getweight body_fat",getBodyFatPercentage+"");
                    // Two fixed decimals and at least one integer digit, so 0.5 prints as "0.50".
                    NumberFormat df = new DecimalFormat("#0.00");


                    // The fraction is applied to the entered number, not the converted getWeight,
                    // so fat and lean weights come out in the selected unit, which is appended.
                    // Example: 15.51 percent of 80 gives 12.41 fat and 67.59 lean.
                    double finalWeight = getBodyFatPercentage/ 100;
                    double fatWeight = CommonMethods.parseFloatSafe(enteredWeight) * finalWeight;
                    double leanWeight = CommonMethods.parseFloatSafe(enteredWeight) -fatWeight;
                    TextView bodyFat = rootView.findViewById(R.id.body_fat_text);
                    // Each value follows its localized label after two spaces.
                    bodyFat.setText(resources.getString(R.string.lbl_your_body_fat)+"  "+ df.format(getBodyFatPercentage));
                    TextView fatWeightUnit = rootView.findViewById(R.id.fat_weight_text);
                    fatWeightUnit.setText(resources.getString(R.string.lbl_fat_weight)+"  "+ df.format(fatWeight)+" "+weightUnit);
                    TextView leanWeightUnit = rootView.findViewById(R.id.lean_weight_text);
                    leanWeightUnit.setText(resources.getString(R.string.lbl_lean_weight) +"  "+ df.format(leanWeight)+" "+weightUnit);
                }
            }
        });

        return rootView;
    }

}
