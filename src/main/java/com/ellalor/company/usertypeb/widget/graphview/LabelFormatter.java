package com.ellalor.company.usertypeb.widget.graphview;

/**
 * 
 * A value formatter interface used to implement custom formatting of labels.
 */
public interface LabelFormatter {

	/**
	 * 
	 * @param value
	 *            the raw value on the label
	 * @param isValueX
	 *            <code>true</code> if the value to format is a x-value, else
	 *            <code>false</code> if the value is a y-value
	 * @return string to be used as a label
	 */
	String formatLabel(double value, boolean isValueX);
}
