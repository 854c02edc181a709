/*
 * Builds the user's profile screen and wires its click actions. Avatar image files are gathered
 * from the subfolders of an "avatar" folder, keyed by date, and their names kept oldest first for
 * a full-screen viewer. The current user's stored measurements give the BMI, a five-level BMI
 * band, a gender-specific body-fat estimate, and a calorie goal. Gender, BMI band and age group
 * then choose the avatar picture. The localized labels come from a context carrying the user's
 * chosen language, and the click listeners share the context and avatarFileNames fields set up
 * here.
 */
package app.meal.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.main.AvatarFullScreenProfileActivity;
import com.drarira.coc.main.EditMyProfileActivity;

import app.data.CommonMethods;
import app.model.NutritionInfo;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ProfileFragment extends Fragment {

    /**
     * Used by the click listeners to start activities and, cast to Activity, to finish the host
     * screen.
     */
    Context context;
    /**
     * Context with the stored language applied; its resources give every localized label on this
     * screen.
     */
    Context appContext;
    TamilPaleoDatabase profileHelper;
    Resources resources;
    /**
     * Date to file name, as built by CommonMethods.mapAvatarFilesByDate; it may hold a null key
     * for files without a date.
     */
    Map<Date, String> avatarFilesByDate;
    private ImageView editProfileButton;
    /**
     * Keys of avatarFilesByDate with nulls removed, sorted ascending, which fixes the order of
     * avatarFileNames.
     */
    private List<Date> avatarDates;
    private File avatarRootDir;
    /**
     * Names in the same order as avatarDates, sent whole to the full-screen viewer.
     */
    private List<String> avatarFileNames;

    /**
     * Must run after avatarDates is filtered and sorted, so the names come out oldest first; an
     * empty date list gives an empty name list.
     */
    private void loadAvatarFileNames() {
        avatarFileNames = new ArrayList<>();
        for (Date d : avatarDates) {
            avatarFileNames.add(avatarFilesByDate.get(d));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_profile, container, false);
        profileHelper = TamilPaleoDatabase.getInstance(getContext());

        this.context = getContext();

        appContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = appContext.getResources();
        // Root of the layout <files>/avatar/<hash>/<image files>; only these two levels are
        // scanned.
        avatarRootDir = CommonMethods.getFilesDirectory(context);

        File avatarDir = new File(avatarRootDir.toString() + File.separator + "avatar");
        List<File> avatarFiles = new ArrayList<File>();
        // File.list() returns null for a path that is not a directory, so stray plain files inside
        // "avatar" are skipped by the inner null check.
        if (avatarDir.exists() && avatarDir.list() != null && avatarDir.list().length > 0) {
            List<String> avatarHashes = Arrays.asList(avatarDir.list());
            for (String hash : avatarHashes) {
                File avatarHashDir = new File(avatarDir.toString() + File.separator + hash);
                if (avatarHashDir.exists() && avatarHashDir.list() != null && avatarHashDir.list().length > 0) {
                    avatarFiles.addAll(Arrays.asList(avatarHashDir.listFiles()));
                }
            }
        }
        avatarFilesByDate = CommonMethods.mapAvatarFilesByDate(avatarFiles);
        // The keys are copied into a new list, so removing and sorting do not touch the map.
        avatarDates = new ArrayList<Date>(avatarFilesByDate.keySet());
        if (avatarDates != null && avatarDates.size() > 0) {
            avatarDates.removeAll(Collections.singleton(null)); // Remove null keys (files without a date)
            Collections.sort(avatarDates);
        }
        loadAvatarFileNames();
        Log.v("imgfl name", Arrays.deepToString(avatarFileNames.toArray(new String[avatarFileNames.size()])));

        NutritionInfo userProfile = profileHelper.getCurrentUser();

        Log.v("current BMI ", userProfile.getCurrentWeight() + " " + userProfile.getCurrentWeightUnit());

        // BMI is computed from current weight and height with their stored units. The result is a
        // string, parsed again below to choose the band.
        String userBmi = CommonMethods.calculateBmi(CommonMethods.parseDoubleSafe(userProfile.getCurrentWeight()), userProfile.getCurrentWeightUnit(), CommonMethods.parseDoubleSafe(userProfile.getHeight()), userProfile.getHeightUnit());
        editProfileButton = (ImageView) view.findViewById(R.id.editProfile);
        editProfileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent editMyProfileintent = new Intent(context, EditMyProfileActivity.class);
                Log.v("EditMyProfileActivity", " click...");
                ((Activity) context).finish();
                getContext().startActivity(editMyProfileintent);
            }
        });


        TextView textView = (TextView) view.findViewById(R.id.tvUserNameValue);
        int inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
        textView.setInputType(inputType);

        // Splits the name on single spaces and skips the empty pieces that repeated spaces
        // produce. Each word gets an upper-case first letter and lower-case rest, followed by a
        // space, so "ab  CD" becomes "Ab Cd ".
        String[] Name = userProfile.getUserName().split(" ");
        StringBuilder sb = new StringBuilder();
        for (String s : Name) {
            if (s.isEmpty()) {
                continue;
            }
            String cap = s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
            Log.i("getUserName cap=", cap);
            sb.append(cap + " ");

        }
        Log.i("getUserName", sb.toString());
        textView.setText(sb.toString());
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/tangerine_Regular.ttf");
        textView.setTypeface(typeface);

        TextView txv_age = (TextView) view.findViewById(R.id.txv_age);
        // The age is used both for the label and for the calorie goal below.
        int profile_age = CommonMethods.calculateAge(userProfile.getBirthDate());
        txv_age.setText(profile_age + " " + resources.getString(R.string.label_year));

        TextView start_weight = (TextView) view.findViewById(R.id.start_weight);
        // The start and target weights are shown as stored. These final strings are captured by
        // the toast listeners below.
        final String startWeight = userProfile.getWeight() + " " + userProfile.getWeightUnit();
        start_weight.setText(startWeight);

        TextView target_weight = (TextView) view.findViewById(R.id.target_weight);
        final String targetWeight = userProfile.getTargetWeight() + " " + userProfile.getTargetWeightUnit();
        target_weight.setText(targetWeight);

        TextView current_weight = (TextView) view.findViewById(R.id.current_weight);
        final String currentWeight;
        // With no current weight, the start weight and its unit are shown instead. Otherwise the
        // current weight is passed through stripTrailingZeros.
        if (userProfile.getCurrentWeight() == null || userProfile.getCurrentWeight().isEmpty()){
            Log.v("current Else ", userProfile.getWeight() + " " + userProfile.getWeightUnit());
            currentWeight = userProfile.getWeight() + " " + userProfile.getWeightUnit();
        }else{
            Log.v("current ", userProfile.getCurrentWeight() + " " + userProfile.getCurrentWeightUnit());
            currentWeight = CommonMethods.stripTrailingZeros(userProfile.getCurrentWeight()) + " " + userProfile.getCurrentWeightUnit();
        }


        current_weight.setText(currentWeight);

        // Each tap shows a toast repeating that field's localized title and value.
        target_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, resources.getString(R.string.lbl_target_weight_title)+" "+targetWeight, Toast.LENGTH_SHORT).show();
            }
        });
        start_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, resources.getString(R.string.lbl_start_weight_title)+" "+startWeight, Toast.LENGTH_SHORT).show();
            }
        });
        current_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, resources.getString(R.string.lbl_current_weight_title)+" "+currentWeight, Toast.LENGTH_SHORT).show();
            }
        });

        TextView start_weight_text = (TextView) view.findViewById(R.id.start_weight_text);
        TextView current_weight_text = (TextView) view.findViewById(R.id.current_weight_text);
        TextView target_weight_text = (TextView) view.findViewById(R.id.target_weight_text);
        start_weight_text.setText(resources.getString(R.string.lbl_start_weight_title));
        current_weight_text.setText(resources.getString(R.string.lbl_current_weight_title));
        target_weight_text.setText(resources.getString(R.string.lbl_target_weight_title));

        TextView txv_height = (TextView) view.findViewById(R.id.txv_height);
        txv_height.setText(userProfile.getHeight() + " " + userProfile.getHeightUnit());

        TextView txv_waist = (TextView) view.findViewById(R.id.txv_waist);
        txv_waist.setText(userProfile.getWaist() + " " + userProfile.getWaistUnit());

        ImageView profileImage = (ImageView) view.findViewById(R.id.profile_img);
        // With at least one avatar file, the viewer opens at position 0 with all names and this
        // screen is finished; with none, only an error toast appears.
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("avatarFileNames size = ", String.valueOf(avatarFileNames.size()));
                if (avatarFileNames.size() > 0) {

                    Intent fullScreenProfileIntent = new Intent(context, AvatarFullScreenProfileActivity.class);
                    int position = 0;
                    fullScreenProfileIntent.putExtra("position", position);
                    fullScreenProfileIntent.putExtra("avatarFileNames", avatarFileNames.toArray(new String[avatarFileNames.size()]));
                    ((Activity) context).finish();
                    getContext().startActivity(fullScreenProfileIntent);
                } else {
                    Toast.makeText(context, resources.getString(R.string.lbl_error_avatar), Toast.LENGTH_LONG).show();
                }

            }
        });


        TextView tvBMIGraphUnderWeight = (TextView) view.findViewById(R.id.tvBMIGraphUnderWeight);
        TextView tvBMIGraphNormal = (TextView) view.findViewById(R.id.tvBMIGraphNormal);
        TextView tvBMIGraphOverWeight = (TextView) view.findViewById(R.id.tvBMIGraphOverWeight);
        TextView tvBMIGraphObese = (TextView) view.findViewById(R.id.tvBMIGraphObese);
        TextView tvBMIGraphExtremelyObese = (TextView) view.findViewById(R.id.tvBMIGraphExtremelyObese);
        TextView tvBMIGraph = (TextView) view.findViewById(R.id.tvBMIGraph);
        int bmiLevel = 0;
        String bmiGraphResult = "";
        String avatarGender = "";

        // BMI bands: up to 18.5 is level 1, above 18.5 and under 25 is level 2, 25 to under 30 is
        // level 3, 30 to under 40 is level 4, and anything else is level 5. For example, 27.3
        // gives level 3 and the "over_weight" key. Levels 4 and 5 share the "OBESE" avatar key.
        if (CommonMethods.parseDoubleSafe(userBmi) <= 18.5) {
            bmiLevel = 1;
            bmiGraphResult = resources.getString(R.string.lbl_bmi_under_weight);
            avatarGender = "under";
        } else if (CommonMethods.parseDoubleSafe(userBmi) > 18.5 && CommonMethods.parseDoubleSafe(userBmi) < 25) {
            bmiLevel = 2;
            bmiGraphResult = resources.getString(R.string.lbl_bmi_normal);
            avatarGender = "normal";
        } else if (CommonMethods.parseDoubleSafe(userBmi) >= 25 && CommonMethods.parseDoubleSafe(userBmi) < 30) {
            bmiLevel = 3;
            bmiGraphResult = resources.getString(R.string.lbl_bmi_over_weight);
            avatarGender = "over_weight";
        } else if (CommonMethods.parseDoubleSafe(userBmi) >= 30 && CommonMethods.parseDoubleSafe(userBmi) < 40) {
            bmiLevel = 4;
            bmiGraphResult = resources.getString(R.string.lbl_bmi_obese);
            avatarGender = "OBESE";
        } else {
            bmiLevel = 5;
            bmiGraphResult = resources.getString(R.string.lbl_bmi_extremely_obese);
            avatarGender = "OBESE";
        }

        Log.v("level", String.valueOf(bmiLevel));

        //avatar
        String avatarAge = CommonMethods.getAgeGroup(userProfile.getBirthDate());
        // Weight and height go through the unit helpers with their stored units to feed
        // calculateCalorieGoal; weightLbs feeds the body-fat formulas. The waist is used as
        // stored.
        final double weight = CommonMethods.lbsToKg(CommonMethods.parseDoubleSafe(userProfile.getCurrentWeight()), userProfile.getCurrentWeightUnit());
        final double height = CommonMethods.inchesToCm(CommonMethods.parseDoubleSafe(userProfile.getHeight()), userProfile.getHeightUnit());
        final double waist = CommonMethods.parseDoubleSafe(userProfile.getWaist());

        final double weightLbs = CommonMethods.kgToLbs(userProfile.getCurrentWeight(), userProfile.getCurrentWeightUnit());

        /* Gender */
        double bodyfat = 0;
        double BMR = 0;
        String genderPopup = "";

        // Gender code "1" and "2" each pick a body-fat constant. Any other code leaves bodyfat at
        // 0 and genderPopup empty. An empty or null gender also leaves BMR at 0, which is shown as
        // "0 calories / day".
        if (userProfile.getGender() != null && !userProfile.getGender().isEmpty()) {
            if (userProfile.getGender().equalsIgnoreCase("1")) {

                // (waist*4.15 - 98.42 - 0.082*weightLbs) * 100 / weightLbs. With waist 36 and 200
                // lbs: 149.4 - 98.42 - 16.4 = 34.58, and 34.58 * 100 / 200 = 17.29 percent.
                bodyfat = ((waist * (4.15) - 98.42 - 0.082 * (weightLbs)) * 100) / weightLbs;
                Log.i("Gender>", resources.getString(R.string.lbl_gender_male));
                genderPopup = resources.getString(R.string.lbl_gender_male);

            } else if (userProfile.getGender().equalsIgnoreCase("2")) {

                Log.i("Gender->", resources.getString(R.string.lbl_gender_female));
                // Same form with 76.76. With waist 32 and 150 lbs: 132.8 - 76.76 - 12.3 = 43.74,
                // and 43.74 * 100 / 150 = 29.16 percent.
                bodyfat = ((waist * 4.15 - 76.76 - 0.082 * weightLbs) * 100) / weightLbs;
                genderPopup = resources.getString(R.string.lbl_gender_female);

            }
            Log.i("Gender profile>", genderPopup);
            // The localized gender label is passed as the gender argument, and the result is shown
            // as the daily calorie figure.
            BMR = CommonMethods.calculateCalorieGoal(weight, height, profile_age, userProfile.getActivityLevel(), genderPopup, userProfile.getIntention(), resources);
        }
        /* End of Gender*/

        double fatWeight = CommonMethods.parseFloatSafe(userProfile.getCurrentWeight()) * (bodyfat / 100);
        double leanWeight = CommonMethods.parseFloatSafe(userProfile.getCurrentWeight()) - fatWeight;
        // Always two decimals with at least one integer digit, so 0.5 prints as "0.50".
        NumberFormat df = new DecimalFormat("#0.00");

        TextView tvFatPercent = (TextView) view.findViewById(R.id.body_fat_text);
        tvFatPercent.setText(resources.getString(R.string.label_body_fat) + " " + df.format(bodyfat));

        TextView tvFatWeight = (TextView) view.findViewById(R.id.fat_weight_text);
        tvFatWeight.setText(resources.getString(R.string.label_fat_wt) + " " + df.format(fatWeight) + " " + userProfile.getCurrentWeightUnit());

        TextView tvLeanWeight = (TextView) view.findViewById(R.id.lean_weight_text);
        tvLeanWeight.setText(resources.getString(R.string.label_lean_wt) + " " + df.format(leanWeight) + " " + userProfile.getCurrentWeightUnit());

        //end avatar
        Resources res = getResources();
        // Any gender other than "1", including empty, picks the female artwork.
        String avatarGenderlower = "";
        if("1".equalsIgnoreCase(userProfile.getGender()))
            avatarGenderlower = "Male";
        else {
            avatarGenderlower = "Female";
        }
        // The name is gender, band key and age group joined by underscores in lower case, for
        // example "female_obese_middle" for a female at level 4 or 5 in the "middle" group.
        String  drawableNormal = avatarGenderlower.toLowerCase() +"_"+ avatarGender.toLowerCase()+"_" + avatarAge ;
        Log.v("drawableNormal ", drawableNormal);

        // getIdentifier returns 0 when no drawable has that name, so each gender, band and
        // age-group combination needs a matching resource.
        int resourceId = res.getIdentifier(drawableNormal, "drawable", requireActivity().getPackageName());
        Drawable iconNornal = res.getDrawable(resourceId);

        // For the "middle" age group, one of six variants for the gender and band is chosen at
        // random. avatarGender is always one of the four keys tested, so an array is always
        // assigned, and nextInt(6) stays within its six entries. Some arrays repeat an image; male
        // "under" lists each of three images twice, so each has a 2-in-6 chance.
        if(avatarAge.equals("middle")) {
            int[] imageResources = new int[6];

            if ("1".equals(userProfile.getGender())) {
                if (avatarGender.equals("under")) {
                    imageResources = new int[]{R.drawable.male_under_middle, R.drawable.male_normal_middle_two, R.drawable.male_normal_middle_one, R.drawable.male_under_middle, R.drawable.male_normal_middle_two, R.drawable.male_normal_middle_one};
                } else if (avatarGender.equals("normal")) {
                    imageResources = new int[]{R.drawable.male_normal_middle, R.drawable.male_normal_middle_one, R.drawable.male_normal_middle_two, R.drawable.male_normal_middle_three, R.drawable.male_normal_middle_four, R.drawable.male_normal_middle_five};
                } else if (avatarGender.equals("over_weight")) {
                    imageResources = new int[]{R.drawable.male_over_weight_middle, R.drawable.male_over_weight_middle_one, R.drawable.male_over_weight_middle_two, R.drawable.male_over_weight_middle_three, R.drawable.male_over_weight_middle_four, R.drawable.male_over_weight_middle_five};
                } else if (avatarGender.equals("OBESE")) {
                    imageResources = new int[]{R.drawable.male_obese_middle, R.drawable.male_obese_middle_one, R.drawable.male_obese_middle_two, R.drawable.male_obese_middle_three, R.drawable.male_obese_middle_four, R.drawable.male_obese_middle_five};
                }
            } else {
                if (avatarGender.equals("under")) {
                    imageResources = new int[]{R.drawable.female_under_middle, R.drawable.female_under_middle, R.drawable.female_normal_middle_three, R.drawable.female_under_middle_two, R.drawable.female_normal_middle_two, R.drawable.female_normal_middle_one};
                } else if (avatarGender.equals("normal")) {
                    imageResources = new int[]{R.drawable.female_normal_middle, R.drawable.female_normal_middle_one, R.drawable.female_normal_middle_two, R.drawable.female_normal_middle_three, R.drawable.female_normal_middle_four, R.drawable.female_normal_middle_five};
                } else if (avatarGender.equals("over_weight")) {
                    imageResources = new int[]{R.drawable.female_over_weight_middle, R.drawable.female_over_weight_middle_one, R.drawable.female_over_weight_middle_two, R.drawable.female_over_weight_middle_three, R.drawable.female_over_weight_middle_four, R.drawable.female_over_weight_middle_five};
                } else if (avatarGender.equals("OBESE")) {
                    imageResources = new int[]{R.drawable.female_obese_middle, R.drawable.female_obese_middle_one, R.drawable.female_obese_middle_two, R.drawable.female_obese_middle_three, R.drawable.female_obese_middle_four, R.drawable.female_obese_middle_five};
                }
            }

            Random rand = new Random();
            int tmpRandom = rand.nextInt(6);
            profileImage.setImageResource(imageResources[tmpRandom]);
        } else
            profileImage.setImageDrawable(iconNornal);

        Log.v("==intention_text==", userProfile.getIntention());
        Log.v("==activity_exe==", userProfile.getActivityLevel());

        TextView intention_text = (TextView) view.findViewById(R.id.intention);
        String strIntString = CommonMethods.getLocalizedString(userProfile.getIntention(), appContext);
        Log.i("intention_text", strIntString);
        // The localized intention is prefixed with the literal "To ", which is not itself
        // localized.
        intention_text.setText("To " + strIntString);

        TextView caloriesPerDay = (TextView) view.findViewById(R.id.calories_per_day);

        String day = resources.getString(R.string.lbl_day);
        String calories = resources.getString(R.string.lbl_calories);
        // "#" drops the decimals using DecimalFormat's default half-even rounding, so 1850.5
        // prints as "1850".
        DecimalFormat decimalFormat = new DecimalFormat("#");
        caloriesPerDay.setText(decimalFormat.format(BMR) + " " + calories + " / " + day);

        // The BMI value text goes into the first band view. All five band views and the level (1
        // to 5) are then passed to setBmiColorBackground.
        tvBMIGraphUnderWeight.setText(resources.getString(R.string.lbl_bmi) + " " + userBmi);
        CommonMethods.setBmiColorBackground(tvBMIGraphUnderWeight, tvBMIGraphNormal, tvBMIGraphOverWeight, tvBMIGraphObese, tvBMIGraphExtremelyObese, bmiLevel);
        tvBMIGraph.setText(bmiGraphResult);

        return view;
    }


}
