/*
 * Shows the message list. initViews puts a new MessageOneFragment into the container under a fixed
 * tag, then sets the title bar color and the title.
 */
package com.ellalor.company.me.activity;

import android.support.v4.app.FragmentTransaction;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicFragmentActivity;
import com.ellalor.company.me.fragment.MessageOneFragment;

public class MessageActivity extends BasicFragmentActivity {


    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void initViews() {
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        MessageOneFragment MineFm = new MessageOneFragment();
        // replace removes any fragment already in the container before adding this one, and the
        // change applies once the committed transaction runs.
        t.replace(R.id.activity_message_framelayout_container, MineFm, "MessageFragememt");
        t.commit();
        rlTitle.setBackgroundResource(R.color.color_title_black);
        tvTitle.setText("消息");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }
}
