/*
 * Estimates how far an AgendaListView has scrolled by caching row heights per adapter position.
 * The first position computeScrollY ever sees becomes the origin; each call sums cached heights
 * between the origin and the current first row, plus the part of that row above the top.
 * Unmeasured rows are taken as tall as the current first child.
 */
package com.github.welsalix.agendacalendarview.util;

import android.util.SparseArray;
import android.view.View;

import com.github.welsalix.agendacalendarview.agenda.AgendaListView;

public class CellHeightCache {

    private SparseArray<Integer> heights;
    private AgendaListView listView;
    private int currentPosition;
    /**
     * The origin position; -1 until the first call sets it, and never changed afterwards.
     */
    private int firstPosition;

    public CellHeightCache(AgendaListView lv) {
        listView = lv;
        firstPosition = -1;
        heights = new SparseArray<>();
    }

    // Estimates the scroll offset by summing cached row heights since the first seen position.
    public int computeScrollY(int firstVisiblePosition, int previousListCount) {
        currentPosition = firstVisiblePosition;
        if (firstPosition < 0) {
            firstPosition = firstVisiblePosition;
        }
        int height = 0;
        // When the list was empty before this update, returns 0 without reading any child view.
        if (previousListCount > 0) {
            View child = listView.getChildAt(0);
            height = -child.getTop();
            heights.put(firstVisiblePosition, child.getMeasuredHeight());

            // Example: with origin 2, first visible 5, rows 2 to 4 cached at 100 and child top
            // -30, the result is 30 + 300 = 330; with origin 5 and first visible 3, it is 30 - 200
            // = -170.
            if (currentPosition >= firstPosition) {
                for (int ix = firstPosition; ix < firstVisiblePosition; ++ix) {
                    if (heights.get(ix) == null) {
                        heights.put(ix, child.getMeasuredHeight());
                    }
                    height += heights.get(ix);
                }
            } else {
                for (int ix = firstPosition - 1; ix >= firstVisiblePosition; --ix) {
                    if (heights.get(ix) == null) {
                        heights.put(ix, child.getMeasuredHeight());
                    }
                    height -= heights.get(ix);
                }
            }
        }
        return height;
    }
}
