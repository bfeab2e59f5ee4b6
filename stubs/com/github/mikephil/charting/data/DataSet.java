// Stand-in for MPAndroidChart (not served): a labelled list of entries with its colours and value text settings.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    private final List<T> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>(Collections.singletonList(Color.rgb(74, 144, 226)));
    private boolean drawValues = true;
    private boolean drawIcons = true;
    private int valueTextColor = Color.BLACK;

    protected DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public List<T> getEntries() { return entries; }
    public int getEntryCount() { return entries.size(); }
    public String getLabel() { return label; }

    public List<Integer> getColors() { return colors; }
    public void setColors(List<Integer> colors) {
        this.colors = colors == null || colors.isEmpty()
                ? new ArrayList<>(Collections.singletonList(Color.BLACK)) : colors;
    }

    /** The first colour. */
    public int getColor() { return colors.get(0); }
    /** Colours repeat when there are more entries than colours. */
    public int getColor(int index) { return colors.get(Math.floorMod(index, colors.size())); }
    /** Makes color the only colour. */
    public void setColor(int color) { colors = new ArrayList<>(Collections.singletonList(color)); }

    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public boolean isDrawValuesEnabled() { return drawValues; }

    /** Stored only: entries carry no icons here. */
    public void setDrawIcons(boolean enabled) { drawIcons = enabled; }

    public int getValueTextColor() { return valueTextColor; }
    public void setValueTextColor(int color) { valueTextColor = color; }
}
