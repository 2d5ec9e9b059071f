/*
 * Wires a FutureOrdersFragments instance to its inflated layout. The constructor looks up each
 * required view by id, casts it and stores it in the fragment's fields. It also puts a debounced
 * click listener on the toolbar back button that forwards to the fragment's onClick. unbind
 * reverses all of this and may run only once per binding.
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

/** Binds the views and clicks of the future orders page (written in the form ButterKnife generates). */
public class FutureOrdersFragments_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; its null state is what reveals a second unbind.
   */
  private FutureOrdersFragments target;

  /**
   * Kept only so unbind can remove the back button's listener; the fragment has no field for this
   * view.
   */
  private View viewToolbarBack;

  public FutureOrdersFragments_ViewBinding(final FutureOrdersFragments target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field, so a layout that lacks one of these views fails at bind time.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.idRefreshView, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.idRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mActivepointsheader = Utils.findRequiredViewAsType(source, R.id.idActivepointsheader, "field 'mActivepointsheader'", AppCompatTextView.class);
    target.mOrderText = Utils.findRequiredViewAsType(source, R.id.idOrderText, "field 'mOrderText'", TextView.class);
    target.mOrderType = Utils.findRequiredViewAsType(source, R.id.idOrderType, "field 'mOrderType'", TextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.idNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.idToolbarBack, "method 'onClick'");
    viewToolbarBack = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the main
    // thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FutureOrdersFragments target = this.target;
    // Throws on a second call instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mActivepointsheader = null;
    target.mOrderText = null;
    target.mOrderType = null;
    target.mNestedScrollView = null;

    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;

    // The base class fields are released last, after this class's own.
    super.unbind();
  }
}
