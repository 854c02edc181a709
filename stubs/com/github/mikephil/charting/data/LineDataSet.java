// Stands in for MPAndroidChart (v2 API) LineDataSet; keeps the data and settings only.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The fill colour starts at 0 here, while the library's line data set starts it at a non-zero
 * default colour.
 */
public class LineDataSet extends DataSet<Entry> {
    private int fillColor;
    private boolean drawFilled;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setFillColor(int color) { fillColor = color; }

    public void setDrawFilled(boolean filled) { drawFilled = filled; }

    public void setDrawCircles(boolean enabled) { drawCircles = enabled; }

    public void setDrawCircleHole(boolean enabled) { drawCircleHole = enabled; }

    public int getFillColor() { return fillColor; }

    public boolean isDrawFilledEnabled() { return drawFilled; }

    public boolean isDrawCirclesEnabled() { return drawCircles; }

    public boolean isDrawCircleHoleEnabled() { return drawCircleHole; }
}
