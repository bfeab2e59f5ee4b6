// Stand-in for MPAndroidChart (not served): the one data set a PieChart draws.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) {
        super(dataSet == null ? new ArrayList<>() : new ArrayList<>(Collections.singletonList(dataSet)));
    }

    /** The data set, or null when none was given. */
    public PieDataSet getDataSet() { return getDataSets().isEmpty() ? null : getDataSets().get(0); }
}
