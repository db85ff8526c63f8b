// Replacement for SwipeMenuListView's SwipeMenu (fork names as the app calls them): the buttons of one row's swipe menu.
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<>();

    /** addMenuItem */
    public void a(SwipeMenuItem item) {
        items.add(item);
    }
}
