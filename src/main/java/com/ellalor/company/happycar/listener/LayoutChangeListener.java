/*
 * After each layout pass it rescales every visible child of the pager by how far the child's
 * centre is from the pager's centre.
 */
package com.ellalor.company.happycar.listener;

import android.view.View;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

/**
 * 跑马灯布局变化后，离中间越远的图缩得越小（最多缩小10%）
 */
public class LayoutChangeListener implements View.OnLayoutChangeListener {
    private RecyclerViewPager pager;

    public LayoutChangeListener(RecyclerViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int center = pager.getWidth() / 2;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // Example: a 400px-wide child whose centre is 200px off gets rate 0.5 and scale 0.95;
            // a child a full width or more away is capped at 0.9. Math.max keeps a zero-width
            // child from dividing by zero.
            float rate = Math.min(1f, Math.abs(child.getLeft() + child.getWidth() / 2 - center) / (float) Math.max(child.getWidth(), 1));
            child.setScaleX(1 - rate * 0.1f);
            child.setScaleY(1 - rate * 0.1f);
        }
    }
}
