// Stand-in for MPAndroidChart (not served): the settings an axis shares (line, grid, labels, minimum).
package com.github.mikephil.charting.components;

import android.graphics.Color;
import com.github.mikephil.charting.formatter.ValueFormatter;

/** Line widths in dp. A custom minimum, once set, fixes the low end of the axis range. */
public abstract class AxisBase extends ComponentBase {
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private boolean drawLimitLinesBehindData = false;
    private boolean granularityEnabled = false;
    private ValueFormatter valueFormatter;
    private float axisMinimum = 0f;
    private boolean customAxisMin = false;
    private float gridLineWidth = 1f;
    private int gridColor = Color.GRAY;

    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }

    /** Stored only: this stand-in has no limit lines. */
    public void setDrawLimitLinesBehindData(boolean enabled) { drawLimitLinesBehindData = enabled; }

    public boolean isGranularityEnabled() { return granularityEnabled; }
    public void setGranularityEnabled(boolean enabled) { granularityEnabled = enabled; }

    public ValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }

    public float getAxisMinimum() { return axisMinimum; }
    public void setAxisMinimum(float min) { axisMinimum = min; customAxisMin = true; }
    public boolean isAxisMinCustom() { return customAxisMin; }

    public float getGridLineWidth() { return gridLineWidth; }
    public void setGridLineWidth(float width) { gridLineWidth = width; }

    public int getGridColor() { return gridColor; }
    public void setGridColor(int color) { gridColor = color; }
}
