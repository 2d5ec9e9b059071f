/*
 * Holds the views of one offer cell in a RecyclerView list and fills them from an OffersDTO. The
 * constructor binds the views through ButterKnife and sends clicks on both the cell and its card
 * to one shared listener. The adapter then calls SetPosition and InitCommon each time it binds the
 * row.
 */
package com.sylazo.deliverease.app.activities.offers;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.dataModels.OffersDTO;
import com.squareup.picasso.Picasso;

public class OffersView extends RecyclerView.ViewHolder {

    @BindView(R.id.idPromoCode)
    TextView mPromoCode;
    @BindView(R.id.idPromoPic)
    ImageView mPromoPic;
    @BindView(R.id.idDescription)
    TextView mDescription;
    @BindView(R.id.idCellOffer)
    View mCellOffer;
    @BindView(R.id.idCardCategory)
    CardView mCardCategory;

    public OffersView(View itemView, View.OnClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        SetClickListeners(listener);
    }

    void SetClickListeners(View.OnClickListener listener) {
        mCellOffer.setOnClickListener(listener);
        mCardCategory.setOnClickListener(listener);
    }

    /**
     * Stores the adapter position under R.id.idPosition on every bound view, so the shared click
     * listener can read the tapped row from the clicked view's tag.
     */
    public void SetPosition(int position) {
        mPromoCode.setTag(R.id.idPosition, position);
        mPromoPic.setTag(R.id.idPosition, position);
        mDescription.setTag(R.id.idPosition, position);
        mCellOffer.setTag(R.id.idPosition, position);
        mCardCategory.setTag(R.id.idPosition, position);
    }

    public void InitCommon(Context context, OffersDTO dto, Animation animation, int color) {
        mPromoCode.setText(dto.Code);
        if (dto.Image != null) {
            Picasso.with(context).load(dto.Image).into(mPromoPic);
        }
        mDescription.setText(dto.Description);
        mCardCategory.setCardBackgroundColor(ColorStateList.valueOf(color));
        // The 200 ms duration is set on the passed animation before it starts, so it replaces
        // whatever duration the animation resource defined.
        animation.setDuration(200);
        mCellOffer.setAnimation(animation);
        mCellOffer.startAnimation(animation);
    }

}
