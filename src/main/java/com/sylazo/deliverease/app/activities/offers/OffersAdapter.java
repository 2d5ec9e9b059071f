/*
 * Feeds a paged list of offers into a RecyclerView and fetches the pages from the customer API.
 * TriggerApi sends the cursor mIterator, and the Retrofit callback hands the result to
 * OffersSuccess or OffersFailed. Those methods append rows, move the cursor to the last offer's
 * Id, and toggle the loading, empty and error views and the swipe indicator. bWaitingForUpdate
 * lets one request run at a time; a refresh asked for meanwhile is parked in bRefreshData and
 * replayed through ClearAndRefreshData once the pending response is handled. Row taps pass the
 * offer's code to the OfferSelectedCode listener.
 */
package com.sylazo.deliverease.app.activities.offers;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.activities.common.BaseRecyclerAdapter;
import com.sylazo.deliverease.dataModels.OffersDTO;
import com.sylazo.deliverease.network.ApiUtils;
import com.sylazo.deliverease.network.listeners.OfferSelectedCode;
import com.sylazo.deliverease.network.responses.CommonResponse;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OffersAdapter extends BaseRecyclerAdapter implements View.OnClickListener {
    /**
     * Receives the code of a tapped offer; set once in the constructor.
     */
    public OfferSelectedCode offerSelectedCode;


    /**
     * Every offer loaded so far, in server order; adapter positions map onto it after the header
     * shift in onBindViewHolder.
     */
    public ArrayList<OffersDTO> listOffers = new ArrayList<>();

    /**
     * Paging cursor sent as "Iterator"; "0" asks for the first page, and each successful page
     * moves it to the Id of that page's last offer.
     */
    public String mIterator = "0";

    public OffersAdapter(OfferSelectedCode code) {
        this.offerSelectedCode = code;
    }

    @Override
    protected RecyclerView.ViewHolder getItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Context is cached here for onBindViewHolder and barColors, so a row must be created
        // before any row is bound.
        mContext = inflater.getContext();
        return new OffersView(inflater.inflate(R.layout.cell_offers, parent, false), this);
    }

    @Override
    protected RecyclerView.ViewHolder getHeaderView(LayoutInflater inflater, ViewGroup parent) {
        // No header view is built; the fragment sets mWithHeader to false.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);
        if (viewType < 0) {
            return viewType;
        } else {
            return viewType;
        }
    }

    @Override
    protected boolean isPositionHeader(int position) {
        // The header counts only once at least one offer is loaded, matching getItemCount.
        return mWithHeader && listOffers.size() != 0 && position == 0;
    }

    @Override
    protected boolean isPositionFooter(int position) {
        // The footer is the last row while more pages may exist; e.g. 20 offers with the footer on
        // gives 21 rows, and position 20 is the footer.
        return mWithFooter && bCanLoadMore && position == getItemCount() - 1;
    }

    /**
     * Returns the footer's index so the caller can scroll the loading row into view, or -1 when no
     * request was started.
     */
    @Override
    public int LoadMore() {
        if (TriggerApi()) {
            return getItemCount() - 1;
        }

        return -1;
    }

    public boolean TriggerApi() {
        // The guard keeps requests from overlapping and stops paging once a short page has cleared
        // bCanLoadMore.
        if (!bWaitingForUpdate && bCanLoadMore) {
            DisplayViewForFetchingItems();

            try {
                final JsonObject ReqOffer = new JsonObject();
                ReqOffer.addProperty("Iterator", mIterator);

                // Set before enqueueing; OffersSuccess, OffersFailed or ClearAndRefreshData clear
                // it, and until then further calls return false.
                bWaitingForUpdate = true;
                ApiUtils.getCustomerService().getOffers(ReqOffer).enqueue(new Callback<CommonResponse.OffersResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse.OffersResponse> call, Response<CommonResponse.OffersResponse> response) {
                        if (response.isSuccessful()) {
                            // Callback runs on the main thread, so adapter state and views are
                            // changed there; a non-successful response is a failure.
                            OffersSuccess(response.body().listOffers);
                        } else {
                            OffersFailed("Failed");
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonResponse.OffersResponse> call, Throwable t) {
                        OffersFailed("Failed");
                    }
                });
            } catch (Exception ex) {
            }


            // true means the request was started, not that it succeeded.
            return true;
        } else {
            return false;
        }
    }

    /**
     * The full-area loader is shown only while the list is empty, i.e. for the first page; later
     * pages rely on the footer row.
     */
    private void DisplayViewForFetchingItems() {
        if (mLoadingView != null && (listOffers == null || listOffers.isEmpty() || listOffers.size() == 0)) {
            mLoadingView.setVisibility(View.VISIBLE);
            ((AVLoadingIndicatorView) mLoadingView.findViewById(R.id.idLoadingIndicatorView)).show();

            if (mEmptyView != null)
                mEmptyView.setVisibility(View.GONE);

            if (mErrorView != null)
                mErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int holderposition) {
        if (isPositionHeader(holderposition) || isPositionFooter(holderposition)) {
            return;
        } else {
            // Adapter positions shift by one when a header is present.
            int position = mWithHeader ? holderposition - 1 : holderposition;
            final OffersDTO offer = listOffers.get(position);
            OffersView viewHolder = (OffersView) holder;
            viewHolder.SetPosition(position);

            final Animation zoominAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_zoom_in);
            viewHolder.InitCommon(mContext, offer, zoominAnim, barColors(position));
        }
    }

    @Override
    public int getItemCount() {
        // E.g. 20 offers with the footer on, no header and bCanLoadMore true gives 21; with no
        // offers the count stays 0 whatever the flags.
        int realItemCount = listOffers.size();

        if (mWithHeader && listOffers.size() != 0)
            ++realItemCount;
        if (mWithFooter && listOffers.size() != 0 && bCanLoadMore)
            ++realItemCount;
        return realItemCount;
    }

    public void OffersSuccess(ArrayList<OffersDTO> listOffers) {
        // When nothing was loaded before, the loader gives way to the empty view at once; the
        // visibility check further down hides it again if this page brings offers.
        if (this.listOffers.size() == 0) {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // A refresh requested while this request was in flight wins: the page is dropped and the
        // list reloads from cursor "0". bWaitingForUpdate must be cleared first, or
        // ClearAndRefreshData would only park the refresh again.
        if (bRefreshData) {
            bWaitingForUpdate = false;
            ClearAndRefreshData();//to synchronize
            bRefreshData = false;
            return;
        }

        // An empty page ends paging, which also removes the footer row.
        if (listOffers == null || listOffers.size() == 0) {
            bWaitingForUpdate = false;
            bCanLoadMore = false;
            notifyDataSetChanged();
            return;
        }

        int oldSize = this.listOffers.size();
        if (listOffers != null) {
            int loadLimit = 20;
            // A full page suggests more may follow; e.g. 20 items keeps paging on, while 15 turns
            // it off.
            bCanLoadMore = listOffers.size() >= loadLimit;
            for (OffersDTO offer : listOffers) {
                this.listOffers.add(offer);
                // Ends up holding the last offer's Id, the cursor for the next page.
                mIterator = offer.Id;
            }
        }

        if (mLoadingView != null && oldSize == 0) {
            mLoadingView.setVisibility(View.GONE);
        }

        if (mEmptyView != null && listOffers.isEmpty() && this.listOffers.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else
            mEmptyView.setVisibility(View.GONE);

        // The footer row comes and goes with bCanLoadMore, so the whole list is redrawn.
        this.notifyDataSetChanged();

        bWaitingForUpdate = false;

        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }


    }

    public void ClearAndRefreshData() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }

        if (bWaitingForUpdate) {
            bRefreshData = true;
        } else {

            bCanLoadMore = true;
            bWaitingForUpdate = false;
            mIterator = "0";
            listOffers.clear();

            notifyDataSetChanged();

            TriggerApi();
        }
    }


    /**
     * Clears the wait flag before replaying a parked refresh, so ClearAndRefreshData starts a new
     * request instead of parking it again.
     */
    public void OffersFailed(String reason) {
        bWaitingForUpdate = false;
        if (bRefreshData) {
            ClearAndRefreshData();//to synchronize
            bRefreshData = false;
        }

        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        if (mLoadingView != null)
            mLoadingView.setVisibility(View.GONE);

        // The error view appears only when there is nothing to show; a failed later page leaves
        // the loaded rows in place.
        if (mErrorView != null && listOffers.size() == 0)
            mErrorView.setVisibility(View.VISIBLE);
    }

    /**
     * true hides the empty view, false shows it.
     */
    public void emptyMessage(boolean bHasEmpty) {
        if (mEmptyView != null && bHasEmpty) {
            mEmptyView.setVisibility(View.GONE);
        } else
            mEmptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Picks a colour from R.array.bar_colors, wrapping positions of 10 and above modulo 10; e.g.
     * position 13 uses index 3.
     */
    int barColors(int position) {
        final int[] colors = mContext.getResources().getIntArray(R.array.bar_colors);

        if (position >= 10)
            position = Math.abs(position) % 10;

        return colors[position];
    }


    @Override
    public void onClick(View view) {
        // The row index comes from a tag stored on the clicked view under R.id.idPosition.
        int position = (int) view.getTag(R.id.idPosition);
        switch (view.getId()) {
            // Both the card and the whole cell forward the offer's code to the listener, skipping
            // offers whose code is empty.
            case R.id.idCardCategory:
                if (!listOffers.get(position).Code.equalsIgnoreCase(""))
                    offerSelectedCode.onSetValues(listOffers.get(position).Code);

                break;
            case R.id.idCellOffer:
                Log.d("offers", "entered");
                if (!listOffers.get(position).Code.equalsIgnoreCase(""))
                    offerSelectedCode.onSetValues(listOffers.get(position).Code);

                break;
        }
    }
}
