/*
 * Draws a chart frame and leaves the series themselves to a subclass. onDraw scans every point of
 * every added series for the x and y range and stops when there are none. It then lays out the
 * plot area from the style's text size and paddings. Next it draws value labels with horizontal
 * grid lines, optional horizontal labels with vertical grid lines, the two axes and the title.
 * Finally it passes each series' points, with the shared range and area, to drawSeries.
 */
package com.ellalor.company.usertypeb.widget.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the graph views: draws the grid, the vertical value labels, the horizontal labels and
 * the title as the GraphViewStyle says, and lets the subclass draw each series in the area
 * between them.
 */
public abstract class GraphView extends View {

    /** A point of a series. */
    public static class DataPoint implements com.ellalor.company.usertypeb.widget.graphview.DataPoint {
        /**
         * Immutable; onDraw builds a fresh one for each point of each series on every draw.
         */
        private final double x;
        private final double y;

        public DataPoint(double x, double y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public double getX() {
            return x;
        }

        @Override
        public double getY() {
            return y;
        }
    }

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Series are drawn in the order they were added.
     */
    private final List<DataSeries> seriesList = new ArrayList<>();
    /**
     * Formats the vertical labels in the default locale, limited to two fraction digits by init.
     */
    private final NumberFormat numberFormat = NumberFormat.getNumberInstance();
    private String title;
    private GraphViewStyle graphViewStyle = new GraphViewStyle();
    private String[] horizontalLabels;

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GraphView(Context context, String title) {
        super(context);
        this.title = title;
        init(context);
    }

    private void init(Context context) {
        graphViewStyle.applyThemeTextColor(context);
        numberFormat.setMaximumFractionDigits(2);
    }

    /**
     * Draws one series. A value maps to x = horstart + 1 + graphwidth * (x - minX) / diffX and
     * y = border + graphheight - graphheight * (y - minY) / diffY.
     */
    protected abstract void drawSeries(Canvas canvas, DataPoint[] values, float graphwidth, float graphheight,
            float border, double minX, double minY, double diffX, double diffY, float horstart,
            DataSeries.SeriesStyle style);

    public void addSeries(DataSeries series) {
        // The series gets a reference to this view before it is listed; the redraw then uses the
        // widened range.
        series.addGraphView(this);
        seriesList.add(series);
        invalidate();
    }

    public GraphViewStyle getGraphViewStyle() {
        return graphViewStyle;
    }

    public void setGraphViewStyle(GraphViewStyle style) {
        graphViewStyle = style;
        invalidate();
    }

    public void setHorizontalLabels(String[] horizontalLabels) {
        this.horizontalLabels = horizontalLabels;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Starting from opposite extremes lets the first point set both ends; if no series has any
        // point, minX stays above maxX.
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (DataSeries series : seriesList) {
            for (com.ellalor.company.usertypeb.widget.graphview.DataPoint point : series.values) {
                minX = Math.min(minX, point.getX());
                maxX = Math.max(maxX, point.getX());
                minY = Math.min(minY, point.getY());
                maxY = Math.max(maxY, point.getY());
            }
        }
        // With no points there is nothing to scale, so nothing is drawn, not even the grid or the
        // title.
        if (minX > maxX) {
            return;
        }
        // A flat y range, e.g. every y = 5, becomes 4 to 6, so diffY is 2 and labels and points
        // have room.
        if (maxY == minY) {
            maxY += 1;
            minY -= 1;
        }
        // A single x value gives diffX 1 instead of 0, which keeps the x mapping in drawSeries
        // finite; every point then lands at the left edge.
        double diffX = maxX == minX ? 1 : maxX - minX;
        double diffY = maxY - minY;

        GraphViewStyle style = graphViewStyle;
        paint.setStrokeWidth(0);
        paint.setTextSize(style.getTextSize());
        // border keeps one text line plus padding at the top for the title and at the bottom for
        // the horizontal labels.
        float border = style.getTextSize() + style.getVerticalPadding();
        float graphheight = getHeight() - 2 * border;

        // At least two labels keeps the divisor labelCount - 1 above 0; labels run from maxY down
        // to minY. For example, minY 0, maxY 100 and 5 labels give 100, 75, 50, 25, 0.
        int labelCount = Math.max(2, style.getVerticalLabelsCount());
        String[] verticalLabels = new String[labelCount];
        float labelWidth = 0;
        for (int i = 0; i < labelCount; i++) {
            verticalLabels[i] = numberFormat.format(maxY - diffY * i / (labelCount - 1));
            labelWidth = Math.max(labelWidth, paint.measureText(verticalLabels[i]));
        }
        // A positive label width from the style wins; otherwise the widest measured label plus
        // padding sets where the plot starts.
        float horstart = style.getVerticalLabelWidth() > 0 ? style.getVerticalLabelWidth()
                : labelWidth + style.getHorizontalPadding();
        // The pixel reserved here is the +1 offset after horstart used by the grid lines, the x
        // axis and the series mapping.
        float graphwidth = getWidth() - 1 - horstart - style.getHorizontalPadding();

        // horizontal grid lines and the value labels beside them
        float labelX = style.getTextAlign() == Paint.Align.LEFT ? 0
                : style.getTextAlign() == Paint.Align.RIGHT ? horstart - style.getHorizontalPadding()
                : (horstart - style.getHorizontalPadding()) / 2;
        for (int i = 0; i < labelCount; i++) {
            // Label i sits at the same fraction of graphheight as its step down from maxY, so the
            // first label is on the top border and the last on the x axis.
            float y = border + graphheight * i / (labelCount - 1);
            if (style.getGridStyle().drawsHorizontalLines()) {
                paint.setColor(style.getGridColor());
                canvas.drawLine(horstart, y, horstart + 1 + graphwidth, y, paint);
            }
            paint.setColor(style.getTextColor());
            paint.setTextAlign(style.getTextAlign());
            // A third of the text size moves the baseline down so the text sits roughly centred on
            // its grid line.
            canvas.drawText(verticalLabels[i], labelX, y + style.getTextSize() / 3, paint);
        }

        // vertical grid lines and the horizontal labels under them
        if (horizontalLabels != null) {
            int count = horizontalLabels.length;
            boolean verticalLines = style.getGridStyle() == GraphViewStyle.GridStyle.BOTH
                    || style.getGridStyle() == GraphViewStyle.GridStyle.VERTICAL;
            for (int i = 0; i < count; i++) {
                // Labels are spread evenly over the width, whatever the data's x values; a single
                // label sits at the left edge.
                float x = horstart + 1 + (count > 1 ? graphwidth * i / (count - 1) : 0);
                if (verticalLines) {
                    paint.setColor(style.getGridColor());
                    canvas.drawLine(x, border, x, border + graphheight, paint);
                }
                paint.setColor(style.getTextColor());
                // With two or more labels, the first is left-aligned and the last right-aligned so
                // both stay inside the plot; the others are centred on their line.
                paint.setTextAlign(i == 0 && count > 1 ? Paint.Align.LEFT
                        : i == count - 1 && count > 1 ? Paint.Align.RIGHT : Paint.Align.CENTER);
                canvas.drawText(horizontalLabels[i], x, getHeight() - style.getVerticalPadding(), paint);
            }
        }

        // axes
        paint.setColor(style.getAxisColor());
        // The axes are drawn after the grid so they lie on top of it.
        canvas.drawLine(horstart, border, horstart, border + graphheight, paint);
        canvas.drawLine(horstart, border + graphheight, horstart + 1 + graphwidth, border + graphheight, paint);

        if (!TextUtils.isEmpty(title)) {
            paint.setColor(style.getTextColor());
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(title, horstart + graphwidth / 2, border - style.getVerticalPadding(), paint);
        }

        for (DataSeries series : seriesList) {
            // Each series is copied into this class's DataPoint type on every draw because
            // drawSeries takes that type.
            DataPoint[] points = new DataPoint[series.values.length];
            for (int i = 0; i < points.length; i++) {
                points[i] = new DataPoint(series.values[i].getX(), series.values[i].getY());
            }
            drawSeries(canvas, points, graphwidth, graphheight, border, minX, minY, diffX, diffY, horstart,
                    series.style);
        }
    }
}
