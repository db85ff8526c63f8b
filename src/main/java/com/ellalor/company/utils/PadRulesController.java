/*
 * A process-wide singleton that reflects connection state in the control area and sends volume,
 * brightness and shake commands through ApiRequest.controlPad with one shared parameter map. init
 * or bindButtons stores the views and sets any given bar to a 0–100 range. It also registers with
 * EventBus, fills the parameter map, wires the listeners and applies the current connection state,
 * and with flag set it starts shake detection on the Activity. Route status events delivered on
 * the main thread update the static connected flag and refresh the views. start or release
 * unregisters from EventBus and stops shake listening.
 */
package com.ellalor.company.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.RouteEntity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.network.ResponseCallback;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PadRulesController {

    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully built
     * instance to other threads.
     */
    private static volatile PadRulesController instance;
    private Context context;
    private LinearLayout voiceLayout;
    private LinearLayout brightLayout;
    private SeekBar voiceSeekBar;
    private SeekBar brightSeekBar;
    private LinearLayout contentLayout;
    private ImageView wifiDisconnectedIcon;
    private boolean enabled = true;
    /**
     * Starts false, so views show as disconnected until a route event arrives; only uodateState
     * writes it.
     */
    private static boolean connected = false;
    private final int VALUE_ON = 1;
    private final int VALUE_OFF = 0;
    private RelativeLayout powerLayout;
    private ImageView powerIcon;

    /**
     * One map is reused by every command. Each send overwrites a, and the bars also overwrite p1,
     * so a shake sent after a drag still carries the p1 left by that drag.
     */
    private Map<String, Object> params;

    private final String POWER_ON_STATE = "poweron";
    private final String POWER_OFF_STATE = "poweroff";
    private Handler handler = new Handler();


    private PadRulesController() {
    }

    public static PadRulesController getInstance() {
        if (instance == null) {
            synchronized (PadRulesController.class) {
                if (instance == null) {
                    instance = new PadRulesController();
                }
            }
        }
        return instance;
    }

    public void init(Context context, LinearLayout llPadVoiceAndBrightContent, ImageView ivPadUnConnectWifi,
                     LinearLayout voiceLayout, LinearLayout brightLayout, RelativeLayout powerLayout, boolean flag) {
        this.context = context;
        this.voiceLayout = voiceLayout;
        this.brightLayout = brightLayout;
        contentLayout = llPadVoiceAndBrightContent;
        wifiDisconnectedIcon = ivPadUnConnectWifi;
        if (voiceLayout != null) {
            voiceSeekBar = (SeekBar) voiceLayout.findViewById(R.id.sb_voice);
            // With max fixed at 100, progress divided by 100.0 sends p1 in the range 0.0 to 1.0.
            voiceSeekBar.setMax(100);
            // The reset to 1 is posted to the bar's message queue, so it runs after init returns
            // rather than immediately.
            voiceSeekBar.post(new Runnable() {
                @Override
                public void run() {
                    resetVoiceProgress();

                }
            });
        }
        if (brightLayout != null) {
            brightSeekBar = (SeekBar) brightLayout.findViewById(R.id.sb_light);
            brightSeekBar.setMax(100);
            brightSeekBar.post(new Runnable() {
                @Override
                public void run() {
                    resetBrightProgress();
                }
            });
        }
        this.powerLayout = powerLayout;
        if (powerLayout != null) {
            powerIcon = (ImageView) powerLayout.findViewById(R.id.iv_power);
            // The power icon is always hidden; whether a power layout exists only decides whether
            // a shake sends a command.
            powerIcon.setVisibility(View.GONE);
        }
        // The check lets init run again, for example through bindButtons, without a second
        // registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // params must be built before listeners are bound, because the bar and shake callbacks
        // write into it.
        buildParams();
        bindListeners();
        applyDriverState();
        if (flag) {
            startShakeListening();
        }
    }

    void resetVoiceProgress() {
        voiceSeekBar.setProgress(1);
        LogUtil.debug("PadControllerNewRules", "sbVoice:" + voiceSeekBar.getProgress());
    }

    void resetBrightProgress() {
        brightSeekBar.setProgress(1);
        LogUtil.debug("PadControllerNewRules", "sbBright:" + brightSeekBar.getProgress());
    }

    private void buildParams() {
        // 用户id为从 shared prefs 中获取
        params = EllalorApplication.getCommonParams();
        params.put("operate", "controlPad");
        // user_id falls back to 0 when no id is stored; operate and user_id are set once here,
        // while a and p1 change per command.
        params.put("user_id", SpUtil.getUserValue("userId", 0l));
    }

    private void applyDriverState() {
        // The default is true, so a user with no stored flag counts as a driver; for non-drivers
        // connection changes never touch the views.
        Boolean isDriver = SpUtil.getUserValue("isDriver", true);
        if (isDriver) {
            if (connected) {
                showConnected();
            } else {
                showDisconnected();
            }
        }
    }

    private void stopShakeListening() {
        ShakeUtil.stopListening();
    }

    private void startShakeListening() {
        LogUtil.debug("PadControllerNewRules", "have a shake before");
        // context must be an Activity, or this cast throws ClassCastException.
        ShakeUtil.startListening(((Activity) context), new ShakeUtil.ShakeListener() {
            @Override
            public void onShake() {
                PadRulesController.this.onShake();
            }
        });
    }

    void onShake() {
        LogUtil.debug("PadControllerNewRules", "have a shake");
        // A shake sends only when a power layout was given, even though its icon is hidden.
        if (powerLayout != null) {
            sendShakeCommand();
        }
    }

    private void showDisconnected() {
        if (contentLayout != null) {
            contentLayout.setVisibility(View.GONE);
        }
        if (wifiDisconnectedIcon != null) {
            wifiDisconnectedIcon.setVisibility(View.VISIBLE);
        }
        if (brightSeekBar != null) {
            brightSeekBar.setEnabled(false);
        }
        if (voiceSeekBar != null) {
            voiceSeekBar.setEnabled(false);
        }
    }

    private void showConnected() {
        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }
        if (wifiDisconnectedIcon != null) {
            wifiDisconnectedIcon.setVisibility(View.GONE);
        }
        if (brightSeekBar != null) {
            brightSeekBar.setEnabled(true);
        }
        if (voiceSeekBar != null) {
            voiceSeekBar.setEnabled(true);
        }
    }

    /**
     * Layout touch listeners only warn and never consume the touch. Each bar sends once on release
     * with the last progress it saw, not on every change.
     */
    private void bindListeners() {
        if (voiceLayout != null) {
        voiceLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return PadRulesController.this.onBrightTouch(v, event);
            }
        });
        }
        if (brightLayout != null) {
        brightLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return PadRulesController.this.onVoiceTouch(v, event);
            }
        });
        brightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private int lastProgress;

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change is recorded, including programmatic ones such as the posted reset
                // to 1.
                this.lastProgress = progress;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                params.put("a", 17);
                // For example, progress 73 sends p1 as 0.73.
                params.put("p1", lastProgress / 100.0);
                // Both the response and the error are ignored, so a failed command leaves the bar
                // where the user released it.
                ApiRequest.controlPad(context, params, "PadControllerNewRules", new ResponseCallback() {
                    @Override
                    public void onResponse(JSONObject response, String operate) {
                    }

                    @Override
                    public void onErrorResponse(VolleyError error, String operate) {
                    }
                });
            }
        });
        }
        if (voiceLayout != null) {
        voiceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private int lastProgress;

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                this.lastProgress = progress;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Same flow as the brightness bar, with a different command code in a.
                params.put("a", 18);
                params.put("p1", lastProgress / 100.0);
                ApiRequest.controlPad(context, params, "PadControllerNewRules", new ResponseCallback() {
                    @Override
                    public void onResponse(JSONObject response, String operate) {

                    }

                    @Override
                    public void onErrorResponse(VolleyError error, String operate) {
                    }
                });
            }
        });
        }
    }

    /**
     * Both touch handlers warn only while disconnected and always return false.
     */
    boolean onBrightTouch(View v, MotionEvent event) {
        warnUnavailable();
        return false;
    }

    boolean onVoiceTouch(View v, MotionEvent event) {
        warnUnavailable();
        return false;
    }

    private void sendShakeCommand() {
        params.put("a", 16);
        ApiRequest.controlPad(context, params, "PadControllerNewRules", new ResponseCallback() {
            @Override
            public void onResponse(JSONObject response, String operate) {
                LogUtil.debug("PadControllerNewRules", "operate:" + operate + "\nresponse:" + response.toJSONString());
            }

            @Override
            public void onErrorResponse(VolleyError error, String operate) {

            }
        });
    }

    private void warnUnavailable() {
        if (!connected) {
            ToastUtil.showToast("Pad控制功能暂不可用");
        }
    }

    public void bindButtons(Context context, LinearLayout llPadVoiceAndBrightContent, ImageView ivPadUnConnectWifi,
                            LinearLayout voiceLayout, LinearLayout brightLayout, RelativeLayout powerLayout, boolean flag) {
        init(context, llPadVoiceAndBrightContent, ivPadUnConnectWifi, voiceLayout, brightLayout, powerLayout, flag);
    }

    public void release() {
        start();
    }

    /**
     * Undoes init's registrations but leaves the views and the connected flag as they are; init
     * must run again to register again.
     */
    public void start() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        stopShakeListening();
    }

    /**
     * Runs on the main thread because it changes views, and a null entity is ignored. Statuses
     * 100, 110 and 200 count as connected and any other value as disconnected. For example, 404
     * hides the content and disables both bars for a driver.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uodateState(RouteEntity entity) {
        if (entity != null) {
            int status = entity.getStatus();
            switch (status) {
                case 100:
                case 110:
                case 200:
                    connected = true;
                    break;
                default:
                    connected = false;
                    break;
            }
            applyDriverState();
        }
    }

}
