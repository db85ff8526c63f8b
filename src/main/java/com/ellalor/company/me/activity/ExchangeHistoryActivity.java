/*
 * Fetches the current user's oil-card exchange records from the server and shows them as a list,
 * with one row per card. onCreate reads the stored user id, binds the views and then sends the
 * request. The response callback parses the record array. Only records with status 2 are expanded:
 * each card parsed from the record's exchange code gets the record's amount, verified time and
 * card count, and is appended to oilCards. The adapter is installed only after that loop, and it
 * renders oilCards.
 */
package com.ellalor.company.me.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.network.callback.JsonResponseListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.util.ApiClient;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.utils.ViewHolder;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.entities.ExchangeHistory;
import com.ellalor.company.entities.OilCardEntity;
import com.ellalor.company.global.EllalorApplication;

import java.util.ArrayList;
import java.util.Map;

public class ExchangeHistoryActivity extends BasicActivity implements View.OnClickListener {

	private ListView listView;
	private RelativeLayout backLayout;

	/**
	 * Read from preferences in onCreate, with 0 when no id is stored, and sent as user_id.
	 */
	private Long userId;

	/**
	 * Replaced by the parsed response array and used only while oilCards is being built.
	 */
	private ArrayList<ExchangeHistory> historyList = new ArrayList<ExchangeHistory>();
	/**
	 * Flattened rows that the adapter renders: a status-2 record whose exchange code holds two
	 * cards gives two rows here.
	 */
	private ArrayList<OilCardEntity> oilCards = new ArrayList<OilCardEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_history);
		userId = PrefsUtils.getLong("userId", 0L);

		// Views must be bound before the request goes out, because the response callback sets the
		// adapter on listView.
		initViews();
		loadHistory();
	}

	private void loadHistory() {
		Map<String, Object> paramMap = EllalorApplication.getBaseParams();
		paramMap.put("ssid", EllalorApplication.getSsid());
		paramMap.put("operate", "getUserExchangeOilCards");
		paramMap.put("user_id", userId);
		ApiClient.requestExchangeHistory(this, paramMap, new JsonResponseListener() {

			@Override
			public void onError(VolleyError error) {
			}

			@Override
			public void onResponse(JSONObject jsonObject) {
				Logger.info("exchangeHistory", jsonObject.toString());
				String result = jsonObject.getString("result");
				// Any other result, or an empty data string, leaves the list without an adapter,
				// so nothing is shown.
				if ("success".equals(result)) {
					String data = jsonObject.getString("data");
					if (!TextUtils.isEmpty(data)) {
						historyList = (ArrayList<ExchangeHistory>) JSON.parseArray(data, ExchangeHistory.class);
						for (int i = 0; i < historyList.size(); i++) {
							ExchangeHistory exchangeHistory = historyList.get(i);
							if (exchangeHistory.getStatus() == 2) {
								String exchangeCode = exchangeHistory.getExchangeCode();
								// The exchange code field itself holds a JSON array of card
								// objects; a null parse result adds nothing for that record.
								ArrayList<OilCardEntity> oilCardEntities = (ArrayList<OilCardEntity>) JSON
										.parseArray(exchangeCode, OilCardEntity.class);
								if (oilCardEntities != null) {
									for (int j = 0; j < oilCardEntities.size(); j++) {
										OilCardEntity oilCardEntity = oilCardEntities.get(j);
										// The card copies these fields from its parent record
										// because the adapter reads them only from the card.
										oilCardEntity.setOilCardAmount(exchangeHistory.getOilCardAmount());
										oilCardEntity.setVerifiedTime(exchangeHistory.getVerifiedTime());
										oilCardEntity.setCardNum(exchangeHistory.getCardNum());
									}

									oilCards.addAll(oilCardEntities);
								}

							}

						}
						// A new adapter is set once, after every record has been processed.
						listView.setAdapter(new HistoryAdapter());
					}

				}
			}
		});
	}

	protected void initViews() {
		listView = (ListView) findViewById(R.id.lv_exchange_history);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
		((TextView) findViewById(R.id.tv_title)).setText("历史兑换记录");
		backLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.rl_back:
			finish();
			break;
		}
	}

	/**
	 * Positions index straight into oilCards, and the item id is the position.
	 */
	class HistoryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return oilCards.size();
		}

		@Override
		public Object getItem(int position) {
			return oilCards.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// A view is inflated only when there is nothing to recycle; ViewHolder.get finds
				// the children of either kind.
				convertView = View.inflate(ExchangeHistoryActivity.this, R.layout.item_exchange_history2, null);
			}

			TextView tv_exchange_amount = (TextView) ViewHolder.get(convertView, R.id.tv_exchange_amount);
			// 数量
			TextView tv_cardNum = (TextView) ViewHolder.get(convertView, R.id.tv_cardNum);
			// 兑换时间
			TextView tv_verifiedTime = (TextView) ViewHolder.get(convertView, R.id.tv_verifiedTime);
			OilCardEntity oilCardEntity = (OilCardEntity) getItem(position);
			tv_cardNum.setText("数量: " + oilCardEntity.getCardNum());
			tv_verifiedTime.setText(oilCardEntity.getVerifiedTime());

			ImageView iv_oil_50 = (ImageView) ViewHolder.get(convertView, R.id.iv_oil_50);
			ImageView iv_oil_100 = (ImageView) ViewHolder.get(convertView, R.id.iv_oil_100);
			ImageView iv_oil_20 = (ImageView) ViewHolder.get(convertView, R.id.iv_oil_20);
			ImageView iv_oil_30 = (ImageView) ViewHolder.get(convertView, R.id.iv_oil_30);
			// Amounts of 20, 30, 50 and 100 each show exactly one of the four badge images. Any
			// other amount leaves the images' visibility as the reused view already had it.
			int oilAmount = oilCardEntity.getOilCardAmount();
			if (oilAmount == 50) {
				iv_oil_50.setVisibility(View.VISIBLE);
				iv_oil_100.setVisibility(View.INVISIBLE);
				iv_oil_20.setVisibility(View.INVISIBLE);
				iv_oil_30.setVisibility(View.INVISIBLE);
			} else if (oilAmount == 100) {
				iv_oil_100.setVisibility(View.VISIBLE);
				iv_oil_50.setVisibility(View.INVISIBLE);
				iv_oil_20.setVisibility(View.INVISIBLE);
				iv_oil_30.setVisibility(View.INVISIBLE);
			} else if (oilAmount == 20) {
				iv_oil_100.setVisibility(View.INVISIBLE);
				iv_oil_50.setVisibility(View.INVISIBLE);
				iv_oil_20.setVisibility(View.VISIBLE);
				iv_oil_30.setVisibility(View.INVISIBLE);
			} else if (oilAmount == 30) {
				iv_oil_100.setVisibility(View.INVISIBLE);
				iv_oil_50.setVisibility(View.INVISIBLE);
				iv_oil_20.setVisibility(View.INVISIBLE);
				iv_oil_30.setVisibility(View.VISIBLE);
			}
			// For example, an amount of 50 gives the text "兑换50元油卡" together with the 50 image.
			tv_exchange_amount.setText("兑换" + oilAmount + "元油卡");
			return convertView;
		}
	}
}
