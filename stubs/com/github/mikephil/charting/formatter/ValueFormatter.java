// Stand-in for MPAndroidChart (not served): turns an axis value into its label.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    /** The label for value; null draws no label. */
    public abstract String getFormattedValue(float value);
}
