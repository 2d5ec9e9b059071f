/*
 * Shows the customer's ease cash history in a paged list and shows the point totals that the
 * adapter reports back through onSetValues. provideYourFragmentView inflates the layout and binds
 * the views, and then SetupViews wires everything to one EaseCashAdapter. Two scroll listeners can
 * request the next page through LoadMore, pull-to-refresh calls ClearAndRefreshData, and the first
 * fetch starts only when the adapter is first created. When the view is recreated, the existing
 * adapter and its loaded rows are reattached instead of being fetched again. The toolbar back
 * button pops this fragment through the app navigation listener.
 */
package com.sylazo.deliverease.app.activities.EaseCash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.sylazo.deliverease.app.activities.common.BaseFragment;
import com.sylazo.deliverease.network.listeners.EaseCashDatapassing;

public class EaseCash extends BaseFragment implements View.OnClickListener, EaseCashDatapassing {

    @BindView(R.id.idToolbarTitle)
    AppCompatTextView mTitle;
    @BindView(R.id.idRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.idTotaleasecash)
    AppCompatTextView mTotaleasecash;
    @BindView(R.id.idActivepointsheader)
    AppCompatTextView mActivepointsheader;
    @BindView(R.id.idRedeemeasecash)
    AppCompatTextView mRedeemeasecash;
    @BindView(R.id.idAvailableeasecash)
    AppCompatTextView mAvailableeasecash;
    @BindView(R.id.idRefreshView)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.idNestedScrollView)
    NestedScrollView mNestedScrollView;

    /**
     * Outlives view recreation, so the loaded rows and the paging cursor are kept; SetupViews
     * creates it only when it is null.
     */
    public EaseCashAdapter mAdapter;
    /**
     * Copied into the adapter only when the adapter is created, so it has to be set before the
     * first SetupViews call.
     */
    public int mColorCode;

    public EaseCash() {

    }

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.fragment_ease_cash, container, false);
        // Has to run before SetupViews, because SetupViews reads the bound fields.
        ButterKnife.bind(this, mRootView);
        SetupViews(mRootView);
        return mRootView;
    }

    private void SetupViews(View v) {
        mTitle.setText("Ease Cash");
        // Both scroll listeners capture this manager so they can scroll to the position that
        // LoadMore returns.
        final LinearLayoutManager mManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Upward and zero scrolls are ignored, and so are scroll events during a layout
                // pass, so a fetch never starts in the middle of layout.
                if (dy <= 0 || recyclerView.isComputingLayout())
                    return;
                //If the user is at the bottom of the list, update.
                if (!recyclerView.canScrollVertically(RecyclerView.VERTICAL)) {
                    // LoadMore returns -1 when a request is already running or no more pages
                    // remain; otherwise it returns the last adapter position, so the footer loader
                    // scrolls into view.
                    int pos = mAdapter.LoadMore();
                    if (-1 != pos)
                        mManager.scrollToPosition(pos);
                }
            }
        });

        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // if diff is zero, then the bottom has been reached

                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    // The bottom is reached when scrollY covers the child's height minus the
                    // viewport height. For example, with a 2000px child and an 800px viewport,
                    // paging fires at scrollY of 1200 or more, but only while scrolling down. If
                    // both listeners fire, the adapter's in-flight flag rejects the second
                    // request.
                    if (scrollY >= v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight() &&
                            scrollY > oldScrollY) {
                        int pos = mAdapter.LoadMore();
                        if (-1 != pos)
                            mManager.scrollToPosition(pos);
                    }
                }

            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // If a request is still in flight, the adapter postpones the clear until that
                // request ends.
                mAdapter.ClearAndRefreshData();
            }
        });

        View loadingView = v.findViewById(R.id.idLoadingView);
        View emptyView = v.findViewById(R.id.idErrorView);

        // On first creation the footer row is turned on, the header is turned off, and the first
        // page is requested. A recreated view only reattaches the adapter and redraws the rows it
        // already has.
        if (mAdapter == null) {
            mAdapter = new EaseCashAdapter(mColorCode,this);
            mAdapter.mWithFooter = true;
            mAdapter.mWithHeader = false;
            mAdapter.SetExtraView(loadingView, emptyView);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.TriggerApi();
        } else {
            mAdapter.SetExtraView(loadingView, emptyView);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
        // Set again each time the view is created, so the adapter stops the spinner of the current
        // layout and not the spinner of a destroyed one.
        mAdapter.mSwipeRefreshLayout = mSwipeRefreshLayout;
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void onDestroyView() {
        mSwipeRefreshLayout.removeAllViews();
        super.onDestroyView();
    }

    @Override
    @OnClick({R.id.idToolbarBack})
    public void onClick(View v) {
        if (v.getId() == R.id.idToolbarBack) {
            AppController.SharedInstance().getAppNavigationListener().popFragment();
        }
    }

    @Override
    public void onSetValues(String totalPoints, String activePoints, String usedPoints) {
        // activePoints fills both the header and the available field, and usedPoints fills the
        // redeemed field.
        mActivepointsheader.setText(activePoints);
        mTotaleasecash.setText(totalPoints);
        mRedeemeasecash.setText(usedPoints);
        mAvailableeasecash.setText(activePoints);
    }
}
