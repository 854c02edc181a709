/*
 * Shows a list of meals for editing: each card shows the food name and calories and carries edit
 * and delete icons. Taps are not handled here. They go to the registered OnMealActionListener with
 * the row position and an action string, "editMeal" or "deleteMeal". Card backgrounds rotate
 * through four drawables by position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarira.coc.R;

import app.data.CommonMethods;
import app.model.MealDetail;

import java.util.List;

public class EditMealAdapter extends RecyclerView.Adapter<EditMealAdapter.MealViewHolder> {

    private List<MealDetail> meals;
    private Context context;
    /**
     * Must be set through setOnMealActionListener before any icon is tapped, since the click
     * handlers call it directly.
     */
    public OnMealActionListener mealActionListener;

    public void setOnMealActionListener(OnMealActionListener listener) {
        this.mealActionListener = listener;
    }

    public EditMealAdapter(Context appContext, List<MealDetail> items, Context stringContext) {
        meals = items;
        // The calorie label is read from stringContext's resources.
        context = stringContext;
    }


    @Override
    public MealViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.edit_meal_list, parent, false);
        return new MealViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MealViewHolder holder, final int position) {
        MealDetail meal = meals.get(position);
        holder.nameView.setText(meal.getFoodName());
        String calories = CommonMethods.formatStringNumber("###0.00", meal.getCalories());
        holder.caloriesView.setText(calories + " " + context.getResources().getString(R.string.lbl_calories));

        // The position captured is the one given at this bind; the listener receives it as an
        // index into the meal list.
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mealActionListener.onMealAction(position, "editMeal");
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mealActionListener.onMealAction(position, "deleteMeal");
            }
        });
        // Positions 0, 4, 8 use shadow_box, positions 1, 5, 9 use shadow_add_meal, and so on, so
        // neighbouring cards get different backgrounds.
        switch (position % 4) {
            case 0:
                holder.background.setBackgroundResource(R.drawable.shadow_box);
                break;
            case 1:
                holder.background.setBackgroundResource(R.drawable.shadow_add_meal);
                break;
            case 2:
                holder.background.setBackgroundResource(R.drawable.shadow_box_three);
                break;
            case 3:
                holder.background.setBackgroundResource(R.drawable.shadow_box_four);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return meals.size();
    }

    /**
     * Looks up the five child views of edit_meal_list once per holder, so each bind reuses them.
     */
    public class MealViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView caloriesView;
        LinearLayout background;
        ImageView editButton;
        ImageView deleteButton;

        public MealViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.editFoodName);
            background = (LinearLayout) itemView.findViewById(R.id.editMeal_bg);
            caloriesView = (TextView) itemView.findViewById(R.id.tvEditFoodCalories);
            editButton = (ImageView) itemView.findViewById(R.id.edit_meal_btn);
            deleteButton = (ImageView) itemView.findViewById(R.id.delete_meal_btn);
        }
    }

    /**
     * Receives card actions: the position from the last bind and either "editMeal" or
     * "deleteMeal".
     */
    public interface OnMealActionListener {
        void onMealAction(int position, String action);
    }
}
