/*
 * Collects the generated attribute arrays of the app's custom views in one nested class. Each
 * field points at the very same int array as its R.styleable entry, so the generated index
 * constants for those attributes still apply to these arrays.
 */
package com.ellalor.company;

/**
 * Attribute arrays of the custom views (res/values/attrs.xml); the views read them by index.
 */
public final class AppResourceIds {

    public static final class Styleables {
        public static final int[] CircleViewWithText = R.styleable.CircleViewWithText;
        public static final int[] CustomProgressBar = R.styleable.CustomProgressBar;
        public static final int[] WifiProgressBar = R.styleable.WifiProgressBar;
        public static final int[] RoundProgressBarWithNumAndTextDesc = R.styleable.RoundProgressBarWithNumAndTextDesc;
        public static final int[] ToolbarPanelLayout = R.styleable.ToolbarPanelLayout;
        public static final int[] UserInfoView = R.styleable.UserInfoView;
        public static final int[] RatioImageView = R.styleable.RatioImageView;
        public static final int[] RoundRectImageView = R.styleable.RoundRectImageView;
    }
}
