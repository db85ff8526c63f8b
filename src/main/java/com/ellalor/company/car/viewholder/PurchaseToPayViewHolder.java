/*
 * Holds the cancel and pay buttons of a dialog and reacts to their clicks. Cancel only dismisses
 * the current dialog, while pay opens HelpCenterActivity with the isHirePurchase extra set to true
 * and then dismisses the dialog.
 */
package com.ellalor.company.car.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellalor.company.R;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.utils.DialogUtil;

public class PurchaseToPayViewHolder {

    Context context;

    @BindView(R.id.dialog_btn_cancel)
    Button dialogBtnCancel;
    @BindView(R.id.dialog_btn_topay)
    Button dialogBtnTopay;

    /**
     * Both ids route to this one method, and the switch tells them apart by view id.
     */
    @OnClick({R.id.dialog_btn_cancel, R.id.dialog_btn_topay})
    void onClick(View view) {
        // The context is taken from the clicked view on every click, since nothing else in this
        // class sets it.
        context = view.getContext();
        switch (view.getId()) {
            case R.id.dialog_btn_cancel:
                DialogUtil.dismissCurrentDialog();
                break;
            case R.id.dialog_btn_topay:
                Intent intent = new Intent(context, HelpCenterActivity.class);
                intent.putExtra("isHirePurchase", true);
                context.startActivity(intent);
                DialogUtil.dismissCurrentDialog();
                break;
            default:
                break;
        }
    }
}
