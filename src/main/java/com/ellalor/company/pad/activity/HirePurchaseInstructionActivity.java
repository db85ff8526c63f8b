/*
 * Shows the repayment plan for an instalment purchase from a RepayDetails parcel. It displays the
 * masked repayment card, the repayment date and the day after it, and an overdue notice when the
 * record is marked past due. initViews fills the views only when the extra is present, and it also
 * reads the breach-clause address from SpUtil and turns on the header's extra action. That action,
 * onClick, opens HelpCenterActivity once an address is known. Both network callbacks do nothing
 * here.
 */
package com.ellalor.company.pad.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.entities.RepayDetails;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class HirePurchaseInstructionActivity extends BasicActivity {

    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_show_bankname)
    TextView tvShowBankname;
    @BindView(R.id.tv_show_bankcardnum)
    TextView tvShowBankcardnum;
    @BindView(R.id.view_one)
    View viewOne;
    @BindView(R.id.view_circle_one)
    View viewCircleOne;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.tv_repayment_time)
    TextView tvRepaymentTime;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    @BindView(R.id.tv_oil_thawingtime)
    TextView tvOilThawingtime;
    @BindView(R.id.view_three)
    View viewThree;
    @BindView(R.id.view_circle_three)
    View viewCircleThree;
    @BindView(R.id.tv_hirepurchaseinstruction_desc)
    TextView tvHirepurchaseinstructionDesc;
    /**
     * Set from the intent extra in initViews; it is null when the activity starts without that
     * extra, and then every view keeps its layout default.
     */
    private RepayDetails repayDetails;
    private String breachClauseUrl;//違約條款連接地址


    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hirepurchaseinstruction;
    }

    @Override
    protected void initViews() {
        repayDetails = getIntent().getParcelableExtra("repayDetails");
        if (repayDetails != null) {
            tvTitle.setText("分期还款");
            tvHeadExtend.setVisibility(View.VISIBLE);
            tvHeadExtend.setText("违约责任");
            tvHeadExtend.setTextColor(getResources().getColor(R.color.colorWhite));
            // An empty default means no address is stored, so onClick shows a toast instead of
            // navigating.
            breachClauseUrl = SpUtil.getAppValue("jinshang_breach_clause_page", "");

            String bankName;
            String bankCard;
            String returnDate;
            RepayDetails.DataBean data = repayDetails.getData();
            bankName = data.getReturnBankName();
            bankCard = data.getReturnBankCard();
            returnDate = data.getReturnDate();
            int isPast = data.getIsPast();
            // Only isPast == 1 replaces the layout's description; the past-due amount is turned
            // into a string and inserted into the format resource.
            if (isPast == 1) {
                String data1 = data.getPastReturnAmount() + "";
                tvHirepurchaseinstructionDesc.setText(String.format(getResources().getString(R.string.hirepurchaseinstruction_desc), data1));
            }
            if (!TextUtils.isEmpty(bankName)) {
                tvShowBankname.setText(bankName);
            }
            if (!TextUtils.isEmpty(bankCard)) {
                // Keeps the last four characters as the visible tail; for example, a card ending
                // in 6789 is shown as three star groups followed by 6789.
                String  temp = bankCard.substring(bankCard.trim().length()-4);//获取尾号
                tvShowBankcardnum.setText("****  ****  ****  "+temp);
            }

            if (!TextUtils.isEmpty(returnDate)) {
                // Offset 0 formats the return date itself and offset 1 formats the next day; for
                // the last day of a month, the second value is the first of the following month,
                // because Calendar rolls over.
                String time = formatDate(0, returnDate);
                tvRepaymentTime.setText(String.format(getResources().getString(R.string.repayment_time_des), time));

                String time1 = formatDate(1, returnDate);
                tvOilThawingtime.setText(String.format(getResources().getString(R.string.oil_thawingtime_des), time1));
            }
        }
    }


    /**
     * Removes hyphens from dueDate and parses the result as yyyyMMdd, so both the plain and the
     * hyphenated forms are accepted. It then adds i days and formats the result with year, month
     * and day markers. If parsing fails, the stack trace is printed and time stays 0, so the date
     * of the epoch instant is formatted.
     */
    private String formatDate(int i, String dueDate) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMdd");
        long time = 0;
        try {
            String replace = dueDate.replace("-", "");
            time = format.parse(replace).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date date = new Date(time);
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, i);//把日期往后增加i天.正数往后推,负数往前移动
        date = calendar.getTime(); //这个时间就是日期往后推i天的结果
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        return simpleDateFormat.format(date);
    }

    @Override
    public void onResponse(JSONObject response, String operate) {

    }

    @Override
    public void onErrorResponse(VolleyError error, String operate) {

    }

    @OnClick({R.id.tv_head_extend})
    public void onClick(View view) {
        if (TextUtils.isEmpty(breachClauseUrl)){
            ToastUtil.showToast("未获取到连接地址");
            return;
        }
        Intent intent = new Intent(context, HelpCenterActivity.class);
        intent.putExtra("jinshang_breach_clause_page", true);
        startActivity(intent);
    }
}
