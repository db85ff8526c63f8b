package com.ellalor.company.usertypeb.widget.graphview;

/**
 * 
 * A data point interface for internal use something like a interface to
 * polymorph.
 */
public interface DataPoint {
	/**
	 * Within one DataSeries, x values must not decrease from one point to the next.
	 */
	double getX();

	double getY();
}
