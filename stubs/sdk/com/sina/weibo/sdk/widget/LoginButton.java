// Stand-in for the Weibo SDK's LoginButton: there is no Weibo here, so a click reports the authorising cancelled.
package com.sina.weibo.sdk.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Button;

import com.sina.weibo.sdk.auth.c;

public class LoginButton extends Button {
    private c listener;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.a();
            }
        });
    }

    /** setWeiboAuthInfo */
    public void a(com.sina.weibo.sdk.auth.a weiboAuth, c listener) {
        this.listener = listener;
    }

    /** onActivityResult: no authorising screen was opened, so there is nothing to finish. */
    public void a(int requestCode, int resultCode, Intent data) {
    }
}
