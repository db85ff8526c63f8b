/*
 * Each row of the list is a bare ImageView that is reused when scrolled back in. An item with a
 * path loads its image from the saved cdnUrl prefix plus that path through Picasso; an item
 * without one shows the default drawable.
 */
package com.ellalor.company.happycar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ellalor.company.R;
import com.ellalor.company.base.BaseListAdapter;
import com.ellalor.company.entities.BottomImagesEntity;
import com.ellalor.company.utils.DisplayUtil;
import com.ellalor.company.utils.SpUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 开心车底部广告列表：每行一张图（cdnUrl + 图片路径），占位项没有地址时显示默认图
 */
public class BottomImagesAdapter extends BaseListAdapter<BottomImagesEntity> {

    public BottomImagesAdapter(Context context, List<BottomImagesEntity> dataLists, ListView listView) {
        super(context, dataLists);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are bare ImageViews, so a recycled convertView can be cast directly; a new one gets
        // full width and a fixed 120dp height.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(context, 120)));
        }
        String url = getItem(position).getBtimageUrl();
        if (TextUtils.isEmpty(url)) {
            // A recycled view may still have a load pending for an earlier row; cancelling it
            // stops that image from replacing the default one when it arrives.
            Picasso.with(context).cancelRequest(imageView);
            imageView.setImageResource(R.mipmap.jyj_bottom_default);
        } else {
            // The saved cdnUrl prefix is joined to the item's path by plain concatenation, so with
            // no saved prefix the path is loaded as it stands.
            Picasso.with(context).load(SpUtil.getAppValue("cdnUrl", "") + url).placeholder(R.mipmap.jyj_bottom_default).into(imageView);
        }
        return imageView;
    }
}
