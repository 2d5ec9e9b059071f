/*
 * Drives HomeActivity under Robolectric against the Host's loopback backend to check the order
 * tracking screens and the customer's order lists. Each test places orders through the app's own
 * customer service in placeOrder, which signs in, prices a cart, places the order and marks it
 * paid cash on delivery. It then opens the home screen and reads whatever fragment sits in
 * idContainer through current(), view() and text(). deliverySide moves an order on at the backend
 * and in the realtime database, and Host.until idles the main looper until the screen catches up.
 * The backend outlives a single test, and each test signs in with a phone number of its own.
 */
package com.sylazo.deliverease;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.smarteist.autoimageslider.SliderView;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.navigation.HomeActivity;
import com.sylazo.deliverease.app.activities.orders.AllOrdersFragmentNew;
import com.sylazo.deliverease.app.activities.orders.OrderStatusAdapter;
import com.sylazo.deliverease.app.activities.orders.OrderStatusFragment;
import com.sylazo.deliverease.app.activities.orders.PastOrderDetailsFragment;
import com.sylazo.deliverease.app.activities.orders.RatingsPopup;
import com.sylazo.deliverease.dataModels.CartCalculationDTO;
import com.sylazo.deliverease.dataModels.ItemDTO;
import com.sylazo.deliverease.dataModels.OrderDTO;
import com.sylazo.deliverease.dataModels.TaskDTO;
import com.sylazo.deliverease.network.ApiUtils;
import com.sylazo.deliverease.network.services.ICustomerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tracking an order (job 10) and the customer's order lists (job 11). */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * The activity under test, set by openHome or by a test itself; current(), view() and text()
     * all read through it, so it must be set before any of them is called.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Resets the AppData and AppController singletons before every test, so no session, cart
        // or currentOrderId from an earlier test reaches this one.
        Host.start();
    }

    @Test
    public void tracksAnOrderLivePaysTheDueAndRatesIt() throws Exception {
        // A "NOW" order is an active one, so it becomes the first row of the active list opened
        // below.
        String id = placeOrder("9700000001", "NOW");
        openHome();
        tap(R.id.idOrdersTab);
        // The receipt of the first active row opens the tracking screen; waiting for "Drop Off"
        // holds until its task list has loaded from the server.
        Host.click(firstRow(R.id.idActiveRecyclerView).findViewById(R.id.idViewRecieptLayout));
        Host.until(() -> Host.texts(view(R.id.idRecyclerView)).contains("Drop Off"));
        List<String> shown = Host.texts(current().getView());
        // The total shown is compared with the backend's stored TotalAmount, written with the
        // rupee sign and a space just as amount() strips it.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("New", "FreshMart", "Asha", "Beach Road, Visakhapatnam",
                "₹ " + Host.backend.order(id).get("TotalAmount").getAsString())));
        // Each item at the price it was charged (MsrPrice 60, list price 65), and its task's total is the item total.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Banana Robusta", "₹ 60", "₹ " + amount(R.id.idSubTotal))));
        // Row 0 of the adapter is the merchant task, and its coordinates are the strings
        // placeOrder gave FreshMart, kept with four decimals.
        assertEquals("17.7290", ((OrderStatusAdapter) ((RecyclerView) view(R.id.idRecyclerView)).getAdapter()).listCart.get(0).objMerchant.strLatitude);
        assertEquals("83.3080", ((OrderStatusAdapter) ((RecyclerView) view(R.id.idRecyclerView)).getAdapter()).listCart.get(0).objMerchant.strLongitude);
        assertSummaryAddsUp();
        // The tax-info tap opens a dialog whose texts must hold the order's Gst from the backend
        // and a ₹ 10.00 line.
        tap(R.id.idTaxInfo);
        List<String> fees = Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(fees.toString(), fees.containsAll(Arrays.asList("₹ " + Host.backend.order(id).get("Gst").getAsString(), "₹ 10.00")));
        ShadowDialog.getLatestDialog().dismiss();

        // The slider's first text and the runner's name show only after the screen has reacted to
        // the new status.
        deliverySide(id, "RunnerAssigned");
        Host.until(() -> sliderShows("RunnerAssigned") && text(R.id.idRunnerName).length() > 0);

        // The due is set at the backend before the status moves to ComingToYou, so the reload that
        // the status change brings shows the pay button and a second payment of 40.00.
        Host.backend.setDueAmount(id, null, "40.00");
        deliverySide(id, "ComingToYou");
        Host.until(() -> view(R.id.idPay).getVisibility() == View.VISIBLE && sliderShows("ComingToYou"));
        assertEquals("40.00", text(R.id.idSecondPayTotal));
        // Kept so the wait after paying can tell that a new OrderStatusFragment has replaced this
        // one.
        Fragment tracked = current();
        tap(R.id.idPay);
        Dialog pay = ShadowDialog.getLatestDialog();
        // Cash on delivery is chosen in the pay dialog before confirming.
        pay.findViewById(R.id.idCODView).performClick();
        // The dialog refuses a confirm within 15 s of clock start (a device has been up longer).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // Confirming reports the cash payment to the backend and replaces the tracking screen.
        pay.findViewById(R.id.idConfirmPay).performClick();
        // Waits for the transaction-status request, a fresh OrderStatusFragment rather than the
        // tracked one, the second-payment view hidden and a total filled in.
        Host.until(() -> Host.backend.requests().contains("OrdersNew/UpdateTaskTransactionStatus") && current() != tracked
                && current() instanceof OrderStatusFragment && view(R.id.idSecondPaymentView).getVisibility() != View.VISIBLE && text(R.id.idTotal).length() > 0);
        // The backend clears the due to 0.00 and records the 40.00 as the first task's PaidAmount.
        assertEquals("0.00", Host.backend.order(id).get("DueAmount").getAsString());
        assertEquals("40.00", Host.backend.order(id).getAsJsonArray("Tasks").get(0).getAsJsonObject().get("PaidAmount").getAsString());

        // Completing the order brings up the rating dialog; the wait takes the latest dialog only
        // when it is not the pay dialog and is showing.
        deliverySide(id, "Completed");
        Dialog rating = Host.until(() -> ShadowDialog.getLatestDialog() != pay && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        ((RatingBar) rating.findViewById(R.id.idDeliveryRating)).setRating(4);
        ((RatingBar) rating.findViewById(R.id.idProductQuality)).setRating(5);
        ((TextView) rating.findViewById(R.id.ratingComments)).setText("On time");
        // Submitting must store one rating on the backend order.
        rating.findViewById(R.id.idSubmit).performClick();
        Host.until(() -> Host.backend.order(id).getAsJsonArray("OrderRatings").size() > 0);
        JsonObject given = Host.backend.order(id).getAsJsonArray("OrderRatings").get(0).getAsJsonObject();
        // Ratings reach the backend as decimal strings, so 4 stars and 5 stars read "4.0" and
        // "5.0" beside the comment.
        assertEquals("4.0 5.0 On time", given.get("DeliveryExperience").getAsString() + " " + given.get("ProductQuality").getAsString() + " " + given.get("Comments").getAsString());
    }

    @Test
    public void listsActiveAndScheduledAndPastOrdersAndShowsAPastOrderWithItsRating() throws Exception {
        // A "LATER" order counts as active; it is the only active row.
        String active = placeOrder("9700000002", "LATER");
        // This order is forced to Completed at the backend, so it lands in the past list and both
        // list headers read 1.
        String past = placeOrder("9700000002", "NOW");
        Host.backend.setOrderStatus(past, "Completed");
        openHome();
        tap(R.id.idOrdersTab);
        // Called only to wait until the active list has laid out a row.
        firstRow(R.id.idActiveRecyclerView);
        Host.until(() -> text(R.id.idPastpointsheader).equals("1"));
        assertEquals("1", text(R.id.idActivepointsheader));
        assertEquals(1, ((RecyclerView) view(R.id.idActiveRecyclerView)).getAdapter().getItemCount());

        // Switching to the past tab shows the past list's refresh view.
        tap(R.id.idPast);
        assertEquals(View.VISIBLE, view(R.id.idpastRefreshView).getVisibility());
        // The receipt of the first past row opens PastOrderDetailsFragment, which must show
        // Completed both as runner status and on the slider.
        Host.click(firstRow(R.id.idPastRecyclerView).findViewById(R.id.idViewRecieptLayout));
        Host.until(() -> current() instanceof PastOrderDetailsFragment && text(R.id.idRunnerStatus).equals("Completed"));
        assertTrue(sliderShows("Completed"));
        assertSummaryAddsUp();
        // The row tap stores the past order's id in AppController.currentOrderId, which the
        // details screen loads from.
        assertEquals(past, AppController.getInstance().currentOrderId);
        assertEquals("17.7290", ((OrderStatusAdapter) ((RecyclerView) view(R.id.idRecyclerView)).getAdapter()).listCart.get(0).objMerchant.strLatitude);

        tap(R.id.idToolbarBack);
        // The rating layout of the past row opens a rating dialog for that order.
        Host.click(firstRow(R.id.idPastRecyclerView).findViewById(R.id.idRatingLayout));
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.idDeliveryRating)).setRating(3);
        // Submitting a rating replaces the list fragment; the wait below uses this instance to
        // know the list has been rebuilt with the saved rating.
        Fragment list = current();
        rating.findViewById(R.id.idSubmit).performClick();
        Host.until(() -> Host.backend.order(past).getAsJsonArray("OrderRatings").size() > 0 && current() != list);
        // Reopened after rating, the dialog shows the stored 3 stars and hides submit, so a rated
        // order cannot be rated again.
        Host.click(firstRow(R.id.idPastRecyclerView).findViewById(R.id.idRatingLayout));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals(3f, ((RatingBar) shown.findViewById(R.id.idDeliveryRating)).getRating(), 0);
        assertEquals(View.GONE, shown.findViewById(R.id.idSubmit).getVisibility());
        // Rating the past order left the active order without ratings.
        assertEquals(0, Host.backend.order(active).getAsJsonArray("OrderRatings").size());
    }

    @Test
    public void statusSliderStandsOnTheOrdersStatusInBothScreens() throws Exception {
        String id = placeOrder("9700000003", "NOW");
        openHome();
        // The slider's page index must equal each status's place here, 0 for New through 5 for
        // Completed; the first step sets nothing, as the placed order is already New.
        String[] statuses = {"New", "RunnerAssigned", "AtLocation", "ComingToYou", "Atcustomer", "Completed"};
        for (int i = 0; i < statuses.length; i++) {
            if (i > 0) Host.backend.setOrderStatus(id, statuses[i]);
            // Set before each push, as both screens load the order named by currentOrderId.
            AppController.getInstance().currentOrderId = id;
            for (Fragment screen : new Fragment[]{new OrderStatusFragment(), new PastOrderDetailsFragment()}) {
                AppController.SharedInstance().getAppNavigationListener().pushFragment(screen);
                // A final copy of the loop index, for use inside the lambda.
                final int position = i;
                Host.until(() -> current() == screen && text(R.id.idRunnerStatus).equals(statuses[position]));
                // The status name is the assertion message, so a failure names the status whose
                // page was wrong.
                assertEquals(statuses[i], i, ((SliderView) view(R.id.idstatusSlider)).getCurrentPagePosition());
            }
        }
    }

    @Test
    public void eachDropOffShowsItsOwnContactAndTrackingStopsWithTheScreen() throws Exception {
        String id = placeOrder("9700000004", "NOW");
        // A deep copy of Asha's drop-off task, so renaming it leaves her task as it was; appended
        // to the backend's stored order, it gives one merchant and two drop-offs.
        JsonObject second = Host.backend.order(id).getAsJsonArray("Tasks").get(1).getAsJsonObject().deepCopy();
        second.addProperty("PickupName", "Ravi");
        second.addProperty("PickupAddress", "MVP Colony, Visakhapatnam");
        Host.backend.order(id).getAsJsonArray("Tasks").add(second);
        openHome();
        AppController.getInstance().currentOrderId = id;
        for (Fragment screen : new Fragment[]{new OrderStatusFragment(), new PastOrderDetailsFragment()}) {
            AppController.SharedInstance().getAppNavigationListener().pushFragment(screen);
            // Each screen must list the added drop-off's contact, Ravi, as well as Asha.
            Host.until(() -> current() == screen && Host.texts(view(R.id.idRecyclerView)).contains("Ravi"));
            List<String> rows = Host.texts(view(R.id.idRecyclerView));
            assertTrue(rows.toString(), rows.contains("Asha"));
            // Adapter row 1 is the first drop-off, which keeps Asha's own address.
            assertEquals("Beach Road, Visakhapatnam", ((OrderStatusAdapter) ((RecyclerView) view(R.id.idRecyclerView)).getAdapter()).listCart.get(1).objPickDrop.strdropOffAddress);
            // The merchant row's total is not left on a drop-off row that reuses its holder.
            RecyclerView list = (RecyclerView) view(R.id.idRecyclerView);
            // Makes one holder of the merchant row's view type and binds row 0 and then row 1 into
            // it, as a recycled holder would be.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
            ((OrderStatusAdapter) list.getAdapter()).bindViewHolder(holder, 0);
            ((OrderStatusAdapter) list.getAdapter()).bindViewHolder(holder, 1);
            assertEquals(View.GONE, holder.itemView.findViewById(R.id.idTotalCost).getVisibility());
        }
        // The tracking screen is gone: a status change loads nothing more.
        Host.until(() -> true);
        // Counts the detail loads so far; after the status change below, the count must not grow.
        int loads = Collections.frequency(Host.backend.requests(), "OrdersNew/GetOrderDetails");
        deliverySide(id, "RunnerAssigned");
        // Gives the app two seconds of looper time and half a second of real time to react, if
        // anything still listened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(500);
        Host.until(() -> true);
        assertEquals(loads, Collections.frequency(Host.backend.requests(), "OrdersNew/GetOrderDetails"));
    }

    @Test
    public void anOrderTheServerDoesNotFindShowsNoFeesAndTakesNoRating() throws Exception {
        // No order is placed; the id 999999 below is one the backend does not know.
        Host.signIn("9700000006");
        openHome();
        AppController.getInstance().currentOrderId = "999999";
        Fragment screen = new OrderStatusFragment();
        AppController.SharedInstance().getAppNavigationListener().pushFragment(screen);
        // Waits until the screen has asked for the unknown order's details.
        Host.until(() -> current() == screen && Host.backend.requests().contains("OrdersNew/GetOrderDetails"));
        Host.until(() -> true);
        Dialog before = ShadowDialog.getLatestDialog();
        tap(R.id.idTaxInfo);
        // The tax-info tap must open no dialog when there are no fees to show.
        assertTrue(ShadowDialog.getLatestDialog() == before);

        // The rating popup is built directly for the unknown order; submitting must end in the
        // not-saved toast.
        new RatingsPopup(home, "999999", false, "", "", "", "statusPage").showDialog();
        Host.until(() -> true);
        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.idDeliveryRating)).setRating(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.idSubmit).performClick();
        Host.until(() -> "Rating not saved, please try again.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void ordersScreenComesBackWhenTheActivityIsRecreated() throws Exception {
        placeOrder("9700000007", "NOW");
        AppData.SharedInstance().setCurrentLocation("Visakhapatnam");
        // The controller is kept so the activity can be recreated later.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // Host.until treats any non-null value as met, so this waits for the orders tab to exist.
        Host.until(() -> home.findViewById(R.id.idOrdersTab));
        AppController.SharedInstance().getAppNavigationListener().pushHomeFragment(new AllOrdersFragmentNew(true));
        Host.until(() -> current() instanceof AllOrdersFragmentNew && current().getView() != null);
        // Recreation gives a new activity instance, so home is read again before current() is
        // used.
        controller.recreate();
        home = controller.get();
        Host.until(() -> current() != null && current().getView() != null);
    }

    /** An order made with the body the app sends at checkout (cart calculations, new order, cash on delivery). */
    private String placeOrder(String phone, String when) throws Exception {
        // The customer id from sign-in goes into both the cart and the order.
        String customerId = Host.signIn(phone);
        CartCalculationDTO cart = new CartCalculationDTO();
        cart.CustomerId = customerId;
        cart.CityId = "1";
        cart.Date = "";
        cart.WhenToDeliver = when;
        cart.OrderType = "StoreToDoor";
        cart.RunnerVehicleType = "2";
        // Task 0 is the merchant pickup at FreshMart; its coordinates are the ones the tracking
        // tests read back from the adapter.
        cart.Tasks.add(task("PICK_UP", "MERCHANT", "FreshMart", "Dwaraka Nagar,Visakhapatnam", "9100000101", "17.7290", "83.3080"));
        cart.Tasks.get(0).MerchantId = "1001";
        cart.Tasks.get(0).ServiceId = "1";
        ItemDTO item = new ItemDTO();
        item.ItemId = "5001";
        item.ItemName = "Banana Robusta";
        item.Quantity = "2";
        // MsrPrice 60 is the price charged and 65 the list price; the tracking test expects ₹ 60
        // on screen.
        item.MsrPrice = "60";
        item.Price = "65";
        item.Units = "dozen";
        cart.Tasks.get(0).CartItems.add(item);
        // Task 1 is the drop-off to Asha, reached on the customer's own phone number.
        cart.Tasks.add(task("DROP_OFF", "DROP_OFF", "Asha", "Beach Road, Visakhapatnam", phone, "17.7100", "83.3150"));
        ICustomerService service = ApiUtils.getCustomerService();
        // The reply is the priced order; the lines below fill in what the app adds at checkout.
        OrderDTO order = service.sendCartCalculations(cart).execute().body();
        order.CustomerId = customerId;
        order.CityId = "1";
        order.RunnerVehicleType = "2";
        order.PayAt = "";
        order.Type = "Android";
        order.Discount = "0.00";
        order.OrderDeliveryDateTime = "";
        order.TransactionId = "";
        order.LoyaltyDiscount = "0.00";
        order.DiscountCode = "";
        order.OrderType = "PARTNERED";
        order.WhenToDeliver = when;
        // The minimum-order fee from the calculation is sent back as MinimumOrderCharges.
        order.MinimumOrderCharges = order.MinimuOrderAmountFee;
        order.PreciseDiscount = "0.00";
        order.PaymentMode = "COD";
        order.OrderId = "";
        // The order reuses the cart's task list; the loop copies each task's figures from
        // TaskCalculations by index, so both lists must be in the same order and of the same
        // length.
        order.Tasks = cart.Tasks;
        for (int i = 0; i < order.Tasks.size(); i++) {
            order.Tasks.get(i).OrderAmount = order.TaskCalculations.get(i).OrderAmount;
            order.Tasks.get(i).PaymentMode = order.TaskCalculations.get(i).PaymentMode;
            order.Tasks.get(i).PackingCharges = order.TaskCalculations.get(i).PackingCharges;
            order.Tasks.get(i).ConvenienceFee = order.TaskCalculations.get(i).ConvenienceFee;
        }
        // dbOrderId is the id the backend and the tests use to look the order up.
        String id = service.placeNewOrder(order).execute().body().dbOrderId;
        JsonObject paid = new JsonObject();
        paid.addProperty("TransactionId", "");
        paid.addProperty("OrderId", id);
        paid.addProperty("PaymentMode", "COD");
        paid.addProperty("TransactionStatus", "TXN_COD_SUCCESS");
        paid.addProperty("TransactionSummary", "");
        // Reports the cash-on-delivery payment as succeeded, as the app does after a COD checkout.
        service.updatePaymentastatus(paid).execute();
        return id;
    }

    /**
     * Builds a task with its contact, address and point in the Pickup fields, whatever its type;
     * AddressId is left empty.
     */
    private static TaskDTO task(String type, String task, String name, String address, String phone, String lat, String lng) {
        TaskDTO t = new TaskDTO();
        t.Type = type;
        t.Task = task;
        t.PickupName = name;
        t.PickupAddress = address;
        t.PickupPhoneNumber = phone;
        t.PickupLatitude = lat;
        t.PickupLongitude = lng;
        t.AddressId = "";
        return t;
    }

    /** The delivery side moves the order on: the server's status, then the realtime database node the app watches. */
    private static void deliverySide(String id, String status) {
        // The server's status changes first, so when the app reacts to the database node it finds
        // the new status.
        Host.backend.setOrderStatus(id, status);
        FirebaseDatabase.getInstance().getReference("newOrders").child(id).child("orderStatus").setValue(status);
    }

    private void openHome() throws Exception {
        // The current location is set before the activity is built.
        AppData.SharedInstance().setCurrentLocation("Visakhapatnam");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Host.until(() -> home.findViewById(R.id.idOrdersTab));
    }

    private Fragment current() {
        // Null until a fragment has been placed in idContainer.
        return home.getSupportFragmentManager().findFragmentById(R.id.idContainer);
    }

    private View view(int id) {
        // Needs current() and its view to be non-null; callers wait inside Host.until where the
        // screen may still be loading.
        return current().getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Item total, delivery fee and the taxes-and-fees line make the total shown. */
    private void assertSummaryAddsUp() {
        // For example ₹ 120, ₹ 30 and ₹ 15.50 must come with a total of ₹ 165.50, within 0.001.
        assertEquals(amount(R.id.idTotal), amount(R.id.idSubTotal) + amount(R.id.idDeliveryFee) + amount(R.id.idTax), 0.001);
    }

    private double amount(int id) {
        // Drops the "₹ " prefix, so "₹ 60" gives 60.0; a text that is not a number throws
        // NumberFormatException.
        return Double.parseDouble(text(id).replace("₹ ", ""));
    }

    private boolean sliderShows(String status) {
        // The slider's first visible text is the status it shows; an empty slider counts as
        // showing none.
        List<String> page = Host.texts(view(R.id.idstatusSlider));
        return !page.isEmpty() && page.get(0).equals(status);
    }

    private View firstRow(int list) throws Exception {
        // Waits up to 15 s for the list to exist with a laid-out child, then answers child 0.
        return Host.until(() -> view(list) != null && ((RecyclerView) view(list)).getChildCount() > 0 ? ((RecyclerView) view(list)).getChildAt(0) : null);
    }

    private void tap(int id) throws Exception {
        // Waits until a fragment with a view holds the id, then clicks it and idles the looper.
        Host.click(Host.until(() -> current() != null && current().getView() != null ? view(id) : null));
    }
}
