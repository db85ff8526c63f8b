package com.ellalor.company.libs.widget;

/**
 * Told each time the current item of a WheelView changes.
 */
public interface OnWheelChangedListener {

    /**
     * This forwards to onChanged, so implementing either method works. Implementing neither does
     * nothing.
     */
    default void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        onChanged(wheel, oldValue, newValue);
    }

    /** The other versions' name for onWheelChanged. */
    default void onChanged(WheelView wheel, int oldValue, int newValue) {
    }
}
