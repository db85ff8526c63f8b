/*
 * Shows the user's messages in a paged list, with pull-to-refresh, load-more and marking items
 * read. loadData puts an adapter over the messages list and registers the fragment as listener.
 * onRetry, onRefresh and onLoadingMore send getMessages requests, and each reply passes through a
 * ModeCallback. That callback sets the static requestMode before calling onResponse or
 * onErrorResponse, which branch on it. Both reply paths add new items to messages, skipping ones
 * already there, and notify the adapter; load-more also moves pageNum forward. Clicking an item
 * reports it read if needed and opens either the system message screen or the help center.
 */
package com.ellalor.company.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BaseFragment;
import com.ellalor.company.entities.MessageEntity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.me.activity.SystemMsgActivity;
import com.ellalor.company.me.adapter.MessageFragmentListAdapter;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.view.LoadMoreListView;
import com.ellalor.network.ResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageFragememt extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, LoadMoreListView.OnLoadMoreListener {
    /**
     * Static, so every instance shares one mode: 1 means load-more, 2 means refresh. A getMessages
     * reply sets it to the mode of the request it answers before it is read.
     */
    private static int requestMode = 1;
    /**
     * Page that the next load-more asks for. It starts at 1 and grows by one with each non-empty
     * load-more reply. A non-empty refresh reply raises it to at least 2, and it goes back to 1
     * only in onDestroy.
     */
    private int pageNum = 1;
    private MessageFragmentListAdapter adapter;
    /**
     * Passed to the adapter in loadData; replies add to this list and then call
     * notifyDataSetChanged instead of building a new list.
     */
    private ArrayList<MessageEntity.DataBean> messages = new ArrayList<>();
    /**
     * Filled and later nulled by MessageFragememt$$ViewBinder.
     */
    @BindView(R.id.fragment_message_listview)
    LoadMoreListView listView;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    /**
     * Last clicked item; a setMessagestatus success marks whichever item this holds when the reply
     * arrives.
     */
    private MessageEntity.DataBean selectedMessage;

    @Override
    protected String getPageName() {
        return "MessageFragememt";
    }

    @Override
    public void loadData() {
        // onRetry sets the same state 0 before its request; showContent, showNetworkError and
        // showEmpty change it to 1, 2 and 3.
        contentPage.setState(0);
        // Items added to messages later only appear once notifyDataSetChanged is called.
        adapter = new MessageFragmentListAdapter(context, messages);
        LogUtil.error(tag, "new MessageAdapter");
        listView.setAdapter(adapter);
        //加载更多
        listView.setOnRefreshListener(this);
        //下拉刷新
        swipeRefreshWidget.setOnRefreshListener(this);
        //设置刷新颜色color 圆形进度条
        swipeRefreshWidget.setColorSchemeResources(android.R.color.holo_purple, android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        //设置点击
        listView.setOnItemClickListener(this);
    }

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.fragment_message, null);
        return view;
    }
    @Override
    public void onRetry() {
        LogUtil.error(tag, "requestData");
        if (contentPage != null) {
            // The first load and every retry go through requestRefresh, so both ask for page 1.
            contentPage.setState(0);
        }
        //头一次请求数据
        requestRefresh();
    }
    /**
     * 加载下一页数据
     */
    private void requestNextPage() {
        LogUtil.error(tag, "上拉");
        // ModeCallback(1) sets this value again when the reply arrives, and that later write is
        // what the handlers read.
        requestMode = 1;
        // Kept in the inherited userId field so onItemClick can send it with setMessagestatus; 0L
        // is the fallback passed in.
        userId = SpUtil.getUserValue("userId", 0L);
        Map<String, Object> params = EllalorApplication.getCommonParams();
        params.put("operate", "getMessages");
        params.put("user_id", userId);
        // pageNum is not moved here; only a non-empty reply moves it, so after a failure the same
        // page is asked for again.
        params.put("pageNum", pageNum);
        // The result comes back through onResponse or onErrorResponse with operate "getMessages".
        ApiRequest.getMessages(context, params, tag, new ModeCallback(1));
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {
        // Only getMessages errors are handled; a failed setMessagestatus leaves the item unread.
        switch (operate){
            case "getMessages":
                switch (requestMode) {
                    case 1:
                        //加载更多
                        if (contentPage != null) {
                            // A failed load-more swaps the whole content page to the error layout,
                            // not just the list footer.
                            showNetworkError();
                        }
                        break;
                    case 2:
                        //下拉刷新
                        if (listView != null) {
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
    public void showNetworkError(){
        // State 2 is paired with the empty-message background and an offline text.
        contentPage.setState(2);
        contentPage.setViewErrorBackGround(R.mipmap.bg_message_empty);
        contentPage.setTverrorlayoutText("没有网了...");
    }

    @Override
    public void onResponse(JSONObject jsonObject, String operate) {
        switch (operate){
            case "getMessages":
                switch (requestMode) {
                    case 1:
                        //上拉获取更多
                        LogUtil.error(tag, jsonObject.toJSONString());
                        try {
                            // The JSONObject is written to a string and parsed again to map it
                            // onto MessageEntity; a parse failure is caught below and shown as the
                            // network error.
                            MessageEntity msgEntity = JSONObject.parseObject(jsonObject.toJSONString(), MessageEntity.class);
                            // A result other than "success" or "fail" leaves the page state as it
                            // was.
                            if ("success".equals(msgEntity.result)) {
                                try {
                                    showContent();
                                    List<MessageEntity.DataBean> data = msgEntity.data;
                                    // Three cases: an empty first page shows the empty state and
                                    // turns load-more off. Items move pageNum from, say, 2 to 3
                                    // and are appended. An empty later page means no more pages.
                                    if (data.size() == 0 && pageNum == 1) {// 表示第一次请求,数据为空
                                        if (contentPage != null) {
                                            showEmpty();
                                            listView.setIsloadMore(false);
                                        }
                                    } else if (data.size() > 0) {// 有数据,追加到列表
                                        pageNum++;
                                        LogUtil.error(tag, "当前页:" + pageNum);
                                        // Items are appended one at a time, skipping any already
                                        // in the list.
                                        for (MessageEntity.DataBean item : data) {
                                            // Duplicate checks rely on MessageEntity.DataBean
                                            // equality, so a page overlapping earlier items adds
                                            // only the new ones.
                                            if (!messages.contains(item)) {
                                                messages.add(item);
                                            }
                                        }
                                        adapter.notifyDataSetChanged();
                                        //设置加载更多
                                        listView.setHasLoadMore(true);
                                        //刷新完成把加载更多的布局隐藏
                                        listView.completeRefresh();
                                    } else if (data.size() == 0 && pageNum != 1) {// 表示最后一页 已经加载完全
                                        LogUtil.error(tag, " n != 1");
                                        // Turns load-more off, so no further pages are requested
                                        // until it is turned back on.
                                        listView.setHasLoadMore(false);
                                        listView.completeRefresh();
                                    }
                                } catch (JSONException e) {
                                    LogUtil.error(tag, "解析异常");
                                }
                            } else if ("fail".equals(msgEntity.result)) {
                                if (contentPage != null) {
                                    showNetworkError();
                                }
                            }
                        } catch (JSONException e) {
                            if (contentPage != null) {
                                showNetworkError();
                            }
                        }
                        break;
                    case 2:
                        try {
                            MessageEntity messageEntity = JSONObject.parseObject(jsonObject.toJSONString(), MessageEntity.class);
                            List<MessageEntity.DataBean> data = messageEntity.data;
                            // Page-1 items are merged in rather than replacing the list, so
                            // existing items stay in place and unseen ones are added at the end.
                            if (data.size() > 0) {
                                // A fresh fragment goes from 1 to 2, so the first load-more asks
                                // for page 2; if pageNum is already 5 it stays 5.
                                pageNum = Math.max(pageNum, 2);
                                for (int i = 0; i < data.size(); i++) {
                                    if (!messages.contains(data.get(i))) {
                                        messages.add(data.get(i));
                                    }
                                }
                                if (messages.size() > 0) {
                                    showContent();
                                    LogUtil.error(tag, "notifyDataSetChanged 158");
                                    adapter.notifyDataSetChanged();
                                } else {
                                    //显示空数据
                                    if (contentPage != null) {
                                        showEmpty();
                                    }
                                }
                                // The spinner is stopped on both the non-empty and the empty
                                // branch.
                                if (swipeRefreshWidget != null) {
                                    swipeRefreshWidget.setRefreshing(false);
                                }
                            } else {
                                if (contentPage != null) {
                                    showEmpty();
                                }
                                if (swipeRefreshWidget != null) {
                                    swipeRefreshWidget.setRefreshing(false);
                                }
                            }
                        } catch (Exception e) {
                            if (contentPage != null) {
                                showNetworkError();
                            }
                        }
                        break;
                }
                break;
            case "setMessagestatus":
                // This reply comes straight to the fragment as the callback passed in onItemClick,
                // so requestMode plays no part.
                if (jsonObject.getString("result").equals("success")) {
                    selectedMessage.setIsReaded(true);
                }
                break;
        }

    }

    private void showContent() {
        contentPage.setState(1);
    }

    private void showEmpty() {
        contentPage.setState(3);
        contentPage.setTverrorlayoutText("暂无消息");
        contentPage.setViewErrorBackGround(R.mipmap.bg_message_empty);
    }

    /**
     * Hands a getMessages reply on with the mode of the request it answers, so a load-more reply
     * that arrives after a refresh was sent is still read as load-more.
     */
    private class ModeCallback implements ResponseCallback {
        /**
         * Mode captured when the request is sent: 1 for load-more, 2 for refresh.
         */
        private final int mode;

        ModeCallback(int mode) {
            this.mode = mode;
        }

        @Override
        public void onResponse(JSONObject response, String operate) {
            // This must be written before the call, because the outer handlers read only the
            // static field.
            requestMode = mode;
            MessageFragememt.this.onResponse(response, operate);
        }

        @Override
        public void onErrorResponse(VolleyError e, String operate) {
            requestMode = mode;
            MessageFragememt.this.onErrorResponse(e, operate);
        }
    }

    @Override
    public void onRefresh() {
        requestRefresh();
    }

    /**
     * 下拉刷新
     */
    private void requestRefresh() {
        // The reply is read as a refresh through its ModeCallback. This always asks for page 1 and
        // does not reset pageNum.
        requestMode = 2;
        userId = SpUtil.getUserValue("userId", 0L);
        Map<String, Object> params = EllalorApplication.getCommonParams();
        params.put("operate", "getMessages");
        params.put("user_id", userId);
        params.put("pageNum", 1);
        ApiRequest.getMessages(context, params, tag, new ModeCallback(2));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into messages.
        selectedMessage = messages.get(position);
        // Items that are already read send no status request.
        if (!selectedMessage.isIsReaded()) {
            Map<String, Object> params = EllalorApplication.getCommonParams();
            params.put("operate", "setMessagestatus");
            params.put("user_id", userId);
            params.put("infocenterId", selectedMessage.id);
            LogUtil.error(tag, JSON.toJSONString(new JSONObject(params)));
            ApiRequest.setMessageStatus(context, params, tag, this);
        }
        // The item's message field is parsed as JSON; with no "url", SystemMsgActivity gets the
        // whole item, otherwise the help center gets the url.
        String url = JSONObject.parseObject(selectedMessage.getMessage()).getString("url");
        if (TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, SystemMsgActivity.class);
            Bundle bundle = new Bundle();
            // The item goes in as a Serializable under "messagedatabean".
            bundle.putSerializable("messagedatabean", selectedMessage);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            //帮助中心
            Intent intent = new Intent(context, HelpCenterActivity.class);
            intent.putExtra("url", url);
            // Besides the url, the intent carries frommessage set to true.
            intent.putExtra("frommessage", true);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        // The list and the paging are reset here, but requestMode is static and keeps its last
        // value.
        messages.clear();
        pageNum = 1;
        super.onDestroy();
    }

    @Override
    public void onLoadingMore() {
        //加载更多
        LogUtil.error(tag, "loadmore");
        // Asks for pageNum, which already points past the last page received.
        requestNextPage();
    }

}
