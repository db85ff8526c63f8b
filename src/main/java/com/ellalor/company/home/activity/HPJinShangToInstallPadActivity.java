/*
 * Hosts the steps of a contract upload in one container, switching between verifying, failed and
 * succeeded fragments. initViews registers with EventBus, takes the starting tag from the intent,
 * fetches the three fragments from ActivityStack and shows the one for that tag. After that, each
 * ContractInfoEvent posted while the activity is registered carries a new tag and message, and
 * showFragment swaps in the matching fragment on the main thread. onDestroy unregisters the
 * activity.
 */
package com.ellalor.company.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicFragmentActivity;
import com.ellalor.company.entities.ContractInfoEvent;
import com.ellalor.company.home.fragment.ContractUploadFailFragment;
import com.ellalor.company.home.fragment.ContractUploadSuccessFragment;
import com.ellalor.company.home.fragment.ContractUploadVerifyingFragment;
import com.ellalor.company.utils.ActivityStack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HPJinShangToInstallPadActivity extends BasicFragmentActivity {

    @BindView(R.id.fl_container) FrameLayout flContainer;
    private Fragment verifyingFragment;
    private Fragment failFragment;
    private Fragment successFragment;
    private FragmentManager fragmentManager;
    /**
     * Starting tag used when the intent carries no tag or an empty one.
     */
    private String currentTag = "ContractUploadVerifyingFragment";
    private String channelName;


    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        String tag = intent.getStringExtra("tag");
        if (!TextUtils.isEmpty(tag)) {
            currentTag = tag;
        }

        channelName = intent.getStringExtra("channelName");

        tvTitle.setText("前往安装");

        // The fragments and the fragment manager must both be set before showFragment, which uses
        // them directly.
        initFragments();
        fragmentManager = getSupportFragmentManager();
        showFragment(currentTag, "");
    }

    /**
     * Replaces the container with the fragment that matches tag. An unknown tag matches no case
     * and commits an empty transaction, and a null tag throws NullPointerException from the String
     * switch.
     */
    private void showFragment(String tag, String msg) {
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        switch (tag) {
            case "ContractUploadVerifyingFragment":
                beginTransaction.replace(R.id.fl_container, verifyingFragment);
                break;
            case "ContractUploadFailFragment":
                Bundle bundle = failFragment.getArguments();
                // The message argument is updated on each fail event so the latest message is shown.
                if (bundle == null) {
                    bundle = new Bundle();
                    bundle.putString("msg", msg);
                    failFragment.setArguments(bundle);
                } else {
                    bundle.putString("msg", msg);
                }
                beginTransaction.replace(R.id.fl_container, failFragment);
                break;
            case "ContractUploadSuccessFragment":
                beginTransaction.replace(R.id.fl_container, successFragment);
                break;
        }
        // commitAllowingStateLoss lets an event that arrives after the state is saved still commit
        // instead of throwing. The cost is that the change is not kept in that saved state.
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * Runs on the main thread, so the fragment transaction happens there whatever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(ContractInfoEvent contractInfoEvent) {

            String tabTag = contractInfoEvent.getTabTag();
            String msg = contractInfoEvent.getMsg();
            showFragment(tabTag, msg);
    }




    private void initFragments() {
        verifyingFragment = ActivityStack.getFragment(ContractUploadVerifyingFragment.class);
        failFragment = ActivityStack.getFragment(ContractUploadFailFragment.class);
        successFragment = ActivityStack.getFragment(ContractUploadSuccessFragment.class);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_instalment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from failing if registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
