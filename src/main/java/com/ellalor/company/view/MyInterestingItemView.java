/*
 * Builds one horizontal row entirely in code: an image, a text and a wrapping chip group that
 * starts hidden and fills the width left over. Callers fill the row through the getters and
 * addTextView. The type, colour, data and label fields are only stored for callers to read back;
 * nothing in this class draws with them.
 */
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
    /**
     * The gap is in raw pixels and is not scaled by screen density.
     */
    private static final int CHIP_GAP = 8;
    private ImageView iv;
    private TextView textView;
    private FlowRadioGroup flowLayout;
    private String type;
    private String bg_color;
    private String front_color;
    private String[] datas;
    /**
     * The list starts empty rather than null, so getLabelLists is safe to iterate before any set.
     */
    private ArrayList<LabelEntity> labelLists = new ArrayList<LabelEntity>();

    public MyInterestingItemView(Context context) {
        this(context, null);
    }

    public MyInterestingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iv = new ImageView(context);
        textView = new TextView(context);
        flowLayout = new FlowRadioGroup(context);
        // addTextView never changes this visibility, so a caller that adds chips must also make
        // the group visible for them to show.
        flowLayout.setVisibility(GONE);
        addView(iv);
        addView(textView);
        // Zero width with weight 1 in a horizontal LinearLayout gives the chip group all the width
        // that the icon and text leave over.
        addView(flowLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void addTextView(TextView chip) {
        FlowRadioGroup.LayoutParams params = new FlowRadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Margins go only on the right and bottom, so chips pack from the top-left with CHIP_GAP
        // between neighbours and between wrapped lines.
        params.setMargins(0, 0, CHIP_GAP, CHIP_GAP);
        flowLayout.addView(chip, params);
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

    /**
     * The given list is kept by reference, so later changes the caller makes to it show up here
     * too.
     */
    public void setLabelLists(ArrayList<LabelEntity> labelLists) {
        this.labelLists = labelLists;
    }
}
