/*
 * Handles both dialog buttons. Either one dismisses the current dialog. The login button also
 * clears the local user cache and starts LoginActivity.
 */
package com.ellalor.company.me;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellalor.company.R;
import com.ellalor.company.main.LoginActivity;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.UserCacheUtil;

/**
 * 登出的dialog
 */

public class  LogOutDialogViewHolder {


    private Context context;


    @BindView(R.id.btn_exit_cancel)
    Button btn_exit_cancel;
    @BindView(R.id.btn_exit_login)
    Button btn_exit_login;

    @OnClick
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_exit_login:
                DialogUtil.dismissCurrentDialog();

                UserCacheUtil.clearLocalCache();
                // The context is taken from the clicked view, so the holder needs no context
                // before a click. It is then kept in the field.
                context = view.getContext();
                Intent intent = new Intent(context,LoginActivity.class);
                context.startActivity(intent);
                break;

            case R.id.btn_exit_cancel:
                DialogUtil.dismissCurrentDialog();
                break;
            default:
                break;
        }

    }

}
