/*
 * Holds one past-order row of a RecyclerView. Construction binds the views and attaches a single
 * shared click listener to the receipt and rating layouts. On each bind the caller calls
 * SetPosition so the listener can tell which row was clicked, and InitCommon to fill the text,
 * load the image and run an animation.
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

public class PastOrdersView extends RecyclerView.ViewHolder {

    @BindView(R.id.idOrderTitle)
    AppCompatTextView mOrderTitle;

    @BindView(R.id.idOrderTime)
    AppCompatTextView mOrderTime;

    @BindView(R.id.iv_orderpreview)
    AppCompatImageView mShopImage;

    @BindView(R.id.idViewRecieptLayout)
    LinearLayout mViewRecieptLayout;

    @BindView(R.id.idRatingLayout)
    LinearLayout mRatingLayout;



    /**
     * Binding must come before SetClickListeners, since the layout fields are null until
     * ButterKnife fills them.
     */
    public PastOrdersView(View itemView,View.OnClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        SetClickListeners(clickListener);
    }

    /**
     * Both layouts share one listener, which can only tell them apart by view and by the
     * idPosition tag.
     */
    void SetClickListeners(View.OnClickListener clickListener)
    {
        mViewRecieptLayout.setOnClickListener(clickListener);
        mRatingLayout.setOnClickListener(clickListener);
    }

    /**
     * Holders are recycled, so the position tags must be rewritten on every bind. Otherwise a
     * click would report the row this holder showed before.
     */
    public void SetPosition(int nPosition)
    {
        mOrderTitle.setTag(R.id.idPosition,nPosition);
        mOrderTime.setTag(R.id.idPosition,nPosition);
        mViewRecieptLayout.setTag(R.id.idPosition,nPosition);
        mRatingLayout.setTag(R.id.idPosition,nPosition);

    }

    public void InitCommon(Context mContexts, ActiveOrdersDTO dto, Animation rcAnimation)
    {
        mOrderTitle.setText(dto.mPickupName);
        mOrderTime.setText(dto.mFormattedDate);

        // With no icon the row shows the default image, not what a recycled row loaded before.
        if(dto.mIcon != null)
        {
            Picasso.with(mContexts)
                    .load(dto.mIcon)
                    .into(mShopImage);
        }
        else
        {
            Picasso.with(mContexts).cancelRequest(mShopImage);
            mShopImage.setImageResource(R.drawable.default_inventory);
        }


        // The duration is set on the passed Animation object itself, so any other view using the
        // same object also runs for 200 ms.
        rcAnimation.setDuration(200);
        mViewRecieptLayout.setAnimation(rcAnimation);
        mViewRecieptLayout.startAnimation(rcAnimation);

    }
}
