/*
 * Supplies pager pages by creating each fragment reflectively from an array of classes, with page
 * titles taken from a parallel array at the same position.
 */
package com.ellalor.company.home.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class FragmentClassPagerAdapter extends FragmentPagerAdapter {

    /**
     * The page count comes from this array, and each class needs an accessible no-argument
     * constructor for newInstance to succeed.
     */
    private Class[] fragmentClasses;
    /**
     * Read by the same position as fragmentClasses, so it needs a title for every page index the
     * pager asks for.
     */
    private String[] pageTitles;

    public FragmentClassPagerAdapter(FragmentManager fm, Class[] fragments,
                                     String[] titles) {
        super(fm);
        fragmentClasses = fragments;
        pageTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Create the correct Fragment
        try {
            Fragment createdFragment = (Fragment) fragmentClasses[position]
                    .newInstance();
            // Only the second page (index 1) gets an arguments bundle, with FLAG_HIDE_TOPSPACE set
            // to true; every other page is created with no arguments.
            if (position == 1) {
                Bundle args = new Bundle();
                args.putBoolean("FLAG_HIDE_TOPSPACE", true);
                createdFragment.setArguments(args);
            }

            return createdFragment;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Reached only when reflection throws one of the two caught exceptions; the pager then
        // receives null instead of a fragment.
        return null;
    }

    @Override
    public int getCount() {
        return fragmentClasses.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }

}
