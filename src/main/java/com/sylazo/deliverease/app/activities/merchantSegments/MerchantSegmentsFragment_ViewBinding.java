/*
 * Binds the views of a MerchantSegmentsFragment layout to its fields and sends clicks from five
 * views to target.onClick, which must tell them apart by the clicked view. The base binding runs
 * first on the same source. Then each view is found by id and cast to its field type, and only
 * mBtnContinue is both a field and a click source. The five clickable views are held privately so
 * unbind can detach their listeners, and unbind may run only once.
 */
package com.sylazo.deliverease.app.activities.merchantSegments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.activities.common.BaseFragment_ViewBinding;

public class MerchantSegmentsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MerchantSegmentsFragment target;

  /**
   * Held only so unbind can clear their listeners; unlike in
   * MerchantSegmentsFragmentNew_ViewBinding, the filter view here is not assigned to any target
   * field.
   */
  private View btnContinueView;
  private View toolbarSearchView;
  private View searchBackView;
  private View toolbarBackView;
  private View toolbarFilterView;

  public MerchantSegmentsFragment_ViewBinding(final MerchantSegmentsFragment target, View source) {
    // Base views are bound from the same source before this layout's own.
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a mismatched view type throws IllegalStateException naming the field, so
    // layout changes show up at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.idRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.idRefreshView, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mSearchCard = Utils.findRequiredView(source, R.id.idSearchCard, "field 'mSearchCard'");
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.idSearchText, "field 'mSearchText'", EditText.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.idToolbarTitle, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.idBtnContinue, "field 'mBtnContinue' and method 'onClick'");
    target.mBtnContinue = Utils.castView(view, R.id.idBtnContinue, "field 'mBtnContinue'", AppCompatTextView.class);
    btnContinueView = view;
    // The debouncing listener drops a click that arrives while a previous one is still pending,
    // then forwards to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idToolbarSearch, "method 'onClick'");
    toolbarSearchView = view;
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
    view = Utils.findRequiredView(source, R.id.idToolbarFilter, "method 'onClick'");
    toolbarFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MerchantSegmentsFragment target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view references lets the old hierarchy be collected while the fragment
    // survives.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mSearchCard = null;
    target.mSearchText = null;
    target.mTitle = null;
    target.mBtnContinue = null;

    // Detaching the listeners removes the views' links to the fragment through the anonymous
    // listeners.
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    toolbarSearchView.setOnClickListener(null);
    toolbarSearchView = null;
    searchBackView.setOnClickListener(null);
    searchBackView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    toolbarFilterView.setOnClickListener(null);
    toolbarFilterView = null;

    // Base bindings are released after this class's own.
    super.unbind();
  }
}
