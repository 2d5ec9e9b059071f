/*
 * Row holder that shows one inventory item's name, its price in rupees and its quantity in a
 * recycler list.
 */
package com.sylazo.deliverease.app.activities.paymentSummary;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.dataModels.InventoryDTO;

public class PaymentMerchantView extends RecyclerView.ViewHolder {

    @BindView(R.id.idSegment)
    TextView  mSegment;
    @BindView(R.id.idCellInventory)
    View mCellInventory;
    @BindView(R.id.idPrice)
    TextView mPrice;
    @BindView(R.id.idItemsCount)
    TextView mItemsCount;

    public PaymentMerchantView(View itemView, View.OnClickListener listener) {
        super(itemView);

        // Binding fills the four view fields from itemView and fails if the layout lacks any of
        // their ids.
        ButterKnife.bind(this, itemView);

        SetClickListeners(listener);
    }

    void SetClickListeners(View.OnClickListener listener)
    {

    }

    /**
     * Stores the row index under the idPosition tag on every view, so a click handler can recover
     * the row from the clicked view.
     */
    public void SetPosition(int iIndex)
    {
        mSegment.setTag(R.id.idPosition, iIndex);
        mCellInventory.setTag(R.id.idPosition, iIndex);
        mPrice.setTag(R.id.idPosition, iIndex);
        mItemsCount.setTag(R.id.idPosition, iIndex);
    }

    /**
     * A price of "120" and a count of 3 display as "₹ 120" and "Qty : 3".
     */
    public void InitCommon(Context mContext, InventoryDTO inventoryDTO, Animation itemAnimation)
    {
        mSegment.setText(inventoryDTO.strName);
        mPrice.setText("₹ " + inventoryDTO.strMsrPrice);
        mItemsCount.setText("Qty : " + String.valueOf(inventoryDTO.iItemsCount));
    }

}
