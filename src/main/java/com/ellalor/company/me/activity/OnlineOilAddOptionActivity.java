/*
 * Shows the online fuel top-up menu. Two text entries open the card top-up and top-up history
 * screens, a header link opens a help dialog that calls the number shown in it, and a banner shows
 * an advert. onCreate finds the views, then binds listeners, then starts the advert request,
 * because both the click handler and the request callback use the views found in initViews. The
 * advert response is parsed into the adEntity field, which the callback fills and the banner's
 * click handler later reads. Its first data entry supplies the image path, the link and the id
 * used for statistics.
 */
package com.ellalor.company.me.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.utils.ApiClient;
import com.ellalor.company.utils.AdStatistics;
import com.ellalor.company.util.JsonUtils;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.utils.ToastUtil;
import com.network.callback.JsonResponseListener;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.car.activity.OilChargeHistoryActivity;
import com.ellalor.company.car.activity.OnlineChargeActivity;
import com.ellalor.company.entities.AdEntity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.happycar.activity.OfficialWebsiteActivity;
import com.ellalor.company.view.RatioImageView;
import com.ellalor.company.utils.DeviceUtils;
import com.squareup.picasso.Picasso;

import java.util.Map;

public class OnlineOilAddOptionActivity extends BasicActivity implements View.OnClickListener {

    private TextView oilCardChargeView;
    private TextView oilChargeHistoryView;
    private RatioImageView adImageView;
    /**
     * Null until a successful advert response arrives; each success replaces it, even when the
     * parsed result is not "success".
     */
    private AdEntity adEntity;
    /**
     * Set to this activity in onCreate so the anonymous response callback can hand it to Picasso,
     * intents and AdStatistics.
     */
    private Context context;
    private TextView titleView;
    private TextView helpView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_oiladdoption);
        // Must be set before loadOilAdvert, which passes context to ApiClient and uses it in the
        // callback.
        this.context = this;
        this.initViews();
        // Must follow initViews: every field bound here, backLayout included, is null until
        // initViews finds it.
        this.bindListeners();
        this.loadOilAdvert();
    }

    private void bindListeners() {
        this.oilCardChargeView.setOnClickListener(this);
        this.helpView.setOnClickListener(this);
        this.oilChargeHistoryView.setOnClickListener(this);
        this.backLayout.setOnClickListener(this);
        this.adImageView.setOnClickListener(this);

    }

    protected void initViews() {
        titleView = (TextView) this.findViewById(R.id.tv_title);
        titleView.setText("畅行在线加油");
        // The shared header's extension slot is hidden by default, so it is styled and made
        // visible here to serve as the help link.
        helpView = (TextView) this.findViewById(R.id.tv_head_extend);
        helpView.setText("帮助");
        helpView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        helpView.setTextColor(Color.parseColor("#9fa0a0"));
        helpView.setVisibility(View.VISIBLE);
        oilCardChargeView = (TextView) this.findViewById(R.id.tv_oilcard_charge);
        oilChargeHistoryView = (TextView) this.findViewById(R.id.tv_oilcharge_history);
        // backLayout is inherited from BasicActivity
        backLayout = (RelativeLayout) this.findViewById(R.id.rl_back);
        adImageView = (RatioImageView) this.findViewById(R.id.riv_activity_onlineoil_avd);



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                this.finish();
                break;
            case R.id.tv_oilcard_charge:
                this.startActivity(new Intent(this, OnlineChargeActivity.class));
                break;
            case R.id.tv_oilcharge_history:
                this.startActivity(new Intent(this, OilChargeHistoryActivity.class));
                break;
            // adEntity stays null until loadOilAdvert succeeds, and data may be empty. A tap
            // before then throws NullPointerException inside the try and does nothing. An empty
            // list throws IndexOutOfBoundsException instead, which is caught as well.
            case R.id.riv_activity_onlineoil_avd: {
                try {
                    // Only the first advert entry is used; an empty or null URL skips both
                    // navigation and click reporting.
                    if (!TextUtils.isEmpty(adEntity.data.get(0).adverturl)) {
                        Intent intent = new Intent(context, OfficialWebsiteActivity.class);
                        intent.putExtra("officalWebUrl", adEntity.data.get(0).adverturl);
                        intent.putExtra("imageCode", adEntity.data.get(0).advertid);
                        this.startActivity(intent);
                        // The click is reported only after navigation starts, and with the whole
                        // entity, whereas display reporting sends just the advert id.
                        AdStatistics.reportClick(context, adEntity);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }

            }

            break;
            case R.id.tv_head_extend:
                this.showHelpDialog();
                break;
            default:
                break;
        }
    }

    private void loadOilAdvert() {
        // A stored userId of 0, the default when none is saved, counts as not logged in: no
        // request is sent, a login prompt is toasted, and adEntity stays null, so banner taps do
        // nothing.
        Long userId = PrefsUtils.getLong("userId", 0l);
        if (userId != 0) {
            Map<String, Object> paramMap = EllalorApplication.getCommonParams();
            paramMap.put("operate", "getOilAdvert");
            paramMap.put("user_id", userId);
            paramMap.put("ssid", EllalorApplication.getSsid());
            paramMap.put("areaid", EllalorApplication.getAreaId());
            ApiClient.getOilAdvert(context,paramMap, new JsonResponseListener() {

                @Override
                public void onError(VolleyError volleyError) {
                    // On failure the error is only logged; the banner stays blank and adEntity
                    // keeps its previous value.
                    Logger.debug("oilonline返回的数据:", "访问失败");
                }

                @Override
                public void onSuccess(JSONObject response) {
                    Logger.debug("oilonline返回的数据:", response.toJSONString());
                    // Assigned before any check, so a response whose result is not "success" still
                    // replaces the field the click handler reads.
                    adEntity = JsonUtils.parseObject(response.toJSONString(), AdEntity.class);
                    if (adEntity != null) {
                        // Both conditions are needed to show the banner. For example, "success"
                        // with an empty list shows nothing and toasts nothing, and only an
                        // explicit "fail" toasts.
                        if ("success".equals(adEntity.result) && adEntity.data.size() > 0) {
                            // The image address is the cdnUrl preference followed by the entry's
                            // url. For example, prefix "img/" and url "a.png" load "img/a.png";
                            // with no cdnUrl saved, the url is used alone.
                            Picasso.with(context).load(PrefsUtils.getObject("cdnUrl", "") + adEntity.data.get(0).url).into(adImageView);
                            // The display is reported only when the entry carries an advert id.
                            if (adEntity.data.get(0).advertid != null) {
                                AdStatistics.reportShow(context, adEntity.data.get(0).advertid);
                            }
                        } else if ("fail".equals(adEntity.result)) {
                            ToastUtil.show("加载广告数据失败");
                        }

                    }

                }
            });
        } else {
            ToastUtil.show("请先去登录");
        }
    }


    /**
     * Builds a dialog from dialog_show_help with setCancelable(false), so back presses and outside
     * taps do not close it; only its two buttons dismiss it.
     */
    private void showHelpDialog() {
        AlertDialog.Builder builderBusinessTalks = new AlertDialog.Builder(this);
        View viewBusinessTalks = View.inflate(this, R.layout.dialog_show_help, null);
        builderBusinessTalks.setView(viewBusinessTalks);
        // Declared final so the confirm button's listener can read the number from it at tap time.
        final TextView tv_dial_number = (TextView) viewBusinessTalks.findViewById(R.id.tv_dial_number);
        builderBusinessTalks.setCancelable(false);
        final Dialog dialogBusinessTalks = builderBusinessTalks.create();
        Button btnCertain = (Button) viewBusinessTalks.findViewById(R.id.btn_certain);
        Button btnCancle = (Button) viewBusinessTalks.findViewById(R.id.dialog_button_cancel);
        btnCertain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL places the call directly, ACTION_DIAL without the permission. The text is
                // trimmed so stray spaces in the layout do not reach the tel: URI.
                Intent intent = new Intent(DeviceUtils.getCallAction(v.getContext()), Uri.parse("tel:" + tv_dial_number.getText().toString().trim()));
                // The call intent starts before the dialog is dismissed, so the dialog is closed
                // whether or not the dialer takes over.
                startActivity(intent);
                dialogBusinessTalks.dismiss();
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBusinessTalks.dismiss();
            }
        });
        dialogBusinessTalks.show();
    }

    /**
     * Returns the same layout that onCreate passes to setContentView.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_online_oiladdoption;
    }

    @Override
    protected String getPageName() {
        return "OnlineOilAddOptionActivity";
    }

    /**
     * Left empty: this screen's only request gets its result through the listener passed in
     * loadOilAdvert.
     */
    @Override
    public void onResponse(JSONObject jsonObj, String tag) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String tag) {
    }
}
