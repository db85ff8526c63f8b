/*
 * Sends one addUserHabit request through ApiClient with a list of two JSON objects as a parameter,
 * then checks the callback's result and what the test server stored. Both callbacks append to the
 * shared heard list. The test waits until that list is non-empty, then requires exactly one entry,
 * so an error or a second callback fails it.
 */
package com.ellalor.network;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.AppTest;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.utils.ApiClient;
import com.network.callback.JsonResponseListener;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SignedListParamsTest extends AppTest {

    /** A list parameter is signed as its JSON, as the gateway reads it: the request is accepted and the list stored. */
    @Test
    public void listParamIsSignedAsJson() {
        JSONObject user = signIn("13800000051", u -> { });
        Map<String, Object> params = EllalorApplication.getBaseParams();
        params.put("ssid", EllalorApplication.getSsid());
        params.put("operate", "addUserHabit");
        params.put("user_id", user.getLongValue("id"));
        // JSONObject(true) is fastjson's ordered form, so each habit serialises with name before
        // content.
        ArrayList<JSONObject> habits = new ArrayList<>(List.of(new JSONObject(true).fluentPut("name", "个性").fluentPut("content", "01|03"),
                new JSONObject(true).fluentPut("name", "运动").fluentPut("content", "02")));
        params.put("myHabit", habits);
        List<String> heard = new ArrayList<>();
        ApiClient.addUserHabit(EllalorApplication.getAppContext(), params, new JsonResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                heard.add(response.getString("result"));
            }

            @Override
            public void onError(VolleyError error) {
                heard.add("error " + error.getMessage());
            }
        });
        idleUntil(() -> !heard.isEmpty());
        assertEquals(List.of("success"), heard);
        // The second stored habit must carry content 02, which shows that the whole list reached
        // the server in the order sent.
        assertEquals("02", server.users.get(user.getLong("id")).getJSONArray("habits").getJSONObject(1).getString("content"));
    }
}
