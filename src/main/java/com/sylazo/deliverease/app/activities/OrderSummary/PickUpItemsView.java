/*
 * Binds one pickup item row. SetPosition tags its three text views with the item's index, and
 * InitCommon fills in the name, description and size text and loads the item image through Picasso
 * when a URL is present.
 */
package com.sylazo.deliverease.app.activities.OrderSummary;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.dataModels.InventoryDTO;
import com.squareup.picasso.Picasso;

public class PickUpItemsView extends RecyclerView.ViewHolder
{
    @BindView(R.id.idPickItemName)
    AppCompatTextView mPickItemName;
    @BindView(R.id.idPickItemDetails)
    AppCompatTextView mPickItemDetails;
    @BindView(R.id.idPickItemQuantity)
    AppCompatTextView mPickItemQuantity;
    @BindView(R.id.idPickUpImage)
    AppCompatImageView mPickUpImage;

    public PickUpItemsView(View itemView, View.OnClickListener onClickListeners)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);
        SetClickListeners(onClickListeners);
    }

    void SetClickListeners(View.OnClickListener onClickListeners)
    {
    }

    public void SetPosition(int pos)
    {
        mPickItemName.setTag(R.id.idPosition,  pos);
        mPickItemDetails.setTag(R.id.idPosition,  pos);
        mPickItemQuantity.setTag(R.id.idPosition,  pos);
    }

    /**
     * strItemImageUrl must be non-null, since equalsIgnoreCase is called on it. With an empty URL
     * the image view keeps what the layout gives it, and a failed load shows default_inventory.
     */
    public void InitCommon(Context context, InventoryDTO mDto, Animation anim)
    {
        mPickItemName.setText(mDto.strName);
        mPickItemDetails.setText(mDto.strItemDescription);
        // The quantity view shows the item's strSize value.
        mPickItemQuantity.setText(mDto.strSize);
        Log.d("ImageUrl",mDto.strItemImageUrl);
        if(!mDto.strItemImageUrl.equalsIgnoreCase("")){
            Picasso.with(context).load(mDto.strItemImageUrl).error(R.drawable.default_inventory).into(mPickUpImage);
        }
    }

}
