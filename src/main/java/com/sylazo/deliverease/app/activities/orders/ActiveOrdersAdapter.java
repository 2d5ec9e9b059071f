/*
 * Pages a customer's active orders from the server into a RecyclerView and handles taps on each
 * row. TriggerApi posts the customer id and the last seen order id, and the async callback hands
 * the result to ActiveOrdersSuccess or ActiveOrdersFailed. Those append rows, stop paging or show
 * the error view. The flags bWaitingForUpdate, bCanLoadMore and bRefreshData, shared with the base
 * adapter, keep one request in flight at a time and let a refresh asked for mid-request run once
 * that request finishes. Rows call back into onClick with their position stored as a view tag.
 */
package com.sylazo.deliverease.app.activities.orders;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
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

public class ActiveOrdersAdapter extends BaseRecyclerAdapter implements View.OnClickListener {

    public ArrayList<ActiveOrdersDTO> listActiveOrders = new ArrayList<>();
    /**
     * Paging cursor sent as OrderId: "0" for the first page, then the mOrderId of the last order
     * received.
     */
    String mIterator = "0";
    /**
     * Customer id sent as CustomerId on every request.
     */
    String mId;
    AllOrdersDatapassing allOrdersDatapassing;

    public ActiveOrdersAdapter(String mId, AllOrdersDatapassing allOrdersDatapassing) {
        this.mId = mId;
        this.allOrdersDatapassing = allOrdersDatapassing;
    }

    @Override
    protected RecyclerView.ViewHolder getHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder getItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        mContext = inflater.getContext();
        return new ActiveOrdersView(inflater.inflate(R.layout.cell_active_orders, parent, false), this);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected boolean isPositionHeader(int position) {
        // The header row exists only when it is enabled and the list has rows, which matches the
        // count added in getItemCount.
        return mWithHeader && listActiveOrders.size() != 0 && position == 0;
    }

    @Override
    protected boolean isPositionFooter(int position) {
        // The footer is the last row only while more pages may follow, so bCanLoadMore going false
        // removes it.
        return mWithFooter && bCanLoadMore && position == getItemCount() - 1;
    }

    @Override
    public int LoadMore() {
        // Returns the footer's position so the caller can scroll to the loading row. For example,
        // 10 orders plus the footer give 11 rows and position 10. NO_POSITION means no request was
        // started.
        if (TriggerApi()) {
            return getItemCount() - 1;
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * Returns true once a request is queued. An exception while building it is swallowed and still
     * reports true. A non-successful HTTP response takes the failure path.
     */
    public boolean TriggerApi() {
        // Refuses a second request while one is in flight, or after a short page has ended the
        // list.
        if (bWaitingForUpdate || !bCanLoadMore) {
            return false;
        }
        DisplayViewForFetchingItems();
        try {

            JsonObject activeCustomer = new JsonObject();
            activeCustomer.addProperty("CustomerId", mId);
            activeCustomer.addProperty("OrderId", mIterator);
            Log.d("Orders", "Active Payload : " + new Gson().toJson(activeCustomer).toString());

            // Set before enqueue so that scrolling during the request cannot queue a duplicate
            // page.
            bWaitingForUpdate = true;
            ApiUtils.getCustomerService().getActiveOrders(activeCustomer).enqueue(new Callback<CommonResponse.OrdersResponse>() {
                @Override
                public void onResponse(Call<CommonResponse.OrdersResponse> call, Response<CommonResponse.OrdersResponse> response) {
                    if (response.isSuccessful()) {
                        Log.d("Orders", "Active Response : " + new Gson().toJson(response.body()).toString());

                        // A missing total is reported as "0". The count goes to the listener, the
                        // hosting fragment, which shows it in its header.
                        allOrdersDatapassing.onSetValues(response.body().TotalOrders == null ? "0" : Integer.toString(response.body().TotalOrders), "Active");
                        ActiveOrdersSuccess(response.body().listActiveOrders);
                    } else {
                        ActiveOrdersFailed("Failed");
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse.OrdersResponse> call, Throwable t) {
                    ActiveOrdersFailed("Failed");
                }
            });
        } catch (Exception ignored) {
        }
        return true;
    }


    private void DisplayViewForFetchingItems() {
        if (mLoadingView != null) {
            // The full-screen loader is shown only for the first page; later pages rely on the
            // footer row.
            if (listActiveOrders == null || listActiveOrders.isEmpty() || listActiveOrders.size() == 0) {
                mLoadingView.setVisibility(View.VISIBLE);
                AVLoadingIndicatorView loader = mLoadingView.findViewById(R.id.idLoadingIndicatorView);
                loader.show();
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(View.GONE);
                }
                if (mErrorView != null) {
                    mErrorView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isPositionHeader(position) || isPositionFooter(position)) {
            return;
        }
        // Shifts the adapter position to a list index when a header row sits at position 0.
        if (mWithHeader) {
            position--;
        }
        ActiveOrdersDTO orderDTO = listActiveOrders.get(position);
        ActiveOrdersView ActiveOrdersview = (ActiveOrdersView) holder;
        ActiveOrdersview.SetPosition(position);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_zoom_in);
        ActiveOrdersview.InitCommon(mContext, orderDTO, animation);
    }


    @Override
    public int getItemCount() {
        int itemCount = listActiveOrders.size();
        if (mWithHeader && listActiveOrders.size() != 0) {
            itemCount++;
        }
        // The footer counts only when there is at least one row and more pages are possible. For
        // example, a first page of 10 orders gives 11 rows, while a first page of 7 sets
        // bCanLoadMore false and gives 7.
        if (mWithFooter && listActiveOrders.size() != 0 && bCanLoadMore) {
            itemCount++;
        }
        return itemCount;
    }

    public void ActiveOrdersSuccess(ArrayList<ActiveOrdersDTO> orderslist) {
        // An empty list means this is the first page or a refresh, so the full-screen loader and
        // the swipe spinner are hidden.
        if (listActiveOrders.size() == 0) {
            mLoadingView.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // A refresh asked for during this request takes precedence: this page is dropped and the
        // list reloads from the first page. bWaitingForUpdate must be cleared first, or
        // ClearAndRefreshData would defer again.
        if (bRefreshData) {
            bWaitingForUpdate = false;
            ClearAndRefreshData();
            bRefreshData = false;
            return;
        }
        // An empty page ends paging, which also removes the footer row.
        if (orderslist == null || orderslist.size() == 0) {
            bWaitingForUpdate = false;
            bCanLoadMore = false;
            notifyDataSetChanged();
        } else {
            int positionStart = listActiveOrders.size();
            if (orderslist != null) {
                // A page of 10 orders keeps paging on, while 7 marks it as the last page.
                bCanLoadMore = orderslist.size() < 10 ? false : true;
            }

            for (ActiveOrdersDTO ent : orderslist) {
                listActiveOrders.add(ent);
                // Advances the cursor so the next request asks for orders after the last one
                // appended.
                mIterator = ent.mOrderId;
            }

            if (mLoadingView != null && positionStart == 0) {
                mLoadingView.setVisibility(View.GONE);
            }
            this.notifyDataSetChanged();
            bWaitingForUpdate = false;
            if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
                mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    public void ClearAndRefreshData() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(true);

        // A request already in flight is left to finish; its success or failure handler sees
        // bRefreshData and calls back here.
        if (bWaitingForUpdate) {
            bRefreshData = true;
        } else {
            // Resets the paging state and sets the cursor back to "0" before requesting the first
            // page again.
            bCanLoadMore = true;
            bWaitingForUpdate = false;
            listActiveOrders.clear();
            mIterator = "0";
            notifyDataSetChanged();
            TriggerApi();
        }
    }

    public void ActiveOrdersFailed(String reason) {
        bWaitingForUpdate = false;
        // A deferred refresh is started before the error view is shown. bWaitingForUpdate is
        // already cleared, so the refresh is not deferred again.
        if (bRefreshData) {
            ClearAndRefreshData();
            bRefreshData = false;
        }
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The row position comes from the tag stored by ActiveOrdersView.SetPosition. It indexes
        // listActiveOrders directly because onBindViewHolder already adjusted it for the header.
        int position = (int) v.getTag(R.id.idPosition);
        switch (v.getId()) {
            case R.id.idViewRecieptLayout:
                // The selected order id is stored on the app-wide controller before
                // OrderStatusFragment is pushed.
                AppController.getInstance().currentOrderId = listActiveOrders.get(position).mOrderId;
                AppController.SharedInstance().getAppNavigationListener().pushFragment(new OrderStatusFragment());

                break;
            case R.id.idViewCallLayout:
                try {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call. If the dialer cannot be started, a toast is shown instead.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + listActiveOrders.get(position).mPhoneNumber));
                    mContext.startActivity(callIntent);
                } catch (Exception e) {
                    Toast.makeText(mContext, mContext.getString(R.string.call_failed_msg), Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    public void emptyMessage(boolean isempty) {
        if (mEmptyView != null && isempty) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    public void addtodisplay() {

    }
}
