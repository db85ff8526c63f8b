/*
 * Tests how HttpUtils signs a request and how it sorts the gateway's replies. A signed map is sent
 * to the API by hand, once as signed and once changed after signing. handleResponse is fed
 * success, fail, non-JSON and session-ending replies while a recorder callback logs what it heard.
 * The re-login cases also check that the stored user id and the push alias are cleared.
 */
package com.ellalor.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.AppTest;
import com.ellalor.company.R;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.EncryptUtil;
import com.ellalor.company.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

public class HttpUtilsTest extends AppTest {

    /** Sends the map the way postSigned does, but with the map as the caller left it after signing. */
    private JSONObject send(Map<String, Object> signed) throws Exception {
        // The request is the map as JSON, Base64-encoded (DEFAULT adds line breaks), URL-encoded
        // and appended to the API URL, then read with a plain GET.
        String json = JSON.toJSONString(new JSONObject(signed));
        URL url = new URL(EllalorApplication.getApiUrl()
                + URLEncoder.encode(Base64.encodeToString(json.getBytes(), Base64.DEFAULT), "UTF-8"));
        try (InputStream in = url.openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** EncryptUtil is MD5 in lower-case hex; check_sum is the upper-case MD5 of the entries and the user key. */
    @Test
    public void signatureIsWhatTheGatewayChecks() throws Exception {
        // The MD5 of "abc" is this well-known test vector, so encrypt gives lower-case hex MD5.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", EncryptUtil.encrypt("abc"));
        JSONObject user = signIn("13800000041", u -> { });
        Map<String, Object> params = EllalorApplication.getCommonParams();
        params.put("operate", "getUserInfoDetail");
        params.put("user_id", user.getLongValue("id"));
        HttpUtils.signParams(params);
        String sum = (String) params.get("check_sum");
        // The entries are joined in key order (operate, ssid, user_id, version) without check_sum,
        // then the user's key is appended and the MD5 is upper-cased.
        assertEquals(EncryptUtil.encrypt("operate=getUserInfoDetail&ssid=" + EllalorApplication.getSsid() + "&user_id="
                + user.getLongValue("id") + "&version=5&key=" + SpUtil.getUserValue("key", "")).toUpperCase(), sum);
        assertEquals("success", send(params).getString("result"));

        // The operate changes after signing, so check_sum no longer matches.
        params.put("operate", "getAccountByUserId");
        JSONObject tampered = send(params);
        assertEquals("fail", tampered.getString("result"));
        // The gateway refuses the request with the code 310.
        assertEquals("310", tampered.getString("data"));
    }

    /**
     * Entries are kept in the order the callbacks arrive.
     */
    private final List<String> heard = new ArrayList<>();
    private final ResponseCallback recorder = new ResponseCallback() {
        @Override
        public void onResponse(JSONObject reply, String operate) {
            heard.add("response " + reply.getString("data"));
        }

        @Override
        public void onErrorResponse(VolleyError error, String operate) {
            heard.add("error " + error.getMessage());
        }
    };

    /**
     * A success and a plain fail go to onResponse, a reply that is not JSON to onErrorResponse; 300,
     * 320, 310 and 360 show the re-login dialog and clear the cache.
     */
    @Test
    public void handleResponseBranches() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        HttpUtils.handleResponse(screen, recorder, "{\"result\":\"success\",\"data\":\"ok\"}", "getUserInfoDetail");
        HttpUtils.handleResponse(screen, recorder, "{\"result\":\"fail\",\"data\":\"-1\"}", "getUserInfoDetail");
        // A reply that is not JSON goes to onErrorResponse with the security-check message.
        HttpUtils.handleResponse(screen, recorder, "<html>502</html>", "getUserInfoDetail");
        assertEquals(List.of("response ok", "response -1", "error 安全性校验错误"), heard);

        String[][] codes = {{"300", "您的账号已在其他设备登录"}, {"320", "您的账号已在其他设备登录"},
                {"310", "请求已过期"}, {"360", "账号已被冻结"}};
        for (String[] c : codes) {
            heard.clear();
            // Seeded before each code, so the test can see both values cleared.
            SpUtil.putUserValue("userId", 7L);
            JPushInterface.alias = "7";
            HttpUtils.handleResponse(screen, recorder, "{\"result\":\"fail\",\"data\":\"" + c[0] + "\"}", "getUserInfoDetail");
            // These codes also reach onErrorResponse, with that same message.
            assertEquals(List.of("error 安全性校验错误"), heard);
            assertTrue(DialogUtil.currentDialog.isShowing());
            String shown = ((TextView) DialogUtil.currentDialog.findViewById(R.id.tv_alert_info)).getText().toString();
            // The shown text starts with the code's reason, and anything may follow it.
            assertTrue(shown, shown.startsWith(c[1]));
            assertEquals(0L, (long) SpUtil.getUserValue("userId", 0L));
            assertEquals("", JPushInterface.alias);
        }

        // a polled operate does not stack a second dialog or clear the cache again
        heard.clear();
        SpUtil.putUserValue("userId", 7L);
        // getUserAccountInfo is the polled operate, and with it a 300 reaches no callback at all.
        HttpUtils.handleResponse(screen, recorder, "{\"result\":\"fail\",\"data\":\"300\"}", "getUserAccountInfo");
        assertTrue(heard.isEmpty());
        assertEquals(7L, (long) SpUtil.getUserValue("userId", 0L));
    }
}
