/*
 * Shows the lines of a merchant cart in a list with a running subtotal, and lets the user search,
 * change counts, and go to checkout, a stopover or back to the store. The cart comes from the
 * constructor or, after the system makes the fragment again, from its JSON argument. SetupViews
 * builds or reuses one MerchantOrderSummaryAdapter, which loads the cart's inventory. The adapter
 * posts each new total as local message 10004, and handleMessage writes it into the subtotal view;
 * the listener is added when the view is made and removed in onDestroyView. Typing in the search
 * box restarts a Timer, so the list reloads only after a pause.
 */
package com.sylazo.deliverease.app.activities.merchanrOrderSummaty;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.OrderSummary.OrderSummaryFragment;
import com.sylazo.deliverease.app.activities.common.BaseFragment;
import com.sylazo.deliverease.app.activities.main.HomeFragment;
import com.sylazo.deliverease.app.activities.merchantSegments.MerchantSegmentsFragmentNew;
import com.sylazo.deliverease.dataModels.CartDTO;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.Timer;
import java.util.TimerTask;

public class MerchantOrderSummary extends BaseFragment implements View.OnClickListener, TextWatcher, LocalMessageCallback {
    /**
     * Cart being summarised. It is set by the constructor or rebuilt from the arguments in
     * onCreate, and it is read for the toolbar title and by the adapter.
     */
    CartDTO mCartDetails;

    @BindView(R.id.idRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.idSearchCard)
    View mSearchCard;

    @BindView(R.id.idSearchText)
    EditText mSearchText;

    @BindView(R.id.idSubTotal)
    TextView mSubTotal;

    /**
     * Kept when the view is rebuilt: SetupViews makes a new adapter and starts its load only when
     * this is null, so the list and its edited counts carry over to a rebuilt view.
     */
    public MerchantOrderSummaryAdapter mAdapter;

    /**
     * Replaced on each edit, because a cancelled Timer cannot schedule tasks again.
     */
    private Timer timer = new Timer();
    /**
     * Pause in milliseconds after the last edit before the search refresh runs.
     */
    private final long DELAY = 500;

    /**
     * No-argument constructor used when the system makes the fragment again; the cart then comes
     * from the arguments.
     */
    public MerchantOrderSummary() {
    }

    /**
     * The cart is also kept in the arguments as JSON, so the system can make the fragment again;
     * onCreate reads it back only then.
     */
    public MerchantOrderSummary(CartDTO mCartDetails) {
        this.mCartDetails = mCartDetails;
        Bundle arguments = new Bundle();
        arguments.putString("CART_DETAILS", new Gson().toJson(mCartDetails));
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mCartDetails == null && getArguments() != null)
            mCartDetails = new Gson().fromJson(getArguments().getString("CART_DETAILS"), CartDTO.class);
    }

    /**
     * Inflates the layout, binds the annotated fields, hides the toolbar back arrow, sets the
     * toolbar title to the merchant's name, sets up the list and then starts listening for
     * subtotal messages.
     */
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merchant_order_summary, parent, false);
        ButterKnife.bind(this, view);
        mToolbarBack.setVisibility(View.GONE);
        mToolbarTitle.setText(mCartDetails.objMerchant.strName);
        // SetupViews reads mContext for the layout manager, so mContext must be set before that
        // call.
        mContext = parent.getContext();
        SetupViews(view);
        // Listens for id 10004, the subtotal that the adapter sends. onDestroyView removes it, so
        // each rebuilt view registers exactly once.
        LocalMessageManager.getInstance().addListener(10004, this);

        return view;
    }

    /**
     * Gives the list a vertical layout manager and a load-more scroll hook, prepares the empty and
     * error views, and then attaches the adapter.
     */
    private void SetupViews(View view) {
        final LinearLayoutManager mManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A load is asked for only on a downward scroll that has reached the bottom (the
                // list cannot scroll further down) and is not inside a layout pass.
                if (dy <= 0) return;
                if (recyclerView.isComputingLayout()) return;
                if (recyclerView.canScrollVertically(1)) return;
                // LoadMore returns the last row's position when a load ran, else -1. Once a load
                // has set bCanLoadMore to false, it returns -1 and nothing scrolls.
                final int position = mAdapter.LoadMore();
                if (-1 != position)
                    mManager.scrollToPosition(position);
            }
        });

        View loadingView = view.findViewById(R.id.idLoadingView);
        View emptyView = view.findViewById(R.id.idEmptyView);
        View errorView = view.findViewById(R.id.idErrorView);
        InitializeViews(emptyView, errorView);

        // The first view makes the adapter and loads the cart. A rebuilt view reuses the adapter
        // and only hands it the new loading, empty and error views, because the old ones belonged
        // to the destroyed layout.
        if (null == mAdapter) {
            mAdapter = new MerchantOrderSummaryAdapter(mCartDetails);
            // Footer on and header off; the adapter's item count and position mapping depend on
            // these two flags.
            mAdapter.mWithFooter = true;
            mAdapter.mWithHeader = false;
            mAdapter.SetExtraView(loadingView, emptyView, errorView);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.TriggerApi();
        }else{
            mAdapter.SetExtraView(loadingView, emptyView, errorView);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("SetTextI18n")
    private void InitializeViews(View emptyView, View errorView) {
        final TextView mEmptyView = emptyView.findViewById(R.id.idEmptyTextView);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setText("No Merchants found");
        final TextView mErrorView = errorView.findViewById(R.id.idErrorTextView);
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listeners for id 10004, matching the add in provideYourFragmentView.
        LocalMessageManager.getInstance().removeListeners(10004);
    }

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.idSearchBack, R.id.idToolbarSearch, R.id.idAddStopover, R.id.idCheckOut, R.id.idBackToStore, R.id.idToolbarBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.idSearchBack:
                // Closing search with text still in the box reloads the list; an empty box needs
                // no reload.
                if (mSearchText.getText().toString().length() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("SEARCH_TEXT", "");
                    mAdapter.ClearAndRefreshData();
                }

                mSearchCard.setVisibility(View.GONE);
                slideOutRightAnimation(mSearchCard);
                // The watcher is removed before the text is cleared, so clearing does not schedule
                // a search refresh.
                mSearchText.removeTextChangedListener(this);
                mSearchText.setText("");
                // getCurrentFocus is null when no view has focus; the keyboard is hidden through
                // the focused view's window token.
                if (getActivity().getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                }
                break;
            case R.id.idToolbarSearch:
                mSearchCard.setVisibility(View.VISIBLE);
                slideInRightAnimation(mSearchCard);
                // The box is cleared before the watcher is added, so opening search does not
                // itself start a refresh.
                mSearchText.setText("");
                mSearchText.addTextChangedListener(this);
                mSearchText.requestFocus();
                break;
            case R.id.idAddStopover:
                AppData.SharedInstance().setCartData(mAdapter.getCartDetails(), mContext, false);
                AppController.SharedInstance().getAppNavigationListener().pushHomeFragment(new HomeFragment("STOP_OVER"));
                break;

            case R.id.idBackToStore:
                AppData.SharedInstance().setCartData(mAdapter.getCartDetails(), mContext, true);
                // Opens the merchant's segments screen for the merchant held in the saved cart.
                AppController.SharedInstance().getAppNavigationListener().pushHomeFragment(new MerchantSegmentsFragmentNew(mAdapter.getCartDetails().objMerchant));
                break;

            case R.id.idCheckOut:
                AppData.SharedInstance().setCartData(mAdapter.getCartDetails(), mContext, false);
                AppController.SharedInstance().getAppNavigationListener().pushHomeFragment(new OrderSummaryFragment());
                break;

            case R.id.idToolbarBack:
                AppController.SharedInstance().getAppNavigationListener().popFragment();
                break;
        }
    }

    /**
     * Required by TextWatcher. Nothing happens before or during a change; only afterTextChanged
     * acts.
     */
    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(final CharSequence text, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // refresh after a short pause, only when cleared or at least two characters are typed
        timer.cancel();
        timer = new Timer();
        timer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        // One character is ignored; lengths 0 and 2 or more refresh. The refresh
                        // touches views, so it is handed from the Timer thread to the UI thread.
                        if (editable.toString().length() == 0 || editable.toString().length() > 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("SEARCH_TEXT", editable.toString());
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.ClearAndRefreshData();
                                }
                            });
                        }
                    }
                },
                DELAY
        );
    }

    @Override
    public void handleMessage(final LocalMessage message) {
        switch (message.getId()) {
            case 10004:
                Bundle bundle = (Bundle) message.getObject();
                String total = bundle.getString("TOTAL");
                mSubTotal.setText("₹ " + total);
                break;
        }
    }
}
