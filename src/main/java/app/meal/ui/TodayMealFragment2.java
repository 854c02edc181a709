/*
 * Pages through the meals of the day given by the "mealDate" argument: each meal gets a ViewPager
 * page, and a last page shows the day's totals from CommonMethods.summarizeNutritionRange.
 * onCreateView loads the meals, appends the total record, refreshes the home-widget JSON and
 * attaches MealPagerAdapter, which reads the shared meals, inflater, resources and dbHelper
 * fields, so those must be set first. Each page shows grams of fat, carbohydrate and protein, a
 * pie chart of their calories, the user's calorie goal against what the day's total leaves, and
 * the foods of that meal or of all meals. writeHomeWidgetData always summarizes the current date,
 * not mealDate.
 */
package app.meal.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.helpers.TamilPaleoDatabase;

import app.adapter.MealDetailsAdapter;
import app.data.CommonMethods;
import app.data.NutritionSchema;
import app.model.MealDetail;
import app.model.MealMaster;
import app.model.NutritionInfo;

import org.json.simple.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TodayMealFragment2 extends Fragment {
    ViewPager viewPager;
    Context context;
    TamilPaleoDatabase dbHelper;
    /**
     * Meals of the shown day in query order, followed by one appended total record; the adapter
     * relies on that last slot being the total.
     */
    ArrayList<MealMaster> meals;
    LayoutInflater inflater;
    Context localizedContext;
    Resources resources;

    /**
     * Writes the current day's fat, carbohydrate and protein totals, the raw calorie text and the
     * date into home_widges_json.json in the app files directory, nested as {"homePageWidges":
     * {...}}. When the current day has no meals nothing is written, so any earlier file stays as
     * it was.
     */
    private void writeHomeWidgetData(){
        String queryToGetMealMaster = "select * from tbl_meal_master where " +
                NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + " like \"%" +
                CommonMethods.getCurrentDateFormatted("yyyy-MM-dd")
                + "%\"" + " order by " + NutritionSchema.TABLE_MEAL_ATTRIBUTES[0];
        Log.i("queryToGetMealMaster=",queryToGetMealMaster);
        // This local list shadows the meals field, so the displayed pages are not affected.
        ArrayList<MealMaster> meals = dbHelper.queryMeals(queryToGetMealMaster);
        if (meals != null && meals.size() > 0){
            MealMaster total=CommonMethods.summarizeNutritionRange(meals);
            // The ###0.0 pattern passed to formatNumber asks for one decimal digit; calories are
            // stored unformatted.
            String totalFat = CommonMethods.formatNumber("###0.0",CommonMethods.parseDoubleSafe(total.getFat()));
            String totalCarbohydrates = CommonMethods.formatNumber("###0.0",CommonMethods.parseDoubleSafe(total.getCarbohydrate()));
            String totalProteins = CommonMethods.formatNumber("###0.0",CommonMethods.parseDoubleSafe(total.getProtein()));
            String totalCaloriesInfo = total.getCalories();


            Log.i("Alex", totalFat+"==="+totalCarbohydrates+"==="+totalProteins);
            try {
                JSONObject jsonObjectData = new JSONObject();
                jsonObjectData.put("totalFat", totalFat);
                jsonObjectData.put("totalCarbohydrates", totalCarbohydrates);
                jsonObjectData.put("totalProteins", totalProteins);

                jsonObjectData.put("totalCaloriesInfo", totalCaloriesInfo);
                jsonObjectData.put("isToDay", CommonMethods.getCurrentDateFormatted("yyyy-MM-dd"));

                JSONObject json = new JSONObject();
                json.put("homePageWidges", jsonObjectData);

                ContextWrapper cw = new ContextWrapper(context);
                File directory = cw.getFilesDir();
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                String filePath = directory.toString() + File.separator + "home_widges_json.json";
                File file = new File(filePath);
                file.createNewFile();

                // FileWriter without an append flag replaces the file's previous content, so the
                // widget always finds a single object.
                try (FileWriter fw = new FileWriter(filePath)) {
                    fw.write(String.valueOf(json));
                    fw.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment must be created with an arguments Bundle carrying mealDate; without
        // arguments getArguments() returns null and this line throws.
        String mealDate=getArguments().getString("mealDate");
        View view = inflater.inflate(R.layout.fragment_view_today_meal, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.vpMeals);

        context = getContext();
        dbHelper = TamilPaleoDatabase.getInstance(context);
        localizedContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = localizedContext.getResources();
        TextView tvInfo = (TextView) view.findViewById(R.id.tvInfo_today_meal);
        tvInfo.setText(resources.getString(R.string.no_meals_added));
        // mealDate is wrapped in % wildcards, so any stored date text containing it matches, such
        // as full timestamps of that day; rows come back ordered by the first meal attribute.
        String queryToGetMealMasterList = "select * from tbl_meal_master where " +
                NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + " like \"%" + mealDate
                + "%\"" + " order by " + NutritionSchema.TABLE_MEAL_ATTRIBUTES[0];

        Log.i("queryToGetMealMasterLis", queryToGetMealMasterList);
        meals = dbHelper.queryMeals(queryToGetMealMasterList);

        if(meals != null && meals.size() > 0) {
            MealMaster total=CommonMethods.summarizeNutritionRange(meals);
            // The total is appended after summarizing so it is not counted in itself; it becomes
            // the last page.
            meals.add(total);
            writeHomeWidgetData();
            viewPager.setVisibility(View.VISIBLE);
            tvInfo.setVisibility(View.GONE);
            // The system inflater is stored because instantiateItem inflates each page with it; it
            // must exist before the adapter is attached.
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //  This is where we attach the adapter to the viewPager
            viewPager.setAdapter(new MealPagerAdapter());
        }
        else {
            viewPager.setVisibility(View.GONE);
            tvInfo.setVisibility(View.VISIBLE);
        }
        return view;
    }

    // This is our custom nested class
    class MealPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The count includes the appended total record.
            return meals.size();
        }

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            // instantiateItem returns the page view itself as its key object, so an identity
            // comparison is enough.
            return v == ((View)obj);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The page is inflated without a parent and added to the pager below; destroyItem
            // later removes the same view.
            View view = inflater.inflate(R.layout.view_meal_master, null);

            final MealMaster meal = meals.get(position);
            // The last page holds the summary of all meals
            boolean isTotal=(getCount() - 1 == position)?true:false;
            TextView tvMealNo = (TextView)view.findViewById(R.id.tvMealNo);
            TextView tvMealCaption = (TextView)view.findViewById(R.id.tvDate);
            TextView tvTotalFatsInGrams = (TextView)view.findViewById(R.id.tvTotalFatsInGrams);
            TextView tvTotalCarbohydratesInGrams = (TextView)view.findViewById(R.id.tvTotalCarbohydratesInGrams);
            TextView tvTotalProteinsInGrams = (TextView)view.findViewById(R.id.tvTotalProteinsInGrams);
            TextView tvswipe_to_next = (TextView)view.findViewById(R.id.swipe_to_next);
            tvswipe_to_next.setText(resources.getString(R.string.lbl_swipe_to_next));
            PieChart mPowerCookChart = (PieChart)view.findViewById(R.id.pcCalories);
            mPowerCookChart.setDrawHoleEnabled(false);
            mPowerCookChart.setHoleColorTransparent(true);
            mPowerCookChart.animateY(500);
            mPowerCookChart.setRotationEnabled(false);
            mPowerCookChart.getLegend().setTextColor(resources.getColor(R.color.horizontal_line4));
            mPowerCookChart.setDrawSliceText(false);
            mPowerCookChart.setDescription(meal.getCalories()+" "+resources.getString(R.string.lbl_calories));
            mPowerCookChart.setDescriptionColor(resources.getColor(R.color.horizontal_line4));
            mPowerCookChart.setDescriptionTextSize(14);
            float text_size =14f;
            double current_caloriesTaken = 0;
            int count=meals.size();
            // Calories consumed always come from the last record, the day's total, so every page
            // shows the same remaining figure for the whole day.
            MealMaster lastRecord=meals.get(count-1);
            if(lastRecord.getCalories()!=null &&
                    !lastRecord.getCalories().isEmpty()) {
                current_caloriesTaken = Double.parseDouble(lastRecord.getCalories());
            }

            // The user profile behind the calorie goal is queried again each time a page is
            // created.
            NutritionInfo nutritionInfo = dbHelper.getCurrentUser();

            String weight_Value = nutritionInfo.getWeight();

            // Weight and height text is parsed with parseDoubleSafe and normalized to kilograms
            // and centimetres using the stored units before the goal calculation.
            double weightInKgs = CommonMethods.lbsToKg(CommonMethods.parseDoubleSafe(weight_Value),nutritionInfo.getWeightUnit());
            double heightInCms = CommonMethods.inchesToCm(CommonMethods.parseDoubleSafe(nutritionInfo.getHeight()), nutritionInfo.getHeightUnit());
            int age = CommonMethods.calculateAge(nutritionInfo.getBirthDate());
            double bas_icMetabolic =0.0;
            // Gender code "1" maps to the localized male label and "2" to the female label; any
            // other code passes an empty label. Without a gender the goal stays 0, so a day total
            // of 1450 shows as "0 / [ -1450 ]".
            if (nutritionInfo.getGender() != null && !nutritionInfo.getGender().isEmpty()) {
                String Gender_value = "";
                if (nutritionInfo.getGender().equalsIgnoreCase("1")) {
                    Log.i("Gender>",resources.getString(R.string.lbl_gender_male));
                    Gender_value = resources.getString(R.string.lbl_gender_male);
                } else if (nutritionInfo.getGender().equalsIgnoreCase("2")) {
                    Log.i("Gender->",resources.getString(R.string.lbl_gender_female));
                    Gender_value = resources.getString(R.string.lbl_gender_female);
                }
                Log.i("Gender profile>", Gender_value);
                bas_icMetabolic = CommonMethods.calculateCalorieGoal(
                        weightInKgs,
                        heightInCms,
                        age,
                        nutritionInfo.getActivityLevel(),
                        Gender_value,
                        nutritionInfo.getIntention(),
                        resources
                );
            }
            // Example: a goal of 2000 and a day total of 1450 gives 550, shown as "2000 / [ 550
            // ]"; eating past the goal gives a negative number.
            double reminingCalories = bas_icMetabolic - current_caloriesTaken;
            TextView tvrequired_calories = (TextView)view.findViewById(R.id.req_calories_text);
            // For Tamil the required-calories and swipe labels shrink from 14 to 10 scaled pixels.
            if (CommonMethods.isTamil((LocaleHelper.getLanguage(context)))){
                text_size =10f;
            }
            tvrequired_calories.setTextSize(text_size);
            tvswipe_to_next.setTextSize(text_size);
            tvrequired_calories.setText(resources.getString(R.string.lbl_required_calories) + " " + Math.round(bas_icMetabolic) + " / [ " + Math.round(reminingCalories) + " ]");

            //-------------------Macro Nutrients Chart values----------------------------------------
            ArrayList<Entry> yVals = new ArrayList<Entry>();
            // Entry x-indices 0, 1 and 2 line up with the xVals labels and the colors list, all in
            // fat, carbohydrate, protein order.
            yVals.add(new Entry(CommonMethods.parseFloatSafe(meal.getFatCalories()), 0));
            yVals.add(new Entry(CommonMethods.parseFloatSafe(meal.getCarbohydrateCalories()), 1));
            yVals.add(new Entry(CommonMethods.parseFloatSafe(meal.getProteinCalories()), 2));
            PieDataSet dataSet = new PieDataSet(yVals, resources.getString(R.string.lbl_calorie_graph));
            List<Integer> colors = new ArrayList<>();
            colors.add(resources.getColor(R.color.color_fat));
            colors.add(resources.getColor(R.color.color_carbs));
            colors.add(resources.getColor(R.color.color_protein));
            dataSet.setColors(colors);
            //-------------------------Chart XVals----------------------------------------------------
            ArrayList<String> xVals = new ArrayList<String>();
            String Gram_Short=resources.getString(R.string.lbl_gram_short);
            // The total page shows the day as dd-MMM-yyyy, while a meal page shows its time as
            // HH:mm:ss.
            String date_value=CommonMethods.reformatDateTime(meal.getDate(), ((isTotal)?"dd-MMM-yyyy":"HH:mm:ss"));
            tvMealNo.setText((resources.getString(R.string.lbl_meal_title) + meal.getMealNo()));
            tvMealCaption.setText((resources.getString((isTotal)?R.string.lbl_date_at_title:R.string.lbl_added_at_title)+date_value));
            tvTotalFatsInGrams.setText(resources.getString(R.string.lbl_food_details_fat_title_short) +
                    CommonMethods.formatNumber("###0.0",CommonMethods.parseDoubleSafe(meal.getFat()))+Gram_Short);
            tvTotalCarbohydratesInGrams.setText(resources.getString(R.string.lbl_food_details_carbohydrate_title_short) +
                    CommonMethods.formatNumber("###0.0",CommonMethods.parseDoubleSafe(meal.getCarbohydrate()))+Gram_Short);
            tvTotalProteinsInGrams.setText(resources.getString(R.string.lbl_food_details_protein_title) +
                    CommonMethods.formatNumber("###0.0",CommonMethods.parseDoubleSafe(meal.getProtein()))+Gram_Short);
            xVals.addAll(Arrays.asList(resources.getString(R.string.lbl_fat),
                    resources.getString(R.string.lbl_carbohydrate),
                    resources.getString(R.string.lbl_protein)));
            PieData data = new PieData(xVals, dataSet);
            data.setValueTextSize(11f);
            data.setValueTextColor(resources.getColor(R.color.white));

            mPowerCookChart.setData(data);

            //-------------------------Meal Details Data----------------------------------------------------
            List<MealDetail> rows = new ArrayList<>();
            // The join swaps in each food's name for the current app language, and the meal id is
            // appended after the final "=".
            String query = "select tbl_meal_details.*,tbl_food_language_names_entry.food_name as food_name_language from tbl_meal_details inner join tbl_food_language_names_entry on tbl_food_language_names_entry.food_id=tbl_meal_details.food_id where  tbl_food_language_names_entry.language_id="
                    + CommonMethods.getLocaleIndex((LocaleHelper.getLanguage(context)))
                    + " and " + NutritionSchema.TABLE_MEAL_DETAILS_ATTRIBUTES[1] + "=";
            // The total page gathers the foods of every real meal with one query per meal; the
            // loop stops before the last index to skip the appended total record.
            if(isTotal){
                for(int i = 0; i < meals.size() - 1; i++){
                    String mealQuery = query + meals.get(i).getMealId();
                    rows.addAll(dbHelper.queryFullFoods(mealQuery));
                }
            }
            else {
                query += meal.getMealId();
                rows = dbHelper.queryFullFoods(query);
            }
            TextView tvHeaderFoodName=(TextView) view.findViewById(R.id.tvHeaderFoodName);
            TextView tvHeaderFat=(TextView) view.findViewById(R.id.tvHeaderFat);
            TextView tvHeaderCarbohydrate=(TextView) view.findViewById(R.id.tvHeaderCarbohydrate);
            TextView tvHeaderProtein=(TextView) view.findViewById(R.id.tvHeaderProtein);
            TextView tvHeaderCalories=(TextView) view.findViewById(R.id.tvHeaderCalories);

            tvHeaderFoodName.setText(resources.getString(R.string.lbl_food));
            tvHeaderCarbohydrate.setText(resources.getString(R.string.lbl_carbohydrate_short));
            tvHeaderProtein.setText(resources.getString(R.string.lbl_protein));
            tvHeaderCalories.setText(resources.getString(R.string.lbl_calories_short));
            tvHeaderFat.setText(resources.getString(R.string.lbl_fat_short2));

            ListView listView = (ListView)view.findViewById(R.id.lvMealDetails);
            listView.setAdapter(new MealDetailsAdapter(context, rows));

            ((ViewPager)container).addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager)container).removeView((View)object);
        }

    }
}
