// Stand-in for the page-curl library's page (no registry serves that library): the bitmap and the overlay colour a PageProvider gives one page, per side.
package com.ellalor.company.libs.pagecurl;

import android.graphics.Bitmap;
import android.graphics.Color;

public class CurlPage {
    public static final int SIDE_FRONT = 1;
    public static final int SIDE_BACK = 2;
    public static final int SIDE_BOTH = 3;

    Bitmap front;
    Bitmap back;
    int frontColor = Color.TRANSPARENT;
    int backColor = Color.TRANSPARENT;

    public void setBitmap(Bitmap bitmap, int side) {
        if ((side & SIDE_FRONT) != 0) {
            front = bitmap;
        }
        if ((side & SIDE_BACK) != 0) {
            back = bitmap;
        }
    }

    public void setOverlayColor(int color, int side) {
        if ((side & SIDE_FRONT) != 0) {
            frontColor = color;
        }
        if ((side & SIDE_BACK) != 0) {
            backColor = color;
        }
    }
}
