/*
 * Loads the current user's saved profile, shows it in an editable form, checks that every required
 * value is filled in, and writes the result back to the user table. Everything is wired up in
 * onCreate. It reads the user from TamilPaleoDatabase, fills the text fields and spinners, and
 * attaches watchers, a date picker and the submit handler. Those listeners share the activity's
 * fields and the local calendar and layouts captured by onCreate. Birth dates are shown as
 * dd-MMM-yyyy and stored as yyyy-MM-dd, converted each way with CommonMethods.reformatDate. Every
 * exit path (save, back icon, system back) finishes this screen and starts MainActivity.
 */
package com.drarira.coc.main;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.drarira.coc.R;
import com.drarira.coc.helpers.ImageHelper;
import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.helpers.TamilPaleoDatabase;

import app.data.CommonMethods;
import app.data.NutritionSchema;
import app.model.NutritionInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EditMyProfileActivity extends AppCompatActivity
{
    /**
     * The six text fields are filled from the stored profile in onCreate, and their own error
     * markers are reset at the start of each submit. Most "Required" messages are shown on the
     * surrounding TextInputLayouts instead.
     */
    private EditText userNameField;
    /**
     * Not typed into: onCreate sets its input type to TYPE_NULL, and its text comes from the date
     * picker in the dd-MMM-yyyy pattern that submit converts back.
     */
    private EditText birthDateField;
    private EditText weightField;
    private EditText targetWeightField;
    private EditText heightField;
    private EditText waistField;

    /**
     * Gender is saved as the selected position number, while intention and activity are saved as
     * the selected item text. Unit spinners are saved as item text too.
     */
    private Spinner genderSpinner;
    private Spinner intentionSpinner;
    private Spinner activitySpinner;
    private Spinner weightUnitSpinner;
    private Spinner targetWeightUnitSpinner;
    private Spinner heightUnitSpinner;
    private Spinner waistUnitSpinner;

    private Button submitButton;

    /**
     * Shared instance from TamilPaleoDatabase.getInstance. It supplies the current user on load
     * and receives the row update on submit.
     */
    private TamilPaleoDatabase dbHelper;
    /**
     * Set to this at the start of onCreate, before any listener that builds an Intent or a
     * DatePickerDialog from it can run.
     */
    private Context context;
    /**
     * Taken from the locale-adjusted context, so every label and hint set through it follows the
     * language that LocaleHelper has stored.
     */
    Resources resources;
    Context appContext;
    /**
     * Called only from the date listener after it has written the picked year, month and day into
     * the calendar. It renders with the same dd-MMM-yyyy pattern that submit hands to reformatDate
     * as the input format.
     */
    private void updateBirthDateField(Calendar myCalendar)
    {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        birthDateField.setText(dateFormat.format(myCalendar.getTime()));

    }

    /**
     * newDrawable builds a new drawable from the shared constant state, and mutate gives it its
     * own state. Its orange SRC_ATOP filter therefore stays on this one copy and does not tint
     * other drawables built from the same state.
     */
    private Drawable copyOf(Drawable source)
    {
        Drawable copy = source.getConstantState().newDrawable().mutate();
        copy.setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_ATOP);
        return copy;
    }

    /**
     * Overrides the default back behaviour entirely, since super is never called. It closes this
     * screen and opens MainActivity with activityId 541, whereas the on-screen back icon sends 0.
     */
    @Override
    public void onBackPressed() {
        Log.v("backmethod1","backmethod is called");
        Intent i = new Intent(EditMyProfileActivity.this,
                MainActivity.class);
        i.putExtra("activityId", 541);
        finish();
        startActivity(i);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_my_profile_activity);
        Log.v(EditMyProfileActivity.class.getSimpleName(), " is Loading...");

        // Must come before the listeners below, because they read context when the user taps.
        context = this;

        // The same singleton that FirstActivity prepares, so the table and user read here are the
        // ones set up at launch.
        dbHelper = TamilPaleoDatabase.getInstance(this);
        // The language code is read first, and setLocale returns a context whose resources supply
        // the localized strings used for every hint and label below.
        String language = LocaleHelper.getLanguage(getApplicationContext());
        appContext = LocaleHelper.setLocale(getApplicationContext(), language);
        resources = appContext.getResources();
        CommonMethods.setAppLocale(getApplicationContext());

        TextView tvTitle = (TextView)findViewById(R.id.edit_tvAppTitle);
        // A vertical gradient from y=0 to y=50 pixels, from the first colour to the second. CLAMP
        // keeps the second colour for any part of the title glyphs below 50 pixels.
        Shader textShader=new LinearGradient(0, 0, 0, 50,
                new int[]{Color.parseColor("#ede2d2"),Color.parseColor("#f3b446")},
                new float[]{0, 1}, Shader.TileMode.CLAMP);
        tvTitle.getPaint().setShader(textShader);

        // Every field below reads from this object, so onCreate expects a current user to exist in
        // the table by the time this screen opens.
        NutritionInfo ni = dbHelper.getCurrentUser();

        userNameField = (EditText) findViewById(R.id.etUserName_edit);
        userNameField.setHint(resources.getString(R.string.lbl_username_title));
        TextView tvGenderTitle = (TextView)findViewById(R.id.select_gender_text_view);
        tvGenderTitle.setText(resources.getString(R.string.lbl_select_gender_title));
        TextView tvIntention = (TextView)findViewById(R.id.intention_text_view);
        tvIntention.setText(resources.getString(R.string.lbl_intention));
        TextView tvActivityExcercise = (TextView)findViewById(R.id.activity_exercise_text_view);
        tvActivityExcercise.setText(resources.getString(R.string.lbl_exercise));

        TextView tvtitle = (TextView)findViewById(R.id.tvTitle);
        tvtitle.setText(resources.getString(R.string.title_activity_edit_my_profile));

        birthDateField = (EditText) findViewById(R.id.etBirthDate_edit);
        birthDateField.setHint(resources.getString(R.string.lbl_birth_date_title));
        // With TYPE_NULL no soft keyboard edits the text, and the click listeners further down
        // open a date picker instead.
        birthDateField.setInputType(InputType.TYPE_NULL);
        birthDateField.requestFocus();
        weightField = (EditText) findViewById(R.id.etWeight_edit);
        weightField.setHint(resources.getString(R.string.lbl_present_weight));
        targetWeightField = (EditText) findViewById(R.id.etTargetWeight_edit);
        targetWeightField.setHint(resources.getString(R.string.lbl_target_weight_title));
        heightField = (EditText) findViewById(R.id.etHeight_edit);
        heightField.setHint(resources.getString(R.string.lbl_height_title));
        waistField = (EditText) findViewById(R.id.etWaist_edit);
        waistField.setHint(resources.getString(R.string.lbl_waist_title));

        // String.valueOf turns a null user name into the text "null", so the field never receives
        // a null.
        userNameField.setText(String.valueOf(ni.getUserName()));

        // Converts the stored yyyy-MM-dd form into the dd-MMM-yyyy display form. Submit runs the
        // reverse conversion before saving.
        String bd = CommonMethods.reformatDate(ni.getBirthDate(),"yyyy-MM-dd", "dd-MMM-yyyy");
        birthDateField.setText(String.valueOf(bd));

        // The numeric getters are shown through String.valueOf, and submit later saves whatever
        // text the user leaves in these fields.
        weightField.setText(String.valueOf(ni.getWeight()));
        targetWeightField.setText(String.valueOf(ni.getTargetWeight()));
        heightField.setText(String.valueOf(ni.getHeight()));
        waistField.setText(String.valueOf(ni.getWaist()));
        genderSpinner = (Spinner) findViewById(R.id.spinnerGender_edit);
        intentionSpinner = (Spinner) findViewById(R.id.intention_edit);
        activitySpinner = (Spinner) findViewById(R.id.activity_exercise_edit);

        weightUnitSpinner = (Spinner) findViewById(R.id.spinnerWeightUnit_edit);
        targetWeightUnitSpinner = (Spinner) findViewById(R.id.spinnerTargetWeightUnit_edit);
        heightUnitSpinner = (Spinner) findViewById(R.id.spinnerHeightUnit_edit);
        waistUnitSpinner = (Spinner) findViewById(R.id.spinnerWaistUnit_edit);

        // Index 0 of getCompoundDrawables is the left drawable, so the layout must give the user
        // name field one for this tint to apply.
        userNameField.getCompoundDrawables()[0].setColorFilter(
                ContextCompat.getColor(this.context, R.color.green_body_calories), PorterDuff.Mode.SRC_IN);

        // newDrawable gives a separate copy, so the filter does not tint the gender spinner's
        // original background. Each of the seven spinners then gets its own tinted copy of it.
        Drawable drawable = genderSpinner.getBackground().getConstantState().newDrawable();
        // The base copy gets the orange filter here, and copyOf applies the same filter again to
        // each of the seven per-spinner copies.
        drawable.setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_ATOP);
        // setBackground exists only from API 16 (JELLY_BEAN). Older devices take the
        // setBackgroundDrawable branch, which assigns the same tinted copies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            genderSpinner.setBackground(copyOf(drawable));
            intentionSpinner.setBackground(copyOf(drawable));
            activitySpinner.setBackground(copyOf(drawable));
            weightUnitSpinner.setBackground(copyOf(drawable));
            targetWeightUnitSpinner.setBackground(copyOf(drawable));
            heightUnitSpinner.setBackground(copyOf(drawable));
            waistUnitSpinner.setBackground(copyOf(drawable));
        }
        else {
            genderSpinner.setBackgroundDrawable(copyOf(drawable));
            intentionSpinner.setBackgroundDrawable(copyOf(drawable));
            activitySpinner.setBackgroundDrawable(copyOf(drawable));
            weightUnitSpinner.setBackgroundDrawable(copyOf(drawable));
            targetWeightUnitSpinner.setBackgroundDrawable(copyOf(drawable));
            heightUnitSpinner.setBackgroundDrawable(copyOf(drawable));
            waistUnitSpinner.setBackgroundDrawable(copyOf(drawable));
        }

        //  Gender Spinner
        List<String> gendersList = new ArrayList<String>();
        // "Select" takes position 0, so each entry of NutritionSchema.GENDERS sits one place
        // later: GENDERS[0] is position 1, GENDERS[1] is position 2.
        gendersList.add("Select");
        gendersList.addAll (Arrays.asList(NutritionSchema.GENDERS));
        // Creating adapter for spinner
        ArrayAdapter<String> spinnerGenderAdapter = new ArrayAdapter<String>(this, R.layout.spinner_gender_item, gendersList);

        // Drop down layout style
        spinnerGenderAdapter.setDropDownViewResource(R.layout.spinner_gender_dropdown_item);

        // attaching data adapter to spinner
        genderSpinner.setAdapter(spinnerGenderAdapter);

        // The stored gender is a position number, so it is parsed straight into a selection index.
        // For example, a stored "2" selects GENDERS[1]. A stored "0" leaves "Select" chosen, and a
        // non-numeric value makes parseInt throw.
        genderSpinner.setSelection(0);
        genderSpinner.setSelection(Integer.parseInt(ni.getGender()));

        // Intention Spinner
        List<String> intentionsList = new ArrayList<String>();

        // Same "Select" placeholder at position 0 as the gender list, which the submit check looks
        // for by text.
        intentionsList.add("Select");
        intentionsList.addAll (Arrays.asList(NutritionSchema.INTENTIONS));
        // Creating adapter for spinner
        ArrayAdapter<String> spinnerIntentionAdapter = new ArrayAdapter<String>(this, R.layout.spinner_gender_item, intentionsList);

        // Drop down layout style
        spinnerIntentionAdapter.setDropDownViewResource(R.layout.spinner_gender_dropdown_item);

        // attaching data adapter to spinner
        intentionSpinner.setAdapter(spinnerIntentionAdapter);

        intentionSpinner.setSelection(0);

        // Intention is restored by text: getPosition finds the stored string in the list and
        // returns -1 when it is not there.
        intentionSpinner.setSelection(spinnerIntentionAdapter.getPosition(ni.getIntention()));

        //activity setting
        List<String> activityList = new ArrayList<String>();
        activityList.add("Select");
        activityList.addAll (Arrays.asList(NutritionSchema.ACTIVITYS));
        // Creating adapter for spinner
        ArrayAdapter<String> spinnerActivityAdapter = new ArrayAdapter<String>(this, R.layout.spinner_gender_item, activityList);

        // Drop down layout style
        spinnerActivityAdapter.setDropDownViewResource(R.layout.spinner_gender_dropdown_item);

        // attaching data adapter to spinner
        activitySpinner.setAdapter(spinnerActivityAdapter);

        // The stored activity text is matched against the list on the next line, the same way as
        // intention.
        activitySpinner.setSelection(0);

        // Same text matching as intention, this time against NutritionSchema.ACTIVITYS.
        activitySpinner.setSelection(spinnerActivityAdapter.getPosition(ni.getActivityLevel()));

        //  Weight Unit Spinner
        ArrayAdapter<String> spinnerWeightUnitAdapter = new ArrayAdapter<String>(this, R.layout.spinner_gender_item, NutritionSchema.WEIGHT_UNITS);
        spinnerWeightUnitAdapter.setDropDownViewResource(R.layout.spinner_gender_dropdown_item);
        weightUnitSpinner.setAdapter(spinnerWeightUnitAdapter);
        weightUnitSpinner.setSelection(0);
        // Restores the stored unit by matching its text against WEIGHT_UNITS.
        weightUnitSpinner.setSelection(spinnerWeightUnitAdapter.getPosition(ni.getWeightUnit()));
        //  Target Weight Unit Spinner
        ArrayAdapter<String> spinnerTargetWeightUnitAdapter = new ArrayAdapter<String>(this, R.layout.spinner_gender_item, NutritionSchema.WEIGHT_UNITS);
        spinnerTargetWeightUnitAdapter.setDropDownViewResource(R.layout.spinner_gender_dropdown_item);
        targetWeightUnitSpinner.setAdapter(spinnerTargetWeightUnitAdapter);
        targetWeightUnitSpinner.setSelection(0);

        // The target weight unit is stored separately from the present weight unit, so the two
        // spinners can differ.
        targetWeightUnitSpinner.setSelection(spinnerTargetWeightUnitAdapter.getPosition(ni.getTargetWeightUnit()));

        //  Height Unit Spinner
        ArrayAdapter<String> spinnerHeightUnitAdapter = new ArrayAdapter<String>(this, R.layout.spinner_gender_item, NutritionSchema.HEIGHT_UNITS);
        spinnerHeightUnitAdapter.setDropDownViewResource(R.layout.spinner_gender_dropdown_item);
        heightUnitSpinner.setAdapter(spinnerHeightUnitAdapter);

        heightUnitSpinner.setSelection(0);

        // Restores the height unit by text, from the HEIGHT_UNITS list.
        heightUnitSpinner.setSelection(spinnerHeightUnitAdapter.getPosition(ni.getHeightUnit()));
        //  Waist Unit Spinner
        ArrayAdapter<String> spinnerWaistUnitAdapter = new ArrayAdapter<String>(this, R.layout.spinner_gender_item, NutritionSchema.WAIST_UNITS);
        spinnerWaistUnitAdapter.setDropDownViewResource(R.layout.spinner_gender_dropdown_item);
        waistUnitSpinner.setAdapter(spinnerWaistUnitAdapter);

        waistUnitSpinner.setSelection(0);

        // Restores the waist unit by text, from the WAIST_UNITS list.
        waistUnitSpinner.setSelection(spinnerWaistUnitAdapter.getPosition(ni.getWaistUnit()));

        //  User Name Field Text Changed Listener
        final TextInputLayout userNameLayout = (TextInputLayout) findViewById(R.id.etUserName_text_edit);
        userNameLayout.setHint(resources.getString(R.string.lbl_username_title));
        // Re-checks the field on every edit, clearing the error when any text is present. Only
        // onTextChanged does work; the before and after callbacks are empty.
        userNameLayout.getEditText().addTextChangedListener(new TextWatcher()
                                                            {
                                                                @Override
                                                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
                                                                {

                                                                }

                                                                @Override
                                                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
                                                                {
                                                                    // The whole current text length is used, not the
                                                                    // changed count. Deleting the last character gives
                                                                    // 0, which sets the message and enables the error
                                                                    // area. Typing one character gives 1, which clears
                                                                    // it and collapses the area.
                                                                    int count = charSequence.length();
                                                                    if (count > 0)
                                                                        userNameLayout.setError(null);
                                                                    else
                                                                        userNameLayout.setError("User Name Required!");
                                                                    boolean f = (count == 0);
                                                                    userNameLayout.setErrorEnabled(f);
                                                                }

                                                                @Override
                                                                public void afterTextChanged(Editable editable)
                                                                {

                                                                }
                                                            }
        );

        // The same live empty check as the user name watcher, applied to present weight.
        final TextInputLayout weightLayout = (TextInputLayout) findViewById(R.id.etWeight_text_edit);
        weightLayout.setHint(resources.getString(R.string.lbl_present_weight));
        weightLayout.getEditText().addTextChangedListener(new TextWatcher()
                                                          {
                                                              @Override
                                                              public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
                                                              {

                                                              }

                                                              @Override
                                                              public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
                                                              {
                                                                  // Only emptiness is checked here. A value such as
                                                                  // "abc" passes both this watcher and submit.
                                                                  int count = charSequence.length();
                                                                  if (count > 0)
                                                                      weightLayout.setError(null);
                                                                  else
                                                                      weightLayout.setError("Weight Required!");
                                                                  boolean f = (count == 0);
                                                                  weightLayout.setErrorEnabled(f);
                                                              }

                                                              @Override
                                                              public void afterTextChanged(Editable editable)
                                                              {

                                                              }
                                                          }
        );


        // The same live empty check, applied to target weight.
        final TextInputLayout targetWeightLayout = (TextInputLayout) findViewById(R.id.etTargetWeight_text_edit);
        targetWeightLayout.setHint(resources.getString(R.string.lbl_target_weight_title));
        targetWeightLayout.getEditText().addTextChangedListener(new TextWatcher()
                                                                {
                                                                    @Override
                                                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
                                                                    {

                                                                    }

                                                                    @Override
                                                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
                                                                    {
                                                                        int count = charSequence.length();
                                                                        if (count > 0)
                                                                            targetWeightLayout.setError(null);
                                                                        else
                                                                            targetWeightLayout.setError("Target Weight Required!");
                                                                        boolean f = (count == 0);
                                                                        targetWeightLayout.setErrorEnabled(f);
                                                                    }

                                                                    @Override
                                                                    public void afterTextChanged(Editable editable)
                                                                    {

                                                                    }
                                                                }
        );


        // The same live empty check, applied to height.
        final TextInputLayout heightLayout = (TextInputLayout) findViewById(R.id.etHeight_text_edit);
        heightLayout.setHint(resources.getString(R.string.lbl_height_title));
        heightLayout.getEditText().addTextChangedListener(new TextWatcher()
                                                          {
                                                              @Override
                                                              public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
                                                              {

                                                              }

                                                              @Override
                                                              public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
                                                              {
                                                                  int count = charSequence.length();
                                                                  if (count > 0)
                                                                      heightLayout.setError(null);
                                                                  else
                                                                      heightLayout.setError("Height Required!");

                                                                  boolean f = (count == 0);
                                                                  heightLayout.setErrorEnabled(f);
                                                              }

                                                              @Override
                                                              public void afterTextChanged(Editable editable)
                                                              {

                                                              }

                                                          }
        );

        // The same live empty check, applied to waist.
        final TextInputLayout waistLayout = (TextInputLayout) findViewById(R.id.etWaist_text_edit);
        waistLayout.setHint(resources.getString(R.string.lbl_waist_title));
        waistLayout.getEditText().addTextChangedListener(new TextWatcher()
                                                         {
                                                             @Override
                                                             public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
                                                             {

                                                             }

                                                             @Override
                                                             public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
                                                             {
                                                                 int count = charSequence.length();
                                                                 if (count > 0)
                                                                     waistLayout.setError(null);
                                                                 else
                                                                     waistLayout.setError("Waist Required!");
                                                                 boolean f = (count == 0);
                                                                 waistLayout.setErrorEnabled(f);
                                                             }

                                                             @Override
                                                             public void afterTextChanged(Editable editable)
                                                             {

                                                             }

                                                         }
        );

        // The button label comes from the localized resources, using the same title string as
        // registration.
        submitButton = (Button)findViewById(R.id.editUser);
        submitButton.setText(resources.getString(R.string.lbl_user_register_title));

        // Gathers every value first, then clears old error markers, validates, and saves only when
        // all checks pass.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = userNameLayout.getEditText().getText().toString();

                // Gender is taken as the selected position, so choosing "Select" gives "0".
                String gender = String.valueOf(genderSpinner.getSelectedItemPosition());
                String intention = (String) intentionSpinner.getSelectedItem();
                String activity = (String) activitySpinner.getSelectedItem();
                // Converts the displayed dd-MMM-yyyy text back to yyyy-MM-dd, and the empty check
                // below trims the result.
                String birthDate = CommonMethods.reformatDate(birthDateField.getText().toString(),"dd-MMM-yyyy","yyyy-MM-dd");
                String weight = weightLayout.getEditText().getText().toString();
                String targetWeight = targetWeightLayout.getEditText().getText().toString();
                String weightUnit = (String) weightUnitSpinner.getSelectedItem();
                String targetWeightUnit = (String) targetWeightUnitSpinner.getSelectedItem();
                String height = heightLayout.getEditText().getText().toString();
                String heightUnit = (String) heightUnitSpinner.getSelectedItem();
                String waist = waistLayout.getEditText().getText().toString();

                String waistUnit = (String) waistUnitSpinner.getSelectedItem();

                // Clears markers left by an earlier failed submit so that only the current failure
                // is flagged.
                userNameField.setError( null );
                birthDateField.setError( null );
                weightField.setError( null );
                targetWeightField.setError( null );
                heightField.setError( null );
                waistField.setError( null );
                // Validate every field in order; the first missing one gets the error and focus
                if (!userName.trim().equals(""))
                {
                    // The "0" comparison is what rejects the "Select" placeholder, because gender
                    // holds a position number rather than the item text.
                    if (!gender.isEmpty() && !gender.equalsIgnoreCase("select") && !gender.equalsIgnoreCase("0")) {
                        // Intention and activity hold item text, so the placeholder is caught by
                        // comparing with "select" case-insensitively.
                        if (!intention.isEmpty() && !intention.equalsIgnoreCase("select")) {
                            if (!activity.isEmpty() && !activity.equalsIgnoreCase("select")) {
                                if (!birthDate.trim().equals("")) {
                                    if (!weight.trim().equals("")) {
                                        if (!targetWeight.trim().equals("")) {
                                            if (!height.trim().equals("")) {
                                                if (!waist.trim().equals("")) {
                                                    // Collapses all five error areas before saving,
                                                    // because the watchers only collapse an area after
                                                    // an edit.
                                                    userNameLayout.setErrorEnabled(false);
                                                    weightLayout.setErrorEnabled(false);
                                                    targetWeightLayout.setErrorEnabled(false);
                                                    heightLayout.setErrorEnabled(false);
                                                    waistLayout.setErrorEnabled(false);
                                                    ContentValues values = new ContentValues();
                                                    // Columns are addressed by index into
                                                    // NutritionSchema.TABLE_USER_ATTRIBUTES, so these
                                                    // indexes must stay in step with that array's order.
                                                    String[] table_colomns = NutritionSchema.TABLE_USER_ATTRIBUTES;
                                                    // Column 0 is always given 1, and columns 2 to 4 are
                                                    // given empty strings on every save.
                                                    values.put(table_colomns[0], 1);
                                                    values.put(table_colomns[1], userName);
                                                    values.put(table_colomns[2], "");
                                                    values.put(table_colomns[3], "");
                                                    values.put(table_colomns[4], "");
                                                    values.put(table_colomns[5], gender);
                                                    values.put(table_colomns[6], birthDate);
                                                    // Weight, height and waist are stored as the raw
                                                    // text from their fields, each followed by its unit
                                                    // text in the next column.
                                                    values.put(table_colomns[7], weight);
                                                    values.put(table_colomns[8], weightUnit);
                                                    values.put(table_colomns[9], targetWeight);
                                                    values.put(table_colomns[10], targetWeightUnit);
                                                    values.put(table_colomns[11], height);
                                                    values.put(table_colomns[12], heightUnit);
                                                    values.put(table_colomns[13], waist);
                                                    values.put(table_colomns[14], waistUnit);


                                                    // Indexes 15 and 16 are skipped, so the values carry
                                                    // no entry for those two columns.
                                                    values.put(table_colomns[17], intention);
                                                    values.put(table_colomns[18], activity);

                                                    Log.v("==User Name==", userName);

                                                    // Creates the user table from the schema when it is
                                                    // missing, the same way FirstActivity does, so the
                                                    // update below has a table to write to.
                                                    if (!dbHelper.tableExists("tbl_user_master")) {
                                                        dbHelper.execSql(TamilPaleoDatabase.createTableQuery("tbl_user_master", NutritionSchema.TABLE_USER_ATTRIBUTES));

                                                        Log.v("========", "========");
                                                        Log.v("==Is Created==", "========" + dbHelper.tableExists("tbl_user_master"));
                                                    }

                                                    Log.isLoggable("SQLiteLog", Log.VERBOSE);
                                                    Log.isLoggable("SQLiteStatements", Log.VERBOSE);
                                                    // Only a true result closes this screen. On false
                                                    // nothing is shown, and the form stays open with its
                                                    // values.
                                                    if (dbHelper.updateUserRows("tbl_user_master", values)) {

                                                        // Reads the user back after the update and logs its
                                                        // name.
                                                        Log.v("==User Name AI==", dbHelper.getCurrentUser().getUserName());
                                                        finish();

                                                        // No activityId extra is added here, unlike the two
                                                        // back paths.
                                                        Intent iMainActivity = new Intent(context, MainActivity.class);

                                                        startActivity(iMainActivity);
                                                    }
                                                } else {
                                                    // Each text failure flags its own layout and moves
                                                    // focus there, so only the first missing value in
                                                    // the nesting is reported.
                                                    waistLayout.setError("Waist Required!");
                                                    waistLayout.requestFocus();
                                                }
                                            } else {
                                                heightLayout.setError("Height Required!");
                                                heightLayout.requestFocus();
                                            }
                                        } else {
                                            targetWeightLayout.setError("Target Weight Required!");
                                            targetWeightLayout.requestFocus();
                                        }
                                    } else {
                                        weightLayout.setError("Weight Required!");
                                        weightLayout.requestFocus();
                                    }
                                } else {
                                    // The birth date error goes on the EditText itself because its
                                    // layout is never captured inside this listener.
                                    birthDateField.setError("Birth Date Required!");
                                    birthDateField.requestFocus();
                                }


                            } else {
                                // For a spinner failure, the selected item's TextView gets an
                                // empty error marker and red "Required" text. performClick then
                                // opens the dropdown so a real choice can be made. Only the
                                // displayed view changes, not the adapter's list.
                                TextView tActivity = (TextView) activitySpinner.getSelectedView();
                                activitySpinner.requestFocus();
                                tActivity.setError("");
                                tActivity.setTextColor(Color.RED);
                                tActivity.setText("Activity Required!");
                                activitySpinner.performClick();
                            }
                        } else {

                            // The same treatment as activity, for the intention spinner.
                            TextView tIntention = (TextView) intentionSpinner.getSelectedView();
                            intentionSpinner.requestFocus();
                            tIntention.setError("");
                            tIntention.setTextColor(Color.RED);
                            tIntention.setText("Intention Required!");
                            intentionSpinner.performClick();
                        }
                    } else {
                        // The same treatment, for gender.
                        TextView tGender = (TextView) genderSpinner.getSelectedView();
                        genderSpinner.requestFocus();
                        tGender.setError("");
                        tGender.setTextColor(Color.RED);
                        tGender.setText("Gender Required!");
                        genderSpinner.performClick();
                    }
                }
                else {
                    // A name that is only whitespace also lands here, because of the trim in the
                    // first check.
                    userNameLayout.setError("User Name Required!");
                    userNameLayout.requestFocus();
                }



            }
        });

        //  Date Picker

        Log.v("getBirthDate",String.valueOf(ni.getBirthDate()));

        // dt starts as the current time. A null or unparsable stored date makes parse throw, the
        // exception is caught and printed, and dt keeps that value.
        java.util.Date dt = new Date();
        try{
            String strDate=ni.getBirthDate();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            dt =  format.parse(strDate);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        // Default the picker to 16 years ago when no birth date is stored
        final Calendar calendar = Calendar.getInstance();
        // A stored date that is non-empty but fails to parse still reaches setTime, so in that
        // case the picker opens on today rather than 16 years back.
        calendar.add(Calendar.YEAR, -16);
        if(ni.getBirthDate()!=null && !ni.getBirthDate().isEmpty()){
            calendar.setTime(dt);
        }

        // Writes the picked date into the same calendar the dialogs read from, so reopening the
        // picker starts at the last chosen date. The month arrives zero-based, which matches
        // Calendar.MONTH.
        final DatePickerDialog.OnDateSetListener listener  = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
            {
                calendar.set(calendar.YEAR,year);
                calendar.set(calendar.MONTH,month);
                calendar.set(calendar.DAY_OF_MONTH,dayOfMonth);
                updateBirthDateField(calendar);
            }
        };


        // Since the field has no keyboard input, this tap is the way to change the birth date.
        birthDateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The dialog opens on the calendar's current year, month and day.
                DatePickerDialog dialog = new DatePickerDialog(context, listener, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }

        });

        // The surrounding layout opens the same picker with the same listener, so taps on either
        // view update the one shared calendar.
        TextInputLayout birthDateLayout = (TextInputLayout) findViewById(R.id.etBirthDate_text);
        birthDateLayout.setHint(resources.getString(R.string.lbl_birth_date_title));
        birthDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                DatePickerDialog dialog = new DatePickerDialog(context, listener, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }

        });


        //  Image View
        ImageView imageView = (ImageView) findViewById(R.id.profileIcon);
        // The launcher icon is the first image and stays when a stored path points to a file that
        // no longer exists.
        imageView.setImageResource(R.mipmap.ic_launcher);

        // A non-empty path whose file exists is decoded and passed to ImageHelper.resizeBitmap
        // with 400. A null or empty path shows ic_user instead.
        if(ni.getProfileImagePath()!=null && !ni.getProfileImagePath().isEmpty()){
            File imgFile = new File(ni.getProfileImagePath());
            if(imgFile.exists()){
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                myBitmap = ImageHelper.resizeBitmap(myBitmap, 400);
                imageView.setImageBitmap(myBitmap);
                Log.v("====Image Exists====",ni.getProfileImagePath());
            }
        }
        else {
            Log.v("Image ", "--null---");
            imageView.setImageResource(R.drawable.ic_user);
        }


        //  back button
        ImageView backButton = (ImageView) findViewById(R.id.bactToHome);

        // Closes this screen and opens MainActivity with activityId 0, discarding any unsaved
        // edits.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view)
            {
                Intent iMain = new Intent(context, MainActivity.class);
                iMain.putExtra("activityId", 0);
                finish();
                startActivity(iMain);
            }
        });
    }
    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
}
