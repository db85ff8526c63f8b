/*
 * Drives a remote device's volume, brightness and power from two seek bars and a power icon, using
 * HTTP GET requests to port 8082 on the current Wi-Fi gateway address. init or initWithPower must
 * run first. It stores the views and handler, finds the seek bars, disables them and attaches
 * listeners. fetchSystemInfo then asks the gateway for the current state; on a "success" result it
 * enables the bars, loads their max and progress from the reply and records powerOn. Otherwise the
 * controls become disabled and the callback hears that the device is unavailable. Seek-bar drags
 * are debounced through the handler into updateSystemInfo calls, and a power click flips powerOn
 * only after a successful reply.
 */
package com.ellalor.company.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ellalor.company.R;
import com.ellalor.network.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PadController {

    /**
     * Last progress reported by the volume bar; voiceRunnable reads this field when it runs, not
     * when it is posted.
     */
    private int voiceProgress;
    /**
     * Last progress reported by the brightness bar; it is read both by brightnessRunnable and by
     * the release handler.
     */
    private int brightProgress;

    /**
     * 其他按钮控制标签
     */
    final private int TYPE_VOLUME = 0;
    /**
     * Type codes for updateSystemInfo, which compares against the literals 1 and 0 itself, so
     * these values must stay in step with it.
     */
    final private int TYPE_BRIGHTNESS = 1;
    /**
     * 最大进度值
     */
    final private int MAX_PROGRESS = 100;
    /**
     * Set from power_state in fetchSystemInfo and flipped only after a successful power reply; it
     * chooses both the request that is sent and whether a confirmation dialog is shown first.
     */
    private boolean powerOn;
    private Context context;
    private Handler handler;
    private SeekBar voiceSeekBar;
    private RelativeLayout powerLayout;
    private ImageView powerIcon;
    private SeekBar brightSeekBar;
    private LinearLayout voiceLayout;
    private LinearLayout brightLayout;
    /**
     * Operate values for sendPowerRequest: poweroff when powerOn is true, poweron otherwise.
     */
    private final String STATE_POWER_ON = "poweron";
    private final String STATE_POWER_OFF = "poweroff";
    private boolean padMenu;

    /**
     * This class calls only onPadAvailable and onPadUnavailable; the defaults pass each call down
     * two levels.
     */
    public interface PadCallback {
        // Implementations override one pair: onPadConnected/onPadDisconnected or
        // onConnected/onDisconnected.
        default void onPadUnavailable() { onPadDisconnected(); }

        default void onPadAvailable() { onPadConnected(); }

        default void onPadConnected() { onConnected(); }

        default void onPadDisconnected() { onDisconnected(); }

        default void onConnected() {}

        default void onDisconnected() {}

    }

    /**
     * 无控制键
     *
     * @param context
     * @param handler
     * @param voiceLayout
     * @param brightLayout
     */
    public void init(boolean flag, Context context, Handler handler, LinearLayout voiceLayout, LinearLayout brightLayout) {
        // No power layout is passed, so no power icon is looked up or bound, and isDriver has no
        // effect.
        initWithPower(flag, context, handler, voiceLayout, brightLayout, null, false);
    }

    /**
     * 带有控制键
     *
     * @param context
     * @param handler
     * @param voiceLayout
     * @param brightLayout
     * @param powerLayout
     */
    public void initWithPower(boolean flag, Context context, Handler handler, LinearLayout voiceLayout,
                              LinearLayout brightLayout, RelativeLayout powerLayout, boolean isDriver) {
        this.padMenu = flag;
        this.context = context;
        this.handler = handler;
        this.voiceLayout = voiceLayout;
        this.brightLayout = brightLayout;
        this.powerLayout = powerLayout;
        //拿到声音的seekBar对象
        voiceSeekBar = (SeekBar) voiceLayout.findViewById(R.id.sb_voice);
        brightSeekBar = (SeekBar) brightLayout.findViewById(R.id.sb_light);
        // Visible only for a driver; INVISIBLE hides the power area but keeps its space in the
        // layout.
        if (powerLayout != null) {
            if (isDriver) {
                this.powerLayout.setVisibility(View.VISIBLE);
            } else {
                this.powerLayout.setVisibility(View.INVISIBLE);
            }
        }
        // The bars start disabled and stay so until fetchSystemInfo gets a success reply; until
        // then the layout touch listeners show the unavailable toast.
        disableVoice();
        disableBrightness();
        bindBrightSeekBar(brightSeekBar);
        bindVoiceSeekBar(voiceSeekBar);
        // powerIcon is set only when a power layout was given, which is why the other methods
        // check it for null.
        if (powerLayout != null) {
            powerIcon = (ImageView) powerLayout.findViewById(R.id.iv_power);
            bindPowerButton(powerIcon);
        }
    }

    /**
     * 声音的seekBar的触摸监听事件
     *
     * @param voiceSB
     */
    private void bindVoiceSeekBar(final SeekBar voiceSB) {
        //当没有连接上网络的时候,监听事件
        voiceLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!voiceSB.isEnabled()) {
                    showUnavailableToast();
                }
                // The listener only shows the toast; returning false leaves the touch unconsumed.
                return false;
            }
        });
        voiceSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing cancels any pending send and schedules a new one 100 ms later, so the
                // final position is sent once.
                handler.removeCallbacks(voiceRunnable);
                handler.postDelayed(voiceRunnable, 100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each change records the value and cancels the pending send, and only user drags
                // reschedule it. Programmatic setProgress calls such as those in fetchSystemInfo
                // therefore never post a request. A drag through 10, 20 and 30 within 100 ms sends
                // only 30.
                voiceProgress = progress;
                handler.removeCallbacks(voiceRunnable);
                if (fromUser) {/* 判断用户拖动 */
                    handler.postDelayed(voiceRunnable, 100);
                }
            }
        });

    }

    /**
     * 亮度seekBar的触摸监听事件
     *
     * @param brightSB
     */
    private void bindBrightSeekBar(final SeekBar brightSB) {
        //当没有连接上网络的时候,监听事件
        brightLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!brightSB.isEnabled()) {
                    showUnavailableToast();
                }
                return false;
            }
        });
        brightSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Unlike the volume bar, release sends brightness immediately and drops the
                // delayed send instead of rescheduling it.
                handler.removeCallbacks(brightnessRunnable);
                updateSystemInfo(TYPE_BRIGHTNESS, brightProgress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                brightProgress = progress;
                handler.removeCallbacks(brightnessRunnable);
                if (fromUser) {/* 判断用户拖动 */
                    // Same debounce as volume: the send fires 100 ms after the last user change
                    // unless a release sends it first.
                    handler.postDelayed(brightnessRunnable, 100);
                }
            }
        });

    }

    /**
     * 亮度控制器
     */
    private Runnable brightnessRunnable = new Runnable() {
        @Override
        public void run() {
            // brightProgress is read at run time, so the newest value is sent even if it changed
            // after posting.
            updateSystemInfo(TYPE_BRIGHTNESS, brightProgress);
        }
    };
    /**
     * 声音控制器
     */
    private Runnable voiceRunnable = new Runnable() {

        @Override
        public void run() {
            updateSystemInfo(TYPE_VOLUME, voiceProgress);
        }
    };


    /**
     * 控制键的事件监听
     *
     * @param powerIV
     */
    private void bindPowerButton(final ImageView powerIV) {
        powerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the power area while the icon is disabled, for example during a pending
                // request, shows the unavailable toast.
                if (!powerIV.isEnabled()) {
                    showUnavailableToast();
                }
                return false;
            }
        });
        if (powerIV != null) {
            powerIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPowerClick(powerIV, v);
                }
            });
        }
    }

    /**
     * Turning off asks for confirmation through a dialog whose cancel button only dismisses it.
     * Turning on sends the request at once.
     */
    void onPowerClick(final ImageView powerIV, View v) {
        // 关机，弹出确认对话框
        if (powerOn) {
            View closePadDialogView = View.inflate(context, R.layout.dialog_close_pad, null);
            DialogUtil.showKeyDialog(context, closePadDialogView);
            closePadDialogView.findViewById(R.id.tv_close_pad_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.dismissCurrentDialog();
                }
            });
            closePadDialogView.findViewById(R.id.tv_close_pad_certain).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm closes the dialog and then sends the poweroff request.
                            DialogUtil.dismissCurrentDialog();
                            sendPowerRequest(powerIV);
                        }
                    });
            // 开机，直接请求接口
        } else {
            sendPowerRequest(powerIV);
        }
    }

    /**
     * 点击控制键发送请求
     *
     * @param powerIV
     */
    private void sendPowerRequest(final View powerIV) {
        // The icon stays disabled until onPowerResponse or onPowerError enables it again, which
        // blocks a second click while a request is in flight.
        powerIV.setEnabled(false);
        //拿到开和关的键值
        String lastPowerState = powerOn ? STATE_POWER_OFF : STATE_POWER_ON;
        String thisPowerState = lastPowerState;
        String url = "http://" + getGatewayIp(context) + ":8082/wifidirectproto"
                + "?operate=" + thisPowerState;
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onPowerResponse(powerIV, response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onPowerError(powerIV, error);
            }
        });
        // Timeout is 10 s with one retry and multiplier 1.0, so Volley raises the retry timeout to
        // 20 s. A silent gateway can take about 30 s before onPowerError runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        HttpUtils.getRequestQueue(context).add(stringRequest);
    }

    /**
     * 设置开关
     *
     * @param powerIV
     * @param response
     */
    void onPowerResponse(View powerIV, String response) {
        Log.e("PTRACE", "power state change :" + response);
        try {
            // Only a result equal to "success" plays the animation and flips powerOn. Any other
            // result leaves the state and icon unchanged but still enables the button again.
            String result = new JSONObject(response).getString("result");
            if (!TextUtils.isEmpty(result) && "success".equals(result)) {
                // The animation ends on the image for the state being entered: the unconnnect
                // image when turning off, the connnect image when turning on.
                if (powerOn) {
                    playPowerAnimation(R.mipmap.icon_pad_power_unconnnect);
                } else {
                    playPowerAnimation(R.mipmap.icon_pad_power_connnect);
                }
                // state changed
                powerOn = !powerOn;
            }
            powerIV.setEnabled(true);
        } catch (JSONException e) {
            powerIV.setEnabled(true);
            e.printStackTrace();
            // A reply that is not JSON or has no result key shows the off image and leaves powerOn
            // unchanged.
            powerIcon.setImageResource(R.mipmap.icon_pad_power_unconnnect);
        }
    }

    void onPowerError(View powerIV, VolleyError error) {
        error.printStackTrace();
        powerIV.setEnabled(true);
        // powerOn is not changed, so the next click sends the same operation again.
        powerIcon.setImageResource(R.mipmap.icon_pad_power_unconnnect);
    }

    /**
     * 开关的动画
     *
     * @param resource
     */
    private void playPowerAnimation(final int resource) {
        // The drawable must be an AnimationDrawable for the cast below. After 800 ms the handler
        // replaces it with the final image.
        powerIcon.setImageResource(R.drawable.power_switch_anim);
        AnimationDrawable anim = (AnimationDrawable) powerIcon.getDrawable();
        anim.start();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                powerIcon.setImageResource(resource);
            }
        }, 800);
    }

    /**
     * The null checks let this run safely before init; with no power layout only the bars change.
     */
    public void disableControls() {
        if (brightSeekBar != null) {
            disableBrightness();
        }
        if (voiceSeekBar != null) {
            disableVoice();
        }
        if (powerIcon != null) {
            powerIcon.setImageResource(R.mipmap.icon_pad_power_uneable);
            powerIcon.setEnabled(false);
        }
    }

    public void enableControls() {
        if (brightSeekBar != null) {
            enableBrightness();
        }
        if (voiceSeekBar != null) {
            enableVoice();
        }
        if (powerIcon != null) {
            // The connnect image is set whatever powerOn holds; the image that matches the real
            // power state comes from fetchSystemInfo.
            powerIcon.setImageResource(R.mipmap.icon_pad_power_connnect);
            powerIcon.setEnabled(true);
        }
    }

    /**
     * onPadAvailable fires before the data block is parsed. A success reply with a missing or
     * mistyped data field therefore reports available and then, through handleUnsupported,
     * unavailable as well.
     */
    public void fetchSystemInfo(final PadCallback padCallback) {
        String url = "http://" + getGatewayIp(context) + ":8082/wifidirectproto"
                + "?operate=getSystemInfo";
        LogUtil.error("PadController", "request url : " + url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtil.error("PadController", "request success" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("result");
                            LogUtil.error("PadController", "pad可以控制?");
                            // A result other than success fires no callback and leaves the
                            // controls as they were.
                            if (!TextUtils.isEmpty(result) && "success".equals(result)) {
                                padCallback.onPadAvailable();
                                LogUtil.error("PadController", "pad可以控制");
                                JSONObject dataJSON = jsonObject.getJSONObject("data");
                                int volume_max = dataJSON.getInt("volume_max");
                                int volume_curr = dataJSON.getInt("volume_curr");
                                int brightness_max = dataJSON.getInt("brightness_max");
                                int brightness_curr = dataJSON.getInt("brightness_curr");
                                boolean power_state = dataJSON.getBoolean("power_state");
                                //拿到开启软件时的开关的开和关的状态
                                powerOn = power_state;
                                enableAllControls();
                                if (powerIcon != null) {
                                    powerIcon.setEnabled(true);
                                }
                                // 初始化seekbar
                                brightSeekBar.setMax(brightness_max);
                                brightSeekBar.setProgress(brightness_curr);
                                // 初始化seekbar
                                voiceSeekBar.setMax(volume_max);
                                voiceSeekBar.setProgress(volume_curr);
                                // 初始化power，蓝色为on状态，白色为off
                                if (powerIcon != null) {
                                    if (power_state) {
                                        powerIcon.setImageResource(R.mipmap.icon_pad_power_connnect);
                                    } else {
                                        powerIcon.setImageResource(R.mipmap.icon_pad_power_unconnnect);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse failures, including a missing result key, are handled as an
                            // unsupported device.
                            handleUnsupported(padCallback);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failure, or a timeout after the single retry, disables both bars and
                // shows the disabled power icon.
                LogUtil.error("PadController", "不能控制pad");
                padCallback.onPadUnavailable();
                error.printStackTrace();
                disableBrightness();
                disableVoice();
                if (powerIcon != null) {
                    powerIcon.setEnabled(false);
                    powerIcon.setImageResource(R.mipmap.icon_pad_power_uneable);
                }
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        HttpUtils.getRequestQueue(context).add(stringRequest);
    }

    private void handleUnsupported(PadCallback padCallback) {
        padCallback.onPadUnavailable();
        // Unlike the network-error path, only the icon's image changes here, not its enabled flag.
        if (powerIcon != null) {
            powerIcon.setImageResource(R.mipmap.icon_pad_power_uneable);
        }
        disableBrightness();
        disableVoice();
    }

    /**
     * 更新系统信息，用来操作 pad
     *
     * @param updateType  更新类型，1-亮度，0-声音
     * @param updateValue 更新值
     */
    public void updateSystemInfo(int updateType, int updateValue) {
        String url = "";
        // Type 1 builds a brightness request and type 0 a volume request, each sending the raw
        // progress. For example, brightness 37 is sent as updateType=brightness with
        // updateValue=37.
        if (updateType == 1) {
            url = "http://" + getGatewayIp(context) + ":8082/wifidirectproto"
                    + "?operate=updateSystemInfo"
                    + "&updateType=brightness"
                    + "&updateValue=" + updateValue;
        }
        if (updateType == 0) {
            url = "http://" + getGatewayIp(context) + ":8082/wifidirectproto"
                    + "?operate=updateSystemInfo"
                    + "&&updateType=volume"
                    + "&updateValue=" + updateValue;
        }
        Log.e("STRACE", "request url : " + url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("PTRACE", "resquest url response :" + response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Log.e("STRACE", "request url : " + error.getMessage());
            }
        });

        // No retry policy is set here, so Volley's default applies; the response is only logged.
        HttpUtils.getRequestQueue(context).add(stringRequest);
    }

    /**
     * 获取本机连上热点时，附带的网关IP
     *
     * @param context activity上下文
     * @return 路由Ip
     */
    private String getGatewayIp(Context context) {
        // The gateway is read from the current DHCP lease on every call, so requests follow
        // whichever network is joined. formatIpAddress turns the int into dotted-quad text.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();

        //网关
        int gateway = dhcpInfo.gateway;
        String routerGatewayIP = Formatter.formatIpAddress(gateway);
        return routerGatewayIP;
    }

    private void showUnavailableToast() {
        ToastUtil.showToast("Pad控制功能暂不可用");
    }

    /**
     * These helpers dereference the bars directly, so they require init to have run.
     */
    private void disableBrightness() {
        brightSeekBar.setEnabled(false);
    }

    private void enableBrightness() {
        brightSeekBar.setEnabled(true);
    }

    private void disableVoice() {
        voiceSeekBar.setEnabled(false);
    }

    private void enableVoice() {
        voiceSeekBar.setEnabled(true);
    }

    private void enableAllControls() {
        // Only the bars are enabled here; fetchSystemInfo enables the power icon separately.
        brightSeekBar.setEnabled(true);
        voiceSeekBar.setEnabled(true);
        if (padMenu) {
        }
    }
}
