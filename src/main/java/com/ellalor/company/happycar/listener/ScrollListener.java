/*
 * Pauses the pager's timed page turn, message 0 on the given handler, while the user drags, and
 * restarts it when scrolling stops.
 */
package com.ellalor.company.happycar.listener;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

/**
 * 跑马灯被手指拖动时暂停自动翻页（消息0），停下后重新计时10秒
 */
public class ScrollListener extends RecyclerView.OnScrollListener {
    private Handler handler;

    public ScrollListener(Handler handler, RecyclerViewPager pager) {
        this.handler = handler;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // SCROLL_STATE_SETTLING matches neither branch, so after a drag the timer stays removed
        // until the scroll becomes idle.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            handler.removeMessages(0);
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Removing first leaves at most one pending message, so several idle states in a row
            // do not queue several page turns.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 10000);
        }
    }
}
