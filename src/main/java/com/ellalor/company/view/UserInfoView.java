/*
 * Shows one labelled row. The constructor reads a title, a divider flag and an optional right-side
 * drawable from XML attributes, then inflates the row layout and adds it as a child. Getters
 * expose the title and info text views so callers can fill in the info text, and setDrawableRight
 * replaces the title's drawable afterwards.
 */
package com.ellalor.company.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellalor.company.AppResourceIds;
import com.ellalor.company.R;

public class UserInfoView extends LinearLayout {
    private String mTextTitle;
    private Drawable drawableRight;
    private int visibilty;
    private TextView tv_item_title;
    private TextView tv_item_info;

    public UserInfoView(Context context) {
        this(context, null);
    }

    public UserInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by index: 0 is the title, 3 the divider flag (default 0) and 4 the
        // drawable. They must be read before init, which applies them.
        final TypedArray a = context.obtainStyledAttributes(attrs, AppResourceIds.Styleables.UserInfoView,
                defStyleAttr, 0);
        mTextTitle = a.getString(0);
        visibilty = a.getInteger(3, 0);
        drawableRight = a.getDrawable(4);
        init(context);
    }

    private void init(Context context) {
        // Inflating with a null root drops the row layout's own layout_ parameters, so addView
        // later gives it this LinearLayout's default parameters.
        View view = View.inflate(context, R.layout.item_userinfo, null);
        tv_item_title = (TextView) view.findViewById(R.id.tv_item_title);

        View view_divider = view.findViewById(R.id.view_divider);
        tv_item_title.setText(mTextTitle);
        if (drawableRight == null) {
            tv_item_title.setCompoundDrawables(null, null, null, null);
        } else {
            // setCompoundDrawables does not size the drawable itself, so its bounds are first set
            // to its minimum width and height.
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            tv_item_title.setCompoundDrawables(null, null, drawableRight, null);
        }
        tv_item_info = (TextView) view.findViewById(R.id.tv_item_info);

        // Flag 0, the default, shows the divider; any other value hides it with GONE, so it takes
        // no space.
        if (visibilty == 0) {
            view_divider.setVisibility(VISIBLE);
        } else {
            view_divider.setVisibility(GONE);
        }
        addView(view);
    }

    public TextView getTv_item_title() {
        return tv_item_title;
    }

    public TextView getTv_item_info() {
        return tv_item_info;
    }

    public void setDrawableRight(Drawable drawableRight) {
        if (drawableRight == null) {
            // A null drawable clears all compound drawables of the title, not only the right one.
            if (tv_item_title != null)
                tv_item_title.setCompoundDrawables(null, null, null, null);
        } else {
            if (tv_item_title != null) {
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                tv_item_title.setCompoundDrawables(null, null, drawableRight, null);
            }
        }
    }
}
