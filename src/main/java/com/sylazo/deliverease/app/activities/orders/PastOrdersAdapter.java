/*
 * Pages through the customer's past orders for a list. TriggerApi posts CustomerId and the cursor.
 * The response callback reports the total count to the listener and hands the page to
 * PastOrdersSuccess, which appends it, or calls PastOrdersFailed. The inherited flags
 * bWaitingForUpdate, bCanLoadMore and bRefreshData keep one request in flight at a time, stop
 * paging after a short page, and defer a refresh until the running request returns. Row clicks
 * come back through onClick, which opens the receipt or the ratings popup.
 */
package com.sylazo.deliverease.app.activities.orders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.activities.common.BaseRecyclerAdapter;
import com.sylazo.deliverease.dataModels.ActiveOrdersDTO;
import com.sylazo.deliverease.network.ApiUtils;
import com.sylazo.deliverease.network.listeners.AllOrdersDatapassing;
import com.sylazo.deliverease.network.responses.CommonResponse;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Paged list of past orders, the sibling of ActiveOrdersAdapter: mIterator is the last order id
 * received, sent as OrderId for the next page, starting from "0".
 */
public class PastOrdersAdapter extends BaseRecyclerAdapter implements View.OnClickListener {

    public ArrayList<ActiveOrdersDTO> listPastOrders = new ArrayList<>();
    String mIterator = "0";
    String mId;
    AllOrdersDatapassing allOrdersDatapassing;

    public PastOrdersAdapter(String mId, AllOrdersDatapassing allOrdersDatapassing) {
        this.mId = mId;
        this.allOrdersDatapassing = allOrdersDatapassing;
    }

    @Override
    protected RecyclerView.ViewHolder getHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder getItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The context is captured here, when the first row is inflated. Binding and onClick use it
        // later, so they can only run after a row exists.
        mContext = inflater.getContext();
        return new PastOrdersView(inflater.inflate(R.layout.cell_past_orders, parent, false), this);
    }

    @Override
    protected boolean isPositionHeader(int position) {
        // No header row is shown while the list is empty, even if mWithHeader is set.
        return mWithHeader && listPastOrders.size() != 0 && position == 0;
    }

    @Override
    protected boolean isPositionFooter(int position) {
        return mWithFooter && bCanLoadMore && position == getItemCount() - 1;
    }

    @Override
    public int LoadMore() {
        // Returns the footer's position, getItemCount() - 1, so the caller can scroll to it.
        // Returns NO_POSITION (-1) when no request was started.
        if (TriggerApi()) {
            return getItemCount() - 1;
        }
        return RecyclerView.NO_POSITION;
    }

    public boolean TriggerApi() {
        // At most one request runs at a time, and none is made after the last page.
        if (bWaitingForUpdate || !bCanLoadMore) {
            return false;
        }
        bWaitingForUpdate = true;
        // The full-screen loading view is shown only for the first page; later pages rely on the
        // footer row.
        if (mLoadingView != null && listPastOrders.isEmpty()) {
            mLoadingView.setVisibility(View.VISIBLE);
            ((AVLoadingIndicatorView) mLoadingView.findViewById(R.id.idLoadingIndicatorView)).show();
            if (mEmptyView != null) mEmptyView.setVisibility(View.GONE);
            if (mErrorView != null) mErrorView.setVisibility(View.GONE);
        }
        JsonObject pastCustomer = new JsonObject();
        pastCustomer.addProperty("CustomerId", mId);
        pastCustomer.addProperty("OrderId", mIterator);
        ApiUtils.getCustomerService().getPastOrders(pastCustomer).enqueue(new Callback<CommonResponse.PastOrdersResponse>() {
            @Override
            public void onResponse(Call<CommonResponse.PastOrdersResponse> call, Response<CommonResponse.PastOrdersResponse> response) {
                if (response.isSuccessful()) {
                    // A null TotalOrders is passed on as "0". The count is sent as a string
                    // together with the tag "Past".
                    allOrdersDatapassing.onSetValues(response.body().TotalOrders == null ? "0" : Integer.toString(response.body().TotalOrders), "Past");
                    PastOrdersSuccess(response.body().listPastOrders);
                } else {
                    PastOrdersFailed();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse.PastOrdersResponse> call, Throwable t) {
                PastOrdersFailed();
            }
        });
        return true;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isPositionHeader(position) || isPositionFooter(position)) {
            return;
        }
        if (mWithHeader) {
            // With a header, adapter positions are shifted by one; for example, adapter position 3
            // is list index 2.
            position--;
        }
        PastOrdersView pastOrdersView = (PastOrdersView) holder;
        pastOrdersView.SetPosition(position);
        pastOrdersView.InitCommon(mContext, listPastOrders.get(position), AnimationUtils.loadAnimation(mContext, R.anim.anim_zoom_in));
    }

    @Override
    public int getItemCount() {
        int itemCount = listPastOrders.size();
        // Example: 10 orders, a footer and more to load give 11 positions. An empty list gets no
        // footer, so the count is 0.
        if (mWithHeader && itemCount != 0) {
            itemCount++;
        }
        if (mWithFooter && listPastOrders.size() != 0 && bCanLoadMore) {
            itemCount++;
        }
        return itemCount;
    }

    /** Appends a page; a page of fewer than 10 orders is the last. */
    public void PastOrdersSuccess(ArrayList<ActiveOrdersDTO> orderslist) {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        bWaitingForUpdate = false;
        // A refresh requested while this page was in flight takes priority: the page is discarded
        // and the list is reloaded from the start.
        if (bRefreshData) {
            bRefreshData = false;
            ClearAndRefreshData();
            return;
        }
        // An empty or missing page ends paging. The empty view appears only if nothing was ever
        // loaded.
        if (orderslist == null || orderslist.isEmpty()) {
            bCanLoadMore = false;
            if (listPastOrders.isEmpty() && mEmptyView != null) {
                mEmptyView.setVisibility(View.VISIBLE);
            }
            notifyDataSetChanged();
            return;
        }
        // A page size of 10 is assumed. A page of 9 stops further loads; a page of 10 allows one
        // more request, which may come back empty.
        bCanLoadMore = orderslist.size() >= 10;
        for (ActiveOrdersDTO ent : orderslist) {
            listPastOrders.add(ent);
            mIterator = ent.mOrderId;
        }
        notifyDataSetChanged();
    }

    public void ClearAndRefreshData() {
        // While a request is in flight, only a flag is set, and the next successful response
        // restarts the load. This keeps requests from overlapping.
        if (bWaitingForUpdate) {
            bRefreshData = true;
        } else {
            bCanLoadMore = true;
            listPastOrders.clear();
            mIterator = "0";
            notifyDataSetChanged();
            TriggerApi();
        }
    }

    public void PastOrdersFailed() {
        bWaitingForUpdate = false;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
        // The error view is shown only when nothing is listed. A failed later page leaves the
        // loaded rows in place and paging still on, so scrolling to the end tries again.
        if (mErrorView != null && listPastOrders.isEmpty()) {
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked view must carry its list index as a tag under idPosition; the view id then
        // picks the action.
        int position = (int) v.getTag(R.id.idPosition);
        ActiveOrdersDTO order = listPastOrders.get(position);
        switch (v.getId()) {
            case R.id.idViewRecieptLayout:
                // The order id is left on the shared controller before the details fragment is
                // pushed, because that fragment is created with no arguments.
                AppController.getInstance().currentOrderId = order.mOrderId;
                AppController.SharedInstance().getAppNavigationListener().pushFragment(new PastOrderDetailsFragment());
                break;

            case R.id.idRatingLayout:
                // A rated order shows its rating read-only; otherwise the user rates it now.
                boolean rated = order.mDeliveryExperience != null && !order.mDeliveryExperience.equals("");
                new RatingsPopup(mContext, order.mOrderId, rated, order.mDeliveryExperience, order.mProductQuality, order.mComments, "pastOrders").showDialog();
                break;
        }
    }
}
