/*
 * Puts fragments into the rl_container view of the given activity, adding or replacing through a
 * fresh transaction each time. Commits use commitAllowingStateLoss, so a switch made after the
 * activity has saved its state still goes through, but it is not kept in that saved state.
 */
package com.ellalor.company.usertypeb.fragmentswitch;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.ellalor.company.R;

import java.util.HashMap;
import java.util.Map;

public class FragmentSwitcher {

    private FragmentActivity activity;
    private int containerId;
    private Map<Integer, Fragment> fragments = new HashMap<>();

    public FragmentSwitcher(FragmentActivity activity) {
        this.activity = activity;
        beginTransaction();
        containerId = R.id.rl_container;
    }

    private FragmentTransaction beginTransaction() {
        return activity.getSupportFragmentManager().beginTransaction();
    }

    public void addFragment(int
                                    itemId, Fragment fragment) {
        beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }

    public void replaceFragment(int
                                        itemId, Fragment fragment) {
        // Replace removes the fragments already in the container before adding the new one.
        beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

}
