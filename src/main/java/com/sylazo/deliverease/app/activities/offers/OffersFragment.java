/*
 * Shows an offers screen with two switchable lists, coupons and ease cash, each in its own
 * RecyclerView inside a SwipeRefreshLayout. View setup binds the layout, then wires each list's
 * paging scroll listener, pull-to-refresh handler and adapter. An adapter kept from an earlier
 * view is reattached instead of recreated, so its loaded rows survive without a new request. Tab
 * clicks flip the coupons/easecash flags, swap which refresh layout is visible and restyle the two
 * tab buttons, while the four-string onSetValues fills the ease-cash summary text views.
 */
package com.sylazo.deliverease.app.activities.offers;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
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
import com.sylazo.deliverease.app.activities.EaseCash.EaseCashAdapter;
import com.sylazo.deliverease.app.activities.common.BaseFragment;
import com.sylazo.deliverease.network.listeners.EaseCashDatapassing;
import com.sylazo.deliverease.network.listeners.OfferSelectedCode;

/**
 * Acts as the listener for both adapters: EaseCashDatapassing for ease-cash totals and
 * OfferSelectedCode for tapped coupon codes.
 */
public class OffersFragment extends BaseFragment implements View.OnClickListener, EaseCashDatapassing, OfferSelectedCode {

    @BindView(R.id.idEaseCashRecyclerView)
    RecyclerView mEaseCashRecyclerView;

    @BindView(R.id.idCouponsRecyclerView)
    RecyclerView mCouponsRecyclerView;

    @BindView(R.id.idCouponRefreshView)
    SwipeRefreshLayout mSwipeRefreshCouponsLayout;

    @BindView(R.id.idEaseCashRefreshView)
    SwipeRefreshLayout mSwipeEaseCashRefreshLayout;

    @BindView(R.id.idNestedScrollView)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.idCoupons)
    AppCompatTextView mCouponsBt;

    @BindView(R.id.idEaseCash)
    AppCompatTextView mEaseCash;

    @BindView(R.id.idActivepointsheader)
    AppCompatTextView mActivepointsheader;

    @BindView(R.id.idTotaleasecash)
    AppCompatTextView mTotaleasecash;

    @BindView(R.id.idRedeemeasecash)
    AppCompatTextView mRedeemeasecash;

    @BindView(R.id.idAvailableeasecash)
    AppCompatTextView mAvailableeasecash;

    /**
     * Kept as fields so that a recreated view reuses the lists already loaded.
     */
    public OffersAdapter mOffersAdapter;
    public EaseCashAdapter mEaseCashAdapter;

    /**
     * Which tab is selected; a tab click always leaves exactly one of the two true, and
     * selectOffersbg reads coupons to pick the styling.
     */
    boolean coupons = true;
    boolean easecash = false;

    /**
     * Passed to EaseCashAdapter when that adapter is first created.
     */
    public int mColorCode;

    /**
     * API level read once and compared in selectOffersbg.
     */
    int sdk = android.os.Build.VERSION.SDK_INT;

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_offers, parent, false);
        // Binding must come before the setup calls, since they use the bound views; mToolbarBack
        // and mToolbarTitle are inherited from the base fragment.
        ButterKnife.bind(this, v);

        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setText("All Offers");
        // mContext is set before SetupOffers and SetupEaseCash, which build layout managers and
        // animations from it.
        mContext = parent.getContext();

        SetupOffers(v);
        SetupEaseCash(v);

        return v;
    }

    /**
     * Wires the coupons list: paging on scroll, pull-to-refresh, the extra loading/empty/error
     * views and the OffersAdapter.
     */
    private void SetupOffers(View v) {
        final LinearLayoutManager mManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);

        mCouponsRecyclerView.setLayoutManager(mManager);
        mCouponsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //When scrolled down to the bottom of the list, load more data
                if (dy > 0 && !recyclerView.isComputingLayout() && !recyclerView.canScrollVertically(1)) {
                    // dy > 0 limits this to downward scrolls, and a false canScrollVertically(1)
                    // means the bottom edge is reached; LoadMore returns the footer index, e.g. 20
                    // with 20 offers loaded, and scrolling there brings the loading row into view.
                    int position = mOffersAdapter.LoadMore();
                    if (-1 != position)
                        mManager.scrollToPosition(position);
                }

            }
        });

        mSwipeRefreshCouponsLayout.setColorSchemeResources(R.color.colorPrimary);

        mSwipeRefreshCouponsLayout.setEnabled(true);
        mSwipeRefreshCouponsLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh during a running request is deferred by the adapter until that request
                // returns.
                mOffersAdapter.ClearAndRefreshData();
            }
        });

        View loadingView = v.findViewById(R.id.idLoadingView);
        View emptyView = v.findViewById(R.id.idEmptyView);
        View errorView = v.findViewById(R.id.idErrorView);
        // Sets the empty and error texts before the views are handed to the adapter.
        InitializeOffersViews(emptyView, errorView);

        // The adapter outlives the fragment's view, so on a recreated view the old one is
        // reattached with the new extra views and redrawn, and no request is sent; only a fresh
        // adapter fetches the first page.
        if (mOffersAdapter == null) {
            mOffersAdapter = new OffersAdapter(this);

            mOffersAdapter.mWithFooter = true;
            mOffersAdapter.mWithHeader = false;
            mOffersAdapter.SetExtraView(loadingView, emptyView, errorView);

            mCouponsRecyclerView.setAdapter(mOffersAdapter);

            // The request is asynchronous and its callback arrives later on the main thread, so
            // the swipe layout assigned below is already in place when OffersSuccess uses it.
            mOffersAdapter.TriggerApi();
        } else {
            mOffersAdapter.SetExtraView(loadingView, emptyView, errorView);
            mCouponsRecyclerView.setAdapter(mOffersAdapter);

            mOffersAdapter.notifyDataSetChanged();
        }

        // Give adapter reference to the swipe refresh layout so it can stop the refresh indicator
        mOffersAdapter.mSwipeRefreshLayout = mSwipeRefreshCouponsLayout;
        // Setting the animation, then calling notifyDataSetChanged before scheduleLayoutAnimation,
        // makes the rows replay the slide-in from the bottom on each view setup.
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(mContext, R.anim.layout_animation_from_bottom);
        mCouponsRecyclerView.setLayoutAnimation(controller);
        mCouponsRecyclerView.getAdapter().notifyDataSetChanged();
        mCouponsRecyclerView.scheduleLayoutAnimation();
    }

    /**
     * The empty view shows "No Offers found", and the error text view starts hidden.
     */
    private void InitializeOffersViews(View emptyView, View errorView) {
        TextView tv = emptyView.findViewById(R.id.idEmptyTextView);
        tv.setVisibility(View.VISIBLE);
        tv.setText("No Offers found");

        tv = errorView.findViewById(R.id.idErrorTextView);
        tv.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Wires the ease-cash list like the coupons list, but without an empty view and with a second
     * paging trigger on the outer NestedScrollView.
     */
    private void SetupEaseCash(View v) {
        final LinearLayoutManager mManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mEaseCashRecyclerView.setLayoutManager(mManager);

        mEaseCashRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //When scrolled down to the bottom of the list, load more data
                if (dy > 0 && !recyclerView.isComputingLayout() && !recyclerView.canScrollVertically(1)) {
                    int position = mEaseCashAdapter.LoadMore();
                    if (-1 != position) {
                        mManager.scrollToPosition(position);
                    }
                }
            }
        });

        // Calls LoadMore once the outer scroll view, moving down, reaches the point where its last
        // child's bottom meets the viewport; e.g. a child 2000 px tall in an 800 px view triggers
        // at scrollY 1200 or more.
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Get maximum Y scroll position
                if (v.getChildAt(v.getChildCount() - 1) != null && (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()))
                        && scrollY > oldScrollY) {
                    int position = mEaseCashAdapter.LoadMore();
                    if (-1 != position) {
                        mManager.scrollToPosition(position);
                    }
                }
            }
        });

        mSwipeEaseCashRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        mSwipeEaseCashRefreshLayout.setEnabled(true);
        mSwipeEaseCashRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mEaseCashAdapter.ClearAndRefreshData();
            }
        });

        View loadingView = v.findViewById(R.id.idLoadingView);
        View errorView = v.findViewById(R.id.idErrorView);

        // Same reuse rule as the coupons adapter: only a newly created adapter sends the first
        // request.
        if (mEaseCashAdapter == null) {
            mEaseCashAdapter = new EaseCashAdapter(mColorCode, this);

            mEaseCashAdapter.mWithFooter = true;
            mEaseCashAdapter.mWithHeader = false;
            mEaseCashAdapter.SetExtraView(loadingView, errorView);

            mEaseCashRecyclerView.setAdapter(mEaseCashAdapter);

            mEaseCashAdapter.TriggerApi();
        } else {
            mEaseCashAdapter.SetExtraView(loadingView, errorView);
            mEaseCashRecyclerView.setAdapter(mEaseCashAdapter);

            mEaseCashAdapter.notifyDataSetChanged();
        }

        // Give adapter reference to the swipe refresh layout so it can stop the refresh indicator
        mEaseCashAdapter.mSwipeRefreshLayout = mSwipeEaseCashRefreshLayout;

        // Redraws the list and schedules its layout animation.
        mEaseCashRecyclerView.getAdapter().notifyDataSetChanged();
        mEaseCashRecyclerView.scheduleLayoutAnimation();
    }

    /**
     * Receives clicks from the two tab buttons and the toolbar back button, as wired by
     * OffersFragment_ViewBinding.
     */
    @Override
    @OnClick({R.id.idCoupons, R.id.idEaseCash, R.id.idToolbarBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.idToolbarBack:
                // Back asks the app-wide navigation listener to pop this fragment.
                AppController.SharedInstance().getAppNavigationListener().popFragment();
                break;
            case R.id.idCoupons:
                coupons = true;
                easecash = false;

                // Only the selected tab's refresh layout stays visible; the hidden list keeps its
                // adapter and data.
                mSwipeRefreshCouponsLayout.setVisibility(View.VISIBLE);
                mSwipeEaseCashRefreshLayout.setVisibility(View.GONE);
                selectOffersbg();

                break;
            case R.id.idEaseCash:
                coupons = false;
                easecash = true;

                mSwipeRefreshCouponsLayout.setVisibility(View.GONE);
                mSwipeEaseCashRefreshLayout.setVisibility(View.VISIBLE);
                selectOffersbg();

                break;
        }
    }

    /**
     * The selected tab gets a filled background with white text and the other a plain one with
     * black text; both API-level branches apply the same drawables and colours.
     */
    private void selectOffersbg() {
        if (coupons) {
            if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {

                mCouponsBt.setBackground(getActivity().getDrawable(R.drawable.bg_savedaddresssel));
                mCouponsBt.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));

                mEaseCash.setBackground(getActivity().getDrawable(R.drawable.bg_newaddressdesel));
                mEaseCash.setTextColor(getActivity().getResources().getColor(R.color.colorBlack));

            } else {

                mCouponsBt.setBackground(getActivity().getDrawable(R.drawable.bg_savedaddresssel));
                mCouponsBt.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));

                mEaseCash.setBackground(getActivity().getDrawable(R.drawable.bg_newaddressdesel));
                mEaseCash.setTextColor(getActivity().getResources().getColor(R.color.colorBlack));
            }
        } else {
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                mCouponsBt.setBackground(getActivity().getDrawable(R.drawable.bg_savedadressdesel));
                mCouponsBt.setTextColor(getActivity().getResources().getColor(R.color.colorBlack));

                mEaseCash.setBackground(getActivity().getDrawable(R.drawable.bg_newaddressselect));
                mEaseCash.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
            } else {
                mCouponsBt.setBackground(getActivity().getDrawable(R.drawable.bg_savedadressdesel));
                mCouponsBt.setTextColor(getActivity().getResources().getColor(R.color.colorBlack));

                mEaseCash.setBackground(getActivity().getDrawable(R.drawable.bg_newaddressselect));
                mEaseCash.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
            }

        }
    }

    @Override
    public void onSetValues(String totEaseCash, String allpoints, String redeemPoints) {

        mActivepointsheader.setText(allpoints);
        mTotaleasecash.setText(totEaseCash);
        mRedeemeasecash.setText(redeemPoints);
        mAvailableeasecash.setText(allpoints);
    }

    @Override
    public void onSetValues(String code) {

    }
}
