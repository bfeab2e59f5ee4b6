// Stand-in for MPAndroidChart (not served): the base chart view (data, no-data text, description, legend, highlight).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws its no-data text while the data is null or has no entries, otherwise the subclass's chart, the legend and
 * the description. Sizes given in the API are dp.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    private T data;
    /**
     * This default text is shorter than the library's, which reads "No chart data available."
     */
    private String noDataText = "No chart data";
    private int noDataTextColor = Color.GRAY;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private Highlight highlight;
    /** left, top, right, bottom in dp. */
    private final float[] extraOffsets = new float[4];

    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T getData() { return data; }

    public void setData(T data) {
        this.data = data;
        onDataChanged();
        invalidate();
    }

    /** Called after new data is set. */
    protected void onDataChanged() {
    }

    public String getNoDataText() { return noDataText; }
    public void setNoDataText(String text) { noDataText = text; invalidate(); }

    public int getNoDataTextColor() { return noDataTextColor; }
    public void setNoDataTextColor(int color) { noDataTextColor = color; invalidate(); }

    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }

    /** Highlights a value; null clears the highlight. */
    public void highlightValue(Highlight h) {
        highlight = h;
        invalidate();
    }

    protected Highlight getHighlight() { return highlight; }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
        invalidate();
    }

    protected float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    /** The view minus padding and extra offsets, in px. */
    protected RectF offsetArea() {
        return new RectF(getPaddingLeft() + dp(extraOffsets[0]), getPaddingTop() + dp(extraOffsets[1]),
                getWidth() - getPaddingRight() - dp(extraOffsets[2]),
                getHeight() - getPaddingBottom() - dp(extraOffsets[3]));
    }

    protected float extraBottom() { return dp(extraOffsets[3]); }

    protected boolean hasData() {
        // In this stub, data that is set but has no entries also counts as empty, so the no-data
        // text shows for it; the library shows that text only while the data is null.
        return data != null && data.getEntryCount() > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            drawNoData(canvas);
            return;
        }
        drawChart(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
    }

    protected abstract void drawChart(Canvas canvas);

    /** Labels and colours of the legend entries, in order. */
    protected abstract void collectLegend(List<String> labels, List<Integer> colors);

    private void drawNoData(Canvas canvas) {
        if (noDataText == null || noDataText.isEmpty()) return;
        textPaint.setColor(noDataTextColor);
        textPaint.setTextSize(dp(12));
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2f, textPaint);
    }

    // ---- legend: forms and labels anchored at the bottom left ----

    private float legendLineHeight() {
        textPaint.setTextSize(dp(legend.getTextSize()));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return Math.max(fm.descent - fm.ascent, dp(legend.getFormSize())) + dp(3);
    }

    private float legendEntryWidth(String label) {
        textPaint.setTextSize(dp(legend.getTextSize()));
        float w = dp(legend.getFormSize());
        if (label != null && !label.isEmpty()) w += dp(5) + textPaint.measureText(label);
        return w;
    }

    /** Row start indexes of the legend entries (vertical: one entry per row). */
    private List<Integer> legendRows(List<String> labels) {
        List<Integer> rows = new ArrayList<>();
        float maxWidth = getWidth() - getPaddingLeft() - getPaddingRight() - dp(legend.getXOffset());
        float x = 0;
        for (int i = 0; i < labels.size(); i++) {
            float w = legendEntryWidth(labels.get(i));
            boolean newRow = i == 0 || legend.getOrientation() == Legend.LegendOrientation.VERTICAL
                    || x + dp(legend.getXEntrySpace()) + w > maxWidth;
            if (newRow) {
                rows.add(i);
                x = w;
            } else {
                x += dp(legend.getXEntrySpace()) + w;
            }
        }
        return rows;
    }

    /** Height in px the legend takes below the chart area beyond the extra bottom offset. */
    protected float legendReservedHeight() {
        if (!legend.isEnabled()) return 0;
        List<String> labels = new ArrayList<>();
        collectLegend(labels, new ArrayList<>());
        if (labels.isEmpty()) return 0;
        float h = legendRows(labels).size() * legendLineHeight() + Math.max(0, dp(legend.getYOffset()));
        return Math.max(0, h - extraBottom());
    }

    private void drawLegend(Canvas canvas) {
        if (!legend.isEnabled()) return;
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        collectLegend(labels, colors);
        if (labels.isEmpty()) return;
        List<Integer> rows = legendRows(labels);
        float lineH = legendLineHeight();
        float height = rows.size() * lineH;
        float top = getHeight() - getPaddingBottom() - dp(legend.getYOffset()) - height;
        top = Math.max(0, Math.min(top, getHeight() - height));
        float left = getPaddingLeft() + dp(legend.getXOffset());
        float formSize = dp(legend.getFormSize());
        textPaint.setTextSize(dp(legend.getTextSize()));
        textPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int r = 0; r < rows.size(); r++) {
            int end = r + 1 < rows.size() ? rows.get(r + 1) : labels.size();
            float centerY = top + r * lineH + lineH / 2f;
            float x = left;
            for (int i = rows.get(r); i < end; i++) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(colors.get(i));
                // Every form but CIRCLE is drawn here as a filled square, while the library draws
                // a line for LINE and nothing for NONE.
                if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(x + formSize / 2f, centerY, formSize / 2f, paint);
                } else {
                    canvas.drawRect(x, centerY - formSize / 2f, x + formSize, centerY + formSize / 2f, paint);
                }
                String label = labels.get(i);
                if (label != null && !label.isEmpty()) {
                    textPaint.setColor(legend.getTextColor());
                    canvas.drawText(label, x + formSize + dp(5), centerY - (fm.ascent + fm.descent) / 2f, textPaint);
                }
                x += legendEntryWidth(label) + dp(legend.getXEntrySpace());
            }
        }
    }

    private void drawDescription(Canvas canvas) {
        String text = description.getText();
        if (!description.isEnabled() || text == null || text.isEmpty()) return;
        textPaint.setTextSize(dp(description.getTextSize()));
        textPaint.setColor(description.getTextColor());
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(text, getWidth() - getPaddingRight() - dp(description.getXOffset()),
                getHeight() - getPaddingBottom() - dp(description.getYOffset()), textPaint);
    }

    /** Whole numbers without decimals, others with up to two. */
    protected static String formatNumber(float v) {
        if (v == Math.rint(v) && Math.abs(v) < 1e9f) return String.valueOf((long) v);
        String s = String.format(java.util.Locale.US, "%.2f", v);
        s = s.replaceAll("0+$", "");
        return s.endsWith(".") ? s.substring(0, s.length() - 1) : s;
    }
}
