/*
 * Shows the signed-in user's system messages in a pull-to-refresh list, fetched page by page
 * through ApiClient.getMessages. Reaching the last row pulls the next page through loadMessages,
 * and pulling down asks for page 1 again through refreshMessages. Both append to the shared
 * messages list and then post to handler, which attaches or notifies MessageAdapter. Tapping a row
 * marks an unread message read on the server, lowers the shared unread count and the app badge,
 * and opens SystemMsgActivity with the message's title and body. pageNum, loadPending and
 * loadingMore are the state that the scroll listener and the network callbacks share.
 */
package com.ellalor.company.me.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.network.callback.JsonResponseListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.utils.ApiClient;
import com.ellalor.company.utils.BadgeUtils;
import com.ellalor.company.utils.ViewUtil;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.entities.MsgEntity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.me.activity.MessageCenterActivity;
import com.ellalor.company.me.activity.SystemMsgActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own refresh, scroll and item-click listener, and all three are wired to
 * views in onCreateView.
 */
public class SystemMessageFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    private View rootView;
    private Context context;
    private Long userId;
    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    /**
     * Stays null until handler gets its first message, so the list view has no adapter before the
     * first successful load.
     */
    MessageAdapter adapter;
    /**
     * Single backing list for the adapter, the click handler and both loaders; list view positions
     * index straight into it.
     */
    private ArrayList<MsgEntity.DataEntity> messages = new ArrayList<>();
    /**
     * Next page to request. It starts at 1, advances only after loadMessages receives a non-empty
     * page, and is reset to 1 only in onDestroy; refreshMessages never changes it.
     */
    private int pageNum = 1;
    /**
     * True when a load was started by reaching the list bottom; it decides whether an empty page
     * shows the no-more-messages toast.
     */
    private Boolean loadingMore = false;
    /**
     * Set while a page request is pending, so a second scroll event does not request the same page.
     */
    private boolean loadPending = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A userId of 0 means nobody is signed in; the id is read again from preferences at the
        // start of each request.
        userId = PrefsUtils.getLong("userId", 0L);
        context = getActivity();
        // The inflated view is kept across onCreateView calls, so on a later call only the detach
        // runs and the listeners set the first time stay in place.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_messageceter, container, false);
            refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_widget);
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeResources(android.R.color.holo_purple, android.R.color.holo_blue_bright,
                    android.R.color.holo_orange_light, android.R.color.holo_red_light);
            listView = (ListView) rootView.findViewById(R.id.activity_messagecenter_content);
            listView.setOnScrollListener(this);
            listView.setOnItemClickListener(this);
        } else {
            ViewUtil.detachFromParent(rootView);
        }
        // Runs on every view creation with the current pageNum, so a recreated view asks for the
        // page after the last one received, not page 1.
        loadMessages();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /*
     * 加载系统消息
     * */
    private void loadMessages() {
        // Requests the page held in pageNum, adding session, area and type 1 to the common
        // parameters; nothing is sent when no user is signed in.
        userId = PrefsUtils.getLong("userId", 0L);
        if (userId != 0) {
            Map<String, Object> params = EllalorApplication.getCommonParams();
            params.put("ssid", EllalorApplication.getSsid());
            params.put("operate", "getInfo");
            params.put("user_id", userId);
            params.put("type", 1);
            params.put("areaid", EllalorApplication.getAreaId());
            params.put("pageNum", pageNum);
            // The check comes after the map is filled, so a skipped call still builds the
            // parameters but sends no request.
            if (loadPending) {
                return;
            }
            loadPending = true;
            ApiClient.getMessages(context, params, new JsonResponseListener() {
                @Override
                public void onError(VolleyError volleyError) {
                    // Clearing the flag on failure lets the next bottom scroll ask for the same
                    // page again, since pageNum is left unchanged.
                    loadPending = false;
                    Logger.log(getClass().getName(), "访问网络失败");
                }

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    loadPending = false;
                    Logger.log("系统消息返回值", jsonObject.toJSONString());
                    // The response is turned back into text and parsed again so that it binds to
                    // MsgEntity.
                    MsgEntity msgEntity = JSONObject.parseObject(jsonObject.toJSONString(), MsgEntity.class);
                    if ("success".equals(msgEntity.result)) {
                        try {
                            Logger.log("jdoe", msgEntity + "=====");
                            List<MsgEntity.DataEntity> data = msgEntity.data;
                            Logger.log("jdoe", data.size() + "===");
                            if (data.size() > 0) {
                                // The page counter moves forward for any non-empty page; entries
                                // without a message are dropped and the rest are kept.
                                pageNum++;
                                // The server may send a missing message as the literal text
                                // "null", which counts as empty here.
                                List<MsgEntity.DataEntity> valid = new ArrayList<>();
                                for (MsgEntity.DataEntity entry : data) {
                                    if (!TextUtils.isEmpty(entry.message) && !"null".equals(entry.message)) {
                                        valid.add(entry);
                                    }
                                }
                                if (!valid.isEmpty()) {
                                    // Nothing is appended when every filtered entry is already
                                    // present, judged by DataEntity equality, which keeps a
                                    // repeated page from being added again.
                                    if (!messages.containsAll(valid)) {
                                        messages.addAll(valid);
                                    }
                                    // The list is updated only when something survives the filter;
                                    // a page holding only empty messages still advances pageNum
                                    // but leaves the view as it was.
                                    handler.sendEmptyMessage(0);
                                }
                            } else {
                                // An empty page means the server has nothing at pageNum; the toast
                                // appears only for loads started at the list bottom.
                                if (loadingMore) {
                                    ToastUtil.show("亲,已经没有更多消息了!");
                                    // loadingMore is true inside this branch, so this sets it to
                                    // false, and the toast shows once until the next bottom scroll
                                    // sets the flag again.
                                    loadingMore = !loadingMore ? true : false;
                                }
                            }
                        } catch (com.alibaba.fastjson.JSONException e) {
                            Logger.log("jdoe", "解析异常");
                        }
                    } else if ("fail".equals(msgEntity.result)) {
                        Logger.log("jdoe", "获取消息失败");
                    }
                }
            });

        } else {
            ToastUtil.show("您还没有登陆");
        }
    }

    /*
     * 刷新
     * */
    private void refreshMessages() {
        // Pull-to-refresh always asks for page 1 and touches neither pageNum nor loadPending, so
        // it can run while a paging request is pending.
        userId = PrefsUtils.getLong("userId", 0L);
        if (userId != 0) {
            Map<String, Object> params = EllalorApplication.getCommonParams();
            params.put("ssid", EllalorApplication.getSsid());
            params.put("operate", "getInfo");
            params.put("user_id", userId);
            params.put("type", 1);
            params.put("areaid", EllalorApplication.getAreaId());
            params.put("pageNum", 1);
            // the session id is kept out of the log
            Map<String, Object> logParams = new HashMap<>(params);
            logParams.remove("ssid");
            Logger.log("jdoe请求的参数", com.alibaba.fastjson.JSON.toJSONString(new JSONObject(logParams)));
            ApiClient.getMessages(context, params, new JsonResponseListener() {
                @Override
                public void onError(VolleyError volleyError) {
                    Logger.log(getClass().getName(), "访问网络失败");
                    refreshLayout.setRefreshing(false);
                }

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    Logger.log("返回值", jsonObject.toJSONString());
                    try {
                        MsgEntity msgEntity = JSONObject.parseObject(jsonObject.toJSONString(), MsgEntity.class);
                        Logger.log("jdoe", msgEntity + "=====");
                        List<MsgEntity.DataEntity> data = msgEntity.data;
                        Logger.log("jdoe", data.size() + "===");
                        if (data.size() > 0) {
                            // Only the first entry's message is checked. If it is empty or the
                            // text "null", the whole page is ignored and the spinner is stopped
                            // here.
                            if (!TextUtils.isEmpty(data.get(0).message) && !"null".equals(data.get(0).message)
                                    && data.get(0).message != null) {
                                // Every entry of the page is considered and added if not present.
                                for (int i = 0; i < data.size(); i++) {
                                    // Entries not yet in the list are appended at its end, so
                                    // messages that arrive on a refresh show below the rows
                                    // already there.
                                    if (!messages.contains(data.get(i))) {
                                        messages.add(data.get(i));
                                    }
                                }
                                // handler stops the refresh spinner as part of updating the list.
                                handler.sendEmptyMessage(0);
                            } else {
                                refreshLayout.setRefreshing(false);
                            }
                        } else {
                            refreshLayout.setRefreshing(false);
                        }
                    } catch (JSONException e) {
                        Logger.log("jdoe", "解析异常");
                    }
                }
            });
        } else {
            ToastUtil.show("您还没有登陆");
        }

    }

    /*
     * 消息适配器
     * */
    class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count follows messages directly, so every change to that list has to be
            // followed by notifyDataSetChanged, which handler does.
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(EllalorApplication.getAppContext(), R.layout.item_messagecenter, null);
            }
            // The holder is fetched per bind, so findViewById runs only when a row is first
            // inflated.
            MessageViewHolder holder = MessageViewHolder.from(convertView);
            MsgEntity.DataEntity dataEntity = messages.get(position);
            // message holds a JSON object whose content and title fields fill the row. If it fails
            // to parse, a recycled row keeps the text it showed before.
            if (!TextUtils.isEmpty(dataEntity.message)) {
                org.json.JSONObject jsonObject = null;
                try {
                    jsonObject = new org.json.JSONObject(dataEntity.message);
                    holder.contentView.setText(jsonObject.getString("content"));
                    holder.titleView.setText(jsonObject.getString("title"));
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // createTime is parsed with a date-only pattern, which reads the leading date
                    // and ignores any time after it, then formatted again so the row shows just
                    // the day.
                    Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dataEntity.createTime);
                    String time = new SimpleDateFormat("yyyy-MM-dd").format(date);
                    holder.timeView.setText(time);
                } catch (ParseException e) {
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
            }

            // Read state is stored as the text "true" or "false"; the unread marker shows for
            // anything other than "true".
            if (dataEntity.isReaded.equals("true")) {
                holder.flagView.setVisibility(View.INVISIBLE);
            } else {
                holder.flagView.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    }


    /**
     * Caches a row's child views; photoLayout and logoView are looked up but the adapter does not
     * use them.
     */
    static class MessageViewHolder {
        RelativeLayout photoLayout;
        ImageView logoView;
        ImageView flagView;
        TextView timeView;
        TextView contentView;
        TextView titleView;

        public MessageViewHolder(View convertView) {
            titleView = (TextView) convertView.findViewById(R.id.tv_message_title);
            contentView = (TextView) convertView.findViewById(R.id.tv_message_content);
            timeView = (TextView) convertView.findViewById(R.id.tv_message_time);
            photoLayout = (RelativeLayout) convertView.findViewById(R.id.rl_message_photo);
            flagView = (ImageView) convertView.findViewById(R.id.iv_activity_news_flag);
            logoView = (ImageView) convertView.findViewById(R.id.iv_activity_news_logo);
        }

        public static MessageViewHolder from(View convertView) {
            // The holder is kept in the row's tag, so a recycled convertView brings its holder
            // back with it.
            MessageViewHolder holder = (MessageViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new MessageViewHolder(convertView);
                convertView.setTag(holder);
            }
            return holder;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loading starts only when the last row is visible and the list settles or is flung; each
        // such event asks for a load, which is skipped while one is still pending.
        if (listView.getLastVisiblePosition() == (listView.getCount() - 1)) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    loadingMore = true;
                    loadMessages();
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    loadingMore = true;
                    loadMessages();
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    break;
            }

        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /*
     * 点击消息
     * */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
        // The tapped position indexes messages directly, because adapter rows map one to one onto
        // that list.
        MsgEntity.DataEntity dataEntity = messages.get(postion);
        // Only unread entries send a status request, and the detail screen below opens at once
        // without waiting for its answer.
        if (dataEntity.isReaded.equals("false")) {
            Map<String, Object> params = EllalorApplication.getCommonParams();
            params.put("ssid", EllalorApplication.getSsid());
            params.put("operate", "setMessagestatus");
            params.put("user_id", userId);
            params.put("infocenterId", dataEntity.id);
            // the session id is kept out of the log
            Map<String, Object> logParams = new HashMap<>(params);
            logParams.remove("ssid");
            Logger.log("jdoe", com.alibaba.fastjson.JSON.toJSONString(new JSONObject(logParams)));
            ApiClient.setMessageStatus(context, params, new JsonResponseListener() {
                @Override
                public void onError(VolleyError volleyError) {
                    Logger.log(getClass().getName(), "访问网络失败");
                }

                @Override
                public void onSuccess(com.alibaba.fastjson.JSONObject parse) {
                    Logger.log("jdoe", "设置消息的状态成功" + parse.toJSONString());
                    String result = parse.getString("result");
                    if (result.equals("success")) {
                        // unreadNum is a static count shared with MessageCenterActivity. Each
                        // successful call lowers it by one and pushes it to the launcher badge.
                        MessageCenterActivity.unreadNum = MessageCenterActivity.unreadNum - 1;
                        Logger.log("jdoeluancher", "发送的剩余条数:" + MessageCenterActivity.unreadNum);
                        BadgeUtils.setBadgeCount(MessageCenterActivity.unreadNum);
                        // Marking the entry locally and then posting to handler hides the unread
                        // marker on its row without reloading the list.
                        dataEntity.setIsReaded("true");
                        handler.sendEmptyMessage(0);

                    } else if (result.equals("fail")) {
                        Logger.log("jdoe 系统消息", "请求数据失败,检查请求参数是不是有问题");
                    }
                }
            });
        }

        try {
            // The detail screen gets the body and title from the JSON in message, a fixed screen
            // title and the raw createTime. If the JSON cannot be read, no screen opens and
            // nothing is reported.
            org.json.JSONObject jsonObject = new org.json.JSONObject(dataEntity.message);
            Intent intent = new Intent(getActivity(), SystemMsgActivity.class);
            intent.putExtra("content", jsonObject.getString("content"));
            intent.putExtra("contenttitle", jsonObject.getString("title"));
            intent.putExtra("title", "系统消息");
            intent.putExtra("time", dataEntity.createTime);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /*
     * 下拉刷新
     * */
    @Override
    public void onRefresh() {
        refreshMessages();

    }


    /*
     * 刷新消息页面
     * */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The first message attaches a new adapter and later ones only notify it, and both
            // paths end the refresh spinner.
            if (adapter == null) {
                adapter = new MessageAdapter();
                listView.setAdapter(adapter);
                refreshLayout.setRefreshing(false);
            } else {
                adapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
            }
        }
    };

    @Override
    public void onDestroy() {
        // Dropping queued messages keeps handleMessage from touching views after destruction.
        // Clearing messages and resetting pageNum makes the next view start from page 1.
        handler.removeCallbacksAndMessages(null);
        messages.clear();
        pageNum = 1;
        super.onDestroy();
    }
}
