/*
 * Renders MessageEntity.DataBean items as rows of a BaseListAdapter and reuses convertView when
 * one is passed in. Each row takes its title and content from a JSON string in the item's message
 * field. It also shows an icon and a label chosen by the item's type, the item's interval text,
 * and a flag image. The flag is visible for read items and invisible otherwise. Child views are
 * looked up by id through ViewHolderUtil on every call.
 */
package com.ellalor.company.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ellalor.company.R;
import com.ellalor.company.base.BaseListAdapter;
import com.ellalor.company.entities.MessageEntity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.utils.ViewHolderUtil;

import java.util.List;

public class MessageFragmentListAdapter extends BaseListAdapter<MessageEntity.DataBean> {
    public MessageFragmentListAdapter(Context context, List<MessageEntity.DataBean> dataLists) {
        super(context, dataLists);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated with the application context and no parent view. Views inflated
            // this way get only layout parameters that the ListView supplies.
            convertView = View.inflate(EllalorApplication.getContext(), R.layout.item_fragment_message, null);
        }
        MessageEntity.DataBean dataEntity = dataLists.get(position);
        // An empty or null message skips parsing. A JSONException is caught and ignored. In both
        // cases the title and content views keep the text they already held.
        if (!TextUtils.isEmpty(dataEntity.message)) {
            try {
                JSONObject jsonObject=  JSON.parseObject(dataEntity.message);
                TextView tv_fragment_message_content= (TextView) ViewHolderUtil.get(convertView, R.id.tv_fragment_message_content);
                TextView tv_fragment_message_title= (TextView) ViewHolderUtil.get(convertView, R.id.tv_fragment_message_title);
                // When a key is missing, getString yields null, and the TextView shows that as
                // empty text.
                tv_fragment_message_content.setText(jsonObject.getString("content"));
                tv_fragment_message_title.setText(jsonObject.getString("title"));
            } catch (JSONException e) {

            }
        }
        ImageView iv_message_icon= (ImageView) ViewHolderUtil.get(convertView, R.id.iv_message_icon);
        ImageView iv_fragment_message_flag= (ImageView) ViewHolderUtil.get(convertView, R.id.iv_fragment_message_flag);
        TextView tv_message_type= (TextView) ViewHolderUtil.get(convertView, R.id.tv_message_type);
        TextView tv_message_interval= (TextView) ViewHolderUtil.get(convertView, R.id.tv_message_interval);
        // Types 1, 2 and 3 each set both the icon and the label. Any other type leaves both views
        // unchanged.
        switch (dataEntity.getType()) {
            case 1:
                iv_message_icon.setImageResource(R.mipmap.icon_message_sysytem);
                tv_message_type.setText("系统消息");
                break;
            case 2:
                iv_message_icon.setImageResource(R.mipmap.icon_message_personal);
                tv_message_type.setText("个人消息");
                break;
            case 3:
                iv_message_icon.setImageResource(R.mipmap.icon_message_notify);
                tv_message_type.setText("活动通知");
                break;
            default:
                break;
        }
        tv_message_interval.setText(dataEntity.getInterval());
        // INVISIBLE rather than GONE, so the flag keeps its space in the row whether it is shown
        // or not.
        if (dataEntity.isIsReaded()) {
            iv_fragment_message_flag.setVisibility(View.VISIBLE);
        } else {
            iv_fragment_message_flag.setVisibility(android.view.View.INVISIBLE);
        }
        return convertView;
    }
}
