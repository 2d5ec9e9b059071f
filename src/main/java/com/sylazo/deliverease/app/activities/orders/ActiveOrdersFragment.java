/*
 * Hosts the active-orders list screen: it builds the layout, wires the RecyclerView to an
 * ActiveOrdersAdapter and shows the order total in a header. Scrolling to the bottom of either the
 * RecyclerView or the enclosing NestedScrollView asks the adapter for the next page, and a swipe
 * down asks it to reload from the start. The adapter reports totals back through onSetValues,
 * which keeps the last value on AppController. That lets a recreated view show the total before
 * the first response arrives.
 */
package com.sylazo.deliverease.app.activities.orders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.common.BaseFragment;
import com.sylazo.deliverease.network.listeners.AllOrdersDatapassing;

public class ActiveOrdersFragment extends BaseFragment implements View.OnClickListener, AllOrdersDatapassing {

    public ActiveOrdersAdapter mAdapter;
    @BindView(R.id.idActivepointsheader)
    AppCompatTextView mActivepointsheader;
    @BindView(R.id.idRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.idRefreshView)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.idNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.idOrderType)
    TextView mOrderType;
    @BindView(R.id.idOrderText)
    TextView mOrderText;
    @BindView(R.id.idClearCart)
    AppCompatTextView mClearCart;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_active_orders, parent, false);
        ButterKnife.bind(this, view);
        SetupViews(view);
        return view;
    }

    private void SetupViews(View view) {
        mToolbarTitle.setText("Active Orders");
        // Shows the total stored by an earlier onSetValues call until a new response updates it.
        setTotals(AppController.getInstance().currentActiveOrder);
        mToolbarBack.setVisibility(View.VISIBLE);
        mClearCart.setVisibility(View.GONE);

        final LinearLayoutManager mManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    if (recyclerView.isComputingLayout()) return;
                    // Check for scroll down
                    if (!recyclerView.canScrollVertically(1)) {
                        // Reached only when scrolling down and the list cannot move any further
                        // down, which means the last row is on screen.
                        int req = mAdapter.LoadMore();
                        if (RecyclerView.NO_POSITION != req) {
                            mManager.scrollToPosition(req);
                        }
                    }
                }
            }
        });
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    // Fires at the bottom of the scroll content while moving down. For example,
                    // content 2000 px tall in an 800 px view triggers from scrollY 1200.
                    if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())
                            && scrollY > oldScrollY) {
                        int req = mAdapter.LoadMore();
                        if (RecyclerView.NO_POSITION != req) {
                            mManager.scrollToPosition(req);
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
                // The adapter defers the refresh if a page request is still running.
                mAdapter.ClearAndRefreshData();
            }
        });
        View loadingView = view.findViewById(R.id.idLoadingView);
        View emptyView = view.findViewById(R.id.idEmptyView);
        View errorView = view.findViewById(R.id.idErrorView);
        InitializeViews(emptyView, errorView);

        // The adapter outlives the view. On first creation it is built and fetches the first page,
        // while a recreated view only reattaches it, with its loaded rows, to the new views and
        // sends no request.
        if (mAdapter == null) {
            mAdapter = new ActiveOrdersAdapter(AppData.SharedInstance().getCustomerId(), this);
            // Footer on and header off match how the adapter counts rows and offsets positions.
            mAdapter.mWithFooter = true;
            mAdapter.mWithHeader = false;
            mAdapter.SetExtraView(loadingView, emptyView, errorView);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.TriggerApi();
        } else {
            mAdapter.SetExtraView(loadingView, emptyView, errorView);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
        // Set after the first TriggerApi call; the response callback that reads it arrives later,
        // on the main thread.
        mAdapter.mSwipeRefreshLayout = mSwipeRefreshLayout;

        mRecyclerView.getAdapter().notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }

    private void InitializeViews(View emptyView, View errorView) {
        TextView mEmptyTextView = emptyView.findViewById(R.id.idEmptyTextView);
        // Sets the message that the adapter's empty view displays.
        mEmptyTextView.setVisibility(View.VISIBLE);
        mEmptyTextView.setText("No Active Orders");

        TextView mErrorTextView = errorView.findViewById(R.id.idErrorTextView);
        mErrorTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Clears the swipe layout's children before the base class tears down the view.
        mSwipeRefreshLayout.removeAllViews();
        super.onDestroyView();
    }

    @Override
    @OnClick({R.id.idToolbarBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.idToolbarBack:
                AppController.SharedInstance().getAppNavigationListener().popFragment();
        }
    }

    @Override
    public void onSetValues(String value, String ordertype) {
        // Kept on AppController so SetupViews can restore the total when the view is recreated.
        AppController.getInstance().currentActiveOrder = value;
        setTotals(value);
    }

    void setTotals(String value) {
        mActivepointsheader.setText(value);

        // Only a positive total changes the caption: "3" sets it, while "0" leaves the previous
        // text.
        if (value != null && !value.equals("") && Integer.valueOf(value) > 0) {
            mOrderText.setText("Active ORDERS");
        }
    }

}
