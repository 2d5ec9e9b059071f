/*
 * Shows one order's live status screen. It listens to newOrders/<order id>/orderStatus in Firebase
 * Realtime Database, and each status change triggers a full reload of the order from the REST
 * customer service. A successful response refills three shared lists (raw tasks, the order record
 * and the adapter's rows) and then drives the runner card, the status slider, the payment summary
 * and the task list. provideYourFragmentView binds the views and starts the listener, and
 * onDestroyView removes it. The order id is read from AppController, so it must be set before this
 * fragment's view is created.
 */
package com.sylazo.deliverease.app.activities.orders;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.activities.common.BaseFragment;
import com.sylazo.deliverease.app.activities.paymentSummary.PaymentTypeNew;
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
import com.sylazo.deliverease.network.ForegroundCheckTask;
import com.sylazo.deliverease.network.responses.CommonResponse;
import com.sylazo.deliverease.network.services.DropOffAddressUpdate;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderStatusFragment extends BaseFragment implements View.OnClickListener, DropOffAddressUpdate {
    /**
     * Holds the inflated root view, which the Firebase callback passes to getOrderDetails because
     * that callback has no view of its own.
     */
    View fView;
    @BindView(R.id.idearnCashLayout)
    FrameLayout mearnCashLayout;
    @BindView(R.id.idEaseCashearned)
    TextView mEaseCashearned;
    @BindView(R.id.idFSubTotal)
    FrameLayout mFSubTotal;
    @BindView(R.id.idTotal)
    TextView mTotal;
    @BindView(R.id.idTax)
    TextView mTax;
    @BindView(R.id.idDeliveryFee)
    TextView mDeliveryFee;
    @BindView(R.id.idSubTotal)
    TextView mSubTotal;
    @BindView(R.id.iddiscountApplied)
    AppCompatTextView mdiscountApplied;
    @BindView(R.id.idPromoType)
    AppCompatTextView mPromoType;
    @BindView(R.id.idRunnerStatus)
    AppCompatTextView mRunnerStatus;
    @BindView(R.id.idRunnerName)
    AppCompatTextView mRunnerName;
    @BindView(R.id.idRunnerFormateddate)
    AppCompatTextView mRunnerFormateddate;
    @BindView(R.id.idDropName)
    AppCompatTextView mDropName;
    @BindView(R.id.idDropPhone)
    AppCompatTextView mDropPhone;
    @BindView(R.id.idDropAddress)
    AppCompatTextView mDropAddress;
    @BindView(R.id.idSecondPaymentView)
    View mSecondPaymentView;
    @BindView(R.id.idPaymentSummaryView)
    View mPaymentSummaryView;
    @BindView(R.id.idSecondPayTitle)
    TextView mSecondPayTitle;
    @BindView(R.id.idSecondPayTotal)
    TextView mSecondPayTotal;
    @BindView(R.id.iddueorrefund)
    AppCompatTextView mdueorrefund;
    @BindView(R.id.idPay)
    Button mBtnPay;
    @BindView(R.id.idRefundText)
    AppCompatTextView mRefundText;
    @BindView(R.id.idLCallRunner)
    LinearLayout idLCallRunner;

    @BindView(R.id.idRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.idpromolayout)
    FrameLayout midpromolayout;
    MerchantDTO merchantDTO;
    PickDropDTO pickDropDTO;
    CartDTO mCartDetails;
    /**
     * Raw tasks from the last response; this field is replaced by the response's own list on each
     * successful load.
     */
    ArrayList<TaskDTO> listCartData = new ArrayList<TaskDTO>();
    /**
     * Rows shown by OrderStatusAdapter. The adapter holds this same list object, so it is cleared
     * and refilled in place and never reassigned.
     */
    ArrayList<CartDTO> listorderData = new ArrayList<CartDTO>();
    /**
     * Order records from the response; only element 0 is ever read.
     */
    ArrayList<OrderDataDTO> listorderDetails = new ArrayList<OrderDataDTO>();
    /**
     * Both amounts are compared against the exact text "0.00" (ignoring case). Any other text,
     * such as "0" or "0.0", counts as a nonzero amount.
     */
    String dueAmount = "0.00";
    String refundAmount = "0.00";
    /**
     * Stays empty until a response with a status other than "New" supplies the runner's phone
     * number.
     */
    String runnerNumber = "";
    String[] orderStatus = {"New", "Runner Assigned", "At Location", "Order Updated", "Accepted", "Coming to you", "Completed"};
    AppEventsLogger logger;
    String easeCashEarned;
    /**
     * Result of the last ForegroundCheckTask run. It keeps its previous value if that task throws.
     */
    boolean foregroud = false;
    @BindView(R.id.idstatusSlider)
    SliderView mOrderStatusSlider;
    OrderStatusSliderAdapter orderStatusSliderAdapter;
    String currentOrderId;
    ArrayList<String> orderStatusList;
    ArrayList<String> orderStatusTimeList;
    /**
     * Page the status slider opens on, from 0 to 5. It keeps its last value when a reload's status
     * matches none of the branches that set it.
     */
    int sliderposition = 0;
    RunnerStatusSlideShowAdapter slideShowPagerAdapter;
    /**
     * Created once, on the first SetupViews call, and reused on every later reload.
     */
    public OrderStatusAdapter mAdapter;
    @Override
    @OnClick({R.id.idPay,R.id.idToolbarBack,R.id.idTaxInfo, R.id.idLCallRunner})
    public void onClick(View view) {
        switch ((view.getId())) {
            case R.id.idPay :
                // The payable amount goes to the dialog through the shared AppController field;
                // the OrderDTO passed in is left blank.
                OrderDTO orderDTO = new OrderDTO();
                AppController.getInstance().currentOrderAmount = dueAmount;
                PaymentTypeNew paymentTypeDialog = new PaymentTypeNew(this.mContext,
                        orderDTO,
                        "PaymentModeTwo");
                paymentTypeDialog.showPaymentTypeDialog();
                break;
            case R.id.idTaxInfo:
                OrderDTO orderDetails = new OrderDTO();
                // Needs a loaded OrderDataDTO; before the first response, or while a reload is in
                // flight, there are no fees to show.
                if (listorderDetails.isEmpty()) {
                    break;
                }
                orderDetails.Gst = listorderDetails.get(0).Gst;
                orderDetails.ConvenienceFee = listorderDetails.get(0).ConvenienceFee;
                // The dialog's minimum-order fee is taken from MinimumOrderCharges, not from the
                // record's MinimuOrderAmountFee.
                orderDetails.MinimuOrderAmountFee = listorderDetails.get(0).MinimumOrderCharges;
                orderDetails.LateNightFee =listorderDetails.get(0).LateNightFee;
                orderDetails.PackingCharges = listorderDetails.get(0).PackingCharges;
                TaxAndFeeInfo taxAndFeeInfo = new TaxAndFeeInfo(this.mContext,
                        orderDetails);
                taxAndFeeInfo.showDialog();
                break;
            case R.id.idLCallRunner:
                // ACTION_DIAL only opens the dialer with the number filled in, without placing a
                // call. If no app can handle it, startActivity throws and a toast is shown
                // instead.
                try {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + runnerNumber)));
                } catch (Exception e) {
                    Toast.makeText(getActivity(), getString(R.string.call_failed_msg), Toast.LENGTH_SHORT).show();
                }
                break;
                case R.id.idToolbarBack:
                // Leaves the screen by pushing a fresh orders list fragment, not by popping this
                // one off a back stack.
                AppController.SharedInstance().getAppNavigationListener().pushFragment(new AllOrdersFragmentNew(false));
                break;
        }
    }
    /**
     * The lists are created after the listener is registered. This works because the first
     * Firebase callback and the network response it starts both arrive later.
     */
    @Override
    public View provideYourFragmentView(
            LayoutInflater layoutInflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_order_status, container, false);

        ButterKnife.bind(
                this,
                view);
        mToolbarTitle.setText("Order Status");
        fView= view;
        // mContext comes from the container, so it is set before the logger and the listener that
        // depend on it.
        mContext = container.getContext();
        logger = AppEventsLogger.newLogger(mContext);
        fireBaseDataObserving();

        orderStatusList = new ArrayList<>();
        orderStatusTimeList = new ArrayList<>();



        return view;
    }
    /**
     * Converts by multiplying by the screen density; for example, 8 dp at density 2.0 gives 16.0
     * pixels.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().density);
    }


    /**
     * Requires listorderDetails to be non-empty and easeCashEarned, Discount, DiscountCode and
     * ItemTotal to be non-null, since each is dereferenced without a check. formattedDate is used
     * only when the adapter is first created.
     */
    private void SetupViews(final View view, String formattedDate) {
        mRunnerStatus.setText(listorderDetails.get(0).OrderStatus);
        mSubTotal.setText("₹ " + listorderDetails.get(0).ItemTotal);
        mDeliveryFee.setText("₹ " + listorderDetails.get(0).DeliveryFee);
        // The tax line is the sum of all fee fields, each treating null or "" as zero. For example,
        // Gst "5.00", ConvenienceFee "", PackingCharges "10" and the rest null give 15.00.
        Double Total = (Double.valueOf((listorderDetails.get(0).Gst == null || "".equals(listorderDetails.get(0).Gst)) ? "0" : listorderDetails.get(0).Gst)
                + (Double.valueOf((listorderDetails.get(0).ConvenienceFee == null || "".equals(listorderDetails.get(0).ConvenienceFee)) ? "0" : listorderDetails.get(0).ConvenienceFee))
                + (Double.valueOf((listorderDetails.get(0).MinimuOrderAmountFee !=null && !listorderDetails.get(0).MinimuOrderAmountFee.equals("")) ? listorderDetails.get(0).MinimuOrderAmountFee : "0"))
                + (Double.valueOf((listorderDetails.get(0).LateNightFee !=null && !listorderDetails.get(0).LateNightFee.equals("")) ? listorderDetails.get(0).LateNightFee : "0"))
                +(Double.valueOf((listorderDetails.get(0).MinimumOrderCharges !=null && !listorderDetails.get(0).MinimumOrderCharges.equals("")) ? listorderDetails.get(0).MinimumOrderCharges : "0.00"))
                +(Double.valueOf((listorderDetails.get(0).PackingCharges !=null && !listorderDetails.get(0).PackingCharges.equals("")) ? listorderDetails.get(0).PackingCharges : "0.00")));
        // String.format uses the default locale, so the decimal separator follows the device
        // settings.
        mTax.setText("₹ " + String.format("%.2f", Total));
        mTotal.setText("₹ " + listorderDetails.get(0).TotalAmount);
        // Hiding the promo row here is only provisional; the discount check just below decides its
        // final visibility.
        if (easeCashEarned.equalsIgnoreCase("0.00")) {
            mearnCashLayout.setVisibility(View.GONE);
            midpromolayout.setVisibility(View.GONE);
        } else {
            mearnCashLayout.setVisibility(View.VISIBLE);
            mEaseCashearned.setText("₹ " + easeCashEarned);
        }
        if (listorderDetails.get(0).Discount.equalsIgnoreCase("0.00")) {
            midpromolayout.setVisibility(View.GONE);
        } else {
            midpromolayout.setVisibility(View.VISIBLE);
            // With no promo code, the discount is treated as Ease Cash and the LoyaltyDiscount
            // amount is shown instead of Discount.
            if (listorderDetails.get(0).DiscountCode.equalsIgnoreCase("")) {
                mPromoType.setText("Ease Cash Applied");
                mdiscountApplied.setText("- ₹ " + listorderDetails.get(0).LoyaltyDiscount);
            } else {
                mPromoType.setText("Promo (" + listorderDetails.get(0).DiscountCode + ")");
                mdiscountApplied.setText("- ₹ " + listorderDetails.get(0).Discount);
            }
        }
        if (listorderDetails.get(0).ItemTotal.equalsIgnoreCase("0.00")) {
            mFSubTotal.setVisibility(View.GONE);
        } else {
            mFSubTotal.setVisibility(View.VISIBLE);
        }

        final LinearLayoutManager mManager = new LinearLayoutManager(
                mContext,
                LinearLayoutManager.VERTICAL,
                false);
        mRecyclerView.setLayoutManager(mManager);


        // Paging: on a downward scroll that reaches the bottom, the adapter is asked for more
        // rows, and the list jumps to the returned position unless LoadMore gives -1. The
        // isComputingLayout check keeps the adapter from being changed during a layout pass.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (0 < dy) {
                    if (false == recyclerView.isComputingLayout()) {
                        if (false == recyclerView.canScrollVertically(1)) {
                            int iPosition = mAdapter.LoadMore();
                            if (-1 != iPosition) {
                                mManager.scrollToPosition(iPosition);
                            }
                        }
                    }
                }

            }
        });
        // The loading and error views come from the fragment layout and are handed to the adapter,
        // which shows them as its footer.
        View mLoadingView = view.findViewById(R.id.idLoadingView);
        View mErrorView = view.findViewById(R.id.idErrorView);
        InitializeViews(mErrorView);

        // On the first call, a new adapter is bound to listorderData and its first load starts. On
        // every later reload, the existing adapter is re-attached and refreshed from the
        // already-refilled list.
        if (null == mAdapter) {

            mAdapter = new OrderStatusAdapter(listorderData,formattedDate,this);


            mAdapter.mWithFooter = true;
            mAdapter.mWithHeader = false;
            mAdapter.bCanLoadMore = false;
            mAdapter.SetExtraView(
                    mLoadingView,
                    mErrorView);
            mRecyclerView.setAdapter(mAdapter);

            mAdapter.TriggerApi();
        } else {
            mAdapter.SetExtraView(
                    mLoadingView,
                    mErrorView);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
        mPaymentSummaryView.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the error message text visible inside the error view before that view is handed to the
     * adapter.
     */
    private void InitializeViews(View errorView) {
        TextView txtErrorMsg = errorView.findViewById(R.id.idErrorTextView);
        txtErrorMsg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here stops later status changes from triggering reloads that would touch views
        // that no longer exist.
        orderStat.removeEventListener(statusListener);
    }
    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mFirebaseDatabase;
    private void firebaseDatabaseSetup() {
        mFirebaseInstance = FirebaseDatabase.getInstance();
        mFirebaseDatabase = mFirebaseInstance.getReference("newOrders");
        FirebaseDatabase db = mFirebaseDatabase.getDatabase();
        DatabaseReference orderReference = db.getReference("orders");
        Log.d("RunnerRegister", "GET Runners OrdersId Order Details: " + orderReference);

    }
    private void updateOrderStatusnew(String id, String strStatus)
    {
        String orderStatusId="orderStatus";
        if (!TextUtils.isEmpty(strStatus)) {
            mFirebaseDatabase.child(id).child(orderStatusId).setValue(strStatus);
        }
    }

    /**
     * References are kept in fields so that onDestroyView can remove the same listener from the
     * same node.
     */
    DatabaseReference ordderId;
    DatabaseReference orderStat;
    ValueEventListener statusListener;

    /**
     * Watches only the orderStatus child of the current order, not the whole order node.
     */
    private void fireBaseDataObserving() {
        mFirebaseInstance = FirebaseDatabase.getInstance();
        mFirebaseDatabase = mFirebaseInstance.getReference().child("newOrders");
        ordderId = mFirebaseDatabase.child(AppController.getInstance().currentOrderId);
        orderStat=ordderId.child("orderStatus");
        // Reload the order details whenever the order status changes, until the view is destroyed
        statusListener = orderStat.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.i("Status Change", dataSnapshot.getKey());
                // A value listener fires once with the current value when it is attached, and
                // again on each change. Every call starts a full reload.
                getOrderDetails(fView);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value
                Log.w("Status Change", "onCancelled", error.toException());
            }

        });
    }

    @Override
    public void onStop() {
        super.onStop();
        orderStat.removeValue();
    }

    /**
     * The three lists are emptied before the request, so the screen shows no rows while it waits.
     * A failed or rejected response leaves them empty.
     */
    void getOrderDetails(View view){
        listCartData.clear();
        listorderDetails.clear();
        listorderData.clear();
        // The adapter shows listorderData, so it is told at once that the rows are gone.
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
        pickDropDTO = new PickDropDTO();
        merchantDTO = new MerchantDTO();
        OrderStatusRequestDTO params=new OrderStatusRequestDTO();
        // The request uses the id from AppController, not the currentOrderId field, which is only
        // filled from the response.
        params.OrderId = AppController.getInstance().currentOrderId;
        Gson gson = new Gson();
        Log.d("Orders", "Order params : " + gson.toJson(params).toString());
        ApiUtils.getCustomerService().getOrderDetails(params).enqueue(new Callback<CommonResponse.getOrderDetailsResponse>() {
            @Override
            public void onResponse(Call<CommonResponse.getOrderDetailsResponse> call, Response<CommonResponse.getOrderDetailsResponse> response) {
                // A response that is unsuccessful, has a status other than "200", or has no tasks
                // leaves the views exactly as they were, apart from the cleared list.
                if (response.isSuccessful()) {
                    if (response.body().status.equalsIgnoreCase("200")) {
                        Log.d("Orders", "Order res : " + gson.toJson(response.body()).toString());
                        if (response.body().OrderDetails.Tasks.size() != 0) {
                            listCartData = response.body().OrderDetails.Tasks;
                            listorderDetails = response.body().OrderDetails.OrderData;
                            dueAmount = response.body().OrderDetails.DueAmount;
                            refundAmount = response.body().OrderDetails.RefundAmount;
                            // A nonzero refund shows the refund panel at once; tasks flagged as
                            // the current payment can show the panel again in the loop below.
                            if (refundAmount.equalsIgnoreCase("0.00")) {

                            } else {
                                secondPayment();
                            }
                            currentOrderId =  response.body().OrderDetails.OrderData.get(0).mOrderId;
                            // Builds parallel lists of six status labels and their times, where
                            // index i of one matches index i of the other. For example,
                            // "ComingToYou" sits at index 3 in both lists.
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


                            // Any status other than "New" reads RunnerDetails.get(0), so such
                            // responses must include at least one runner.
                            if (!response.body().OrderDetails.OrderData.get(0).OrderStatus.equalsIgnoreCase("New")) {
                                mRunnerName.setText(response.body().OrderDetails.RunnerDetails.get(0).strFirstName);
                                runnerNumber = response.body().OrderDetails.RunnerDetails.get(0).strPhoneNumber;
                                idLCallRunner.setVisibility(View.VISIBLE);
                                // Each status moves the slider to its index and shows that step's
                                // time. A status matching none of these names, such as "Accepted",
                                // changes neither the slider nor the date text.
                                if (response.body().OrderDetails.OrderData.get(0).OrderStatus.equalsIgnoreCase(OrderStatus.RunnerAssigned.toString())){
                                    mRunnerFormateddate.setText(response.body().OrderDetails.OrderData.get(0).RunnerAssignedTime);
                                    orderStatusTimeList.set(1,response.body().OrderDetails.OrderData.get(0).RunnerAssignedTime);
                                    sliderposition =1;
                                }
                                else if (response.body().OrderDetails.OrderData.get(0).OrderStatus.equalsIgnoreCase(OrderStatus.AtLocation.toString())){
                                    mRunnerFormateddate.setText(response.body().OrderDetails.OrderData.get(0).AtLocationTime);
                                    orderStatusTimeList.set(2,response.body().OrderDetails.OrderData.get(0).AtLocationTime);
                                    sliderposition =2;

                                }
                                else if (response.body().OrderDetails.OrderData.get(0).OrderStatus.equalsIgnoreCase(OrderStatus.ComingToYou.toString())){
                                    mRunnerFormateddate.setText(response.body().OrderDetails.OrderData.get(0).ComingToYouTime);
                                    orderStatusTimeList.set(3,response.body().OrderDetails.OrderData.get(0).ComingToYouTime);
                                    sliderposition =3;

                                }
                                else if (response.body().OrderDetails.OrderData.get(0).OrderStatus.equalsIgnoreCase(OrderStatus.Atcustomer.toString())){
                                    mRunnerFormateddate.setText(response.body().OrderDetails.OrderData.get(0).AtcustomerTime);
                                    orderStatusTimeList.set(4,response.body().OrderDetails.OrderData.get(0).AtcustomerTime);
                                    sliderposition =4;

                                }
                                else if (response.body().OrderDetails.OrderData.get(0).OrderStatus.equalsIgnoreCase(OrderStatus.Completed.toString())) {
                                    mRunnerFormateddate.setText(response.body().OrderDetails.OrderData.get(0).CompletedTime);
                                    orderStatusTimeList.set(5, response.body().OrderDetails.OrderData.get(0).CompletedTime);
                                    sliderposition = 5;
                                    // Logs the event on every reload that finds the order
                                    // completed, not just the first one.
                                    logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_TUTORIAL);
                                    // The rating popup appears only when the order has no ratings
                                    // yet and the app is in the foreground. The .get() call blocks
                                    // the calling thread until the foreground check returns.
                                    if (response.body().OrderDetails.RatingDetailsDTO.size() == 0) {
                                        try {
                                            foregroud = new ForegroundCheckTask().execute(mContext).get();
                                        } catch (ExecutionException e) {
                                            e.printStackTrace();
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        if (foregroud) {
                                            RatingsPopup ratingsPopup = new RatingsPopup(mContext,AppController.getInstance().currentOrderId,false,"","","","statusPage");
                                            ratingsPopup.showDialog();
                                        }
                                    }
                                }

                            } else {
                                mRunnerFormateddate.setText(response.body().OrderDetails.OrderData.get(0).OrderDeliveryDateTime);
                                idLCallRunner.setVisibility(View.GONE);
                            }

                            // A new slider adapter is built on every reload, and the page position
                            // is set only after the adapter is attached.
                            orderStatusSliderAdapter = new OrderStatusSliderAdapter(mContext, orderStatusList, orderStatusTimeList);
                            mOrderStatusSlider.setSliderAdapter(orderStatusSliderAdapter);
                            mOrderStatusSlider.setCurrentPagePosition(sliderposition);

                            Gson gson = new Gson();
                            // Must be set before SetupViews, which calls equalsIgnoreCase on it
                            // and would fail on null.
                            easeCashEarned = response.body().OrderDetails.EaseCashPoints;
                            // Turns each task into one row, in response order, as a pickup, a
                            // merchant or a drop-off. A task with any other Task value adds no
                            // row.
                            for (int i = 0; i < listCartData.size(); i++) {
                                mCartDetails = new CartDTO();
                                Log.d("Orders", "TASK : " + listCartData.get(i).Task);
                                // A task flagged "1" is recorded as the current task in
                                // AppController, and the due or refund panel is shown for it.
                                if(listCartData.get(i).CurrentPayment.equalsIgnoreCase("1")) {
                                    AppController.getInstance().CurrentTaskId = listCartData.get(i).TaskId;
                                    secondPayment();
                                }
                                if (listCartData.get(i).Task.equalsIgnoreCase("PICKUP")) {
                                    Log.d("Orders", "TASK Pick : " + listCartData.get(i).Task);
                                    PickDropDTO mpickDropDTO = new PickDropDTO();
                                    mpickDropDTO.strPickUpName = listCartData.get(i).PickupName;
                                    mpickDropDTO.strpickUpNumber = listCartData.get(i).PickupPhoneNumber;
                                    mpickDropDTO.strpickUpAddress = listCartData.get(i).PickupAddress;
                                    mpickDropDTO.strPickUplat = listCartData.get(i).PickupLatitude;
                                    mpickDropDTO.strpickUplong = listCartData.get(i).PickupLongitude;
                                    mpickDropDTO.strpickUpItem = listCartData.get(i).PickupItem;
                                    mpickDropDTO.strpickUpWeight = listCartData.get(i).PickupMeasurements;
                                    mpickDropDTO.strpickUpInstructions = listCartData.get(i).PickupInstructions;
                                    // Each cart item becomes an inventory entry. Quantity is
                                    // stored both as text and as a count.
                                    for (int j = 0; j < listCartData.get(i).CartItems.size(); j++) {
                                        InventoryDTO mInventoryDTO = new InventoryDTO();
                                        mInventoryDTO.strId = listCartData.get(i).CartItems.get(j).ItemId;
                                        mInventoryDTO.strMsrPrice = listCartData.get(i).CartItems.get(j).Price;
                                        mInventoryDTO.strName = listCartData.get(i).CartItems.get(j).ItemName;
                                        mInventoryDTO.strUnitOfMeasurement = listCartData.get(i).CartItems.get(j).Units;
                                        mInventoryDTO.strSize = listCartData.get(i).CartItems.get(j).Quantity;
                                        mInventoryDTO.strItemImageUrl = listCartData.get(i).CartItems.get(j).strItemImageUrl;
                                        // Integer.parseInt throws on a non-integer quantity such
                                        // as "1.5", which ends this callback before SetupViews
                                        // runs.
                                        mInventoryDTO.iItemsCount = Integer.parseInt(listCartData.get(i).CartItems.get(j).Quantity);
                                        mInventoryDTO.strItemDescription = listCartData.get(i).CartItems.get(j).strItemDescription;
                                        mpickDropDTO.listInventory.add(mInventoryDTO);
                                    }
                                    mCartDetails.objPickDrop = mpickDropDTO;
                                    mCartDetails.strType = listCartData.get(i).Task;
                                    if (listCartData.get(i).InstructionImages != null) {
                                        for (int k = 0; k < listCartData.get(i).InstructionImages.size(); k++) {
                                            ArrayList<String> list = new ArrayList<>();
                                            // Collects up to three instruction image URLs,
                                            // skipping any that are null or empty.
                                            if (listCartData.get(i).InstructionImages.get(0).InstructionImage1 !=null && !listCartData.get(i).InstructionImages.get(0).InstructionImage1.equals("")) {
                                                list.add(listCartData.get(i).InstructionImages.get(0).InstructionImage1);
                                            }
                                            if (listCartData.get(i).InstructionImages.get(0).InstructionImage2 !=null && !listCartData.get(i).InstructionImages.get(0).InstructionImage2.equals("")) {
                                                list.add(listCartData.get(i).InstructionImages.get(0).InstructionImage2);
                                            }
                                            if (listCartData.get(i).InstructionImages.get(0).InstructionImage3 !=null && !listCartData.get(i).InstructionImages.get(0).InstructionImage3.equals("")) {
                                                list.add(listCartData.get(i).InstructionImages.get(0).InstructionImage3);
                                            }
                                            mCartDetails.objPickDrop.listInstructionImages = list;
                                        }
                                    }
                                    listorderData.add(mCartDetails);
                                } else if (listCartData.get(i).Task.equalsIgnoreCase("MERCHANT")) {
                                    Log.d("Orders", "TASK  Mer: " + listCartData.get(i).Task);
                                    MerchantDTO mMerchantDTO = new MerchantDTO();
                                    mMerchantDTO.strId = listCartData.get(i).MerchantId;
                                    // A merchant's name, phone, address and coordinates come from
                                    // the task's Pickup* fields.
                                    mMerchantDTO.strName = listCartData.get(i).PickupName;
                                    mMerchantDTO.strPhoneNumber = listCartData.get(i).PickupPhoneNumber;
                                    mMerchantDTO.strLocality = listCartData.get(i).PickupAddress;
                                    mMerchantDTO.strLatitude = listCartData.get(i).PickupLatitude;
                                    mMerchantDTO.strLongitude = listCartData.get(i).PickupLongitude;
                                    for (int j = 0; j < listCartData.get(i).CartItems.size(); j++) {
                                        InventoryDTO mInventoryDTO = new InventoryDTO();
                                        mInventoryDTO.strId = listCartData.get(i).CartItems.get(j).ItemId;
                                        mInventoryDTO.strMsrPrice = listCartData.get(i).CartItems.get(j).Price;
                                        mInventoryDTO.strName = listCartData.get(i).CartItems.get(j).ItemName;
                                        mInventoryDTO.strUnitOfMeasurement = listCartData.get(i).CartItems.get(j).Units;
                                        mInventoryDTO.strSize = listCartData.get(i).CartItems.get(j).Quantity;
                                        mInventoryDTO.iItemsCount = Integer.parseInt(listCartData.get(i).CartItems.get(j).Quantity);
                                        mMerchantDTO.listInventory.add(mInventoryDTO);
                                    }
                                    mCartDetails.objMerchant = mMerchantDTO;
                                    mCartDetails.strType = listCartData.get(i).Task;
                                    listorderData.add(mCartDetails);

                                } else if (listCartData.get(i).Task.equalsIgnoreCase("DROP_OFF")) {
                                    Log.d("Orders", "TASK  Drop: " + listCartData.get(i).Task);
                                    // Each DROP_OFF task gets its own PickDropDTO, so every
                                    // drop-off row keeps its own values.
                                    pickDropDTO = new PickDropDTO();
                                    // A drop-off's details are also read from the Pickup* fields
                                    // of its task.
                                    pickDropDTO.strdropOffName = listCartData.get(i).PickupName;
                                    pickDropDTO.strdropOffNo = listCartData.get(i).PickupPhoneNumber;
                                    pickDropDTO.strdropOffAddress = listCartData.get(i).PickupAddress;
                                    pickDropDTO.strdropOffLat = listCartData.get(i).PickupLatitude;
                                    pickDropDTO.strdropOffLong = listCartData.get(i).PickupLongitude;
                                    mCartDetails.objPickDrop = pickDropDTO;
                                    mCartDetails.strType = "DROP_OFF";
                                    listorderData.add(mCartDetails);

                                }
                            }
                            Log.d("Orders", "Order Details : " + gson.toJson(listorderData).toString());
                            // SetupViews reads listorderDetails.get(0), so OrderData must be
                            // non-empty by this point.
                            SetupViews(view,response.body().OrderDetails.OrderData.get(0).FormattedDate);
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<CommonResponse.getOrderDetailsResponse> call, Throwable t) {
                // On a network failure, only the loading indicator is hidden, and the lists stay
                // empty until the next status change.
                HideLoadingIndicator();
            }
        });
    }
    /**
     * Runs the due check and then the refund check. When both amounts are nonzero, the refund text
     * wins and the Pay button ends up hidden. For example, due "50.00" with refund "20.00" shows
     * "Refund 20.00" and no Pay button. Nothing here hides the panel again once it is shown.
     */
    void secondPayment(){
        if (!dueAmount.equalsIgnoreCase("0.00")) {
            mSecondPaymentView.setVisibility(View.VISIBLE);
            mBtnPay.setVisibility(View.VISIBLE);
            mSecondPayTitle.setText("Due");
            mSecondPayTotal.setText(dueAmount);
            mdueorrefund.setText("Due Amount");
            mRefundText.setVisibility(View.GONE);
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

    /**
     * Writes the name, phone and address passed in straight into the drop-off labels.
     */
    @Override
    public void dropOffAddressUpdate(String name, String number, String address) {
        mDropAddress.setText(address);
        mDropName.setText(name);
        mDropPhone.setText(number);
    }
}
