/*
 * Backs the cart list. It copies the merchant's inventory from the cart into listInventory in one
 * batch, keeps a running subtotal of price times count, and lets each row's buttons raise or lower
 * that row's count. Each subtotal change is sent as local message 10004 with a TOTAL string for
 * the fragment to show. The inherited flags bWaitingForUpdate, bCanLoadMore and bRefreshData
 * control loading; a load runs only while bWaitingForUpdate is false and bCanLoadMore is true.
 * getCartDetails writes the edited list back into the cart before the fragment moves on.
 */
package com.sylazo.deliverease.app.activities.merchanrOrderSummaty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.activities.common.BaseRecyclerAdapter;
import com.sylazo.deliverease.dataModels.CartDTO;
import com.sylazo.deliverease.dataModels.InventoryDTO;
import com.wang.avi.AVLoadingIndicatorView;

import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

public class MerchantOrderSummaryAdapter extends BaseRecyclerAdapter implements View.OnClickListener {
    /**
     * Rows shown. They are the cart's own InventoryDTO objects rather than copies, so count edits
     * change the cart's objects too.
     */
    public ArrayList<InventoryDTO> listInventory = new ArrayList<>();
    CartDTO mCartDetails;
    /**
     * Added to as lines load and changed by each +/- tap; reset with the list on a reload.
     */
    Double mSubTotal = 0.0;

    public MerchantOrderSummaryAdapter(CartDTO cartObject) {
        mCartDetails = cartObject;
    }

    @Override
    protected RecyclerView.ViewHolder getHeaderView(LayoutInflater inflater, ViewGroup parent) {
        // The header is turned off, so no header holder is needed.
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder getItemView(LayoutInflater inflater, ViewGroup parent, final int viewType) {
        // The context is kept for loading the row animation at bind time; each row's buttons
        // report to this adapter's onClick.
        mContext = inflater.getContext();
        return new MerchantOrderSummaryView(inflater.inflate(R.layout.cell_merchant_order_summary, parent, false), this);
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType = super.getItemViewType(position);
        if (itemViewType < 0)
            return itemViewType;

        return itemViewType;
    }

    @Override
    protected boolean isPositionHeader(int position) {
        // The header slot counts only when it is enabled and the list has rows.
        return (mWithHeader && listInventory.size() != 0 && position == 0);
    }

    @Override
    protected boolean isPositionFooter(int position) {
        // The footer is the last slot only while more can load; once bCanLoadMore is false, the
        // last slot is an ordinary row.
        return mWithFooter && bCanLoadMore && (position == getItemCount() - 1);
    }

    /**
     * Returns the position to scroll to after starting a load, or -1 when TriggerApi declined.
     */
    @Override
    public int LoadMore() {
        if (TriggerApi())
            return getItemCount() - 1;
        return -1;
    }

    /**
     * Starts a load unless one is pending or nothing more can load. The data comes synchronously
     * from the cart's own inventory, so MerchantSuccess has run before this returns true.
     */
    public boolean TriggerApi() {
        if (bWaitingForUpdate || !bCanLoadMore) return false;
        DisplayViewForFetchingItems();
        MerchantSuccess(mCartDetails.objMerchant.listInventory);

        return true;
    }

    /**
     * Shows the spinner and hides the empty and error views only while the list is empty, so rows
     * already on screen stay visible.
     */
    private void DisplayViewForFetchingItems() {
        if (mLoadingView == null)
            return;
        if (listInventory == null || listInventory.isEmpty() || listInventory.size() == 0) {
            mLoadingView.setVisibility(View.VISIBLE);
            final AVLoadingIndicatorView loader = mLoadingView.findViewById(R.id.idLoadingIndicatorView);
            loader.show();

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
            if (mWithHeader) --position;
            final InventoryDTO inventoryObject = listInventory.get(position);
            final MerchantOrderSummaryView merchantOrderSummaryView = (MerchantOrderSummaryView) holder;

            // Tags the row's views with the list index; onClick reads it back from the clicked
            // view.
            merchantOrderSummaryView.SetPosition(position);
            final Animation animScale = AnimationUtils.loadAnimation(mContext, R.anim.anim_zoom_in);

            merchantOrderSummaryView.InitCommon(mContext, inventoryObject, animScale);
        }
    }

    /**
     * Example: three items with the footer on and bCanLoadMore true give 4; after the load sets
     * bCanLoadMore to false, the count is 3.
     */
    @Override
    public int getItemCount() {
        int size = listInventory.size();
        if (mWithHeader && listInventory.size() != 0) ++size;
        if (mWithFooter && listInventory.size() != 0 && bCanLoadMore) ++size;
        return size;
    }

    /**
     * Adds a fetched batch. An empty batch only stops further loads. Otherwise each line is
     * appended, its price times count is added to the subtotal, the total is posted, and the
     * loading and empty views are updated.
     */
    public void MerchantSuccess(ArrayList<InventoryDTO> list) {
        if (listInventory.size() == 0) {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }

        // A refresh that was asked for during the pending load runs now, and this batch is
        // dropped.
        if (bRefreshData) {
            ClearAndRefreshData();
            bRefreshData = false;
            return;
        }

        if (list.size() == 0) {
            bWaitingForUpdate = false;
            bCanLoadMore = false;
            notifyDataSetChanged();
            return;
        }

        int iStartPosition = listInventory.size();
        // The cart's whole inventory comes in this one batch, so no further load follows.
        bCanLoadMore = false;

        for (int i = 0; i < list.size(); i++) {
            listInventory.add(list.get(i));
            // strMsrPrice is parsed as a Double. For example, lines priced "40" with count 2 and
            // "15.5" with count 1 give 80 + 15.5 = 95.5.
            mSubTotal = mSubTotal + (Double.valueOf(list.get(i).strMsrPrice) * list.get(i).iItemsCount);
        }

        Bundle bundle = new Bundle();
        bundle.putString("TOTAL", String.valueOf(mSubTotal));
        LocalMessageManager.getInstance().send(10004, bundle);

        if (mLoadingView != null && iStartPosition == 0)
            mLoadingView.setVisibility(View.GONE);
        if (mEmptyView != null && list.isEmpty() && listInventory.size() == 0)
            mEmptyView.setVisibility(View.VISIBLE);
        else
            mEmptyView.setVisibility(View.GONE);
        // Notifies the range from the old end of the list through the length of the batch.
        notifyItemRangeChanged(iStartPosition, list.size());
        bWaitingForUpdate = false;
    }

    /**
     * If a load is pending, the refresh is deferred by setting bRefreshData, which MerchantSuccess
     * or MerchantsFailed then acts on. Otherwise the list is emptied, the subtotal is reset to 0,
     * loading is re-enabled and the cart is loaded again.
     */
    public void ClearAndRefreshData() {
        if (bWaitingForUpdate) {
            bRefreshData = true;
            return;
        }
        bCanLoadMore = true;
        bWaitingForUpdate = false;
        listInventory.clear();
        mSubTotal = 0.0;
        notifyDataSetChanged();
        TriggerApi();
    }

    /**
     * Hides the spinner and shows the error view only when no rows are shown, so an error during a
     * later load leaves the existing rows on screen.
     */
    public void MerchantsFailed(String strErrorMessages) {
        if (bRefreshData) {
            ClearAndRefreshData();
            bRefreshData = false;
        }
        if (mLoadingView != null)
            mLoadingView.setVisibility(View.GONE);
        if (mErrorView != null) {
            if (listInventory.size() == 0)
                mErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both add buttons raise the count by one and add one unit price to the subtotal. Remove acts
     * only on a count above zero, subtracts one unit price and drops the row at zero. Example:
     * price "40", count 1 and subtotal 95.5 become count 0 and subtotal 55.5, and the row is
     * removed.
     */
    @Override
    public void onClick(View view) {
        // List index set by SetPosition at bind time.
        final int position = (int) view.getTag(R.id.idPosition);
        switch (view.getId()) {
            case R.id.idAddItem:
            case R.id.idBtnAdd:
                listInventory.get(position).iItemsCount = listInventory.get(position).iItemsCount + 1;
                mSubTotal = mSubTotal + Double.valueOf(listInventory.get(position).strMsrPrice);
                notifyItemChanged(position);
                Bundle bundle = new Bundle();
                bundle.putString("TOTAL", String.valueOf(mSubTotal));
                LocalMessageManager.getInstance().send(10004, bundle);
                break;
            case R.id.idRemoveItem:
                if (listInventory.get(position).iItemsCount > 0) {
                    listInventory.get(position).iItemsCount = listInventory.get(position).iItemsCount - 1;
                    mSubTotal = mSubTotal - Double.valueOf(listInventory.get(position).strMsrPrice);
                    if (listInventory.get(position).iItemsCount == 0) {
                        listInventory.remove(position);
                        // later rows shift up, so every row is rebound with its new position
                        notifyDataSetChanged();
                    } else {
                        notifyItemChanged(position);
                    }
                    Bundle mExtras = new Bundle();
                    mExtras.putString("TOTAL", String.valueOf(mSubTotal));
                    LocalMessageManager.getInstance().send(10004, mExtras);
                }
                break;
        }
    }

    public void emptyMessage(boolean bData) {
        if (mEmptyView != null && bData)
            mEmptyView.setVisibility(View.GONE);
        else
            mEmptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Writes a copy of the edited list back into the cart, so a later reload does not clear the
     * cart's own list, and marks it as a merchant cart before returning the same object.
     */
    public CartDTO getCartDetails() {
        mCartDetails.objMerchant.listInventory = new ArrayList<>(listInventory);
        mCartDetails.strType = "MERCHANT";
        return mCartDetails;
    }
}
