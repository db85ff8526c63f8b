/*
 * Backs a dialog that shows a remotely loaded image with a close button. The constructor stores
 * the dialog, the image URL and the index and share strings, and the view binder fills the two
 * image views. showActivityImage loads the picture, and onClick dismisses the dialog; for the
 * image it also opens HelpCenterActivity with those strings as extras. The binder must run before
 * showActivityImage, which writes into iv_activity.
 */
package com.ellalor.company.main.viewholder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellalor.company.R;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

/**
 * 活动dialog ViewHolder
 */
public class ActivityViewHolder {

    String alertImageUrl;
    Dialog dialog;
    private Context context;
    String indexUrl;
    String shareTitle;
    String shareContent;
    String shareUrl;
    @BindView(R.id.iv_activity)
    ImageView iv_activity;

    @BindView(R.id.iv_activity_close)
    ImageView iv_activity_close;

    public ActivityViewHolder(Context context, Dialog dialog, String urlPath, String index_url, String share_title, String share_content, String shareUrl) {
        this.alertImageUrl = urlPath;
        this.dialog = dialog;
        this.context = context;
        this.indexUrl = index_url;
        this.shareTitle = share_title;
        this.shareContent = share_content;
        this.shareUrl = shareUrl;
    }

    /**
     * 显示获取到的活动图片
     */
    public void showActivityImage() {
        // Both cache policies are off, so each call fetches the image over the network again; the
        // placeholder shows until the image arrives.
        Picasso.with(context)
                .load(alertImageUrl)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .placeholder(R.mipmap.activity_placeholder)
                .into(iv_activity);
    }

    @OnClick({R.id.iv_activity, R.id.iv_activity_close})
    public void onClick(View view) {
        // When the dialog has no owner activity, or that activity is finishing, the tap is ignored
        // entirely: the dialog stays open and no screen is opened.
        if (dialog.getOwnerActivity() != null && !dialog.getOwnerActivity().isFinishing())
            dialog.dismiss();
        else
            return;
        switch (view.getId()) {
            case R.id.iv_activity:
                //参加活动 跳转到活动指定的Url
                Intent intent = new Intent(context, HelpCenterActivity.class);
                intent.putExtra("activity_index_url", indexUrl);
                intent.putExtra("activity_share_url", shareUrl);
                intent.putExtra("activity_share_title", shareTitle);
                intent.putExtra("activity_share_content", shareContent);
                intent.putExtra("isActivityAndLike", true);
                context.startActivity(intent);
                break;
            // Closing needs no work beyond the dismiss done above.
            case R.id.iv_activity_close:
                break;
        }
    }
}
