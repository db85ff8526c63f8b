/*
 * Shows one maintenance row for the user's car, built from two chained requests. onRetry sends
 * getUserAssuranceMaintain; on success, the parsed MyInsureEntity is stored in insureEntity and
 * requestAccount sends getAccountByUserId. That second reply supplies the owner mileage from
 * UserModel, from which the remaining mileage to the next service is computed. A new
 * MyInsureEntity row then goes into maintainItems before uiHandler attaches a MaintainAdapter.
 * Page state 0 is loading, 1 content, 2 error and 3 empty.
 */
package com.ellalor.company.car.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BaseFragment;
import com.ellalor.company.car.adapter.MaintainAdapter;
import com.ellalor.company.entities.MyInsureEntity;
import com.ellalor.company.entities.UserModel;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 用来显示我的爱车->养护信息
 */
public class MyMainTainFragment extends BaseFragment {
    @BindView(R.id.mycar_listview)
    ListView mycarListview;
    private ArrayList<MyInsureEntity> maintainItems = new ArrayList<>();
    /**
     * Kept between the two replies: set by the first and read by the second to get the maintenance
     * period and history mileage.
     */
    private MyInsureEntity insureEntity;
    private UserModel userModel;
    private double  remainingMileage;

    @Override
    protected String getPageName() {
        return "MyMainTainFragment";
    }

    /**
     * No request is sent here; onRetry sends it.
     */
    @Override
    public void loadData() {
        //显示正在请求服务器页面
        contentPage.setState(0);
    }

    @Override
    public View createContentView() {
        View view = View.inflate(context, R.layout.mycarfragment_listview, null);
        return view;
    }

    @Override
    public void onRetry() {
        if (contentPage != null) contentPage.setState(0);
        requestMaintainInfo();
    }

    /**
     * 请求网络获取车辆保养信息
     */
    private void requestMaintainInfo() {
        Map<String, Object> params = EllalorApplication.getCommonParams();
        params.put("ssid", EllalorApplication.getSsid());
        params.put("operate", "getUserAssuranceMaintain");
        params.put("user_id", userId);
        params.put("type", 2);
        ApiRequest.requestInsurance(getActivity(), params, tag, this);
    }

    @Override
    public void onErrorResponse(VolleyError error, String operate) {
        //显示错误的页面
        if (contentPage != null) contentPage.setState(2);
    }

    @Override
    public void onResponse(JSONObject response, String operate) {
        switch(operate) {
            case "getUserAssuranceMaintain":
                LogUtil.error(tag, response.toJSONString());
                try {
                    String result  = response.getString("result");
                    if("success".equals(result)) {
                        String data   = response.getString("data");
                        // A null parse result leads to the empty page; any parsed object moves on
                        // to the account request.
                        insureEntity = JSON.parseObject(data, MyInsureEntity.class);
                        LogUtil.error(tag,insureEntity + "bean");
                        if( insureEntity !=null ) {
                            //这里显示获取保养信息请求服务器成功
                            requestAccount();
                        } else {
                            //数据为空（所有界面）
                            if (contentPage != null) contentPage.setState(3);
                        }
                    } else if("fail".equals(result)) {
                        //这里显示没有数据的页面
                        if (contentPage != null) contentPage.setState(3);
                    }
                } catch (JSONException e) {
                    //解析异常的话显示错误界面
                    LogUtil.error(tag,"json解析异常");
                    if (contentPage != null) contentPage.setState(2);
                }
                break;
            case "getAccountByUserId":
                LogUtil.error(tag,response.toJSONString()+"==");
                String result = response.getString("result");
                if("success".equals(result)) {
                    String data = response.getString("data");
                    LogUtil.error(tag,data+"==");
                    if(!TextUtils.isEmpty(data)) {
                        userModel  = JSON.parseObject(data, UserModel.class);
                        //代表获取成功
                        Integer maintainPeriod;
                        try{
                            // Integer.valueOf throws NumberFormatException for null or non-numeric
                            // text, so such a period becomes 0 and the check below sends the page
                            // to empty.
                            maintainPeriod  = Integer.valueOf(insureEntity.getMaintainPeriod());
                        } catch (NumberFormatException e) {
                            maintainPeriod = 0;
                            LogUtil.error(tag,"类型转换异常");
                        }
                        if(!TextUtils.isEmpty(insureEntity.getMaintainPeriod()) && maintainPeriod !=0
                                && !TextUtils.isEmpty(insureEntity.getHistoryMileage())) {
                            double carowner_mileage =userModel.getCarowner_mileage();
                            //计算剩余里程
                            remainingMileage = maintainPeriod - (  NumberUtils.round(carowner_mileage,2.0)+ NumberUtils.round(Double.valueOf(insureEntity.getHistoryMileage()),2.0))%maintainPeriod;
                            insureEntity.setCurrent_mileage(String.valueOf(NumberUtils.roundToScale(carowner_mileage,2.0)));
                            insureEntity.setRemianMiles(String.valueOf(NumberUtils.roundToScale(remainingMileage,2.0)));
                            // A fresh entity carries only current and remaining mileage, car type
                            // and history mileage to the adapter; insureEntity also receives the
                            // two mileage strings.
                            MyInsureEntity e = new MyInsureEntity();
                            e.setCurrent_mileage(String.valueOf(NumberUtils.roundToScale(carowner_mileage,2.0)));
                            e.setRemianMiles(String.valueOf(NumberUtils.roundToScale(remainingMileage,2.0)));
                            e.setCarType(insureEntity.getCarType());
                            e.setHistoryMileage(insureEntity.getHistoryMileage());
                            //把请求到的数据加载到集合
                            if(!(maintainItems.contains(e))) {
                                maintainItems.add(e);
                            }
                            LogUtil.error(tag,maintainItems.size()+"====changdu");
                            //数据请求成功，解析成功，没有数据
                            if(maintainItems.size()==0) {
                                //没有数据
                                if(contentPage!=null) contentPage.setState(3);
                            } else {
                                uiHandler.sendEmptyMessage(0);
                            }
                        } else {
                            //这里显示空页面
                            if (contentPage != null) contentPage.setState(3);
                        }

                    } else {
                        //数据为空（所有界面）
                        if (contentPage != null) contentPage.setState(3);
                    }
                } else  {
                    //这里显示空页面
                    if(contentPage !=null) contentPage.setState(3);
                }

                break;

        }
    }
    /**
     * 请求接口获取车辆信息账号
     */
    private void requestAccount() {
        // Cleared here, before the account request, so rows from an earlier load are not kept.
        maintainItems.clear();
        Map<String,Object> params = EllalorApplication.getCommonParams();
        params.put("ssid",EllalorApplication.getSsid());
        params.put("operate","getAccountByUserId");
        params.put("user_id",userId);
        ApiRequest.getUserAccount(context,params,tag,this);
    }
    /**
     * Each message switches the page to content and sets a new MaintainAdapter over maintainItems
     * on the list.
     */
    private Handler uiHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            if (contentPage != null) {
                //更改界面
                contentPage.setState(1);
                MaintainAdapter mycarAdapter = new MaintainAdapter(context,maintainItems);
                if(mycarListview!=null) {
                    mycarListview.setAdapter(mycarAdapter);
                }
               }

        }
    };
    @Override public void onDestroy() {
        // Removes pending refreshes so none reaches a destroyed fragment.
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
