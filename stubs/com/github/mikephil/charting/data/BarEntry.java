// Stands in for MPAndroidChart (v2 API) BarEntry; keeps the data only.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
