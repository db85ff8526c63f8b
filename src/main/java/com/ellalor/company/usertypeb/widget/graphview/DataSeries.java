package com.ellalor.company.usertypeb.widget.graphview;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * A series which contains all the data points that GraphView needs to display for the specific series.
 */
public class DataSeries {

    /**
     * Views are kept in a List, so adding the same GraphView twice stores it twice.
     */
    private final List<GraphView> graphViews = new ArrayList<GraphView>();

    /**
     * Title which is shown by the legend
     */
    final String title = null;

    /**
     * Style of the line for this data series.
     */
    final SeriesStyle style;


    /**
     * Values which get displayed in the graph.
     * All data must be of type DataPoint or a subclass of it.
     * Note that all DataPoints must be set. You can't skip any data point.
     * The x-values must be ordered ASC, from low to high.
     */
    DataPoint[] values;

    /**
     * Creates a new series with the specified values.
     *
     * @param values the data to display. You can't skip any data point.
     *               The x-values have to be ordered ASC. First the lowest x-value, and at least the highest x-value.
     */
    public DataSeries(DataPoint[] values) {
        // The array is stored by reference, not copied. Later edits to it bypass validateValues().
        // A null array throws NullPointerException at values.length.
        this.style = new SeriesStyle();
        this.values = values;
        validateValues();
    }


    public void addGraphView(GraphView graphView) {
        graphViews.add(graphView);
    }


    /**
     * Only check x values. Ignore the y values.
     */
    private void validateValues() {

        // no values to check
        if (values.length <= 1) return;

        double lastX = values[0].getX();
        for (int i = 1; i < values.length; i++) {
            if (values[i].getX() != Double.NaN) {
                if (lastX > values[i].getX()) {
                    // last x value is larger than current x value
                    throw new IllegalArgumentException("The order of the values is not correct. " +
                            "X-Values have to be ordered ASC. First the lowest x value and at least the highest x value.");
                }

                lastX = values[i].getX();
            }
        }
    }

    /**
     * Style configuration for a series.
     */
    public static class SeriesStyle {
        /**
         * Color of the line. Default is blue.
         */
        public int color = Color.rgb(0, 119, 204);

        /**
         * Thickness of the line. Default is 3
         */
        public int thickness = 3;


        /**
         * This is null unless assigned, so callers of getColorProvider() must handle null.
         */
        private ColorProvider colorProvider;

        /**
         * @return the color provider for a series of y-values
         */
        public ColorProvider getColorProvider() {
            return colorProvider;
        }


    }

}
