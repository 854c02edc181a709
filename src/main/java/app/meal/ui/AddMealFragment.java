/*
 * Lets the user put together a meal from food items and save it with its full nutrient data. Foods
 * are picked one at a time from a searchable, filterable list in a popup, or copied in bulk from a
 * saved favorite meal. Each picked food is appended to addedFoods and written to the
 * PaleoPreferences meal session. updateNutritionTotals also stores each food's quantity under an
 * indexed totalQuantity key, so reopening the screen rebuilds the unfinished meal. Database reads
 * for the food list and the favorites run in AsyncTasks on the thread pool behind loadingDialog.
 * Saving clears the session, inserts one detail row per food and one master row (plus a favorite
 * row when named), then restarts MainActivity with the meal's timestamp.
 */
package app.meal.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FavoriteMealAdapter2;
import app.adapter.FoodListAdapter;
import app.adapter.MealAdapter;
import app.data.CommonMethods;
import app.data.NutritionSchema;
import app.data.PaleoPreferences;
import app.model.CalorieInfo;
import app.model.CarbohydrateInfo;
import app.model.FatInfo;
import app.model.FavoriteMeal;
import app.model.FoodItem;
import app.model.MealDetail;
import app.model.MealDetail2;
import app.model.CarbProfile;
import app.model.ProductInfo;
import app.model.AcidProfile;
import app.model.AminoProfile;

import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.main.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen state lives in fields shared by the anonymous listeners, the two AsyncTasks and the
 * dialog callbacks. Each callback reads the values current at the moment it runs, not those
 * current when it was created.
 */
public class AddMealFragment extends Fragment {
    private String logTag = AddMealFragment.class.getSimpleName();
    TamilPaleoDatabase dbHelper;
    FoodListAdapter foodSearchAdapter;
    /**
     * Rows shown in the food picker list. Each time the picker opens this becomes a new empty
     * list, and each FoodSearchTask replaces it in onPostExecute with its own query results.
     */
    List<FoodItem> searchResults = new ArrayList<>();
    FavoriteMealAdapter2 favoriteAdapter;
    /**
     * Written by FavoriteLoadTask on a background thread, with every meal carrying its food items,
     * then read on the main thread in onPostExecute to decide between the list and the empty view.
     */
    List<FavoriteMeal> favoriteMeals;
    /**
     * Created here and again in every FoodSearchTask.onPreExecute; FavoriteLoadTask shows
     * whichever instance the field holds at the time.
     */
    ProgressDialog loadingDialog;
    /**
     * A food chosen in the picker whose quantity has not yet been confirmed through
     * validateAndAddFood; null means nothing is pending. The add and favorite buttons test it
     * before deciding whether to validate first.
     */
    FoodItem selectedFood;
    TextView foodNameField;
    /**
     * Holds the confirmed intake quantity as text. validateAndAddFood reads it, so the OK handler
     * of the quantity popup fills it before calling that method.
     */
    TextView intakeQuantityField;
    /**
     * Rebuilt every time the favorite-name dialog is inflated; FavoriteNameClickListener reads the
     * instance from the most recently opened dialog.
     */
    private EditText favoriteNameField;
    /**
     * Quantity box inside the serving popup. The number pickers overwrite it with their computed
     * total, and the popup's OK button reads it back.
     */
    private EditText finalQuantityField;
    /**
     * The meal being built, in the order foods were added. That order gives the index i of the
     * totalQuantity i preference keys, and the list is handed to addedFoodsAdapter, which is
     * notified after each addition.
     */
    List<FoodItem> addedFoods;
    LinearLayout foodsConsumedLayout;
    LinearLayout favoriteMealLayout;
    private LinearLayout chartLayout;
    private LinearLayout emptyList;
    /**
     * Default shared preferences, used only for the per-food totalQuantity keys that sit beside
     * the meal session.
     */
    SharedPreferences prefs;
    RelativeLayout foodsAddedDetails;
    private TextView titleText;
    TextView pickFavoriteTitle;
    TextView addFoodItemsLabel;
    TextView addFoodItemsAlways;
    TextView addFoodItemsOr;
    TextView favoriteTabText;
    private TextView totalCaloriesText;
    private TextView fatChartText;
    private TextView carbohydrateChartText;
    private TextView proteinChartText;
    private TextView fatText;
    private TextView carbohydrateText;
    private TextView proteinText;
    MealAdapter addedFoodsAdapter;
    ImageButton clearButton;
    ImageButton addButton;
    ImageButton favoriteButton;
    RecyclerView foodSearchList;
    RecyclerView favoriteList;
    /**
     * Locale index used in every food-name join. Each query site re-reads it from LocaleHelper
     * when it is still 0.
     */
    int languageId;
    RelativeLayout emptyBackground;
    LinearLayout bottomMenu;
    /**
     * Session store of the unfinished meal. isAddingFood tells whether one exists, and
     * getAddedFoods returns the map that the two session loaders split.
     */
    PaleoPreferences mealSession;
    /**
     * Next meal number for today, taken from the database when the view is created. It appears in
     * the title and is written into both the master row and every detail row.
     */
    int mealNumber;


    /**
     * The food picker popup. It is kept so that reopening the picker dismisses the old one, and so
     * that confirming a food can close it.
     */
    private PopupWindow filterPopup;
    /**
     * Full-screen serving popup for one food; dismissed by its Cancel and OK buttons.
     */
    private PopupWindow selectedMealPopup;
    /**
     * Context with the app's chosen language applied. resources is taken from it so that labels
     * follow that setting rather than the device locale.
     */
    Context themedContext;
    Resources resources;

    /**
     * Last total computed by the number pickers: whole units times the serving amount, plus the
     * fraction amount.
     */
    double totalGrams;

    /*****
     * NumberPicker
     ***/
    int pickerWholeValue = 1;
    /**
     * Holds the amount added by the fraction picker, not the fraction itself: with a unit amount
     * of 40, the 0.75 step stores 30.0.
     */
    double pickerFractionValue = 0.0;


    /**
     * Builds the screen in one pass. It looks up every view and applies localized labels, then
     * wires the tab, add, favorite and clear actions. Finally it fills addedFoods from the food
     * handed over in the arguments, from the stored session, or from both.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Date only, without time, so getNextMealNumber counts the meals already logged for the
        // current day.
        final String today = CommonMethods.getCurrentDateFormatted("yyyy-MM-dd");
        final View aV = inflater.inflate(R.layout.fragment_add_meal, container, false);

        /****
         * making the Logo bar view invisible
         */
        ((LinearLayout) getActivity().findViewById(R.id.linearLayout)).setVisibility(View.GONE);//logo_bar_view
        getContext();

        // Shared database helper; every query and insert on this screen goes through it.
        dbHelper = TamilPaleoDatabase.getInstance(getContext());
        // Applies the language saved in LocaleHelper to a new context; all visible strings are
        // then read from its resources.
        themedContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = themedContext.getResources();
        // Converts the saved language into the index stored in the language_id column of the
        // food-name table.
        this.languageId = CommonMethods.getLocaleIndex(LocaleHelper.getLanguage(getContext()));
        Log.v("=ATTACH=AddMeal=", "=================");
        // Created up front so that FavoriteLoadTask and onPause have a dialog even if no food
        // search has run yet.
        loadingDialog = new ProgressDialog(getActivity());

        // A food id of 0 means no food was handed over. The id and the quantity must both be
        // present for the hand-over branch further down to run.
        int foodId = 0;
        String FoodIntakeQuantity = null;
        if (getArguments() != null) {
            foodId = getArguments().getInt("foodId", 0);
        }

        if (getArguments() != null) {
            FoodIntakeQuantity = getArguments().getString("FoodIntakeQuantity", null);
        }
        Log.d("foodIdQty", "" + foodId + "===========" + FoodIntakeQuantity);

        /******
         * Creating the shared pref for holding the meal session
         ****/
        mealSession = new PaleoPreferences(((Activity) getContext()).getApplicationContext());
        Log.v("==Shared Pref", "" + this.mealSession.isAddingFood());
        Log.v("==Shared Pref", "" + this.mealSession.getAddedFoods());
        // Starts empty; it is filled later from the arguments or the session, so the adapter built
        // below begins with no rows.
        addedFoods = new ArrayList<>();

        // Computed once per view creation. Meals saved from this screen get this number, e.g. 3
        // when two meals already exist for today.
        mealNumber = dbHelper.getNextMealNumber(today);

        // The calorie summary and consumed-food list stay hidden until updateNutritionTotals has
        // produced values and made them visible.
        foodsAddedDetails = (RelativeLayout) aV.findViewById(R.id.rlFoodsAddedDetails);
        foodsAddedDetails.setVisibility(View.GONE);
        foodsConsumedLayout = (LinearLayout) aV.findViewById(R.id.llFoodsConsumed);
        foodsConsumedLayout.setVisibility(View.GONE);
        // Its layout width is the full length that updateMacroBars splits between the three macro
        // bars.
        chartLayout = (LinearLayout) aV.findViewById(R.id.llChartCalories);

        ((TextView) aV.findViewById(R.id.clear_btn)).setText(resources.getString(R.string.lbl_clear_meal));
        ((TextView) aV.findViewById(R.id.favorit_btn)).setText(resources.getString(R.string.add_to_favorite));
        ((TextView) aV.findViewById(R.id.txt_confirm)).setText(resources.getString(R.string.lbl_confirm_meal));
        titleText = (TextView) aV.findViewById(R.id.tvTitleadd);
        TextView calorieTitle = (TextView) aV.findViewById(R.id.tvCalorieInfoTitle);

        totalCaloriesText = (TextView) aV.findViewById(R.id.tvTotalCalories);

        fatChartText = (TextView) aV.findViewById(R.id.tvChartFat);
        carbohydrateChartText = (TextView) aV.findViewById(R.id.tvChartCarbohydrate);
        proteinChartText = (TextView) aV.findViewById(R.id.tvChartProtein);

        fatText = (TextView) aV.findViewById(R.id.tvFat);
        carbohydrateText = (TextView) aV.findViewById(R.id.tvCarbohydrate);
        proteinText = (TextView) aV.findViewById(R.id.tvProtein);
        favoriteTabText = (TextView) aV.findViewById(R.id.ivAddFavorite);
        addButton = (ImageButton) aV.findViewById(R.id.btnAddMeal);
        favoriteButton = (ImageButton) aV.findViewById(R.id.btnFavorite);
        clearButton = (ImageButton) aV.findViewById(R.id.btnClearMeal);

        /*****
         * For changing the image button color programmatically
         */
        addButton.setColorFilter(ContextCompat.getColor(getContext(),R.color.icon_color_dirk_blue), android.graphics.PorterDuff.Mode.SRC_IN);
        favoriteButton.setColorFilter(ContextCompat.getColor(getContext(),R.color.icon_color_dirk_blue), android.graphics.PorterDuff.Mode.SRC_IN);
        clearButton.setColorFilter(ContextCompat.getColor(getContext(),R.color.icon_color_dirk_blue), android.graphics.PorterDuff.Mode.SRC_IN);


        foodNameField = (TextView) aV.findViewById(R.id.etFoodName);
        intakeQuantityField = (TextView) aV.findViewById(R.id.etIntakeQuantity);

        Typeface tFace = CommonMethods.getNunitoLightTypeface(getContext());
        foodNameField.setTypeface(tFace);
        intakeQuantityField.setTypeface(tFace);

        // Macro lines stay blank until the first totals are computed.
        fatText.setText(null);
        carbohydrateText.setText(null);
        proteinText.setText(null);

        favoriteMealLayout = (LinearLayout) aV.findViewById(R.id.favorite_meal_list);
        emptyList = (LinearLayout) aV.findViewById(R.id.empty_list);
        ((TextView)aV.findViewById(R.id.no_favorite)).setText(resources.getString(R.string.no_favorite_meal_added));

        TextView consumedTitle = (TextView) aV.findViewById(R.id.tvFoodsConsumedTitle);
        ListView consumedList = (ListView) aV.findViewById(R.id.lvFoodsConsumed);

        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());


         /******
         * For getting the bottom meu
         ****/
        bottomMenu = (LinearLayout) aV.findViewById(R.id.add_meal_bottom_menu);
        emptyBackground = (RelativeLayout) aV.findViewById(R.id.add_meal_empty_bg);

        Log.d(logTag + " addedFoodList", "" + addedFoods.size());
        // The adapter's list is the same addedFoods reference, which is why later code only calls
        // notifyDataSetChanged after changing addedFoods.
        addedFoodsAdapter = new MealAdapter(getContext(),addedFoods,getActivity(), themedContext);
        consumedList.setAdapter(addedFoodsAdapter);


        pickFavoriteTitle = (TextView) aV.findViewById(R.id.pick_from_favorite_title);
        addFoodItemsLabel = (TextView) aV.findViewById(R.id.add_food_items);
        addFoodItemsOr = (TextView) aV.findViewById(R.id.add_food_items_or);
        addFoodItemsAlways = (TextView) aV.findViewById(R.id.add_food_items_always);

        addFoodItemsAlways.setText(resources.getString(R.string.more_items));
        addFoodItemsOr.setText(resources.getString(R.string.lbl_or));

        /******
         * Setting the add food promot while laoding the fragmetn
         ***/
        showAddFoodPrompt();

        // The bottom save menu appears when the session already holds foods or a food was handed
        // over. Otherwise the screen starts with the favorites header and first-add labels.
        // loadSessionFoodsIfAny runs its database lookups here only to measure the list.
        if (loadSessionFoodsIfAny().size() > 0 || (foodId != 0 && FoodIntakeQuantity != null)) {
            bottomMenu.setVisibility(View.VISIBLE);
        } else {
            bottomMenu.setVisibility(View.GONE);
            showFavoriteHeader(aV);
        }

        // With no favorite meals stored, the favorites list, its title, the "or" label and the
        // empty-list notice are all hidden.
        if (dbHelper.getFavoriteMealCount() == 0) {
            favoriteMealLayout.setVisibility(View.GONE);
            pickFavoriteTitle.setVisibility(View.GONE);
            addFoodItemsOr.setVisibility(View.GONE);
            emptyList.setVisibility(View.GONE);
        }

        // Shows the label followed by the meal number, for example "   #3".
        titleText.setText(resources.getString(R.string.lbl_add_meal_title) + "   #" + String.valueOf(mealNumber));
        calorieTitle.setText(resources.getString(R.string.lbl_calorie_information_title));
        consumedTitle.setText(resources.getString(R.string.lbl_foods_consumed_title));

        foodNameField.setHint(resources.getString(R.string.intake_food));
        intakeQuantityField.setHint(resources.getString(R.string.lbl_intake_value));
        favoriteTabText.setText(resources.getString(R.string.lbl_pick_from_favorite));
        addFoodItemsLabel.setText(resources.getString(R.string.add_food_items));
        pickFavoriteTitle.setText(resources.getString(R.string.lbl_pick_from_your_favorite_meals));

        // Both add-food labels open the same picker; which one is visible depends on
        // showAddFoodPrompt versus showFavoriteHeader.
        addFoodItemsLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //show food picker popup
                showFoodPickerPopup(aV);

            }
        });
        addFoodItemsAlways.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //show food picker popup
                showFoodPickerPopup(aV);

            }
        });

        // Marks the add tab as selected (white text on the left box), hides the favorites section
        // and opens the food picker at once.
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleText.setBackgroundResource(R.drawable.add_meal_title_button_box_left);
                favoriteTabText.setBackgroundResource(R.drawable.add_meal_title_button_box_right_border);
                titleText.setTextColor(Color.parseColor("#FFFFFF"));
                favoriteTabText.setTextColor(Color.parseColor("#605356"));
                favoriteMealLayout.setVisibility(View.GONE);
                emptyList.setVisibility(View.GONE);
                showFoodPickerPopup(aV);
            }
        });

        // Restyles the tabs and loads the favorite meals in the background.
        favoriteTabText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showFavoritesTab(aV);

            }
        });

        foodNameField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFoodPickerPopup(aV);
            }
        });

        // A food still pending in selectedFood is validated first, which may clear the quantity
        // error or set one. Saving then needs at least one food in addedFoods; otherwise the
        // food-name field shows an error.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedFood != null) validateAndAddFood();
                if (addedFoods == null || addedFoods.isEmpty()) {
                    foodNameField.setError(resources.getString(R.string.lbl_food_name_error_title));
                } else {
                    // Saving is asked for confirmation. OK clears the session before saveMeal,
                    // because saveMeal finishes the activity and the session must not restore an
                    // already saved meal.
                    new AlertDialog.Builder(getContext())
                            .setTitle(resources.getString(R.string.lbl_add_meal))
                            .setMessage(resources.getString(R.string.lbl_are_you_sure_add))
                            .setPositiveButton(resources.getString(R.string.lbl_ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    /****
                                     * removing the current session
                                     */
                                    mealSession.clear();
                                    // A null name saves the meal without a favorite row.
                                    saveMeal(null);
                                }
                            }).setNegativeButton(resources.getString(R.string.lbl_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).setIcon(R.drawable.ic_alert).show();
                }
            }
        });

        // Same checks as the add button. The meal is then saved as a favorite through a name
        // dialog instead of a plain confirmation.
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedFood != null) validateAndAddFood();
                if (addedFoods == null || addedFoods.isEmpty()) {
                    foodNameField.setError(resources.getString(R.string.lbl_food_name_error_title));
                } else {
                    LayoutInflater li = LayoutInflater.from(getContext());
                    final View promptsView = li.inflate(R.layout.alert_edittext, null);
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                    alertDialogBuilder.setView(promptsView);
                    final TextView alertHeader = (TextView) promptsView.findViewById(R.id.alert_header);
                    alertHeader.setText(resources.getString(R.string.lbl_add_meal_favorite_meal));
                    final TextView alertTitle = (TextView) promptsView.findViewById(R.id.alertTitle);
                    alertTitle.setText(resources.getString(R.string.lbl_are_you_sure_add_as_favorite));

                    favoriteNameField = (EditText) promptsView.findViewById(R.id.alert_editTextDialog);
                    favoriteNameField.setHint(resources.getString(R.string.enter_the_favorite_meal_name));

                    // Not cancelable, so only the buttons close it. The positive button gets an
                    // empty listener here, and its real handler is attached after show() so it can
                    // reject a blank name without the dialog closing.
                    alertDialogBuilder.setCancelable(false).setPositiveButton(resources.getString(R.string.lbl_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int paramInt) {

                        }
                    }).setNegativeButton(resources.getString(R.string.lbl_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    // getButton returns the positive button only after show(); the custom listener
                    // replaces the default one that would dismiss the dialog.
                    final AlertDialog alertD = alertDialogBuilder.create();
                    alertD.show();
                    Button theButton = alertD.getButton(DialogInterface.BUTTON_POSITIVE);
                    theButton.setOnClickListener(new FavoriteNameClickListener(alertD));
                }
            }
        });


        clearButton.setOnClickListener(new ClearMealClickListener(this,aV));

        // Hand-over path: another screen passed a food id and quantity, and that food is added to
        // the meal straight away.
        if (foodId != 0 && FoodIntakeQuantity != null) {

            showAddFoodPrompt();
            Log.d("foodIntakeQty", "" + foodId + "===" + FoodIntakeQuantity);
            if (this.languageId == 0)
                this.languageId = CommonMethods.getLocaleIndex(LocaleHelper.getLanguage(getContext()));
            // Loads the food with its calorie data in the current language; a null result leaves
            // the meal unchanged.
            selectedFood = dbHelper.getFoodWithCalorie(foodId, languageId);

            if (selectedFood != null) {
                foodNameField.setText(selectedFood.getFoodName());
                intakeQuantityField.setText(FoodIntakeQuantity);
                selectedFood.setQuantity(FoodIntakeQuantity);

                // With a session present, the saved foods are loaded first and the handed-over
                // food appended after them. The session is then cleared and rewritten from the
                // merged list, so it holds each food once.
                if (mealSession.isAddingFood()) {
                    addedFoods.addAll(loadSessionFoods());
                    addedFoods.add(selectedFood);
                    mealSession.clear();
                    if(addedFoods.size() > 0) {
                        mealSession.saveAddedFoods(buildSessionMealMap());
                        updateNutritionTotals();
                    }
                }else{
                    addedFoods.add(selectedFood);
                    if(addedFoods.size() > 0) {
                        mealSession.saveAddedFoods(buildSessionMealMap());
                        updateNutritionTotals();
                    }
                }
                addedFoodsAdapter.notifyDataSetChanged();

            }
        }else{
            // No hand-over: an existing session is restored into addedFoods, the totals are
            // recomputed and the input fields cleared.
            if(mealSession.isAddingFood()){
                Log.v("===Session Exists...", "true");
                addedFoods.addAll(loadSessionFoods());
                Log.v("Session Food Size: ", ""+addedFoods.size());
                addedFoodsAdapter.notifyDataSetChanged();
                updateNutritionTotals();
                resetInputFields();
            }
        }


        return aV;
    }

    /***
     * Shows the add food prompt
     */
    private void showAddFoodPrompt(){
        // Puts the empty area into the state for a meal that already has foods. Only the "more
        // items" link stays visible, the favorites title and first-add labels are hidden, and a
        // plain color replaces the background image.
        pickFavoriteTitle.setVisibility(View.GONE);
        addFoodItemsLabel.setVisibility(View.GONE);
        addFoodItemsOr.setVisibility(View.GONE);
        addFoodItemsAlways.setVisibility(View.VISIBLE);
        emptyBackground.setBackgroundColor(Color.parseColor("#f6fbfc"));

    }

    /*****
     * Shows the Favorite
     * @param aV
     */
    final void showFavoriteHeader(View aV){
        // Opposite of showAddFoodPrompt: the first-add labels and favorites title show over the
        // image background. With no favorites stored, the favorites list and its empty notice are
        // hidden.
        if (dbHelper.getFavoriteMealCount() == 0) {
            favoriteMealLayout.setVisibility(View.GONE);
            emptyList.setVisibility(View.GONE);
        }
        pickFavoriteTitle.setVisibility(View.VISIBLE);
        addFoodItemsLabel.setVisibility(View.VISIBLE);
        addFoodItemsOr.setVisibility(View.VISIBLE);
        addFoodItemsAlways.setVisibility(View.GONE);
        emptyBackground.setBackgroundResource(R.drawable.vitamins_bg);
    }
    /*****
     * Shows Favorite
     * @param aV
     */
    private void showFavoritesTab(final View aV){
        // Styles the favorites tab as selected, mirroring the add tab's colors.
        titleText.setBackgroundResource(R.drawable.add_meal_title_button_box_left_border);
        favoriteTabText.setBackgroundResource(R.drawable.add_meal_title_button_box_right);
        titleText.setTextColor(Color.parseColor("#605356"));
        favoriteTabText.setTextColor(Color.parseColor("#FFFFFF"));
       /*****
        * Set for setting the favorite List
        */
        favoriteList = (RecyclerView) aV.findViewById(R.id.favorite_foodList);
        // The same RecyclerView is reused each time this tab is opened, so the divider is added
        // only the first time to avoid stacking dividers.
        if (favoriteList.getItemDecorationCount() == 0) {
            favoriteList.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayout.VERTICAL));
        }
        // Runs on the thread pool so that it does not queue behind other AsyncTasks on the serial
        // executor.
        new FavoriteLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


    }

    /**
     * Loads every favorite meal with its foods off the main thread, then shows them. It also acts
     * as the adapter's listener: picking a favorite copies its foods into the current meal.
     */
    private class FavoriteLoadTask extends AsyncTask<Void, Void, Void> implements FavoriteMealAdapter2.FavoriteMealListener {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown before the background query starts and dismissed in
            // onPostExecute; it cannot be cancelled, so the user waits for the load.
            loadingDialog.setMessage(resources.getString(R.string.lbl_loading));
            loadingDialog.show();
            loadingDialog.setCancelable(false);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Reads every row of favorite_meal; each row's meal id is then used to fetch its
            // foods.
            favoriteMeals = dbHelper.queryServingEntries("SELECT * FROM favorite_meal;");
            List<FavoriteMeal> FMeals = new ArrayList<>();
            for (int i = 0; i < favoriteMeals.size(); i++) {
                FavoriteMeal meal = favoriteMeals.get(i);
                String meal_id = meal.getMealId();
                if (languageId == 0)
                    languageId = CommonMethods.getLocaleIndex(LocaleHelper.getLanguage(getContext()));
                // Joins foods with their names in the current language, adds the language_id 2
                // name through the tblTamil subquery, and takes intake_quantity from the meal's
                // detail rows as meal_intake_quantity. The meal id is concatenated straight into
                // the SQL text.
                String q = " select TBL_FOOD.*,tbl_food_language_names_entry.food_name as food_name_language,  (select tblTamil.food_name from tbl_food_language_names_entry as tblTamil where tblTamil.language_id=2 and tblTamil.food_id=TBL_FOOD.food_id) as food_name_language_tamil" +
                " , tbl_meal_details.intake_quantity as meal_intake_quantity from tbl_food inner join tbl_food_language_names_entry on tbl_food_language_names_entry.food_id = TBL_FOOD.food_id " +
                " inner join tbl_meal_details on tbl_meal_details.food_id = tbl_food.food_id " +
                " where tbl_food_language_names_entry.language_id="+languageId+" and tbl_meal_details.meal_id="+meal_id;
                List<FoodItem> l = dbHelper.queryFoodsWithCalories(q);
                meal.setFoodItems(l);
                FMeals.add(meal);
            }
            // favoriteMeals is replaced by the list of meals that now carry their food items, in
            // the same order as the query returned them.
            favoriteMeals.clear();
            favoriteMeals = new ArrayList<>();
            favoriteMeals.addAll(FMeals);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // A non-empty result gets a fresh adapter and layout manager each time; an empty
            // result shows the empty notice and leaves any previous adapter in place.
            if (favoriteMeals.size() > 0) {

                favoriteMealLayout.setVisibility(View.VISIBLE);
                emptyList.setVisibility(View.GONE);

                // Passes this task as the listener, so a tap on a favorite calls onMealSelected
                // below.
                favoriteAdapter = new FavoriteMealAdapter2(getContext(),favoriteMeals,this, themedContext);
                LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
                favoriteList.setLayoutManager(layoutManager1);
                favoriteList.setItemAnimator(new DefaultItemAnimator());
                favoriteList.setAdapter(favoriteAdapter);
            } else {
                emptyList.setVisibility(View.VISIBLE);
            }
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

        }

        /**
         * After confirmation, copies every food of the chosen favorite into addedFoods with its
         * saved quantity, then hides the favorites list.
         */
        @Override
        public void onMealSelected(final FavoriteMeal selected) {
            new AlertDialog.Builder(getContext())
                    .setTitle(resources.getString(R.string.lbl_add_favorite_meal))
                    .setMessage(resources.getString(R.string.lbl_are_you_sure_add_favorite_meal))
                    .setPositiveButton(resources.getString(R.string.lbl_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Switches to the has-foods layout and shows the save menu before any
                            // food is added.
                            showAddFoodPrompt();
                            bottomMenu.setVisibility(View.VISIBLE);
                            String selectedMeal_id = selected.getMealId();
                            if (languageId == 0)
                                languageId = CommonMethods.getLocaleIndex(LocaleHelper.getLanguage(getContext()));
                            // Fetches the favorite's detail rows with food names in the current
                            // language; the meal id is compared as a quoted string in the column
                            // named by TABLE_MEAL_DETAILS_ATTRIBUTES[1].
                            String q1 = "select tbl_meal_details.*,tbl_food_language_names_entry.food_name as food_name_language from tbl_meal_details inner join tbl_food_language_names_entry on tbl_food_language_names_entry.food_id=tbl_meal_details.food_id where  tbl_food_language_names_entry.language_id=" + languageId + " and " + NutritionSchema.TABLE_MEAL_DETAILS_ATTRIBUTES[1] + "='" + selectedMeal_id + "'";
                            List<MealDetail> mealDetailList = dbHelper.queryFullFoods(q1);
                            // Each food is added, saved to the session and counted in the totals
                            // one at a time. After the loop the session, the list and the totals
                            // reflect the whole favorite meal.
                            for (MealDetail mealDetail : mealDetailList) {

                                String quantity = mealDetail.getQuantity().toString();
                                // The detail row stores the food id as text, so it must parse as
                                // an integer here.
                                FoodItem foodItem = dbHelper.getFoodWithCalorie(Integer.parseInt(mealDetail.getFoodId()), languageId);
                                Log.v("intakeQty", "=="+quantity+"="+mealDetail.getFoodId());
                                foodItem.setQuantity(quantity);
                                addedFoods.add(foodItem);
                                mealSession.saveAddedFoods(buildSessionMealMap());
                                addedFoodsAdapter.notifyDataSetChanged();
                                // Clearing selectedFood stops the add and favorite buttons from
                                // validating a food that was not picked by hand.
                                selectedFood = null;
                                updateNutritionTotals();
                                resetInputFields();
                            }
                            // Only the list is hidden; the favorites tab stays selected.
                            favoriteMealLayout.setVisibility(View.GONE);
                        }
                    }).setNegativeButton(resources.getString(R.string.lbl_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            }).setIcon(R.drawable.ic_alert).show();
        }

    }

    /*****
     * Loading food items from Session
     * @return
     */
    private List<FoodItem> loadSessionFoods(){
        // Rebuilds the saved foods with full calorie data, in their saved order. The i-th food's
        // quantity comes from the totalQuantity i preference written by updateNutritionTotals,
        // with a fixed fallback string when that key is missing.
        List<FoodItem> sessionFoods = new ArrayList<>();
        Map mealSessionMap = this.mealSession.getAddedFoods();
        // Call only after mealSession.isAddingFood(), because the map entry is cast and split with
        // no null check. An empty id string splits into one empty element, which Integer.parseInt
        // rejects.
        String[] mealIdArray = ((String) mealSessionMap.get("addedFoodIds")).split("##TP##");
        // It splits the same entry as mealIdArray, so both arrays have the same length and the log
        // below never goes out of range.
        String[] mealIntakeQtyArray = ((String) mealSessionMap.get("addedFoodIds")).split("##TP##");
        if (languageId == 0)
            languageId = CommonMethods.getLocaleIndex(LocaleHelper.getLanguage(getContext()));

        // One database lookup per saved id; the session holds ids only, so names and nutrients are
        // always read fresh.
        for(int i = 0; i < mealIdArray.length; i++) {

            FoodItem foodItem = dbHelper.getFoodWithCalorie(Integer.parseInt(mealIdArray[i]), languageId);
            Log.v("IntakeQuantity", mealIntakeQtyArray[i]);
            foodItem.setQuantity(prefs.getString("totalQuantity" + i, "angu"));
            sessionFoods.add(foodItem);
        }
        return sessionFoods;

    }

    /****
     * Loading foods from session if anything available else returns empty list
     * @return
     */
    private List<FoodItem> loadSessionFoodsIfAny(){
        // Guarded form of loadSessionFoods. A null map, an empty map or a missing id entry each
        // give an empty list instead of an exception. It uses getFoodById rather than
        // getFoodWithCalorie.
        List<FoodItem> sessionFoods = new ArrayList<>();
        Map mealSessionMap = this.mealSession.getAddedFoods();
        if (mealSessionMap != null && !mealSessionMap.isEmpty() && mealSessionMap.get("addedFoodIds") != null) {
            String[] mealIdArray = ((String) mealSessionMap.get("addedFoodIds")).split("##TP##");
            String[] mealIntakeQtyArray = ((String) mealSessionMap.get("addedFoodIds")).split("##TP##");
            if (languageId == 0)
                languageId = CommonMethods.getLocaleIndex(LocaleHelper.getLanguage(getContext()));
            for (int i = 0; i < mealIdArray.length; i++) {

                FoodItem foodItem = dbHelper.getFoodById(Integer.parseInt(mealIdArray[i]), languageId);
                Log.v("IntakeQuantity", mealIntakeQtyArray[i]);
                foodItem.setQuantity(prefs.getString("totalQuantity" + i, "angu"));
                sessionFoods.add(foodItem);
            }
        }
        return sessionFoods;
    }

    /**
     * Builds the map handed to mealSession.saveAddedFoods. Key 1 holds every food id in addedFoods
     * joined by "##TP##", and key 2 holds a string built from the current picker values. A
     * LinkedHashMap keeps key 1 before key 2.
     */
    private Map<Integer, String> buildSessionMealMap(){
        Log.v("MealsAdding","Meals are added");
        Map<Integer, String> sessionMealMap = new LinkedHashMap<>();
        String addedFoodIds = "";
        String addedFoodQty = "";
        for(FoodItem foodItem : this.addedFoods) {
            String id = String.valueOf(foodItem.getFoodId());
            // The first id is written alone and each later one gets the separator in front; ids 5,
            // 9 and 12 give "5##TP##9##TP##12".
            addedFoodIds += !addedFoodIds.equals("")? "##TP##" + id : id;
            // Every entry is built from pickerWholeValue and pickerFractionValue as they stand
            // when this runs, not from the food's own quantity.
            addedFoodQty += addedFoodQty.equals("")? pickerWholeValue + pickerFractionValue : "##TP##" +pickerWholeValue + pickerFractionValue;
        }

        sessionMealMap.put(1, addedFoodIds);
        sessionMealMap.put(2, addedFoodQty);
        return sessionMealMap;
    }


    /**
     * For clearing the meal
     */
    final void resetInputFields() {
        // Clears both input fields, their errors and the disabled state, ready for the next food;
        // selectedFood is not touched here.
        foodNameField.setError(null);
        foodNameField.setText(null);
        intakeQuantityField.setEnabled(true);
        intakeQuantityField.setError(null);
        intakeQuantityField.setText(null);
    }

    /**
     * Shows the popup for picking a food.
     * @param aV
     */
    private void showFoodPickerPopup(final View aV) {
        // Opens the food picker. It inflates the popup, sizes it to the screen and starts a search
        // for all foods, then wires the text search, the category filter and the cuisine filter.
        // Each of these feeds a new FoodSearchTask.
        searchResults = new ArrayList<>();
        Log.v("==Initiate PW", "initiatePopupWindow");
        try {
            // Only one picker exists at a time: an open one is dismissed and dropped before the
            // new one is built.
            if (filterPopup != null && filterPopup.isShowing()) {
                filterPopup.dismiss();
                filterPopup = null;
            }
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ViewGroup container = (ViewGroup) aV.findViewById(R.id.liNutrition);
            // fragment_add_meal holds no liNutrition, so container is null and inflate returns the
            // picker's own root, which is liNutrition; the lookup of liNutrition below finds it.
            final View layout = inflater.inflate(R.layout.fragment_nutrition_recycler_view,
                    container);

            DisplayMetrics dimension = new DisplayMetrics();
            ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(dimension);
            int displayHeight = dimension.heightPixels;
            int displayWidth = dimension.widthPixels;

            // Width is 95% and height 50% of the screen, worked in whole hundredths. For a 1080 x
            // 1920 display, 1080/100 = 10, so the width is 1080 - 50 = 1030; 1920/100 = 19, so the
            // height is 1920 - 950 = 970.
            filterPopup = new PopupWindow(layout, displayWidth - (displayWidth / 100 * 5), displayHeight - (displayHeight / 100 * 50), true);
            // Closes the popup window when touch outside of it - when looses focus
            filterPopup.setBackgroundDrawable(new BitmapDrawable());
            filterPopup.setOutsideTouchable(true);
            filterPopup.showAtLocation(layout, Gravity.CENTER, 0,
                    0);

            // The popup's own root; restyled with a border for this screen, and the timing and
            // paleo images from the shared layout are hidden.
            final LinearLayout linearLayout = (LinearLayout) layout.findViewById(R.id.liNutrition);
            linearLayout.setBackgroundResource(R.drawable.add_meal_popup_window_border);
            ImageView topImage = ((ImageView) layout.findViewById(R.id.food_timeing));
            topImage.setVisibility(View.GONE);
            ImageView phaseImage = ((ImageView) layout.findViewById(R.id.food_paleo));
            phaseImage.setVisibility(View.GONE);
            // The close icon is hidden in the shared layout by default and shown only for this
            // picker.
            ImageView closePopup = (ImageView) layout.findViewById(R.id.ivClosePopup);
            closePopup.setVisibility(View.VISIBLE);
            closePopup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (filterPopup != null && filterPopup.isShowing()) {
                        filterPopup.dismiss();
                    }
                }
            });

            TextView titleText = (TextView) layout.findViewById(R.id.tvTitle);
            titleText.setText(resources.getString(R.string.add_food_items));

            // The layout is inflated fresh for each opening, so adding a divider here does not
            // stack on an older one.
            foodSearchList = (RecyclerView) layout.findViewById(R.id.lvFoodList_recycler_view);
            foodSearchList.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayout.VERTICAL));

            if (languageId == 0)
                languageId = CommonMethods.getLocaleIndex(LocaleHelper.getLanguage(getContext()));
            // Loads every food that has a name in the current language and a calorie row.
            // sorting_order is cast to INTEGER so that "10" sorts after "9" instead of after "1".
            String query = " select tbl_food.*, tbl_food_language_names_entry.food_name as food_name_language,  (select tblTamil.food_name from tbl_food_language_names_entry as tblTamil where tblTamil.language_id=2 and tblTamil.food_id=TBL_FOOD.food_id) as food_name_language_tamil, tbl_calorie_information.* " +
                    " from tbl_food inner join tbl_food_language_names_entry on tbl_food_language_names_entry.food_id = TBL_FOOD.food_id " +
                    " inner join tbl_calorie_information on tbl_calorie_information.food_id = TBL_FOOD.food_id " +
                    " where tbl_food_language_names_entry.language_id="+languageId+" order by CAST(tbl_food.sorting_order as INTEGER) asc";
            new FoodSearchTask(query).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            Log.v("=after=", "=query=");


            Log.v("=Adapter=", "=query=");


            // Opened expanded with the keyboard focus removed, so the query field shows without
            // popping up the keyboard.
            SearchView searchView = (SearchView) layout.findViewById(R.id.etSearchFoodByName);
            searchView.setQueryHint(resources.getString(R.string.lbl_search_for_food));
            searchView.setIconified(false);
            searchView.clearFocus();
            // The SearchView's inner text field, search icon, plate and close button are found by
            // their framework ids. If any lookup fails, the outer catch prints the error and skips
            // the rest of the setup while the popup stays shown.
            int SearchImgId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
            AutoCompleteTextView search_text = (AutoCompleteTextView) searchView.findViewById(SearchImgId);
            search_text.setTextColor(Color.WHITE);
            search_text.setHintTextColor(Color.parseColor("#808080"));
            search_text.setTypeface(CommonMethods.getVocesTypeface(getContext()));
            int id = getResources().getIdentifier("android:id/search_button", null, null);
            ImageView imageView = (ImageView) searchView.findViewById(id);
            imageView.setImageResource(R.drawable.ic_search);
            int id1 = searchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
            View searchPlate = (View) searchView.findViewById(id1);
            searchPlate.setBackgroundResource(R.drawable.edittext_bottom_color);

            /**
             * Cancel Button 
             */
            int SearchCloseId = searchView.getContext().getResources().getIdentifier("android:id/search_close_btn", null, null);
            ImageView cancelBtn = (ImageView) searchView.findViewById(SearchCloseId);
            cancelBtn.setColorFilter(ContextCompat.getColor(getContext(), R.color.white),PorterDuff.Mode.SRC_IN);

            /*
            * Search
            * */
            search_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Log.i("--get-->", s.toString());
                    // Filters within the adapter built by the latest FoodSearchTask on every
                    // keystroke; no new database query is run.
                    foodSearchAdapter.getFilter().filter(s.toString());
                }
            });

            // The category filter lists distinct category names in the current language's column,
            // then reloads the food list with only foods of the chosen category.
            ImageView filterMeme = (ImageView) layout.findViewById(R.id.ivFilterFood);
            filterMeme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
                    alert.setIcon(R.drawable.ic_meat);
                    alert.setTitle(resources.getString(R.string.lbl_select_food_category));

                    final String selectedColumn;
                    // English reads the name column at index 1; any other language reads the
                    // column at index 2.
                    if (CommonMethods.isEnglish(LocaleHelper.getLanguage(getContext()))) {
                        Log.v("foodNAME", "ENGLISH");
                        selectedColumn = NutritionSchema.TABLE_FOOD_CATEGORY_ATTRIBUTES[1];
                    } else {
                        Log.v("foodNAME", "TAMIL");
                        selectedColumn = NutritionSchema.TABLE_FOOD_CATEGORY_ATTRIBUTES[2];
                    }

                    final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.select_dialog_singlechoice);
                    final List<String> categories = dbHelper.getDistinctFoodCategories(selectedColumn);
                    arrayAdapter.addAll(categories);

                    alert.setNegativeButton(resources.getString(R.string.label_cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (dialog != null)
                                dialog.dismiss();

                        }
                    });

                    alert.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, final int which) {
                            if (languageId == 0)
                                languageId = CommonMethods.getLocaleIndex(LocaleHelper.getLanguage(getContext()));
                            String strName = arrayAdapter.getItem(which);
                            String query = "";
                            String categoryId = null;
                            if (selectedColumn.equalsIgnoreCase(NutritionSchema.TABLE_FOOD_CATEGORY_ATTRIBUTES[1])) {
                                // The category id is taken as the name's position in the distinct
                                // list plus one; the third entry gives "3", which is matched
                                // against TABLE_FOOD_ATTRIBUTES[6].
                                int id = categories.indexOf(strName) + 1;
                                categoryId = String.valueOf(id);
                                query = " select tbl_food.*, tbl_food_language_names_entry.food_name as food_name_language,  (select tblTamil.food_name from tbl_food_language_names_entry as tblTamil where tblTamil.language_id=2 and tblTamil.food_id=TBL_FOOD.food_id) as food_name_language_tamil, tbl_calorie_information.* " +
                                        " from tbl_food inner join tbl_food_language_names_entry on tbl_food_language_names_entry.food_id = TBL_FOOD.food_id " +
                                        " inner join tbl_calorie_information on tbl_calorie_information.food_id = TBL_FOOD.food_id " +
                                        " where tbl_food_language_names_entry.language_id=" + languageId + " and " + NutritionSchema.TABLE_FOOD_ATTRIBUTES[6] + "=\"" + categoryId + "\"";
                            } else if (selectedColumn.equalsIgnoreCase(NutritionSchema.TABLE_FOOD_CATEGORY_ATTRIBUTES[2])) {
                                int id = categories.indexOf(strName) + 1;
                                categoryId = String.valueOf(id);
                                query = " select tbl_food.*, tbl_food_language_names_entry.food_name as food_name_language,  (select tblTamil.food_name from tbl_food_language_names_entry as tblTamil where tblTamil.language_id=2 and tblTamil.food_id=TBL_FOOD.food_id) as food_name_language_tamil, tbl_calorie_information.* " +
                                        " from tbl_food inner join tbl_food_language_names_entry on tbl_food_language_names_entry.food_id = TBL_FOOD.food_id " +
                                        " inner join tbl_calorie_information on tbl_calorie_information.food_id = TBL_FOOD.food_id " +
                                        " where tbl_food_language_names_entry.language_id=" + languageId + " and " + NutritionSchema.TABLE_FOOD_ATTRIBUTES[6] + "=\"" + categoryId + "\"";
                            }
                            // The filtered result replaces the list through a new task, the same
                            // way as the unfiltered load.
                            new FoodSearchTask(query).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            Log.v("selectedcategory", categoryId);

                        }
                    });
                    alert.show();
                }
            });

            // Same pattern as the category filter, but over cuisines, matched against
            // TABLE_FOOD_ATTRIBUTES[14].
            ImageView cuisineMenu = (ImageView) layout.findViewById(R.id.cuisine_type_icon);
            cuisineMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.v("===Do Filter===","cuisine_type_icon");
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
                    builder1.setIcon(R.drawable.ic_cuisine_type_icon);
                    builder1.setTitle(resources.getString(R.string.lbl_select_cuisine_category));
                    String selectedColumn = null;

                    if (CommonMethods.isEnglish(LocaleHelper.getLanguage(getContext()))) {
                        Log.v("foodNAME", "ENGLISH");
                        selectedColumn = NutritionSchema.TABLE_CUISINE_ATTRIBUTES[1];
                    } else {
                        Log.v("foodNAME", "TAMIL");
                        selectedColumn = NutritionSchema.TABLE_CUISINE_ATTRIBUTES[2];
                    }


                    final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.select_dialog_singlechoice);
                    final List<String> cuisines = dbHelper.getDistinctCuisineValues(selectedColumn);
                    arrayAdapter.addAll(cuisines);
                    builder1.setNegativeButton(
                            resources.getString(R.string.label_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder1.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Log.v("cuisinetype12", "cuisine type method is called");

                            String strName = arrayAdapter.getItem(which);
                            // As with categories, the id is the position in the distinct list plus
                            // one.
                            int id = cuisines.indexOf(strName) + 1;
                            String query = "";
                            String cuisineTypeId = String.valueOf(id);
                            Log.v("cuisinetype1234", cuisineTypeId);
                            if (languageId == 0)
                                languageId = CommonMethods.getLocaleIndex(LocaleHelper.getLanguage(getContext()));

                            query = " select tbl_food.*, tbl_food_language_names_entry.food_name as food_name_language,  (select tblTamil.food_name from tbl_food_language_names_entry as tblTamil where tblTamil.language_id=2 and tblTamil.food_id=TBL_FOOD.food_id) as food_name_language_tamil, tbl_calorie_information.* " +
                            " from tbl_food inner join tbl_food_language_names_entry on tbl_food_language_names_entry.food_id = TBL_FOOD.food_id " +
                            " inner join tbl_calorie_information on tbl_calorie_information.food_id = TBL_FOOD.food_id " +
                            " where tbl_food_language_names_entry.language_id=" + languageId + " and " + NutritionSchema.TABLE_FOOD_ATTRIBUTES[14] + "=\"" + cuisineTypeId + "\"";

                            new FoodSearchTask(query).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                    });
                    builder1.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs one food query off the main thread and installs the result as the picker's adapter. It
     * is also the adapter's selection listener, which opens the serving popup for the tapped food.
     */
    private class FoodSearchTask extends AsyncTask<Void, Void, Void> implements FoodListAdapter.FoodSelectionListener {

        String query;
        List<FoodItem> results;

        public FoodSearchTask(String q) {
            query = q;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each run replaces the loadingDialog field with a new dialog. onPostExecute and onPause
            // dismiss whichever one the field holds at that moment.
            loadingDialog = new ProgressDialog(getActivity());
            // Shown for every search, including each filter choice, and dismissed in
            // onPostExecute.
            loadingDialog.setMessage("\tLoading...");
            loadingDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // The query fills a separate list; the shared list is emptied and replaced on the
            // main thread in onPostExecute, just before the new adapter is set.
            results = dbHelper.queryFoods(this.query);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            searchResults.clear();
            searchResults = results;
            foodSearchAdapter = new FoodListAdapter(searchResults, getContext(), true, this, themedContext);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            foodSearchList.setLayoutManager(layoutManager);
            foodSearchList.setItemAnimator(new DefaultItemAnimator());
            foodSearchList.setAdapter(foodSearchAdapter);

            foodSearchAdapter.notifyDataSetChanged();

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        /**
         * Opens a full-screen serving popup for the tapped food. The number pickers turn serving
         * units into a quantity, and OK commits the food to the meal. When the food has no serving
         * type, the popup is shown but none of its pickers or buttons are set up here.
         */
        @Override
        public void onFoodSelected(FoodItem selected) {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            String foodServingType = null;
            View customView = inflater.inflate(R.layout.selected_meal, null);
            selectedMealPopup = new PopupWindow(customView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
            selectedMealPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER,
                    0, 0);
            foodNameField.setError(null);

            // The food stays pending until OK is pressed; Cancel sets it back to null and clears
            // the name field.
            selectedFood = selected;
            foodNameField.setText(selectedFood.getFoodName());

            // Only a non-empty serving type is turned into a key; otherwise foodServingType stays
            // null and the setup below is skipped.
            String servingType = selectedFood.getServingType();
            if(servingType != null && !servingType.isEmpty()) {
                foodServingType = CommonMethods.toSafeKey(servingType);
            }

            ImageButton btn_icon = (ImageButton) customView.findViewById(R.id.builder_icon);
            btn_icon.bringToFront();
            TextView query_tv = (TextView) customView.findViewById(R.id.builder_title);

            // The serving amount must parse as an integer; every picker total is a multiple or a
            // fraction of it.
            final int unitAmount = Integer.valueOf(selectedFood.getServingAmount());

            if(foodServingType != null && !foodServingType.isEmpty()){
                Log.v("=foodservingtype", "" + foodServingType);
                // The serving type's display name, lowercased. Its key then names both the icon
                // drawable and the "lbl_select_number_of_" prompt string.
                final String serving_type = dbHelper.getServingTypeName(foodServingType).toLowerCase();
                String servingTypeKey = CommonMethods.toSafeKey(serving_type.trim());
                String servingTypeName;
                if(servingTypeKey != null && !servingTypeKey.isEmpty()) {
                    servingTypeName = serving_type.trim();
                    // getIdentifier looks up the drawable by the key as its name; a key with no
                    // matching drawable yields id 0.
                    btn_icon.setImageResource(resources.getIdentifier(servingTypeKey,
                            "drawable", getContext().getPackageName()));
                    String queryVal = servingType.trim();
                    if(queryVal != null && !queryVal.isEmpty()) {
                        queryVal = CommonMethods.getLocalizedString("lbl_select_number_of_"+servingTypeKey, themedContext);
                    }

                    Log.v("queryVal", queryVal);
                    query_tv.setText(queryVal);
                } else {
                    servingTypeName = "";
                }
                final NumberPicker np1 = (NumberPicker) customView.findViewById(R.id.np1);
                final NumberPicker np2 = (NumberPicker) customView.findViewById(R.id.np2);
                final View lineView = (View)customView.findViewById(R.id.hz_line_view);
                Log.v("food_s_Type", foodServingType);
                // Serving types counted in whole units, such as pieces, bowls and glasses, hide
                // the fraction picker and start the whole picker at 1. Other types allow 0 whole
                // units with a fraction.
                if (servingTypeName != "" && (servingTypeName.equalsIgnoreCase("no") || servingTypeName.equalsIgnoreCase("small_glass") ||
                        servingTypeName.equalsIgnoreCase("small glass") || servingTypeName.equalsIgnoreCase("Teaspoon") ||
                        servingTypeName.equalsIgnoreCase("Ladle") || servingTypeName.equalsIgnoreCase("Tablespoon") ||
                        servingTypeName.equalsIgnoreCase("Glass") || servingTypeName.equalsIgnoreCase("Bowl")
                        || servingTypeName.equalsIgnoreCase("Piece"))) {
                    Log.v("food_s_Type<", servingTypeName);
                    np2.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                    np2.setMinValue(0);
                    np2.setMaxValue(0);
                    pickerFractionValue = 0.0;
                    np1.setMaxValue(100);
                    np1.setMinValue(1);
                } else {
                    Log.v("food_s_Type>>>", servingTypeName);
                    np1.setMaxValue(100);
                    np1.setMinValue(0);
                }

                np1.setWrapSelectorWheel(false);
                setPickerDividerColor(np1, Color.parseColor("#FFFFFF"));
                setPickerTextColor(np1, Color.parseColor("#FFFFFF"));


                // The fraction picker shows the labels from SERVING_FRACTIONS; its listener below
                // turns index 1, 2 and 3 into a quarter, half and three quarters of unitAmount.
                final String[] nums = NutritionSchema.SERVING_FRACTIONS;

                np2.setMaxValue(nums.length - 1);
                np2.setMinValue(0);
                np2.setDisplayedValues(nums);
                np2.setWrapSelectorWheel(false);
                setPickerDividerColor(np2, Color.parseColor("#FFFFFF"));
                setPickerTextColor(np2, Color.parseColor("#FFFFFF"));

                // Set for textbox value
                finalQuantityField = (EditText) customView.findViewById(R.id.et_final_qty);
                // Starts with the food's default quantity, so OK without touching a picker uses
                // that value.
                finalQuantityField.setText(selectedFood.getDefaultQuantity());
                Log.d("NewValueNumberPicker0", selectedFood.getDefaultQuantity());

                TextView foodNameLabel = (TextView) customView.findViewById(R.id.label_final_qty);
                TextView foodGrameLabel = (TextView) customView.findViewById(R.id.dialog_grames);

                foodGrameLabel.setText(resources.getString(R.string.lbl_intake_value_grams_title));
                foodNameLabel.setText(resources.getString(R.string.lbl_intake_value_title));


                Log.i("Milliliter====0", servingTypeName.trim());
                // Glass, ladle and small glass are liquid measures, so the unit label switches to
                // millilitres.
                if(servingTypeName.trim().equalsIgnoreCase("Glass") || servingTypeName.trim().equalsIgnoreCase("Ladle") || servingTypeName.trim().equalsIgnoreCase("small glass")) {
                    Log.i("Milliliter", servingTypeName.trim());
                    foodGrameLabel.setText(resources.getString(R.string.lbl_ml_in_ml));
                } else {
                    foodGrameLabel.setText(resources.getString(R.string.lbl_intake_value_grams_title));
                }



                // Shared with buildSessionMealMap, which reads the current picker values. Both
                // start at 0 so nothing carries over from an earlier food.
                pickerWholeValue = 0;
                pickerFractionValue = 0.0;
                // Recomputes the total whenever the whole-unit picker moves. A total of "0.0"
                // falls back to the default quantity, so the box never shows zero.
                np1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        Log.v("NumberPicker1", "Number Picker 1");
                        pickerWholeValue = newVal;
                        Log.v("NewValueNumberPicker 1", String.valueOf(newVal));
                        Log.v("NewValueNumberPicker 2", String.valueOf(unitAmount));
                        Log.v("NewValueNumberPicker 3", String.valueOf(pickerFractionValue));

                        // With unitAmount 50, two whole units and the half step chosen, 2 * 50 +
                        // 25.0 gives 125.0.
                        totalGrams = pickerWholeValue*unitAmount + pickerFractionValue;
                        finalQuantityField.setText(String.valueOf(totalGrams));
                        if(finalQuantityField.getText().toString() != null && finalQuantityField.getText().toString().equals("0.0")){
                            Log.d("etFinalValue ",finalQuantityField.getText().toString()+" "+selectedFood.getDefaultQuantity());
                            finalQuantityField.setText(selectedFood.getDefaultQuantity());
                        }
                    }
                });


                // Index 0 clears the fraction, and indices 1 to 3 set it to 0.25, 0.50 or 0.75 of
                // unitAmount. The total is then recomputed the same way as for the whole picker.
                np2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        Log.v("NumberPicker2", "Number Picker 2");
                        if (newVal == 0) {
                            pickerFractionValue = 0.0;
                        } else if (newVal == 1) {
                            pickerFractionValue = unitAmount * 0.25;
                        } else if (newVal == 2) {
                            pickerFractionValue = unitAmount * 0.50;
                        } else if (newVal == 3) {
                            pickerFractionValue = unitAmount * 0.75;
                        }
                        Log.v("NewValueNumberPicker2", String.valueOf(pickerFractionValue));
                        Log.v("NewValueNumberPicker2", String.valueOf(pickerWholeValue)+" "+String.valueOf(unitAmount));

                        totalGrams = pickerWholeValue*unitAmount + pickerFractionValue;
                        finalQuantityField.setText(String.valueOf(totalGrams));
                        if(finalQuantityField.getText().toString() != null && finalQuantityField.getText().toString().equals("0.0")){
                            Log.d("etFinalValue ",finalQuantityField.getText().toString()+" "+selectedFood.getDefaultQuantity());
                            finalQuantityField.setText(selectedFood.getDefaultQuantity());
                        }
                    }
                });

                Button btnCancel = (Button) customView.findViewById(R.id.btn_cancel);
                btnCancel.setText(resources.getString(R.string.label_cancel));
                // Drops the pending food and closes only the serving popup; the picker list stays
                // open.
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("--cancel-->","inside");
                        selectedFood = null;
                        foodNameField.setText("");
                        if (selectedMealPopup != null && selectedMealPopup.isShowing())
                            selectedMealPopup.dismiss();
                    }
                });
                Button btnOk = (Button) customView.findViewById(R.id.btn_ok);
                btnOk.setText(resources.getString(R.string.label_ok));
                // A non-blank quantity is copied into intakeQuantityField ("0.0" becomes the
                // default quantity). The food is then appended to addedFoods and saved to the
                // session, both popups close, and validateAndAddFood runs. A blank quantity only
                // shows a toast and keeps the popup open.
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String qty = finalQuantityField.getText().toString();
                        if (qty != null && !qty.trim().equalsIgnoreCase("")) {

                            /**
                             * Adding the meal to the Session
                             */
                            bottomMenu.setVisibility(View.VISIBLE);
                            Log.i("--ok-->" ,finalQuantityField.getText().toString());
                            if (!finalQuantityField.getText().toString().equals("0.0")) {
                                Log.i("--ok if-->", finalQuantityField.getText().toString());
                                intakeQuantityField.setText(finalQuantityField.getText());
                            } else {
                                Log.i("--ok-->", selectedFood.getDefaultQuantity().toString());
                                intakeQuantityField.setText(selectedFood.getDefaultQuantity());
                            }

                            String quantity = intakeQuantityField.getText().toString();
                            try{
                                // Whitespace-only text is stored as an empty quantity.
                                if (quantity == null || quantity.isEmpty() || quantity.trim().equals("")){
                                    quantity = "";
                                }
                            }catch (Exception e){

                            }
                            selectedFood.setQuantity(quantity);


                            Log.v("IntakeQuantitySession", selectedFood.getQuantity());
                            // The food enters addedFoods before validation, so validateAndAddFood
                            // only refreshes totals and resets fields; it does not add anything
                            // itself.
                            addedFoods.add(selectedFood);
                            // The session is rewritten from the whole list after each addition, so
                            // it always matches addedFoods.
                            mealSession.saveAddedFoods(buildSessionMealMap());
                            addedFoodsAdapter.notifyDataSetChanged();

                            showAddFoodPrompt();
                            if (selectedMealPopup != null && selectedMealPopup.isShowing())
                                selectedMealPopup.dismiss();
                            if (filterPopup != null && filterPopup.isShowing())
                                filterPopup.dismiss();
                            // Must run after intakeQuantityField is filled above, because it reads
                            // that field before clearing it and setting selectedFood to null.
                            validateAndAddFood();
                        } else {
                            Toast.makeText(getContext(), resources.getString(R.string.lbl_intake_value), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        }
    }

    /***
     * To set the divider color for number picker
     * @param picker   NumberPicker
     * @param color    Reqied color
     */
    private void setPickerDividerColor(NumberPicker picker, int color) {
        // Replaces the picker's private divider drawable through reflection. The loop stops at the
        // first field with that name; if none is found, the picker is left unchanged and no error
        // is raised.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new ColorDrawable(color));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /***
     * For setting the number picker text color
     * @param picker   NumberPicker
     * @param color    Required color
     * @return
     */
    public static boolean setPickerTextColor(NumberPicker picker, final int color) {
        // Recolors both the wheel paint, a private field reached by reflection, and the EditText
        // child that shows the current value. It returns true at the first EditText where this
        // works and false if none does; reflection errors are swallowed and the search moves on.
        final int count = picker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = picker.getChildAt(i);
            if (child instanceof EditText) {
                try {
                    Field selectedTextField = picker.getClass()
                            .getDeclaredField("mSelectorWheelPaint");
                    selectedTextField.setAccessible(true);
                    ((Paint) selectedTextField.get(picker)).setColor(color);
                    ((EditText) child).setTextColor(color);
                    picker.invalidate();
                    return true;
                } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
                }
            }
        }
        return false;
    }

    /*****
     * For Validating and Adding food
     */
    private void validateAndAddFood() {
        // Errors from an earlier attempt are cleared first, so only the current problem is marked.
        foodNameField.setError(null);
        intakeQuantityField.setError(null);
        String intakeQuantity = intakeQuantityField.getText().toString();
        if (selectedFood == null) {
            foodNameField.setError(resources.getString(R.string.lbl_food_name_error_title));
        } else if (!CommonMethods.isNotBlank(intakeQuantity)) {
            intakeQuantityField.setEnabled(true);
            intakeQuantityField.setText(null);
            intakeQuantityField.setError(resources.getString(R.string.lbl_quantity_error_title));
        } else {
            // Success path: the pending food is released, totals are recomputed from addedFoods,
            // and the input fields are cleared.
            selectedFood = null;
            updateNutritionTotals();
            resetInputFields();
        }
    }

    /*****
     * For updating the total calories
     */
    final void updateNutritionTotals() {
        // Recomputes calories and macro shares from the database for every food in addedFoods,
        // using values stored per 100 of quantity. It writes each quantity to its totalQuantity i
        // key, then updates the labels and the bar chart and shows the summary sections.
        double tc = 0.0, tf = 0.0, tch = 0.0, tp = 0.0;
        String ctf, ctch, ctp;
        int iCount=0;

        for (FoodItem afv : addedFoods) {
            // Calorie data is read fresh for each food; a null result or a bad quantity is caught
            // below.
            CalorieInfo calories = dbHelper.getCalorieInformation(afv.getFoodId(),null);
            try {
                Log.v("Foodcalories","Food calories session");
                Double fat = CommonMethods.parseDoubleSafe(calories.getFat());
                Double carb = CommonMethods.parseDoubleSafe(calories.getCarbohydrate());
                Double protein = CommonMethods.parseDoubleSafe(calories.getProtein());
                Log.v(logTag + " Quantity", afv.getQuantity());
                // Per-100 values scale linearly with quantity: fat 10, carbohydrate 20 and protein
                // 5 at quantity 150 give (35 / 100) * 150 = 52.5, and fat alone gives 10 / 100 *
                // 150 = 15.
                double totalCals = (fat+carb+protein)/100;
                totalCals = totalCals * Double.valueOf(afv.getQuantity());
                tc += totalCals;
                Log.v(logTag + " totalCalories", String.valueOf(tc));
                tf += fat/100 * Double.valueOf(afv.getQuantity());
                tch += carb/100 * Double.valueOf(afv.getQuantity());
                tp += protein/100 * Double.valueOf(afv.getQuantity());

                //Quantity Session........


                double totalQuantity = Double.valueOf(afv.getQuantity());
                SharedPreferences.Editor editor = prefs.edit();
                // loadSessionFoods and loadSessionFoodsIfAny read this index back as the quantity
                // of the i-th session food, so it advances once per food, and commit() writes
                // synchronously so a reload straight after sees the value.
                editor.putString("totalQuantity"+iCount, String.valueOf(totalQuantity));
                editor.commit();
                iCount++;
            } catch (Exception ex) {
                // A food whose calorie data or quantity fails is left out of the totals; its
                // quantity is stored as given under its own totalQuantity index.
                ex.printStackTrace();
                prefs.edit().putString("totalQuantity"+iCount, afv.getQuantity()).commit();
                iCount++;
            }

        }
        // Each macro's share of tc, as formatted by getPercentage; these strings feed both the
        // labels and the bar widths.
        ctf = CommonMethods.getPercentage(tf,tc);
        ctch = CommonMethods.getPercentage(tch, tc);
        ctp = CommonMethods.getPercentage(tp, tc);

        // The total is formatted with one optional decimal, for example 52.5, followed by the
        // short calories label.
        totalCaloriesText.setText(CommonMethods.formatNumber("#.#", tc) + " " + resources.getString(R.string.lbl_calories_short));
        fatText.setText(ctf + "%  " + resources.getString(R.string.lbl_fat_short));
        carbohydrateText.setText(ctch + "%  " + resources.getString(R.string.lbl_carbohydrate_short));
        proteinText.setText(ctp + "%  " + resources.getString(R.string.lbl_protein_short));

        updateMacroBars(ctf, ctch, ctp);
        // The summary and consumed list stay hidden until the first call, even when the meal is
        // empty.
        foodsAddedDetails.setVisibility(View.VISIBLE);
        foodsConsumedLayout.setVisibility(View.VISIBLE);
    }

    private void updateMacroBars(String f,String c, String p){
        // Splits the chart's layout width among the three bars by their percentages. With a width
        // of 300 and a fat share of "25.0", the fat bar gets 0.25 * 300 = 75 pixels after
        // roundToInt.
        int maxWidth = chartLayout.getLayoutParams().width;

        Double fw = CommonMethods.parseDoubleSafe(f) /100;
        int fatWidth = CommonMethods.roundToInt(maxWidth * fw);

        Double cw = CommonMethods.parseDoubleSafe(c) /100;
        int carWidth = CommonMethods.roundToInt(maxWidth * cw);

        Double pw = CommonMethods.parseDoubleSafe(p) /100;
        int proWidth = CommonMethods.roundToInt(maxWidth * pw);

        LinearLayout.LayoutParams fatParams = new LinearLayout.LayoutParams(fatWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        fatChartText.setLayoutParams(fatParams);
        LinearLayout.LayoutParams carbParams = new LinearLayout.LayoutParams(carWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        carbohydrateChartText.setLayoutParams(carbParams);
        LinearLayout.LayoutParams proParams = new LinearLayout.LayoutParams(proWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        proteinChartText.setLayoutParams(proParams);
    }

    /*******
     * For saving the meal
     */
    private void saveMeal(String favoriteName) {
        // New ids are one past the current maximum of each table; mealMasterRowId + 1 becomes this
        // meal's id.
        int mealMasterRowId = dbHelper.getMaxId("tbl_meal_master",NutritionSchema.TABLE_MEAL_ATTRIBUTES[0]);
        int mId = mealMasterRowId + 1;
        int mealDetailRowId = dbHelper.getMaxId("tbl_meal_details",NutritionSchema.TABLE_MEAL_DETAILS_ATTRIBUTES[0]);
        int mdId = mealDetailRowId + 1;
        String currentDate = CommonMethods.getCurrentDateFormatted("yyyy-MM-dd HH:mm:ss");
        Log.v("==Is Table Exists MM", ""+dbHelper.tableExists("tbl_meal_master"));
        Log.v("==Is Table Exists MD", ""+dbHelper.tableExists("tbl_meal_details"));

        /**** Defining aggregated value */
        double calTotal = 0.0, totalCalories = 0.0;
        double calCal1 = 0.0;
        double calCal2 = 0.0;
        double calCal4 = 0.0;
        double totprotein = 0.0;
        double totCarbs = 0.0;
        double totFat = 0.0;
        // Each food gets one detail row and adds to the meal totals. A food whose nutrient lookup
        // or quantity parse throws is skipped before its row is inserted, so it is neither stored
        // nor counted.
        for (FoodItem afv : addedFoods) {
            // mdId is raised before each use, so with a detail maximum of 40 the start value is 41
            // and the first food's row gets 42, the next 43.
            mdId = mdId + 1;
            ContentValues values = null;
            try {
                // Quantities are per 100, so 150 becomes the factor 1.5 used for every nutrient of
                // this food.
                final double quantity = Double.valueOf(afv.getQuantity()) / 100;
                CalorieInfo calories = dbHelper.getCalorieInformation(afv.getFoodId(), null);
                FatInfo fats = dbHelper.getFatsAndFattyAcids(afv.getFoodId(), null);
                CarbohydrateInfo Carbo = dbHelper.getCarbohydrates(afv.getFoodId(), null);
                AminoProfile protein = dbHelper.getProteinAndAminoAcids(afv.getFoodId(), null);
                values = buildMealDetailValues(mdId,mId,currentDate,afv,quantity,calories,fats,Carbo,protein);
                // The calorie total for one food is the sum of its fat, carbohydrate and protein
                // calorie values, each times the factor.
                totalCalories = (CommonMethods.parseDoubleSafe(calories.getFat()) * quantity) + (CommonMethods.parseDoubleSafe(calories.getCarbohydrate()) * quantity) + (CommonMethods.parseDoubleSafe(calories.getProtein()) * quantity);
                calTotal = calTotal + totalCalories;
                calCal1 = calCal1 + CommonMethods.parseDoubleSafe(calories.getFat()) * quantity;
                calCal2 = calCal2 + CommonMethods.parseDoubleSafe(calories.getCarbohydrate()) * quantity;
                calCal4 = calCal4 + CommonMethods.parseDoubleSafe(calories.getProtein()) * quantity;
                totFat = totFat + CommonMethods.parseDoubleSafe(fats.getFat()) * quantity;
                totCarbs = totCarbs + CommonMethods.parseDoubleSafe(Carbo.getCarbohydrate()) * quantity;
                totprotein = totprotein + CommonMethods.parseDoubleSafe(protein.getProtein()) * quantity;
                dbHelper.insertRow("tbl_meal_details", values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The master row is filled by column index: 0 id, 1 timestamp, 2 meal number, 3 calorie
        // total, 4 to 6 the fat, carbohydrate and protein calorie parts, 7 to 9 the nutrient
        // totals. Any further column gets an empty string.
        ContentValues values1 = new ContentValues();
        Log.v("==Meal Id", "" + mId);
        int i = 0;
        try {
            for (i = 0; i < NutritionSchema.TABLE_MEAL_ATTRIBUTES.length; i++) {
                String columnValue = "";
                switch (i) {
                    case 0:
                        // The id is stored as an Integer; the generic put at the end of the loop
                        // skips index 0, so that value is not overwritten with text.
                        values1.put(NutritionSchema.TABLE_MEAL_ATTRIBUTES[i], Integer.valueOf(mId));
                        break;
                    case 1:
                        columnValue = currentDate;
                        break;
                    case 2:
                        columnValue = String.valueOf(mealNumber);
                        break;
                    case 3:
                        columnValue = CommonMethods.formatNumber("##.#", calTotal);
                        break;
                    case 4:
                        columnValue = CommonMethods.formatNumber("##.#", calCal1);
                        break;
                    case 5:
                        columnValue = CommonMethods.formatNumber("##.#", calCal2);
                        break;
                    case 6:
                        columnValue = CommonMethods.formatNumber("##.#", calCal4);
                        break;
                    case 7:
                        columnValue = CommonMethods.formatNumber("##.#", totFat);
                        break;
                    case 8:
                        columnValue = CommonMethods.formatNumber("##.#", totCarbs);
                        break;
                    case 9:
                        columnValue = CommonMethods.formatNumber("##.#", totprotein);
                        break;

                }
                // columnValue is reset on each pass, so any index not handled by the switch writes
                // an empty string.
                if (i != 0) {
                    values1.put(NutritionSchema.TABLE_MEAL_ATTRIBUTES[i], columnValue);
                }
                Log.v("==CM Keys", "" + values1.keySet());
                Log.v("==CM Values", "" + values1.valueSet());
            }
            dbHelper.insertRow("tbl_meal_master", values1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // A named save adds a favorite_meal row that points at this meal's id; column 0 is left
        // out of the values.
        if (favoriteName != null) {
            Log.i("FAVORITE", "is FAVORITE " + favoriteName);
            try {
                ContentValues cv2 = new ContentValues();
                for (i = 0; i < NutritionSchema.TABLE_FAVORITE_MEAL_ATTRIBUTES.length; i++) {
                    switch (i) {
                        case 0:
                            break;
                        case 1:
                            cv2.put(NutritionSchema.TABLE_FAVORITE_MEAL_ATTRIBUTES[i], Integer.valueOf(mId));
                            break;
                        case 2:
                            cv2.put(NutritionSchema.TABLE_FAVORITE_MEAL_ATTRIBUTES[i], favoriteName);
                            break;
                    }
                    Log.i("==FAVORITE Keys", "" + cv2.keySet());
                    Log.i("==FAVORITE Values", "" + cv2.valueSet());
                }
                // A failure here is printed and the activity is still left through
                // returnToMainWithMeal below.
                dbHelper.insertRow("favorite_meal", cv2);
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }else{
            Log.i("FAVORITE", "is NOTE A FAVORITE");
        }

        /**
         * return to activity for updating main pager
         */
        returnToMainWithMeal(currentDate);

    }

    /**
     * @param mealDateTime for meal date
     */
    private void returnToMainWithMeal(final String mealDateTime){
        // Restarts MainActivity with CLEAR_TOP and passes activityId 41 and the meal's timestamp,
        // so the main screen can move to the added meal's date.
        final Intent intent = new Intent(getContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Log.v("ActivityIdAddmeal", String.valueOf(41));
        intent.putExtra("activityId", 41);
        intent.putExtra("addedMealDate", mealDateTime);
        ((Activity) getContext()).finish();
        getContext().startActivity(intent);
    }

    /**
     * Builds one tbl_meal_details row by column index. Columns 0, 1 and 4 hold the detail id, meal
     * id and food id as numbers. Nutrient amounts and daily values are scaled by
     * CommonMethods.getValueForIntake with the quantity factor, and unit columns are copied as
     * they are.
     */
    private ContentValues buildMealDetailValues(final  int mealDetailId,
                                                final int mealId, final String mealDateTime,
                                                final FoodItem foodItem,
                                                final double quantity,
                                                final CalorieInfo calories,
                                                final FatInfo fats,
                                                final CarbohydrateInfo Carbo,
                                                final AminoProfile protein) {

        final ContentValues values = new ContentValues();
        // Vitamins, minerals, sterols and other nutrients are looked up here; calorie, fat,
        // carbohydrate and protein data come in from saveMeal.
        final MealDetail2 mealDetails1 = dbHelper.getVitamins(foodItem.getFoodId(), null);
        final CarbProfile mineralsObj = dbHelper.getMinerals(foodItem.getFoodId(), null);
        final AcidProfile mealDetailSterols = dbHelper.getSterols(foodItem.getFoodId(), null);
        final ProductInfo mealDetailsOtherNutrients = dbHelper.getOtherNutrients(foodItem.getFoodId(), null);


        String columnValue = "";
        try{
            // The try encloses the whole loop, so an exception at one column, such as a null
            // nutrient object, stops filling and returns the columns written so far.
            for(int j=0; j< NutritionSchema.TABLE_MEAL_DETAILS_ATTRIBUTES.length; j++){
                switch (j){
                // The id columns 0, 1 and 4 are written from the parameters in the if-chain below;
                // the empty strings here are never stored.
                case 0: columnValue = ""; break;
                case 1: columnValue = ""; break;
                case 2:  columnValue = mealDateTime; break;
                case 3:  columnValue = String.valueOf(mealNumber); break;
                case 4: columnValue = ""; break;
                case 5: columnValue = foodItem.getFoodCode(); break;
                case 6: columnValue = foodItem.getFoodName(); break;
                case 7: columnValue = foodItem.getServingType(); break;
                case 8: columnValue =  foodItem.getQuantity(); break;
                // Column 10 holds the quantity parsed as a number and formatted with one optional
                // decimal; column 8 holds the raw text.
                case 10: columnValue = CommonMethods.formatNumber("##.#",CommonMethods.parseDoubleSafe(foodItem.getQuantity())); break;
                // The boolean passed to getValueForIntake is true for every daily-value column and
                // false for every amount column.
                case 11: columnValue = CommonMethods.getValueForIntake(calories.getCalories(), quantity, false); break;
                case 12:  columnValue =  calories.getCaloriesUnit(); break;
                case 13: columnValue = CommonMethods.getValueForIntake(calories.getCaloriesDv(), quantity, true); break;
                case 14: columnValue = CommonMethods.getValueForIntake(calories.getCarbohydrate(), quantity, false); break;
                case 15: columnValue = calories.getCarbohydrateUnit(); break;
                case 16: columnValue = CommonMethods.getValueForIntake(calories.getCarbohydrateDv(), quantity, true); break;
                case 17: columnValue = CommonMethods.getValueForIntake(calories.getFat(), quantity, false); break;
                case 18: columnValue = calories.getFatUnit(); break;
                case 19: columnValue = CommonMethods.getValueForIntake(calories.getFatDv(), quantity, true); break;
                case 20: columnValue = CommonMethods.getValueForIntake(calories.getProtein(), quantity, false); break;
                case 21: columnValue = calories.getProteinUnit(); break;
                case 22: columnValue = CommonMethods.getValueForIntake(calories.getProteinDv(), quantity, true); break;
                case 23: columnValue = CommonMethods.getValueForIntake(calories.getAlcohol(), quantity, false); break;
                case 24: columnValue = calories.getAlcoholUnit(); break;
                case 25: columnValue = CommonMethods.getValueForIntake(calories.getAlcoholDv(), quantity, true); break;
                case 26: columnValue = CommonMethods.getValueForIntake(Carbo.getCarbohydrate(), quantity, false); break;
                case 27: columnValue = Carbo.getCarbohydrateUnit(); break;
                case 28: columnValue = CommonMethods.getValueForIntake(Carbo.getCarbohydrateDv(), quantity, true); break;
                case 29: columnValue = CommonMethods.getValueForIntake(Carbo.getDietaryFiber(), quantity, false); break;
                case 30: columnValue = Carbo.getDietaryFiberUnit(); break;
                case 31: columnValue = CommonMethods.getValueForIntake(Carbo.getDietaryFiberDv(), quantity, true); break;
                case 32: columnValue = CommonMethods.getValueForIntake(Carbo.getStarch(), quantity, false); break;
                case 33: columnValue = Carbo.getStarchUnit(); break;
                case 34: columnValue = CommonMethods.getValueForIntake(Carbo.getStarchDv(), quantity, true); break;
                case 35: columnValue = CommonMethods.getValueForIntake(Carbo.getSugars(), quantity, false); break;
                case 36: columnValue = Carbo.getSugarsUnit(); break;
                case 37: columnValue = CommonMethods.getValueForIntake(Carbo.getSugarsDv(), quantity, true); break;
                case 38: columnValue = CommonMethods.getValueForIntake(fats.getFat(), quantity, false); break;
                case 39: columnValue = fats.getFatUnit(); break;
                case 40: columnValue = CommonMethods.getValueForIntake(fats.getFatDv(), quantity, true); break;
                case 41: columnValue = CommonMethods.getValueForIntake(fats.getSaturatedFat(), quantity, false); break;
                case 42: columnValue = fats.getSaturatedFatUnit(); break;
                case 43: columnValue = CommonMethods.getValueForIntake(fats.getSaturatedFatDv(), quantity, true); break;
                case 44: columnValue = CommonMethods.getValueForIntake(fats.getMonounsaturatedFat(), quantity, false); break;
                case 45: columnValue = fats.getMonounsaturatedFatUnit(); break;
                case 46: columnValue = CommonMethods.getValueForIntake(fats.getMonounsaturatedFatDv(), quantity, true); break;
                case 47: columnValue = CommonMethods.getValueForIntake(fats.getPolyunsaturatedFat(), quantity, false); break;
                case 48: columnValue = fats.getPolyunsaturatedFatUnit(); break;
                case 49: columnValue = CommonMethods.getValueForIntake(fats.getPolyunsaturatedFatDv(), quantity, true); break;
                case 50: columnValue = CommonMethods.getValueForIntake(fats.getTransFattyAcids(), quantity, false); break;
                case 51: columnValue = fats.getTransFattyAcidsUnit(); break;
                case 52: columnValue = CommonMethods.getValueForIntake(fats.getTransFattyAcidsDv(), quantity, true); break;
                case 53: columnValue = CommonMethods.getValueForIntake(fats.getTransMonoenoicFattyAcids(), quantity, false); break;
                case 54: columnValue = fats.getTransMonoenoicFattyAcidsUnit(); break;
                case 55: columnValue = CommonMethods.getValueForIntake(fats.getTransMonoenoicFattyAcidsDv(), quantity, true); break;
                case 56: columnValue = CommonMethods.getValueForIntake(fats.getTransPolyenoicFattyAcids(), quantity, false); break;
                case 57: columnValue = fats.getTransPolyenoicFattyAcidsUnit(); break;
                case 58: columnValue = CommonMethods.getValueForIntake(fats.getTransPolyenoicFattyAcidsDv(), quantity, true); break;
                case 59: columnValue = CommonMethods.getValueForIntake(fats.getOmega3FattyAcids(), quantity, false); break;
                case 60: columnValue = fats.getOmega3FattyAcidsUnit(); break;
                case 61: columnValue = CommonMethods.getValueForIntake(fats.getOmega3FattyAcidsDv(), quantity, true); break;
                case 62: columnValue = CommonMethods.getValueForIntake(fats.getOmega6FattyAcids(), quantity, false); break;
                case 63: columnValue = fats.getOmega6FattyAcidsUnit(); break;
                case 64: columnValue = CommonMethods.getValueForIntake(fats.getOmega6FattyAcidsDv(), quantity, true); break;
                case 65: columnValue = CommonMethods.getValueForIntake(protein.getProtein(), quantity, false); break;
                case 66: columnValue = protein.getProteinUnit(); break;
                case 67: columnValue = CommonMethods.getValueForIntake(protein.getProteinDv(), quantity, true); break;
                case 68: columnValue = CommonMethods.getValueForIntake(mealDetails1.getVitaminA(), quantity, false); break; // vitamin
                case 69: columnValue = mealDetails1.getVitaminAUnit(); break;
                case 70: columnValue = CommonMethods.getValueForIntake(mealDetails1.getVitaminADv(), quantity, true); break;
                case 71: columnValue = CommonMethods.getValueForIntake(mealDetails1.getVitaminC(), quantity, false); break;
                case 72: columnValue = mealDetails1.getVitaminCUnit(); break;
                case 73: columnValue = CommonMethods.getValueForIntake(mealDetails1.getVitaminCDv(), quantity, true); break;
                case 74: columnValue = CommonMethods.getValueForIntake(mealDetails1.getVitaminD(), quantity, false); break;
                case 75: columnValue = mealDetails1.getVitaminDUnit(); break;
                case 76: columnValue = CommonMethods.getValueForIntake(mealDetails1.getVitaminDDv(), quantity, true); break;
                case 77: columnValue = CommonMethods.getValueForIntake(mealDetails1.getVitaminE(), quantity, false); break;
                case 78: columnValue = mealDetails1.getVitaminEUnit(); break;
                case 79: columnValue = CommonMethods.getValueForIntake(mealDetails1.getVitaminEDv(), quantity, true); break;
                case 80: columnValue = CommonMethods.getValueForIntake(mealDetails1.getVitaminK(), quantity, false); break;
                case 81: columnValue = mealDetails1.getVitaminKUnit(); break;
                case 82: columnValue = CommonMethods.getValueForIntake(mealDetails1.getVitaminKDv(), quantity, true); break;
                case 83: columnValue = CommonMethods.getValueForIntake(mealDetails1.getThiamin(), quantity, false); break;
                case 84: columnValue = mealDetails1.getThiaminUnit(); break;
                case 85: columnValue = CommonMethods.getValueForIntake(mealDetails1.getThiaminDv(), quantity, true); break;
                case 86: columnValue = CommonMethods.getValueForIntake(mealDetails1.getRiboflavin(), quantity, false); break;
                case 87: columnValue = mealDetails1.getRiboflavinUnit(); break;
                case 88: columnValue = CommonMethods.getValueForIntake(mealDetails1.getRiboflavinDv(), quantity, true); break;
                case 89: columnValue = CommonMethods.getValueForIntake(mealDetails1.getNiacin(), quantity, false); break;
                case 90: columnValue = mealDetails1.getNiacinUnit(); break;
                case 91: columnValue = CommonMethods.getValueForIntake(mealDetails1.getNiacinDv(), quantity, true); break;
                case 92: columnValue = CommonMethods.getValueForIntake(mealDetails1.getVitaminB6(), quantity, false); break;
                case 93:  columnValue =  mealDetails1.getVitaminB6Unit(); break;
                case 94: columnValue = CommonMethods.getValueForIntake(mealDetails1.getVitaminB6Dv(), quantity, true); break;
                case 95: columnValue = CommonMethods.getValueForIntake(mealDetails1.getFolate(), quantity, false); break;
                case 96:  columnValue =  mealDetails1.getFolateUnit(); break;
                case 97: columnValue = CommonMethods.getValueForIntake(mealDetails1.getFolateDv(), quantity, true); break;
                case 98: columnValue = CommonMethods.getValueForIntake(mealDetails1.getVitaminB12(), quantity, false); break;
                case 99:  columnValue =  mealDetails1.getVitaminB12Unit(); break;
                case 100: columnValue = CommonMethods.getValueForIntake(mealDetails1.getVitaminB12Dv(), quantity, true); break;
                case 101: columnValue = CommonMethods.getValueForIntake(mealDetails1.getPantothenicAcid(), quantity, false); break;
                case 102:  columnValue =  mealDetails1.getPantothenicAcidUnit(); break;
                case 103: columnValue = CommonMethods.getValueForIntake(mealDetails1.getPantothenicAcidDv(), quantity, true); break;
                case 104: columnValue = CommonMethods.getValueForIntake(mealDetails1.getCholine(), quantity, false); break;
                case 105:  columnValue =  mealDetails1.getCholineUnit(); break;
                case 106: columnValue = CommonMethods.getValueForIntake(mealDetails1.getCholineDv(), quantity, true); break;
                case 107: columnValue = CommonMethods.getValueForIntake(mealDetails1.getBetaine(), quantity, false); break;
                case 108:  columnValue =  mealDetails1.getBetaineUnit(); break;
                case 109: columnValue = CommonMethods.getValueForIntake(mealDetails1.getBetaineDv(), quantity, true); break;
                case 110: columnValue = CommonMethods.getValueForIntake(mineralsObj.getCalcium(), quantity, false); break; // mineral
                case 111:  columnValue =  mineralsObj.getCalciumUnit(); break;
                case 112: columnValue = CommonMethods.getValueForIntake(mineralsObj.getCalciumDv(), quantity, true); break;
                case 113: columnValue = CommonMethods.getValueForIntake(mineralsObj.getIron(), quantity, false); break;
                case 114: columnValue =  mineralsObj.getIronUnit(); break;
                case 115: columnValue = CommonMethods.getValueForIntake(mineralsObj.getIronDv(), quantity, true); break;
                case 116: columnValue = CommonMethods.getValueForIntake(mineralsObj.getMagnesium(), quantity, false); break;
                case 117:  columnValue =  mineralsObj.getMagnesiumUnit(); break;
                case 118: columnValue = CommonMethods.getValueForIntake(mineralsObj.getMagnesiumDv(), quantity, true); break;
                case 119: columnValue = CommonMethods.getValueForIntake(mineralsObj.getPhosphorus(), quantity, false); break;
                case 120:  columnValue =  mineralsObj.getPhosphorusUnit(); break;
                case 121: columnValue = CommonMethods.getValueForIntake(mineralsObj.getPhosphorusDv(), quantity, true); break;
                case 122: columnValue = CommonMethods.getValueForIntake(mineralsObj.getPotassium(), quantity, false); break;
                case 123:  columnValue =  mineralsObj.getPotassiumUnit(); break;
                case 124: columnValue = CommonMethods.getValueForIntake(mineralsObj.getPotassiumDv(), quantity, true); break;
                case 125: columnValue = CommonMethods.getValueForIntake(mineralsObj.getSodium(), quantity, false); break;
                case 126:  columnValue =  mineralsObj.getSodiumUnit(); break;
                case 127: columnValue = CommonMethods.getValueForIntake(mineralsObj.getSodiumDv(), quantity, true); break;
                case 128: columnValue = CommonMethods.getValueForIntake(mineralsObj.getZinc(), quantity, false); break;
                case 129:  columnValue =  mineralsObj.getZincUnit(); break;
                case 130: columnValue = CommonMethods.getValueForIntake(mineralsObj.getZincDv(), quantity, true); break;
                case 131: columnValue = CommonMethods.getValueForIntake(mineralsObj.getCopper(), quantity, false); break;
                case 132:  columnValue =  mineralsObj.getCopperUnit(); break;
                case 133: columnValue = CommonMethods.getValueForIntake(mineralsObj.getCopperDv(), quantity, true); break;
                case 134: columnValue = CommonMethods.getValueForIntake(mineralsObj.getManganese(), quantity, false); break;
                case 135:  columnValue =  mineralsObj.getManganeseUnit(); break;
                case 136: columnValue = CommonMethods.getValueForIntake(mineralsObj.getManganeseDv(), quantity, true); break;
                case 137: columnValue = CommonMethods.getValueForIntake(mineralsObj.getSelenium(), quantity, false); break;
                case 138:  columnValue =  mineralsObj.getSeleniumUnit(); break;
                case 139: columnValue = CommonMethods.getValueForIntake(mineralsObj.getSeleniumDv(), quantity, true); break;
                case 140: columnValue = CommonMethods.getValueForIntake(mineralsObj.getFluoride(), quantity, false); break;
                case 141:  columnValue =  mineralsObj.getFluorideUnit(); break;
                case 142: columnValue = CommonMethods.getValueForIntake(mineralsObj.getFluorideDv(), quantity, true); break;
                case 143: columnValue = CommonMethods.getValueForIntake(mealDetailSterols.getCholesterol(), quantity, false); break; // sterols
                case 144: columnValue =  mealDetailSterols.getCholesterolUnit(); break;
                case 145: columnValue = CommonMethods.getValueForIntake(mealDetailSterols.getCholesterolDv(), quantity, true); break;
                case 146: columnValue = CommonMethods.getValueForIntake(mealDetailSterols.getPhytosterols(), quantity, false); break;
                case 147: columnValue =  mealDetailSterols.getPhytosterolsUnit(); break;
                case 148: columnValue = CommonMethods.getValueForIntake(mealDetailSterols.getPhytosterolsDv(), quantity, true); break;
                case 149: columnValue = CommonMethods.getValueForIntake(mealDetailsOtherNutrients.getAlcohol(), quantity, false); break; // others nutrients
                case 150: columnValue =  mealDetailsOtherNutrients.getAlcoholUnit(); break;
                case 151: columnValue = CommonMethods.getValueForIntake(mealDetailsOtherNutrients.getAlcoholDv(), quantity, true); break;
                case 152: columnValue = CommonMethods.getValueForIntake(mealDetailsOtherNutrients.getWater(), quantity, false); break;
                case 153: columnValue =  mealDetailsOtherNutrients.getWaterUnit(); break;
                case 154: columnValue = CommonMethods.getValueForIntake(mealDetailsOtherNutrients.getWaterDv(), quantity, true); break;
                case 155: columnValue = CommonMethods.getValueForIntake(mealDetailsOtherNutrients.getAsh(), quantity, false); break;
                case 156: columnValue =  mealDetailsOtherNutrients.getAshUnit(); break;
                case 157: columnValue = CommonMethods.getValueForIntake(mealDetailsOtherNutrients.getAshDv(), quantity, true); break;
                case 158: columnValue = CommonMethods.getValueForIntake(mealDetailsOtherNutrients.getCaffeine(), quantity, false); break;
                case 159: columnValue =  mealDetailsOtherNutrients.getCaffeineUnit(); break;
                case 160: columnValue = CommonMethods.getValueForIntake(mealDetailsOtherNutrients.getCaffeineDv(), quantity, true); break;
                case 161: columnValue = CommonMethods.getValueForIntake(mealDetailsOtherNutrients.getTheobromine(), quantity, false); break;
                case 162: columnValue =  mealDetailsOtherNutrients.getTheobromineUnit(); break;
                case 163: columnValue = CommonMethods.getValueForIntake(mealDetailsOtherNutrients.getTheobromineDv(), quantity, true); break;
                // Column 9 and any index past 163 fall here and are stored as empty strings.
                default: columnValue = ""; break;
            }
            if(j==0){
                values.put(NutritionSchema.TABLE_MEAL_DETAILS_ATTRIBUTES[j], mealDetailId);
            }else if(j==1){
                values.put(NutritionSchema.TABLE_MEAL_DETAILS_ATTRIBUTES[j], mealId);
            }else if(j==4){
                values.put(NutritionSchema.TABLE_MEAL_DETAILS_ATTRIBUTES[j], foodItem.getFoodId());
            }
            else{
                values.put(NutritionSchema.TABLE_MEAL_DETAILS_ATTRIBUTES[j], columnValue);
            }


            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return values;
    }

    /**
     * Handler for the favorite dialog's positive button. A blank name marks the field and leaves
     * the dialog open; a name clears the session and saves the meal as a favorite.
     */
    private class FavoriteNameClickListener implements View.OnClickListener {

        public FavoriteNameClickListener(Dialog dialog) {
            // Do nothing
        }

        @Override
        public void onClick(View v){
            String favoriteName = favoriteNameField.getText().toString();
            // Whitespace-only names count as blank.
            if (favoriteName == null || (favoriteName != null && favoriteName.trim().equalsIgnoreCase(""))) {
                favoriteNameField.setError(resources.getString(R.string.enter_the_favorite_meal_name));
            } else {
                Toast.makeText(getContext(), favoriteName, Toast.LENGTH_SHORT).show();
                /****
                 * Removing the session
                */
                mealSession.clear();
                // saveMeal finishes the activity, so the dialog ends with it and is not dismissed
                // separately.
                saveMeal(favoriteName);
            }
        }
    }

    /**
     * A dialog still showing when the fragment pauses is dismissed here; a task finishing later
     * only dismisses it if it is still showing.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
