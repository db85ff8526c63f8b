/*
 * Lists the oil cards the user obtained through exchanges. onRetry sends getUserExchangeOilCards
 * with the common parameters, session id and user id, and names this fragment as the callback. On
 * success the data array of exchange records is parsed, only records with status 2 are kept, and
 * each one's exchangeCode is parsed as a card array that gets the record's amount, verification
 * time and card number copied onto each card. No cards sets the content page to state 3, otherwise
 * the list shows them through OilCardAdapter; a network error sets state 2.
 */
package com.ellalor.company.car.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BaseFragment;
import com.ellalor.company.car.adapter.OilCardAdapter;
import com.ellalor.company.entities.ExchangeHistory;
import com.ellalor.company.entities.OilCardEntity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.utils.ApiRequest;

import java.util.ArrayList;
import java.util.Map;

public class ExchangeHistoryFragment extends BaseFragment {
	@BindView(R.id.lv_exchange_history)
	ListView lv_exchange_history;
	/**
	 * oilCards is cleared before each response's cards are added, so a repeated request replaces
	 * them.
	 */
	private ArrayList<ExchangeHistory> exchangeHistories = new ArrayList<ExchangeHistory>();
	private ArrayList<OilCardEntity> oilCards = new ArrayList<OilCardEntity>();
	@Override
	public View createView() {
		return View.inflate(context, R.layout.fragment_exchange_history, null);
	}

	@Override
	public void loadData() {
		
	}

	@Override
	public void onRetry() {
		Map<String, Object> paramsMap = EllalorApplication.getCommonParams();
		paramsMap.put("ssid", EllalorApplication.getSsid());
		paramsMap.put("operate", "getUserExchangeOilCards");
		paramsMap.put("user_id", userId);
		ApiRequest.requestExchangeOilCards(context, paramsMap, tag, this);
	}

	@Override
	public void onErrorResponse(VolleyError error, String operate) {
		if(contentPage != null){
			contentPage.setState(2);
		}
		
	}

	@Override
	public void onResponse(JSONObject jsonObject, String operate) {
		// A non-success result, or success with empty data, leaves the page and list untouched.
		String result = jsonObject.getString("result");
		if("success".equals(result)){
			String data = jsonObject.getString("data");
			if(TextUtils.isEmpty(data)){
				
			}else {
				// exchangeHistories is replaced by the newly parsed list on each response.
				exchangeHistories = (ArrayList<ExchangeHistory>) JSON.parseArray(data, ExchangeHistory.class);
				oilCards.clear();
				for (int i = 0; i < exchangeHistories.size(); i++) {
					ExchangeHistory exchangeHistory = exchangeHistories.get(i);
					// Example: records with statuses 2, 1 and 2 whose codes hold 2, 4 and 1 cards
					// give 3 cards, because the status-1 record adds none.
					if(exchangeHistory.getStatus() == 2){
						String exchangeCode = exchangeHistory.getExchangeCode();
						ArrayList<OilCardEntity> cards = (ArrayList<OilCardEntity>) JSON.parseArray(exchangeCode, OilCardEntity.class);
						// A null parse result skips this record instead of failing the whole
						// response.
						if(cards!= null){
							for (int j = 0; j < cards.size(); j++) {
								OilCardEntity oilCardEntity = cards.get(j);
								oilCardEntity.setOilCardAmount(exchangeHistory.getOilCardAmount());
								oilCardEntity.setVerifiedTime(exchangeHistory.getVerifiedTime());
								oilCardEntity.setCardNum(exchangeHistory.getCardNum());
							}
							oilCards.addAll(cards);
						}
					}
				}
				if(oilCards.size() == 0){
					if(contentPage != null){
						contentPage.setState(3);
					}
				}else {
					// The null checks skip UI updates when the views are not bound at the time the
					// response arrives.
					if(lv_exchange_history != null){
						lv_exchange_history.setAdapter(new OilCardAdapter(context,oilCards));
					}
				}
			}
		}
	}

	@Override
	protected String getPageName() {
		return "ExchangeHistoryFragment";
	}

}
