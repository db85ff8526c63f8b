/*
 * Shows a vehicle owner's mileage, oil amount and oil price from stored preferences, and lets the
 * owner exchange the oil balance for oil cards, view route and exchange history, buy oil online or
 * open an advert. The view is inflated once and then reused, and onStart recomputes the yuan
 * balance (oil price times oil) that the exchange dialog offers. Clicks on the main screen and on
 * the exchange dialog's button all arrive at the single onClick, which reads the dialog widgets
 * captured by bindDialogViews. A successful exchange reloads the account, writes its figures back
 * to preferences, refreshes the labels and opens a share dialog. A single dialog field is shared
 * by the exchange dialog and the device-binding dialog.
 */
package com.ellalor.company.me.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.utils.ApiClient;
import com.ellalor.company.utils.AdStatistics;
import com.ellalor.company.utils.ViewUtil;
import com.ellalor.company.utils.ScreenUtils;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.base.ShareHelper;
import com.network.callback.JsonResponseListener;
import com.ellalor.company.entities.UserModel;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.happycar.activity.OfficialWebsiteActivity;
import com.ellalor.company.me.activity.CertificateActivity;
import com.ellalor.company.car.activity.ExchangeHistoryActivity;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.me.activity.MyMileageActicity;
import com.ellalor.company.me.activity.OnlineOilAddOptionActivity;
import com.ellalor.company.car.activity.RouteHistoryActivity;
import com.ellalor.company.view.FlowRadioGroup;
import com.ellalor.company.zxing.BindPadCaptureActivity;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Map;

public class MasterMileageFragment extends Fragment implements View.OnClickListener {

    private TextView milesText, oilText, priceText, carownerMilesText;
    private Button exchangeOilCardButton,onlineBuyOilButton;
    private TextView tintText, exchangeStepText;
    private EditText countEdit;
    private FlowRadioGroup radioGroup;
    private RadioButton fiftyRadio, hundredRadio, twentyRadio, thirtyRadio;
    private Button exchangeButton;
    /**
     * Holds whichever of the exchange dialog or the bind-pad dialog was created last; the exchange
     * callbacks dismiss it, and the bind-pad paths set it back to null.
     */
    private Dialog dialog;
    private ImageView advImage,countMilesImage,exchangeHistoryImage;
    private View rootView;
    private Context context;
    /**
     * Read from preferences in onViewCreated and passed to the share dialog that opens after a
     * successful exchange.
     */
    private String exchangeTitle, exchangeContent;
    /**
     * oilPrice is a price per litre; balance is oilPrice times the owner's oil amount, and the
     * exchange dialog shows it as the yuan value that can be exchanged.
     */
    private double oilPrice, balance;
    /**
     * Litres of oil for the last exchange request, formatted for the share dialog.
     */
    private String oilAmountText;
    private String adUrl;
    private Long userId;
    private String imageCode;
    /**
     * Set from preferences on each online-buy click; a driverAuth of 2 unlocks buying, and a
     * padBind of 0 means no device is bound yet.
     */
    private Integer driverAuth,padBind;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // These prefs are read again on every view creation, before the view setup below runs.
        adUrl = PrefsUtils.getValue("adUrl", "");
        imageCode = PrefsUtils.getValue("imageCode", "");
        userId = PrefsUtils.getValue("userId", 0l);
        // A view can have only one parent, so a reused rootView is detached from its old container
        // before it is returned; initViews and setListeners run only on first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_master_mileage, container, false);
            this.initViews();
            setListeners();
        } else {
            ViewUtil.removeFromParent(rootView);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment starts, so balance and the labels pick up preference changes
        // made by other screens.
        loadBalance();
    }

    private void setListeners() {
        exchangeOilCardButton.setOnClickListener(this);
        exchangeStepText.setOnClickListener(this);
        carownerMilesText.setOnClickListener(this);
        countMilesImage.setOnClickListener(this);
        exchangeHistoryImage.setOnClickListener(this);
        advImage.setOnClickListener(this);
        onlineBuyOilButton.setOnClickListener(this);
    }

    /**
     * Each value is passed through the shared DecimalFormat and parsed back, so balance is built
     * from the displayed precision and not from the raw stored float. For example, a price of 6.5
     * and an oil amount of 10 give a balance of 65.0.
     */
    private void loadBalance() {
        DecimalFormat fnum = ViewUtil.getDecimalFormat();
        milesText.setText(fnum.format(PrefsUtils.getValue("carowner_mileage", 0f)));
        oilText.setText(fnum.format(PrefsUtils.getValue("carowner_oil", 0f)));
        priceText.setText("当前油价:" + fnum.format(PrefsUtils.getValue("oil_price", 0f)) + "元/升");
        //保存油价
        oilPrice = Double.parseDouble(fnum.format(PrefsUtils.getValue("oil_price", 0f)));
        double oil = Double.parseDouble(fnum.format(PrefsUtils.getValue("carowner_oil", 0f)));
        balance = oilPrice * oil;
        Logger.log("balance>>>>", balance + "");
    }

    /**
     * Updates only the three labels; oilPrice and balance keep their last values until loadBalance
     * or the account reload recomputes them.
     */
    public void refreshDisplay() {
        DecimalFormat fnum = ViewUtil.getDecimalFormat();
        milesText.setText(fnum.format(PrefsUtils.getValue("carowner_mileage", 0f)));
        oilText.setText(fnum.format(PrefsUtils.getValue("carowner_oil", 0f)));
        priceText.setText("当前油价:" + fnum.format(PrefsUtils.getValue("oil_price", 0f)) + "元/升");
    }

    private void initViews() {
        this.milesText = (TextView) this.rootView.findViewById(R.id.tv_master_miles);
        this.oilText = (TextView) this.rootView.findViewById(R.id.tv_master_oil);
        this.priceText = (TextView) this.rootView.findViewById(R.id.tv_master_price);

        this.exchangeOilCardButton = (Button) this.rootView.findViewById(R.id.btn_exchange_oilcard);
        this.onlineBuyOilButton= (Button) this.rootView.findViewById(R.id.btn_online_buy_oil);
        this.exchangeStepText = (TextView) this.rootView.findViewById(R.id.tv_exchange_step);
        this.carownerMilesText = (TextView) this.rootView.findViewById(R.id.tv_carowner_miles);
        this.countMilesImage= (ImageView) this.rootView.findViewById(R.id.iv_master_countmiles);
        this.exchangeHistoryImage= (ImageView) this.rootView.findViewById(R.id.iv_exchangeoil_history);
        this.advImage = (ImageView) this.rootView.findViewById(R.id.riv_framentmastermieage_avd);
        // The advert is loaded only when an image path is stored, as the CDN prefix plus that
        // path; a show is recorded only if an image code also exists. This runs once per inflated
        // view, so a later change to adUrl does not reload the image.
        if (!TextUtils.isEmpty(adUrl)) {
            Picasso.with(getActivity()).load(PrefsUtils.getString("cdnUrl", "") + adUrl).into(advImage);
            if (!TextUtils.isEmpty(imageCode)) {
                AdStatistics.recordShow(context, imageCode);
            }
        }
    }

    /**
     * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view               The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The context is set again here because onCreateView skips the view setup when rootView is
        // reused.
        this.context = getActivity();
        this.exchangeTitle = PrefsUtils.getString("cardownerExchangeOilcardTitle", "");
        this.exchangeContent = PrefsUtils.getString("cardownerExchangeOilcardContent", "");
        Logger.log("mileagedev","onViewCreated");
    }

    @Override
    public void onClick(View v) {
        // The fragment listens both to main-screen views and to the exchange dialog's button,
        // which bindDialogViews registers, so the dialog case relies on the widgets captured
        // there.
        switch (v.getId()) {
            case R.id.btn_exchange_oil:
                // Requires a non-empty count whose first character is not '0', so "0" and "05" are
                // both ignored without any message.
                if (!TextUtils.isEmpty(countEdit.getText().toString().trim()) && !"0".equals(countEdit.getText().toString().trim().substring(0, 1))) {
                    Map<String, Object> paramMap = EllalorApplication.getBaseParams();
                    paramMap.put("ssid", EllalorApplication.getSsid());
                    paramMap.put("operate", "addUserExchangeOilCard");
                    paramMap.put("user_id", userId);
                    // The card value comes from whichever radio button is checked, one of 20, 30,
                    // 50 or 100.
                    if (fiftyRadio.isChecked()) {
                        paramMap.put("oilcard_amount", 50);
                    } else if (hundredRadio.isChecked()) {
                        paramMap.put("oilcard_amount", 100);
                    } else if (twentyRadio.isChecked()) {
                        paramMap.put("oilcard_amount", 20);
                    } else if (thirtyRadio.isChecked()) {
                        paramMap.put("oilcard_amount", 30);
                    }
                    paramMap.put("card_num", Integer.parseInt(countEdit.getText().toString().trim()));
                    // The integer product of card value and count is divided by the double oil
                    // price to give litres. For example, two 50-yuan cards at a price of 6.25 give
                    // 100 / 6.25 = 16.0 litres.
                    Double oil = (((int) paramMap.get("oilcard_amount")) * Integer.parseInt(countEdit.getText().toString().trim()) / oilPrice);
                    DecimalFormat fnum = ViewUtil.getDecimalFormat();
                    if (oil != null) {
                        oilAmountText = fnum.format(oil);
                        ApiClient.addUserExchangeOilCard(context, paramMap, new JsonResponseListener() {
                            @Override
                            public void onError(VolleyError error) {

                            }

                            @Override
                            public void onSuccess(JSONObject parse) {
                                Logger.log("parse_exchange_oilcard", parse.toJSONString());
                                // On success the account is fetched again so that preferences and
                                // labels reflect the deducted oil.
                                if ("success".equals(parse.getString("result"))) {
                                    Map<String, Object> paramMap = EllalorApplication.getBaseParams();
                                    paramMap.put("ssid", EllalorApplication.getSsid());
                                    paramMap.put("operate", "getAccountByUserId");
                                    paramMap.put("user_id", userId);
                                    // This request is asynchronous; the exchange dialog is
                                    // dismissed and the share dialog is shown without waiting for
                                    // it.
                                    ApiClient.getAccountByUserId(context, paramMap, new JsonResponseListener() {
                                        @Override
                                        public void onError(VolleyError error) {
                                        }

                                        /**
                                         * 成功解析并回调
                                         *
                                         * @param parse
                                         */
                                        @Override
                                        public void onSuccess(JSONObject parse) {
                                            Logger.log("balance=====", parse.toJSONString());
                                            if ("success".equals(parse.getString("result"))) {
                                                String data = parse.getString("data");
                                                Logger.log("data===", data);
                                                UserModel userModel = JSON.parseObject(data, UserModel.class);
                                                Logger.log("data===", "" + userModel.getCarowner_oil());
                                                // The whole account snapshot is written to
                                                // preferences so that loadBalance and refreshDisplay
                                                // on other starts read the new figures.
                                                PrefsUtils.putValue("passenger_balance", userModel.getPassenger_balance());
                                                Logger.log("balance=====", userModel.getPassenger_mileage() + "公里");
                                                PrefsUtils.putValue("passenger_mileage", userModel.getPassenger_mileage());
                                                PrefsUtils.putValue("carowner_oil", userModel.getCarowner_oil());
                                                PrefsUtils.putValue("oil_price", userModel.getOil_price());
                                                PrefsUtils.putValue("carowner_mileage", userModel.getCarowner_mileage());

                                                DecimalFormat fnum = ViewUtil.getDecimalFormat();
                                                milesText.setText(fnum.format(PrefsUtils.getValue("carowner_mileage", 0f)));
                                                oilText.setText(fnum.format(PrefsUtils.getValue("carowner_oil", 0f)));
                                                priceText.setText("当前油价:" + fnum.format(PrefsUtils.getValue("oil_price", 0f)) + "元/升");
                                                //保存油价
                                                oilPrice = Double.parseDouble(fnum.format(PrefsUtils.getValue("oil_price", 0f)));
                                                // Unlike loadBalance, the oil amount here is parsed
                                                // straight from the account data and not from the
                                                // formatted preference value.
                                                double oil = Double.parseDouble(userModel.getCarowner_oil());
                                                balance = oilPrice * oil;
                                            }
                                        }
                                    });
                                    dialog.dismiss();
                                    final Dialog dialog_shareoil = new Dialog(context, R.style.Theme_dialog);
                                    View view = View.inflate(context, R.layout.dialog_oil_share, null);
                                    final Button btn_share_oil = (Button) view.findViewById(R.id.btn_share_oil);
                                    TextView tv_share_info = (TextView) view.findViewById(R.id.tv_share_info);
                                    TextView tv_share_des = (TextView) view.findViewById(R.id.tv_share_des);
                                    tv_share_des.setText(context.getResources().getText(R.string.tv_share_oildes));
                                    String str = String.format(MasterMileageFragment.this.getResources().getString(R.string.tv_share_info), getResources().getString(R.string.tv_share_oil));
                                    SpannableString spannableString = new SpannableString(str);
                                    // Colours the final 12 characters of the formatted text. For a
                                    // 40-character string the span covers indices 28 to 40.
                                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff8a99")), str.length() - 12, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tv_share_info.setText(spannableString);
                                    ImageView iv_shareoil_close = (ImageView) view.findViewById(R.id.iv_shareoil_close);
                                    iv_shareoil_close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog_shareoil.dismiss();
                                        }
                                    });
                                    final String url = PrefsUtils.getString("cardownerExchangeOilcardPage", "");
                                    // The context is cast to MyMileageActicity, so this fragment
                                    // must be hosted by that activity for the share button setup.
                                    ShareHelper.setupShareButton(R.mipmap.share_owner, btn_share_oil, context, (MyMileageActicity) context, R.id.tv_master_miles, dialog_shareoil, exchangeTitle, exchangeContent, oilAmountText, String.valueOf(1), url);
                                    // The share dialog is 90% of the screen width, and its height
                                    // follows its content.
                                    dialog_shareoil.setContentView(view, new ViewGroup.LayoutParams((int) (ScreenUtils.getScreenWidth(context) * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT));
                                    dialog_shareoil.setCanceledOnTouchOutside(false);
                                    dialog_shareoil.show();
                                } else if ("fail".equals(parse.getString("result"))) {
                                    ToastUtil.show(parse.getString("data"));
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.iv_master_countmiles:
            // Both the mileage image and the mileage text open the route history with userType 1.
            case R.id.tv_carowner_miles:
                Intent routeIntent = new Intent(context, RouteHistoryActivity.class);
                routeIntent.putExtra("userType", 1);
                startActivity(routeIntent);
                break;
            case R.id.iv_exchangeoil_history:
                Intent i = new Intent(context, ExchangeHistoryActivity.class);
                startActivity(i);
                break;
            case R.id.btn_exchange_oilcard:
                // Only certified users get the exchange dialog, and everyone else is sent to
                // certification.
                if (PrefsUtils.getValue("isCertificate", false)) {
                    Logger.log("mileagedev","mContext"+context+"getActivity"+getActivity());
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setCancelable(false);
                    View view = View.inflate(context, R.layout.dialog_exchange_oilcard, null);
                    tintText = (TextView) view.findViewById(R.id.tv_exchange_tint);
                    Logger.log("balance==before", balance + "");
                    // Locale.US forces a '.' separator, so Double.parseDouble can read the text on
                    // any device locale. Parsing it back drops trailing zeros: a balance of 65.0
                    // becomes "65.00" and is then shown as 65.0.
                    DecimalFormat decimalFormat = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
                    String format = decimalFormat.format(balance);
                    Logger.log("format===", format);
                    tintText.setText("温馨提示:当前可兑换" + Double.parseDouble(format) + "元油卡。");
                    builder.setView(view);
                    // Must run before the dialog's button can be clicked, because onClick reads
                    // the count field and the radio buttons that this captures.
                    this.bindDialogViews(view);
                    dialog = builder.create();
                    dialog.show();
                    // The dialog is not cancelable, so this listener gives the back key a way to
                    // close it; only the first key event, with a repeat count of 0, dismisses it
                    // and consumes the event.
                    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                dialog.dismiss();
                                return true;
                            }
                            return false;
                        }
                    });
                } else {
                    Intent intent1 = new Intent(context, CertificateActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.tv_exchange_step:
                Intent intent = new Intent(context, HelpCenterActivity.class);
                // The help page is chosen by a long id extra.
                intent.putExtra("helpid", 481L);
                startActivity(intent);
                break;
            case R.id.btn_online_buy_oil:
                // 判断是否认证  判断是否绑定设备

                driverAuth = PrefsUtils.getValue("driver_auth", -1);
                padBind = PrefsUtils.getValue("padBind", 0);
                Logger.log("dev driverAuth", driverAuth + "");

                // Unset preferences default to driverAuth -1 and padBind 0, so a user with no
                // stored data gets the toast, and an authenticated user with no binding value gets
                // the bind dialog.
                if (driverAuth == 2) {
                    if (padBind==0){
                        showBindPadDialog(getActivity());
                    }else{
                        startActivity(new Intent(context,OnlineOilAddOptionActivity.class));
                    }
                } else {
                    ToastUtil.show("您还没有认证为车主哦，快去认证吧!");
                }
                break;
            case R.id.riv_framentmastermieage_avd:
                //跳转到官方广告网页
                if (!TextUtils.isEmpty(PrefsUtils.getValue("adverturl", ""))) {
                    Intent intent1 = new Intent(context, OfficialWebsiteActivity.class);
                    intent1.putExtra("officalWebUrl", PrefsUtils.getValue("adverturl", ""));
                    //统计:图片点击事件
                    String imageCode = PrefsUtils.getValue("imageCode", "0");
                    intent1.putExtra("imageCode", imageCode);
                    startActivity(intent1);
                    AdStatistics.recordClick(context, (Object) imageCode);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 绑定弹出框中View以及操作
     */
    private void bindDialogViews(View view) {
        // These fields are replaced each time a new exchange dialog is built, so onClick always
        // reads the widgets of the latest dialog.
        tintText = (TextView) view.findViewById(R.id.tv_exchange_tint);
        fiftyRadio = (RadioButton) view.findViewById(R.id.rb_exchange_fifty);
        radioGroup = (FlowRadioGroup) view.findViewById(R.id.fr_container);
        hundredRadio = (RadioButton) view.findViewById(R.id.rb_exchange_hundred);
        twentyRadio = (RadioButton) view.findViewById(R.id.rb_exchange_twenty);
        thirtyRadio = (RadioButton) view.findViewById(R.id.rb_exchange_thirty);
        exchangeButton = (Button) view.findViewById(R.id.btn_exchange_oil);
        countEdit = (EditText) view.findViewById(R.id.et_exchange_count);
        exchangeButton.setOnClickListener(this);

    }
    // 自定义dialog
    private void showBindPadDialog(Context mContext) {
        Logger.log("dialog", dialog + "");
        // The dialog is skipped while any dialog held in the shared field is still showing,
        // whether it is this one or the exchange dialog.
        if (dialog == null || !dialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            // 取得自定义View
            View view = View.inflate(mContext, R.layout.dialog_bindpad, null);
            // 设置自定义视图
            builder.setView(view);

            dialog = builder.create();
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // The dialog parameter hides the field here, so the field is cleared through
                    // the outer instance; this lets the next call build a new dialog.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        dialog.dismiss();
                        MasterMileageFragment.this.dialog = null;
                        return true;
                    }
                    return false;
                }
            });
            view.findViewById(R.id.dialog_button_caclepad)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            dialog = null;

                        }
                    });
            // Opens the QR capture screen in pad-binding mode, then dismisses the dialog and
            // clears the field.
            view.findViewById(R.id.dialog_btn_bindpad)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, BindPadCaptureActivity.class);
                            intent.putExtra("forpad", true);
                            startActivity(intent);
                            dialog.dismiss();
                            dialog = null;
                        }
                    });
            // The buy link does not dismiss the dialog, so it is still showing when the user comes
            // back from the help page.
            view.findViewById(R.id.tv_bindpad_buy)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), HelpCenterActivity.class);
                            intent.putExtra("isBuyPad",true);
                            startActivity(intent);
                        }
                    });
            dialog.setCancelable(false);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }
}
