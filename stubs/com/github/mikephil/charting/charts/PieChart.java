// Stands in for MPAndroidChart (v2 API) PieChart; keeps the data and settings only, draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

/**
 * Setters here only store flags for the getters; the real PieChart extends PieRadarChartBase,
 * which this stub skips.
 */
public class PieChart extends Chart<PieData> {
    private boolean drawHoleEnabled = true;
    private boolean holeColorTransparent;
    private boolean rotationEnabled = true;
    private boolean drawSliceText = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawHoleEnabled(boolean enabled) { drawHoleEnabled = enabled; }

    public boolean isDrawHoleEnabled() { return drawHoleEnabled; }

    public void setHoleColorTransparent(boolean enable) { holeColorTransparent = enable; }

    public boolean isHoleTransparent() { return holeColorTransparent; }

    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }

    public boolean isRotationEnabled() { return rotationEnabled; }

    public void setDrawSliceText(boolean enabled) { drawSliceText = enabled; }

    public boolean isDrawSliceTextEnabled() { return drawSliceText; }
}
