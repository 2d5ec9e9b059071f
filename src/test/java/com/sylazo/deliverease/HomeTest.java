/*
 * Checks the home screen and the screens reached from it against the Host backend. Each test signs
 * in its own phone number, sets a city or simulates a location fix, builds HomeActivity or
 * DashBoardActivity and waits with Host.until for the backend's text to appear in the decor view.
 * Counts of routes in Host.backend.requests() show which loads and reloads ran. Pull-to-refresh is
 * fired by reading SwipeRefreshLayout's private mListener by reflection and calling it. Tests that
 * change the seed restore it in a finally block.
 */
package com.sylazo.deliverease;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.main.DashBoardActivity;
import com.sylazo.deliverease.app.activities.main.HomeCategoriesAdapter;
import com.sylazo.deliverease.app.activities.navigation.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home, change city, offers and notifications, EaseCash; the city without service. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.PlaceGeocoder.class)
public class HomeTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    @Test
    public void homeFindsCityFromLocationFix() throws Exception {
        Host.signIn("9200000000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(16.5062);
        fix.setLongitude(80.6480);
        // The geocoder shadow turns the fix into this locality, which the home screen matches to a
        // city.
        Host.PlaceGeocoder.locality = "Vijayawada";
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Host.until(() -> Host.texts(root).contains("Restaurants"));
        System.out.println("Home shows: " + Host.texts(root));
        // Vijayawada lists Groceries and Restaurants but not Pharmacy, unlike Visakhapatnam in the
        // other tests.
        assertTrue(Host.texts(root).containsAll(Arrays.asList("Vijayawada", "Groceries")));
        assertFalse(Host.texts(root).contains("Pharmacy"));
        assertEquals("2", AppData.SharedInstance().getCity().strId);
        // Resolving the city also sets this flag on the app controller.
        assertEquals("1", AppController.getInstance().futureOrderStatus);
        // Both the slider image and a category image must finish loading.
        Host.until(() -> ((ImageView) root.findViewById(R.id.idSliderImage)).getDrawable() != null
                && ((ImageView) root.findViewById(R.id.idCategoryPic)).getDrawable() != null);

        // Count taken before the refresh, so the wait below proves the refresh started a new
        // categories load.
        int loads = Collections.frequency(Host.backend.requests(), "CategoriesNew/GetCityWiseCategories");
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(root.findViewById(R.id.idRefreshView))).onRefresh();
        Host.until(() -> Collections.frequency(Host.backend.requests(), "CategoriesNew/GetCityWiseCategories") > loads);
    }

    @Test
    public void dashboardLocatesOnceLocationIsGranted() throws Exception {
        Host.signIn("9200000007");
        DashBoardActivity activity = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Reporting the permission as granted after the screen is up is what starts locating.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(16.5062);
        fix.setLongitude(80.6480);
        Host.PlaceGeocoder.locality = "Vijayawada"; // no sub-locality
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Host.until(() -> Host.texts(root).contains("Restaurants"));
        assertEquals("2", AppData.SharedInstance().getCity().strId);
    }

    @Test
    public void changeCityFromTheLocationBar() throws Exception {
        View root = home("9200000001", "Visakhapatnam");
        Host.until(() -> Host.texts(root).contains("Pharmacy"));
        AppData.SharedInstance().deleteCart(new ArrayList<>(), 0); // a cart whose last item was removed
        root.findViewById(R.id.idLocationView).performClick();
        Dialog popup = Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.cityList) != null ? ShadowDialog.getLatestDialog() : null);
        View rows = popup.findViewById(R.id.cityList);
        EditText search = popup.findViewById(R.id.iv_searchCity);
        // The second row is Vijayawada before any search.
        assertEquals("Vijayawada", Host.texts(((ViewGroup) rows).getChildAt(1)).get(0));
        // Its loaded bitmap is kept to compare after filtering.
        Bitmap vijayawada = Host.until(() -> loaded(((ViewGroup) rows).getChildAt(1)));
        search.setText("gun");
        Host.until(() -> Host.texts(rows).equals(Collections.singletonList("Guntur")));
        search.setText("vija");
        // After filtering, the same bitmap appears again, so the image is not loaded a second
        // time.
        Host.until(() -> Host.texts(rows).equals(Collections.singletonList("Vijayawada")) && loaded(((ViewGroup) rows).getChildAt(0)) == vijayawada);
        search.setText("a");
        // "a" matches Visakhapatnam and Vijayawada but not Guntur.
        Host.until(() -> Host.texts(rows).equals(Arrays.asList("Visakhapatnam", "Vijayawada")));
        ((ListView) rows).performItemClick(rows, 1, 1);
        // Choosing it replaces the Visakhapatnam categories, so Pharmacy disappears.
        Host.until(() -> Host.texts(root).contains("Vijayawada") && Host.texts(root).contains("Restaurants") && !Host.texts(root).contains("Pharmacy"));
        assertEquals("Vijayawada", AppData.SharedInstance().getCurrentLocation());
        // The city may be stored after the screen updates, so it is waited for.
        assertEquals("2", Host.until(() -> AppData.SharedInstance().getCity()).strId);
        assertTrue(Host.backend.requests().contains("CitiesNew/GetCities"));
    }

    @Test
    public void offersAndNotificationsFromHome() throws Exception {
        View root = home("9200000002", "Visakhapatnam");
        Host.until(() -> Host.texts(root).contains("Pharmacy"));
        root.findViewById(R.id.idOffer).performClick();
        Host.until(() -> Host.texts(root).contains("WELCOME50"));
        root.findViewById(R.id.idToolbarBack).performClick();
        TextView badge = Host.until(() -> root.findViewById(R.id.idCartBadge));
        // The cart badge reads 2 after returning from the offers screen.
        Host.until(() -> badge.getText().toString().equals("2"));
        root.findViewById(R.id.idToolbarNotifications).performClick();
        Host.until(() -> Host.texts(root).contains("Use WELCOME50 on your first order"));
        assertTrue(Host.texts(root).contains("Free delivery this weekend on grocery orders above Rs.299"));
        assertTrue(Host.backend.requests().containsAll(Arrays.asList("LoyaltyNew/GetOffers", "UserNotifications/GetNotifications")));
    }

    @Test
    public void easeCashShowsWelcomeCredit() throws Exception {
        View root = home("9200000003", "Visakhapatnam");
        Host.until(() -> Host.texts(root).contains("Pharmacy"));
        int loads = Collections.frequency(Host.backend.requests(), "LoyaltyNew/GetCustomerTransactions");
        View screen;
        // Holding the backend's monitor keeps the first page unanswered until the refresh has also
        // been asked for.
        synchronized (Host.backend) { // pulled down while the first page is on its way
            root.findViewById(R.id.idRewardsView).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The rewards screen is the fragment now shown in idContainer; its view holds the
            // refresh layout and list.
            screen = ((HomeActivity) root.findViewById(R.id.idContainer).getContext()).getSupportFragmentManager().findFragmentById(R.id.idContainer).getView();
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.findViewById(R.id.idRefreshView))).onRefresh();
        }
        Host.until(() -> Host.texts(root).contains("Welcome bonus"));
        TextView total = root.findViewById(R.id.idTotaleasecash);
        assertEquals("50", total.getText().toString());
        // The pause lets any late response arrive, and the empty wait lets the main looper run it.
        Thread.sleep(300);
        Host.until(() -> true);
        // Two loads ran, one from opening and one from the refresh, yet the single welcome credit
        // is listed once.
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.idRecyclerView)).getAdapter().getItemCount());
        assertEquals(loads + 2, Collections.frequency(Host.backend.requests(), "LoyaltyNew/GetCustomerTransactions"));
    }

    @Test
    public void cityWithoutServiceShowsNotServing() throws Exception {
        View root = home("9200000004", "Guntur");
        View notServing = root.findViewById(R.id.idNotAvailableView);
        // Guntur is not served, so the not-serving view shows and the refresh view is hidden.
        Host.until(() -> notServing.getVisibility() == View.VISIBLE);
        assertTrue(Host.texts(root).contains("We are not serving this city yet"));
        // The not-serving text is shown in place of the select-city prompt.
        assertFalse(Host.texts(root).contains("Select your city to see what we deliver"));
        assertEquals(View.GONE, root.findViewById(R.id.idRefreshView).getVisibility());
    }

    @Test
    public void homeStaysUpWhenTheServerFails() throws Exception {
        JsonObject seed = Host.backend.seed();
        // Both seed entries are kept so finally can put them back.
        JsonElement sliders = seed.remove("Sliders"), cities = seed.get("Cities");
        seed.add("Cities", new JsonPrimitive("down")); // the categories answer 500
        try {
            View root = home("9200000005", "Visakhapatnam");
            // The wait also requires the sliders to have been requested, so both failing loads
            // have run.
            Host.until(() -> root.findViewById(R.id.idNotAvailableView).getVisibility() == View.VISIBLE
                    && Host.backend.requests().contains("HomeSlider/GetHomeSliders"));
            Thread.sleep(300);
            Host.until(() -> true);
            // After every failure the screen still shows the select-city prompt instead of going
            // away.
            assertTrue(Host.texts(root).contains("Select your city to see what we deliver"));
        } finally {
            seed.add("Sliders", sliders);
            seed.add("Cities", cities);
        }
    }

    @Test
    public void categoriesAreListedOnceWhenMoreAreAskedForOrARefreshOverlapsTheLoad() throws Exception {
        JsonArray categories = Host.backend.seed().getAsJsonArray("Categories");
        int seeded = categories.size();
        // 18 extra categories with fresh ids and names make a list long enough to need more than
        // one page.
        for (int i = 0; i < 18; i++) {
            JsonObject category = categories.get(0).getAsJsonObject().deepCopy();
            category.addProperty("Id", String.valueOf(100 + i));
            category.addProperty("Name", "Category " + i);
            categories.add(category);
        }
        try {
            Host.signIn("9200000006");
            AppData.SharedInstance().setCurrentLocation("Visakhapatnam");
            AppData.SharedInstance().setCurrentLocationtodisplay("Visakhapatnam");
            int loads = Collections.frequency(Host.backend.requests(), "CategoriesNew/GetCityWiseCategories");
            View root;
            // Holding the backend's monitor keeps the first load unanswered until the refresh has
            // also been asked for.
            synchronized (Host.backend) { // the backend answers nothing until the refresh is asked for
                root = Robolectric.buildActivity(HomeActivity.class).setup().get().getWindow().getDecorView();
                Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
                listener.setAccessible(true);
                ((SwipeRefreshLayout.OnRefreshListener) listener.get(root.findViewById(R.id.idRefreshView))).onRefresh();
            }
            RecyclerView grid = root.findViewById(R.id.idRecyclerView);
            // Waits for both the first load and the refresh, and for the grid to be filled.
            Host.until(() -> Collections.frequency(Host.backend.requests(), "CategoriesNew/GetCityWiseCategories") == loads + 2
                    && grid.getAdapter().getItemCount() > 0);
            // The grid holds 21 categories, not twice as many, although two loads answered.
            assertEquals(21, grid.getAdapter().getItemCount());
            assertEquals(-1, ((HomeCategoriesAdapter) grid.getAdapter()).LoadMore()); // the grid scrolled to its end
            Thread.sleep(300);
            Host.until(() -> true);
            // After late responses are let through, nothing has been added or asked for again.
            assertEquals(21, grid.getAdapter().getItemCount());
            assertEquals(loads + 2, Collections.frequency(Host.backend.requests(), "CategoriesNew/GetCityWiseCategories"));
        } finally {
            while (categories.size() > seeded) categories.remove(seeded);
        }
    }

    /** The image a city row shows once Picasso has loaded it, or null. */
    private static Bitmap loaded(View row) {
        Drawable image = ((ImageView) row.findViewById(R.id.idCityImage)).getDrawable();
        // Only a PicassoDrawable counts as loaded; any other drawable gives null.
        return image != null && image.getClass().getSimpleName().equals("PicassoDrawable") ? ((BitmapDrawable) image).getBitmap() : null;
    }

    private View home(String phone, String city) throws Exception {
        Host.signIn(phone);
        // The same city goes into both the current and the displayed location before the activity
        // is built, so home loads that city.
        AppData.SharedInstance().setCurrentLocation(city);
        AppData.SharedInstance().setCurrentLocationtodisplay(city);
        return Robolectric.buildActivity(HomeActivity.class).setup().get().getWindow().getDecorView();
    }
}
