/*
 * Binds a phone number to the signed-in user in two server calls through ApiClient: one asks for
 * an SMS code, the next sends that code with the phone number. Both buttons first run
 * isPhoneValid, which requires 11 characters: a 1, then 3, 5, 7 or 8, then nine more digits. A
 * successful code request disables the send button and starts a background loop that counts the
 * shared countdown field down once a second. That loop posts to countdownHandler on the main
 * thread, which redraws the button and finally re-enables it. A successful bind stores the number
 * in preferences under "phoneNumber" and closes the page.
 */
package com.ellalor.company.me.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.network.callback.JsonResponseListener;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.utils.ApiClient;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.utils.TaskExecutor;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.global.EllalorApplication;

import java.util.Map;

/**
 * Description: 绑定手机号页面
 *
 */
public class BindCelephoneActivity extends BasicActivity {
    private RelativeLayout backLayout;
    private EditText phoneInput;
    private EditText codeInput;
    private ImageView closeIcon;
    private Button nextButton;
    private Button sendCodeButton;
    //手机号正则
    private String phoneRegex;
    private String phoneText;
    //验证码正则
    private String codeRegex;
    private String codeText;
    /**
     * Read from preferences in onCreate with 0 as the default; the next button treats 0 as not
     * logged in and sends no bind request.
     */
    private Long userId;
    private TextView dialogText;
    private AlertDialog dialog;
    private Button dialogButton;
    /**
     * Seconds left before the send button works again. The worker loop writes it, countdownHandler
     * reads it when redrawing, and it is put back to 60 when the countdown ends.
     */
    private int countdown = 60;
    //手机号是否已绑定过
    private Handler boundHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case 1:
                    showBoundDialog();
                    break;
            }
        }
    };
    //倒计时
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == -9){
                // The label uses countdown as it is when the message is handled, not when it was
                // posted.
                sendCodeButton.setText("重新发送(" + countdown + ")");

            }else if(msg.what == -8){
                sendCodeButton.setText("获取验证码");
                sendCodeButton.setClickable(true);
                countdown = 60;
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_cancel_celephone);
        userId = PrefsUtils.getLong("userId", 0l);
        initViews();
        setListeners();
    }

    /**
     * 初始化控件布局
     */
    protected void initViews() {
        phoneInput = (EditText) findViewById(R.id.et_activity_CancelCelephone_InputCelephoneNumber);
        codeInput = (EditText) findViewById(R.id.et_activity_CancelCelephone_InputSecurityCode);
        closeIcon = (ImageView) findViewById(R.id.iv_activity_CancelCelephone_Close);
        nextButton = (Button) findViewById(R.id.btn_acvitity_CancelCelephone_next);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        sendCodeButton = (Button) findViewById(R.id.btn_yanzhengma);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("绑定手机号");
    }

    /**
     * Description: 给控件设置监听
     */
    private void setListeners() {
        //给phoneInput设置监听，监听文本变化，显示X
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Visible while the field has text, hidden when it is empty; INVISIBLE keeps the
                // icon's space in the layout.
                if (!TextUtils.isEmpty(phoneInput.getText().toString())) {
                    closeIcon.setVisibility(View.VISIBLE);
                } else {
                    closeIcon.setVisibility(View.INVISIBLE);
                }
            }
        });
        //给X设置监听
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also triggers afterTextChanged above, which hides this icon
                // again.
                phoneInput.setText("");
            }
        });
        /**
         * 返回按钮监听
         */
        backLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /**
         * next监听
         * 首先有一个判断手机号是否正确
         * 其次访问服务器
         * 根据返回状态判断走向
         */
        nextButton.setOnClickListener(new View.OnClickListener() {
            // Captured on each click so bindPhone sends, and on success saves, the same number
            // that was just validated.
            private String phone;
            private String code;
            @Override
            public void onClick(View v) {
                phone = phoneInput.getText().toString();
                code = codeInput.getText().toString();
                // isPhoneValid shows its own toast on failure, so nothing more is shown here. The
                // code field is format-checked only by its focus listener further down.
                if ((isPhoneValid(phone))) {
                    //判断用户有没有登录，若登录ID将不为0
                    if (userId != 0) {
                        bindPhone(code);
                    } else {
                        ToastUtil.show("你还未登陆");
                    }
                }
            }
            /**
             * Description: 绑定手机号
             *
             * @param code 验证码
             */
            private void bindPhone(String code) {
                //创建请求字典
                Map<String, Object> paramMap = EllalorApplication.getBaseParams();
                // The base parameter map is extended with the session id, the bundlePhone
                // operation, the code and the phone. The server answers with result and data
                // fields.
                paramMap.put("ssid", EllalorApplication.getSsid());
                paramMap.put("operate", "bundlePhone");
                paramMap.put("authcode", code);
                paramMap.put("phone", phone);
                //发送http请求，返回状态以及错误原因
                ApiClient.bindPhone(BindCelephoneActivity.this, paramMap, new JsonResponseListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Logger.debug("bindPhoneNumber+onResponse", response.toString());
                        try {
                            String result = response.getString("result");
                            String data = response.getString("data");
                            // Only the result values success and fail are handled; any other value
                            // leaves the page unchanged with no message.
                            if ("success".equals(result)) {
                                ToastUtil.show("绑定手机号成功");
                                //保存电话号码，进行显示
                                PrefsUtils.putString("phoneNumber", phone);
                                // The page finishes only after the number is saved.
                                // BindNewCelephoneActivity reads this phoneNumber key when it
                                // opens MdyPhoneActivity.
                                finish();
                            } else if ("fail".equals(result)) {
                                // On fail, the server's data text is shown as the reason.
                                ToastUtil.show(data);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parsing problems are only logged; the user sees no message.
                            Logger.error("requestAuthCode", "返回的数据json格式异常");
                        }
                    }
                    @Override
                    public void onError(VolleyError error) {
                    }
                });
            }
        });
        /**
         * 发送验证码监听
         */
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            // Kept on the listener so requestCode sends the number read at the moment of the
            // click.
            private String phone;

            @Override
            public void onClick(View v) {
                phone = phoneInput.getText().toString();
                if (isPhoneValid(phone)) {
                    requestCode();
                }
            }

            /**
             * Description: 请求验证码
             */
            private void requestCode() {
                Map<String, Object> paramMap = EllalorApplication.getBaseParams();
                paramMap.put("ssid", EllalorApplication.getSsid());
                paramMap.put("operate", "sendCode");
                paramMap.put("phone", phone);
                paramMap.put("type", "2");
                //访问http
                ApiClient.sendCode(BindCelephoneActivity.this, paramMap, new JsonResponseListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Logger.debug("requestAuthCode++++onResponse", response.toString());
                        try {
                            String result = response.getString("result");
                            String data = response.getString("data");
                            if ("success".equals(result)) {
                                ToastUtil.show("验证码发送成功");
                                //添加倒计时逻辑
                                sendCodeButton.setClickable(false);
                                // The first label is set here directly, so the button changes at
                                // once instead of waiting for the worker's first message.
                                sendCodeButton.setText("重新发送(" + countdown + ")");
                                TaskExecutor threadPool = TaskExecutor.getInstance();
                                threadPool.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                         // Worked example: starting from 60, each pass posts -9,
                                         // sleeps one second and decrements, giving 60 tick
                                         // messages over about 60 seconds. Once countdown reaches
                                         // 0 the loop exits.
                                         while(countdown>0) {
                                             countdownHandler.sendEmptyMessage(-9);
                                             if (countdown<=0){
                                                 break;
                                             }
                                             try {
                                                 // An interrupted sleep is logged and the loop
                                                 // carries on, so that tick simply comes early.
                                                 Thread.sleep(1000);
                                             } catch (InterruptedException e) {
                                                 e.printStackTrace();
                                             }
                                             countdown--;
                                         }
                                        // Sent once after the loop ends; this message is what
                                        // makes the send button usable again.
                                        countdownHandler.sendEmptyMessage(-8);
                                    }
                                });
                            } else if ("fail".equals(result)) {
                                // The server gives failure reasons as codes in data. -1 becomes
                                // the bad-format toast and -2 the number-not-found toast; any
                                // other code is only logged.
                                if ("-1".equals(data)) {
                                    ToastUtil.show("手机格式错误");
                                } else if ("-2".equals(data)) {
                                    ToastUtil.show("该手机号不存在");
                                } else {
                                    Logger.error("registByPhone", "服务器返回的数据异常");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Logger.error("requestAuthCode", "返回的数据json格式异常");
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                    }

                });
            }
        });
        //给phoneInput设置焦点监听
        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Checking when focus leaves the field gives feedback on the number before either
                // button is pressed.
                if (!hasFocus) {
                    checkPhone();
                }
            }
        });
        //给code输入框设置焦点监听
        codeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    checkCode();
                }
            }
        });

    }

    /**
     * Description: 由于手机号已绑定过,弹出对话框显示
     *
     */
    private void showBoundDialog() {
        // Builds the dialog from the dialog_only_certain layout with a fixed message. Its single
        // button both dismisses the dialog and finishes the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(BindCelephoneActivity.this);
        View dialogview = View.inflate(BindCelephoneActivity.this,
                R.layout.dialog_only_certain, null);
        dialogText = (TextView) dialogview.findViewById(R.id.tv_content);
        dialogText.setText("该手机号已绑定过,请先解除绑定.然后继续");
        builder.setView(dialogview);
        dialog = builder.create();
        dialogButton = (Button) dialogview.findViewById(R.id.btn_certain);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Description: 使用正则表达式判断电话号码是否正确
     *
     */
    private void checkPhone() {
        phoneText = phoneInput.getText().toString();
        // Same pattern as isValidMobile. matches needs the whole string to fit, so 13812345678
        // passes, while 12812345678 or any 12-digit number fails.
        phoneRegex = "[1][3578]\\d{9}";
        if (phoneText.matches("")) {
            ToastUtil.show("手机号不能为空！");
        } else if (!phoneText.matches(phoneRegex)) {
            ToastUtil.show("手机号格式错误！");
        }
    }

    /**
     * Description: 使用正则表达式判断验证码格式是否正确
     *
     */
    private void checkCode() {
        codeText = codeInput.getText().toString();
        // Exactly six digits, so 123456 passes while 12345 or 12a456 fails.
        codeRegex = "\\d{6}";
        if (codeText.matches("")) {
            ToastUtil.show("验证码不能为空！");
        } else if (!codeText.matches(codeRegex)) {
            ToastUtil.show("验证码格式错误！");
        }
    }

    /**
     * Description: 判断是否是合法的电话号码格式
     */
    private boolean isPhoneValid(String nums) {
        // Both helpers must pass. The toast is shown here, so callers just stop when this returns
        // false.
        boolean isPhoneValid = false;
        if (isLengthEqual(nums, 11) && isValidMobile(nums)) {
            isPhoneValid = true;
        } else {
            ToastUtil.show("请输入正确的手机号");
        }
        return isPhoneValid;
    }

    /**
     * Description: 判断是否是合理的长度
     */
    public static boolean isLengthEqual(String nums, int count) {
        if (!TextUtils.isEmpty(nums) && nums.length() == count) {
            return true;
        }
        return false;
    }

    /**
     * Description: 判断是否是合法手机号
     */
    public static boolean isValidMobile(String nums) {
        String type = "[1][3578]\\d{9}";
        // TextUtils.isEmpty also catches null, so null input returns false instead of reaching
        // matches.
        if (!TextUtils.isEmpty(nums) && nums.matches(type)) {
            return true;
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_celephone;
    }

    @Override
    protected String getPageName() {
        return "BindCelephoneActivity";
    }

    @Override
    public void onResponse(JSONObject jsonObject, String operate) {
    }

    @Override
    public void onErrorResponse(VolleyError error, String operate) {
    }
}
