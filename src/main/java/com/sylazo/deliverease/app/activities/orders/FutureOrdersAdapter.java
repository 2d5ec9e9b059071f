/*
 * Pages the customer's future orders into listFutureOrders and shows them as FutureOrdersView
 * rows, with an optional header and a load-more footer. TriggerApi posts the customer id and the
 * cursor mIterator, which starts at "0" and becomes the id of the last order received, to
 * GetFutureOrders. Each response goes to FutureOrdersSuccess or FutureOrdersFailed, and the total
 * order count is also passed to dtInterface. Inherited flags coordinate the calls:
 * bWaitingForUpdate blocks overlapping requests, bCanLoadMore ends paging on a short page, and
 * bRefreshData defers a refresh until the request in flight returns.
 */
package com.sylazo.deliverease.app.activities.orders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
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

public class FutureOrdersAdapter extends BaseRecyclerAdapter implements View.OnClickListener
{
    public ArrayList<ActiveOrdersDTO> listFutureOrders = new ArrayList<>();
    /**
     * Paging cursor sent as OrderId; "0" requests the first page, and ClearAndRefreshData resets
     * it to "0".
     */
    String mIterator = "0";
    String mId;
    AllOrdersDatapassing dtInterface;

    public FutureOrdersAdapter(String mId, AllOrdersDatapassing dtInterface) {
        this.mId = mId;
        this.dtInterface = dtInterface;
    }

    @Override
    protected RecyclerView.ViewHolder getHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder getItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The context captured here is used later by onBindViewHolder to load animations;
        // RecyclerView creates a holder before binding it, so mContext is set by then.
        mContext = inflater.getContext();
        View listItem = inflater.inflate(R.layout.cell_future_orders, parent, false);
        return new FutureOrdersView(listItem,  this);
    }


    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);
        if (viewType < 0)
            return viewType;
        else
            return viewType;
    }

    @Override
    protected boolean isPositionHeader(int position) {
        // The header counts only when the list is non-empty, which matches the header increment in
        // getItemCount.
        return (mWithHeader && listFutureOrders.size() != 0 && position == 0);
    }

    @Override
    protected boolean isPositionFooter(int position) {
        return (mWithFooter && bCanLoadMore && position == (getItemCount())-1);
    }

    /**
     * Returns the footer's index so the caller can scroll to the loading row, or -1 when no
     * request was started.
     */
    @Override
    public int LoadMore() {
        if (TriggerApi())
            return getItemCount() - 1; // Scroll to the footer
        return -1;
    }

    public boolean TriggerApi() {
        // Rejects a call while a request is in flight or after the last page, so repeated scroll
        // events start at most one fetch.
        if (!bWaitingForUpdate && bCanLoadMore) {
            DisplayViewForFetchingItems();
            try {
                JsonObject mObject  = new JsonObject();
                mObject.addProperty("CustomerId",mId);
                mObject.addProperty("OrderId",mIterator);
                // Set before enqueue so that scroll events arriving during the call are rejected
                // by the guard above.
                bWaitingForUpdate = true;
                ApiUtils.getCustomerService().GetFutureOrders(mObject).enqueue(new Callback<CommonResponse.FutureOrdersResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse.FutureOrdersResponse> call, Response<CommonResponse.FutureOrdersResponse> response) {
                        if (response.isSuccessful()) {

                            // The total is forwarded only when the body's status is "200", but the
                            // list is handed to FutureOrdersSuccess for any successful HTTP
                            // response.
                            if(response.body().status.equalsIgnoreCase("200"))
                            {
                                dtInterface.onSetValues(Integer.toString(response.body().TotalOrders),"Future");
                            }

                            FutureOrdersSuccess(response.body().listFutureOrders);
                        } else {
                            FutureOrdersFailed("Failed");
                        }

                    }

                    @Override
                    public void onFailure(Call<CommonResponse.FutureOrdersResponse> call, Throwable t) {
                        FutureOrdersFailed("Failed");
                    }
                });
            } catch (Exception e) {
            }
            return true;
        } else {
            return false;
        }
    }

    private void DisplayViewForFetchingItems() {
        // The full-screen spinner shows only while nothing is loaded; later pages rely on the
        // footer row instead.
        if (mLoadingView != null && (listFutureOrders == null || listFutureOrders.isEmpty() || listFutureOrders.size() == 0)) {
            mLoadingView.setVisibility(View.VISIBLE);
            ((AVLoadingIndicatorView) mLoadingView.findViewById(R.id.idLoadingIndicatorView)).show();
            if (mEmptyView != null)
                mEmptyView.setVisibility(View.GONE);
            if (mErrorView != null)
                mErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isPositionHeader(position) && !isPositionFooter(position)) {
            // With a header, adapter position 1 maps to list index 0.
            if (mWithHeader)
                position--;

            ActiveOrdersDTO dto = listFutureOrders.get(position);
            FutureOrdersView mHolder = (FutureOrdersView) holder;
            mHolder.SetPosition(position);

            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_zoom_in);
            mHolder.InitCommon(mContext, dto, animation);
        }
    }

    @Override
    public int getItemCount() {
        // For example, 7 orders with a footer while more can load gives 8 rows, and a header adds
        // one more; an empty list gives 0 rows even with a header or footer enabled.
        int itemCount = listFutureOrders.size();
        if (mWithHeader && listFutureOrders.size() != 0)
            itemCount++;
        if (mWithFooter && listFutureOrders.size() != 0 && bCanLoadMore)
            itemCount++;
        return itemCount;
    }

    public void FutureOrdersSuccess(ArrayList<ActiveOrdersDTO> items) {
        // Traced for a first page of 5 items: the empty view is shown here, then offset is 0,
        // bCanLoadMore becomes true, the cursor moves to the fifth item's id, the spinner hides
        // and the else branch below hides the empty view again.
        if (listFutureOrders.size() == 0) {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // A refresh was requested while this request was in flight, so the page is discarded;
        // bWaitingForUpdate is cleared first so that ClearAndRefreshData restarts from cursor "0"
        // instead of deferring again.
        if (bRefreshData) {
            bWaitingForUpdate = false;
            ClearAndRefreshData();
            bRefreshData = false;
        } else {
            if (null != items && items.size() != 0) {
                int offset = listFutureOrders.size();
                if (null != items)
                    bCanLoadMore = items.size() >= 5 ? true : false;
                for (ActiveOrdersDTO item : items) {
                    listFutureOrders.add(item);
                    // After the loop the cursor holds the id of the page's last item, which the
                    // next TriggerApi sends as OrderId.
                    mIterator = item.mOrderId;
                }
                if (mLoadingView != null && offset == 0)
                    mLoadingView.setVisibility(View.GONE);
                if (mEmptyView != null && items.isEmpty() && listFutureOrders.size() == 0)
                    mEmptyView.setVisibility(View.VISIBLE);
                else mEmptyView.setVisibility(View.GONE);

                this.notifyDataSetChanged();
                bWaitingForUpdate = false;
                if (null != mSwipeRefreshLayout && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            } else {
                // An empty page ends paging and removes the footer.
                bWaitingForUpdate = false;
                bCanLoadMore = false;
                notifyDataSetChanged();
            }
        }
    }

    public void ClearAndRefreshData() {
        if (null != mSwipeRefreshLayout && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        // While a request is in flight the refresh is only flagged, and the success or failure
        // handler for that request performs it; otherwise the list, cursor and paging state are
        // reset and the first page is fetched.
        if (bWaitingForUpdate) {
            bRefreshData = true;
        } else {
            bCanLoadMore = true;
            bWaitingForUpdate = false;
            listFutureOrders.clear();
            mIterator = "0";
            notifyDataSetChanged();
            TriggerApi();
        }
    }

    public void FutureOrdersFailed(String message) {
        // Cleared first so that a deferred refresh, or a later scroll, can start a new request.
        bWaitingForUpdate = false;
        if (bRefreshData) {
            ClearAndRefreshData();
            bRefreshData = false;
        }
        if (null != mSwipeRefreshLayout && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (mLoadingView != null)
            mLoadingView.setVisibility(View.GONE);
        // The error view shows only when nothing has been loaded; a failed later page keeps the
        // existing rows.
        if (mErrorView != null && listFutureOrders.size() == 0)
            mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v)
    {
        int viewId = v.getId();
        // Unboxing the tag requires the clicked view to carry an R.id.idPosition tag set by the
        // holder.
        int iPosition = (int) v.getTag(R.id.idPosition);
        if (viewId == R.id.idViewRecieptLayout)
        {
            // The selected order's id is passed through AppController.currentOrderId and then
            // PastOrderDetailsFragment is pushed.
            AppController.getInstance().currentOrderId = listFutureOrders.get(iPosition).mOrderId;
            AppController.SharedInstance().getAppNavigationListener().pushFragment(new PastOrderDetailsFragment());
        }
    }
    /**
     * true hides the empty view and false shows it.
     */
    public void emptyMessage(boolean bdisplay)
    {
        if(mEmptyView!=null && bdisplay )
        {
            mEmptyView.setVisibility(View.GONE);
        }
        else
        {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }
}
