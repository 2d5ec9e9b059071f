/*
 * Shows the details of one past order, fetched by the order id held in AppController. When the
 * view is created, getOrderDetails sends a request. On success it turns the returned tasks into
 * one CartDTO row per pickup, merchant or drop-off task, and fills the status slider, the runner
 * header and the due or refund panel. It then calls SetupViews, which fills the payment summary
 * and creates the row adapter on the first load, or refreshes it on later loads. If
 * fireBaseDataObserving is called, each orderStatus change in Firebase triggers a full reload
 * through the same path.
 */
package com.sylazo.deliverease.app.activities.orders;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.activities.common.BaseFragment;
import com.sylazo.deliverease.app.activities.paymentSummary.TaxAndFeeInfo;
import com.sylazo.deliverease.app.custom.utils.OrderStatus;
import com.sylazo.deliverease.dataModels.CartDTO;
import com.sylazo.deliverease.dataModels.InventoryDTO;
import com.sylazo.deliverease.dataModels.MerchantDTO;
import com.sylazo.deliverease.dataModels.OrderDTO;
import com.sylazo.deliverease.dataModels.OrderDataDTO;
import com.sylazo.deliverease.dataModels.PickDropDTO;
import com.sylazo.deliverease.dataModels.TaskDTO;
import com.sylazo.deliverease.network.ApiUtils;
import com.sylazo.deliverease.network.responses.CommonResponse;
import com.sylazo.deliverease.network.services.DropOffAddressUpdate;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements DropOffAddressUpdate so that another component can push a drop-off name, phone and
 * address into the header text views.
 */
public class PastOrderDetailsFragment extends BaseFragment implements View.OnClickListener, DropOffAddressUpdate {
    /**
     * Raw task list from the response, replaced by the response's Tasks list on each successful
     * load.
     */
    ArrayList<TaskDTO> listCartData = new ArrayList<>();
    /**
     * Adapter rows, one CartDTO per PICKUP, MERCHANT or DROP_OFF task. This list is never
     * reassigned, only cleared and refilled, so the adapter built from it in SetupViews sees every
     * reload.
     */
    ArrayList<CartDTO> listorderData = new ArrayList<>();
    /**
     * Order summary rows from the response; SetupViews and the tax-info click read only element 0.
     */
    ArrayList<OrderDataDTO> listorderDetails = new ArrayList<>();
    /**
     * dueAmount and refundAmount start at "0.00", which secondPayment treats as nothing to show.
     * easeCashEarned is set in onResponse before SetupViews reads it.
     */
    String currentOrderId, dueAmount = "0.00", refundAmount = "0.00", runnerNumber = "", easeCashEarned;
    View fView;
    MerchantDTO merchantDTO;
    CartDTO mCartDetails;
    PickDropDTO pickDropDTO;
    /**
     * Created once, on the first SetupViews call, and reused on every later reload.
     */
    public OrderStatusAdapter mAdapter;
    /**
     * orderStatusList and orderStatusTimeList are index-aligned: entry i of one is the label for
     * the time at entry i of the other.
     */
    ArrayList<String> orderStatusList;
    ArrayList<String> orderStatusTimeList;

    @BindView(R.id.idRunnerName)
    AppCompatTextView mRunnerName;
    @BindView(R.id.idRunnerStatus)
    AppCompatTextView mRunnerStatus;
    @BindView(R.id.idRunnerFormateddate)
    AppCompatTextView mRunnerFormateddate;
    @BindView(R.id.idDropAddress)
    AppCompatTextView mDropAddress;
    @BindView(R.id.idDropName)
    AppCompatTextView mDropName;
    @BindView(R.id.idDropPhone)
    AppCompatTextView mDropPhone;
    @BindView(R.id.idSecondPayTitle)
    TextView mSecondPayTitle;
    @BindView(R.id.idSecondPayTotal)
    TextView mSecondPayTotal;
    @BindView(R.id.idPaymentSummaryView)
    View mPaymentSummaryView;
    @BindView(R.id.idSecondPaymentView)
    View mSecondPaymentView;
    @BindView(R.id.idRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.idPay)
    Button mBtnPay;
    @BindView(R.id.idFSubTotal)
    FrameLayout mFSubTotal;
    @BindView(R.id.idearnCashLayout)
    FrameLayout mearnCashLayout;
    @BindView(R.id.idpromolayout)
    FrameLayout midpromolayout;

    @BindView(R.id.idSubTotal)
    TextView mSubTotal;
    @BindView(R.id.idDeliveryFee)
    TextView mDeliveryFee;
    @BindView(R.id.idTax)
    TextView mTax;
    @BindView(R.id.idTotal)
    TextView mTotal;
    @BindView(R.id.idEaseCashearned)
    TextView mEaseCashearned;
    @BindView(R.id.iddueorrefund)
    AppCompatTextView mdueorrefund;
    @BindView(R.id.iddiscountApplied)
    AppCompatTextView mdiscountApplied;
    @BindView(R.id.idPromoType)
    AppCompatTextView mPromoType;
    @BindView(R.id.idLCallRunner)
    LinearLayout idLCallRunner;
    @BindView(R.id.idRefundText)
    AppCompatTextView mRefundText;

    @BindView(R.id.idstatusSlider)
    SliderView mOrderStatusSlider;
    OrderStatusSliderAdapter orderStatusSliderAdapter;
    RunnerStatusSlideShowAdapter slideShowPagerAdapter;
    String[] orderStatus = {"New", "Runner Assigned", "At Location", "Order Updated", "Accepted", "Coming to you", "Completed"};

    /**
     * Slider page index, matching the order of orderStatusList: 0 New, 1 RunnerAssigned, 2
     * AtLocation, 3 ComingToYou, 4 Atcustomer, 5 Completed. It keeps its previous value when the
     * status matches none of the branches in onResponse.
     */
    int sliderposition = 0;

    /**
     * Binds the views with ButterKnife before any of them is touched, and creates the status lists
     * before starting the request, because onResponse clears and refills them. The screen is
     * filled later, asynchronously, when the response arrives.
     */
    @Override
    public View provideYourFragmentView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_order_status, container, false);
        ButterKnife.bind(this, view);
        mToolbarTitle.setText("Order Details");
        fView = view;
        // Takes the context from the container, so this expects a non-null container.
        this.mContext = container.getContext();
        orderStatusList = new ArrayList();
        orderStatusTimeList = new ArrayList<>();
        idLCallRunner.setVisibility(View.GONE);

        getOrderDetails(fView);

        return view;
    }

    /**
     * Requires listorderDetails to hold at least one row and easeCashEarned to be set. Both hold
     * because it is called only at the end of a successful onResponse.
     */
    private void SetupViews(View view, String createdDate) {

        mRunnerStatus.setText(listorderDetails.get(0).OrderStatus);
        mSubTotal.setText("₹ " + listorderDetails.get(0).ItemTotal);
        mDeliveryFee.setText("₹ " + listorderDetails.get(0).DeliveryFee);
        // An empty or null Gst or ConvenienceFee is treated as zero, like the fees below.
        Double gstAmount = Double.valueOf(listorderDetails.get(0).Gst == null || "".equals(listorderDetails.get(0).Gst) ? "0.0" : listorderDetails.get(0).Gst);
        Double conAmount = Double.valueOf(listorderDetails.get(0).ConvenienceFee == null || "".equals(listorderDetails.get(0).ConvenienceFee) ? "0.0" : listorderDetails.get(0).ConvenienceFee);
        Double altAmount = Double.valueOf(listorderDetails.get(0).MinimuOrderAmountFee == null ||
        listorderDetails.get(0).MinimuOrderAmountFee.equals("") ? "0.0" : listorderDetails.get(0).MinimuOrderAmountFee);
        Double lateFees = Double.valueOf(listorderDetails.get(0).LateNightFee == null ||
                listorderDetails.get(0).LateNightFee.equals("") ? "0.0" : listorderDetails.get(0).LateNightFee);
        Double minOrderCharge = Double.valueOf(listorderDetails.get(0).MinimumOrderCharges == null ||
                listorderDetails.get(0).MinimumOrderCharges.equals("") ?
                "0.00" : listorderDetails.get(0).MinimumOrderCharges);
        Double packingCharges = Double.valueOf(listorderDetails.get(0).PackingCharges == null ||
                listorderDetails.get(0).PackingCharges.equals("") ? "0.00" : listorderDetails.get(0).PackingCharges);
        // The Tax row shows the sum of all six fees. For example, Gst "12.50", ConvenienceFee "",
        // MinimuOrderAmountFee "5", LateNightFee null, MinimumOrderCharges "0" and PackingCharges
        // "10" give 27.5, shown as "₹ 27.50". String.format uses the default locale for the
        // decimal separator.
        Double totalCharges = gstAmount + conAmount + altAmount + lateFees + minOrderCharge + packingCharges;
        mTax.setText("₹ " + String.format("%.2f", totalCharges));

        mTotal.setText("₹ " + listorderDetails.get(0).TotalAmount);
        // The comparison is with the exact string "0.00", so "0" or "0.0" counts as earned cash.
        // Hiding the promo row here is revisited by the discount check below, which shows it again
        // when there is a discount.
        if (easeCashEarned.equalsIgnoreCase("0.00")) {
            mearnCashLayout.setVisibility(View.GONE);
            midpromolayout.setVisibility(View.GONE);
        } else {
            mearnCashLayout.setVisibility(View.VISIBLE);
            mEaseCashearned.setText("₹ " + easeCashEarned);
        }
        // For a nonzero discount, an empty DiscountCode means ease cash was redeemed, and
        // LoyaltyDiscount is shown. Otherwise a promo code applied, and the code and Discount are
        // shown.
        if (listorderDetails.get(0).Discount.equalsIgnoreCase("0.00")) {
            midpromolayout.setVisibility(View.GONE);
        } else {
            midpromolayout.setVisibility(View.VISIBLE);
            if (listorderDetails.get(0).DiscountCode.equalsIgnoreCase("")) {
                mPromoType.setText("Ease Cash Applied");
                mdiscountApplied.setText("- ₹ " + listorderDetails.get(0).LoyaltyDiscount);
            } else {
                mPromoType.setText("Promo" + " (" + listorderDetails.get(0).DiscountCode + ")");
                mdiscountApplied.setText("- ₹ " + listorderDetails.get(0).Discount);
            }
        }

        // The subtotal row is hidden only when ItemTotal is exactly "0.00".
        if (listorderDetails.get(0).ItemTotal.equalsIgnoreCase("0.00")) {
            mFSubTotal.setVisibility(View.GONE);
        } else {
            mFSubTotal.setVisibility(View.VISIBLE);
        }

        final LinearLayoutManager mManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mManager);

        // Asks the adapter for more rows only on a downward scroll (dy > 0) that has reached the
        // bottom (canScrollVertically(1) is false), and not during a layout pass. LoadMore returns
        // -1 when there is no position to scroll to.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    if ((!recyclerView.isComputingLayout()) && (!recyclerView.canScrollVertically(1))) {
                        int iPostion = mAdapter.LoadMore();
                        if (-1 != iPostion) {
                            mManager.scrollToPosition(iPostion);
                        }
                    }
                }
            }
        });

        View loadingView = view.findViewById(R.id.idLoadingView);
        View errorView = view.findViewById(R.id.idErrorView);
        InitializeViews(errorView);

        // The first load builds the adapter over listorderData with a footer, no header and paging
        // off, then calls TriggerApi. Later loads only rebind the loading and error views and
        // notify, because listorderData was refilled in place. The createdDate passed on the first
        // load stays in the adapter.
        if (null == mAdapter) {
            mAdapter = new OrderStatusAdapter(listorderData, createdDate, this);
            mAdapter.mWithFooter = true;
            mAdapter.mWithHeader = false;
            mAdapter.bCanLoadMore = false;
            mAdapter.SetExtraView(loadingView, errorView);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.TriggerApi();
        } else {
            mAdapter.SetExtraView(loadingView, errorView);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
        // The payment summary becomes visible only after all of its values above are filled.
        mPaymentSummaryView.setVisibility(View.VISIBLE);

    }

    /**
     * Makes the error message text visible inside the error view that is handed to the adapter.
     */
    private void InitializeViews(View errorView) {

        TextView errorTextView = errorView.findViewById(R.id.idErrorTextView);
        errorTextView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Converts density-independent pixels by multiplying by the screen density, without rounding;
     * for example, 16 dp at density 2.0 gives 32.0 px.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().density);
    }

    /**
     * Firebase references. mFirebaseDatabase points at the "newOrders" node once
     * firebaseDatabaseSetup or fireBaseDataObserving has run.
     */
    private DatabaseReference mFirebaseDatabase;
    private FirebaseDatabase mFirebaseInstance;
    DatabaseReference ordderId;
    DatabaseReference orderStat;

    /**
     * Must run before updateOrderStatusnew, which writes through mFirebaseDatabase. The "orders"
     * reference here is only logged.
     */
    private void firebaseDatabaseSetup() {
        mFirebaseInstance = FirebaseDatabase.getInstance();

        // get reference to 'newOrders' node
        mFirebaseDatabase = mFirebaseInstance.getReference("newOrders");

        DatabaseReference ref = mFirebaseInstance.getReference("orders");
        Log.d("RunnerRegister", "GET Runners OrdersId Order Details: " + ref);

    }

    /**
     * Writes the status to newOrders/<id>/orderStatus. A null or empty status is skipped, because
     * TextUtils.isEmpty is true for both.
     */
    private void updateOrderStatusnew(String id, String status) {
        if (TextUtils.isEmpty(status))
            return;
        else
            mFirebaseDatabase.child(id).child("orderStatus").setValue(status);

    }

    /**
     * Listens on newOrders/<currentOrderId>/orderStatus. Firebase calls onDataChange once with the
     * current value when the listener is attached, then on each change, so every call reloads the
     * whole order. The listener stays registered until it is removed with removeEventListener.
     */
    private void fireBaseDataObserving() {

        mFirebaseInstance = FirebaseDatabase.getInstance();
        mFirebaseDatabase = mFirebaseInstance.getReference("newOrders");
        ordderId = mFirebaseDatabase.child(AppController.getInstance().currentOrderId);
        orderStat = ordderId.child("orderStatus");

        orderStat.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                String value = dataSnapshot.getValue(String.class);
                Log.i("Status Change", value);
                getOrderDetails(fView);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.w("Status Change", "onCancelled", databaseError.toException());

            }
        });
    }

    /**
     * Clears the three lists first. Afterwards listCartData and listorderDetails are replaced by
     * the response lists, while listorderData is refilled in place. The screen updates only when
     * the HTTP call succeeds, status is "200" and Tasks is non-empty. Otherwise the lists stay
     * empty and the views are left as they were.
     */
    void getOrderDetails(View view) {

        listCartData.clear();
        listorderDetails.clear();
        listorderData.clear();

        // Resets the shared pickup/drop and merchant holders before each load.
        pickDropDTO = new PickDropDTO();
        merchantDTO = new MerchantDTO();

        OrderStatusRequestDTO orderStatusRequestDTO = new OrderStatusRequestDTO();
        orderStatusRequestDTO.OrderId = AppController.getInstance().currentOrderId;

        Log.d("Orders", "Order Details : " + new Gson().toJson(orderStatusRequestDTO).toString());
        // Retrofit on Android delivers enqueue callbacks on the main thread, so the view updates
        // inside onResponse run on the UI thread.
        ApiUtils.getCustomerService().getOrderDetails(orderStatusRequestDTO).enqueue(new Callback<CommonResponse.getOrderDetailsResponse>() {
            @Override
            public void onResponse(Call<CommonResponse.getOrderDetailsResponse> call, Response<CommonResponse.getOrderDetailsResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equalsIgnoreCase("200") && response.body().OrderDetails.Tasks.size() != 0) {

                        listCartData = response.body().OrderDetails.Tasks;
                        listorderDetails = response.body().OrderDetails.OrderData;
                        dueAmount = response.body().OrderDetails.DueAmount;
                        refundAmount = response.body().OrderDetails.RefundAmount;

                        // Shows the refund panel before the task loop. secondPayment may run again
                        // below for a task marked as the current payment.
                        if (!refundAmount.equalsIgnoreCase("0.00")) {
                            secondPayment();
                        }

                        currentOrderId = response.body().OrderDetails.OrderData.get(0).mOrderId;

                        // Clears before adding, so that repeated loads do not stack extra copies
                        // of the six status entries. The New entry uses OrderDeliveryDateTime as
                        // its time.
                        orderStatusTimeList.clear();
                        orderStatusList.clear();

                        orderStatusTimeList.add(response.body().OrderDetails.OrderData.get(0).OrderDeliveryDateTime);
                        orderStatusList.add(OrderStatus.New.toString());

                        orderStatusList.add(OrderStatus.RunnerAssigned.toString());
                        orderStatusTimeList.add(response.body().OrderDetails.OrderData.get(0).RunnerAssignedTime);

                        orderStatusList.add(OrderStatus.AtLocation.toString());
                        orderStatusTimeList.add(response.body().OrderDetails.OrderData.get(0).AtLocationTime);

                        orderStatusList.add(OrderStatus.ComingToYou.toString());
                        orderStatusTimeList.add(response.body().OrderDetails.OrderData.get(0).ComingToYouTime);

                        orderStatusList.add(OrderStatus.Atcustomer.toString());
                        orderStatusTimeList.add(response.body().OrderDetails.OrderData.get(0).AtcustomerTime);

                        orderStatusList.add(OrderStatus.Completed.toString());
                        orderStatusTimeList.add(response.body().OrderDetails.OrderData.get(0).CompletedTime);

                        // For any status other than New, shows the first runner's name and keeps
                        // the runner's phone number. It then picks the time for the current status
                        // and the slider page, matching case-insensitively against the OrderStatus
                        // value's string. For example, a status equal to OrderStatus.AtLocation
                        // shows AtLocationTime and moves to page 2.
                        if (!response.body().OrderDetails.OrderData.get(0).OrderStatus.equalsIgnoreCase("New")) {
                            if (response.body().OrderDetails.RunnerDetails.size() > 0) {
                                mRunnerName.setText(response.body().OrderDetails.RunnerDetails.get(0).strFirstName);
                                runnerNumber = response.body().OrderDetails.RunnerDetails.get(0).strPhoneNumber;
                            }
                            if (response.body().OrderDetails.OrderData.get(0).OrderStatus.equalsIgnoreCase(OrderStatus.RunnerAssigned.toString())) {
                                mRunnerFormateddate.setText(response.body().OrderDetails.OrderData.get(0).RunnerAssignedTime);
                                sliderposition = 1;
                            } else
                                if (response.body().OrderDetails.OrderData.get(0).OrderStatus.equalsIgnoreCase(OrderStatus.AtLocation.toString())) {
                                mRunnerFormateddate.setText(response.body().OrderDetails.OrderData.get(0).AtLocationTime);
                                sliderposition = 2;
                            } else
                                    if (response.body().OrderDetails.OrderData.get(0).OrderStatus.equalsIgnoreCase(OrderStatus.ComingToYou.toString())) {
                                mRunnerFormateddate.setText(response.body().OrderDetails.OrderData.get(0).ComingToYouTime);
                                sliderposition = 3;
                            } else if (response.body().OrderDetails.OrderData.get(0).OrderStatus.equalsIgnoreCase(OrderStatus.Atcustomer.toString())) {
                                mRunnerFormateddate.setText(response.body().OrderDetails.OrderData.get(0).AtcustomerTime);
                                sliderposition = 4;
                            } else
                                    if (response.body().OrderDetails.OrderData.get(0).OrderStatus.equalsIgnoreCase(OrderStatus.Completed.toString())) {
                                mRunnerFormateddate.setText(response.body().OrderDetails.OrderData.get(0).CompletedTime);
                                sliderposition = 5;
                            }
                        } else {
                            // A New order has no runner yet, so the header shows the delivery date
                            // and time instead.
                            mRunnerFormateddate.setText(response.body().OrderDetails.OrderData.get(0).OrderDeliveryDateTime);
                        }

                        // A fresh slider adapter is built on each load from the refilled lists,
                        // then the slider jumps to sliderposition.
                        orderStatusSliderAdapter = new OrderStatusSliderAdapter(mContext, orderStatusList, orderStatusTimeList);
                        mOrderStatusSlider.setSliderAdapter(orderStatusSliderAdapter);
                        mOrderStatusSlider.setCurrentPagePosition(sliderposition);

                        Gson gson = new Gson();
                        Log.d("Orders", "Order Details : " + gson.toJson(response.body()).toString());

                        // Must be set before SetupViews below, which reads it.
                        easeCashEarned = response.body().OrderDetails.EaseCashPoints;

                        // Builds one CartDTO per task. A task whose type is not PICKUP, MERCHANT
                        // or DROP_OFF gets a CartDTO that is never added to listorderData.
                        for (int k = 0; k < listCartData.size(); k++) {
                            mCartDetails = new CartDTO();
                            Log.d("Orders", "TASK : " + listCartData.get(k).Task);

                            // A CurrentPayment of "1" marks the task being paid for: its TaskId
                            // goes into AppController, and if several tasks are marked, the last
                            // one wins. It also shows the due or refund panel.
                            if (listCartData.get(k).CurrentPayment.equalsIgnoreCase("1")) {
                                AppController.getInstance().CurrentTaskId = listCartData.get(k).TaskId;
                                secondPayment();
                            }

                            // Pickup rows copy every item, including its image URL and
                            // description. Quantity is parsed into iItemsCount, so a non-numeric
                            // quantity throws NumberFormatException inside this callback.
                            if (listCartData.get(k).Task.equalsIgnoreCase("PICKUP")) {
                                Log.d("Orders", "TASK Pick : " + listCartData.get(k).Task);
                                PickDropDTO pickDropListDTO = new PickDropDTO();
                                pickDropListDTO.strPickUpName = listCartData.get(k).PickupName;
                                pickDropListDTO.strpickUpNumber = listCartData.get(k).PickupPhoneNumber;
                                pickDropListDTO.strpickUpAddress = listCartData.get(k).PickupAddress;
                                pickDropListDTO.strPickUplat = listCartData.get(k).PickupLatitude;
                                pickDropListDTO.strpickUplong = listCartData.get(k).PickupLongitude;
                                pickDropListDTO.strpickUpItem = listCartData.get(k).PickupItem;
                                pickDropListDTO.strpickUpWeight = listCartData.get(k).PickupMeasurements;
                                pickDropListDTO.strpickUpInstructions = listCartData.get(k).PickupInstructions;

                                for (int l = 0; l < listCartData.get(k).CartItems.size(); l++) {
                                    InventoryDTO inventoryDTO = new InventoryDTO();
                                    inventoryDTO.strId = listCartData.get(k).CartItems.get(l).ItemId;
                                    inventoryDTO.strMsrPrice = listCartData.get(k).CartItems.get(l).Price;
                                    inventoryDTO.strName = listCartData.get(k).CartItems.get(l).ItemName;
                                    inventoryDTO.strUnitOfMeasurement = listCartData.get(k).CartItems.get(l).Units;
                                    inventoryDTO.strSize = listCartData.get(k).CartItems.get(l).Quantity;
                                    inventoryDTO.strItemImageUrl = listCartData.get(k).CartItems.get(l).strItemImageUrl;
                                    inventoryDTO.iItemsCount = Integer.parseInt(listCartData.get(k).CartItems.get(l).Quantity);
                                    inventoryDTO.strItemDescription = listCartData.get(k).CartItems.get(l).strItemDescription;
                                    pickDropListDTO.listInventory.add(inventoryDTO);
                                }
                                mCartDetails.objPickDrop = pickDropListDTO;
                                mCartDetails.strType = listCartData.get(k).Task;

                                // The image list holds the non-null, non-empty values among
                                // InstructionImage1 to InstructionImage3 of the first entry, in
                                // that order; for example, 1 and 3 set gives two URLs. It is
                                // rebuilt and reassigned on each pass of the loop.
                                if (listCartData.get(k).InstructionImages != null) {
                                    for (int m = 0; m < listCartData.get(k).InstructionImages.size(); m++) {
                                        ArrayList<String> list = new ArrayList<>();
                                        if (listCartData.get(k).InstructionImages.get(0).InstructionImage1 != null &&
                                                !listCartData.get(k).InstructionImages.get(0).InstructionImage1.equals("")) {
                                            list.add(listCartData.get(k).InstructionImages.get(0).InstructionImage1);
                                        }                                        if (listCartData.get(k).InstructionImages.get(0).InstructionImage2 != null &&
                                                !listCartData.get(k).InstructionImages.get(0).InstructionImage2.equals("")) {
                                            list.add(listCartData.get(k).InstructionImages.get(0).InstructionImage2);
                                        }                                        if (listCartData.get(k).InstructionImages.get(0).InstructionImage3 != null &&
                                                !listCartData.get(k).InstructionImages.get(0).InstructionImage3.equals("")) {
                                            list.add(listCartData.get(k).InstructionImages.get(0).InstructionImage3);
                                        }
                                        mCartDetails.objPickDrop.listInstructionImages = list;
                                    }
                                }

                                listorderData.add(mCartDetails);
                            } else if (listCartData.get(k).Task.equalsIgnoreCase("MERCHANT")) {
                                Log.d("Orders", "TASK  Mer: " + listCartData.get(k).Task);
                                MerchantDTO merchantListDTO = new MerchantDTO();
                                merchantListDTO.strId = listCartData.get(k).MerchantId;
                                merchantListDTO.strName = listCartData.get(k).PickupName;
                                merchantListDTO.strPhoneNumber = listCartData.get(k).PickupPhoneNumber;
                                merchantListDTO.strLocality = listCartData.get(k).PickupAddress;
                                merchantListDTO.strLatitude = listCartData.get(k).PickupLatitude;
                                merchantListDTO.strLongitude = listCartData.get(k).PickupLongitude;

                                for (int l = 0; l < listCartData.get(k).CartItems.size(); l++) {
                                    InventoryDTO inventoryDTO = new InventoryDTO();
                                    inventoryDTO.strId = listCartData.get(k).CartItems.get(l).ItemId;
                                    inventoryDTO.strMsrPrice = listCartData.get(k).CartItems.get(l).Price;
                                    inventoryDTO.strName = listCartData.get(k).CartItems.get(l).ItemName;
                                    inventoryDTO.strUnitOfMeasurement = listCartData.get(k).CartItems.get(l).Units;
                                    inventoryDTO.strSize = listCartData.get(k).CartItems.get(l).Quantity;
                                    inventoryDTO.iItemsCount = Integer.parseInt(listCartData.get(k).CartItems.get(l).Quantity);
                                    merchantListDTO.listInventory.add(inventoryDTO);
                                }
                                mCartDetails.objMerchant = merchantListDTO;
                                mCartDetails.strType = listCartData.get(k).Task;
                                listorderData.add(mCartDetails);
                            } else if (listCartData.get(k).Task.equalsIgnoreCase("DROP_OFF")) {
                                Log.d("Orders", "TASK  Drop: " + listCartData.get(k).Task);
                                // Each DROP_OFF task gets its own PickDropDTO, so every drop-off row
                                // keeps its own name, phone and address.
                                pickDropDTO = new PickDropDTO();
                                pickDropDTO.strdropOffName = listCartData.get(k).PickupName;
                                pickDropDTO.strdropOffNo = listCartData.get(k).PickupPhoneNumber;
                                pickDropDTO.strdropOffAddress = listCartData.get(k).PickupAddress;
                                pickDropDTO.strdropOffLat = listCartData.get(k).PickupLatitude;
                                pickDropDTO.strdropOffLong = listCartData.get(k).PickupLongitude;
                                mCartDetails.objPickDrop = pickDropDTO;
                                mCartDetails.strType = "DROP_OFF";
                                listorderData.add(mCartDetails);
                            }

                        }
                        Log.d("Orders", "Order Details : " + gson.toJson(listorderData).toString());
                        // Runs only after every task has been turned into a row, so the adapter
                        // sees the full list.
                        SetupViews(view, response.body().OrderDetails.OrderData.get(0).FormattedDate);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse.getOrderDetailsResponse> call, Throwable t) {
                // On a network failure only the loading indicator is hidden, and the lists cleared
                // at the start stay empty.
                HideLoadingIndicator();
            }
        });

    }

    /**
     * ButterKnife routes clicks on the back, Pay and tax-info views here.
     */
    @OnClick({R.id.idToolbarBack, R.id.idPay, R.id.idTaxInfo})
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.idToolbarBack:
                // Back pushes a new orders list fragment through the navigation listener instead
                // of popping this one.
                AppController.SharedInstance().getAppNavigationListener().pushFragment(new AllOrdersFragmentNew(true));
                break;

            case R.id.idPay:
                OrderDTO orderDTO = new OrderDTO();
                // Pay only records the due amount in AppController.currentOrderAmount for later
                // use.
                AppController.getInstance().currentOrderAmount = dueAmount;
                break;

            case R.id.idTaxInfo:
                OrderDTO orderDetails = new OrderDTO();
                // No fees to show before the order details have loaded.
                if (listorderDetails.isEmpty()) {
                    break;
                }
                orderDetails.Gst = listorderDetails.get(0).Gst;
                orderDetails.ConvenienceFee = listorderDetails.get(0).ConvenienceFee;
                orderDetails.MinimuOrderAmountFee = listorderDetails.get(0).MinimumOrderCharges;
                orderDetails.LateNightFee = listorderDetails.get(0).LateNightFee;
                orderDetails.PackingCharges = listorderDetails.get(0).PackingCharges;
                // Passes the five fee fields from the first order row into the fee breakdown
                // dialog.
                TaxAndFeeInfo taxAndFeeInfo = new TaxAndFeeInfo(mContext, orderDetails);
                taxAndFeeInfo.showDialog();
                break;

        }
    }

    /**
     * Compares against the exact string "0.00". A due amount shows the Pay button; for example,
     * due "50.00" with refund "0.00" shows "Due" and 50.00. The refund check runs second, so when
     * both are nonzero, the refund overwrites the title, total and label and hides Pay.
     */
    void secondPayment() {
        if (!dueAmount.equalsIgnoreCase("0.00")) {
            mSecondPaymentView.setVisibility(View.VISIBLE);
            mBtnPay.setVisibility(View.VISIBLE);
            mSecondPayTitle.setText("Due");
            mSecondPayTotal.setText(dueAmount);
            mdueorrefund.setText("Due Amount");

        }
        if (!refundAmount.equalsIgnoreCase("0.00")) {
            mSecondPaymentView.setVisibility(View.VISIBLE);
            mBtnPay.setVisibility(View.GONE);
            mSecondPayTitle.setText("Refund");
            mSecondPayTotal.setText(refundAmount);
            mdueorrefund.setText("Refund Amount");
            mRefundText.setVisibility(View.VISIBLE);
            mRefundText.setText("* The Amount will be refunded in 5 to 7 business Days");
        }
    }

    @Override
    public void dropOffAddressUpdate(String name, String phone, String address) {
        mDropAddress.setText(address);
        mDropName.setText(name);
        mDropPhone.setText(phone);
    }



}
