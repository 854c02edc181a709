/*
 * Lists name and daily-value pairs from a map, one row per key. The constructor fixes the key
 * order from the map's own keySet iteration order, and getItem looks each value up again through
 * that key list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarira.coc.R;

import java.util.LinkedList;
import java.util.Map;

public class DailyValueAdapter extends BaseAdapter {

    Map<String, String> values;
    LayoutInflater inflater;
    /**
     * Snapshot of the map keys. The count comes from values.size(), so the two agree while the map
     * keeps the keys it had at construction.
     */
    LinkedList<String> keys;

    public DailyValueAdapter(Context context, Map<String, String> values) {
        keys = new LinkedList<>();
        keys.addAll(values.keySet());
        this.values = values;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public Object getItem(int position) {
        return values.get(keys.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.fda_recommended_dv_list, parent, false);
        TextView tvFoodComponenetName = (TextView) view.findViewById(R.id.tvFoodComponentName);
        TextView  tvDailyValuePercent= (TextView) view.findViewById(R.id.tvDailyValue);
        tvFoodComponenetName.setText(keys.get(position));
        tvDailyValuePercent.setText((String)getItem(position));
        return view;
    }
}
