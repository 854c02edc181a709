// Stands in for MPAndroidChart (v2 API) YAxis; keeps the settings only.
package com.github.mikephil.charting.components;

/**
 * Getters return only the values set here, NaN when unset; nothing comes from chart data.
 */
public class YAxis extends AxisBase {
    private boolean startAtZero = true;
    private float axisMaxValue = Float.NaN;
    private float axisMinValue = Float.NaN;

    public void setStartAtZero(boolean enabled) { startAtZero = enabled; }

    public void setAxisMaxValue(float max) { axisMaxValue = max; }

    public void setAxisMinValue(float min) { axisMinValue = min; }

    public boolean isStartAtZeroEnabled() { return startAtZero; }

    public float getAxisMaxValue() { return axisMaxValue; }

    public float getAxisMinValue() { return axisMinValue; }
}
