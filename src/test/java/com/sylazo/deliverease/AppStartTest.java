/*
 * Robolectric tests of the launcher: MainActivity is built with or without a signed-in session,
 * and the test follows the first explicit activity it starts. Without a session that is sign-in
 * and with one it is home, and each next screen is also built to check that it makes its first
 * backend request. Two more cases cover leaving the launcher before the version answer arrives,
 * and a server version code equal to the build's, which must show the forced-upgrade prompt
 * instead of moving on.
 */
package com.sylazo.deliverease;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.MainActivity;
import com.sylazo.deliverease.app.activities.login.LoginActivity;
import com.sylazo.deliverease.app.activities.navigation.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher activity asks for the app version, then moves on to sign-in, home or the upgrade prompt. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    /**
     * Polls the started-activity queue, dropping intents that have no component, until an explicit
     * start turns up, and returns that start.
     */
    private static Intent next(MainActivity main) throws Exception {
        System.out.println("MainActivity shows: " + Host.texts(main.getWindow().getDecorView()));
        return Host.until(() -> {
            Intent started = shadowOf(main).getNextStartedActivity();
            return started != null && started.getComponent() != null ? started : null;
        });
    }

    @Test
    public void launcherReachesSignInWithoutSession() throws Exception {
        Intent next = next(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // Host.backend.requests records the paths asked for, and the login screen counts as loaded
        // once it has requested the country list.
        Host.until(() -> Host.backend.requests().contains("CountryListNew"));
        System.out.println("LoginActivity shows: " + Host.texts(login.getWindow().getDecorView()));
    }

    @Test
    public void launcherReachesHomeWithStoredSession() throws Exception {
        Host.signIn("9100000000");
        Intent next = next(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        Host.until(() -> Host.backend.requests().contains("HomeSlider/GetHomeSliders"));
        System.out.println("HomeActivity shows: " + Host.texts(home.getWindow().getDecorView()));
    }

    @Test
    public void launcherLeftEarlyNeitherMovesOnNorKeepsLocating() throws Exception {
        Host.signIn("9100000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The version requests are counted before finishing, so the wait below can tell when the
        // launcher's own request has reached the backend.
        int checks = Collections.frequency(Host.backend.requests(), "AppVersions");
        main.finish(); // back pressed before the version check is answered
        controller.pause().stop().destroy();
        Host.until(() -> Collections.frequency(Host.backend.requests(), "AppVersions") > checks);
        // Once the answer has had time to arrive, the finished launcher must not have started any
        // screen.
        Thread.sleep(300);
        Host.until(() -> true);
        assertNull(shadowOf(main).getNextStartedActivity());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(17.6868);
        fix.setLongitude(83.2185);
        // A location fix delivered after destruction must leave the location kept for sending
        // empty.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Host.until(() -> true);
        assertEquals("", AppController.getInstance().lattosend);
    }

    @Test
    public void equalVersionCodesForceTheUpgrade() throws Exception {
        Host.signIn("9100000001");
        JsonObject version = Host.backend.seed().getAsJsonArray("AppVersions").get(0).getAsJsonObject();
        // Sets the seeded version code to the build's own code, the equal case that has to force
        // the upgrade.
        version.addProperty("AndroidVersionCode", BuildConfig.VERSION_CODE);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Dialog dialog = Host.until(ShadowDialog::getLatestDialog);
            TextView info = dialog.findViewById(R.id.tv_no_internet_popup_info);
            System.out.println("Upgrade prompt shows: " + Host.texts(dialog.getWindow().getDecorView()));
            assertEquals(main.getString(R.string.force_update), info.getText().toString());
            // Any start the launcher makes here must be implicit, so no explicit screen opens
            // behind the prompt.
            for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
                assertNull(started.getComponent());
            }
            // The forced upgrade also leaves no stored user data, although a user was signed in.
            assertFalse(AppData.SharedInstance().RetrieveUserDataIfExists());
        } finally {
            // Runs even when an assertion fails, putting the seeded version code back.
            version.addProperty("AndroidVersionCode", 120);
        }
    }
}
