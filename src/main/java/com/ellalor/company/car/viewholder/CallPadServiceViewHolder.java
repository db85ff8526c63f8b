/*
 * Backs the dialog that asks the car owner to confirm a call to tablet support. setDescription
 * shows the stored number, cancel calls DialogUtil.dismissCurrentDialog, and confirm dismisses and
 * then starts a tel: intent for the same number. Its TextView fields are filled by
 * CallPadServiceViewHolder$$ViewBinder, so setDescription works only after binding.
 */
package com.ellalor.company.car.viewholder;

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
 * 车主通话平板客服的弹窗
 *
 */

public class CallPadServiceViewHolder {
    private String phoneNumber;
    private Context context;

    @BindView(R.id.tv_dialog_des)
    TextView tv_dialog_des;
    @BindView(R.id.tv_dialog_cancel)
    TextView tv_dialog_cancel;
    @BindView(R.id.tv_dialog_ok)
    TextView tv_dialog_ok;


    public CallPadServiceViewHolder(Context context, String phoneNumber) {
        this.context = context;
        this.phoneNumber = phoneNumber;
    }

    public void setDescription(String des) {
        // The text comes from the constructor's phoneNumber; a null number comes out as the word
        // null through string concatenation.
        tv_dialog_des.setText("确认拨打电话  " + phoneNumber);
    }


    @OnClick({R.id.tv_dialog_cancel, R.id.tv_dialog_ok})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_cancel:
                DialogUtil.dismissCurrentDialog();
                break;
            case R.id.tv_dialog_ok:
                DialogUtil.dismissCurrentDialog();
                // ACTION_CALL dials at once without showing the dialer; without the CALL_PHONE
                // permission the dialer opens with the number.
                Intent intent = new Intent(DeviceUtils.getCallAction(context), Uri.parse("tel:" + phoneNumber));
                context.startActivity(intent);
                break;
        }
    }
}
