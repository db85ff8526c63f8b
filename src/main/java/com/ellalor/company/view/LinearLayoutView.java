package com.ellalor.company.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that tells its listener when the soft keyboard opens (state 1: the layout got
 * shorter) or closes (state 0: it got its height back).
 */
public class LinearLayoutView extends LinearLayout {
    private KeyBoardStateListener keyBoardStateListener;

    public LinearLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyBoardStateListener(KeyBoardStateListener keyBoardStateListener) {
        this.keyBoardStateListener = keyBoardStateListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldh is 0 on the first layout, so the initial sizing is never reported; width-only
        // changes are skipped too.
        if (keyBoardStateListener != null && oldh != 0 && h != oldh) {
            // Any height change counts, including one not caused by the keyboard.
            keyBoardStateListener.stateChange(h < oldh ? 1 : 0);
        }
    }

    public interface KeyBoardStateListener {
        void stateChange(int state);
    }
}
