/*
 * Turns a tap on a row of the food-category dialog built by FoodFilterClickListener into a
 * filtered food list. The tapped row's text is found in the category list, and its position plus
 * one becomes the filter value that the fragment's buildQuery puts into SQL run by a
 * FoodQueryTask.
 */
package app.meal.ui;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import app.data.NutritionSchema;

import java.util.LinkedList;

class FoodCategoryClickListener implements DialogInterface.OnClickListener {
    final FoodFilterClickListener filterListener;
    final ArrayAdapter arrayAdapter;
    final LinkedList categoryList;
    final String columnName;

    FoodCategoryClickListener(FoodFilterClickListener listener, String s, LinkedList linkedlist, ArrayAdapter arrayadapter) {
        filterListener = listener;
        columnName = s;
        categoryList = linkedlist;
        arrayAdapter = arrayadapter;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // The column chosen by language sets the query type: column [1] gives type 26 and column
        // [2] gives type 27.
        if (columnName.equalsIgnoreCase(NutritionSchema.TABLE_FOOD_CATEGORY_ATTRIBUTES[1])) {
            // indexOf returns the first match, so the third entry gives "3", and a name not in the
            // list gives -1 + 1 = "0".
            String s = String.valueOf(categoryList.indexOf(arrayAdapter.getItem(i)) + 1);
            filterListener.fragment.new FoodQueryTask(filterListener.fragment.buildQuery(26, s, filterListener.localeIndex)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else if (columnName.equalsIgnoreCase(NutritionSchema.TABLE_FOOD_CATEGORY_ATTRIBUTES[2])) {
            String s1 = String.valueOf(categoryList.indexOf(arrayAdapter.getItem(i)) + 1);
            filterListener.fragment.new FoodQueryTask(filterListener.fragment.buildQuery(27, s1, filterListener.localeIndex)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }
}
