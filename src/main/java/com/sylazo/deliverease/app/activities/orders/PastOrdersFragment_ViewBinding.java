/*
 * Binds the past-orders fragment's views to its fields and sends clicks on the toolbar back view
 * to the fragment's onClick, after the base class has bound its own views. unbind undoes this in
 * reverse. It clears the target, nulls each field, detaches the click listener and then lets the
 * base class release its bindings, so it can run only once per binding.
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

public class PastOrdersFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PastOrdersFragment target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View toolbarBackView;

  public PastOrdersFragment_ViewBinding(final PastOrdersFragment target, View source) {
    // The base binding runs first, so its views are bound before these fields are filled.
    super(target, source);

    this.target = target;

    // A required lookup throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.idRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.idRefreshView, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mActivepointsheader = Utils.findRequiredViewAsType(source, R.id.idActivepointsheader, "field 'mActivepointsheader'", AppCompatTextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.idNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mOrderType = Utils.findRequiredViewAsType(source, R.id.idOrderType, "field 'mOrderType'", TextView.class);
    target.mOrderText = Utils.findRequiredViewAsType(source, R.id.idOrderText, "field 'mOrderText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.idToolbarBack, "method 'onClick'");
    toolbarBackView = view;
    // ButterKnife's debouncing listener drops a rapid repeat click, so a double tap on back
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PastOrdersFragment target = this.target;
    // The target is nulled right after this check, so a second unbind always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mActivepointsheader = null;
    target.mNestedScrollView = null;
    target.mOrderType = null;
    target.mOrderText = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;

    super.unbind();
  }
}
