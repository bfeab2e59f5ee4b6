// Stand-in for MPAndroidChart's PieChart (not served): draws the PieData slices, hole, centre text and legend.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import java.util.List;

/**
 * Slices run clockwise from rotationAngle (degrees, 0 = three o'clock), each sized by its share of the total and
 * coloured from the data set. Hole and transparent-circle radii are percent of the pie radius. A highlight's x is
 * the index of the slice that sticks out by the data set's selection shift. Rotation by touch is not offered; its
 * flag is only stored.
 */
public class PieChart extends Chart<PieData> {
    private float holeRadius = 50f;
    private int holeColor = Color.WHITE;
    private boolean drawHole = true;
    private boolean drawSlicesUnderHole = false;
    private CharSequence centerText = "";
    private boolean drawCenterText = true;
    private float centerTextSize = 12f;
    private int centerTextColor = Color.BLACK;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float transparentCircleRadius = 55f;
    private boolean rotationEnabled = true;
    private float rotationAngle = 270f;
    private boolean drawEntryLabels = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public float getHoleRadius() { return holeRadius; }
    public void setHoleRadius(float percent) { holeRadius = percent; invalidate(); }

    public int getHoleColor() { return holeColor; }
    public void setHoleColor(int color) { holeColor = color; invalidate(); }

    public boolean isDrawHoleEnabled() { return drawHole; }
    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; invalidate(); }

    public void setDrawSlicesUnderHole(boolean enabled) { drawSlicesUnderHole = enabled; invalidate(); }

    public CharSequence getCenterText() { return centerText; }
    public void setCenterText(CharSequence text) { centerText = text == null ? "" : text; invalidate(); }

    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; invalidate(); }

    public float getCenterTextSize() { return centerTextSize; }
    public void setCenterTextSize(float sizeDp) { centerTextSize = sizeDp; invalidate(); }

    public void setCenterTextColor(int color) { centerTextColor = color; invalidate(); }

    public int getTransparentCircleColor() { return transparentCircleColor; }
    public void setTransparentCircleColor(int color) { transparentCircleColor = color; invalidate(); }

    public int getTransparentCircleAlpha() { return transparentCircleAlpha; }
    public void setTransparentCircleAlpha(int alpha) { transparentCircleAlpha = alpha; invalidate(); }

    public float getTransparentCircleRadius() { return transparentCircleRadius; }
    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; invalidate(); }

    public boolean isRotationEnabled() { return rotationEnabled; }
    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }

    public float getRotationAngle() { return rotationAngle; }
    public void setRotationAngle(float angle) { rotationAngle = angle; invalidate(); }

    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; invalidate(); }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        PieDataSet set = getData() == null ? null : getData().getDataSet();
        if (set == null) return;
        List<PieEntry> entries = set.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            labels.add(entries.get(i).getLabel());
            colors.add(set.getColor(i));
        }
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = getData().getDataSet();
        List<PieEntry> entries = set.getEntries();
        RectF area = offsetArea();
        area.bottom -= legendReservedHeight();
        float shift = dp(set.getSelectionShift());
        float radius = Math.min(area.width(), area.height()) / 2f - shift;
        if (radius <= 0) return;
        float cx = area.centerX();
        float cy = area.centerY();
        float innerRadius = drawHole && !drawSlicesUnderHole ? radius * holeRadius / 100f : 0f;

        float total = 0;
        for (PieEntry e : entries) total += Math.max(0, e.getValue());
        Highlight h = getHighlight();
        // Only highlightValue sets this highlight, because this stub handles no taps; the library
        // highlights the tapped slice by default.
        int highlighted = h != null && h.getDataSetIndex() == 0 ? (int) h.getX() : -1;

        float angle = rotationAngle;
        float[] mids = new float[entries.size()];
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float value = Math.max(0, entries.get(i).getValue());
            float sweep = total > 0 ? value / total * 360f : 0f;
            mids[i] = angle + sweep / 2f;
            if (sweep > 0) {
                float outer = i == highlighted ? radius + shift : radius;
                paint.setColor(set.getColor(i));
                canvas.drawPath(slice(cx, cy, innerRadius, outer, angle, sweep), paint);
            }
            angle += sweep;
        }

        if (drawHole) {
            if (transparentCircleRadius > holeRadius) {
                paint.setColor(transparentCircleColor);
                paint.setAlpha(Math.max(0, Math.min(255, transparentCircleAlpha)));
                canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            }
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }

        drawSliceTexts(canvas, set, total, mids, cx, cy, innerRadius, radius);

        if (drawCenterText && centerText.length() > 0) {
            textPaint.setTextSize(dp(centerTextSize));
            textPaint.setColor(centerTextColor);
            textPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Lines break only at newline characters here, and toString drops any text styling;
            // the library lays the centre text out so it wraps inside the hole and keeps spans.
            String[] lines = centerText.toString().split("\n", -1);
            float lineH = fm.descent - fm.ascent;
            float y = cy - lineH * lines.length / 2f - fm.ascent;
            for (String line : lines) {
                canvas.drawText(line, cx, y, textPaint);
                y += lineH;
            }
        }
    }

    private static Path slice(float cx, float cy, float inner, float outer, float start, float sweep) {
        Path path = new Path();
        if (sweep >= 360f) {
            path.addCircle(cx, cy, outer, Path.Direction.CW);
            if (inner > 0) path.addCircle(cx, cy, inner, Path.Direction.CCW);
            return path;
        }
        RectF outerOval = new RectF(cx - outer, cy - outer, cx + outer, cy + outer);
        if (inner > 0) {
            RectF innerOval = new RectF(cx - inner, cy - inner, cx + inner, cy + inner);
            path.arcTo(outerOval, start, sweep, true);
            path.arcTo(innerOval, start + sweep, -sweep, false);
        } else {
            path.moveTo(cx, cy);
            path.arcTo(outerOval, start, sweep, false);
        }
        path.close();
        return path;
    }

    /** Values (when the data set draws them) and entry labels (when enabled) at the middle of each slice. */
    private void drawSliceTexts(Canvas canvas, PieDataSet set, float total, float[] mids, float cx, float cy,
                                float inner, float radius) {
        boolean values = set.isDrawValuesEnabled() && Color.alpha(set.getValueTextColor()) != 0;
        if (!values && !drawEntryLabels) return;
        float r = (Math.max(inner, drawHole ? radius * holeRadius / 100f : 0f) + radius) / 2f;
        textPaint.setTextSize(dp(12));
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        List<PieEntry> entries = set.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            if (total <= 0 || entries.get(i).getValue() <= 0) continue;
            double a = Math.toRadians(mids[i]);
            float x = cx + (float) (r * Math.cos(a));
            float y = cy + (float) (r * Math.sin(a));
            if (values) {
                textPaint.setColor(set.getValueTextColor());
                canvas.drawText(formatNumber(entries.get(i).getValue()), x, y - fm.descent, textPaint);
            }
            String label = entries.get(i).getLabel();
            if (drawEntryLabels && label != null && !label.isEmpty()) {
                textPaint.setColor(Color.WHITE);
                canvas.drawText(label, x, y - fm.ascent, textPaint);
            }
        }
    }
}
