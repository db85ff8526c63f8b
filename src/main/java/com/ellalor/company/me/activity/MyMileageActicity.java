/*
 * Shows the user's mileage in two tabs, passenger and car owner, swapping the matching fragment
 * into fl_container when the radio group changes. onCreate reads the user id and the "formWhere"
 * extra, then setupListeners checks a starting tab, and that check fires the tab listener. Every
 * onStart calls refreshBalance. It fetches the account from the server, caches its balances and
 * mileages in prefs and asks whichever tab fragment it finds by tag to redraw. A new intent
 * delivered to the running screen opens a share dialog built from prefs strings and the intent's
 * "money" extra.
 */
package com.ellalor.company.me.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.network.callback.RequestCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.car.activity.GasStationActivity;
import com.ellalor.company.base.ShareHelper;
import com.ellalor.company.utils.ApiClient;
import com.ellalor.company.utils.ScreenUtils;
import com.ellalor.company.utils.FragmentFactory;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.utils.ActivityHelper;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.entities.UserModel;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.me.fragment.MasterMileageFragment;
import com.ellalor.company.me.fragment.PassagerMileageFragment;

import java.util.Map;

public class MyMileageActicity extends FragmentActivity implements View.OnClickListener {
    private RadioGroup rgMyMileage;
    private FragmentManager fragmentManager;
    private RadioButton rbPassager;
    private RelativeLayout rlBack;
    private RadioButton rbCarMaster;
    /**
     * Read once in onCreate with 0 as the default; refreshBalance treats 0 as not logged in.
     */
    private Long userId;
    private ImageView ivGasStation;
    /**
     * The "formWhere" extra, 0 when absent; used only in setupListeners to pick the first tab.
     */
    private int entrySource;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //半透明导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setContentView(R.layout.activity_my_mileage);
        LinearLayout ll_root = (LinearLayout) findViewById(R.id.ll_root);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        entrySource = getIntent().getIntExtra("formWhere",0);

        // Tapping anywhere on the root layout shows or hides the navigation bar through
        // toggleSystemUi.
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSystemUi();
            }
        });
        // Must be set before setupListeners runs, since checking the starting radio button there
        // fires the listener, which begins a transaction on this manager.
        fragmentManager = getSupportFragmentManager();
        // Paired with EllalorApplication.detach in onDestroy; keep both calls if either moves.
        EllalorApplication.attach(this);
        userId = PrefsUtils.get("userId", 0L);
        ActivityHelper.initActivity(this, this);
        initViews();
        setupListeners();
    }

    @SuppressLint("NewApi")
    public void toggleSystemUi() {
        // XOR flips each flag from its current state: if HIDE_NAVIGATION is set, one tap clears it
        // and the next tap sets it again, and IMMERSIVE_STICKY flips along with it. The SDK checks
        // leave out flags that older platforms lack.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        if (Build.VERSION.SDK_INT >= 14) {
            newUiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= 18) {
            newUiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    /**
     * Runs each time the screen becomes visible, so balances are fetched again after returning
     * from another screen, not only on first launch.
     */
    @Override
    protected void onStart() {
        //刷新余额
        refreshBalance();
        super.onStart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Title, content and link come from prefs with empty-string defaults; only the amount
        // comes from the new intent, and it is null when the intent carries no "money" extra.
        String passengerWithdrawalsTitle = PrefsUtils.getString("passengerWithdrawalsTitle","");
        String passengerWithdrawalsContent = PrefsUtils.getString("passengerWithdrawalsContent","");
        String shareUrl = PrefsUtils.getString("passengerWithdrawalsPage","");

        String money = intent.getStringExtra("money");

        showShareDialog(passengerWithdrawalsTitle,passengerWithdrawalsContent,money,shareUrl);
    }

    //显示分享弹窗
    private void showShareDialog(String title,String content,String money,String shareUrl) {
        //分享弹窗
        final Dialog dialog_shareoil = new Dialog(this, R.style.Theme_dialog);
        //设置布局
        View shareView = View.inflate(this, R.layout.dialog_oil_share, null);

        Button btn_share_oil = (Button) shareView.findViewById(R.id.btn_share_oil);

        TextView tv_share_info = (TextView) shareView.findViewById(R.id.tv_share_info);
        String str = String.format(getResources().getString(R.string.tv_share_info),getResources().getString(R.string.tv_share_withdraw));

        SpannableString spannableString = new SpannableString(str);
        // Colours the last 12 characters of the formatted text; the text must have at least 12
        // characters, otherwise setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff8a99")), str.length() - 12,
                str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_share_info.setText(spannableString);
        ImageView iv_shareoil_close = (ImageView) shareView.findViewById(R.id.iv_shareoil_close);
        iv_shareoil_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_shareoil.dismiss();
            }
        });
        ShareHelper.share(R.mipmap.share_passenger,btn_share_oil, this, this, R.id.rg_my_mileage, dialog_shareoil,title,content,money,String.valueOf(2),shareUrl);
        // The dialog is 90% of the screen wide, e.g. 1080 px gives 972 px after the int cast; the
        // height wraps the content.
        dialog_shareoil.setContentView(shareView,
                new ViewGroup.LayoutParams((int) (ScreenUtils.getScreenWidth(this)*0.9),
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Outside touches don't close the dialog, so the close icon's listener is the way shown
        // here to dismiss it.
        dialog_shareoil.setCanceledOnTouchOutside(false);
        dialog_shareoil.show();
    }

    private void refreshBalance() {
        // The Long userId is unboxed for the comparison; with no saved id it is 0, so no request
        // is sent and only a toast is shown.
        if (userId == 0) {
            ToastUtil.show("您还没有登录");
        } else {
            Map<String, Object> paramMap = EllalorApplication.getBaseParams();
            paramMap.put("ssid", EllalorApplication.getSsid());
            paramMap.put("operate", "getAccountByUserId");
            paramMap.put("user_id", userId);
            ApiClient.requestAccount(this, paramMap, new RequestCallback() {

                @Override
                public void onSuccess(com.alibaba.fastjson.JSONObject parse) {
                    Logger.debug("balance=====", parse.toJSONString());
                    // Any result other than "success" is dropped silently, so the cached prefs and
                    // the fragments keep their previous values.
                    if ("success".equals(parse.getString("result"))) {
                        String data = parse.getString("data");
                        Logger.debug("data===", data);
                        UserModel userModel = JSON.parseObject(data, UserModel.class);

                        // The five account values are cached in prefs under these keys before any
                        // fragment is told to refresh.
                        PrefsUtils.put("passenger_balance", userModel.getPassenger_balance());
                        Logger.debug("balance=====", userModel.getPassenger_mileage() + "公里");
                        PrefsUtils.put("passenger_mileage", userModel.getPassenger_mileage());

                        PrefsUtils.put("carowner_oil", userModel.getCarowner_oil());
                        PrefsUtils.put("oil_price", userModel.getOil_price());
                        PrefsUtils.put("carowner_mileage", userModel.getCarowner_mileage());

                        // The tags must match those given to replace in setupListeners; a tab
                        // fragment that is not currently in the manager comes back null and is
                        // skipped.
                        PassagerMileageFragment passagerMileageFragment = (PassagerMileageFragment) fragmentManager.findFragmentByTag("PassagerMileageFragment");
                        if (passagerMileageFragment != null) {
                            passagerMileageFragment.refreshAmounts();
                        }
                        MasterMileageFragment masterMileageFragment = (MasterMileageFragment) fragmentManager.findFragmentByTag("MasterMileageFragment");
                        if (masterMileageFragment != null) {
                            masterMileageFragment.refreshDisplay();

                        }

                    }
                }

                @Override
                public void onError(VolleyError volleyError) {
                    // Errors are only logged, and only when they carry a message; the user sees
                    // nothing and cached values stay as they were.
                    if (volleyError.getMessage() != null) {
                        Logger.debug("balance=====", volleyError.getMessage());
                    }
                }
            });
        }
    }

    private void initViews() {

        rgMyMileage = (RadioGroup) findViewById(R.id.rg_my_mileage);
        rbPassager = (RadioButton) findViewById(R.id.rb_passager);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rbCarMaster = (RadioButton) findViewById(R.id.rb_car_master);
        ivGasStation = (ImageView) findViewById(R.id.iv_gas_station);
        // The gas station icon is shown on this screen; onClick opens GasStationActivity from it.
        ivGasStation.setVisibility(View.VISIBLE);
        //设置标题
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("我的里程");
        //隐藏遮罩
        findViewById(R.id.rl_shadow).setVisibility(View.GONE);
    }

    private void setupListeners() {
        // Each check change builds one transaction: the chosen button gets the selected
        // background, the other button's background is cleared with resource 0, and the matching
        // fragment replaces whatever is in fl_container.
        rgMyMileage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentTransaction transcation = fragmentManager.beginTransaction();
                Fragment tempFragment;
                switch (checkedId) {
                    case R.id.rb_passager:
                        rbPassager.setBackgroundResource(R.mipmap.bg_message_selected);
                        rbCarMaster.setBackgroundResource(0);
                        tempFragment = FragmentFactory.create(PassagerMileageFragment.class);
                        // replace is skipped when the instance from FragmentFactory is already
                        // added; the commit below then runs with an empty transaction.
                        if (!tempFragment.isAdded()) {
                            transcation.replace(R.id.fl_container, tempFragment, "PassagerMileageFragment");
                        }
                        break;
                    case R.id.rb_car_master:
                        rbCarMaster.setBackgroundResource(R.mipmap.bg_message_selected);
                        rbPassager.setBackgroundResource(0);
                        tempFragment = FragmentFactory.create(MasterMileageFragment.class);
                        if (!tempFragment.isAdded()) {
                            transcation.replace(R.id.fl_container, tempFragment, "MasterMileageFragment");
                        }
                        break;
                    default:
                        break;
                }
                transcation.commit();
            }
        });
        // Starting tab: formWhere 0, including a missing extra, opens car owner only when
        // driver_auth is 2 and passenger otherwise; 2 opens passenger; any other value, e.g. 1,
        // opens car owner. setChecked fires the listener set just above, so this block must stay
        // after it.
        if (entrySource ==0) {
            // -1 is the default when no driver_auth value is stored, which lands on the passenger
            // tab.
            Integer driver_auth = PrefsUtils.get("driver_auth",-1);
            if (driver_auth == 2) {
                rbCarMaster.setChecked(true);
            }else {
                rbPassager.setChecked(true);
            }
        }else if (entrySource ==2){
            rbPassager.setChecked(true);
        }else {
            rbCarMaster.setChecked(true);
        }

        rlBack.setOnClickListener(this);
        ivGasStation.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EllalorApplication.detach(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Only the gas station icon and the back row are registered with this listener; any other
        // id does nothing.
        switch (v.getId()) {
            case R.id.iv_gas_station:
                intent = new Intent(MyMileageActicity.this, GasStationActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
