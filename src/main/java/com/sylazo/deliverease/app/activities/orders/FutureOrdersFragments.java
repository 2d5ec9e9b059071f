/*
 * Shows the customer's future orders in a pull-to-refresh list whose adapter is kept in mAdapter
 * across view recreation. SetupViews wires two scroll listeners, one on the RecyclerView and one
 * on the enclosing NestedScrollView, and both ask the adapter to load the next page near the
 * bottom; a swipe refresh restarts from the first page. As the adapter's AllOrdersDatapassing, the
 * fragment receives the total order count, caches it in AppController.currentfutureOrders and
 * shows it in the header.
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

public class FutureOrdersFragments extends BaseFragment implements View.OnClickListener, AllOrdersDatapassing {

    @BindView(R.id.idRefreshView)
    SwipeRefreshLayout    mSwipeRefreshLayout;
    @BindView(R.id.idRecyclerView)
    RecyclerView          mRecyclerView;
    @BindView(R.id.idActivepointsheader)
    AppCompatTextView     mActivepointsheader;
    @BindView(R.id.idOrderText)
    TextView              mOrderText;
    @BindView(R.id.idOrderType)
    TextView              mOrderType;
    @BindView(R.id.idNestedScrollView)
    NestedScrollView mNestedScrollView;

    public FutureOrdersAdapter mAdapter;
    View myView;


    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_active_orders,parent, false);
        ButterKnife.bind(this,view);
        SetupViews(view);
        return view;
    }
    private void SetupViews(View originalView) {
        mToolbarTitle.setText("Future Orders");
        // Shows the last cached total right away; onSetValues replaces it when a response arrives.
        setTotals(AppController.getInstance().currentfutureOrders);
        mToolbarBack.setVisibility(View.GONE);

        final LinearLayoutManager mManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls count, and canScrollVertically(1) returning false means
                // the list has reached its bottom.
                if (dy > 0) {
                    // Skipped during a layout pass, since LoadMore can notify the adapter of
                    // changes.
                    if (!recyclerView.isComputingLayout()) {
                        if (!recyclerView.canScrollVertically(1)) {
                            int iPos = mAdapter.LoadMore();
                            if (-1 != iPos)
                                mManager.scrollToPosition(iPos);
                        }
                    }
                }
            }
        });

        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
            {
                if(v.getChildAt(v.getChildCount() - 1) != null)
                {
                    // For example, with a child 2000 px tall in an 800 px scroll view, paging
                    // fires once scrollY reaches 1200 while scrolling down.
                    if(scrollY >= v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight() && scrollY > oldScrollY)
                    {

                        int iPos = mAdapter.LoadMore();
                        if (-1 != iPos)
                            mManager.scrollToPosition(iPos);
                    }
                }
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                mAdapter.ClearAndRefreshData();
            }
        });

        View loadingView = originalView.findViewById(R.id.idLoadingView);
        View emptyView = originalView.findViewById(R.id.idEmptyView);
        View errorView = originalView.findViewById(R.id.idErrorView);
        InitializeViews(emptyView, errorView);
        // The first time, a new adapter is created and the first page is fetched; on a recreated
        // view the existing adapter keeps its loaded orders and only gets the new layout's
        // loading, empty and error views.
        if (mAdapter == null) {
            mAdapter = new FutureOrdersAdapter(AppData.SharedInstance().getCustomerId(),this);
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

        // Assigned after both branches; the Retrofit callback from TriggerApi runs later on the
        // main thread, after this method has returned.
        mAdapter.mSwipeRefreshLayout = mSwipeRefreshLayout;
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }



    /**
     * The empty view gets its message here, while the error text view is only made visible.
     */
    private void InitializeViews(View viewEmpty, View viewError) {
        TextView uiEmptyTextView = viewEmpty.findViewById(R.id.idEmptyTextView);
        uiEmptyTextView.setVisibility(View.VISIBLE);
        uiEmptyTextView.setText("No Future Orders");

        TextView uiErrorTextView = viewError.findViewById(R.id.idErrorTextView);
        uiErrorTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        mSwipeRefreshLayout.removeAllViews();
        super.onDestroyView();
    }

    @Override
    @OnClick(R.id.idToolbarBack)
    public void onClick(View view)
    {
        int viewId = view.getId();

        if (viewId == R.id.idToolbarBack)
        {
            AppController.SharedInstance().getAppNavigationListener().popFragment();
        }
    }

    @Override
    public void onSetValues(String typevalue, String orderType) {

        // Caching the total lets SetupViews show it again when the view is recreated.
        AppController.getInstance().currentfutureOrders = typevalue;
        setTotals(typevalue);
    }

    void setTotals(String sentValue)
    {
        mActivepointsheader.setText(sentValue);
        // Integer.valueOf throws on a non-numeric string; for example, "3" sets the "FUTURE" and
        // "ORDERS" labels, while "0" leaves them as they already are.
        if(sentValue!= null && !sentValue.equals("") && Integer.valueOf(sentValue)>0) {

            mOrderType.setText("FUTURE");
            mOrderText.setText("ORDERS");
        }

    }
}
