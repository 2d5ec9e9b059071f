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

/**
 * Binds the fragment's views and routes six buttons to onClick, then clears all of it on unbind.
 */
public class MerchantOrderSummary_ViewBinding extends BaseFragment_ViewBinding {
  private MerchantOrderSummary target;

  private View view2131362357;

  private View view2131362307;

  private View view2131362353;

  private View view2131362053;

  private View view2131362016;

  private View view2131361996;

  @UiThread
  public MerchantOrderSummary_ViewBinding(final MerchantOrderSummary target, View source) {
    // The base binding runs first so the inherited toolbar fields are set before this fragment's
    // own views.
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.idRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchCard = Utils.findRequiredView(source, R.id.idSearchCard, "field 'mSearchCard'");
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.idSearchText, "field 'mSearchText'", EditText.class);
    target.mSubTotal = Utils.findRequiredViewAsType(source, R.id.idSubTotal, "field 'mSubTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.idToolbarSearch, "method 'onClick'");
    view2131362357 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one press pushes a single screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idSearchBack, "method 'onClick'");
    view2131362307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idToolbarBack, "method 'onClick'");
    view2131362353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idCheckOut, "method 'onClick'");
    view2131362053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idBackToStore, "method 'onClick'");
    view2131362016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idAddStopover, "method 'onClick'");
    view2131361996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MerchantOrderSummary target = this.target;
    // Unbinding twice throws, so it must run exactly once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSearchCard = null;
    target.mSearchText = null;
    target.mSubTotal = null;

    // Listeners are detached so the views stop referencing this fragment after unbinding.
    view2131362357.setOnClickListener(null);
    view2131362357 = null;
    view2131362307.setOnClickListener(null);
    view2131362307 = null;
    view2131362353.setOnClickListener(null);
    view2131362353 = null;
    view2131362053.setOnClickListener(null);
    view2131362053 = null;
    view2131362016.setOnClickListener(null);
    view2131362016 = null;
    view2131361996.setOnClickListener(null);
    view2131361996 = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
