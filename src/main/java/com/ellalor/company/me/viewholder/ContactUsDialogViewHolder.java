/*
 * Backs the contact-us dialog: setDescription fills its text, cancel closes it, and ok closes it
 * and starts a call to the phone number given at construction.
 */
package com.ellalor.company.me.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellalor.company.R;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.DeviceUtils;

/**
 * 联系我们 弹出dialog
 */

public class ContactUsDialogViewHolder {
    private Context context;
    /**
     * Put unchanged into the tel: URI; it is not checked for null or empty.
     */
    private String phoneNumber;

    @BindView(R.id.tv_dialog_des)
    TextView tv_dialog_des;
    @BindView(R.id.tv_dialog_cancel)
    TextView tv_dialog_cancel;
    @BindView(R.id.tv_dialog_ok)
    TextView tv_dialog_ok;

    public ContactUsDialogViewHolder(Context context, String phoneNumber) {
        this.context = context;
        this.phoneNumber = phoneNumber;
    }

    /**
     * Needs the views bound first; tv_dialog_des is null until the binder runs.
     */
    public void setDescription(String des) {
        tv_dialog_des.setText(des);
    }

    @OnClick({R.id.tv_dialog_cancel, R.id.tv_dialog_ok})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_cancel:
                DialogUtil.dismissCurrentDialog();
                break;
            case R.id.tv_dialog_ok:
                // The dialog closes before the call starts. ACTION_CALL dials without confirmation;
                // without the CALL_PHONE permission the dialer opens.
                DialogUtil.dismissCurrentDialog();
                // The action comes from DeviceUtils.getCallAction and the number is used as given,
                // e.g. 12345 becomes tel:12345.
                final Intent intent = new Intent(DeviceUtils.getCallAction(context), Uri.parse("tel:" + phoneNumber));
                context.startActivity(intent);
                break;
        }
    }
}
