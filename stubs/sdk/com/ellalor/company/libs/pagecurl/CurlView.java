// Stand-in for the page-curl library's CurlView (no registry serves that library; the real one is an
// OpenGL renderer): a plain View that draws the current page's front bitmap and overlay, turns to the
// next page on a swipe to the left and back on a swipe to the right, and tells the PageProvider each
// page it shows. On the last page, when last-page curl is off, it leaves the touch to the views and
// the Activity below it.
package com.ellalor.company.libs.pagecurl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class CurlView extends View {

    public interface PageProvider {
        int getPageCount();

        void renderPage(CurlPage page, int width, int height, int index);

        void onPageFlipped(int index);
    }

    private PageProvider pageProvider;
    private final CurlPage page = new CurlPage();
    private int currentIndex;
    private boolean allowLastPageCurl = true;
    private float downX;

    public CurlView(Context context) {
        super(context);
    }

    public CurlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageProvider(PageProvider pageProvider) {
        this.pageProvider = pageProvider;
        showPage(Math.min(currentIndex, Math.max(pageProvider.getPageCount() - 1, 0)));
    }

    public void setAllowLastPageCurl(boolean allowLastPageCurl) {
        this.allowLastPageCurl = allowLastPageCurl;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    private void showPage(int index) {
        currentIndex = index;
        if (pageProvider.getPageCount() > 0) {
            pageProvider.renderPage(page, getWidth(), getHeight(), index);
        }
        invalidate();
        pageProvider.onPageFlipped(index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (page.front != null) {
            canvas.drawBitmap(page.front, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        canvas.drawColor(page.frontColor);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pageProvider == null) {
            return false;
        }
        int last = pageProvider.getPageCount() - 1;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return allowLastPageCurl || currentIndex < last;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // A page turns only once the finger lifts, and no curl is drawn; the library curls
                // the page along with the drag.
                if (dx < -slop && currentIndex < last) {
                    showPage(currentIndex + 1);
                } else if (dx > slop && currentIndex > 0) {
                    showPage(currentIndex - 1);
                }
                return true;
            default:
                return true;
        }
    }
}
