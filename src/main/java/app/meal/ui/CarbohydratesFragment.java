/*
 * Builds a carbohydrate breakdown table for one food. It works in the same order as the calorie
 * table: it inflates the layout, builds a language-adjusted context for the labels, reads foodId
 * from the arguments and loads that food's carbohydrate record. It then fills four rows (total
 * carbohydrate, dietary fiber, starch and sugars), each with an amount plus unit and a daily
 * value. The fragment requires an arguments bundle, which is read without a null check.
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
import app.model.CarbohydrateInfo;

public class CarbohydratesFragment extends Fragment {
    TamilPaleoDatabase dbHelper;
    Resources resources;
    /**
     * hostContext carries the language from LocaleHelper and supplies the strings, while context
     * is passed to the database and helpers.
     */
    Context context, hostContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_carbohydrates, container, false);
        context = getContext();
        hostContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = hostContext.getResources();
        dbHelper = TamilPaleoDatabase.getInstance(context);
        Bundle bundle = getArguments();
        // A missing foodId key yields 0 from getInt, which is then used as the food id.
        int foodId = bundle.getInt("foodId");
        String title = resources.getString(R.string.lbl_tbl_item_title);
        // The subtitle is built from the generic table title plus the whole arguments bundle, so
        // the caller must put any keys the helper reads into the same bundle.
        title = CommonMethods.getIntakeAmountText(title, context, resources, bundle);
        // The record is used below without a null check, so the lookup must always return a record
        // for the requested food.
        CarbohydrateInfo carbohydrateInfo = dbHelper.getCarbohydrates(foodId,null);
        TextView mainTitle = (TextView) rootView.findViewById(R.id.tvTableTitle);
        TextView subTitle = (TextView) rootView.findViewById(R.id.tvTableSubTitle);
        TextView carbohydateLabel = (TextView) rootView.findViewById(R.id.tvCarbohydrate);
        TextView carbohydateValue = (TextView) rootView.findViewById(R.id.tvCarbohydrateValue);
        TextView carbohydateDv = (TextView) rootView.findViewById(R.id.tvCarbohydrateDV);

        TextView dietaryFiberLabel = (TextView) rootView.findViewById(R.id.tvDietaryFiber);
        TextView dietaryFiberValue = (TextView) rootView.findViewById(R.id.tvDietaryFiberValue);
        TextView dietaryFiberDV = (TextView) rootView.findViewById(R.id.tvDietaryFiberDV);

        TextView starchLabel = (TextView) rootView.findViewById(R.id.tvStarch);
        TextView starchValue = (TextView) rootView.findViewById(R.id.tvStarchValue);
        TextView starchDv = (TextView) rootView.findViewById(R.id.tvStarchDV);

        TextView sugarsLabel = (TextView) rootView.findViewById(R.id.tvSugars);
        TextView sugarsValue = (TextView) rootView.findViewById(R.id.tvSugarsValue);
        TextView sugarsDv = (TextView) rootView.findViewById(R.id.tvSugarsDV);

        mainTitle.setText(resources.getString(R.string.lbl_carbohydrates_title));
        subTitle.setText(title);

        carbohydateLabel.setText(resources.getString(R.string.lbl_total_carbohydrate));
        dietaryFiberLabel.setText(resources.getString(R.string.lbl_dietary_fiber));
        starchLabel.setText(resources.getString(R.string.lbl_starch));
        sugarsLabel.setText(resources.getString(R.string.lbl_sugars));

        // Each amount is joined with its unit by one space; for example, an amount of 12 and a
        // unit of g display as "12 g". The daily-value cell is set on its own with no unit.
        carbohydateValue.setText(carbohydrateInfo.getCarbohydrate() +" "+  carbohydrateInfo.getCarbohydrateUnit());
        carbohydateDv.setText(carbohydrateInfo.getCarbohydrateDv());

        // Fiber, starch and sugars follow the same amount-space-unit pattern as the total, each
        // reading its own unit field from the record.
        dietaryFiberValue.setText(carbohydrateInfo.getDietaryFiber() +" "+carbohydrateInfo.getDietaryFiberUnit() );
        dietaryFiberDV.setText(carbohydrateInfo.getDietaryFiberDv());

        starchValue.setText(carbohydrateInfo.getStarch() +" "+  carbohydrateInfo.getStarchUnit());
        starchDv.setText(carbohydrateInfo.getStarchDv());

        sugarsValue.setText(carbohydrateInfo.getSugars()+" "+ carbohydrateInfo.getSugarsUnit());
        sugarsDv.setText(carbohydrateInfo.getSugarsDv());
        return rootView;
    }
}
