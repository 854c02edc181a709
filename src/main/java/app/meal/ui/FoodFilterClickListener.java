/*
 * Opens a single-choice dialog of food categories when the filter button is tapped. The database
 * column read depends on whether the saved language is English. That column name, the category
 * list and the adapter all go to FoodCategoryClickListener, so a chosen row can be mapped back to
 * a category number. localeIndex is only held so the category listener can pass it on to
 * buildQuery.
 */
package app.meal.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;

import app.data.CommonMethods;
import app.data.NutritionSchema;
import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;

import java.util.LinkedList;

class FoodFilterClickListener implements android.view.View.OnClickListener {
    final FoodListFragment fragment;
    final int localeIndex;

    FoodFilterClickListener(FoodListFragment fragment1, int i) {
        fragment = fragment1;
        localeIndex = i;
    }

    @Override
    public void onClick(View view) {
        Log.v("===Do Filter===", "===Do Filter===");
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
        builder.setIcon(R.drawable.ic_meat);
        builder.setTitle(fragment.resources.getString(R.string.lbl_select_food_category));
        String col4;
        ArrayAdapter arrayadapter;
        LinkedList<String> categoryList;
        // The same test and the same two constants decide the query type later in
        // FoodCategoryClickListener, so the column chosen here and the type used there always
        // agree.
        if (CommonMethods.isEnglish(LocaleHelper.getLanguage(fragment.context))) {
            Log.v("foodNAME", "ENGLISH");
            col4 = NutritionSchema.TABLE_FOOD_CATEGORY_ATTRIBUTES[1];
        } else {
            Log.v("foodNAME", "TAMIL");
            col4 = NutritionSchema.TABLE_FOOD_CATEGORY_ATTRIBUTES[2];
        }
        arrayadapter = new ArrayAdapter<>(fragment.context, android.R.layout.select_dialog_singlechoice);
        categoryList = fragment.dbHelper.getDistinctFoodCategories(col4);

        // The adapter is filled from this same list, so a row's adapter position and its list
        // position match when a row is picked.
        arrayadapter.addAll(categoryList);
        builder.setNegativeButton(fragment.resources.getString(R.string.label_cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialoginterface, int j) {
                dialoginterface.dismiss();
            }
        });
        builder.setAdapter(arrayadapter, new FoodCategoryClickListener(this, col4, categoryList, arrayadapter));
        builder.show();
    }
}
