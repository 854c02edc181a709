/*
 * Binds a list of favorite meals to cards that show the meal name, its fat, carbohydrate and
 * protein shares, and a combined total summed over the meal's food items. Each card's background
 * and macronutrient labels share one palette color, chosen from the card's position and the list
 * size. Tapping a card passes the meal at that position to the FavoriteMealListener given to the
 * constructor. The adapter reads the list it was given directly on every bind rather than keeping
 * a copy.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarira.coc.R;

import app.data.CommonMethods;
import app.model.CalorieInfo;
import app.model.FavoriteMeal;
import app.model.FoodItem;

import java.util.List;

public class FavoriteMealAdapter2 extends RecyclerView.Adapter<FavoriteMealAdapter2.FavoriteMealViewHolder> {

    /**
     * Receives taps from every view holder and is called without a null check, so it must be
     * supplied.
     */
    private FavoriteMealListener listener;
    List<FavoriteMeal> meals;
    Context context;
    /**
     * context is used for the palette color and appContext for the label strings.
     */
    public FavoriteMealAdapter2(Context context, List<FavoriteMeal> meals, FavoriteMealListener listener, Context appContext) {
        this.context = context;
        this.meals = meals;
        LayoutInflater inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.appContext = appContext;
    }

    @Override
    public FavoriteMealViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_meal_list_item, parent, false);
        FavoriteMealViewHolder viewHolder = new FavoriteMealViewHolder(v);
        return viewHolder;
    }

    Context appContext;


    @Override
    public void onBindViewHolder(FavoriteMealViewHolder holder, int position) {
        FavoriteMeal meal = meals.get(position);

        holder.title.setText(meal.getName());

        int color = CommonMethods.getPaletteColor(context, position, meals.size());
        holder.container.setBackgroundColor(color);


        // Each item's values per 100 units are scaled by its quantity and added to these totals.
        // For example, an item with fat 10, carbohydrate 20 and protein 5 at quantity 200 adds (35
        // / 100) * 200 = 70 to calorie, 20 to fat, 40 to carbohydrate and 10 to protein.
        double fat = 0;
        double carbohydrate = 0;
        double protein = 0;
        double calorie = 0;
        for (FoodItem item : meal.getFoodItems()) {
            CalorieInfo calorieInfo = item.getCalorieInfo();
            // An exception for one item, such as a null CalorieInfo, is printed and the loop moves
            // on, so that item adds nothing to any total.
            try {
                Log.v("Foodcalories", "Food calories session");
                // The combined value is the plain sum of the three macronutrient amounts, so each
                // share below is a macronutrient's part of that sum.
                double _totalCalories = CommonMethods.parseDoubleSafe(calorieInfo.getFat()) + CommonMethods.parseDoubleSafe(calorieInfo.getCarbohydrate()) + CommonMethods.parseDoubleSafe(calorieInfo.getProtein());
                calorie = calorie + ((_totalCalories / 100) * Double.valueOf(item.getQuantity()));
                fat = fat + ((CommonMethods.parseDoubleSafe(calorieInfo.getFat()) / 100) * Double.valueOf(item.getQuantity()));
                carbohydrate = carbohydrate + ((CommonMethods.parseDoubleSafe(calorieInfo.getCarbohydrate()) / 100) * Double.valueOf(item.getQuantity()));
                protein = protein + ((CommonMethods.parseDoubleSafe(calorieInfo.getProtein()) / 100) * Double.valueOf(item.getQuantity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Each share comes from getPercentage, given the nutrient total and the combined total;
        // with the numbers above, fat is 20 against 70.
        String fatPercent = CommonMethods.getPercentage(fat, calorie);
        String carbohydratePercent = CommonMethods.getPercentage(carbohydrate, calorie);
        String proteinPercent = CommonMethods.getPercentage(protein, calorie);
        String strCalorie = CommonMethods.formatNumber("#.#", calorie);

        holder.carbsValue.setText(carbohydratePercent);
        holder.proteinValue.setText(proteinPercent);
        holder.fatValue.setText(fatPercent);
        holder.caloriesValue.setText(strCalorie);

        // The label texts come from appContext's resources, not from the row's context.
        holder.carbsLabel.setText(appContext.getResources().getString(R.string.agenda_lbl_carbs));
        holder.proteinLabel.setText(appContext.getResources().getString(R.string.agenda_lbl_protein));
        holder.fatLabel.setText(appContext.getResources().getString(R.string.agenda_lbl_fat));
        holder.caloriesLabel.setText(appContext.getResources().getString(R.string.lbl_calories));

        holder.carbsLabel.setTextColor(color);
        holder.proteinLabel.setTextColor(color);
        holder.fatLabel.setTextColor(color);
    }

    @Override
    public int getItemCount() {
        return meals.size();
    }

    public class FavoriteMealViewHolder extends RecyclerView.ViewHolder {
        TextView carbsValue, proteinValue, fatValue, caloriesValue;
        TextView carbsLabel, proteinLabel, fatLabel, caloriesLabel;
        TextView title;
        LinearLayout container;

        public FavoriteMealViewHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.linearLayout);

            title = (TextView) view.findViewById(R.id.tvfavorit_meal_item);
            carbsValue = (TextView) view.findViewById(R.id.carbohydrate_val);
            proteinValue = (TextView) view.findViewById(R.id.protein_val);
            fatValue = (TextView) view.findViewById(R.id.fat_val);
            caloriesValue = (TextView) view.findViewById(R.id.calories_val);

            carbsLabel = (TextView) view.findViewById(R.id.carbohydrate_text);
            proteinLabel = (TextView) view.findViewById(R.id.protein_text);
            fatLabel = (TextView) view.findViewById(R.id.fat_text);
            caloriesLabel = (TextView) view.findViewById(R.id.calories_text);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION while the item is being removed or is
                    // not yet laid out, and the tap is dropped in that case instead of indexing
                    // the list.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) listener.onMealSelected(meals.get(position));
                }
            });
        }
    }

    /**
     * Callback invoked with the meal whose card was tapped.
     */
    public interface FavoriteMealListener {
        void onMealSelected(FavoriteMeal meal);
    }
}
