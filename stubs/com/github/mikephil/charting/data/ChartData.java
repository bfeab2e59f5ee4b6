// Stand-in for MPAndroidChart (not served): the data sets a chart draws, with their value ranges.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
    private final List<T> dataSets;

    protected ChartData(List<T> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<>() : dataSets;
    }

    public List<T> getDataSets() { return dataSets; }

    public int getEntryCount() {
        int n = 0;
        for (T set : dataSets) n += set.getEntryCount();
        return n;
    }

    public float getXMin() { return range(true, true); }
    public float getXMax() { return range(true, false); }
    public float getYMin() { return range(false, true); }
    public float getYMax() { return range(false, false); }

    private float range(boolean x, boolean min) {
        float r = min ? Float.POSITIVE_INFINITY : Float.NEGATIVE_INFINITY;
        for (T set : dataSets) {
            for (Entry e : set.getEntries()) {
                float v = x ? e.getX() : e.getY();
                r = min ? Math.min(r, v) : Math.max(r, v);
            }
        }
        // No entries give 0 here, whereas MPAndroidChart reports Float.MAX_VALUE as the minimum
        // and -Float.MAX_VALUE as the maximum.
        return Float.isInfinite(r) ? 0f : r;
    }
}
