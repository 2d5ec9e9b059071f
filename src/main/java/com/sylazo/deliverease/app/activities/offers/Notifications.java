/*
 * Shows the user's notifications as a vertical list with pull-to-refresh and paging at the bottom.
 * Building the view binds the layout, shows the toolbar back button and hands the loading, empty
 * and error panels to a NotificationsAdapter, which fetches pages and owns all list state. The
 * adapter is kept in a field across view rebuilds, so a returning fragment reuses the rows it
 * already loaded instead of fetching again. The adapter reports a count back through
 * NotificationOpen.onSetValues, and the back button pops this fragment through the app navigation
 * listener.
 */
package com.sylazo.deliverease.app.activities.offers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.activities.common.BaseFragment;
import com.sylazo.deliverease.network.ApiUtils;
import com.sylazo.deliverease.network.listeners.NotificationOpen;
import com.sylazo.deliverease.network.responses.CommonResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Notifications extends BaseFragment implements View.OnClickListener , NotificationOpen {

    /**
     * Stays null until the first view is built; after that the same adapter and its loaded rows
     * outlive each view rebuild.
     */
    public NotificationsAdapter mAdapter;

    @BindView(R.id.idRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.idRefreshViewNotif)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View provideYourFragmentView(LayoutInflater inflater,
                                        ViewGroup container,
                                        Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notifications,
                container,
                false);
        ButterKnife.bind(this, rootView);

        mToolbarBack.setVisibility(View.VISIBLE);
        mToolbarTitle.setText("Notifications");

        // The context comes from the parent container, so this needs a non-null container.
        mContext = container.getContext();
        SetUpNotifications(rootView);
        return rootView;
    }


    private void SetUpNotifications(View rootView) {

        final LinearLayoutManager mManager;
        mManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL,
                false);
        mRecyclerView.setLayoutManager(mManager);
        // The next page is requested only while the user scrolls down (dy > 0) and the list cannot
        // scroll further. Layout passes are skipped so the adapter is not changed mid-layout. A
        // LoadMore result other than -1 is a position the manager scrolls back to.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if ((dy > 0) && (!recyclerView.isComputingLayout()) && (!recyclerView.canScrollVertically(1))) {
                    int mIndexForRestoringScrollPosition = mAdapter.LoadMore();
                    if (-1 != mIndexForRestoringScrollPosition) {
                        mManager.scrollToPosition(mIndexForRestoringScrollPosition);
                    }
                }
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        mSwipeRefreshLayout.setEnabled(true);
        // A pull resets the adapter's cursor and list and fetches the first page again.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAdapter.ClearAndRefreshData();
            }
        });


        final View loadView = rootView.findViewById(R.id.idLoadingView);

        final View emptyView = rootView.findViewById(R.id.idEmptyView);
        final View errorView = rootView.findViewById(R.id.idErrorView);

        // Sets the empty panel's text and shows the error text before the panels are handed to the
        // adapter; both panels must contain these text views.
        InitializeViews(emptyView, errorView);

        // The first time, the footer row is turned on, the header off, and the first page is
        // fetched. On a rebuild, the existing adapter only gets the new view tree's panels and is
        // redrawn, with no request.
        if (mAdapter == null) {
            mAdapter = new NotificationsAdapter(this);
            mAdapter.mWithFooter = true;
            mAdapter.mWithHeader = false;
            mAdapter.SetExtraView(loadView,emptyView,errorView);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.TriggerApi();
        }
        else {
            mAdapter.SetExtraView(loadView,emptyView,errorView);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }

        // This runs after TriggerApi, but the request's callbacks arrive on a later main-thread
        // turn, so the adapter already has the refresh layout when it needs to stop the spinner.
        mAdapter.mSwipeRefreshLayout = mSwipeRefreshLayout;

        // Redrawing before scheduling the layout animation makes the rows slide in from the bottom
        // on the next layout pass.
        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(mContext, R.anim.layout_animation_from_bottom);
        mRecyclerView.setLayoutAnimation(controller);
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }



    private void notoficationList() {
        try {
            JsonObject json = new JsonObject();
            json.addProperty("Iterator", "");
            Call<CommonResponse.OffersResponse> call =
                    ApiUtils.getCustomerService().getOffers(json);
            call.enqueue(new Callback<CommonResponse.OffersResponse>() {
                @Override
                public void onResponse(Call<CommonResponse.OffersResponse> call,
                                       Response<CommonResponse.OffersResponse> response) {

                    response.isSuccessful();

                }

                @Override
                public void onFailure(Call<CommonResponse.OffersResponse> call, Throwable t) {

                }
            });
        } catch (Exception e) {

        }


    }

    /**
     * Both panels must contain these text views, or the calls below fail on a null view.
     */
    private void InitializeViews(final View emptyView, final View errorView) {

        TextView emptyTextView;
        emptyTextView = emptyView.findViewById(R.id.idEmptyTextView);
        emptyTextView.setVisibility(View.VISIBLE);
        emptyTextView.setText("No Notifications found");

        TextView errorTextView;
        errorTextView = errorView.findViewById(R.id.idErrorTextView);
        errorTextView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Called by the adapter with the body's NotificationCount after each successful page.
     */
    @Override
    public void onSetValues(String data) {

    }

    /**
     * Reached through the back button's binding; only the back button's id pops the fragment.
     */
    @Override
    @OnClick({ R.id.idToolbarBack })
    public void onClick(View view) {

        if (view.getId() == R.id.idToolbarBack) {
            AppController.SharedInstance().getAppNavigationListener().popFragment();
        }


    }
}
