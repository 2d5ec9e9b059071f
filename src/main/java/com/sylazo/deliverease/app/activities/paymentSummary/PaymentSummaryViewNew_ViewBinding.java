/*
 * Connects each annotated field of a PaymentSummaryViewNew holder to the view with the matching id
 * inside the row's view tree, and later clears those links. ButterKnife.bind in the holder's
 * constructor locates this class by its name and calls the constructor. The constructor assigns
 * every field at once and fails if any id is absent or has the wrong type. unbind may succeed only
 * once, because it first drops its reference to the holder.
 */
package com.sylazo.deliverease.app.activities.paymentSummary;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;

public class PaymentSummaryViewNew_ViewBinding implements Unbinder {
    private PaymentSummaryViewNew target;

    /**
     * Each lookup searches source's tree by id and fails with an exception carrying the quoted
     * field description if the view is missing. The typed lookups also fail when the found view is
     * not of the given class.
     */
    public PaymentSummaryViewNew_ViewBinding(PaymentSummaryViewNew target, View source) {
        this.target = target;

        target.mName = Utils.findRequiredViewAsType(source, R.id.idName, "field 'mName'", TextView.class);
        target.msubName = Utils.findRequiredViewAsType(source, R.id.idsubName, "field 'msubName'", AppCompatTextView.class);
        target.mPickName = Utils.findRequiredViewAsType(source, R.id.idPickName, "field 'mPickName'", AppCompatTextView.class);
        target.mPickPhone = Utils.findRequiredViewAsType(source, R.id.idPickPhone, "field 'mPickPhone'", AppCompatTextView.class);
        target.mPickAddress = Utils.findRequiredViewAsType(source, R.id.idPickAddress, "field 'mPickAddress'", AppCompatTextView.class);
        // Fields declared as plain View use the untyped lookup, so any view class with that id is
        // accepted.
        target.mMerchantView = Utils.findRequiredView(source, R.id.idMerchantView, "field 'mMerchantView'");
        target.mListItems = Utils.findRequiredViewAsType(source, R.id.idListItems, "field 'mListItems'", LinearLayout.class);
        target.mPickUpView = Utils.findRequiredView(source, R.id.idPickUpView, "field 'mPickUpView'");
        target.mExpandView = Utils.findRequiredView(source, R.id.idExpandView, "field 'mExpandView'");
        target.mCollapseName = Utils.findRequiredViewAsType(source, R.id.idCollapseName, "field 'mCollapseName'", TextView.class);
        target.mTotalCost = Utils.findRequiredViewAsType(source, R.id.idTotalCost, "field 'mTotalCost'", TextView.class);
        target.mCollapseView = Utils.findRequiredView(source, R.id.idCollapseView, "field 'mCollapseView'");
        target.mOrderSummary = Utils.findRequiredViewAsType(source, R.id.idOrderSummary, "field 'mOrderSummary'", LinearLayout.class);
        target.mPickupItemsList = Utils.findRequiredViewAsType(source, R.id.idPickupItemsList, "field 'mPickupItemsList'", LinearLayout.class);
        target.mTotalmerchantPrice = Utils.findRequiredViewAsType(source, R.id.idTotalmerchantPrice, "field 'mTotalmerchantPrice'", AppCompatTextView.class);
        target.mpickNamehead = Utils.findRequiredViewAsType(source, R.id.pickNamehead, "field 'mpickNamehead'", LinearLayout.class);
        target.mMerchantTitleImage = Utils.findRequiredViewAsType(source, R.id.idMerchantTitleImage, "field 'mMerchantTitleImage'", AppCompatTextView.class);
    }

    /**
     * Nulls every field so the row's views are no longer reachable from the holder.
     */
    @Override
    public void unbind() {
        PaymentSummaryViewNew target = this.target;
        // Clearing target before the fields means a second call hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mName = null;
        target.msubName = null;
        target.mPickName = null;
        target.mPickPhone = null;
        target.mPickAddress = null;
        target.mMerchantView = null;
        target.mListItems = null;
        target.mPickUpView = null;
        target.mExpandView = null;
        target.mCollapseName = null;
        target.mTotalCost = null;
        target.mCollapseView = null;
        target.mOrderSummary = null;
        target.mPickupItemsList = null;
        target.mTotalmerchantPrice = null;
        target.mpickNamehead = null;
        target.mMerchantTitleImage = null;
    }
}
