/*
 * Shows the result page after a full payment. The install button, the title-bar back area and the
 * system back key all open MainActivity and finish this page. The network callbacks are empty
 * because this screen sends no requests.
 */
package com.ellalor.company.home.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.main.MainActivity;

/** 
 * 全款支付成功 
 */
public class PayFullSucessfulActivity extends BasicActivity{

    @Override
    protected void initViews() {
        tvTitle.setText("支付结果");
        rl_title.setBackgroundColor(getResources().getColor(R.color.color_title_black));
    }

    @Override
    protected String getPageName() {
        // Returns null rather than a page name.
        return null;
    }

    @Override
    public int getTitleBarColor() {
        return R.color.color_title_black;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payfullsucessful;
    }

    @OnClick({R.id.tv_toinstallpad, R.id.rl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toinstallpad:
                backToMain();
                break;
            case R.id.rl_back:
                backToMain();
                break;
        }
    }

    private void backToMain() {
        // MainActivity is started before this page finishes, so this page is not left on the back
        // stack.
        startActivity(new Intent(PayFullSucessfulActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError, String operate) {}

    @Override
    public void onResponse(JSONObject jsonObject, String operate) {}

    @Override
    public void onBackPressed() {
        // This replaces the default back handling, so the back key also lands on MainActivity
        // instead of returning to the earlier payment screens.
        backToMain();
    }

}
