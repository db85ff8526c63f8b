/*
 * Handles clicks in the tablet-binding dialog: cancel calls DialogUtil.dismissCurrentDialog, the
 * bind button opens BindPadCaptureActivity with a forpad flag and then dismisses, and the buy link
 * opens HelpCenterActivity with an isBuyPad flag. The view fields are filled by
 * BindPadDialogViewHolder$$ViewBinder, which also routes every click here.
 */
package com.ellalor.company.car.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellalor.company.R;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.zxing.BindPadCaptureActivity;

/**
 * 绑定平板的弹出窗
 *
 */
public class BindPadDialogViewHolder {
    @BindView(R.id.dialog_button_cancelbind)
    Button dialogButtonCancelbind;
    @BindView(R.id.dialog_btn_bindpad)
    Button dialogBtnBindpad;
    @BindView(R.id.tv_bindpad_buy)
    TextView tvBindpadBuy;

    /**
     * Null until the first click; it is taken from the clicked view each time rather than passed
     * in.
     */
    private Context context;


    /**
     * 点击按钮
     */
    @OnClick({R.id.dialog_button_cancelbind, R.id.dialog_btn_bindpad, R.id.tv_bindpad_buy})
    void onClick(View view) {
        context = view.getContext();
        switch (view.getId()) {
            case R.id.dialog_button_cancelbind:
                DialogUtil.dismissCurrentDialog();
                break;
            case R.id.dialog_btn_bindpad:
                //进入扫描二维码界面
                Intent intent = new Intent(context, BindPadCaptureActivity.class);
                intent.putExtra("forpad", true);
                context.startActivity(intent);
                DialogUtil.dismissCurrentDialog();
                break;
            case R.id.tv_bindpad_buy:
                //购买平板的帮助页
                Intent intent2 = new Intent(context, HelpCenterActivity.class);
                // This branch makes no dismiss call, unlike the bind branch, so the dialog is
                // still showing when the user comes back.
                intent2.putExtra("isBuyPad", true);
                context.startActivity(intent2);
                break;
        }
    }
}
