// Replacement for com.animation.core's HeartBombAnimation: plays a view animation on the attached view.
package com.animation.core;

import android.view.View;
import android.view.animation.Animation;

public class HeartBombAnimation {
    private final Animation animation;
    private View target;

    HeartBombAnimation(Animation animation) {
        this.animation = animation;
    }

    public void attach(View view) {
        target = view;
    }

    public void start() {
        if (target != null) {
            target.startAnimation(animation);
        }
    }
}
