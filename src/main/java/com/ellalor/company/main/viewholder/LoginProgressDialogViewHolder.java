/*
 * Holds the one text view a loading dialog shows, which its view binder sets and clears.
 */
package com.ellalor.company.main.viewholder;

import android.widget.TextView;

import butterknife.BindView;

import com.ellalor.company.R;

/**
 * 登录loading
 */
public class LoginProgressDialogViewHolder {

    @BindView(R.id.tv_dialog_des)
    public TextView tvDialogDes;

}
