/*
 * Full-size FrameLayout holding two stacked children: a status view inflated from
 * view_error_layout (progress bar, image, text) and the subclass's content view from
 * getSuccessView. Every constructor runs init, which adds both views and shows the initial state.
 * An integer code picks the visible one: 0 loading, 1 content, 2 load error, 3 no data. A click on
 * the status view goes through PageClickListener to onErrorClick and on to callback.onRetry.
 */
package com.ellalor.company.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellalor.company.R;

/**
 * 根据当前状态在加载中、加载失败、无数据和内容视图之间切换的页面
 */
public abstract class ContentPage extends FrameLayout {

    // 0 加载中，1 成功，2 加载失败，3 无数据
    private int state = 1;

    /**
     * One inflated status view serves the loading, error and no-data codes; only its text, image
     * and spinner change between them.
     */
    private View errorView;
    private View successView;

    private ImageView errorImage;

    private ProgressBar progressBar;

    private TextView errorText;

    /**
     * Only the PageCallback constructor sets this; the two XML constructors leave it null unless a
     * caller assigns it later.
     */
    public PageCallback callback;


    public ContentPage(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ContentPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    public ContentPage(Context context, PageCallback callback) {
        super(context);
        this.callback = callback;

        init();

    }

    private void init() {

        // Both children fill the frame, so whichever is visible covers the whole page.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        if (errorView == null) {
            errorView = View.inflate(getContext(), R.layout.view_error_layout, null);
            errorImage = (ImageView) errorView.findViewById(R.id.img_error_layout);
            progressBar = (ProgressBar) errorView.findViewById(R.id.animProgress);
            errorText = (TextView) errorView.findViewById(R.id.tv_error_layout);

            // The listener is attached once; showState turns clicks on or off through setClickable
            // instead of swapping listeners.
            errorView.setOnClickListener(PageClickListener.create(this));
        }

        addView(errorView, layoutParams);

        if (successView == null) {
            // getSuccessView runs inside the constructor, before a subclass's own field
            // initializers have run, so it cannot rely on them.
            successView = getSuccessView();
        }

        if (successView == null) {
            throw new IllegalArgumentException("The method createSuccessView() can not return null!");
        } else {
            addView(successView, layoutParams);
        }


        // state starts at 1, so a new page shows its content view until a caller switches codes.
        showState(state);

    }

    /**
     * 点击错误视图时回调重新加载
     */
    void onErrorClick(View view) {
        // Runs only for clicks while the view is clickable, which showState allows only for code
        // 2.
        callback.onRetry();
    }

    public void showState(int currentState) {
        // If the status layout lacks one of the looked-up ids, the method returns and visibility
        // stays as it was.
        if (successView == null || errorView == null || errorImage == null ||
                progressBar == null || errorText == null) return;
        //初始化UI
        successView.setVisibility(INVISIBLE);
        // Both views are hidden first so at most one ends up visible; an unrecognised code such as
        // 5 leaves both hidden.
        errorView.setVisibility(INVISIBLE);

        switch (currentState) {
            case 0:
                errorView.setVisibility(VISIBLE);
                errorImage.setVisibility(GONE);
                progressBar.setVisibility(VISIBLE);

                errorView.setClickable(false);
                errorText.setText(getResources().getString(R.string.loading));
                break;
            // Error is the only clickable state, so a tap here starts a retry, while taps during
            // loading or no-data do nothing.
            case 2:
                errorView.setClickable(true);
                errorView.setVisibility(VISIBLE);
                errorImage.setVisibility(VISIBLE);
                progressBar.setVisibility(INVISIBLE);
                errorText.setText(getResources().getString(R.string.error_view_load_error_click_to_refresh));
                break;
            case 3:
                errorView.setClickable(false);
                errorView.setVisibility(VISIBLE);
                errorImage.setVisibility(VISIBLE);
                progressBar.setVisibility(INVISIBLE);
                errorText.setText(getResources().getString(R.string.error_view_no_data));
                break;

            case 1:

                successView.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * setState and showPage only forward to showState; neither updates the state field.
     */
    public void setState(int currentState) {
        showState(currentState);
    }

    public void showPage(int currentState) {
        showState(currentState);
    }

    protected abstract View getSuccessView();

    public void setViewErrorBackGround(int resId) {
        errorImage.setBackgroundResource(resId);
    }

    public void setTverrorlayoutText(String text) {
        errorText.setText(text);
    }
}
