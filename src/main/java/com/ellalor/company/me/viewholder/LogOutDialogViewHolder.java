/*
 * Handles the two buttons of the logout dialog. Cancel only closes the dialog; exit closes it,
 * clears the cached user data, opens LoginActivity and finishes the main activities. The
 * constructor only stores the Context, and the button fields are filled in by
 * LogOutDialogViewHolder$$ViewBinder.
 */
package com.ellalor.company.me.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellalor.company.R;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.main.LoginActivity;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.UserCacheUtil;

public class LogOutDialogViewHolder {
    @BindView(R.id.btn_exit_cancel)
    Button btn_exit_cancel;
    @BindView(R.id.btn_exit_login)
    Button btn_exit_login;

    private Context context;

    public LogOutDialogViewHolder(Context mContext) {
        this.context = mContext;
    }

    @OnClick({R.id.btn_exit_cancel, R.id.btn_exit_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_exit_cancel:
                DialogUtil.dismissCurrentDialog();
                break;
            case R.id.btn_exit_login:
                DialogUtil.dismissCurrentDialog();
                // Times clearLocalCache and logs the elapsed milliseconds under this class's tag;
                // for example, start 1000 and end 1042 logs "42".
                long start = System.currentTimeMillis();
                UserCacheUtil.clearLocalCache();
                long end = System.currentTimeMillis();
                long time = end - start;
                LogUtil.error("LogOutDialogViewHolder", time + "");
                // The stored Context is the one that starts LoginActivity.
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                EllalorApplication.finishMainActivities();
                break;
            default:
                break;
        }
    }
}
