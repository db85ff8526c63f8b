// Replacement for com.animation.core's AnimationLoader: loads an anim resource, null when it cannot be loaded.
package com.animation.core;

import android.content.Context;
import android.content.res.Resources;
import android.view.animation.AnimationUtils;

public class AnimationLoader {
    public static HeartBombAnimation create(Context context, int animRes) {
        try {
            return new HeartBombAnimation(AnimationUtils.loadAnimation(context, animRes));
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
