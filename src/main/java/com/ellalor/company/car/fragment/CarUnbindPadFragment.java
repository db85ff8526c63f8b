/*
 * Screen shown when the user has no pad bound. loadData posts an integer event on the EventBus,
 * underlines the service link and replaces the notice text with a stored app value, turning
 * literal backslash-n sequences into line breaks. Clicking the service link opens
 * ServiceNetposActivity, while the install button posts a TabFragmentEvent asking for
 * driverAutherAndPurchaseFragment. Retry and the network callbacks do nothing here.
 */
package com.ellalor.company.car.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BaseFragment;
import com.ellalor.company.car.activity.ServiceNetposActivity;
import com.ellalor.company.entities.TabFragmentEvent;
import com.ellalor.company.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;

public class CarUnbindPadFragment extends BaseFragment {
	@BindView(R.id.btn_to_installpad)
	Button btnToInstallpad;
    @BindView(R.id.tv_check_pad_service)
	TextView tvCheckPadService;
    @BindView(R.id.tv_car_unbind)
    TextView tvCarUnbind;
	
	@Override
	public View createView() {
		return View.inflate(context, R.layout.fragment_car_unbind, null);
	}

	@Override
	public void onRetry() {
		
	}

	@Override
	public void onErrorResponse(VolleyError error, String operate) {
		
	}

	@Override
	public void onResponse(JSONObject jsonObject, String operate) {
		
	}

	@Override
	public void loadData() {
         // Posts the Integer 0, so only subscribers whose event parameter type accepts an Integer
         // receive it.
         EventBus.getDefault().post(0);
         // setFlags overwrites every existing paint flag with just the underline, which is why
         // anti-aliasing is switched back on right after.
         tvCheckPadService.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		//画下划线
		 tvCheckPadService.getPaint().setAntiAlias(true);//抗锯齿
         String mypadIntallInfo = SpUtil.getAppValue("mypad_not_intall_info", "");
         if(!TextUtils.isEmpty(mypadIntallInfo)){
            // Example: a stored value of "Line one\nLine two", written with a real backslash and
            // n, shows on two lines; an empty value keeps the layout's own text.
            tvCarUnbind.setText(mypadIntallInfo.replace("\\n","\n"));
		 }
		
	}

	@Override
	protected String getPageName() {
		return "CarUnbindPadFragment";
	}

	/**
	 * One handler serves both clickable views and branches on the clicked view's id.
	 */
	@OnClick({R.id.tv_check_pad_service,R.id.btn_to_installpad})
	public void onClicl(View view) {
		switch (view.getId()) {
		case R.id.tv_check_pad_service:
             startActivity(new Intent(getActivity(), ServiceNetposActivity.class));
			break;
		case R.id.btn_to_installpad:
			//跳转至车主认证
			TabFragmentEvent evn = new TabFragmentEvent();
			evn.setTabFragmentEvent("driverAutherAndPurchaseFragment");
			EventBus.getDefault().post(evn);
			break;
		}
	}
}
