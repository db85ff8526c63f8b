// Replacement for SwipeMenuListView's SwipeMenuItem (fork names as the app calls them): one button of a row's swipe menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
    Drawable background;
    int width;
    int icon;

    public SwipeMenuItem(Context context) {
    }

    /** setBackground */
    public void a(Drawable background) {
        this.background = background;
    }

    /** setWidth */
    public void b(int width) {
        this.width = width;
    }

    /** setIcon */
    public void a(int icon) {
        this.icon = icon;
    }
}
