/*
 * Builds a read-only table of fourteen vitamin rows for one food item, filled once when the view
 * is created. onCreateView gets the database singleton, localizes a context to the stored
 * language, reads the item id from the fragment arguments and loads the vitamin profile for it.
 * Each row pairs a localized label with the amount plus unit and the daily-value text. The
 * arguments bundle must be present before the view is built, since the item id and the subtitle
 * both come from it. The title keeps the layout's text size for every language.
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
import app.model.MealDetail2;
import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.helpers.TamilPaleoDatabase;

public class VitaminsFragment extends Fragment {
    /**
     * Singleton database handle, used only once to fetch the vitamin profile.
     */
    TamilPaleoDatabase db;
    Context context;
    /**
     * Context with the stored language applied; its resources supply the title, the subtitle
     * template and every row label.
     */
    Context localizedContext;
    Resources resources;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_vitamins, container, false);
        this.context = getContext();
        db = TamilPaleoDatabase.getInstance(context);
        // Getting the database before localizing is harmless, since getInstance receives the plain
        // context and does not use the localized resources.
        localizedContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = localizedContext.getResources();

        // A missing foodId key gives 0 from getInt, so the lookup then runs for item 0.
        int currentItemId = getArguments().getInt("foodId");
        String foodItem = resources.getString(R.string.lbl_tbl_item_title);
        // The localized template and the arguments bundle go to CommonMethods, and its result
        // replaces the template as the subtitle text.
        foodItem = CommonMethods.getIntakeAmountText(foodItem, context, resources, getArguments());
        // The null second argument is passed as is; the result is used without a null check, so a
        // profile must exist for the id.
        MealDetail2 profile = db.getVitamins(currentItemId, null);

        // Every id must be present in fragment_vitamins, because lookups search only this inflated
        // root.
        TextView tvTitle = root.findViewById(R.id.tvTableTitle);
        TextView tvSubTitle = root.findViewById(R.id.tvTableSubTitle);
        TextView tvVitaminA = root.findViewById(R.id.tvVitaminA);
        TextView tvVitaminAValue = root.findViewById(R.id.tvVitaminAValue);
        TextView tvVitaminADV = root.findViewById(R.id.tvVitaminADV);
        TextView tvVitaminC = root.findViewById(R.id.tvVitaminC);
        TextView tvVitaminCValue = root.findViewById(R.id.tvVitaminCValue);
        TextView tvVitaminCDV = root.findViewById(R.id.tvVitaminCDV);
        TextView tvVitaminD = root.findViewById(R.id.tvVitaminD);
        TextView tvVitaminDValue = root.findViewById(R.id.tvVitaminDValue);
        TextView tvVitaminDDV = root.findViewById(R.id.tvVitaminDDV);

        TextView tvVitaminE = root.findViewById(R.id.tvVitaminE);
        TextView tvVitaminEValue = root.findViewById(R.id.tvVitaminEValue);
        TextView tvVitaminEDV = root.findViewById(R.id.tvVitaminEDV);
        TextView tvVitaminK = root.findViewById(R.id.tvVitaminK);
        TextView tvVitaminKValue = root.findViewById(R.id.tvVitaminKValue);
        TextView tvVitaminKDV = root.findViewById(R.id.tvVitaminKDV);
        TextView tvThiamin = root.findViewById(R.id.tvThiamin);
        TextView tvThiaminValue = root.findViewById(R.id.tvThiaminValue);
        TextView tvThiaminDV = root.findViewById(R.id.tvThiaminDV);

        TextView tvRiboflavin = root.findViewById(R.id.tvRiboflavin);
        TextView tvRiboflavinValue = root.findViewById(R.id.tvRiboflavinValue);
        TextView tvRiboflavinDV = root.findViewById(R.id.tvRiboflavinDV);
        TextView tvNiacin = root.findViewById(R.id.tvNiacin);
        TextView tvNiacinValue = root.findViewById(R.id.tvNiacinValue);
        TextView tvNiacinDV = root.findViewById(R.id.tvNiacinDV);
        TextView tvVitaminB6 = root.findViewById(R.id.tvVitaminB6);
        TextView tvVitaminB6Value = root.findViewById(R.id.tvVitaminB6Value);
        TextView tvVitaminB6DV = root.findViewById(R.id.tvVitaminB6DV);

        TextView tvFolate = root.findViewById(R.id.tvFolate);
        TextView tvFolateValue = root.findViewById(R.id.tvFolateValue);
        TextView tvFolateDV = root.findViewById(R.id.tvFolateDV);
        TextView tvVitaminB12 = root.findViewById(R.id.tvVitaminB12);
        TextView tvVitaminB12Value = root.findViewById(R.id.tvVitaminB12Value);
        TextView tvVitaminB12DV = root.findViewById(R.id.tvVitaminB12DV);
        TextView tvPantothenicAcid = root.findViewById(R.id.tvPantothenicAcid);
        TextView tvPantothenicAcidValue = root.findViewById(R.id.tvPantothenicAcidValue);
        TextView tvPantothenicAcidDV = root.findViewById(R.id.tvPantothenicAcidDV);

        TextView tvCholine = root.findViewById(R.id.tvCholine);
        TextView tvCholineValue = root.findViewById(R.id.tvCholineValue);
        TextView tvCholineDV = root.findViewById(R.id.tvCholineDV);

        TextView tvBetaine = root.findViewById(R.id.tvBetaine);
        TextView tvBetaineValue = root.findViewById(R.id.tvBetaineValue);
        TextView tvBetaineDV = root.findViewById(R.id.tvBetaineDV);

        // Labels are set in code so they come from the localized resources; the layout's own text
        // is overwritten.
        tvTitle.setText(resources.getString(R.string.lbl_vitamins));
        tvSubTitle.setText(foodItem);
        tvVitaminA.setText(resources.getString(R.string.lbl_vitamin_a));
        tvVitaminC.setText(resources.getString(R.string.lbl_vitamin_c));
        tvVitaminD.setText(resources.getString(R.string.lbl_vitamin_d));
        tvVitaminE.setText(resources.getString(R.string.lbl_vitamin_e));
        tvVitaminK.setText(resources.getString(R.string.lbl_vitamin_k));
        tvThiamin.setText(resources.getString(R.string.lbl_thiamin));
        tvRiboflavin.setText(resources.getString(R.string.lbl_riboflavin));
        tvNiacin.setText(resources.getString(R.string.lbl_niacin));
        tvVitaminB6.setText(resources.getString(R.string.lbl_vitamin_b6));
        tvFolate.setText(resources.getString(R.string.lbl_folate));
        tvVitaminB12.setText(resources.getString(R.string.lbl_vitamin_b12));
        tvPantothenicAcid.setText(resources.getString(R.string.lbl_pantothenic_acid));
        tvCholine.setText(resources.getString(R.string.lbl_choline));
        tvBetaine.setText(resources.getString(R.string.lbl_betaine));

        // Concatenation puts one space between the amount and its unit, e.g. an amount of 900 with
        // a unit of mcg shows as 900 mcg.
        tvVitaminAValue.setText(profile.getVitaminA() + " " + profile.getVitaminAUnit());
        // The daily-value getter's result is handed to setText unchanged, with no unit or percent
        // sign added here.
        tvVitaminADV.setText(profile.getVitaminADv());
        tvVitaminCValue.setText(profile.getVitaminC() + " " + profile.getVitaminCUnit());
        tvVitaminCDV.setText(profile.getVitaminCDv());
        tvVitaminDValue.setText(profile.getVitaminD() + " " + profile.getVitaminDUnit());
        tvVitaminDDV.setText(profile.getVitaminDDv());

        tvVitaminEValue.setText(profile.getVitaminE() + " " + profile.getVitaminEUnit());
        tvVitaminEDV.setText(profile.getVitaminEDv());
        tvVitaminKValue.setText(profile.getVitaminK() + " " + profile.getVitaminKUnit());
        tvVitaminKDV.setText(profile.getVitaminKDv());
        tvThiaminValue.setText(profile.getThiamin() + " " + profile.getThiaminUnit());
        tvThiaminDV.setText(profile.getThiaminDv());

        tvRiboflavinValue.setText(profile.getRiboflavin() + " " + profile.getRiboflavinUnit());
        tvRiboflavinDV.setText(profile.getRiboflavinDv());
        tvNiacinValue.setText(profile.getNiacin() + " " + profile.getNiacinUnit());
        tvNiacinDV.setText(profile.getNiacinDv());
        tvVitaminB6Value.setText(profile.getVitaminB6() + " " + profile.getVitaminB6Unit());
        tvVitaminB6DV.setText(profile.getVitaminB6Dv());

        tvFolateValue.setText(profile.getFolate() + " " + profile.getFolateUnit());
        tvFolateDV.setText(profile.getFolateDv());
        tvVitaminB12Value.setText(profile.getVitaminB12() + " " + profile.getVitaminB12Unit());
        tvVitaminB12DV.setText(profile.getVitaminB12Dv());
        // Pantothenic acid follows the same amount, space, unit pattern as every other row.
        tvPantothenicAcidValue.setText(profile.getPantothenicAcid() + " " + profile.getPantothenicAcidUnit());
        tvPantothenicAcidDV.setText(profile.getPantothenicAcidDv());

        tvCholineValue.setText(profile.getCholine() + " " + profile.getCholineUnit());
        tvCholineDV.setText(profile.getCholineDv());

        // Betaine is the last row; a new vitamin needs its three views in the layout, a label line
        // above and a value and daily-value pair here.
        tvBetaineValue.setText(profile.getBetaine() + " " + profile.getBetaineUnit());
        tvBetaineDV.setText(profile.getBetaineDv());

        // The view is filled only here, so showing a different item requires a new fragment with
        // new arguments.
        return root;
    }
}
