/*
 * Two-page pager for the instalment guide: page 0 inflates a text layout that shows the stage
 * count and monthly rate, and page 1 is a plain image. Views are created lazily in instantiateItem
 * and appended to views, where destroyItem looks them up by position to remove them.
 */
package com.ellalor.company.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellalor.company.R;

import java.util.ArrayList;

public class InstalmentGuidePagerAdapter extends PagerAdapter {

    private Context context;
    private String stagesCount;
    private String rate;

    /**
     * Holds every page view created, in creation order, for destroyItem to remove.
     */
    private ArrayList<View> views = new ArrayList<>();

    public InstalmentGuidePagerAdapter(Context mContext, String mStagesCount, String mRate) {
        context = mContext;
        stagesCount = mStagesCount;
        rate = mRate;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        if (position == 0) {
            view = View.inflate(context, R.layout.instalment_guide_instruc, null);
            TextView tvInstalmentInstruc = (TextView) view.findViewById(R.id.tv_instalment_instruc);
            // Both values must be non-empty to be shown; for example "12" and "1.0" give "12期
            // 1.0%月利率". Otherwise the fixed text with 24 stages at 0.8 is shown.
            if (!TextUtils.isEmpty(stagesCount) && !TextUtils.isEmpty(rate)){
                tvInstalmentInstruc.setText(stagesCount + "期  " + rate + "%月利率");
            }else{
                tvInstalmentInstruc.setText("24期  0.8%月利率");
            }
            views.add(view);
        } else if (position == 1) {
            view = new ImageView(context);
            ((ImageView) view).setImageResource(R.mipmap.instalment_guide2);
            views.add(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is the view itself, since instantiateItem returns the view it adds.
        return view == object;
    }
}
