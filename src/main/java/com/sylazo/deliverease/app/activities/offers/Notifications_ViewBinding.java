/*
 * Binds the Notifications fragment's list and refresh layout after the BaseFragment binding has
 * bound its own views, and routes toolbar back taps to the fragment's onClick. unbind undoes this
 * in reverse: it clears the fields, detaches the click listener, then lets the base binding
 * unbind.
 */
package com.sylazo.deliverease.app.activities.offers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.activities.common.BaseFragment_ViewBinding;

public class Notifications_ViewBinding extends BaseFragment_ViewBinding {
    private Notifications target;

    private View toolbarBackView;

    public Notifications_ViewBinding(final Notifications target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.idRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.idRefreshViewNotif, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);

        // The back button must exist; if it is missing, the error text names the onClick method
        // that needed it.
        toolbarBackView = Utils.findRequiredView(source, R.id.idToolbarBack, "method 'onClick'");
        // The debouncing listener ignores further taps until the current one has been handled, so
        // a quick double tap does not pop two fragments.
        toolbarBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        Notifications target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;

        // Detaching the listener stops the button from keeping the fragment reachable through this
        // binding.
        toolbarBackView.setOnClickListener(null);
        toolbarBackView = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
