// Stand-in for MPAndroidChart's LineChart (not served): draws the LineData lines with circles, axes and labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import java.util.List;

/**
 * The x range of the data is shown at the current x zoom (1 = all of it); setScaleMinima and zoom set that zoom and
 * the chart then shows a window of the range, starting at its left end, that a horizontal drag moves when drag on x
 * is enabled. The y range runs from an axis's custom minimum (else the data minimum) to the data maximum plus 10%.
 * Scale, pinch and double-tap settings and y zoom are only stored.
 */
public class LineChart extends Chart<LineData> {
    private static final float MAX_ZOOM = 50f;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    private boolean scaleEnabled = true;
    private boolean dragXEnabled = true;
    private boolean dragYEnabled = true;
    private boolean pinchZoom = false;
    private boolean doubleTapToZoom = true;
    private float minZoomX = 1f;
    private float minZoomY = 1f;
    private float zoomX = 1f;
    private float zoomY = 1f;
    /** Left end of the shown x window, in data units. */
    private float windowLeft = Float.NaN;
    private float lastTouchX;
    private RectF lastContent = new RectF();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }

    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }

    public boolean isDragXEnabled() { return dragXEnabled; }
    public void setDragXEnabled(boolean enabled) { dragXEnabled = enabled; }

    public boolean isDragYEnabled() { return dragYEnabled; }
    /**
     * No vertical drag happens in this stub, since onTouchEvent moves only the x window, so this
     * flag is only read back by isDragYEnabled; the library drags on y as well when zoomed.
     */
    public void setDragYEnabled(boolean enabled) { dragYEnabled = enabled; }

    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }

    public boolean isDoubleTapToZoomEnabled() { return doubleTapToZoom; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoom = enabled; }

    /** Minimum zoom on each axis (below 1 counts as 1); a lower current zoom is raised to it. */
    public void setScaleMinima(float scaleX, float scaleY) {
        minZoomX = clamp(scaleX, 1f, MAX_ZOOM);
        minZoomY = clamp(scaleY, 1f, MAX_ZOOM);
        zoomX = Math.max(zoomX, minZoomX);
        zoomY = Math.max(zoomY, minZoomY);
        clampWindow();
        invalidate();
    }

    /**
     * Multiplies the current zoom by scaleX/scaleY (kept between the minimum and a maximum), keeping the x value at
     * pixel x where it is.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        float before = pxPerUnit();
        float valueAtX = before > 0 ? windowLeft() + (x - lastContent.left) / before : windowLeft();
        zoomX = clamp(zoomX * scaleX, minZoomX, MAX_ZOOM);
        zoomY = clamp(zoomY * scaleY, minZoomY, MAX_ZOOM);
        float after = pxPerUnit();
        windowLeft = after > 0 ? valueAtX - (x - lastContent.left) / after : valueAtX;
        clampWindow();
        invalidate();
    }

    @Override
    protected void onDataChanged() {
        clampWindow();
    }

    private static float clamp(float v, float lo, float hi) {
        if (Float.isNaN(v)) return lo;
        return Math.max(lo, Math.min(hi, v));
    }

    // ---- x window ----

    private float xMin() {
        LineData d = getData();
        if (d == null || d.getEntryCount() == 0) return 0f;
        float min = d.getXMin();
        return d.getXMax() > min ? min : min - 0.5f;
    }

    private float xMax() {
        LineData d = getData();
        if (d == null || d.getEntryCount() == 0) return 1f;
        float max = d.getXMax();
        return max > d.getXMin() ? max : max + 0.5f;
    }

    private float windowSpan() { return (xMax() - xMin()) / zoomX; }

    private float windowLeft() {
        if (Float.isNaN(windowLeft)) windowLeft = xMin();
        return windowLeft;
    }

    private void clampWindow() {
        float left = Float.isNaN(windowLeft) ? xMin() : windowLeft;
        windowLeft = clamp(left, xMin(), xMax() - windowSpan());
    }

    private float pxPerUnit() {
        float span = windowSpan();
        return span > 0 ? lastContent.width() / span : 0f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches serve only horizontal dragging while zoomed in this stub, and a tap never sets a
        // highlight, whereas the library highlights the touched value by default.
        if (!dragXEnabled || !hasData() || zoomX <= 1f) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float ppu = pxPerUnit();
                if (ppu > 0) {
                    windowLeft = windowLeft() - (event.getX() - lastTouchX) / ppu;
                    clampWindow();
                    invalidate();
                }
                lastTouchX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }

    // ---- drawing ----

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        if (getData() == null) return;
        for (LineDataSet set : getData().getDataSets()) {
            labels.add(set.getLabel());
            colors.add(set.getColor());
        }
    }

    private float[] yRange() {
        LineData d = getData();
        // In this stub one y range serves both axes, taking the right axis's custom minimum before
        // the left's, and the top is always the data maximum plus 10%; the library gives each axis
        // its own range and by default also leaves 10% of space below a minimum that is not
        // custom.
        float min = axisRight.isAxisMinCustom() ? axisRight.getAxisMinimum()
                : axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : d.getYMin();
        float max = Math.max(d.getYMax(), min);
        if (max <= min) max = min + 1f;
        max += (max - min) * 0.1f;
        return new float[]{min, max};
    }

    private static float niceStep(float span, int count) {
        double raw = span / count;
        if (raw <= 0) return 1f;
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double n = raw / mag;
        double step = n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10;
        return (float) (step * mag);
    }

    private String label(AxisBase axis, float value) {
        ValueFormatter f = axis.getValueFormatter();
        return f != null ? f.getFormattedValue(value) : formatNumber(value);
    }

    private float textHeight(AxisBase axis) {
        textPaint.setTextSize(dp(axis.getTextSize()));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private float yLabelWidth(YAxis axis, float[] range, float step) {
        if (!axis.isEnabled()) return 0;
        textPaint.setTextSize(dp(axis.getTextSize()));
        float w = 0;
        for (float v = (float) Math.ceil(range[0] / step) * step; v <= range[1] + step * 1e-3f; v += step) {
            String s = label(axis, v);
            if (s != null) w = Math.max(w, textPaint.measureText(s));
        }
        return w + dp(axis.getXOffset());
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float[] range = yRange();
        float yStep = niceStep(range[1] - range[0], 5);
        RectF c = offsetArea();
        c.bottom -= legendReservedHeight();
        c.left += yLabelWidth(axisLeft, range, yStep);
        c.right -= yLabelWidth(axisRight, range, yStep);
        float xLabelSpace = xAxis.isEnabled() ? textHeight(xAxis) + dp(xAxis.getYOffset()) : 0f;
        boolean xTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        if (xTop) c.top += xLabelSpace; else c.bottom -= xLabelSpace;
        c.top += dp(4);
        if (c.width() <= 0 || c.height() <= 0) return;
        lastContent = c;
        clampWindow();

        float left = windowLeft();
        float ppu = pxPerUnit();
        float yScale = c.height() / (range[1] - range[0]);

        drawYAxis(canvas, axisLeft, true, c, range, yStep, yScale);
        drawYAxis(canvas, axisRight, false, c, range, yStep, yScale);
        drawXAxis(canvas, c, left, ppu, xTop);

        canvas.save();
        canvas.clipRect(c.left - dp(6), c.top - dp(6), c.right + dp(6), c.bottom + dp(6));
        List<LineDataSet> sets = getData().getDataSets();
        for (LineDataSet set : sets) {
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) continue;
            Path path = new Path();
            for (int i = 0; i < entries.size(); i++) {
                float px = c.left + (entries.get(i).getX() - left) * ppu;
                float py = c.bottom - (entries.get(i).getY() - range[0]) * yScale;
                if (i == 0) path.moveTo(px, py); else path.lineTo(px, py);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            textPaint.setTextSize(dp(9));
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (Entry e : entries) {
                float px = c.left + (e.getX() - left) * ppu;
                float py = c.bottom - (e.getY() - range[0]) * yScale;
                if (set.getCircleRadius() > 0) {
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(px, py, dp(set.getCircleRadius()), paint);
                    if (set.getCircleHoleRadius() > 0 && set.getCircleHoleRadius() < set.getCircleRadius()) {
                        // The circle hole is always white here, while the library fills it with
                        // the data set's circle hole colour.
                        paint.setColor(Color.WHITE);
                        canvas.drawCircle(px, py, dp(set.getCircleHoleRadius()), paint);
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    textPaint.setColor(set.getValueTextColor());
                    canvas.drawText(formatNumber(e.getY()), px, py - dp(set.getCircleRadius() + 3), textPaint);
                }
            }
        }
        drawHighlight(canvas, sets, c, left, ppu, range[0], yScale);
        canvas.restore();
    }

    private void drawHighlight(Canvas canvas, List<LineDataSet> sets, RectF c, float left, float ppu, float yMin,
                               float yScale) {
        Highlight h = getHighlight();
        if (h == null || h.getDataSetIndex() < 0 || h.getDataSetIndex() >= sets.size()) return;
        LineDataSet set = sets.get(h.getDataSetIndex());
        for (Entry e : set.getEntries()) {
            if (e.getX() != h.getX()) continue;
            float px = c.left + (e.getX() - left) * ppu;
            float py = c.bottom - (e.getY() - yMin) * yScale;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            // In this stub the indicator lines take the data set's line colour; the library draws
            // them in the data set's separate highlight colour.
            paint.setColor(set.getColor());
            if (set.isVerticalHighlightIndicatorEnabled()) canvas.drawLine(px, c.top, px, c.bottom, paint);
            if (set.isHorizontalHighlightIndicatorEnabled()) canvas.drawLine(c.left, py, c.right, py, paint);
            return;
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean leftSide, RectF c, float[] range, float step,
                           float yScale) {
        if (!axis.isEnabled()) return;
        paint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(dp(axis.getTextSize()));
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (float v = (float) Math.ceil(range[0] / step) * step; v <= range[1] + step * 1e-3f; v += step) {
            float y = c.bottom - (v - range[0]) * yScale;
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(axis.getGridColor());
                paint.setStrokeWidth(dp(axis.getGridLineWidth()));
                canvas.drawLine(c.left, y, c.right, y, paint);
            }
            String s = label(axis, v);
            if (s != null) {
                float x = leftSide ? c.left - dp(axis.getXOffset()) : c.right + dp(axis.getXOffset());
                canvas.drawText(s, x, y - (fm.ascent + fm.descent) / 2f, textPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(dp(1));
            float x = leftSide ? c.left : c.right;
            canvas.drawLine(x, c.top, x, c.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas, RectF c, float left, float ppu, boolean top) {
        if (!xAxis.isEnabled() || ppu <= 0) return;
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Labels are spaced so that the widest one (at least mLabelWidth px) fits between neighbours.
        float labelWidth = xAxis.mLabelWidth;
        List<Entry> sample = getData().getDataSets().isEmpty() ? null : getData().getDataSets().get(0).getEntries();
        if (sample != null) {
            for (Entry e : sample) {
                String s = label(xAxis, e.getX());
                if (s != null) labelWidth = Math.max(labelWidth, textPaint.measureText(s));
            }
        }
        float step = (labelWidth + dp(6)) / ppu;
        step = xAxis.isGranularityEnabled() ? Math.max(1f, (float) Math.ceil(step)) : niceStep(step, 1);
        float right = left + windowSpan();
        float first = (float) Math.ceil((left - 1e-4f) / step) * step;
        float baseline = top ? c.top - dp(xAxis.getYOffset()) - fm.descent : c.bottom + dp(xAxis.getYOffset()) - fm.ascent;
        paint.setStyle(Paint.Style.STROKE);
        for (float v = first; v <= right + 1e-4f; v += step) {
            float x = c.left + (v - left) * ppu;
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                paint.setStrokeWidth(dp(xAxis.getGridLineWidth()));
                canvas.drawLine(x, c.top, x, c.bottom, paint);
            }
            String s = label(xAxis, v);
            if (s != null) {
                // Kept inside the view so the labels at both ends are not cut off.
                float half = textPaint.measureText(s) / 2f;
                canvas.drawText(s, Math.max(half, Math.min(getWidth() - half, x)), baseline, textPaint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            paint.setStrokeWidth(dp(1));
            float y = top ? c.top : c.bottom;
            canvas.drawLine(c.left, y, c.right, y, paint);
        }
    }
}
