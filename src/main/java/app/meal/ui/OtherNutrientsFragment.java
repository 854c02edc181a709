/*
 * Shows a table of five less common nutrients for one food: alcohol, water, ash, caffeine and
 * theobromine. The food id comes from the foodId argument, and the values come from
 * dbHelper.getOtherNutrients. The subtitle is the portion text that
 * CommonMethods.getIntakeAmountText builds from the same arguments bundle. Each row shows a
 * localized label, the amount joined to its unit and a daily-value text.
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

import app.data.CommonMethods;
import app.model.ProductInfo;

import com.drarira.coc.R;
import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.helpers.LocaleHelper;

public class OtherNutrientsFragment extends Fragment {
    TamilPaleoDatabase dbHelper;
    Context context, themedContext;
    Resources resources;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_other_nf, container, false);
        context = getContext();
        // One database instance obtained through getInstance; this fragment only reads from it.
        dbHelper = TamilPaleoDatabase.getInstance(context);

        // Labels come from the resources of the context returned for the saved app language, not
        // from the device locale.
        themedContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = themedContext.getResources();

        // Bundle.getInt returns 0 when foodId is missing.
        int foodId = getArguments().getInt("foodId");
        // The whole arguments bundle is passed on, so whatever portion keys it holds shape the
        // subtitle; the table-title string is the first argument.
        String selectedPortion = CommonMethods.getIntakeAmountText(resources.getString(R.string.lbl_tbl_item_title), context, resources, getArguments());
        // The result is used below without a null check, so this lookup must return an object for
        // every foodId shown.
        ProductInfo p = dbHelper.getOtherNutrients(foodId, null);

        TextView txtTableTitle, txtTableSubTitle;
        txtTableTitle = (TextView) view.findViewById(R.id.tvTableTitle);
        txtTableSubTitle = (TextView) view.findViewById(R.id.tvTableSubTitle);

        TextView txtAlcohol = (TextView) view.findViewById(R.id.tvAlcohol);
        TextView txtAlcoholValue = (TextView) view.findViewById(R.id.tvAlcoholValue);
        TextView txtAlcoholDv = (TextView) view.findViewById(R.id.tvAlcoholDV);

        TextView txtWater = (TextView) view.findViewById(R.id.tvWater);
        TextView txtWaterValue = (TextView) view.findViewById(R.id.tvWaterValue);
        TextView txtWaterDv = (TextView) view.findViewById(R.id.tvWaterDV);

        TextView txtAsh = (TextView) view.findViewById(R.id.tvAsh);
        TextView txtAshValue = (TextView) view.findViewById(R.id.tvAshValue);
        TextView txtAshDv = (TextView) view.findViewById(R.id.tvAshDV);

        TextView txtCaffeine = (TextView) view.findViewById(R.id.tvCaffeine);
        TextView txtCaffeineValue = (TextView) view.findViewById(R.id.tvCaffeineValue);
        TextView txtCaffeineDv = (TextView) view.findViewById(R.id.tvCaffeineDV);

        TextView txtTheobromine = (TextView) view.findViewById(R.id.tvTheobromine);
        TextView txtTheobromineValue = (TextView) view.findViewById(R.id.tvTheobromineValue);
        TextView txtTheobromineDv = (TextView) view.findViewById(R.id.tvTheobromineDV);

        txtTableTitle.setText(resources.getString(R.string.lbl_nf_other));
        txtTableSubTitle.setText(selectedPortion);

        txtAlcohol.setText(resources.getString(R.string.lbl_alcohol));
        txtWater.setText(resources.getString(R.string.lbl_water));
        txtAsh.setText(resources.getString(R.string.lbl_ash));
        txtCaffeine.setText(resources.getString(R.string.lbl_caffeine));
        txtTheobromine.setText(resources.getString(R.string.lbl_theobromine));

        // Amount and unit are joined with one space; an amount "0.5" with unit "g" shows as "0.5
        // g".
        txtAlcoholValue.setText(p.getAlcohol() + " " + p.getAlcoholUnit());
        // The daily-value text is shown as returned, with no unit or percent sign added here.
        txtAlcoholDv.setText(p.getAlcoholDv());

        txtWaterValue.setText(p.getWater() + " " + p.getWaterUnit());
        txtWaterDv.setText(p.getWaterDv());

        txtAshValue.setText(p.getAsh() + " " + p.getAshUnit());
        txtAshDv.setText(p.getAshDv());

        txtCaffeineValue.setText(p.getCaffeine() + " " + p.getCaffeineUnit());
        txtCaffeineDv.setText(p.getCaffeineDv());

        // Theobromine is the last row and follows the same value-plus-unit and daily-value pattern
        // as the four rows above.
        txtTheobromineValue.setText(p.getTheobromine() + " " + p.getTheobromineUnit());
        txtTheobromineDv.setText(p.getTheobromineDv());

        return view;
    }
}
