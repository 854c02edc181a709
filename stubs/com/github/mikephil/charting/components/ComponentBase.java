// Stands in for MPAndroidChart (v2 API) ComponentBase; keeps the settings only.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public void setTextColor(int color) { textColor = color; }

    public boolean isEnabled() { return enabled; }

    public int getTextColor() { return textColor; }
}
