/*
 * Backs an expandable menu list. Groups are header strings, and children maps each header to its
 * item strings. Child lookups go through the group name, so every group needs a list in the map.
 * Group views change color on expansion, take their icon from a resource array by position, and
 * show an expand indicator only when the group has children.
 */
package app.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarira.coc.R;

import java.util.List;
import java.util.Map;

public class ExpandableMenuAdapter extends BaseExpandableListAdapter {

    private List<String> groups;
    private Map<String, List<String>> children;
    private LayoutInflater inflater;
    private Context context;

    public ExpandableMenuAdapter(Context context, List<String> groups, Map<String, List<String>> children) {
        this.groups = groups;
        this.children = children;
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Object getChild(int parent, int child) {
        // Map.get returns null for a header with no entry, and then this call and getChildrenCount
        // throw.
        return children.get(groups.get(parent)).get(child);
    }

    @Override
    public long getChildId(int parent, int child) {
        return child;
    }

    @Override
    public View getChildView(int parent, int child, boolean last, View view, ViewGroup parentv) {
        String item = (String) getChild(parent, child);

        // Rows are reused when the list passes back a view; otherwise they are inflated without a
        // parent.
        if (view == null) {
            view = inflater.inflate(R.layout.list_item, null);
        }

        TextView listItem = (TextView) view.findViewById(R.id.expandedListItem);
        listItem.setText(item);
        return view;
    }

    @Override
    public int getChildrenCount(int parent) {
        return children.get(groups.get(parent)).size();
    }

    @Override
    public Object getGroup(int parent) {
        return groups.get(parent);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int group) {
        return group;
    }

    @Override
    public View getGroupView(int group, boolean isExpanded, View view, ViewGroup parent) {
        String headerItem = (String) getGroup(group);
        ImageView indicator;

        if (view == null) {
            view = inflater.inflate(R.layout.list_group, null);
        }
        // Orange marks an expanded group; collapsed groups use the list background color.
        if (isExpanded) {
            view.setBackgroundColor(context.getResources().getColor(R.color.orange));
        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.list_background));
        }
        ImageView imgParent = (ImageView) view.findViewById(R.id.listImage);
        // Icons are indexed by group position, so the array order must match the groups list.
        // getResourceId returns -1 for an index with no resource. The TypedArray is recycled right
        // after reading.
        TypedArray imgParentIcons = context.getResources().obtainTypedArray(R.array.drawerItemParentIcons);
        imgParent.setImageResource(imgParentIcons.getResourceId(group, -1));
        imgParentIcons.recycle();

        indicator = (ImageView) view.findViewById(R.id.addminusicon);
        // Groups with no children hide the indicator entirely. Others show expander_ic_min when
        // expanded and expander_ic_max when collapsed.
        if (getChildrenCount(group) > 0) {
            indicator.setVisibility(View.VISIBLE);
            indicator.setImageResource(isExpanded ? R.mipmap.expander_ic_min : R.mipmap.expander_ic_max);
        } else {
            indicator.setVisibility(View.GONE);
        }
        TextView tlistView = (TextView) view.findViewById(R.id.listTitle);
        tlistView.setText(headerItem);
        return view;
    }

    /**
     * IDs are plain positions, so they are declared unstable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int group, int child) {
        return true;
    }
}
