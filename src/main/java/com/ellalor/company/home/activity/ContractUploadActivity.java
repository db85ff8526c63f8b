/*
 * Lets the user pick, crop and upload four contract photos, one per slot named contractImage1 to
 * contractImage4, then submit their storage keys together. A slot click records it as current and
 * opens the photo dialog. onActivityResult crops the image to new<name>.jpg, and on the crop
 * result uploadCroppedImage sends it to OSS. The upload callback stores the key in contractPaths,
 * and buildContractImageUrls turns that list into a comma-separated string saved to preferences.
 * When the contractinfofromintent preference is set, previews come from the CDN and keys are
 * replaced by slot index; otherwise the contract_info draft drives local previews in onResume.
 */
package com.ellalor.company.home.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.entities.ResultStatus;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.me.viewholder.SelectPhotoDialogViewHolder;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.ImageCropper;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.OssUploader;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.view.RatioImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class ContractUploadActivity extends BasicActivity {


    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_contractor_serialnum)
    TextView tvContractorSerialnum;
    @BindView(R.id.iv_upload_contract)
    RatioImageView ivUploadContract;
    @BindView(R.id.tv_upload_contract)
    TextView tvUploadContract;
    @BindView(R.id.iv_upload_padinstallsuccess)
    RatioImageView ivUploadPadinstallsuccess;
    @BindView(R.id.tv_upload_padinstallsuccess)
    TextView tvUploadPadinstallsuccess;
    @BindView(R.id.iv_upload_carandproposer)
    RatioImageView ivUploadCarandproposer;
    @BindView(R.id.tv_upload_carandproposer)
    TextView tvUploadCarandproposer;
    @BindView(R.id.iv_upload_handle_contract)
    RatioImageView ivUploadHandleContract;
    @BindView(R.id.tv_upload_handle_contract)
    TextView tvUploadHandleContract;
    @BindView(R.id.tv_upload_contractinfo)
    TextView tvUploadContractinfo;
    /**
     * Slot name of the photo being handled. The cropped file new<name>.jpg, the temp file
     * temp<name>.jpg and the OSS key are all built from it, so it must be set before the dialog
     * opens.
     */
    private String currentImageName = "";
    /**
     * Read from app preferences on the first upload that finds it empty, then reused.
     */
    private String ossBucketName;
    /**
     * A non-empty value switches onResume and the upload callback to the index-based handling of
     * previously submitted keys.
     */
    private String contractInfo;
    /**
     * Comma-separated draft keys last saved under contract_info by an upload in the draft path.
     */
    private String localContractInfo;
    /**
     * Slot views chosen by the last click; refreshPreviewViews updates them after an upload
     * succeeds.
     */
    private ImageView currentImageView;
    private TextView currentTextView;

    @Override
    protected void onResume() {
        super.onResume();
        // This reads the field as initViews or the last showUploadedContracts call left it, not
        // the preference, to choose between CDN previews and local drafts.
        if (!TextUtils.isEmpty(contractInfo)) {
            showUploadedContracts();
        } else {
            //获取本地缓存中的值
            localContractInfo = SpUtil.getUserValue("contract_info", "");
            LogUtil.error("ContractUploadActivity", "onresume" + localContractInfo);
            if (!TextUtils.isEmpty(localContractInfo)) {
                // Each key is matched to its slot by the token it contains. Example:
                // u/1contractImage3.jpg fails the first two checks and shows the cached
                // contractImage3 crop in the pad-install slot. Entries with no token, such as the
                // text null that buildContractImageUrls writes for unset slots, are skipped.
                String[] arrays = localContractInfo.split(",");
                for (String paths : arrays) {
                    if (paths.contains("contractImage1")) {
                        //说明 当前缓存中的值是第一张图的地址
                        loadLocalImage("contractImage1", ivUploadContract, tvUploadContract, paths);
                    } else if (paths.contains("contractImage2")) {
                        //手持合同照
                        loadLocalImage("contractImage2", ivUploadHandleContract, tvUploadHandleContract, paths);
                    } else if (paths.contains("contractImage3")) {
                        loadLocalImage("contractImage3", ivUploadPadinstallsuccess, tvUploadPadinstallsuccess, paths);
                    } else if (paths.contains("contractImage4")) {
                        loadLocalImage("contractImage4", ivUploadCarandproposer, tvUploadCarandproposer, paths);
                    }
                }
            }
        }
    }

    /**
     * 当我们没有从不同的activity再次进入该页面时，显示本地裁剪好的图片
     */
    private void loadLocalImage(String contractImage1, ImageView ivUploadContract, TextView tvUploadContract, String paths) {
        // The slot is shown only if this device's cropped file is still in the cache dir. A key
        // with no matching file leaves the slot blank and is not added to contractPaths.
        File uploadfile = new File(EllalorApplication.cacheDir + "new" + contractImage1 + ".jpg");
        if (uploadfile.exists()) {
            Bitmap bt = BitmapFactory.decodeFile(EllalorApplication.cacheDir + "new" + contractImage1 + ".jpg");
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bt);
            // The crop is set as the background, and the hint text is made INVISIBLE so the layout
            // keeps its space.
            ivUploadContract.setBackground(drawable);
            tvUploadContract.setVisibility(View.INVISIBLE);
            // Re-adding the key rebuilds contractPaths from the draft. recordContractPath replaces
            // rather than duplicates, so repeated onResume calls keep one entry per slot.
            recordContractPath(paths, contractImage1);
        }
    }

    @Override
    protected String getPageName() {
        return "ContractUploadActivity";
    }

    @Override
    protected void initViews() {
        tvTitle.setText("前往安装");
        String phoneNumber = SpUtil.getUserValue("phoneNumber", "");
        if (!TextUtils.isEmpty(phoneNumber)) {
            // The phone number is formatted into the serial-number label; without one the label is
            // left unchanged and a toast is shown.
            tvContractorSerialnum.setText(String.format(getString(R.string.contractor_serial_num), phoneNumber));
        } else {
            ToastUtil.showToast("获取合同流水号失败");
        }

        // Loads the paths from a previous submission in stored order. showUploadedContracts later
        // replaces them by index 0..3, which assumes this list already has at least four entries.
        contractInfo = SpUtil.getUserValue("contractinfofromintent", "");
        LogUtil.error("ContractUploadActivity", "contractinfofromintent:" + contractInfo);
        if (!TextUtils.isEmpty(contractInfo)) {
            String[] paths = contractInfo.split(",");
            // Entries are appended unfiltered and in stored order, so index i here is slot i+1
            // only if the saved string was built by buildContractImageUrls.
            for (int i = 0; i < paths.length; i++) {
                contractPaths.add(paths[i]);
            }
        }

    }

    /**
     * 当前页面返回之后从CDN加载已上传的图片
     */
    private void showUploadedContracts() {
        // Re-reads the preference so that keys saved by the most recent upload callback are picked
        // up.
        contractInfo = SpUtil.getUserValue("contractinfofromintent", "");
        LogUtil.error("ContractUploadActivity", "contractinfofromintent : onresume : " + contractInfo);
        if (!TextUtils.isEmpty(contractInfo)) {
            String[] contractpaths = contractInfo.split(",");
            for (String paths : contractpaths) {
                if (paths.contains("contractImage1")) {
                    //设置图片的路径和背景
                    LogUtil.error("ContractUploadActivity", "图片地址 :" + SpUtil.getAppValue("cdnUrl", "") + paths);
                    // Each image is loaded from cdnUrl plus the key. fit() scales it to the view's
                    // measured size, and both NO_CACHE policies make Picasso fetch it anew instead
                    // of reusing a memory or HTTP cache copy.
                    Picasso
                            .with(context)
                            .load(SpUtil.getAppValue("cdnUrl", "") + paths)
                            .fit()
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .into(ivUploadContract);
                    // Replacing at a fixed index keeps slots 1 to 4 positional in this mode,
                    // unlike recordContractPath, which searches by name.
                    contractPaths.remove(0);
                    contractPaths.add(0, paths);


                } else if (paths.contains("contractImage2")) {
                    Picasso
                            .with(context)
                            .load(SpUtil.getAppValue("cdnUrl", "") + paths)
                            .fit()
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .into(ivUploadHandleContract);
                    contractPaths.remove(1);
                    contractPaths.add(1, paths);
                } else if (paths.contains("contractImage3")) {
                    Picasso
                            .with(context)
                            .load(SpUtil.getAppValue("cdnUrl", "") + paths)
                            .fit()
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .into(ivUploadPadinstallsuccess);
                    contractPaths.remove(2);
                    contractPaths.add(2, paths);
                } else if (paths.contains("contractImage4")) {
                    Picasso
                            .with(context)
                            .load(SpUtil.getAppValue("cdnUrl", "") + paths)
                            .fit()
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .into(ivUploadCarandproposer);
                    contractPaths.remove(3);
                    contractPaths.add(3, paths);
                }
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contractuoload;
    }

    @OnClick({R.id.iv_upload_contract, R.id.iv_upload_handle_contract, R.id.iv_upload_padinstallsuccess, R.id.iv_upload_carandproposer, R.id.tv_upload_contractinfo})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each photo case records the slot's views and name before the dialog opens. The
            // result and upload callbacks read these fields later instead of receiving them as
            // arguments.
            case R.id.iv_upload_contract:
                currentImageView = ivUploadContract;
                currentTextView = tvUploadContract;
                showSelectPhotoDialog("contractImage1", "true");
                break;
            case R.id.iv_upload_handle_contract:
                currentImageView = ivUploadHandleContract;
                currentTextView = tvUploadHandleContract;
                showSelectPhotoDialog("contractImage2", "true");
                break;

            case R.id.iv_upload_padinstallsuccess:
                currentTextView = tvUploadPadinstallsuccess;
                currentImageView = ivUploadPadinstallsuccess;
                showSelectPhotoDialog("contractImage3", "true");
                break;

            case R.id.iv_upload_carandproposer:
                currentImageView = ivUploadCarandproposer;
                currentTextView = tvUploadCarandproposer;
                showSelectPhotoDialog("contractImage4", "true");
                break;

            case R.id.tv_upload_contractinfo:
                // contractPaths is null after onDestroy, hence the null check.
                if (contractPaths == null || contractPaths.size() == 0) {
                    ToastUtil.showToast("请上传信息");
                    return;
                }
                // This counts entries. In the draft path it means four distinct slots, since
                // recordContractPath keeps one key per slot name.
                if (contractPaths.size() < 4) {
                    ToastUtil.showToast("还有照片未提交");
                    return;
                }
                // Rebuilds the string in slot order, so the server receives keys 1 to 4 separated
                // by commas whatever order they were uploaded in.
                buildContractImageUrls();
                Map<String, Object> params = EllalorApplication.getCommonParams();
                params.put("user_id", userId);
                params.put("operate", "signStagesContract");
                params.put("contractImageURL", contractImageUrls.toString());
                LogUtil.error("ContractUploadActivity", "上传的参数:" + params.toString());
                // This activity is passed as the listener, so the reply is handled in onResponse.
                ApiRequest.signStagesContract(context, params, "ContractUploadActivity", this);
                break;
        }
    }

    /**
     * 选择图片对话框
     */
    protected void showSelectPhotoDialog(String imageName, String isContract) {
        // Stored before inflating because the dialog holder also receives the name, and
        // onActivityResult later builds file names from this field.
        this.currentImageName = imageName;
        View view = LayoutInflater.from(context).inflate(R.layout.activity_selectphoto_dialog, null);
        new SelectPhotoDialogViewHolder((Activity) context, isContract, view, currentImageName);
        DialogUtil.showActionSheetDialog(context, view);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The dialog is dismissed on every result, cancelled ones included.
        DialogUtil.dismissCurrentDialog();
        if (resultCode == RESULT_OK) {
            ImageCropper cropUtils = new ImageCropper(ContractUploadActivity.this);
            switch (requestCode) {
                case 1:
                    // Request 1 carries the picked image's Uri in the intent. Crop output goes to
                    // new<name>.jpg, the file uploadCroppedImage looks for.
                    Uri selectedUri = data.getData();
                    if (selectedUri != null) {
                        //说明选择图片
                        cropUtils.crop(data.getData(), "new" + currentImageName + ".jpg");
                    } else {
                        Toast.makeText(context, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    // Request 2 takes its source from temp<name>.jpg in the cache dir, which the
                    // upload callback deletes after a successful upload.
                    File temp = new File(EllalorApplication.cacheDir, "temp" + currentImageName + ".jpg");
                    Uri uri = Uri.fromFile(temp);
                    if (uri != null) {
                        cropUtils.crop(uri, "new" + currentImageName + ".jpg");
                    } else {
                        Toast.makeText(context, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 69:
                    // Request 69 starts the upload of the cropped file for the current slot.
                    uploadCroppedImage();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, String operate) {
    }

    @Override
    public void onResponse(JSONObject response, String operate) {
        LogUtil.error("ContractUploadActivity", "返回的结果:" + response.toJSONString());
        switch (operate) {
            case "signStagesContract":
                // Only a result of success is parsed further, and the data status decides the
                // outcome.
                if ("success".equals(response.getString("result"))) {
                    ResultStatus resultStatus = JSON.parseObject(response.toJSONString(), ResultStatus.class);
                    int status = resultStatus.getData().getStatus();
                    if (status == 0) {
                        // Status 0 opens HPJinShangToInstallPadActivity. finish removes this
                        // screen, so Back does not return to it; any other status shows the
                        // server's message.
                        startActivity(new Intent(context, HPJinShangToInstallPadActivity.class));
                        finish();
                    } else {
                        ToastUtil.showToast(resultStatus.getData().getMsg());
                    }
                } else {
                    ToastUtil.showToast("获取数据失败");
                }
                break;
        }
    }

    /**
     * 将裁剪后的图片上传到OSS
     */
    private void uploadCroppedImage() {
        //传递图片给服务器
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在上传...");
        progressDialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be dismissed by touching outside. It is closed by hideProgressDialog
        // in either callback, or directly below when the crop file is missing.
        progressDialog.show();
        File crop = new File(EllalorApplication.cacheDir, "new" + currentImageName + ".jpg");
        if (crop.exists()) {
            final long timetemp = System.currentTimeMillis();
            if (TextUtils.isEmpty(ossBucketName)) {
                ossBucketName = SpUtil.getAppValue("ossBucketName", "");
            }
            // The key embeds the current millis and the slot name. Example: userId 42, time 1000
            // and contractImage2 give server/jinshang/42/contract/1000contractImage2.jpg. The name
            // lets contains() match the key to its slot, and the time gives re-uploads of the same
            // slot distinct keys.
            final String path = "server/jinshang/" + userId + "/contract" + "/" + timetemp
                    + currentImageName + ".jpg";
            // 构造上传请求
            PutObjectRequest put = new PutObjectRequest(ossBucketName,
                    path,
                    crop.getAbsolutePath());
            // path is captured as a final local, but currentImageName is read when the callback
            // runs, so the slot updated is the one selected at that moment.
            OssUploader.upload(put, new com.alibaba.sdk.android.oss.callback.OSSCompletedCallback() {
                @Override
                public void onFailure(com.alibaba.sdk.android.oss.model.OSSRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    handleFailure((PutObjectRequest) request, clientExcepion, serviceException);
                }

                @Override
                public void onSuccess(com.alibaba.sdk.android.oss.model.OSSRequest request, com.alibaba.sdk.android.oss.model.OSSResult result) {
                    handleSuccess((PutObjectRequest) request, (PutObjectResult) result);
                }

                public void handleSuccess(PutObjectRequest request, PutObjectResult result) {
                    hideProgressDialog(progressDialog);
                    ToastUtil.showToast("图片上传成功");
                    // The progress dialog is already hidden before this early return, so a late
                    // success after onDestroy only shows the toast.
                    if (contractPaths == null) {
                        return;
                    }
                    // Previously submitted keys are replaced at fixed indexes, saved back to
                    // contractinfofromintent and redrawn from the CDN.
                    if (!TextUtils.isEmpty(contractInfo)) {
                        switch (currentImageName) {
                            case "contractImage1":
                                contractPaths.remove(0);
                                contractPaths.add(0, path);
                                break;
                            case "contractImage2":
                                contractPaths.remove(1);
                                contractPaths.add(1, path);
                                break;
                            case "contractImage3":
                                contractPaths.remove(2);
                                contractPaths.add(2, path);
                                break;
                            case "contractImage4":
                                contractPaths.remove(3);
                                contractPaths.add(3, path);
                                break;
                        }
                        buildContractImageUrls();
                        LogUtil.error("ContractUploadActivity", "contractinfofromintent上传之后:" + contractImageUrls.toString());
                        SpUtil.putUserValue("contractinfofromintent", contractImageUrls.toString());
                        // showUploadedContracts updates views through Picasso, which must run on
                        // the main thread, so the call is posted there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showUploadedContracts();
                            }
                        });

                    } else {
                        // Draft path: show the local crop, record the key by slot name, and save
                        // the rebuilt list as the contract_info draft that onResume reads.
                        refreshPreviewViews();
                        recordContractPath(path, currentImageName);
                        buildContractImageUrls();
                        SpUtil.putUserValue("contract_info", contractImageUrls.toString());
                        LogUtil.error("ContractUploadActivity", "最终的值:" + contractImageUrls.toString());
                    }
                    // The temp source is removed only after a success; after a failure it stays in
                    // the cache dir.
                    File temp = new File(EllalorApplication.cacheDir, "temp" + currentImageName + ".jpg");
                    if (temp.exists()) {
                        temp.delete();
                    }
                }

                public void handleFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    hideProgressDialog(progressDialog);
                    // Failure leaves contractPaths and preferences untouched, so the slot keeps
                    // its previous key.
                    ToastUtil.showToast("图片上传失败");
                    if (clientExcepion != null) {
                        clientExcepion.printStackTrace();
                    }
                }
            });

        } else {
            // With no crop file, no request is sent and the dialog is closed here.
            ToastUtil.showToast("文件不存在");
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Null until buildContractImageUrls first runs; each run replaces it with a new builder.
     */
    StringBuilder contractImageUrls;
    //保存4张合同照片
    ArrayList<String> contractPaths = new ArrayList<>();
    /**
     * Slot-ordered keys. The array is kept across calls, so a slot filled once keeps its key here
     * even after contractPaths stops containing it.
     */
    String[] contractImagePaths = new String[4];

    private void buildContractImageUrls() {
        contractImageUrls = new StringBuilder();

        // Each entry goes to the slot whose token it contains. The first matching token wins, and
        // entries with none are dropped.
        for (int i = 0; i < contractPaths.size(); i++) {
            if (contractPaths.get(i).contains("contractImage1")) {
                contractImagePaths[0] = contractPaths.get(i);
            } else if (contractPaths.get(i).contains("contractImage2")) {
                contractImagePaths[1] = contractPaths.get(i);
            } else if (contractPaths.get(i).contains("contractImage3")) {
                contractImagePaths[2] = contractPaths.get(i);
            } else if (contractPaths.get(i).contains("contractImage4")) {
                contractImagePaths[3] = contractPaths.get(i);
            }
        }
        // Always writes four entries joined by three commas, and an unset slot appends the text
        // null. Example: contractPaths [a/3contractImage3.jpg, a/1contractImage1.jpg] with a fresh
        // array gives a/1contractImage1.jpg,null,a/3contractImage3.jpg,null.
        for (int i = 0; i < contractImagePaths.length; i++) {
            if (i == contractImagePaths.length - 1) {
                contractImageUrls.append(contractImagePaths[i]);
            } else {
                contractImageUrls.append(contractImagePaths[i]).append(",");
            }
        }
        LogUtil.error("ContractUploadActivity", "sb的值:" + contractImageUrls.toString());
    }

    /**
     * 记录图片上传之后的地址，已有同名图片时替换，否则追加
     */
    private void recordContractPath(String path, String imageName) {
        boolean notexit = true;
        // Only the first entry containing the name is replaced, in place, so slot order in the
        // list is preserved; with no match the key is appended at the end.
        if (contractPaths != null && contractPaths.size() > 0) {
            for (int i = 0; i < contractPaths.size(); i++) {
                if (contractPaths.get(i).contains(imageName)) {
                    contractPaths.remove(i);
                    contractPaths.add(i, path);
                    notexit = false;
                    break;
                }
            }
        }
        if (notexit) {
            contractPaths.add(path);
        }
    }

    /**
     * 刷新相应的UI界面信息
     */
    private void refreshPreviewViews() {
        if (currentImageView != null) {
            // The bitmap is decoded on the calling thread from the local crop, not the uploaded
            // copy, and only the view changes are posted to the main thread.
            final Bitmap bt = BitmapFactory.decodeFile(EllalorApplication.cacheDir + "new" + currentImageName + ".jpg");
            final BitmapDrawable drawable = new BitmapDrawable(getResources(), bt);
            NumberUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    currentImageView.setBackground(drawable);
                }
            });
        }
        if (currentTextView != null) {
            NumberUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    currentTextView.setVisibility(View.INVISIBLE);
                }
            });
        }
    }


    /**
     * 隐藏progressDialog
     */
    private void hideProgressDialog(final ProgressDialog progressDialog) {
        NumberUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The isShowing check makes repeated or late calls harmless.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // contractPaths is set to null here. An upload callback that arrives after destroy skips
        // the list.
        currentImageView = null;
        // refreshPreviewViews checks these references for null before using them.
        currentTextView = null;
        contractPaths.clear();
        contractPaths = null;
    }
}
