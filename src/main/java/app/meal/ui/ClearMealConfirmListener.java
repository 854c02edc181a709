/*
 * Resets an AddMealFragment's meal in progress once the user presses OK in the clear dialog. It
 * reaches the fragment and the original anchor view through the ClearMealClickListener that
 * created it, and it hides the meal panels, empties the food data and restores the favorite
 * header.
 */
package app.meal.ui;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

class ClearMealConfirmListener implements DialogInterface.OnClickListener {
    final  ClearMealClickListener clickListener;
    ClearMealConfirmListener(ClearMealClickListener clickListener){
        super();
        this.clickListener=clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        clickListener.fragment.bottomMenu.setVisibility(View.GONE);
        clickListener.fragment.favoriteMealLayout.setVisibility(View.GONE);
        // Both the session and the added-food list are emptied before the adapter is notified, so
        // the list redraws with no rows.
        clickListener.fragment.mealSession.clear();
        clickListener.fragment.addedFoods.clear();
        Log.v("Session Food Size: ",clickListener.fragment.addedFoods.size()+"");
        clickListener.fragment.addedFoodsAdapter.notifyDataSetChanged();
        // The selection is dropped and the totals are recomputed only after the lists are empty,
        // so the shown totals reflect the cleared meal.
        clickListener.fragment.selectedFood=null;
        clickListener.fragment.updateNutritionTotals();
        clickListener.fragment.resetInputFields();
        clickListener.fragment.foodsAddedDetails.setVisibility(View.GONE);
        clickListener.fragment.foodsConsumedLayout.setVisibility(View.GONE);
        // The header is shown against the view given when the click listener was built, not the
        // dialog.
        clickListener.fragment.showFavoriteHeader(clickListener.anchorView);
    }
}
