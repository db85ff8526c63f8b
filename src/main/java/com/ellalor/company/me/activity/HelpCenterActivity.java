/*
 * Hosts a WebView whose page is picked from intent extras and stored settings, and serves that
 * page's JavaScript bridge for photo capture and selection, ID-card capture, liveness checks,
 * location and instalment payment. initViews reads the extras, builds the WebView and the order
 * request maps, and then loadHelpPage picks one URL in a fixed priority order. Bridge calls open
 * dialogs or launch activities whose results arrive in onActivityResult. That method crops, saves
 * and uploads images to object storage and reports the keys back to the page through javascript:
 * URLs. Payment runs genInstallOrder, then the WeChat or Alipay SDK, then repeated
 * queryInstallOrder polls two seconds apart, ending in a success or failure dialog.
 */
package com.ellalor.company.me.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;
import com.ellalor.auth.LivenessAuthManager;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.entities.InstalmentInfo;
import com.ellalor.company.entities.LivenessEntity;
import com.ellalor.company.entities.PayResult;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.home.activity.ChooseBuyWayActivity;
import com.ellalor.company.main.LoginActivity;
import com.ellalor.company.main.MainActivity;
import com.ellalor.company.me.viewholder.CapturePreviewHolder;
import com.ellalor.company.me.viewholder.PurchasePayDialogViewHolder;
import com.ellalor.company.me.viewholder.SelcPhOrPreviewHolder;
import com.ellalor.company.me.viewholder.SelectPhotoDialogViewHolder;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.ApkUpdateUtil;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.EncryptUtil;
import com.ellalor.company.utils.FileLog;
import com.ellalor.company.utils.HtmlJsBridge;
import com.ellalor.company.utils.ImageCropper;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.OssUploader;
import com.ellalor.company.utils.ShareUtil;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ThreadPoolManager;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.view.WebViewWithProgress;
import com.ellalor.network.HttpUtils;
import com.ellalor.network.ResponseCallback;
import com.megvii.livenesslib.LivenessActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelpCenterActivity extends BasicActivity implements View.OnClickListener, ResponseCallback {

  /**
   * Payment channel read when the genInstallOrder response arrives. It is static and mutable, so
   * the last value set anywhere decides which SDK runs. It starts as PAY_TYPE_WX.
   */
  public static int PAY_TYPE_CURRENT = 1;
  public static final int PAY_TYPE_WX = 1;
  public static final int PAY_TYPE_ALIPAY = 2;
  /**
   * Static flag that onResume checks and resets. When something sets it to true, the next resume
   * shows the query dialog and starts order polling. payWithWeChat itself only sends the request
   * and never polls.
   */
  public static boolean is_wx_pay_success = false;
  /**
   * Object key prefix supplied by the page. When it is non-empty, uploadCaptureImage stores the
   * image at savePath + ".jpg" and liveness images go to savePath + timestamp + file name. When it
   * is empty, uploadSelectedImage and the insurance_installment prefix are used instead.
   */
  private String savePath;
  /**
   * Working directory that is deleted once a liveness result has been handed to the page in
   * message 10000.
   */
  public String saveDirName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/drivehubfaceapp/";
  /**
   * saveId names the current image slot. It forms the cache names temp<saveId>.jpg and
   * new<saveId>.jpg and the key suffix, and it is the second argument sent back to the page.
   * bucketName is read in initViews and read again before an upload if it is still empty.
   */
  private String saveId, bucketName;
  private WebView webView;
  private TextView titleView;
  //帮助中心文章id
  private Long helpId;
  private String shareUrl, shareTitle;
  private String adverturl;
  //是否车主认证
  private boolean isCarCertificate, isBuyPad;
  /**
   * Each of these flags selects one branch of loadHelpPage. When several are true, the first one
   * in that method's order wins.
   */
  private boolean isOilInstruction;
  private boolean isFromMessage;
  private boolean isOilServiceAgreement;
  private boolean isInsureHelp;
  private boolean isJoin;
  private boolean isHirePurchase;
  private boolean isActivityAndLike;
  private boolean isJinshangInstal;
  private boolean isToKnowCar;
  private String shareContent;
  private String activityIndexUrl;
  private boolean isBreach;
  private boolean isAngelMom;
  private String url;

  private boolean isAdvUrl;
  private String advUrl;
  private String messageUrl;
  private String protocolUrl;
  private boolean isProtocol;
  private boolean isProduct; // 是否点击产品图片进行的跳转
  private String productIntroduction; // 产品介绍上方的图片的链接
  private String productProtocolPage; // 使用协议
  /**
   * Number of liveness uploads that have succeeded in the current batch. It is compared with the
   * batch size in uploadLivenessImage and reset to 0 on completion, on a failure report and on
   * destroy.
   */
  private int uploadCount;
  /**
   * Object keys of successful liveness uploads, added in completion order rather than file order.
   * The list is replaced with a new one for each successful liveness result.
   */
  private List<String> imagePaths;
  /**
   * Result object sent to the page. It is created fresh for every request-200 result, before any
   * success or failure path uses it.
   */
  private LivenessEntity livenessEntity;
  private boolean isPeccancy; // 是否是违章查询
  private String versionParam;
  private boolean isCombo;
  private int comboType;
  /**
   * Polls left before the order query gives up. Each pollOrderStatus call spends one, and the
   * failure, success and error paths reset it to 15. Example: starting at 15 with an order that
   * never confirms, calls 1 to 15 each send a query, and call 16 finds 0 and shows the failure
   * dialog.
   */
  private int queryRetryCount = 15;
  /**
   * Handler created with the activity, so its messages run on the main thread. It receives what 1
   * with the Alipay result string from the pool thread and what 10000 when the last liveness
   * upload succeeds. It also carries the delayed order re-queries and the delayed finish from the
   * WebView client.
   */
  private Handler messageHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1: {
          String result = msg.getData().getString("result");
          PayResult payResult = new PayResult(result);
          String payStatus = payResult.getResultStatus();
          // Only 9000 leads to polling the server for the order. 8000 and 6001 show their own
          // toasts, and any other status is reported as a failure.
          if (TextUtils.equals(payStatus, "9000")) {
            HelpCenterActivity.this.showPayQueryProgress();
            HelpCenterActivity.this.pollOrderStatus();
          } else if (TextUtils.equals(payStatus, "8000")) {
            ToastUtil.showToast("支付结果确认中!");
          } else if (TextUtils.equals(payStatus, "6001")) {
            ToastUtil.showToast("支付取消!");
          } else {
            ToastUtil.showToast("支付失败");
          }
        }
        break;
        case 10000:
          // Resetting the counter before anything else lets a later liveness run count from zero
          // even if this report fails below.
          uploadCount = 0;
          DialogUtil.dismissProgressDialog(HelpCenterActivity.this.context2);
          LogUtil.error("HelpCenterActivity", "完整的路径:" + imagePaths.size() + imagePaths.toString());
          List<String> paths = new ArrayList<>();//存放原始的照片
          // Sorts the uploaded keys by markers in their names. The image_env and image_best images
          // go to their own entity fields, and all other keys are treated as action images.
          for (String s : imagePaths) {
            if (s.contains("image_env")) {//原始的环境照片
              livenessEntity.setImage_env(s);
            } else if (s.contains("image_best")) {//原始清晰的人脸照片
              livenessEntity.setImage_best(s);
            } else {
              paths.add(s);
            }
          }
          // The array is sized to the number of action images, and each slot is filled by the
          // action1, action2 or action3 marker, so the final order follows action number rather
          // than upload completion order. A path without a marker leaves its slot null.
          String[] strings = new String[paths.size()];
          //按动作序号排列原始照片
          for (String path : paths) {
            if (path.contains("action1")) {
              strings[0] = path;
            } else if (path.contains("action2")) {
              strings[1] = path;
            } else if (path.contains("action3")) {
              strings[2] = path;
            }
          }
          List<String> imagePaths = new ArrayList<>();
          imagePaths.clear();
          Collections.addAll(imagePaths, strings);
          // The report goes on only when exactly two action entries are present. Any other count
          // is sent to the page as a liveness data error.
          if (imagePaths.size() != 2) {
            showLivenessFail(R.string.liveness_data_error);
            return;
          }
          livenessEntity.setImage_action(imagePaths);   //设置原始的动作
          // The delta was already checked in onActivityResult, and it is checked again here
          // because onDestroy sets it back to null.
          if (TextUtils.isEmpty(liveDelta)) {
            showLivenessFail(R.string.liveness_delta_null);
            return;
          }
          livenessEntity.setDelta(liveDelta);  //设置唯一标识符
          livenessEntity.setResult("success");   //设置认证成功
          String livenessResult = JSON.toJSONString(livenessEntity);
          LogUtil.error("HelpCenterActivity", "最终的结果是:" + livenessResult);
          // Hands the entity to the page's bioAssayBack function as a single-quoted JSON string
          // argument. This is the success counterpart of showLivenessFail.
          webView.loadUrl("javascript: bioAssayBack('" + livenessResult + "')");
          // The result has already been delivered, so a failure to remove the working directory is
          // only printed.
          try {
            ApkUpdateUtil.deleteDir(new File(saveDirName));
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
      }
    }
  };
  private boolean isCreditInstal;
  private IWXAPI wxApi;
  private ProgressDialog progressDialog;
  private String hostUrl;
  private String userName;
  private String phone;
  private String totalMoney;
  private long uploadTimestamp;
  private String appVersion;
  private boolean needClearHistory = false;
  private String sex;
  private String giftName;
  private String giftPrice;
  private String tradeNo;
  private String liveDelta;

  @Override
  protected String getPageName() {
    return "HelpCenterActivity";
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_help_center;
  }

  @Override
  public int getTitleBarColor() {
    return R.color.color_title_black;
  }

  @Override
  protected void initViews() {
    // context2 is set first because the dialogs, requests and bridge callbacks below use it in
    // place of this.
    context2 = this;
    bucketName = SpUtil.getAppValue("ossBucketName", "");
    hostUrl = EllalorApplication.getJspUrl();
    // appVersion tags page URLs by which server the JSP base URL points to: a qa host, the release
    // host, or anything else as local.
    if (hostUrl.contains("qa")) {
      appVersion = "5_qa";
    } else if (hostUrl.contains("release.drivehub.example")) {
      appVersion = "5_release";
    } else {
      appVersion = "5_local";
    }
    LogUtil.error("HelpCenterActivity", "ver:" + appVersion);
    versionParam = NumberUtils.getVersionName();
    userId2 = SpUtil.getUserValue("userId", 0l);
    // The order matters. The extras come first because loadHelpPage reads the flags, the WebView
    // must exist before it is loaded, and initOrderParams needs userId2 from above.
    readIntentExtras();
    initViews2();
    initOrderParams();
    loadHelpPage();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The flag is cleared before polling starts, so a second resume does not start a second poll
    // series.
    if (HelpCenterActivity.is_wx_pay_success) {
      HelpCenterActivity.is_wx_pay_success = false;
      showPayQueryProgress();
      pollOrderStatus();
    }
  }


  private String orderNo;
  private String payableMoney;

  private Map<String, Object> installOrderParams, queryOrderParams;
  private String instalmentUrl;

  /**
   * 初始化下单和查询订单的请求参数
   */
  private void initOrderParams() {
    // The order map is handed to the payment dialog from the bridge, and its response is handled
    // under genInstallOrder. The query map gets the latest order_no written into it before every
    // poll.
    installOrderParams = EllalorApplication.getCommonParams();
    installOrderParams.put("ssid", EllalorApplication.getSsid());
    installOrderParams.put("operate", "genInstallOrder");
    installOrderParams.put("user_id", userId2);

    queryOrderParams = EllalorApplication.getCommonParams();
    queryOrderParams.put("operate", "queryInstallOrder");
    queryOrderParams.put("user_id", userId2);
    queryOrderParams.put("ssid", EllalorApplication.getSsid());
  }

  /**
   * 读取intent中的传递过来的参数
   */
  private void readIntentExtras() {
    Intent intent = getIntent();
    // A helpid of 0 means no article. It is the first value loadHelpPage tests.
    helpId = intent.getLongExtra("helpid", 0l);
    isCarCertificate = intent.getBooleanExtra("carCertificate", false);
    isBuyPad = intent.getBooleanExtra("isBuyPad", false);
    isOilInstruction = intent.getBooleanExtra("isOilInstruction", false);
    isOilServiceAgreement = intent.getBooleanExtra("isOilServiceAgreement", false);
    protocolUrl = intent.getStringExtra("protocal_url");
    isInsureHelp = intent.getBooleanExtra("isInsureHelp", false);
    isJoin = intent.getBooleanExtra("isJoin", false);
    carInfo = intent.getStringExtra("carInfo");
    isHirePurchase = intent.getBooleanExtra("isHirePurchase", false);
    isActivityAndLike = intent.getBooleanExtra("isActivityAndLike", false);
    isJinshangInstal = intent.getBooleanExtra("isJinshangInstal", false);
    isContractUpload = intent.getBooleanExtra("isContractUpload", false);
    isToKnowCar = intent.getBooleanExtra("isToKnowCar", false);
    // stageType comes from stored user data, not from the intent. The values 3 and 4 choose
    // between two sets of server paths in page loads and uploads, and other values load or upload
    // nothing in those branches.
    stageType = SpUtil.getUserValue("stageType", 0);
    // Activity-centre screens read their share text, title and URL from different extra keys than
    // the other pages, and they also get the index page to load.
    if (isActivityAndLike) {
      shareContent = intent.getStringExtra("activity_share_content");
      shareTitle = intent.getStringExtra("activity_share_title");
      activityIndexUrl = intent.getStringExtra("activity_index_url");
      shareUrl = intent.getStringExtra("activity_share_url");
    } else {
      shareUrl = intent.getStringExtra("sharelink");
      adverturl = intent.getStringExtra("adverturl");
      shareContent = intent.getStringExtra("sharetext");
      shareTitle = intent.getStringExtra("sharetitle");
    }
    isBreach = intent.getBooleanExtra("isBreach", false);
    isAngelMom = intent.getBooleanExtra("isAngelMom", false);
    url = intent.getStringExtra("url");
    isAdvUrl = intent.getBooleanExtra("isAdvUrl", false);
    advUrl = intent.getStringExtra("advUrl");
    isFromMessage = intent.getBooleanExtra("frommessage", false);
    messageUrl = intent.getStringExtra("urlFromMessage");
    productIntroduction = intent.getStringExtra(
        "productIntroduction");
    isProduct = intent.getBooleanExtra("isProduct", false);
    productProtocolPage = intent.getStringExtra(
        "product_protocol_page");
    isProtocol = intent.getBooleanExtra("isProtocol", false);
    isPeccancy = intent.getBooleanExtra("peccancy", false);
    // comboType defaults to 2. That value is also the first agreement case in loadHelpPage and is
    // sent as packageType for credit instalments.
    comboType = intent.getIntExtra("comboType", 2);
    isCombo = intent.getBooleanExtra("isCombo", false);
    roleType = intent.getIntExtra("roleType", 2);
    isJinshangBreachClause = intent.getBooleanExtra("jinshang_breach_clause_page", false);
    // 信用卡分期
    isCreditInstal = intent.getBooleanExtra("creditInstal", false);
    userName = intent.getStringExtra("name");
    phone = intent.getStringExtra("phone");
    totalMoney = intent.getStringExtra("totalmoney");
    giftName = intent.getStringExtra("giftName");
    giftPrice = intent.getStringExtra("giftPrice");
    sex = intent.getStringExtra("sex");
    tradeNo = intent.getStringExtra("tradeNo");
  }

  @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
  private void initViews2() {
    WebViewWithProgress web_help = (WebViewWithProgress) findViewById(R.id.web_help);
    titleView = (TextView) findViewById(R.id.tv_title);
    setupWebView(web_help);
  }

  @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
  private void setupWebView(WebViewWithProgress web_help) {
    // The bridge, the WebView client and every load use this inner WebView, not the progress
    // wrapper around it.
    webView = web_help.getWebView();
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setSupportZoom(true);
    settings.setBlockNetworkImage(false);
    settings.setLoadsImagesAutomatically(true);
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    settings.setAllowFileAccess(true);
    settings.setAllowContentAccess(true);
    settings.setDomStorageEnabled(true);
    settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    settings.setDatabaseEnabled(true);
    settings.setDefaultTextEncodingName("utf-8");
    webView.requestFocus();
    settings.setDatabaseEnabled(true);
    // The web database and the app cache share one directory on external storage. The mkdir result
    // is not checked, so an existing directory does not matter.
    String cacheDirPath = Environment.getExternalStorageDirectory() + "/drivehubwebcache";
    File cacheDir = new File(cacheDirPath);
    cacheDir.mkdir();
    Log.i("HelpCenterActivity", "cacheDirPath=" + cacheDirPath);
    settings.setDatabasePath(cacheDirPath);
    settings.setAppCachePath(cacheDirPath);
    settings.setAppCacheEnabled(true);
    // Exposed to page scripts under the name jsObj. Each override either opens a dialog whose
    // action later returns through onActivityResult, launches an activity directly, or shows the
    // payment dialog.
    webView.addJavascriptInterface(new HtmlJsBridge(this, webView) {
      @Override
      public void showPayDialog(String money) {
        View view = View.inflate(HelpCenterActivity.this, R.layout.pay_install_dialog, null);
        new PurchasePayDialogViewHolder(
            context2, money, "HelpCenterActivity", HelpCenterActivity.this, view, installOrderParams);
        DialogUtil.showPositionedDialog(context2, view,
            Gravity.BOTTOM, 0.9).setCancelable(true);

      }

      /**
       * 展示 选择图片和相册的对话框
       *
       * @param param saveId
       * @param flag  图片类型
       */
      @Override
      protected void showSelectImageWindow(String param, String flag) {
        // Both the slot id and the dialog type are required. Otherwise the call does nothing and
        // the previous saveId stays in place.
        if (TextUtils.isEmpty(param) || TextUtils.isEmpty(flag)) {
          return;
        }
        LogUtil.error("HelpCenterActivity", "pic name:" + param);
        saveId = param;
        // Clearing imageType makes the next uploadCaptureImage report through showFromHtml2 rather
        // than actionOcrCallBack.
        imageType = "";
        View dialogview = LayoutInflater.from(HelpCenterActivity.this).inflate(R.layout.activity_selectphoto_dialog,
            null);
        new SelectPhotoDialogViewHolder(HelpCenterActivity.this, flag,
            dialogview, saveId);
        DialogUtil.showActionSheetDialog(context2, dialogview);
      }


      /**
       * 展示预览/选择照片
       */
      @Override
      protected void showPreviewCapWindow(String param, String flag, String imageUrl) {
        if (TextUtils.isEmpty(flag)) {
          return;
        }
        saveId = param;
        imageType = "";
        // A flag of true gives the album and preview dialog, and false gives the capture dialog.
        // Any other value shows nothing, but saveId has already been replaced.
        if ("true".equals(flag)) {
          View view = View.inflate(context2, R.layout.dialog_album_capture, null);
          Dialog dialog = DialogUtil.showActionSheetDialog(context2, view);
          SelcPhOrPreviewHolder holder = new SelcPhOrPreviewHolder(context2,
              param, imageUrl);
          ButterKnife.bind(holder, dialog);
          holder.refreshPreview();
        } else if ("false".equals(flag)) {
          View view = View.inflate(context2, R.layout.dialog_carowner_capture, null);
          Dialog dialog = DialogUtil.showActionSheetDialog(context2, view);
          CapturePreviewHolder holder = new CapturePreviewHolder(context2, param, imageUrl, false);
          ButterKnife.bind(holder, dialog);
          holder.refreshButtons();
        }
      }

      @Override
      protected void navigateChooseBuyWay(JSONObject param) {
        // Closes the modal activities before opening the buy-way screen with the page's tradeNo.
        EllalorApplication.finishModalActivities();
        String tradeNo = param.getString("tradeNo");
        Intent intent = new Intent(context2, ChooseBuyWayActivity.class);
        intent.putExtra("tradeNo", tradeNo);
        HelpCenterActivity.this.startActivity(intent);
      }

      // Front and back share one handler. Which side is captured depends only on the JSON the page
      // sends, mainly its type and savePath.
      @Override
      public void showIdCardFrontDialog(JSONObject jsonparam) {
        HelpCenterActivity.this.showIdCardDialog(jsonparam);
      }

      @Override
      public void showIdCardBackDialog(JSONObject jsonparam) {
        HelpCenterActivity.this.showIdCardDialog(jsonparam);
      }

      @Override
      public void liveness(JSONObject jsonparam) {
        //防止连点
        boolean result = NumberUtils.isFastDoubleClick();
        // A rapid repeated tap is dropped. savePath is stored before authentication so that the
        // liveness uploads after request 200 use the key prefix given by the page.
        if (!result) {
          String savePath = jsonparam.getString("savePath");
          HelpCenterActivity.this.savePath = savePath;
          DialogUtil.showProgressDialog(context2, "");
          LivenessAuthManager livenessAuthManager = LivenessAuthManager.getInstance();
          // The liveness screen is launched with request code 200 only after authenticate reports
          // success. On failure the progress dialog closes and a network toast is shown.
          livenessAuthManager.setListener(new LivenessAuthManager.LivenessAuthListener() {
            @Override
            public void livenessAuthSuccess() {
              DialogUtil.dismissProgressDialog(context2);
              Intent intent = new Intent(context2, LivenessActivity.class);
              LivenessAuthManager.launchForResult((Activity) context2, intent, 200);
            }

            @Override
            public void livenessAuthFail() {
              DialogUtil.dismissProgressDialog(context2);
              ToastUtil.showToast(HelpCenterActivity.this.getString(R.string.network_auth_fail));
            }
          }).authenticate(context2);
        }
      }

      @Override
      protected void showPreviewCapWindow(String file, String param, String flag, String imageUrl) {
        imageType = "";
        showCaptureWindow(file, param, flag, imageUrl);
      }
    }, "jsObj");

    webView.setWebViewClient(new HelpWebViewClient());
  }

  /**
   * Holds the page's type value only for ID-card capture. The string true switches the upload
   * callback to actionOcrCallBack, and the other dialogs reset it to empty.
   */
  private String imageType;

  /**
   * 展示身份证正反面的对话框
   */
  private void showIdCardDialog(JSONObject jsonParam) {
    // Reads saveId, previewUrl, c, savePath and type from the page JSON. The holder receives the
    // code c where the other capture paths pass the slot id, and true marks ID-card mode.
    saveId = jsonParam.getString("saveId");
    String previewUrl = jsonParam.getString("previewUrl");
    String code = jsonParam.getString("c");
    String savePath = jsonParam.getString("savePath");
    imageType = jsonParam.getString("type");
    this.savePath = savePath;
    View view = View.inflate(context2, R.layout.dialog_carowner_capture, null);
    Dialog dialog = DialogUtil.showActionSheetDialog(context2, view);
    CapturePreviewHolder holder = new CapturePreviewHolder(context2, code, previewUrl, true);
    ButterKnife.bind(holder, dialog);
    holder.refreshButtons();
  }

  private void showCaptureWindow(String file, String param, String flag, String imageUrl) {
    // An empty file, param or flag leaves savePath unchanged and shows no dialog.
    if (TextUtils.isEmpty(file) || TextUtils.isEmpty(param) || TextUtils.isEmpty(flag)) {
      return;
    }
    savePath = file;
    showCapturePreview(param, flag, imageUrl);
  }

  /**
   * 展示照片预览/拍照的对话框
   */
  private void showCapturePreview(String param, String flag, String imageUrl) {
    // Same dialog choice as the bridge's three-argument showPreviewCapWindow, but reached with
    // savePath already set by showCaptureWindow.
    saveId = param;
    if ("true".equals(flag)) {
      View view = View.inflate(context2, R.layout.dialog_album_capture, null);
      Dialog dialog = DialogUtil.showActionSheetDialog(context2, view);
      SelcPhOrPreviewHolder holder = new SelcPhOrPreviewHolder(context2,
          param, imageUrl);
      ButterKnife.bind(holder, dialog);
      holder.refreshPreview();
    } else if ("false".equals(flag)) {
      View view = View.inflate(context2, R.layout.dialog_carowner_capture, null);
      Dialog dialog = DialogUtil.showActionSheetDialog(context2, view);
      CapturePreviewHolder holder = new CapturePreviewHolder(context2, param, imageUrl, false);
      ButterKnife.bind(holder, dialog);
      holder.refreshButtons();
    }
  }

  /**
   * 根据传入的参数加载页面
   */
  private void loadHelpPage() {
    // This signed map is used only by the isJoin and isHirePurchase branches. They turn it into
    // JSON, Base64-encode it and URL-encode it onto the API URL.
    Map<String, Object> paramMap = EllalorApplication.getCommonParams();
    paramMap.put("ssid", EllalorApplication.getSsid());
    paramMap.put("user_id", userId2);
    LogUtil.error("HelpCenterActivity", "helpid:" + helpId);
    // Branches are tested in this order and only the first match loads. For example, an intent
    // carrying both isJoin and isActivityAndLike opens the join page without a share button.
    if (0 != helpId) {//帮助中心
      titleView.setText("帮助");
      // The article URL is the CDN base plus a stored template with ${helpid} replaced by the id,
      // followed by the app version name as v.
      webView.loadUrl(SpUtil.getAppValue("cdnUrl", "") +
          SpUtil.getAppValue("helpArticle", "").replace("${helpid}", "" + helpId) + "?v=" + versionParam);
    } else if (isCarCertificate) {
      //车主认证
      if (!TextUtils.isEmpty(carInfo)) {
        titleView.setText("车辆信息");
      } else {
        titleView.setText("车主认证");
      }
      // The title depends only on whether carInfo came with the intent. The URL carries the stored
      // udId, appVersion and userId2.
      webView.loadUrl(EllalorApplication.getJspUrl() + SpUtil.getAppValue("driverAuthUrl", "") + "?CHECK_PARAMS_UID=" + SpUtil.getUserValue("udId", "") + "&ver=" + appVersion + "&uid=" + userId2);

    } else if (isBuyPad) {
      titleView.setText("驰途");
      webView.loadUrl(SpUtil.getAppValue("helpPadbindPage", ""));
    } else if (isOilInstruction) {
      titleView.setText("说明");
      webView.loadUrl(SpUtil.getAppValue("oilInstructionUrl", ""));
    } else if (isOilServiceAgreement) {
      titleView.setText("服务协议");
      webView.loadUrl(SpUtil.getAppValue("oilServiceAgreement", ""));
    } else if (isJoin) {
      //加盟
      titleView.setText("网点加盟");

      paramMap.put("operate", "serviceOutletsV21x");
      HttpUtils.signParams(paramMap);
      JSONObject jsonObject = new JSONObject(paramMap);
      // Base64.DEFAULT adds line breaks, and URLEncoder turns those into %0A sequences inside the
      // path along with the other reserved characters.
      webView.loadUrl(EllalorApplication.getApiUrl() + URLEncoder.encode(Base64.encodeToString(
          JSON.toJSONString(jsonObject).getBytes(), Base64.DEFAULT)));
    } else if (isInsureHelp) {
      //保险帮助
      titleView.setText("帮助");
      // An empty stored insurance help URL falls back to the bundled error page.
      if (TextUtils.isEmpty(SpUtil.getAppValue("help_insurance_page", ""))) {
        webView.loadUrl("file:///android_asset/error.html");
      } else {
        webView.loadUrl(SpUtil.getAppValue("help_insurance_page", ""));
      }
    } else if (!TextUtils.isEmpty(adverturl)) {
      //广告页
      if (!TextUtils.isEmpty(shareTitle)) {
        titleView.setText(shareTitle);
      } else {
        titleView.setText("详情");
      }
      webView.loadUrl(adverturl);
    } else if (isActivityAndLike) {
      //活动中心
      titleView.setText("活动中心");
      // Only this branch shows the share button, and its label is what onClick matches on.
      tvHeadExtend.setText("分享");
      tvHeadExtend.setVisibility(View.VISIBLE);
      webView.loadUrl(activityIndexUrl);
    } else if (isBreach) {
      //违约责任
      titleView.setText("违约责任");
      String breachClausePage = SpUtil.getAppValue(
          "breach_clause_page", "");
      webView.loadUrl(breachClausePage);
    } else if (isHirePurchase) {
      //分期购买界面
      Integer valueStatus = SpUtil.getUserValue("installmentStatus", 0);
      // Status 7 adds a violation-terms button, which opens this activity again with isBreach set.
      if (valueStatus == 7) {
        tvHeadExtend.setText("违约责任");
        tvHeadExtend.setVisibility(View.VISIBLE);
      }
      titleView.setText("分期购买");
      paramMap.put("operate", "toInstalments");
      HttpUtils.signParams(paramMap);
      JSONObject jsonObject = new JSONObject(paramMap);
      // The URL is kept in instalmentUrl so that both payment result dialogs can reload the same
      // page later.
      instalmentUrl = EllalorApplication.getApiUrl() + URLEncoder.encode(Base64.encodeToString(
          JSON.toJSONString(jsonObject).getBytes(), Base64.DEFAULT));
      LogUtil.error("HelpCenterActivity", "toInstalments" + instalmentUrl);
      webView.loadUrl(instalmentUrl);
    } else if (!TextUtils.isEmpty(protocolUrl)) {
      //展示车猫金融还款协议的页面
      titleView.setText("车猫金融还款协议");
      webView.loadUrl(protocolUrl);
    } else if (isAngelMom) {
      //天使妈妈
      titleView.setText("天使妈妈");
      // Here and in the next three branches an empty URL leaves the WebView blank under the set
      // title.
      if (!TextUtils.isEmpty(url)) {
        webView.loadUrl(url);
      }
    } else if (isAdvUrl) {
      //官网商城标题
      titleView.setText("官网商城");
      if (!TextUtils.isEmpty(advUrl)) {
        webView.loadUrl(advUrl);
      }
    } else if (isFromMessage) {
      // 从消息中打开的链接
      titleView.setText("消息详情");
      if (!TextUtils.isEmpty(messageUrl)) {
        webView.loadUrl(messageUrl);
      }
    } else if (isProduct) {
      // This branch and the combo branch set tvTitle, while every other branch sets titleView.
      tvTitle.setText("产品介绍");
      if (!TextUtils.isEmpty(productIntroduction)) {
        webView.loadUrl(productIntroduction);
      }
    } else if (isProtocol) {
      titleView.setText("使用协议");
      if (!TextUtils.isEmpty(productProtocolPage)) {
        webView.loadUrl(productProtocolPage);
      }
    } else if (isPeccancy) {
      titleView.setText(R.string.title_peccancy_query);
      String peccancyQueryUrl = SpUtil.getAppValue("peccancy_query_url", "");
      // Falls back to a URL bundled as a string resource when none is stored.
      webView.loadUrl(TextUtils.isEmpty(peccancyQueryUrl) ? getString(
          R.string.keke_peccancy_query) : peccancyQueryUrl);
    } else if (isCombo) {
      tvTitle.setText("购买协议");
      // Only comboType 2 and 3 load a page, and other values leave the WebView empty. Both cases
      // fall back to the same built-in default when no URL is stored.
      switch (comboType) {
        case 2:
          webView.loadUrl(SpUtil.getAppValue("user_a_protal_url",
              "http://cha.weiche.me/drivehub"));
          break;
        case 3:
          webView.loadUrl(SpUtil.getAppValue("user_b_protal_url",
              "http://cha.weiche.me/drivehub"));
          break;
      }
    } else if (isJinshangInstal) {
      titleView.setText("分期申请");
      // Without a stored udId only a toast is shown. With one, stageType 3 and 4 choose different
      // stored paths, and ran gets the current time so each load's URL differs.
      if (TextUtils.isEmpty(SpUtil.getUserValue("udId", ""))) {
        ToastUtil.showToast("未获取到地址请重新登录获取");
      } else {
        LogUtil.error("HelpCenterActivity", "stageType" + stageType);
        if (stageType == 3) {
          webView.loadUrl(EllalorApplication.getJspUrl() + SpUtil.getAppValue("buyPadUrl", "") +
                  "?CHECK_PARAMS_UID=" + SpUtil.getUserValue("udId", "") + "&roleType=" + roleType + "&ran=" + System.currentTimeMillis() + "&ver=" + appVersion);
          LogUtil.error("HelpCenterActivity", "buyPadUrl:" + SpUtil.getAppValue("buyPadUrl", "")
                  + "?CHECK_PARAMS_UID=" +
                  SpUtil.getUserValue("udId", "") + "&roleType=" + roleType + "&ran=" + System.currentTimeMillis() + "&ver=" + appVersion);
        } else if (stageType == 4) {
          webView.loadUrl(EllalorApplication.getJspUrl() + SpUtil.getAppValue("mybank_buyPadUrl", "") +
                  "?CHECK_PARAMS_UID=" + SpUtil.getUserValue("udId", "") + "&roleType=" + roleType + "&ran=" + System.currentTimeMillis() + "&ver=" + appVersion);
          LogUtil.error("HelpCenterActivity", "buyPadUrl:" + SpUtil.getAppValue("mybank_buyPadUrl", "")
                  + "?CHECK_PARAMS_UID=" +
                  SpUtil.getUserValue("udId", "") + "&roleType=" + roleType + "&ran=" + System.currentTimeMillis() + "&ver=" + appVersion);
        }

      }
    } else if (isJinshangBreachClause) {
      titleView.setText("违约责任");
      // stageType selects the terms page, and any value other than 3 or 4 loads nothing under the
      // title.
      if (stageType == 3) {
        webView.loadUrl(SpUtil.getAppValue("jinshang_breach_clause_page", ""));
      } else if (stageType == 4) {
        webView.loadUrl(SpUtil.getAppValue("mybank_breach_clause_page", ""));
      }
    } else if (isContractUpload) {
      titleView.setText("上传合同");
      if (stageType == 3) {
        webView.loadUrl(EllalorApplication.getJspUrl() + SpUtil.getAppValue("signContractUrl", "") +
                "?CHECK_PARAMS_UID=" + SpUtil.getUserValue("udId", "") + "&ver=" + appVersion);
      } else if (stageType == 4) {
        webView.loadUrl(EllalorApplication.getJspUrl() + SpUtil.getAppValue("mybank_signContractUrl", "") +
                "?CHECK_PARAMS_UID=" + SpUtil.getUserValue("udId", "") + "&ver=" + appVersion);
      }
    } else if (isCreditInstal) {
      titleView.setText("信用卡分期");
      // Builds the query, e.g. for user 42:
      // ?user_id=42&trade_type=4&item_id=0&CHECK_PARAMS_UID=<udId>&ver=5_qa&extend=<encoded
      // JSON>&tradeNo= followed by tradeNo, or nothing when no tradeNo was passed.
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("?user_id=" + userId2);
      stringBuilder.append("&trade_type=4");
      stringBuilder.append("&item_id=0");
      stringBuilder.append("&CHECK_PARAMS_UID=" + SpUtil.getUserValue("udId", ""));
      stringBuilder.append("&ver=" + appVersion);
      // 扩展参数
      HashMap<Object, Object> paramsMap = new HashMap<>();
      paramsMap.put("packageType", comboType);
      paramsMap.put("tradeAmount", totalMoney);
      paramsMap.put("username", userName);
      paramsMap.put("sex", sex);
      paramsMap.put("phone", phone);
      // The gift fields are added only when both name and price are present.
      if (!TextUtils.isEmpty(giftName) && !TextUtils.isEmpty(giftPrice)) {
        paramsMap.put("giftPrice", giftPrice);
        paramsMap.put("giftName", giftName);
      }
      try {
        // extend is the JSON of the map, URL-encoded as UTF-8. If the checked exception is thrown,
        // the parameter is left out and loading goes on.
        stringBuilder.append("&extend=" + URLEncoder.encode(JSON.toJSONString(paramsMap), "utf-8"));
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
      stringBuilder.append("&tradeNo=" + (TextUtils.isEmpty(tradeNo) ? "" : tradeNo));
      LogUtil.error("HelpCenterActivity", "通联支付的参数：" + stringBuilder.toString());
      webView.loadUrl(EllalorApplication.getJspUrl() + SpUtil.getAppValue("tonglianLoadUrl", "") + stringBuilder.toString());
    } else if (isToKnowCar) {
      titleView.setText("车知了");
      // uid is the encrypted user id, read again from storage rather than taken from userId2.
      webView.loadUrl(EllalorApplication.getJspUrl() + "jsp/chezhil.jsp?device=android"
          + "&uid=" + EncryptUtil.encrypt("" + SpUtil.getUserValue("userId", 0l)));
    } else {
      //默认展示帮助界面
      titleView.setText("帮助");
      webView.loadUrl(SpUtil.getAppValue("cdnUrl", "") + SpUtil.getAppValue("helpList", "") + "?v=" + versionParam);
    }
  }

  /**
   * userId2 of 0 means no logged-in user. Close and back then open login, unless the page is a
   * protocol or product page.
   */
  private String carInfo;
  private long userId2;
  private boolean isContractUpload;
  private int stageType;
  /**
   * The activity itself, set in initViews. Null checks on it guard the network callbacks.
   */
  private Context context2;
  private int roleType;
  private boolean isJinshangBreachClause;

  @Override
  @OnClick
  public void onClick(View view) {
    switch (view.getId()) {
      //上一界面
      case R.id.rl_back:
        // On instalment application pages, back first asks the server for the user's instalment
        // status. onResponse then finishes this screen or opens the main screen.
        if (isJinshangInstal) {//返回请求晋商状态的接口
          requestJinshangInfo();
        } else {
          handleBackPress();
        }
        break;
      case R.id.tv_close:
        // Close always finishes. Before that, a logged-out user is sent to login (except on
        // protocol and product pages), and a logged-in user goes to main only from an advert page.
        if (userId2 == 0) {
          if (!isProtocol && !isProduct) {
            startActivity(new Intent(HelpCenterActivity.this, LoginActivity.class));
          }
        } else {
          jumpToMain();
        }
        finish();
        break;
      case R.id.tv_head_extend:
        // The button's label decides the action, since loadHelpPage sets it to either share or
        // violation terms.
        String str = tvHeadExtend.getText().toString().trim();
        if ("分享".equals(str)) {
          if (isActivityAndLike) {
            // Activity-centre shares pass -1 as the first ShareUtil argument, and other pages pass
            // 0.
            ShareUtil.share(-1, HelpCenterActivity.this.context2, HelpCenterActivity.this,
                shareTitle, shareContent, shareUrl);
          } else {
            ShareUtil.share(0, HelpCenterActivity.this.context2, HelpCenterActivity.this,
                shareTitle, shareContent, shareUrl);
          }
        } else if ("违约责任".equals(str)) {
          Intent roadIntent = new Intent(HelpCenterActivity.this, HelpCenterActivity.class);
          roadIntent.putExtra("isBreach", true);
          startActivity(roadIntent);
        }
        break;
    }
  }

  private void jumpToMain() {
    LogUtil.error("HelpCenterActivity", "jumpToMain");
    // Opens the main screen only for advert pages. adverturl is then cleared, so a second call
    // does nothing.
    if (!TextUtils.isEmpty(adverturl)) {//调到首页
      Intent intent = new Intent(HelpCenterActivity.this, MainActivity.class);
      startActivity(intent);
      adverturl = null;
    }
  }

  private void showPayQueryProgress() {
    // Nothing is shown while the activity is finishing. Each call replaces progressDialog with a
    // new dialog.
    if (!isFinishing()) {
      progressDialog = new ProgressDialog(this);
      progressDialog.setMessage(getString(R.string.query_pay_result));
      progressDialog.setCanceledOnTouchOutside(false);
      progressDialog.show();
    }
  }

  private void dismissProgressDialog() {
    if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
      progressDialog.dismiss();
    }
  }

  @Override
  protected void onDestroy() {
    dismissProgressDialog();
    super.onDestroy();
    uploadCount = 0;
    liveDelta = null;
    if (webView != null) {
      webView.loadUrl("");
    }
  }

  private void pollOrderStatus() {
    // With the budget used up, polling stops, the budget is reset to 15 and the failure dialog is
    // shown.
    if (queryRetryCount <= 0) {
      dismissProgressDialog();
      queryRetryCount = 15;
      showPayFailDialog();
      return;
    }
    queryRetryCount--;
    // queryOrderParams is null only before initViews. orderNo comes from the last genInstallOrder
    // response and overwrites any earlier one in the map.
    if (queryOrderParams != null) {
      queryOrderParams.put("order_no", orderNo);
      HttpUtils.postSigned(context2, queryOrderParams, "HelpCenterActivity", this);
    }
  }

  /**
   * The text is the prefix, then payableMoney from the last genInstallOrder response formatted by
   * formatMoney, then the suffix.
   */
  private void showPaySuccessDialog() {
    View view = View.inflate(this, R.layout.dialog_pay_success, null);
    TextView tv_pay_money = (TextView) view.findViewById(R.id.tv_pay_money);
    tv_pay_money.setText(R.string.pay_success_pre);
    tv_pay_money.append(NumberUtils.formatMoney(payableMoney));
    tv_pay_money.append(getString(R.string.pay_success_suffix));
    Button btn_pay_ok = (Button) view.findViewById(R.id.btn_pay_ok);
    DialogUtil.showPositionedDialog(context2, view, 0, 0.9);
    btn_pay_ok.setOnClickListener(new FirstClick());
  }

  /**
   * Reloads the instalment page, or the error page if it was never built, and sets
   * needClearHistory. onPageFinished then clears the history, so back cannot return into the
   * payment pages.
   */
  private final class FirstClick implements View.OnClickListener {
    @Override
    public void onClick(View v) {
      DialogUtil.dismissCurrentDialog();
      if (TextUtils.isEmpty(instalmentUrl)) {
        webView.loadUrl("file:///android_asset/error.html");
      } else {
        webView.loadUrl(instalmentUrl);
      }
      needClearHistory = true;
    }
  }

  private void showPayFailDialog() {
    View view = View.inflate(this, R.layout.dialog_pay_fail, null);
    Button btn_pay_ok = (Button) view.findViewById(R.id.btn_pay_ok);
    DialogUtil.showPositionedDialog(context2, view, 0, 0.9);
    btn_pay_ok.setOnClickListener(new SecondClick());
  }

  /**
   * Same action as FirstClick, used by the failure dialog.
   */
  private final class SecondClick implements View.OnClickListener {
    @Override
    public void onClick(View v) {
      DialogUtil.dismissCurrentDialog();
      if (TextUtils.isEmpty(instalmentUrl)) {
        webView.loadUrl("file:///android_asset/error.html");
      } else {
        webView.loadUrl(instalmentUrl);
      }
      needClearHistory = true;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean result;
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (isJinshangInstal) {//返回请求晋商状态的接口
        requestJinshangInfo();
      } else {
        handleBackPress();
      }
      result = true;
    } else {
      result = super.onKeyDown(keyCode, event);
    }
    return result;
  }

  private void handleBackPress() {
    // Credit instalment pages open the main screen without finishing and without going back in web
    // history.
    if (isCreditInstal) {
      if (context2 != null) {
        startActivity(new Intent(context2, MainActivity.class));
      }
    } else if (webView.canGoBack()) {
      // 后退
      webView.goBack();
    } else {
      // 直接退出
      if (userId2 == 0l) {
        if (!isProtocol && !isProduct) {
          startActivity(new Intent(HelpCenterActivity.this, LoginActivity.class));
        }
      } else {
        jumpToMain();
      }
      finish();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Share results are forwarded first, and the current dialog is closed for every result,
    // whatever its code.
    ShareUtil.onActivityResult(requestCode, resultCode, data);
    DialogUtil.dismissCurrentDialog();
    // Only RESULT_OK results are processed. A cancelled request code 0 shows a toast, and other
    // cancellations are ignored.
    if (resultCode == RESULT_OK) {
      ImageCropper cropUtils = new ImageCropper(this);
      switch (requestCode) {
        case 1: // 相册选图
          Uri selectedUri = data.getData();
          if (null != selectedUri) {
            // Crops into new<saveId>.jpg, the file that case 69 then uploads.
            cropUtils.crop(data.getData(), "new" + saveId + ".jpg");
          } else {
            ToastUtil.showToast(getString(R.string.toast_cannot_retrieve_selected_image));
          }
          break;
        case 2: // 拍照
          // The camera is expected to have written temp<saveId>.jpg into the app cache directory.
          Uri uri = Uri.fromFile(new File(EllalorApplication.cacheDir, "temp" + saveId + ".jpg"));
          if (null != uri) {
            cropUtils.crop(uri, "new" + saveId + ".jpg");
          } else {
            ToastUtil.showToast(getString(R.string.toast_cannot_retrieve_selected_image));
          }
          break;
        case 69: // 裁剪完成
          uploadCaptureImage();
          break;
        case 100: // 身份证拍照
          // The ID-card image bytes are written to new<saveId>.jpg and then uploaded the same way
          // as a cropped photo.
          byte[] idcardImgs = data.getByteArrayExtra("idcardImg");
          DialogUtil.showProgressDialog(context2, "");
          boolean isSuccess = ApkUpdateUtil.saveImage(idcardImgs, EllalorApplication.cacheDir, "new" + saveId + ".jpg");
          if (isSuccess) {
            DialogUtil.dismissProgressDialog(context2);
            uploadCaptureImage();
          } else {
            DialogUtil.dismissProgressDialog(context2);
            ToastUtil.showToast(getString(R.string.save_image_fail));
          }
          break;
        case 200: // 活体检测
          // resultcode carries a string resource id, which is compared with the app's own
          // resources to pick the message. Unknown ids get the generic failure text.
          JSONObject result = JSON.parseObject(data.getStringExtra("result"));
          int resultCode2 = result.getInteger("resultcode");
          livenessEntity = new LivenessEntity();
          if (resultCode2 == R.string.verify_success) {
            imagePaths = new ArrayList<>();
            String paths = result.getString("paths");
            liveDelta = data.getStringExtra("delta");
            if (TextUtils.isEmpty(liveDelta)) {
              showLivenessFail(R.string.liveness_delta_null);
              return;
            }
            // paths arrives as a bracketed, comma-separated list. For example, [a.jpg, b.jpg]
            // splits into a.jpg and " b.jpg", and uploadLivenessImage trims the leading space
            // before looking up the file.
            paths = paths.replace("[", "").replace("]", "");
            String[] split = paths.split(",");
            DialogUtil.showProgressDialog(context2, "");
            // One timestamp for the whole batch keeps every key of a run under the same prefix.
            uploadTimestamp = System.currentTimeMillis();
            // The uploads start independently. Passing the batch size lets the last success,
            // whichever it is, post message 10000.
            for (int i = 0; i < split.length; i++) {
              File temp = new File(split[i]);
              uploadLivenessImage(split[i], temp.getName(), split.length, uploadTimestamp);
            }
          } else if (resultCode2 == R.string.liveness_detection_failed_not_video) {
            showLivenessFail(R.string.liveness_detection_failed_not_video);
          } else if (resultCode2 == R.string.liveness_detection_failed_timeout) {
            showLivenessFail(R.string.liveness_detection_failed_timeout);
          } else if (resultCode2 == R.string.liveness_detection_failed) {
            showLivenessFail(R.string.liveness_detection_failed);
          } else if (resultCode2 == R.string.liveness_detection_failed_action_blend) {
            showLivenessFail(R.string.liveness_detection_failed_action_blend);
          } else {
            showLivenessFail(R.string.liveness_detection_failed);
          }
          break;
        case 30: // 定位
          // A latitude or longitude of exactly zero is treated as no position, and nothing is
          // sent.
          double my_lat = data.getDoubleExtra("my_lat", 0.0d);
          double my_lng = data.getDoubleExtra("my_lng", 0.0d);
          if (my_lat != 0.0d && my_lng != 0.0d) {
            // 在UI线程中调用WebView
            NumberUtils.runOnUiThread(() -> sendPositionToPage(my_lng, my_lat));
          }
          break;
      }
    } else if (requestCode == 0) {
      ToastUtil.showToast("取消");
    }
  }

  void sendPositionToPage(double longitude, double latitude) {
    // Sends longitude first and then latitude, both as quoted strings, to the page's
    // getPositionFrom.
    webView.loadUrl("javascript: getPositionFrom('" + longitude
        + "','" + latitude + "')");
  }

  /**
   * 活体检测失败后调用js
   */
  private void showLivenessFail(int strRId) {
    // Resets the upload counter so that a retry counts from zero. livenessEntity must already
    // exist, which case 200 ensures before any failure path.
    uploadCount = 0;
    livenessEntity.setResult("fail");
    livenessEntity.setMsg(getString(strRId));
    String resultFail = JSON.toJSONString(livenessEntity);
    webView.loadUrl("javascript: bioAssayBack('" + resultFail + "')");
  }

  /**
   * 上传选中的图片
   */
  private void uploadSelectedImage() {
    // Runs when the page gave no savePath, so the key is built from the page flags, stageType and
    // saveId. The progress dialog is local and is closed by the callbacks.
    final ProgressDialog progressDialog;
    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage("正在上传...");
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.show();
    File file = new File(EllalorApplication.cacheDir, "new" + saveId + ".jpg");
    if (file.exists()) {
      uploadTimestamp = System.currentTimeMillis();
      if (TextUtils.isEmpty(bucketName)) {
        bucketName = SpUtil.getAppValue("ossBucketName", "");
      }
      LogUtil.error("HelpCenterActivity", "bucket" + bucketName);
      // Key layout is server/<stage folder>/<user>/installment or
      // contract/<timestamp><saveId>.jpg, or server/driverauth/<timestamp><saveId>.jpg. For
      // example, user 42, stageType 4, a contract upload at time 1000 and slot 3 give
      // server/mybank/42/contract/10003.jpg.
      PutObjectRequest put = null;
      if (isJinshangInstal) {//晋商分期上传资料
        if (stageType == 3) {//晋商的
          put = new PutObjectRequest(bucketName, "server/jinshang/"
              + userId2 + "/installment/" + uploadTimestamp + saveId + ".jpg", file.getAbsolutePath());
        } else if (stageType == 4) {//mybank的
          put = new PutObjectRequest(bucketName, "server/mybank/"
              + userId2 + "/installment/" + uploadTimestamp + saveId + ".jpg", file.getAbsolutePath());
        }
      } else if (isContractUpload) {//上传合同
        if (stageType == 3) {//晋商的
          put = new PutObjectRequest(bucketName, "server/jinshang/"
              + userId2 + "/contract/" + uploadTimestamp + saveId + ".jpg", file.getAbsolutePath());
        } else if (stageType == 4) {//mybank的
          put = new PutObjectRequest(bucketName, "server/mybank/"
              + userId2 + "/contract/" + uploadTimestamp + saveId + ".jpg", file.getAbsolutePath());
        }
      } else {//车主认证上传
        LogUtil.error("HelpCenterActivity", "server/driverauth/" + uploadTimestamp + saveId + ".jpg");
        put = new PutObjectRequest(bucketName,
            "server/driverauth/" + uploadTimestamp + saveId + ".jpg", file.getAbsolutePath());
      }
      OssUploader.upload(put,
          new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
              // Dialog and WebView work inside these callbacks is posted through runOnUiThread,
              // not done directly.
              LogUtil.debug("PutObject", "UploadSuccess");
              LogUtil.debug("ETag", result.getETag());
              LogUtil.debug("RequestId", result.getRequestId());
              dismissDialogOnUi(progressDialog);
              ToastUtil.showToast("图片上传成功");
              if (isJinshangInstal) {
                if (stageType == 3) {
                  // The page receives the key the file was stored under, rebuilt from
                  // uploadTimestamp and saveId, followed by the slot id.
                  NumberUtils.runOnUiThread(() -> webView.loadUrl("javascript: showFromHtml2('server/jinshang/" +
                      userId2 + "/installment/" + uploadTimestamp + saveId + ".jpg','" + saveId + "')"));
                } else if (stageType == 4) {
                  NumberUtils.runOnUiThread(() -> webView.loadUrl("javascript: showFromHtml2('server/mybank/" +
                      userId2 + "/installment/" + uploadTimestamp + saveId + ".jpg','" + saveId + "')"));
                }
              } else if (isContractUpload) {
                if (stageType == 3) {
                  NumberUtils.runOnUiThread(() -> webView.loadUrl("javascript: showFromHtml2('server/jinshang/" +
                      userId2 + "/contract/" + uploadTimestamp + saveId + ".jpg','" + saveId + "')"));
                } else if (stageType == 4) {
                  NumberUtils.runOnUiThread(() -> webView.loadUrl("javascript: showFromHtml2('server/mybank/" +
                      userId2 + "/contract/" + uploadTimestamp + saveId + ".jpg','" + saveId + "')"));
                }
              } else {
                //车主认证上传
                NumberUtils.runOnUiThread(() -> webView.loadUrl("javascript: showFromHtml2('server/driverauth/" +
                    uploadTimestamp + saveId + ".jpg','" + saveId + "')"));
              }
              // The temp and cropped files are removed after both success and failure.
              deleteTempImages();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                  ServiceException serviceException) {
              dismissDialogOnUi(progressDialog);
              ToastUtil.showToast("图片上传失败");
              if (clientExcepion != null) {
                clientExcepion.printStackTrace();
              }
              if (serviceException != null) {
                LogUtil.error("ErrorCode", serviceException.getErrorCode());
                LogUtil.error("RequestId", serviceException.getRequestId());
                LogUtil.error("HostId", serviceException.getHostId());
                LogUtil.error("RawMessage", serviceException.getRawMessage());
              }
              deleteTempImages();
            }
          });
    } else {
      ToastUtil.showToast("文件不存在");
      if (progressDialog != null && progressDialog.isShowing()) {
        progressDialog.dismiss();
      }
    }
  }

  private void uploadCaptureImage() {
    // With no savePath, the slot-based layout of uploadSelectedImage is used. Otherwise the key is
    // the page-chosen savePath + ".jpg".
    if (TextUtils.isEmpty(savePath)) {
      uploadSelectedImage();
    } else {
      final ProgressDialog progressDialog;
      progressDialog = new ProgressDialog(this);
      progressDialog.setMessage("正在上传...");
      progressDialog.setCanceledOnTouchOutside(false);
      progressDialog.show();
      File file = new File(EllalorApplication.cacheDir, "new" + saveId + ".jpg");
      if (file.exists()) {
        uploadTimestamp = System.currentTimeMillis();
        if (TextUtils.isEmpty(bucketName)) {
          bucketName = SpUtil.getAppValue("ossBucketName", "");
        }
        PutObjectRequest put =
            new PutObjectRequest(bucketName, savePath + ".jpg", file.getAbsolutePath());

        OssUploader.upload(put,
            new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
              @Override
              public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtil.debug("PutObject", "UploadSuccess");
                LogUtil.debug("ETag", result.getETag());
                LogUtil.debug("RequestId", result.getRequestId());
                dismissDialogOnUi(progressDialog);
                ToastUtil.showToast("图片上传成功");
                NumberUtils.runOnUiThread(() -> {
                  if (!TextUtils.isEmpty(savePath)) {
                    // An imageType of true (ID-card capture) reports through actionOcrCallBack,
                    // and every other value through showFromHtml2.
                    if (TextUtils.isEmpty(imageType) || !"true".equals(imageType)) {
                      webView.loadUrl("javascript: showFromHtml2('" + savePath + ".jpg'" + ",'" + saveId + "')");
                    } else {
                      webView.loadUrl("javascript: actionOcrCallBack('" + savePath + ".jpg'" + ",'" + saveId + "')");
                    }
                    LogUtil.error("HelpCenterActivity", savePath + "---图片路径\nindex:" + saveId);
                  }
                });
                deleteTempImages();
              }

              // Unlike success, a failed upload here keeps the cache files.
              @Override
              public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                    ServiceException serviceException) {
                dismissDialogOnUi(progressDialog);
                ToastUtil.showToast("图片上传失败");
                if (clientExcepion != null) {
                  clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                  LogUtil.error("ErrorCode", serviceException.getErrorCode());
                  LogUtil.error("RequestId", serviceException.getRequestId());
                  LogUtil.error("HostId", serviceException.getHostId());
                  LogUtil.error("RawMessage", serviceException.getRawMessage());
                }
              }
            });
      } else {
        ToastUtil.showToast("文件不存在");
        if (progressDialog != null && progressDialog.isShowing()) {
          progressDialog.dismiss();
        }
      }
    }
  }

  /**
   * 上传人脸识别图片方法:并设置计数器来判断上传的图片已经成功返回
   */
  private void uploadLivenessImage(String filePath, String picName, int count, long uploadTimeStamp) {
    File file = new File(filePath.trim());
    if (file.exists()) {
      if (TextUtils.isEmpty(bucketName)) {
        bucketName = SpUtil.getAppValue("ossBucketName", "");
      }
      PutObjectRequest put = null;
      // With a savePath the key is prefix + batch timestamp + file name. Without one, the fixed
      // insurance_installment prefix is used.
      if (!TextUtils.isEmpty(savePath)) {
        put = new PutObjectRequest(bucketName,
            savePath +uploadTimeStamp + file.getName().trim(), file.getAbsolutePath().trim());
        LogUtil.error("HelpCenterActivity", "文件的路径:" + savePath + uploadTimeStamp + file.getName().trim());
      } else {
        put = new PutObjectRequest(bucketName,
            "server/insurance_installment/" + uploadTimeStamp + file.getName(), file.getAbsolutePath().trim());
      }
      OssUploader.upload(put,
          new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request,
                                  PutObjectResult result) {
              LogUtil.debug("PutObject", "UploadSuccess");
              LogUtil.debug("ETag", result.getETag());
              LogUtil.debug("RequestId", result.getRequestId());
              LogUtil.error("HelpCenterActivity", "成功文件的路径:" + savePath + uploadTimeStamp + picName);
              imagePaths.add((savePath + uploadTimeStamp + picName).trim());
              // The counter is incremented and compared under a class-wide lock. The callback that
              // reaches the batch size is the one that posts message 10000 to the main thread.
              synchronized (HelpCenterActivity.class) {
                HelpCenterActivity.this.uploadCount = HelpCenterActivity.this.uploadCount + 1;
                LogUtil.error("HelpCenterActivity", "count:" + HelpCenterActivity.this.uploadCount);
                if (HelpCenterActivity.this.uploadCount == count) { //全部上传完成后通知
                  Message msg = new Message();
                  msg.what = 10000;
                  messageHandler.sendMessage(msg);
                }
              }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                  ServiceException serviceException) {
              // Each failed image closes the progress dialog and reports failure to the page
              // through showLivenessFail, which also resets uploadCount.
              DialogUtil.dismissProgressDialog(context2);
              ToastUtil.showToast(HelpCenterActivity.this.getString(R.string.image_upload_fail));
              NumberUtils.runOnUiThread(() -> showLivenessFail(R.string.image_upload_fail));
              if (clientExcepion != null) {
                clientExcepion.printStackTrace();
              }
              if (serviceException != null) {
                LogUtil.error("ErrorCode", serviceException.getErrorCode());
                LogUtil.error("RequestId", serviceException.getRequestId());
                LogUtil.error("HostId", serviceException.getHostId());
                LogUtil.error("RawMessage", serviceException.getRawMessage());
              }
            }
          });
    } else {
      ToastUtil.showToast(getString(R.string.file_not_found));
      DialogUtil.dismissProgressDialog(context2);
    }
  }

  /**
   * 删除照片
   */
  private void deleteTempImages() {
    // Removes the camera file and the cropped file for whatever saveId is current when this runs.
    File tempFile = new File(EllalorApplication.cacheDir, "temp" + saveId + ".jpg");
    if (tempFile.exists()) {
      tempFile.delete();
    }
    File cropFile = new File(EllalorApplication.cacheDir, "new" + saveId + ".jpg");
    if (cropFile.exists()) {
      cropFile.delete();
    }
  }

  /**
   * Closes the given dialog on the UI thread, if it is still showing, from any calling thread.
   */
  private void dismissDialogOnUi(final ProgressDialog progressDialog) {
    NumberUtils.runOnUiThread(() -> {
      if (progressDialog != null && progressDialog.isShowing()) {
        progressDialog.dismiss();
      }
    });
  }

  @Override
  public void onErrorResponse(VolleyError error, String actionFlag) {
    // Errors are ignored when there is no action flag or no context.
    if (TextUtils.isEmpty(actionFlag) || context2 == null) {
      return;
    }
    switch (actionFlag) {
      // A failed query stops polling at once and resets the retry budget without showing the
      // failure dialog.
      case "queryInstallOrder":
        dismissProgressDialog();
        queryRetryCount = 15;
        break;
      case "genInstallOrder":
        showPayFailDialog();
        break;
      // If the status request fails, this screen finishes only when a user is stored as logged in.
      case "getJinshangInfoByUserId":
        DialogUtil.dismissProgressDialog(context2);
        if (SpUtil.getUserValue("userId", 0l) != 0) {
          finish();
        }
        break;
    }
  }

  @Override
  public void onResponse(JSONObject jsonObject, String actionFlag) {
    if (TextUtils.isEmpty(actionFlag)) {
      return;
    }
    switch (actionFlag) {
      case "queryInstallOrder":
        LogUtil.error("HelpCenterActivity", jsonObject.toJSONString());
        // Code 0 in data means the order is paid and ends polling with the success dialog. Any
        // other answer waits two seconds and polls again until the budget runs out.
        if ("success".equals(jsonObject.getString("result"))) {
          JSONObject data1 = jsonObject.getJSONObject("data");
          int code = data1.getInteger("code");
          if (code == 0) {
            dismissProgressDialog();
            queryRetryCount = 15;
            showPaySuccessDialog();
          } else {
            scheduleOrderQuery();
          }
        } else {
          scheduleOrderQuery();
        }
        break;
      case "genInstallOrder":
        LogUtil.error("HelpCenterActivity", jsonObject.toJSONString());
        try {
          if ("success".equals(jsonObject.getString("result"))) {
            JSONObject data = jsonObject.getJSONObject("data");
            if (data != null) {
              int code = data.getInteger("code");
              if (code == 0) {
                JSONObject result = data.getJSONObject("result");
                if (result != null) {
                  orderNo = result.getString("orderNo");
                  payableMoney = result.getString("payableMoney");
                  // The channel set elsewhere decides how payInfo is read. WeChat takes it as a
                  // JSON string of request fields, and Alipay passes the order string through
                  // unchanged.
                  if (PAY_TYPE_CURRENT == PAY_TYPE_WX) {
                    LogUtil.error("HelpCenterActivity", "微信支付返回的参数" + jsonObject.toJSONString());
                    JSONObject wechatPayInfo = JSONObject.parseObject(result.getString
                        ("payInfo"));
                    payWithWeChat(wechatPayInfo);
                  } else if (PAY_TYPE_CURRENT == PAY_TYPE_ALIPAY) {
                    String alipayInfo = result.getString("payInfo");
                    startAlipayPay(alipayInfo);
                  }
                }
              } else {
                // A non-zero code closes the open dialog and shows the server's msg.
                DialogUtil.dismissCurrentDialog();
                ToastUtil.showToast(data.getString("msg"));
              }
            }
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
        break;
      case "getJinshangInfoByUserId":
        if (context2 != null) {
          DialogUtil.dismissProgressDialog(context2);
          if ("success".equals(jsonObject.getString("result"))) {
            try {
              InstalmentInfo installmentInfo = JSON.parseObject(jsonObject.toJSONString(), InstalmentInfo.class);
              // 判断数据的合法性
              if (installmentInfo != null && installmentInfo.getData() != null) {
                // is_installment 100 opens the main screen without finishing. 0 and every other
                // value, as well as missing data, finish this screen.
                if (installmentInfo.getData().getIs_installment() == 0) {
                  finish();
                } else if (installmentInfo.getData().getIs_installment() == 100) {
                  if (context2 != null) {
                    startActivity(new Intent(context2, MainActivity.class));
                  }
                } else {
                  finish();
                }
              } else {
                finish();
              }
            } catch (JSONException e) {
              e.printStackTrace();
              LogUtil.error("HelpCenterActivity", "获取晋商信息解析异常");
              finish();
            }
          } else {
            finish();
          }
        }
        break;
    }
  }

  private void payWithWeChat(JSONObject wechatPayInfo) {
    // The API object is created and registered once per activity, using the appid from the first
    // order that reaches here.
    String app_id = wechatPayInfo.getString("appid");
    if (wxApi == null) {
      wxApi = WXAPIFactory.createWXAPI(context2, app_id);
      // 将该app注册到微信
      wxApi.registerApp(app_id);
    }
    if (wxApi != null && wxApi.isWXAppInstalled()) {
      PayReq req = new PayReq();
      req.appId = app_id;
      req.partnerId = wechatPayInfo.getString("partnerid");
      req.prepayId = wechatPayInfo.getString("prepayid");
      req.nonceStr = wechatPayInfo.getString("noncestr");
      req.timeStamp = wechatPayInfo.getString("timestamp");
      // packageValue is the fixed Sign=WXPay value that the WeChat SDK expects for app payment
      // requests.
      req.packageValue = "Sign=WXPay";
      req.sign = wechatPayInfo.getString("sign");
      req.extData = "app data"; // optional
      wxApi.sendReq(req);
    } else {
      Toast.makeText(context2, "不好意思您未安装微信", Toast.LENGTH_SHORT).show();
    }
  }

  private void startAlipayPay(String alipayInfo) {
    // PayTask.pay blocks until the user finishes, so it runs on the pool, and its result string
    // returns to the main thread as message what 1.
    Runnable r = () -> {
      PayTask alipay = new PayTask((Activity) context2);
      String result = alipay.pay(alipayInfo, true);
      Message msg = new Message();
      msg.what = 1;
      Bundle bundle = new Bundle();
      bundle.putString("result", result);
      msg.setData(bundle);
      messageHandler.sendMessage(msg);
    };
    ThreadPoolManager.getInstance().execute(r);
  }

  private void scheduleOrderQuery() {
    Runnable runnable = () -> pollOrderStatusAgain();
    // Schedules the next query two seconds later on the main handler.
    messageHandler.postDelayed(runnable, 2 * 1000);
  }

  void pollOrderStatusAgain() {
    pollOrderStatus();
  }

  private void requestJinshangInfo() {
    // The progress dialog stays until the getJinshangInfoByUserId response or error closes it.
    DialogUtil.showProgressDialog(context2, "正在返回...");
    Map<String, Object> paramsMap = EllalorApplication.getCommonParams();
    paramsMap.put("user_id", userId2);
    paramsMap.put("operate", "getJinshangInfoByUserId");
    LogUtil.error("HelpCenterActivity", "晋商请求参数 : " + paramsMap.toString());
    ApiRequest.postRequest(context2, paramsMap, "HelpCenterActivity", this);
  }

  /**
   * WebView页面跳转及加载回调
   */
  private class HelpWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      LogUtil.error("HelpCenterActivity", "跳转的url:" + url);
      FileLog.error("HelpCenterActivity", "跳转的url:" + url);
      // tel links open the dialer here. They then also reach the non-http branch below, which
      // starts a view intent for the same URL.
      if (url.startsWith("tel")) {
        Uri numberUrl = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_DIAL, numberUrl);
        startActivity(intent);
      }
      // 非http链接交给系统处理
      if (!url.startsWith("http")) {
        // Non-http schemes are passed to other apps. When no app can handle one, the click is
        // dropped silently.
        try {
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
        }
      } else if (url.endsWith("http://m.drivehub.example/")) {
        messageHandler.postDelayed(new Runnable() {
          @Override
          public void run() {
            HelpCenterActivity.this.finish();
          }
        }, 0);
      } else {
        // Every http navigation is loaded by hand here. A URL without a query gets v=<version
        // name> appended, so page.html becomes page.html?v=<version name>.
        if (url.contains("?")) {
          view.loadUrl(url);
        } else {
          view.loadUrl(url + "?v=" + versionParam);
        }
      }
      // Returning true stops the WebView from loading the URL itself, since each branch above has
      // already handled it.
      return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      // 分期购买和信用卡分期时隐藏关闭按钮
      if ((isHirePurchase || isCreditInstal) && tvClose != null) {
        tvClose.setVisibility(View.GONE);
      } else {
        // Outside the instalment pages, close is shown only while there is web history to go back
        // through.
        if (webView.canGoBack() && tvClose != null) {
          tvClose.setVisibility(View.VISIBLE);
        } else if (tvClose != null) {
          tvClose.setVisibility(View.GONE);
        }
      }
      // History is cleared once, after the page loaded by a payment dialog button, so that page
      // becomes the bottom of the back stack.
      if (needClearHistory) {
        needClearHistory = false;
        webView.clearHistory();
      }
      LogUtil.error("HelpCenterActivity", "finish url:" + url);
      FileLog.error("HelpCenterActivity", "finish url:" + url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      super.onReceivedError(view, errorCode, description, failingUrl);
      // Any load error replaces the page with the bundled error page.
      view.loadUrl("file:///android_asset/error.html");
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      // Every SSL error cancels the load, so the page is not shown.
      handler.cancel();
    }
  }


}
