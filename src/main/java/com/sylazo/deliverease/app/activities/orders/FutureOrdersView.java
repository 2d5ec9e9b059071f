/*
 * Holds one future order row. The constructor finds the views and puts the adapter's shared
 * listener on the receipt area, and SetPosition tags that area with the row index. InitCommon
 * fills the title, date and shop image and plays the given animation. Rows are reused, so each
 * bind must call SetPosition to keep the tag current.
 */
package com.sylazo.deliverease.app.activities.orders;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.dataModels.ActiveOrdersDTO;

/** Row holder for a future order; the receipt area carries the row position for the adapter's listener. */
public class FutureOrdersView extends RecyclerView.ViewHolder {
    TextView mOrderTitle;
    TextView mOrderTime;
    ImageView mShopImage;
    View mViewRecieptLayout;

    public FutureOrdersView(View itemView, View.OnClickListener listener) {
        super(itemView);
        mOrderTitle = itemView.findViewById(R.id.idOrderTitle);
        mOrderTime = itemView.findViewById(R.id.idOrderTime);
        mShopImage = itemView.findViewById(R.id.iv_orderpreview);
        mViewRecieptLayout = itemView.findViewById(R.id.idViewRecieptLayout);
        mViewRecieptLayout.setOnClickListener(listener);
    }

    public void SetPosition(int position) {
        // Stored under the idPosition key, so the listener reads it with getTag(R.id.idPosition).
        mViewRecieptLayout.setTag(R.id.idPosition, position);
    }

    public void InitCommon(Context context, ActiveOrdersDTO dto, Animation animation) {
        mOrderTitle.setText(dto.mPickupName);
        mOrderTime.setText(dto.mFormattedDate);
        if (dto.mIcon != null) {
            Picasso.with(context).load(dto.mIcon).into(mShopImage);
        } else {
            // Cancelling the pending load first stops an earlier row's image from landing in this
            // reused view over the placeholder.
            Picasso.with(context).cancelRequest(mShopImage);
            mShopImage.setImageResource(R.drawable.default_inventory);
        }
        // Sets the duration on the passed Animation itself, fixing the zoom at 200 ms before it
        // starts.
        animation.setDuration(200);
        mViewRecieptLayout.startAnimation(animation);
    }
}
