/*
 * Shows a list of foods in a RecyclerView, each card giving the food's name, icon, fat,
 * carbohydrate and protein shares of their sum, rounded calories and veg and paleo markers, and
 * narrows the list through a text filter. Unless the adapter is read-only, tapping a card's inner
 * layout opens FoodDetailsFragment, and tapping the add icon opens a full-screen popup where two
 * number pickers build an intake quantity from the food's serving amount. Confirming that quantity
 * finishes the hosting Activity and starts MainActivity with the quantity and the food id. The
 * popup's picker values, selected food and quantity field live in adapter fields, so only one
 * popup's state is held at a time, and tapping the whole row reports the food to the
 * FoodSelectionListener.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.data.CommonMethods;
import app.data.NutritionSchema;
import app.meal.ui.FoodDetailsFragment;
import app.model.CalorieInfo;
import app.model.FoodItem;

import com.drarira.coc.R;
import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.main.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FoodListAdapter extends RecyclerView.Adapter<FoodListAdapter.FoodViewHolder> implements Filterable {

    /**
     * Popup opened by the add icon, kept in a field so the Cancel and OK handlers of the latest
     * popup can dismiss it.
     */
    private PopupWindow popupWindow;
    /**
     * Food whose add icon opened the current popup; cleared by Cancel and read for its default
     * quantity by the picker and OK handlers.
     */
    private FoodItem selectedFood;
    private Context context;
    private List<FoodItem> displayedFoods;
    TamilPaleoDatabase dbHelper;
    /**
     * Quantity field of the most recent popup, written by both picker listeners and read by OK.
     */
    EditText quantityEditText;
    /**
     * Last quantity computed by a picker listener: the whole count times the serving amount plus
     * the fractional part.
     */
    double finalValue;
    /**
     * Fractional part of the quantity in serving units, set by the second picker and reset to 0
     * each time a popup opens.
     */
    double fractionalQuantity = 0.0;
    /**
     * Whole-serving count from the first picker; reset to 0 each time a popup opens, so it stays 0
     * until that picker is moved.
     */
    int pickerValue = 1;

    /**
     * When true, cards get no click or add handlers and the add icon is hidden.
     */
    private boolean readOnly;
    /**
     * One filter reused for every search; it reads allFoods and replaces displayedFoods.
     */
    FoodFilter filter = new FoodFilter();
    /**
     * Unfiltered list; it starts as the same list object as displayedFoods and is not reassigned,
     * so each filter pass searches the full set.
     */
    List<FoodItem> allFoods;

    /**
     * Receives the food of a tapped row.
     */
    private FoodSelectionListener selectionListener;
    /**
     * Context whose resources supply the label strings, apart from the Activity context used for
     * drawables, popups and navigation.
     */
    private Context appContext;



    /**
     * Both list fields point to the caller's list, so the adapter shows and filters that list
     * object directly. The context must be an Activity, and an AppCompatActivity for the details
     * screen, because the click handlers cast it.
     */
    public FoodListAdapter(List<FoodItem> foodItems, Context context, boolean readOnly, FoodSelectionListener listener,
                           Context appCtx) {
        this.displayedFoods = foodItems;
        this.allFoods = foodItems;
        this.context = context;
        this.readOnly = readOnly;
        dbHelper = TamilPaleoDatabase.getInstance(context);
        this.selectionListener = listener;
        this.appContext = appCtx;
    }

    @Override
    public FoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the parent's context and attachToRoot false, since RecyclerView
        // attaches them itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.food_list, parent, false);
        return new FoodViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so the row count follows the last published filter result.
        return displayedFoods.size();
    }


    @Override
    public void onBindViewHolder(FoodViewHolder holder, int position) {
        final FoodItem item = displayedFoods.get(position);
        final CalorieInfo calorieInfo = item.getCalorieInfo();
        // Nutrient values are stored as strings and go through parseDoubleSafe before any
        // arithmetic.
        double fat = CommonMethods.parseDoubleSafe(calorieInfo.getFat());
        double carbohydrate = CommonMethods.parseDoubleSafe(calorieInfo.getCarbohydrate());
        double protein = CommonMethods.parseDoubleSafe(calorieInfo.getProtein());
        double calories = CommonMethods.parseDoubleSafe(calorieInfo.getCalories());
        // Sum of the three macronutrients; each percentage below is that nutrient's part of this
        // sum, not of calories.
        double total = fat + carbohydrate + protein;


        final String imgName = item.getImageName();
        // The icon is looked up by the food's image name among mipmap resources.
        holder.iconView.setImageDrawable(CommonMethods.getDrawableByName(context, imgName, "mipmap"));

        // A zero sum would make every share a division by zero, so all three labels fall back to
        // "0" when nothing is recorded.
        String fatPercent = total != 0 ? CommonMethods.getPercentage(fat, total) : "0";
        String carbohydratePercent = total != 0 ? CommonMethods.getPercentage(carbohydrate, total) : "0";
        String proteinPercent = total != 0 ? CommonMethods.getPercentage(protein, total) : "0";

        // Card Values //
        holder.nameView.setText(item.getFoodName());

        holder.fatView.setText(fatPercent + "% " + (appContext.getResources().getString(R.string.lbl_fat_short)));
        holder.carbohydrateView.setText(carbohydratePercent + "% " + (appContext.getResources().getString(R.string.lbl_carbohydrate_short)));
        holder.proteinView.setText(proteinPercent + "% " + (appContext.getResources().getString(R.string.lbl_protein_short)));
        holder.caloriesView.setText(CommonMethods.roundToInt(calories) + " " +
                (appContext.getResources().getString(R.string.lbl_calories_short)));

        // Only a veg type that trims to "1" gets the veg icon; null or any other value shows the
        // non-veg icon.
        holder.vegIcon.setImageResource(item.getVegType()!=null&&item.getVegType().trim().equals("1") ? R.mipmap.veg : R.mipmap.nonveg);
        // INVISIBLE rather than GONE keeps the paleo slot's space, so cards line up whether or not
        // the food is paleo.
        holder.paleoIcon.setVisibility(item.isPaleo() ? View.VISIBLE : View.INVISIBLE);

        // Click handlers are attached only in editable mode; the read-only branch below hides the
        // add icon instead.
        if (!readOnly) {
            /* food details screen starts here */
            holder.clickLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only the food id goes to the details screen, through its arguments bundle.
                    Bundle bundle = new Bundle();
                    bundle.putInt("foodId", item.getFoodId());
                    Fragment foodDetailsFragment = new FoodDetailsFragment();
                    foodDetailsFragment.setArguments(bundle);
                    FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // Replaces whatever is in the main container and adds the change to the back
                    // stack, so Back returns to this list.
                    fragmentTransaction.replace(R.id.flMain, foodDetailsFragment,
                            NutritionSchema.SCREEN_TO_FOOD_DETAILS_FRAGMENT);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            });

            // NumberPickerUI
            holder.addIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LayoutInflater layoutInflater
                            = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated with a null parent because the popup window supplies its own
                    // container.
                    View popupView = layoutInflater.inflate(R.layout.selected_meal, null);
                    DisplayMetrics displaymetrics = new DisplayMetrics();
                    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                    // Fills the screen and is focusable (last argument true), so the quantity
                    // field inside can take keyboard input.
                    popupWindow = new PopupWindow(
                            popupView,
                            RecyclerView.LayoutParams.FILL_PARENT,
                            RecyclerView.LayoutParams.FILL_PARENT,
                            true);
                    // Anchored on the Activity's decor view, centred with no offset.
                    popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    // Captured so the listeners below, which outlive this click, still know which
                    // food the popup is for.
                    selectedFood = item;

                    // The serving type becomes a key through toSafeKey only when present; a null
                    // or empty type leaves the key null, and the block that sets up pickers and
                    // buttons is then skipped.
                    String servingTypeKey = null;

                String servingType = selectedFood.getServingType();

        if (servingType != null && !servingType.isEmpty()) {
            servingTypeKey = CommonMethods.toSafeKey(servingType);
        }


        ImageButton imgbtn = (ImageButton) popupView.findViewById(R.id.builder_icon);
        TextView tvTitle = (TextView) popupView.findViewById(R.id.builder_title);
        // Size of one serving, parsed as an integer, so a non-integer serving amount throws
        // NumberFormatException here.
        int baseAmount = Integer.valueOf(selectedFood.getServingAmount());


            // Everything from here to the OK handler runs only when a serving key exists;
            // otherwise the popup shows without picker ranges or button handlers.
            if (servingTypeKey != null && !servingTypeKey.isEmpty()) {
                Log.v("=foodservingtype", "" + servingTypeKey);
                // The key is mapped to a serving type name through the database, lower-cased, then
                // made into a key again to name the icon drawable and the title string.
                String queryId = dbHelper.getServingTypeName(servingTypeKey);
                queryId = queryId.toLowerCase();

                String query_mave = CommonMethods.toSafeKey(queryId.trim());
                String food_s_Type;
                if (query_mave != null && !query_mave.isEmpty()) {
                    food_s_Type = queryId.trim();

                    // getIdentifier returns 0 when no drawable has this name.
                    int imageResId = context.getResources().getIdentifier(
                            query_mave, "drawable", context.getPackageName()
                    );

                    imgbtn.setImageResource(imageResId);

                    String queryVal = servingType.trim();
                    if (queryVal != null && !queryVal.isEmpty()) {
                        // The title string is looked up by the name "lbl_select_number_of_" plus
                        // the key; queryVal keeps the trimmed serving type only when that is
                        // blank.
                        queryVal = CommonMethods.getLocalizedString(
                                "lbl_select_number_of_" + query_mave, appContext
                        );
                    }
                    Log.v("queryVal", queryVal);
                    tvTitle.setText(queryVal);
                } else {
                    // An empty name matches none of the serving types tested below.
                    food_s_Type = "";
                }

                        final NumberPicker numberPicker = (NumberPicker)popupView.findViewById(R.id.np1);
                        final NumberPicker numberPicker2 = (NumberPicker)popupView.findViewById(R.id.np2);

                        View hz_line_view=popupView.findViewById(R.id.hz_line_view);
                        Log.v("food_s_Type",food_s_Type);

                        // For the serving types named here the fraction picker and its divider
                        // line are hidden and the whole picker runs 1 to 100; any other type keeps
                        // the fraction picker and lets the whole picker start at 0, so less than
                        // one serving can be picked.
                        if (food_s_Type != "" && (food_s_Type.equalsIgnoreCase("no")
                                || food_s_Type.equalsIgnoreCase("small_glass")
                                || food_s_Type.equalsIgnoreCase("small glass")
                                || food_s_Type.equalsIgnoreCase("Teaspoon"))

                                || food_s_Type.equalsIgnoreCase("Ladle")
                                || food_s_Type.equalsIgnoreCase("Tablespoon")
                                || food_s_Type.equalsIgnoreCase("Glass")
                                || food_s_Type.equalsIgnoreCase("Bowl")
                                || food_s_Type.equalsIgnoreCase("Piece")) {

                            Log.v("food_s_Type<", food_s_Type);

                            numberPicker2.setVisibility(View.GONE);
                            hz_line_view.setVisibility(View.GONE);

                            numberPicker2.setMinValue(0);
                            numberPicker2.setMaxValue(0);
                            // The hidden fraction picker contributes nothing to the quantity.
                            fractionalQuantity=0;
                            numberPicker.setMaxValue(100);
                            numberPicker.setMinValue(1);

                        } else {
                            Log.v("food_s_Type>>>", servingTypeKey);
                            numberPicker.setMaxValue(100);
                            numberPicker.setMinValue(0);

                        }


                        // The wheel stops at its ends instead of wrapping round.
                        numberPicker.setWrapSelectorWheel(false);

                        // Both pickers are coloured white through the reflection helpers defined
                        // below.
                        setPickerDividerColor(numberPicker,Color.parseColor("#FFFFFF"));
                        setPickerTextColor(numberPicker, Color.parseColor("#FFFFFF"));


                        final String[] stringValues =NutritionSchema.SERVING_FRACTIONS;



                        // The fraction picker's range is sized to the fraction labels; the
                        // listener maps each index to a quarter step.
                        numberPicker2.setMaxValue(stringValues.length-1);
                        numberPicker2.setMinValue(0);
                        numberPicker2.setDisplayedValues(stringValues);
                        numberPicker2.setWrapSelectorWheel(false);
                        setPickerDividerColor(numberPicker2,Color.parseColor("#FFFFFF"));
                        setPickerTextColor(numberPicker2, Color.parseColor("#FFFFFF"));

                        quantityEditText=(EditText)popupView.findViewById(R.id.et_final_qty);
                        // The field starts at the food's default quantity until a picker moves.
                        quantityEditText.setText(selectedFood.getDefaultQuantity());
                        Log.d("NewValueNumberPicker0",selectedFood.getDefaultQuantity());

                        TextView labelFinalQty=(TextView)popupView.findViewById(R.id.label_final_qty);
                        TextView intakeTypeTv=(TextView)popupView.findViewById(R.id.dialog_grames);
                        // Intake title and unit label; the unit set here is overwritten just
                        // below.
                        intakeTypeTv.setText(appContext.getResources().getString(R.string.lbl_intake_value_grams_title));
                        labelFinalQty.setText(appContext.getResources().getString(R.string.lbl_intake_value_title));

                        String milliliter="";
                        Log.i("Milliliter====0",food_s_Type.trim());
                        // Glass, ladle and small-glass servings are measured in millilitres; every
                        // other type shows grams.
                        if(food_s_Type.trim().equalsIgnoreCase("Glass") || food_s_Type.trim().equalsIgnoreCase("Ladle")
                                || food_s_Type.trim().equalsIgnoreCase("small glass")){
                            Log.i("Milliliter",food_s_Type.trim());
                            milliliter=appContext.getResources().getString(R.string.lbl_ml_in_ml);
                        }else{
                            milliliter=appContext.getResources().getString(R.string.lbl_intake_value_grams_title);
                        }

                        intakeTypeTv.setText(milliliter);

                        // Shared state is reset so values left by an earlier popup do not carry
                        // into this one.
                        pickerValue=0;
                        fractionalQuantity=0;
                        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                            @Override
                            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                                Log.v("NumberPicker1","Number Picker 1");
                                pickerValue=newValue;

                                Log.v("NewValueNumberPicker 1", String.valueOf(newValue));
                                Log.v("NewValueNumberPicker 2", String.valueOf(baseAmount));
                                Log.v("NewValueNumberPicker 3", String.valueOf(fractionalQuantity));

                                // Example: serving amount 50, whole picker 2 and a quarter
                                // fraction of 12.5 give 2 * 50 + 12.5 = 112.5, shown as "112.5".
                                finalValue=(pickerValue * baseAmount) + fractionalQuantity;

                                quantityEditText.setText(String.valueOf(finalValue));
                                // A zero result prints as "0.0"; the field then shows the default
                                // quantity instead of zero.
                                if(quantityEditText.getText().toString()!=null &&
                                        quantityEditText.getText().toString().equals("0.0")){
                                    Log.d("etFinalValue ",quantityEditText.getText().toString()+ " "+selectedFood.getDefaultQuantity());
                                    quantityEditText.setText(selectedFood.getDefaultQuantity());
                                }

                            }
                        });

                        numberPicker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                            @Override
                            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                                Log.v("NumberPicker2","Number Picker 2");


                                // Fraction indices 0 to 3 map to 0, a quarter, a half and three
                                // quarters of one serving; any other index keeps the previous
                                // fraction.
                                if(newValue==0){
                                    fractionalQuantity=0;
                                }else if(newValue==1){
                                    fractionalQuantity=0.25*baseAmount;
                                }else if(newValue==2){
                                    fractionalQuantity=0.50*baseAmount;
                                }else if(newValue==3){
                                    fractionalQuantity=0.75*baseAmount;
                                }
                                Log.v("NewValueNumberPicker2",String.valueOf(fractionalQuantity));

                                Log.v("NewValueNumberPicker2",String.valueOf(pickerValue)+ " "+String.valueOf(baseAmount));

                                // Same sum as the first picker, using the whole count it last
                                // stored.
                                finalValue=(pickerValue * baseAmount) + fractionalQuantity;
                                quantityEditText.setText(String.valueOf(finalValue));
                                if(quantityEditText.getText().toString()!=null &&
                                        quantityEditText.getText().toString().equals("0.0")){
                                    Log.d("etFinalValue ",quantityEditText.getText().toString()+ " "+selectedFood.getDefaultQuantity());
                                    quantityEditText.setText(selectedFood.getDefaultQuantity());
                                }
                            }
                        });

                        Button btnCancel=(Button)popupView.findViewById(R.id.btn_cancel);

                        btnCancel.setText(appContext.getResources().getString(R.string.label_cancel));
                        btnCancel
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.i("--cancel-->","inside");
                                        // Clears the selection so a dismissed popup leaves no
                                        // selected food behind.
                                        selectedFood=null;
                                        if (popupWindow != null && popupWindow.isShowing()) {
                                            popupWindow.dismiss();
                                        }
                                    }
                                });

                        Button btnInfo = (Button) popupView.findViewById(R.id.btn_ok);

                        btnInfo.setText(appContext.getResources().getString(R.string.label_ok));


                        btnInfo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Reads the field as the user left it, which may have been typed
                                // rather than picked.
                                String finalValue=quantityEditText.getText().toString();
                                // Blank input only shows a toast and keeps the popup open.
                                if(finalValue==null || finalValue.trim().equalsIgnoreCase("")){
                                    Toast.makeText(context,appContext.getResources().getString(R.string.lbl_intake_value),Toast.LENGTH_SHORT).show();

                                }else {
                                    Log.d("FoodList", quantityEditText.getText().toString());
                                    Intent intent = new Intent(context, MainActivity.class);
                                    Log.d("--FoodList-->", quantityEditText.getText().toString());

                                    // A text of "0.0" is replaced by the food's default quantity
                                    // before it is sent.
                                    if (quantityEditText.getText().toString() != null && !quantityEditText.getText().toString().trim().equals("")
                                            && !quantityEditText.getText().toString().equals("0.0")) {
                                        Log.d("--FoodList if-->", quantityEditText.getText().toString());
                                        intent.putExtra("FoodIntakeQuantity", quantityEditText.getText().toString());
                                    } else {
                                        Log.d("--FoodListElse-->", selectedFood.getDefaultQuantity());
                                        intent.putExtra("FoodIntakeQuantity", selectedFood.getDefaultQuantity().toString());
                                    }

                                    // The popup is dismissed before its host Activity is finished;
                                    // MainActivity then receives the quantity, activityId 40 and
                                    // the food id as extras.
                                    popupWindow.dismiss();
                                    intent.putExtra("activityId", 40);
                                    intent.putExtra("foodId", item.getFoodId());
                                    ((Activity) context).finish();

                                    context.startActivity(intent);

                                }


                            }
                        });
                    }
                }
            });

        } else {
            // Read-only rows hide the add icon and get no click handlers; calories are written
            // again with the same text as above.
            holder.addIcon.setVisibility(View.GONE);
            holder.caloriesView.setText(CommonMethods.roundToInt(calories) + " " +
                    (appContext.getResources().getString(R.string.lbl_calories_short)));

        }
    }

    /**
     * Writes a ColorDrawable into NumberPicker's private mSelectionDivider field through
     * reflection; if no such field exists the loop ends with nothing changed, and access errors
     * are only printed.
     */
    private void setPickerDividerColor(NumberPicker picker, int color) {

        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) { //Field type Drawable
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(color);
                    pf.set(picker, colorDrawable);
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


    /**
     * Colours both the wheel's private paint and the picker's EditText child so scrolled and
     * centred numbers match; returns true once the first EditText child is coloured, false when
     * there is none or reflection fails.
     */
    public static boolean setPickerTextColor(NumberPicker picker, final int color) {
        final int count = picker.getChildCount();
        for(int i = 0; i < count; i++) {
            View child = picker.getChildAt(i);
            if(child instanceof EditText) {
                try {
                    Field selectorWheelPaintField = picker.getClass()
                            .getDeclaredField("mSelectorWheelPaint");
                    selectorWheelPaintField.setAccessible(true);
                    ((Paint) selectorWheelPaintField.get(picker))
                            .setColor(color);
                    ((EditText) child).setTextColor(color);
                    // Redraws so the new paint colour shows at once.
                    picker.invalidate();
                    return true;
                }catch(NoSuchFieldException e) {
                } catch (IllegalAccessException e) {
                }
                catch (IllegalArgumentException e) {
                }
            }
        }
        return false;
    }

    @Override
    public Filter getFilter() {
        // Returns the shared filter, creating one only if the field has been set to null.
        if (filter == null)
            filter = new FoodFilter();
        return filter;
    }

    private class FoodFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            ArrayList<FoodItem> filteredFoods = new ArrayList<FoodItem>();

            // A null or empty constraint copies every food into the result.
            if (constraint != null && constraint.length() > 0) {
                // Lower-casing both sides makes the match case-insensitive; a food matches when
                // the text appears anywhere in its image name, food name or getNameTamil value, so
                // each of the three must be non-null.
                String lcConstraint = constraint.toString().toLowerCase();

                for (int i = 0; i < allFoods.size(); i++) {
                    FoodItem food = allFoods.get(i);
                    String foodIconName = food.getImageName().toLowerCase();
                    String foodName = food.getFoodName().toLowerCase();
                    String foodNameTamil = food.getNameTamil().toLowerCase();
                    if (foodIconName.contains(lcConstraint) ||
                            foodName.contains(lcConstraint) || foodNameTamil.contains(lcConstraint)) {
                        filteredFoods.add(food);
                    }
                }
            } else {
                filteredFoods.addAll(allFoods);
            }

            // The result is always a new list, so publishing it leaves allFoods untouched.
            results.values = filteredFoods;
            results.count = filteredFoods.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter runs performFiltering on a worker thread and this method on the UI thread,
            // where the list is swapped and every row redrawn.
            displayedFoods = (ArrayList<FoodItem>) results.values;
            FoodListAdapter.this.notifyDataSetChanged();
        }
    }

    public class FoodViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView, vegIcon, paleoIcon, addIcon;
        TextView nameView, fatView, carbohydrateView, proteinView, caloriesView;
        LinearLayout clickLayout;

        public FoodViewHolder(View view) {
            super(view);

            nameView = view.findViewById(R.id.tvFoodName);
            fatView = view.findViewById(R.id.tvFat);
            carbohydrateView = view.findViewById(R.id.tvCarbohydrate);
            proteinView = view.findViewById(R.id.tvProtein);
            caloriesView = view.findViewById(R.id.tvCalories);
            iconView = view.findViewById(R.id.ivFoodIcon);
            addIcon = view.findViewById(R.id.ivAddIcon);
            paleoIcon = view.findViewById(R.id.ivIsPaleoIcon);
            vegIcon = view.findViewById(R.id.ivIsVOrNVIcon);
            // Inner layout whose tap opens the details screen; the row view's own listener below
            // reports the food to the selection listener.
            clickLayout=(LinearLayout) view.findViewById(R.id.nutrition_item_click);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives NO_POSITION while the row is being removed or
                    // rebound, so such taps are dropped.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) selectionListener.onFoodSelected(displayedFoods. get(position));
                }
            });
        }
    }

    /**
     * Callback that receives the food of a tapped row.
     */
    public interface FoodSelectionListener {
        void onFoodSelected(FoodItem food);
    }
}
