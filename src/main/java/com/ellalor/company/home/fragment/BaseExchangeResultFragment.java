/*
 * Shows the outcome of an oil exchange or purchase request and lets the user share it.
 * onCreateView inflates the layout chosen by the subclass through getLayoutId, binds the views
 * with ButterKnife, then fills them from the fragment arguments: a parcelable result under "data",
 * a "purchaseOil" flag and an "economizeAmount". populateViews leaves exchangeAmount, mealAmount
 * and economizeText behind for share, which the share icon triggers. Sharing therefore reads
 * values set during view creation. onDestroyView releases the bindings.
 */
package com.ellalor.company.home.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ellalor.company.R;
import com.ellalor.company.entities.ExchangeOilResult;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.ShareUtil;
import com.ellalor.company.utils.SpUtil;

import java.util.List;

public abstract class BaseExchangeResultFragment extends Fragment {

    @BindView(R.id.iv_pulloil_ok)
    ImageView ivPulloilOk;
    @BindView(R.id.tv_exchange_commited)
    TextView tvExchangeCommited;
    @BindView(R.id.iv_waiting_check)
    ImageView ivWaitingCheck;
    @BindView(R.id.tv_waiting_check)
    TextView tvWaitingCheck;
    @BindView(R.id.iv_earmark)
    ImageView ivEarmark;
    @BindView(R.id.tv_earmark)
    TextView tvEarmark;
    @BindView(R.id.tv_exchange_count)
    TextView tvExchangeCount;
    @BindView(R.id.tv_dealed_date)
    TextView tvDealedDate;
    @BindView(R.id.tv_pass_date)
    TextView tvPassDate;
    @BindView(R.id.tv_oil_des)
    TextView tvOilDes;
    public abstract int getLayoutId();

    /**
     * Both amounts stay 0 when no result was passed, and share chooses between them.
     */
    protected double exchangeAmount;
    protected double mealAmount;
    private Context context;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);

        // Kept as context and later cast to Activity in share; the cast holds because the value
        // came from getActivity.
        context = getActivity();
        // Views are bound before populateViews because that method writes straight into the bound
        // fields; the unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        populateViews();

        return view;
    }

    private String economizeText;

    private void populateViews() {
        Bundle bundle = getArguments();
        ExchangeOilResult exchangeResult = bundle.getParcelable("data");
        boolean isPurchaseOil = bundle.getBoolean("purchaseOil");
        double economizeAmount = bundle.getDouble("economizeAmount");
        economizeText = NumberUtils.format(economizeAmount, 2.0);
        // The flag only swaps the description and confirmation texts; the amount and dates below
        // are filled the same way for both kinds of request.
        if (isPurchaseOil) {
            tvOilDes.setText(R.string.oil_purchase_des);
            tvExchangeCommited.setText(R.string.purchase_req_dealed);
        } else {
            tvOilDes.setText(R.string.oil_exchange_des);
            tvExchangeCommited.setText(R.string.exchange_req_dealed);
        }
        if (exchangeResult != null) {
            exchangeAmount = exchangeResult.getData().getExchangeAmount();
            mealAmount = exchangeResult.getData().getMealAmount();
            tvExchangeCount.setText(NumberUtils.format(exchangeAmount, 2.0) + "元");
            List<ExchangeOilResult.DataEntity.ExchangeProcessJsonEntity> exchangeProcessJson =
                    exchangeResult.getData().getExchangeProcessJson();
            // Dates are written only when at least two process steps exist: step 0 gives the
            // handled date and step 1 the pass date. With fewer steps, both views keep their
            // layout text.
            if (exchangeProcessJson.size() >= 2) {
                tvDealedDate.setText(exchangeProcessJson.get(0).getTime());
                // For status 1, the second step's time gets a fixed label and a space in front of
                // it, so a time of 10:00 shows as that label followed by 10:00. Other statuses
                // show the time alone.
                if (exchangeResult.getData().getExchangeStatus() == 1) {
                    tvPassDate.setText("预计 " + exchangeProcessJson.get(1).getTime());
                } else {
                    tvPassDate.setText(exchangeProcessJson.get(1).getTime());
                }
            }
        }
    }

    @OnClick(R.id.iv_exchange_share)
    public void onClick() {
        share();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * 分享兑换结果
     */
    private void share() {
        String title = SpUtil.getAppValue("cardownerExchangeOilcardTitle", "");
        String content = SpUtil.getAppValue("cardownerExchangeOilcardContent", "");
        String url = SpUtil.getAppValue("cardownerExchangeOilcardPage", "");
        String userType = String.valueOf(1);
        String desc;
        // This is an exact zero test. With mealAmount 0 and exchangeAmount 150, the description is
        // formatted from 150; any nonzero meal amount, such as 80, is used instead.
        if (mealAmount == 0) {
            desc = NumberUtils.format(exchangeAmount, 2.0);
        } else {
            desc = NumberUtils.format(mealAmount, 2.0);
        }
        ShareUtil.share(R.mipmap.share_owner, context, (Activity) context, title, content,
                desc, userType, url, economizeText);
    }
}
