/*
 * Drives the passenger home screen: a recycler list of ads under two headers, a pulsing status
 * control, a slide-down panel and a rotating line of income messages. loadData wires the views and
 * registers for EventBus route and network events. onRetry and onResponse fetch, cache and parse
 * the ads and income messages. onResume starts an account poller whose result fills the reward
 * header. The cached accumulated income is shared between that header and the monthly figure shown
 * on route updates, and onDestroyView stops the ticker, the poller and event delivery and drops
 * the header holder.
 */
package com.ellalor.company.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.RouteEntity;
import com.ellalor.company.base.BaseFragment;
import com.ellalor.company.entities.AdvEntity;
import com.ellalor.company.entities.HomeOilOrCrashBackHeaderEntity;
import com.ellalor.company.entities.RollCarUserIncomeEntity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.home.adapter.HomeDriverFragmentAdapter;
import com.ellalor.company.home.listener.FloatCallback;
import com.ellalor.company.home.listener.JsonCallback;
import com.ellalor.company.main.event.NetworkConnEvent;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.me.activity.MyBalanceActivity;
import com.ellalor.company.me.listener.IndexListener;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.AdReporter;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.PadController;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.view.PulsatorLayout;
import com.ellalor.company.view.ToolbarPanelLayout;
import com.ellalor.company.view.ToolbarPanelListener;
import com.ellalor.company.view.materialrefreshlayout.MaterialRefreshLayout;
import com.ellalor.company.view.materialrefreshlayout.MaterialRefreshListener;
import com.ellalor.company.view.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.ellalor.company.view.recyclerview.RecyclerViewUtils;
import com.ellalor.company.view.recyclerview.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePassengerFragment extends BaseFragment implements JsonCallback,
		IndexListener {
	@BindView(R.id.home_recyclerview)
	RecyclerView mRecyclerView;
	@BindView(R.id.tv_month_distance)
	TextView tvMonthDistance;
	@BindView(R.id.tv_home_route)
	TextView tvHomeRoute;
	@BindView(R.id.iv_home_fragment_slidbutton)
	ImageView ivHomeFragmentSlidbutton;
	//提醒
	@BindView(R.id.iv_home_fragment_remind)
	ImageView ivHomeFragmentRemind;
	@BindView(R.id.rl_panel_bottom)
	RelativeLayout rl_panel_bottom;
	@BindView(R.id.home_tv_routedesc)
	TextView homeTvRoutedesc;
	@BindView(R.id.home_tv_routedesc_head)
	TextView homeTvRoutedescHead;
	@BindView(R.id.pulsator)
	PulsatorLayout pulsator;
	@BindView(R.id.panel)
	RelativeLayout panel;
	@BindView(R.id.ll_light)
	LinearLayout mLightLL;
	@BindView(R.id.ll_voice)
	LinearLayout mVoiceLL;
	private View headerRewardView;
	@BindView(R.id.sliding_down_toolbar_layout)
	ToolbarPanelLayout slidingDownToolbarLayout;
	@BindView(R.id.home_materialRefreshLayout)
	MaterialRefreshLayout materialRefreshLayout;
	/**
	 * Alpha of the panel background. It starts at 200, scrolling moves it between 180 and 255, and
	 * it is truncated to int when applied.
	 */
	private float panelAlpha = 200;
	private HeaderAndFooterRecyclerViewAdapter headerFooterAdapter;
	private HomeDriverFragmentAdapter driverAdapter;
	private PadController voiceLightHelper;
	private ArrayList<AdvEntity.DataBean.AdvBean> advBeans = new ArrayList<>();
	private List<AdvEntity.DataBean.PassengerBean> passengerList;
	private SpacesItemDecoration itemDecoration;
	private ViewHolder viewHolder;
	private FloatCallback panelSlideListener;
	//面板滑动偏移
	float panelSlideOffset = 1f;
	/**
	 * Last route status seen, so the pulsator colour changes only on a transition. It starts at 0,
	 * so the first status of 100 or 200 always recolours.
	 */
	int lastStatus;
	private AccountInfoFetcher rollPoller;
	private double accumulatedIncome;
	private List<RollCarUserIncomeEntity> rollList;
	/**
	 * Index of the next message in rollList; it is reset to 0 when the list wraps or shrinks below
	 * it.
	 */
	private int rollIndex;
	/**
	 * Ticker: each message 1 shows rollList[rollIndex] and schedules the next one after 3000 ms.
	 * After the last entry it wraps to 0 and requests a fresh list instead, and parseRollData
	 * restarts the ticker with the new list. Example with 3 entries: entries 0, 1 and 2 appear 3 s
	 * apart, then a request is sent, and entry 0 of the new list appears once the response is
	 * parsed. If no response arrives, the last message stays.
	 */
	private Handler rollHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Returns without rescheduling, so a missing holder or an empty list stops the ticker
			// until parseRollData posts again.
			if (viewHolder == null || rollList == null || rollList.size() <= 0) {
				return;
			}
			RollCarUserIncomeEntity rollCarUserIncomeEntity = rollList.get(rollIndex);
			String rollMessage = rollCarUserIncomeEntity.getMsg();
			String redStr = rollCarUserIncomeEntity.getRedStr();
			SpannableString spannableString = new SpannableString(rollMessage);
			// The red span covers the first occurrence of redStr in the message; if redStr is
			// missing or not found, the message is shown without a span.
			int redStart = redStr == null ? -1 : rollMessage.indexOf(redStr);
			if (redStart >= 0) {
				spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#d9340a")), redStart, redStart + redStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			viewHolder.tsHomePassengerShow.setText(spannableString);
			rollIndex++;
			if (rollIndex >= rollList.size()) {
				rollIndex = 0;
				loadRollIncome();
			} else {
				sendEmptyMessageDelayed(1, 3000);
			}
		}
	};

	private void loadRollIncome() {
		// A stored id of 0, the default, skips the request, which also leaves the ticker stopped
		// at wrap-around.
		Long userId = SpUtil.getLong("userId", 0l);
		if (userId == 0) return;
		Map<String, Object> paramMap = EllalorApplication.getCommonParams();
		paramMap.put("ssid", EllalorApplication.getSsid());
		paramMap.put("operate", "rollCarUserIncomeV310");
		paramMap.put("user_id", userId);
		paramMap.put("user_role", 2);
		ApiRequest.requestRollCarUserIncome(context, paramMap, "HomePassengerFragment", this);
	}


	@Override
	public View createSuccessView() {
		LogUtil.error("HomePassengerFragment", "createSuccessView");
		return View.inflate(context, R.layout.fragment_passenger_home, null);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRouteDataChanged(RouteEntity routeEntity) {
		if (routeEntity != null) {
			// The monthly figure is the accumulated income from the last header update plus this
			// route's distance, so it reads 0 plus the distance until the header data arrives.
			tvMonthDistance.setText(NumberUtils.formatDouble(accumulatedIncome + routeEntity.getDistance(), 2.0));
			int userType = routeEntity.getUserType();
			LogUtil.error("HomePassengerFragment", "userType" + userType);
			// User types 0 and 1 always fall back to the not-connected display; only type 2 reads
			// the status, and only while panel is bound.
			switch (userType) {
				case 0:
				case 1:
					LogUtil.error("HomePassengerFragment", "routeEntity.getStatus()" + routeEntity.getStatus());
					resetRouteStatus(routeEntity);
					break;
				case 2:
					LogUtil.error("HomePassengerFragment", routeEntity.toString());
					if (panel != null) {
						// Status 100 shows not connected (未连接) and leaves the route distance
						// untouched, unlike resetRouteStatus, which also zeroes it.
						if (routeEntity.getStatus() == 100) {
							if (lastStatus != routeEntity.getStatus()) {
								pulsator.setPulsatorLayoutColor(context.getResources().getColor(R.color.bg_home_status_undefined));
							}
							lastStatus = routeEntity.getStatus();
							homeTvRoutedescHead.setVisibility(View.VISIBLE);
							homeTvRoutedescHead.setText("未连接");
							homeTvRoutedesc.setText("未连接");
						} else if (routeEntity.getStatus() == 200) {
							if (lastStatus != routeEntity.getStatus()) {
								pulsator.setPulsatorLayoutColor(context.getResources().getColor(R.color.bg_home_status_carrypassenger));
							}
							lastStatus = routeEntity.getStatus();
							if (panelSlideOffset != 1) {
								homeTvRoutedescHead.setVisibility(View.VISIBLE);
							} else {
								homeTvRoutedescHead.setVisibility(View.INVISIBLE);
							}
							tvHomeRoute.setText(String.valueOf(NumberUtils.formatDouble(routeEntity.getDistance(), 2.0)));
							homeTvRoutedescHead.setText("乘车中");
							homeTvRoutedesc.setText("乘车中");
						} else {
							resetRouteStatus(routeEntity);
						}

					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Used for any status other than 100 or 200 and for user types 0 and 1. It recolours on a
	 * status change, shows not connected and resets the distance to 0.00.
	 */
	private void resetRouteStatus(RouteEntity routeEntity) {
		if (lastStatus != routeEntity.getStatus()) {
			pulsator.setPulsatorLayoutColor(context.getResources().getColor(R.color.bg_home_status_undefined));
		}
		lastStatus = routeEntity.getStatus();
		homeTvRoutedescHead.setText("未连接");
		homeTvRoutedesc.setText("未连接");
		tvHomeRoute.setText("0.00");
	}


	@Override
	public void loadData() {
		// EventBus rejects registering the same subscriber twice, so this check lets loadData run
		// again.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		EventBus.getDefault().post(0);
		//设置扩散特效
		pulsator.start();
		slidingDownToolbarLayout.setTopSpace(64);
		rl_panel_bottom.setVisibility(View.INVISIBLE);
		if (context != null) {
			mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
			int space = NumberUtils.dp2px(context, 8);
			// The decoration is added only once; adding it on every loadData would stack the 8 dp
			// spacing.
			if (itemDecoration == null) {
				itemDecoration = new SpacesItemDecoration(space);
				mRecyclerView.addItemDecoration(itemDecoration);
			}
			driverAdapter = new HomeDriverFragmentAdapter(context, advBeans);
			headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(driverAdapter);
			mRecyclerView.setAdapter(headerFooterAdapter);
			// Headers are added in order: a whitespace view first, then the reward header from
			// initHeaderViews; a whitespace footer follows the list.
			View headerWhiteSpaceView = View.inflate(context, R.layout.header_home_whitespace, null);
			RecyclerViewUtils.setHeaderView(mRecyclerView, headerWhiteSpaceView);
			initHeaderViews();
			View footerHomeWhitespace = View.inflate(context, R.layout.footer_home_whitespace, null);
			RecyclerViewUtils.setFooterView(mRecyclerView, footerHomeWhitespace);
			driverAdapter.setOnItemClickListener(this);
			materialRefreshLayout.setSunStyle(true);
			materialRefreshLayout.setIsOverLay(true);
			// Pull to refresh reloads nothing; it opens the panel and ends the refresh indicator
			// straight away.
			materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
				@Override
				public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
					if (slidingDownToolbarLayout != null) {
						slidingDownToolbarLayout.openPanel();
						materialRefreshLayout.finishRefresh();
					}

				}
			});

			mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					LogUtil.error("HomePassengerFragment", "onScrolleddx" + dx + "dy" + dy);
					LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
					//可见条目
					int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
					int lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
					LogUtil.error("可见条目", "条目位置 : " + firstVisibleItemPosition + "最后一条完全显示的条目" + lastCompletelyVisibleItemPosition);
					// Each downward scroll callback lowers alpha by 0.5 to a floor of 180, and
					// each upward one raises it to a cap of 255. From 200, forty downward
					// callbacks reach 180. Horizontal-only scrolls (dy 0) leave it unchanged.
					if (dy > 0) {
						if (panelAlpha > 180) {
							panelAlpha -= 0.5;
						} else {
							panelAlpha = 180;
						}
						panel.setBackgroundColor(Color.argb((int) panelAlpha, 240, 240, 240));
					} else if (dy < 0) {
						if (panelAlpha < 255) {
							panelAlpha += 0.5;
						} else {
							panelAlpha = 255;
						}
						panel.setBackgroundColor(Color.argb((int) panelAlpha, 240, 240, 240));
					}
				}
			});

			// If fetching system info reports a disconnect, the voice and light controls are
			// disabled; a connect at this point changes nothing.
			voiceLightHelper = new PadController();
			voiceLightHelper.init(false, getActivity(), new Handler(), mVoiceLL, mLightLL);

			voiceLightHelper.fetchSystemInfo(new PadController.PadCallback() {
				@Override
				public void onDisconnected() {
					voiceLightHelper.disableControls();
				}

				@Override
				public void onConnected() {
				}
			});
		}
	}

	@OnClick(R.id.pulsator)
	public void onClick(View view) {
		// The pulsator opens the panel only when the slide offset is exactly 1, its starting
		// value.
		if (panel != null && panelSlideOffset == 1f) {
			slidingDownToolbarLayout.openPanel();
		}
	}


	@Subscribe
	public void onEventMainThread(NetworkConnEvent event) {
		// When isConnetKKJLWifi is set, the fetched result enables or disables the controls; on
		// any other network they are disabled.
		if (event.isConnetKKJLWifi) {
			voiceLightHelper.fetchSystemInfo(new PadController.PadCallback() {
				@Override
				public void onDisconnected() {
					voiceLightHelper.disableControls();
				}

				@Override
				public void onConnected() {
					voiceLightHelper.enableControls();
				}
			});
		} else {
			if (voiceLightHelper != null) {
				voiceLightHelper.disableControls();
			}
		}
	}

	/**
	 * Holds the reward header's views. It is bound to headerRewardView and dropped in
	 * onDestroyView, and both the ticker and updateHeaderReward check for that.
	 */
	class ViewHolder {
		@BindView(R.id.iv_oil)
		ImageView iv_oil;
		@BindView(R.id.rl_home_passenger_reward)
		RelativeLayout rl_home_passenger_reward;
		@BindView(R.id.tv_home_passenger_totalreward)
		TextView tv_home_passenger_totalreward;
		@BindView(R.id.rl_home_passenger_totalreward)
		RelativeLayout rl_home_passenger_totalreward;
		@BindView(R.id.tv_home_passenger_totalroute)
		TextView tv_home_passenger_totalroute;
		@BindView(R.id.rl)
		RelativeLayout rl;
		@BindView(R.id.rl_home_passenger_totalroute)
		RelativeLayout rl_home_passenger_totalroute;
		@BindView(R.id.ts_home_passenger_show)
		TextSwitcher tsHomePassengerShow;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
			// The TextSwitcher needs a factory before setText can be used. Each view it creates is
			// 12 sp grey text, and new text slides in from the bottom while the old text slides
			// out to the top.
			tsHomePassengerShow.setFactory(new ViewSwitcher.ViewFactory() {

				@Override
				public View makeView() {
					TextView textView = new TextView(context);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
					textView.setTextColor(Color.parseColor("#999999"));
					return textView;
				}
			});
			Animation in = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
			Animation out = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_top);
			tsHomePassengerShow.setInAnimation(in);
			tsHomePassengerShow.setOutAnimation(out);
		}

		@OnClick(R.id.ll_passenger_reward)
		public void onClick() {
			startActivity(new Intent(context, MyBalanceActivity.class));
		}
	}

	/**
	 * viewHolder is created here, so the ticker and reward updates draw nothing until loadData has
	 * run.
	 */
	private void initHeaderViews() {
		headerRewardView = View.inflate(context, R.layout.header_home_passenger_reward, null);
		viewHolder = new ViewHolder(headerRewardView);
		RecyclerViewUtils.setHeaderView(mRecyclerView, headerRewardView);

	}

	@Override
	protected void initData() {
		// At offset 1, its starting value, the description shows, the bottom row hides and the
		// panel returns to its scroll alpha. At any other offset the head label fades as 1 -
		// offset (0.25 gives 0.75), the bottom row fades the same way and the panel is opaque.
		slidingDownToolbarLayout.setToolbarPanelListener(new ToolbarPanelListener() {
			@Override
			public void onPanelSlide(View panelView, float slideOffset) {
				panelSlideOffset = slideOffset;
				LogUtil.error("HomePassengerFragment", "打开了" + slideOffset + " panelView.getTop():" + panelView.getTop());
				if (panelSlideListener != null) {
					panelSlideListener.onFloat(slideOffset);
				}
				homeTvRoutedesc.setVisibility(View.INVISIBLE);
				homeTvRoutedescHead.setVisibility(View.VISIBLE);
				homeTvRoutedescHead.setAlpha(1 - slideOffset);
				rl_panel_bottom.setVisibility(View.VISIBLE);
				if (slideOffset == 1) {
					homeTvRoutedesc.setVisibility(View.VISIBLE);
					rl_panel_bottom.setVisibility(View.INVISIBLE);
				}
				rl_panel_bottom.setAlpha(1 - slideOffset);
				panel.setBackgroundColor(Color.rgb(240, 240, 240));
				if (slideOffset == 1) {
					panel.setBackgroundColor(Color.argb((int) panelAlpha, 240, 240, 240));
				}
			}

			@Override
			public void onPanelOpened(View panelView) {
			}

			@Override
			public void onPanelClosed(View panelView) {
				LogUtil.error("HomePassengerFragment", "关闭了");
			}
		});
	}

	@Override
	public void onRetry() {
		//首页滚动收益信息
		loadRollIncome();
		//先使用缓存的广告数据
		String advUrls = SpUtil.getString("advUrls", "");
		// Cached ads are shown first, so the list fills before loadAdvert's response arrives and
		// replaces them.
		if (!TextUtils.isEmpty(advUrls)) {
			parseAdvData(advUrls);
		}

		loadAdvert();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The poller is created once, with role 2 and this fragment as callback; later resumes
		// only restart it. onDestroyView nulls it, so the next resume builds a new one.
		if (rollPoller == null) {
			rollPoller = new AccountInfoFetcher("HomePassengerFragment", userId, context, 2, this);
			rollPoller.startPolling(false);
		} else {
			rollPoller.startPolling(false);
		}
	}

	private void parseAdvData(String advUrls) {
		try {
			// Malformed JSON is caught and ignored, and the previous ads are kept.
			AdvEntity advEntity = JSONObject.parseObject(advUrls, AdvEntity.class);
			if ("success".equals(advEntity.getResult())) {
				List<AdvEntity.DataBean.PassengerBean> passenger = advEntity.getData().getPassenger();
				// A null or empty passenger list leaves the current ads in place.
				if (passenger != null && passenger.size() > 0) {
					// Shows for the previous ads are reported only when the new list differs in
					// size and does not contain all of the old ones. For example, 3 old ads
					// replaced by 2 unrelated ones report indices 0 to 2 of the old list.
					// Same-size replacements report nothing.
					if (passengerList != null && passengerList.size() != passenger.size() && !passengerList.containsAll(passenger)) {
						//上次的广告已更换 上报展示信息
						LogUtil.error("统计了", "hello");
						AdReporter.reportShows(context,0,passengerList.size() - 1,passengerList);
					} else if (passengerList == null) {
						LogUtil.error("统计了", "hello");
					}
					passengerList = passenger;
					advBeans.clear();
					advBeans.addAll(passenger);
					driverAdapter.notifyDataSetChanged();
				}
			}
		} catch (JSONException e) {
		}
	}


	private void loadAdvert() {
		Map<String, Object> params = EllalorApplication.getCommonParams();
		params.put("operate", "getAdvertByAdvertType");
		params.put("user_id", userId);
		params.put("areaid", EllalorApplication.getAreaId());
		params.put("advertType", 31);
		ApiRequest.requestAdvertByType(context, params, "HomePassengerFragment", this);
	}


	@Override
	public void onErrorResponse(VolleyError volleyError, String operate) {

	}

	@Override
	public void onResponse(JSONObject jsonObject, String operate) {
		// operate names the request. Ad responses are cached under advUrls before parsing, so
		// onRetry can show them next time. Income responses with a success result are cached and
		// restart the ticker.
		switch (operate) {
			case "getAdvertByAdvertType":
				LogUtil.error("HomePassengerFragment", "广告:" + jsonObject.toJSONString());
				SpUtil.putString("advUrls", jsonObject.toJSONString());
				parseAdvData(jsonObject.toJSONString());
				break;
			case "rollCarUserIncomeV310":
				try {
					String result = jsonObject.getString("result");
					if ("success".equals(result)) {
						String data = jsonObject.getString("data");
						SpUtil.saveString("rollCarUserIncome", data);
						parseRollData(data);
						LogUtil.error("HomePassengerFragment", "data:" + data);
					} else if ("fail".equals(result)) {
					}
					LogUtil.error("HomePassengerFragment", "首页滚动给油信息" + jsonObject.toJSONString());
				} catch (JSONException e) {
				}
				break;
		}

	}

	/**
	 * Removing a pending message before posting keeps only one ticker cycle running, restarting
	 * from the current rollIndex, or from 0 when the new list is shorter.
	 */
	private void parseRollData(String data) {
		try {
			LogUtil.error("HomePassengerFragment", "parseData:" + data);
			// Any parse failure is caught below, leaving the previous rollList and the ticker
			// state unchanged.
			rollList = JSONArray.parseArray(data, RollCarUserIncomeEntity.class);
			if (rollList != null && rollIndex >= rollList.size()) {
				rollIndex = 0;
			}
			rollHandler.removeMessages(1);
			rollHandler.sendEmptyMessage(1);
		} catch (Exception e) {
			LogUtil.error("HomePassengerFragment", "解析提油20条数据失败" + e.getMessage());
		}
	}

	public void setPanelSlideListener(FloatCallback panelSlidListener) {
		this.panelSlideListener = panelSlidListener;
	}

	@Override
	protected String getPageName() {
		return "HomePassengerFragment";
	}

	@Override
	public void onDestroyView() {
		LogUtil.error("HomePassengerFragment", "onDestroyView");
		if (slidingDownToolbarLayout != null) {
			slidingDownToolbarLayout.closePanel();
		}
		super.onDestroyView();
		passengerList = null;
		// Pending ticker messages are dropped before viewHolder is nulled, so no callback runs
		// against the destroyed header.
		rollHandler.removeCallbacksAndMessages(null);
		viewHolder = null;
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		// Stopping and nulling the poller makes onResume create a fresh one for the next view.
		rollPoller.stopPolling();
		rollPoller = null;

	}

	@Override
	public void onIndexSelected(int position) {
		// position is used directly as an index into advBeans, both for the click report and for
		// the URL opened in HelpCenterActivity.
		AdReporter.reportClick(context, advBeans.get(position).getAdvertid());
		Intent intent = new Intent(context, HelpCenterActivity.class);
		intent.putExtra("isAdvUrl", true);
		intent.putExtra("advUrl", advBeans.get(position).getAdvertPushUrl());
		startActivity(intent);
	}


	@Override
	public void onJsonResult(JSONObject jsonObject) {
		LogUtil.error("HomePassengerFragment", "首页给油信息的接口抽取之后的:" + jsonObject.toJSONString());
		try {
			HomeOilOrCrashBackHeaderEntity homeOilOrCrashBackHeaderEntity = JSON.parseObject(jsonObject.toString(), HomeOilOrCrashBackHeaderEntity.class);
			// Only a success result updates the header; other results and parse errors are
			// ignored.
			if ("success".equals(homeOilOrCrashBackHeaderEntity.getResult())) {
				//更新数据
				updateHeaderReward(homeOilOrCrashBackHeaderEntity);
			}
		} catch (JSONException e) {

		}
	}

	private void updateHeaderReward(HomeOilOrCrashBackHeaderEntity homeOilOrCrashBackHeaderEntity) {
		// Returns when the header holder is gone, for example after onDestroyView.
		if (viewHolder == null || homeOilOrCrashBackHeaderEntity == null) return;
		viewHolder.tv_home_passenger_totalreward.setText(String.valueOf(NumberUtils.formatDouble(homeOilOrCrashBackHeaderEntity.getData().getTodayIncomePassenger(), 2.0)));
		// Kept so later route events can add it to the trip distance shown in tvMonthDistance.
		accumulatedIncome = homeOilOrCrashBackHeaderEntity.getData().getAccumulateIncomePassenger();
		viewHolder.tv_home_passenger_totalroute.setText(NumberUtils.formatDouble(accumulatedIncome, 2.0));
	}
}
