/*
 * Connects an EaseCash screen to its layout. The constructor looks up each required view in the
 * source hierarchy by id, assigns it to the screen's fields, and routes clicks on the toolbar back
 * view to the screen's onClick through a debouncing listener. unbind reverses this by nulling
 * those fields and detaching the listener, and it may run only once per binding.
 */
package com.sylazo.deliverease.app.activities.EaseCash;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.activities.common.BaseFragment_ViewBinding;

public class EaseCash_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held until unbind runs, so a null value means the bindings were already cleared.
   */
  private EaseCash target;

  /**
   * Kept so that unbind can detach the click listener set in the constructor.
   */
  private View viewToolbarBack;

  public EaseCash_ViewBinding(final EaseCash target, View source) {
    // The base binding's constructor runs first, before this class fills in the EaseCash fields.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails when the id is absent from source, and the quoted text names the
    // field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.idRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.idRefreshView, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.idToolbarTitle, "field 'mTitle'", AppCompatTextView.class);
    target.mActivepointsheader = Utils.findRequiredViewAsType(source, R.id.idActivepointsheader, "field 'mActivepointsheader'", AppCompatTextView.class);
    target.mTotaleasecash = Utils.findRequiredViewAsType(source, R.id.idTotaleasecash, "field 'mTotaleasecash'", AppCompatTextView.class);
    target.mRedeemeasecash = Utils.findRequiredViewAsType(source, R.id.idRedeemeasecash, "field 'mRedeemeasecash'", AppCompatTextView.class);
    target.mAvailableeasecash = Utils.findRequiredViewAsType(source, R.id.idAvailableeasecash, "field 'mAvailableeasecash'", AppCompatTextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.idNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.idToolbarBack, "method 'onClick'");
    viewToolbarBack = view;
    // The debouncing listener drops clicks that arrive in quick succession, so rapid taps on back
    // reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    final EaseCash target = this.target;
    // A second call to unbind lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTitle = null;
    target.mActivepointsheader = null;
    target.mTotaleasecash = null;
    target.mRedeemeasecash = null;
    target.mAvailableeasecash = null;
    target.mNestedScrollView = null;

    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;

    // The base class is released last, after this class has dropped its own references.
    super.unbind();
  }
}
