/*
 * Shows the fat and fatty-acid breakdown of one food as a table with three columns: label, amount
 * with unit, and daily-value text. onCreateView does all the work in one pass. It resolves
 * locale-specific Resources for the labels, reads the food id and intake arguments from the
 * fragment's Bundle, loads one FatInfo from the shared TamilPaleoDatabase instance, and writes
 * nine fixed rows of the inflated layout. The arguments must be set before the view is created.
 */
package app.meal.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.data.CommonMethods;
import app.model.FatInfo;
import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.helpers.TamilPaleoDatabase;

/**
 * Display-only fragment whose fields are assigned in onCreateView and read only during that call.
 */
public class FatsFragment extends Fragment{

    TamilPaleoDatabase dbHelper;
    Context context;
    /**
     * Resources of localizedContext, used for every label so the table follows the language stored
     * in LocaleHelper rather than the device default.
     */
    Resources resources;
    Context localizedContext;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_fats_and_fatty_acids, container, false);

        context = getContext();
        // setLocale receives the stored language and returns a context whose resources resolve
        // strings in it; only those resources are kept, while the plain context still serves the
        // database and intake text.
        localizedContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = localizedContext.getResources();
        dbHelper = TamilPaleoDatabase.getInstance(context);

        // getArguments() must be non-null here; a Bundle without "foodId" makes getInt return 0,
        // which is then looked up like any other id.
        int foodId = getArguments().getInt("foodId");

        // The whole argument Bundle is passed, so any intake amount supplied by the caller is read
        // there, with the localized item-title label as base text.
        String appendix = CommonMethods.getIntakeAmountText(resources.getString(R.string.lbl_tbl_item_title), context, resources, getArguments());

        // The second argument is null, and the returned FatInfo is dereferenced below without a
        // check, so every id shown here needs a matching row.
        FatInfo fat = dbHelper.getFatsAndFattyAcids(foodId, null);

        // Each nutrient uses three views, a name, a value and a daily-value column, and the ids
        // below follow that triple pattern.
        TextView tv_title = rootView.findViewById(R.id.tvTableTitle);
        TextView tv_title_sub = rootView.findViewById(R.id.tvTableSubTitle);
        TextView tv_fat = rootView.findViewById(R.id.tvFat);
        TextView tv_fat_val = rootView.findViewById(R.id.tvFatValue);
        TextView tv_fat_dv = rootView.findViewById(R.id.tvFatDV);
        TextView tv_sat_fat = rootView.findViewById(R.id.tvSaturatedFat);
        TextView tv_sat_fat_val = rootView.findViewById(R.id.tvSaturatedFatValue);
        TextView tv_sat_fat_dv = rootView.findViewById(R.id.tvSaturatedFatDV);
        TextView tv_mono_fat = rootView.findViewById(R.id.tvMonounsaturatedFat);
        TextView tv_mono_fat_val = rootView.findViewById(R.id.tvMonounsaturatedFatValue);
        TextView tv_mono_fat_dv = rootView.findViewById(R.id.tvMonounsaturatedFatDV);
        TextView tv_poly_fat = rootView.findViewById(R.id.tvPolyunsaturatedFat);
        TextView tv_poly_fat_val = rootView.findViewById(R.id.tvPolyunsaturatedFatValue);
        TextView tv_poly_fat_dv = rootView.findViewById(R.id.tvPolyunsaturatedFatDV);
        TextView tv_sum_trans_fatty_acids = rootView.findViewById(R.id.tvTotalTransFattyAcids);
        TextView tv_sum_trans_fatty_acids_val = rootView.findViewById(R.id.tvTotalTransFattyAcidsValue);
        TextView tv_sum_trans_fatty_acids_dv = rootView.findViewById(R.id.tvTotalTransFattyAcidsDV);
        TextView tv_sum_trans_monoenoic_fatty_acids = rootView.findViewById(R.id.tvTotalTransMonoenoicFattyAcids);
        TextView tv_sum_trans_monoenoic_fatty_acids_val = rootView.findViewById(R.id.tvTotalTransMonoenoicFattyAcidsValue);
        TextView tv_sum_trans_monoenoic_fatty_acids_dv = rootView.findViewById(R.id.tvTotalTransMonoenoicFattyAcidsDV);
        TextView tv_sum_trans_polyenoic_fatty_acids = rootView.findViewById(R.id.tvTotalTransPolyenoicFattyAcids);
        TextView tv_sum_trans_polyenoic_fatty_acids_val = rootView.findViewById(R.id.tvTotalTransPolyenoicFattyAcidsValue);
        TextView tv_sum_trans_polyenoic_fatty_acids_dv = rootView.findViewById(R.id.tvTotalTransPolyenoicFattyAcidsDV);
        TextView tv_sum_omega_3_fatty_acids = rootView.findViewById(R.id.tvTotalOmega3FattyAcids);
        TextView tv_sum_omega_3_fatty_acids_val = rootView.findViewById(R.id.tvTotalOmega3FattyAcidsValue);
        TextView tv_sum_omega_3_fatty_acids_dv = rootView.findViewById(R.id.tvTotalOmega3FattyAcidsDV);
        TextView tv_sum_omega_6_fatty_acids = rootView.findViewById(R.id.tvTotalOmega6FattyAcids);
        TextView tv_sum_omega_6_fatty_acids_val = rootView.findViewById(R.id.tvTotalOmega6FattyAcidsValue);
        TextView tv_sum_omega_6_fatty_acids_dv = rootView.findViewById(R.id.tvTotalOmega6FattyAcidsDV);

        tv_title.setText(resources.getString(R.string.lbl_fats_and_fatty_acids));
        // setTextSize with a single float uses scaled pixels, so 13 still follows the user's
        // font-size setting.
        tv_title.setTextSize(13);
        tv_title_sub.setText(appendix);
        tv_fat.setText(resources.getString(R.string.lbl_total_fat));
        tv_sat_fat.setText(resources.getString(R.string.lbl_saturated_fat));
        tv_mono_fat.setText(resources.getString(R.string.lbl_monounsaturated_fat));
        tv_poly_fat.setText(resources.getString(R.string.lbl_polyunsaturated_fat));
        tv_sum_trans_fatty_acids.setText(resources.getString(R.string.lbl_total_trans_fatty_acids));
        tv_sum_trans_monoenoic_fatty_acids.setText(resources.getString(R.string.lbl_total_trans_monoenoic_fatty_acids));
        tv_sum_trans_polyenoic_fatty_acids.setText(resources.getString(R.string.lbl_total_trans_polyenoic_fatty_acids));
        tv_sum_omega_3_fatty_acids.setText(resources.getString(R.string.lbl_total_omega3_fatty_acids));
        tv_sum_omega_6_fatty_acids.setText(resources.getString(R.string.lbl_total_omega6_fatty_acids));

        // Fat
        tv_fat_val.setText(fat.getFat()+" "+fat.getFatUnit());
        // Amount and unit are joined with a space, e.g. amount 3.5 and unit "g" show "3.5 g"; the
        // DV column receives the getter's result unchanged.
        tv_fat_dv.setText(fat.getFatDv());

        // Saturated Fat
        tv_sat_fat_val.setText(fat.getSaturatedFat()+" "+fat.getSaturatedFatUnit());
        tv_sat_fat_dv.setText(fat.getSaturatedFatDv());

        //  Monounsaturated Fat
        tv_mono_fat_val.setText(fat.getMonounsaturatedFat()+" "+fat.getMonounsaturatedFatUnit());
        tv_mono_fat_dv.setText(fat.getMonounsaturatedFatDv());

        //  Polyunsaturated Fat
        tv_poly_fat_val.setText(fat.getPolyunsaturatedFat()+" "+fat.getPolyunsaturatedFatUnit());
        tv_poly_fat_dv.setText(fat.getPolyunsaturatedFatDv());

        //  Total Trans Fatty Acids
        tv_sum_trans_fatty_acids_val.setText(fat.getTransFattyAcids()+" "+fat.getTransFattyAcidsUnit());
        tv_sum_trans_fatty_acids_dv.setText(fat.getTransFattyAcidsDv());

        //  Total Trans Monoenoic Fatty Acids
        tv_sum_trans_monoenoic_fatty_acids_val.setText(fat.getTransMonoenoicFattyAcids()+" "+fat.getTransMonoenoicFattyAcidsUnit());
        // The monoenoic and polyenoic trans rows are shown as stored; nothing here sums them or
        // compares them with the total trans value.
        tv_sum_trans_monoenoic_fatty_acids_dv.setText(fat.getTransMonoenoicFattyAcidsDv());

        //  Total Trans Polyenoic Fatty Acids
        tv_sum_trans_polyenoic_fatty_acids_val.setText(fat.getTransPolyenoicFattyAcids()+" "+fat.getTransPolyenoicFattyAcidsUnit());
        tv_sum_trans_polyenoic_fatty_acids_dv.setText(fat.getTransPolyenoicFattyAcidsDv());

        //  Total Omega 3 Fatty Acids
        tv_sum_omega_3_fatty_acids_val.setText(fat.getOmega3FattyAcids()+" "+fat.getOmega3FattyAcidsUnit());
        tv_sum_omega_3_fatty_acids_dv.setText(fat.getOmega3FattyAcidsDv());

        //  Total Omega 6 Fatty Acids
        tv_sum_omega_6_fatty_acids_val.setText(fat.getOmega6FattyAcids()+" "+fat.getOmega6FattyAcidsUnit());
        // No row is hidden or skipped here, whatever its value.
        tv_sum_omega_6_fatty_acids_dv.setText(fat.getOmega6FattyAcidsDv());

        return rootView;
    }


}
