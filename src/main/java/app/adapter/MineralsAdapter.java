/*
 * Shows one row per mineral: the amount taken, the recommended daily value, and the intake as a
 * percentage of that value, on a green background at 100% or more and red below. The row position
 * is both the key into the intake map and the index into the default values, units, legend colors,
 * names and background arrays. All of these must therefore line up by position and cover every
 * row. Names come from the resources of the third constructor argument, while colors and
 * backgrounds come from the first.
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

import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;

import app.data.CommonMethods;
import app.data.NutritionSchema;

import java.util.Map;

public class MineralsAdapter extends BaseAdapter {
    LayoutInflater inflater;
    /**
     * Keys are the row positions 0 to getCount() - 1; a missing key fails at doubleValue in
     * getView.
     */
    Map<Integer, Double> intakeMap;
    int[] backgroundIds;
    int[] colors;
    String[] names;
    Context context;

    /**
     * The resource ids are copied out of the TypedArray, which is then recycled at once; an entry
     * that is not a resource reads as -1.
     */
    public MineralsAdapter(Context context, Map<Integer, Double> intakeMap, Context tContext) {
        this.context = context;
        this.intakeMap = intakeMap;
        inflater = LayoutInflater.from(context);
        names = tContext.getResources().getStringArray(R.array.fda_recomended_minerals);
        colors = context.getResources().getIntArray(R.array.mineral_colors);
        TypedArray bgArray = context.getResources().obtainTypedArray(R.array.mineral_bg);
        backgroundIds = new int[bgArray.length()];
        for (int i = 0; i < backgroundIds.length; i++) {
            backgroundIds[i] = bgArray.getResourceId(i, -1);
        }
        bgArray.recycle();
    }

    @Override
    public int getCount() {
        return intakeMap.size();
    }

    @Override
    public Object getItem(int i) {
        // The int position is boxed to an Integer, so it matches the map's keys.
        return intakeMap.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        double value = intakeMap.get(index).doubleValue();
        double dailyValue = NutritionSchema.TABLE_MINERAL_DEFAULT_VALUES[index];
        String units = NutritionSchema.TABLE_MINERAL_DEFAULT_UNITS[index];
        // For example, 500 taken against a daily value of 1000 gives 50%, shown red, and 1200
        // against 1000 gives 120%, shown green. A daily value of 0 gives Infinity for any positive
        // intake, which passes the 100 check.
        double percentage = ((double) value / (double) dailyValue) * 100;

        View v = inflater.inflate(R.layout.mineral_details_list, viewGroup, false);

        View vLegendBox = v.findViewById(R.id.vLegendBox);
        TextView tvMineralName = (TextView) v.findViewById(R.id.tvMineralName);
        TextView tvMineralIntakeValue = (TextView) v.findViewById(R.id.tvMineralIntakeValue);
        TextView tvMineralDailyValue = (TextView) v.findViewById(R.id.tvMineralDailyValue);
        TextView tvMineralDailyValueAverage = (TextView) v.findViewById(R.id.tvMineralDailyValueAverage);

        String locale = LocaleHelper.getLanguage(context);
        // setTextSize takes sp, so names are 13 sp when isTamil accepts the current language and
        // 14 sp otherwise.
        float textSize = CommonMethods.isTamil(locale) ? 13 : 14;
        tvMineralName.setTextSize(textSize);

        vLegendBox.setBackgroundColor(colors[index]);

        LinearLayout llMineralDetails = (LinearLayout) v.findViewById(R.id.llMineralDetails);

        // Positions past the end of the background array get -1 instead of indexing beyond it; the
        // other arrays have no such check.
        llMineralDetails.setBackgroundResource(index < backgroundIds.length ? backgroundIds[index] : -1);

        tvMineralName.setText(names[index]);
        tvMineralIntakeValue.setText(CommonMethods.formatNumber("###0.00", value) + "\n" + units);
        tvMineralDailyValue.setText(CommonMethods.formatNumber("###0.0", dailyValue) + "\n" + units);
        tvMineralDailyValueAverage.setText(CommonMethods.formatNumber("###0.00", percentage) + "%");

        tvMineralDailyValueAverage.setBackgroundResource(percentage >= 100 ? R.drawable.bg_green_rounded_corner : R.drawable.bg_red_rounded_corner);

        return v;
    }
}
