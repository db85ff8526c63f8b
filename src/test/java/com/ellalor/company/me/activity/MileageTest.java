package com.ellalor.company.me.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ellalor.company.R;
import com.ellalor.company.me.MeAppTest;
import com.ellalor.company.me.fragment.MasterBalanceFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The older mileage and balance pages, and the campaign page they open. */
public class MileageTest extends MeAppTest {

    /** A fragment that no screen hosts, in a plain one. */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** A passenger, signed in, whose one ride of 30.2 km earned 12.50. */
    private JSONObject rider(String phone) {
        return signIn(phone, u -> server.routes.add(new JSONObject().fluentPut("id", 1).fluentPut("userId", u.get("id")).fluentPut("userType", 2)
                .fluentPut("income", 12.5).fluentPut("distance", 30.2).fluentPut("startTime", "2017-05-01 08:00:00")));
    }

    /** The balance page shows the balance that signing in stored. */
    @Test
    public void balanceShowsStoredBalance() {
        rider("13800000091");
        FragmentActivity host = host(new MasterBalanceFragment());
        assertEquals("12.5", ((TextView) host.findViewById(R.id.tv_carower_frozenFund)).getText().toString());
    }

    /** The campaign page shows its title and loads its address. */
    @Test
    public void campaignPageLoadsItsAddress() {
        Intent intent = new Intent().putExtra("url", server.baseUrl() + "activity.html").putExtra("title", "天使妈妈");
        MeAdActivity page = Robolectric.buildActivity(MeAdActivity.class, intent).setup().get();
        assertEquals("天使妈妈", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView web = ((com.ellalor.company.view.WebViewWithProgress) page.findViewById(R.id.webview_kekehelper)).getWebView();
        assertEquals(server.baseUrl() + "activity.html", shadowOf(web).getLastLoadedUrl());
    }
}
