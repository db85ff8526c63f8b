/*
 * Builds and shows the app's dialogs from an Activity context and keeps a static handle on the one
 * that is open. The show methods that manage currentDialog first call dismissCurrentDialog and
 * check that the context exists and its Activity is not finishing. They then create a Dialog, show
 * it, and only after that set its content view, usually sized as a fraction of the screen width.
 * The listener classes read currentDialog to close it. showSizedDialog uses its own sizedDialog
 * slot and the progress dialog a third. showUpdateDialog, showCertificateDialog and
 * createPositionedDialog do not store their dialog in currentDialog.
 */
package com.ellalor.company.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ellalor.company.R;
import com.ellalor.company.entities.ViewTypeBean;
import com.ellalor.company.home.listener.ViewTypeCallback;
import com.ellalor.company.main.SplashActivity;

/**
 * 类代码用来显示各种类型的Dialog
 *
 */
public class DialogUtil {
    /**
     * Computed once when the class loads; both update click listeners send it to UpdateService as
     * the app-name extra.
     */
    public static final String appName = NumberUtils.getAppName();
    /**
     * The tracked dialog. Each show method that assigns it does so right after calling
     * dismissCurrentDialog, and the tip, delete, login and back-key listeners close whatever it
     * holds at that moment.
     */
    public static Dialog currentDialog;
    /**
     * Kept apart from currentDialog, so a sized dialog survives the other show methods'
     * dismissCurrentDialog calls; only dismissSizedDialog closes it.
     */
    private static Dialog sizedDialog;
    /**
     * Reassigned only in showProgressDialog and cleared only in dismissProgressDialog.
     */
    public static ProgressDialog progressDialog;

    /**
     * 关闭当前Dialog
     */
    public static void dismissCurrentDialog() {
        // Closes only when the dialog is showing and its owner Activity is known and not
        // finishing. Otherwise nothing is dismissed and currentDialog keeps its old value, for
        // example after the owner Activity began finishing.
        if (currentDialog != null && currentDialog.isShowing() && (currentDialog.getOwnerActivity() != null && !currentDialog.getOwnerActivity().isFinishing())) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    /**
     * 弹出在其它地方登陆对话框
     *
     * @param messageId 提示信息
     */
    public static void showMultiLoginDialog(Context context, final int messageId) {
        // The tracked dialog is cleared before the context check, so even a call that returns
        // early closes the previous dialog.
        dismissCurrentDialog();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // When the splash screen is the host, SplashActivity's static isMultiLogin flag is set.
        if (context instanceof SplashActivity) {
            SplashActivity.isMultiLogin = true;
        }
        currentDialog = new Dialog(context, R.style.Theme_dialog);
        // setOwnerActivity records the Activity that dismissCurrentDialog later checks for
        // finishing.
        currentDialog.setOwnerActivity((Activity) context);
        currentDialog.setCancelable(false);
        currentDialog.show();

        View contentView = View.inflate(context, R.layout.dialog_multi_login, null);
        TextView tv_multi_login = (TextView) contentView.findViewById(R.id.tv_multi_login);
        TextView tv_alert_info = (TextView) contentView.findViewById(R.id.tv_alert_info);

        // The message resource is used as a format string, and NumberUtils.getMultiLoginInfo()
        // fills its placeholder.
        tv_alert_info.setText(String.format(context.getResources().getString(messageId), NumberUtils.getMultiLoginInfo()));
        // The login link dismisses currentDialog, opens LoginActivity and finishes the main
        // activities.
        tv_multi_login.setOnClickListener(LoginRedirectClickListener.create(context));

        // The width is 85% of the screen, truncated to int: a 1080-pixel screen gives (int) 918.0
        // = 918. The height wraps the content.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) (DisplayUtil.getScreenWidth(context) * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        currentDialog.getWindow().setContentView(contentView, layoutParams);
    }

    /**
     * 显示加载布局
     *
     * @param layout 布局资源ID
     */
    public static void showLayoutDialog(Context context, int layout) {
        dismissCurrentDialog();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        currentDialog = builder.create();
        currentDialog.setOwnerActivity((Activity) context);
        currentDialog.setCancelable(false);
        // The no-title feature is requested before show() adds content, which Window requires.
        // With the colour-0 background (zero alpha), only the given layout is visible.
        currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        currentDialog.show();
        // The layout resource replaces the window's content after showing and keeps its own size.
        currentDialog.getWindow().setContentView(layout);
    }

    /**
     * 显示View类型的对话框
     *
     * @param view 用于填充dialog window的View对象
     */
    public static Dialog showViewDialog(Context context, View view) {
        dismissCurrentDialog();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return null;
        }
        currentDialog = new Dialog(context, R.style.Theme_dialog);
        currentDialog.setOwnerActivity((Activity) context);
        currentDialog.setCancelable(false);
        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        currentDialog.show();
        // Only a minimum width is set, 70% of the screen, e.g. 756 px on a 1080-pixel screen, so
        // the view can still grow wider.
        view.setMinimumWidth((int) (DisplayUtil.getScreenWidth(context) * 0.7));
        currentDialog.getWindow().setContentView(view);
        // Returns null when the context is null or its Activity is finishing, so callers must
        // check the result.
        return currentDialog;
    }

    /**
     * 显示按返回键关闭的对话框
     *
     * @param view 用于填充dialog window的View对象
     */
    public static Dialog showKeyDialog(Context context, View view) {
        dismissCurrentDialog();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The view goes into the builder rather than the window, so it sits inside the
        // AlertDialog's own layout.
        builder.setView(view);
        currentDialog = builder.create();
        currentDialog.setCancelable(false);
        currentDialog.setOwnerActivity((Activity) context);
        currentDialog.show();
        // The dialog is not cancelable, so back only closes it through DismissOnBackKeyListener,
        // which dismisses whatever currentDialog holds.
        currentDialog.setOnKeyListener(DismissOnBackKeyListener.getInstance());
        return currentDialog;
    }

    /**
     * 显示软件升级对话框
     *
     * @param data 对话框展示的数据
     */
    public static void showUpdateDialog(Context context, String data, String downUrl) {
        // There is no dismissCurrentDialog call, and the dialog lives only in a local variable. It
        // can therefore open on top of a tracked dialog, and its own button closes it.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogview = View.inflate(context, R.layout.dialog_only_certain, null);
        TextView textdata = (TextView) dialogview.findViewById(R.id.tv_content);
        textdata.setText(data);
        builder.setView(dialogview);
        final Dialog dialog = builder.create();
        dialog.setOwnerActivity((Activity) context);
        dialog.setCancelable(false);
        Button bt_dialog = (Button) dialogview.findViewById(R.id.btn_certain);
        // UpdateClickListener holds this dialog instance, so the button closes exactly this dialog
        // after starting the download service.
        bt_dialog.setOnClickListener(UpdateClickListener.create(context, downUrl, dialog));
        dialog.show();
    }

    /**
     * 检查更新显示的提示框
     */
    public static void showCertificateDialog(Context context, String data, final String downUrl, final String version) {
        // The tracked dialog is closed, but the certificate dialog is not stored in currentDialog;
        // its two button listeners hold it directly.
        dismissCurrentDialog();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogview = View.inflate(context, R.layout.dialog_certificate, null);
        TextView textdata = (TextView) dialogview.findViewById(R.id.tv_content);
        textdata.setText(data);
        builder.setView(dialogview);
        final Dialog dialog = builder.create();
        dialog.setOwnerActivity((Activity) context);
        dialog.setCancelable(false);
        Button bt_dialog = (Button) dialogview.findViewById(R.id.btn_certain);
        Button bt_dialogcancle = (Button) dialogview.findViewById(R.id.dialog_button_cancel);
        // Cancel stores the version through SpUtil and confirm starts UpdateService with downUrl;
        // both dismiss this dialog.
        bt_dialogcancle.setOnClickListener(CertificateCancelClickListener.create(version, dialog));
        bt_dialog.setOnClickListener(CertificateUpdateClickListener.create(context, downUrl, dialog));
        dialog.show();
    }

    /**
     * 显示指定位置的对话框
     *
     * @param view        用于填充dialog window的View对象
     * @param position    Window位置
     * @param widthRatio  Window宽度占屏幕宽度的比例
     */
    public static Dialog showPositionedDialog(Context context, View view, int position, double widthRatio) {
        dismissCurrentDialog();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return null;
        }
        currentDialog = new Dialog(context, R.style.Theme_dialog);
        currentDialog.setOwnerActivity((Activity) context);
        currentDialog.setCancelable(false);
        currentDialog.show();

        // Width handling depends on position. BOTTOM sets a minimum width on the view. NO_GRAVITY
        // fixes the width through layout params: a ratio of 0.9 on a 1080-pixel screen gives 972.
        switch (position) {
            case Gravity.BOTTOM:
                view.setMinimumWidth((int) (DisplayUtil.getScreenWidth(context) * widthRatio));
                currentDialog.getWindow().setContentView(view);
                break;
            case Gravity.NO_GRAVITY:
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) (DisplayUtil.getScreenWidth(context) * widthRatio), ViewGroup.LayoutParams.WRAP_CONTENT);
                currentDialog.getWindow().setContentView(view, layoutParams);
                break;
        }
        // Gravity is applied after the content, using the same value that picked the width branch.
        currentDialog.getWindow().setGravity(position);
        // On the first back press (repeat count 0) the listener dismisses the dialog directly and
        // consumes the key. currentDialog stays set, which dismissCurrentDialog tolerates because
        // it checks isShowing first.
        currentDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });
        return currentDialog;
    }

    /**
     * 显示提示对话框
     *
     * @param tip 提示语
     */
    public static Dialog showTipDialog(Context context, String tip) {
        dismissCurrentDialog();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return null;
        }

        currentDialog = new Dialog(context, R.style.Theme_dialog);
        currentDialog.setOwnerActivity((Activity) context);
        currentDialog.setCancelable(false);
        currentDialog.show();
        //初始化View
        View dialogView = View.inflate(context, R.layout.dialog_tip, null);
        TextView contentTV = (TextView) dialogView.findViewById(R.id.tv_dialog_tip_content);
        contentTV.setText(tip);
        // TipConfirmClickListener keeps no reference; when clicked it closes whatever
        // DialogUtil.currentDialog holds.
        Button confirmBtn = (Button) dialogView.findViewById(R.id.bt_dialog_tip_content);
        //初始化事件
        confirmBtn.setOnClickListener(TipConfirmClickListener.getInstance());
        //初始化属性
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) (DisplayUtil
                .getScreenWidth(context) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        //展示对话框
        currentDialog.getWindow().setContentView(dialogView, layoutParams);
        // Centered at 80% of the screen width, e.g. 864 px on a 1080-pixel screen.
        currentDialog.getWindow().setGravity(Gravity.CENTER);
        // The first back press dismisses this dialog and consumes the key.
        currentDialog.setOnKeyListener(TipKeyListener.getInstance());

        return currentDialog;
    }

    /**
     * 显示公里数对话框
     * 回调方法
     */
    public static Dialog showDistanceDelDialog(Context context, ViewTypeBean bean, ViewTypeCallback onItemDelClickListener) {
        dismissCurrentDialog();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return null;
        }

        currentDialog = new Dialog(context, R.style.Theme_dialog);
        currentDialog.setOwnerActivity((Activity) context);
        currentDialog.setCancelable(false);
        currentDialog.show();
        //初始化View
        View dialogView = View.inflate(context, R.layout.dialog_distance_del, null);
        // Clicking passes bean to onItemDelClickListener.onViewType before closing currentDialog,
        // so the callback runs while the dialog is still showing.
        Button confirmBtn = (Button) dialogView.findViewById(R.id.tv_dialog_tip_content);
        //初始化事件
        confirmBtn.setOnClickListener(DistanceDelClickListener.create(onItemDelClickListener, bean));
        //初始化属性
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) (DisplayUtil
                .getScreenWidth(context) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        //展示对话框
        currentDialog.getWindow().setContentView(dialogView, layoutParams);
        currentDialog.getWindow().setGravity(Gravity.CENTER);
        // Back dismisses the dialog without invoking the delete callback.
        currentDialog.setOnKeyListener(DistanceKeyListener.getInstance());

        return currentDialog;
    }

    /**
     * 显示底部ActionSheet
     *
     * @param view 将要展示的VIEW
     */
    public static Dialog showActionSheetDialog(Context context, View view) {
        dismissCurrentDialog();
        if (context == null) {
            return null;
        }
        // Only this method logs a finishing Activity before returning null.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            LogUtil.error("DialogUtil", "Activityfinished");
            return null;
        }
        currentDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        currentDialog.setOwnerActivity((Activity) context);
        currentDialog.show();
        // 设置Dialog对象的参数
        view.setMinimumWidth(DisplayUtil.getScreenWidth(context));
        // Bottom-left gravity with x and y offsets of 0 pins the sheet to the lower edge, and a
        // minimum width equal to the full screen width stretches it across.
        Window dialogWindow = currentDialog.getWindow();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // 将属性设置给窗体
        dialogWindow.setAttributes(lp);
        currentDialog.setCancelable(false);
        currentDialog.getWindow().setContentView(view);
        // ActionSheetKeyListener closes the sheet through currentDialog on back.
        currentDialog.setOnKeyListener(ActionSheetKeyListener.getInstance());
        return currentDialog;
    }

    /**
     * 显示指定尺寸的Dialog
     *
     * @param context    Context
     * @param view       Dialog展示的View
     * @param widthRatio 宽度占屏幕宽度的比例
     */
    public static void showSizedDialog(Context context, View view, double widthRatio) {
        // Closes an earlier sizedDialog before a second call replaces the reference.
        dismissSizedDialog();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // Stored in sizedDialog, so dismissCurrentDialog and the listener classes leave it open.
        // It is not cancelable, so back does not close it either.
        sizedDialog = new Dialog(context, R.style.Theme_dialog);
        sizedDialog.setOwnerActivity((Activity) context);
        sizedDialog.setCancelable(false);
        sizedDialog.show();
        // Exact width = screen width × widthRatio, truncated; a ratio of 0.5 on 1080 px gives 540.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) (DisplayUtil.getScreenWidth(context) * widthRatio), ViewGroup.LayoutParams.WRAP_CONTENT);
        sizedDialog.getWindow().setContentView(view, layoutParams);
    }

    /**
     * 关闭指定尺寸Dialog
     */
    public static void dismissSizedDialog() {
        // Same guard as dismissCurrentDialog: if the owner Activity is finishing, nothing is
        // dismissed and the reference is kept.
        if (sizedDialog != null && sizedDialog.isShowing() && sizedDialog.getOwnerActivity() != null && !sizedDialog.getOwnerActivity().isFinishing()) {
            sizedDialog.dismiss();
            sizedDialog = null;
        }
    }

    /**
     * 创建定位的Dialog
     *
     * @param context    Context
     * @param view       Dialog展示的View
     * @param position   Dialog位置
     * @param widthRatio 宽度占屏幕宽度的比例
     */
    public static Dialog createPositionedDialog(Context context, View view, int position, double widthRatio) {
        // The caller owns the result, because the dialog is stored nowhere in this class; it is
        // null when the context is unusable. The method skips dismissCurrentDialog, so the dialog
        // can open over a tracked one.
        Dialog dialog = null;
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return dialog;
        }
        dialog = new Dialog(context, R.style.Theme_dialog);
        dialog.setOwnerActivity((Activity) context);
        dialog.setCancelable(false);
        dialog.show();

        switch (position) {
            case Gravity.BOTTOM:
                view.setMinimumWidth((int) (DisplayUtil.getScreenWidth(context) * widthRatio));
                dialog.getWindow().setContentView(view);
                break;
            case Gravity.NO_GRAVITY:
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) (DisplayUtil.getScreenWidth(context) * widthRatio), ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setContentView(view, layoutParams);
                break;
        }
        dialog.getWindow().setGravity(position);
        // PositionedKeyListener closes this dialog itself on the first back press.
        dialog.setOnKeyListener(PositionedKeyListener.getInstance());

        return dialog;
    }

    /**
     * Delegates to createPositionedDialog, taking an Activity directly.
     */
    public static Dialog createDialog(Activity activity, View view, int position, double widthRatio) {
        return createPositionedDialog(activity, view, position, widthRatio);
    }

    /**
     * Alias for showProgressDialog.
     */
    public static void showLoading(Context context, String msg) {
        showProgressDialog(context, msg);
    }

    /**
     * Alias for dismissProgressDialog.
     */
    public static void dismissLoading(Context context) {
        dismissProgressDialog(context);
    }

    /**
     * 显示进度
     *
     * @param msg     进度条文字信息
     */
    public static void showProgressDialog(Context context, String msg) {
        if (context != null) {
            // An open progress dialog is dismissed before it is replaced, so only one is
            // referenced at a time.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = new ProgressDialog(context);
            // A null or empty msg falls back to the load_transition_msg string.
            progressDialog.setMessage(TextUtils.isEmpty(msg) ? context.getString(R.string.load_transition_msg) : msg);
            progressDialog.show();
        }
    }

    /**
     * 取消进度条
     */
    public static void dismissProgressDialog(Context context) {
        // The context is only checked for null. The static progressDialog is dismissed and cleared
        // no matter which context showed it.
        if (progressDialog != null && context != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
