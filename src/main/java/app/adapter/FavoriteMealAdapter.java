/*
 * Shows favorite meals as expandable groups, one MealGroup header per meal with its MealDetail
 * foods as children. Headers and children share a palette color chosen from the group position and
 * group count. The last child of each group uses a button layout and is the only row with the add
 * and remove actions wired. Adding re-queries the meal's foods by date, merges them with foods
 * already in the session, stores the ids, quantities and per-index quantity preferences, and
 * restarts MainActivity. Removing deletes the group from the list and refreshes positions.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarira.coc.R;
import com.drarira.coc.main.MainActivity;
import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.helpers.TamilPaleoDatabase;

import app.data.CommonMethods;
import app.data.NutritionSchema;
import app.data.PaleoPreferences;
import app.model.FoodItem;
import app.model.MealDetail;
import app.ui.ChildViewHolder;
import app.ui.GroupViewHolder;
import app.ui.MealGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FavoriteMealAdapter extends com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter<MealGroup, MealDetail, GroupViewHolder, ChildViewHolder> {
    private final String tag = FavoriteMealAdapter.class.getSimpleName();
    List<MealGroup> favoriteMeals;
    LayoutInflater inflater;
    Context context;
    TamilPaleoDatabase database;
    Context viewContext;
    SharedPreferences prefs;
    /**
     * Rebuilt on each add-from-favorite tap. updateNutrition and buildMealSummaries read it, so
     * they must run after it is filled.
     */
    List<FoodItem> selectedFoods;
    PaleoPreferences session;

    public FavoriteMealAdapter(Context context, List<MealGroup> groups, Context language) {
        super(groups);
        favoriteMeals = groups;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.viewContext = language;
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parentViewGroup, final int viewType) {
        Log.i(tag, "FavoriteMealChildHolder is loading");
        Log.i("viewType", viewType + " ===LAYOUT ");
        View view = null;
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.favorite_meal_child, parentViewGroup, false);
                break;
            case 2:
                view = inflater.inflate(R.layout.favorite_meal_child_button, parentViewGroup, false);
                break;
            default:
                view = inflater.inflate(R.layout.favorite_meal_child, parentViewGroup, false);
                break;
        }

        // Type 2 from getChildViewType selects the button layout; any other type falls back to the
        // plain child layout.
        return new ChildViewHolder(view, context, favoriteMeals.size(), viewContext);
    }

    @Override
    public GroupViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup, final int viewType) {
        Log.i(tag, "FavoriteMealHeaderHolder is loading");
        View view = inflater.inflate(R.layout.favorite_meal_header, parentViewGroup, false);

        return new GroupViewHolder(view, context, favoriteMeals, viewContext);
    }

    @Override
    public void onBindParentViewHolder(GroupViewHolder holder, int groupPosition, MealGroup group) {
        Log.i(tag, "onBindParentViewHolder is loading");


        holder.bind(group, groupPosition);

        int color = CommonMethods.getPaletteColor(context, groupPosition, favoriteMeals.size());

        // set background layout color and border color
        GradientDrawable background = (GradientDrawable) holder.headerLayout.getBackground().mutate();
        background.setStroke(2, color);
        background.setColor(color);
        holder.headerLayout.setBackgroundDrawable(background);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, final int groupPosition, int childPosition, MealDetail child) {
        Log.i(tag, "onBindChildViewHolder is loading");

        holder.bind(child, groupPosition, childPosition);

        int color;
        color = CommonMethods.getPaletteColor(context, groupPosition, favoriteMeals.size());
        holder.childLayout.setBackgroundColor(color);

        database = TamilPaleoDatabase.getInstance(context);

        // the action buttons are only wired on the last child of a group
        final MealGroup mealsGrop = favoriteMeals.get(groupPosition);

        // This matches the row that getChildViewType marked as type 2.
        if (childPosition == mealsGrop.getChildList().size() - 1) {
            holder.addFromFavoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View vie) {

                    selectedFoods = new ArrayList<FoodItem>();
                    // The cast requires context to be an Activity. prefs must be assigned here
                    // before loadFoodsFromSession and updateNutrition read it.
                    session = new PaleoPreferences(((Activity) context).getApplicationContext());
                    prefs = PreferenceManager.getDefaultSharedPreferences(context);

                    String date = favoriteMeals.get(groupPosition).getDate();

                    String selectedLanguage = LocaleHelper.getLanguage(context);
                    int languageId = CommonMethods.getLocaleIndex(selectedLanguage);

                    // Selects the meal details saved for this group's date, together with each
                    // food's name in the current language. Single quotes in the date are doubled
                    // so the value stays one SQL string literal.
                    String MYQUERY2 = "select tbl_meal_details.*,tbl_food_language_names_entry.food_name as food_name_language from tbl_meal_details inner join tbl_food_language_names_entry on tbl_food_language_names_entry.food_id=tbl_meal_details.food_id where " + " tbl_food_language_names_entry.language_id=" + languageId + " and " + NutritionSchema.TABLE_MEAL_DETAILS_ATTRIBUTES[1] + "=" + "'" + String.valueOf(date).replace("'", "''") + "'";

                    List<MealDetail> foods = database.queryFullFoods(MYQUERY2);  // foods of the selected favorite meal


                    boolean addingFood = session.isAddingFood();

                    // Session foods must be read before session.clear() below. They come first, so
                    // their totalQuantity indexes stay 0 to n-1 and the meal's foods follow.
                    if (addingFood)
                        selectedFoods.addAll(loadFoodsFromSession());


                    session.clear();


                    for (MealDetail food : foods) {
                        String quantity = food.getQuantity().toString();
                        FoodItem foodItem = database.getFoodById(Integer.parseInt(food.getFoodId()), languageId);
                        foodItem.setQuantity((quantity));
                        selectedFoods.add(foodItem);

                        // Summaries and quantity preferences are rewritten on every pass, so after
                        // the loop they cover every selected food.
                        session.saveAddedFoods(buildMealSummaries());
                        updateNutrition();
                    }

                    Intent addFavoriteMealIntent = new Intent(context, MainActivity.class);
                    // The current activity is finished, then MainActivity is started with
                    // activityId 40.
                    addFavoriteMealIntent.putExtra("activityId", 40);
                    ((Activity) context).finish();
                    context.startActivity(addFavoriteMealIntent);
                }

            });


            holder.removeFromFavoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(tag + " remove_from_favorite", "" + mealsGrop.getCount());
                    // The group is removed from the shared list before notifyParentRemoved and
                    // notifyParentRangeChanged receive the removed position and the new count.
                    favoriteMeals.remove(groupPosition);
                    notifyParentRemoved(groupPosition);
                    // Remaining headers rebind so that their colors and the groupPosition captured
                    // by their click handlers match the shorter list.
                    notifyParentRangeChanged(0, favoriteMeals.size());
                }
            });
        }
    }

    @Override
    public int getChildViewType(int parent, int child) {
        Log.i(tag, "getChildViewType is loading");
        // The last child, at index size - 1, gets type 2. In a group of three, child 2 is type 2
        // and children 0 and 1 are type 1.
        int cc = favoriteMeals.get(parent).getChildList().size();
        int itemType;
        itemType = (child == cc - 1) ? 2 : 1;
        Log.i("viewType out", "" + itemType);
        return itemType;
    }

    /**
     * Writes one totalQuantity key per selected food, in list order, starting at totalQuantity0.
     */
    private void updateNutrition() {
        Log.i(tag, "updateNutrition is loading");
        int index = 0;

        for (FoodItem item : selectedFoods) {
            try {
                // A quantity that does not parse as a double is stored as given, and index still
                // advances one key per food. Each commit writes synchronously.
                double quantity = Double.valueOf(item.getQuantity());
                SharedPreferences.Editor editor = prefs.edit();
                // A parsed quantity is stored in Double form, so "100" is saved as "100.0".
                editor.putString("totalQuantity" + index, String.valueOf(quantity));
                editor.commit();
                index++;
            } catch (Exception e) {
                e.printStackTrace();
                prefs.edit().putString("totalQuantity" + index, item.getQuantity()).commit();
                index++;
            }
        }

    }


    /**
     * Rebuilds the session's foods from the id string stored under addedFoodIds, split on ##TP##.
     * Each food gets the quantity stored under totalQuantity plus its index, or a fixed fallback
     * string when the key is missing. It is called only when the session reports foods being
     * added.
     */
    private List<FoodItem> loadFoodsFromSession() {
        Log.i(tag, "getFoodListFromSession is loading");
        List<FoodItem> foods = new ArrayList<FoodItem>();
        Map<String, ?> selectedFoodSession = session.getAddedFoods();
        String foodIds = (String) selectedFoodSession.get("addedFoodIds");
        String[] fids = foodIds.split("##TP##");

        String selectedLanguage = LocaleHelper.getLanguage(context);
        int localeIndex = CommonMethods.getLocaleIndex(selectedLanguage);
        for (int i = 0; i < fids.length; i++) {
            int currentFoodId = Integer.parseInt(fids[i]);
            FoodItem currentFood = database.getFoodById(currentFoodId, localeIndex);

            currentFood.setQuantity(prefs.getString("totalQuantity" + i, "angu"));
            Log.v("IntakeQuantity", currentFood.getQuantity());
            foods.add(currentFood);
        }
        return foods;
    }

    /**
     * Key 1 joins the food ids and key 2 joins the quantities with ##TP##. Foods 5 and 9 with
     * quantities 100 and 2 give "5##TP##9" and "100##TP##2".
     */
    private Map<Integer, String> buildMealSummaries() {
        Log.v("MealsAdding", "Meals are added");
        String addedFoodNameSummary = "";
        String foodIds = "";
        Map<Integer, String> favoriteMealSummary = new LinkedHashMap<Integer, String>();
        for (FoodItem food : selectedFoods) {
            String currentFoodId = String.valueOf(food.getFoodId());
            foodIds += foodIds.equals("") ? currentFoodId : "##TP##" + currentFoodId;
            addedFoodNameSummary += addedFoodNameSummary.equals("") ? food.getQuantity() : "##TP##" + food.getQuantity();
        }
        favoriteMealSummary.put(1, foodIds);
        favoriteMealSummary.put(2, addedFoodNameSummary);

        return favoriteMealSummary;
    }
}
