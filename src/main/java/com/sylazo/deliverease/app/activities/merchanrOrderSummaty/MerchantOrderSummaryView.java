/*
 * Holds one cart row: its name, its unit price in rupees and its item count, with add and remove
 * controls that all report to the one click listener passed in. The adapter calls SetPosition
 * before InitCommon on each bind, so a click handler can read the list index from the clicked
 * view's tag. A count of zero shows the single add button; any other count shows the counter group
 * instead.
 */
package com.sylazo.deliverease.app.activities.merchanrOrderSummaty;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.dataModels.InventoryDTO;

public class MerchantOrderSummaryView extends RecyclerView.ViewHolder {
    @BindView(R.id.idSegment)
    TextView mSegment;

    @BindView(R.id.idCellInventory)
    View mCellInventory;

    @BindView(R.id.idPrice)
    TextView mPrice;

    @BindView(R.id.idQuantity)
    TextView mQuantity;

    @BindView(R.id.idAddItem)
    TextView mAddItem;

    @BindView(R.id.idRemoveItem)
    TextView mRemoveItem;

    @BindView(R.id.idItemsCount)
    TextView mItemsCount;

    @BindView(R.id.idBtnAdd)
    Button mBtnAdd;

    @BindView(R.id.idViewCounts)
    View mViewCounts;

    public MerchantOrderSummaryView(View itemView, View.OnClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        SetClickListeners(clickListener);
    }

    void SetClickListeners(View.OnClickListener clickListener) {
        mAddItem.setOnClickListener(clickListener);
        mRemoveItem.setOnClickListener(clickListener);
        mBtnAdd.setOnClickListener(clickListener);
        mViewCounts.setOnClickListener(clickListener);
    }

    /**
     * Every tagged view gets the same index, so whichever one is clicked yields the row's list
     * index; a reused holder is tagged again on each bind.
     */
    public void SetPosition(int position) {
        mSegment.setTag(R.id.idPosition, position);
        mCellInventory.setTag(R.id.idPosition, position);
        mPrice.setTag(R.id.idPosition, position);
        mQuantity.setTag(R.id.idPosition, position);
        mAddItem.setTag(R.id.idPosition, position);
        mRemoveItem.setTag(R.id.idPosition, position);
        mItemsCount.setTag(R.id.idPosition, position);
        mBtnAdd.setTag(R.id.idPosition, position);
        mViewCounts.setTag(R.id.idPosition, position);
    }

    public void InitCommon(Context context, InventoryDTO inventoryObject, Animation animation) {
        mSegment.setText(inventoryObject.strName);
        mPrice.setText("₹ " + inventoryObject.strMsrPrice);
        // Either the add button or the counter group is visible, never both.
        if (inventoryObject.iItemsCount == 0) {
            mViewCounts.setVisibility(View.GONE);
            mBtnAdd.setVisibility(View.VISIBLE);
        } else {
            mViewCounts.setVisibility(View.VISIBLE);
            mBtnAdd.setVisibility(View.GONE);
        }
        mItemsCount.setText(String.valueOf(inventoryObject.iItemsCount));
    }
}
