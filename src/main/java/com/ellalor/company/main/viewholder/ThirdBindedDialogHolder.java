/*
 * Drives a dialog that explains a phone is already bound: setBindedTint fills in the explanation.
 * onClick either closes the dialog and asks the Reloadable to reload, or also opens LoginActivity
 * and finishes the hosting screen.
 */
package com.ellalor.company.main.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellalor.company.R;
import com.ellalor.company.main.LoginActivity;
import com.ellalor.company.main.Reloadable;
import com.ellalor.company.utils.DialogUtil;

/**
 * 第三方合并用户ViewHolder
 */
public class ThirdBindedDialogHolder {
    @BindView(R.id.tv_binded_tint)
    TextView tvBindedTint;
    private Context context;
    private Reloadable bindPhoneCallback;

    public ThirdBindedDialogHolder(Context context, Reloadable bindPhoneChange) {
        bindPhoneCallback = bindPhoneChange;
        this.context = context;
    }

    @OnClick({R.id.tv_change_phone, R.id.tv_ahead_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change_phone:
                DialogUtil.dismissCurrentDialog();
                bindPhoneCallback.reload();
                break;
            case R.id.tv_ahead_bind:
                // This branch casts context to Activity in order to finish it, so the holder must
                // be built with an Activity context.
                context.startActivity(new Intent(context, LoginActivity.class));
                DialogUtil.dismissCurrentDialog();
                bindPhoneCallback.reload();
                ((Activity) context).finish();
                break;
        }
    }

    /**
     * 设置说明文字
     */
    public void setBindedTint(String phone, String sns) {
        // The current text serves as the format string, with phone and then sns as its arguments,
        // so the layout text must hold two matching placeholders.
        tvBindedTint.setText(String.format(tvBindedTint.getText().toString(), phone, sns));
    }
}
