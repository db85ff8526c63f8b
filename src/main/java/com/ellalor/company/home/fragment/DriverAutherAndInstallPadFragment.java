/*
 * Shows a three-page guide for uploading vehicle info, buying the pad and installing it, in which
 * the page shown and each page's button follow flags read from SpUtil. loadData builds the
 * indicator dots and adapter, and each onResume requests a QR code state and user details,
 * repositions the pager and may post a tab switch on EventBus. onResponse handles both replies:
 * user details are saved, then the pager is repositioned and its pages rebuilt, and the QR result
 * sets qrcodeState and channelName, which the install button reads on click.
 */
package com.ellalor.company.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BaseFragment;
import com.ellalor.company.entities.TabFragmentEvent;
import com.ellalor.company.entities.UserInfoDetailEntity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.home.activity.ShowTwoDimensionCodeActivity;
import com.ellalor.company.home.activity.ToActivatePadActivity;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.view.RoundRectImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class DriverAutherAndInstallPadFragment extends BaseFragment {
	@BindView(R.id.viewpager)
	ViewPager viewpager;
	@BindView(R.id.rec_iv_fragment_driverauther)
	RoundRectImageView recIvFragmentDriverauther;
	private MyViewPagerAdapter pagerAdapter;
	@BindView(R.id.ll_guide_points)
	LinearLayout llGuidePoints;// 指示点容器
	@BindView(R.id.iv_guide_redPoint)
	ImageView ivGuideRedPoint;
	private String[] descriptions;
	private String[] titles;
	private String tag3;
	/**
	 * Its length of 3 sets the page count, the number of dots and the indexes into descriptions
	 * and titles, so both string arrays need at least three entries.
	 */
	private int[] pageImageIds = {R.mipmap.bg_uploadcarinfo,
			R.mipmap.bg_pad_hirepurchase_pager, R.mipmap.bg_order_install};
	private Integer padBindState;
	private Integer roleType;
	/**
	 * 0 makes the install button open ShowTwoDimensionCodeActivity and 1 makes it open
	 * ToActivatePadActivity with channelName; any other value makes that click do nothing.
	 */
	private int qrcodeState=0;
	private String channelName;

	@Override
	public void loadData() {
		// The Integer 0 is posted every time loadData runs, even when context is null and nothing
		// else happens.
		EventBus.getDefault().post(0);
		if (context != null) {
			tag3 = SpUtil.getUserValue("tag", "");
			descriptions = getResources().getStringArray(R.array.desc);
			titles = getResources().getStringArray(R.array.title_desc);
			// 初始化页面的指示图片控件
			if (llGuidePoints != null&& llGuidePoints.getChildCount() == 0) {// 如果被初始化过了，就不再够造一遍
				for (int i = 0; i < pageImageIds.length; i++) {
					// Each dot is 5dp square and every dot after the first has a 10dp left margin,
					// so dots sit 15dp apart, the same step onPageScrolled uses to move the red
					// dot.
					int dp2px = NumberUtils.dp2px(context, 5.0F);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							dp2px, dp2px);
					if (i != 0) {
						params.leftMargin = NumberUtils.dp2px(context, 10.0F);
					}
					View pointView = new View(context);
					pointView
							.setBackgroundResource(R.drawable.shape_circle_black_storke);
					pointView.setLayoutParams(params);
					if (llGuidePoints != null) {
						llGuidePoints.addView(pointView);
					}
				}
			}
			// 设置每页之间的间距
			viewpager.setPageMargin(30);
			// 设置适配器
			pagerAdapter = new MyViewPagerAdapter();
			// A new adapter is set on every loadData call, which replaces any pages created by the
			// previous one.
			viewpager.setAdapter(pagerAdapter);
			// 设置viewPager的滑动事件
			viewpager.setOnPageChangeListener(new PageChangeListener());
			// 点击后打开产品介绍页
			recIvFragmentDriverauther
					.setOnClickListener(this::openProductIntroduction);
		}
	}
	//pad详情
	void openProductIntroduction(View v){
		// When no product page value is stored, the click does nothing.
		String product_introduction_page = SpUtil.getAppValue("product_introduction_page","");
		if(!TextUtils.isEmpty(product_introduction_page)){
			Intent intent = new Intent(context,HelpCenterActivity.class);
			intent.putExtra("productIntroduction" , product_introduction_page);
			intent.putExtra("isProduct" , true);
			startActivity(intent);
		}
	}
	/**
	 * 初始化的时候调用,并且切换到该界面也会调用
	 */
	@Override
	public void onResume() {
		super.onResume();
		LogUtil.error("DriverAutherAndInstallPadFragment","onresume");
		//获取安装pad的二维码
		requestQrcode();
		//判断是司机还是合伙人，来切换底部tab的显示
		switchByRole();
		updateViewPagerPosition();
		requestUserInfo();
	}

	private void switchByRole() {
		// Only padBind 1 posts a tab switch: roleType 2 selects HomedriverAFragment and roleType 3
		// selects HomeDriverBRoleFragment, and any other combination leaves the tabs and isDriver
		// as they are.
		Integer padBind = SpUtil.getUserValue("padBind", 0);
		//如果是司机
		if (padBind == 1&& SpUtil.getUserValue("roleType", 1)==2) {
			switchTabFragment("HomedriverAFragment");
		//如果是合伙人
		} else if (padBind == 1&& SpUtil.getUserValue("roleType", 1) == 3) {
			switchTabFragment("HomeDriverBRoleFragment");
		}
	}

	private void switchTabFragment(String homedriverAFragment) {
		TabFragmentEvent tabFragmentEvent = new TabFragmentEvent();
		tabFragmentEvent.setTabFragmentEvent(homedriverAFragment);
		//标志已经是司机
		SpUtil.putUserValue("isDriver" , true);
		EventBus.getDefault().post(tabFragmentEvent);
	}

	private void updateViewPagerPosition() {
		//获取初始的用户购车信息
		Integer driver_auth = SpUtil.getUserValue("driver_auth", 0);
		padBindState = SpUtil.getUserValue("padBind", 0);
		roleType = SpUtil.getUserValue("roleType",1);
		//更新viewpager的位置
		if (viewpager != null) {
			// No branch matches when driver_auth is 2 and padBind is 1 with roleType not 1, for
			// example roleType 2, so the current page stays where it was.
			if (driver_auth != 2) {
				viewpager.setCurrentItem(0);//0 上传车辆信息
			} else if (driver_auth == 2 && roleType == 1) {
				viewpager.setCurrentItem(1);//1 购买可可乐行pad
			} else if (driver_auth == 2 && roleType != 1&& padBindState != 1) {
				viewpager.setCurrentItem(2);//2 去安装
			}
		}
	}

	/**
	 * 获取用户信息详情
	 */
	private void requestUserInfo() {
		Map<String, Object> paramMap = EllalorApplication.getCommonParams();
		paramMap.put("ssid", EllalorApplication.getSsid());
		paramMap.put("operate", "getUserInfoDetail");
		paramMap.put("user_id", userId);
		JSONObject jsonObject = new JSONObject(paramMap);
		LogUtil.error("DriverAutherAndInstallPadFragment", "车主认证参数信息:" + JSON.toJSONString(jsonObject));

		// The reply comes back to this fragment as listener, through onResponse or
		// onErrorResponse.
		ApiRequest.getUserInfoDetail(context, paramMap, "DriverAutherAndInstallPadFragment", this);
	}

	@Override
	protected String getPageName() {
		return "DriverAutherAndInstallPadFragment";
	}

	@Override
	public View createSuccessView() {
		LogUtil.error("DriverAutherAndInstallPadFragment", "createSuccessView");
		View view = View.inflate(context, R.layout.fragment_driverproper, null);
		return view;
	}

	@Override
	public void onRetry() {
	}
	/**
	 * 自定义的viewpager的适配器
	 */
	class MyViewPagerAdapter extends PagerAdapter {
		/**
		 * Counts how many getItemPosition calls are still to answer POSITION_NONE after a
		 * notifyDataSetChanged.
		 */
		private int pendingRemoveCount = 0;
		@Override
		public void notifyDataSetChanged() {
			// With 3 pages, the next three getItemPosition calls return POSITION_NONE, so
			// ViewPager destroys and re-instantiates each live page and the buttons pick up the
			// current flags.
			pendingRemoveCount = getCount();
			super.notifyDataSetChanged();
		}
		@Override
		public int getItemPosition(Object object) {
			if (pendingRemoveCount > 0) {
				pendingRemoveCount --;
				return POSITION_NONE;
			}
			return super.getItemPosition(object);
		}
		@Override
		public int getCount() {
			return pageImageIds.length;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page object is the inflated view itself, the value that instantiateItem
			// returns.
			return arg0 == arg1;
		}

		class ViewPagerViewHolder {
			@BindView(R.id.iv_bg_type)
			ImageView ivBgType;
			@BindView(R.id.icon_state)
			ImageView iconState;
			@BindView(R.id.tv_pager)
			TextView tvPager;//第几页
			@BindView(R.id.tv_pager_title)
			TextView tvPagerTitle;//标题
			@BindView(R.id.tv_pager_des)
			TextView tvPagerDes;//说明
			@BindView(R.id.btn_commit_info)
			Button btnCommitInfo;//按钮,购买前的,前往安装的,提交信息的
			ViewPagerViewHolder(View view){
				ButterKnife.bind(this, view);
			}
		}
		/**
		 * One shared field that each instantiateItem overwrites, so the set*State helpers always
		 * style the page being instantiated at that moment.
		 */
		private ViewPagerViewHolder holder;
		@Override
		public Object instantiateItem(View container, int position) {
			View view =null;
			// view was just set to null, so every call inflates a new page and binds a new holder.
			if(view==null){
				view = View.inflate(context,R.layout.item_viewpager, null);
				holder = new ViewPagerViewHolder(view);
			}
			holder.ivBgType.setImageResource(pageImageIds[position]);
			// Builds the text "n/3". For position 1 it is "2/3": the span over characters 1 to 3
			// makes "/3" grey and the span over character 0 makes "2" 50dp tall.
			SpannableString spannableString = new SpannableString((position+1)+"/3");
			//设置前景色
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
			spannableString.setSpan(foregroundColorSpan,1,3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(50,true);
			spannableString.setSpan(sizeSpan,0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.tvPager.setText(spannableString);
			holder.tvPager.setTypeface(null, Typeface.ITALIC);
			holder.tvPagerDes.setText(descriptions[position]);
			holder.tvPagerTitle.setText(titles[position]);
			// The flags are read again for each page, so a rebuilt page reflects whatever is
			// stored at that time.
			padBindState = SpUtil.getUserValue("padBind", 0);
			roleType = SpUtil.getUserValue("roleType",1);
			Integer driver_auth = SpUtil.getUserValue("driver_auth", 0);
			// driver_auth values outside 0 to 3 match no case, which leaves the button as it was
			// inflated.
			if(position==0) {
				switch (driver_auth) {
					case 0:// 0=上传车辆信息
						setButtonStyle(getResources().getDrawable(R.drawable.btn_state_none_green), "上传车辆信息", true, 4);
						break;
					case 1://1=审核中
						setCheckingState();
						break;
					case 2://2=审核通过
						setPassedState("审核通过", R.mipmap.icon_driverauther_state_passed);
						break;
					case 3://3=重新提交信息
						setModifyState();
						break;
				}
			}
			if(position==1) {
				switch (driver_auth) {
					case 0:// 0=上传车辆信息
					case 1://1=审核中
					case 3://3=重新提交信息
						setDisabledState("购买可可乐行pad");
						break;
					case 2://2=审核通过
						// Once approved, roleType 1 gets an active buy button, while any other
						// role is shown as already purchased and the button is disabled.
						if(roleType==1) {
							setEnabledState(getResources().getDrawable(R.drawable.btn_state_none_green), "购买可可乐行Pad");
						}else{
							setPassedState("购买可可乐行Pad", R.mipmap.icon_state_purchase_passed);
						}
						break;
				}
			}
			if(position==2) {
				switch (driver_auth) {
					case 0:// 0=上传车辆信息
					case 1://1=审核中
					case 3://3=重新提交信息
						setDisabledState("前往安装");
						break;
					case 2://2=审核通过
						// Installing is offered only to a role other than 1 whose pad is not yet
						// bound, which matches the condition updateViewPagerPosition uses to move
						// to page 2.
						if(roleType!=1&&padBindState!=1) {
							holder.btnCommitInfo.setEnabled(true);
							setEnabledState(getResources().getDrawable(R.drawable.btn_state_none_green), "前往安装");
						}else{
							setDisabledState("前往安装");
						}
						break;
				}
			}
			// The lambda captures position and this page's driver_auth, so a click acts on the
			// values read when the page was built, not on the values stored now.
			holder.btnCommitInfo.setOnClickListener(v -> handleCommitClick(position, driver_auth, v));
			((ViewPager) container).addView(view);
			return view;
		}

		/**
		 * 处理按钮点击后跳转
		 * @param position item的位置 0,1,2个item
		 * @param driver_auth 获取的通过状态
		 */
		void handleCommitClick(int position, Integer driver_auth,View v) {
			switch (position){
				case 0:{
					//上传车辆信息点击后进入车辆认证页面
					switch (driver_auth){
						case 0://0=上传车辆信息
							openCarCertificate();
							break;
						case 2://2=审核通过
							//上传车辆信息点击后进入车辆认证页面
							openCarCertificate();
							break;
						case 3://3=重新提交信息
							//上传车辆信息点击后进入车辆认证页面
							openCarCertificate();
							break;
					}
				}
					break;
				case 1:{
					//购买可可乐行pad,打开pad详情页
					openProductIntroduction(v);
				}
					break;
				case 2:{
					//前往安装
					if(qrcodeState==0) {
						startActivity(new Intent(context, ShowTwoDimensionCodeActivity.class));
					}else if(qrcodeState==1){
						Intent intent = new Intent(context, ToActivatePadActivity.class);
						intent.putExtra("channelName",channelName);
						startActivity(intent);
					}
				}
					break;
			}
		}
		/**
		 * Marks a finished step: a green pass background, a disabled button and a visible state
		 * icon showing the given image.
		 */
		private void setPassedState(String 购买可可乐行Pad, int icon_state_purchase_passed) {
			holder.btnCommitInfo.setBackground(getResources().getDrawable(R.drawable.btn_state_pass_green));
			holder.btnCommitInfo.setText(购买可可乐行Pad);
			holder.btnCommitInfo.setTextColor(getResources().getColor(R.color.color_dialog_green));
			holder.btnCommitInfo.setEnabled(false);
			holder.iconState.setVisibility(View.VISIBLE);
			holder.iconState.setImageResource(icon_state_purchase_passed);
		}

		private void setEnabledState(Drawable btn_state_none_green, String s) {
			holder.btnCommitInfo.setBackground(btn_state_none_green);
			holder.btnCommitInfo.setEnabled(true);
			holder.btnCommitInfo.setText(s);
			holder.iconState.setVisibility(View.INVISIBLE);
		}

		/**
		 * The last argument is passed straight to setVisibility; the single caller passes 4, which
		 * is View.INVISIBLE.
		 */
		private void setButtonStyle(Drawable btn_state_none_green, String 上传车辆信息, boolean b, int invisible) {
			holder.btnCommitInfo.setBackground(btn_state_none_green);
			holder.btnCommitInfo.setText(上传车辆信息);
			holder.btnCommitInfo.setEnabled(b);
			holder.iconState.setVisibility(invisible);
		}

		private void setModifyState() {
			holder.btnCommitInfo.setBackground(getResources().getDrawable(R.drawable.btn_state_modify_orange));
			holder.btnCommitInfo.setText("修改信息");
			holder.btnCommitInfo.setEnabled(true);
			holder.iconState.setVisibility(View.INVISIBLE);
		}

		private void setCheckingState() {
			holder.btnCommitInfo.setBackground(getResources().getDrawable(R.drawable.btn_state_unable_grey));
			holder.btnCommitInfo.setText("审核中");
			holder.btnCommitInfo.setEnabled(false);
			holder.iconState.setVisibility(View.VISIBLE);
			holder.iconState.setImageResource(R.mipmap.icon_driverauther_state_checking);
		}

		/**
		 * 打开车辆认证界面
		 */
		private void openCarCertificate() {
			Intent intent = new Intent(context, HelpCenterActivity.class);
			intent.putExtra("carCertificate",true);
			startActivity(intent);
		}

		private void setDisabledState( String text) {
			holder.btnCommitInfo.setBackground(getResources().getDrawable(R.drawable.btn_state_unable_grey));
			holder.btnCommitInfo.setEnabled(false);
			holder.btnCommitInfo.setText(text);
			holder.iconState.setVisibility(View.INVISIBLE);
		}

		/**
		 * Removes the page view that instantiateItem added, which is also what lets a
		 * POSITION_NONE page be rebuilt.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}
	}

	/**
	 * 页面切换的时候的滑动事件监听器
	 */
	class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
        public void onPageScrollStateChanged(int state) {
		}
		/**
		 * 当页面滚动时调用
		 */
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			if (context != null) {
				// The red dot's left margin is (position + offset) times 15dp. Halfway from page 0
				// to page 1 it is 7.5dp, and on page 2 it is 30dp, which lines it up over the
				// third dot.
				int leftmarge = (int) ((position + positionOffset) * NumberUtils
						.dp2px(context, 15.0F));
				// The cast requires ivGuideRedPoint to sit in a RelativeLayout, because other
				// parent types give it other LayoutParams classes.
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivGuideRedPoint
						.getLayoutParams();
				layoutParams.leftMargin = leftmarge;
				ivGuideRedPoint.setLayoutParams(layoutParams);
			}
		}
		@Override
        public void onPageSelected(int position) {
		}
	}
	//校正发送给服务器的二维码
	private void requestQrcode() {
		Map<String, Object> paramMap = EllalorApplication.getCommonParams();
		paramMap.put("ssid", EllalorApplication.getSsid());
		paramMap.put("operate", "buildQrcode");
		paramMap.put("user_id", userId);
		ApiRequest.buildQrcode(context, paramMap, "DriverAutherAndInstallPadFragment", this);
	}
	/**
	 * Errors are ignored, so qrcodeState, channelName and the pages keep their previous values.
	 */
	@Override
	public void onErrorResponse(VolleyError error, String tag) {
	}

	@Override
	public void onResponse(JSONObject response, String tag) {
		LogUtil.error("DriverAutherAndInstallPadFragment", "获取用户信息的接口" + response.toJSONString());
		String result = response.getString("result");
		switch (tag) {
			case "getUserInfoDetail":
				try {
					// Any result other than success leaves everything unchanged, and a
					// JSONException while parsing is swallowed.
					if ("success".equals(result)) {
						String data = response.getString("data");
						UserInfoDetailEntity userInfoDetail = JSON.parseObject(data, UserInfoDetailEntity.class);
						NumberUtils.saveUserInfoDetail(userInfoDetail);
						//更新viewpager的位置
						updateViewPagerPosition();
						//判断是司机还是合伙人，来切换底部tab的显示
						switchByRole();
						if (pagerAdapter != null) {
							// This goes through the adapter's override, so every existing page is
							// rebuilt and not only repositioned.
							pagerAdapter.notifyDataSetChanged();
						}
					}
				} catch (JSONException e) {
				}
				break;
			case "buildQrcode":
				// success sets 0; fail sets 1 if data parses and holds channelName, or 0 on a
				// JSONException; any other result leaves qrcodeState unchanged.
				if ("success".equals(result)) {
					qrcodeState =0;
				}else if("fail".equals(result)){
					try {
						String data = response.getString("data");
						channelName = JSON.parseObject(data).getString("channelName");
						qrcodeState =1;
					}catch (JSONException e){
						qrcodeState =0;
					}
				}
				break;
		}
	}
}
