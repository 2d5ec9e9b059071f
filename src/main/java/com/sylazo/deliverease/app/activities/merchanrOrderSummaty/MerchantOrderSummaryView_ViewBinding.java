/*
 * Looks up the row's nine views by id in the inflated item view and assigns them to the holder's
 * fields. Utils.findRequiredView throws, naming the field, if a view is missing. unbind clears
 * those fields once; a second call throws IllegalStateException.
 */
package com.sylazo.deliverease.app.activities.merchanrOrderSummaty;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;

public class MerchantOrderSummaryView_ViewBinding implements Unbinder {
  private MerchantOrderSummaryView target;

  @UiThread
  public MerchantOrderSummaryView_ViewBinding(MerchantOrderSummaryView target, View source) {
    this.target = target;

    target.mSegment = Utils.findRequiredViewAsType(source, R.id.idSegment, "field 'mSegment'", TextView.class);
    target.mCellInventory = Utils.findRequiredView(source, R.id.idCellInventory, "field 'mCellInventory'");
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.idPrice, "field 'mPrice'", TextView.class);
    target.mQuantity = Utils.findRequiredViewAsType(source, R.id.idQuantity, "field 'mQuantity'", TextView.class);
    target.mAddItem = Utils.findRequiredViewAsType(source, R.id.idAddItem, "field 'mAddItem'", TextView.class);
    target.mRemoveItem = Utils.findRequiredViewAsType(source, R.id.idRemoveItem, "field 'mRemoveItem'", TextView.class);
    target.mItemsCount = Utils.findRequiredViewAsType(source, R.id.idItemsCount, "field 'mItemsCount'", TextView.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.idBtnAdd, "field 'mBtnAdd'", Button.class);
    target.mViewCounts = Utils.findRequiredView(source, R.id.idViewCounts, "field 'mViewCounts'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantOrderSummaryView target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSegment = null;
    target.mCellInventory = null;
    target.mPrice = null;
    target.mQuantity = null;
    target.mAddItem = null;
    target.mRemoveItem = null;
    target.mItemsCount = null;
    target.mBtnAdd = null;
    target.mViewCounts = null;
  }
}
