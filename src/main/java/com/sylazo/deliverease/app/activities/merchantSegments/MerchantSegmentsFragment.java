/*
 * Shows one merchant's inventory segments as a paged, searchable list and passes the built cart on
 * to the order summary screen. The merchant comes in through the constructor and is also kept as
 * JSON in the fragment arguments, so onCreate can restore it after the fragment is re-created.
 * SetupViews creates or reuses a MerchantSegmentAdapter, which holds the data, paging, refresh,
 * search and cart state. The fragment only forwards scroll-to-bottom, pull-to-refresh and
 * debounced search text to that adapter. Continue copies the adapter's cart into AppData, pushes
 * OrderSummaryFragment and sends local message 10005, while the filter button opens
 * InventoryFilterActivity.
 */
package com.sylazo.deliverease.app.activities.merchantSegments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.OrderSummary.OrderSummaryFragment;
import com.sylazo.deliverease.app.activities.common.BaseFragment;
import com.sylazo.deliverease.app.activities.inventoryFilter.InventoryFilterActivity;
import com.sylazo.deliverease.app.custom.listeners.INetworkConnectionListener;
import com.sylazo.deliverease.dataModels.InventoryDTO;
import com.sylazo.deliverease.dataModels.MerchantDTO;
import com.sylazo.deliverease.network.services.ICheckCartSize;
import com.valdesekamdem.library.mdtoast.MDToast;

import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MerchantSegmentsFragment extends BaseFragment implements View.OnClickListener, TextWatcher, INetworkConnectionListener, ICheckCartSize {

    @BindView(R.id.idRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.idRefreshView)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.idBtnContinue)
    AppCompatTextView mBtnContinue;

    @BindView(R.id.idSearchCard)
    View mSearchCard;

    @BindView(R.id.idSearchText)
    EditText mSearchText;

    @BindView(R.id.idToolbarTitle)
    TextView mTitle;


    // VARIABLES
    public MerchantSegmentAdapter mAdapter;

    /**
     * Replaced on every keystroke rather than reused, because a java.util.Timer that has been
     * cancelled throws IllegalStateException if asked to schedule again.
     */
    private Timer timer = new Timer();
    /**
     * Quiet period in milliseconds that typing must pause for before a search runs.
     */
    private final long DELAY = 500;

    MerchantDTO mMerchant;

    public MerchantSegmentsFragment() { }

    /**
     * Keeps the merchant both in the field, for immediate use, and as JSON under "MERCHANT", which
     * is the only copy that survives re-creation through the no-argument constructor.
     */
    public MerchantSegmentsFragment(MerchantDTO merchant) {
        mMerchant = merchant;
        Bundle args = new Bundle();
        args.putString("MERCHANT", new Gson().toJson(merchant));
        setArguments(args);
    }

    /**
     * A fragment the system re-creates comes back through the no-argument constructor, so the
     * merchant is read back from the arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mMerchant == null && getArguments() != null) {
            mMerchant = new Gson().fromJson(getArguments().getString("MERCHANT"), MerchantDTO.class);
        }
    }

    @Override
    public View provideYourFragmentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View v = layoutInflater.inflate(R.layout.fragment_merchant_segments, viewGroup, false);
        ButterKnife.bind(this, v);
        mToolbarSearch.setVisibility(View.VISIBLE);
        mToolbarFilter.setVisibility(View.VISIBLE);
        // mMerchant must be non-null by now, either from the constructor or decoded in onCreate,
        // or this line throws.
        mTitle.setText(mMerchant.strName);

        // mContext is taken from the container and must be set before SetupViews, which hands it
        // to the layout manager and the animation loader.
        mContext = viewGroup.getContext();
        SetupViews(v);

        return v;
    }

    private void SetupViews(View v) {

        LinearLayoutManager mManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls count. canScrollVertically(1) is false once the list
                // cannot move further down, and the isComputingLayout check keeps LoadMore from
                // changing the adapter during a layout pass.
                if (dy > 0) {
                    // reached the bottom while scrolling down: load the next page
                    if (!recyclerView.isComputingLayout() && !recyclerView.canScrollVertically(1)) {
                        int position = mAdapter.LoadMore();
                        // LoadMore returns -1 when there is no position to jump to; any other
                        // value is a row index the list scrolls to.
                        if (-1 != position) {
                            mManager.scrollToPosition(position);
                        }
                    }
                }
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAdapter.ClearAndRefreshData();
            }
        });

        View loadingView = v.findViewById(R.id.idLoadingView);
        View mEmptyView = v.findViewById(R.id.idEmptyView);
        View mErrorView = v.findViewById(R.id.idErrorView);
        InitializeViews(mEmptyView, mErrorView);
        // The adapter is a fragment field, so it can outlive the view. When the view is rebuilt,
        // for example on return from the back stack, the existing adapter is bound to the new
        // views without calling TriggerApi again, which keeps loaded pages and cart contents.
        if (mAdapter == null) {
            mAdapter = new MerchantSegmentAdapter(mMerchant, this, this);
            mAdapter.mWithFooter = true;
            mAdapter.mWithHeader = false;
            mAdapter.SetExtraView(loadingView, mEmptyView, mErrorView);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.TriggerApi();
        } else {
            mAdapter.SetExtraView(loadingView, mEmptyView, mErrorView);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
        // Assigned on both branches because each new view has its own SwipeRefreshLayout, and the
        // one from a destroyed view must not be kept.
        mAdapter.mSwipeRefreshLayout = mSwipeRefreshLayout;
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(mContext, R.anim.layout_animation_from_bottom);
        mRecyclerView.setLayoutAnimation(controller);
        // The data is re-notified before scheduleLayoutAnimation so that the bottom-up item
        // animation runs against freshly laid-out rows.
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }

    private void InitializeViews(View emptyView, View errorView) {

        TextView mEmptyText = emptyView.findViewById(R.id.idEmptyTextView);
        mEmptyText.setVisibility(View.VISIBLE);
        mEmptyText.setText("No items found");

        TextView mErrorText = errorView.findViewById(R.id.idErrorTextView);
        mErrorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        mSwipeRefreshLayout.removeAllViews();
        // Drops listeners registered for message id 10001 so they do not outlive this view.
        LocalMessageManager.getInstance().removeListeners(10001);
        super.onDestroyView();
    }

    @OnClick({R.id.idToolbarBack, R.id.idBtnContinue, R.id.idToolbarSearch, R.id.idToolbarFilter, R.id.idSearchBack})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.idToolbarBack:
                AppController.SharedInstance().getAppNavigationListener().popFragment();
                break;

            case R.id.idBtnContinue:

                // Guards against an empty or missing inventory list so the summary screen is never
                // opened with an empty cart.
                if (mAdapter.mCartData.objMerchant.listInventory == null || mAdapter.mCartData.objMerchant.listInventory.size() == 0) {
                    MDToast.makeText(mContext, "Please add items to continue", MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING).show();
                    return;
                }
                // The cart is written to AppData before the summary fragment is pushed and message
                // 10005 is sent.
                AppData.SharedInstance().setCartData(mAdapter.mCartData, mContext, false);
                AppController.SharedInstance().getAppNavigationListener().pushHomeFragment(new OrderSummaryFragment());
                LocalMessageManager.getInstance().send(10005);
                break;

            case R.id.idToolbarSearch:
                mSearchCard.setVisibility(View.VISIBLE);
                slideInRightAnimation(mSearchCard);
                // The text is cleared before the watcher is attached, so this reset does not
                // schedule a search.
                mSearchText.setText("");
                mSearchText.addTextChangedListener(this);
                mSearchText.requestFocus();
                break;

            case R.id.idToolbarFilter:

                Intent filterIntent = new Intent(mContext, InventoryFilterActivity.class);
                filterIntent.putExtra("MERCHANT_ID", mMerchant.strLocationId);
                // Passes the merchant's location id and the adapter's current filter segments as
                // JSON, so the filter screen starts from the active selection.
                filterIntent.putExtra("FILTER_SEGMENTS", new Gson().toJson(mAdapter.filterSegments));
                InitializeIntentAndStartActivity(filterIntent, false);
                break;

            case R.id.idSearchBack:
                // The adapter's search is reset only if text was entered. Closing an empty search
                // card leaves the list as it is.
                if (mSearchText.getText().toString().length() > 0) {
                    // A search still waiting out the typing delay would bring the filter back.
                    timer.cancel();
                    mAdapter.mSearchText = "";
                    mAdapter.SearchClearAndRefresh();
                }
                mSearchCard.setVisibility(View.GONE);
                slideOutRightAnimation(mSearchCard);
                // The watcher is removed before the text is cleared, so the clear does not start a
                // new debounced search.
                mSearchText.removeTextChangedListener(this);
                mSearchText.setText("");

                // getCurrentFocus can be null when nothing holds focus, in which case there is no
                // window token and no keyboard to hide.
                if (getActivity().getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                }
                break;
        }
    }

    @Override
    public void checkCart(boolean shouldIncrement, int orderCount, double cartTotal, ArrayList<InventoryDTO> items) {

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    @Override
    public void afterTextChanged(Editable editable) {
        // user typed: start the timer
        timer.cancel();
        // Cancelling and replacing the timer on each change restarts the wait. Typing "a" then "b"
        // within 500 ms leaves only one pending run, 500 ms after "b".
        timer = new Timer();
        timer.schedule(
                new TimerTask() {
                    // TimerTask runs on the timer's own background thread, so the adapter work is
                    // posted to the main looper before it touches views.
                    @Override
                    public void run() {
                        // user didn't type for DELAY milliseconds

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // A single character is skipped. An empty box resets the search,
                                // and two or more characters search. For example, "a" does
                                // nothing, "ab" searches, and deleting back to "" clears the
                                // filter.
                                if (editable.toString().length() == 0 || editable.toString().length() > 1) {
                                    mAdapter.mSearchText = editable.toString();
                                    mAdapter.SearchClearAndRefresh();
                                }
                            }
                        });
                    }

                },
                DELAY
        );
    }


    @Override
    public void onNetworkConnection(boolean isConnected) {
        // Called through INetworkConnectionListener. The Continue button is hidden while connected
        // and shown while offline.
        if (isConnected) {
            mBtnContinue.setVisibility(View.GONE);
        } else {
            mBtnContinue.setVisibility(View.VISIBLE);
        }
    }

}
