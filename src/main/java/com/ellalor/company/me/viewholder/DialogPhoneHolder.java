/*
 * Handles the customer-service phone dialog: cancel dismisses it, and confirm calls the number
 * shown in the bound text view and then dismisses it.
 */
package com.ellalor.company.me.viewholder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellalor.company.R;
import com.ellalor.company.utils.DeviceUtils;

/**
 * 客服电话弹出框
 */

public class DialogPhoneHolder {
    private Context context;
    /**
     * The dialog both buttons close; it is passed in, not created here.
     */
    private Dialog dialog;

    @BindView(R.id.tv_dial_number)
    TextView tvDialNumber;

    public DialogPhoneHolder(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @OnClick({R.id.dialog_button_cancel, R.id.btn_certain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_button_cancel:
                dialog.dismiss();
                break;
            case R.id.btn_certain:
                // The number is read from the view and trimmed at both ends only, e.g. " 12345 "
                // dials tel:12345 while inner spaces stay.
                Intent intent = new Intent(DeviceUtils.getCallAction(context), Uri.parse("tel:" + tvDialNumber.getText().toString().trim()));
                context.startActivity(intent);
                dialog.dismiss();
                break;
        }
    }
}
