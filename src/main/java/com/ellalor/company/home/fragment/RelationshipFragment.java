/*
 * Screen that collects two contact entries, each made up of a name, phone, address, company and a
 * relation type. The type is chosen from a list in an action-sheet dialog opened by tapping that
 * entry's container. On submit, all fields must be filled and both types must be entries of the
 * picker list. The two entries are then stored as a JSON array in user preferences, and the
 * InfoCheckFragment class name is posted on EventBus. The fragment issues no network requests, so
 * its response callbacks and loadData are empty.
 */
package com.ellalor.company.home.fragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BaseFragment;
import com.ellalor.company.entities.Relation;
import com.ellalor.company.pad.SelectBankDialogViewHolder;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Describe:添加紧急联系人
 */
public class RelationshipFragment extends BaseFragment {

    /**
     * Created on the first picker opening and reused for later ones, for either contact.
     */
    private SelectBankDialogViewHolder bankDialogHolder;
    /**
     * Stays empty until a picker is first opened, and submitRelations uses it to check that both
     * relation labels hold a valid choice.
     */
    private ArrayList<String> relationTypes = new ArrayList<>();
    @BindView(R.id.et_relation_aname)
    EditText etRelationAname;
    @BindView(R.id.et_phone_arelation)
    EditText etPhoneArelation;
    @BindView(R.id.et_addr_arelation)
    EditText etAddrArelation;
    @BindView(R.id.et_company_arelation)
    EditText etCompanyArelation;
    @BindView(R.id.et_relation_bname)
    EditText etRelationBname;
    @BindView(R.id.et_phone_brelation)
    EditText etPhoneBrelation;
    @BindView(R.id.et_addr_brelation)
    EditText etAddrBrelation;
    @BindView(R.id.et_company_brelation)
    EditText etCompanyBrelation;
    @BindView(R.id.tv_apply_arelation)
    TextView tvApplyArelation;
    @BindView(R.id.tv_apply_brelation)
    TextView tvApplyBrelation;
    @BindView(R.id.ll_container_arelation)
    LinearLayout llContainerArelation;
    @BindView(R.id.ll_container_brelation)
    LinearLayout llContainerBrelation;
    @BindView(R.id.tv_instalment_next)
    TextView tvInstalmentNext;

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void loadData() {

    }

    @Override
    public View initView() {
        return View.inflate(context, R.layout.fragment_relation_ship, null);
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {

    }

    @Override
    public void onResponse(JSONObject jsonObject, String operate) {

    }

    /**
     * One handler for all three clickable views, told apart by id. Each container passes its own
     * label to the picker, so the choice lands in the right entry.
     */
    @OnClick({R.id.tv_instalment_next, R.id.ll_container_arelation, R.id.ll_container_brelation})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_instalment_next:
                submitRelations();
                break;
            case R.id.ll_container_arelation:
                showRelationPicker(tvApplyArelation);
                break;
            case R.id.ll_container_brelation:
                showRelationPicker(tvApplyBrelation);
                break;
            default:
                break;
        }
    }

    /**
     * Reused on every submit and cleared first, so it always holds exactly the two entries being
     * saved.
     */
    private ArrayList<Relation> relations = new ArrayList<>();

    /**
     * Reads all eight fields and only proceeds when every one is non-empty after trimming. The
     * relation labels must also hold a type chosen from the picker before a contact is saved.
     */
    private void submitRelations() {
        String et_a_name = etRelationAname.getText().toString().trim();

        String et_addr_a = etAddrArelation.getText().toString().trim();
        String et_addr_b = etAddrBrelation.getText().toString().trim();
        String et_company_a = etCompanyArelation.getText().toString().trim();
        String et_company_b = etCompanyBrelation.getText().toString().trim();
        String et_phone_a = etPhoneArelation.getText().toString().trim();
        String et_phone_b = etPhoneBrelation.getText().toString().trim();
        String et_b_name = etRelationBname.getText().toString().trim();
        // The relation checks rely on relationTypes. For example, if every text field is filled
        // but no picker has been opened since the fragment was created, the list is empty,
        // contains fails, and only the toast appears.
        if (TextUtils.isEmpty(et_a_name) || TextUtils.isEmpty(et_b_name) ||
                TextUtils.isEmpty(et_addr_a) || TextUtils.isEmpty(et_addr_b) ||
                TextUtils.isEmpty(et_company_a) || TextUtils.isEmpty(et_company_b) ||
                TextUtils.isEmpty(et_phone_a) || TextUtils.isEmpty(et_phone_b) ||
                !relationTypes.contains(tvApplyArelation.getText().toString().trim()) ||
                !relationTypes.contains(tvApplyBrelation.getText().toString().trim())) {
            ToastUtil.showToast(getString(R.string.tint_not_complete));
        } else {
            Relation relation = new Relation();
            relation.setReal_name(et_a_name);
            relation.setReladdr(et_addr_a);
            relation.setRelmobile(et_phone_a);
            relation.setRelempname(et_company_a);
            relation.setRelrelation(tvApplyArelation.getText().toString().trim());

            Relation relationB = new Relation();
            relationB.setReal_name(et_b_name);
            relationB.setReladdr(et_addr_b);
            relationB.setRelmobile(et_phone_b);
            relationB.setRelempname(et_company_b);
            relationB.setRelrelation(tvApplyBrelation.getText().toString().trim());
            // Without clear, a second submit would add two more entries and store four. Entry A
            // always comes before entry B.
            relations.clear();
            relations.add(relation);
            relations.add(relationB);
            // Both contacts are serialized together as one JSON array under the key real_array,
            // replacing any earlier value.
            SpUtil.putUserValue("real_array", JSON.toJSONString(relations));
            // The event is the plain class-name string, so only subscribers that handle String
            // events and compare it to this name will react.
            EventBus.getDefault().post(InfoCheckFragment.class.getSimpleName());
        }
    }

    private void showRelationPicker(final TextView tv) {
        // The list is cleared and refilled on each opening rather than appended to, so repeated
        // openings do not grow it.
        relationTypes.clear();
        relationTypes.add("父子");
        relationTypes.add("母子");
        relationTypes.add("父女");
        relationTypes.add("母女");
        relationTypes.add("夫妻");
        relationTypes.add("母女");
        relationTypes.add("兄弟");
        relationTypes.add("姐妹");
        relationTypes.add("同学");
        relationTypes.add("朋友");
        relationTypes.add("兄妹");
        relationTypes.add("姐弟");

        View view = View.inflate(context, R.layout.dialog_selectbank, null);
        Dialog dialog = DialogUtil.showActionSheetDialog(context, view);
        // The holder is built only once, from relationTypes. Each later opening reuses it, rebinds
        // it to the new dialog with ButterKnife, and resets its title and loop mode.
        if(bankDialogHolder == null) {
            bankDialogHolder = new SelectBankDialogViewHolder(relationTypes);
        }
        ButterKnife.bind(bankDialogHolder, dialog);
        bankDialogHolder.setLoop(false);
        bankDialogHolder.setSelectTitleName(getString(R.string.title_relation_apply));
        bankDialogHolder.setupLoopView();

        // The new listener captures this call's tv, so the picked name goes into the label that
        // was tapped. Because the holder is shared, it replaces the listener set on the previous
        // opening.
        bankDialogHolder.setOnCertainListener(new SelectBankDialogViewHolder.OnCertainListener() {
            @Override
            public void onCertain(String name) {
                tv.setText(name);
            }
        });
    }
}
