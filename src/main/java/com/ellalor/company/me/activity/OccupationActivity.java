/*
 * Lets the user pick an occupation from a wheel of 27 fixed Chinese labels and saves it to the
 * server. setupWheel fills the wheel and records its current item, and onChanged updates
 * selectedJob on each move, so it follows the wheel. Tapping save sends a setUserInfo request with
 * fieldName "occupation". On a "success" result the label is cached under the "job" pref and the
 * screen closes.
 */
package com.ellalor.company.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.network.callback.RequestCallback;
import com.ellalor.company.R;
import com.ellalor.company.utils.ApiClient;
import com.ellalor.company.utils.ViewUtil;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.base.RegionBaseActivity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.libs.widget.WheelView;
import com.ellalor.company.libs.widget.adapter.WheelArrayAdapter;
import com.ellalor.company.libs.widget.OnWheelChangedListener;
import com.ellalor.company.utils.ToastUtil;

import java.util.Map;

/**
 * 选择职业 activity
 */
public class OccupationActivity extends RegionBaseActivity implements View.OnClickListener, OnWheelChangedListener {
    private WheelView wheelJob;
    //职业选项
    private String[] occupationOptions = new String[]{"销售", "客服", "市场", "财务", "人力资源", "行政", "项目质量", "高级管理", "IT互联网", "通信", "房产建筑", "物业管理",
            "金融贸易", "采购物流", "交通", "生产制造", "传媒印刷", "艺术设计", "咨询", "法律", "教育", "翻译", "服务业", "能源环保", "农业科研", "兼职实习", "其他"};

    /**
     * Set from the wheel before any tap can reach save, since setupWheel calls updateSelectedJob
     * during onCreate.
     */
    private String selectedJob;

    /**
     * Holds the Long read from prefs, 0 when none is stored, and is sent as user_id unchanged.
     */
    private Object userId;
    //后退
    private RelativeLayout rlBack;
    //保存功能
    private TextView tvSave;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_occupation);
        //获取登录用户ID
        userId = PrefsUtils.get("userId", 0L);
        //绑定控件
        bindViews();
        //设置监听器
        setListeners();
        //设置wheelview
        setupWheel();
    }

    private void bindViews() {
        wheelJob = (WheelView) findViewById(R.id.id_job);
        rlBack = (RelativeLayout) findViewById(R.id.rl_occupation_back);
        tvSave = (TextView) findViewById(R.id.tv_occupation_save);
    }

    private void setListeners() {
        wheelJob.addChangedListener(this);
        rlBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    private void setupWheel() {
        wheelJob.setViewAdapter(new WheelArrayAdapter<String>(this, occupationOptions));
        //可看到的范围
        wheelJob.setVisibleItems(7);
        //记录当前选中的职业
        updateSelectedJob();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Checks the source wheel so only wheelJob changes the selection.
        if (wheel == wheelJob) {
            updateSelectedJob();
        }
    }

    private void updateSelectedJob() {
        int pCurrent = wheelJob.getCurrentItem();
        // The current item must be in 0..26 or the array access throws.
        selectedJob = occupationOptions[pCurrent];
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_occupation_back:
                finish();
                break;
            case R.id.tv_occupation_save:
                // The loading dialog opened here is closed in both callbacks below, whichever one
                // the request ends in.
                ViewUtil.showLoading(this);
                Map<String, Object> map = EllalorApplication.getBaseParams();
                map.put("ssid", EllalorApplication.getSsid());
                map.put("operate", "setUserInfo");
                map.put("user_id", userId);
                map.put("fieldName", "occupation");
                map.put("fieldValue", selectedJob);
                ApiClient.submitUserInfo(this, map, new RequestCallback() {
                    // On a network error only the loading dialog closes; no message is shown and
                    // the screen stays open for another try.
                    @Override
                    public void onError(VolleyError volleyError) {
                        //隐藏加载动画
                        ViewUtil.loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(com.alibaba.fastjson.JSONObject parse) {
                        // On a non-success result the screen stays open with a failure toast and
                        // the "job" pref is left unchanged.
                        if ("success".equals(parse.getString("result"))) {
                            ToastUtil.show("保存成功");
                            PrefsUtils.put("job",selectedJob);
                            finish();
                        } else {
                            ToastUtil.show("保存失败");
                        }
                        //隐藏加载动画
                        ViewUtil.loadingDialog.dismiss();
                    }
                });

                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_occupation;
    }

    @Override
    protected String getPageName() {
        return "OccupationActivity";
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onResponse(JSONObject jsonObj, String tag) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String tag) {
    }
}
