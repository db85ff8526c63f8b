/*
 * Static helpers for the app, in four groups: caching user-detail fields in the user preferences
 * through SpUtil and reading login, certification and binding flags back from them; formatting and
 * checking numbers, dates, phone numbers and passwords; showing dialogs, toasts and keyboard or
 * view changes and moving work to the main thread; and handling bitmaps, processes and app info.
 * Many public methods only forward to one implementation under another name. The static state is
 * the main-thread Handler, the last accepted click time and the two public progress-dialog fields
 * that showDialog and showLoading fill.
 */
package com.ellalor.company.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.StrictMode;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.ellalor.company.R;
import com.ellalor.company.entities.UserInfoDetailEntity;
import com.ellalor.company.entities.UserModel;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.main.LoginActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 数字格式化、校验、用户信息缓存等静态工具方法
 */
public class NumberUtils {

    /**
     * Created when the class loads and bound to the main looper; runOnUiThread posts to it from
     * other threads.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One value for the whole app, so an accepted click anywhere blocks the next click anywhere
     * for one second.
     */
    private static long lastClickTime;
    /**
     * The loading dialog of the other versions' forms (ViewUtil.showDialog/showLoading); their
     * callers dismiss it when the reply arrives.
     */
    public static ProgressDialog dialog;
    /**
     * showLoading sets this to the same dialog instance that it stores in dialog.
     */
    public static ProgressDialog loadingDialog;

    /**
     * 保存用户详情（getUserInfoDetail）到用户SP，键名与各处 SpUtil.getUserValue 读取的一致
     */
    public static void saveUserInfo(UserInfoDetailEntity userInfo) {
        HashMap<String, Object> userData = new HashMap<>();
        userData.put("padBind", userInfo.getPadBind());
        userData.put("roleType", userInfo.getRoleType());
        userData.put("driver_auth", userInfo.getDriverAuth());
        userData.put("wxBind", userInfo.getWxBind());
        userData.put("nickName", userInfo.getNickname());
        userData.put("sex", userInfo.getSex());
        userData.put("job", userInfo.getOccupation());
        userData.put("region", userInfo.getProvince());
        userData.put("wxBindNickname", userInfo.getWxBindNickname());
        //油卡类型和卡号
        userData.put("cardType", userInfo.getCardType());
        userData.put("icCard", userInfo.getIcCard());
        //分期类型、是否分期用户、分期状态
        userData.put("installMentType", userInfo.getInstallMentType());
        userData.put("installmentUser", userInfo.getInstallmentUser());
        userData.put("installmentStatus", userInfo.getInstallmentStatus());
        // realName and isCertificate are written only when a name is present; an empty name leaves
        // both keys as they were, so a true flag is never reset here.
        if (!TextUtils.isEmpty(userInfo.getRealName())) {
            userData.put("realName", userInfo.getRealName());
            userData.put("isCertificate", true);
        }
        // Likewise, an empty trade password leaves tradePassword and isSetPassword unchanged.
        if (!TextUtils.isEmpty(userInfo.getTradepassword())) {
            userData.put("tradePassword", userInfo.getTradepassword());
            userData.put("isSetPassword", true);
        }
        // putUserValues skips null values, so a field missing from the reply keeps its old value.
        SpUtil.putUserValues(userData);
    }

    public static void saveUserInfoDetail(UserInfoDetailEntity userInfo) {
        saveUserInfo(userInfo);
    }

    public static void cacheUserInfoDetail(UserInfoDetailEntity userInfo) {
        saveUserInfo(userInfo);
    }

    public static boolean isLoggedIn() {
        // 0 is both the default for a missing key and the logged-out value.
        return SpUtil.getUserValue("userId", 0L) != 0L;
    }

    public static void gotoLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static boolean isCertified() {
        return SpUtil.getUserValue("isCertificate", false);
    }

    public static boolean hasTradePassword() {
        return SpUtil.getUserValue("isSetPassword", false);
    }

    public static boolean isWxBound() {
        // Read as an int with default 0; any non-zero value counts as bound.
        return SpUtil.getUserValue("wxBind", 0) != 0;
    }

    public static boolean isCertificated() {
        return isCertified();
    }

    public static boolean isPayPasswordSet() {
        return hasTradePassword();
    }

    public static boolean isPhoneBound() {
        // Missing key and empty string both mean no phone bound.
        return !TextUtils.isEmpty(SpUtil.getUserValue("phoneNumber", ""));
    }

    public static void saveUser(UserModel userModel, boolean savePhone) {
        UserCacheUtil.saveUserInfo(userModel, savePhone);
    }

    public static void saveUserInfo(UserModel userModel, boolean savePhone) {
        UserCacheUtil.saveUserInfo(userModel, savePhone);
    }

    public static boolean isWxAuthorized() {
        return isWxBound();
    }

    /**
     * 充值和兑换都要用到油卡卡号，它随用户详情保存
     */
    public static boolean isAccountReady() {
        return !TextUtils.isEmpty(SpUtil.getUserValue("icCard", ""));
    }

    public static boolean isExchangeAllowed() {
        return isAccountReady();
    }

    public static void showAccountPrompt(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("未能获取到油卡卡号,请重新登录获取")
                .setPositiveButton("重新登录", ContextConfirmListener.createListener(activity))
                .setNegativeButton("取消", ContextCancelListener.createListener(activity))
                .show();
    }

    public static void showExchangeNotAllowed(Context context) {
        new AlertDialog.Builder(context)
                .setMessage("未能获取到油卡卡号,暂不能兑换")
                .setPositiveButton("确定", SingletonDialogListener.getInstance())
                .show();
    }

    static void onContextConfirmClick(Context context, DialogInterface dialog, int which) {
        // Dismisses the dialog first, then opens LoginActivity from the given context.
        dialog.dismiss();
        gotoLogin(context);
    }

    static void onContextCancelClick(Context context, DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static void onSingletonDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static void onSingletonCancelClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * 四舍五入到 scale 位小数；NaN 和无穷大原样返回
     */
    public static double round(double value, double scale) {
        // BigDecimal has no form for NaN or infinity, and BigDecimal.valueOf would throw
        // NumberFormatException on them.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        // valueOf goes through Double.toString, so 2.675 is seen as "2.675" and rounds to 2.68 at
        // scale 2; scale is cast to int, so 1.9 acts as 1.
        return BigDecimal.valueOf(value).setScale((int) scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double roundDecimal(double value, double scale) {
        return round(value, scale);
    }

    public static double roundToScale(double value, double scale) {
        return round(value, scale);
    }

    /**
     * 保留 scale 位小数的文本，例如 formatDecimal(8, 2) 得到 "8.00"
     */
    public static String formatDecimal(double value, double scale) {
        // Locale.US fixes the decimal point as '.' on every device locale, e.g. (3.14159, 2) gives
        // "3.14"; scale is cast to int to build the pattern.
        return String.format(Locale.US, "%." + (int) scale + "f", value);
    }

    public static String formatNumber(double value, double scale) {
        return formatDecimal(value, scale);
    }

    public static String formatDouble(double value, double scale) {
        return formatDecimal(value, scale);
    }

    public static String format(double value, double scale) {
        return formatDecimal(value, scale);
    }

    public static String formatMoney(double value, double scale) {
        return formatDecimal(value, scale);
    }

    public static String formatMoney(String money) {
        // The text must parse as a double: null throws NullPointerException and non-numeric text
        // throws NumberFormatException; "12.5" becomes "12.50".
        return formatDecimal(Double.parseDouble(money), 2);
    }

    /**
     * 第 months 期的日期：从今天起 months 个月后
     */
    public static String getInstallmentDate(int months) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add clamps the day to the target month's length, so the 31st plus one month
        // gives the last day of a 30-day month; a negative value moves back.
        calendar.add(Calendar.MONTH, months);
        // Pattern gives the year, the zero-padded month and the zero-padded day, each followed by
        // its Chinese unit.
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(calendar.getTime());
    }

    public static String formatMonthsBefore(int months) {
        return getInstallmentDate(months);
    }

    public static String format(int months) {
        return getInstallmentDate(months);
    }

    public static String formatMonthDate(int months) {
        return getInstallmentDate(months);
    }

    /**
     * 两位小数，不分组（结果可再用 Double.parseDouble 读回）
     */
    public static DecimalFormat getDecimalFormat() {
        // A new instance on each call; "0.00" turns 5 into "5.00" and 0.5 into "0.50", and
        // DecimalFormat rounds HALF_EVEN by default.
        return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    }

    public static DecimalFormat getMoneyFormat() {
        return getDecimalFormat();
    }

    public static String getCurrentTime() {
        // Device-local time on a 24-hour clock.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static String formatPhone(String phone) {
        // Keeps characters 0-2 and 7-10, so 13800001111 becomes "138****1111"; input shorter than
        // 11 characters throws StringIndexOutOfBoundsException.
        return phone.substring(0, 3) + "****" + phone.substring(7, 11);
    }

    public static String formatPhoneNumber(String phone) {
        return formatPhone(phone);
    }

    /**
     * 橙色突出显示的文字
     */
    public static SpannableString highlight(String text) {
        SpannableString span = new SpannableString(text);
        // The color comes from the application context, and the span covers the whole text.
        int color = EllalorApplication.getAppContext().getResources().getColor(R.color.color_orange);
        span.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static SpannableString styleText(String text) {
        return highlight(text);
    }

    /**
     * 数值后较小字号的单位，例如 " L"
     */
    public static SpannableString formatUnit(Context context, String unit) {
        SpannableString span = new SpannableString(unit);
        // AbsoluteSizeSpan(int) takes pixels, so 14dp is converted first.
        span.setSpan(new AbsoluteSizeSpan(dip2px(context, 14)), 0, unit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 拼在分享奖励参数各段之后的分隔符
     */
    public static String getRewardSuffix() {
        return "#";
    }

    /**
     * 填入多端登录、签名过期、账号冻结提示中的客服电话
     */
    public static String getMultiLoginInfo() {
        return EllalorApplication.getAppContext().getString(R.string.service_phone);
    }

    public static boolean isPhoneNumber(String phone) {
        // Exactly 11 digits: a leading 1, then 3-9, then nine more digits; null gives false.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isMobileNumber(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isPhoneValid(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isPasswordValid(String password) {
        return isValidPassword(password);
    }

    public static boolean isLengthMatch(String text, int length) {
        // Needs an exact length match; null is false.
        return text != null && text.length() == length;
    }

    /**
     * 登录密码6-10位
     */
    public static boolean isValidPassword(String password) {
        // Counts characters only, with no rule on their kind; null is false.
        return password != null && password.length() >= 6 && password.length() <= 10;
    }

    public static boolean isValidIdCard(String idCard) {
        // Checks only the shape, 17 digits then a digit or X/x, and not the check character.
        return idCard != null && idCard.matches("^\\d{17}[0-9Xx]$");
    }

    /**
     * 金额输入：数字，可带小数点（输入过程中的 "5." 也算）
     */
    public static boolean isNumeric(String text) {
        // "5" and "5." pass; ".5", "" and "-5" fail.
        return text != null && text.matches("^\\d+(\\.\\d*)?$");
    }

    /**
     * 防止连点：距上次点击不到1秒返回 true
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // A rejected tap does not update lastClickTime, so the one-second window is measured from
        // the last accepted click and not from the last tap.
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static int dip2px(Context context, float dpValue) {
        return DisplayUtil.dp2px(context, dpValue);
    }

    public static int dp2px(Context context, float dpValue) {
        return DisplayUtil.dp2px(context, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return DisplayUtil.dp2px(context, dpValue);
    }

    public static void hideSoftInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view has to be attached to a window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity, View view) {
        hideSoftInput(activity, view);
    }

    public static void pauseView(Activity activity, View view) {
        hideSoftInput(activity, view);
    }

    public static void removeFromParent(View view) {
        // Assumes the parent is a ViewGroup; a detached view has a null parent and is left alone.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }

    public static void detachFromParent(View view) {
        removeFromParent(view);
    }

    /**
     * 在主线程执行：已在主线程时直接执行，否则交给主线程 Handler
     */
    public static void runOnUiThread(Runnable runnable) {
        // Comparing loopers tells whether the calling thread is the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // From another thread the runnable runs later and asynchronously, so the caller does
            // not wait for it.
            mainHandler.post(runnable);
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public static void execute(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public static void showToast(Context context, String msg) {
        // The context is not used; ToastUtil gets only the text.
        ToastUtil.showToast(msg);
    }

    public static void showTipDialog(Context context, String msg) {
        DialogUtil.showTipDialog(context, msg);
    }

    public static void showMessage(Context context, String msg) {
        DialogUtil.showTipDialog(context, msg);
    }

    public static void showHint(Context context, String msg) {
        DialogUtil.showTipDialog(context, msg);
    }

    public static void showTip(Context context, String msg) {
        DialogUtil.showTipDialog(context, msg);
    }

    public static void showDialog(Context context) {
        // Shows a progress dialog with no message, then copies DialogUtil's dialog reference so
        // callers can dismiss it through this field.
        DialogUtil.showProgressDialog(context, null);
        dialog = DialogUtil.progressDialog;
    }

    public static void showLoading(Context context) {
        showDialog(context);
        loadingDialog = dialog;
    }

    /**
     * 实心圆角背景（兴趣标签）
     */
    public static Drawable createBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // Corner radius of 15dp, converted to pixels with the application context.
        drawable.setCornerRadius(dip2px(EllalorApplication.getAppContext(), 15));
        return drawable;
    }

    /**
     * 以自定义View显示在屏幕中间的Toast
     */
    public static void showCustomToast(Context context, View view) {
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Centered on screen with no offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showTintView(Context context, View view) {
        showCustomToast(context, view);
    }

    /**
     * 拍照/选图前放开 file:// Uri 的限制，相机才能写入 Uri.fromFile 给出的文件
     */
    public static void prepareCapture() {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    public static void prepareHeadImage() {
        prepareCapture();
    }

    public static void resetState() {
        prepareCapture();
    }

    /**
     * 图片目录（头像、广告图）存在，且相机可写入其中的 file:// Uri
     */
    public static void prepareImageDir() {
        // The result of mkdirs is ignored; it is also false when the directory already exists.
        new File(EllalorApplication.cacheDir).mkdirs();
        prepareCapture();
    }

    public static void init() {
        prepareImageDir();
    }

    /**
     * 保存到图片目录，返回是否写入成功
     */
    public static boolean saveBitmap(String fileName, Bitmap bitmap) {
        // PNG encoding with needRecycle false, so the caller's bitmap stays usable.
        return ApkUpdateUtil.saveImage(bitmapToBytes(bitmap, false), EllalorApplication.cacheDir, fileName);
    }

    /**
     * 头像压缩：JPEG 质量 50 重新编码
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so transparent areas lose their transparency; the input
        // bitmap is not recycled and a new decoded one is returned.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, output);
        byte[] data = output.toByteArray();
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value; needRecycle frees the bitmap after
        // compressing, so the caller must not use it afterwards.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }

    /**
     * 按屏幕宽度缩小采样解码图片，避免内存不足
     */
    public static Bitmap decodeSampledBitmap(String path, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int reqWidth = DisplayUtil.getScreenWidth(context);
        int inSampleSize = 1;
        // Doubles the sample size while half the width still reaches the screen width: 4000px on a
        // 1080px screen gives 2 (4000/4 = 1000 < 1080), so the decode is 2000px wide.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        // The real decode reuses options with bounds-only turned off.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 当前进程名，取自 ActivityManager 中与本进程 pid 相同的一项
     */
    public static String getProcessName() {
        ActivityManager am = (ActivityManager) EllalorApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses may return null; null is also returned when no entry matches this
        // pid.
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Only the process named after the package is checked, and only
                // IMPORTANCE_FOREGROUND counts as foreground.
                if (info.processName.equals(context.getPackageName())) {
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as unavailable.
        return info != null && info.isConnected();
    }

    public static String getAppName() {
        Context context = EllalorApplication.getAppContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty string and no exception.
            return "";
        }
    }

    public static String getVersionName() {
        return getVersionName(EllalorApplication.getAppContext());
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }
}
