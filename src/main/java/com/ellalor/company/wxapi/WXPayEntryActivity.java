/*
 * Turns a WeChat Pay reply into per-page flags. Static pending fields link the paying page to this
 * separate activity. On ERR_OK, each page whose pending field is set gets its result flag raised.
 * On cancel or any other error, a toast is shown instead. Replies that are not pay results leave
 * every field unchanged.
 */
package com.ellalor.company.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.home.activity.ChoosePayFullWayActivity;
import com.ellalor.company.home.activity.PackagePayDetail;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.pad.activity.DatastreamPurchaseActivity;
import com.ellalor.company.pad.activity.HirePurchaseActivity;
import com.ellalor.company.usertypeb.fragment.DiscountRechargeFragment;
import com.ellalor.company.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付结果：付款页在调起微信前置位各自的 xxxPending，这里按它告诉该页在 onResume 时查询支付结果
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static so they outlive the paying page's instance until this activity reads them. More than
     * one may be true, and a success then raises every matching page.
     */
    public static boolean fullWayPending;
    public static boolean hirePurchasePending;
    public static boolean datastreamPending;
    public static boolean discountRechargePending;
    public static boolean packagePending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EllalorApplication.getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // |= only raises a page's flag and never lowers it. false |= true gives true, and
                // true |= false stays true, so an earlier raised flag waits for its page to read
                // it.
                ChoosePayFullWayActivity.payReturned |= fullWayPending;
                // 分期付款的支付框在网页和分期页都会弹出，两页都查询
                HelpCenterActivity.is_wx_pay_success |= hirePurchasePending;
                HirePurchaseActivity.needQueryPayResult |= hirePurchasePending;
                DatastreamPurchaseActivity.payResultPending |= datastreamPending;
                DiscountRechargeFragment.payPending |= discountRechargePending;
                PackagePayDetail.queryPending |= packagePending;
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.showToast("支付已取消");
            } else {
                ToastUtil.showToast("支付失败");
            }
            // Cleared after success, cancel and failure alike, so the next payment starts with no
            // page marked and one payment cannot flag another page.
            fullWayPending = false;
            hirePurchasePending = false;
            datastreamPending = false;
            discountRechargePending = false;
            packagePending = false;
        }
        finish();
    }
}
