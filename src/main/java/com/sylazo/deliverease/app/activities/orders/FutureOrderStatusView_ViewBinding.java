/*
 * Connects FutureOrderStatusView's annotated fields to the views inside one row layout, following
 * ButterKnife's binding pattern. The constructor looks up every view by id under the given source
 * view and assigns it to the matching field on the target. Utils.findRequiredView and
 * findRequiredViewAsType throw an IllegalStateException when an id is absent or the view has the
 * wrong type, so the layout must contain all seventeen ids. unbind clears every field and drops
 * the target, and it can run only once.
 */
package com.sylazo.deliverease.app.activities.orders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;

public class FutureOrderStatusView_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null marks bindings that are already cleared.
   */
  private FutureOrderStatusView target;

  public FutureOrderStatusView_ViewBinding(FutureOrderStatusView target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message if the view is missing or has
    // the wrong type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.idOrderTitle, "field 'mTitle'", AppCompatTextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.idName, "field 'mName'", TextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.idMobile, "field 'mMobile'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.idAddress, "field 'mAddress'", TextView.class);
    // Fields declared as plain View use findRequiredView, which needs no type check.
    target.mMerchantView = Utils.findRequiredView(source, R.id.idMerchantView, "field 'mMerchantView'");
    target.mListItems = Utils.findRequiredViewAsType(source, R.id.idListItems, "field 'mListItems'", LinearLayout.class);
    target.mPickUpView = Utils.findRequiredView(source, R.id.idPickUpView, "field 'mPickUpView'");
    target.mExpand = Utils.findRequiredViewAsType(source, R.id.idExpand, "field 'mExpand'", ImageView.class);
    target.mExpandView = Utils.findRequiredView(source, R.id.idExpandView, "field 'mExpandView'");
    target.mPickupItem = Utils.findRequiredViewAsType(source, R.id.idPickupItem, "field 'mPickupItem'", AppCompatTextView.class);
    target.mWieghtSpec = Utils.findRequiredViewAsType(source, R.id.idWieghtSpec, "field 'mWieghtSpec'", AppCompatTextView.class);
    target.mSpecialInstruc = Utils.findRequiredViewAsType(source, R.id.idSpecialInstruc, "field 'mSpecialInstruc'", AppCompatTextView.class);
    target.mCollapseName = Utils.findRequiredViewAsType(source, R.id.idCollapseName, "field 'mCollapseName'", TextView.class);
    target.mTotalCost = Utils.findRequiredViewAsType(source, R.id.idTotalCost, "field 'mTotalCost'", TextView.class);
    target.mCollapseView = Utils.findRequiredView(source, R.id.idCollapseView, "field 'mCollapseView'");
    target.mViewUploads = Utils.findRequiredView(source, R.id.idViewUploads, "field 'mViewUploads'");
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.idOrderTime, "field 'mOrderTime'", TextView.class);
  }

  @Override
  public void unbind() {
    FutureOrderStatusView target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was set to null by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views after unbinding.
    target.mTitle = null;
    target.mName = null;
    target.mMobile = null;
    target.mAddress = null;
    target.mMerchantView = null;
    target.mListItems = null;
    target.mPickUpView = null;
    target.mExpand = null;
    target.mExpandView = null;
    target.mPickupItem = null;
    target.mWieghtSpec = null;
    target.mSpecialInstruc = null;
    target.mCollapseName = null;
    target.mTotalCost = null;
    target.mCollapseView = null;
    target.mViewUploads = null;
    target.mOrderTime = null;
  }
}
