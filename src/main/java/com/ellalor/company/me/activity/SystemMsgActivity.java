/*
 * Shows the details of one message. The message normally arrives as a serialized data bean whose
 * type sets the title, icon and type label, and whose message text is JSON holding a title and
 * content. Without the bean, plain string extras fill the views, and if those are missing too the
 * screen closes. This screen sends no requests, so its response callbacks are empty.
 */
package com.ellalor.company.me.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.entities.MessageEntity;

public class SystemMsgActivity extends BasicActivity {
    @BindView(R.id.iv_icon_message)
    ImageView ivIconMessage;
    @BindView(R.id.tv_content_title_details)
    TextView tvContentTitleDetails;
    @BindView(R.id.tv_message_detail_type)
    TextView tvMessageDetailType;
    @BindView(R.id.tv_message_detail_time)
    TextView tvMessageDetailTime;
    @BindView(R.id.tv_details_content)
    TextView tvDetailsContent;

    @Override
    protected String getPageName() {
        return "SystemMsgActivity";
    }

    @Override
    protected void initViews() {
        // getSerializableExtra returns null when the extra is absent, which leads to the fallback
        // below.
        MessageEntity.DataBean databean = (MessageEntity.DataBean) getIntent().getSerializableExtra("messagedatabean");
        // The older message lists hand on the message's fields one by one; without a message
        // there is nothing to show, so the screen closes at once.
        if (databean == null) {
            if (getIntent().hasExtra("content")) {
                tvTitle.setText(getIntent().getStringExtra("title"));
                tvContentTitleDetails.setText(getIntent().getStringExtra("contenttitle"));
                tvDetailsContent.setText(getIntent().getStringExtra("content"));
                tvMessageDetailTime.setText(getIntent().getStringExtra("time"));
            } else {
                finish();
            }
            // This return keeps the bean path from running after either the fallback or finish().
            return;
        }
        int type = databean.getType();
        // Types other than 1, 2 and 3 leave the title, icon and type label as the layout defines
        // them.
        switch (type) {
            case 1:
                tvTitle.setText("系统消息");
                ivIconMessage.setImageResource(R.mipmap.icon_message_sysytem);
                tvMessageDetailType.setText("系统消息");
                break;
            case 2:
                tvTitle.setText("个人消息");
                ivIconMessage.setImageResource(R.mipmap.icon_message_personal);
                tvMessageDetailType.setText("个人消息");
                break;
            case 3:
                tvTitle.setText("活动通知");
                ivIconMessage.setImageResource(R.mipmap.icon_message_notify);
                tvMessageDetailType.setText("活动通知");
                break;
        }

        // Parsing comes before every setText in this block. If the JSON is malformed, the title,
        // the content and the time all stay unset, and no error is shown.
        try {
            String message = databean.getMessage();
            JSONObject jsonObject = JSONObject.parseObject(message);
            tvContentTitleDetails.setText(jsonObject.getString("title"));
            tvDetailsContent.setText(jsonObject.getString("content"));
            tvMessageDetailTime.setText(databean.getInterval());
        }catch (JSONException e) {

        }
    }

    /**
     * This screen sends no request in its own code, so there is nothing to handle here.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError, String tag) {

    }

    @Override
    public void onResponse(JSONObject response, String tag) {

    }

    @Override
    public int getTitleBarColor() {
            return R.color.color_title_black;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_message;
    }


}
