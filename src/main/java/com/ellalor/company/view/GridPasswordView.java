/*
 * Six-cell password entry: a transparent EditText fills the view beneath a row of six boxed
 * TextViews. Taps and typing reach the EditText, whose length filter caps the text at six
 * characters. On each text change the watcher redraws the cells, showing a dot or the character,
 * then tells the listener, and calls onInputFinish when six characters are reached. setPassword
 * and clearPassword only set the EditText's text, so they go through the same redraw and listener
 * path as typing.
 */
package com.ellalor.company.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six boxed cells for a password: taps pass through the cells to a hidden EditText under them,
 * which takes the typing; each cell shows a dot, or its character while the password is visible.
 */
public class GridPasswordView extends FrameLayout implements PasswordView {
    private static final int LENGTH = 6;
    private final EditText input;
    private final TextView[] cells = new TextView[LENGTH];
    private boolean passwordVisible;
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setBackgroundColor(Color.TRANSPARENT);
        // Transparent text, background and cursor leave the cells as the only visible content.
        input.setTextColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        // The filter also applies to setText, so setPassword with longer text is cut to six
        // characters.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        // Added first so it lies beneath the cell row, since later children draw on top.
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts as a numeric password keyboard until setPasswordType is called.
        setPasswordType(PasswordType.NUMBER);

        LinearLayout row = new LinearLayout(context);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(1, Color.GRAY);
        border.setColor(Color.WHITE);
        for (int i = 0; i < LENGTH; i++) {
            cells[i] = new TextView(context);
            cells[i].setGravity(Gravity.CENTER);
            cells[i].setTextColor(Color.BLACK);
            cells[i].setTextSize(20);
            // newDrawable gives each cell its own Drawable instance built from the one border's
            // settings.
            cells[i].setBackground(border.getConstantState().newDrawable());
            // Zero width with weight 1 splits the row into six equal cells.
            row.addView(cells[i], new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cells are redrawn before the listener is called, so they already show the new
                // text.
                showCells();
                String password = s.toString();
                if (listener != null) {
                    listener.onTextChanged(password);
                    // Fires each time the length becomes exactly six, also when setPassword sets
                    // six characters.
                    if (password.length() == LENGTH) {
                        listener.onInputFinish(password);
                    }
                }
            }
        });
    }

    private void showCells() {
        String password = input.getText().toString();
        for (int i = 0; i < LENGTH; i++) {
            // Cells past the text length are blank; "12" while hidden shows two dots, then four
            // empty cells.
            cells[i].setText(i >= password.length() ? "" : passwordVisible ? password.substring(i, i + 1) : "●");
        }
    }

    @Override
    public void setPasswordType(PasswordType type) {
        switch (type) {
            case TEXT:
                // The switch handles three text types; NUMBER and any other value fall to the
                // numeric default.
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case TEXTVISIBLE:
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            case TEXTWEB:
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
                break;
            default:
                input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                break;
        }
    }

    @Override
    public void setPasswordVisibility(boolean visible) {
        passwordVisible = visible;
        // Redraws at once; the text itself does not change and the listener is not called.
        showCells();
    }

    @Override
    public void togglePasswordVisibility() {
        setPasswordVisibility(!passwordVisible);
    }

    @Override
    public void setPassword(String password) {
        // Goes through the TextWatcher, so the cells refresh and the listener is called.
        input.setText(password);
    }

    @Override
    public void clearPassword() {
        // The listener receives onTextChanged with an empty string but no onInputFinish.
        input.setText("");
    }

    @Override
    public String getPassWord() {
        return input.getText().toString();
    }

    @Override
    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        // Replaces any earlier listener; null stops all callbacks.
        this.listener = listener;
    }

    /**
     * onTextChanged receives every change; onInputFinish receives the full six-character text.
     */
    public interface OnPasswordChangedListener {
        void onTextChanged(String password);

        void onInputFinish(String password);
    }
}
