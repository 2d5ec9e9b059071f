/*
 * Looks up the five row views of a PastOrdersView by id and stores them in its fields. unbind
 * nulls them again and may be called only once.
 */
package com.sylazo.deliverease.app.activities.orders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;

public class PastOrdersView_ViewBinding implements Unbinder {
  private PastOrdersView target;

  public PastOrdersView_ViewBinding(PastOrdersView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class; the quoted
    // text names the field in the message.
    target.mOrderTitle = Utils.findRequiredViewAsType(source, R.id.idOrderTitle, "field 'mOrderTitle'", AppCompatTextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.idOrderTime, "field 'mOrderTime'", AppCompatTextView.class);
    target.mShopImage = Utils.findRequiredViewAsType(source, R.id.iv_orderpreview, "field 'mShopImage'", AppCompatImageView.class);
    target.mViewRecieptLayout = Utils.findRequiredViewAsType(source, R.id.idViewRecieptLayout, "field 'mViewRecieptLayout'", LinearLayout.class);
    target.mRatingLayout = Utils.findRequiredViewAsType(source, R.id.idRatingLayout, "field 'mRatingLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PastOrdersView target = this.target;
    // The target is cleared just after this check, so a repeated unbind throws rather than nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderTitle = null;
    target.mOrderTime = null;
    target.mShopImage = null;
    target.mViewRecieptLayout = null;
    target.mRatingLayout = null;
  }
}
