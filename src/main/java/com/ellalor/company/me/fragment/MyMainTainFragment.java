/*
 * Shows how far the user's car can still go before its next maintenance, as a one-row list. Each
 * start runs two requests in sequence: loadMaintainData fetches the maintenance record into
 * insureEntity, and only when that succeeds does loadAccountData fetch the account, whose mileage
 * is combined with insureEntity to build the row. The row is added to insureList, which
 * MaintainAdapter reads. The adapter is installed through the handler's message.
 */
package com.ellalor.company.me.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.net.callback.JsonResponseListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.utils.ApiClient;
import com.ellalor.company.utils.JsonUtils;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.utils.ViewUtil;
import com.ellalor.company.entities.MyInsureEntity;
import com.ellalor.company.entities.UserModel;
import com.ellalor.company.global.EllalorApplication;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyMainTainFragment extends Fragment {


    private View rootView;
    private ListView listView;
    private double remainMiles;
    private MyInsureEntity insureEntity;
    private UserModel userModel;
    /**
     * Backing list for MaintainAdapter; loadAccountData clears it and adds at most one row per
     * response.
     */
    private List<MyInsureEntity> insureList = new ArrayList<>();
    private TextView carBrandView;
    private TextView travelledKiloView;
    private TextView currentKiloView;
    private TextView remainderKiloView;
    private long userId;

    /**
     * Each message installs a fresh MaintainAdapter over insureList; loadAccountData sends one
     * after adding a row.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            listView.setAdapter(new MaintainAdapter());
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Falls back to 0 when no id is stored, and the requests below are still sent with that
        // value.
        userId = PrefsUtils.getLong("userId",0L);
        rootView = View.inflate(getActivity(), R.layout.mycarfragment_listview, null);
        initViews();
        Logger.debug("userid==:",userId+"");

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the fragment re-fetches both the maintenance record
        // and the account.
        loadMaintainData();
    }

    private void loadAccountData() {
        // Cleared before the request so a reload does not stack rows from an earlier start; the
        // list view is told, as its adapter reads this list.
        insureList.clear();
        if (listView.getAdapter() != null) ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        Map<String, Object> paramMap = EllalorApplication.getRequestParams();
        paramMap.put("ssid", EllalorApplication.getSsid());
        paramMap.put("operate", "getAccountByUserId");
        paramMap.put("user_id", userId);
        ApiClient.getAccount(getActivity(), paramMap, new JsonResponseListener() {
            @Override
            public void onError(VolleyError volleyError) {

            }

            private Integer period;

            @Override
            public void onResponse(JSONObject parse) {
                Logger.debug("balance=====", parse.toJSONString() + "==");
                if ("success".equals(parse.getString("result"))) {
                    String  data = parse.getString("data");
                    Logger.debug("data ", data + "==");
                    if (!TextUtils.isEmpty(data)) {
                        Logger.debug("dev", "daozhele");
                        userModel = (UserModel) JSON.parseObject(data, UserModel.class);

                        try {
                            // Integer.valueOf throws NumberFormatException for a null, empty or
                            // non-integer string such as "5000.0". The catch then sets period to
                            // 0, which fails the check below, so no row is built.
                            period = Integer.valueOf(insureEntity.getMaintainPeriod());

                        } catch (NumberFormatException e) {

                            period =0;
                            Logger.debug("DEV", "类型转换异常");
                        }

                        // All three must hold: a non-empty period, a non-zero period and a
                        // non-empty history mileage. Otherwise nothing is added and the list stays
                        // empty after the clear above.
                        if (!TextUtils.isEmpty(insureEntity.getMaintainPeriod()) && period  != 0 && !TextUtils.isEmpty(insureEntity.getHistoryMileage())){//车主的保养信息数据不为空,且数据不为0,有保养时间间隔
                            Logger.debug("dev", "daozhele 12");

                            double carowner_mileage = userModel.getCarowner_mileage();//通过绑定车的接口获取的车子的行驶里程

                            DecimalFormat df = ViewUtil.getDecimalFormat();

                            // Remaining distance is the period minus how far the car is into the
                            // current period. Example: period 5000, account mileage 12000, history
                            // mileage 1500 gives 5000 - (13500 % 5000) = 5000 - 3500 = 1500. When
                            // the sum is an exact multiple of the period the result is the full
                            // period, not 0.
                            remainMiles = period - (Double.valueOf(df.format(carowner_mileage)) + Double.valueOf(df.format(Double.valueOf(insureEntity.getHistoryMileage()))))  % period ;

                            Logger.debug("dev",df.format(remainMiles)+"====");
                            insureEntity.setCurrent_mileage(df.format(carowner_mileage));//设置当前里程数
                            insureEntity.setRemianMiles(df.format(remainMiles));//设置剩余多少公里

                            // A separate row object with only the four shown fields is built.
                            // contains relies on MyInsureEntity's equals to decide whether an
                            // equal row is already present.
                            MyInsureEntity  mI = new MyInsureEntity();
                            mI.setCurrent_mileage(df.format(carowner_mileage));
                            mI.setRemianMiles(df.format(remainMiles));
                            mI.setCarType(insureEntity.getCarType());
                            mI.setHistoryMileage(insureEntity.getHistoryMileage());
                            if(!insureList.contains(mI)){
                                insureList.add(mI);
                            }
                            Logger.debug("dev",insureList.size()+"====changdu");

                            // The adapter is set through the handler rather than here.
                            handler.sendEmptyMessage(0);
                        }

                    } else {

                        ToastUtil.show("暂时没有数据");
                    }
                }

            }
        });

    }

    //请求获取保养资格的数据
    private void loadMaintainData(){
        Map<String ,Object >paramMap = EllalorApplication.getRequestParams();
        paramMap.put("ssid", EllalorApplication.getSsid());
        paramMap.put("operate","getUserAssuranceMaintain");
        paramMap.put("user_id",userId);
        paramMap.put("type", 2);
        ApiClient.getAssuranceMaintain(getActivity(), paramMap, new JsonResponseListener() {
            @Override
            public void onError(VolleyError volleyError) {

            }

            @Override
            public void onResponse(JSONObject parse) {
                Logger.debug("devmaintain返回的数据:",parse.toJSONString());
                try {
                    String result = parse.getString("result");
                    if ("success".equals(result)){

                        String data = parse.getString("data");
                        // A null result, such as for empty data, leads to the no-data toast and
                        // the account request is skipped.
                        insureEntity = JsonUtils.parseObject(data,MyInsureEntity.class);
                        Logger.debug("dev",insureEntity+"bean");
                        if (insureEntity !=null){
                            loadAccountData();
                        }else{
                            ToastUtil.show("暂时没有数据");
                        }
                    }else if ("fail".equals(result)){
                        ToastUtil.show("加载数据失败");
                    }
                } catch (JSONException e) {
                    Logger.debug("dev","json解析异常");
                }


            }
        });
    }

    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.mycar_listview);
    }

    class MaintainAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return insureList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            Logger.debug("dev",insureList.size()+"=========jinlai");
            // Every call inflates a new row and ignores convertView; the four TextView fields are
            // overwritten for each row.
            View view = View.inflate(getActivity(), R.layout.fragment_mymaintain, null);

            carBrandView = (TextView) view.findViewById(R.id.tv_mymaintain_carbrand);
            travelledKiloView = (TextView) view.findViewById(R.id.tv_mymaintain_travledkilo);
            currentKiloView = (TextView) view.findViewById( R.id.tv_mymaintain_currentkilo);
            remainderKiloView = (TextView) view.findViewById( R.id.tv_mymaintain_remainderkilo);

            MyInsureEntity myInsureEntity = insureList.get(position);

            carBrandView.setText(myInsureEntity.getCarType());
            Logger.debug("dev",myInsureEntity.getHistoryMileage());
            DecimalFormat df = new DecimalFormat("#0.00");
            // Double.valueOf needs a parsable number; history mileage was checked non-empty before
            // the row was added. "#0.00" shows 1500 as 1500.00.
            travelledKiloView.setText(df.format(Double.valueOf(myInsureEntity.getHistoryMileage())) + " 公里");
            currentKiloView.setText(df.format(Double.valueOf(myInsureEntity.getCurrent_mileage())) + " 公里");
            // Unlike the two lines above, no unit text is appended here.
            remainderKiloView.setText(df.format(Double.valueOf(myInsureEntity.getRemianMiles())) + "");

            return view;
        }
    }



    @Override
    public void onDestroy() {
        // Drops pending handler messages so a queued one is not handled after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
