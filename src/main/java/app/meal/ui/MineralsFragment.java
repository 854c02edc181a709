/*
 * Builds a read-only table of eleven minerals for one food item, filled once when the view is
 * created. onCreateView inflates the layout and gets a Resources object from a context localized
 * to the stored language. It then reads the item id from the fragment arguments and loads that
 * item's mineral profile from the database singleton. Each mineral row has three TextViews: a
 * localized label, the amount joined with its unit, and the daily-value text. Arguments must be
 * set before the view is created, because both the item id and the subtitle come from them.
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
import app.model.CarbProfile;
import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.helpers.TamilPaleoDatabase;

public class MineralsFragment extends Fragment {
    /**
     * Database handle, fetched through getInstance in onCreateView and used once there to load the
     * profile.
     */
    TamilPaleoDatabase db;
    Context context;
    /**
     * Context carrying the language chosen through LocaleHelper; every label is read from its
     * resources rather than from the plain fragment context.
     */
    Context localizedContext;
    Resources resources;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_minerals, container, false);
        this.context = getContext();
        // This must run before any getString call, since all labels and the subtitle template
        // below are read through the resources of the returned context.
        localizedContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = localizedContext.getResources();

        db = TamilPaleoDatabase.getInstance(this.context);
        // Bundle.getInt returns 0 when the key is absent, so a missing foodId looks up item 0
        // instead of throwing.
        int currentItemId = getArguments().getInt("foodId");
        String foodItem = resources.getString(R.string.lbl_tbl_item_title);
        // The title template is passed to CommonMethods together with the arguments, and the
        // returned string becomes the subtitle shown under the table title.
        foodItem = CommonMethods.getIntakeAmountText(foodItem, context, resources, getArguments());
        // The profile is dereferenced below without a check, so getMinerals must return an object
        // for every id this fragment is opened with.
        CarbProfile profile = db.getMinerals(currentItemId, null);

        // All lookups search only the freshly inflated root, so every id must exist in
        // fragment_minerals.
        TextView tvTitle = root.findViewById(R.id.tvTableTitle);
        TextView tvSubTitle = root.findViewById(R.id.tvTableSubTitle);
        TextView tvCalcium = root.findViewById(R.id.tvCalcium);
        TextView tvCalciumValue = root.findViewById(R.id.tvCalciumValue);
        TextView tvCalciumDV = root.findViewById(R.id.tvCalciumDV);
        TextView tvIron = root.findViewById(R.id.tvIron);
        TextView tvIronValue = root.findViewById(R.id.tvIronValue);
        TextView tvIronDV = root.findViewById(R.id.tvIronDV);
        TextView tvMagnesium = root.findViewById(R.id.tvMagnesium);
        TextView tvMagnesiumValue = root.findViewById(R.id.tvMagnesiumValue);
        TextView tvMagnesiumDV = root.findViewById(R.id.tvMagnesiumDV);

        TextView tvPhosphorus = root.findViewById(R.id.tvPhosphorus);
        TextView tvPhosphorusValue = root.findViewById(R.id.tvPhosphorusValue);
        TextView tvPhosphorusDV = root.findViewById(R.id.tvPhosphorusDV);
        TextView tvPotassium = root.findViewById(R.id.tvPotassium);
        TextView tvPotassiumValue = root.findViewById(R.id.tvPotassiumValue);
        TextView tvPotassiumDV = root.findViewById(R.id.tvPotassiumDV);
        TextView tvSodium = root.findViewById(R.id.tvSodium);
        TextView tvSodiumValue = root.findViewById(R.id.tvSodiumValue);
        TextView tvSodiumDV = root.findViewById(R.id.tvSodiumDV);

        TextView tvZinc = root.findViewById(R.id.tvZinc);
        TextView tvZincValue = root.findViewById(R.id.tvZincValue);
        TextView tvZincDV = root.findViewById(R.id.tvZincDV);
        TextView tvCopper = root.findViewById(R.id.tvCopper);
        TextView tvCopperValue = root.findViewById(R.id.tvCopperValue);
        TextView tvCopperDV = root.findViewById(R.id.tvCopperDV);
        TextView tvManganese = root.findViewById(R.id.tvManganese);
        TextView tvManganeseValue = root.findViewById(R.id.tvManganeseValue);
        TextView tvManganeseDV = root.findViewById(R.id.tvManganeseDV);

        TextView tvSelenium = root.findViewById(R.id.tvSelenium);
        TextView tvSeleniumValue = root.findViewById(R.id.tvSeleniumValue);
        TextView tvSeleniumDV = root.findViewById(R.id.tvSeleniumDV);
        TextView tvFluoride = root.findViewById(R.id.tvFluoride);
        TextView tvFluorideValue = root.findViewById(R.id.tvFluorideValue);
        TextView tvFluorideDV = root.findViewById(R.id.tvFluorideDV);

        // Labels are set in code from the localized resources, so they follow the app's chosen
        // language rather than any text fixed in the layout.
        tvTitle.setText(resources.getString(R.string.lbl_minerals));
        tvSubTitle.setText(foodItem);
        tvCalcium.setText(resources.getString(R.string.lbl_calcium));
        tvIron.setText(resources.getString(R.string.lbl_iron));
        tvMagnesium.setText(resources.getString(R.string.lbl_magnesium));
        tvPhosphorus.setText(resources.getString(R.string.lbl_phosphorus));
        tvPotassium.setText(resources.getString(R.string.lbl_potassium));
        tvSodium.setText(resources.getString(R.string.lbl_sodium));
        tvZinc.setText(resources.getString(R.string.lbl_zinc));
        tvCopper.setText(resources.getString(R.string.lbl_copper));
        tvManganese.setText(resources.getString(R.string.lbl_manganese));
        tvSelenium.setText(resources.getString(R.string.lbl_selenium));
        tvFluoride.setText(resources.getString(R.string.lbl_fluoride));

        // Use a smaller title size for languages flagged by the helper
        String currentLanguage = LocaleHelper.getLanguage(this.context);
        // Only the title is shrunk, to 13 sp because setTextSize(float) uses scaled pixels; row
        // labels keep the size from the layout, and unflagged languages keep the layout title
        // size.
        boolean complexScript = CommonMethods.isTamil(currentLanguage);
        if (complexScript) {
            tvTitle.setTextSize(13f);
        }

        // The amount and its unit are joined by string concatenation with one space, e.g. an
        // amount of 12.5 and a unit of mg show as 12.5 mg.
        tvCalciumValue.setText(profile.getCalcium() + " " + profile.getCalciumUnit());
        // The daily-value getter's result goes to setText as is, with no unit or formatting added.
        tvCalciumDV.setText(profile.getCalciumDv());
        tvIronValue.setText(profile.getIron() + " " + profile.getIronUnit());
        tvIronDV.setText(profile.getIronDv());
        tvMagnesiumValue.setText(profile.getMagnesium() + " " + profile.getMagnesiumUnit());
        tvMagnesiumDV.setText(profile.getMagnesiumDv());

        tvPhosphorusValue.setText(profile.getPhosphorus() + " " + profile.getPhosphorusUnit());
        tvPhosphorusDV.setText(profile.getPhosphorusDv());
        tvPotassiumValue.setText(profile.getPotassium() + " " + profile.getPotassiumUnit());
        tvPotassiumDV.setText(profile.getPotassiumDv());
        tvSodiumValue.setText(profile.getSodium() + " " + profile.getSodiumUnit());
        tvSodiumDV.setText(profile.getSodiumDv());

        tvZincValue.setText(profile.getZinc() + " " + profile.getZincUnit());
        tvZincDV.setText(profile.getZincDv());
        tvCopperValue.setText(profile.getCopper() + " " + profile.getCopperUnit());
        tvCopperDV.setText(profile.getCopperDv());
        tvManganeseValue.setText(profile.getManganese() + " " + profile.getManganeseUnit());
        tvManganeseDV.setText(profile.getManganeseDv());

        tvSeleniumValue.setText(profile.getSelenium() + " " + profile.getSeleniumUnit());
        tvSeleniumDV.setText(profile.getSeleniumDv());
        tvFluorideValue.setText(profile.getFluoride() + " " + profile.getFluorideUnit());
        tvFluorideDV.setText(profile.getFluorideDv());

        // Nothing is refreshed after this point; new profile data only appears when the view is
        // created again.
        return root;
    }
}
