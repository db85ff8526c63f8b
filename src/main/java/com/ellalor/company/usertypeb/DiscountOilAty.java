/*
 * One activity class shows six discount-oil screens, chosen by the integer type extra and
 * displayed through FragmentSwitcher. initViews reads the type, which defaults to 0, and calls
 * switchFragment. switchFragment sets the title, the header's extra action and the fragment for
 * that type; types 3 to 5 use replaceFragment, while 0 to 2 use addFragment. The header actions on
 * screens 0 and 1 start a new DiscountOilAty with type 4 or 5, so those screens run in their own
 * activity instance.
 */
package com.ellalor.company.usertypeb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindString;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicFragmentActivity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.usertypeb.callback.DiscountOilCallback;
import com.ellalor.company.usertypeb.fragment.DiscountInfoFragment;
import com.ellalor.company.usertypeb.fragment.DiscountOilRecordFragment;
import com.ellalor.company.usertypeb.fragment.DiscountPurchaseOilFragment;
import com.ellalor.company.usertypeb.fragment.DiscountRechargeFragment;
import com.ellalor.company.usertypeb.fragment.StagereturnOilFragment;
import com.ellalor.company.usertypeb.fragment.TravelRecordFragment;
import com.ellalor.company.usertypeb.fragmentswitch.FragmentSwitcher;
import com.ellalor.company.utils.SpUtil;

public class DiscountOilAty extends BasicFragmentActivity implements DiscountOilCallback {

    /**
     * Title strings filled by the matching view binder; switchFragment uses them for the title bar
     * and the header action.
     */
    @BindString(R.string.title_discount_info)
    public String mTitleDiscountInfo;
    @BindString(R.string.title_discount_purchase)
    public String mTitleDiscountPurchase;
    @BindString(R.string.title_recharge_detail)
    public String mTitleRechargeDetail;
    @BindString(R.string.title_purchase_history)
    public String mTitlePurchaseHistory;
    @BindString(R.string.title_distance_history)
    public String mTitleDistanceHistory;
    @BindString(R.string.title_stage_return)
    public String mTitleStageReturn;
    @BindString(R.string.title_distance_history)
    public String mTitleTravelRecord;

    /**
     * Created in onCreate before the base class runs, so it already exists for any switchFragment
     * call made during creation.
     */
    private FragmentSwitcher presenter;
    /**
     * Each fragment is created the first time its type is shown and is reused on later switches
     * within this activity.
     */
    private DiscountInfoFragment infoFragment;
    private DiscountPurchaseOilFragment purchaseOilFragment;
    private DiscountRechargeFragment rechargeFragment;
    private StagereturnOilFragment stageReturnFragment;
    private TravelRecordFragment travelRecordFragment;
    private DiscountOilRecordFragment oilRecordFragment;
    private int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        presenter = new FragmentSwitcher(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void initViews() {
        type = getIntent().getIntExtra("type", 0);
        // Every screen except the default one registers with EllalorApplication's list of
        // secondary activities.
        if (type != 0) {
            EllalorApplication.addSecondaryActivity(this);
        }
        switchFragment(type, null);
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_container;
    }

    public void switchFragment(int type, double[] doubles) {
        // Hidden first so that types which never set it, such as 2 or any unlisted value, leave no
        // stale header action; an unlisted type also leaves the title and the fragment unchanged.
        tvHeadExtend.setVisibility(View.INVISIBLE);
        switch (type) {
            case 0:
                tvHeadExtend.setVisibility(View.VISIBLE);
                tvHeadExtend.setText(mTitleDistanceHistory);
                tvHeadExtend.setOnClickListener(TravelRecordClickListener.create(this));
                tvTitle.setText(mTitleDiscountInfo);
                if (infoFragment == null)
                    infoFragment = new DiscountInfoFragment();
                presenter.addFragment(0, infoFragment);
                break;
            case 1:
                // roleType defaults to 1, and only role 2 gets the purchase history shortcut; for
                // example, role 1 sees just the purchase screen with a hidden header action.
                if (SpUtil.getUserValue("roleType", 1) == 2) {
                    tvHeadExtend.setVisibility(View.VISIBLE);
                    tvHeadExtend.setText(mTitlePurchaseHistory);
                    tvHeadExtend.setOnClickListener(PurchaseHistoryClickListener.create(this));
                } else {
                    tvHeadExtend.setVisibility(View.INVISIBLE);
                }
                tvTitle.setText(mTitleDiscountPurchase);
                if (purchaseOilFragment == null)
                    purchaseOilFragment = new DiscountPurchaseOilFragment();
                presenter.addFragment(1, purchaseOilFragment);
                break;
            case 2:
                tvTitle.setText(mTitleRechargeDetail);
                if (rechargeFragment == null)
                    rechargeFragment = new DiscountRechargeFragment();
                // doubles must hold at least two values: index 0 becomes tradeamount and index 1
                // becomes payamount. When doubles is null, the fragment keeps whatever arguments
                // it already had.
                if (doubles != null) {
                    Bundle args = new Bundle();
                    args.putDouble("tradeamount", doubles[0]);
                    args.putDouble("payamount", doubles[1]);
                    rechargeFragment.setArguments(args);
                }
                presenter.addFragment(2, rechargeFragment);
                break;
            case 3:
                tvHeadExtend.setVisibility(View.INVISIBLE);
                tvTitle.setText(mTitleStageReturn);
                if (stageReturnFragment == null)
                    stageReturnFragment = new StagereturnOilFragment();
                presenter.replaceFragment(3, stageReturnFragment);
                break;
            case 4:
                tvHeadExtend.setVisibility(View.INVISIBLE);
                tvTitle.setText(mTitleTravelRecord);
                if (travelRecordFragment == null)
                    travelRecordFragment = new TravelRecordFragment();
                presenter.replaceFragment(4, travelRecordFragment);
                break;
            case 5:
                tvHeadExtend.setVisibility(View.INVISIBLE);
                tvTitle.setText(mTitlePurchaseHistory);
                if (oilRecordFragment == null)
                    oilRecordFragment = new DiscountOilRecordFragment();
                presenter.replaceFragment(5, oilRecordFragment);
                break;
        }
    }

    /**
     * Starts a new DiscountOilAty with type 4 instead of switching this one, so the travel record
     * runs in its own instance.
     */
    void onTravelRecordClick(View view) {
        Intent intent = new Intent(DiscountOilAty.this, DiscountOilAty.class);
        intent.putExtra("type", 4);
        startActivity(intent);
    }

    /**
     * Same as onTravelRecordClick but with type 5, the purchase history screen.
     */
    void onPurchaseHistoryClick(View view) {
        Intent intent = new Intent(DiscountOilAty.this, DiscountOilAty.class);
        intent.putExtra("type", 5);
        startActivity(intent);
    }

}
