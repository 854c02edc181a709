// Stands in for bignerdranch expandablerecyclerview's ParentViewHolder: holds a group row, which
// the adapter expands or collapses when it is tapped.
package com.bignerdranch.expandablerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ParentViewHolder extends RecyclerView.ViewHolder {
    public ParentViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Called after a tap, with the state before it: true when the group was expanded.
     */
    public void onExpansionToggled(boolean expanded) {
    }

    /**
     * Called with the group's state when the row is bound and when it is tapped.
     */
    public void setExpanded(boolean expanded) {
    }
}
