/*
 * Drives the app's checkout and payment screens under Robolectric against the Host test backend.
 * Each test signs in a customer and seeds a cart through AppData with checkout(), which opens
 * HomeActivity on the cart tab and continues to checkout. It then reads totals and labels from the
 * screen's text views and checks what the backend stored. checkout() stores the activity
 * controller in home and its decor view in screen, which text(), current(), offer() and click()
 * then use, so it must run before any of them. offline() points the app's calls at a closed port
 * to force network failures, and requests() counts backend routes to show which status updates
 * were sent.
 */
package com.sylazo.deliverease;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.OrderSummary.OrderSummaryFragment;
import com.sylazo.deliverease.app.activities.navigation.HomeActivity;
import com.sylazo.deliverease.app.activities.orders.OrderStatusFragment;
import com.sylazo.deliverease.app.activities.paymentSummary.PaymentGateWayActivity;
import com.sylazo.deliverease.app.activities.paymentSummary.PaymentSummaryAdapter;
import com.sylazo.deliverease.app.activities.paymentSummary.PaymentSummaryView;
import com.sylazo.deliverease.app.activities.paymentSummary.PaymentSummaryViewNew;
import com.sylazo.deliverease.dataModels.CartDTO;
import com.sylazo.deliverease.dataModels.CityDTO;
import com.sylazo.deliverease.dataModels.MerchantDTO;
import com.sylazo.deliverease.dataModels.PickDropDTO;

import eu.inloop.localmessagemanager.LocalMessageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checkout (totals, offers, EaseCash, drop-off contact, proceed) and paying for the order. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.PlaceGeocoder.class)
public class CheckoutTest {
    /**
     * Controller for the HomeActivity built by the latest checkout(); checkout() destroys the
     * previous one before building a new one, so only one home screen is alive at a time.
     */
    private ActivityController<HomeActivity> home;
    /**
     * Decor view of home's window, searched by text() and click() for the checkout's views.
     */
    private View screen;

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    @Test
    public void checkoutShowsTotalsTakesAnOfferAndGoesOnToPayment() throws Exception {
        String customer = Host.signIn("9600000001");
        // Location is granted so the checkout can register for location updates; the listeners it
        // registers are inspected further down.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(17.7210);
        fix.setLongitude(83.3160);
        // The fix is delivered before checkout, so a location is already available when the
        // checkout's listeners start.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        checkout("5002", 2);
        System.out.println("Checkout shows: " + Host.texts(screen));
        // Two units at 180.00 give a 360.00 subtotal; 360.00 + 30.00 delivery + 35.20 tax =
        // 425.20.
        assertEquals(Arrays.asList("₹ 360.00", "₹ 30.00", "₹ 35.20", "₹ 425.20"),
                Arrays.asList(text(R.id.idSubTotal), text(R.id.idDeliveryFee), text(R.id.idTax), text(R.id.idTotal)));
        // The customer has 50 EaseCash, and the field offering what to redeem starts at 18.
        assertEquals("50", text(R.id.idAvailableeasecash));
        assertEquals("18", text(R.id.idEaseCashtoReddem));
        assertEquals("Asha", text(R.id.idDropName));

        click(screen, R.id.idTaxInfo);
        // The tax info dialog breaks the 35.20 tax into parts: 18.00 + 7.20 + 10.00 = 35.20.
        assertTrue(Host.texts(dialog()).containsAll(Arrays.asList("₹ 18.00", "₹ 7.20", "₹ 10.00")));
        click(dialog(), R.id.idTaxInfoOk);

        click(screen, R.id.idDropOffEdit);
        click(screen, R.id.idCreateNewAddress);
        ((TextView) screen.findViewById(R.id.idNewAddressFlat)).setText("12");
        // The full address comes from Host.PlaceGeocoder. The wait lets the lookup finish before
        // confirming, so the saved address carries it.
        Host.until(() -> text(R.id.idFullAddressinCreate).equals("Beach Road, Visakhapatnam"));
        // Kept so the wait below can tell when confirming has replaced the fragment with a fresh
        // checkout.
        Fragment before = current();
        click(screen, R.id.idConfirmCreateAddress);
        // The rebuilt checkout must show the same total, because changing the drop-off address
        // leaves the amount unchanged.
        Host.until(() -> current() != before && text(R.id.idTotal).equals("₹ 425.20"));
        JsonObject added = Host.backend.addresses().stream().filter(a -> a.get("UserId").getAsString().equals(customer)).findFirst().get();
        assertEquals("12", added.get("FlatNo").getAsString());
        assertEquals("Beach Road, Visakhapatnam", text(R.id.idDropAddress));
        List<CartDTO> cart = AppData.SharedInstance().getCartData();
        // checkout() adds the drop-off second, so it sits at index 1. Confirming the new address
        // rewrites its address id in place without adding a third cart entry.
        assertEquals(Arrays.asList(2, added.get("Id").getAsString()), Arrays.asList(cart.size(), cart.get(1).objPickDrop.strDropOffAddressId));

        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Snapshot of every listener registered while the checkout is open, taken before leaving
        // it.
        List<LocationListener> atCheckout = new ArrayList<>(shadowOf(locations).getLocationUpdateListeners());
        click(screen, R.id.idToolbarBack);
        Host.until(() -> current() instanceof OrderSummaryFragment);
        // The checkout's location updates, its own and its Play services client's, end with its view.
        atCheckout.removeAll(shadowOf(locations).getLocationUpdateListeners());
        // Exactly two listeners were unregistered, named by their enclosing classes and sorted so
        // the order they were added does not matter.
        assertEquals(Arrays.asList("FusedLocationProviderApi", "PaymentSummaryFragment"),
                atCheckout.stream().map(l -> l.getClass().getEnclosingClass().getSimpleName()).sorted().collect(Collectors.toList()));
        // Back from the order summary reopens checkout; the total is reloaded and still 425.20.
        home.get().onBackPressed();
        Host.until(() -> text(R.id.idTotal).startsWith("₹"));
        assertEquals("₹ 425.20", text(R.id.idTotal));

        click(screen, R.id.idsetPromo);
        offer("WELCOME50");
        // WELCOME50 takes 100.00 off: 425.20 - 100.00 = 325.20.
        Host.until(() -> text(R.id.idTotal).equals("₹ 325.20"));
        assertEquals("PromoCode(WELCOME50)", text(R.id.idApplyPromo));
        assertEquals("- ₹ 100.00", text(R.id.idApplyPromoPrice));

        ((TextView) screen.findViewById(R.id.idDropName)).setText("Asha");
        ((TextView) screen.findViewById(R.id.idDropPhone)).setText("9600000050");
        // The drop-off contact is filled in first, so place order goes on to the profile dialog
        // that proceed() completes.
        proceed("Asha Rao");
        assertEquals("Confirm your order and go on to payment?", Host.texts(dialog()).get(0));
        click(dialog(), R.id.idOrderLater);
        // Answering the confirmation opens the payment choice dialog.
        Host.until(() -> Host.texts(dialog()).contains("Cash on delivery"));
        JsonObject profile = Host.backend.customers().stream().filter(c -> c.get("Id").getAsString().equals(customer)).findFirst().get();
        // The profile saved by proceed() reached the backend with the email it typed.
        assertEquals("asha@example.com", profile.get("EmailId").getAsString());
    }

    @Test
    public void placesTheOrderCashOnDeliveryAndByRazorpay() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15)); // a device up longer than the confirm button's 15 s guard
        // A distinct phone number per test keeps each customer's orders apart in the shared
        // backend.
        String customer = Host.signIn("9600000002");
        checkout("5017", 1);
        proceed("Ravi Teja");
        // One unit of item 5017 totals 93.89, under the minimum, so the confirmation warns first;
        // answering idOrderLater still goes on to payment.
        assertTrue(Host.texts(dialog()).get(0).startsWith("Minimum order is Rs.150.00"));
        click(dialog(), R.id.idOrderLater);
        click(dialog(), R.id.idCODView);
        click(dialog(), R.id.idConfirmPay);
        Host.until(() -> current() instanceof OrderStatusFragment);
        JsonObject cod = Host.backend.orders().stream().filter(o -> o.get("CustomerId").getAsString().equals(customer)).findFirst().get();
        // The cash order is recorded as already paid, with the full 93.89 and a fixed COD
        // transaction status.
        assertEquals(Arrays.asList("COD", "Success", "93.89", "TXN_COD_SUCCESS"), Arrays.asList(cod.get("PaymentMode").getAsString(),
                cod.get("PaymentStatus").getAsString(), cod.get("TotalAmount").getAsString(), cod.get("TransactionStatus").getAsString()));
        // Placing the order clears the stored cart.
        assertNull(AppData.SharedInstance().getCartData());

        checkout("5002", 2);
        // The profile was completed by proceed() above, so place order goes straight to the
        // confirmation dialog.
        click(screen, R.id.idPlaceOrder);
        click(dialog(), R.id.idOrderLater);
        click(dialog(), R.id.idRazorPayView);
        // Choosing Razorpay sets this wallet type on the app controller.
        assertEquals("FreeCharge", AppController.getInstance().walletType);
        click(dialog(), R.id.idConfirmPay);
        // Started intents are drained until one names a component; intents without one are
        // skipped.
        Intent razorpay = Host.until(() -> {
            for (Intent started; (started = shadowOf(home.get()).getNextStartedActivity()) != null; )
                if (started.getComponent() != null) return started;
            return null;
        });
        assertEquals("com.razorpay.CheckoutActivity", razorpay.getComponent().getClassName());
        // The online order is this customer's order other than the cash one.
        JsonObject online = Host.backend.orders().stream().filter(o -> o.get("CustomerId").getAsString().equals(customer) && o != cod).findFirst().get();
        Fragment checkout = current();
        home.get().onPaymentError(0, "Payment cancelled");
        // A payment error marks the order Failed and returns to a rebuilt checkout with the cart
        // and its 425.20 total intact.
        Host.until(() -> online.get("PaymentStatus").getAsString().equals("Failed") && current() != checkout && text(R.id.idTotal).equals("₹ 425.20"));
        // A later success for the same order completes it, with the Razorpay payment id stored as
        // its transaction id.
        home.get().onPaymentSuccess("pay_9600000002");
        Host.until(() -> current() instanceof OrderStatusFragment);
        assertEquals(Arrays.asList("RAZORPAY", "Success", "pay_9600000002"), Arrays.asList(online.get("PaymentMode").getAsString(),
                online.get("PaymentStatus").getAsString(), online.get("TransactionId").getAsString()));
        assertNull(AppData.SharedInstance().getCartData());
    }

    @Test
    public void checkoutTotalsWithPromoCodeAndEaseCash() throws Exception {
        String customer = Host.signIn("9600000003");
        // The 1000 points make EaseCash large enough to cover the whole order further down.
        for (JsonObject credit : Host.backend.transactions()) // the backend keeps 1000 points for this customer
            if (credit.get("CustomerId").getAsString().equals(customer)) credit.addProperty("Points", "1000");
        checkout("5017", 1);
        assertEquals("₹ 93.89", text(R.id.idTotal));
        click(screen, R.id.idsetPromo);
        offer("WELCOME50");
        // WELCOME50 is refused below 200; only a toast shows, and the 93.89 total stays as it was.
        Host.until(() -> "This code is valid on orders above Rs.200".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("₹ 93.89", text(R.id.idTotal));
        click(screen, R.id.idsetPromo);
        offer("FLAT30");
        // FLAT30 takes 30.00 off: 93.89 - 30.00 = 63.89.
        Host.until(() -> text(R.id.idTotal).equals("₹ 63.89"));
        assertEquals("- ₹ 30.00", text(R.id.idApplyPromoPrice));

        click(screen, R.id.idsetPromo);
        click(screen, R.id.idEaseCash);
        click(screen, R.id.idApplyEaseCash);
        // Applying EaseCash with the default amount redeems 1.00 in place of the coupon. The total
        // is 93.89 - 1.00 = 92.89 rather than 62.89, and the available balance shows 999.
        assertEquals(Arrays.asList("92.89", " - ₹ 1.00", "₹ 999"), Arrays.asList(text(R.id.idTotal), text(R.id.idApplyPromoPrice), text(R.id.idEaseCashAvailable)));
        click(screen, R.id.idsetPromo);
        ((TextView) screen.findViewById(R.id.idEaseCashtoReddem)).setText("100");
        click(screen, R.id.idApplyEaseCash);
        // Asking for 100 redeems only 93.89, the order total, so the total becomes 0.00 and the
        // available balance shows 906.
        assertEquals(Arrays.asList("0.00", " - ₹ 93.89", "₹ 906"), Arrays.asList(text(R.id.idTotal), text(R.id.idApplyPromoPrice), text(R.id.idEaseCashAvailable)));
    }

    @Test
    public void paymentFailuresAreShownAndReachTheirOrderOrTask() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15)); // a device up longer than the confirm button's 15 s guard
        Host.signIn("9600000004");
        checkout("5002", 2);
        proceed("Mira Das");
        click(dialog(), R.id.idOrderLater);
        click(dialog(), R.id.idCODView);
        // Kept so the test can check the payment dialog was dismissed once confirming failed.
        Dialog pay = ShadowDialog.getLatestDialog();
        offline(() -> {
            click(dialog(), R.id.idConfirmPay);
            // With no server reachable, confirming shows a server error dialog.
            Host.until(() -> Host.texts(dialog()).contains("Server Error "));
        });
        assertFalse(pay.isShowing());

        // First mode by PayG: the payment screen comes back without a result, the status check answers unpaid, a status update can't be sent.
        AppController app = AppController.getInstance();
        // BlockingView is the loader shown while a payment result is handled. Each case below
        // waits for it to be hidden again.
        View loader = home.get().BlockingView;
        // These two fields choose which result handler HomeActivity runs; the test sets them
        // directly instead of going through a payment dialog.
        app.paymentModeType = "PaymentModeOne";
        app.paymentMode = "PAYG";
        int orderUpdates = requests("OrdersNew/UpdateTransactionStatus");
        // A cancelled result with no data sends one order status update, hides the loader and
        // reloads checkout; the tax text showing a rupee amount marks the reload.
        shadowOf(home.get()).receiveResult(payG(), Activity.RESULT_CANCELED, null);
        Host.until(() -> requests("OrdersNew/UpdateTransactionStatus") == orderUpdates + 1 && loader.getVisibility() == View.GONE
                && text(R.id.idTax).startsWith("₹"));
        // A success result is still treated as a failure when the status check answers unpaid.
        shadowOf(home.get()).receiveResult(payG(), Activity.RESULT_OK, new Intent().putExtra("PayGresult", "success"));
        failed(loader);
        // The payment screen is started while online, so only the handling of its result happens
        // offline.
        Intent unpaid = payG();
        offline(() -> {
            shadowOf(home.get()).receiveResult(unpaid, Activity.RESULT_CANCELED, new Intent().putExtra("PayGresult", "failure"));
            failed(loader);
        });

        // Second mode (a task's payment): failures go to the task, a payment link or status update that can't be had is told.
        app.paymentModeType = "PaymentModeTwo";
        app.currentOrderId = "DE1";
        app.CurrentTaskId = "1";
        app.currentOrderAmount = "40.00";
        int taskUpdates = requests("OrdersNew/UpdateTaskTransactionStatus");
        // A failed task payment sends exactly one task status update.
        shadowOf(home.get()).receiveResult(payG(), Activity.RESULT_CANCELED, new Intent().putExtra("PayGresult", "failure"));
        Host.until(() -> requests("OrdersNew/UpdateTaskTransactionStatus") == taskUpdates + 1 && loader.getVisibility() == View.GONE);
        offline(() -> {
            // Offline, starting the payment cannot get what it needs, so the loader goes and the
            // failure toast shows.
            LocalMessageManager.getInstance().send(10006);
            failed(loader);
        });
        app.paymentMode = "RAZORPAY";
        LocalMessageManager.getInstance().send(10006);
        // With Razorpay the loader stays visible until the payment outcome arrives.
        Host.until(() -> loader.getVisibility() == View.VISIBLE);
        home.get().onPaymentError(0, "Payment cancelled");
        // The error reports the task as failed once more, raising the count to two.
        Host.until(() -> requests("OrdersNew/UpdateTaskTransactionStatus") == taskUpdates + 2 && loader.getVisibility() == View.GONE);
        LocalMessageManager.getInstance().send(10006);
        Host.until(() -> loader.getVisibility() == View.VISIBLE);
        offline(() -> {
            home.get().onPaymentError(0, "Payment cancelled");
            failed(loader);
        });
        // Across all task cases, the order status route was hit only by the first PayG case.
        assertEquals(orderUpdates + 1, requests("OrdersNew/UpdateTransactionStatus"));
    }

    @Test
    public void gatewayScreenTellsAPaymentStatusItCouldNotReport() throws Exception {
        // The gateway activity is built directly from its intent extras, with no checkout in front
        // of it.
        PaymentGateWayActivity gateway = Robolectric.buildActivity(PaymentGateWayActivity.class,
                new Intent().putExtra("OrderId", "DE1").putExtra("OrderAmount", "40.00").putExtra("dbOrderId", "1")).setup().get();
        offline(() -> {
            // A success whose status cannot be sent is shown as a failed transaction.
            gateway.onPaymentSuccess("pay_1");
            Host.until(() -> ShadowToast.showedToast("Transaction failed, please try again."));
        });
    }

    @Test
    public void summaryRowsShowOnlyTheirOwnDetailsWhenReused() throws Exception {
        // A null list gives a count of zero.
        assertEquals(0, new PaymentSummaryAdapter(null, null).getItemCount());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Gson gson = new Gson();
        PickDropDTO pickup = gson.fromJson("{'pickUpName':'Ravi','dropOffName':'Asha','listInventory':[{'Name':'Parcel','Size':'1'}]}", PickDropDTO.class);
        MerchantDTO merchant = gson.fromJson("{'Name':'FreshMart','listInventory':[{'Name':'Rice','Price':'60','iItemsCount':2}]}", MerchantDTO.class);

        View old = LayoutInflater.from(activity).inflate(R.layout.cell_order_task, null);
        PaymentSummaryView row = new PaymentSummaryView(old, null);
        // Binding a merchant shows the total cost view.
        row.InitMerchant(activity, merchant);
        assertEquals(View.VISIBLE, old.findViewById(R.id.idTotalCost).getVisibility());
        // Binding a drop-off into the same reused view hides the total cost again, so no merchant
        // detail leaks into it.
        row.InitDropOff(activity, pickup);
        assertEquals(View.GONE, old.findViewById(R.id.idTotalCost).getVisibility());

        View cell = LayoutInflater.from(activity).inflate(R.layout.cell_payment_summary_new, null);
        PaymentSummaryViewNew pickupRow = new PaymentSummaryViewNew(cell, null);
        pickupRow.InitPickup(activity, pickup);
        // Binding twice must not duplicate rows: the items list is emptied before it is filled,
        // leaving one item view.
        pickupRow.InitPickup(activity, pickup);
        assertEquals(1, ((ViewGroup) cell.findViewById(R.id.idPickupItemsList)).getChildCount());
    }

    /** The payment screen that the home screen's next payment (message 10006) starts. */
    private Intent payG() throws Exception {
        // Message 10006 makes the home screen start its next payment.
        LocalMessageManager.getInstance().send(10006);
        return Host.until(() -> {
            // Intents for other activities are drained and skipped until the PayG payment activity
            // appears.
            for (Intent started; (started = shadowOf(home.get()).getNextStartedActivity()) != null; )
                if (started.getComponent() != null && started.getComponent().getClassName().equals("in.payg.androidsdk.PaymentActivity")) return started;
            return null;
        });
    }

    /** The loading indicator goes and the failure toast shows. */
    private static void failed(View loader) throws Exception {
        Host.until(() -> loader.getVisibility() == View.GONE && ShadowToast.showedToast("Transaction failed, please try again."));
        // Clearing toasts keeps a later failed() call from passing on this toast.
        ShadowToast.reset();
    }

    private static int requests(String route) {
        // Counts exact matches of the route among every request the backend has logged.
        return (int) Host.backend.requests().stream().filter(route::equals).count();
    }

    /**
     * Lets the lambdas passed to offline() throw checked exceptions, which Runnable does not
     * allow.
     */
    private interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps with the app's calls going to a closed loopback port, then points the app back at the backend. */
    private static void offline(Steps steps) throws Exception {
        int closed;
        // Binding port 0 picks a free port. Closing the socket leaves nothing listening there, so
        // calls to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("deliverease.baseUrl", "http://127.0.0.1:" + closed + "/Rest/");
        try {
            steps.run();
        } finally {
            System.setProperty("deliverease.baseUrl", Host.backend.baseUrl());
        }
    }

    /** Stores the city, a noon delivery and a cart (count x item at FreshMart, then a drop-off) through AppData, opens the cart from home and proceeds. */
    private void checkout(String itemId, int count) throws Exception {
        // The merchant is deep-copied so replacing its inventory leaves the seed unchanged for
        // other tests.
        JsonObject seed = Host.backend.seed();
        AppData data = AppData.SharedInstance();
        data.setCity(new Gson().fromJson(seed.getAsJsonArray("Cities").get(0), CityDTO.class));
        data.setOrderDetails("LATER", "01-06-2030 12:00 PM");
        JsonObject merchant = seed.getAsJsonArray("Merchants").get(0).getAsJsonObject().deepCopy();
        // listInventory is replaced by a list holding only the catalog item whose Id matches
        // itemId.
        for (JsonElement item : seed.getAsJsonObject("Catalogs").getAsJsonObject("grocery").getAsJsonArray("Inventory"))
            if (item.getAsJsonObject().get("Id").getAsString().equals(itemId))
                merchant.add("listInventory", new Gson().toJsonTree(Arrays.asList(item)));
        // The count is set on that single item, so checkout("5002", 2) puts two units of item 5002
        // in the cart.
        merchant.getAsJsonArray("listInventory").get(0).getAsJsonObject().addProperty("iItemsCount", count);
        data.setCartData(new Gson().fromJson("{'strType':'MERCHANT','objMerchant':" + merchant + "}", CartDTO.class), RuntimeEnvironment.getApplication(), false);
        // The drop-off goes in second with an empty address id, so it is cart index 1 and has no
        // saved address yet.
        data.setCartData(new Gson().fromJson("{'strType':'DROP_OFF','objPickDrop':{'dropOffName':'Asha','dropOffNo':'9600000050',"
                + "'dropOffAddress':'Flat No: 4 , Park , Siripuram','dropOffLat':'17.7200','dropOffLong':'83.3150','dropOffAddressId':''}}", CartDTO.class),
                RuntimeEnvironment.getApplication(), false);
        if (home != null) home.destroy();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        screen = home.get().getWindow().getDecorView();
        click(screen, R.id.idCartTab);
        click(screen, R.id.idCheckOut);
        // A rupee amount in the tax field marks the checkout totals as loaded.
        Host.until(() -> text(R.id.idTax).startsWith("₹"));
    }

    /** Place order: the profile dialog of a new customer is filled in and saved. */
    private void proceed(String name) throws Exception {
        click(screen, R.id.idPlaceOrder);
        View profile = dialog();
        ((TextView) profile.findViewById(R.id.idProfileName)).setText(name);
        ((TextView) profile.findViewById(R.id.idProfileEmail)).setText("asha@example.com");
        click(profile, R.id.idDone);
        // Waits until saving has replaced the profile dialog with one offering idOrderLater, the
        // order confirmation.
        Host.until(() -> dialog() != profile && dialog().findViewById(R.id.idOrderLater) != null);
    }

    private void offer(String code) throws Exception {
        ViewGroup list = screen.findViewById(R.id.idCouponsRecyclerView);
        // Coupons may load after the list appears; this waits for a row whose text includes the
        // code.
        View row = Host.until(() -> {
            for (int i = 0; i < list.getChildCount(); i++)
                if (Host.texts(list.getChildAt(i)).contains(code)) return list.getChildAt(i);
            return null;
        });
        row.findViewById(R.id.idCellOffer).performClick();
    }

    private Fragment current() {
        // Returns the fragment in idContainer, the one HomeActivity is currently showing.
        return home.get().getSupportFragmentManager().findFragmentById(R.id.idContainer);
    }

    private String text(int id) {
        // Throws if the view is absent or not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static View dialog() {
        Dialog latest = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown yet.
        return latest == null ? null : latest.getWindow().getDecorView();
    }

    private static void click(View root, int id) throws Exception {
        // Waits until the view exists and is shown, since screens and dialogs appear after
        // background loads.
        Host.until(() -> root.findViewById(id) != null && root.findViewById(id).isShown());
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the next click
    }
}
