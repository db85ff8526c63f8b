/*
 * Lets the user confirm the type-A plan from a product-and-combo entity passed in the launching
 * intent, and returns that choice to the caller. initViews reads the parcelable extra, and
 * showPlans picks out the A and B plans and fills in A's title, description and item list. It also
 * pre-checks A when the stored comboType is 2. Tapping the A row checks it, and the confirm
 * button, when A is checked, returns result "A" with its price through setResult and records the
 * choice in user preferences. The network callbacks are left empty.
 */
package com.ellalor.company.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.entities.ProductAndComboEntity;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;

import java.util.List;

public class ChooseAorBCombaActivity extends BasicActivity {

    @BindView(R.id.view_flag_a)
    View viewFlagA;
    @BindView(R.id.checkbox_combo_a)
    CheckBox checkboxComboA;
    @BindView(R.id.ll_combo_a)
    LinearLayout llComboA;
    @BindView(R.id.tv_combo_a_title)
    TextView tvComboATitle;
    @BindView(R.id.tv_combo_a_desc)
    TextView tvComboADesc;
    @BindView(R.id.tv_combo_a_title_desc)
    TextView tvComboATitleDesc;
    @BindView(R.id.tv_activity_chooseaorb_certain)
    TextView tvActivityChooseaorbCertain;
    /**
     * Read from the productAndComboEntity intent extra; when it is null, showPlans logs and shows
     * a toast instead of filling the views.
     */
    private ProductAndComboEntity productAndComboEntity;
    /**
     * Set by showPlans to the last plan typed A; it stays null when there is none, which leaves
     * the confirm button doing nothing.
     */
    private ProductAndComboEntity.DataBean.ProductPlansBean planA;
    /**
     * Set to the last plan typed B; nothing on this screen displays it.
     */
    private ProductAndComboEntity.DataBean.ProductPlansBean planB;

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    @Override
    protected void initViews() {
        // Falls back to 0 when no user id is stored.
        userId = SpUtil.getUserValue("userId", 0L);
        tvTitle.setText("\u9009\u62e9\u8fd4\u6cb9\u5957\u9910");
        rl_title.setBackgroundColor(getResources().getColor(R.color.color_title_black));
        productAndComboEntity = getIntent().getParcelableExtra("productAndComboEntity");
        showPlans();
    }

    private void showPlans() {
        if (productAndComboEntity != null) {
            // getData() must be non-null; an empty or null plan list leaves the screen with its
            // layout defaults.
            List<ProductAndComboEntity.DataBean.ProductPlansBean> productPlans = productAndComboEntity.getData().getProductPlans();
            if (productPlans == null || productPlans.size() == 0) {
                return;
            }
            // Types are matched exactly and are case-sensitive; when two plans share a type the
            // later one wins, and any other type is ignored.
            for (int i = 0; i < productPlans.size(); i++) {
                String type = productPlans.get(i).getType();
                if ("A".equals(type)) {
                    planA = productPlans.get(i);
                } else if ("B".equals(type)) {
                    planB = productPlans.get(i);
                }
            }

            // Only plan A is shown; if no plan has type "A", there is nothing to show.
            if (planA == null) {
                return;
            }
            tvComboATitle.setText(planA.getTitle());

            tvComboATitleDesc.setText(planA.getDesc());

            showPlanItems(planA, tvComboADesc);
            // comboType is written as 2 on confirm, so reopening the screen after choosing A
            // pre-checks it; 3 hides flag A and unchecks A, and any other value leaves the
            // defaults.
            Integer comboType = SpUtil.getUserValue("comboType", 0);
            if (comboType == 2) {
                updateComboView(0, 4, true, false);
            } else if (comboType == 3) {
                updateComboView(4, 0, false, true);
            }
        } else {
            LogUtil.error("ChooseAorBCombaActivity", "productAndComboEntity == null");
            ToastUtil.showToast("\u6ca1\u6709\u62ff\u5230\u5957\u9910\u6570\u636e");
        }

    }

    /**
     * Builds a list text: items x and y give a marker and x, a newline, then a marker and y, with
     * no newline after the last item. planItems must be non-null, and an empty list leaves tv
     * untouched.
     */
    private void showPlanItems(ProductAndComboEntity.DataBean.ProductPlansBean plan, TextView tv) {
        List<String> planItems = plan.getPlanItems();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < planItems.size(); i++) {
            if (i != planItems.size() - 1) {
                builder.append("\u2022" + planItems.get(i)).append("\n");
            } else {
                builder.append("\u2022" + planItems.get(i));
            }
            tv.setText(builder);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chooseaorb;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String actName) {

    }

    @Override
    public void onResponse(JSONObject jsonObject, String actName) {

    }

    @OnClick({R.id.ll_combo_a, R.id.tv_activity_chooseaorb_certain, R.id.rl_back})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_combo_a:
                //套餐A
                updateComboView(0, 4, true, false);
                break;

            case R.id.tv_activity_chooseaorb_certain:
                // Nothing happens unless A is checked and present, so the button does nothing
                // until the row is tapped or a stored comboType of 2 has pre-selected A.
                if (checkboxComboA.isChecked() && planA != null) {
                    // finish() only schedules closing, so the preference writes below still run.
                    finishWithResult(intent, "A", planA.getPrice());
                    SpUtil.putUserValue("comboType", 2);
                    SpUtil.putUserValue("title", planA.getTitle());
                }
                break;
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Applies visibleA to the flag view and checkA to the checkbox; 0 is View.VISIBLE and 4 is
     * View.INVISIBLE.
     */
    private void updateComboView(int visibleA, int visibleB, boolean checkA, boolean checkB) {
        viewFlagA.setVisibility(visibleA);
        checkboxComboA.setChecked(checkA);
    }

    /**
     * The caller receives result and price extras with RESULT_OK; price is also saved under the
     * key price before the activity finishes.
     */
    private void finishWithResult(Intent intent, String result, String price) {
        intent.putExtra("result", result);
        intent.putExtra("price", price);
        SpUtil.putUserValue("price", price);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
