/*
 * Shows the user's trip history as a paged list that loads the next page when the list is pulled
 * up from the bottom. onCreate reads userId from preferences and userType from the launching
 * intent, builds the list, then requests page 1, and each later pull requests the current pageNum.
 * Each successful response is parsed into RouteHistoryEntity and appended to routeList, which the
 * inner adapter reads directly. pageNum advances only when a page has rows, and userType picks
 * both the request parameter and the unit shown for each row's income.
 */
package com.ellalor.company.me.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.network.callback.JsonResponseListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ellalor.company.R;
import com.ellalor.company.utils.ApiClient;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.utils.ViewHolder;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.entities.RouteHistoryEntity;
import com.ellalor.company.global.EllalorApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 *@ClassName: RouteHistoryActivity
 *@Description: 行程记录
 */
public class RouteHistoryActivity extends BasicActivity{

	private PullToRefreshListView listView;
	private ListView innerListView;
	private RouteHistoryAdapter adapter;
	private RelativeLayout backLayout;
	/**
	 * Shared by the response handler, which appends pages, and the adapter, which reads it;
	 * nothing in this screen clears it.
	 */
	private List<RouteHistoryEntity.Data> routeList = new ArrayList<RouteHistoryEntity.Data>();
	private Long userId;
	/**
	 * The next page to request; it starts at 1 and is incremented only after a non-empty page
	 * arrives, so an empty reply leads to a retry of the same page.
	 */
	private int pageNum = 1;
	private int userType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_route_history);
		userId = PrefsUtils.get("userId", 0L);
		userType = getIntent().getIntExtra("userType", 0);
		initViews();
		setListeners();
		loadFirstPage();
	}
	
	private void setListeners(){
		// Every pull asks for pageNum; because initViews sets PULL_FROM_END, this only fires when
		// the list is dragged up past its last row.
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				loadRoutes(pageNum);
			}
		});
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	private void loadFirstPage(){
		pageNum = 1;
		loadRoutes(pageNum);
	}
	
	/**
	 * num is final so the callback can tell which page the reply belongs to.
	 */
	private void loadRoutes(final int num){
		Map<String,Object> paramMap = EllalorApplication.getCommonParams();
		paramMap.put("ssid",EllalorApplication.getSsid());
		paramMap.put("user_id",userId);
		paramMap.put("operate","routeGetHistory");
		paramMap.put("userType",userType);
		paramMap.put("pageNum", num);
		new JSONObject(paramMap);
		ApiClient.getRouteHistory(this, paramMap, new JsonResponseListener() {
			@Override
			public void onError(VolleyError error) {
				// Stops the pull indicator on failure too, or the list would stay in its
				// refreshing state.
				listView.onRefreshComplete();
			}

			@Override
			public void onSuccess(JSONObject response) {
				Logger.debug("routeHistory", response.toString());
				String result = response.getString("result");
				if ("success".equals(result)){
					RouteHistoryEntity entity = JSON.parseObject(response.toJSONString(), RouteHistoryEntity.class);
					List<RouteHistoryEntity.Data> list = entity.data;
					// Rows are appended before the size checks, so routeList grows in page order.
					routeList.addAll(list);
					Logger.debug("size", routeList.size()+"");
					// An empty page with a nonzero num shows "no more data"; a non-empty page
					// refreshes the adapter and advances pageNum, e.g. page 1 with 10 rows sets
					// pageNum to 2 and adds 10 rows.
					if (list.size() == 0 && num != 0){
						ToastUtil.show("亲,没有更多数据了!");
					} else if (list.size()>0){
						Logger.debug("hahah","hahahh>>>>>");
						adapter.notifyDataSetChanged();
						pageNum++;
					} else {
						ToastUtil.show("您还没有行程记录!");
					}
				}
				// Runs for any result value, including non-"success", so the indicator always
				// resets after a reply.
				listView.onRefreshComplete();
			}
		});
	}
	
	protected void initViews(){
		((TextView) findViewById(R.id.tv_title)).setText("行程记录");
		listView = (PullToRefreshListView) findViewById(R.id.lv_route_history);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		innerListView = listView.getRefreshableView();
		adapter = new RouteHistoryAdapter();
		listView.setAdapter(adapter);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
	}
	
	/**
	 * Reads routeList directly, so notifyDataSetChanged must be called after each append for new
	 * rows to appear.
	 */
	class RouteHistoryAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return routeList.size();
		}

		@Override
		public Object getItem(int position) {
			return routeList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Logger.debug("Route","getView");
			// Inflates a row only when there is no recycled view; the child views are then looked
			// up through ViewHolder.get.
			if (convertView == null){
				convertView = View.inflate(RouteHistoryActivity.this, R.layout.item_route_history, null);
			}
			TextView tv_route_endtime = (TextView) ViewHolder.get(convertView, R.id.tv_route_endtime);
			TextView tv_route_cash = (TextView) ViewHolder.get(convertView, R.id.tv_route_cash);
			TextView tv_route_distance = (TextView) ViewHolder.get(convertView, R.id.tv_route_distance);
			TextView tv_start_name = (TextView) ViewHolder.get(convertView, R.id.tv_start_name);
			TextView tv_end_name = (TextView) ViewHolder.get(convertView, R.id.tv_end_name);
			RouteHistoryEntity.Data data = routeList.get(position);
			tv_route_endtime.setText(data.createTime);
			Logger.debug("time", data.createTime);
			tv_start_name.setText("起点:"+data.startPointName);
			// Labels longer than 17 characters, counting the prefix, are cut to their first 16
			// characters plus "...", e.g. a 20-character label becomes 19 characters.
			if (tv_start_name.getText().toString().length() > 17){
				tv_start_name.setText(tv_start_name.getText().toString().substring(0,16)+"...");
			}
			tv_end_name.setText("终点:"+data.endPointName);
			if (tv_end_name.getText().toString().length() > 17){
				tv_end_name.setText(tv_end_name.getText().toString().substring(0,16)+"...");
			}
			tv_route_distance.setText("行驶"+data.distance+"km");
			// userType 1 shows income in litres and 2 in yuan; for any other value this text is
			// not set here.
			if (userType == 1){
				tv_route_cash.setText("给油" + data.income + "L");
			} else if (userType == 2){
				tv_route_cash.setText("攒钱" + data.income +"元");
			}
			return convertView;
		}
	}
}
