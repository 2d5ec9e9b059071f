/*
 * Shows the past-orders page. provideYourFragmentView binds the layout and shows the cached order
 * total. It then wires the scroll listener, swipe-to-refresh and the loading, empty and error
 * views to a PastOrdersAdapter that outlives the view. The adapter fetches pages and calls back
 * onSetValues with the total, which the fragment stores on the app controller and shows in the
 * header. The adapter is created and started only once; a recreated view reattaches the same
 * adapter and keeps its loaded rows.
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

/** The past-orders page of AllOrdersFragment, the sibling of FutureOrdersFragments. */
public class PastOrdersFragment extends BaseFragment implements View.OnClickListener, AllOrdersDatapassing {

    @BindView(R.id.idRefreshView)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.idRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.idActivepointsheader)
    AppCompatTextView mActivepointsheader;
    @BindView(R.id.idOrderText)
    TextView mOrderText;
    @BindView(R.id.idOrderType)
    TextView mOrderType;
    @BindView(R.id.idNestedScrollView)
    NestedScrollView mNestedScrollView;

    public PastOrdersAdapter mAdapter;

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_active_orders, parent, false);
        ButterKnife.bind(this, view);
        mToolbarTitle.setText("Past Orders");
        setTotals(AppController.getInstance().currentpastOrders);
        mToolbarBack.setVisibility(View.GONE);

        final LinearLayoutManager mManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mManager);
        // The list sits in a NestedScrollView, so its bottom is where the next page is asked for.
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> {
            View child = v.getChildAt(v.getChildCount() - 1);
            // This fires when a downward scroll reaches the bottom of the last child, that is,
            // when scrollY is at least the child's height minus the scroll view's height. For
            // example, a 3000-pixel list in a 1000-pixel view asks for a page once scrollY reaches
            // 2000.
            if (child != null && scrollY >= child.getMeasuredHeight() - v.getMeasuredHeight() && scrollY > oldScrollY) {
                int iPos = mAdapter.LoadMore();
                // -1 is NO_POSITION: no request was started, so the list is not scrolled.
                if (-1 != iPos)
                    mManager.scrollToPosition(iPos);
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(() -> mAdapter.ClearAndRefreshData());

        View loadingView = view.findViewById(R.id.idLoadingView);
        View emptyView = view.findViewById(R.id.idEmptyView);
        View errorView = view.findViewById(R.id.idErrorView);
        ((TextView) emptyView.findViewById(R.id.idEmptyTextView)).setText("No Past Orders");
        // The adapter is kept in a field that survives view recreation, so only the first creation
        // builds it and requests the first page. The status views are new each time, so both
        // branches hand them over again.
        if (mAdapter == null) {
            mAdapter = new PastOrdersAdapter(AppData.SharedInstance().getCustomerId(), this);
            mAdapter.mWithFooter = true;
            mAdapter.mWithHeader = false;
            mAdapter.SetExtraView(loadingView, emptyView, errorView);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.TriggerApi();
        } else {
            mAdapter.SetExtraView(loadingView, emptyView, errorView);
            mRecyclerView.setAdapter(mAdapter);
        }
        // The refresh layout is also new with each view, so it is reassigned after either branch.
        mAdapter.mSwipeRefreshLayout = mSwipeRefreshLayout;
        return view;
    }

    @Override
    @OnClick(R.id.idToolbarBack)
    public void onClick(View view) {
        if (view.getId() == R.id.idToolbarBack) {
            AppController.SharedInstance().getAppNavigationListener().popFragment();
        }
    }

    /** Caches the count so a recreated page shows it at once. */
    @Override
    public void onSetValues(String count, String orderType) {
        AppController.getInstance().currentpastOrders = count;
        setTotals(count);
    }

    void setTotals(String count) {
        mActivepointsheader.setText(count);
        // The label text changes only for a positive count; zero, empty or null keeps what the
        // layout shows. A count that is not numeric makes Integer.valueOf throw
        // NumberFormatException.
        if (count != null && !count.equals("") && Integer.valueOf(count) > 0) {
            mOrderType.setText("PAST");
            mOrderText.setText("ORDERS");
        }
    }
}
