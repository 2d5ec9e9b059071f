/*
 * Finds five views of an order row inside a source view and stores each, cast to its widget type,
 * in a field of an ActiveOrdersView. unbind later clears those fields. It may run only once,
 * because a second call finds the target already cleared and throws.
 */
package com.sylazo.deliverease.app.activities.orders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;

public class ActiveOrdersView_ViewBinding implements Unbinder {
  private ActiveOrdersView target;

  public ActiveOrdersView_ViewBinding(ActiveOrdersView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.mOrderTitle = Utils.findRequiredViewAsType(source, R.id.idOrderTitle, "field 'mOrderTitle'", AppCompatTextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.idOrderTime, "field 'mOrderTime'", AppCompatTextView.class);
    target.mShopImage = Utils.findRequiredViewAsType(source, R.id.iv_orderpreview, "field 'mShopImage'", AppCompatImageView.class);
    target.mViewRecieptLayout = Utils.findRequiredViewAsType(source, R.id.idViewRecieptLayout, "field 'mViewRecieptLayout'", LinearLayout.class);
    target.mViewCallLayout = Utils.findRequiredViewAsType(source, R.id.idViewCallLayout, "field 'mViewCallLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActiveOrdersView target = this.target;
    // The target is cleared before the fields, so any later unbind fails here instead of nulling
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderTitle = null;
    target.mOrderTime = null;
    target.mShopImage = null;
    target.mViewRecieptLayout = null;
    target.mViewCallLayout = null;
  }
}
