/*
 * Holds the views of a pager-style dialog. The pager, indicator container and guide point are
 * public so outside code can fill them after binding. The close image's handler dismisses whatever
 * dialog DialogUtil currently tracks.
 */
package com.ellalor.company.home.viewholder;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellalor.company.R;
import com.ellalor.company.utils.DialogUtil;

/**
 * 分期计划弹出层ViewHolder
 */
public class DialogInstalmentHolder {

    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.ll_indicator_container)
    public LinearLayout llIndicatorContainer;
    @BindView(R.id.iv_guide_point)
    public ImageView ivGuidePoint;

    @OnClick(R.id.iv_instalment_close)
    public void dismissDialog() {
        DialogUtil.dismissCurrentDialog();
    }
}
