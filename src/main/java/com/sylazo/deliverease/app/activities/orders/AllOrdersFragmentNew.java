/*
 * Shows a customer's active and past orders as two paged lists on one screen. Two labels switch
 * which list's refresh layout is visible. provideYourFragmentView binds the views and sets up both
 * lists, then applies the past-first flag read in onCreate. Each list loads more from both its
 * RecyclerView and its enclosing NestedScrollView, and supports pull-to-refresh. Each adapter is
 * created and asked to fetch once, or reused when the view is rebuilt. onSetValues, the
 * AllOrdersDatapassing callback handed to both adapters, writes a count string into the header of
 * the list named by orderType.
 */
package com.sylazo.deliverease.app.activities.orders;

import android.os.Build;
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
import com.sylazo.deliverease.app.activities.main.HomeFragment;
import com.sylazo.deliverease.network.listeners.AllOrdersDatapassing;

public class AllOrdersFragmentNew extends BaseFragment implements View.OnClickListener, AllOrdersDatapassing {

    @BindView(R.id.idActive)
    AppCompatTextView mActiveOrders;

    @BindView(R.id.idPast)
    AppCompatTextView mPastOrders;

    @BindView(R.id.idOrderText)
    TextView mOrderText;

    @BindView(R.id.idActiveRecyclerView)
    RecyclerView mActiveRecyclerView;

    @BindView(R.id.idAvtiveRefreshView)
    SwipeRefreshLayout mSwipeActiveRefreshLayout;

    @BindView(R.id.idActivepointsheader)
    AppCompatTextView mActivepointsheader;

    @BindView(R.id.idActiveNestedScrollView)
    NestedScrollView mNestedActiveScrollView;

    /**
     * Kept on the fragment rather than the view, so SetupActiveLeads can reuse it, data included,
     * when the view is rebuilt.
     */
    public ActiveOrdersAdapter mActiveAdapter;

    @BindView(R.id.idPastRecyclerView)
    RecyclerView mPastRecyclerView;

    @BindView(R.id.idpastRefreshView)
    SwipeRefreshLayout mPastSwipeRefreshLayout;

    @BindView(R.id.idPastpointsheader)
    AppCompatTextView mPastpointsheader;

    @BindView(R.id.idPastNestedScrollView)
    NestedScrollView mNestedPastScrollView;

    /**
     * onCreate fills this from the arguments when they exist. provideYourFragmentView unboxes it,
     * so it must be non-null by then.
     */
    Boolean mPastordersStatus ;

    public AllOrdersFragmentNew() { }

    /**
     * A true flag opens the screen on the past list instead of the active one; passing null throws,
     * because the Boolean is unboxed. The flag is kept in the arguments for a re-created fragment.
     */
    public AllOrdersFragmentNew(Boolean mPastordersStatus){
        this.mPastordersStatus = mPastordersStatus;
        Bundle arguments = new Bundle();
        arguments.putBoolean("PastordersStatus", mPastordersStatus);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getBoolean returns false when the key is missing, so a bundle without it opens on the
        // active list.
        if (getArguments() != null) {
            mPastordersStatus = getArguments().getBoolean("PastordersStatus");
        }
    }

    /**
     * Kept on the fragment for the same reason as mActiveAdapter, so SetupPastLeads can reuse it.
     */
    public PastOrdersAdapter mPastAdapter;

    /**
     * These flags mark which list is selected. Every path that changes them sets both as a pair,
     * but selectOrderType reads only active.
     */
    boolean active = true;
    boolean past = false;

    /**
     * The platform API level, compared in both branches of selectOrderType.
     */
    int sdk = android.os.Build.VERSION.SDK_INT;

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // inflate this fragments view
        View mView = inflater.inflate(R.layout.fragment_all_orders_new, container, false);

        // Binding must happen before any @BindView field is used. mToolbarBack and mToolbarTitle
        // are inherited from BaseFragment.
        ButterKnife.bind(this,mView);
        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setText("All Orders");

        // mContext must be set before the two setup calls, because each builds its layout manager
        // from it.
        mContext = container.getContext();

        SetupActiveLeads(mView);
        SetupPastLeads(mView);

        // Only the past-first case needs work here, since the initial flag values already describe
        // the active-first state.
        if(mPastordersStatus) {
            active = false;
            past = true;
            selectOrderType();

            mSwipeActiveRefreshLayout.setVisibility(View.GONE);
            mPastSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }

        return mView;
    }

    /**
     * Wires the active list: a vertical layout manager, two load-more triggers, pull-to-refresh,
     * and the adapter with its loading, empty and error views.
     */
    private void SetupActiveLeads(View mView) {
        // prepare the recycler view

        final LinearLayoutManager mManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mActiveRecyclerView.setLayoutManager(mManager);
        mActiveRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Fires only on a downward scroll, outside a layout pass, once the list cannot
                // scroll further down (direction 1), which means it sits at its bottom.
                if (dy > 0 && !recyclerView.isComputingLayout() && !recyclerView.canScrollVertically(1)) {
                    // scroll down

                    int Position = mActiveAdapter.LoadMore();

                    // LoadMore returning -1 means there is nothing to jump to; any other value is
                    // a position the list scrolls to.
                    if (-1 != Position) {
                        mManager.scrollToPosition(Position);
                    }
                }
            }
        });

        mNestedActiveScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The last child holds the scrolled content, and the null check covers a scroll
                // view with no children.
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    // The bottom is reached when scrollY is at least the content height minus the
                    // viewport height. For example, 2400 px of content in a 1600 px view loads
                    // more once scrollY is at least 800 while moving down.
                    if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) &&
                            scrollY > oldScrollY) {
                        // Load more items

                        int Position = mActiveAdapter.LoadMore();

                        if (-1 != Position) {
                            mManager.scrollToPosition(Position);
                        }
                    }
                }
            }
        });

        mSwipeActiveRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeActiveRefreshLayout.setEnabled(true);

        // refresh the view
        mSwipeActiveRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Refresh is handed to the adapter entirely; it receives this layout through
                // mSwipeRefreshLayout below.
                mActiveAdapter.ClearAndRefreshData();

            }
        });

        // These ids are searched in the whole fragment view, so SetupPastLeads finds and passes
        // the same three views to its adapter.
        View loadingView = mView.findViewById(R.id.idLoadingView);
        View emptyView = mView.findViewById(R.id.idEmptyView);
        View errorView = mView.findViewById(R.id.idErrorView);


        // On the first build, the adapter is created and starts the first fetch. On a rebuilt
        // view, the kept adapter is attached to the new RecyclerView and given the new extra views
        // without fetching again.
        if (null == mActiveAdapter) {
            // Passes the shared customer id and this fragment, which implements
            // AllOrdersDatapassing.
            mActiveAdapter = new ActiveOrdersAdapter(AppData.SharedInstance().getCustomerId(), this);
            mActiveAdapter.mWithFooter = true;
            mActiveAdapter.mWithHeader = false;
            mActiveAdapter.SetExtraView(loadingView, emptyView, errorView);

            mActiveRecyclerView.setAdapter(mActiveAdapter);

            mActiveAdapter.TriggerApi();

        } else {
            // reuse the existing adapter and refresh its data

            mActiveAdapter.SetExtraView(loadingView, emptyView, errorView);

            mActiveRecyclerView.setAdapter(mActiveAdapter);

            mActiveAdapter.notifyDataSetChanged();

        }

        // Set on both paths, so the adapter always refers to the refresh layout of the current
        // view.
        mActiveAdapter.mSwipeRefreshLayout = mSwipeActiveRefreshLayout;
        mActiveRecyclerView.getAdapter().notifyDataSetChanged();


        // Plays the RecyclerView's layout animation on its next layout pass.
        mActiveRecyclerView.scheduleLayoutAnimation(); // Run Recycler View Animation
    }

    /**
     * Wires the past list the same way SetupActiveLeads wires the active one, with its own layout
     * manager, listeners and adapter.
     */
    private void SetupPastLeads(View mView) {
        // prepare the recycler view

        final LinearLayoutManager mManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mPastRecyclerView.setLayoutManager(mManager);
        mPastRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy > 0 && !recyclerView.isComputingLayout() && !recyclerView.canScrollVertically(1)) {
                    // scroll down

                    int Position = mPastAdapter.LoadMore();

                    if (-1 != Position) {
                        mManager.scrollToPosition(Position);
                    }
                }
            }
        });

        mNestedPastScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) &&
                            scrollY > oldScrollY) {
                        // Load more items

                        int Position = mPastAdapter.LoadMore();

                        if (-1 != Position) {
                            mManager.scrollToPosition(Position);
                        }
                    }
                }
            }
        });

        mPastSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mPastSwipeRefreshLayout.setEnabled(true);

        // refresh the view
        mPastSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                mPastAdapter.ClearAndRefreshData();

            }
        });

        View loadingView = mView.findViewById(R.id.idLoadingView);
        View emptyView = mView.findViewById(R.id.idEmptyView);
        View errorView = mView.findViewById(R.id.idErrorView);


        if (null == mPastAdapter) {
            mPastAdapter = new PastOrdersAdapter(AppData.SharedInstance().getCustomerId(), this);
            mPastAdapter.mWithFooter = true;
            mPastAdapter.mWithHeader = false;
            mPastAdapter.SetExtraView(loadingView, emptyView, errorView);

            mPastRecyclerView.setAdapter(mPastAdapter);

            mPastAdapter.TriggerApi();

        } else {
            // reuse the existing adapter and refresh its data

            mPastAdapter.SetExtraView(loadingView, emptyView, errorView);

            mPastRecyclerView.setAdapter(mPastAdapter);

            mPastAdapter.notifyDataSetChanged();

        }

        mPastAdapter.mSwipeRefreshLayout = mPastSwipeRefreshLayout;
        mPastRecyclerView.getAdapter().notifyDataSetChanged();


        mPastRecyclerView.scheduleLayoutAnimation(); // Run Recycler View Animation
    }

    /**
     * Clicks on both labels and the toolbar back view reach this method through the binding
     * class's listeners.
     */
    @OnClick({R.id.idActive, R.id.idPast, R.id.idToolbarBack})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.idToolbarBack:

                // Back navigates by pushing a new HomeFragment through the app navigation
                // listener.
                AppController.SharedInstance().getAppNavigationListener().pushFragment(new HomeFragment("HOME"));
                break;
            case R.id.idActive:
                active = true;
                past = false;

                // Only one refresh layout is visible at a time. The flags must be set before
                // selectOrderType, which reads them.
                mSwipeActiveRefreshLayout.setVisibility(View.VISIBLE);
                mPastSwipeRefreshLayout.setVisibility(View.GONE);
                selectOrderType();

                break;
            case R.id.idPast:
                active = false;
                past = true;

                mSwipeActiveRefreshLayout.setVisibility(View.GONE);
                mPastSwipeRefreshLayout.setVisibility(View.VISIBLE);
                selectOrderType();
                break;
        }
    }

    /**
     * Restyles both labels from the active flag. The selected label gets its sel/select drawable
     * and white text, and the other gets its desel drawable and black text. Both API-level
     * branches apply identical styles.
     */
    private void selectOrderType() {

      if (active){
            if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {

          mActiveOrders.setBackground(getActivity().getDrawable(R.drawable.bg_savedaddresssel));
          mActiveOrders.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
          mPastOrders.setBackground(getActivity().getDrawable(R.drawable.bg_newaddressdesel));
          mPastOrders.setTextColor(getActivity().getResources().getColor(R.color.colorBlack));

        } else {

          mActiveOrders.setBackground(getActivity().getDrawable(R.drawable.bg_savedaddresssel));
          mActiveOrders.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
          mPastOrders.setBackground(getActivity().getDrawable(R.drawable.bg_newaddressdesel));
          mPastOrders.setTextColor(getActivity().getResources().getColor(R.color.colorBlack));
        }

        }else {

        if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
          mActiveOrders.setBackground(getActivity().getDrawable(R.drawable.bg_savedadressdesel));
          mActiveOrders.setTextColor(getActivity().getResources().getColor(R.color.colorBlack));
          mPastOrders.setBackground(getActivity().getDrawable(R.drawable.bg_newaddressselect));
          mPastOrders.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));

        } else {
          mActiveOrders.setBackground(getActivity().getDrawable(R.drawable.bg_savedadressdesel));
          mActiveOrders.setTextColor(getActivity().getResources().getColor(R.color.colorBlack));
          mPastOrders.setBackground(getActivity().getDrawable(R.drawable.bg_newaddressselect));
          mPastOrders.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
        }
      }

    }

    @Override
    public void onSetValues(String itemsCount, String orderType) {
        // orderType is matched ignoring case. Any other value changes nothing, and a null
        // orderType throws.
        if(orderType.equalsIgnoreCase("Active")){
          mActivepointsheader.setText(itemsCount);
        }else if(orderType.equalsIgnoreCase("Past")){
          mPastpointsheader.setText(itemsCount);
        }
    }
}
