/*
 * Lists the total mineral intake for the meals recorded on one date, given by the "mealDate"
 * argument. It finds master rows whose date column contains that string and gathers each meal's
 * detail rows, joined to food names in the current language. These are aggregated, turned into
 * mineral intakes and shown through MineralsAdapter. With no meals, the header and list are hidden
 * and a localized "no meals" message is shown. Strings come from a locale-adjusted context, and
 * the database and adapter use the fragment's context.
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

import app.adapter.MineralsAdapter;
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

public class TodayMineralsFragment extends Fragment {
    //Defining Variables
    Context hostContext,appContext;
    Resources hostResources;
    TamilPaleoDatabase dbHelper;
    ArrayList<MealMaster> meals;


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        // The fragment must be created with an arguments Bundle. getArguments() returning null
        // throws here, before any view is inflated.
        String mealDate=getArguments().getString("mealDate");
        Log.v("==Meal date",mealDate);

        //Initializing the layout
        View rootView = layoutInflater.inflate(R.layout.fragment_view_today_minerals, viewGroup, false);
        LinearLayout llHeaderMineralDetails=(LinearLayout)rootView.findViewById(R.id.llHeaderMineralDetails);
        TextView tvMineralName=(TextView)rootView.findViewById(R.id.tvHeaderMineralName);
        TextView tvIntakeValue=(TextView)rootView.findViewById(R.id.tvHeaderMineralIntakeValue);
        TextView tvDailyValue=(TextView)rootView.findViewById(R.id.tvHeaderMineralDailyValue);
        TextView tvDailyValueAverage=(TextView)rootView.findViewById(R.id.tvHeaderMineralDailyValueAverage);
        
        ListView lvMineralDetails=(ListView)rootView.findViewById(R.id.lvMineralDetails);

        //Initializing Variables
        appContext=getContext();
        dbHelper=TamilPaleoDatabase.getInstance(appContext);
        // A context configured for the saved language, used only to load header and message
        // strings.
        hostContext= LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        hostResources =hostContext.getResources();

        //assign labels in factor details header
        tvMineralName.setText(hostResources.getString(R.string.lbl_minerals));
        tvIntakeValue.setText(hostResources.getString(R.string.lbl_intake_value));
        tvDailyValue.setText(hostResources.getString(R.string.lbl_daily_value));
        tvDailyValueAverage.setText(hostResources.getString(R.string.lbl_daily_value_average));

        ///Getting the view
        final TextView tvInfo=(TextView)rootView.findViewById(R.id.tvInfo_today_minerals);
        tvInfo.setText(hostResources.getString(R.string.no_meals_added));

        // For Tamil, the four header labels are reduced to 14sp, since setTextSize(float) takes
        // scaled pixels.
        if (CommonMethods.isTamil(LocaleHelper.getLanguage(appContext))) {
            //if language is tamil then decrease the text size
            tvMineralName.setTextSize(14);
            tvIntakeValue.setTextSize(14);
            tvDailyValue.setTextSize(14);
            tvDailyValueAverage.setTextSize(14);
           }

        //getting meals that are added on the given date
        String getMealsQuery="select * from tbl_meal_master where "
                + NutritionSchema.TABLE_MEAL_ATTRIBUTES[1] + " like \"%" + mealDate + "%\" order by " + NutritionSchema.TABLE_MEAL_ATTRIBUTES[0];


        meals=dbHelper.queryMeals(getMealsQuery);

        // The count and the first meal id are concatenated without a separator, so 3 meals whose
        // first id is 12 log "312".
        Log.v("==Meal List",""+(meals!=null&&meals.size()>0? "" + meals.size()+ meals.get(0).getMealId():"null"));

        // A null result and an empty result both take the "no meals" branch.
        if(meals != null && meals.size() > 0) {
            //when data present
            llHeaderMineralDetails.setVisibility(View.VISIBLE);
            lvMineralDetails.setVisibility(View.VISIBLE);
            tvInfo.setVisibility(View.GONE);

            //Get details of meal details
            List<MealDetail> mealDetailsList=new ArrayList<>();
            // Detail rows are matched by equality of detail column 1 with the meal id. The
            // language id comes from getLocaleIndex for the saved language.
            String getMealDetailsQuery="select tbl_meal_details.*,tbl_food_language_names_entry.food_name as food_name_language from tbl_meal_details inner join tbl_food_language_names_entry on tbl_food_language_names_entry.food_id=tbl_meal_details.food_id where  tbl_food_language_names_entry.language_id="
                    +CommonMethods.getLocaleIndex(LocaleHelper.getLanguage(appContext))+" and "
                    +NutritionSchema.TABLE_MEAL_DETAILS_ATTRIBUTES[1] + "=";

            // One query runs per meal, and rows are appended in the meals' order.
            for(int i=0;i<meals.size();i++){
                String mealDetailsQuery=getMealDetailsQuery+meals.get(i).getMealId();
                mealDetailsList.addAll(dbHelper.queryFullFoods(mealDetailsQuery));
            }
            // false is passed to aggregateMealTotals. The aggregated details are then turned into
            // the intake map the adapter displays.
            Map<Integer,Double> mineralsMap=CommonMethods.getMineralIntakes(CommonMethods.aggregateMealTotals(mealDetailsList,false),hostContext);

            Log.v("==Map",""+mineralsMap);

            lvMineralDetails.setAdapter(new MineralsAdapter(appContext,mineralsMap,hostContext));

        }
        else{
            //no meal added data
            llHeaderMineralDetails.setVisibility(View.GONE);
            lvMineralDetails.setVisibility(View.GONE);
            tvInfo.setVisibility(View.VISIBLE);
        }

        return rootView;
    }
}
