/*
 * Shows the sub-segments in a RecyclerView as a multi-choice list, binding each SubSegmentsDTO to
 * an InventoryView row from the inventory filter cell. Callers fill the public listSubSegments
 * directly. Each holder is given this adapter, so row clicks reach onClick with the row index in
 * the idPosition tag. A click flips only that item's isSubSegmentSelect, reports the index and new
 * state to the IUpdateSubSegmentsDetails listener, then rebinds every row. Header and footer rules
 * come from BaseRecyclerAdapter, and loading is turned off at construction.
 */
package com.sylazo.deliverease.app.activities.inventoryFilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.activities.common.BaseRecyclerAdapter;
import com.sylazo.deliverease.dataModels.SegmentsDTO;

import java.util.ArrayList;

public class SubSegmentsAdapter extends BaseRecyclerAdapter implements View.OnClickListener {

    /**
     * Count and binding read this list directly, so a caller that changes it must notify the
     * adapter before the rows update.
     */
    public ArrayList<SegmentsDTO.SubSegmentsDTO> listSubSegments = new ArrayList<SegmentsDTO.SubSegmentsDTO>(); // Sub-segments shown in the list
    /**
     * Told the index and new selection state after each toggle.
     */
    IUpdateSubSegmentsDetails mSebSegmentListener;

    public SubSegmentsAdapter(Context context, IUpdateSubSegmentsDetails listener)   // 2 Argument Constructor
    {
        super();
        mContext = context;
        // With loading off, isPositionFooter is false for every position.
        bCanLoadMore = false;
        this.mSebSegmentListener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder getItemView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        View viewOrderHolder = layoutInflater.inflate(R.layout.cell_inventory_filter, parent, false);
        return new InventoryView(viewOrderHolder, this);
    }

    @Override
    protected RecyclerView.ViewHolder getHeaderView(LayoutInflater layoutInflater, ViewGroup parent) {
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Negative types from the base class mark header or footer rows and are passed through
        // unchanged.
        int viewType = super.getItemViewType(position);

        // It is either header or footer . So return
        if (viewType < 0)
            return viewType;

        if (mWithHeader) {
        }

        return viewType;
    }

    @Override
    protected boolean isPositionHeader(int position) {
        // An empty list never reports a header, even when mWithHeader is set.
        return mWithHeader && !listSubSegments.isEmpty() && (position == 0);
    }

    @Override
    protected boolean isPositionFooter(int position) {
        return mWithFooter && bCanLoadMore && (position == getItemCount() - 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (isPositionHeader(position) || isPositionFooter(position)) {
            return;
        }

        if (mWithHeader)   // move forward whole array by 1 if Header
        {
            // With a header, adapter position 1 maps to list index 0.
            position--;
        }

        SegmentsDTO.SubSegmentsDTO subSegment = listSubSegments.get(position);

        InventoryView viewHolder = (InventoryView) holder;
        viewHolder.SetPosition(position);
        viewHolder.InitSubSegment(mContext, subSegment);
        // The row's selected look follows the item's own flag, so selections survive rebinding and
        // scrolling.
        viewHolder.isSelect(subSegment.isSubSegmentSelect);
    }

    @Override
    public int getItemCount() {
        // Counts only the sub-segments, with no extra slot for a header or footer.
        return listSubSegments.size();
    }


    @Override
    public void SetExtraView(View loadingView, View emptyView, View errorView) {

        // Each extra view is stored and starts hidden; a null view is skipped.
        mLoadingView = loadingView;
        if (mLoadingView != null)
            mLoadingView.setVisibility(View.GONE);

        mEmptyView = emptyView;
        if (mEmptyView != null)
            mEmptyView.setVisibility(View.GONE);

        mErrorView = errorView;
        if (mErrorView != null)
            mErrorView.setVisibility(View.GONE);
    }


    /**
     * Passing true hides the empty view and false shows it; without an empty view nothing happens.
     */
    public void emptyMessage(boolean empty) {
        if ((mEmptyView != null) && empty)
            mEmptyView.setVisibility(View.GONE);
        else if (mEmptyView != null)
            mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {

        // The tag must be an Integer row index; a missing tag unboxes null and throws.
        int position = (Integer) view.getTag(R.id.idPosition);
        switch (view.getId()) {

            case R.id.idLeadFilter:
                // Toggles this item on its own, so any number can be selected; tapping the same
                // row twice restores its first state.
                listSubSegments.get(position).isSubSegmentSelect = !listSubSegments.get(position).isSubSegmentSelect;
                // The flag is read after the toggle, so the listener gets the new value: tapping
                // an unselected row reports true.
                mSebSegmentListener.onUpdateSubSegmentsDetails(position, listSubSegments.get(position).isSubSegmentSelect);
                // Rebinds every row so the toggled row shows its new state.
                notifyDataSetChanged();
                break;

            default:
                break;
        }
    }


    public interface IUpdateSubSegmentsDetails {
        void onUpdateSubSegmentsDetails(int position, boolean isSelect);
    }
}
