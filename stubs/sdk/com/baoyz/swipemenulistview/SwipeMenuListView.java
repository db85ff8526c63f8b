// Replacement for a fork of SwipeMenuListView (not served): swiping a row left shows its menu, right hides it; a drag up at the last row asks the pull-up listener for more.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Unlike the public baoyz SwipeMenuListView, which slides a row's menu open and shut with a
 * scroller animation, this stub only shows or hides the menu strip at once.
 */
public class SwipeMenuListView extends ListView {
    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /** The fork's pull-up (load more) listener. */
    public interface b {
        void b();
    }

    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private b onPullUpListener;
    private boolean loadingMore;
    private boolean loadingMoreEnd;
    private float downX;
    private float downY;
    private int openPosition = INVALID_POSITION;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    public void setOnPullUpListener(b listener) {
        onPullUpListener = listener;
    }

    /** Ends the current load; true also means there is nothing more to load. */
    public void setloadingMoreEnd(boolean end) {
        loadingMore = false;
        loadingMoreEnd = end;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            // The library moves the menu with the finger on each move event; this stub decides
            // only when the finger lifts, from the whole horizontal distance.
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                showMenu(dx < 0 ? pointToPosition((int) downX, (int) downY) : INVALID_POSITION);
                event.setAction(MotionEvent.ACTION_CANCEL);
            } else if (dy < -touchSlop && onPullUpListener != null && !loadingMore && !loadingMoreEnd
                    && getLastVisiblePosition() == getCount() - 1) {
                loadingMore = true;
                onPullUpListener.b();
            }
        }
        return super.onTouchEvent(event);
    }

    private void showMenu(int position) {
        openPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            if (row instanceof LinearLayout && row.getTag() instanceof Integer) {
                ((LinearLayout) row).getChildAt(1).setVisibility(row.getTag().equals(openPosition) ? VISIBLE : GONE);
            }
        }
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        super.setAdapter(new BaseAdapter() {
            {
                adapter.registerDataSetObserver(new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onInvalidated() {
                        notifyDataSetInvalidated();
                    }
                });
            }

            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public int getViewTypeCount() {
                return adapter.getViewTypeCount();
            }

            @Override
            public int getItemViewType(int position) {
                return adapter.getItemViewType(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = (LinearLayout) convertView;
                View content = adapter.getView(position, row == null ? null : row.getChildAt(0), parent);
                if (row == null) {
                    row = newRow();
                }
                if (row.getChildAt(0) != content) {
                    row.removeViewAt(0);
                    row.addView(content, 0, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                }
                row.setTag(position);
                row.getChildAt(1).setVisibility(position == openPosition ? VISIBLE : GONE);
                return row;
            }
        });
    }

    private LinearLayout newRow() {
        final LinearLayout row = new LinearLayout(getContext());
        row.addView(new View(getContext()));
        final SwipeMenu menu = new SwipeMenu();
        LinearLayout menuView = new LinearLayout(getContext());
        if (menuCreator != null) {
            menuCreator.create(menu);
        }
        for (int i = 0; i < menu.items.size(); i++) {
            SwipeMenuItem item = menu.items.get(i);
            ImageView button = new ImageView(getContext());
            button.setBackground(item.background);
            button.setImageResource(item.icon);
            button.setScaleType(ImageView.ScaleType.CENTER);
            final int index = i;
            button.setOnClickListener(v -> {
                int position = (Integer) row.getTag();
                showMenu(INVALID_POSITION);
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener.onMenuItemClick(position, menu, index);
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
        }
        row.addView(menuView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return row;
    }
}
