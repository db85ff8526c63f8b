package com.ellalor.company.me.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ellalor.company.R;
import com.ellalor.company.me.MeAppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The older mileage and balance pages, and the campaign page they open. */
public class MileageTest extends MeAppTest {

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
