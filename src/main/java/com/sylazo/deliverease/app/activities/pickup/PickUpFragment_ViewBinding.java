/*
 * Connects PickUpFragment to its layout. The constructor looks up views by id, stores nine of them
 * in the fragment's fields, and puts a debounced click listener on nine views that forwards to the
 * fragment's single onClick. The views with listeners are also kept here so that unbind can clear
 * the fragment's fields, remove those listeners and then let BaseFragment_ViewBinding undo its own
 * part. It must be built after the layout holding every listed id is inflated, and unbind may run
 * only once.
 */
package com.sylazo.deliverease.app.activities.pickup;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.activities.common.BaseFragment_ViewBinding;

/** Binds the views and clicks of the pickup contact screen (written in the form ButterKnife generates). */
public class PickUpFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and cleared first in unbind; null means the binding is already undone.
   */
  private PickUpFragment target;

  /**
   * Each view* field keeps a clickable view only so that unbind can remove its listener.
   */
  private View viewPickupDate;

  private View viewPickupTime;

  private View viewOrderNow;

  private View viewOrderLater;

  private View viewToolbarBack;

  private View viewNext;

  private View viewBack;

  private View viewTvFetchcontact;

  private View viewAddNewAddress;

  public PickUpFragment_ViewBinding(final PickUpFragment target, View source) {
    // The base binding does its lookups before this class does.
    super(target, source);

    this.target = target;

    View view;
    // A missing id, or a view of another class, fails here with an IllegalStateException that
    // names the field, so a broken layout shows up when the screen binds.
    target.mPickupcontact = Utils.findRequiredViewAsType(source, R.id.idPickupcontact, "field 'mPickupcontact'", AppCompatTextView.class);
    target.mPickUpName = Utils.findRequiredViewAsType(source, R.id.idPickupName, "field 'mPickUpName'", AppCompatEditText.class);
    target.mPickUpNumber = Utils.findRequiredViewAsType(source, R.id.idPickupNumber, "field 'mPickUpNumber'", AppCompatEditText.class);
    // A view that is both a field and a click source is found once, cast for the field and kept
    // for unbind. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.idPickupDate, "field 'mPickupDate' and method 'onClick'");
    target.mPickupDate = Utils.castView(view, R.id.idPickupDate, "field 'mPickupDate'", TextView.class);
    viewPickupDate = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click reaches the same target.onClick, and the view passed in is all that
        // tells the sources apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idPickupTime, "field 'mPickupTime' and method 'onClick'");
    target.mPickupTime = Utils.castView(view, R.id.idPickupTime, "field 'mPickupTime'", TextView.class);
    viewPickupTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idOrderNow, "field 'mOrderNow' and method 'onClick'");
    target.mOrderNow = Utils.castView(view, R.id.idOrderNow, "field 'mOrderNow'", TextView.class);
    viewOrderNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idOrderLater, "field 'mOrderLater' and method 'onClick'");
    target.mOrderLater = Utils.castView(view, R.id.idOrderLater, "field 'mOrderLater'", TextView.class);
    viewOrderLater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain View lookups with no cast, so any view class at these ids is accepted.
    target.mDateTimeView = Utils.findRequiredView(source, R.id.idDateTimeView, "field 'mDateTimeView'");
    target.mScheduleOrderView = Utils.findRequiredView(source, R.id.ScheduleOrderView, "field 'mScheduleOrderView'");
    // From here on the views are click-only: the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.idToolbarBack, "method 'onClick'");
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idNext, "method 'onClick'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idBack, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fetchcontact, "method 'onClick'");
    viewTvFetchcontact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idAddNewAddress, "method 'onClick'");
    viewAddNewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PickUpFragment target = this.target;
    // target is nulled before any other step, so a second unbind throws here instead of working on
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPickupcontact = null;
    target.mPickUpName = null;
    target.mPickUpNumber = null;
    target.mPickupDate = null;
    target.mPickupTime = null;
    target.mOrderNow = null;
    target.mOrderLater = null;
    target.mDateTimeView = null;
    target.mScheduleOrderView = null;

    // Listeners are removed from the views themselves, so a view that is still alive can no longer
    // call into the fragment.
    viewPickupDate.setOnClickListener(null);
    viewPickupDate = null;
    viewPickupTime.setOnClickListener(null);
    viewPickupTime = null;
    viewOrderNow.setOnClickListener(null);
    viewOrderNow = null;
    viewOrderLater.setOnClickListener(null);
    viewOrderLater = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvFetchcontact.setOnClickListener(null);
    viewTvFetchcontact = null;
    viewAddNewAddress.setOnClickListener(null);
    viewAddNewAddress = null;

    // The base binding is undone last.
    super.unbind();
  }
}
