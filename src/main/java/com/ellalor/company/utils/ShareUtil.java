/*
 * Builds a share payload of an image, a URL and text, shows a bottom sheet, and sends the payload
 * to Weibo, a WeChat chat or the WeChat timeline, depending on the button pressed. share() fills
 * static fields (context, activity, bitmap, URL and argument array). The click listener, the Weibo
 * auth listener and the short-link callback read these fields later, so a new share() call
 * overwrites what a pending share will send. The Weibo path needs a stored token; without one it
 * starts SSO, and the host activity must forward its onActivityResult here for that flow to
 * continue. With a token, the long URL is shortened through the Weibo API before posting, and any
 * failure falls back to the long URL.
 */
package com.ellalor.company.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.entities.LongUrlToShort;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.network.HttpUtils;
import com.ellalor.network.ResponseCallback;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.File;

public class ShareUtil {
    private static AuthListener authListener;
    private static AuthInfo weiboAuthInfo;
    private static Activity activity;
    private static SsoHandler ssoHandler;
    private static Bitmap shareBitmap;
    private static String shareUrl;
    private static String[] shareArgs;
    private static Context context;
    // 1 直接发送，2 带授权信息发送
    private static int weiboShareMode = 2;
    private static IWeiboShareAPI weiboShareApi =
            EllalorApplication.getWeiboApi();

    /**
     * 分享的方法
     *
     * @param codeRes 图片的id
     */
    public static void share(int codeRes, Context con, Activity activityContext, String... sArgs) {
        // args[0] is the title and args[1] the text template in every mode. codeRes picks the
        // image and where the URL comes from. 0 uses the launcher icon and args[2]. -1 uses the
        // cached activity icon and args[2]. Any other value is a drawable id: its URL comes from
        // args[4] when five or more args are given, otherwise from args[2].
        context = con;
        activity = activityContext;
        shareArgs = sArgs;
        if (codeRes == 0) {
            shareBitmap = BitmapFactory.decodeResource(con.getResources(), R.mipmap.ic_launcher);
            // With fewer than three args, shareUrl is cleared so that the default below is used
            // instead of the previous share's value.
            if (sArgs.length >= 3) {
                shareUrl = shareArgs[2];
            } else {
                shareUrl = null;
            }
            if (TextUtils.isEmpty(shareUrl)) {
                shareUrl = "http://m.app.example/";
                // Writes the default back into the caller's array when it has a third slot, so
                // the Weibo and WeChat builders that read args[2] see the same URL.
                if (shareArgs.length >= 3) {
                    shareArgs[2] = "http://m.app.example/";
                }
            }
        } else if (codeRes == -1) {
            //取缓存的活动图标
            File activity_icon = new File(EllalorApplication.cacheDir + "activityicon.png");
            if (activity_icon.exists()) {
                shareBitmap = BitmapFactory.decodeFile(activity_icon.getAbsolutePath());
            } else {
                shareBitmap = BitmapFactory.decodeResource(con.getResources(), R.mipmap.ic_launcher);
            }
            // Unlike mode 0, this reads args[2] without a length check, so callers need to pass at
            // least three args.
            shareUrl = shareArgs[2];//跟着传过来的参数走
        } else {
            shareBitmap = BitmapFactory.decodeResource(con.getResources(), codeRes);
            if (sArgs.length >= 5) {
                // args[3] must be integer text; otherwise parseInt throws NumberFormatException
                // before any dialog is shown.
                int currentType = Integer.parseInt(shareArgs[3]);
                String income = shareArgs[2];
                shareUrl = shareArgs[4];
                if (TextUtils.isEmpty(shareUrl)) {
                    ToastUtil.showToast("未获取到分享地址");
                    // An empty URL in args[4] ends the share here with a toast, and no dialog is
                    // shown.
                    return;
                }
                // The reward token joins type and income, each followed by the reward suffix. Type
                // 2, income "10" and suffix S give "2S10S", which is then Base64-encoded.
                String idpassword = currentType + NumberUtils.getRewardSuffix() + income + NumberUtils.getRewardSuffix();
                String encode = Base64.encodeToString(idpassword.getBytes(), Base64.DEFAULT);
                LogUtil.error("ShareUtil", "64加密后:[" + encode + "]64加密前:[" + idpassword + "]");
                // trim() drops the line break that Base64.DEFAULT appends to the end of its
                // output.
                String subfix = "?reward=" + encode.trim();
                // With exactly six args, a second type+count pair is added after a comma. For
                // example, count "3" gives "2S10S,2S3S", and this whole string is encoded instead
                // of the first token alone.
                if (sArgs.length == 6) {
                    String count = shareArgs[5];
                    String countidpassword = currentType + NumberUtils.getRewardSuffix() + count + NumberUtils.getRewardSuffix();
                    String idcountpassword = idpassword.concat("," + countidpassword);
                    String countencode = Base64.encodeToString(idcountpassword.getBytes(),
                            Base64.DEFAULT);
                    subfix = "?reward=" + countencode.trim();
                }
                LogUtil.error("ShareUtil", subfix);
                shareUrl = shareUrl + subfix;
            } else {
                shareUrl = shareArgs[2];
                if (TextUtils.isEmpty(shareUrl)) {
                    shareUrl = "http://m.app.example/";
                    shareArgs[2] = "http://m.app.example/";
                }
            }
        }

        LogUtil.error("ShareUtil", "shareUrl:" + shareUrl);
        // The dialog opens only after shareBitmap and shareUrl are set, because its buttons hand
        // those fields on to the senders.
        showShareDialog();

    }

    /**
     * Every button, including close, dismisses the dialog first. Close has no case of its own, so
     * it falls to default and sends nothing.
     */
    static View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DialogUtil.dismissCurrentDialog();
            switch (v.getId()) {
                case R.id.xinlang:
                    shareToWeibo(shareBitmap, activity, shareUrl, shareArgs);
                    break;
                case R.id.wechat:
                    shareToWechat(shareBitmap, shareUrl, shareArgs);
                    break;
                case R.id.friend:
                    shareToWechatMoments(shareBitmap, shareUrl, shareArgs);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Inflates a new sheet on each call and wires all four buttons to the one shared
     * clickListener.
     */
    private static void showShareDialog() {
        final View view = View.inflate(context, R.layout.dialog_bottom_share, null);
        final TextView xinlang = (TextView) view.findViewById(R.id.xinlang);
        final TextView wechat = (TextView) view.findViewById(R.id.wechat);
        final TextView friend = (TextView) view.findViewById(R.id.friend);
        Button close = (Button) view.findViewById(R.id.close);
        DialogUtil.showActionSheetDialog(context, view);
        close.setOnClickListener(clickListener);
        friend.setOnClickListener(clickListener);
        wechat.setOnClickListener(clickListener);
        xinlang.setOnClickListener(clickListener);

    }

    /**
     * Sends a web-page message to a WeChat chat, with args[0] as title and the filled-in args[1]
     * as description. With more than three args, ${1} becomes args[2], and with six args ${2} also
     * becomes args[5]. For example, {"T", "won ${1}", "5", "1", url} gives the description "won
     * 5".
     */
    public static void shareToWechat(
            Bitmap bmp,
            String shareUrl,
            String... args) {
        if (!EllalorApplication.getWxApi().isWXAppInstalled()) {
            ToastUtil.showToast("对不起您未安装微信,请先下载安装");
            return;
        }
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = args[0];
        if (args.length > 3) {
            if (args.length == 6) {
                msg.description = args[1].replace("${1}", args[2]).replace("${2}", args[5]);
            } else {
                msg.description = args[1].replace("${1}", args[2]);
            }
        } else {
            msg.description = args[1];
        }

        // The thumbnail is rescaled to exactly 100x100 whatever the source's aspect ratio.
        Bitmap thumb = Bitmap.createScaledBitmap(bmp, 100, 100, true);
        msg.thumbData = NumberUtils.bitmapToBytes(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        //说明是分享朋友的
        req.scene = SendMessageToWX.Req.WXSceneSession;
        EllalorApplication.getWxApi().sendReq(req);
    }

    /**
     * Builds the same payload as shareToWechat but posts it to the timeline. There the filled-in
     * args[1] becomes the title, and args[0] and the description are not used.
     */
    public static void shareToWechatMoments(Bitmap bmp, String shareUrl, String... args) {
        if (!EllalorApplication.getWxApi().isWXAppInstalled()) {
            //对不起您未安装微信,请先下载安装
            ToastUtil.showToast("对不起您未安装微信,请先下载安装");
            return;
        }
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        if (args.length > 3) {
            if (args.length == 6) {
                msg.title = args[1].replace("${1}", args[2]).replace("${2}", args[5]);
            } else {
                msg.title = args[1].replace("${1}", args[2]);
            }
        } else {
            msg.title = args[1];
        }
        Bitmap thumb = Bitmap.createScaledBitmap(bmp, 100, 100, true);
        msg.thumbData = NumberUtils.bitmapToBytes(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        //说明是分享朋友圈的
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        EllalorApplication.getWxApi().sendReq(req);
    }

    /**
     * Chooses between posting with a stored token and authorizing first. When c() of the stored
     * token gives non-empty text and e() is not earlier than the current time, it goes to
     * shortenAndShare; otherwise it starts SSO through ssoHandler with authListener.
     */
    public static void shareToWeibo(final Bitmap bmp, final Activity act, final String shareUrl,
                                    final String... args) {

        Oauth2AccessToken weiboAccessToken =
                WeiboTokenStore.loadToken(EllalorApplication.getAppContext());
        String token = "";
        if (null != weiboAccessToken) {
            token = weiboAccessToken.c();
        }
        if (!TextUtils.isEmpty(token) &&
                weiboAccessToken.e() >= System.currentTimeMillis()) {
            shortenAndShare(act, shareUrl, token);
        } else {
            weiboAuthInfo = new AuthInfo(act,
                    "YOUR_WEIBO_APP_KEY",
                    "https://api.weibo.com/oauth2/default.html",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
            // ssoHandler and authListener are created only once and kept for later calls, so the
            // handler keeps the activity passed on the first call that needed authorization.
            if (ssoHandler == null && weiboAuthInfo != null) {
                ssoHandler = new SsoHandler(act, weiboAuthInfo);
            }
            if (authListener == null) {
                authListener = new AuthListener();
            }
            if (ssoHandler != null) {
                ssoHandler.a(authListener);
            } else {
                com.sina.weibo.sdk.c.d.c("ShareUtil", "Please setWeiboAuthInfo(...) " +
                        "for first");
                sendWeiboMessage(bmp, activity, shareUrl, "", shareArgs);
            }
        }
    }

    /**
     * 当 SSO 授权 Activity 退出时，该函数被调用。
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     * @see {@link Activity#onActivityResult}
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Does nothing until shareToWeibo has created ssoHandler. The host activity calls this, or
        // handleResult, from its own onActivityResult.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    public static void handleResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 长连转短连分享
     *
     * @param act
     * @param token
     */
    private static void shortenAndShare(final Activity act, final String shareUrl,
                                        final String token) {
        LogUtil.error("ShareUtil", "https://api.weibo.com/2/short_url/shorten.json?url_long=" + shareUrl);
        // Every outcome ends in sendWeiboMessage. The short URL is used only when the reply's
        // first entry reports success and echoes shareUrl as its long URL. A network error, an
        // empty list, a mismatch or a JSON parse error all send the long URL. The callbacks take
        // the bitmap, activity and args from the static fields set by the last share(), not from
        // act.
        HttpUtils.get(act,//
                "https://api.weibo.com/2/short_url/shorten.json?access_token=" + token + "&url_long=" + shareUrl,//
                new ResponseCallback() {
                    @Override
                    public void onErrorResponse(VolleyError error, String operate) {
                        //如果错误，使用长连接直接分享，反正能分享成功就行
                        LogUtil.error("shareUtil", "长链转短链网络异常");
                        sendWeiboMessage(shareBitmap, activity, shareUrl, token, shareArgs);
                    }

                    @Override
                    public void onResponse(JSONObject response, String operate) {
                        try {
                            LogUtil.error("longToshort", response.toJSONString());
                            LongUrlToShort longUrlToShort =
                                    JSON.parseObject(response.toJSONString(), LongUrlToShort.class);
                            if (longUrlToShort.getUrls().size() > 0) {
                                LongUrlToShort.UrlsBean bean =
                                        longUrlToShort.getUrls().get(0);
                                String url;
                                if (bean.isResult() && shareUrl.equals(bean.getUrl_long())) {
                                    url = longUrlToShort.getUrls().get(0).getUrl_short();
                                    sendWeiboMessage(shareBitmap, activity, url, token, shareArgs);
                                } else {
                                    sendWeiboMessage(shareBitmap, activity, shareUrl, token,
                                            shareArgs);
                                }
                            } else {
                                LogUtil.error("shareUtil", "长链转短链异常");
                                sendWeiboMessage(shareBitmap, activity, shareUrl, token, shareArgs);
                            }
                        } catch (JSONException e) {
                            LogUtil.error("shareUtil", "长链转短链json异常");
                            sendWeiboMessage(shareBitmap, activity, shareUrl, token, shareArgs);
                        }
                    }
                });
    }

    /**
     * Wraps the text and image into one multi-message. In mode 2 the token may be empty, as the
     * auth-failure paths pass "".
     */
    private static void sendWeiboMessage(
            Bitmap bmp,
            Activity act, String shareUrl, String token, String[] args) {
        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.a = buildTextObject(shareUrl, args);
        weiboMessage.b = buildImageObject(bmp);

        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.a = String.valueOf(System.currentTimeMillis());
        request.c = weiboMessage;

        // 3. 发送请求消息到微博
        if (weiboShareMode == 1) {
            weiboShareApi.sendRequest(act, request);
        } else if (weiboShareMode == 2) {
            weiboShareApi.sendRequest(act, request, weiboAuthInfo, token, authListener);
        }
    }

    private static TextObject buildTextObject(String shareUrl, String... args) {
        TextObject textObject = new TextObject();
        textObject.g = buildWeiboText(shareUrl, args);
        return textObject;
    }

    /**
     * Builds "【title】（分享自 示例应用 text+url）" with no space between text and URL. For example, args
     * {"T", "won ${1}", "5"} and URL u give "【T】（分享自 示例应用 won 5u）". Placeholders are filled as
     * soon as there are three args, one fewer than the WeChat builders need.
     */
    private static String buildWeiboText(String shareUrl, String... args) {
        LogUtil.error("ShareUtil", "wbShareUrl:" + shareUrl);
        String format;
        if (args.length > 2) {
            if (args.length == 6) {
                String content = args[1].replace("${1}", args[2]).replace("${2}", args[5]);
                format = String.format("【%1$s】（分享自 示例应用 %2$s）", args[0], content + shareUrl);
            } else {
                String content = args[1].replace("${1}", args[2]);
                format = String.format("【%1$s】（分享自 示例应用 %2$s）", args[0], content + shareUrl);
            }
        } else {
            format = String.format("【%1$s】（分享自 示例应用 %2$s）", args[0], args[1] + shareUrl);
        }
        return format;
    }

    private static ImageObject buildImageObject(Bitmap bmp) {
        ImageObject imageObject = new ImageObject();
        imageObject.a(bmp);
        return imageObject;
    }

    /**
     * 微博授权监听器
     */
    private static class AuthListener implements WeiboAuthListener {
        @Override
        public void onComplete(Bundle bundle) {
            // When a() of the parsed token returns true, the token is saved with WeiboTokenStore
            // and a success toast is shown.
            Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(bundle);
            if (accessToken.a()) {
                WeiboTokenStore.saveToken(EllalorApplication.getAppContext(), accessToken);
                ToastUtil.showToast(EllalorApplication.getAppContext().getResources()
                        .getString(R.string.weibosdk_demo_toast_auth_success));
                // Shortening runs only when a share is pending (activity is set) and c() gives
                // non-empty text. Otherwise the flow stops after the toast.
                if (activity != null && !TextUtils.isEmpty(accessToken.c())) {
                    shortenAndShare(activity, shareUrl, accessToken.c());
                }
            } else {
                // On failure, the response code is logged only when present, and the share still
                // goes out without a token.
                String code = bundle.getString("code");
                String message = EllalorApplication.getAppContext().getResources()
                        .getString(R.string.weibosdk_demo_toast_auth_failed);
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: " + code;
                    LogUtil.errorByClass("获取token", message);
                }
                sendWeiboMessage(shareBitmap, activity, shareUrl, "", shareArgs);
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            LogUtil.error("获取token", "微博异常");
            // An SDK exception also falls back to sending without a token.
            sendWeiboMessage(shareBitmap, activity, shareUrl, "", shareArgs);
        }

        @Override
        public void onCancel() {
            // Cancelling only shows a toast; nothing is sent.
            ToastUtil.showToast("取消分享");
        }
    }
}
