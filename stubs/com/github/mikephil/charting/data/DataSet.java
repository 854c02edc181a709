// Stands in for MPAndroidChart (v2 API) DataSet; keeps the data and settings only.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The colour list starts empty here, and the value text colour and size start at 0, while the
 * library's data set starts with one default colour and visible value text.
 */
public abstract class DataSet<T extends Entry> {
    private final List<T> yVals;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private int valueTextColor;
    private float valueTextSize;

    public DataSet(List<T> yVals, String label) {
        this.yVals = yVals;
        this.label = label;
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) { this.colors = colors; }

    public void setColors(int... colors) {
        this.colors = new ArrayList<>();
        for (int color : colors) this.colors.add(color);
    }

    public void setDrawValues(boolean enabled) { drawValues = enabled; }

    public void setValueTextColor(int color) { valueTextColor = color; }

    public void setValueTextSize(float size) { valueTextSize = size; }

    public List<T> getYVals() { return yVals; }

    public String getLabel() { return label; }

    public List<Integer> getColors() { return colors; }

    public boolean isDrawValuesEnabled() { return drawValues; }

    public int getValueTextColor() { return valueTextColor; }

    public float getValueTextSize() { return valueTextSize; }
}
