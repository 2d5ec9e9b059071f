/*
 * Walks the store-to-door flow in HomeActivity under Robolectric against Host's backend. A test
 * signs in, taps a category and schedules the order in the date and time pickers. It then browses
 * and searches the merchant list, filters a merchant's items by segment and fills the cart. Each
 * test calls open first, which signs in, sets the city, builds the activity and waits for fresh
 * app settings and the home grid. Several tests edit the backend's seed JSON in place to force a
 * case and restore it in finally blocks, so later tests see the original data.
 */
package com.sylazo.deliverease;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.main.HomeFragment;
import com.sylazo.deliverease.app.activities.merchantSegments.MerchantSegmentsFragmentNew;
import com.sylazo.deliverease.app.activities.navigation.HomeActivity;
import com.sylazo.deliverease.dataModels.CartDTO;
import com.sylazo.deliverease.dataModels.MerchantDTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static com.sylazo.deliverease.Host.click;
import static com.sylazo.deliverease.Host.find;
import static com.sylazo.deliverease.Host.up;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Store to door: a category tap, the order time, the merchant list, the merchant's items, the cart. */
@RunWith(RobolectricTestRunner.class)
public class StoreToDoorTest {
    /**
     * Text shown when a request fails; the error tests wait for it on screen.
     */
    private static final String ERROR = "Something went wrong, please try again";
    /**
     * Kept so tests can recreate the activity and read the new instance.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    /**
     * The window's decor view, so text searches cover the whole activity layout.
     */
    private View root;

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    @Test
    public void shopsFromAMerchantIntoTheCart() throws Exception {
        open("9300000001", "Visakhapatnam");
        // The tap goes to the category cell that holds the "Groceries" label, not to the label
        // itself.
        click(up(find(root, "Groceries"), R.id.idCellCategory));
        // Tomorrow at 10:30, which this flow accepts, so the merchant list opens.
        scheduleLater(10, 30);
        Host.until(() -> find(root, "FreshMart") != null);
        assertTrue(Host.texts(root).containsAll(Arrays.asList("NEAREST Groceries", "Dwaraka Nagar, Visakhapatnam")));
        ((NestedScrollView) root.findViewById(R.id.idNestedScrollView)).scrollTo(0, 100000);
        // Kirana King is waited for only after scrolling to the end of the list.
        Host.until(() -> find(root, "Kirana King") != null);

        click(root.findViewById(R.id.idToolbarSearch));
        ((TextView) root.findViewById(R.id.idSearchText)).setText("Daily");
        // Typing "Daily" filters the list: FreshMart goes and Daily Needs stays.
        Host.until(() -> find(root, "FreshMart") == null && find(root, "Daily Needs") != null);
        // Closing the search brings the unfiltered list back, so FreshMart can be found again.
        click(root.findViewById(R.id.idSearchBack));
        click(up(Host.until(() -> find(root, "FreshMart")), R.id.idCellMerchant));

        Host.until(() -> find(root, "Banana Robusta") != null);
        // The filter button is hidden on the merchant's item screen.
        assertEquals(View.GONE, root.findViewById(R.id.idToolbarFilter).getVisibility());
        click(find(root, "Staples"));
        Host.until(() -> find(root, "Sona Masoori Rice") != null);
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("FILTER_SEGMENTS params");
        // The last logged filter request is the one for Staples: segment 2 with sub-segment 21.
        assertTrue(sent.get(sent.size() - 1).msg.contains("\"Segments\":[{\"SegmentsId\":2,\"SubSegments\":[21]}]"));
        click(item(root, "Sona Masoori Rice", R.id.idBtnAdd));
        click(item(root, "Sona Masoori Rice", R.id.idAddItem));
        click(item(root, "Basmati Rice", R.id.idBtnAdd));
        click(item(root, "Sona Masoori Rice", R.id.idRemoveItem));
        // Add, increment, add another item, then decrement: the bar ends at two items, one of each
        // rice, totalling 515.00.
        assertEquals("2 Items | 515.00", ((TextView) root.findViewById(R.id.idItems)).getText().toString());

        click(root.findViewById(R.id.idToolbarSearch));
        ((TextView) root.findViewById(R.id.idSearchTextinpop)).setText("Paneer");
        View results = root.findViewById(R.id.idSearchRecyclerView);
        Host.until(() -> find(results, "Paneer") != null);
        // Paneer is added from the results of the in-merchant search popup.
        click(item(results, "Paneer", R.id.idBtnAdd));
        click(root.findViewById(R.id.idCloseAddSearchPopup));
        click(root.findViewById(R.id.idBtnContinue));
        assertTrue(Host.texts(root).containsAll(Arrays.asList("FreshMart", "Sona Masoori Rice", "Basmati Rice", "Paneer")));
        // The first cart entry is FreshMart with three inventory lines: the two rices and Paneer.
        assertEquals(3, AppData.SharedInstance().getCartData().get(0).objMerchant.listInventory.size());
        // Each of these request kinds reached the backend at least once during the flow.
        assertTrue(Host.backend.requests().containsAll(Arrays.asList("CalculationsNew/CheckServiceTimings", "MerchantsNew/GetMerchants",
                "InventoryNew/GetMerchantSegments", "InventoryNew/GetMerchantInventory")));
    }

    @Test
    public void categoryTapIsStoppedByClosedHoursAndByAFilledCart() throws Exception {
        open("9300000002", "Vijayawada");
        click(up(find(root, "Groceries"), R.id.idCellCategory));
        // 03:00 lies outside Vijayawada's 07:00 to 23:00 window, so the message appears and the
        // screen stays on HomeFragment.
        scheduleLater(3, 0);
        assertEquals("We deliver in Vijayawada between 07:00 and 23:00", Host.until(StoreToDoorTest::restriction));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.idContainer) instanceof HomeFragment);

        ShadowDialog.getLatestDialog().dismiss();
        CartDTO entry = new CartDTO();
        entry.strType = "MERCHANT";
        entry.objMerchant = new MerchantDTO();
        entry.objMerchant.strId = "401";
        // A cart that already holds a merchant entry blocks a new category tap with a request to
        // clear the cart.
        AppData.SharedInstance().setCartData(entry, home, false);
        click(up(find(root, "Groceries"), R.id.idCellCategory));
        assertTrue(restriction().contains("clear the cart"));
    }

    @Test
    public void withoutFutureOrdersTheTimingCheckOpensTheMerchantList() throws Exception {
        JsonObject settings = Host.backend.seed().getAsJsonObject("Settings");
        // Set to "0" only while open runs, because open waits until the app has read this value;
        // the finally puts "1" back for the other tests.
        settings.addProperty("FutureOrders", "0");
        try {
            open("9300000003", "Visakhapatnam");
        } finally {
            settings.addProperty("FutureOrders", "1");
        }
        click(up(find(root, "Restaurants"), R.id.idCellCategory));
        Host.until(() -> find(root, "Spice Route") != null);
        // With future orders off, no schedule dialog appears and the order type stays "NOW".
        assertEquals("NOW", AppData.SharedInstance().getOrderTtpe());
    }

    @Test
    public void closingTheMerchantSearchShowsTheWholeListAgain() throws Exception {
        open("9300000004", "Visakhapatnam");
        click(up(find(root, "Groceries"), R.id.idCellCategory));
        scheduleLater(10, 30);
        // Returns the list view once FreshMart shows; its texts become the snapshot of the whole
        // list.
        View list = Host.until(() -> find(root, "FreshMart") != null ? root.findViewById(R.id.idRecyclerView) : null);
        List<String> whole = Host.texts(list);

        // Closed within the typing delay: the pending search must not come back afterwards.
        click(root.findViewById(R.id.idToolbarSearch));
        ((TextView) root.findViewById(R.id.idSearchText)).setText("Daily");
        click(root.findViewById(R.id.idSearchBack));
        // 700 ms lets the typing delay run out, so a search that was not cancelled would have
        // fired before the check.
        Thread.sleep(700);
        Host.until(() -> Host.texts(list).equals(whole));

        // Closed while the search's page is still on its way: the whole list is fetched again after it.
        click(root.findViewById(R.id.idToolbarSearch));
        ((TextView) root.findViewById(R.id.idSearchText)).setText("Daily");
        Thread.sleep(700);
        // The lock on Host.backend is held across the idle and the back tap, so any backend code
        // that locks the same object waits until both are done.
        synchronized (Host.backend) {
            shadowOf(Looper.getMainLooper()).idle();
            click(root.findViewById(R.id.idSearchBack));
        }
        Host.until(() -> Host.texts(list).equals(whole));

        // The server fails on the next search (its merchants are no list) and answers with an error status: the
        // loader goes and the error shows.
        JsonElement merchants = Host.backend.seed().remove("Merchants");
        // A string where a list is expected makes the backend fail the next merchant search; the
        // finally restores the real array.
        Host.backend.seed().addProperty("Merchants", "none");
        try {
            click(root.findViewById(R.id.idToolbarSearch));
            ((TextView) root.findViewById(R.id.idSearchText)).setText("Kirana");
            Host.until(() -> find(root, ERROR) != null);
            // After the failure the loading view is hidden, not left spinning.
            assertEquals(View.GONE, screen().getView().findViewById(R.id.idLoadingView).getVisibility());
        } finally {
            Host.backend.seed().add("Merchants", merchants);
        }
    }

    @Test
    public void merchantItemsWithoutSubSegmentsOnAnErrorAndAfterRecreation() throws Exception {
        JsonObject grocery = Host.backend.seed().getAsJsonObject("Catalogs").getAsJsonObject("grocery");
        JsonObject all = grocery.getAsJsonArray("Segments").get(0).getAsJsonObject();
        // Removing "All"'s sub-segments forces the case where a segment has none; it is put back
        // in the outer finally.
        JsonElement allSubSegments = all.remove("SubSegments");
        try {
            open("9300000005", "Visakhapatnam");
            click(up(find(root, "Groceries"), R.id.idCellCategory));
            scheduleLater(10, 30);
            click(up(Host.until(() -> find(root, "FreshMart")), R.id.idCellMerchant));
            Host.until(() -> find(root, "Banana Robusta") != null);

            // "All" has no sub-segments: tapping it first, or after another segment, lists every item.
            click(find(root, "All"));
            click(find(root, "Staples"));
            Host.until(() -> find(root, "Banana Robusta") == null && find(root, "Sona Masoori Rice") != null);
            click(find(root, "All"));
            Host.until(() -> find(root, "Banana Robusta") != null);
            List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("FILTER_SEGMENTS params");
            // Picking "All" sends segment id 0 with no SubSegments key.
            assertTrue(sent.get(sent.size() - 1).msg.contains("\"Segments\":[{\"SegmentsId\":0}]"));

            // The server fails on the items request (its items are no list) and answers with an error status: the
            // loader goes and the error shows.
            JsonElement inventory = grocery.remove("Inventory");
            // Makes the item request fail in the same way as the merchant search did.
            grocery.addProperty("Inventory", "none");
            try {
                click(find(root, "Staples"));
                Host.until(() -> find(root, ERROR) != null);
                assertEquals(View.GONE, screen().getView().findViewById(R.id.idLoadingView).getVisibility());
            } finally {
                grocery.add("Inventory", inventory);
            }
        } finally {
            all.add("SubSegments", allSubSegments);
        }

        // Re-created (e.g. turned) on the merchant's items, the app comes back on the home screen.
        assertTrue(screen() instanceof MerchantSegmentsFragmentNew);
        // recreate replaces the activity, so home and root must be read again; the new instance
        // opens on the home grid.
        home = controller.recreate().get();
        root = home.getWindow().getDecorView();
        Host.until(() -> find(root, "Groceries") != null);
    }

    @Test
    public void aDatePickerOpenWhileTheActivityIsRecreatedCloses() throws Exception {
        open("9300000006", "Visakhapatnam");
        click(up(find(root, "Groceries"), R.id.idCellCategory));
        Dialog schedule = ShadowDialog.getLatestDialog();
        // Opens the date picker from the schedule dialog and leaves it showing.
        click(schedule.findViewById(R.id.idOrderLater));
        click(schedule.findViewById(R.id.idOrderDate));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);

        controller.recreate();
        home = controller.get();
        // After recreation no DatePicker fragment is restored, and the last dialog is no longer
        // showing.
        Host.until(() -> home.getSupportFragmentManager().findFragmentById(R.id.idContainer) instanceof HomeFragment);
        assertNull(home.getSupportFragmentManager().findFragmentByTag("DatePicker"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private void open(String phone, String city) throws Exception {
        Host.signIn(phone);
        AppData.SharedInstance().setCurrentLocation(city);
        AppData.SharedInstance().setCurrentLocationtodisplay(city);
        // The count and the seed value are read before the activity is built, so the wait passes
        // only on a new settings fetch whose FutureOrders value has reached AppController.
        int asked = Collections.frequency(Host.backend.requests(), "AppSettings");
        String future = Host.backend.seed().getAsJsonObject("Settings").get("FutureOrders").getAsString();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        root = home.getWindow().getDecorView();
        Host.until(() -> Collections.frequency(Host.backend.requests(), "AppSettings") > asked
                && future.equals(AppController.getInstance().futureOrderStatus) && find(root, "Groceries") != null);
    }

    /** Order later: tomorrow at the given time, picked in the schedule dialog's date and time pickers. */
    private static void scheduleLater(int hour, int minute) throws Exception {
        Dialog schedule = ShadowDialog.getLatestDialog();
        click(schedule.findViewById(R.id.idOrderLater));
        click(schedule.findViewById(R.id.idOrderDate));
        // Takes tomorrow from the current clock; Calendar months are 0-based, which is also what
        // updateDate expects.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The positive button confirms the date, and idDone then closes the schedule dialog with
        // both values set.
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        click(schedule.findViewById(R.id.idOrderTime));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
        click(schedule.findViewById(R.id.idDone));
    }

    /**
     * The fragment currently shown in the activity's main container.
     */
    private Fragment screen() {
        return home.getSupportFragmentManager().findFragmentById(R.id.idContainer);
    }

    /**
     * Returns null when the last dialog has no restriction text, so the wait for the hours message
     * keeps polling.
     */
    private static String restriction() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.idRestrictionMessage);
        return message == null ? null : message.getText().toString();
    }

    /**
     * Finds the button inside the inventory cell that holds the item's name, so each tap hits that
     * item's row.
     */
    private static View item(View in, String name, int button) {
        return up(find(in, name), R.id.idCellInventory).findViewById(button);
    }
}
