/*
 * Phone verification screen with three modes, chosen by comparing the intent's "title" extra with
 * string resources: find password, validate phone, and bind a phone to a wxId or wbId account. A
 * shared text watcher enables the next button only for a valid phone plus a 4-character code.
 * Tapping the countdown view sends a "sendCode" request whose type depends on the mode. A
 * successful reply starts a thread-pool task and a main-thread Handler that relabels the view each
 * second. The next button either opens a dialog chosen by bindType or checks the code before going
 * on to PwdActivity. countdownSeconds is shared by runCountdown, the handler, reload and
 * onDestroy, and setting it to 0 ends a running countdown.
 */
package com.ellalor.company.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicLoginActivity;
import com.ellalor.company.entities.UserModel;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.main.viewholder.ThirdBindedDialogHolder;
import com.ellalor.company.main.viewholder.ThirdRegisteredDialogHolder;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.ThreadPoolManager;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.utils.UserCacheUtil;

import java.util.Map;

/**
 * @function 验证手机界面
 */

public class RegisterActivity extends BasicLoginActivity implements Reloadable{
    /**
     * These fields are filled and later nulled by the binder, which is why the callbacks below
     * check them for null.
     */
    @BindView(R.id.et_reg_phone)
    EditText etRegPhone;
    @BindView(R.id.et_reg_validatecode)
    EditText etRegValidatecode;
    @BindView(R.id.btn_reg_next)
    TextView btnRegNext;
    @BindView(R.id.tv_reg_countdown)
    TextView tvRegCountdown;
    @BindView(R.id.iv_reg_phone)
    ImageView ivRegPhone;
    @BindView(R.id.tv_bind_instruc)
    TextView tvBindInstruc;
    /**
     * Set only when a code is requested, so the next button uses the phone from the last request
     * rather than the current text.
     */
    private String phone;
    private String nickName;
    private String headUrl;
    private String wxId;
    private String wbId;
    private String title;
    private ThreadPoolManager taskRunner;
    /**
     * runCountdown decrements this on a worker thread; the handler resets it to 60 when a round
     * ends.
     */
    protected int countdownSeconds = 60;
    private final int MSG_TICK = 1;
    private final int MSG_RESET = 2;
    /**
     * Stays 0 outside bind mode. A bind-mode sendCode reply sets it to 1 or 2, and nothing resets
     * it afterwards.
     */
    private int bindType;

    @Override
    protected void initViews() {
        taskRunner = ThreadPoolManager.getInstance();
        Intent intent = getIntent();
        nickName = intent.getStringExtra("nickName");
        headUrl = intent.getStringExtra("headUrl");
        wxId = intent.getStringExtra("wxId");
        wbId = intent.getStringExtra("wbId");
        if (intent != null) {
            title = intent.getStringExtra("title");
            tvTitle.setText(title);
            String title_bind_phone = getResources().getString(R.string.title_bind_phone);
            // In bind mode the instruction names the wx account if wxId is set, otherwise the wb
            // account.
            if (title.equals(title_bind_phone)) {
                tvBindInstruc.setVisibility(View.VISIBLE);
                btnRegNext.setText("绑定");
                if (!TextUtils.isEmpty(wxId)) {
                    tvBindInstruc.setText(String.format(getResources().getString(R.string.bind_account_instruc), getString(R.string.wx)));
                } else if (!TextUtils.isEmpty(wbId)) {
                    tvBindInstruc.setText(String.format(getResources().getString(R.string.bind_account_instruc), getString(R.string.wb)));
                }
            } else {
                btnRegNext.setText("下一步");
                tvBindInstruc.setVisibility(View.GONE);
            }
        }
        // One watcher serves both fields, and afterTextChanged rereads both, so an edit in either
        // field re-evaluates the button state.
        PhoneCodeWatcher myTextWatcher = new PhoneCodeWatcher();
        etRegPhone.addTextChangedListener(myTextWatcher);
        etRegValidatecode.addTextChangedListener(myTextWatcher);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_validate_phone;
    }

    private class PhoneCodeWatcher implements TextWatcher {

        public PhoneCodeWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // For example, a valid mobile number with code "1234" enables the button, while "123"
            // or "12345" disables it. The code length is checked after trimming.
            if (NumberUtils.isMobileNumber(etRegPhone.getText().toString().trim()) &&
                    !TextUtils.isEmpty(etRegValidatecode.getText().toString().trim()) &&
                    etRegValidatecode.getText().toString().trim().length() == 4) {
                btnRegNext.setEnabled(true);
                btnRegNext.setBackgroundResource(R.drawable.shape_clickable_login);
            } else {
                btnRegNext.setEnabled(false);
                btnRegNext.setBackgroundResource(R.drawable.shape_commit_login);
            }
            // The countdown view's clickability depends only on the phone being a valid mobile
            // number.
            if (NumberUtils.isMobileNumber(etRegPhone.getText().toString().trim())) {
                tvRegCountdown.setClickable(true);
            } else {
                tvRegCountdown.setClickable(false);
            }
        }
    }

    @Override
    public void onErrorResponse(final VolleyError volleyError, String operate) {
        // Only "sendCode" failures are handled. The countdown view is re-enabled so the user can
        // retry, because onClick disabled it when the request went out.
        if (!TextUtils.isEmpty(operate)) {
            switch (operate) {
                case "sendCode":
                    if (tvRegCountdown != null) {
                        tvRegCountdown.setEnabled(true);
                    }
                    break;
            }
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject, String operate) {
        // Any open dialog is dismissed before dispatch. "data" and "result" are read once here for
        // the cases below.
        DialogUtil.dismissCurrentDialog();
        String data = jsonObject.getString("data");
        String result = jsonObject.getString("result");
        if (!TextUtils.isEmpty(operate)) {
            switch (operate) {
                case "sendCode":
                    handleSendCodeResult(jsonObject);
                    break;
                case "checkSendCode":
                    LogUtil.error("RegisterActivity", jsonObject.toJSONString());
                    if ("success".equals(result)) {
                        goToPwdPage();
                    } else if ("fail".equals(result)) {
                        // A wrong code shows a custom layout in a centered toast instead of a text
                        // toast.
                        android.widget.Toast toast = new android.widget.Toast(this);
                        toast.setView(View.inflate(this, R.layout.authcode_error_tint, null));
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    break;
                // Both register operations share one handler. On success, "data" is parsed as a
                // UserModel and cached, MainActivity is started, and the main activities are
                // finished.
                case "registerByWeixinV30x":
                case "registerByWeiboV30x":
                    LogUtil.error("RegisterActivity", jsonObject.toJSONString());
                    if ("success".equals(result)) {
                        UserModel userModel = JSON.parseObject(data, UserModel.class);
                        UserCacheUtil.saveUserInfo(userModel, false);
                        //跳转到首页
                        startActivity(new Intent(this, MainActivity.class));
                        EllalorApplication.finishMainActivities();
                    } else if ("fail".equals(result)) {//-1手机格式有误//-3验证码为空//-4验证码错误
                        if ("-4".equals(data)) {
                            ToastUtil.showToast("验证码错误");
                        } else if ("-3".equals(data)) {
                            ToastUtil.showToast("验证码为空");
                        } else if ("-1".equals(data)) {
                            ToastUtil.showToast("手机格式有误");
                        }
                    }
                    break;
                default:
            }
        }
    }

    /**
     * Interprets the reply to a code request. The tvRegCountdown null check skips replies that
     * arrive after the views were unbound.
     */
    private void handleSendCodeResult(JSONObject jsonObject) {
        LogUtil.error("RegisterActivity", "requestAuthCode++++onResponse" + jsonObject.toString());
        if (tvRegCountdown != null) {
            try {
                String result = jsonObject.getString("result");
                String data = jsonObject.getString("data");
                if ("success".equals(result)) {
                    startCountdown();
                } else if ("fail".equals(result)) {
                    // On "fail" the view is re-enabled so the user can retry, and the message
                    // shown depends on the mode.
                    tvRegCountdown.setEnabled(true);
                    if (title.equals(getResources().getString(R.string.title_find_pwd))) {//-1手机格式错误//-2该手机号不存在
                        if ("-1".equals(data)) {
                            ToastUtil.showToast("手机格式错误");
                        } else if ("-2".equals(data)) {
                            ToastUtil.showToast("该手机号不存在");
                        } else {
                            LogUtil.error("RegisterActivity", "requestAuthCode服务器返回的数据异常");
                        }
                    } else if (title.equals(getResources().getString(R.string.title_validate_phone))) {//-1手机格式错误//-2该手机号已存在//-4验证码错误
                        if ("-1".equals(data)) {
                            ToastUtil.showToast("手机格式错误");
                        } else if ("-2".equals(data)) {
                            ToastUtil.showToast("该手机号已存在");
                        } else if ("-4".equals(data)) {
                            ToastUtil.showToast("验证码错误");
                        } else {
                            LogUtil.error("RegisterActivity", "requestAuthCode+服务器返回的数据异常");
                        }
                    } else if (title.equals(getResources().getString(R.string.title_bind_phone))) {
                        // In bind mode a "fail" still starts the countdown and records the case:
                        // data "100" gives bindType 1 (registered dialog) and "101" gives bindType
                        // 2 (already-bound dialog). Any other value leaves bindType unchanged.
                        startCountdown();
                        if ("100".equals(data)) {
                            bindType = 1;
                        } else if ("101".equals(data)) {
                            bindType = 2;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtil.error("RegisterActivity", "requestAuthCode返回的数据json格式异常");
            }
        }
    }

    /**
     * Disables the view and shows the starting label, for example "重新发送(60)", before the task is
     * handed to the thread pool.
     */
    private void startCountdown() {
        tvRegCountdown.setEnabled(false);
        ToastUtil.showToast("验证码发送成功");
        tvRegCountdown.setText("重新发送(" + countdownSeconds + ")");
        taskRunner.execute((RegisterTask.create(this)));
    }

    @OnClick(value = {R.id.tv_reg_countdown, R.id.btn_reg_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reg_countdown:
                // The trimmed phone is stored on the activity for later use by the next button and
                // the dialogs.
                phone = etRegPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("手机号不能为空");
                    return;
                }
                // The type sent depends on the mode: "2" for find password, "6" for binding (with
                // sns_type "2" when wxId is set, else "1" when wbId is set), and "1" otherwise.
                Map paramMap = EllalorApplication.getCommonParams();
                paramMap.put("ssid", EllalorApplication.getSsid());
                paramMap.put("phone", phone);
                paramMap.put("operate", "sendCode");
                if (title.equals(getResources().getString(R.string.title_find_pwd))) {
                    paramMap.put("type", "2");
                } else if (title.equals(getResources().getString(R.string.title_bind_phone))) {
                    paramMap.put("type", "6");
                    if (!TextUtils.isEmpty(wxId)) {
                        paramMap.put("sns_type", "2");
                    } else if (!TextUtils.isEmpty(wbId)) {
                        paramMap.put("sns_type", "1");
                    }
                } else {
                    paramMap.put("type", "1");
                }
                LogUtil.error("RegisterActivity", "requestAuthCode" + paramMap.toString());
                ApiRequest.sendCode(this, paramMap, "RegisterActivity", this);
                // Disabled until a response arrives, to prevent duplicate requests; the response
                // handlers re-enable it.
                tvRegCountdown.setEnabled(false);
                NumberUtils.pauseView(this, v);
                break;
            case R.id.btn_reg_next:
                // With bindType 1, the holder gets the phone, the entered code, and the wx details
                // if wxId is set. Otherwise it gets the wb details, even if wbId is empty.
                if (bindType == 1) {
                    View inflate = View.inflate(this, R.layout.dialog_registered_tint, null);
                    Dialog currentDialog = DialogUtil.showViewDialog(this, inflate);
                    ThirdRegisteredDialogHolder holder = new ThirdRegisteredDialogHolder(this, this, this);
                    holder.setPhone(phone);
                    //验证码
                    holder.setAuthCode(etRegValidatecode.getText().toString().trim());
                    if (!TextUtils.isEmpty(wxId)) {
                        holder.setWxId(wxId);
                        holder.setHeadUrl(headUrl);
                        holder.setNickName(nickName);
                    } else {
                        holder.setWbId(wbId);
                        holder.setHeadUrl(headUrl);
                        holder.setNickName(nickName);
                    }
                    // Binds the holder's views from the shown dialog.
                    ButterKnife.bind(holder, currentDialog);
                    holder.setTintText(String.format(getResources().getString(R.string.instruc_registered_tint), phone));
                } else if (bindType == 2) {
                    View inflate = View.inflate(this, R.layout.dialog_binded_tint, null);
                    Dialog currentDialog = DialogUtil.showViewDialog(this, inflate);
                    ThirdBindedDialogHolder holder = new ThirdBindedDialogHolder(this, this);
                    ButterKnife.bind(holder, currentDialog);
                    if (!TextUtils.isEmpty(wxId)) {
                        holder.setBindedTint(phone, getResources().getString(R.string.wx));
                    } else if (!TextUtils.isEmpty(wbId)) {
                        holder.setBindedTint(phone, getResources().getString(R.string.wb));
                    }
                } else {
                    // bindType 0 is the plain path: the server checks the code, and a
                    // "checkSendCode" success in onResponse leads to goToPwdPage.
                    Map<String, Object> param = EllalorApplication.getCommonParams();
                    param.put("operate", "checkSendCode");
                    param.put("phone", phone);
                    param.put("authcode", etRegValidatecode.getText().toString().trim());
                    ApiRequest.checkSendCode(this, param, "RegisterActivity", this);
                }
                break;
        }
    }

    /**
     * 跳转到密码界面
     */
    private void goToPwdPage() {
        // The null check skips navigation after unbinding. "protal" is false only in find-password
        // mode, and finish removes this screen from the back stack.
        if (etRegPhone != null && etRegValidatecode != null) {
            Intent intent = new Intent(this, PwdActivity.class);
            intent.putExtra("authcode", etRegValidatecode.getText().toString().trim());
            intent.putExtra("phone", etRegPhone.getText().toString().trim());
            intent.putExtra("wxId", wxId);
            intent.putExtra("wbId", wbId);
            intent.putExtra("headUrl", headUrl);
            intent.putExtra("nickName", nickName);
            if (title.equals(getResources().getString(R.string.title_find_pwd))) {
                intent.putExtra("protal", false);
            } else {
                intent.putExtra("protal", true);
            }
            startActivity(intent);
            finish();
        }
    }

    /**
     * Created during activity construction, so it handles messages on the main thread. After the
     * views are unbound, messages are ignored.
     */
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (tvRegCountdown != null) {
                if (msg.what == MSG_TICK) {
                    tvRegCountdown.setText("重新发送(" + countdownSeconds + ")");
                } else if (msg.what == MSG_RESET) {
                    tvRegCountdown.setText("重新发送");
                    tvRegCountdown.setEnabled(true);
                    // The counter is restored here, so the next countdown starts from 60.
                    countdownSeconds = 60;
                }
            }
        }
    };

    /**
     * Blocks the calling thread. Starting at 60, it posts ticks labelled 60 down to 1 about one
     * second apart, then posts MSG_RESET once the counter reaches 0.
     */
    void runCountdown() {
        while (countdownSeconds > 0) {
            handler.sendEmptyMessage(MSG_TICK);
            // This check matters only if another thread set the counter to 0 between the loop test
            // and this line.
            if (countdownSeconds <= 0) {
                break;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            countdownSeconds--;
        }
        handler.sendEmptyMessage(MSG_RESET);
    }

    /**
     * 初始化
     */
    @Override
    public void reload() {
        // Zeroing the counter ends a running loop, and its MSG_RESET then restores the label.
        // Clearing both fields triggers the watcher, which disables the next button.
        countdownSeconds = 0;
        etRegPhone.setText("");
        etRegValidatecode.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Zeroing ends the worker loop, and removing queued messages keeps pending ticks from
        // updating the destroyed screen.
        countdownSeconds = 0;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public String getPageName() {
        return "RegisterActivity";
    }
}
