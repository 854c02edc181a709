/*
 * Collects a new user's profile (name, gender, birth date, weight, target weight, height and waist
 * with units, intention, activity level and an optional start picture) and stores it as one row of
 * tbl_user_master, then opens LanguageActivity. onCreate wires the views, the spinners, live
 * required-field checks, a date picker and two click handlers that start image picking. A picked
 * image passes through onActivityResult to startCrop, which inserts it into the shared media store
 * and launches the crop; the crop result returns through onActivityResult to handleCropResult,
 * which keeps the bitmap in profileBitmap and deletes the newest media row. The cropPending flag,
 * shared by startCrop, handleCropResult and onBackPressed, marks an inserted media copy that has
 * not yet been deleted. On register click, profileBitmap is written to app storage and its path is
 * saved with the row.
 */
package com.drarira.coc.main;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.data.NutritionSchema;

import com.google.android.material.textfield.TextInputLayout;
import com.drarira.coc.R;
import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.helpers.ImageHelper;
import com.drarira.coc.helpers.LocaleHelper;

import com.soundcloud.android.crop.Crop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RegisterActivity extends AppCompatActivity {

    /**
     * Used only by the log line in onBackPressed.
     */
    private final String TAG = this.getClass().getSimpleName();

    /**
     * etTargetWeight, etHeight and etWaist are only used to clear errors before validation; every
     * typed value is read through the matching TextInputLayout's getEditText() instead.
     */
    private EditText etTargetWeight, etHeight, etWaist, userNameField;
    /**
     * Holds the birth date as dd-MMM-yyyy text, filled by updateBirthDateField; onCreate looks it
     * up twice with the same id.
     */
    private EditText birthDateField;
    private TextView dietStartImageLabel;
    private EditText weightField;
    private ImageButton imageBrowseButton;

    private Button registerButton;
    private Spinner genderSpinner, weightUnitSpinner, targetWeightUnitSpinner, heightUnitSpinner, waistUnitSpinner;
    private TamilPaleoDatabase dbHelper;
    /**
     * Context set to the language LocaleHelper returns; onCreate uses only its resources, for the
     * picture label text.
     */
    Context appContext;

    private CircleImageView dietStartImage;

    /**
     * Set only by handleCropResult; when it is non-null at register click, it is written to disk
     * by saveProfilePicture.
     */
    private Bitmap profileBitmap;
    /**
     * Stays null until saveProfilePicture writes a file, and is stored in column 15 of the row as
     * it is.
     */
    private String profileImagePath;

    /**
     * The activity itself; it is cast to Activity for Crop.pickImage and passed to the database
     * and dialogs.
     */
    private final Context activityContext = RegisterActivity.this;
    private Spinner intentionSpinner, activityExerciseSpinner;
    Resources resources;

    /**
     * True from startCrop until a crop returns RESULT_OK; while it is true, a back press deletes
     * the media row with the highest _ID.
     */
    private boolean cropPending = false;

    /**
     * Start the crop activity after choosing an image or taking a new photo
     */
    private void startCrop(Bitmap bitmap) {
        // Set before anything can fail, so it stays true after a cancelled or failed crop and the
        // inserted copy is still deleted on back.
        cropPending = true;
        Log.v("BEGINCROP","begin crop");

        // The crop takes a Uri, so the in-memory bitmap is inserted into the shared image
        // collection through saveBitmapToUri; this adds a visible image that
        // deleteLastCapturedImage removes later.
        Uri bitmapUri = saveBitmapToUri(this.getApplicationContext(), bitmap);
        // Output goes to one fixed file in the cache directory, the same path on every crop.
        Crop builder = Crop.of(bitmapUri,Uri.fromFile(new File(getCacheDir(), "cropped")));
        // Caps the crop output at the source's own width and height, so a 1200 by 900 pick yields
        // at most 1200 by 900.
        builder.withMaxSize(bitmap.getWidth(), bitmap.getHeight());

        // The crop result returns to onActivityResult under request code 6709, which routes it to
        // handleCropResult.
        builder.start(this);
    }

    /**
     * Handle the result of the crop
     */
    private void handleCropResult(int resultCode, Intent result) {
        // Only a successful crop clears cropPending; on any other code the inserted media copy is
        // left for onBackPressed.
        if (resultCode == Activity.RESULT_OK) {

            cropPending = false;
            Log.v("REGISTERIMAGEEXTRAS","Registar Extras not null");

            // Uri of the cropped output, which is the cache file given to Crop.of.
            Uri resultUri = Crop.getOutput(result);
            try {
                // On IOException the exception is dropped and profileBitmap keeps its previous
                // value, null or an earlier crop.
                profileBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
            } catch (IOException e) {
            }
            // prepareBitmap runs only on a bitmap that actually loaded.
            if (profileBitmap != null) profileBitmap = ImageHelper.prepareBitmap(profileBitmap);

            // Clears the current drawable before the new bitmap is set.
            if (dietStartImage != null) dietStartImage.setImageResource(0);
            dietStartImage.setImageBitmap(profileBitmap);

            // Runs after a successful crop, deleting the newest media row by _ID, which is the
            // copy startCrop inserted unless another image was added since.
            deleteLastCapturedImage();
            Log.v("HANDLECROP","Handle crop");
        } else if (resultCode == 404) { // crop error result
            // Shows the error message the crop library put in the result intent.
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the date with US month names so the register click can parse it back with the same
     * pattern and Locale.US.
     */
    private void updateBirthDateField(Calendar calendar){
        String myFormat = "dd-MMM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        birthDateField.setText(sdf.format(calendar.getTime()));
    }

    /**
     * Writes profileBitmap as PNG to profile_picture.png in the app files directory, the same name
     * on every call, so each save replaces the last. Requires a non-null profileBitmap, which the
     * only caller checks.
     */
    private void saveProfilePicture(){
        ContextWrapper cw = new ContextWrapper(activityContext);
        File directory = cw.getFilesDir();
        FileOutputStream fos = null;
        try {
            // Makes the files directory if it is missing before the stream is opened in it.
            if (!directory.exists()) {
                directory.mkdirs();
            }
            String filename="profile_picture.png";

            String saveInFile = directory.toString()+File.separator+filename;
            fos = new FileOutputStream(saveInFile);

            profileBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            // The path is recorded only after compress returns; if opening or compressing throws,
            // profileImagePath keeps its earlier value.
            profileImagePath = saveInFile;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Closed in finally so the stream is released even when compress throws.
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Queries all external images with no selection, sorted by _ID, and deletes the row the cursor
     * reaches with moveToLast. Nothing happens when the query returns null or no rows.
     */
    public void deleteLastCapturedImage() {
        // Only _ID is read from the cursor; the other columns are just in the projection.
        String[] columns = { MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media._ID };
        Cursor cursor = null;
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try {
            cursor = uri != null ? getContentResolver().query(uri, columns,
                    null, null, MediaStore.Images.Media._ID + " ASC") : null;
            // With _ID ascending, moveToLast lands on the highest _ID; for IDs 10, 11 and 57 the
            // row with 57 is deleted. An empty result makes moveToLast false and nothing is
            // deleted.
            if (null != cursor && cursor.moveToLast()) {
                // The selection is built by joining the _ID string into an equality clause, with
                // no selection arguments.
                getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=" + cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID)), null);
            }
        } finally {
            // The cursor is closed even if the delete throws.
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Inserts the bitmap into the shared image collection with the title "Title" and returns the
     * content Uri parsed from the string insertImage gives back; startCrop hands that Uri to
     * Crop.of.
     */
    public Uri saveBitmapToUri(Context context, Bitmap b) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), b, "Title", null);
        return Uri.parse(path);
    }

    /**
     * On the result of the image selecting, show the crop activity
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                           Intent imageRes) {
        // Super is called first so the base activity still dispatches results it handles.
        super.onActivityResult(requestCode, resultCode, imageRes);

        // Crop.REQUEST_PICK is the request code of Crop.pickImage and onPickImage, so only a
        // picker's result reaches the crop step, and only when it succeeded.
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            // The picked image is read into a bitmap and goes straight to startCrop.
            startCrop(ImageHelper.readBitmapFromResult(this, resultCode, imageRes));
        } else if (requestCode == 6709) { // crop request code
            // Cancelled and error results also reach handleCropResult, which sorts them by
            // resultCode.
            handleCropResult(resultCode, imageRes);
        }
    }

    @Override
    public void onBackPressed() {
        // Deletes the newest media row when a crop was started but never succeeded.
        if (cropPending) deleteLastCapturedImage();
        Log.i(TAG, "onBackPressed method loading now..");
        // Closes the screen without saving anything.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // Only resources from this context are used, for the label below; all other texts on this
        // screen are hard-coded in English.
        appContext = LocaleHelper.setLocale(getApplicationContext(), LocaleHelper.getLanguage(getApplicationContext()));
        resources = appContext.getResources();

        dbHelper = TamilPaleoDatabase.getInstance(activityContext);

        TextView myViewLabel = findViewById(R.id.reg_tvAppTitle);
        // A vertical gradient over the first 50 pixels of the title; CLAMP repeats the edge
        // colours outside that band.
        LinearGradient test = new LinearGradient(0f, 0f, 0f, 50f, new int[] { Color.parseColor("#ede2d2"), Color.parseColor("#f3b446") }, new float[] { 0, 1}, Shader.TileMode.CLAMP);
        // Setting the shader on the text paint colours the glyphs themselves.
        myViewLabel.getPaint().setShader(test);

        dietStartImageLabel =  findViewById(R.id.tvDietStartImage);
        imageBrowseButton =  findViewById(R.id.imgbtnDietStartImageBrowse);
        dietStartImageLabel.setText(resources.getString(R.string.lbl_diet_start_image_title));

        userNameField = findViewById(R.id.etUserName);
        birthDateField = findViewById(R.id.etBirthDate);

        weightField = findViewById(R.id.etWeight);
        etTargetWeight = findViewById(R.id.etTargetWeight);
        etHeight = findViewById(R.id.etHeight);
        etWaist = findViewById(R.id.etWaist);

        dietStartImage = findViewById(R.id.ivDietStartImage);

        genderSpinner = findViewById(R.id.spinnerGender);

        weightUnitSpinner = findViewById(R.id.spinnerWeightUnit);
        targetWeightUnitSpinner = findViewById(R.id.spinnerTargetWeightUnit);
        heightUnitSpinner = findViewById(R.id.spinnerHeightUnit);
        waistUnitSpinner = findViewById(R.id.spinnerWaistUnit);

        //set icon color
        userNameField.getCompoundDrawables()[0].setColorFilter(ContextCompat.getColor(activityContext, R.color.green_body_calories), PorterDuff.Mode.SRC_IN);//change image color

        //set background color
        Drawable mSpinnerBackground = genderSpinner.getBackground().getConstantState().newDrawable();
        mSpinnerBackground.setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_ATOP);

        intentionSpinner = findViewById(R.id.intention);
        activityExerciseSpinner = findViewById(R.id.activity_exercise);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) { // uses of setBackground rather than setBackgroundDrawable
            genderSpinner.setBackground(mSpinnerBackground);
            weightUnitSpinner.setBackground(mSpinnerBackground);
            targetWeightUnitSpinner.setBackground(mSpinnerBackground);
            heightUnitSpinner.setBackground(mSpinnerBackground);
            waistUnitSpinner.setBackground(mSpinnerBackground);
            intentionSpinner.setBackground(mSpinnerBackground);
            activityExerciseSpinner.setBackground(mSpinnerBackground);
        } else {
            genderSpinner.setBackgroundDrawable(mSpinnerBackground);
            weightUnitSpinner.setBackgroundDrawable(mSpinnerBackground);
            targetWeightUnitSpinner.setBackgroundDrawable(mSpinnerBackground);
            heightUnitSpinner.setBackgroundDrawable(mSpinnerBackground);
            waistUnitSpinner.setBackgroundDrawable(mSpinnerBackground);
            intentionSpinner.setBackgroundDrawable(mSpinnerBackground);
            activityExerciseSpinner.setBackgroundDrawable(mSpinnerBackground);
        }

        // "Select" is prepended as position 0; gender is later stored as the selected position, so
        // 0 means unchosen and 1 onward follow the order of NutritionSchema.GENDERS.
        List<String> genders = new ArrayList<>();
        genders.add("Select");
        genders.addAll(Arrays.asList(NutritionSchema.GENDERS));
        ArrayAdapter<String> gendersAdapter = new ArrayAdapter<String>(this, R.layout.spinner_gender_item, genders);
        gendersAdapter.setDropDownViewResource(R.layout.spinner_gender_dropdown_item);
        genderSpinner.setAdapter(gendersAdapter);
        genderSpinner.setSelection(0);

        // Unit lists get no placeholder, so position 0 is a real unit and a unit always has a
        // value.
        ArrayAdapter<String> weightUnitAdapter = new ArrayAdapter<String>(this, R.layout.spinner_gender_item, NutritionSchema.WEIGHT_UNITS);
        weightUnitAdapter.setDropDownViewResource(R.layout.spinner_gender_dropdown_item);
        weightUnitSpinner.setAdapter(weightUnitAdapter);
        weightUnitSpinner.setSelection(0);

        ArrayAdapter<String> targetWeightUnitAdapter = new ArrayAdapter<String>(this, R.layout.spinner_gender_item, NutritionSchema.WEIGHT_UNITS);
        targetWeightUnitAdapter.setDropDownViewResource(R.layout.spinner_gender_dropdown_item);
        targetWeightUnitSpinner.setAdapter(targetWeightUnitAdapter);
        targetWeightUnitSpinner.setSelection(0);

        ArrayAdapter<String> heightUnitAdapter = new ArrayAdapter<String>(this, R.layout.spinner_gender_item, NutritionSchema.HEIGHT_UNITS);
        heightUnitAdapter.setDropDownViewResource(R.layout.spinner_gender_dropdown_item);
        heightUnitSpinner.setAdapter(heightUnitAdapter);
        heightUnitSpinner.setSelection(0);

        ArrayAdapter<String> waistUnitAdapter = new ArrayAdapter<String>(this, R.layout.spinner_gender_item, NutritionSchema.WAIST_UNITS);
        waistUnitAdapter.setDropDownViewResource(R.layout.spinner_gender_dropdown_item);
        waistUnitSpinner.setAdapter(waistUnitAdapter);
        waistUnitSpinner.setSelection(0);

        // Intention is stored as the selected text, so the placeholder is caught by comparing with
        // "select".
        List<String> intentions = new ArrayList<>();
        intentions.add("Select");
        intentions.addAll(Arrays.asList(NutritionSchema.INTENTIONS));
        ArrayAdapter<String> intentionAdapter = new ArrayAdapter<String>(this, R.layout.spinner_gender_item, intentions);
        intentionAdapter.setDropDownViewResource(R.layout.spinner_gender_dropdown_item);
        intentionSpinner.setAdapter(intentionAdapter);
        intentionSpinner.setSelection(0);

        // Activity level uses the same text placeholder as intention.
        List<String> activityLevels = new ArrayList<>();
        activityLevels.add("Select");
        activityLevels.addAll(Arrays.asList(NutritionSchema.ACTIVITYS));
        ArrayAdapter<String> activityExerciseAdapter = new ArrayAdapter<String>(this, R.layout.spinner_gender_item, activityLevels);
        activityExerciseAdapter.setDropDownViewResource(R.layout.spinner_gender_dropdown_item);
        activityExerciseSpinner.setAdapter(activityExerciseAdapter);
        activityExerciseSpinner.setSelection(0);

        // Each required field shows its error while empty and clears it once anything is typed;
        // whitespace counts as content here, while the register click trims, so "  " passes this
        // check but fails there.
        final TextInputLayout userNameLayout = (TextInputLayout) findViewById(R.id.etUserName_text);
        userNameLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if (s.length() > 0) {
                    userNameLayout.setError(null);
                    userNameLayout.setErrorEnabled(false);
                } else {
                    userNameLayout.setError("User Name Required!");
                    userNameLayout.setErrorEnabled(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Same live check for weight, with the same message the register click uses.
        final TextInputLayout weightLayout = (TextInputLayout) findViewById(R.id.etWeight_text);
        weightLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if (s.length() > 0) {
                    weightLayout.setError(null);
                    weightLayout.setErrorEnabled(false);
                } else {
                    weightLayout.setError("Weight Required!");
                    weightLayout.setErrorEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Same live check for target weight.
        final TextInputLayout targetWeightLayout = (TextInputLayout) findViewById(R.id.etTargetWeight_text);
        targetWeightLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if (s.length() > 0) {
                    targetWeightLayout.setError(null);
                    targetWeightLayout.setErrorEnabled(false);
                } else {
                    targetWeightLayout.setError("Target Weight Required!");
                    targetWeightLayout.setErrorEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Same live check for height.
        final TextInputLayout heightLayout = (TextInputLayout) findViewById(R.id.etHeight_text);
        heightLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if (s.length() > 0) {
                    heightLayout.setError(null);
                    heightLayout.setErrorEnabled(false);
                } else {
                    heightLayout.setError("Height Required!");
                    heightLayout.setErrorEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Same live check for waist.
        final TextInputLayout waistLayout = (TextInputLayout) findViewById(R.id.etWaist_text);
        waistLayout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if (s.length() > 0) {
                    waistLayout.setError(null);
                    waistLayout.setErrorEnabled(false);
                } else {
                    waistLayout.setError("Waist Required!");
                    waistLayout.setErrorEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Reads every value, checks them in a fixed order, then writes the row and moves on to
        // LanguageActivity.
        registerButton = findViewById(R.id.btnRegister);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String userName = userNameLayout.getEditText().getText().toString();
                // The position as a string, so the placeholder arrives as "0" and the first real
                // gender as "1".
                String gender = String.valueOf(genderSpinner.getSelectedItemPosition());
                // Casting to String holds because every spinner adapter is built from Strings.
                String intention_text = (String) intentionSpinner.getSelectedItem();
                String activity_exe = (String) activityExerciseSpinner.getSelectedItem();

                String registerDate = birthDateField.getText().toString();
                try {
                    // Turns dd-MMM-yyyy text into yyyy-MM-dd. On empty or unparseable text the
                    // ParseException is caught and registerDate keeps the raw text, so an empty
                    // field still fails the check below.
                    registerDate = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("dd-MMM-yyyy", Locale.US).parse(registerDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String weight = weightLayout.getEditText().getText().toString();
                String weightUnit = (String) weightUnitSpinner.getSelectedItem();
                String targetWeight = targetWeightLayout.getEditText().getText().toString();
                String targetWeightUnit = (String) targetWeightUnitSpinner.getSelectedItem();
                String height = heightLayout.getEditText().getText().toString();
                String heightUnit = (String) heightUnitSpinner.getSelectedItem();
                String waist = waistLayout.getEditText().getText().toString();
                String waistUnit = (String) waistUnitSpinner.getSelectedItem();
                // Registration timestamp, taken in the device's default time zone.
                String reg_date_str = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

                userNameField.setError(null);
                birthDateField.setError(null);
                weightField.setError(null);
                etTargetWeight.setError(null);
                etHeight.setError(null);
                etWaist.setError(null);

                // The picture is saved before validation, so the file is written even when a check
                // below fails.
                if (profileBitmap != null) {
                    saveProfilePicture();
                }

                // The else-if chain reports only the first failing field, in this order: name,
                // gender, intention, activity, birth date, weight, target weight, height, waist.
                boolean isDataValid = true;

                if (userName.trim().equals("")) {
                    userNameLayout.setError("User Name Required!");
                    isDataValid = false;
                    userNameLayout.requestFocus();
                } else if (gender.isEmpty() || gender.equalsIgnoreCase("select") || gender.equalsIgnoreCase("0")) {
                    // The selected view is the item TextView from spinner_gender_item; its text is
                    // replaced with the message, and performClick opens the list so a value can be
                    // picked.
                    TextView errorText = (TextView) genderSpinner.getSelectedView();
                    genderSpinner.requestFocus();
                    errorText.setError("");
                    errorText.setTextColor(Color.RED);//just to highlight that this is an error
                    errorText.setText("Gender Required!");//changes the selected item text to this
                    genderSpinner.performClick();
                    isDataValid = false;
                } else if (intention_text.isEmpty() || intention_text.equalsIgnoreCase("select")) {
                    TextView errorText = (TextView) intentionSpinner.getSelectedView();
                    intentionSpinner.requestFocus();
                    errorText.setError("");
                    errorText.setTextColor(Color.RED);//just to highlight that this is an error
                    errorText.setText("Intention Required!");//changes the selected item text to this
                    intentionSpinner.performClick();
                    isDataValid = false;
                } else if (activity_exe.isEmpty() || activity_exe.equalsIgnoreCase("select")) {
                    TextView errorText = (TextView) activityExerciseSpinner.getSelectedView();
                    activityExerciseSpinner.requestFocus();
                    errorText.setError("");
                    errorText.setTextColor(Color.RED);//just to highlight that this is an error
                    errorText.setText("Activity Required!");//changes the selected item text to this
                    activityExerciseSpinner.performClick();
                    isDataValid = false;
                } else if (registerDate.trim().equals("")) {
                    isDataValid = false;
                    birthDateField.setError("Birth Date Required!");
                    birthDateField.requestFocus();
                } else if (weight.trim().equals("")) {
                    weightLayout.setError("Weight Required!");
                    weightLayout.requestFocus();
                    isDataValid = false;
                }else if (targetWeight.trim().equals("")) {
                    targetWeightLayout.setError("Target Weight Required!");
                    targetWeightLayout.requestFocus();
                    isDataValid = false;
                } else if (height.trim().equals("")) {
                    heightLayout.setError("Height Required!");
                    heightLayout.requestFocus();
                    isDataValid = false;
                } else if (waist.trim().equals("")) {
                    waistLayout.setError("Waist Required!");
                    waistLayout.requestFocus();
                    isDataValid = false;
                }

                // All checks passed; the error areas of the five text layouts are turned off
                // before the row is built.
                if (isDataValid) {
                    userNameLayout.setErrorEnabled(false);
                    weightLayout.setErrorEnabled(false);
                    targetWeightLayout.setErrorEnabled(false);
                    heightLayout.setErrorEnabled(false);
                    waistLayout.setErrorEnabled(false);
                    ContentValues pValues = new ContentValues();
                    // Values are written by position in NutritionSchema.TABLE_USER_ATTRIBUTES, so indices 0
                    // to 18 must follow that array's order. Inserting or reordering a column there
                    // shifts every field below. Column 0 is always set to 1 here.
                    pValues.put(NutritionSchema.TABLE_USER_ATTRIBUTES[0], 1);
                    pValues.put(NutritionSchema.TABLE_USER_ATTRIBUTES[1], userName.trim());
                    // Columns 2 to 4 are written as empty strings; the logs below label them nick
                    // name, FB ID and email.
                    pValues.put(NutritionSchema.TABLE_USER_ATTRIBUTES[2], "");
                    pValues.put(NutritionSchema.TABLE_USER_ATTRIBUTES[3], "");
                    pValues.put(NutritionSchema.TABLE_USER_ATTRIBUTES[4], "");
                    pValues.put(NutritionSchema.TABLE_USER_ATTRIBUTES[5], gender);
                    pValues.put(NutritionSchema.TABLE_USER_ATTRIBUTES[6], registerDate);
                    pValues.put(NutritionSchema.TABLE_USER_ATTRIBUTES[7], weight);
                    pValues.put(NutritionSchema.TABLE_USER_ATTRIBUTES[8], weightUnit);
                    pValues.put(NutritionSchema.TABLE_USER_ATTRIBUTES[9], targetWeight);
                    pValues.put(NutritionSchema.TABLE_USER_ATTRIBUTES[10], targetWeightUnit);
                    pValues.put(NutritionSchema.TABLE_USER_ATTRIBUTES[11], height);
                    pValues.put(NutritionSchema.TABLE_USER_ATTRIBUTES[12], heightUnit);
                    pValues.put(NutritionSchema.TABLE_USER_ATTRIBUTES[13], waist);
                    pValues.put(NutritionSchema.TABLE_USER_ATTRIBUTES[14], waistUnit);
                    // When no picture was saved this is null, which ContentValues stores as SQL
                    // NULL.
                    pValues.put(NutritionSchema.TABLE_USER_ATTRIBUTES[15], profileImagePath);
                    pValues.put(NutritionSchema.TABLE_USER_ATTRIBUTES[16], reg_date_str);
                    pValues.put(NutritionSchema.TABLE_USER_ATTRIBUTES[17], intention_text);
                    pValues.put(NutritionSchema.TABLE_USER_ATTRIBUTES[18], activity_exe);

                    // Logs every entered value at verbose level.
                    Log.v("==User Name==", userName);
                    Log.v("==Nick Name==", "");
                    Log.v("==FB ID==", "");
                    Log.v("==Email==", "");
                    Log.v("==Gender==", gender);
                    Log.v("==DOB==", registerDate);
                    Log.v("==Weight==", weight+weightUnit);
                    Log.v("==Target Weight==", targetWeight+targetWeightUnit);
                    Log.v("==Height==", height+heightUnit);
                    Log.v("==Waist==", waist+waistUnit);
                    Log.v("==Image Path==", ""+profileImagePath);
                    Log.v("==intention_text==", intention_text);
                    Log.v("==activity_exe==", activity_exe);
                    Log.v("==reg date==", reg_date_str);

                    //CREATE TABLE tbl_user_master
                    if(!dbHelper.tableExists("tbl_user_master")) {
                        dbHelper.execSql(TamilPaleoDatabase.createTableQuery("tbl_user_master", NutritionSchema.TABLE_USER_ATTRIBUTES));
                        Log.v("========", "========");
                        Log.v("==Is Created==", "========"+dbHelper.tableExists("tbl_user_master"));
                    }

                    // When insertRow returns false nothing else happens, and the screen stays open
                    // with no message.
                    if (dbHelper.insertRow("tbl_user_master", pValues)) {
                        Log.v("==User Name AI==", String.valueOf(dbHelper.getCurrentUser().getUserId()));
                        // Finishing before starting LanguageActivity removes this screen from the
                        // back stack.
                        finish();
                        startActivity(new Intent(activityContext, LanguageActivity.class));
                    }
                }

            }
        });

        // The calendar starts at a fixed parsed value so the first dialog opens there; the field
        // itself stays empty until a date is chosen.
        Calendar calendar = Calendar.getInstance();
        final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        Date date = null;
        try {
            date = dateFormat.parse("27-Sep-1990");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);

        // Writes the chosen date into the shared calendar, so the next dialog reopens at the last
        // choice; the month is zero-based both as given and as Calendar expects.
        final DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateBirthDateField(calendar);
            }
        };

        // Looks up the same view already assigned earlier in onCreate.
        birthDateField = findViewById(R.id.etBirthDate);
        // TYPE_NULL keeps the soft keyboard away, so a date can only be entered through the
        // dialog.
        birthDateField.setInputType(InputType.TYPE_NULL);
        birthDateField.requestFocus();
        birthDateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the calendar's current year, month and day.
                DatePickerDialog datePickerDialog = new DatePickerDialog(activityContext, listener,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        imageBrowseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23, picking starts at once if permission is already held, else from
                // onRequestPermissionsResult once it is granted. Below 23 the picker opens at once.
                if (Build.VERSION.SDK_INT >= 23) {
                    // Only the write permission is checked, but both are requested; 2909 ties the
                    // answer to onRequestPermissionsResult.
                    if (ContextCompat.checkSelfPermission(RegisterActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        }, 2909);
                    } else {
                        // Opens the picker under Crop.REQUEST_PICK, which onActivityResult routes
                        // to startCrop.
                        Crop.pickImage((Activity) activityContext);
                    }
                } else {
                    Crop.pickImage((Activity) activityContext);
                }
            }
        });

        // Tapping the picture itself starts picking the same way as the browse button.
        dietStartImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(RegisterActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        }, 2909);
                    } else {
                        Crop.pickImage((Activity) activityContext);
                    }
                } else {
                    Crop.pickImage((Activity) activityContext);
                }
            }
        });

    }

    @Override
    protected void onDestroy () {
        // The database is closed before the base class finishes its teardown.
        dbHelper.closeDatabase();
        super.onDestroy();
    }

    /**
     * Requests a 1:1 crop at 280 by 280 with the image returned in the result. Crop.REQUEST_PICK
     * routes the result to the crop step in onActivityResult.
     */
    public void onPickImage(View view) {
        Intent inte = ImageHelper.createPickIntent(this);
        // Type and action are set here over whatever createPickIntent put in the intent.
        inte.setType("image/*");
        inte.setAction(Intent.ACTION_GET_CONTENT);
        inte.putExtra("crop", "true");
        inte.putExtra("aspectX", 1);
        inte.putExtra("aspectY", 1);
        inte.putExtra("outputX", 280);
        inte.putExtra("outputY", 280);
        inte.putExtra("return-data", true);
        startActivityForResult(inte, Crop.REQUEST_PICK);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request 2909 is handled; any other code falls through with no effect.
        switch (requestCode) {
            case 2909: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Permission", "Granted");
                    // The picker opens only when the first result, the write permission, is
                    // granted.
                    Crop.pickImage((Activity) activityContext);
                } else {
                    Log.e("Permission", "Denied");
                }
                return;
            }
        }
    }

}
