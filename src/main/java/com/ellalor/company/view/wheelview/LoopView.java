/*
 * Wraps the library WheelView as a picker of strings. setItems turns the list into an array
 * adapter, and setInitPosition selects an index. Each change of the wheel's current item reaches
 * the single registered listener as the new index. The wheel starts cyclic, and setNotLoop turns
 * that off.
 */
package com.ellalor.company.view.wheelview;

import android.content.Context;
import android.util.AttributeSet;

import com.ellalor.company.libs.widget.OnWheelChangedListener;
import com.ellalor.company.libs.widget.WheelView;
import com.ellalor.company.libs.widget.adapter.WheelArrayAdapter;

import java.util.List;

/**
 * A picker wheel over a list of strings that loops round unless setNotLoop() is called.
 */
public class LoopView extends WheelView {
    private OnItemSelectedListener listener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after the superclass constructor, so the wheel starts looping whatever the base
        // class set.
        cyclic = true;
        addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
                // The listener may be set late or never, and the wheel still turns without one.
                if (listener != null) {
                    listener.onItemSelected(newValue);
                }
            }
        });
    }

    public void setItems(List<String> items) {
        setViewAdapter(new WheelArrayAdapter<>(getContext(), items.toArray(new String[0])));
    }

    public void setInitPosition(int position) {
        setCurrentItem(position);
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setNotLoop() {
        cyclic = false;
    }

    /** Text size in dp. */
    public void setTextSize(float size) {
        // Converts dp to pixels with the screen density. For example, 16 dp on a density-2 screen
        // gives 32 px, and invalidate redraws with it.
        textSize = size * getResources().getDisplayMetrics().density;
        invalidate();
    }
}
