package com.ellalor.company.usertypeb.widget.graphview;

/**
 * A color provider interface which is used to provide a color for a value of the y-value series.
 */
public interface ColorProvider {

  /**
   * Provide the color for a data point.
   * @param dataPoint point for which a color should be provided
   * @return color
   */
  public int getColor(DataPoint dataPoint);
}
