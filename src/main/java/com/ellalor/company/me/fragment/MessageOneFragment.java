package com.ellalor.company.me.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BaseFragment;
import com.ellalor.company.entities.MessageEntity;
import com.ellalor.company.entities.MessageEventEntity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.me.activity.SystemMsgActivity;
import com.ellalor.company.me.adapter.MessageOneFragmentAdapter;
import com.ellalor.company.me.listener.IndexListener;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.BadgeUtils;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.view.recyclerview.EndlessRecyclerOnScrollListener;
import com.ellalor.company.view.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.ellalor.company.view.recyclerview.LoadingFooter;
import com.ellalor.company.view.recyclerview.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Message list on a RecyclerView wrapped in a header/footer adapter. Load-more is driven by scroll
 * events, and state is shown through the loading footer.
 */
public class MessageOneFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IndexListener {
    /**
     * Static mode shared by all instances: 1 means load-more, 2 means refresh. Responses are read
     * by the mode of the last request sent.
     */
    private static int requestMode = 1;
    private int pageNum = 1;
    private MessageOneFragmentAdapter adapter;
    private HeaderAndFooterRecyclerViewAdapter headerAdapter;
    private ArrayList<MessageEntity.DataBean> messages = new ArrayList<>();
    @BindView(R.id.fragment_message_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    private MessageEntity.DataBean selectedMessage;

    /**
     * 上拉,加载更多
     */
    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            // Paging is skipped while a page is already loading or a pull-to-refresh is running,
            // so the two kinds of request do not overlap.
            super.onLoadNextPage(view);
            // 底部Item的显示与隐藏事件监听
            if (mRecyclerView != null) {
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(mRecyclerView);
                if (state == LoadingFooter.State.Loading || swipeRefreshWidget.isRefreshing()) {
                    return;
                }
                // 底部Item已经出现
                RecyclerViewStateUtils.setFooterViewState((Activity) context,mRecyclerView,
                        10,
                        LoadingFooter.State.Loading, null);
                requestNextPage();
            }
        }
    };

    @Override
    protected String getPageName() {
        return "MessageOneFragment";
    }

    @Override
    public void loadData() {
        contentPage.setState(0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MessageOneFragmentAdapter(context, messages);
        headerAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        // The header adapter wraps the item adapter, so changes to items are announced through
        // adapter itself.
        mRecyclerView.setAdapter(headerAdapter);
        mRecyclerView.addOnScrollListener(scrollListener);
        adapter.setOnItemClickListener(this);
        //下拉刷新
        swipeRefreshWidget.setOnRefreshListener(this);
        //设置刷新颜色color 圆形进度条
        swipeRefreshWidget.setColorSchemeResources(android.R.color.holo_purple, android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    /**
     * 加载下一页数据
     */
    private void requestNextPage() {
        LogUtil.error(tag, "上拉");
        requestMode = 1;
        userId = SpUtil.getUserValue("userId", 0L);
        Map<String, Object> params = EllalorApplication.getCommonParams();
        params.put("operate", "getMessages");
        params.put("user_id", userId);
        params.put("pageNum", pageNum);
        ApiRequest.getMessages(context, params, tag, this);
    }

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_messageone, null);
        return view;
    }

    @Override
    public void onRetry() {
        if (contentPage != null) {
            contentPage.setState(0);
        }
        //头一次请求数据
        requestNextPage();
    }

    /**
     * 下拉刷新
     */
    private void requestRefresh() {
        requestMode = 2;
        LogUtil.error(tag, "下拉");
        userId = SpUtil.getUserValue("userId", 0L);
        Map<String, Object> params = EllalorApplication.getCommonParams();
        params.put("operate", "getMessages");
        params.put("user_id", userId);
        // A refresh always asks for page 1, and pageNum is not reset. The next load-more continues
        // from where paging stopped.
        params.put("pageNum", 1);
        ApiRequest.getMessages(context, params, tag, this);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {
        switch (operate) {
            case "getMessages":
                switch (requestMode) {
                    case 1:
                        //加载更多
                        if (contentPage != null) {
                            showNetworkError();
                        }
                        break;
                    case 2:
                        //下拉刷新
                        if (swipeRefreshWidget != null) {
                            swipeRefreshWidget.setRefreshing(false);
                        }
                        if (contentPage != null) {
                            showNetworkError();
                        }
                        break;
                }
                break;
        }

    }

    /**
     * 显示网络错误
     */
    public void showNetworkError() {
        contentPage.setState(2);
        contentPage.setViewErrorBackGround(R.mipmap.bg_message_empty);
        contentPage.setTverrorlayoutText("没有网了...");
    }

    @Override
    public void onResponse(JSONObject jsonObject, String operate) {
        switch (operate) {
            case "getMessages":
                switch (requestMode) {
                    case 1:
                        //上拉获取更多
                        LogUtil.error(tag, jsonObject.toJSONString());
                        // The response is dropped once the view has been released.
                        if (mRecyclerView == null) return;
                        try {
                            MessageEntity msgEntity = JSONObject.parseObject(jsonObject.toJSONString(), MessageEntity.class);
                            if ("success".equals(msgEntity.result)) {
                                try {
                                    showContent();
                                    List<MessageEntity.DataBean> data = msgEntity.data;
                                    // On page 1 an empty result means there are no messages; on a
                                    // later page it means the end was reached and the footer shows
                                    // TheEnd.
                                    if (data.size() == 0 && pageNum == 1) {// 表示第一次请求,数据为空
                                        if (contentPage != null) {
                                            showEmpty();
                                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView,LoadingFooter.State.Normal);
                                        }
                                    } else if (data.size() > 0) {// 有数据,追加到列表
                                        // pageNum advances only on a non-empty page. Example:
                                        // after pages 1 and 2, the next request is for page 3.
                                        pageNum++;
                                        LogUtil.error(tag, "当前页:" + pageNum);
                                        // If every item on the page is already held, the page is
                                        // skipped; if even one is new, the whole page is appended,
                                        // duplicates included.
                                        if (!messages.containsAll(data)) {
                                            messages.addAll(data);
                                        }
                                        if (mRecyclerView != null) {
                                            //刷新完成把加载更多的布局隐藏
                                            RecyclerViewStateUtils.setFooterViewState(mRecyclerView,LoadingFooter.State.Normal);
                                            adapter.notifyDataSetChanged();
                                        }
                                    } else if (data.size() == 0 && pageNum != 1) {// 表示最后一页 已经加载完全
                                        LogUtil.error(tag, " n != 1");
                                        RecyclerViewStateUtils.setFooterViewState((Activity) context, mRecyclerView, 10,
                                                LoadingFooter.State.TheEnd, null);
                                    }
                                } catch (JSONException e) {
                                    LogUtil.error(tag, "解析异常");
                                    RecyclerViewStateUtils.setFooterViewState((Activity) context,mRecyclerView,10,
                                            LoadingFooter.State.NetWorkError,null);
                                }
                            } else if ("fail".equals(msgEntity.result)) {
                                RecyclerViewStateUtils.setFooterViewState((Activity) context, mRecyclerView, 10,
                                        LoadingFooter.State.Normal, null);
                                if (contentPage != null) {
                                    showNetworkError();
                                }
                            }
                        } catch (JSONException e) {
                            RecyclerViewStateUtils.setFooterViewState((Activity) context, mRecyclerView, 10,
                                    LoadingFooter.State.Normal, null);
                            if (contentPage != null) {
                                showNetworkError();
                            }
                        }
                        break;
                    // Refresh path. A non-empty result replaces the whole list. An empty result
                    // leaves the list and the view state as they are.
                    case 2:
                        try {
                            MessageEntity messageEntity = JSONObject.parseObject(jsonObject.toJSONString(), MessageEntity.class);
                            List<MessageEntity.DataBean> data = messageEntity.data;
                            LogUtil.error(tag, "长度" + data.size());
                            if (data.size() > 0) {
                                messages.clear();
                                // The list was just cleared, so this test is true for any
                                // non-empty data.
                                if (!messages.containsAll(data)) {
                                    messages.addAll(data);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            if (swipeRefreshWidget != null) {
                                swipeRefreshWidget.setRefreshing(false);
                            }
                        } catch (Exception e) {
                            if (swipeRefreshWidget != null) {
                                swipeRefreshWidget.setRefreshing(false);
                            }
                            if (contentPage != null) {
                                showNetworkError();
                            }
                        }
                        break;
                }
                break;
            case "setMessagestatus":
                if (jsonObject.getString("result").equals("success")) {
                    selectedMessage.setIsReaded(true);
                    // -10 means no stored count, and then the badge and event are skipped. A count
                    // of 0 is left as it is, so it never goes below zero.
                    Integer unReadNum = SpUtil.getUserValue("unReadNum", -10);
                    if (unReadNum != -10) {
                        if (unReadNum >= 1) {
                            MessageEventEntity messageEventEntity = new MessageEventEntity();
                            // The new count is posted as text on the event bus and set on the app
                            // badge. Example: 3 stored gives "2".
                            messageEventEntity.setCount("" + (unReadNum - 1));
                            BadgeUtils.setBadgeCount(unReadNum - 1);
                            EventBus.getDefault().post(messageEventEntity);
                        }
                    }
                    // Notified so the row redraws as read. The stored unReadNum itself is not
                    // written back here.
                    adapter.notifyDataSetChanged();
                }
                break;
        }

    }

    private void showEmpty() {
        contentPage.setState(3);
        contentPage.setTverrorlayoutText("暂无消息");
        contentPage.setViewErrorBackGround(R.mipmap.bg_message_empty);
    }

    private void showContent() {
        contentPage.setState(1);
    }

    @Override
    public void onDetach() {
        messages.clear();
        pageNum = 1;
        LogUtil.error(tag, "onDetach");
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        messages.clear();
        pageNum = 1;
        LogUtil.error(tag, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        requestRefresh();
    }

    @Override
    public void onIndexSelected(int position) {
        // This index comes from the item adapter, so it matches messages without a header offset.
        selectedMessage = messages.get(position);
        if (!selectedMessage.isIsReaded()) {
            Map<String, Object> params = EllalorApplication.getCommonParams();
            params.put("operate", "setMessagestatus");
            params.put("user_id", userId);
            params.put("infocenterId", selectedMessage.id);
            LogUtil.error(tag, JSON.toJSONString(new JSONObject(params)));
            // Passes a null tag where MessageFragememt passes its own tag.
            ApiRequest.setMessageStatus(context, params, null, this);
        }
        // The message body must be JSON text. An empty or missing "url" opens the system message
        // screen; otherwise the help center opens.
        String url = JSONObject.parseObject(selectedMessage.getMessage()).getString("url");
        if (TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, SystemMsgActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("messagedatabean", selectedMessage);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            //帮助中心
            Intent intent = new Intent(context, HelpCenterActivity.class);
            intent.putExtra("urlFromMessage", url);
            intent.putExtra("frommessage", true);
            startActivity(intent);
        }
    }
}
