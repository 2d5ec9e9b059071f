/*
 * Holds the views of one inventory row and fills them from an InventoryDTO. The constructor binds
 * the views through ButterKnife and attaches one shared click listener to the add, remove,
 * counter, add-button and description views. On each bind the adapter calls SetPosition before
 * InitCommon, so every clickable view carries the row index that the listener reads back.
 */
package com.sylazo.deliverease.app.activities.merchantSegments;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.dataModels.InventoryDTO;
import com.sylazo.deliverease.network.services.ICheckCartSize;
import com.squareup.picasso.Picasso;

public class MerchantSegmentView extends RecyclerView.ViewHolder{

    ICheckCartSize checkCartSize;
    public MerchantSegmentView(View itemView ,  View.OnClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        SetClickListeners(clickListener);
    }

    @BindView(R.id.idSegment)
    TextView mSegment;
    @BindView(R.id.idCellInventory)
    View mCellInventory;
    @BindView(R.id.idPrice)
    TextView mPrice;
    @BindView(R.id.idstrikePrice)
    TextView mstrikePrice;
    @BindView(R.id.idQuantity)
    TextView mQuantity;
    @BindView(R.id.idInventoryPic)
    ImageView mInventoryPic;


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
    @BindView(R.id.itemDescription)
    AppCompatImageView mItemDescription;

    void SetClickListeners(View.OnClickListener clickListener) {
        mAddItem.setOnClickListener(clickListener);
        mRemoveItem.setOnClickListener(clickListener);
        mBtnAdd.setOnClickListener(clickListener);
        mViewCounts.setOnClickListener(clickListener);
        mItemDescription.setOnClickListener(clickListener);


    }

    /**
     * Stores the index under the idPosition tag on every view, replacing the index left from the
     * holder's previous row when it is recycled.
     */
    public void SetPosition(int iPosition) {

        mSegment.setTag(R.id.idPosition, iPosition);
        mCellInventory.setTag(R.id.idPosition,iPosition);
        mPrice.setTag(R.id.idPosition,iPosition);
        mstrikePrice.setTag(R.id.idPosition,iPosition);
        mQuantity.setTag(R.id.idPosition,iPosition);
        mInventoryPic.setTag(R.id.idPosition,iPosition);
        mAddItem.setTag(R.id.idPosition, iPosition);
        mRemoveItem.setTag(R.id.idPosition, iPosition);
        mItemsCount.setTag(R.id.idPosition,iPosition);
        mBtnAdd.setTag(R.id.idPosition,iPosition);
        mViewCounts.setTag(R.id.idPosition,iPosition);
        mItemDescription.setTag(R.id.idPosition,iPosition);

    }

    /**
     * strMsrPrice must parse as a double and strDescription must be non-null, or binding throws.
     * Both price views show the rupee sign, a space and the raw price text.
     */
    public void InitCommon(Context context, InventoryDTO objInventory, Animation animZoomIn) {

        Log.d("InventoryDTO",new Gson().toJson(objInventory));
        mSegment.setText(objInventory.strName);
        double dPrice = Double.parseDouble(objInventory.strMsrPrice);
        mPrice.setText("₹" +" "+ objInventory.strMsrPrice);
        mstrikePrice.setText("₹" +" "+ objInventory.strMsrPrice);
        mstrikePrice.setPaintFlags(mstrikePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        if (objInventory.strDescription.trim().equalsIgnoreCase("")) {
            mItemDescription.setVisibility(View.GONE);
        } else {
            mItemDescription.setVisibility(View.VISIBLE);
        }

        double dAltPrice = Double.parseDouble(objInventory.strMsrPrice);
        if(dPrice < dAltPrice) {
            mstrikePrice.setVisibility(View.GONE);
        }
        else{
            mstrikePrice.setVisibility(View.GONE);
        }
        // A zero count shows the Add button; any other count shows the counter instead, so a count
        // of 2 shows the counter reading 2.
        if(objInventory.iItemsCount == 0) {
            mViewCounts.setVisibility(View.GONE);
            mBtnAdd.setVisibility(View.VISIBLE);
        }
        else{
            mViewCounts.setVisibility(View.VISIBLE);
            mBtnAdd.setVisibility(View.GONE);
        }
        mItemsCount.setText(String.valueOf(objInventory.iItemsCount));

        // A null icon loads nothing and leaves whatever image the view already holds; an empty
        // icon loads the default drawable.
        if(objInventory.strIcon != null ){

            if(objInventory.strIcon != null  && !objInventory.strIcon.isEmpty() ) {
                Picasso.with(context).load(objInventory.strIcon)
                        .placeholder(R.drawable.default_inventory)
                        .error(R.drawable.default_inventory)
                        .into(mInventoryPic);
            }
            else{
                Picasso.with(context).load(R.drawable.default_inventory)
                        .into(mInventoryPic);
            }
        }

    }
}
