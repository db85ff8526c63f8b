/*
 * Shows a small spinner and a grey label side by side and centred. setState derives their
 * visibility, the label's text and the vertical padding from one of four states. The constructor
 * applies Normal, so a new footer starts collapsed.
 */
package com.ellalor.company.view.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Footer row of a paged list: hidden (Normal), loading, the end reached, or a network error
 * (tap to retry).
 */
public class LoadingFooter extends LinearLayout {

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }

    private final ProgressBar progressBar;
    private final TextView textView;
    /**
     * padding is 12dp in pixels. It is used both as the gap before the label and as the top and
     * bottom padding.
     */
    private final int padding;
    private State state = State.Normal;

    public LoadingFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        padding = (int) (12 * getResources().getDisplayMetrics().density);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        textView = new TextView(context);
        textView.setTextColor(Color.GRAY);
        textView.setPadding(padding, 0, 0, 0);
        addView(textView);
        setState(State.Normal);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        // Normal takes no room in the list
        int vertical = state == State.Normal ? 0 : padding;
        setPadding(0, vertical, 0, vertical);
        // The label shows in every state except Normal; the spinner shows only in Loading.
        textView.setVisibility(state == State.Normal ? GONE : VISIBLE);
        progressBar.setVisibility(state == State.Loading ? VISIBLE : GONE);
        // Normal has no case, so the label keeps its old text while hidden. Taps are not handled
        // here; a caller sets the click listener.
        switch (state) {
            case Loading:
                textView.setText("正在加载...");
                break;
            case TheEnd:
                textView.setText("已经到底了");
                break;
            case NetWorkError:
                textView.setText("网络不给力，点击重试");
                break;
        }
    }
}
