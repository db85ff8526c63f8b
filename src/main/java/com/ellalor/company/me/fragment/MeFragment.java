/*
 * Backs the "me" tab. Each resume sets the nickname from stored user values, decodes a locally
 * saved head image on the thread pool and hands display back to the main thread. When userId is
 * not 0, it also asks the server for the unread message count. Counts from that reply and from
 * EventBus MessageEventEntity posts both pass through showUnreadCount, which stores the number and
 * shows or hides the badge. loadData registers the fragment on EventBus, onDestroyView unregisters
 * it, and onClick opens the screen for the tapped row.
 */
package com.ellalor.company.me.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BaseFragment;
import com.ellalor.company.entities.MessageEventEntity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.me.activity.AboutKekelxActivity;
import com.ellalor.company.me.activity.ContactUsActivity;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.me.activity.MessageActivity;
import com.ellalor.company.me.activity.MyBalanceActivity;
import com.ellalor.company.me.activity.SettingActivity;
import com.ellalor.company.me.activity.ThirdAccountActivity;
import com.ellalor.company.me.activity.UserInfoActivity;
import com.ellalor.company.utils.ApiRequest;
import com.ellalor.company.utils.NumberUtils;
import com.ellalor.company.utils.SpUtil;
import com.ellalor.company.utils.ThreadPoolManager;
import com.ellalor.company.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的：头像、昵称、未读消息数，以及个人信息、消息、余额、帮助、联系我们、第三方账号、关于、设置的入口
 */
public class MeFragment extends BaseFragment {
    @BindView(R.id.civ_me_head)
    CircleImageView civMeHead;
    @BindView(R.id.tv_me_nickname)
    TextView tvMeNickname;
    @BindView(R.id.tv_me_unread)
    TextView tvMeUnread;
    /**
     * Written on a pool thread by decodeHeadBitmap and read on the main thread by showHeadBitmap;
     * null means there is no local file or the decode failed.
     */
    private Bitmap headBitmap;

    @Override
    public View createView() {
        return View.inflate(context, R.layout.fragment_me, null);
    }

    @Override
    protected String getPageName() {
        return "MeFragment";
    }

    @Override
    public void loadData() {
        // The check stops repeated loadData calls from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Posts an Integer 0; changeMessageCount only accepts MessageEventEntity, so this post
        // does not reach it.
        EventBus.getDefault().post(0);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onResume() {
        super.onResume();
        tvMeNickname.setText(SpUtil.getUserValue("nickName", ""));
        // Reading and decoding a file is kept off the main thread; the nickname above is set at
        // once from stored values.
        ThreadPoolManager.getInstance().execute(DecodeHeadBitmapRunnable.create(this));
        // The unread count is only requested when userId is not 0; otherwise the badge keeps
        // whatever it last showed.
        if (userId != 0) {
            // onResponse matches the reply by this same operate string, so the two must stay
            // equal.
            Map<String, Object> paramMap = EllalorApplication.getCommonParams();
            paramMap.put("ssid", EllalorApplication.getSsid());
            paramMap.put("operate", "getUserAccountAndMessageNum");
            paramMap.put("user_id", userId);
            ApiRequest.getUserAccountAndMessageNum(context, paramMap, tag, this);
        }
    }

    // 在线程池中解码本地裁剪的头像，再回到主线程显示
    void decodeHeadBitmap() {
        File headFile = new File(EllalorApplication.cacheDir + "newhead.jpg");
        headBitmap = headFile.exists() ? BitmapFactory.decodeFile(headFile.getAbsolutePath()) : null;
        // showHeadBitmap touches views, so it is posted back to the UI thread.
        NumberUtils.runOnUiThread(ShowHeadBitmapRunnable.create(this));
    }

    void showHeadBitmap() {
        // The decode can finish after the view is unbound.
        if (civMeHead == null) {
            return;
        }
        String imageurl = SpUtil.getUserValue("imageurl", "");
        // Order of preference: first the decoded local file, then the default head when no
        // imageurl is stored, then a Picasso load. An imageurl without an http prefix gets the
        // stored cdnUrl in front, e.g. "a/b.jpg" becomes cdnUrl + "a/b.jpg". The default head
        // shows while loading and on error.
        if (headBitmap != null) {
            civMeHead.setImageBitmap(headBitmap);
        } else if (TextUtils.isEmpty(imageurl)) {
            civMeHead.setImageResource(R.mipmap.head_me);
        } else {
            Picasso.with(context).load(imageurl.startsWith("http") ? imageurl : SpUtil.getAppValue("cdnUrl", "") + imageurl)
                    .placeholder(R.mipmap.head_me).error(R.mipmap.head_me).into(civMeHead);
        }
    }

    /**
     * The stored user count is what MessageOneFragment lowers by one for each message read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeMessageCount(MessageEventEntity messageEventEntity) {
        // Runs on the main thread, so the badge view can be updated directly here.
        showUnreadCount(Integer.valueOf(messageEventEntity.getCount()));
    }

    private void showUnreadCount(int unReadNum) {
        // The count is stored before the badge changes, so later reads of unReadNum see the newest
        // value; 0 or less hides the badge.
        SpUtil.putUserValue("unReadNum", unReadNum);
        tvMeUnread.setVisibility(unReadNum > 0 ? View.VISIBLE : View.GONE);
        tvMeUnread.setText(unReadNum + "");
    }

    @Override
    public void onResponse(JSONObject jsonObject, String operate) {
        // Only a successful getUserAccountAndMessageNum reply is used; other operates, failed
        // results and network errors leave the badge unchanged.
        if ("getUserAccountAndMessageNum".equals(operate) && "success".equals(jsonObject.getString("result"))) {
            showUnreadCount(jsonObject.getJSONObject("data").getInteger("unReadNum"));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, String operate) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register in loadData; from here on, count events no longer reach the
        // fragment while its views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.rl_me_userinfo, R.id.rl_me_message, R.id.tv_me_balance, R.id.tv_me_help, R.id.tv_me_contact,
            R.id.tv_me_third_account, R.id.tv_me_about, R.id.tv_me_setting})
    public void onClick(View view) {
        // Every id bound to this method has a case below, so target is set for each click the
        // binder forwards.
        Class<?> target = null;
        switch (view.getId()) {
            case R.id.rl_me_userinfo:
                target = UserInfoActivity.class;
                break;
            case R.id.rl_me_message:
                target = MessageActivity.class;
                break;
            case R.id.tv_me_balance:
                target = MyBalanceActivity.class;
                break;
            // 不带参数时显示帮助列表
            case R.id.tv_me_help:
                target = HelpCenterActivity.class;
                break;
            case R.id.tv_me_contact:
                target = ContactUsActivity.class;
                break;
            case R.id.tv_me_third_account:
                target = ThirdAccountActivity.class;
                break;
            case R.id.tv_me_about:
                target = AboutKekelxActivity.class;
                break;
            case R.id.tv_me_setting:
                target = SettingActivity.class;
                break;
        }
        startActivity(new Intent(getActivity(), target));
    }
}
