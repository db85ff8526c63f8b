/*
 * Holds the amount of a finished oil exchange together with the share texts. When the share button
 * is clicked, it calls DialogUtil.dismissCurrentDialog and then ShareUtil.share with the owner
 * share image, those texts and the amount. The click is routed here by
 * ExchangeOilSuccessDialogViewHolder$$ViewBinder.
 */
package com.ellalor.company.car.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.ellalor.company.R;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.ShareUtil;
import com.ellalor.company.utils.SpUtil;

public class ExchangeOilSuccessDialogViewHolder {
    private Context context;
    private String amount;

    private String title;
    private String content;
    private String subtitle;
    private String link;

    // The share texts are the car owner's oil-exchange ones, as on the exchange result page.
    public ExchangeOilSuccessDialogViewHolder(Context context, String amount) {
        this.context = context;
        this.amount = amount;
        // Read once here, so values stored in SpUtil after construction never reach the share.
        title = SpUtil.getAppValue("cardownerExchangeOilcardTitle", "");
        content = SpUtil.getAppValue("cardownerExchangeOilcardContent", "");
        // Always the text "1"; it is passed to ShareUtil.share after the amount.
        subtitle = String.valueOf(1);
        link = SpUtil.getAppValue("cardownerExchangeOilcardPage", "");
    }

    @OnClick(R.id.btn_share_oil)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_share_oil:
                DialogUtil.dismissCurrentDialog();
                // context must be an Activity or the cast throws ClassCastException; amount + ""
                // turns a null amount into the text null.
                ShareUtil.share(R.mipmap.share_owner, context, (Activity) context, title, content, amount + "", subtitle, link);
                break;
        }
    }
}
