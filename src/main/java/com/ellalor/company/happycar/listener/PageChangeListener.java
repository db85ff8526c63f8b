/*
 * Only the fragment is kept from the constructor arguments, and both positions are ignored: every
 * page change, whatever its direction or size, just asks the fragment to refresh its indicator.
 */
package com.ellalor.company.happycar.listener;

import android.content.Context;
import android.widget.ListView;

import com.ellalor.company.entities.TopImagesEntity;
import com.ellalor.company.happycar.HappyCarFragment;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.List;

/**
 * 跑马灯翻页后更新指示点
 */
public class PageChangeListener implements RecyclerViewPager.OnPageChangedListener {
    private HappyCarFragment fragment;

    public PageChangeListener(HappyCarFragment fragment, ListView listView, Context context, List<TopImagesEntity> topImages) {
        this.fragment = fragment;
    }

    @Override
    public void OnPageChanged(int oldPosition, int newPosition) {
        fragment.updateIndicatorSelection();
    }
}
