/*
 * Builds a daily calorie and protein calculator form, prefilled from the current user record in
 * TamilPaleoDatabase: age derived from the birth date, plus weight, height, their units and
 * gender. Tapping the intention or activity text opens a single-choice dialog. Each dialog refills
 * a displayed-label list and a parallel English list in fields that the submit handler later reads
 * by index. On submit the fields are checked in a fixed order and only the first failure is
 * flagged. When all pass, the chosen labels are turned into English keys, passed with the body
 * values to CommonMethods, and the calorie goal and protein figure are written into the result
 * panel.
 */
package app.meal.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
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

import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.helpers.TamilPaleoDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.NutritionSchema;
import app.data.CommonMethods;
import app.model.NutritionInfo;

/**
 * Calculates the daily calorie and protein needs from the user's body data.
 */

public class BasalMetabolicFragment extends Fragment {
    private EditText ageInput, weightInput, heightInput;
    private Spinner weightUnitSpinner, heightUnitSpinner;
    private RadioGroup radioGroupGender;
    private TextView intentionText,activityText,caloriesPerDayText;
    private RadioButton selectedGenderButton,maleButton,femaleButton;
    private LinearLayout calories_result;
    Button submit_btn;
    TamilPaleoDatabase appSettings;
    Resources resources;
    Context appContext, activityContext;
    /**
     * Rebuilt each time the intention dialog opens. It holds the same array resource as
     * intentionOptions, read again under an "en" locale when the language is "ta". The submit
     * handler maps a chosen label to the entry at the same index.
     */
    List<String> intentionOptionsEnglish;
    List<String> intentionOptions;
    /**
     * Parallel to activityOptions in the same way intentionOptionsEnglish is parallel to
     * intentionOptions, and filled by the activity dialog.
     */
    List<String> activityOptionsEnglish;
    List<String> activityOptions;
    public void hideKeyboard(View view) {
        // Casting getContext() to Activity requires the fragment to be attached to an Activity;
        // the token of the given view picks the window whose soft keyboard is hidden.
        InputMethodManager inputMethodManager = (InputMethodManager) ((Activity) getContext()).getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View v = inflater.inflate(R.layout.body_calories_calculator, container, false);
        Log.v("body_calories_cal","body_calories_");
        activityContext =  getContext();
        // appContext is a copy of the context with the stored language applied, so strings read
        // through resources come out in that language; activityContext keeps the plain context for
        // views, dialogs and assets.
        appContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = appContext.getResources();
        appSettings = TamilPaleoDatabase.getInstance(activityContext);
        NutritionInfo userinfo= appSettings.getCurrentUser();
        // The age shown is computed from the stored birth date on every creation rather than read
        // from a saved age.
        int age = CommonMethods.calculateAge(userinfo.getBirthDate());
        radioGroupGender = (RadioGroup) v.findViewById(R.id.radioGender);
        weightInput = (EditText) v.findViewById(R.id.etWeight);
        activityText = (TextView) v.findViewById(R.id.activity_exercise);
        weightUnitSpinner = (Spinner) v.findViewById(R.id.spinnerWeightUnit);
        heightUnitSpinner = (Spinner) v.findViewById(R.id.spinnerHeightUnit);
        caloriesPerDayText = (TextView) v.findViewById(R.id.calories_per_day);
        calories_result = (LinearLayout) v.findViewById(R.id.calories_result);
        submit_btn = (Button) v.findViewById(R.id.sub_btn);
        ageInput = (EditText) v.findViewById(R.id.etAge);
        heightInput = (EditText) v.findViewById(R.id.etHeight);
        maleButton = (RadioButton) v.findViewById(R.id.male);
        femaleButton = (RadioButton) v.findViewById(R.id.female);
        intentionText = (TextView) v.findViewById(R.id.txt_intention);
        // Index 0 of getCompoundDrawables() is the left drawable, so each of these five views must
        // declare one in the layout; otherwise that slot is null.
        ageInput.getCompoundDrawables()[0].setColorFilter(ContextCompat.getColor(activityContext, R.color.green_body_calories), PorterDuff.Mode.SRC_IN);
        weightInput.getCompoundDrawables()[0].setColorFilter(ContextCompat.getColor(activityContext, R.color.green_body_calories), PorterDuff.Mode.SRC_IN);
        heightInput.getCompoundDrawables()[0].setColorFilter(ContextCompat.getColor(activityContext, R.color.green_body_calories), PorterDuff.Mode.SRC_IN);
        intentionText.getCompoundDrawables()[0].setColorFilter(ContextCompat.getColor(activityContext, R.color.green_body_calories), PorterDuff.Mode.SRC_IN);
        activityText.getCompoundDrawables()[0].setColorFilter(ContextCompat.getColor(activityContext, R.color.green_body_calories), PorterDuff.Mode.SRC_IN);
        ageInput.setText(String.valueOf(age));
        weightInput.setText(String.valueOf(CommonMethods.stripTrailingZeros(userinfo.getWeight())));
        heightInput.setText(String.valueOf(userinfo.getHeight()));
        // The font is loaded from the app assets on each creation and shared by the inputs and
        // gender buttons.
        Typeface typeface = Typeface.createFromAsset(activityContext.getAssets(), "fonts/NunitoSans-Light.ttf");
        ageInput.setTypeface(typeface);
        maleButton.setTypeface(typeface);
        femaleButton.setTypeface(typeface);
        weightInput.setTypeface(typeface);
        heightInput.setTypeface(typeface);
        TextView tvTitle = (TextView) v.findViewById(R.id.body_fat_title);
        submit_btn.setText(resources.getString(R.string.lbl_calculate));
        ageInput.setHint(resources.getString(R.string.lbl_age));
        weightInput.setHint(resources.getString(R.string.lbl_weight));
        heightInput.setHint(resources.getString(R.string.lbl_height_title));
        maleButton.setText(resources.getString(R.string.lbl_gender_male));
        femaleButton.setText(resources.getString(R.string.lbl_gender_female));
        tvTitle.setText(resources.getString(R.string.body_calories_percentage_calculator));


        //setting custom colors
        Drawable spinnerBackground = weightUnitSpinner.getBackground().getConstantState().newDrawable();
        // SRC_ATOP paints orange only over the drawable's opaque pixels, so the spinner arrow
        // shape stays and only its colour changes.
        spinnerBackground.setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_ATOP);
        Drawable heightSpinnerBackground = heightUnitSpinner.getBackground().getConstantState().newDrawable();
        heightSpinnerBackground.setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_ATOP);

        // set the new background depending on SDK Version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Each spinner gets its own drawable instance, so state and bounds stay separate.
            weightUnitSpinner.setBackground(spinnerBackground);
            heightUnitSpinner.setBackground(heightSpinnerBackground);
        } else {
            // setBackgroundDrawable is the older call for devices below JELLY_BEAN, where
            // setBackground is unavailable.
            weightUnitSpinner.setBackgroundDrawable(spinnerBackground);
            heightUnitSpinner.setBackgroundDrawable(heightSpinnerBackground);
        }
        ArrayAdapter<String> weight_adp =
                new ArrayAdapter<String>(activityContext, R.layout.spinner_gender_item, NutritionSchema.WEIGHT_UNITS);
        weight_adp.setDropDownViewResource(R.layout.spinner_gender_dropdown_item);
        weightUnitSpinner.setAdapter(weight_adp);
        // Index 0 is only a starting value; the stored unit replaces it further down once the
        // adapter can be searched.
        weightUnitSpinner.setSelection(0);

        // Read once and made final so the anonymous dialog listeners can use it.
        final String cancelLabel = resources.getString(R.string.lbl_cancel);
        intentionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(activityContext);
                dialog.setIcon(R.drawable.ic_intention);
                dialog.setTitle(resources.getString(R.string.lbl_intention));
                final ArrayAdapter<String> adapter =
                        new ArrayAdapter<String>(activityContext,
                                android.R.layout.select_dialog_singlechoice);
                // Displayed labels come from the language-applied resources, so in "ta" they are
                // the translated texts that the submit handler will later look up by value.
                List<String> intentionItem_ta = Arrays.asList(resources.getStringArray(R.array.intention_items));
                intentionOptions = new ArrayList<String>(intentionItem_ta);
                adapter.addAll(intentionOptions);
                // Under "ta" the locale on activityContext is switched to "en" while the array is
                // looked up by name, then switched back to "ta" so the rest of the app keeps its
                // language. The resulting list lines up with the displayed one position for
                // position.
                if(LocaleHelper.getLanguage(activityContext).equalsIgnoreCase("ta")){
                    LocaleHelper.setLocale(activityContext, "en");
                    Log.v("BMR=language 0 ",LocaleHelper.getLanguage(activityContext));
                    String strAppPackageName = activityContext.getPackageName();
                    int activity_list_english = resources.getIdentifier("intention_items", "array", strAppPackageName);
                    List<String> intentionItem_eng = Arrays.asList(resources.getStringArray(activity_list_english));
                    intentionOptionsEnglish = new ArrayList<String>(intentionItem_eng);
                    LocaleHelper.setLocale(activityContext, "ta");
                    Log.v("BMR=language 1 ",LocaleHelper.getLanguage(activityContext));
                }else {
                    String strAppPackageName = activityContext.getPackageName();
                    // Without "ta" the same array is read a second time, so the English list
                    // equals the displayed one.
                    int activity_list_english = resources.getIdentifier("intention_items", "array", strAppPackageName);
                    List<String> intentionItem_eng = Arrays.asList(resources.getStringArray(activity_list_english));
                    intentionOptionsEnglish = new ArrayList<String>(intentionItem_eng);
                }
                Log.i("intentionItem_Eng str ",intentionOptionsEnglish.toString());
                dialog.setNegativeButton(cancelLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // Choosing a row dismisses the dialog, writes that label into intentionText and
                // clears the red colour and error that validation may have set.
                dialog.setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String strName = adapter.getItem(which);
                        intentionText.setText(strName);
                        intentionText.setTextColor(resources.getColor(R.color.horizontal_line4));
                        intentionText.setError(null);
                    }
                });
                AlertDialog dialog1 =  dialog.show();
                // The framework title view only exists after show(), so it is found by its
                // "android:id/alertTitle" identifier at this point and recoloured.
                TextView textView = ( TextView ) dialog1.findViewById(
                        dialog1.getContext().getResources().getIdentifier( "android:id/alertTitle", null, null ) );
                textView.setTextColor(resources.getColor(R.color.green_body_calories));
            }
        });

        // Mirrors the intention dialog, using the activity arrays and a custom row layout. The
        // labels chosen here are what the submit handler matches against activityOptions.
        activityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(activityContext);
                dialog.setIcon(R.drawable.ic_exercise);
                dialog.setTitle(resources.getString(R.string.lbl_exercise));
                final ArrayAdapter<String> adapter =
                            new ArrayAdapter<String>(activityContext,
                                    R.layout.select_dialog_singlechoice_fat_calculator);
                List<String> activityItem_ta = Arrays.asList(resources.getStringArray(R.array.activity_exercise_items));
                activityOptions = new ArrayList<String>(activityItem_ta);
                adapter.addAll(activityOptions);
                if(LocaleHelper.getLanguage(activityContext).equalsIgnoreCase("ta")){
                    LocaleHelper.setLocale(activityContext, "en");
                    Log.v("BMR=language ",LocaleHelper.getLanguage(activityContext));
                    String strAppPackageName = activityContext.getPackageName();
                    int activity_list_english = resources.getIdentifier("activity_exercise_items", "array", strAppPackageName);
                    List<String> activityItem_eng = Arrays.asList(resources.getStringArray(activity_list_english));
                    activityOptionsEnglish = new ArrayList<String>(activityItem_eng);
                    LocaleHelper.setLocale(activityContext, "ta");
                    Log.v("BMR=language ",LocaleHelper.getLanguage(activityContext));
                }else {
                    String strAppPackageName = activityContext.getPackageName();
                    int activity_list_english = resources.getIdentifier("activity_exercise_items", "array", strAppPackageName);
                    List<String> activityItem_eng = Arrays.asList(resources.getStringArray(activity_list_english));
                    activityOptionsEnglish = new ArrayList<String>(activityItem_eng);
                }
                dialog.setNegativeButton(cancelLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String strName = adapter.getItem(which);
                        activityText.setText(strName);
                        activityText.setTextColor(resources.getColor(R.color.horizontal_line4));
                        activityText.setError(null);
                    }
                });
                AlertDialog dialog1 =  dialog.show();
                TextView textView = ( TextView ) dialog1.findViewById(
                        dialog1.getContext().getResources().getIdentifier( "android:id/alertTitle", null, null ) );
                textView.setTextColor(resources.getColor(R.color.green_body_calories));
            }
        });


        ArrayAdapter<String> height_adp =
                new ArrayAdapter<String>(activityContext, R.layout.spinner_gender_item, NutritionSchema.HEIGHT_UNITS);
        height_adp.setDropDownViewResource(R.layout.spinner_gender_dropdown_item);
        heightUnitSpinner.setAdapter(height_adp);
        heightUnitSpinner.setSelection(0);

        // Stored units must match the NutritionSchema unit strings exactly for getPosition to find
        // them.
        weightUnitSpinner.setSelection(Math.max(0, weight_adp.getPosition(userinfo.getWeightUnit())));
        // getPosition returns -1 for a unit string not in the list, and Math.max turns that into
        // index 0, so an unknown stored unit falls back to the first entry.
        heightUnitSpinner.setSelection(Math.max(0, height_adp.getPosition(userinfo.getHeightUnit())));

        // Stored gender "1" checks male and "2" checks female. Any other value leaves both
        // unchecked, so submit stops at the gender check until one is chosen.
        if (userinfo.getGender().equalsIgnoreCase("1")) {
            Log.i("Gender ch>", resources.getString(R.string.lbl_gender_male));
            maleButton.setChecked(true);
        }
        else if (userinfo.getGender().equalsIgnoreCase("2")) {
            Log.i("Gender ch>", resources.getString(R.string.lbl_gender_female));
            femaleButton.setChecked(true);
        }

        final String strWeek = resources.getString(R.string.lbl_week);
        submit_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                hideKeyboard(view);
                int selectedId = radioGroupGender.getCheckedRadioButtonId();
                // v is the fragment's root view captured from onCreateView. The listener's own
                // argument is named view. getCheckedRadioButtonId gives -1 when nothing is
                // checked, and the lookup then yields null.
                selectedGenderButton = (RadioButton) v.findViewById(selectedId);
                // no gender checked leaves an empty value, reported below
                String rdGender = selectedGenderButton == null ? "" : String.valueOf(selectedGenderButton.getText());
                Log.v("body_fat_cal rdGender",rdGender);
                String age = ageInput.getText().toString();
                String weight = weightInput.getText().toString();
                String weight_unit = (String) weightUnitSpinner.getSelectedItem();
                String height = heightInput.getText().toString();
                String height_unit = (String) heightUnitSpinner.getSelectedItem();
                String intention_text = (String) intentionText.getText();
                String activity_text = (String) activityText.getText();
                Log.v("age",age+" "+weight+weight_unit+" "+height+height_unit);
                Log.v("age",intention_text+" "+activity_text);
                // Checks run in the order gender, age, intention, activity, weight, height. Each
                // tap flags only the first empty one, so a form missing age and weight shows just
                // the age error.
                if (rdGender.equals(""))
                {
                    maleButton.setError("Gender Required!");
                    maleButton.requestFocus();
                }
                else if(age.trim().equals(""))
                {
                    ageInput.setError("Age Required!");
                    ageInput.requestFocus();
                }
                else if(intention_text.isEmpty() || intention_text.equalsIgnoreCase("select"))
                {
                    intentionText.setError("");
                    intentionText.setTextColor(Color.RED);
                    intentionText.setError("Intention Required!");
                }
                else if(activity_text.isEmpty()|| activity_text.equalsIgnoreCase("select"))
                {
                    activityText.setError("");
                    activityText.setTextColor(Color.RED);
                    activityText.setError("Activity Required!");
                }
                else if(weight.trim().equals(""))
                {
                    weightInput.setError("Weight Required!");
                    weightInput.requestFocus();
                }
                else if(height.trim().equals(""))
                {
                    heightInput.setError("Height Required!");
                    heightInput.requestFocus();
                }
                else
                {
                    // Only the gender error is cleared here. The text inputs manage their own
                    // errors as the user edits, and the dialogs clear theirs on selection.
                    maleButton.setError(null);
                    activityText.setTextColor(resources.getColor(R.color.horizontal_line4));
                    intentionText.setTextColor(resources.getColor(R.color.horizontal_line4));
                    calories_result.setVisibility(View.VISIBLE);
                    double weightValue = CommonMethods.parseDoubleSafe(weight);
                    // The parsed weight and the selected unit string are passed together, and the
                    // result is used as kilograms for both the protein and calorie calls.
                    double weightInKg = CommonMethods.lbsToKg(weightValue, weight_unit);
                    double heightValue = CommonMethods.parseDoubleSafe(height);
                    // Likewise, the result is used as centimetres for the calorie call.
                    double heightInCm = CommonMethods.inchesToCm(heightValue, height_unit);
                    // The age text must parse as an int at this point; the blank case was rejected
                    // above.
                    int ageVal = Integer.parseInt(age);
                    Log.i("Gender bmr>", rdGender);
                    // The English label at the chosen label's index is trimmed and spaces become
                    // underscores. For example, "Lose Weight" becomes "Lose_Weight", which is
                    // lowercased below to "lose_weight" and used as a string resource name.
                    String intentionItem_Eng=intentionOptionsEnglish.get(intentionOptions.indexOf(intention_text)).trim().replace(" ", "_");
                    Log.i("intentionItem_Eng>",intentionOptionsEnglish.get(intentionOptions.indexOf(intention_text))+"====="+"position===="+ intentionOptions.indexOf(intention_text));
                    int str1_intention;
                    String intention_text_eng=null;
                    // Under "ta" the key is chosen by position instead: 0, 1 and 2 give the
                    // maintain, lose and gain strings, and any other index leaves it null.
                    if(LocaleHelper.getLanguage(activityContext).equalsIgnoreCase("ta")) {
                        str1_intention = intentionOptions.indexOf(intention_text);
                        switch (str1_intention) {
                            case 0: {
                                intention_text_eng= resources.getString(R.string.maintain_eng);
                                break;
                            }
                            case 1: {
                                intention_text_eng= resources.getString(R.string.lose_eng);
                                break;
                            }
                            case 2: {
                                intention_text_eng= resources.getString(R.string.gain_eng);
                                break;
                            }
                        }
                    }else {
                        String strAppPackageName = activityContext.getPackageName();
                        int intention_array_eng=resources.getIdentifier(intentionItem_Eng.toLowerCase(), "string", strAppPackageName);
                        // getIdentifier returns 0 when no string has the derived name, and
                        // getString(0) then throws, so every English intention label must map to a
                        // resource this way.
                        intention_text_eng= resources.getString(intention_array_eng);
                    }
                    String activityItem_Eng=activityOptionsEnglish.get(activityOptions.indexOf(activity_text));
                    Log.i("activityTextENG",intention_text+" "+activityItem_Eng);
                    // The English activity label is turned into a slug by CommonMethods.toSlug;
                    // that slug, lowercased, is the resource name used outside "ta".
                    String  activity_text_eng=CommonMethods.toSlug(activityItem_Eng);
                    Log.i("activityTextENG",intention_text+" "+activity_text_eng);
                    String strActivityKey_eng;
                    // Under "ta" the five activity positions 0 to 4 map to fixed English key
                    // strings, and anything else gives null.
                    if(LocaleHelper.getLanguage(activityContext).equalsIgnoreCase("ta")) {
                        int str4_activity=activityOptions.indexOf(activity_text);
                        switch (str4_activity)
                        {
                            case 0:
                            {
                                strActivityKey_eng= resources.getString(R.string.sedentary_little_or_no_exercise_eng);
                                break;
                            }
                            case 1:
                            {
                                strActivityKey_eng= resources.getString(R.string.lightly_active_exercise_sports_times_week_eng);
                                break;
                            }
                            case 2:
                            {
                                strActivityKey_eng= resources.getString(R.string.moderatetely_active_exercise_sports_times_week_eng);
                                break;
                            }
                            case 3:
                            {
                                strActivityKey_eng= resources.getString(R.string.very_active_hard_exercise_sports_times_week_eng);
                                break;
                            }
                            case 4:
                            {
                                strActivityKey_eng= resources.getString(R.string.extra_active_very_hard_exercise_sports_or_physical_job_eng);
                                break;
                            }
                            default: {
                                strActivityKey_eng= null;
                            }
                        }
                    }
                    else
                    {

                        String strAppPackageName = activityContext.getPackageName();
                        int act_eng=resources.getIdentifier(activity_text_eng.toLowerCase(), "string", strAppPackageName);
                        // As with the intention, the slug must match the name of a string
                        // resource, or the lookup fails.
                        strActivityKey_eng= resources.getString(act_eng);
                    }
                        // Protein depends only on the weight in kilograms and the activity key.
                        Integer proteinRequirement = CommonMethods.getProteinRequirement(weightInKg, strActivityKey_eng);
                    Log.i("intention_text", intention_text+" "+intention_text_eng);
                    // The calorie goal receives kilograms, centimetres, integer age, the activity
                    // key, the localized gender label, the intention key and the language-applied
                    // resources.
                    double calorieGoal = CommonMethods.calculateCalorieGoal(weightInKg,
                            heightInCm, ageVal, strActivityKey_eng,rdGender,intention_text_eng, resources);
                    // The intention key's value with "_type" appended names a localized label. For
                    // an intention value "lose" the key would be "lose_type", resolved through
                    // appContext.
                    String strIntentionKey = intention_text_eng + "_type";
                    String strIntentionTypeValue = CommonMethods.getLocalizedString(strIntentionKey, appContext);
                    // Math.round gives a whole number, so a goal of 2149.6 is shown as 2150
                    // between the intention label and the per-day and protein labels.
                    caloriesPerDayText.setText(strIntentionTypeValue+" "+Math.round(calorieGoal)+" "+resources.getString(R.string.calories_per_day)+" "+proteinRequirement+" "+resources.getString(R.string.protein_type));
                }
            }
        });
        return v;
    }
}
