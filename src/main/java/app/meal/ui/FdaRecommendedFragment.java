/*
 * Shows a table of daily value targets. It inflates the layout, fills the three header labels with
 * strings resolved in the user's chosen language, and hands the map from
 * CommonMethods.getAllNutrientTargets to a DailyValueAdapter that backs the list.
 */
package app.meal.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;
import app.adapter.DailyValueAdapter;
import app.data.CommonMethods;

import java.util.Map;

public class FdaRecommendedFragment extends Fragment {

    Context activityContext;
    Resources resources;
    Context appContext;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_fda_recommended_dv, container, false);
        appContext = getContext();
        // Strings read through this locale-wrapped context follow the chosen language, while the
        // adapter below gets the plain fragment context instead.
        activityContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = activityContext.getResources();

        TextView title = (TextView) v.findViewById(R.id.tvHeaderFDARecommendedDVTitle) ;
        TextView foodComponentTitle = (TextView) v.findViewById(R.id.tvHeaderFoodComponentTitle);
        TextView dailyValueTitle = (TextView) v.findViewById(R.id.tvHeaderDailyValueTitle);
        ListView detailsList = (ListView) v.findViewById(R.id.lvFDARecommendedDVDetails);

        title.setText( resources.getString(R.string.lbl_fda_recommended_dv_title));
        foodComponentTitle.setText(resources.getString(R.string.lbl_food_component_title));
        dailyValueTitle.setText(resources.getString(R.string.lbl_daily_value));

        // The targets are read with the localized context and passed to the adapter as a raw Map,
        // so their key and value types are not checked here.
        Map dailyValueMap = CommonMethods.getAllNutrientTargets(activityContext);
        Log.v("==Map",dailyValueMap+"");

        detailsList.setAdapter(new DailyValueAdapter(appContext, dailyValueMap));
        return v;
    }
}
