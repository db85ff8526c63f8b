/*
 * Collects the applicant's name, ID number and car-owner type for an instalment application,
 * checks that the right number of photos is uploaded, then requests real-name verification.
 * onCreateView binds the widgets, and clicks reach onClick. Photo rows call pickImage, which posts
 * an InstalmentPic event and opens a photo dialog. The owner row opens a picker whose choice goes
 * to setCarOwner. After loadData registers this fragment, InstalmentActivity reports the
 * uploaded-picture count through onInt. submitInfo validates and sends the checkRealName request,
 * and onResponse stores the verified values and owner code through SpUtil.
 */
package com.ellalor.company.home.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BaseFragment;
import com.ellalor.company.entities.InstalmentPic;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.home.activity.InstalmentActivity;
import com.ellalor.company.home.listener.IntCallback;
import com.ellalor.company.me.viewholder.SelectPhotoDialogViewHolder;
import com.ellalor.company.pad.SelectBankDialogViewHolder;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.view.RatioImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements IntCallback so the hosting activity can push the uploaded-picture count into
 * picCount.
 */
public class PersoninfoFragment extends BaseFragment implements IntCallback{

	/**
	 * 姓名
	 */
	private String realName;
	/**
	 * 身份证号
	 */
	private String cardId;
	
	/**
	 * These fields are filled by the ViewBinder in onCreateView and nulled on unbind, so they are
	 * null outside that span.
	 */
	@BindView(R.id.tv_instalment_next)
	TextView tvInstalmentNext;
	@BindView(R.id.et_name)
	EditText etName;
	@BindView(R.id.et_identity_id)
	EditText etIdentityId;
	@BindView(R.id.car_owner_name)
	TextView carOwnerName;
	@BindView(R.id.iv_upload_credit)
	RatioImageView ivUploadCredit;
	@BindView(R.id.iv_upload_notice)
	RatioImageView ivUploadNotice;
	/*车主选择*/
	@BindView(R.id.ll_car_owner)
	LinearLayout llCarContainer;
	@BindView(R.id.iv_loan)
	RatioImageView ivLoan;
	@BindView(R.id.ll_loan_container)
	LinearLayout llLoanContainer;
	@BindView(R.id.iv_hold_loan)
	RatioImageView ivHoldLoan;
	@BindView(R.id.ll_hold_loan)
	LinearLayout llHoldLoan;
	@BindView(R.id.iv_marriage)
	RatioImageView ivMarriage;
	@BindView(R.id.ll_marriage_container)
	LinearLayout llMarriageContainer;
	@BindView(R.id.iv_household_head)
	RatioImageView ivHouseholdHead;
	@BindView(R.id.ll_household_head)
	LinearLayout llHouseholdHead;
	@BindView(R.id.iv_household_main)
	RatioImageView ivHouseholdMain;
	@BindView(R.id.ll_household_main)
	LinearLayout llHouseholdMain;
	@BindView(R.id.iv_household_owner)
	RatioImageView ivHouseholdOwner;
	@BindView(R.id.ll_household_owner)
	LinearLayout llHouseholdOwner;
	@BindView(R.id.et_carowner_relation)
	EditText etCarownerRelation;
	@BindView(R.id.ll_carowner_relation)
	LinearLayout llCarownerRelation;
	@BindView(R.id.ll_credit_container)
	LinearLayout llCreditContainer;
	@BindView(R.id.ll_notice_container)
	LinearLayout llNoticeContainer;
	@BindView(R.id.et_carowner_name)
	EditText etCarownerName;
	@BindView(R.id.ll_carowner_name)
	LinearLayout llCarownerName;
	/**
	 * The picker's option list, refilled each time showCarOwnerDialog runs.
	 */
	private List<String> carOwnerOptions = new ArrayList<>();
	private SelectBankDialogViewHolder selectBankViewHolder;
	/**
	 * Starts as "本人", so a user who never opens the picker counts as the owner and needs four
	 * pictures.
	 */
	private String carOwnerType = "本人";
	/**
	 * Read from the edit texts in submitInfo and saved by onResponse only after verification
	 * succeeds.
	 */
	private String carOwnerRelation;
	private String carOwnerNameValue;
	/**
	 * The key of the last photo row tapped, passed on to the photo dialog.
	 */
	private String picName;
	/**
	 * Set only through onInt, and stays 0 until the activity reports a count.
	 */
	private int picCount;

	/**
	 * Registers this fragment for picture counts; the cast assumes the host activity is
	 * InstalmentActivity.
	 */
	@Override
	public void loadData() {
		((InstalmentActivity) getActivity()).setCountListener(this);
	}

	@Override
	public View createSuccessView() {
		LogUtil.error("PersoninfoFragment", "createSuccessView");
		View view = View.inflate(context, R.layout.fragment_person_info, null);
		return view;
	}

	@Override
	public void onRetry() {
	}

	@Override
	public void onErrorResponse(VolleyError error, String tag) {

	}

	@Override
	public void onResponse(JSONObject result, String tag) {
		// Logs the whole response before the context check.
		LogUtil.error("PersoninfoFragment", "实名认证:" + result.toJSONString());
		// When context is null, nothing below runs, including the dialog dismissal on failure.
		if (context != null) {
			String state = result.getString("result");
			switch (tag) {
				case "checkRealName":
					// Success is compared against the R.string.success resource, while failure is
					// matched on the literal "fail". Any other state does nothing.
					if (getString(R.string.success).equals(state)) {
						if (context != null) {
							// 实名认证通过后保存carOwner的值
							SpUtil.putUserValue("isCertificate", true);
							SpUtil.putUserValue("realName", realName);
							SpUtil.putUserValue("id", cardId);

							// Owner type maps to a stored code: "本人" to "1"; "配偶" to "2" plus the
							// owner name; "其他" to "3" plus the relation and name. Any other type
							// stores no code.
							if ("本人".equals(carOwnerType)) {
								SpUtil.putUserValue("carOwner", "1");
							} else if ("配偶".equals(carOwnerType)) {
								SpUtil.putUserValue("carOwner", "2");
								SpUtil.putUserValue("car_owner_name", carOwnerNameValue);
							} else if ("其他".equals(carOwnerType)) {
								SpUtil.putUserValue("carOwner", "3");
								SpUtil.putUserValue("car_owner_relation", carOwnerRelation);
								SpUtil.putUserValue("car_owner_name", carOwnerNameValue);
							}
							// Posted only after every value above is stored.
							EventBus.getDefault().post(BankcardFragment.class.getSimpleName());
						}
					} else if ("fail".equals(state)) {
						// The failure text comes from the response's "data" key, and the open
						// dialog is closed.
						ToastUtil.showToast(result.getString("data"));
						DialogUtil.dismissCurrentDialog();
					}
				break;
			}
		}
	}

	@Override protected String getPageName() {
		return "PersoninfoFragment";
	}

	/**
	 * These ids must match the listeners set in the ViewBinder. Each photo row passes its image
	 * view and a key from instalmentImage1 to instalmentImage8.
	 */
	@OnClick({R.id.tv_instalment_next, R.id.ll_car_owner, R.id.ll_loan_container, R.id.ll_hold_loan,
			R.id.ll_marriage_container, R.id.ll_household_head, R.id.ll_household_main, R.id.ll_household_owner,
			R.id.ll_credit_container, R.id.ll_notice_container})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_instalment_next:
				submitInfo();
				break;
			case R.id.ll_car_owner:
				showCarOwnerDialog();
				break;
			case R.id.ll_credit_container:
				// For example, the credit row sends key instalmentImage1 with ivUploadCredit as
				// the target image.
				pickImage(ivUploadCredit, "instalmentImage1", "true");
				break;
			case R.id.ll_notice_container:
				pickImage(ivUploadNotice, "instalmentImage2", "true");
				break;
			case R.id.ll_loan_container:
				pickImage(ivLoan, "instalmentImage3", "true");
				break;
			case R.id.ll_hold_loan:
				pickImage(ivHoldLoan, "instalmentImage4", "true");
				break;
			case R.id.ll_marriage_container:
				pickImage(ivMarriage, "instalmentImage5", "true");
				break;
			case R.id.ll_household_head:
				pickImage(ivHouseholdHead, "instalmentImage6", "true");
				break;
			case R.id.ll_household_main:
				pickImage(ivHouseholdMain, "instalmentImage7", "true");
				break;
			case R.id.ll_household_owner:
				pickImage(ivHouseholdOwner, "instalmentImage8", "true");
				break;
		}
	}

	/*选择图片*/
	protected void pickImage(ImageView iv, String name, String flag) {
		// Does nothing unless both name and flag are non-empty; every call in onClick passes
		// "true".
		if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(flag)) {
			LogUtil.error("PersoninfoFragment", "pic name:" + name);
			picName = name;

			InstalmentPic instalmentPic = new InstalmentPic();
			instalmentPic.setPicName(picName);
			instalmentPic.setIv(iv);
			// The event is posted before the dialog opens, so a subscriber already knows which key
			// and image view the chosen photo belongs to.
			EventBus.getDefault().post(instalmentPic);

			/**
			 * 弹出选择照片确认和取消
			 */
			View dialogview = LayoutInflater.from(context).inflate(R.layout.activity_selectphoto_dialog, null);
			// The holder is built for its work on dialogview and is not kept.
			new SelectPhotoDialogViewHolder((Activity) context, flag, dialogview, picName);
			DialogUtil.showActionSheetDialog(context, dialogview);
		}
	}


	private void showCarOwnerDialog() {
		// Cleared first so that reopening the picker does not append duplicate options.
		carOwnerOptions.clear();
		carOwnerOptions.add("本人");
		carOwnerOptions.add("配偶");
		carOwnerOptions.add("其他");

		View view = View.inflate(context, R.layout.dialog_selectbank, null);
		Dialog dialog = DialogUtil.showActionSheetDialog(context, view);
		// The holder is created once and reused, but it is rebound to each new dialog below.
		if (selectBankViewHolder == null) {
			selectBankViewHolder = new SelectBankDialogViewHolder(carOwnerOptions);
		}
		ButterKnife.bind(selectBankViewHolder, dialog);
		selectBankViewHolder.setLoop(false);
		selectBankViewHolder.setSelectTitleName(getString(R.string.title_select));
		selectBankViewHolder.setupLoopView();
		// On confirm, the picker calls setCarOwner with the chosen string.
		selectBankViewHolder.setOnCertainListener(this::setCarOwner);
	}


	/**
	 * Any string other than the three types updates the type and label but leaves row visibility
	 * unchanged.
	 */
	void setCarOwner(String carOwner) {
		carOwnerType = carOwner;
		carOwnerName.setText(carOwner);
		// "本人" leaves only the credit, notice, loan and hold-loan photo rows: four pictures,
		// matching the check in submitInfo.
		if (carOwner.equals("本人")) {
			llCarownerName.setVisibility(View.GONE);
			llCarownerRelation.setVisibility(View.GONE);
			llMarriageContainer.setVisibility(View.GONE);
			llHouseholdHead.setVisibility(View.GONE);
			llHouseholdMain.setVisibility(View.GONE);
			llHouseholdOwner.setVisibility(View.GONE);
		} else if (carOwner.equals("配偶")) {
			// "配偶" adds the marriage row: 4 + 1 = 5 pictures.
			llCarownerName.setVisibility(View.VISIBLE);
			llCarownerRelation.setVisibility(View.GONE);
			llMarriageContainer.setVisibility(View.VISIBLE);
			llHouseholdHead.setVisibility(View.GONE);
			llHouseholdMain.setVisibility(View.GONE);
			llHouseholdOwner.setVisibility(View.GONE);
		} else if (carOwner.equals("其他")) {
			// "其他" adds the three household rows but hides marriage: 4 + 3 = 7 pictures.
			llCarownerName.setVisibility(View.VISIBLE);
			llCarownerRelation.setVisibility(View.VISIBLE);
			llMarriageContainer.setVisibility(View.GONE);
			llHouseholdHead.setVisibility(View.VISIBLE);
			llHouseholdMain.setVisibility(View.VISIBLE);
			llHouseholdOwner.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 填写个人信息,并提交个人信息&实名认证
	 */
	private void submitInfo() {
		// The trimmed inputs are kept in fields so onResponse can save them once verification
		// succeeds.
		realName = etName.getText().toString().trim();
		cardId = etIdentityId.getText().toString().trim();
		carOwnerRelation = etCarownerRelation.getText().toString().trim();
		carOwnerNameValue = etCarownerName.getText().toString().trim();

		// 已上传图片数量须与车主类型所需数量一致
		if ("其他".equals(carOwnerType) && picCount != 7) {
			// For example, "其他" with 6 uploads stops here and nothing is sent.
			ToastUtil.showToast(getString(R.string.pic_not_complete));
		} else if ("本人".equals(carOwnerType) && picCount != 4) {
			ToastUtil.showToast(getString(R.string.pic_not_complete));
		} else if ("配偶".equals(carOwnerType) && picCount != 5) {
			ToastUtil.showToast(getString(R.string.pic_not_complete));
		} else {
			// Required fields are chosen from the label text, which setCarOwner keeps equal to
			// carOwnerType.
			if ("其他".equals(carOwnerName.getText().toString().trim())) {
				if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(cardId) || TextUtils.isEmpty(carOwnerRelation) ||
						TextUtils.isEmpty(carOwnerNameValue)) {
					ToastUtil.showToast(getString(R.string.tint_not_complete));
					return;
				}
			} else if ("配偶".equals(carOwnerName.getText().toString().trim())) {
				if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(cardId) || TextUtils.isEmpty(carOwnerNameValue)) {
					ToastUtil.showToast(getString(R.string.tint_not_complete));
					return;
				}
			} else if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(cardId)) {
				// The owner case, or no choice made, needs only name and ID number.
				ToastUtil.showToast(getString(R.string.tint_not_complete));
				return;
			}


			// Only the length is checked: 17 characters are rejected, while 18 or more pass.
			if (cardId.length() < 18) {
				ToastUtil.showToast("请输入合法的身份证号!");
			} else {
				// Shared parameters plus session id, operation name and user id form the
				// checkRealName request.
				Map<String, Object> paramMap = EllalorApplication.getCommonParams();
				paramMap.put("ssid", EllalorApplication.getSsid());
				paramMap.put("operate", "checkRealName");
				paramMap.put("user_id", userId);
				paramMap.put("realName", realName);
				paramMap.put("cardId", cardId);
				// This fragment is the callback, so the reply arrives in onResponse or
				// onErrorResponse.
				ApiRequest.sendRequest(context, paramMap, "PersoninfoFragment", this);
			}
		}
	}

	/**
	 * Replaces the stored count rather than adding to it.
	 */
	@Override public void onInt(int picCount) {
		this.picCount = picCount;
	}

	@Override public void onDestroy() {
		super.onDestroy();
		LogUtil.error("PersoninfoFragment", "onDestroy");
	}

	/**
	 * Binding follows super so that the fields are set on the returned view before any click can
	 * arrive.
	 */
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, view);
		return view;
	}
}
