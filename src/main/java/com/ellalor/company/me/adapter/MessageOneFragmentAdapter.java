/*
 * Shows MessageEntity.DataBean items in a RecyclerView, one item_fragment_message row per entry.
 * Each row shows a title and content parsed from the item's JSON message, an icon and a label
 * picked by type, the interval text, and a flag that marks unread items. onCreateViewHolder builds
 * the holder, whose views are bound through ButterKnife. onBindViewHolder hands each row to
 * bindItem, which fills the views and installs a tap handler. Taps are reported by position to an
 * optional IndexListener.
 */
package com.ellalor.company.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ellalor.company.R;
import com.ellalor.company.entities.MessageEntity;
import com.ellalor.company.me.listener.IndexListener;

import java.util.ArrayList;

/**
 * Extends the raw Adapter type. That lets onCreateViewHolder return MyViewHolder directly, while
 * onBindViewHolder still receives the base type and must cast.
 */
public class MessageOneFragmentAdapter extends RecyclerView.Adapter {


    private IndexListener itemClickListener;
    private ArrayList<MessageEntity.DataBean> dataList;
    LayoutInflater inflater;
    private Context context;

    public MessageOneFragmentAdapter(Context context, ArrayList<MessageEntity.DataBean> datas) {
        this.context = context;
        dataList = datas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing the parent
        // still gives the row its layout parameters.
        View view = inflater.inflate(R.layout.item_fragment_message, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always succeeds because onCreateViewHolder creates only MyViewHolder.
        MyViewHolder myHolder = (MyViewHolder) holder;
        bindItem(myHolder, position);
    }

    /**
     * Public, so a caller can refill a holder for a given position without going through
     * RecyclerView's bind call.
     */
    public void bindItem(MyViewHolder holder, final int position) {
        MessageEntity.DataBean dataBean = dataList.get(position);
        // A null or empty message skips parsing, and a JSONException is caught and ignored. Either
        // way, the title and content keep the text they already held. A missing key makes
        // getString yield null, which the TextView shows as empty.
        if (!TextUtils.isEmpty(dataBean.message)) {
            try {
                JSONObject jsonObject = JSON.parseObject(dataBean.message);
                holder.tvFragmentMessageContent.setText(jsonObject.getString("content"));
                holder.tvFragmentMessageTitle.setText(jsonObject.getString("title"));
            } catch (JSONException e) {

            }
        }
        // Types 1, 2 and 3 set both the icon and the label. Any other type leaves them as they
        // were.
        switch (dataBean.getType()) {
            case 1:
                holder.ivMessageIcon.setImageResource(R.mipmap.icon_message_sysytem);
                holder.tvMessageType.setText("系统消息");
                break;
            case 2:
                holder.ivMessageIcon.setImageResource(R.mipmap.icon_message_personal);
                holder.tvMessageType.setText("个人消息");
                break;
            case 3:
                holder.ivMessageIcon.setImageResource(R.mipmap.icon_message_notify);
                holder.tvMessageType.setText("活动通知");
                break;
            default:
                break;
        }
        holder.tvMessageInterval.setText(dataBean.getInterval());
        // The flag is hidden for read items and shown for unread ones. INVISIBLE keeps its space,
        // so the row layout does not shift.
        if (dataBean.isIsReaded()) {
            holder.ivFragmentMessageFlag.setVisibility(View.INVISIBLE);
        } else {
            holder.ivFragmentMessageFlag.setVisibility(View.VISIBLE);
        }
        // A new listener is attached on every bind and captures that bind's position.
        // itemClickListener is checked only when the row is clicked, so a listener set after
        // binding still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onIndexSelected(position);
                }
            }
        });

    }

    public void setOnItemClickListener(IndexListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }


    @Override
    public int getItemCount() {
        // dataList must be non-null. A null list throws here.
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_message_icon)
        ImageView ivMessageIcon;
        @BindView(R.id.tv_fragment_message_title)
        TextView tvFragmentMessageTitle;
        @BindView(R.id.iv_fragment_message_flag)
        ImageView ivFragmentMessageFlag;
        @BindView(R.id.tv_message_type)
        TextView tvMessageType;
        @BindView(R.id.tv_message_interval)
        TextView tvMessageInterval;
        @BindView(R.id.tv_fragment_message_content)
        TextView tvFragmentMessageContent;
        @BindView(R.id.item_message_rootview)
        LinearLayout itemMessageRootview;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
