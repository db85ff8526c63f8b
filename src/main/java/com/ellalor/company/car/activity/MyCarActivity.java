/*
 * Switches among car location, maintenance and insurance tabs with a radio group. The location
 * fragment lives in a map frame, and the other two share a second container. initViews picks the
 * starting tab from intent flags by checking its radio button. onCheckedChanged reacts only to the
 * button that becomes checked: it swaps which frame is visible and either adds or replaces the
 * matching fragment in one transaction. The location fragment is detached rather than removed when
 * it is left, so it can be reattached later.
 */
package com.ellalor.company.car.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicFragmentActivity;
import com.ellalor.company.car.fragment.MyCarLocationFragment;
import com.ellalor.company.car.fragment.MyInsureFragment;
import com.ellalor.company.car.fragment.MyMainTainFragment;
import com.ellalor.company.utils.ActivityStack;

public class MyCarActivity extends BasicFragmentActivity {

    @BindView(R.id.rb_mycarlocation)
    RadioButton rbMycarlocation;
    @BindView(R.id.rb_mymaintain)
    RadioButton rbMymaintain;
    @BindView(R.id.rg_mycar)
    RadioGroup rgMycar;
    @BindView(R.id.fl_mapFrameLayout)
    FrameLayout flMapFrameLayout;
    @BindView(R.id.rb_myinsure)
    RadioButton rbMyInsure;
    @BindView(R.id.fl_mycar_container)
    FrameLayout flMycarContainer;

    /**
     * Assigned in initViews before any setChecked call, because the check listener uses it.
     */
    private FragmentManager fragmentManager;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        boolean openmytrain = intent.getBooleanExtra("openmytrain", false);
        boolean openmycar = intent.getBooleanExtra("openmycar", false);
        boolean openmyinsure = intent.getBooleanExtra("openmyinsure", false);
        fragmentManager = getSupportFragmentManager();
        // Flags are tested in this order, so openmycar wins if several are set; with none set, no
        // tab is checked and no fragment is shown.
        if (openmycar) {
            tvTitle.setText("车辆位置");
            rbMycarlocation.setChecked(true);
        } else if (openmytrain) {
            tvTitle.setText("车辆保养");
            rbMymaintain.setChecked(true);
        } else if (openmyinsure) {
            tvTitle.setText("车辆保险");
            rbMyInsure.setChecked(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycar;
    }

    @OnCheckedChanged({R.id.rb_mycarlocation, R.id.rb_mymaintain, R.id.rb_myinsure})
    public void onCheckedChanged(RadioButton radioButton, boolean ischeck) {
        // Switching tabs also reports the old button as unchecked; only the newly checked one
        // builds a transaction.
        if (ischeck) {
            FragmentTransaction transcation = fragmentManager.beginTransaction();
            Fragment myCarLocationFragment = ActivityStack.getFragment(MyCarLocationFragment.class);
            Fragment myInsureFragment = ActivityStack.getFragment(MyInsureFragment.class);
            Fragment myMainTainFragment = ActivityStack.getFragment(MyMainTainFragment.class);
            switch (radioButton.getId()) {
                case R.id.rb_myinsure:
                    // The map frame is hidden rather than gone, so its space in the layout is
                    // kept.
                    flMapFrameLayout.setVisibility(View.INVISIBLE);
                    flMycarContainer.setVisibility(View.VISIBLE);
                    if (!myInsureFragment.isAdded()) {
                        transcation.replace(R.id.fl_mycar_container, myInsureFragment);
                    }
                    // Leaving the map tab detaches the location fragment so it stays in the
                    // manager for reattachment.
                    detachLocationFragment(transcation, myCarLocationFragment);
                    break;
                case R.id.rb_mycarlocation:
                    flMapFrameLayout.setVisibility(View.VISIBLE);
                    flMycarContainer.setVisibility(View.INVISIBLE);
                    // A fragment detached by an earlier tab switch is reattached. Otherwise it is
                    // added under the tag that detachLocationFragment looks up.
                    if (myCarLocationFragment.isDetached()) {
                        transcation.attach(myCarLocationFragment);
                    } else if (!myCarLocationFragment.isAdded()) {
                        transcation.replace(R.id.fl_mapFrameLayout, myCarLocationFragment, "myCarLocationFragment");
                    }
                    break;
                case R.id.rb_mymaintain:
                    flMapFrameLayout.setVisibility(View.INVISIBLE);
                    flMycarContainer.setVisibility(View.VISIBLE);
                    if (!myMainTainFragment.isAdded()) {
                        transcation.replace(R.id.fl_mycar_container, myMainTainFragment);
                    }
                    detachLocationFragment(transcation, myCarLocationFragment);

                    break;
                default:
                    break;

            }
            transcation.commit();
        }
    }

    /**
     * Detaches only once a fragment with the location tag exists, i.e. after the location tab has
     * been shown at least once. It detaches the instance passed in, not the one it found.
     */
    private void detachLocationFragment(FragmentTransaction transcation, Fragment myCarLocationFragment) {
        Fragment existingLocationFragment = fragmentManager.findFragmentByTag("myCarLocationFragment");
        if (existingLocationFragment != null) {
            transcation.detach(myCarLocationFragment);
        }
    }
}
