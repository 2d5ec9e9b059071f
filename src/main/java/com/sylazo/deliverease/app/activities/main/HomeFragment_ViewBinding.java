/*
 * Connects a HomeFragment to its inflated view. Each required view is looked up by id and stored
 * in the fragment's fields, and eleven clickable views get listeners that forward to
 * target.onClick. All of this happens in the constructor, after the base class has bound its own
 * part. unbind reverses both steps: it nulls the fragment's fields, detaches the listeners and
 * finally unbinds the base part. It can succeed only once per binding, because it clears target
 * first.
 */
package com.sylazo.deliverease.app.activities.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarteist.autoimageslider.SliderView;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.activities.common.BaseFragment_ViewBinding;

/** Binds the views and clicks of the home screen (written in the form ButterKnife generates). */
public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already cleared.
   */
  private HomeFragment target;

  /**
   * Each of these view fields keeps a clickable view only so unbind can remove its listener. Views
   * bound only as fragment fields are not kept here.
   */
  private View viewLocationView;

  private View viewToolbarNotifications;

  private View viewOrdersTab;

  private View viewNotificationsTab;

  private View viewRewardsView;

  private View viewProfileTab;

  private View viewDeliverAnything;

  private View viewOffer;

  private View viewCartTab;

  private View viewReferFriend;

  private View viewBooKDrtodr;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    // The base binding runs first, so its part is bound before the fields below.
    super(target, source);

    this.target = target;

    View view;
    // Throws when the id is missing from the layout or the view is of another type. The quoted
    // text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.idRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshView = Utils.findRequiredViewAsType(source, R.id.idRefreshView, "field 'mSwipeRefreshView'", SwipeRefreshLayout.class);
    target.mCategoryTitle = Utils.findRequiredViewAsType(source, R.id.idCategoryTitle, "field 'mCategoryTitle'", TextView.class);
    target.mDeliveryTitle = Utils.findRequiredViewAsType(source, R.id.idDeliveryTitle, "field 'mDeliveryTitle'", TextView.class);
    // This view is both a fragment field and a click target. It is stored in the fragment, in
    // viewLocationView for unbind, and in the local variable for attaching the listener.
    view = Utils.findRequiredView(source, R.id.idLocationView, "field 'mLocationView' and method 'onClick'");
    target.mLocationView = view;
    viewLocationView = view;
    // The debouncing listener ignores a click that follows too quickly after an accepted one.
    // Every listener calls the same target.onClick, which has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.idLocation, "field 'mLocation'", TextView.class);
    target.mBottomTab = Utils.findRequiredViewAsType(source, R.id.idBottomTab, "field 'mBottomTab'", LinearLayout.class);
    target.mImageSlider = Utils.findRequiredViewAsType(source, R.id.idImageSlider, "field 'mImageSlider'", SliderView.class);
    // mFeatures is declared as a plain View, so no type check or cast is needed.
    target.mFeatures = Utils.findRequiredView(source, R.id.idFeatures, "field 'mFeatures'");
    view = Utils.findRequiredView(source, R.id.idToolbarNotifications, "field 'mToolbarNotifications' and method 'onClick'");
    target.mToolbarNotifications = view;
    viewToolbarNotifications = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCartBadge = Utils.findRequiredViewAsType(source, R.id.idCartBadge, "field 'mCartBadge'", AppCompatTextView.class);
    target.mNotAvailableView = Utils.findRequiredView(source, R.id.idNotAvailableView, "field 'mNotAvailableView'");
    target.mNotAvailableTextView = Utils.findRequiredViewAsType(source, R.id.idNotAvailableTextView, "field 'mNotAvailableTextView'", AppCompatTextView.class);
    target.mNoServiceTextView = Utils.findRequiredViewAsType(source, R.id.idNoServiceTextView, "field 'mNoServiceTextView'", AppCompatTextView.class);
    // Bound by method only: the fragment has no field for this tab, just the binding's own
    // reference used to detach it later.
    view = Utils.findRequiredView(source, R.id.idOrdersTab, "method 'onClick'");
    viewOrdersTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idNotificationsTab, "method 'onClick'");
    viewNotificationsTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idRewardsView, "method 'onClick'");
    viewRewardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idprofileTab, "method 'onClick'");
    viewProfileTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idDeliverAnything, "method 'onClick'");
    viewDeliverAnything = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idOffer, "method 'onClick'");
    viewOffer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idCartTab, "method 'onClick'");
    viewCartTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idReferFriend, "method 'onClick'");
    viewReferFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idBooKDrtodr, "method 'onClick'");
    viewBooKDrtodr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws instead of touching the fragment's fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so a repeated call hits the check above.
    this.target = null;

    // After this, the fragment's view fields are null, and code that reads them after unbind gets
    // null rather than views from the old layout.
    target.mRecyclerView = null;
    target.mSwipeRefreshView = null;
    target.mCategoryTitle = null;
    target.mDeliveryTitle = null;
    target.mLocationView = null;
    target.mLocation = null;
    target.mBottomTab = null;
    target.mImageSlider = null;
    target.mFeatures = null;
    target.mToolbarNotifications = null;
    target.mCartBadge = null;
    target.mNotAvailableView = null;
    target.mNotAvailableTextView = null;
    target.mNoServiceTextView = null;

    // Removes each listener before dropping the reference, so a view that is still alive can no
    // longer call back into the fragment.
    viewLocationView.setOnClickListener(null);
    viewLocationView = null;
    viewToolbarNotifications.setOnClickListener(null);
    viewToolbarNotifications = null;
    viewOrdersTab.setOnClickListener(null);
    viewOrdersTab = null;
    viewNotificationsTab.setOnClickListener(null);
    viewNotificationsTab = null;
    viewRewardsView.setOnClickListener(null);
    viewRewardsView = null;
    viewProfileTab.setOnClickListener(null);
    viewProfileTab = null;
    viewDeliverAnything.setOnClickListener(null);
    viewDeliverAnything = null;
    viewOffer.setOnClickListener(null);
    viewOffer = null;
    viewCartTab.setOnClickListener(null);
    viewCartTab = null;
    viewReferFriend.setOnClickListener(null);
    viewReferFriend = null;
    viewBooKDrtodr.setOnClickListener(null);
    viewBooKDrtodr = null;

    // The base part is unbound last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
