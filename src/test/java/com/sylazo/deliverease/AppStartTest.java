package com.sylazo.deliverease;

import android.app.Activity;
import android.content.Intent;

import com.sylazo.deliverease.app.activities.MainActivity;
import com.sylazo.deliverease.app.activities.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher activity asks for the app version and, with no session stored, moves on to sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    @Test
    public void launcherReachesSignInWithoutSession() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("MainActivity shows: " + Host.texts(main.getWindow().getDecorView()));
        Intent next = Host.until(() -> {
            Intent started = shadowOf(main).getNextStartedActivity();
            return started != null && started.getComponent() != null ? started : null;
        });
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        Host.until(() -> Host.backend.requests().contains("CountryListNew"));
        System.out.println("LoginActivity shows: " + Host.texts(login.getWindow().getDecorView()));
    }
}
