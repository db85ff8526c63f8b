/*
 * Fills and handles the purchase-payment reminder dialog. The constructor stores the reminder
 * data, the overdue flag and the dialog. After PurchaseRemindViewHolder$$ViewBinder has filled the
 * view fields, showRemindInfo picks one of two layouts: the overdue rows with the unpaid period,
 * stage count, amount and frozen oil, or the upcoming-payment rows with date, amount, frozen oil
 * and days left. onClick checks the owner activity, dismisses, and for pay or help opens
 * HelpCenterActivity.
 */
package com.ellalor.company.car.viewholder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellalor.company.R;
import com.ellalor.company.entities.RemindPurchase;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.utils.NumberUtils;

public class PurchaseRemindViewHolder {
    @BindView(R.id.iv_purchase_remind_close)
    ImageView ivPurchaseRemindClose;
    @BindView(R.id.tv_purchase_remind_date)
    TextView tvPurchaseRemindDate;
    @BindView(R.id.ll_purchase_remind_repayday)
    LinearLayout llPurchaseRemindRepayday;
    @BindView(R.id.ll_purchase_remind_rementday)
    LinearLayout llPurchaseRemindRementday;
    @BindView(R.id.tv_purchase_remind_overdue)
    TextView tvPurchaseRemindOverdue;
    @BindView(R.id.ll_purchase_remind_overdue)
    LinearLayout llPurchaseRemindOverDue;
    @BindView(R.id.tv_purchase_remind_frozenoil)
    TextView tvPurchaseRemindFrozenoil;
    @BindView(R.id.tv_purchase_remind_wifi)
    TextView tvPurchaseRemindWifi;
    @BindView(R.id.tv_purchase_remind_repayment)
    TextView tvPurchaseRemindRepayment;
    @BindView(R.id.btn_purchase_remind_pay)
    Button btnPurchaseRemindPay;
    @BindView(R.id.tv_purchase_remind_help)
    TextView tvPurchaseRemindHelp;
    @BindView(R.id.tv_purchase_remind_diffday)
    TextView tvPurchaseRemindDiffDay;

    private Context context;
    private RemindPurchase remindData;
    /**
     * Chooses the branch in showRemindInfo and so whether getPastDueData or getPayMentData is
     * read; the other one is never touched.
     */
    private boolean overDue;
    /**
     * onClick reads this dialog's owner activity and dismisses it.
     */
    private Dialog dialog;

    public PurchaseRemindViewHolder(Context mContext, RemindPurchase remindPurchase, boolean isOverDue, Dialog dialog) {
        context = mContext;
        remindData = remindPurchase;
        overDue = isOverDue;
        this.dialog = dialog;
    }

    /**
     * Call only after binding, since it touches the view fields, and with remindData non-null; the
     * data object it needs depends on overDue.
     */
    public void showRemindInfo(){
        tvPurchaseRemindHelp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        if (overDue){
            //逾期
            llPurchaseRemindRepayday.setVisibility(View.GONE);
            llPurchaseRemindRementday.setVisibility(View.GONE);
            llPurchaseRemindOverDue.setVisibility(View.VISIBLE);
            tvPurchaseRemindOverdue.setText(remindData.getPastDueData().getPayDate() + "至今,共" + remindData.getPastDueData().getStageNum() + "期未支付");
            // The amount is joined as is with no formatting, unlike the oil figure; with
            // getPayAccount returning 120 the view shows 120元.
            tvPurchaseRemindRepayment.setText(remindData.getPastDueData().getPayAccount() + "元");
            tvPurchaseRemindFrozenoil.setText("·冻结" + NumberUtils.format(remindData.getPastDueData().getOil(), 2.0) + "升油");
        }else {
            //提前还款提醒
            llPurchaseRemindOverDue.setVisibility(View.GONE);
            llPurchaseRemindRepayday.setVisibility(View.VISIBLE);
            llPurchaseRemindRementday.setVisibility(View.VISIBLE);
            // Only this branch fills the date and days-left views; in the overdue branch they keep
            // whatever text the layout gives them.
            tvPurchaseRemindDate.setText("(" + remindData.getPayMentData().getPayDate() + ")");
            tvPurchaseRemindRepayment.setText(remindData.getPayMentData().getPayAccount() + "元");
            tvPurchaseRemindFrozenoil.setText("·冻结" + NumberUtils.format(remindData.getPayMentData().getOil(), 2.0) + "升油");
            // With getDiffDay returning 5 the view shows 5天.
            tvPurchaseRemindDiffDay.setText(remindData.getPayMentData().getDiffDay() +"天");
            // Only this branch hides the wifi line; the overdue branch leaves its visibility as
            // the layout sets it.
            tvPurchaseRemindWifi.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_purchase_remind_pay, R.id.tv_purchase_remind_help})
    void onClick(View view) {
        // With no owner activity, or one that is finishing, the click is ignored: the dialog stays
        // open and nothing is started.
        if (dialog.getOwnerActivity() == null || dialog.getOwnerActivity().isFinishing()) {
            return;
        }
        // Dismissed before the switch, so an id matching neither case, such as the close icon
        // wired by the binder, still closes the dialog.
        dialog.dismiss();

        switch (view.getId()) {
            case R.id.btn_purchase_remind_pay:
                Intent intent = new Intent(context, HelpCenterActivity.class);
                // Same target as the help link; this extra is the only difference between the two
                // clicks.
                intent.putExtra("isHirePurchase", true);
                context.startActivity(intent);
                break;
            case R.id.tv_purchase_remind_help:
                context.startActivity(new Intent(context, HelpCenterActivity.class));
                break;

        }
    }
}
