/*
 * Converts dp values to pixels and reads screen size and density from the context's
 * DisplayMetrics. Width and height are cached in the per-user store through SpUtil.
 */
package com.ellalor.company.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * @Description: 屏幕相关的工具方法封装
 */
public class DisplayUtil {

    /**
     * dp转像素
     */
    public static int dp2px(Context context,float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 10 dp at
        // density 2.75 gives 27.5 + 0.5, which becomes 28 instead of being cut to 27.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    /**
     * 获取屏幕的宽度px
     */
    public static int getScreenWidth(Context context){
        // A stored 0 means the width is not cached yet. The first call reads widthPixels and
        // stores it, and later calls return the stored value even if the display size changes.
        Integer w = SpUtil.getUserValue("screenW",0);
        if (w!=0){
            return w;
        }else {
            DisplayMetrics dm = new DisplayMetrics();
            w = context.getResources().getDisplayMetrics().widthPixels;
            SpUtil.putUserValue("screenW",w);
            return w;
        }
    }

    /**
     * 获取屏幕的高度px
     */
    public static int getScreenHeight(Context context){
        // Same caching scheme as getScreenWidth, under its own key.
        Integer h = SpUtil.getUserValue("screenH",0);
        if (h!=0){
            return h;
        }else {
            DisplayMetrics dm = new DisplayMetrics();
            h = context.getResources().getDisplayMetrics().heightPixels;
            SpUtil.putUserValue("screenH",h);
            return h;
        }
    }

    /**
     * 获取系统的屏幕密度
     */
    public static String getDensity(Context context){
        float density = context.getResources().getDisplayMetrics().density;
        return String.valueOf(density);
    }

    public static String getScreenDensity(Context context) {
        return getDensity(context);
    }
}
