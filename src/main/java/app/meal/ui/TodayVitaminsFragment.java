/*
 * Lists the total vitamin intake for the meals recorded on the date given by the "mealDate"
 * argument. It selects master rows whose date column contains that string, then collects each
 * meal's detail rows joined to food names in the current language. aggregateVitaminTotals and
 * getVitaminIntakes reduce these to a map, which VitaminAdapter displays. When no meals match, the
 * header and list are hidden and a localized "no meals" message appears. Localized strings come
 * from a locale-adjusted context, while the database and adapter use the fragment's own context.
 */
package app.meal.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.adapter.VitaminAdapter;
import app.data.CommonMethods;
import app.data.NutritionSchema;
import app.model.MealDetail;
import app.model.MealMaster;
import com.drarira.coc.R;
import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.helpers.LocaleHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TodayVitaminsFragment extends Fragment {

    //Defining Variables
    Context hostContext,appContext;
    Resources hostResources;
    TamilPaleoDatabase dbHelper;
    ArrayList<MealMaster> meals;


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        String mealDate=getArguments().getString("mealDate");
        Log.v("==Meal date",mealDate);

        //Initializing the layout
        View rootView = layoutInflater.inflate(R.layout.fragment_view_today_vitamins, viewGroup, false);
        LinearLayout llHeaderVitaminDetails=(LinearLayout)rootView.findViewById(R.id.llHeaderVitaminDetails);
        TextView tvVitaminName=(TextView)rootView.findViewById(R.id.tvHeaderVitaminName);
        TextView tvIntakeValue=(TextView)rootView.findViewById(R.id.tvHeaderVitaminIntakeValue);
        TextView tvDailyValue=(TextView)rootView.findViewById(R.id.tvHeaderVitaminDailyValue);
        TextView tvDailyValueAverage=(TextView)rootView.findViewById(R.id.tvHeaderVitaminDailyValueAverage);
        ListView lvVitaminDetails=(ListView)rootView.findViewById(R.id.lvVitaminDetails);

        //Initializing Variables
        appContext=getContext();
        dbHelper=TamilPaleoDatabase.getInstance(appContext);
        // Used only for strings, so labels follow the saved language rather than the device
        // locale.
        hostContext= LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        hostResources =hostContext.getResources();

        //assign labels in factor details header
        tvVitaminName.setText(hostResources.getString(R.string.lbl_vitamins));
        tvIntakeValue.setText(hostResources.getString(R.string.lbl_intake_value));
        tvDailyValue.setText(hostResources.getString(R.string.lbl_daily_value));
        tvDailyValueAverage.setText(hostResources.getString(R.string.lbl_daily_value_average));

        ///Getting the view
        final TextView tvInfo=(TextView)rootView.findViewById(R.id.tvinfo_today_vitamin);
        tvInfo.setText(hostResources.getString(R.string.no_meals_added));


        // For Tamil, the header labels are reduced to 14sp, since setTextSize(float) takes scaled
        // pixels.
        if (CommonMethods.isTamil(LocaleHelper.getLanguage(appContext))) {
            //if language is tamil then decrease the text size
            tvVitaminName.setTextSize(14);
            tvIntakeValue.setTextSize(14);
            tvDailyValue.setTextSize(14);
            tvDailyValueAverage.setTextSize(14);
          }

        //getting meals that are added on the given date
        String getMealsQuery="select * from tbl_meal_master where "
                + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + " like \"%" + mealDate + "%\" order by " + NutritionSchema.TABLE_MEAL_ATTRIBUTES[0];


        meals=dbHelper.queryMeals(getMealsQuery);

        // The count and first meal id are joined without a separator, so 2 meals whose first id is
        // 7 log "27". "null" is logged when nothing is found.
        Log.v("==Meal List",""+(meals!=null&&meals.size()>0? "" + meals.size()+ meals.get(0).getMealId():"null"));

        // A null result and an empty result both lead to the "no meals" branch.
        if(meals != null && meals.size() > 0) {
            //when data present
            llHeaderVitaminDetails.setVisibility(View.VISIBLE);
            lvVitaminDetails.setVisibility(View.VISIBLE);
            tvInfo.setVisibility(View.GONE);

            //Get details of meal details
            List<MealDetail> mealDetailsList=new ArrayList<>();
            // Each meal's details are selected where detail column 1 equals the meal id, with food
            // names in the language given by getLocaleIndex.
            String getMealDetailsQuery="select tbl_meal_details.*,tbl_food_language_names_entry.food_name as food_name_language from tbl_meal_details inner join tbl_food_language_names_entry on tbl_food_language_names_entry.food_id=tbl_meal_details.food_id where  tbl_food_language_names_entry.language_id="
                    +CommonMethods.getLocaleIndex(LocaleHelper.getLanguage(appContext))+" and "
                    +NutritionSchema.TABLE_MEAL_DETAILS_ATTRIBUTES[1] + "=";

            // One query runs per meal, and rows are appended in the meals' order.
            for(int i=0;i<meals.size();i++){
                String mealDetailsQuery=getMealDetailsQuery+meals.get(i).getMealId();
                mealDetailsList.addAll(dbHelper.queryFullFoods(mealDetailsQuery));
            }
            // false is passed to aggregateVitaminTotals. Its result is converted into the vitamin
            // intake map shown by the adapter.
            Map<Integer,Double> vitaminsMap=CommonMethods.getVitaminIntakes(CommonMethods.aggregateVitaminTotals(mealDetailsList,false),hostContext);

            Log.v("==Map",""+vitaminsMap);

            lvVitaminDetails.setAdapter(new VitaminAdapter(appContext,vitaminsMap,hostContext));

         }
        else{
            //no meal added data
            llHeaderVitaminDetails.setVisibility(View.GONE);
            lvVitaminDetails.setVisibility(View.GONE);
            tvInfo.setVisibility(View.VISIBLE);
         }


        return rootView;
    }
}
