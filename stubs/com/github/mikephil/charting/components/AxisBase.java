// Stands in for MPAndroidChart (v2 API) AxisBase; keeps the settings only.
package com.github.mikephil.charting.components;

/**
 * The grid colour starts at 0 here, while the library's axis starts it at gray.
 */
public abstract class AxisBase extends ComponentBase {
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private int gridColor;

    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

    public void setGridColor(int color) { gridColor = color; }

    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }

    public int getGridColor() { return gridColor; }
}
