package com.ellalor.company.usertypeb.widget.graphview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.ContextThemeWrapper;

/**
 * Holds the colors, sizes and label counts that GraphView reads when drawing. The constructor
 * fills most fields through resetDefaults().
 */
public class GraphViewStyle {

    public enum GridStyle {
        BOTH,
        VERTICAL,
        HORIZONTAL,
        NONE;

        public boolean drawsHorizontalLines() {
            // Only BOTH and HORIZONTAL return true. VERTICAL and NONE return false.
            return (this == BOTH || this == HORIZONTAL) && this != NONE;
        }
    }

    private int textColor;
    private int gridColor;
    private int axisColor;

    private GridStyle gridStyle = GridStyle.BOTH;

    private float textSize;
    private int legendWidth;
    private int verticalPadding;
    private int horizontalPadding;
    private Paint.Align textAlign;
    private int verticalLabelWidth;
    private int defaultColor;
    /**
     * horizontalLabelsCount, verticalLabelsCount and verticalLabelWidth are not set in
     * resetDefaults(), so they start at 0 until a setter changes them.
     */
    private int horizontalLabelsCount;
    private int verticalLabelsCount;

    public GraphViewStyle() {
        resetDefaults();
    }

    public int getAxisColor() {
        return axisColor;
    }

    public GridStyle getGridStyle() {
        return gridStyle;
    }

    public int getGridColor() {
        return gridColor;
    }

    public int getVerticalPadding() {
        return verticalPadding;
    }

    public int getHorizontalPadding() {
        return horizontalPadding;
    }

    public int getLegendWidth() {
        return legendWidth;
    }

    /**
     * @return default color
     */
    public int getDefaultColor() {
        return defaultColor;
    }
    /**
     * @return the label horizontal count
     */
    public int getHorizontalLabelsCount() {
        return horizontalLabelsCount;
    }

    /**
     * @return The label vertical count
     * @see GraphViewStyle#setVerticalLabelsCount(int)
     */
    public int getVerticalLabelsCount() {
        return verticalLabelsCount;
    }

    public float getTextSize() {
        return textSize;
    }

    public Paint.Align getTextAlign() {
        return textAlign;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getVerticalLabelWidth() {
        return verticalLabelWidth;
    }

    /**
     * Resets colors, text size, legend width, paddings and alignment only. gridStyle keeps its
     * initializer, and the label counts and widths are left unchanged.
     */
    private void resetDefaults() {
        textColor = Color.WHITE;
        gridColor = Color.WHITE;
        axisColor = Color.DKGRAY;
        textSize = 30;
        legendWidth = 120;
        verticalPadding = 10;
        horizontalPadding = 10;
        // A transparent default color draws nothing visible until a real color is chosen.
        defaultColor = Color.TRANSPARENT;
        textAlign = Paint.Align.LEFT;
    }

    /**
     * @param color the grid color
     */
    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public void setLegendWidth(int legendWidth) {
        this.legendWidth = legendWidth;
    }

    /**
     * defines how many vertical labels you want to show
     * @param numVerticalLabels
     */
    public void setVerticalLabelsCount(int numVerticalLabels) {
        this.verticalLabelsCount = numVerticalLabels;
    }

    /**
     * @param color the text color
     */
    public void setTextColor(int color) {
        this.textColor = color;
    }

    /**
     * @param color the color of the labels (the text color)
     */
    public void setLabelColor(int color) {
        setTextColor(color);
    }

    /**
     * @param count how many value labels (and horizontal grid lines) to show
     */
    public void setLabelCount(int count) {
        setVerticalLabelsCount(count);
    }

    /**
     * if the currently set theme defines a specific text color, that
     * text color is applied to the text color of the GraphView.
     * @param context needed to get access to the theme
     */
    public void applyThemeTextColor(Context context) {
        // Only a ContextThemeWrapper, such as an Activity, exposes a theme here. Any other context
        // leaves the text and grid colors unchanged.
        if(context instanceof ContextThemeWrapper){
            TypedArray a = ((ContextThemeWrapper) context).getTheme().obtainStyledAttributes(new int[] {
                    android.R.attr.textColorPrimary
            });
            // If the theme does not define textColorPrimary, the current text color is kept.
            int textColor = a.getColor(0, getTextColor());

            // The TypedArray is returned to the pool here, so it must not be read after this line.
            a.recycle();

            setTextColor(textColor);
            // The grid takes the same theme color as the text, replacing any earlier setGridColor
            // value.
            setGridColor(textColor);
        }
    }
}
