/*
 * Binds ActiveOrdersFragment's view fields and its toolbar back button on top of the base fragment
 * binding, and undoes both on unbind. The base binding is built first and unbound last, so the
 * fields of this class are set and cleared while the base ones stay in place.
 */
package com.sylazo.deliverease.app.activities.orders;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.activities.common.BaseFragment_ViewBinding;

public class ActiveOrdersFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ActiveOrdersFragment target;

    private View toolbarBackView;

    public ActiveOrdersFragment_ViewBinding(final ActiveOrdersFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing from the layout or belongs to another view type,
        // so layout mismatches fail at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.idRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.idRefreshView, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mActivepointsheader = Utils.findRequiredViewAsType(source, R.id.idActivepointsheader, "field 'mActivepointsheader'", AppCompatTextView.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.idNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mOrderType = Utils.findRequiredViewAsType(source, R.id.idOrderType, "field 'mOrderType'", TextView.class);
        target.mOrderText = Utils.findRequiredViewAsType(source, R.id.idOrderText, "field 'mOrderText'", TextView.class);
        target.mClearCart = Utils.findRequiredViewAsType(source, R.id.idClearCart, "field 'mClearCart'", AppCompatTextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.idToolbarBack, "method 'onClick'");
        toolbarBackView = view;
        // DebouncingOnClickListener ignores repeated taps that come in quick succession, then
        // forwards the click to the fragment's onClick, which acts only on the back button id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ActiveOrdersFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mActivepointsheader = null;
        target.mNestedScrollView = null;
        target.mOrderType = null;
        target.mOrderText = null;
        target.mClearCart = null;

        // The listener is detached so the button no longer holds a reference to the fragment.
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;

        super.unbind();
    }
}
