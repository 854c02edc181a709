/*
 * Lists food items as rows showing each name, a figure computed from the item's protein,
 * carbohydrate and fat values scaled by quantity, a background that cycles through four drawables,
 * and a white-tinted serving-type icon. Each row has a popup menu to delete the item or to edit
 * its quantity in a dialog with two number pickers. Both actions rewrite the session store with
 * joined ids and quantities and save per-index quantities to the default preferences. They then
 * finish the hosting activity and start MainActivity with activityId 40. The menu actions and
 * saveQuantities rely on sessionStore and prefs, which only getView assigns, so a row must be
 * bound before they run.
 */
package app.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.data.CommonMethods;
import app.data.NutritionSchema;
import app.data.PaleoPreferences;
import app.model.CalorieInfo;
import app.model.FoodItem;

import com.drarira.coc.R;
import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.main.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MealAdapter extends BaseAdapter {
    SharedPreferences prefs;
    LayoutInflater inflater = null;
    Context context;
    List<FoodItem> items;
    TamilPaleoDatabase helper;
    Activity activity;
    /**
     * Fraction part of the edit dialog's amount, set by the fraction picker to a quarter multiple
     * of the portion size and reset to 0 each time the dialog opens.
     */
    double extraAmount = 0.0d;
    /**
     * Whole portion count from the first picker, multiplied by the portion size to get the total.
     */
    int selectedQuantity = 1;
    PaleoPreferences sessionStore;
    /**
     * Reassigned on every getView call, so it refers to the calorie view of the last row bound,
     * not of any particular row.
     */
    TextView caloriesView;
    /**
     * Quantity text chosen when OK is pressed, either the typed field value or the item's default
     * quantity.
     */
    String finalQuantity = "0.0";
    private EditText finalQuantityField;
    private final String tag = MealAdapter.class.getSimpleName();
    /**
     * Source of the localized strings for labels, menu titles and dialogs; getView resolves
     * drawables through context instead.
     */
    Context resourceContext;
    /**
     * Last total computed by a picker listener and copied into the quantity field as text.
     */
    double totalValue;

    /**
     * context is cast to Activity by getView and the menu actions, so it must be one; activity
     * supplies the dialog theme and inflater, and the list is stored by reference, so removals and
     * edits change the caller's list too.
     */
    public MealAdapter(Context context, List<FoodItem> list, Activity activity, Context resoucecontext) {
        this.context = context;
        this.items = list;
        this.inflater = LayoutInflater.from(context);
        this.helper = TamilPaleoDatabase.getInstance(context);
        this.activity = activity;
        this.resourceContext = resoucecontext;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so every later id shifts by one when an item is removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view is ignored, so the listeners
        // below are bound fresh to the current position each time.
        View rowView = this.inflater.inflate(R.layout.food_list_add_meal, viewGroup, false);
        TextView nameView = (TextView) rowView.findViewById(R.id.tvAddedFoodName);
        this.caloriesView = (TextView) rowView.findViewById(R.id.tvAddedFoodCalories);
        LinearLayout rowLayout = (LinearLayout) rowView.findViewById(R.id.list_item_bg);
        // The background cycles with position, e.g. position 6 gives 6 % 4 = 2 and the third
        // drawable, shadow_box_three.
        if (position % 4 == 0) {
            rowLayout.setBackgroundResource(R.drawable.shadow_box);
        } else if (position % 4 == 1) {
            rowLayout.setBackgroundResource(R.drawable.shadow_add_meal);
        } else if (position % 4 == 2) {
            rowLayout.setBackgroundResource(R.drawable.shadow_box_three);
        } else if (position % 4 == 3) {
            rowLayout.setBackgroundResource(R.drawable.shadow_box_four);
        }
        FoodItem foodItem = this.items.get(position);
        // sessionStore and prefs are set again on each bind; delete, edit and saveQuantities use
        // whatever the latest bind assigned.
        this.sessionStore = new PaleoPreferences(((Activity) this.context).getApplicationContext());
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        ImageView menuIcon = (ImageView) rowView.findViewById(R.id.menu_meal);
        menuIcon.setTag(position);
        // The menu actions in the listeners below use the position as the index into items.
        View.OnClickListener menuListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.menu_meal) {
                    PopupMenu popupMenu = new PopupMenu(MealAdapter.this.context, view);
                    popupMenu.getMenuInflater().inflate(R.menu.menu_add_meal, popupMenu.getMenu());
                    popupMenu.show();
                    // Menu titles are overwritten with strings from resourceContext, so the labels
                    // follow that context rather than the menu resource.
                    popupMenu.getMenu().findItem(R.id.add_meal_edit).setTitle(MealAdapter.this.resourceContext.getResources().getString(R.string.edit_food));
                    popupMenu.getMenu().findItem(R.id.add_meal_delete).setTitle(MealAdapter.this.resourceContext.getResources().getString(R.string.delete_food));
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            switch (menuItem.getItemId()) {
                                case R.id.add_meal_delete:
                                    new AlertDialog.Builder(MealAdapter.this.context).setTitle(MealAdapter.this.resourceContext.getResources().getString(R.string.delete_food)).setMessage(MealAdapter.this.resourceContext.getResources().getString(R.string.lbl_are_you_sure_clear)).setPositiveButton(MealAdapter.this.resourceContext.getResources().getString(R.string.lbl_ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int which) {
                                            // Removing by the captured position shifts every later
                                            // item down one, so the whole remaining list is
                                            // re-saved below rather than one entry.
                                            MealAdapter.this.items.remove(position);
                                            // The store is cleared first; if no items remain it
                                            // stays empty and saveQuantities is skipped, so
                                            // earlier totalQuantity keys stay in preferences.
                                            MealAdapter.this.sessionStore.clear();
                                            if (MealAdapter.this.items.size() > 0) {
                                                MealAdapter.this.sessionStore.saveAddedFoods(MealAdapter.this.buildValuesMap(MealAdapter.this.items));
                                                MealAdapter.this.saveQuantities(MealAdapter.this.items);
                                            }
                                            Log.i("foodsAddedList", "" + MealAdapter.this.items.size());
                                            MealAdapter.this.notifyDataSetChanged();
                                            // Finishing the hosting activity and starting
                                            // MainActivity with activityId 40 rebuilds the screen
                                            // from the values just saved.
                                            Intent intent = new Intent(MealAdapter.this.context, MainActivity.class);
                                            intent.putExtra("activityId", 40);
                                            ((Activity) MealAdapter.this.context).finish();
                                            MealAdapter.this.context.startActivity(intent);
                                        }
                                    }).setNegativeButton(MealAdapter.this.resourceContext.getResources().getString(R.string.lbl_cancel), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int which) {
                                            dialogInterface.cancel();
                                        }
                                    }).setIcon(R.drawable.ic_alert).show();
                                    break;
                                case R.id.add_meal_edit:
                                    // Edit passes items itself as the list, so the dialog's
                                    // changes go straight into the adapter's data.
                                    MealAdapter.this.showEditDialog(MealAdapter.this.items, position);
                                    break;
                            }
                            return true;
                        }
                    });
                }
            }
        };
        menuIcon.setOnClickListener(menuListener);
        String name = foodItem.getFoodName();
        Log.v(this.tag + " foodNAME", name + "==" + this.items.size());
        nameView.setText(name);
        CalorieInfo calorieInfo = foodItem.getCalorieInfo();
        double protein = CommonMethods.parseDoubleSafe(calorieInfo.getProtein());
        double carbohydrate = CommonMethods.parseDoubleSafe(calorieInfo.getCarbohydrate());
        double fat = CommonMethods.parseDoubleSafe(calorieInfo.getFat());
        Log.v(this.tag + " Quantity", foodItem.getQuantity());
        // Protein, carbohydrate and fat are summed as per-100 values and scaled by quantity. For
        // example, 10 + 20 + 5 = 35 per 100 at quantity 150 gives 52.5. Double.parseDouble throws
        // on a non-numeric quantity.
        double totalCalories = (protein + carbohydrate + fat) / 100.0d * Double.parseDouble(foodItem.getQuantity());
        Log.v(this.tag + " totalCalories", String.valueOf(totalCalories));
        // The label is the formatted total followed by the localized calories word, e.g. 52.5 and
        // the calories string.
        this.caloriesView.setText(CommonMethods.formatNumber("#.#", totalCalories) + " " + this.resourceContext.getResources().getString(R.string.lbl_calories));
        ImageView servingIcon = (ImageView) rowView.findViewById(R.id.serving_type);
        String servingType = foodItem.getServingType().toLowerCase();
        // An empty serving type skips the mapping and is passed on unchanged as the drawable name.
        if (servingType != null && !servingType.isEmpty()) {
            // Serving type codes "1".."10" map to drawable names
            char servingIndex = 65535;
            // The cases are the String hash codes of "1" to "9" and "10", and each equals check
            // confirms the match, e.g. "10" hashes to 49 * 31 + 48 = 1567 and gives index 9.
            switch (servingType.hashCode()) {
                case 49:
                    if (servingType.equals("1")) {
                        servingIndex = 0;
                        break;
                    }
                    break;
                case 50:
                    if (servingType.equals("2")) {
                        servingIndex = 1;
                        break;
                    }
                    break;
                case 51:
                    if (servingType.equals("3")) {
                        servingIndex = 2;
                        break;
                    }
                    break;
                case 52:
                    if (servingType.equals("4")) {
                        servingIndex = 3;
                        break;
                    }
                    break;
                case 53:
                    if (servingType.equals("5")) {
                        servingIndex = 4;
                        break;
                    }
                    break;
                case 54:
                    if (servingType.equals("6")) {
                        servingIndex = 5;
                        break;
                    }
                    break;
                case 55:
                    if (servingType.equals("7")) {
                        servingIndex = 6;
                        break;
                    }
                    break;
                case 56:
                    if (servingType.equals("8")) {
                        servingIndex = 7;
                        break;
                    }
                    break;
                case 57:
                    if (servingType.equals("9")) {
                        servingIndex = 8;
                        break;
                    }
                    break;
                case 1567:
                    if (servingType.equals("10")) {
                        servingIndex = 9;
                        break;
                    }
                    break;
            }
            // Index to drawable name, e.g. code "4" gives index 3 and the name ladle.
            switch (servingIndex) {
                case 0:
                    servingType = "cup";
                    break;
                case 1:
                    servingType = "teaspoon";
                    break;
                case 2:
                    servingType = "no";
                    break;
                case 3:
                    servingType = "ladle";
                    break;
                case 4:
                    servingType = "small_glass";
                    break;
                case 5:
                    servingType = "tablespoon";
                    break;
                case 6:
                    servingType = "plate";
                    break;
                case 7:
                    servingType = "piece";
                    break;
                case 8:
                    servingType = "bowl";
                    break;
                case 9:
                    servingType = "glass";
                    break;
            }
        }
        // getIdentifier looks the name up at runtime in the app package and returns 0 when no
        // drawable has that name, so servingType must equal a drawable resource name.
        servingIcon.setImageResource(this.context.getResources().getIdentifier(servingType, "drawable", this.context.getPackageName()));
        // SRC_ATOP keeps the icon's shape and replaces its colour with white.
        servingIcon.setColorFilter(servingIcon.getContext().getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        return rowView;
    }

    /**
     * Stores each quantity under totalQuantity0, totalQuantity1 and so on in the default
     * preferences. prefs is assigned only in getView, so a row must have been bound first. If an
     * item's quantity does not parse, it is skipped but the index still advances, so later items
     * keep their own keys. Keys beyond the list size from earlier saves are left as they are.
     */
    final void saveQuantities(List<FoodItem> list) {
        int index = 0;
        for (FoodItem item : list) {
            try {
                Log.v(this.tag + "Quantity", item.getQuantity());
                double quantity = Double.parseDouble(item.getQuantity());
                // Each value is committed synchronously with its own commit, one per item.
                SharedPreferences.Editor editor = this.prefs.edit();
                // The stored text is the parsed double, e.g. "150" is stored as "150.0".
                editor.putString("totalQuantity" + index, String.valueOf(quantity));
                editor.commit();
                index++;
            } catch (Exception e) {
                e.printStackTrace();
                index++;
            }
        }
    }

    /**
     * Joins ids and quantities in list order with ##TP## between entries, under keys 1 and 2; e.g.
     * ids 7 and 9 with quantities 100 and 50 give "7##TP##9" and "100##TP##50". An empty list
     * yields two empty strings.
     */
    final Map<Integer, String> buildValuesMap(List<FoodItem> list) {
        Log.v("MealsAdding", "Meals are added");
        LinkedHashMap values = new LinkedHashMap();
        String foodIds = "";
        String quantityTexts = "";
        for (FoodItem foodItem : list) {
            String foodId = String.valueOf(foodItem.getFoodId());
            String quantityText = String.valueOf(foodItem.getQuantity());
            foodIds = foodIds + (!foodIds.equals("") ? "##TP##" : "") + foodId;
            quantityTexts = quantityTexts + (!quantityTexts.equals("") ? "##TP##" : "") + quantityText;
        }
        values.put(1, foodIds);
        values.put(2, quantityTexts);
        return values;
    }

    /**
     * Dialog to change the quantity of the item at position. The first picker chooses whole
     * portions and the second a quarter fraction, and the field shows the resulting amount. Cancel
     * only dismisses. OK writes the session store and preferences, then restarts MainActivity.
     */
    final void showEditDialog(final List<FoodItem> list, final int position) {
        String selectLabel;
        String unitLabel;
        String foodServingType;
        // Filled only by the OK handler, which captures this map and saves it to the session
        // store.
        LinkedHashMap sessionValues = new LinkedHashMap();
        final FoodItem foodItem = list.get(position);
        String servingType = foodItem.getServingType();
        Log.v(this.tag + "Check null", "works fine " + foodItem.getFoodName());
        // safeKey is null when the item has no serving type; then the title and icon are left
        // unset and foodServingType is the empty local.
        String safeKey = (servingType == null || servingType.isEmpty()) ? null : CommonMethods.toSafeKey(servingType);
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this.activity, R.style.AppTheme);
        Log.i(this.tag + " activity ", this.activity + "--" + contextThemeWrapper);
        AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.select_dialog_items_quantity, null);
        builder.setView(dialogView);
        ImageButton titleIcon = (ImageButton) dialogView.findViewById(R.id.builder_icon);
        TextView titleView = (TextView) dialogView.findViewById(R.id.builder_title);
        // The serving amount must be integer text, since Integer.parseInt throws on values such as
        // 50.5 before the dialog is shown.
        final int portionSize = Integer.parseInt(foodItem.getServingAmount());
        String empty = "";
        if (safeKey != null && !safeKey.isEmpty()) {
            // The serving type is looked up by key in the database and lowercased; its trimmed key
            // picks the title icon and the localized prompt lbl_select_number_of_ plus that key.
            String servingTypeName = this.helper.getServingTypeName(safeKey).toLowerCase();
            String servingNameKey = CommonMethods.toSafeKey(servingTypeName.trim());
            if (servingNameKey == null || servingNameKey.isEmpty()) {
                foodServingType = empty;
            } else {
                foodServingType = servingTypeName.trim();
                titleIcon.setImageResource(contextThemeWrapper.getResources().getIdentifier(servingNameKey, "drawable", contextThemeWrapper.getPackageName()));
                safeKey = servingType.trim();
                // If the trimmed serving type is empty the prompt is that empty text; otherwise it
                // is the localized string shown under the food name.
                selectLabel = (safeKey == null || safeKey.isEmpty()) ? safeKey : CommonMethods.getLocalizedString("lbl_select_number_of_" + servingNameKey, this.resourceContext);
                String name = foodItem.getFoodName();
                Log.v("queryVal", selectLabel);
                titleView.setText(name + "\n" + selectLabel);
            }
        } else {
            foodServingType = empty;
        }
        NumberPicker wholePicker = (NumberPicker) dialogView.findViewById(R.id.np1);
        NumberPicker fractionPicker = (NumberPicker) dialogView.findViewById(R.id.np2);
        View lineView = dialogView.findViewById(R.id.hz_line_view);
        Log.v("food_s_Type", foodServingType);
        // The != compares references: it is false only where foodServingType was assigned the
        // empty local above, which marks a missing or unnamed serving type.
        if (foodServingType != empty && (foodServingType.equalsIgnoreCase("no") || foodServingType.equalsIgnoreCase("small_glass") || foodServingType.equalsIgnoreCase("small glass") || foodServingType.equalsIgnoreCase("Teaspoon") || foodServingType.equalsIgnoreCase("Ladle") || foodServingType.equalsIgnoreCase("Tablespoon") || foodServingType.equalsIgnoreCase("Glass") || foodServingType.equalsIgnoreCase("Bowl") || foodServingType.equalsIgnoreCase("Piece"))) {
            // Countable servings have no fraction picker
            Log.v("food_s_Type<", foodServingType);
            fractionPicker.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            fractionPicker.setMinValue(0);
            fractionPicker.setMaxValue(0);
            this.extraAmount = 0.0d;
            // Countable servings start the whole picker at 1, so their count cannot be zero; other
            // types start at 0, where the fraction alone can set the amount.
            wholePicker.setMaxValue(100);
            wholePicker.setMinValue(1);
        } else {
            Log.v("food_s_Type>>>", foodServingType);
            wholePicker.setMaxValue(100);
            wholePicker.setMinValue(0);
        }
        wholePicker.setWrapSelectorWheel(false);
        // The whole count is taken from the picker's starting value and the fraction is reset, so
        // values left over from an earlier dialog do not enter the total.
        this.selectedQuantity = wholePicker.getValue();
        this.extraAmount = 0.0d;
        setDividerColor(wholePicker, Color.parseColor("#FFFFFF"));
        setPickerTextColor(wholePicker, Color.parseColor("#FFFFFF"));
        String[] servingFractions = NutritionSchema.SERVING_FRACTIONS;
        // The fraction picker shows the SERVING_FRACTIONS labels; for countable servings it is
        // hidden but its range is still reset here.
        fractionPicker.setMaxValue(servingFractions.length - 1);
        fractionPicker.setMinValue(0);
        fractionPicker.setDisplayedValues(servingFractions);
        fractionPicker.setWrapSelectorWheel(false);
        setDividerColor(fractionPicker, Color.parseColor("#FFFFFF"));
        setPickerTextColor(fractionPicker, Color.parseColor("#FFFFFF"));
        this.finalQuantityField = (EditText) dialogView.findViewById(R.id.et_final_qty);
        // The field starts with the item's current quantity and changes only when a picker moves.
        this.finalQuantityField.setText(foodItem.getQuantity());
        Log.d("NewValueNumberPicker0", foodItem.getDefaultQuantity());
        TextView finalQuantityLabel = (TextView) dialogView.findViewById(R.id.label_final_qty);
        TextView unitView = (TextView) dialogView.findViewById(R.id.dialog_grames);
        unitView.setText(this.resourceContext.getResources().getString(R.string.lbl_intake_value_grams_title));
        finalQuantityLabel.setText(this.resourceContext.getResources().getString(R.string.lbl_intake_value_title));
        Log.i("Milliliter====0", foodServingType.trim());
        // Glass, ladle and small glass show millilitres; every other type, including an empty one,
        // shows grams.
        if (foodServingType.trim().equalsIgnoreCase("Glass") || foodServingType.trim().equalsIgnoreCase("Ladle") || foodServingType.trim().equalsIgnoreCase("small glass")) {
            Log.i("Milliliter", foodServingType.trim());
            unitLabel = this.resourceContext.getResources().getString(R.string.lbl_ml_in_ml);
        } else {
            unitLabel = this.resourceContext.getResources().getString(R.string.lbl_intake_value_grams_title);
        }
        unitView.setText(unitLabel);
        NumberPicker.OnValueChangeListener quantityListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Log.v("NumberPicker1", "Number Picker 1");
                MealAdapter.this.selectedQuantity = newVal;
                Log.v("NewValueNumberPicker 1", String.valueOf(newVal));
                Log.v("NewValueNumberPicker 2", String.valueOf(portionSize));
                Log.v("NewValueNumberPicker 3", String.valueOf(MealAdapter.this.extraAmount));
                // The total is the whole count times the portion size plus the fraction part. For
                // example, 2 portions of 50 with a half gives 2 * 50 + 25 = 125.0.
                // selectedQuantity and extraAmount are adapter fields, reset to the pickers'
                // starting values each time the dialog opens.
                MealAdapter.this.totalValue = MealAdapter.this.selectedQuantity * portionSize + MealAdapter.this.extraAmount;
                MealAdapter.this.finalQuantityField.setText(String.valueOf(MealAdapter.this.totalValue));
                // A zero total, e.g. whole count 0 with no fraction, puts the item's default
                // quantity in the field instead of 0.0.
                if (MealAdapter.this.finalQuantityField.getText().toString() != null && MealAdapter.this.finalQuantityField.getText().toString().equals("0.0")) {
                    Log.d("etFinalValue ", MealAdapter.this.finalQuantityField.getText().toString() + " " + foodItem.getDefaultQuantity());
                    MealAdapter.this.finalQuantityField.setText(foodItem.getDefaultQuantity());
                }
            }
        };
        wholePicker.setOnValueChangedListener(quantityListener);
        NumberPicker.OnValueChangeListener fractionListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Log.v("NumberPicker2", "Number Picker 2");
                // Indexes 1 to 3 add a quarter, half or three quarters of a portion, e.g. portion
                // 40 at index 3 adds 30.0; any other index leaves extraAmount unchanged.
                if (newVal == 0) {
                    MealAdapter.this.extraAmount = 0.0d;
                } else if (newVal == 1) {
                    MealAdapter.this.extraAmount = portionSize * 0.25d;
                } else if (newVal == 2) {
                    MealAdapter.this.extraAmount = portionSize * 0.5d;
                } else if (newVal == 3) {
                    MealAdapter.this.extraAmount = portionSize * 0.75d;
                }
                Log.v("NewValueNumberPicker2", String.valueOf(MealAdapter.this.extraAmount));
                Log.v("NewValueNumberPicker2", MealAdapter.this.selectedQuantity + " " + portionSize);
                // Unlike the whole-count listener, a zero total here stays 0.0 in the field, and
                // OK then replaces it with the default quantity.
                MealAdapter.this.totalValue = MealAdapter.this.selectedQuantity * portionSize + MealAdapter.this.extraAmount;
                MealAdapter.this.finalQuantityField.setText(String.valueOf(MealAdapter.this.totalValue));
            }
        };
        fractionPicker.setOnValueChangedListener(fractionListener);
        final AlertDialog dialog = builder.create();
        // Cancel and OK are buttons in the custom layout, not dialog buttons, so each dismisses
        // the dialog itself.
        Button cancelButton = (Button) dialogView.findViewById(R.id.btn_cancel);
        cancelButton.setText(this.resourceContext.getResources().getString(R.string.label_cancel));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("--cancel-->", "inside");
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        Button okButton = (Button) dialogView.findViewById(R.id.btn_ok);
        okButton.setText(this.resourceContext.getResources().getString(R.string.label_ok));
        View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("--ok-->", MealAdapter.this.finalQuantityField.getText().toString());
                // Any numeric text other than exactly 0.0 is taken as typed; 0.0 or non-numeric
                // text falls back to the default quantity.
                if (!MealAdapter.this.finalQuantityField.getText().toString().equals("0.0") && isNumeric(MealAdapter.this.finalQuantityField.getText().toString())) {
                    Log.i("--ok if-->", MealAdapter.this.finalQuantityField.getText().toString());
                    MealAdapter.this.finalQuantity = MealAdapter.this.finalQuantityField.getText().toString();
                } else {
                    Log.i("--ok-->", foodItem.getDefaultQuantity().toString());
                    MealAdapter.this.finalQuantity = foodItem.getDefaultQuantity().toString();
                }
                dialog.dismiss();
                Log.i(MealAdapter.this.tag + " outcome", MealAdapter.this.finalQuantity);
                Log.v("MealsAdding", "Meals are added");
                // The session store is cleared before it is refilled with the rebuilt ids and
                // quantities.
                MealAdapter.this.sessionStore.clear();
                int index = 0;
                String foodIds = "";
                String quantityTexts = "";
                // Rebuild the session values, replacing the edited item's quantity
                for (FoodItem item : new ArrayList<>(list)) {
                    Log.i(MealAdapter.this.tag + " EditButton for", index + "==" + position);
                    String foodId = String.valueOf(item.getFoodId());
                    String quantityText = String.valueOf(item.getQuantity());
                    if (index == position) {
                        // The edited item is read from list and setQuantity changes that FoodItem
                        // object in place, so list and items both see the new quantity.
                        item = list.get(position);
                        foodId = String.valueOf(item.getFoodId());
                        quantityText = MealAdapter.this.finalQuantity;
                        item.setQuantity(quantityText);
                    }
                    // Each slot of items is written back by index while the loop walks a copy of
                    // list; when called from the menu, list is items itself, so sizes match.
                    MealAdapter.this.items.set(index, item);
                    foodIds = foodIds + (!foodIds.equals("") ? "##TP##" : "") + foodId;
                    quantityTexts = quantityTexts + (!quantityTexts.equals("") ? "##TP##" : "") + quantityText;
                    index++;
                }
                sessionValues.put(1, foodIds);
                sessionValues.put(2, quantityTexts);
                Log.i("sessionValues", foodIds);
                Log.i("sessionValues", quantityTexts);
                MealAdapter.this.sessionStore.saveAddedFoods(sessionValues);
                // Per-index quantities are saved after the session store, from the updated items
                // list.
                MealAdapter.this.saveQuantities(MealAdapter.this.items);
                Log.i(MealAdapter.this.tag + " foodsAddedList", "" + MealAdapter.this.items.size());
                MealAdapter.this.notifyDataSetChanged();
                Intent intent = new Intent(MealAdapter.this.context, MainActivity.class);
                intent.putExtra("activityId", 40);
                ((Activity) MealAdapter.this.context).finish();
                MealAdapter.this.context.startActivity(intent);
            }
        };
        okButton.setOnClickListener(okListener);
        dialog.show();
    }

    /**
     * Accepts anything Double.parseDouble accepts, such as surrounding whitespace, 1e3, NaN or
     * Infinity; a null argument throws NullPointerException, which is not caught.
     */
    private static boolean isNumeric(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // Recolours the picker's selection divider through its private field
    private void setDividerColor(NumberPicker numberPicker, int color) {
        // Declared fields are scanned by name and the loop stops at the first match; if none is
        // named mSelectionDivider the picker is left as it is.
        for (Field field : NumberPicker.class.getDeclaredFields()) {
            if (field.getName().equals("mSelectionDivider")) {
                field.setAccessible(true);
                try {
                    // Any failure while setting the field is printed and ignored, leaving the
                    // default divider.
                    field.set(numberPicker, new ColorDrawable(color));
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

    // Recolours the picker's wheel paint and its input field text
    public static boolean setPickerTextColor(NumberPicker numberPicker, int color) {
        // Returns true after the first EditText child whose wheel paint and text colour are both
        // set; on a caught exception it moves to the next child, and returns false if none
        // succeeds.
        int childCount = numberPicker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = numberPicker.getChildAt(i);
            if (child instanceof EditText) {
                try {
                    Field wheelPaintField = numberPicker.getClass().getDeclaredField("mSelectorWheelPaint");
                    wheelPaintField.setAccessible(true);
                    ((Paint) wheelPaintField.get(numberPicker)).setColor(color);
                    ((EditText) child).setTextColor(color);
                    // invalidate redraws the wheel so the new paint colour shows at once.
                    numberPicker.invalidate();
                    return true;
                } catch (NoSuchFieldException ignored) {
                } catch (IllegalAccessException ignored) {
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
        return false;
    }
}
