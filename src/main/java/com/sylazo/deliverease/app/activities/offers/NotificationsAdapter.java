/*
 * Holds the notification list for the Notifications fragment and loads it page by page from the
 * getNotification service. TriggerApi posts the Iterator cursor with the city and customer ids. A
 * reply whose body status is "200" goes to NotificationSuccess, which appends the rows, moves the
 * cursor and decides whether more pages exist; any other reply or a network failure goes to
 * NotificationsFailed. Inherited flags keep the steps in order: bWaitingForUpdate turns away
 * overlapping requests, bCanLoadMore gates both requests and the footer row, and bRefreshData
 * holds a refresh that arrives mid-request until the request ends. The loading, empty and error
 * panels are switched along these paths.
 */
package com.sylazo.deliverease.app.activities.offers;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.common.BaseRecyclerAdapter;
import com.sylazo.deliverease.dataModels.NotificationDTO;
import com.sylazo.deliverease.network.ApiUtils;
import com.sylazo.deliverease.network.listeners.NotificationOpen;
import com.sylazo.deliverease.network.responses.CommonResponse;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsAdapter  extends BaseRecyclerAdapter{

    public ArrayList<NotificationDTO> listNotifications = new ArrayList<>();
    /**
     * Paging cursor: "0" asks for the first page; after each page it holds the last received
     * item's strId.
     */
    public String mIterator = "0";
    NotificationOpen notificationOpen;
    public NotificationsAdapter(NotificationOpen notificationOpen) {
        this.notificationOpen = notificationOpen;
    }

    @Override
    protected RecyclerView.ViewHolder getHeaderView(LayoutInflater inflater,
                                                    ViewGroup parent) {

        return null;
    }

    @Override
    protected RecyclerView.ViewHolder getItemView(LayoutInflater inflater,
                                                  ViewGroup parent,
                                                  int viewType) {

        mContext = inflater.getContext();
        return new NotificationsView(inflater.inflate(R.layout.cell_notifications, parent, false), null);
    }

    @Override
    protected boolean isPositionHeader(int position) {

        // A header row exists only when it is enabled and the list has rows, and it is always row
        // 0.
        return ((mWithHeader) && (0 != listNotifications.size()) && (0 == position));
    }

    @Override
    protected boolean isPositionFooter(int position) {

        // The footer is the last row only while more pages may follow. With an empty list the
        // footer is not counted, so getItemCount() - 1 is -1 and no position matches.
        return ((mWithFooter) && (bCanLoadMore) && (position == getItemCount() - 1));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows are not filled in. With a header, row 3 maps to list index 2.
        if ((!isPositionHeader(position)) && (!isPositionFooter(position))) {
            int ActualPosition = mWithHeader ? (position - 1) : position;

            NotificationDTO pNotifications = listNotifications.get(ActualPosition);


            NotificationsView pNotificationsView = ((NotificationsView) holder);
            pNotificationsView.SetPosition(ActualPosition);

            // A fresh animation is loaded for each bind, so the duration InitCommon sets changes
            // only this cell's copy.
            Animation scaleUpAnim =
                    AnimationUtils.loadAnimation(mContext, R.anim.anim_zoom_in);

            pNotificationsView.InitCommon(mContext,
                    pNotifications,

                    scaleUpAnim);


        }
    }

    @Override
    public int getItemCount() {
        // Example: 20 rows, footer on, header off and more pages possible gives 21; with no rows
        // the count stays 0.
        int itemCount = listNotifications.size();
        if ((mWithHeader) && (0 != listNotifications.size())) {
            itemCount++;
        }
        if ((mWithFooter) && (0 != listNotifications.size()) && (bCanLoadMore)) {
            itemCount++;
        }

        return itemCount;
    }

    public boolean TriggerApi() {

        // Returns false when a request is already running or no more pages exist. Otherwise it
        // returns true, even if building the request threw and nothing was sent.
        if (true == bWaitingForUpdate) {
            return (false);
        }

        if (!bCanLoadMore) {
            return (false);
        }

        DisplayViewForFetchingItems();
        try {
            JsonObject json = new JsonObject();

            json.addProperty("Iterator", mIterator);
            json.addProperty("CityId",AppData.SharedInstance().getCity().strId);
            json.addProperty("CustomerId",AppData.SharedInstance().getCustomerId());
            json.addProperty("Looper", "0");
            // The string is only logged; the request sends the JsonObject itself.
            String jsonData = new Gson().toJson(json).toString();
            Log.d("Notifi",jsonData);

            Call<CommonResponse.NotificationsResponse> call =
                    ApiUtils.getCustomerService().getNotification(json);
            // Set just before enqueue, so a scroll or refresh that arrives before the reply is
            // turned away or held back.
            bWaitingForUpdate = true;
            call.enqueue(new Callback<CommonResponse.NotificationsResponse>() {
                @Override
                public void onResponse(Call<CommonResponse.NotificationsResponse> call,
                                       Response<CommonResponse.NotificationsResponse> response) {

                    if (response.isSuccessful()) {
                        // Only a body status of "200" is treated as data; any other reply is a
                        // failure.
                        if (response.body().status.equalsIgnoreCase("200")) {
                            notificationOpen.onSetValues(response.body().NotificationCount);
                            NotificationSuccess(response.body().listNotifications);
                        } else {
                            NotificationsFailed("Failed");
                        }

                    } else {
                        NotificationsFailed("Failed");
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse.NotificationsResponse> call, Throwable t) {
                    NotificationsFailed("Failed");
                }
            });
        } catch (Exception e) {

        }
        return (true);
    }

    private void DisplayViewForFetchingItems() {

        // The full-screen loading panel appears only while the list is empty, that is for the
        // first page after a clear. Later pages rely on the footer row.
        if (null == mLoadingView) {
            return;
        }

        if ((null == listNotifications) ||
                (listNotifications.isEmpty()) ||
                (0 == listNotifications.size())) {
            mLoadingView.setVisibility(View.VISIBLE);
            AVLoadingIndicatorView loadingView = mLoadingView.findViewById(R.id.idLoadingIndicatorView);
            loadingView.show();

            if (null != mEmptyView) {
                mEmptyView.setVisibility(View.GONE);
            }

            if (null != mErrorView) {
                mErrorView.setVisibility(View.GONE);
            }
        }
    }

    public void NotificationSuccess(ArrayList<NotificationDTO> result) {
        // An empty list before this page switches the panels to the empty state and stops the
        // spinner; this needs the loading panel, empty panel and refresh layout to be set. If rows
        // arrive, the steps below hide the empty panel again.
        if (listNotifications.size() == 0){
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // A refresh requested during this request discards this page and starts over from "0". The
        // wait flag is cleared first so ClearAndRefreshData starts a request instead of holding
        // the refresh back again.
        if (true == bRefreshData) {
            bWaitingForUpdate = false;
            ClearAndRefreshData();
            bRefreshData = false;
            return;
        }

        // An empty page ends paging, and the redraw drops the footer row.
        if ((result == null) || (0 == result.size())) {
            bWaitingForUpdate = false;
            bCanLoadMore = false;
            notifyDataSetChanged();
            return;
        }

        int oldSize = listNotifications.size();

        if (null != result) {
            // A full page of 20 or more means another may follow: 20 rows keep the footer, 7 rows
            // end paging.
            if (result.size() >= 20) {
                bCanLoadMore = true;
            }
            else {
                bCanLoadMore = false;
            }
        }

        // After the loop the cursor is the last item's strId, which the next request continues
        // from.
        for (NotificationDTO notification : result) {
            listNotifications.add(notification);
            mIterator = notification.strId;
        }

        // The loading panel is hidden only after the first page.
        if ((null != mLoadingView) && (0 == oldSize)) {
            mLoadingView.setVisibility(View.GONE);
        }

        // result has rows by this point, so the else branch runs and hides the empty panel.
        if ((null != mEmptyView) && (true == result.isEmpty()) && (0 == listNotifications.size())) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
        else {
            mEmptyView.setVisibility(View.GONE);
        }

        // The footer row comes and goes with bCanLoadMore, so the whole list is redrawn.
        this.notifyDataSetChanged();
        // Cleared only after the redraw, so the next scroll can request another page.
        bWaitingForUpdate = false;
        if ((null != mSwipeRefreshLayout) && (mSwipeRefreshLayout.isRefreshing())) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    public void ClearAndRefreshData() {

        if ((null != mSwipeRefreshLayout) && (mSwipeRefreshLayout.isRefreshing())) {
            mSwipeRefreshLayout.setRefreshing(true);
        }

        // While a request runs, the refresh is only recorded; whichever handler finishes the
        // request then performs it.
        if (true == bWaitingForUpdate) {
            bRefreshData = true;
            return;
        }

        // The cursor goes back to "0" and the rows are cleared and redrawn before fetching. With
        // the list empty, the loading panel shows again.
        bCanLoadMore = true;
        bWaitingForUpdate = false;
        mIterator = "0";
        listNotifications.clear();

        notifyDataSetChanged();

        TriggerApi();
    }

    public void NotificationsFailed(String result) {

        // Cleared first so that a held-back refresh can start its own request.
        bWaitingForUpdate = false;
        if (true == bRefreshData) {
            ClearAndRefreshData();
            bRefreshData = false;
        }

        if ((null != mSwipeRefreshLayout) && (mSwipeRefreshLayout.isRefreshing())) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        if (null != mLoadingView) {
            mLoadingView.setVisibility(View.GONE);
        }
        if (null != mErrorView) {
            // The error panel appears only when nothing has loaded; a failed later page leaves the
            // rows already shown.
            if (0 == listNotifications.size()) {
                mErrorView.setVisibility(View.VISIBLE);
            }

        }
    }
    /**
     * Passing true hides the empty panel; false shows it.
     */
    public void emptyMessage(boolean empty){
        if (mEmptyView != null && empty) {
            mEmptyView.setVisibility(View.GONE);
        }
        else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }
}
