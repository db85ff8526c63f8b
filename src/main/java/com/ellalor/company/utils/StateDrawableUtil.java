/*
 * Builds a StateListDrawable that shows one drawable while pressed and the other in every other
 * state.
 */
package com.ellalor.company.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 按下/常态两种状态的背景
 */
public class StateDrawableUtil {

    public static StateListDrawable createStateDrawable(Drawable normal, Drawable pressed) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        // The first matching state wins and the empty set matches all, so it must come after the
        // pressed entry or the pressed drawable never shows.
        drawable.addState(new int[]{}, normal);
        return drawable;
    }
}
