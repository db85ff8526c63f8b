package com.ellalor.company.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ellalor.company.global.EllalorApplication;
import com.ellalor.server.GatewayServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final GatewayServer server = new GatewayServer();

    @Before
    public void startServer() throws Exception {
        server.start(0);
        EllalorApplication.setApiUrl(server.apiUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A1: a fresh install shows the splash, loads the settings and goes to the login screen. */
    @Test
    public void freshInstallGoesFromSplashToLogin() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
            next = shadowOf(splash.get()).getNextStartedActivity();
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
