/*
 * Shows the user's interest labels grouped by category and lets them edit and save them. On create
 * it looks up the views, wires click handlers and requests the user's habits. A successful
 * response fills the fixed personality row from entry 3 of the system habits and adds one row for
 * each later entry. In each row, labels whose two-digit id appears in the user's saved content for
 * that category are marked selected. Tapping a row opens HobbyActivity with that row's labels, and
 * the list it returns is redrawn and stored back on the row chosen by request code. Saving
 * collects the selected ids per category into Habit objects and posts them, closing the screen on
 * success.
 */
package com.ellalor.company.me.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.network.callback.JsonResponseListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.utils.ApiClient;
import com.ellalor.company.utils.ViewUtil;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.entities.Habit;
import com.ellalor.company.entities.LabelEntity;
import com.ellalor.company.entities.LabelModel;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.view.MyInterestingItemView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的兴趣
 */
public class MyInterestingActivity extends BasicActivity implements View.OnClickListener {
	private RelativeLayout backLayout, saveLayout;
	private MyInterestingItemView tagItemView;
	/**
	 * Labels of the personality row, built in loadHabits and replaced whole by the list
	 * HobbyActivity returns for request code 0; saveHabits reads their state to build the first
	 * Habit.
	 */
	private ArrayList<LabelEntity> personalityLabels = new ArrayList<LabelEntity>();
	private SharedPreferences preferences;
	private long userId;
	private LinearLayout labelContainer;
	/**
	 * Dynamic rows in creation order, so index n holds the row for sysHabits entry n + 4;
	 * applyTagResult relies on this order to find a row from a request code.
	 */
	private ArrayList<MyInterestingItemView> interestItemViews = new ArrayList<MyInterestingItemView>();
	/**
	 * Null until a successful load; saveHabits uses it as its readiness check and reads the
	 * personality category name from entry 3.
	 */
	private List<LabelModel.Data.SysHabits> sysHabits;

	/**
	 * Rebuilds a row's chips from scratch. It clears the flow layout and adds one padded, centred
	 * TextView per label whose state is 1, using the row's colours or else a fixed grey background
	 * and dark text. Count tracks unselected labels; when it equals the size, including an empty
	 * list where both are 0, the placeholder text shows and the flow layout hides.
	 */
	private void renderLabels(MyInterestingItemView view, ArrayList<LabelEntity> lists) {
		view.getFlowLayout().removeAllViews();
		int count = 0;
		for (int i = 0; i < lists.size(); i++) {
			if (lists.get(i).getState() == 1) {
				// Set inside the loop, so a single selected label is enough to switch the row from
				// placeholder text to chips.
				view.getTextView().setVisibility(View.GONE);
				view.getFlowLayout().setVisibility(View.VISIBLE);
				TextView textView = new TextView(this);
				textView.setPadding(ViewUtil.dip2px(getApplicationContext(), 2), 0, ViewUtil.dip2px(getApplicationContext(), 2), 0);
				textView.setText(lists.get(i).getDes());
				textView.setGravity(Gravity.CENTER);
				if (TextUtils.isEmpty(view.getBg_color())) {
					textView.setBackgroundDrawable(ViewUtil.createBackground(0xffb5b6b8));
				} else {
					textView.setBackgroundDrawable(ViewUtil.createBackground(Color.parseColor(view.getBg_color())));
				}
				if (TextUtils.isEmpty(view.getFront_color())) {
					textView.setTextColor(0xff44516e);
				} else {
					textView.setTextColor(Color.parseColor(view.getFront_color()));
				}
				view.addTextView(textView);
			} else {
				count++;
			}
		}
		if (count == lists.size()) {
			view.getTextView().setVisibility(View.VISIBLE);
			view.getFlowLayout().setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_interesting);
		preferences = getSharedPreferences("userForm", Context.MODE_PRIVATE);
		// Defaults to 0 when no id was stored; the value is sent as user_id by both the load and
		// the save request.
		userId = PrefsUtils.getLong("userId", 0L);
		// Order matters: bindListeners and loadHabits both use the view fields that findViews
		// assigns.
		findViews();
		bindListeners();
		loadHabits();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void loadHabits() {
		Map<String, Object> paramMap = EllalorApplication.getBaseParams();
		paramMap.put("ssid", EllalorApplication.getSsid());
		paramMap.put("operate", "getUserHabit");
		paramMap.put("user_id", userId);
		// onError is empty, so a failed request leaves only the static layout on screen and
		// sysHabits null.
		ApiClient.getUserHabit(this, paramMap, new JsonResponseListener() {

			@Override
			public void onError(VolleyError e) {

			}

			@Override
			public void onResponse(JSONObject data) {
				// This runs only on a "success" result. Otherwise nothing is rendered and
				// sysHabits stays null, so tapping save before a successful load does
				// nothing.
				Logger.debug("标签数据====", data.toJSONString());
				LabelModel labelModel = JSON.parseObject(data.toJSONString(), LabelModel.class);
				String result = labelModel.result;
				if ("success".equals(result)) {
					sysHabits = labelModel.data.sysHabits;
					List<LabelModel.Data.MyHabits> myHabits = labelModel.data.myHabits;
					// Entry 3 of sysHabits is always the personality group, shown in the fixed
					// tagItemView; entries from index 4 onward become dynamic rows. The split
					// drops trailing empty segments, so an item count of "a|b|" yields
					// two entries.
					String[] personalityDetails = sysHabits.get(3).content.split("\\|");
					tagItemView.getTextView().setText(sysHabits.get(3).name);
					tagItemView.setType(sysHabits.get(3).name);
					tagItemView.setFront_color(sysHabits.get(3).fontColor);
					tagItemView.setBg_color(sysHabits.get(3).bgColor);
					Picasso.with(getApplicationContext()).load(PrefsUtils.get("cdnUrl", "") + sysHabits.get(3).icon).into(tagItemView.getIv());
					for (int i = 0; i < personalityDetails.length; i++) {
						LabelEntity label = new LabelEntity();
						// Drops the first two characters of each segment before display; the
						// label's id comes from its position, not from those characters.
						String personalityDetail = personalityDetails[i].substring(2);
						label.setDes(personalityDetail);
						// Ids are one-based and zero-padded to two digits: index 0 gives "01",
						// index 8 gives "09", index 9 gives "10". They must match the segments of
						// the user's saved content exactly.
						if (i < 9)
							label.setId("0" + (i + 1));
						else
							label.setId((i + 1) + "");
						// A label is selected when any saved habit with the same category name
						// lists its id; for example, saved content "01|03" marks the first and
						// third labels.
						if (myHabits.size() > 0) {
							for (int j = 0; j < myHabits.size(); j++) {
								if (myHabits.get(j).name.equals(sysHabits.get(3).name)) {
									String[] split = myHabits.get(j).content.split("\\|");
									for (int k = 0; k < split.length; k++) {
										if (label.getId().equals(split[k])) {
											label.setState(1);
										}
									}
								}
							}
						}
						System.out.println("personalityDetail===" + personalityDetail);
						personalityLabels.add(label);
					}
					renderLabels(tagItemView, personalityLabels);
					for (int i = 4; i < sysHabits.size(); i++) {
						final MyInterestingItemView interestingLayout = new MyInterestingItemView(MyInterestingActivity.this);
						// The row id doubles as the request code: sysHabits entry 4 gets 1 and
						// entry 5 gets 2. onActivityResult subtracts 1 from these to reach
						// interestItemViews index 0, 1 and so on, leaving code 0 for the
						// personality row.
						interestingLayout.setId(i - 3);
						final ArrayList<LabelEntity> interestings = new ArrayList<LabelEntity>();
						// A 1dp-high divider, added to the container after each row.
						View view = new View(MyInterestingActivity.this);
						view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtil.dip2px(MyInterestingActivity.this, 1)));
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						interestingLayout.setLayoutParams(params);
						String[] labelDetails = sysHabits.get(i).content.split("\\|");
						Picasso.with(getApplicationContext()).load(PrefsUtils.get("cdnUrl", "") + sysHabits.get(i).icon).into(interestingLayout.getIv());
						final String type = sysHabits.get(i).name;
						interestingLayout.setDatas(labelDetails);
						interestingLayout.setBg_color(sysHabits.get(i).bgColor);
						interestingLayout.setFront_color(sysHabits.get(i).fontColor);
						interestingLayout.setType(type);
						// Added in the same loop order as the ids, which keeps index equal to id -
						// 1.
						interestItemViews.add(interestingLayout);
						interestingLayout.getTextView().setText(type);
						for (int j = 0; j < labelDetails.length; j++) {
							LabelEntity label = new LabelEntity();
							String personalityDetail = labelDetails[j].substring(2);
							label.setDes(personalityDetail);
							if (j < 9)
								label.setId("0" + (j + 1));
							else
								label.setId((j + 1) + "");
							if (myHabits.size() > 0) {
								for (int h = 0; h < myHabits.size(); h++) {
									if (myHabits.get(h).name.equals(type)) {
										String[] split = myHabits.get(h).content.split("\\|");
										for (int k = 0; k < split.length; k++) {
											if (label.getId().equals(split[k])) {
												label.setState(1);
											}
										}
									}
								}
							}
							System.out.println("personalityDetail===" + personalityDetail);
							interestings.add(label);
						}
						renderLabels(interestingLayout, interestings);
						// The row keeps its own label list; its click handler sends that list to
						// HobbyActivity and saveHabits reads it back.
						interestingLayout.setLabelLists(interestings);
						labelContainer.addView(interestingLayout);
						labelContainer.addView(view);
						// Captured as final for the listener; HobbyActivity's result comes back
						// with this value as requestCode.
						final int id = interestingLayout.getId();
						interestingLayout.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setClass(MyInterestingActivity.this, HobbyActivity.class);
								Bundle bundle = new Bundle();
								bundle.putParcelableArrayList("datas", interestingLayout.getLabelLists());
								bundle.putString("title", type);
								intent.putExtras(bundle);
								startActivityForResult(intent, id);
							}
						});
					}
				}
			}
		});
	}

	private void bindListeners() {
		tagItemView.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		saveLayout.setOnClickListener(this);
	}

	private void findViews() {
		tagItemView = (MyInterestingItemView) findViewById(R.id.item_my_tag);
		// This id is what onClick switches on to recognise the personality row.
		tagItemView.setId(R.id.item_my_tag);
		backLayout = (RelativeLayout) findViewById(R.id.rl_interesting_back);
		saveLayout = (RelativeLayout) findViewById(R.id.rl_interesting_save);
		labelContainer = (LinearLayout) findViewById(R.id.ll_label_container);
	}

	@Override
	public void onClick(View v) {
		// Only the back, save and personality views use this listener; dynamic rows have their own
		// click handlers.
		System.out.println("id====" + v.getId());
		switch (v.getId()) {
		case R.id.rl_interesting_back:
			finish();
			break;
		case R.id.rl_interesting_save:
			saveHabits();
			break;
		case R.id.item_my_tag:
			Intent intent = new Intent();
			intent.setClass(this, HobbyActivity.class);
			System.out.println("我走了这个方法======");
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList("datas", personalityLabels);
			bundle.putString("title", "个性");
			intent.putExtras(bundle);
			// Request code 0 marks the personality row in onActivityResult.
			startActivityForResult(intent, 0);
			break;
		}
	}

	/**
	 * Builds one Habit for each category with at least one selected label, personality first and
	 * then the dynamic rows in container order; each content string is the selected ids joined by
	 * "|".
	 */
	private void saveHabits() {
		// Returns before any request when the habits never loaded.
		if (sysHabits == null) {
			return;
		}
		Map<String, Object> paramMap = EllalorApplication.getBaseParams();
		paramMap.put("ssid", EllalorApplication.getSsid());
		paramMap.put("operate", "addUserHabit");
		paramMap.put("ssid", EllalorApplication.getSsid());
		paramMap.put("user_id", userId);
		ArrayList<Habit> habits = new ArrayList<Habit>();
		Habit habit = new Habit();
		StringBuffer sb = new StringBuffer();
		habit.setName(sysHabits.get(3).name);
		for (int i = 0; i < personalityLabels.size(); i++) {
			if (personalityLabels.get(i).getState() == 1) {
				Logger.debug("id========", personalityLabels.get(i).getId());
				sb.append(personalityLabels.get(i).getId()).append("|");
			}
		}
		if (!TextUtils.isEmpty(sb.toString())) {
			// Drops the trailing separator: "01|03|" becomes "01|03".
			habit.setContent(sb.toString().substring(0, sb.length() - 1));
			habits.add(habit);
		}
		// The container also holds divider Views, so only MyInterestingItemView children are read.
		for (int j = 0; j < labelContainer.getChildCount(); j++) {
			View child = labelContainer.getChildAt(j);
			if (child instanceof MyInterestingItemView) {
				Habit habit2 = new Habit();
				MyInterestingItemView inrstingLayout = (MyInterestingItemView) child;
				ArrayList<LabelEntity> labelLists = inrstingLayout.getLabelLists();
				String type = inrstingLayout.getType();
				habit2.setName(type);
				StringBuffer sb2 = new StringBuffer();
				for (int k = 0; k < labelLists.size(); k++) {
					if (labelLists.get(k).getState() == 1) {
						sb2.append(labelLists.get(k).getId()).append("|");
					}
				}
				if (!TextUtils.isEmpty(sb2.toString())) {
					habit2.setContent(sb2.toString().substring(0, sb2.length() - 1));
					habits.add(habit2);
				}
			}
		}
		// With nothing selected anywhere, no request is sent and the screen just closes.
		if (habits.size() == 0) {
			finish();
		} else {
			paramMap.put("myHabit", habits);
			// On a non-success result a toast is shown and the screen stays open; onError does
			// nothing.
			ApiClient.addUserHabit(this, paramMap, new JsonResponseListener() {

				@Override
				public void onError(VolleyError e) {

				}

				@Override
				public void onResponse(JSONObject data) {
					Logger.debug("tzh", data.toJSONString());
					String result = data.getString("result");
					if ("success".equals(result)) {
						ToastUtil.show("保存成功");
						finish();
					} else {
						ToastUtil.show("保存失败");
					}
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null Intent leaves every row unchanged.
		if (data != null) {
			switch (requestCode) {
			case 0:
				// Applies the same drawing steps as renderLabels to tagItemView, using the
				// returned list.
				ArrayList<LabelEntity> parcelableArrayList = data.getExtras().getParcelableArrayList("tags");
				if (parcelableArrayList != null) {
					int count = 0;
					tagItemView.getFlowLayout().removeAllViews();
					for (int i = 0; i < parcelableArrayList.size(); i++) {
						if (parcelableArrayList.get(i).getState() == 1) {
							tagItemView.getTextView().setVisibility(View.GONE);
							tagItemView.getFlowLayout().setVisibility(View.VISIBLE);
							TextView textView = new TextView(this);
							textView.setPadding(ViewUtil.dip2px(getApplicationContext(), 2), 0, ViewUtil.dip2px(getApplicationContext(), 2), 0);
							textView.setText(parcelableArrayList.get(i).getDes());
							textView.setGravity(Gravity.CENTER);
							if (TextUtils.isEmpty(tagItemView.getBg_color())) {
								textView.setBackgroundDrawable(ViewUtil.createBackground(0xffb5b6b8));
							} else {
								textView.setBackgroundDrawable(ViewUtil.createBackground(Color.parseColor(tagItemView.getBg_color())));
							}
							if (TextUtils.isEmpty(tagItemView.getFront_color())) {
								textView.setTextColor(0xff44516e);
							} else {
								textView.setTextColor(Color.parseColor(tagItemView.getFront_color()));
							}
							tagItemView.addTextView(textView);
						} else {
							count++;
						}
					}
					if (count == parcelableArrayList.size()) {
						tagItemView.getTextView().setVisibility(View.VISIBLE);
						tagItemView.getFlowLayout().setVisibility(View.GONE);
					}
					// The returned list replaces the old one, so the next tap and the next save
					// see the edited states.
					personalityLabels = parcelableArrayList;
				}
				break;
			default:
				// Request code n maps to interestItemViews index n - 1, matching the ids set when
				// the rows were built.
				applyTagResult(data, requestCode - 1);
				break;
			}
		}
	}

	/**
	 * Redraws one dynamic row from the edited list HobbyActivity returned, using the same chip
	 * rules as renderLabels. It then stores the list on the row, so saveHabits and the next tap
	 * see it.
	 */
	private void applyTagResult(Intent data, int i) {
		ArrayList<LabelEntity> parcelableArrayList = data.getExtras().getParcelableArrayList("tags");
		final MyInterestingItemView interestingItemView;
		// A result without a "tags" list leaves the row as it was.
		if (parcelableArrayList != null) {
			interestingItemView = interestItemViews.get(i);
			interestingItemView.getDatas();
			interestItemViews.get(i).getFlowLayout().removeAllViews();
			int count = 0;
			for (int j = 0; j < parcelableArrayList.size(); j++) {
				if (parcelableArrayList.get(j).getState() == 1) {
					interestingItemView.getTextView().setVisibility(View.GONE);
					interestingItemView.getFlowLayout().setVisibility(View.VISIBLE);
					TextView textView = new TextView(this);
					textView.setPadding(ViewUtil.dip2px(getApplicationContext(), 2), 0, ViewUtil.dip2px(getApplicationContext(), 2), 0);
					textView.setText(parcelableArrayList.get(j).getDes());
					textView.setGravity(Gravity.CENTER);
					if (TextUtils.isEmpty(interestingItemView.getBg_color())) {
						textView.setBackgroundDrawable(ViewUtil.createBackground(0xffb5b6b8));
					} else {
						textView.setBackgroundDrawable(ViewUtil.createBackground(Color.parseColor(interestingItemView.getBg_color())));
					}
					if (TextUtils.isEmpty(interestingItemView.getFront_color())) {
						textView.setTextColor(0xff44516e);
					} else {
						textView.setTextColor(Color.parseColor(interestingItemView.getFront_color()));
					}
					interestingItemView.addTextView(textView);
				} else {
					count++;
				}
			}
			if (count == parcelableArrayList.size()) {
				interestingItemView.getTextView().setVisibility(View.VISIBLE);
				interestingItemView.getFlowLayout().setVisibility(View.GONE);
			}
			interestingItemView.setLabelLists(parcelableArrayList);
		}
	}

	/**
	 * Supplied to BasicActivity; onCreate also sets this same layout directly.
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_interesting;
	}

	@Override
	protected String getPageName() {
		return "MyInterestingActivity";
	}

	/**
	 * Left empty; onCreate does its own view lookup through findViews.
	 */
	@Override
	protected void initViews() {
	}

	/**
	 * Left empty; the request callbacks in loadHabits and saveHabits handle the responses for this
	 * screen.
	 */
	@Override
	public void onResponse(JSONObject jsonObj, String tag) {
	}

	@Override
	public void onErrorResponse(VolleyError volleyError, String tag) {
	}
}
