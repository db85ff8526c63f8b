/*
 * Keeps one Fragment per class in a static map. findFragment returns the cached instance, or
 * creates one through the public no-argument constructor, caches it and returns it. Any creation
 * failure is rethrown unchecked.
 */
package com.ellalor.company.utils;

import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 分期申请各步骤的Fragment，按类缓存；退出登录时随主页面一起清空
 */
public class ActivityRegistry {

    public static final Map<Class<?>, Fragment> activities = new HashMap<>();

    public static Fragment findFragment(Class<? extends Fragment> clazz) {
        Fragment fragment = activities.get(clazz);
        if (fragment == null) {
            try {
                fragment = clazz.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            activities.put(clazz, fragment);
        }
        return fragment;
    }
}
