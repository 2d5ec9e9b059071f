/*
 * Holds the views of one active-order row and fills them from an ActiveOrdersDTO. The receipt and
 * call areas both send clicks to the listener given at construction, which is the adapter. The
 * adapter finds the order through the position tag that SetPosition stores.
 */
package com.sylazo.deliverease.app.activities.orders;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.dataModels.ActiveOrdersDTO;
import com.squareup.picasso.Picasso;

public class ActiveOrdersView extends RecyclerView.ViewHolder {

    @BindView(R.id.idOrderTime)
    AppCompatTextView mOrderTime;
    @BindView(R.id.idOrderTitle)
    AppCompatTextView mOrderTitle;
    @BindView(R.id.iv_orderpreview)
    AppCompatImageView mShopImage;
    @BindView(R.id.idViewRecieptLayout)
    LinearLayout mViewRecieptLayout;
    @BindView(R.id.idViewCallLayout)
    LinearLayout mViewCallLayout;

    public ActiveOrdersView(View itemView, View.OnClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        SetClickListeners(listener);
    }

    void SetClickListeners(View.OnClickListener listener) {
        mViewRecieptLayout.setOnClickListener(listener);
        mViewCallLayout.setOnClickListener(listener);
    }

    public void SetPosition(int position) {
        mOrderTitle.setTag(R.id.idPosition, position);
        mOrderTime.setTag(R.id.idPosition, position);
        mViewRecieptLayout.setTag(R.id.idPosition, position);
        mViewCallLayout.setTag(R.id.idPosition, position);
    }

    public void InitCommon(Context context, ActiveOrdersDTO dto, Animation animation) {
        mOrderTitle.setText(dto.mPickupName);
        mOrderTime.setText(dto.mFormattedDate);
        // A null icon cancels any pending Picasso load into this recycled image view, so an
        // earlier order's image cannot arrive later and replace the default.
        if (dto.mIcon != null) {
            Picasso.with(context).load(dto.mIcon).into(mShopImage);
        } else {
            Picasso.with(context).cancelRequest(mShopImage);
            mShopImage.setImageResource(R.drawable.default_inventory);
        }
        // Orders with status "New", in any letter case, hide the call button; all others show it.
        if (dto.mOrderStatus.equalsIgnoreCase("New")) {
            mViewCallLayout.setVisibility(View.GONE);
        } else {
            mViewCallLayout.setVisibility(View.VISIBLE);
        }

        // The 200 ms duration overrides the animation resource's own, and the animation runs on
        // the receipt area only.
        animation.setDuration(200);
        mViewRecieptLayout.setAnimation(animation);
        mViewRecieptLayout.startAnimation(animation);
    }
}
