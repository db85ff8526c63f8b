/*
 * Shows the signed-in user's account details and lets the user edit them: nickname, sex, real-name
 * status, region, masked phone number and head image. Every onResume reloads the shown values from
 * the stored user preferences. onClick sends each row to another screen, the photo dialog, the
 * camera or a province/city/district picker popup. Camera and gallery results are cropped to
 * newhead.jpg; the result with request code 69 uploads that file to OSS, and on success
 * submitHeadImage reports the object key to the server. The picker's confirm button sends a
 * "setUserInfo" request, and the region is stored only when onResponse sees success.
 */
package com.ellalor.company.me.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.RegionBaseActivity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.libs.widget.OnWheelChangedListener;
import com.ellalor.company.libs.widget.WheelView;
import com.ellalor.company.libs.widget.adapter.WheelArrayAdapter;
import com.ellalor.company.me.viewholder.UpdateHeadImageHolder;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.CropUtils;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.ImageCropper;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.OssUploader;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ThreadPoolManager;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.view.CircleImageView;
import com.ellalor.company.view.UserInfoView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Map;

public class UserInfoActivity extends RegionBaseActivity implements OnWheelChangedListener {
    /**
     * Read once in initViews and read again at upload time if it is still empty.
     */
    private String ossBucket;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    /**
     * Set in loadHeadImage on the UI thread and read by HeadBitmapLoader on a pool thread.
     */
    private File headImageFile;
    private ThreadPoolManager backgroundExecutor;
    /**
     * Written on the pool thread and read on the UI thread inside the posted Runnable.
     */
    private Bitmap headBitmap;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    private String sex;
    private String realName;
    /**
     * Overwritten by the confirm listener before the server answers, so onResponse can store the
     * exact string that was sent.
     */
    private String region;
    @BindView(R.id.uiv_name)
    UserInfoView uivName;
    @BindView(R.id.uiv_nickname)
    UserInfoView uivNickname;
    @BindView(R.id.uiv_phone)
    UserInfoView uivPhone;
    @BindView(R.id.uiv_region)
    UserInfoView uivRegion;
    @BindView(R.id.uiv_sex)
    UserInfoView uivSex;
    private PopupWindow regionPopup;
    private WheelView cityWheel;
    private WheelView districtWheel;
    /**
     * The upload time in milliseconds, used as the file name of the uploaded head image.
     */
    private long uploadTimestamp;
    private String phoneNumber;
    private String nickName;
    private WheelView provinceWheel;

    @Override
    protected String getPageName() {
        return "UserInfoActivity";
    }

    @Override
    protected void initViews() {
        backgroundExecutor = ThreadPoolManager.getInstance();
        this.tvTitle.setText("账户信息");
        // The bucket name may still be empty at this point; onActivityResult reads it again before
        // uploading.
        this.ossBucket = SpUtil.getAppValue("ossBucketName", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows values that were stored while another screen, such as
        // the nickname or sex editor, was on top.
        loadUserInfo();
    }

    private void loadUserInfo() {
        this.nickName = SpUtil.getUserValue("nickName", "");
        this.uivNickname.getTv_item_info().setText(this.nickName);
        this.sex = SpUtil.getUserValue("sex", "");
        this.realName = SpUtil.getUserValue("realName", "");
        this.region = SpUtil.getUserValue("region", "");
        this.phoneNumber = SpUtil.getUserValue("phoneNumber", "");
        // An empty stored sex shows a grey placeholder instead of a blank row.
        if (TextUtils.isEmpty(this.sex)) {
            this.uivSex.getTv_item_info().setText("未编辑");
            this.uivSex.getTv_item_info().setTextColor(getResources().getColor(R.color.color_text_grey));
        } else {
            this.uivSex.getTv_item_info().setText(this.sex);
            this.uivSex.getTv_item_info().setTextColor(getResources().getColor(R.color.color_text_black));
        }
        //审核状态
        boolean checkState = NumberUtils.isCertified();
	    // An uncertified user sees a grey placeholder and a right arrow. A certified user sees the
	    // real name with no arrow, which matches onClick only opening CertificateActivity when the
	    // user is uncertified.
	    if (!checkState) {
		    this.uivName.setDrawableRight(getResources().getDrawable(R.mipmap.arrow_right));
		    this.uivName.getTv_item_info().setText("未验证");
		    this.uivName.getTv_item_info().setTextColor(getResources().getColor(R.color.color_text_grey));
	    } else {
		    this.uivName.setDrawableRight(null);
		    this.uivName.getTv_item_info().setText(this.realName);
		    this.uivName.getTv_item_info().setTextColor(getResources().getColor(R.color.color_text_black));
	    }

	    boolean isNullRegion = TextUtils.isEmpty(region);
	    if (isNullRegion) {
		    this.uivRegion.getTv_item_info().setText("未编辑");
		    this.uivRegion.getTv_item_info().setTextColor(getResources().getColor(R.color.color_text_grey));
	    } else {
		    this.uivRegion.getTv_item_info().setText(region);
		    this.uivRegion.getTv_item_info().setTextColor(getResources().getColor(R.color.color_text_black));
	    }
        if (!TextUtils.isEmpty(this.phoneNumber)) {
            // Keeps characters 0–2 and 7–10 with four stars between them, so "12345678901" becomes
            // "123****8901". substring(7, 11) needs a number of at least 11 characters.
            this.uivPhone.getTv_item_info().setText(this.phoneNumber.substring(0, 3) + "****" + this.phoneNumber.substring(7, 11));
        }
        loadHeadImage();
    }

    /**
     * Decodes the locally cropped head image off the main thread and then posts the result to the
     * UI thread.
     */
    class HeadBitmapLoader implements Runnable {
        @Override
        public void run() {
            try {
                UserInfoActivity.this.headBitmap = BitmapFactory.decodeFile(UserInfoActivity.this.headImageFile.getAbsolutePath());
            } catch (OutOfMemoryError e) {
                // When a full-size decode runs out of memory, it falls back to a sampled decode of
                // the same file.
                UserInfoActivity.this.headBitmap = NumberUtils.decodeSampledBitmap(UserInfoActivity.this.headImageFile.getAbsolutePath(), UserInfoActivity.this.context);
            }
            NumberUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // decodeFile returns null for a file it cannot decode; in that case the view
                    // keeps whatever image it already shows.
                    if (UserInfoActivity.this.headBitmap != null) {
                        UserInfoActivity.this.civHead.setImageBitmap(UserInfoActivity.this.headBitmap);
                    }
                }
            });
        }
    }

    private void loadHeadImage() {
        // The path is built by string concatenation, the same way as the crop-result check in
        // onActivityResult, so both look at the same file. A local cropped image takes precedence
        // over the stored URL.
        this.headImageFile = new File(EllalorApplication.cacheDir + "newhead.jpg");
        if (this.headImageFile.exists()) {
            this.backgroundExecutor.execute(new HeadBitmapLoader());
            return;
        }
        String imageurl = SpUtil.getUserValue("imageurl", "");
        if (TextUtils.isEmpty(imageurl)) {
            this.civHead.setImageResource(R.mipmap.head_me);
        } else if (imageurl.startsWith("http")) {
            Picasso.with(this).load(imageurl).placeholder(R.mipmap.head_me).error(R.mipmap.head_me).into(this.civHead);
        } else {
            Picasso.with(this).load(SpUtil.getAppValue("cdnUrl", "") + imageurl).placeholder(R.mipmap.head_me).error(R.mipmap.head_me).into(this.civHead);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_account;
    }

    @Override
    public void onErrorResponse(VolleyError error, String tag) {
    }

    @Override
    public void onResponse(JSONObject response, String tag) {
        // A null or empty tag is ignored.
        if (!TextUtils.isEmpty(tag)) {
            boolean isSuccess;
            String result;
            String data;
            switch (tag) {
                case "setUserInfo":
                    // Only a success reply stores the region and shows it. The popup is dismissed
                    // either way; the confirm listener has normally closed it already.
                    isSuccess = "success".equals(response.getString("result"));
                    if (isSuccess) {
                        ToastUtil.showToast("保存成功");
                        if (!TextUtils.isEmpty(this.region)) {
                            SpUtil.putUserValue("region", this.region);
                            this.uivRegion.getTv_item_info().setText(this.region);
                        }
                    } else {
                        ToastUtil.showToast("保存失败");
                    }
                    if (this.regionPopup != null) {
                        this.regionPopup.dismiss();
                        return;
                    }
                    return;
                case "uploadHeadImg":
                    LogUtil.debug("uploadHeadImg++onResponse", response.toJSONString());
                    result = response.getString("result");
                    data = response.getString("data");
                    // The condition reduces to result equals "fail": only then is the server's
                    // data text shown. A success here shows nothing, because the upload callback
                    // has already shown its own toast.
                    if (!"success".equals(result) && "fail".equals(result)) {
                        ToastUtil.showToast(data);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    /**
     * Single handler for all seven views bound in the view binder, told apart by view id.
     */
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.civ_head:
                showHeadImageDialog();
                return;
            case R.id.iv_camera:
                openCamera();
                return;
            case R.id.uiv_nickname:
                Intent intent1 = new Intent(this, NickNameActivity.class);
                intent1.putExtra("NickName", this.nickName);
                startActivity(intent1);
                return;
            case R.id.uiv_sex:
                Intent intent = new Intent(this, SexActivity.class);
                intent.putExtra("sex", this.sex);
                startActivity(intent);
                return;
            case R.id.uiv_name:
                boolean checkState = NumberUtils.isCertified();
                if (!checkState) {
                    Intent intent2 = new Intent(this.context, CertificateActivity.class);
                    startActivity(intent2);
                    return;
                }
                // A certified user's name row does nothing when clicked.
                return;
            case R.id.uiv_region:
                showRegionPicker();
                return;
            default:
                return;
        }
    }

    private void showHeadImageDialog() {
        View dialogview = LayoutInflater.from(this).inflate(R.layout.activity_selectphoto_dialog, null);
        Dialog dialog = DialogUtil.showActionSheetDialog(this.context, dialogview);
        // Binds UpdateHeadImageHolder to the dialog so that the holder's annotated views and
        // clicks are wired to it.
        ButterKnife.bind(new UpdateHeadImageHolder(this.context), dialog);
    }

    private void openCamera() {
	    NumberUtils.prepareCapture();
        // The output extra makes the camera write to temphead.jpg. Request code 2 is the one
        // matched in onActivityResult.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", Uri.fromFile(new File(EllalorApplication.cacheDir, "temphead.jpg")));
        ((Activity) this.context).startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The current dialog is dismissed for every result, including cancelled ones.
        DialogUtil.dismissCurrentDialog();
        // -1 is Activity.RESULT_OK. Any other result skips all handling, including the super call
        // below.
        if (resultCode == -1) {
            ImageCropper cropUtils = new CropUtils(this);
            File f;
            Uri uri;
            switch (requestCode) {
                case 1:
                    // Request code 1 takes the picked image's Uri from the result data. A missing
                    // Uri shows a toast instead of cropping.
                    Uri selectedUri = data.getData();
                    if (selectedUri != null) {
                        // Both crop branches pass the file name newhead.jpg, which the code-69
                        // branch and loadHeadImage look for.
                        cropUtils.crop(data.getData(), "newhead.jpg");
                        break;
                    }
                    ToastUtil.showToast(getResources().getString(R.string.toast_cannot_retrieve_selected_image));
                    break;
                case 2:
                    f = new File(EllalorApplication.cacheDir, "temphead.jpg");
                    uri = Uri.fromFile(f);
                    if (uri != null) {
                        cropUtils.crop(uri, "newhead.jpg");
                        break;
                    }
                    ToastUtil.showToast(getResources().getString(R.string.toast_cannot_retrieve_selected_image));
                    break;
                case 69:
                    f = new File(EllalorApplication.cacheDir + "newhead.jpg");
                    if (f.exists()) {
                        // The bucket is read again because the preference may have been empty when
                        // initViews ran.
                        if (TextUtils.isEmpty(this.ossBucket)) {
                            this.ossBucket = SpUtil.getAppValue("ossBucketName", "");
                        }
                        this.uploadTimestamp = System.currentTimeMillis();
                        // The object key is prefix + "/user/" + userId + "/headImg/" + millis +
                        // ".jpg"; prefix "p", userId 42 and millis 123456 give
                        // "p/user/42/headImg/123456.jpg". A missing userId becomes 0.
                        final String imgUrl = SpUtil.getAppValue("ossPathPrefix", "") + "/user/" + String.valueOf(SpUtil.getUserValue("userId", Long.valueOf(0L))) + "/headImg/" + this.uploadTimestamp + ".jpg";
                        PutObjectRequest put = new PutObjectRequest(this.ossBucket, imgUrl, f.getAbsolutePath());
                        OssUploader.upload(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                                LogUtil.debug("PutObject", "UploadSuccess");
                                LogUtil.debug("ETag", putObjectResult.getETag());
                                LogUtil.debug("RequestId", putObjectResult.getRequestId());
                                ToastUtil.showToast("头像保存成功");
                                // Only after the OSS upload succeeds is the key reported to the
                                // server. The camera's temphead.jpg is then deleted, while
                                // newhead.jpg stays and keeps taking precedence in loadHeadImage.
                                UserInfoActivity.this.submitHeadImage(imgUrl);
                                File file = new File(EllalorApplication.cacheDir, "temphead.jpg");
                                if (file.exists()) {
                                    file.delete();
                                }
                            }

                            @Override
                            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientExcepion, ServiceException serviceException) {
                                ToastUtil.showToast("头像保存失败");
                                if (clientExcepion != null) {
                                    clientExcepion.printStackTrace();
                                }
                                if (serviceException != null) {
                                    LogUtil.error("ErrorCode", serviceException.getErrorCode());
                                    LogUtil.error("RequestId", serviceException.getRequestId());
                                    LogUtil.error("HostId", serviceException.getHostId());
                                    LogUtil.error("RawMessage", serviceException.getRawMessage());
                                }
                            }
                        });
                        // The preview is set at once from the local file, without waiting for the
                        // upload, and is decoded on the UI thread.
                        this.civHead.setImageBitmap(BitmapFactory.decodeFile(f.getAbsolutePath()));
                        break;
                    }
                    break;
                default:
                    break;
            }
            // The super call is reached only for RESULT_OK results.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void submitHeadImage(String imgUrl) {
        // The common parameters are extended with the session id and the operation name.
        // onResponse has a matching "uploadHeadImg" case.
        Map<String, Object> param = EllalorApplication.getCommonParams();
        param.put("ssid", EllalorApplication.getSsid());
        param.put("operate", "uploadHeadImg");
        param.put("imgeUrl", imgUrl);
        param.put("user_id", this.userId);
        ApiRequest.uploadHeadImg(this, param, this.tag, this);
    }

    class RegionCancelListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            UserInfoActivity.this.regionPopup.dismiss();
        }
    }

    class RegionConfirmListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The popup closes before the request is sent.
            UserInfoActivity.this.regionPopup.dismiss();
            Map<String, Object> param = EllalorApplication.getCommonParams();
            param.put("ssid", EllalorApplication.getSsid());
            param.put("operate", "setUserInfo");
            param.put("user_id", UserInfoActivity.this.userId);
            param.put("fieldName", "Province");
            // The three names are joined with two spaces, so "A", "B" and "C" become "A  B  C".
            // The whole string is sent under the field name "Province".
            UserInfoActivity.this.region = currentProvinceName + "  " + currentCityName + "  " + currentDistrictName;
            param.put("fieldValue", UserInfoActivity.this.region);
            ApiRequest.setUserInfo(UserInfoActivity.this, param, UserInfoActivity.this.tag, UserInfoActivity.this);
        }
    }

    class RegionKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            switch (keyCode) {
                // 4 is KeyEvent.KEYCODE_BACK. Back closes the popup only if it is showing, and
                // returning false lets the event continue to other handlers.
                case 4:
                    if (UserInfoActivity.this.regionPopup != null && UserInfoActivity.this.regionPopup.isShowing()) {
                        UserInfoActivity.this.regionPopup.dismiss();
                        break;
                    }
            }
            return false;
        }
    }

    private void showRegionPicker() {
        View contentPopWindow = View.inflate(this, R.layout.wheel_pop_region, null);
        RelativeLayout rl = (RelativeLayout) contentPopWindow.findViewById(R.id.rl_pop);
        this.provinceWheel = (WheelView) contentPopWindow.findViewById(R.id.id_province);
        this.cityWheel = (WheelView) contentPopWindow.findViewById(R.id.id_city);
        this.districtWheel = (WheelView) contentPopWindow.findViewById(R.id.id_district);
        // The activity listens to all three wheels, and onWheelChanged tells them apart by
        // reference.
        this.provinceWheel.addChangingListener(this);
        this.cityWheel.addChangingListener(this);
        this.districtWheel.addChangingListener(this);
        // The province data must be loaded before provinceNames is read on the next line.
        loadProvinceData("province_data.xml");
        this.provinceWheel.setViewAdapter(new WheelArrayAdapter<>(this, provinceNames));
        this.provinceWheel.setVisibleItems(7);
        this.cityWheel.setVisibleItems(7);
        this.districtWheel.setVisibleItems(7);
        // Fills the city and district wheels from the province wheel's current item, so all three
        // wheels are consistent before the popup opens.
        updateCityList();
        TextView tv_cancel = (TextView) contentPopWindow.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) contentPopWindow.findViewById(R.id.tv_confirm);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; true makes the popup
        // focusable.
        this.regionPopup = new PopupWindow(contentPopWindow, -1, -2, true);
        this.regionPopup.setTouchable(true);
        this.regionPopup.setBackgroundDrawable(new BitmapDrawable());
        this.regionPopup.setOutsideTouchable(false);
        // 80 is Gravity.BOTTOM, so the picker slides up from the bottom of the window.
        this.regionPopup.showAtLocation((View) findViewById(R.id.uiv_region), 80, 0, 0);
        // The root layout takes focus so that RegionKeyListener receives the back key.
        rl.setFocusable(true);
        rl.setFocusableInTouchMode(true);
        rl.setOnKeyListener(new RegionKeyListener());
        tv_cancel.setOnClickListener(new RegionCancelListener());
        tv_confirm.setOnClickListener(new RegionConfirmListener());
    }

    private void updateCityList() {
        // Changing the province resets the city wheel to 0 and, through updateDistrictList, the
        // district wheel to 0. A province with no cities gets one blank entry, so the name fields
        // are never read out of range.
        int pCurrent = this.provinceWheel.getCurrentItem();
        currentProvinceName = provinceNames[pCurrent];
        String[] cities = citiesMap.get(currentProvinceName);
        if (cities == null) {
            cities = new String[]{""};
        }
        this.cityWheel.setViewAdapter(new WheelArrayAdapter<>(this, cities));
        this.cityWheel.setCurrentItem(0);
        updateDistrictList();
    }

    private void updateDistrictList() {
        int pCurrent = this.cityWheel.getCurrentItem();
        // A province with no entry in citiesMap matches the blank fallback of the city wheel.
        String[] cities = citiesMap.get(currentProvinceName);
        currentCityName = cities == null ? "" : cities[pCurrent];
        String[] areas = districtsMap.get(currentCityName);
        if (areas == null) {
            areas = new String[]{""};
        }
        this.districtWheel.setViewAdapter(new WheelArrayAdapter<>(this, areas));
        this.districtWheel.setCurrentItem(0);
        // Reads the same array the wheel shows, so a city with no districts gets a blank entry.
        currentDistrictName = areas[0];
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == this.provinceWheel) {
            updateCityList();
        } else if (wheel == this.cityWheel) {
            updateDistrictList();
        } else if (wheel == this.districtWheel) {
            // A district change reads the name at newValue from the current city's district array.
            currentDistrictName = districtsMap.get(currentCityName)[newValue];
        }
    }
}
