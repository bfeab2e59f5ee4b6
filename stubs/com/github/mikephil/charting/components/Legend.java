// Stand-in for MPAndroidChart (not served): the legend settings; the chart draws one form and label per entry.
package com.github.mikephil.charting.components;

/**
 * Sizes are in dp. The chart anchors the legend at its bottom left: xOffset from the left edge, yOffset from the
 * bottom edge (kept inside the view).
 */
public class Legend extends ComponentBase {

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    public enum LegendForm { SQUARE, CIRCLE }

    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private LegendForm form = LegendForm.SQUARE;
    private float formSize = 8f;
    private float xEntrySpace = 6f;

    public LegendOrientation getOrientation() { return orientation; }
    public void setOrientation(LegendOrientation orientation) { this.orientation = orientation; }

    public LegendForm getForm() { return form; }
    public void setForm(LegendForm form) { this.form = form; }

    public float getFormSize() { return formSize; }
    public void setFormSize(float formSize) { this.formSize = formSize; }

    public float getXEntrySpace() { return xEntrySpace; }
    public void setXEntrySpace(float xEntrySpace) { this.xEntrySpace = xEntrySpace; }
}
