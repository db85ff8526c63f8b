/*
 * Extends a list with a footer that appears when the user stops scrolling at the end, and asks a
 * listener for more rows. A negative top padding equal to the footer's own height keeps it hidden.
 * onScrollStateChanged reveals it, sets isLoadingMore and calls onLoadingMore. The caller then
 * sets hasMoreData and calls completeRefresh, which either hides the footer again or turns it into
 * an end marker.
 */
package com.ellalor.company.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellalor.company.R;
import com.ellalor.company.utils.LogUtil;

@SuppressWarnings("all")
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    private static final String TAG = "LoadMoreListView";
    private View footerView;
    private int footerHeight; // 脚布局高度
    /**
     * Stops onLoadingMore from firing again until completeRefresh or setIsloadMore clears it.
     */
    boolean isLoadingMore = false;
    boolean hasMoreData = true;
    private OnLoadMoreListener listener;
    ProgressBar progressbarMessage;
    TextView tvMessageFooter;
    ImageView ivMessageEnd;

    public LoadMoreListView(Context context) {
        super(context);
        init();
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LogUtil.error(TAG, "chushihua");
        initFooterView();// 初始化脚布局
    }

    // 初始化脚布局
    private void initFooterView() {
        setOnScrollListener(this);
        // 加载布局转成对象
        footerView = View.inflate(getContext(), R.layout.item_message_footer, null);

        progressbarMessage = (ProgressBar) footerView.findViewById(R.id.progressbar_message);
        tvMessageFooter = (TextView) footerView.findViewById(R.id.tv_message_footer);
        ivMessageEnd = (ImageView) footerView.findViewById(R.id.iv_message_end);

        // 手动测量
        footerView.measure(0, 0); // 按照指定的方式进行测量

        // 获取测量后的高度
        footerHeight = footerView.getMeasuredHeight();
        // A top padding of minus the full height collapses the footer out of sight.
        footerView.setPadding(0, -footerHeight, 0, 0); // 设置内边距
        addFooterView(footerView); // 将脚布局以脚View的形式添加到ListView的底部
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        LogUtil.error(TAG, "chushihua" + scrollState);
        // 滚动到最后一条
        if (scrollState == SCROLL_STATE_IDLE
                && getLastVisiblePosition() == getCount() - 1
                && !isLoadingMore) {
            isLoadingMore = true;

            // Zero padding shows the footer, and setSelection then scrolls to the end so the
            // footer is in view.
            footerView.setPadding(0, 0, 0, 0);

            // 定位到指定的条目setSelection(indexe)
            setSelection(getCount());
            LogUtil.error(TAG, "上拉");
            if (listener != null) {
                // 回调方法，通知调用者，更新界面
                LogUtil.error(TAG, "回调");
                listener.onLoadingMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    /**
     * Lets the caller set or clear the loading flag directly, without changing the footer.
     */
    public void setIsloadMore(boolean flag) {
        isLoadingMore = flag;
    }

    /**
     * 设置有无更多内容标记
     */
    public void setHasLoadMore(boolean flag) {
        this.hasMoreData = flag;
    }

    // 提供接口和回调方法
    public interface OnLoadMoreListener {
        // 加载更多
        public void onLoadingMore();
    }

    // 设置加载更多监听器
    public void setOnRefreshListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * 加载完成后更新脚布局状态
     */
    public void completeRefresh() {
        // When more data remains, collapse the footer again for the next load.
        if (isLoadingMore && hasMoreData) {
            footerView.setPadding(0, -footerHeight, 0, 0);
            isLoadingMore = false;
        } else if (isLoadingMore && !hasMoreData) {
            // When no data remains, the footer stays open and shows only the end image.
            progressbarMessage.setVisibility(View.INVISIBLE);
            tvMessageFooter.setVisibility(View.INVISIBLE);
            ivMessageEnd.setVisibility(View.VISIBLE);
            isLoadingMore = false;
        } else {
            // Not loading: just make sure the flag is clear.
            isLoadingMore = false;
        }
    }
}
