/*
 * Connects each annotated field of a PaymentSummaryView holder to the view with the matching id in
 * the row's view tree, and later clears those links. ButterKnife.bind in the holder's constructor
 * finds this class by name and runs the constructor. The constructor assigns every field at once,
 * so a layout missing any listed id or holding the wrong view class fails right there. unbind
 * nulls the fields and may run only once, because it first drops its reference to the holder.
 */
package com.sylazo.deliverease.app.activities.paymentSummary;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;

public class PaymentSummaryView_ViewBinding implements Unbinder {
    private PaymentSummaryView target;

    /**
     * Each lookup searches source's tree by id and fails with an exception carrying the quoted
     * field description when the view is absent. The typed lookups also fail when the view's class
     * does not match.
     */
    public PaymentSummaryView_ViewBinding(PaymentSummaryView target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.idTitle, "field 'mTitle'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.idName, "field 'mName'", TextView.class);
        target.mMobile = Utils.findRequiredViewAsType(source, R.id.idMobile, "field 'mMobile'", TextView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.idAddress, "field 'mAddress'", TextView.class);
        // Fields declared as plain View, such as the panels and the view-uploads button, use the
        // untyped lookup, so any view class with that id is accepted.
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
        target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.idOrderTime, "field 'mOrderTime'", TextView.class);
        target.mViewUploads = Utils.findRequiredView(source, R.id.idViewUploads, "field 'mViewUploads'");
        target.mBackStore = Utils.findRequiredViewAsType(source, R.id.idBackStore, "field 'mBackStore'", AppCompatTextView.class);
    }

    /**
     * Drops every view reference so the row's views are no longer reachable from the holder.
     */
    @Override
    public void unbind() {
        PaymentSummaryView target = this.target;
        // Clearing target before the fields means a second call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
        target.mOrderTime = null;
        target.mViewUploads = null;
        target.mBackStore = null;
    }
}
