/*
 * Drives the share prompt shown after a successful withdrawal. The constructor snapshots the share
 * page, title and content from SpUtil app values. The share button then dismisses the dialog and
 * hands those values, together with the amount, to ShareUtil.share.
 */
package com.ellalor.company.me.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellalor.company.R;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.ShareUtil;
import com.ellalor.company.utils.SpUtil;

/**
 * Description 提现成功后的分享ViewHolder
 */

public class WithdrawOkViewHolder {

    @BindView(R.id.tv_share_info)
    public TextView tvShareInfo;
    private Context context;
    private String money;
    //分享的页面编码
    private String sharePage;
    //分享标题
    private String shareTitle;
    //分享的内容
    private String shareContent;
    //分享类型
    private String shareType;

    public WithdrawOkViewHolder(Context mContext, String money) {
        this.money = money;
        this.context = mContext;
        // Missing settings become empty strings. They are read only once here, so later changes to
        // them are not seen by this holder.
        sharePage = SpUtil.getAppValue("passengerWithdrawalsPage", "");
        shareTitle = SpUtil.getAppValue("passengerWithdrawalsTitle", "");
        shareContent = SpUtil.getAppValue("passengerWithdrawalsContent", "");
        shareType = String.valueOf(2);
    }

    @OnClick
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_share_oil: //去分享
                DialogUtil.dismissCurrentDialog();
                // context is passed both as a Context and cast to Activity, so the holder must be
                // built with an Activity.
                ShareUtil.share(R.mipmap.share_passenger, context, (Activity) context, shareTitle, shareContent, "" + money, shareType, sharePage);
                break;
            default:
                break;
        }
    }
}
