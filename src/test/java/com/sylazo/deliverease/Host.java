package com.sylazo.deliverease;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.backend.Backend;
import com.sylazo.deliverease.dataModels.TokenDTO;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Test host: the backend replacement on a loopback port, the base-URL setting, bounded looper idling. */
public final class Host {
    /**
     * Shared by every test in the JVM. start() creates it only once, so orders and addresses stay
     * on it from test to test, and each test signs in with its own phone number.
     */
    public static Backend backend;

    private Host() {
    }

    /** The host's geocoder: every point is on Beach Road, in the locality a test gives. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Null after each start(), so a test that sets no locality gets addresses without one.
         */
        public static String locality;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.US);
            address.setLocality(locality);
            // The line is the same for every point, while latitude and longitude echo the point
            // asked for. max is not read, so the list always holds one address.
            address.setAddressLine(0, "Beach Road, Visakhapatnam");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return Collections.singletonList(address);
        }
    }

    /** Starts the backend once per test JVM, points the app at it and forgets the app's singletons. */
    public static Backend start() throws Exception {
        if (backend == null) {
            backend = Backend.start();
            // Tests swap this property for a while to reach a closed port or a wrong path, and set
            // it back afterwards.
            System.setProperty("deliverease.baseUrl", backend.baseUrl());
        }
        PlaceGeocoder.locality = null;
        // Clearing these static fields makes each test build fresh singletons instead of keeping
        // the last test's session. The names must match the app's fields exactly, or this throws.
        reset("com.sylazo.deliverease.app.AppData", "mInstance");
        reset("com.sylazo.deliverease.app.AppController", "_instance");
        // No Google Play services here: Razorpay's bind to its advertising-id service fails, as on such a device.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        return backend;
    }

    private static void reset(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Signs the phone in at the backend and stores the session as the sign-in screen does; answers the customer id. */
    public static String signIn(String phone) throws Exception {
        // The object is left open so both calls can share it: verifyOtp appends ,"Otp":"…" before
        // the closing brace.
        String body = "{\"CountryCode\":\"+91\",\"PhoneNumber\":\"" + phone + "\"";
        post("SmsNew/sendOtp", body + "}");
        // The code is read from the backend.
        JsonObject otp = post("SmsNew/verifyOtp", body + ",\"Otp\":\"" + backend.otpFor(phone) + "\"}");
        AppData data = AppData.SharedInstance();
        data.LoginSuccessUser(otp.get("Token").getAsString());
        TokenDTO token = data.decodeToken(otp.get("Token").getAsString());
        data.setCustomerId(token.id);
        data.setUserNumber(token.PhoneNumber);
        data.setUserName(token.Name);
        data.setUserEmail(token.EmailId);
        return token.id;
    }

    /** Posts the JSON to the backend as the app does; answers the reply. */
    public static JsonObject post(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        // getInputStream throws for an HTTP error status, so a refused post fails the test instead
        // of answering a reply.
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    /** Runs the main looper (time included) until the condition gives non-null or true, for at most 15 s. */
    public static <T> T until(Callable<T> condition) throws Exception {
        // The deadline is wall-clock time. The looper's clock moves 100 ms per pass and may run
        // well ahead of it.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Moving the looper's clock runs delayed posts as well as queued ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T value = condition.call();
            // Null and Boolean.FALSE mean not yet. Any other value ends the wait and is answered,
            // so until(() -> true) is a single 100 ms idle.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // Gives background threads, such as network callbacks, time to post their results
            // before the next pass.
            Thread.sleep(20);
        }
    }

    /** The texts the views under root show, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** Clicks the view and lets the app answer. */
    public static void click(View view) throws Exception {
        view.performClick();
        until(() -> true);
    }

    /** The first shown view under view whose text is exactly text, or null. */
    public static View find(View view, String text) {
        // A hidden view hides its whole subtree, even children that are visible themselves.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the shown CharSequence, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The text of the text view with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The system's permission screen answers the activity's last request with the given result for each permission. */
    public static void answerPermission(Activity activity, int result) throws Exception {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // The result is dispatched under the framework's permission-request identifier, so the
        // activity takes it as an answer from the system permission screen.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
        until(() -> true);
    }

    /** The view itself, or its nearest parent, with this id. */
    public static View up(View view, int id) {
        // The id must be on view or one of its ancestors; the walk does not stop at the root.
        return view.getId() == id ? view : up((View) view.getParent(), id);
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so a blank label adds no entry.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
