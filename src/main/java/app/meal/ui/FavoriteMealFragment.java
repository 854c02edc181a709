/*
 * Lists the user's saved favorite meals as groups, each holding that meal's foods with names in
 * the current app language. onCreateView reads every favorite_meal row and runs one joined detail
 * query per favorite. It wraps each result in a MealGroup and hands the groups to a
 * FavoriteMealAdapter. With no favorites it shows the empty-state layout instead.
 */
package app.meal.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.FavoriteMealAdapter;
import app.data.CommonMethods;
import app.data.NutritionSchema;
import app.model.FavoriteMeal;
import app.model.MealDetail;
import app.ui.MealGroup;
import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.helpers.TamilPaleoDatabase;

public class FavoriteMealFragment extends Fragment{

    TamilPaleoDatabase dbHelper;
    private RecyclerView favoriteRecycler;
    private LinearLayout emptyView;
    Context activity;
    Resources resources;
    Context localizedContext;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_favorite_meal, container, false);

        activity = getContext();
        dbHelper = TamilPaleoDatabase.getInstance(activity);
        localizedContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = localizedContext.getResources();

        favoriteRecycler = (RecyclerView) rootView.findViewById(R.id.favorite_recycler_view);
        emptyView = (LinearLayout) rootView.findViewById(R.id.empty_favorite_list);
        TextView emptyViewTitle = (TextView) rootView.findViewById(R.id.no_favorite_meal_added);
        emptyViewTitle.setText(resources.getString(R.string.no_favorite_meal_added));
        // No ordering is requested, so group order is whatever the database returns.
        List<FavoriteMeal> favoriteMealList = dbHelper.queryServingEntries("SELECT * FROM favorite_meal;");

        // With an empty list the recycler gets no adapter and only the empty view shows.
        if(favoriteMealList.size() > 0){
            emptyView.setVisibility(View.GONE);
            List<MealGroup> mealGroups = new ArrayList<>();
            for (FavoriteMeal favoriteMeal:favoriteMealList) {
                // The meal id is matched against the second meal-details column, and food names
                // come from the name row whose language_id equals the current locale's index.
                String mealType = favoriteMeal.getMealId();
                // quotes are doubled so the meal type stays a single SQL literal
                String selectQuery = "select tbl_meal_details.*,tbl_food_language_names_entry.food_name as food_name_language from tbl_meal_details" +
                        " inner join tbl_food_language_names_entry on tbl_food_language_names_entry.food_id=tbl_meal_details.food_id" +
                        " where  tbl_food_language_names_entry.language_id="+ CommonMethods.getLocaleIndex(LocaleHelper.getLanguage(activity))+" and "+ NutritionSchema.TABLE_MEAL_DETAILS_ATTRIBUTES[1]
                        +"='"+String.valueOf(mealType).replace("'", "''")+"'"
                        ;

                // One query runs per favorite, so load cost grows with the number of saved meals.
                List<MealDetail> mealDetailList = dbHelper.queryFullFoods(selectQuery);
                // Every group ends with one blank MealDetail, so a meal with three foods gives the
                // adapter four entries.
                mealDetailList.add(new MealDetail());
                String recipeDate = favoriteMeal.getName();
                MealGroup mealGroupObj = new MealGroup(recipeDate, mealDetailList, mealType, favoriteMeal.getId());
                mealGroups.add(mealGroupObj);
            }
            List<MealGroup> listData = new ArrayList<MealGroup>();
            listData.addAll(mealGroups);
            // localizedContext is passed so the adapter can resolve its own strings in the chosen
            // language.
            FavoriteMealAdapter itemAdapter = new FavoriteMealAdapter(getActivity(),listData,localizedContext);
            favoriteRecycler.setAdapter(itemAdapter);
            favoriteRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            favoriteRecycler.setItemAnimator(new DefaultItemAnimator());
        } else{
            emptyView.setVisibility(View.VISIBLE);
        }

        return rootView;
    }


}
