/*
 * Binds OffersFragment's views for ButterKnife. The constructor looks up each required view by id
 * and stores it in the fragment's field. It routes clicks on the two tab buttons and the toolbar
 * back button to onClick through debouncing listeners. unbind reverses this by nulling the fields
 * and detaching the listeners, and it may run only once.
 */
package com.sylazo.deliverease.app.activities.offers;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.activities.common.BaseFragment_ViewBinding;

public class OffersFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Cleared by unbind, so a second unbind finds null and throws.
   */
  private OffersFragment target;

  /**
   * Clickable views are kept so that unbind can remove their listeners.
   */
  private View viewToolbarBack;

  private View viewCoupons;

  private View viewEaseCash;

  public OffersFragment_ViewBinding(final OffersFragment target, View source) {
    // The base binding binds the inherited fields first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field from the description string.
    target.mCouponsRecyclerView = Utils.findRequiredViewAsType(source, R.id.idCouponsRecyclerView, "field 'mCouponsRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshCouponsLayout = Utils.findRequiredViewAsType(source, R.id.idCouponRefreshView, "field 'mSwipeRefreshCouponsLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.idCoupons, "field 'mCouponsBt' and method 'onClick'");
    target.mCouponsBt = Utils.castView(view, R.id.idCoupons, "field 'mCouponsBt'", AppCompatTextView.class);
    viewCoupons = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idEaseCash, "field 'mEaseCash' and method 'onClick'");
    target.mEaseCash = Utils.castView(view, R.id.idEaseCash, "field 'mEaseCash'", AppCompatTextView.class);
    viewEaseCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEaseCashRecyclerView = Utils.findRequiredViewAsType(source, R.id.idEaseCashRecyclerView, "field 'mEaseCashRecyclerView'", RecyclerView.class);
    target.mSwipeEaseCashRefreshLayout = Utils.findRequiredViewAsType(source, R.id.idEaseCashRefreshView, "field 'mSwipeEaseCashRefreshLayout'", SwipeRefreshLayout.class);
    target.mActivepointsheader = Utils.findRequiredViewAsType(source, R.id.idActivepointsheader, "field 'mActivepointsheader'", AppCompatTextView.class);
    target.mTotaleasecash = Utils.findRequiredViewAsType(source, R.id.idTotaleasecash, "field 'mTotaleasecash'", AppCompatTextView.class);
    target.mRedeemeasecash = Utils.findRequiredViewAsType(source, R.id.idRedeemeasecash, "field 'mRedeemeasecash'", AppCompatTextView.class);
    target.mAvailableeasecash = Utils.findRequiredViewAsType(source, R.id.idAvailableeasecash, "field 'mAvailableeasecash'", AppCompatTextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.idNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    // The back button has no field here, only the click binding.
    view = Utils.findRequiredView(source, R.id.idToolbarBack, "method 'onClick'");
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OffersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCouponsRecyclerView = null;
    target.mSwipeRefreshCouponsLayout = null;
    target.mCouponsBt = null;
    target.mEaseCash = null;
    target.mEaseCashRecyclerView = null;
    target.mSwipeEaseCashRefreshLayout = null;
    target.mActivepointsheader = null;
    target.mTotaleasecash = null;
    target.mRedeemeasecash = null;
    target.mAvailableeasecash = null;
    target.mNestedScrollView = null;

    viewCoupons.setOnClickListener(null);
    viewCoupons = null;
    viewEaseCash.setOnClickListener(null);
    viewEaseCash = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;

    // Base bindings are released after this class's own.
    super.unbind();
  }
}
