// Stands in for MPAndroidChart (v2 API) Legend; keeps the settings only.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
