/*
 * Feeds a looping pager of image cards: it reports a huge item count and maps each adapter
 * position back onto the real list, so paging never reaches an end. Each bind loads the card's
 * image from the cdnUrl prefix plus its path, or shows the default image, and attaches a click
 * that opens BombDetailActivity with the card's detail images, office URL and share texts.
 */
package com.ellalor.company.happycar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ellalor.company.R;
import com.ellalor.company.entities.TopImagesEntity;
import com.ellalor.company.happycar.activity.BombDetailActivity;
import com.ellalor.company.utils.SpUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 明日之星跑马灯：无限循环（位置对条数取模），点击一张打开它的详情翻页
 */
public class TopImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<TopImagesEntity> dataList;

    public TopImagesAdapter(Context context, List<TopImagesEntity> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the ImageView.
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Example: with 3 images, position 7 maps to 7 % 3 = 1, the second image. getItemCount
        // returns 0 for an empty list, so this modulo is never reached with a zero size.
        final TopImagesEntity entity = dataList.get(position % dataList.size());
        ImageView imageView = (ImageView) holder.itemView;
        if (TextUtils.isEmpty(entity.getTopimageUrl())) {
            // Cancels a load still pending on a recycled view, so it cannot overwrite the default
            // image.
            Picasso.with(context).cancelRequest(imageView);
            imageView.setImageResource(R.mipmap.jyj_bottom_default);
        } else {
            Picasso.with(context).load(SpUtil.getAppValue("cdnUrl", "") + entity.getTopimageUrl()).placeholder(R.mipmap.jyj_bottom_default).into(imageView);
        }
        // The listener is set on every bind so it captures the entity for this position, not the
        // one the view showed before.
        imageView.setOnClickListener(v -> {
            // Placeholders have no detail pages and open nothing.
            if (entity.getDetailUrls() != null) {
                Intent intent = new Intent(context, BombDetailActivity.class);
                intent.putExtra("imageCode", entity.getBtimageCode());
                intent.putStringArrayListExtra("imagesUrl", entity.getDetailUrls());
                intent.putExtra("officeUrl", entity.getOfficeUrl());
                intent.putExtra("sharetext", entity.getSharetext());
                intent.putExtra("sharetitle", entity.getSharetitle());
                intent.putExtra("shareurl", entity.getShareUrl());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE makes the list effectively endless; only an empty list reports 0.
        return dataList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }
}
