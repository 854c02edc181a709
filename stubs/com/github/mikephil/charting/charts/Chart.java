// Stands in for MPAndroidChart (v2 API) Chart: a plain View that keeps the data and settings
// it is given and draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

/**
 * Here setData only stores the data and redraws, while the library's chart also works out the
 * value range and offsets from it.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    private T data;
    private final Legend legend = new Legend();
    private String noDataTextDescription;
    private String description;
    private int descriptionColor;
    private float descriptionTextSize;
    private boolean highlightPerTapEnabled = true;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() { return data; }

    public void clear() {
        data = null;
        invalidate();
    }

    public Legend getLegend() { return legend; }

    public void setNoDataTextDescription(String text) { noDataTextDescription = text; }

    public String getNoDataTextDescription() { return noDataTextDescription; }

    public void setDescription(String description) { this.description = description; }

    public String getDescription() { return description; }

    public void setDescriptionColor(int color) { descriptionColor = color; }

    public int getDescriptionColor() { return descriptionColor; }

    public void setDescriptionTextSize(float size) { descriptionTextSize = size; }

    public float getDescriptionTextSize() { return descriptionTextSize; }

    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTapEnabled = enabled; }

    public boolean isHighlightPerTapEnabled() { return highlightPerTapEnabled; }

    /** Nothing is drawn, so there is nothing to animate: the chart just redraws. */
    public void animateXY(int durationMillisX, int durationMillisY) { invalidate(); }

    public void animateY(int durationMillis) { invalidate(); }
}
