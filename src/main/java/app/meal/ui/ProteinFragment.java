/*
 * Shows the protein row of a food's nutrition table. onCreateView takes the food id from the
 * fragment arguments, loads that food's AminoProfile from TamilPaleoDatabase, and fills the title,
 * an intake-amount subtitle, the protein amount with its unit and its daily-value text, reading
 * labels through a context set to the user's saved language.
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
import app.model.AminoProfile;

public class ProteinFragment extends Fragment {

    Context context;
    TamilPaleoDatabase dbHelper;
    Context localContext;
    Resources resources;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_protein_and_amino_acids, container, false);
        context = getContext();
        dbHelper = TamilPaleoDatabase.getInstance(context);
        // Labels are read through this language-specific context so they follow the app's chosen
        // language rather than the device default.
        localContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = localContext.getResources();
        int foodId = getArguments().getInt("foodId");
        // The subtitle is built from the table item label together with the fragment's arguments
        // by CommonMethods.getIntakeAmountText.
        String labelVal = CommonMethods.getIntakeAmountText(resources.getString(R.string.lbl_tbl_item_title), context, resources, getArguments());
        AminoProfile aminoProfile = dbHelper.getProteinAndAminoAcids(foodId, null);
        TextView tableTitle = (TextView) view.findViewById(R.id.tvTableTitle);
        TextView tableSubTitle = (TextView) view.findViewById(R.id.tvTableSubTitle);
        TextView proteinTitle = (TextView) view.findViewById(R.id.tvProtein);
        TextView proteinAmount = (TextView) view.findViewById(R.id.tvProteinValue);
        TextView proteinDV = (TextView) view.findViewById(R.id.tvProteinDV);

        tableTitle.setText(resources.getString(R.string.lbl_protein_and_amino_acids));
        tableSubTitle.setText(labelVal);
        proteinTitle.setText(resources.getString(R.string.lbl_protein));
        // Tamil text gets a smaller table title.
        if (CommonMethods.isTamil(LocaleHelper.getLanguage(context)))
            tableTitle.setTextSize(13.0f);
        // The amount and unit are joined with a space and shown as stored, with no localized gram
        // label.
        proteinAmount.setText(aminoProfile.getProtein() + " " + aminoProfile.getProteinUnit());
        proteinDV.setText(aminoProfile.getProteinDv());
        return view;
    }
}
