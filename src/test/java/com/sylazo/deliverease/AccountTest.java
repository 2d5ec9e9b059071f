/*
 * Robolectric tests that drive the signed-in home screen through its profile and refer-and-earn
 * tabs, and feed a push message to the messaging service. Each test begins with Host.start in
 * setUp; home signs a phone number in and builds HomeActivity, and shown reads the fragment in the
 * main container. Checks look at the screen, at the customer record kept by Host.backend and at
 * AppData, so a saved edit has to reach both the server and the local session.
 */
package com.sylazo.deliverease;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.MainActivity;
import com.sylazo.deliverease.app.activities.login.LoginActivity;
import com.sylazo.deliverease.app.activities.main.HomeFragment;
import com.sylazo.deliverease.app.activities.main.ReferAndEarnFragment;
import com.sylazo.deliverease.app.activities.navigation.HomeActivity;
import com.sylazo.deliverease.app.fcm.AppFireBaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account's jobs: profile, refer and earn, push messages. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    /**
     * setup takes the activity through create, start and resume, so its first fragment is attached
     * by the time this returns.
     */
    private static HomeActivity home(String phone) throws Exception {
        Host.signIn(phone);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.idContainer);
    }

    @Test
    public void profileIsShownEditedSavedAndLoggedOut() throws Exception {
        HomeActivity home = home("9100000010");
        // Host.until hands back what the lookup yields, so the tab is clicked only once it exists.
        Host.<View>until(() -> home.findViewById(R.id.idprofileTab)).performClick();
        EditText phone = Host.until(() -> home.findViewById(R.id.idProfileMobile));
        // Waits for the signed-in number to appear, so the profile has loaded before its fields
        // are typed into.
        Host.until(() -> phone.getText().toString().equals("9100000010"));
        ((EditText) home.findViewById(R.id.idProfileName)).setText("Ravi Kumar");
        ((EditText) home.findViewById(R.id.idProfileEmail)).setText("ravi@example.com");
        home.findViewById(R.id.idGenderMale).performClick();
        home.findViewById(R.id.idSaveProfile).performClick();
        TextView message = home.findViewById(R.id.idProfileMessage);
        Host.until(() -> "Profile updated".equals(message.getText().toString()));
        System.out.println("UserProfileFragment shows: " + Host.texts(shown(home).getView()));
        // The backend's customer record, found by phone, must hold all three edited values, and
        // the locally kept user name must match the new name.
        JsonObject customer = Host.backend.customerByPhone("9100000010");
        assertEquals("Ravi Kumar", customer.get("Name").getAsString());
        assertEquals("ravi@example.com", customer.get("EmailId").getAsString());
        assertEquals("Male", customer.get("Gender").getAsString());
        assertEquals("Ravi Kumar", AppData.SharedInstance().getUserName());

        home.findViewById(R.id.idLogout).performClick();
        // Logging out starts the sign-in screen from the application and leaves no stored user
        // data.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppData.SharedInstance().RetrieveUserDataIfExists());
    }

    @Test
    public void referralCodeIsSharedAndTheChoosersAnswerPopsTheScreen() throws Exception {
        HomeActivity home = home("9100000011");
        Host.<View>until(() -> home.findViewById(R.id.idReferFriend)).performClick();
        TextView code = Host.until(() -> home.findViewById(R.id.idReferralCode));
        // The code on screen must be the one the backend holds for this customer.
        assertEquals(Host.backend.customerByPhone("9100000011").get("ReferralCode").getAsString(), code.getText().toString());
        assertTrue(shown(home) instanceof ReferAndEarnFragment);

        home.findViewById(R.id.idShareCode).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(code.getText()));
        // The chooser carries an IntentSender for its result; sending it an intent that names a
        // chosen component acts as if a share target was picked, and the screen then returns to
        // the home fragment.
        IntentSender answer = chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER);
        answer.sendIntent(home, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT,
                new ComponentName(home.getPackageName(), MainActivity.class.getName())), null, null);
        Host.until(() -> shown(home) instanceof HomeFragment);
    }

    @Test
    public void pushMessagePostsANotificationThatOpensTheApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Marks the app's own process as cached rather than foreground, so a foreground check such
        // as ForegroundCheckTask's finds the app in the background.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, new String[]{app.getPackageName()});
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        Intent push = new Intent().putExtra("title", "Order update").putExtra("body", "Your order #77 is delivered").putExtra("orderId", "77");
        // Builds the service with the push extras in its intent and runs one start command; the
        // first posted notification must then carry the push title and body and open MainActivity.
        AppFireBaseMessagingService service = Robolectric.buildService(AppFireBaseMessagingService.class, push).create().startCommand(0, 1).get();

        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Order update", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your order #77 is delivered", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        // The token callback is called last, and the test only needs it to finish without
        // throwing.
        service.onNewToken("fcm-token-1");
    }
}
