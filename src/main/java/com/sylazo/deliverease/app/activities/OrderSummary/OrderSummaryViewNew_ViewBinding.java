/*
 * Connects an OrderSummaryViewNew holder to its views. The constructor looks up each required id
 * under the source view and stores it in the matching field, checked against the field's declared
 * type. unbind clears those fields again. If an id is missing or its view has another type, lookup
 * fails with an error that quotes the given field description.
 */
package com.sylazo.deliverease.app.activities.OrderSummary;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;

/**
 * Holds the target only between construction and unbind, which is how a second unbind is detected.
 */
public class OrderSummaryViewNew_ViewBinding implements Unbinder
{
  private OrderSummaryViewNew target;

  public OrderSummaryViewNew_ViewBinding(OrderSummaryViewNew target, View source)
  {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.idTitle, "field 'mTitle'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.idName, "field 'mName'", TextView.class);
    target.mPickName = Utils.findRequiredViewAsType(source, R.id.idPickName, "field 'mPickName'", AppCompatTextView.class);
    target.mPickPhone = Utils.findRequiredViewAsType(source, R.id.idPickPhone, "field 'mPickPhone'", AppCompatTextView.class);
    target.mPickAddress = Utils.findRequiredViewAsType(source, R.id.idPickAddress, "field 'mPickAddress'", AppCompatTextView.class);
    target.mMerchantView = Utils.findRequiredView(source, R.id.idMerchantView, "field 'mMerchantView'");
    target.mListItems = Utils.findRequiredViewAsType(source, R.id.idListItems, "field 'mListItems'", LinearLayout.class);
    target.mPickupItemsList = Utils.findRequiredViewAsType(source, R.id.idPickupItemsList, "field 'mPickupItemsList'", LinearLayout.class);
    target.mPickUpView = Utils.findRequiredView(source, R.id.idPickUpView, "field 'mPickUpView'");
    target.mExpandView = Utils.findRequiredView(source, R.id.idExpandView, "field 'mExpandView'");
    target.midBackStore = Utils.findRequiredViewAsType(source, R.id.idBackStore, "field 'midBackStore'", AppCompatTextView.class);
    target.mCollapseName = Utils.findRequiredViewAsType(source, R.id.idCollapseName, "field 'mCollapseName'", TextView.class);
    target.mTotalCost = Utils.findRequiredViewAsType(source, R.id.idTotalCost, "field 'mTotalCost'", TextView.class);
    target.mCollapseView = Utils.findRequiredView(source, R.id.idCollapseView, "field 'mCollapseView'");
    // The R.id.idpickupEdit view fills mEdit, the edit action that SetClickListeners wires up and
    // the init methods show or hide.
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.idpickupEdit, "field 'mEdit'", AppCompatTextView.class);
    target.mMerchantTitleImage = Utils.findRequiredViewAsType(source, R.id.idMerchantTitleImage, "field 'mMerchantTitleImage'", AppCompatTextView.class);
    target.msubName = Utils.findRequiredViewAsType(source, R.id.idsubName, "field 'msubName'", AppCompatTextView.class);
    target.mTotalmerchantPrice = Utils.findRequiredViewAsType(source, R.id.idTotalmerchantPrice, "field 'mTotalmerchantPrice'", AppCompatTextView.class);
  }

  @Override
  public void unbind()
  {
    OrderSummaryViewNew target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the view tree while the holder object
    // itself can live on.
    target.mTitle = null;
    target.mName = null;
    target.mPickName = null;
    target.mPickPhone = null;
    target.mPickAddress = null;
    target.mMerchantView = null;
    target.mListItems = null;
    target.mPickupItemsList = null;
    target.mPickUpView = null;
    target.mExpandView = null;
    target.midBackStore = null;
    target.mCollapseName = null;
    target.mTotalCost = null;
    target.mCollapseView = null;
    target.mEdit = null;
    target.mMerchantTitleImage = null;
    target.msubName = null;
    target.mTotalmerchantPrice = null;
  }
}
