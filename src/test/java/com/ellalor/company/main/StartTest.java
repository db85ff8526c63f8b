package com.ellalor.company.main;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;

import com.ellalor.company.AppTest;
import com.ellalor.company.R;
import com.ellalor.company.home.fragment.HomeDriverARoleFragment;
import com.ellalor.company.home.fragment.HomePassengerFragment;
import com.ellalor.company.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Which screen and home fragment a start leads to.
 */
public class StartTest extends AppTest {

    /** A1: a fresh install shows the splash, loads the settings and goes to the login screen. */
    @Test
    public void freshInstallGoesFromSplashToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no signed-in user the splash goes straight to login.
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    /** A1: a signed-in driver with a bound pad of role A gets the main screen and the role A home. */
    @Test
    public void signedInDriverOfRoleAGetsTheRoleAHome() {
        signIn("13800000001", u -> {
            // padBind 1 and roleType 2 make a driver with a bound pad of role A.
            u.put("padBind", 1);
            u.put("roleType", 2);
        });
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment is added asynchronously, so wait until the container holds one.
        idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_container) != null);
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertEquals(HomeDriverARoleFragment.class, home.getClass());
    }

    /** A1: a passenger gets the passenger home. */
    @Test
    public void passengerGetsThePassengerHome() {
        signIn("13800000002", u -> { });
        // Overrides the local flag after sign-in, so the main screen starts as a passenger.
        SpUtil.putUserValue("isDriver", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_container) != null);
        assertEquals(HomePassengerFragment.class,
                main.getSupportFragmentManager().findFragmentById(R.id.fl_container).getClass());
    }
}
