/*
 * Lists the user's personal messages, with page-by-page loading, pull-to-refresh, swipe-to-delete,
 * and tap-to-read. loadMessages asks for the page in pageNum and appends it. pageNum then
 * advances. refreshMessages re-fetches page 1 and appends only entries not already present.
 * Deleting and marking read both change the shared messages list in place, then notify the
 * adapter. They also decrement the static MessageCenterActivity.unreadNum and pass it to
 * BadgeUtils so the launcher badge follows. Every request is skipped or sent according to the user
 * id read from PrefsUtils, where 0 means not logged in.
 */
package com.ellalor.company.me.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.ellalor.company.R;
import com.ellalor.company.utils.ApiClient;
import com.ellalor.company.utils.BadgeUtils;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.utils.NotifyUtils;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.utils.ViewUtil;
import com.ellalor.company.entities.MsgEntity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.me.activity.MessageCenterActivity;
import com.ellalor.company.me.activity.SystemMsgActivity;
import com.network.callback.JsonResponseListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MyMessageFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener ,AdapterView.OnItemClickListener, SwipeMenuListView.b {
	
	private Context context;
	private View  rootView;

	private SwipeMenuListView messageListView;

	private MessageAdapter messageAdapter;
	private Long userId;
	/**
	 * Backing list for MessageAdapter. Positions given by the list view, such as click or swipe
	 * positions, index into it directly.
	 */
	private ArrayList<MsgEntity.DataEntity> messages = new ArrayList<>();
	/**
	 * Next page loadMessages will request; it starts at 1 and advances only after a non-empty
	 * page.
	 */
	private int pageNum = 1;
	private SwipeRefreshLayout refreshLayout;
	/**
	 * Set by the pull-up handler so an empty page shows the no-more-messages toast only for an
	 * explicit load-more.
	 */
	private Boolean isLoadingMore = false;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		userId = PrefsUtils.getLong("userId",0L);

		context = getActivity();
		// The inflated view is kept across view re-creation. When it already exists, it is passed
		// to ViewUtil.removeFromParent before being returned again, instead of being rebuilt with
		// its listeners.
		if(rootView == null){

			rootView =  inflater.inflate(R.layout.fragment_messageceter,container,false);
			refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_widget);
			Logger.debug("他爹","swipe_refresh_widget"+refreshLayout);
			refreshLayout.setOnRefreshListener(this);
			refreshLayout.setColorSchemeResources(android.R.color.holo_purple,
					android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
					android.R.color.holo_red_light);
			messageListView = (SwipeMenuListView) rootView.findViewById(R.id.activity_messagecenter_content);

			messageListView.setOnPullUpListener(this);
			messageListView.setOnItemClickListener(this);
			//左滑删除功能
			SwipeMenuCreator creator = new SwipeMenuCreator() {

				@Override
				public void create(SwipeMenu menu) {
					// create "delete" item
					SwipeMenuItem deleteItem = new SwipeMenuItem(
							getActivity());
					// set item background
					deleteItem.a(new ColorDrawable(Color.rgb(0xF9,
							0x3F, 0x25)));
					// set item width
					deleteItem.b(ViewUtil.dp2px(getActivity(),90));
					// set a icon
					deleteItem.a(R.mipmap.ic_delete);
					// add to menu

					menu.a(deleteItem);
				}
			};
			// set creator
			messageListView.setMenuCreator(creator);
			// listener item click event
			messageListView
					.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
						@Override
						public void onMenuItemClick(final int position, SwipeMenu menu,
											  int index) {
							// The entity is captured now and removed by identity when the delete
							// response arrives, so later list changes do not shift the target.
							final MsgEntity.DataEntity dataEntity = messages.get(position);
							switch (index) {

								case 0: //删除数据
									// The id is re-read so a delete is sent only while a user is
									// logged in (non-zero id).
									userId = PrefsUtils.getLong("userId",0L);
									if (userId != 0 ) {
										Map<String ,Object> params = EllalorApplication.getRequestParams();
										params.put("ssid", EllalorApplication.getSsid());
										params.put("operate","removePersonMessage");
										params.put("user_id",userId);
										params.put("infocenterId",dataEntity.id);

										ApiClient.removeMessage(context, params, new JsonResponseListener() {
											@Override
											public void onError(VolleyError volleyError) {

												NotifyUtils.show("消息删除","消息删除失败:原因访问网络失败!!");
											}

											@Override
											public void onResponse(JSONObject jsonObject) {
												NotifyUtils.show("消息删除","删除消息服务器的返回值:"+jsonObject.toJSONString());
												if("success" .equals( jsonObject.getString("result"))){

													// The shared unread counter and the launcher badge
													// go down only when the deleted message was unread.
													if ("false".equals(dataEntity.isReaded)) {
														--MessageCenterActivity.unreadNum;
														Logger.debug("devluancher", "发送的剩余条数:" + MessageCenterActivity.unreadNum);
														BadgeUtils.setBadgeCount(MessageCenterActivity.unreadNum);
													}

													messages.remove(dataEntity);
													// The list is updated only after the server reports
													// success; on failure or a network error the row
													// stays and only a notification is shown.
													messageAdapter.notifyDataSetChanged();
													messageListView.invalidate();

												}
											}
										});
									}

									break;

							}
						}
					});


		} else{
			ViewUtil.removeFromParent(rootView);
		}

		// Runs on every view creation, so each re-creation requests page pageNum and appends it to
		// the existing list.
		loadMessages();

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 获取数据
 	 */
	private void loadMessages() {
		userId = PrefsUtils.getLong("userId",0L);
		if(userId != 0){
			Map<String ,Object> params = EllalorApplication.getRequestParams();
			params.put("ssid", EllalorApplication.getSsid());
			params.put("operate","getInfo");
			params.put("user_id",userId);
			params.put("type",2);
			params.put("areaid",EllalorApplication.getAreaId());
			params.put("pageNum",pageNum);
			Logger.debug("当前页","当前页是:"+pageNum);
			ApiClient.getMessages(context, params, new JsonResponseListener() {
				@Override
				public void onError(VolleyError volleyError) {
					Logger.debug("我的消息返回值","访问网络失败");
					// Called on both the error and the response path.
					messageListView.setloadingMoreEnd(false);
				}

				@Override
				public void onResponse(JSONObject jsonObject) {
					Logger.debug("我的消息返回值",jsonObject.toJSONString());
					messageListView.setloadingMoreEnd(false);

					// The response is re-serialized and parsed into MsgEntity so result and data
					// can be read as typed fields.
					com.ellalor.company.entities.MsgEntity msgEntity = JSONObject.parseObject(jsonObject.toJSONString(), com.ellalor.company.entities.MsgEntity.class);

					try {
						if ("success" .equals(msgEntity.result)) {//返回数据成功

							Logger.debug("dev",msgEntity+"=====");
							List<com.ellalor.company.entities.MsgEntity.DataEntity> data = msgEntity.data;
							Logger.debug("dev",data.size()+"===");

							if (data.size() > 0) {//服务器返回的数据大于0

								// The page counter advances before the first message is checked. A
								// page whose first entry has no usable message therefore still
								// moves paging forward, but nothing is appended.
								pageNum++;

								// Only the first entry is inspected; if it passes, the whole page
								// is appended, including later entries with empty messages.
								if(!TextUtils.isEmpty(data.get(0).message) && !"null" .equals(data.get(0).message) && data.get(0).message !=null){

									messages.addAll(data);
									if(messageAdapter == null) {
										messageAdapter = new MessageAdapter();
										messageListView.setAdapter(messageAdapter);
									}else{
										messageAdapter.notifyDataSetChanged();
									}

								}

							}else if (isLoadingMore){

								ToastUtil.show("亲,已经没有更多消息了!");
								// Flips the flag back to false so later empty responses from
								// non-pull-up loads stay silent.
								isLoadingMore = !isLoadingMore;
							}

						}else if ("fail".equals(msgEntity.result)){
							Logger.debug("dev","获取消息失败");
						}




					} catch (JSONException e) {
						Logger.debug("dev","解析异常");

					}
				}
			});
		} else{
			ToastUtil.show("您还没有登陆");
		}

	}

	/**
	 * 下拉更新
	 */
	private void refreshMessages() {
		userId = PrefsUtils.getLong("userId",0L);
		if(userId != 0){
			Map<String ,Object> params = EllalorApplication.getRequestParams();
			params.put("ssid", EllalorApplication.getSsid());
			params.put("operate","getInfo");
			params.put("user_id",userId);
			params.put("type",2);
			params.put("areaid",EllalorApplication.getAreaId());
			// Always page 1, independent of pageNum, so pulling down surfaces new messages without
			// disturbing paging.
			params.put("pageNum",1);

			ApiClient.getMessages(context, params, new JsonResponseListener() {
				@Override
				public void onError(VolleyError volleyError) {
					Logger.debug(getClass().getName(),"访问网络失败");
					refreshLayout.setRefreshing(false);
				}

				@Override
				public void onResponse(JSONObject jsonObject) {

					Logger.debug("返回值",jsonObject.toJSONString());

					try {
						com.ellalor.company.entities.MsgEntity msgEntity = JSONObject.parseObject(jsonObject.toJSONString(), com.ellalor.company.entities.MsgEntity.class);
						Logger.debug("dev",msgEntity+"=====");
						List<com.ellalor.company.entities.MsgEntity.DataEntity> data = msgEntity.data;
						Logger.debug("dev",data.size()+"===");

						if (data.size() > 0) {//服务器返回的数据大于0

							if(!TextUtils.isEmpty(data.get(0).message) && !"null" .equals(data.get(0).message) && data.get(0).message !=null){

								// Every message of the page is merged here.
								for (int i =0; i<data.size() ; i++) {
									// contains uses DataEntity's equals, so whether an entry
									// counts as a duplicate depends on that class. New entries are
									// appended at the end of the list, not placed at the top.
									if (!messages.contains(data.get(i))){
										messages.add(data.get(i));
									}

								}




								// If no page has loaded yet there is no adapter, so one is
								// created here and page 1 counts as loaded.
								if (messageAdapter != null) {

									messageAdapter.notifyDataSetChanged();
								} else {
									messageAdapter = new MessageAdapter();
									messageListView.setAdapter(messageAdapter);
									if (pageNum == 1) {
										pageNum++;
									}
								}
								// Every non-exception branch ends the refresh indicator, whether
								// or not anything was added.
								refreshLayout.setRefreshing(false);

							}else{
								refreshLayout.setRefreshing(false);
							}

						}else{
							refreshLayout.setRefreshing(false);
						}

					} catch (JSONException e) {
						Logger.debug("dev","解析异常");

					}
				}
			});
		} else{
			ToastUtil.show("您还没有登陆");
		}

	}


	/**
	 * Holds a row's views so findViewById runs once per inflated row.
	 */
	static class MessageViewHolder {
		TextView titleView;
		TextView contentView;
		TextView timeView;
		ImageView logoView;
		ImageView flagView;

		public MessageViewHolder(View convertView){
			titleView = (TextView) convertView.findViewById(R.id.tv_message_title);
			contentView = (TextView) convertView.findViewById(R.id.tv_message_content);
			timeView = (TextView) convertView.findViewById(R.id.tv_message_time);
			logoView = (ImageView) convertView.findViewById(R.id.iv_activity_news_logo);
			flagView = (ImageView) convertView.findViewById(R.id.iv_activity_news_flag);
		}

		public static MessageViewHolder from(View convertView) {
			// The holder is stored in the view's tag, so a recycled convertView returns the holder
			// created when it was first inflated.
			MessageViewHolder holder = (MessageViewHolder) convertView.getTag();
			if (holder == null) {
				holder = new MessageViewHolder(convertView);
				convertView.setTag(holder);
			}
			return holder;
		}
	}
	
	class MessageAdapter extends BaseAdapter {


		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int i) {
			return messages.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			if (view == null) {
				// Rows are inflated only when the list view offers no view to reuse.
				view = View.inflate(EllalorApplication.getAppContext(), R.layout.item_messagecenter, null);
			}
			MessageViewHolder holder = MessageViewHolder.from(view);

			MsgEntity.DataEntity dataEntity = messages.get(i);
			if(!TextUtils.isEmpty(dataEntity.message)){
				try {
					// The message field is itself a JSON string carrying "content" and "title"
					// keys.
					org.json.JSONObject jsonObject = new org.json.JSONObject(dataEntity.message);
					holder.contentView.setText(jsonObject.getString("content"));
					holder.titleView.setText(jsonObject.getString("title"));
				} catch (org.json.JSONException e) {
					e.printStackTrace();
				}

				try {
					//取得发送日期
					Date utilDate = new SimpleDateFormat(
							"yyyy-MM-dd").parse(dataEntity.createTime);
					String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(utilDate);

					holder.timeView.setText(dateStr);
				} catch (android.net.ParseException e) {
				} catch (java.text.ParseException e) {
					e.printStackTrace();
				}
			}
			// isReaded is a string; only "true" hides the unread marker, and any other value shows
			// it.
			if(dataEntity.isReaded .equals("true") ){
				holder.flagView.setVisibility(View.INVISIBLE);
			} else{
				holder.flagView.setVisibility(View.VISIBLE);

			}
			return view;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, final int postion, long l) {
		final MsgEntity.DataEntity dataEntity = messages.get(postion);
		// Only unread messages trigger the status request; read ones just open the detail screen.
		if(dataEntity.isReaded .equals("false")){
			Map<String ,Object> params = EllalorApplication.getRequestParams();
			params.put("ssid", EllalorApplication.getSsid());
			params.put("operate","setMessagestatus");
			params.put("user_id",userId);
			params.put("infocenterId",dataEntity.id);
			ApiClient.setMessageStatus( context,params, new JsonResponseListener() {
				@Override
				public void onError(VolleyError volleyError) {
					Logger.debug(getClass().getName(),"访问网络失败");
				}

				@Override
				public void onResponse(JSONObject jsonObject) {
					Logger.debug("dev","设置消息的状态成功"+jsonObject.toJSONString());
					if(jsonObject.getString("result").equals("success")){

						// The counter, the badge and the local flag change only after the server
						// confirms success.
						--MessageCenterActivity.unreadNum;
						Logger.debug("devluancher", "发送的剩余条数:" + MessageCenterActivity.unreadNum);
						BadgeUtils.setBadgeCount(MessageCenterActivity.unreadNum);

						dataEntity.setIsReaded("true");
						messageAdapter.notifyDataSetChanged();
					}else{
						Logger.debug(getClass().getName(),"请求数据失败,检查请求参数是不是有问题");
					}


				}
			});
		}
		// The detail screen opens right away without waiting for the status request. Any
		// exception, such as a message that is not valid JSON, silently skips opening it.
		try {
			org.json.JSONObject json = new org.json.JSONObject(dataEntity.message);
			Intent intent =new Intent(getActivity(),SystemMsgActivity.class);
			intent.putExtra("content", json.getString("content"));
			intent.putExtra("contenttitle", json.getString("title"));
			intent.putExtra("title", "我的消息");
			intent.putExtra("time", dataEntity.createTime);
			startActivity(intent);
		} catch (Exception e) {

		}
	}

	/**
	 * 上拉加载
	 */
	@Override
	public void b() {

		// Loads the next page only when the last row is the one visible at the bottom.
		if (messageListView.getLastVisiblePosition() == (messageListView.getCount() - 1)) {

			Logger.debug("dev","上拉加载数据");
			isLoadingMore = true;
			loadMessages();
		}

	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		refreshMessages();
	}

	@Override
	public void onDestroy() {
		// Empties the list and resets paging so any later load by this instance starts again from
		// page 1.
		messages.clear();
		pageNum = 1;
		super.onDestroy();
	}


}
