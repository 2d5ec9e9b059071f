/*
 * Connects each bound field of OrderStatusView to its view in the row layout, and releases them
 * again. The constructor assigns every annotated field by id from the source view, which must
 * happen before the holder attaches its click listeners. Lookups throw on a missing id or a wrong
 * view type, naming the field in the message. unbind can run once: it clears the stored holder,
 * then nulls all eighteen fields it assigned.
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

public class OrderStatusView_ViewBinding implements Unbinder {
    private OrderStatusView target;

    /**
     * mExpand and mViewUploads stay null until this constructor assigns them, so OrderStatusView
     * attaches its listeners only after ButterKnife.bind returns.
     */
    public OrderStatusView_ViewBinding(OrderStatusView target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.idTitle, "field 'mTitle'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.idName, "field 'mName'", TextView.class);
        target.mMobile = Utils.findRequiredViewAsType(source, R.id.idMobile, "field 'mMobile'", TextView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.idAddress, "field 'mAddress'", TextView.class);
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
        // Plain View fields such as mViewUploads use findRequiredView, which needs no cast because
        // the field type is already View.
        target.mViewUploads = Utils.findRequiredView(source, R.id.idViewUploads, "field 'mViewUploads'");
        target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.idOrderTime, "field 'mOrderTime'", TextView.class);
        target.mBackStore = Utils.findRequiredViewAsType(source, R.id.idBackStore, "field 'mBackStore'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        OrderStatusView target = this.target;
        // Guards against a second unbind, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field means the holder no longer keeps the row's views reachable after
        // unbinding.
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
        target.mBackStore = null;
    }
}
