/*
 * Holds a static list of activities and a static per-class fragment cache. getFragment returns the
 * cached fragment for a class, or builds one through its no-argument constructor and stores it, so
 * repeated calls share one instance. create only delegates to getFragment, and creation failures
 * are rethrown unchecked.
 */
package com.ellalor.company.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 页面栈和Fragment缓存：每个Fragment类只创建一个实例，直到缓存被清空
 */
public class ActivityStack {

    public static final List<Activity> activities = new LinkedList<>();
    public static final Map<Class<?>, Fragment> fragmentCache = new HashMap<>();

    public static Fragment create(Class<? extends Fragment> clazz) {
        return getFragment(clazz);
    }

    public static Fragment getFragment(Class<? extends Fragment> clazz) {
        Fragment fragment = fragmentCache.get(clazz);
        if (fragment == null) {
            try {
                fragment = clazz.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            fragmentCache.put(clazz, fragment);
        }
        return fragment;
    }
}
