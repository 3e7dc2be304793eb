/*
 * Drives a GetRequest through its own parse and delivery steps with canned JSON replies. It checks
 * that a reply's APPTOKEN replaces the stored token, and that an errCode 10000 reply is not
 * delivered but is broadcast and turned into the error screen.
 */
package com.dorderex.volley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.dorderex.BaseApplication;
import com.dorderex.activity.ErrorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {

    /**
     * Set only by the listener's onSuccess, so it stays null when a reply is held back.
     */
    private String delivered;

    /** the reply goes through the request's own parse path, then its delivery */
    private void reply(String json) {
        GetRequest<String> request = new GetRequest<String>("https://mapi.example/user/account", String.class,
                new OnVolleyResponseListener<String>() {
                    @Override
                    public void onError(VolleyError error) {
                    }

                    @Override
                    public void onSuccess(String response) {
                        delivered = response;
                    }
                });
        request.setIsParseJson(false);
        // Calling parseNetworkResponse and deliverResponse directly skips the network and the
        // request queue, so delivery happens on the test thread before reply returns.
        request.deliverResponse(request.parseNetworkResponse(new NetworkResponse(json.getBytes())).result);
    }

    @Test
    public void replyTokenIsStored() {
        BaseApplication.setAppToken("old");
        // The new token sits at the top level of the reply, beside errCode and data.
        reply("{\"errCode\":0,\"errMsg\":\"\",\"data\":{},\"APPTOKEN\":\"new-token\"}");
        assertEquals("new-token", BaseApplication.getToken());
        assertNotNull(delivered);
    }

    @Test
    public void errCode10000BroadcastsErrorAndOpensErrorScreen() {
        BaseApplication app = BaseApplication.getInstance();
        // Gives the shadow ActivityManager a running task with MainActivity on top, the state in
        // which the error screen is expected to open.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, "com.dorderex.activity.MainActivity");
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));

        reply("{\"errCode\":10000,\"errMsg\":\"https://m.example/maintain\"}");

        assertNull("an errCode 10000 reply is not delivered", delivered);
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // Exactly one broadcast is expected, with action error and the errMsg text as its url
        // extra.
        assertEquals(1, broadcasts.size());
        assertEquals("error", broadcasts.get(0).getAction());
        assertEquals("https://m.example/maintain", broadcasts.get(0).getStringExtra("url"));

        // The error screen is started through the main looper, so a minute of looper time is run
        // before looking for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ErrorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://m.example/maintain", started.getStringExtra("url"));
    }
}
