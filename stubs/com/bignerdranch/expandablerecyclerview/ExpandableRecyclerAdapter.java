// Stands in for bignerdranch expandablerecyclerview's ExpandableRecyclerAdapter on the androidx
// RecyclerView: each parent row is followed by its children while it is expanded; tapping a
// parent row expands or collapses it.
package com.bignerdranch.expandablerecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableRecyclerAdapter<P extends Parent<C>, C, PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** View type of parent rows; child view types must differ from it. */
    private static final int TYPE_PARENT = 0;
    private final List<P> parents;
    private final List<Boolean> expanded = new ArrayList<>();

    public ExpandableRecyclerAdapter(List<P> parentList) {
        parents = parentList;
        for (P parent : parentList) {
            expanded.add(parent.isInitiallyExpanded());
        }
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup, int viewType);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int parentPosition, P parent);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int parentPosition, int childPosition, C child);

    public int getChildViewType(int parentPosition, int childPosition) {
        return 1;
    }

    /**
     * Call after removing the parent at parentPosition from the list.
     */
    public void notifyParentRemoved(int parentPosition) {
        expanded.remove(parentPosition);
        // Redraws every row in this stub, while the library reports only the removed parent's rows
        // as removed.
        notifyDataSetChanged();
    }

    public void notifyParentRangeChanged(int parentPositionStart, int itemCount) {
        // Ignores its range and redraws every row in this stub, while the library reports only
        // that parent range as changed.
        notifyDataSetChanged();
    }

    /** {parent index, child index or -1 for the parent row} of an adapter position. */
    private int[] locate(int position) {
        for (int p = 0; ; p++) {
            if (position == 0) {
                return new int[]{p, -1};
            }
            int children = expanded.get(p) ? parents.get(p).getChildList().size() : 0;
            if (position <= children) {
                return new int[]{p, position - 1};
            }
            position -= children + 1;
        }
    }

    @Override
    public int getItemCount() {
        int count = parents.size();
        for (int p = 0; p < parents.size(); p++) {
            count += expanded.get(p) ? parents.get(p).getChildList().size() : 0;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? TYPE_PARENT : getChildViewType(at[0], at[1]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType != TYPE_PARENT) {
            return onCreateChildViewHolder(viewGroup, viewType);
        }
        final PVH holder = onCreateParentViewHolder(viewGroup, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                int p = locate(position)[0];
                boolean was = expanded.get(p);
                expanded.set(p, !was);
                int children = parents.get(p).getChildList().size();
                if (was) {
                    notifyItemRangeRemoved(position + 1, children);
                } else {
                    notifyItemRangeInserted(position + 1, children);
                }
                holder.setExpanded(!was);
                holder.onExpansionToggled(was);
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        P parent = parents.get(at[0]);
        if (at[1] < 0) {
            ((PVH) holder).setExpanded(expanded.get(at[0]));
            onBindParentViewHolder((PVH) holder, at[0], parent);
        } else {
            onBindChildViewHolder((CVH) holder, at[0], at[1], parent.getChildList().get(at[1]));
        }
    }
}
