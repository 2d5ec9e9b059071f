/*
 * Connects an AllOrdersFragmentNew to its layout. The parent binding handles its part first, then
 * this constructor finds and casts the eleven view fields. It also attaches click listeners to the
 * two labels and the toolbar back view. Each listener is a DebouncingOnClickListener forwarding to
 * target.onClick, and the clicked views are kept so unbind can detach them. unbind clears the
 * fields, removes the listeners, then lets the parent clear its own bindings; a second call
 * throws.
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

public class AllOrdersFragmentNew_ViewBinding extends BaseFragment_ViewBinding {
  private AllOrdersFragmentNew target;

  private View activeClickView;
  private View pastClickView;
  private View toolbarBackClickView;

  public AllOrdersFragmentNew_ViewBinding(final AllOrdersFragmentNew target, View source) {
    // Lets the parent binding bind its part of the same source view first.
    super(target, source);

    this.target = target;

    View view;
    // The view is found untyped once, then both cast into the field and given a listener. castView
    // throws if it is not an AppCompatTextView.
    view = Utils.findRequiredView(source, R.id.idActive, "field 'mActiveOrders' and method 'onClick'");
    target.mActiveOrders = Utils.castView(view, R.id.idActive, "field 'mActiveOrders'", AppCompatTextView.class);
    activeClickView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap runs onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.idPast, "field 'mPastOrders' and method 'onClick'");
    target.mPastOrders = Utils.castView(view, R.id.idPast, "field 'mPastOrders'", AppCompatTextView.class);
    pastClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mOrderText = Utils.findRequiredViewAsType(source, R.id.idOrderText, "field 'mOrderText'", TextView.class);
    target.mActiveRecyclerView = Utils.findRequiredViewAsType(source, R.id.idActiveRecyclerView, "field 'mActiveRecyclerView'", RecyclerView.class);
    target.mSwipeActiveRefreshLayout = Utils.findRequiredViewAsType(source, R.id.idAvtiveRefreshView, "field 'mSwipeActiveRefreshLayout'", SwipeRefreshLayout.class);
    target.mActivepointsheader = Utils.findRequiredViewAsType(source, R.id.idActivepointsheader, "field 'mActivepointsheader'", AppCompatTextView.class);
    target.mNestedActiveScrollView = Utils.findRequiredViewAsType(source, R.id.idActiveNestedScrollView, "field 'mNestedActiveScrollView'", NestedScrollView.class);
    target.mPastRecyclerView = Utils.findRequiredViewAsType(source, R.id.idPastRecyclerView, "field 'mPastRecyclerView'", RecyclerView.class);
    target.mPastSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.idpastRefreshView, "field 'mPastSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mPastpointsheader = Utils.findRequiredViewAsType(source, R.id.idPastpointsheader, "field 'mPastpointsheader'", AppCompatTextView.class);
    target.mNestedPastScrollView = Utils.findRequiredViewAsType(source, R.id.idPastNestedScrollView, "field 'mNestedPastScrollView'", NestedScrollView.class);
    // No field is set for idToolbarBack; only the listener is attached, and the view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.idToolbarBack, "method 'onClick'");
    toolbarBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AllOrdersFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw before touching the fields.
    this.target = null;

    target.mActiveOrders = null;
    target.mPastOrders = null;
    target.mOrderText = null;
    target.mActiveRecyclerView = null;
    target.mSwipeActiveRefreshLayout = null;
    target.mActivepointsheader = null;
    target.mNestedActiveScrollView = null;
    target.mPastRecyclerView = null;
    target.mPastSwipeRefreshLayout = null;
    target.mPastpointsheader = null;
    target.mNestedPastScrollView = null;

    // Removing the listeners stops the views from holding them, since each listener captures the
    // fragment.
    activeClickView.setOnClickListener(null);
    activeClickView = null;
    pastClickView.setOnClickListener(null);
    pastClickView = null;
    toolbarBackClickView.setOnClickListener(null);
    toolbarBackClickView = null;

    // Parent cleanup runs last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
