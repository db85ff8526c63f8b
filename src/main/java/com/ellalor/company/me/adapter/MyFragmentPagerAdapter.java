/*
 * Supplies the pages of a FragmentPagerAdapter by creating a new instance of the fragment class at
 * each position through reflection. The page count comes from the class array and the tab titles
 * from a separate list.
 */
package com.ellalor.company.me.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private Class[] classes;

    public MyFragmentPagerAdapter(FragmentManager fm, Class[] mFragments, List<String> list_title) {
        super(fm);
        this.classes = mFragments;
        this.titles = list_title;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
            try {
                // newInstance needs an accessible no-argument constructor. If instantiation fails,
                // the exception is printed and getItem returns null.
                fragment = (Fragment) classes[position].newInstance();
                Log.e("MyFragmentPagerAdapter",fragment+"fragment");
            } catch (InstantiationException e) {
                e.printStackTrace();

            } catch (IllegalAccessException e) {
                e.printStackTrace();

            }


        return fragment;
    }

    @Override
    public int getCount() {
        return classes.length;
    }

    // 重写这个方法，将设置每个Tab的标题
    @Override
    public CharSequence getPageTitle(int position) {

        // Titles wrap by modulo. With 3 classes and 2 titles, position 2 gets title 0. An empty
        // title list makes the modulo throw ArithmeticException.
        return titles.get(position % titles.size());  //防止下标越界
    }
}
