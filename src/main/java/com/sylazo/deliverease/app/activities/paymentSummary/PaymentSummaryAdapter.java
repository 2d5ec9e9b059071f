/*
 * Lists a cart's stops, each a CartDTO drawn in a PaymentSummaryViewNew cell labelled Pickup,
 * Stopover or Drop Off by its place in the list. The first stop starts expanded. A click toggles a
 * stop or opens the image preview for it. Binding a drop-off stop fills a blank contact from
 * AppController and reports it through DropOffAddressUpdate. The inherited load-more flags drive
 * TriggerApi, MerchantSuccess and ClearAndRefreshData, which fetch nothing and only settle the
 * loading, empty and footer views.
 */
package com.sylazo.deliverease.app.activities.paymentSummary;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.activities.common.BaseRecyclerAdapter;
import com.sylazo.deliverease.app.activities.pickup.ImagePreviewActivity;
import com.sylazo.deliverease.dataModels.CartDTO;
import com.sylazo.deliverease.network.services.DropOffAddressUpdate;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class PaymentSummaryAdapter extends BaseRecyclerAdapter implements View.OnClickListener {
    public ArrayList<CartDTO> listCart = new ArrayList<>();
    DropOffAddressUpdate dropOffAddressUpdate;

    /**
     * The caller's list is kept, not copied, so marking the first stop expanded and any later
     * clear act on the caller's list too. A null list becomes an empty one.
     */
    public PaymentSummaryAdapter(ArrayList<CartDTO> listCart, DropOffAddressUpdate dropOffAddressUpdate) {
        if (listCart == null) listCart = new ArrayList<>();
        this.listCart.clear();
        this.listCart = listCart;
        if(listCart.size() >  0)
        {
            this.listCart.get(0).isExpand = true;
        }
        this.dropOffAddressUpdate = dropOffAddressUpdate;
    }

    @Override
    protected RecyclerView.ViewHolder getHeaderView(LayoutInflater mInflater, ViewGroup parent) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder getItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The context is kept in mContext for loading animations and building intents in later
        // binds and clicks.
        mContext = inflater.getContext();

        View view = inflater.inflate(R.layout.cell_payment_summary_new, parent, false);

        RecyclerView.ViewHolder vh = new PaymentSummaryViewNew(view, this);

        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        // Every branch returns the base class value, so the header and the position never change
        // the view type.
        int iViewType = super.getItemViewType(position);

        if (iViewType < 0) {
            return iViewType;
        }

        if (mWithHeader) {
            if (position == 0) {
            } else if (position == 1) {
                return iViewType;
            }

        } else {
            return iViewType;
        }

        return iViewType;
    }

    @Override
    protected boolean isPositionHeader(int position) {
        // A header position exists only when the list has items, matching getItemCount.
        return mWithHeader && listCart.size() != 0 && position == 0;
    }

    @Override
    protected boolean isPositionFooter(int position) {
        return mWithFooter && bCanLoadMore && position == getItemCount() - 1;
    }

    @Override
    public int LoadMore() {
        // Returns the footer's adapter position when a fetch starts, or -1 when one is already
        // pending or nothing more can load.
        if (TriggerApi()) {
            return getItemCount() - 1;
        }
        return -1;
    }

    public boolean TriggerApi() {
        // No request is made here: the loading view is shown and MerchantSuccess settles the state
        // at once.
        if (!bWaitingForUpdate && bCanLoadMore) {
            DisplayViewForFetchingItems();
            MerchantSuccess();
            return true;
        }

        return false;
    }


    private void DisplayViewForFetchingItems() {
        // The spinner only replaces an empty list. With items already shown, nothing changes.
        if (mLoadingView != null && (listCart == null || listCart.isEmpty() || listCart.size() == 0)) {
            mLoadingView.setVisibility(View.VISIBLE);

            AVLoadingIndicatorView indicatorView = mLoadingView.findViewById(R.id.idLoadingIndicatorView);
            indicatorView.show();

            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.GONE);
            }

            if (mErrorView != null) {
                mErrorView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int iPosition) {
        int iActualPosition = iPosition;

        if(isPositionHeader(iPosition) || isPositionFooter(iPosition))
        {
            return;
        }

        if(mWithHeader)
        {
            iActualPosition = iPosition - 1;
        }

        CartDTO cartDTO = listCart.get(iActualPosition);

        PaymentSummaryViewNew mCartView = (PaymentSummaryViewNew) holder;
        mCartView.SetPosition(iActualPosition);

        String strSegment = "Stopover";

        // With three stops, indexes 0, 1 and 2 read Pickup, Stopover and Drop Off. A single stop
        // reads Pickup because the first test wins.
        if(iActualPosition == 0)
        {
            strSegment = "Pickup";
        }
        else if(iActualPosition == (listCart.size() - 1))
        {
            strSegment = "Drop Off";
        }

        Animation itemAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_zoom_in);
        mCartView.InitCommon(itemAnim, cartDTO.isExpand, strSegment);

        if(cartDTO.strType.equals("MERCHANT"))
        {
            mCartView.InitMerchant(mContext, cartDTO.objMerchant);
        }
        else if(cartDTO.strType.equals("PICKUP"))
        {
            mCartView.InitPickup(mContext, cartDTO.objPickDrop);
        }
        else if(cartDTO.strType.equals("DROP_OFF"))
        {
            mCartView.InitDropOff(mContext, cartDTO.objPickDrop);
            // A blank drop-off name is replaced with the user's name and phone after InitDropOff
            // has run. The callback fires on every bind of this cell.
            if(cartDTO.objPickDrop.strdropOffName.equalsIgnoreCase("")){
                cartDTO.objPickDrop.strdropOffName = AppController.getInstance().userName;
                cartDTO.objPickDrop.strdropOffNo = AppController.getInstance().userPhone;

            }
            dropOffAddressUpdate.dropOffAddressUpdate(cartDTO.objPickDrop.strdropOffName,cartDTO.objPickDrop.strdropOffNo,cartDTO.objPickDrop.strdropOffAddress);
        }
    }


    @Override
    public int getItemCount() {
        // Three stops, with the header and footer enabled and more to load, give 5. An empty list
        // gives 0 whatever the flags are.
        int iCount = listCart.size();

        if (mWithHeader && listCart.size() != 0) {
            iCount += 1;
        }

        if (mWithFooter && listCart.size() != 0) {
            if (bCanLoadMore) {
                iCount += 1;
            }
        }

        return iCount;
    }

    public void MerchantSuccess() {
        if (listCart.size() == 0) {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        // A refresh requested while a fetch was pending runs now in place of finishing this one.
        if (bRefreshData) {
            ClearAndRefreshData();
            bRefreshData = false;
            return;
        }

        // No items means nothing more to load, so the footer drops out of the count.
        if (listCart.size() == 0) {
            bWaitingForUpdate = false;
            bCanLoadMore = false;
            notifyDataSetChanged();
            return;
        }

        if (mEmptyView != null && listCart.size() == 0)
            mEmptyView.setVisibility(View.VISIBLE);
        else
            mEmptyView.setVisibility(View.GONE);

        bWaitingForUpdate = false;
    }

    public void ClearAndRefreshData() {

        // While a fetch is pending the refresh is only flagged, and MerchantSuccess runs it once
        // that fetch settles.
        if (bWaitingForUpdate) {
            bRefreshData = true;
        } else {
            bCanLoadMore = true;
            bWaitingForUpdate = false;
            // This also empties the caller's list. The following TriggerApi sees an empty list, so
            // it shows the spinner, and MerchantSuccess swaps it for the empty view and turns
            // load-more off.
            listCart.clear();
            notifyDataSetChanged();

            //Refresh again
            TriggerApi();
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the list index set by the cell's SetPosition, not the adapter position.
        int position = (int) v.getTag(R.id.idPosition);

        switch (v.getId())
        {
            case R.id.idExpand:
            {
                listCart.get(position).isExpand = !listCart.get(position).isExpand;
                notifyItemChanged(position);
            }
            break;

            case R.id.idViewUploads:
            {
                Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                intent.putExtra("INDEX", position);
                InitializeIntentAndStartActivity(intent, false);
            }
            break;
        }
    }


    public void emptyMessage(boolean iscartfull) {

        // The empty view is hidden only when it exists and the cart has items. In any other case
        // it is made visible.
        if(mEmptyView != null && iscartfull){
            mEmptyView.setVisibility(View.GONE);
        }else{
            mEmptyView.setVisibility(View.VISIBLE);
        }

    }
}
