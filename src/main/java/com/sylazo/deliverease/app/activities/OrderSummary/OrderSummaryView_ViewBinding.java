/*
 * Connects an OrderSummaryView instance to its views. Each required id found under source is
 * stored in its field, and unbind undoes this. A missing id, or a view of the wrong type, makes
 * the constructor fail with an error that quotes the field description.
 */
package com.sylazo.deliverease.app.activities.OrderSummary;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;

/**
 * Only the target reference is kept here; the views it looks up live in the target's fields.
 */
public class OrderSummaryView_ViewBinding implements Unbinder
{
  private OrderSummaryView target;

  public OrderSummaryView_ViewBinding(OrderSummaryView target, View source)
  {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.idTitle, "field 'mTitle'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.idName, "field 'mName'", TextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.idMobile, "field 'mMobile'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.idAddress, "field 'mAddress'", TextView.class);
    target.mMerchantView = Utils.findRequiredView(source, R.id.idMerchantView, "field 'mMerchantView'");
    target.mListItems = Utils.findRequiredViewAsType(source, R.id.idListItems, "field 'mListItems'", LinearLayout.class);
    target.mPickUpView = Utils.findRequiredView(source, R.id.idPickUpView, "field 'mPickUpView'");
    // mExpand, mEdit and mDelete are looked up as ImageView, so the layout must put an ImageView
    // or a subclass at those ids.
    target.mExpand = Utils.findRequiredViewAsType(source, R.id.idExpand, "field 'mExpand'", ImageView.class);
    target.mExpandView = Utils.findRequiredView(source, R.id.idExpandView, "field 'mExpandView'");
    target.mPickupItem = Utils.findRequiredViewAsType(source, R.id.idPickupItem, "field 'mPickupItem'", AppCompatTextView.class);
    target.midBackStore = Utils.findRequiredViewAsType(source, R.id.idBackStore, "field 'midBackStore'", AppCompatTextView.class);
    target.mWieghtSpec = Utils.findRequiredViewAsType(source, R.id.idWieghtSpec, "field 'mWieghtSpec'", AppCompatTextView.class);
    target.mSpecialInstruc = Utils.findRequiredViewAsType(source, R.id.idSpecialInstruc, "field 'mSpecialInstruc'", AppCompatTextView.class);
    target.mCollapseName = Utils.findRequiredViewAsType(source, R.id.idCollapseName, "field 'mCollapseName'", TextView.class);
    target.mTotalCost = Utils.findRequiredViewAsType(source, R.id.idTotalCost, "field 'mTotalCost'", TextView.class);
    target.mCollapseView = Utils.findRequiredView(source, R.id.idCollapseView, "field 'mCollapseView'");
    target.mViewUploads = Utils.findRequiredView(source, R.id.idViewUploads, "field 'mViewUploads'");
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.idOrderTime, "field 'mOrderTime'", TextView.class);
    // Here edit comes from R.id.idEdit as an ImageView, unlike the AppCompatTextView bound from
    // R.id.idpickupEdit for OrderSummaryViewNew.
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.idEdit, "field 'mEdit'", ImageView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.idDelete, "field 'mDelete'", ImageView.class);
  }

  @Override
  public void unbind()
  {
    OrderSummaryView target = this.target;
    // Calling unbind again throws IllegalStateException because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same twenty fields the constructor set, so none of them still holds a view after
    // unbind.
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
    target.midBackStore = null;
    target.mWieghtSpec = null;
    target.mSpecialInstruc = null;
    target.mCollapseName = null;
    target.mTotalCost = null;
    target.mCollapseView = null;
    target.mViewUploads = null;
    target.mOrderTime = null;
    target.mEdit = null;
    target.mDelete = null;
  }
}
