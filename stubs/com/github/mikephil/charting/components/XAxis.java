// Stand-in for MPAndroidChart (not served): the x axis (side, minimum label width).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { TOP, BOTTOM }

    /** Minimum width in px the chart leaves for one label when it spaces the labels out. */
    public int mLabelWidth = 1;

    private XAxisPosition position = XAxisPosition.BOTTOM;

    public XAxisPosition getPosition() { return position; }
    public void setPosition(XAxisPosition position) { this.position = position; }
}
