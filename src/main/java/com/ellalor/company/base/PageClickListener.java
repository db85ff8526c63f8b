/*
 * Click listener that hands each click on a ContentPage's status view to that page's onErrorClick,
 * which in turn calls callback.onRetry.
 */
package com.ellalor.company.base;

import android.view.View;

final class PageClickListener implements View.OnClickListener {

    private final ContentPage page;

    private PageClickListener(ContentPage page) {
        this.page = page;
    }

    public static View.OnClickListener create(ContentPage page) {
        return new PageClickListener(page);
    }

    @Override
    public void onClick(View v) {
        page.onErrorClick(v);
    }
}
