/*
 * Each onDraw recomputes the plot box and the x range into fields that xPixel and yPixel then
 * read, so those two helpers give sound results only during a draw.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import chartbase.BaseChart;
import chartcomponents.ChartAxis;
import chartcomponents.ChartDescription;
import chartcomponents.ChartXAxis;
import chartdata.ChartBarDataSet;
import chartdata.ChartBarEntry;

/**
 * Stand-in for MPAndroidChart's BarChart (the library is not served here). It draws the bars of
 * its data sets from 0 up to phaseY of their value, the values above them, the x axis labels
 * (every granularity units) at the bottom or top, four steps of labels on each enabled y axis,
 * grid lines where asked, and the description. There is no touch zoom, highlight or legend.
 */
public final class BarChart extends BaseChart {
    private final ChartAxis axisLeft = new ChartAxis();
    private final ChartAxis axisRight = new ChartAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean fitBars;
    private float plotLeft;
    private float plotTop;
    private float plotRight;
    private float plotBottom;
    private float xLow;
    private float xHigh;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartAxis getAxisLeft() {
        return axisLeft;
    }

    public ChartAxis getAxisRight() {
        return axisRight;
    }

    /** With fitBars the x range gains half a bar on each side, so the outer bars show whole. */
    public void setFitBars(boolean fitBars) {
        this.fitBars = fitBars;
    }

    /** This stand-in has no pinch or drag zoom to switch. */
    public void setScaleEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.xMin > data.xMax) {
            return;
        }
        float unit = getResources().getDisplayMetrics().density;
        float textSize = 12 * unit;
        ChartXAxis xAxis = getXAxis();
        ChartDescription description = getDescription();
        // Any position but 2 (BOTTOM) puts the labels at the top, whereas the library can also
        // place them on both sides or inside the plot.
        boolean xAtBottom = xAxis.position == 2;
        float leftMax = axisMax(data.leftAxisMax);
        float rightMax = axisMax(data.rightAxisMax);
        paint.setTextSize(textSize);
        plotLeft = getPaddingLeft() + (axisLeft.enabled ? paint.measureText(label(axisLeft, leftMax)) + 4 * unit : 0);
        plotRight = getWidth() - getPaddingRight() - (axisRight.enabled ? paint.measureText(label(axisRight, rightMax)) + 4 * unit : 0);
        plotTop = getPaddingTop() + 20 * unit + (xAxis.enabled && !xAtBottom ? 1.5f * textSize : 0);
        plotBottom = getHeight() - getPaddingBottom() - (xAxis.enabled && xAtBottom ? 1.5f * textSize : 0)
                - (description.enabled && !description.text.isEmpty() ? 1.5f * textSize : 0);
        float half = fitBars ? data.barWidth / 2 : 0;
        xLow = data.xMin - half;
        xHigh = Math.max(data.xMax + half, xLow + 1);

        drawYAxis(canvas, axisLeft, leftMax, plotLeft - 2 * unit, Paint.Align.RIGHT);
        drawYAxis(canvas, axisRight, rightMax, plotRight + 2 * unit, Paint.Align.LEFT);
        paint.setTextAlign(Paint.Align.CENTER);
        if (xAxis.enabled) {
            float step = xAxis.granularityEnabled ? xAxis.granularity : 1f;
            for (float x = (float) Math.ceil(xLow / step) * step; x <= xHigh; x += step) {
                if (xAxis.drawGridLines) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(xPixel(x), plotTop, xPixel(x), plotBottom, paint);
                }
                paint.setColor(xAxis.textColor);
                canvas.drawText(label(xAxis, x), xPixel(x), xAtBottom ? plotBottom + 1.2f * textSize : plotTop - 0.4f * textSize, paint);
            }
        }
        for (ChartBarDataSet set : data.dataSets) {
            if (!set.visible) {
                continue;
            }
            float max = set.axisDependency == 1 ? leftMax : rightMax;
            paint.setTextSize(set.valueTextSize);
            for (int i = 0; i < set.entries.size(); i++) {
                ChartBarEntry entry = set.entries.get(i);
                float top = yPixel(entry.y * animator.phaseY, max);
                paint.setColor(set.colors.get(i % set.colors.size()));
                canvas.drawRect(xPixel(entry.x - data.barWidth / 2), top, xPixel(entry.x + data.barWidth / 2), plotBottom, paint);
                if (set.drawValues) {
                    paint.setColor(set.valueColors.get(i % set.valueColors.size()));
                    String text = set.valueFormatter != null ? set.valueFormatter.getFormattedValue(entry.y) : String.valueOf(entry.y);
                    canvas.drawText(text, xPixel(entry.x), top - 2 * unit, paint);
                }
            }
        }
        if (description.enabled && !description.text.isEmpty()) {
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setColor(description.textColor);
            canvas.drawText(description.text, getWidth() - getPaddingRight(), getHeight() - getPaddingBottom() - 0.3f * textSize, paint);
        }
    }

    /** The top of a y axis: a multiple of 4 whole steps at or above the largest value. */
    private static float axisMax(float largest) {
        // Unlike the library's y axis, the range here always starts at 0 whatever the data's
        // minimum: a largest value of 10 gives 12, labelled 0, 3, 6, 9 and 12, and a largest value
        // of 0 or less gives 4.
        return Math.max(1, (float) Math.ceil(largest / 4)) * 4;
    }

    private void drawYAxis(Canvas canvas, ChartAxis axis, float max, float textX, Paint.Align align) {
        if (!axis.enabled) {
            return;
        }
        paint.setTextAlign(align);
        for (int i = 0; i <= 4; i++) {
            float y = yPixel(max * i / 4, max);
            if (axis.drawGridLines) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(plotLeft, y, plotRight, y, paint);
            }
            paint.setColor(axis.textColor);
            canvas.drawText(label(axis, max * i / 4), textX, y + paint.getTextSize() / 3, paint);
        }
    }

    private static String label(ChartAxis axis, float value) {
        return axis.valueFormatter != null ? axis.valueFormatter.getFormattedValue(value) : String.valueOf(Math.round(value));
    }

    private float xPixel(float x) {
        return plotLeft + (x - xLow) / (xHigh - xLow) * (plotRight - plotLeft);
    }

    private float yPixel(float y, float max) {
        return plotBottom - y / max * (plotBottom - plotTop);
    }
}
