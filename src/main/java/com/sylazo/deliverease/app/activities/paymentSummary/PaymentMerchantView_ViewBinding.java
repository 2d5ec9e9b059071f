/*
 * Finds a PaymentMerchantView's views by id, assigns them to its fields, and clears those fields
 * again on unbind.
 */
package com.sylazo.deliverease.app.activities.paymentSummary;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;

public class PaymentMerchantView_ViewBinding implements Unbinder {
  private PaymentMerchantView target;

  public PaymentMerchantView_ViewBinding(PaymentMerchantView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has the wrong type, so a bad
    // layout fails when the holder is built.
    target.mSegment = Utils.findRequiredViewAsType(source, R.id.idSegment, "field 'mSegment'", TextView.class);
    target.mCellInventory = Utils.findRequiredView(source, R.id.idCellInventory, "field 'mCellInventory'");
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.idPrice, "field 'mPrice'", TextView.class);
    target.mItemsCount = Utils.findRequiredViewAsType(source, R.id.idItemsCount, "field 'mItemsCount'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentMerchantView target = this.target;
    // Target is nulled first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSegment = null;
    target.mCellInventory = null;
    target.mPrice = null;
    target.mItemsCount = null;
  }
}
