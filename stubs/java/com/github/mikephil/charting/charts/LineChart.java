// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project; it is not
// the library's code. LineChart: a View that holds a LineData and draws it plainly on a Canvas:
// grid lines, axis lines and axis labels (through each axis' ValueFormatter), each data set as a
// polyline with filled circles at the points, an optional legend, and the no-data text when there
// is nothing to show. At most visibleXRangeMaximum x units are shown at once; moveViewToX and a
// horizontal drag move that window. A tap (touch enabled) highlights the nearest point and shows
// the marker there. This stand-in never zooms.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {

    private static final int MAX_LABELS = 100;

    private LineData data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private MarkerView marker;
    private String noDataText = "No chart data available.";
    private boolean drawGridBackground = false;
    private boolean drawBorders = false;
    private boolean touchEnabled = true;
    // Kept as given; this stand-in has no zoom, so neither changes what is drawn.
    private boolean scaleEnabled = true;
    private boolean pinchZoom = false;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float requestedStartX = Float.NaN;

    private Highlight highlight;
    private Entry highlightedEntry;

    // Set by onDraw, read by the touch handling.
    private final RectF content = new RectF();
    private float viewStartX;
    private float viewRangeX = 1f;
    private float minY;
    private float maxY = 1f;
    private float fullMinX;
    private float fullMaxX = 1f;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final Paint axisPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();

    private float touchDownX;
    private float lastTouchX;
    private boolean dragging;

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        circlePaint.setStyle(Paint.Style.FILL);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.rgb(220, 220, 220));
        gridPaint.setStrokeWidth(dp(0.7f));
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setColor(Color.GRAY);
        axisPaint.setStrokeWidth(dp(1f));
        textPaint.setColor(Color.DKGRAY);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public Description getDescription() {
        return description;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        this.highlight = null;
        this.highlightedEntry = null;
        invalidate();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        this.visibleXRangeMaximum = maxXRange > 0f ? maxXRange : Float.MAX_VALUE;
        invalidate();
    }

    public void moveViewToX(float xValue) {
        this.requestedStartX = xValue;
        invalidate();
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
        invalidate();
    }

    private boolean hasData() {
        return data != null && data.getEntryCount() > 0;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * The Description is never drawn, unlike MPAndroidChart, which draws an enabled description's
     * text in the bottom right corner of the chart.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Data that is set but holds no entries also shows the no-data text here; MPAndroidChart
        // shows that text only while no data has been set at all.
        if (!hasData()) {
            drawNoData(canvas);
            return;
        }
        computeRanges();

        float xTextSize = dp(xAxis.getTextSize());
        float leftTextSize = dp(axisLeft.getTextSize());
        float rightTextSize = dp(axisRight.getTextSize());
        List<Float> yLabels = yLabelValues();

        float leftPad = dp(8f);
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            leftPad += widestLabel(axisLeft, yLabels, leftTextSize) + dp(4f);
        }
        float rightPad = dp(8f);
        if (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled()) {
            rightPad += widestLabel(axisRight, yLabels, rightTextSize) + dp(4f);
        }
        float topPad = dp(8f) + Math.max(leftTextSize, rightTextSize) / 2f;
        float bottomPad = dp(6f);
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            bottomPad += xTextSize + dp(4f);
        }
        float legendTextSize = dp(legend.getTextSize());
        if (legend.isEnabled() && !legend.isDrawInsideEnabled()) {
            bottomPad += legendTextSize + dp(6f);
        }
        content.set(getPaddingLeft() + leftPad, getPaddingTop() + topPad,
                getWidth() - getPaddingRight() - rightPad, getHeight() - getPaddingBottom() - bottomPad);
        if (content.width() <= 0f || content.height() <= 0f) {
            return;
        }

        if (drawGridBackground) {
            canvas.drawRect(content, backgroundPaint);
        }
        drawYAxis(canvas, axisLeft, yLabels, leftTextSize, true);
        drawYAxis(canvas, axisRight, yLabels, rightTextSize, false);
        drawXAxis(canvas, xTextSize);
        if (drawBorders) {
            canvas.drawRect(content, axisPaint);
        }
        drawLines(canvas);
        if (legend.isEnabled()) {
            drawLegend(canvas, legendTextSize);
        }
        drawMarker(canvas);
    }

    private void drawNoData(Canvas canvas) {
        if (noDataText == null || noDataText.isEmpty()) {
            return;
        }
        textPaint.setTextSize(dp(12f));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.rgb(247, 189, 51));
        canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
        textPaint.setColor(Color.DKGRAY);
    }

    private void computeRanges() {
        fullMinX = xAxis.isAxisMinCustom() ? xAxis.getAxisMinimum() : data.getXMin();
        fullMaxX = xAxis.isAxisMaxCustom() ? xAxis.getAxisMaximum() : data.getXMax();
        if (fullMaxX <= fullMinX) {
            fullMaxX = fullMinX + 1f;
        }
        viewRangeX = Math.min(visibleXRangeMaximum, fullMaxX - fullMinX);
        if (!Float.isNaN(requestedStartX)) {
            viewStartX = requestedStartX;
            requestedStartX = Float.NaN;
        }
        viewStartX = clampStart(viewStartX);

        // Both y axes share one scale, taken from the left axis unless only the right one is
        // enabled, so a custom minimum or maximum on the other axis has no effect; in
        // MPAndroidChart each axis is scaled on its own from the data sets that depend on it.
        YAxis yAxis = axisLeft.isEnabled() || !axisRight.isEnabled() ? axisLeft : axisRight;
        // The range is the bare data minimum and maximum, unlike MPAndroidChart, which by default
        // pads a y axis by 10% of its range above and below.
        minY = yAxis.isAxisMinCustom() ? yAxis.getAxisMinimum() : data.getYMin();
        maxY = yAxis.isAxisMaxCustom() ? yAxis.getAxisMaximum() : data.getYMax();
        if (maxY <= minY) {
            maxY = minY + 1f;
        }
    }

    private float clampStart(float start) {
        float lowest = fullMinX;
        float highest = fullMaxX - viewRangeX;
        if (Float.isNaN(start) || start < lowest) {
            return lowest;
        }
        return Math.min(start, highest);
    }

    private float xToPixel(float x) {
        return content.left + (x - viewStartX) / viewRangeX * content.width();
    }

    private float yToPixel(float y) {
        return content.bottom - (y - minY) / (maxY - minY) * content.height();
    }

    private static float niceStep(float raw) {
        if (!(raw > 0f) || Float.isInfinite(raw)) {
            return 1f;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double ratio = raw / magnitude;
        double nice = ratio <= 1 ? 1 : ratio <= 2 ? 2 : ratio <= 5 ? 5 : 10;
        return (float) (nice * magnitude);
    }

    private static float labelStep(AxisBase axis, float range, int wantedCount) {
        float step = niceStep(range / wantedCount);
        if (axis.isGranularityEnabled() && step < axis.getGranularity()) {
            step = axis.getGranularity();
        }
        return step;
    }

    private List<Float> yLabelValues() {
        YAxis yAxis = axisLeft.isEnabled() || !axisRight.isEnabled() ? axisLeft : axisRight;
        float step = labelStep(yAxis, maxY - minY, 5);
        float epsilon = step / 1000f;
        List<Float> values = new ArrayList<>();
        float first = (float) (Math.ceil(minY / step) * step);
        for (int i = 0; i < MAX_LABELS; i++) {
            float value = first + i * step;
            if (value > maxY + epsilon) {
                break;
            }
            values.add(value);
        }
        if (!values.isEmpty() && values.get(values.size() - 1) >= maxY - epsilon
                && !yAxis.isDrawTopYLabelEntryEnabled()) {
            values.remove(values.size() - 1);
        }
        return values;
    }

    private float widestLabel(YAxis axis, List<Float> values, float textSize) {
        textPaint.setTextSize(textSize);
        float widest = 0f;
        for (Float value : values) {
            widest = Math.max(widest, textPaint.measureText(axis.getValueFormatter().getFormattedValue(value)));
        }
        return widest;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, List<Float> values, float textSize, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float axisX = left ? content.left : content.right;
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (Float value : values) {
            float y = yToPixel(value);
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, gridPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                float textX = left ? axisX - dp(4f) : axisX + dp(4f);
                canvas.drawText(axis.getValueFormatter().getFormattedValue(value), textX, y + textSize / 3f, textPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(axisX, content.top, axisX, content.bottom, axisPaint);
        }
    }

    /**
     * X labels are always drawn below the plot, unlike MPAndroidChart, whose XAxis defaults to the
     * top position.
     */
    private void drawXAxis(Canvas canvas, float textSize) {
        if (!xAxis.isEnabled()) {
            return;
        }
        float step = labelStep(xAxis, viewRangeX, 6);
        float epsilon = step / 1000f;
        float first = (float) (Math.ceil(viewStartX / step) * step);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < MAX_LABELS; i++) {
            float value = first + i * step;
            if (value > viewStartX + viewRangeX + epsilon) {
                break;
            }
            float x = xToPixel(value);
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, content.top, x, content.bottom, gridPaint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(value), x,
                        content.bottom + dp(4f) + textSize, textPaint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, axisPaint);
        }
    }

    private void drawLines(Canvas canvas) {
        int saveId = canvas.save();
        // Circles at the edge may stick out a little past the plot area.
        canvas.clipRect(content.left - dp(6f), content.top - dp(6f), content.right + dp(6f), content.bottom + dp(6f));
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getValues();
            if (entries.isEmpty()) {
                continue;
            }
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(dp(set.getLineWidth()));
            Path path = new Path();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                if (i == 0) {
                    path.moveTo(xToPixel(e.getX()), yToPixel(e.getY()));
                } else {
                    path.lineTo(xToPixel(e.getX()), yToPixel(e.getY()));
                }
            }
            canvas.drawPath(path, linePaint);
            circlePaint.setColor(set.getCircleColor());
            textPaint.setTextSize(dp(9f));
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (Entry e : entries) {
                float px = xToPixel(e.getX());
                float py = yToPixel(e.getY());
                // Points are plain filled discs in the circle colour; MPAndroidChart by default
                // also draws a white hole in each circle.
                if (set.getCircleRadius() > 0f) {
                    canvas.drawCircle(px, py, dp(set.getCircleRadius()), circlePaint);
                }
                if (set.isDrawValuesEnabled()) {
                    // Values are printed with String.valueOf, so 12f shows as 12.0, unlike
                    // MPAndroidChart, which formats them through the data set's ValueFormatter.
                    canvas.drawText(String.valueOf(e.getY()), px, py - dp(set.getCircleRadius() + 3f), textPaint);
                }
            }
        }
        canvas.restoreToCount(saveId);
    }

    private void drawLegend(Canvas canvas, float textSize) {
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float box = textSize * 0.8f;
        float x = content.left + (legend.isDrawInsideEnabled() ? dp(4f) : 0f);
        float baseline = legend.isDrawInsideEnabled()
                ? content.top + dp(4f) + textSize
                : getHeight() - getPaddingBottom() - dp(4f);
        for (LineDataSet set : data.getDataSets()) {
            circlePaint.setColor(set.getColor());
            canvas.drawRect(x, baseline - box, x + box, baseline, circlePaint);
            x += box + dp(4f);
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, baseline, textPaint);
            x += textPaint.measureText(label) + dp(10f);
        }
    }

    private void drawMarker(Canvas canvas) {
        if (marker == null || highlight == null || highlightedEntry == null) {
            return;
        }
        float px = xToPixel(highlightedEntry.getX());
        float py = yToPixel(highlightedEntry.getY());
        if (px < content.left || px > content.right) {
            return;
        }
        marker.refreshContent(highlightedEntry, highlight);
        marker.draw(canvas, px, py);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasData()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                lastTouchX = event.getX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - touchDownX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging && viewRangeX < fullMaxX - fullMinX && content.width() > 0f) {
                    float dx = event.getX() - lastTouchX;
                    viewStartX = clampStart(viewStartX - dx * viewRangeX / content.width());
                    invalidate();
                }
                lastTouchX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    highlightNearest(event.getX(), event.getY());
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Picks the entry nearest in pixels over all sets, with no distance limit, so a tap anywhere
     * on a chart with data selects a point; MPAndroidChart first picks the closest x value and
     * ignores taps farther than its maximum highlight distance.
     */
    private void highlightNearest(float touchX, float touchY) {
        Entry nearest = null;
        int nearestSet = -1;
        float nearestDistance = Float.MAX_VALUE;
        List<LineDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            for (Entry e : sets.get(s).getValues()) {
                float dx = xToPixel(e.getX()) - touchX;
                float dy = yToPixel(e.getY()) - touchY;
                float distance = dx * dx + dy * dy;
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearest = e;
                    nearestSet = s;
                }
            }
        }
        if (nearest == null || nearest == highlightedEntry) {
            highlight = null;
            highlightedEntry = null;
        } else {
            highlight = new Highlight(nearest.getX(), nearest.getY(), nearestSet);
            highlightedEntry = nearest;
        }
        invalidate();
    }
}
