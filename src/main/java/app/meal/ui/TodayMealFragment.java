/*
 * Shows one day's meals as pages of a ViewPager, each page with a pie chart of fat, carbohydrate
 * and protein calories, a calorie-goal line and a food list. onCreateView queries the meals whose
 * date contains the "mealDate" argument, appends a summary MealMaster and installs
 * MealPagerAdapter. The adapter reads meals, database, resources, inflater and context from this
 * fragment's fields, so these must be set before setAdapter. The last page is the day total: it
 * shows the date instead of a time, and its food list gathers the details of every other meal.
 */
package app.meal.ui;

import android.content.Context;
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
import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.helpers.LocaleHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.MealDetailsAdapter;
import app.data.CommonMethods;
import app.data.NutritionSchema;
import app.model.MealDetail;
import app.model.MealMaster;
import app.model.NutritionInfo;

public class TodayMealFragment extends Fragment {
    /**
     * These fields are shared with the inner MealPagerAdapter, which reads them while building
     * pages.
     */
    ViewPager mealPager;
    ArrayList<MealMaster> meals;
    TamilPaleoDatabase database;
    LayoutInflater inflater;
    Context context;
    Context localizedContext;
    Resources resources;
    public TodayMealFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle extras = getArguments();
        // The fragment needs arguments with a "mealDate" entry, because getString is called on the
        // bundle without a null check.
        String mealDate = extras.getString("mealDate");
        View rootView = inflater.inflate(R.layout.fragment_view_today_meal, container, false);
        mealPager = (ViewPager) rootView.findViewById(R.id.vpMeals);
        context=getContext();
        database = TamilPaleoDatabase.getInstance(context);
        localizedContext= LocaleHelper.setLocale(getContext(),LocaleHelper.getLanguage(getContext()));
        resources=localizedContext.getResources();
        TextView tvInfo= (TextView) rootView.findViewById(R.id.tvInfo_today_meal);
        tvInfo.setText(resources.getString(R.string.no_meals_added));
        // LIKE with % on both sides matches any stored date text that contains mealDate anywhere.
        // Results are ordered by the first meal attribute column.
        String mealQuery="select * from tbl_meal_master where "+ NutritionSchema.TABLE_MEAL_ATTRIBUTES[1]+ " like "+"\"%"+mealDate+"%\""+" order by "+ NutritionSchema.TABLE_MEAL_ATTRIBUTES[0];
        meals=database.queryMeals(mealQuery);
        // With no meals, or a null result, the pager stays hidden with no adapter and only the
        // no-meals text shows.
        if(meals!=null && meals.size()>0){
            // the last page shows the totals of all meals
            meals.add(CommonMethods.summarizeNutritionRange(meals));
            mealPager.setVisibility(View.VISIBLE);
            tvInfo.setVisibility(View.GONE);
             // The inflater field must be assigned before setAdapter, because instantiateItem
             // inflates each page with it.
             this.inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mealPager.setAdapter(new MealPagerAdapter());
        }else {
            mealPager.setVisibility(View.GONE);
            tvInfo.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    class MealPagerAdapter extends PagerAdapter {
        public MealPagerAdapter(){

        }

        @Override
        public int getCount() {
            // The count includes the appended summary, so 3 meals give 4 pages.
            return meals.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's key object is its view, because instantiateItem returns itemView.
            return arg0 == ((View) arg1);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated without a parent and attached to the container further below.
            View itemView = inflater.inflate(R.layout.view_meal_master, null);
            final MealMaster meal = meals.get(position);
            // Only the summary page matches: with 3 meals plus the summary, position 3 is the last
            // page.
            boolean isLastMeal =(position==(getCount()-1));
            TextView tvMealNo = (TextView) itemView.findViewById(R.id.tvMealNo);
            TextView tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            TextView tvFatValue = (TextView) itemView.findViewById(R.id.tvTotalFatsInGrams);
            TextView tvCarbohydrateValue = (TextView)  itemView.findViewById(R.id.tvTotalCarbohydratesInGrams);
            TextView tvProteinValue = (TextView)  itemView.findViewById(R.id.tvTotalProteinsInGrams);
            final TextView swipeToNextTextView=(TextView)itemView.findViewById(R.id.swipe_to_next);
            swipeToNextTextView.setText(resources.getString(R.string.lbl_swipe_to_next));
            PieChart pieChart = (PieChart) itemView.findViewById(R.id.pcCalories);
            pieChart.setDrawHoleEnabled(false);
            pieChart.setHoleColorTransparent(true);
            pieChart.animateY(500);
            pieChart.setRotationEnabled(false);
            pieChart.getLegend().setTextColor(resources.getColor(R.color.horizontal_line4));
            pieChart.setDrawSliceText(false);
            pieChart.setDescription(meal.getCalories() + " " + resources.getString(R.string.lbl_calories));
            pieChart.setDescriptionColor(resources.getColor(R.color.horizontal_line4));
            float textSize=14f;
            pieChart.setDescriptionTextSize(textSize);
            // Consumed calories always come from the summary item, whatever the page, so every
            // page shows the same day-level remainder. A null or empty value counts as 0.
            MealMaster lastMeal = meals.get(meals.size()-1);
            double consumedCalories=0f;
            if (lastMeal.getCalories()!= null && !lastMeal.getCalories().isEmpty()) {
                consumedCalories = Double.parseDouble(lastMeal.getCalories());
            }
            double requiredCalories=0f;
            final NutritionInfo nutritionInfo = database.getCurrentUser();
            final String weight = nutritionInfo.getWeight();
            // Weight is converted to kilograms and height to centimetres using the stored units
            // before the goal is computed.
            double oWeight= CommonMethods.lbsToKg(CommonMethods.parseDoubleSafe(weight),nutritionInfo.getWeightUnit());
            double height=CommonMethods.inchesToCm(CommonMethods.parseDoubleSafe(nutritionInfo.getHeight()),nutritionInfo.getHeightUnit());
            int age=CommonMethods.calculateAge(nutritionInfo.getBirthDate());
            // Gender "1" maps to the male label and "2" to the female label, and any other
            // non-empty value passes an empty string. With a null or empty gender no goal is
            // computed, so the goal stays 0: consumed 1800 then shows "0 / [ -1800 ]".
            if(nutritionInfo.getGender()!= null&& !nutritionInfo.getGender().isEmpty()){
                String gender="";
                if(nutritionInfo.getGender().equalsIgnoreCase("1")){
                    Log.i("Gender>",resources.getString(R.string.lbl_gender_male));
                    gender=resources.getString(R.string.lbl_gender_male);
                }else if(nutritionInfo.getGender().equalsIgnoreCase("2")){
                    Log.i("Gender->",resources.getString(R.string.lbl_gender_female));
                    gender=resources.getString(R.string.lbl_gender_female);
                }
                Log.i("Gender profile>",gender);
                requiredCalories=CommonMethods.calculateCalorieGoal(oWeight,height,age,nutritionInfo.getActivityLevel(),gender,nutritionInfo.getIntention(),resources);
            }

            // Remaining calories are goal minus consumed: a goal of 2000 with 1500 consumed gives
            // 500, shown as "2000 / [ 500 ]".
            double reqCal = (requiredCalories - consumedCalories);
            TextView tv2 = (TextView) itemView.findViewById(R.id.req_calories_text);
            // Tamil shrinks the goal and swipe texts to 10. The chart description was already set
            // to 14 above and keeps that size.
            if(CommonMethods.isTamil(LocaleHelper.getLanguage(context))){
                textSize=10f;
            }
            tv2.setTextSize(textSize);
            swipeToNextTextView.setTextSize(textSize);
            tv2.setText(resources.getString(R.string.lbl_required_calories) + " " + Math.round(requiredCalories) + " / [ " + Math.round(reqCal) + " ]");

            ArrayList<Entry> entries = new ArrayList<Entry>();

            // Entry indices 0, 1 and 2 line up with the fat, carbohydrate and protein labels in
            // xVals and with the three colors added below.
            entries.add(new Entry(CommonMethods.parseFloatSafe(meal.getFatCalories()), 0));
            entries.add(new Entry(CommonMethods.parseFloatSafe(meal.getCarbohydrateCalories()), 1));
            entries.add(new Entry(CommonMethods.parseFloatSafe(meal.getProteinCalories()), 2));


            PieDataSet dataset = new PieDataSet(entries, resources.getString(R.string.lbl_calorie_graph));
            List<Integer> colors = new ArrayList<Integer>();
            colors.add(resources.getColor(R.color.color_fat));
            colors.add(resources.getColor(R.color.color_carbs));
            colors.add(resources.getColor(R.color.color_protein));
            dataset.setColors(colors);
            ArrayList<String> xVals = new ArrayList<String>();
            String unit=resources.getString(R.string.lbl_gram_short);
            // Meal pages show the time the meal was added, and the summary page shows its date
            // instead.
            String timeFormat="HH:mm:ss";
            String date=meal.getDate();
            if(isLastMeal){
                timeFormat="dd-MMM-yyyy";
            }
            String time= CommonMethods.reformatDateTime(date,timeFormat);
            tvMealNo.setText(resources.getString(R.string.lbl_meal_title) + meal.getMealNo());
            String addedAtString=resources.getString(R.string.lbl_added_at_title);
            if(isLastMeal){
                addedAtString=resources.getString(R.string.lbl_date_at_title);
            }
            tvDate.setText(addedAtString + time);
            tvFatValue.setText(resources.getString(R.string.lbl_food_details_fat_title_short)+meal.getFat()+unit);
            tvCarbohydrateValue.setText(resources.getString(R.string.lbl_food_details_carbohydrate_title_short)+meal.getCarbohydrate()+unit);
            tvProteinValue.setText(resources.getString(R.string.lbl_food_details_protein_title)+meal.getProtein()+unit);
            xVals.addAll(Arrays.asList(resources.getString(R.string.lbl_fat),resources.getString(R.string.lbl_carbohydrate), resources.getString(R.string.lbl_protein)));
            PieData data = new PieData(xVals, dataset);
            data.setValueTextSize(11f);
            data.setValueTextColor(resources.getColor(R.color.white));
            pieChart.setData(data);
            List<MealDetail> mealDetails = new ArrayList<>();
            // The prefix ends with "=" so that a meal id can be appended. The language filter
            // picks food names in the current language, and the inner join leaves out details that
            // have no name entry in that language.
            String selectMealDetailQuery="select tbl_meal_details.*,tbl_food_language_names_entry.food_name as food_name_language from tbl_meal_details inner join tbl_food_language_names_entry on tbl_food_language_names_entry.food_id=tbl_meal_details.food_id where  tbl_food_language_names_entry.language_id=" + CommonMethods.getLocaleIndex(LocaleHelper.getLanguage(context))+" and "+ NutritionSchema.TABLE_MEAL_DETAILS_ATTRIBUTES[1] + "=";
            // The summary page runs one query per real meal, stopping before the last index so it
            // skips itself, and merges all their details into one list.
            if(isLastMeal){
                for(int i=0;i<meals.size()-1;i++){
                    String query = selectMealDetailQuery+meals.get(i).getMealId();

                    mealDetails.addAll(database.queryFullFoods(query));
                }
            }else{
                String query = selectMealDetailQuery+meal.getMealId();
                mealDetails=database.queryFullFoods(query);
            }

            bindFoodDetails(itemView,mealDetails);
            // The page is attached here and removed again in destroyItem.
            container.addView(itemView, 0);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        /**
         * Sets the localized column headers of the food table and binds the given details to its
         * list through a new MealDetailsAdapter.
         */
        private void bindFoodDetails(View view,List<MealDetail> mealDetails){
            TextView tvHeaderFoodName = (TextView)view. findViewById(R.id.tvHeaderFoodName);
            TextView tvHeaderFat = (TextView) view.findViewById(R.id.tvHeaderFat);
            TextView tvHeaderCarbohydrate = (TextView) view.findViewById(R.id.tvHeaderCarbohydrate);
            TextView tvHeaderProtein = (TextView) view.findViewById(R.id.tvHeaderProtein);
            TextView tvHeaderCalories =(TextView) view.findViewById(R.id.tvHeaderCalories);
            tvHeaderFoodName.setText(resources.getString(R.string.lbl_food));
            tvHeaderCarbohydrate.setText(resources.getString(R.string.lbl_carbohydrate_short));
            tvHeaderProtein.setText(resources.getString(R.string.lbl_protein));
            tvHeaderCalories.setText(resources.getString(R.string.lbl_calories_short));
            tvHeaderFat.setText(resources.getString(R.string.lbl_fat_short2));
            ListView lvMealDetails = (ListView) view.findViewById(R.id.lvMealDetails);
            MealDetailsAdapter mealDetailsAdapter = new MealDetailsAdapter(context, mealDetails);
            lvMealDetails.setAdapter(mealDetailsAdapter);

        }
    }
}
