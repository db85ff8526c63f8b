/*
 * Shows one cashback trip record passed in the launching intent. onCreate stores the intent
 * extras, then initViews binds the text views and sets the title from the "title" extra, then
 * fillDetails fills date, start, end, distance and earnings from the serializable "cashBack"
 * extra. The order matters because both later steps read the stored extras.
 */
package com.ellalor.company.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.entities.RouteHistoryEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CashbackDetailActivity extends BasicActivity {

	private TextView tvDate;
	private TextView tvEndName;
	private TextView tvStartName;
	private TextView tvDistance;
	private TextView tvMoney;

	private Bundle extras;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cashback_detail);

		// Kept in a field so initViews and fillDetails can both read it; when the intent carries
		// no extras it stays null, and then neither the title nor the details are set.
		extras = getIntent().getExtras();
		initViews();
		fillDetails();

	}

	private void fillDetails() {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		if (extras != null) {
			RouteHistoryEntity.Data cashBack = (RouteHistoryEntity.Data) extras.getSerializable("cashBack");
			try {
				// createTime must match the yyyy-MM-dd HH:mm:ss pattern; it is parsed and
				// re-formatted with the same pattern, so a value such as 2020-1-5 8:03:00 is shown
				// as 2020-01-05 08:03:00.
				Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(cashBack.createTime);
				tvDate.setText(sdf.format(date));
				tvEndName.setText(" 终点:" + cashBack.endPointName);
				tvDistance.setText("行驶:" + cashBack.distance + "km");
				tvStartName.setText(" 起点:" + cashBack.startPointName);
				tvMoney.setText("攒钱:" + cashBack.income + "元");
			} catch (ParseException e) {
				e.printStackTrace();
			}catch(NullPointerException e){
				e.printStackTrace();
			}

		}
	}

	protected void initViews() {
		tvDate = (TextView) findViewById(R.id.tv_date_cashback);
		tvEndName = (TextView) findViewById(R.id.tv_endname_detail);
		tvStartName = (TextView) findViewById(R.id.tv_startname_detail);
		tvDistance = (TextView) findViewById(R.id.tv_distance_detail);
		tvMoney = (TextView) findViewById(R.id.tv_money_detail);

		findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		if (extras != null) {
			tv_title.setText(extras.getString("title"));
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_cashback_detail;
	}

	@Override
	protected String getPageName() {
		return "CashbackDetailActivity";
	}

	@Override
	public void onResponse(JSONObject jsonObject, String operate) {
	}

	@Override
	public void onErrorResponse(VolleyError error, String operate) {
	}
}
