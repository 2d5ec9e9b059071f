/*
 * Connects each field of MerchantSegmentView to its view in the row layout and later releases
 * them. The constructor looks up each id in the source view, and unbind nulls the same fields so
 * the holder no longer holds the views.
 */
package com.sylazo.deliverease.app.activities.merchantSegments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;

public class MerchantSegmentView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private MerchantSegmentView target;

  @UiThread
  public MerchantSegmentView_ViewBinding(MerchantSegmentView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, when the id is absent or the view has
    // another type.
    target.mSegment = Utils.findRequiredViewAsType(source, R.id.idSegment, "field 'mSegment'", TextView.class);
    target.mCellInventory = Utils.findRequiredView(source, R.id.idCellInventory, "field 'mCellInventory'");
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.idPrice, "field 'mPrice'", TextView.class);
    target.mstrikePrice = Utils.findRequiredViewAsType(source, R.id.idstrikePrice, "field 'mstrikePrice'", TextView.class);
    target.mQuantity = Utils.findRequiredViewAsType(source, R.id.idQuantity, "field 'mQuantity'", TextView.class);
    target.mInventoryPic = Utils.findRequiredViewAsType(source, R.id.idInventoryPic, "field 'mInventoryPic'", ImageView.class);
    target.mAddItem = Utils.findRequiredViewAsType(source, R.id.idAddItem, "field 'mAddItem'", TextView.class);
    target.mRemoveItem = Utils.findRequiredViewAsType(source, R.id.idRemoveItem, "field 'mRemoveItem'", TextView.class);
    target.mItemsCount = Utils.findRequiredViewAsType(source, R.id.idItemsCount, "field 'mItemsCount'", TextView.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.idBtnAdd, "field 'mBtnAdd'", Button.class);
    target.mViewCounts = Utils.findRequiredView(source, R.id.idViewCounts, "field 'mViewCounts'");
    target.mItemDescription = Utils.findRequiredViewAsType(source, R.id.itemDescription, "field 'mItemDescription'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantSegmentView target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSegment = null;
    target.mCellInventory = null;
    target.mPrice = null;
    target.mstrikePrice = null;
    target.mQuantity = null;
    target.mInventoryPic = null;
    target.mAddItem = null;
    target.mRemoveItem = null;
    target.mItemsCount = null;
    target.mBtnAdd = null;
    target.mViewCounts = null;
    target.mItemDescription = null;
  }
}
