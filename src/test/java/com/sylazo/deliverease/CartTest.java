/*
 * Robolectric tests of the cart kept in AppData. Entries are either merchant carts with inventory
 * lines or pickup and drop-off entries; setCartData adds them and updateCart changes them. The
 * end-to-end tests fill the cart directly and open it from the home screen's cart tab. They then
 * check the rows, the merchant and overall totals, trips back to the store, editing a pickup, the
 * location updates tied to the cart's map and checkout with a newly created drop-off address.
 * merchant and pickup build entries from the backend seed, and cartRules checks the replace, order
 * and removal rules with no screen at all.
 */
package com.sylazo.deliverease;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.OrderSummary.OrderSummaryFragment;
import com.sylazo.deliverease.app.activities.merchanrOrderSummaty.MerchantOrderSummary;
import com.sylazo.deliverease.app.activities.merchantSegments.MerchantSegmentsFragmentNew;
import com.sylazo.deliverease.app.activities.navigation.HomeActivity;
import com.sylazo.deliverease.app.activities.paymentSummary.PaymentSummaryFragment;
import com.sylazo.deliverease.app.activities.pickup.PickUpNew;
import com.sylazo.deliverease.dataModels.CartDTO;
import com.sylazo.deliverease.dataModels.InventoryDTO;
import com.sylazo.deliverease.dataModels.MerchantDTO;
import com.sylazo.deliverease.dataModels.PickDropDTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import static com.sylazo.deliverease.Host.click;
import static com.sylazo.deliverease.Host.find;
import static com.sylazo.deliverease.Host.text;
import static com.sylazo.deliverease.Host.up;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart: merchant and pickup entries, quantities, back to the store, edit a pickup, a new drop-off, checkout. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.PlaceGeocoder.class, qualifiers = "h1600dp")
public class CartTest {
    /**
     * Reads seed JSON into DTOs, and deep-copies an inventory line by a round trip through JSON.
     */
    private static final Gson GSON = new Gson();

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    @Test
    public void cartToCheckoutWithNewDropOff() throws Exception {
        String customer = Host.signIn("9500000001");
        // The city is set before the home screen starts, as openHome also does.
        AppData.SharedInstance().setCurrentLocation("Visakhapatnam");
        AppData.SharedInstance().setCurrentLocationtodisplay("Visakhapatnam");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        // The home screen counts as ready once AppData holds a city and the category text is
        // shown.
        Host.until(() -> AppData.SharedInstance().getCity() != null && find(root, "Groceries") != null);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(17.7200);
        fix.setLongitude(83.3000);
        // The GPS fix comes after the permission is granted and the home screen is up, so
        // listeners registered by then receive it.
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        // Two merchant entries and one pickup: 3 × 26.75 = 80.25 for the first merchant and 1 ×
        // 180 = 180.00 for the second, 260.25 in all, which the row and total texts below must
        // show.
        AppData.SharedInstance().setCartData(merchant(0, "26.75", 3), home, false);
        AppData.SharedInstance().setCartData(merchant(1, "180", 1), home, false);
        AppData.SharedInstance().setCartData(pickup(), home, false);
        AppData.SharedInstance().setOrderDetails("NOW", AppController.getInstance().currentServerTime);
        click(root.findViewById(R.id.idCartTab));
        Host.until(() -> find(root, "Ravi") != null);
        System.out.println("Cart shows: " + Host.texts(root));
        assertTrue(Host.texts(root).containsAll(Arrays.asList("FreshMart", "₹ 80.25", "Daily Needs", "₹ 180.00", "RS.260.25")));

        // One more of the first line makes 4 × 26.75 = 107.00, and the total becomes 107.00 +
        // 180.00 = 287.00.
        click(root.findViewById(R.id.idAddItem));
        assertEquals(4, AppData.SharedInstance().getCartData().get(0).objMerchant.listInventory.get(0).iItemsCount);
        assertTrue(Host.texts(root).containsAll(Arrays.asList("4", "₹ 107.00", "RS.287.00")));
        click(root.findViewById(R.id.idRemoveItem));
        // Removing the only item of the second row, the second merchant, drops its whole entry;
        // the first merchant and the pickup are left, and the pickup becomes the second stop.
        click(((ViewGroup) root.findViewById(R.id.idRecyclerView)).getChildAt(1).findViewById(R.id.idRemoveItem));
        Host.until(() -> find(root, "Daily Needs") == null);
        assertEquals(2, AppData.SharedInstance().getCartData().size());
        assertTrue(Host.texts(root).containsAll(Arrays.asList("3", "₹ 80.25", "RS.80.25", "Stop-2", "Ravi")));

        // Back to the store for one more item, twice: the second time the cart is the root screen, whose view the
        // return makes again and destroys at once; its map's 2 s camera move must not reach it.
        moreFromStore(home, R.id.idBtnAdd);
        // Each trip back to the store adds one item and raises the total by 180.00: 80.25 becomes
        // 260.25, then 440.25.
        assertTrue(Host.texts(root).containsAll(Arrays.asList("RS.260.25", "₹ 260.25")));
        moreFromStore(home, R.id.idAddItem);
        assertTrue(Host.texts(root).containsAll(Arrays.asList("RS.440.25", "₹ 440.25")));

        // Editing the pickup opens the pickup screen filled with its contact and item, and back
        // returns to the order summary.
        click(find(root, "Edit"));
        assertTrue(screen(home) instanceof PickUpNew);
        assertTrue(Host.texts(root).containsAll(Arrays.asList("Ravi", "Documents")));
        home.onBackPressed();
        Host.until(() -> screen(home) instanceof OrderSummaryFragment && find(root, "FreshMart") != null);

        // Checkout, then a new address: the location search result is confirmed and the full
        // address awaited, then flat and landmark are typed and the address is created.
        click(root.findViewById(R.id.idCheckOut));
        click(root.findViewById(R.id.idCreateNewAddress));
        click(root.findViewById(R.id.idSearchLocation));
        click(root.findViewById(R.id.idConfirmAddress));
        Host.until(() -> !((TextView) root.findViewById(R.id.idFullAddressinCreate)).getText().toString().isEmpty());
        ((TextView) root.findViewById(R.id.idNewAddressFlat)).setText("7-1-21");
        ((TextView) root.findViewById(R.id.idNewAddressLandMark)).setText("Near Park");
        click(root.findViewById(R.id.idConfirmCreateAddress));
        Host.until(() -> screen(home) instanceof PaymentSummaryFragment);

        // The created address is found on the backend by the signed-in customer's id, and the cart
        // must now end with a drop-off entry holding that address id and its geocoded text.
        JsonObject added = Host.backend.addresses().stream().filter(a -> customer.equals(a.get("UserId").getAsString())).findFirst().get();
        assertEquals("7-1-21", added.get("FlatNo").getAsString());
        assertTrue(Host.backend.requests().contains("CustomersNew/GetAddresses"));
        ArrayList<CartDTO> cart = AppData.SharedInstance().getCartData();
        assertEquals(3, cart.size());
        assertEquals("DROP_OFF", cart.get(2).strType);
        assertEquals(added.get("Id").getAsString(), cart.get(2).objPickDrop.strDropOffAddressId);
        assertEquals("Beach Road, Visakhapatnam", cart.get(2).objPickDrop.strdropOffAddress);
    }

    @Test
    public void merchantCartSummaryKeepsItsLinesAndSubtotal() throws Exception {
        Host.signIn("9500000002");
        AppData.SharedInstance().setCurrentLocation("Visakhapatnam");
        AppData.SharedInstance().setCurrentLocationtodisplay("Visakhapatnam");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        View root = controller.get().getWindow().getDecorView();
        Host.until(() -> AppData.SharedInstance().getCity() != null && find(root, "Groceries") != null);
        // One line at 10 plus twenty renamed JSON copies gives 21 lines and a subtotal of 21 × 10
        // = 210.0.
        CartDTO cart = merchant(0, "10", 1);
        for (int i = 1; i < 21; i++) {
            InventoryDTO line = GSON.fromJson(GSON.toJson(cart.objMerchant.listInventory.get(0)), InventoryDTO.class);
            line.strName = "Line " + i;
            cart.objMerchant.listInventory.add(line);
        }
        MerchantOrderSummary summary = new MerchantOrderSummary(cart);
        // The summary is pushed straight through the app's navigation listener rather than opened
        // from a screen.
        AppController.SharedInstance().getAppNavigationListener().pushHomeFragment(summary);
        Host.until(() -> "₹ 210.0".equals(text(root, R.id.idSubTotal)));

        // At the bottom of the list the whole cart is already shown: nothing is loaded again.
        ((RecyclerView) root.findViewById(R.id.idRecyclerView)).scrollBy(0, 100000);
        Host.until(() -> true);
        assertEquals("₹ 210.0", text(root, R.id.idSubTotal));
        // mAdapter is read straight from the fragment; a count of 21 means nothing was appended at
        // the end of the list.
        assertEquals(21, summary.mAdapter.getItemCount());

        // A pause in typing reloads the lines on the main thread, the subtotal counted once.
        search(root);
        assertEquals("₹ 210.0", text(root, R.id.idSubTotal));
        assertEquals(21, summary.mAdapter.getItemCount());

        // Checkout stores the cart; the screen shown again and reloaded still lists every line.
        click(root.findViewById(R.id.idCheckOut));
        // After checkout the same summary instance is pushed again, and its view is awaited before
        // searching so the reload runs on a live view.
        Host.until(() -> screen(controller.get()) instanceof OrderSummaryFragment);
        AppController.SharedInstance().getAppNavigationListener().pushHomeFragment(summary);
        Host.until(() -> summary.getView() != null);
        search(root);
        assertEquals(21, summary.mAdapter.getItemCount());

        // Made again by the system (as on rotation), the screen is restored with its cart before the home screen
        // opens.
        controller.recreate();
        // The recreated activity is a new instance, so its decor view is read again from
        // controller.get.
        Host.until(() -> find(controller.get().getWindow().getDecorView(), "Groceries") != null);
    }

    @Test
    public void cartRowsShowTheirOwnEntryAfterAStopLeaves() throws Exception {
        Host.signIn("9500000003");
        HomeActivity home = openHome(true);
        View root = home.getWindow().getDecorView();
        AppData.SharedInstance().setCartData(merchant(0, "26.75", 1), home, false);
        AppData.SharedInstance().setCartData(pickup(), home, false);
        AppData.SharedInstance().setCartData(merchant(1, "180", 1), home, false);
        AppData.SharedInstance().setOrderDetails("NOW", AppController.getInstance().currentServerTime);
        click(root.findViewById(R.id.idCartTab));
        Host.until(() -> find(root, "Ravi") != null);

        // The first stop leaves: the pickup and the second merchant move up into rows that showed the other kind.
        click(root.findViewById(R.id.idRemoveItem));
        Host.until(() -> find(root, "FreshMart") == null);
        // The pickup's item must appear exactly once, with nothing left over from what the row
        // showed before.
        assertEquals(1, Collections.frequency(Host.texts(root), "Documents"));
        assertTrue(Host.texts(root).containsAll(Arrays.asList("Stop-1", "Ravi", "Stop-2", "Daily Needs", "D", "₹ 180.00")));
        // The merchant leaves too: the pickup's row is filled again and lists its item once.
        click(((ViewGroup) root.findViewById(R.id.idRecyclerView)).getChildAt(1).findViewById(R.id.idRemoveItem));
        Host.until(() -> find(root, "Daily Needs") == null);
        assertEquals(1, Collections.frequency(Host.texts(root), "Documents"));
    }

    @Test
    public void cartMapStartsLocationWhenGrantedAndStopsItWhenLeft() throws Exception {
        Host.signIn("9500000004");
        HomeActivity home = openHome(false);
        View root = home.getWindow().getDecorView();
        // The home screen's location request is refused first, so the cart opens without the
        // permission.
        Host.answerPermission(home, PackageManager.PERMISSION_DENIED);
        LocationManager manager = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        // Listeners registered before the cart opens are kept, so the last check can require that
        // the cart leaves none of its own behind.
        Set<LocationListener> beforeCart = new HashSet<>(shadowOf(manager).getRequestLocationUpdateListeners());
        AppData.SharedInstance().setCartData(merchant(0, "26.75", 3), home, false);
        AppData.SharedInstance().setOrderDetails("NOW", AppController.getInstance().currentServerTime);
        // With a rationale to show, opening the cart brings up a dialog whose positive button
        // leads to the permission request.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        click(root.findViewById(R.id.idCartTab));
        Host.until(() -> find(root, "FreshMart") != null && ShadowDialog.getLatestDialog() != null);

        // Refused on the home screen, location is explained and asked for by the cart's map; granted, its updates start.
        int asked = shadowOf(manager).getRequestLocationUpdateListeners().size();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The system permission is granted and the cart's request is answered as granted; the cart
        // must then register a new location listener.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Host.answerPermission(home, PackageManager.PERMISSION_GRANTED);
        Host.until(() -> shadowOf(manager).getRequestLocationUpdateListeners().size() > asked);

        // Back to the store: the cart's location updates end with its view.
        click(root.findViewById(R.id.idBackStore));
        assertTrue(screen(home) instanceof MerchantSegmentsFragmentNew);
        // Every listener still registered after leaving the cart must be one that existed before
        // it opened.
        assertTrue(beforeCart.containsAll(shadowOf(manager).getRequestLocationUpdateListeners()));
    }

    @Test
    public void cartRules() throws Exception {
        AppData data = AppData.SharedInstance();
        Context context = RuntimeEnvironment.getApplication();
        data.setCartData(merchant(0, "26.75", 3), context, false);
        data.setCartData(pickup(), context, false);
        CartDTO again = merchant(0, "26.75", 3);
        again.objMerchant.listInventory.get(0).iItemsCount = 5;
        // A merchant entry already in the cart is replaced, not added: the size stays 2 and the
        // line count becomes 5.
        data.setCartData(again, context, false);
        assertEquals(2, data.getCartData().size());
        assertEquals(5, data.getCartData().get(0).objMerchant.listInventory.get(0).iItemsCount);

        CartDTO dropOff = new CartDTO();
        dropOff.strType = "DROP_OFF";
        dropOff.objPickDrop = new PickDropDTO();
        data.setCartData(dropOff, context, false);
        // A drop-off grows the cart to 3; a further pickup then does not, and the drop-off stays
        // last, at index 2.
        data.setCartData(pickup(), context, false);
        assertEquals(3, data.getCartData().size());
        assertEquals("DROP_OFF", data.getCartData().get(2).strType);

        // updateCart takes an entry and its index. After all three are updated, with the
        // merchant's lines emptied, only the edited pickup is left, at index 0.
        data.updateCart(dropOff, 2);
        CartDTO edited = pickup();
        edited.objPickDrop.strPickUpName = "Sita";
        data.updateCart(edited, 1);
        CartDTO emptied = merchant(0, "26.75", 3);
        emptied.objMerchant.listInventory.clear();
        data.updateCart(emptied, 0);
        assertEquals(1, data.getCartData().size());
        assertEquals("Sita", data.getCartData().get(0).objPickDrop.strPickUpName);
    }

    /**
     * Builds a merchant entry from the seed's Merchants entry at index, with the grocery catalog's
     * inventory item at the same index, priced and counted as given. Each call parses fresh
     * objects, so callers may change what they get.
     */
    private static CartDTO merchant(int index, String price, int count) {
        JsonObject seed = Host.backend.seed();
        InventoryDTO item = GSON.fromJson(seed.getAsJsonObject("Catalogs").getAsJsonObject("grocery").getAsJsonArray("Inventory").get(index), InventoryDTO.class);
        item.strMsrPrice = price;
        item.iItemsCount = count;
        CartDTO entry = new CartDTO();
        entry.strType = "MERCHANT";
        entry.objMerchant = GSON.fromJson(seed.getAsJsonArray("Merchants").get(index), MerchantDTO.class);
        entry.objMerchant.listInventory.add(item);
        return entry;
    }

    /**
     * A pickup entry with a contact name, phone and address and one inventory item of size 1.
     */
    private static CartDTO pickup() {
        InventoryDTO item = new InventoryDTO();
        item.strName = "Documents";
        item.strSize = "1";
        CartDTO entry = new CartDTO();
        entry.strType = "PICKUP";
        entry.objPickDrop = new PickDropDTO();
        entry.objPickDrop.strPickUpName = "Ravi";
        entry.objPickDrop.strpickUpNumber = "9500000050";
        entry.objPickDrop.strpickUpAddress = "Flat No: 4 , Temple , MVP Colony";
        entry.objPickDrop.listInventory.add(item);
        return entry;
    }

    /**
     * Goes back to the store, presses the given button on the named product's cell and continues,
     * then waits for the order summary with the cart loaded.
     */
    private static void moreFromStore(HomeActivity home, int button) throws Exception {
        View root = home.getWindow().getDecorView();
        click(root.findViewById(R.id.idBackStore));
        assertTrue(screen(home) instanceof MerchantSegmentsFragmentNew);
        click(up(Host.until(() -> find(root, "Apple Shimla")), R.id.idCellInventory).findViewById(button));
        click(root.findViewById(R.id.idBtnContinue));
        Host.until(() -> screen(home) instanceof OrderSummaryFragment && find(root, "FreshMart") != null);
        // Runs 3 s of main-looper time, so delayed work such as the 2 s camera move has fired
        // before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Starts the home screen in Visakhapatnam, with or without the location permission, and waits for it. */
    private static HomeActivity openHome(boolean located) throws Exception {
        AppData.SharedInstance().setCurrentLocation("Visakhapatnam");
        AppData.SharedInstance().setCurrentLocationtodisplay("Visakhapatnam");
        if (located) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        Host.until(() -> AppData.SharedInstance().getCity() != null && find(root, "Groceries") != null);
        return home;
    }

    /** Opens the search, types two letters and waits out the typing pause. */
    private static void search(View root) throws Exception {
        click(root.findViewById(R.id.idToolbarSearch));
        ((TextView) root.findViewById(R.id.idSearchText)).setText("Li");
        // Real time passes so that a typing-pause timer can run out before the check that follows.
        Thread.sleep(800);
        Host.until(() -> true);
    }

    /**
     * Reads whichever fragment fills the home screen's main container at the moment.
     */
    private static Fragment screen(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.idContainer);
    }
}
