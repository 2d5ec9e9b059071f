/*
 * Connects OffersView's fields to the views in an inflated offer cell and clears them again on
 * unbind. The constructor looks up each id in the source view, and unbind nulls the fields and can
 * run only once.
 */
package com.sylazo.deliverease.app.activities.offers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;

public class OffersView_ViewBinding implements Unbinder {
    private OffersView target;

    public OffersView_ViewBinding(OffersView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from the layout or the view has
        // another type, so a layout change fails here at bind time.
        target.mPromoCode = Utils.findRequiredViewAsType(source, R.id.idPromoCode, "field 'mPromoCode'", TextView.class);
        target.mPromoPic = Utils.findRequiredViewAsType(source, R.id.idPromoPic, "field 'mPromoPic'", ImageView.class);
        target.mDescription = Utils.findRequiredViewAsType(source, R.id.idDescription, "field 'mDescription'", TextView.class);
        // No type check is needed here because mCellOffer is declared as a plain View.
        target.mCellOffer = Utils.findRequiredView(source, R.id.idCellOffer, "field 'mCellOffer'");
        target.mCardCategory = Utils.findRequiredViewAsType(source, R.id.idCardCategory, "field 'mCardCategory'", CardView.class);
    }

    @Override
    public void unbind() {
        OffersView target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPromoCode = null;
        target.mPromoPic = null;
        target.mDescription = null;
        target.mCellOffer = null;
        target.mCardCategory = null;
    }
}
