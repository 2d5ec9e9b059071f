/*
 * Binds DashBoardActivity's annotated fields to views found under a source view, by default the
 * window's decor view. Clicks on five views go to the activity's onClick through debouncing
 * listeners. Each clickable view is kept in a field so unbind can detach its listener. unbind
 * clears the activity's bound fields and those listeners before calling the base unbind, and a
 * second call throws.
 */
package com.sylazo.deliverease.app.activities.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.activities.common.BaseActivity_ViewBinding;

public class DashBoardActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DashBoardActivity target;

  private View viewLocationView;

  private View viewDeliverAnything;

  private View viewOffersView;

  private View viewRewardsView;

  private View viewReferFriend;

  @UiThread
  public DashBoardActivity_ViewBinding(DashBoardActivity target) {
    // Uses the whole window as the lookup root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashBoardActivity_ViewBinding(final DashBoardActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws when the id is absent, or the view has the wrong type, with the
    // quoted field or method named in the message.
    target.mSwipeRefreshView = Utils.findRequiredViewAsType(source, R.id.idRefreshView, "field 'mSwipeRefreshView'", SwipeRefreshLayout.class);
    target.mNotAvailableView = Utils.findRequiredView(source, R.id.idNotAvailableView, "field 'mNotAvailableView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.idRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.idLocation, "field 'mLocation'", TextView.class);
    target.mCategoryTitle = Utils.findRequiredViewAsType(source, R.id.idCategoryTitle, "field 'mCategoryTitle'", TextView.class);
    target.mDeliveryTitle = Utils.findRequiredViewAsType(source, R.id.idDeliveryTitle, "field 'mDeliveryTitle'", TextView.class);
    target.mFeatures = Utils.findRequiredView(source, R.id.idFeatures, "field 'mFeatures'");
    // idLocationView is both a bound field and a click target, so one lookup serves both roles.
    view = Utils.findRequiredView(source, R.id.idLocationView, "field 'mLocationView' and method 'onClick'");
    target.mLocationView = view;
    viewLocationView = view;
    // The debouncing listener drops clicks that come in quick succession and passes the rest to
    // the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mToolbarNotifications = Utils.findRequiredView(source, R.id.idToolbarNotifications, "field 'mToolbarNotifications'");
    // This and the next three click targets have no field in the activity; only this binding keeps
    // them, for unbind.
    view = Utils.findRequiredView(source, R.id.idDeliverAnything, "method 'onClick'");
    viewDeliverAnything = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.idOffersView, "method 'onClick'");
    viewOffersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.idRewardsView, "method 'onClick'");
    viewRewardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.idReferFriend, "method 'onClick'");
    viewReferFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DashBoardActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshView = null;
    target.mNotAvailableView = null;
    target.mRecyclerView = null;
    target.mLocation = null;
    target.mCategoryTitle = null;
    target.mDeliveryTitle = null;
    target.mFeatures = null;
    target.mLocationView = null;
    target.mToolbarNotifications = null;

    // Detaching the listeners stops these views from calling into the activity once it is unbound.
    viewLocationView.setOnClickListener(null);
    viewLocationView = null;
    viewDeliverAnything.setOnClickListener(null);
    viewDeliverAnything = null;
    viewOffersView.setOnClickListener(null);
    viewOffersView = null;
    viewRewardsView.setOnClickListener(null);
    viewRewardsView = null;
    viewReferFriend.setOnClickListener(null);
    viewReferFriend = null;

    // The base class is unbound last, after this class's own fields and listeners.
    super.unbind();
  }
}
