/*
 * Walks the door-to-door pickup flow of HomeActivity under Robolectric, with Geocoder shadowed by
 * Host.PlaceGeocoder so every point reverse-geocodes to Beach Road, Visakhapatnam. Tests grant
 * permissions, simulate a GPS fix, register the Contacts provider below as the phone book and
 * drive PickUpNew and DropOffFragment through their views. Failed uploads and refused requests
 * come from swapping the deliverease.baseUrl system property, always put back in a finally block.
 * shown() reads the fragment in idContainer, and Host.until idles the looper until a screen
 * reaches the state being checked. The main test builds a PICKUP cart entry with address, contact,
 * items and vehicle type, then edits it from the cart.
 */
package com.sylazo.deliverease;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.OrderSummary.OrderSummaryFragment;
import com.sylazo.deliverease.app.activities.main.HomeFragment;
import com.sylazo.deliverease.app.activities.navigation.HomeActivity;
import com.sylazo.deliverease.app.activities.pickup.ContactsListActivity;
import com.sylazo.deliverease.app.activities.pickup.DropOffFragment;
import com.sylazo.deliverease.app.activities.pickup.PickUpFragment;
import com.sylazo.deliverease.app.activities.pickup.PickUpNew;
import com.sylazo.deliverease.dataModels.CartDTO;
import com.sylazo.deliverease.dataModels.InventoryDTO;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static com.sylazo.deliverease.Host.click;
import static com.sylazo.deliverease.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Door-to-door pickup: deliver anything → timing check → PickUpNew → a PICKUP entry in the cart, then edited there. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.PlaceGeocoder.class)
public class PickupTest {
    /**
     * Set when each test builds HomeActivity; shown() reads through it.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Restarts the app's singletons for every test and clears the shadow geocoder's locality.
        Host.start();
    }

    @Test
    public void deliverAnythingPutsAPickupInTheCartAndTheCartEditsIt() throws Exception {
        // The customer id is used later to pick this customer's saved addresses out of the
        // backend.
        String customer = Host.signIn("9400000001");
        AppData.SharedInstance().setCurrentLocation("Visakhapatnam");
        AppData.SharedInstance().setCurrentLocationtodisplay("Visakhapatnam");
        Application app = RuntimeEnvironment.getApplication();
        // Granting these up front keeps the flow free of permission requests.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The device fix; the saved address later carries its latitude, which shows the
        // new-address map starts at this point.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(17.7231);
        fix.setLongitude(83.3012);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        // Installs the Contacts provider under the contacts authority, so the contact list reads
        // its single row.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);

        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits until the city is known and AppController.futureOrderStatus reads "1" before the
        // deliver-anything tap.
        Host.until(() -> AppData.SharedInstance().getCity() != null && "1".equals(AppController.getInstance().futureOrderStatus));
        click(home.findViewById(R.id.idDeliverAnything));
        // The dialog's order-now choice goes to the pickup screen only after the service-timing
        // check asserted below.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.idOrderNow));
        PickUpNew pickup = Host.until(() -> shown() instanceof PickUpNew ? (PickUpNew) shown() : null);
        assertTrue(Host.backend.requests().contains("CalculationsNew/CheckServiceTimings"));
        View screen = pickup.getView();
        // "Add" on the edit control means no pickup address is chosen yet.
        Host.until(() -> "Add".equals(text(screen, R.id.idPickUpAddressEdit)));

        // a new address: the map centred on the fix, flat no and landmark
        click(screen.findViewById(R.id.idPickUpAddressEdit));
        click(screen.findViewById(R.id.idCreateNewAddress));
        click(screen.findViewById(R.id.idSearchLocation));
        // Searching fills the full address from the shadow geocoder, which always answers Beach
        // Road.
        Host.until(() -> text(screen, R.id.idFullAddressinCreate).startsWith("Beach Road"));
        click(screen.findViewById(R.id.idConfirmAddress));
        ((TextView) screen.findViewById(R.id.idNewAddressFlat)).setText("5");
        ((TextView) screen.findViewById(R.id.idNewAddressLandMark)).setText("Near Park");
        click(screen.findViewById(R.id.idConfirmCreateAddress));
        Host.until(() -> text(screen, R.id.idPickUpAddress).startsWith("Beach Road"));
        // The backend stored the new address for this customer with the flat number typed and the
        // fix's latitude.
        JsonObject address = Host.backend.addresses().stream().filter(a -> customer.equals(a.get("UserId").getAsString())).findFirst().get();
        assertEquals("5", address.get("FlatNo").getAsString());
        assertEquals("17.7231", address.get("Latitude").getAsString());

        // the contact from the phone book
        click(screen.findViewById(R.id.idGetContact));
        // Robolectric records the started contact list instead of launching it, so the test builds
        // it from the same intent.
        Intent contacts = shadowOf(home).getNextStartedActivity();
        assertEquals(ContactsListActivity.class.getName(), contacts.getComponent().getClassName());
        Activity book = Robolectric.buildActivity(ContactsListActivity.class, contacts).setup().get();
        ListView list = book.findViewById(R.id.idContactsList);
        // The list holds the one row the Contacts provider gives.
        Host.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        Host.until(() -> "Ravi Kumar".equals(text(screen, R.id.idPickupName)));
        // The formatted "+91 98480-12345" reaches the screen as 9848012345: country code, space
        // and hyphen removed.
        assertEquals("9848012345", text(screen, R.id.idPickupNumber));

        // an item with quantity and photo
        click(screen.findViewById(R.id.idAddItems));
        ((TextView) screen.findViewById(R.id.idAddItemName)).setText("Laptop bag");
        ((TextView) screen.findViewById(R.id.idAddItemDescription)).setText("Black, zipped");
        ((TextView) screen.findViewById(R.id.idAddItemQuantity)).setText("1");
        Uri photo = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        // Reads of the photo's content uri answer a small PNG, so the image can be read and
        // uploaded.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png()));
        // the first upload finds no network: the screen is given back with a request to try again
        String backendUrl = System.getProperty("deliverease.baseUrl");
        // Points the app at a loopback port the backend does not use, so the first upload fails.
        System.setProperty("deliverease.baseUrl", "http://127.0.0.1:1/Rest/");
        try {
            click(screen.findViewById(R.id.idUploadImage));
            // The image picker is started for result; its intent is taken as soon as it is
            // recorded, and the photo uri is fed back as its answer.
            Intent picker = Host.until(() -> shadowOf(home).peekNextStartedActivityForResult() != null
                    ? shadowOf(home).getNextStartedActivityForResult().intent : null);
            shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
            Host.until(() -> "Try again".equals(text(screen, R.id.idErrorAnimatedTextView)));
        } finally {
            System.setProperty("deliverease.baseUrl", backendUrl);
        }
        // After the failed upload the loading view must not stay up.
        assertEquals(View.GONE, screen.findViewById(R.id.idLoadingView).getVisibility());
        // The retry runs against the real backend, so this time the upload request reaches it.
        click(screen.findViewById(R.id.idUploadImage));
        Intent picker = Host.until(() -> shadowOf(home).peekNextStartedActivityForResult() != null
                ? shadowOf(home).getNextStartedActivityForResult().intent : null);
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        Host.until(() -> Host.backend.requests().contains("OrdersNew/UploadOrderImage")
                && screen.findViewById(R.id.idLoadingView).getVisibility() != View.VISIBLE);
        // Adding the item puts "Laptop bag" into the pickup's item list.
        click(screen.findViewById(R.id.idItemsAdd));
        assertTrue(Host.texts(screen.findViewById(R.id.idPickupItemsList)).contains("Laptop bag"));
        // a second item, without a photo
        click(screen.findViewById(R.id.idAddItems));
        ((TextView) screen.findViewById(R.id.idAddItemName)).setText("Charger");
        ((TextView) screen.findViewById(R.id.idAddItemDescription)).setText("White");
        ((TextView) screen.findViewById(R.id.idAddItemQuantity)).setText("1");
        // Added without an upload, so its image url stays empty.
        click(screen.findViewById(R.id.idItemsAdd));

        // the vehicle type closes the entry into the cart
        click(screen.findViewById(R.id.idSubmitItem));
        click(screen.findViewById(R.id.idThreeWheelerView));
        click(screen.findViewById(R.id.idConfirmVehicleType));
        Host.until(() -> shown() instanceof OrderSummaryFragment);
        // The cart's first entry is the pickup just built, tied to the saved address's backend id.
        CartDTO entry = AppData.SharedInstance().getCartData().get(0);
        assertEquals("PICKUP", entry.strType);
        assertEquals(address.get("Id").getAsString(), entry.objPickDrop.strAddressId);
        assertEquals("Ravi Kumar", entry.objPickDrop.strPickUpName);
        InventoryDTO item = entry.objPickDrop.listInventory.get(0);
        // The quantity typed is kept in strSize.
        assertEquals("1", item.strSize);
        // The item's image url ends with one of the keys the backend stored for uploads.
        assertTrue(Host.backend.images().keySet().stream().anyMatch(item.strItemImageUrl::endsWith));
        assertEquals("", entry.objPickDrop.listInventory.get(1).strItemImageUrl);
        // The three-wheeler choice is stored as vehicle type "3".
        assertEquals("3", AppData.SharedInstance().getVehicleType());
        // Waits for the cart's edit control for the pickup entry.
        View cart = Host.until(() -> shown().getView().findViewById(R.id.idpickupEdit));
        assertTrue(Host.texts(shown().getView()).contains("Ravi Kumar"));

        // editing the entry from the cart: submitted before the server has answered, then with a saved address
        PickUpNew edit;
        // The edit is opened and submitted while this thread holds the backend object's lock; the
        // vehicle popup must already show then.
        synchronized (Host.backend) {
            click(cart);
            edit = (PickUpNew) shown();
            click(edit.getView().findViewById(R.id.idSubmitItem));
            assertEquals(View.VISIBLE, edit.getView().findViewById(R.id.idVehicleTypepopup).getVisibility());
        }
        View again = edit.getView();
        // The saved-address list must hold the one address created earlier.
        ListView saved = again.findViewById(R.id.gv_activity_saved_address_screen_saved_addresses);
        Host.until(() -> saved.getAdapter() != null && saved.getAdapter().getCount() == 1);
        click(again.findViewById(R.id.idPickUpAddressEdit));
        // Picking the saved address replaces the pickup address before the vehicle type is
        // confirmed again.
        shadowOf(saved).performItemClick(0);
        click(again.findViewById(R.id.idConfirmVehicleType));
        Host.until(() -> shown() instanceof OrderSummaryFragment);
        entry = AppData.SharedInstance().getCartData().get(0);
        // The edit replaces the cart entry rather than adding a second one.
        assertEquals(1, AppData.SharedInstance().getCartData().size());
        // The stored address joins flat number, landmark and geocoded line with " , ".
        assertEquals("Flat No: 5 , Near Park , Beach Road, Visakhapatnam", entry.objPickDrop.strpickUpAddress);
        assertEquals(address.get("Id").getAsString(), entry.objPickDrop.strAddressId);
        // Items added earlier survive the edit.
        assertEquals("Laptop bag", entry.objPickDrop.listInventory.get(0).strName);
    }

    @Test
    public void pickupRefusesToGoOnWithoutAnAddressOrWithOneOutsideTheCity() throws Exception {
        String customer = Host.signIn("9400000002");
        // The device point given here leads the create-address step below to be refused.
        openAt(17.385, 78.4867);
        AppController.SharedInstance().getAppNavigationListener().pushFragment(new PickUpNew("HOME"));
        View screen = Host.until(() -> shown() instanceof PickUpNew ? shown().getView() : null);
        Host.until(() -> "Add".equals(text(screen, R.id.idPickUpAddressEdit)));

        // Submitting with no address shows the add-address error.
        click(screen.findViewById(R.id.idSubmitItem));
        assertEquals("Add Address and Details to Proceed", text(screen, R.id.idErrorAnimatedTextView));
        click(screen.findViewById(R.id.idPickUpAddressEdit));
        click(screen.findViewById(R.id.idCreateNewAddress));
        click(screen.findViewById(R.id.idSearchLocation));
        Host.until(() -> !text(screen, R.id.idFullAddressinCreate).isEmpty());
        click(screen.findViewById(R.id.idConfirmAddress));
        ((TextView) screen.findViewById(R.id.idNewAddressFlat)).setText("2");
        click(screen.findViewById(R.id.idConfirmCreateAddress));
        // The new address is refused with the not-serviced message instead of being saved.
        assertEquals("Currently we are nor service in this location, select another", text(screen, R.id.idErrorAnimatedTextView));
        // No address was stored at the backend for this customer.
        assertTrue(Host.backend.addresses().stream().noneMatch(a -> customer.equals(a.get("UserId").getAsString())));
    }

    @Test
    public void aSavedAddressWithoutAContactIsThePickupAtItsOwnPointAndTheScreenLetsGoOfLocation() throws Exception {
        String customer = Host.signIn("9400000003");
        // The profile name at the backend is the contact the screen must fall back to.
        Host.backend.customerByPhone("9400000003").addProperty("Name", "Asha Rao");
        LocationManager locations = openAt(17.7231, 83.3012);
        // Saves an address through the backend as the app would, in the city the app resolved.
        Host.post("CustomersNew/AddAddress", "{\"AddressTag\":\"\",\"Address\":\"Siripuram, Visakhapatnam\",\"Latitude\":\"17.72\",\"Longitude\":\"83.315\",\"UserId\":\""
                + customer + "\",\"FlatNo\":\"7\",\"Landmark\":\"Temple\",\"CityId\":\"" + AppData.SharedInstance().getCity().strId + "\"}");
        // a saved address that names no contact of its own
        Host.backend.addresses().stream().filter(a -> customer.equals(a.get("UserId").getAsString())).forEach(a -> a.remove("Name"));
        // Location listeners already registered, so the screen's own can be told apart and shown
        // to be removed.
        int listening = shadowOf(locations).getRequestLocationUpdateListeners().size();

        AppController.SharedInstance().getAppNavigationListener().pushFragment(new PickUpNew("HOME"));
        PickUpNew pickup = Host.until(() -> shown() instanceof PickUpNew ? (PickUpNew) shown() : null);
        View screen = pickup.getView();
        // The saved address is preselected on opening, and with no contact on it the profile name
        // fills the pickup name.
        Host.until(() -> "Siripuram, Visakhapatnam".equals(text(screen, R.id.idPickUpAddress)));
        assertEquals("Asha Rao", text(screen, R.id.idPickupName));
        // The open pickup screen registers at least one location listener of its own.
        assertTrue(shadowOf(locations).getRequestLocationUpdateListeners().size() > listening);

        // a pan over the map is no choice of pickup
        int geocoded = ShadowLog.getLogsForTag("AddAddress").size();
        ((SupportMapFragment) pickup.getChildFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(map -> map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(17.75, 83.33), 14f)));
        // Moving the map camera must not change the chosen pickup address or point.
        Host.until(() -> ShadowLog.getLogsForTag("AddAddress").size() > geocoded);
        assertEquals("Siripuram, Visakhapatnam", text(screen, R.id.idPickUpAddress));
        // The pickup point stays at the saved address's 17.72, 83.315.
        assertEquals("17.72", AppController.getInstance().currentpickuplat);
        assertEquals("83.315", AppController.getInstance().currentpickuplong);
        // Leaving the screen must bring back the home fragment and remove its location listeners.
        click(screen.findViewById(R.id.idToolbarBack));
        Host.until(() -> shown() instanceof HomeFragment);
        // the screen is gone, and so are its location updates
        assertEquals(listening, shadowOf(locations).getRequestLocationUpdateListeners().size());
        // the cart takes the same address's contact from the profile
        AppController.getInstance().userName = "";
        AppController.SharedInstance().getAppNavigationListener().pushHomeFragment(new OrderSummaryFragment());
        Host.until(() -> "Asha Rao".equals(AppController.getInstance().userName));
    }

    @Test
    public void locationDeniedOnceIsAskedAgainAfterItsReasonAndUsedOnceGranted() throws Exception {
        Host.signIn("9400000004");
        AppData.SharedInstance().setCurrentLocation("Visakhapatnam");
        Application app = RuntimeEnvironment.getApplication();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Host.until(() -> AppData.SharedInstance().getCity() != null);
        // Denies the location request HomeActivity makes on start.
        Host.answerPermission(home, PackageManager.PERMISSION_DENIED);
        // With a rationale to show, opening the pickup screen must first show the reason dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        AppController.SharedInstance().getAppNavigationListener().pushFragment(new PickUpNew("HOME"));
        PickUpNew pickup = Host.until(() -> shown() instanceof PickUpNew ? (PickUpNew) shown() : null);
        AlertDialog reason = (AlertDialog) Host.until(ShadowDialog::getLatestDialog);
        // Accepting the reason asks for the permission again, which is answered below.
        click(reason.getButton(DialogInterface.BUTTON_POSITIVE));

        // The grant is set on the application before the request is answered as granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Host.answerPermission(home, PackageManager.PERMISSION_GRANTED);
        // One-element array, so the map callback can hand its map out of the lambda.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) pickup.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        Host.until(() -> map[0]);
        // With permission granted the map shows the my-location layer and location updates are
        // requested.
        assertTrue(map[0].isMyLocationEnabled());
        assertTrue(!shadowOf(app.getSystemService(LocationManager.class)).getRequestLocationUpdateListeners().isEmpty());
    }

    @Test
    public void dropOffShowsTheErrorWhenTheAddressesCannotBeHad() throws Exception {
        Host.signIn("9400000005");
        AppData.SharedInstance().setCurrentLocation("Visakhapatnam");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Host.until(() -> AppData.SharedInstance().getCity() != null);
        // the server answers the saved-address request with 404
        String backendUrl = System.getProperty("deliverease.baseUrl");
        // Swaps the base path, so the saved-address request gets a 404 from the backend.
        System.setProperty("deliverease.baseUrl", backendUrl.replace("/Rest/", "/Gone/"));
        try {
            AppController.SharedInstance().getAppNavigationListener().pushFragment(new DropOffFragment());
            View screen = Host.until(() -> shown() instanceof DropOffFragment ? shown().getView() : null);
            // The screen shows the error view and hides the loading view.
            Host.until(() -> screen.findViewById(R.id.idErrorView).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, screen.findViewById(R.id.idLoadingView).getVisibility());
        } finally {
            // Restored so later tests reach the backend.
            System.setProperty("deliverease.baseUrl", backendUrl);
        }
    }

    @Test
    public void pickupScreensSurviveTheActivityBeingRecreated() throws Exception {
        Host.signIn("9400000006");
        AppData.SharedInstance().setCurrentLocation("Visakhapatnam");
        // The controller is kept so the activity can be recreated for each screen.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        Host.until(() -> AppData.SharedInstance().getCity() != null);
        // Each pickup screen is pushed and the activity recreated; the new activity must come up
        // on HomeFragment.
        for (Fragment screen : new Fragment[]{new PickUpNew("HOME"), new PickUpFragment("HOME")}) {
            AppController.SharedInstance().getAppNavigationListener().pushFragment(screen);
            Host.until(() -> shown() == screen && screen.getView() != null);
            controller.recreate();
            // Recreation gives a new activity instance, so home is read again before shown() is
            // used.
            home = controller.get();
            Host.until(() -> shown() instanceof HomeFragment);
        }
    }

    /** Answers the pending permission request as the system's permission screen does. */
    /** Opens the home screen in Visakhapatnam with location granted and the device at the given point. */
    private LocationManager openAt(double latitude, double longitude) throws Exception {
        // Same setup as the main test, but with only fine location granted and the fix at the
        // given point.
        AppData.SharedInstance().setCurrentLocation("Visakhapatnam");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).simulateLocation(fix);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits until the app has resolved the city for the current location.
        Host.until(() -> AppData.SharedInstance().getCity() != null);
        return locations;
    }

    private Fragment shown() {
        // Null until a fragment has been placed in idContainer.
        return home.getSupportFragmentManager().findFragmentById(R.id.idContainer);
    }

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 40 by 30 bitmap compressed to PNG; PNG is lossless, so the quality value has no
        // effect.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The phone book the host gives: one contact with a formatted number. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Nothing to set up; answering true marks the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query answers one row whatever the uri or selection; the row has three values,
            // so the caller's projection must name three columns or addRow throws.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1, "Ravi Kumar", "+91 98480-12345"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is given for any uri.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The phone book is read-only here: inserts store nothing and answer null.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes remove nothing and report zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates change nothing and report zero rows.
            return 0;
        }
    }
}
