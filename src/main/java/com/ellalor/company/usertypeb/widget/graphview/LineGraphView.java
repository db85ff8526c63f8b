/*
 * Draws one series as a line chart through drawSeries, which overrides the GraphView method and
 * gets the plot size, borders and value ranges. Each point is scaled from data units to pixels and
 * joined to the previous one with the inherited paint. The setters set two flags that change the
 * output: drawDataPoints adds a circle at each point, and drawBackground fills the area under the
 * line with linePaint.
 */
package com.ellalor.company.usertypeb.widget.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * Line Graph View. This draws a line chart.
 */
public class LineGraphView extends GraphView {

	private boolean drawBackground, drawDataPoints;
	private float dataPointsRadius = 10f;
	/**
	 * Used only for the fill under the line. setBackgroundColor changes this paint, not the view.
	 */
	private final Paint linePaint = new Paint();

	public LineGraphView(Context context, String title) {
		super(context, title);
		// Color.rgb gives an opaque color, so setAlpha must come after setColor to make the fill
		// half transparent. Both constructors repeat these steps.
		linePaint.setColor(Color.rgb(20, 40, 60));
		linePaint.setStrokeWidth(4f);
		linePaint.setAlpha(128);
	}

	public LineGraphView(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setColor(Color.rgb(20, 40, 60));
		linePaint.setStrokeWidth(4f);
		linePaint.setAlpha(128);
	}

	@Override
	public void drawSeries(Canvas canvas, DataPoint[] values, float graphwidth, float graphheight, float border,
			double minX, double minY, double diffX, double diffY, float horstart, DataSeries.SeriesStyle style) {
		// draw data

		paint.setStrokeWidth(style.thickness);
		paint.setColor(style.color);

		Path backgroundPath = null;
		if (drawBackground) {
			backgroundPath = new Path();
		}

		double lastEndY = 0;
		double lastEndX = 0;
		float firstX = 0;

		for (int i = 0; i < values.length; i++) {
			// Each value becomes a fraction of its visible range times the pixel size. With
			// graphheight 100, minY 0, diffY 50 and a y of 25, the point sits 50 pixels above the
			// bottom.
			double valY = values[i].getY() - minY;
			double ratY = valY / diffY;
			double y = graphheight * ratY;

			double valX = values[i].getX() - minX;
			double ratX = valX / diffX;
			double x = graphwidth * ratX;

			if (i > 0) {
				// draw line to last point
				float startX = (float) lastEndX + (1 + horstart);
				// Screen y grows downward, so the offset is subtracted. With border 20,
				// graphheight 100 and y 50 the result is 70, and a value equal to minY lands at
				// border + graphheight.
				float startY = (float) (border - lastEndY) + graphheight;
				float endX = (float) x + (1 + horstart);
				float endY = (float) (border - y) + graphheight;
				if (drawDataPoints) {
					canvas.drawCircle(endX, endY, dataPointsRadius, paint);
				}
				canvas.drawLine(startX, startY, endX, endY, paint);
				if (backgroundPath != null) {
					// The start of the first segment is the first data point, so the fill path
					// begins there.
					if (i == 1) {
						firstX = startX;
						backgroundPath.moveTo(startX, startY);
					}
					backgroundPath.lineTo(endX, endY);
				}
			} else {
				// Segments draw a circle only at their end, so the first point needs its own
				// circle.
				if (drawDataPoints) {
					float first_X = (float) x + (1 + horstart);
					float first_Y = (float) (border - y) + graphheight;
					canvas.drawCircle(first_X, first_Y, dataPointsRadius, paint);
				}

			}

			lastEndY = y;
			lastEndX = x;
		}
		if (backgroundPath != null) {
			// Drops to the bottom edge under the last point, then goes back under the first point,
			// enclosing the area beneath the line.
			backgroundPath.lineTo((float) lastEndX + (1 + horstart), graphheight + (float) border);
			backgroundPath.lineTo(firstX, graphheight + (float) border);
			backgroundPath.close();
			canvas.drawPath(backgroundPath, linePaint);
		}
	}

	public int getBackgroundColor() {
		return linePaint.getColor();
	}

	public float getDataPointsRadius() {
		return dataPointsRadius;
	}

	public boolean getDrawBackground() {
		return drawBackground;
	}

	public boolean getDrawDataPoints() {
		return drawDataPoints;
	}

	/**
	 * Paint.setColor also sets alpha, so the given color's alpha replaces the 128 set in the
	 * constructors.
	 */
	@Override
	public void setBackgroundColor(int backgroundColor) {
		linePaint.setColor(backgroundColor);
	}

	public void setDataPointsRadius(float dataPointsRadius) {
		this.dataPointsRadius = dataPointsRadius;
	}

	public void setDrawBackground(boolean drawBackground) {
		this.drawBackground = drawBackground;
	}

	public void setDrawDataPoints(boolean drawDataPoints) {
		this.drawDataPoints = drawDataPoints;
	}
}
