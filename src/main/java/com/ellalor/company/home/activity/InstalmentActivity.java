/*
 * Drives a multi-step instalment application that hosts one of four step fragments in a single
 * container and shows a two-page guide dialog on start. A String tag arriving over EventBus
 * switches the step. Step fragments post InstalmentPic events that say which ImageView and picture
 * name the next image belongs to. The picked image is cropped and uploaded to OSS, shown on that
 * ImageView, and its object path is merged into a comma-joined attachment list saved in user
 * preferences. The bank card list is fetched at start and on each new intent and is exposed
 * through getBankList, while back, by key or title button, saves the current step tag and returns
 * to MainActivity.
 */
package com.ellalor.company.home.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicFragmentActivity;
import com.ellalor.company.entities.BankCardInfoEntity;
import com.ellalor.company.entities.InstalmentPic;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.home.adapter.InstalmentGuidePagerAdapter;
import com.ellalor.company.home.fragment.BankcardFragment;
import com.ellalor.company.home.fragment.InfoCheckFragment;
import com.ellalor.company.home.fragment.PersoninfoFragment;
import com.ellalor.company.home.fragment.RelationshipFragment;
import com.ellalor.company.home.listener.IntCallback;
import com.ellalor.company.home.viewholder.DialogInstalmentHolder;
import com.ellalor.company.main.MainActivity;
import com.ellalor.company.utils.ActivityRegistry;
import com.ellalor.company.utils.ActivityStack;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.ImageCropper;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.OssUploader;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.network.ResponseCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the ResponseCallback for its own bank card request, whose answers are sorted by the
 * type string.
 */
public class InstalmentActivity extends BasicFragmentActivity implements
        ResponseCallback {
    /**
     * Views of the guide dialog; bound in showInstructionDialog and read by initIndicator and
     * PageChangeListener, so it is null until the dialog has been shown.
     */
    private DialogInstalmentHolder dialogHolder;
    /**
     * Tag of the step fragment currently shown; written to the user value "tag" when leaving for
     * MainActivity.
     */
    private String tag2;
    private Fragment personInfoFragment;
    private Fragment bankCardFragment;
    private Fragment relationshipFragment;
    private Fragment infoCheckFragment;
    /**
     * Intent extras handed unchanged to the guide pager adapter; null when the extra is absent.
     */
    private String stagesCount;
    private String rate;
    private FragmentManager fragmentManager;
    /**
     * Picture slot name from the latest InstalmentPic event; used in the cache file names
     * temp<picName>.jpg and new<picName>.jpg and in the upload path.
     */
    private String picName;
    private ImageView imageView;
    private ArrayList<ImageView> imageViews = new ArrayList<>();
    /**
     * OSS object paths of uploaded pictures in upload order, one entry per matching picName; its
     * size is reported to countListener.
     */
    private ArrayList<String> attachmentUrls = new ArrayList<>();
    /**
     * Scratch buffer, rebuilt from attachmentUrls after every successful upload.
     */
    private StringBuffer attachmentBuilder = new StringBuffer();
    private String bucketName;
    private long uploadTime;
    /**
     * Must have been received before an upload succeeds, since showCroppedImage reads its
     * ImageView.
     */
    private InstalmentPic instalmentPic;
    private IntCallback countListener;
    private ArrayList<ImageView> pendingImageViews = new ArrayList<>();
    /**
     * Null until a successful getChangeBankCardInfo response arrives.
     */
    private List<BankCardInfoEntity.DataBean.BankListBean> bankList;

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.title_instalment_apply);
        //注册eventBus
        EventBus.getDefault().register(this);
        requestBankCardInfo();
        personInfoFragment = ActivityRegistry.findFragment(PersoninfoFragment.class);
        bankCardFragment = ActivityRegistry.findFragment(BankcardFragment.class);
        relationshipFragment = ActivityRegistry.findFragment(RelationshipFragment.class);
        infoCheckFragment = ActivityRegistry.findFragment(InfoCheckFragment.class);

        Intent intent = getIntent();
        if (intent != null) {
            stagesCount = intent.getStringExtra("stages_count");
            rate = intent.getStringExtra("rate");
            LogUtil.error("InstalmentActivity", "mStagesCount:" + stagesCount + "  mRate:" + rate);
        }
        fragmentManager = getSupportFragmentManager();
        bucketName = SpUtil.getAppValue("ossBucketName", "");
        tag2 = getIntent().getStringExtra("tag");
        // An absent or empty "tag" extra falls back to the personal info step.
        if (!TextUtils.isEmpty(tag2)) {
            showFragment(tag2);
        } else {
            tag2 = "PersoninfoFragment";
            showFragment(tag2);
        }
        // Runs after the extras are read because the guide adapter needs stagesCount and rate.
        showInstructionDialog();
    }

    /**
     * Replaces the container content with the step fragment for the tag and registers it under
     * that tag. "ShowTwoDimensionCodeFragment" and any unknown tag commit an empty transaction,
     * which leaves the current fragment in place.
     */
    private void showFragment(String tag2) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (tag2) {
            case "PersoninfoFragment":
                transaction.replace(R.id.fl_container, personInfoFragment, tag2);
                break;
            case "BankcardFragment":
                transaction.replace(R.id.fl_container, bankCardFragment, tag2);
                break;
            case "RelationshipFragment":
                transaction.replace(R.id.fl_container, relationshipFragment, tag2);
                break;
            case "InfoCheckFragment":
                transaction.replace(R.id.fl_container, infoCheckFragment, tag2);
                break;
            case "ShowTwoDimensionCodeFragment":
                break;
        }
        // Commits even after the activity state is saved; the change can then be lost if the
        // activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        requestBankCardInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enterFragment(String tag) {
        tag2 = tag;
        showFragment(tag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePicName(InstalmentPic instalmentPic) {
        this.instalmentPic = instalmentPic;
        if (!imageViews.contains(this.instalmentPic.getIv())) {
            imageViews.add(this.instalmentPic.getIv());
        }
        picName = instalmentPic.getPicName();
    }

    private void showInstructionDialog() {
        View dialogView = View.inflate(context, R.layout.dialog_instalment_instruc, null);
        Dialog dialog = DialogUtil.showPositionedDialog(context, dialogView, 0,
                0.8);
        dialogHolder = new DialogInstalmentHolder();
        // The holder must be bound before initIndicator, which adds dots to its container and
        // hooks the pager listener; the binding is released when the dialog is dismissed.
        Unbinder unbinder = ButterKnife.bind(dialogHolder, dialog);
        initIndicator();
        dialogHolder.viewPager.setAdapter(new InstalmentGuidePagerAdapter(context, stagesCount, rate));
        dialog.setOnDismissListener(dialogInterface -> unbinder.unbind());
    }

    /**
     * Adds two grey 5dp dots, the second with a 10dp left margin, so the dot starts are 15dp
     * apart; PageChangeListener slides the guide point by the same 15dp step.
     */
    private void initIndicator() {
        final int POINT = 2;
        for (int i = 0; i < POINT; i++) {
            int dimen = NumberUtils.dpToPx(context, 5);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimen, dimen);
            if (i != 0) {
                layoutParams.leftMargin = NumberUtils.dpToPx(context, 10);
            }
            View point = new View(context);
            point.setBackgroundResource(R.drawable.shape_circle_grey);
            point.setLayoutParams(layoutParams);
            // Dots are skipped when the container was not bound, but the pager listener is still
            // set.
            if (dialogHolder.llIndicatorContainer != null) {
                dialogHolder.llIndicatorContainer.addView(point);
            }
        }
        dialogHolder.viewPager.setOnPageChangeListener(new PageChangeListener());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_instalment;
    }


    @Override
    public String getPageName() {
        // No page name is reported for this screen.
        return null;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String type) {
        // Failures are only logged; bankList keeps its previous value.
        LogUtil.error("InstalmentActivity", "返回的结果: 失败" + volleyError.getMessage());
        switch (type) {
            case "getChangeBankCardInfo":
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject, String type) {
        LogUtil.error("InstalmentActivity", "返回的结果:" +jsonObject.toJSONString());
        switch (type) {
            case "getChangeBankCardInfo":
                try {
                    BankCardInfoEntity rightStageEntity = JSON.parseObject(jsonObject.
                            toJSONString(), BankCardInfoEntity.class);

                    // bankList is replaced only on a "success" result. Other results and parse
                    // errors leave it unchanged, so it stays null until the first success.
                    if ("success".equals(rightStageEntity.getResult())) {
                        BankCardInfoEntity.DataBean data = rightStageEntity.getData();
                        bankList = data.getBankList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtil.error("InstalmentActivity", "json parse exception");
                }
                break;
            default:
                break;
        }
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                exitToMain();
                break;
        }
    }

    /**
     * Clears the activity stack list, finishes modal activities through EllalorApplication, stores
     * the current step tag under the user key "tag", then starts MainActivity. Both the title back
     * button and the hardware back key end here.
     */
    private void exitToMain() {
        ActivityStack.activities.clear();
        EllalorApplication.finishModalActivities();
        Intent intent = new Intent(context, MainActivity.class);
        LogUtil.error("InstalmentActivity", "mTag:" + tag2);
        SpUtil.putUserValue("tag", tag2);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so the default back handling does not run; other keys fall
        // through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitToMain();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DialogUtil.dismissCurrentDialog();
        if (resultCode == RESULT_OK) {
            final ImageCropper cropUtils = new ImageCropper(this);
            switch (requestCode) {
                case 1:
                    // data is read without a null check, so a result for code 1 must carry an
                    // Intent.
                    Uri resultUri = data.getData();
                    if (resultUri != null) {
                        cropUtils.crop(data.getData(), "new" + picName + ".jpg");
                    } else {
                        Toast.makeText(context,
                                R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
                case 2:
                    // The image must already be saved at this path before this result arrives.
                    File file = new File(EllalorApplication.cacheDir, "temp" + picName + ".jpg");
                    Uri uri = Uri.fromFile(file);
                    resultUri = uri;
                    if (resultUri != null) {
                        cropUtils.crop(resultUri, "new" + picName + ".jpg");
                    } else {
                        Toast.makeText(context,
                                R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
                case 69:
                    // result of the crop screen
                    uploadImage();
                    break;
            }
        }
    }

    /**
     * Uploads the cache file new<picName>.jpg to OSS under
     * server/instalment/<userId>/<uploadTime><picName>.jpg. For example, userId 7, time 1000 and
     * picName a give server/instalment/7/1000a.jpg. The progress dialog is dismissed on success,
     * on failure or when the file is missing.
     */
    private void uploadImage() { //处理裁剪后的照片
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("正在上传...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        //1.获取图片
        File header = new File(EllalorApplication.cacheDir, "new" + picName + ".jpg");

        if (header.exists()) {

            uploadTime = System.currentTimeMillis();
            // Preferences are read again when the value loaded in initViews was empty.
            if (TextUtils.isEmpty(bucketName)) {
                bucketName = SpUtil.getAppValue("ossBucketName", "");
            }
            LogUtil.error("InstalmentActivity", "bucket" + bucketName);
            final String path = "server/instalment/" + userId + "/" + uploadTime + picName + ".jpg";
            final PutObjectRequest put = new PutObjectRequest(bucketName, path, header.getAbsolutePath());
            // UI work from these callbacks is posted through NumberUtils.runOnMain.
            OssUploader.upload(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    onUploadSuccess(request, result);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    onUploadFailure(request, clientExcepion, serviceException);
                }

                public void onUploadSuccess(PutObjectRequest request, PutObjectResult result) {
                    LogUtil.debug("PutObject", "UploadSuccess");
                    LogUtil.debug("ETag", result.getETag());
                    LogUtil.debug("RequestId", result.getRequestId());
                    //dismiss progress dialog
                    dismissProgress(dialog);
                    ToastUtil.showToast("图片上传成功");
                    refreshImages();
                    // An entry that already contains picName is replaced in place; otherwise path
                    // is appended. With ["…/1a.jpg"], a new upload for a at "…/2a.jpg" keeps the
                    // list at one entry, while a picture b grows it to two.
                    boolean isNewAdditionImage = true;
                    for (int i = 0; i < attachmentUrls.size(); i++) {
                        if (attachmentUrls.get(i).contains(picName)) {
                            attachmentUrls.remove(i);
                            attachmentUrls.add(i, path);
                            isNewAdditionImage = false;
                            break;
                        }
                    }
                    if (isNewAdditionImage) {
                        attachmentUrls.add(path);
                    }
                    // Receives the number of pictures recorded so far.
                    if (countListener != null) {
                        countListener.onInt(attachmentUrls.size());
                    }
                    // Each path is followed by a comma, which the substring drops: ["p","q"] gives
                    // "p,q," and stores "p,q". The list holds at least one entry here, so the cut
                    // never runs on an empty buffer.
                    attachmentBuilder.delete(0, attachmentBuilder.length());
                    for (int i = 0; i < attachmentUrls.size(); i++) {
                        attachmentBuilder.append(attachmentUrls.get(i));
                        attachmentBuilder.append(",");
                    }
                    LogUtil.error("InstalmentActivity", attachmentBuilder.toString().substring(0, attachmentBuilder.toString().length() - 1));
                    SpUtil.putUserValue("attachmentUrl", attachmentBuilder.toString().substring(0, attachmentBuilder.toString().length() - 1));
                    //删除临时文件
                    File tempFile = new File(EllalorApplication.cacheDir, "temp" + picName + ".jpg");
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }
                }

                // Only logs and notifies; attachmentUrls and the stored preference keep their
                // earlier contents.
                public void onUploadFailure(PutObjectRequest putObjectRequest, ClientException clientExcepion, ServiceException serviceException) {
                    //dismiss progress dialog
                    dismissProgress(dialog);
                    ToastUtil.showToast("图片上传失败");
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        LogUtil.error("ErrorCode", serviceException.getErrorCode());
                        LogUtil.error("RequestId", serviceException.getRequestId());
                        LogUtil.error("HostId", serviceException.getHostId());
                        LogUtil.error("RawMessage", serviceException.getRawMessage());
                    }
                }
            });
        } else {
            // Missing crop output ends the upload without touching the attachment list.
            ToastUtil.showToast("文件不存在");
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

    }

    /**
     * Posts showCroppedImage to the main thread, because it is called from the upload callback.
     */
    private void refreshImages() {
        Runnable runnable = this::showCroppedImage;
        NumberUtils.runOnMain(runnable);
    }

    /**
     * 将裁剪后的图片显示在当前选中的ImageView上
     */
    void showCroppedImage() {
        imageView = instalmentPic.getIv();
        File header = new File(EllalorApplication.cacheDir, "new" + picName + ".jpg");
        // Decodes the cropped file and sets it as the ImageView's background; nothing changes when
        // the event had no ImageView or the file is gone.
        if (imageView != null && header.exists()) {
            Bitmap bm = BitmapFactory.decodeFile(EllalorApplication.cacheDir + "new" + picName + ".jpg");
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bm);
            imageView.setBackground(drawable);
        }
    }

    /**
     * Posted to the main thread and guarded, so a dialog that is already closed is left alone.
     */
    private void dismissProgress(ProgressDialog dialog) {
        Runnable runnable = () -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        };
        NumberUtils.runOnMain(runnable);
    }

    /**
     * Replaces any earlier listener; null turns the count updates off.
     */
    public void setCountListener(IntCallback countListener) {
        this.countListener = countListener;
    }

    /**
     * 获取银行卡信息
     */
    private void requestBankCardInfo() {
        Map<String, Object> map = EllalorApplication.getCommonParams();
        map.put("user_id", userId);
        // onResponse stores the list only for the type "getChangeBankCardInfo".
        map.put("operate", "getChangeBankCardInfo");
        ApiRequest.postRequest(context, map, "InstalmentActivity", this);
    }


    /**
     * 返回已获取的银行卡列表
     */
    public List<BankCardInfoEntity.DataBean.BankListBean> getBankList() {
        // Null before the list has loaded.
        return bankList;
    }

    /**
     * Moves the guide point with the pager. leftMargin is (position + offset) × 15dp, truncated to
     * int: halfway from page 0 to page 1 gives 7.5dp, and settling on page 1 gives 15dp, the
     * second dot's start.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (context != null) {
                int totalPixel = NumberUtils.dpToPx(context, 15);
                int redPointX = (int) ((position + positionOffset) * totalPixel);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dialogHolder.ivGuidePoint
                        .getLayoutParams();
                layoutParams.leftMargin = redPointX;
                dialogHolder.ivGuidePoint.setLayoutParams(layoutParams);
            }

        }

        /**
         * Nothing to do on selection or state change, since the point already follows
         * onPageScrolled.
         */
        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
