/*
 * Shows a two-row sterols table, cholesterol and phytosterols, for the food whose id arrives in
 * the arguments. Values, units and daily-value text come from the database's getSterols. Labels
 * come from resources localized through LocaleHelper, and the subtitle comes from
 * getIntakeAmountText, which receives the whole arguments bundle.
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
import app.model.AcidProfile;

import com.drarira.coc.R;
import com.drarira.coc.helpers.TamilPaleoDatabase;
import com.drarira.coc.helpers.LocaleHelper;

public class SterolsFragment extends Fragment {

    TamilPaleoDatabase dbHelper;
    Context context, activityContext;
    Resources resources;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sterols, container, false);
        context = getContext();
        dbHelper = TamilPaleoDatabase.getInstance(context);
        // Strings are read from the Resources of the locale-wrapped context, while the database is
        // opened with the plain one.
        activityContext = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = activityContext.getResources();
        // Arguments must be set; getInt gives 0 when foodId is absent.
        int foodId = getArguments().getInt("foodId");
        String amountInfo = resources.getString(R.string.lbl_tbl_item_title);
        amountInfo = CommonMethods.getIntakeAmountText(amountInfo, context, resources, getArguments());
        // The returned profile supplies every value, unit and daily-value string set below.
        AcidProfile all = dbHelper.getSterols(foodId, null);
        TextView titleTextview = (TextView) v.findViewById(R.id.tvTableTitle);
        TextView subTitleTextview = (TextView) v.findViewById(R.id.tvTableSubTitle);

        TextView label1TextView = (TextView) v.findViewById(R.id.tvCholesterol);
        TextView value1TextView = (TextView) v.findViewById(R.id.tvCholesterolValue);
        TextView recommendation1TextView = (TextView) v.findViewById(R.id.tvCholesterolDV);

        TextView label3TextView = (TextView) v.findViewById(R.id.tvPhytosterols);
        TextView value3TextView = (TextView) v.findViewById(R.id.tvPhytosterolsValue);
        TextView recommendation3TextView = (TextView) v.findViewById(R.id.tvPhytosterolsDV);

        titleTextview.setText(resources.getString(R.string.lbl_sterols));
        subTitleTextview.setText(amountInfo);

        label1TextView.setText(resources.getString(R.string.lbl_cholesterol));
        label3TextView.setText(resources.getString(R.string.lbl_phytosterols));

        // Each value is shown as the amount, a space and the unit; the daily-value text is set
        // unchanged.
        value1TextView.setText(all.getCholesterol() + " " + all.getCholesterolUnit());
        recommendation1TextView.setText(all.getCholesterolDv());
        value3TextView.setText(all.getPhytosterols() + " " + all.getPhytosterolsUnit());
        recommendation3TextView.setText(all.getPhytosterolsDv());

        return v;
    }
}
