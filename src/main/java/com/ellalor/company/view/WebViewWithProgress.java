/*
 * Stacks a full-size WebView and a 3dp horizontal ProgressBar in a FrameLayout. The bar is added
 * second, so it draws on top along the upper edge. A WebChromeClient set in the constructor drives
 * the bar, and callers reach the WebView through getWebView.
 */
package com.ellalor.company.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A WebView with a thin loading bar along its top edge that hides once the page has loaded.
 */
public class WebViewWithProgress extends FrameLayout {
    private final WebView webView;

    public WebViewWithProgress(Context context) {
        this(context, null);
    }

    public WebViewWithProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        final ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // A maximum of 100 matches the 0–100 range that onProgressChanged reports.
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (3 * getResources().getDisplayMetrics().density)));
        // Setting another WebChromeClient through getWebView() replaces this one, and the bar
        // stops updating.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Only a value of 100 hides the bar; any lower value shows it again, so a new page
                // load brings it back.
                progressBar.setVisibility(newProgress < 100 ? VISIBLE : GONE);
            }
        });
    }

    public WebView getWebView() {
        return webView;
    }
}
