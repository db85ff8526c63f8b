/*
 * Shows a list of advert images, one rounded image row per AdvBean, and reports taps on rows that
 * have a push URL. onCreateViewHolder always inflates the same image layout, using the inflater
 * made from the constructor's context. onBindViewHolder loads the bean's image with Picasso and
 * attaches a click handler. That handler goes through dispatchItemClick to the IndexListener, if
 * one is set.
 */
package com.ellalor.company.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellalor.company.R;
import com.ellalor.company.entities.AdvEntity;
import com.ellalor.company.me.listener.IndexListener;
import com.ellalor.company.view.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeDriverFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    /**
     * The constructor argument replaces this empty list, so getItemCount relies on that argument
     * being non-null.
     */
    private ArrayList<AdvEntity.DataBean.AdvBean> dataList = new ArrayList<>();
    private IndexListener onItemClickListener;
    private Context context;

    public HomeDriverFragmentAdapter(Context context, ArrayList<AdvEntity.DataBean.AdvBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_home_fragment_imagetype, parent, false);
        ImageViewHolder vh = new ImageViewHolder(view);
            return vh;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdvEntity.DataBean.AdvBean advBean = dataList.get(position);
        // An empty or null image URL skips loading. With a URL, the same error image is the
        // placeholder while loading and the fallback on failure.
        if (!TextUtils.isEmpty(advBean.getImageUrl())) {
            RoundedImageView ratioImageView = ((ImageViewHolder) holder).ratioImageView;
            Picasso.with(context).load(advBean.getImageUrl()).error(R.mipmap.bg_adv_error).placeholder(R.mipmap.bg_adv_error).into(ratioImageView);
        }
        // Rows without a push URL get no click handler from this bind.
        if (!TextUtils.isEmpty(advBean.getAdvertPushUrl())) {
            // The lambda captures the position passed to this bind, not a position looked up at
            // click time.
            holder.itemView.setOnClickListener(v -> dispatchItemClick(position, v));
        }
    }

    void dispatchItemClick(int position, View v) {
        // Clicks are dropped until a listener is set.
        if (onItemClickListener != null) {
            onItemClickListener.onIndexSelected(position);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setOnItemClickListener(IndexListener onItemClickLitener) {
        this.onItemClickListener = onItemClickLitener;
    }

    /**
     * Not static, so each holder keeps a reference to its adapter instance.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_home_adv) RoundedImageView ratioImageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
