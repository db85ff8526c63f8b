package com.ellalor.company.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellalor.company.entities.LabelEntity;

import java.util.ArrayList;

/**
 * One interest group row: its icon, its name (shown while nothing is chosen) and the chosen labels
 * as chips in a wrapping row.
 */
public class MyInterestingItemView extends LinearLayout {
    private ImageView iv;
    private TextView textView;
    private FlowLayout flowLayout;
    private String type;
    private String bg_color;
    private String front_color;
    private String[] datas;
    private ArrayList<LabelEntity> labelLists = new ArrayList<LabelEntity>();

    public MyInterestingItemView(Context context) {
        this(context, null);
    }

    public MyInterestingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iv = new ImageView(context);
        textView = new TextView(context);
        flowLayout = new FlowLayout(context);
        flowLayout.setVisibility(GONE);
        addView(iv);
        addView(textView);
        addView(flowLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void addTextView(TextView chip) {
        flowLayout.addView(chip);
    }

    public ImageView getIv() {
        return iv;
    }

    public TextView getTextView() {
        return textView;
    }

    public LinearLayout getFlowLayout() {
        return flowLayout;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public String getFront_color() {
        return front_color;
    }

    public void setFront_color(String front_color) {
        this.front_color = front_color;
    }

    public String[] getDatas() {
        return datas;
    }

    public void setDatas(String[] datas) {
        this.datas = datas;
    }

    public ArrayList<LabelEntity> getLabelLists() {
        return labelLists;
    }

    public void setLabelLists(ArrayList<LabelEntity> labelLists) {
        this.labelLists = labelLists;
    }

    /** Lays its children out left to right, starting a new line where one does not fit. */
    private static class FlowLayout extends LinearLayout {
        private static final int GAP = 8;

        FlowLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
            int x = 0, y = 0, lineHeight = 0, width = 0;
            for (int i = 0; i < getChildCount(); i++) {
                android.view.View child = getChildAt(i);
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
                if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                    x = 0;
                    y += lineHeight + GAP;
                    lineHeight = 0;
                }
                x += child.getMeasuredWidth() + GAP;
                width = Math.max(width, x);
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            }
            setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(y + lineHeight, heightMeasureSpec));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int x = 0, y = 0, lineHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                android.view.View child = getChildAt(i);
                if (x > 0 && x + child.getMeasuredWidth() > r - l) {
                    x = 0;
                    y += lineHeight + GAP;
                    lineHeight = 0;
                }
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                x += child.getMeasuredWidth() + GAP;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            }
        }
    }
}
