/*
 * Connects each bound field of OrderStatusViewNew to its view in the row layout, and releases them
 * again. The constructor looks up each id under the source view and assigns the result straight
 * into the holder's package-private fields. findRequiredView and findRequiredViewAsType throw when
 * an id is missing or the view has another type, quoting the field name in the message. unbind may
 * run only once: it drops the holder reference and nulls every field it assigned, so the holder
 * keeps no views.
 */
package com.sylazo.deliverease.app.activities.orders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;

public class OrderStatusViewNew_ViewBinding implements Unbinder {
    private OrderStatusViewNew target;

    /**
     * Called once per holder when ButterKnife.bind runs. Lookups go in field order, so the first
     * missing view stops the rest.
     */
    public OrderStatusViewNew_ViewBinding(OrderStatusViewNew target, View source) {
        this.target = target;

        // The AsType variant also casts, so a layout whose idName is not a TextView fails here
        // rather than later in the Init methods.
        target.mName = Utils.findRequiredViewAsType(source, R.id.idName, "field 'mName'", TextView.class);
        target.mMerchantView = Utils.findRequiredView(source, R.id.idMerchantView, "field 'mMerchantView'");
        target.mListItems = Utils.findRequiredViewAsType(source, R.id.idListItems, "field 'mListItems'", LinearLayout.class);
        target.mPickUpView = Utils.findRequiredView(source, R.id.idPickUpView, "field 'mPickUpView'");
        target.mExpandView = Utils.findRequiredView(source, R.id.idExpandView, "field 'mExpandView'");
        target.mCollapseName = Utils.findRequiredViewAsType(source, R.id.idCollapseName, "field 'mCollapseName'", TextView.class);
        target.mTotalCost = Utils.findRequiredViewAsType(source, R.id.idTotalCost, "field 'mTotalCost'", TextView.class);
        target.mCollapseView = Utils.findRequiredView(source, R.id.idCollapseView, "field 'mCollapseView'");
        target.mPickName = Utils.findRequiredViewAsType(source, R.id.idPickName, "field 'mPickName'", AppCompatTextView.class);
        target.mPickPhone = Utils.findRequiredViewAsType(source, R.id.idPickPhone, "field 'mPickPhone'", AppCompatTextView.class);
        target.mPickAddress = Utils.findRequiredViewAsType(source, R.id.idPickAddress, "field 'mPickAddress'", AppCompatTextView.class);
        target.mOrderSummary = Utils.findRequiredViewAsType(source, R.id.idOrderSummary, "field 'mOrderSummary'", LinearLayout.class);
        target.mPickupItemsList = Utils.findRequiredViewAsType(source, R.id.idPickupItemsList, "field 'mPickupItemsList'", LinearLayout.class);
        target.mTotalmerchantPrice = Utils.findRequiredViewAsType(source, R.id.idTotalmerchantPrice, "field 'mTotalmerchantPrice'", AppCompatTextView.class);
        target.mMerchantTitleImage = Utils.findRequiredViewAsType(source, R.id.idMerchantTitleImage, "field 'mMerchantTitleImage'", AppCompatTextView.class);
        target.mpickNamehead = Utils.findRequiredViewAsType(source, R.id.pickNamehead, "field 'mpickNamehead'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderStatusViewNew target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field means the holder no longer keeps the row's views reachable after
        // unbinding.
        target.mName = null;
        target.mMerchantView = null;
        target.mListItems = null;
        target.mPickUpView = null;
        target.mExpandView = null;
        target.mCollapseName = null;
        target.mTotalCost = null;
        target.mCollapseView = null;
        target.mPickName = null;
        target.mPickPhone = null;
        target.mPickAddress = null;
        target.mOrderSummary = null;
        target.mPickupItemsList = null;
        target.mTotalmerchantPrice = null;
        target.mMerchantTitleImage = null;
        target.mpickNamehead = null;
    }
}
