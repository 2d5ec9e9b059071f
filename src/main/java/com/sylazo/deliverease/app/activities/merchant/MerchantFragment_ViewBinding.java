/*
 * Binds MerchantFragment's view fields and click handlers to views found by id in a source view,
 * and clears them again on unbind. The constructor first lets the base binding do its own work,
 * then assigns seven fields and gives three views debounced click listeners that all forward to
 * the fragment's onClick. It keeps those three views so unbind can detach their listeners.
 * Unbinding works once: it nulls the fragment's fields and listeners, then hands over to the
 * superclass, and a second call throws IllegalStateException.
 */
package com.sylazo.deliverease.app.activities.merchant;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.activities.common.BaseFragment_ViewBinding;

public class MerchantFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held until unbind; null here is how a repeated unbind is detected.
   */
  private MerchantFragment target;

  /**
   * These three views are kept only so unbind can remove the listeners set in the constructor.
   */
  private View toolbarSearchView;
  private View searchBackView;
  private View toolbarBackView;

  public MerchantFragment_ViewBinding(final MerchantFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view is not of the
    // given class; the quoted string names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.idRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.idRefreshView, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mSearchCard = Utils.findRequiredView(source, R.id.idSearchCard, "field 'mSearchCard'");
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.idSearchText, "field 'mSearchText'", EditText.class);
    target.mCategoryName = Utils.findRequiredViewAsType(source, R.id.idCategoryName, "field 'mCategoryName'", TextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.idNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mClearCart = Utils.findRequiredViewAsType(source, R.id.idClearCart, "field 'mClearCart'", AppCompatTextView.class);
    View view;
    // All three views call the same onClick, so the view passed in is the only thing that tells
    // them apart.
    view = Utils.findRequiredView(source, R.id.idToolbarSearch, "method 'onClick'");
    toolbarSearchView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idSearchBack, "method 'onClick'");
    searchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idToolbarBack, "method 'onClick'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MerchantFragment target = this.target;
    // A second unbind fails loudly rather than touching a fragment that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mSearchCard = null;
    target.mSearchText = null;
    target.mCategoryName = null;
    target.mNestedScrollView = null;
    target.mClearCart = null;

    // Removing the listeners drops the anonymous classes, which hold the fragment through the
    // captured target.
    toolbarSearchView.setOnClickListener(null);
    toolbarSearchView = null;
    searchBackView.setOnClickListener(null);
    searchBackView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;

    // The superclass unbinds last, after this class has cleared everything it set up.
    super.unbind();
  }
}
