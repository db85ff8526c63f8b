// Replacement for Android-PullToRefresh's base view (the library is served only as an apklib): a drag past the start or end of the wrapped view, as the mode allows, starts a refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Unlike the library, this stub draws no header or footer loading view and never scrolls; a
 * refresh is only the listener call.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public enum Mode { PULL_FROM_START, PULL_FROM_END }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public final void setRefreshing() {
        if (!refreshing) {
            refreshing = true;
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh(this);
            }
        }
    }

    public final void onRefreshComplete() {
        refreshing = false;
    }

    /**
     * The library refreshes only after a pull past the loading view's height; here any pull beyond
     * the touch slop counts.
     */
    private boolean isPulled(float dy) {
        return mode == Mode.PULL_FROM_START ? dy > touchSlop && isReadyForPullStart()
                : dy < -touchSlop && isReadyForPullEnd();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && isPulled(event.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && isPulled(event.getY() - downY)) {
            setRefreshing();
        }
        return true;
    }
}
