/*
 * Connects the fragment's four view fields and its six clickable views in the inflated layout,
 * after the base binding has run. Each clickable view gets a DebouncingOnClickListener that
 * forwards to the fragment's onClick, so rapid repeat taps are filtered. The six views are kept in
 * fields so that unbind can clear each listener. unbind then nulls the fragment's fields and these
 * references, and finally calls the base unbind.
 */
package com.sylazo.deliverease.app.activities.merchanrOrderSummaty;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.activities.common.BaseFragment_ViewBinding;

public class MerchantOrderSummary_ViewBinding extends BaseFragment_ViewBinding {
  private MerchantOrderSummary target;

  private View mToolbarSearchView;

  private View mSearchBackView;

  private View mToolbarBackView;

  private View mCheckOutView;

  private View mBackToStoreView;

  private View mAddStopoverView;

  @UiThread
  public MerchantOrderSummary_ViewBinding(final MerchantOrderSummary target, View source) {
    // The base binding runs first, before this class's fields are set.
    super(target, source);

    this.target = target;

    // One local is reused for each clickable view before the view is stored in its own field.
    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.idRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchCard = Utils.findRequiredView(source, R.id.idSearchCard, "field 'mSearchCard'");
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.idSearchText, "field 'mSearchText'", EditText.class);
    target.mSubTotal = Utils.findRequiredViewAsType(source, R.id.idSubTotal, "field 'mSubTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.idToolbarSearch, "method 'onClick'");
    mToolbarSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.idSearchBack, "method 'onClick'");
    mSearchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.idToolbarBack, "method 'onClick'");
    mToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.idCheckOut, "method 'onClick'");
    mCheckOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.idBackToStore, "method 'onClick'");
    mBackToStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.idAddStopover, "method 'onClick'");
    mAddStopoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MerchantOrderSummary target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSearchCard = null;
    target.mSearchText = null;
    target.mSubTotal = null;

    // Clearing the listeners stops the views from holding the fragment through the forwarding
    // listeners, which capture target.
    mToolbarSearchView.setOnClickListener(null);
    mToolbarSearchView = null;
    mSearchBackView.setOnClickListener(null);
    mSearchBackView = null;
    mToolbarBackView.setOnClickListener(null);
    mToolbarBackView = null;
    mCheckOutView.setOnClickListener(null);
    mCheckOutView = null;
    mBackToStoreView.setOnClickListener(null);
    mBackToStoreView = null;
    mAddStopoverView.setOnClickListener(null);
    mAddStopoverView = null;

    // The base binding is released last, after this class's own references.
    super.unbind();
  }
}
