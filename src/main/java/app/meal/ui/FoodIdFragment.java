/*
 * Reads the foodId argument, logs it and returns no view, so the fragment shows nothing on screen.
 */
package app.meal.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class FoodIdFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        // getInt yields 0 when the key is absent; the arguments bundle itself must be set.
        int foodId = bundle.getInt("foodId");
        Log.v("===FOOD ID===",foodId+"");
        return null;
    }
}
