/*
 * Lists vitamin intake against daily reference values: each row shows the vitamin's name, colour
 * legend and background, the intake, the reference value with its unit, and intake as a percentage
 * of that value. The row position selects the intake map entry and the entries of the name,
 * colour, background, reference value and unit arrays, so all of them must cover every position.
 * Percentages of 100 or more get a green badge, lower ones red.
 */
package app.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.CommonMethods;
import app.data.NutritionSchema;

import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;

import java.util.Map;

public class VitaminAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * Intake per vitamin keyed by row position, so keys must run from 0 to size - 1; a missing key
     * makes the unboxing in getView throw.
     */
    Map<Integer, Double> intakeMap;
    String[] vitaminNames;
    int[] vitaminColors;
    TypedArray vitaminBackgrounds;
    /**
     * Background drawable ids copied out of the typed array so it can be recycled in the
     * constructor; entries that are not resources hold -1.
     */
    private int[] vitaminBackgroundIds;

    public VitaminAdapter(Context context, Map<Integer, Double> intakeMap,
                          Context applicationContext) {
        this.context = context;
        this.intakeMap = intakeMap;
        inflater = LayoutInflater.from(context);

        // Names come from the application context's resources; colours and backgrounds come from
        // the given context.
        vitaminNames = applicationContext.getResources()
                .getStringArray(R.array.fda_recomended_vitamins);
        vitaminColors = context.getResources().getIntArray(R.array.vitamin_colors);
        vitaminBackgrounds = context.getResources().obtainTypedArray(
                R.array.vitamin_bg);
        vitaminBackgroundIds = new int[vitaminBackgrounds.length()];
        for (int i = 0; i < vitaminBackgroundIds.length; i++) {
            vitaminBackgroundIds[i] = vitaminBackgrounds.getResourceId(i, -1);
        }
        // The TypedArray is recycled once its ids are copied; getView reads only the int array.
        vitaminBackgrounds.recycle();
    }

    @Override
    public int getCount() {
        return intakeMap.size();
    }

    @Override
    public Object getItem(int position) {
        return intakeMap.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a fresh row on each call rather than reusing the recycled view.
     */
    public View getView(int position, View view, ViewGroup viewGroup) {

        double value = intakeMap.get(position);
        double daily = NutritionSchema.TABLE_VITAMIN_DEFAULT_VALUES[position];
        String unit = NutritionSchema.TABLE_VITAMIN_DEFAULT_UNITS[position];
        // Example: an intake of 45 against a reference of 90 gives 50, below 100, so the badge is
        // red.
        double average = (value / daily) * 100;

        view = inflater.inflate(R.layout.vitamin_details_list, viewGroup, false);

        View vLegendBox = (View) view.findViewById(R.id.vLegendBox);
        TextView tvVitaminName = (TextView) view.findViewById(R.id.tvVitaminName);
        TextView tvVitaminIntakeValue = (TextView) view
                .findViewById(R.id.tvVitaminIntakeValue);
        TextView tvVitaminDailyValue = (TextView) view
                .findViewById(R.id.tvVitaminDailyValue);
        TextView tvVitaminDailyValueAverage = (TextView) view
                .findViewById(R.id.tvVitaminDailyValueAverage);

        String deviceLanguage = LocaleHelper.getLanguage(context);
        boolean tamil = CommonMethods.isTamil(deviceLanguage);
        // Tamil text is set one point smaller, 13 instead of 14.
        float textSize = tamil ? 13 : 14;
        tvVitaminName.setTextSize(textSize);

        LinearLayout llVitaminDetails = (LinearLayout) view
                .findViewById(R.id.llVitaminDetails);

        // Positions beyond the background array get -1.
        llVitaminDetails.setBackgroundResource(position < vitaminBackgroundIds.length
                ? vitaminBackgroundIds[position] : -1);
        vLegendBox.setBackgroundColor(vitaminColors[position]);
        tvVitaminName.setText(vitaminNames[position]);
        tvVitaminIntakeValue.setText(CommonMethods.formatNumber("#0.00", value) + "\n" + unit);
        tvVitaminDailyValue.setText(CommonMethods.formatNumber("###0.0", daily) + "\n" + unit);
        tvVitaminDailyValueAverage.setText(CommonMethods.formatNumber("#0.00", average) + "%");

        int avgDrawableId;
        if (average >= 100) {
            avgDrawableId = R.drawable.bg_green_rounded_corner;
        } else {
            avgDrawableId = R.drawable.bg_red_rounded_corner;
        }
        tvVitaminDailyValueAverage.setBackgroundResource(avgDrawableId);
        return view;
    }
}
