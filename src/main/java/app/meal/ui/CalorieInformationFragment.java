/*
 * Builds a calorie breakdown table for one food. onCreateView inflates the layout and builds a
 * context in the language LocaleHelper reports, whose resources supply every label. It reads the
 * foodId argument and loads that food's calorie record from the shared database helper. It then
 * fills the total row and the carbohydrate, fat, protein and alcohol rows, each with a value cell
 * and a daily-value cell. The fragment must be created with an arguments bundle, because
 * getArguments is dereferenced without a check.
 */
package app.meal.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.helpers.TamilPaleoDatabase;

import app.data.CommonMethods;
import app.model.CalorieInfo;

public class CalorieInformationFragment extends Fragment {
    TamilPaleoDatabase dbHelper;
    Resources resources;
    /**
     * context is the fragment's own context and is used for the database and the helpers.
     * hostContext is the language-adjusted copy, and resources are taken from it so every label
     * follows that language.
     */
    Context context, hostContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_calorie_information, container, false);
        context = getContext();
        // Labels are read through this wrapped context rather than getContext, so they use the
        // language LocaleHelper reports and not necessarily the device one.
        hostContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = hostContext.getResources();
        dbHelper = TamilPaleoDatabase.getInstance(context);
        Bundle bundle = getArguments();
        // Bundle.getInt returns 0 when the key is absent, so a missing foodId looks up food 0
        // instead of failing here.
        int foodId = bundle.getInt("foodId");
        String title = resources.getString(R.string.lbl_tbl_item_title);
        // The helper receives the base title together with the whole arguments bundle, so any
        // extra keys it reads must be supplied by the caller alongside foodId.
        title = CommonMethods.getIntakeAmountText(title, context, resources, bundle);
        // The returned record is dereferenced below without a null check, so this lookup must
        // yield a record for every foodId the fragment is opened with.
        CalorieInfo calorieInfo = dbHelper.getCalorieInformation(foodId, null);
        TextView mainTitle = (TextView) rootView.findViewById(R.id.tvTableTitle);
        TextView subTitle = (TextView) rootView.findViewById(R.id.tvTableSubTitle);
        TextView caloriesLabel = (TextView) rootView.findViewById(R.id.tvCalories);
        TextView caloriesValue = (TextView) rootView.findViewById(R.id.tvCaloriesValue);
        TextView caloriesDv = (TextView) rootView.findViewById(R.id.tvCaloriesDV);

        TextView carbohydateLabel = (TextView) rootView.findViewById(R.id.tvCarbohydrate);
        TextView carbohydateValue = (TextView) rootView.findViewById(R.id.tvCarbohydrateValue);
        TextView carbohydateDv = (TextView) rootView.findViewById(R.id.tvCarbohydrateDV);

        TextView fatLabel = (TextView) rootView.findViewById(R.id.tvFat);
        TextView fatValue = (TextView) rootView.findViewById(R.id.tvFatValue);
        TextView fatDv = (TextView) rootView.findViewById(R.id.tvFatDV);

        TextView proteinLabel = (TextView) rootView.findViewById(R.id.tvProtein);
        TextView proteinValue = (TextView) rootView.findViewById(R.id.tvProteinValue);
        TextView proteinDv = (TextView) rootView.findViewById(R.id.tvProteinDV);

        TextView alcohlLabel = (TextView) rootView.findViewById(R.id.tvAlcohol);
        TextView alcohlValue = (TextView) rootView.findViewById(R.id.tvAlcoholValue);
        TextView alcohlDv = (TextView) rootView.findViewById(R.id.tvAlcoholDV);

        // The heading is the calorie table title, and the subtitle is the intake text built above
        // from the arguments.
        mainTitle.setText(resources.getString(R.string.lbl_calorie_information_title));
        subTitle.setText(title);

        caloriesLabel.setText(resources.getString(R.string.lbl_calories));
        carbohydateLabel.setText(resources.getString(R.string.lbl_from_carbohydrate));
        fatLabel.setText(resources.getString(R.string.lbl_from_fat));
        proteinLabel.setText(resources.getString(R.string.lbl_from_protein));
        alcohlLabel.setText(resources.getString(R.string.lbl_from_alcohol));

        // Values and daily values are shown exactly as the record returns them, with no unit
        // appended, unlike the carbohydrate table.
        caloriesValue.setText(calorieInfo.getCalories());
        caloriesDv.setText(calorieInfo.getCaloriesDv());
        carbohydateValue.setText(calorieInfo.getCarbohydrate());
        carbohydateDv.setText(calorieInfo.getCarbohydrateDv());
        fatValue.setText(calorieInfo.getFat());
        fatDv.setText(calorieInfo.getFatDv());
        proteinValue.setText(calorieInfo.getProtein());
        proteinDv.setText(calorieInfo.getProteinDv());
        alcohlValue.setText(calorieInfo.getAlcohol());
        alcohlDv.setText(calorieInfo.getAlcoholDv());

        return rootView;
    }
}
