/*
 * Links the views of the order summary fragment's layout to fields of OrderSummaryFragment and
 * sends clicks on thirteen views to that fragment's single onClick method, then undoes all of it
 * in unbind. The constructor first lets the base binding do its own work, then looks up each view
 * by id in the source view. A required view that is missing, or has the wrong type, makes the
 * lookup throw instead of leaving a null field. Every view that has a click listener is also kept
 * in a private field here, so unbind can later detach that listener. unbind clears the target's
 * fields and listeners, then hands over to the base class, and a second call throws.
 */
package com.sylazo.deliverease.app.activities.OrderSummary;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.activities.common.BaseFragment_ViewBinding;

public class OrderSummaryFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null only while the bindings are live; unbind sets it to null and checks it to reject a
   * repeated call.
   */
  private OrderSummaryFragment target;

  /**
   * Each of these private view fields holds one clickable view only so unbind can remove its
   * listener; several of them (toolbar back, check out, the address pop-up buttons) have no field
   * in the target at all.
   */
  private View mAddStopoverView;

  private View mClearCartView;

  private View mSearchLocationView;

  private View mToolbarBackView;

  private View mCheckOutView;

  private View mCloseAddressPopUpView;

  private View mSearchGoogleLocationView;

  private View mConfirmAddressView;

  private View mCancelCreateAddressView;

  private View mConfirmCreateAddressView;

  private View mBacktoCreateView;

  private View mSavedAddessBtView;

  private View mCreateNewAddressbtView;

  /**
   * Builds every binding at once, so it must run after the fragment's layout is inflated into
   * source; the super call comes first so the base class's bindings exist before this class adds
   * its own.
   */
  public OrderSummaryFragment_ViewBinding(final OrderSummaryFragment target, View source) {
    super(target, source);

    this.target = target;

    // A scratch reference, reused for each view that gets a click listener: it is looked up,
    // optionally cast into a target field, saved in its private field, then given the listener.
    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.idRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.idTitle, "field 'mTitle'", TextView.class);
    target.mCartView = Utils.findRequiredView(source, R.id.idCartView, "field 'mCartView'");
    // The description string names both the field and the method; the lookup puts it into its
    // error message if the id is not found.
    view = Utils.findRequiredView(source, R.id.idAddStopover, "field 'mAddStopover' and method 'onClick'");
    target.mAddStopover = Utils.castView(view, R.id.idAddStopover, "field 'mAddStopover'", Button.class);
    mAddStopoverView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run the
    // fragment's handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every bound click goes to the same target.onClick, which has to tell the views apart by
        // the clicked view's id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.idClearCart, "field 'mClearCart' and method 'onClick'");
    target.mClearCart = Utils.castView(view, R.id.idClearCart, "field 'mClearCart'", AppCompatTextView.class);
    mClearCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Plain field bindings with no listener; these views need no cleanup here beyond nulling the
    // target's field.
    target.mNoItemsView = Utils.findRequiredViewAsType(source, R.id.idNoItemsView, "field 'mNoItemsView'", CardView.class);
    target.mItemsTotalPrice = Utils.findRequiredViewAsType(source, R.id.idItemsPrice, "field 'mItemsTotalPrice'", AppCompatTextView.class);
    target.mToOrderCheckOut = Utils.findRequiredViewAsType(source, R.id.idToOrderCheckOut, "field 'mToOrderCheckOut'", LinearLayout.class);
    target.mOrderSummaryView = Utils.findRequiredViewAsType(source, R.id.idOrderSummaryView, "field 'mOrderSummaryView'", ViewGroup.class);
    target.mAddresspopup = Utils.findRequiredViewAsType(source, R.id.idAddresspopup, "field 'mAddresspopup'", RelativeLayout.class);
    target.mFullAddress = Utils.findRequiredViewAsType(source, R.id.idFullAddress, "field 'mFullAddress'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.idSearchLocation, "field 'mSearchLocation' and method 'onClick'");
    target.mSearchLocation = Utils.castView(view, R.id.idSearchLocation, "field 'mSearchLocation'", AppCompatTextView.class);
    mSearchLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.idMapView, "field 'mMapView'", RelativeLayout.class);
    target.mAddressHeaderinCreate = Utils.findRequiredViewAsType(source, R.id.idAddressHeaderinCreate, "field 'mAddressHeaderinCreate'", AppCompatTextView.class);
    target.mFullAddressinCreate = Utils.findRequiredViewAsType(source, R.id.idFullAddressinCreate, "field 'mFullAddressinCreate'", AppCompatTextView.class);
    target.mNewAddressFlat = Utils.findRequiredViewAsType(source, R.id.idNewAddressFlat, "field 'mNewAddressFlat'", AppCompatEditText.class);
    target.mNewAddressLandMark = Utils.findRequiredViewAsType(source, R.id.idNewAddressLandMark, "field 'mNewAddressLandMark'", AppCompatEditText.class);
    target.mNewAddressView = Utils.findRequiredViewAsType(source, R.id.idNewAddressView, "field 'mNewAddressView'", RelativeLayout.class);
    target.mSavedAddressView = Utils.findRequiredViewAsType(source, R.id.idSavedAddressView, "field 'mSavedAddressView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.idSavedAddress, "field 'mSavedAddessBt' and method 'onClick'");
    target.mSavedAddessBt = Utils.castView(view, R.id.idSavedAddress, "field 'mSavedAddessBt'", AppCompatTextView.class);
    mSavedAddessBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.idCreateNewAddress, "field 'mCreateNewAddressbt' and method 'onClick'");
    target.mCreateNewAddressbt = Utils.castView(view, R.id.idCreateNewAddress, "field 'mCreateNewAddressbt'", AppCompatTextView.class);
    mCreateNewAddressbtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mNewAddressAddressType = Utils.findRequiredViewAsType(source, R.id.idNewAddressAddressType, "field 'mNewAddressAddressType'", AppCompatSpinner.class);
    // From here on the views only get a listener and no target field, so the private field is the
    // only reference kept to them.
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
    view = Utils.findRequiredView(source, R.id.idCloseAddressPopUp, "method 'onClick'");
    mCloseAddressPopUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.idSearchGoogleLocation, "method 'onClick'");
    mSearchGoogleLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.idConfirmAddress, "method 'onClick'");
    mConfirmAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.idCancelCreateAddress, "method 'onClick'");
    mCancelCreateAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.idConfirmCreateAddress, "method 'onClick'");
    mConfirmCreateAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.idBacktoCreate, "method 'onClick'");
    mBacktoCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Must run at most once per binding, after the fragment is done with its views.
   */
  @Override
  public void unbind() {
    OrderSummaryFragment target = this.target;
    // A repeated call finds the target already null and fails here instead of touching views a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so any later call to unbind sees the bindings as already
    // gone.
    this.target = null;

    // Nulling the target's view fields stops the fragment from holding on to views of a layout it
    // no longer shows.
    target.mRecyclerView = null;
    target.mTitle = null;
    target.mCartView = null;
    target.mAddStopover = null;
    target.mClearCart = null;
    target.mNoItemsView = null;
    target.mItemsTotalPrice = null;
    target.mToOrderCheckOut = null;
    target.mOrderSummaryView = null;
    target.mAddresspopup = null;
    target.mFullAddress = null;
    target.mSearchLocation = null;
    target.mMapView = null;
    target.mAddressHeaderinCreate = null;
    target.mFullAddressinCreate = null;
    target.mNewAddressFlat = null;
    target.mNewAddressLandMark = null;
    target.mNewAddressView = null;
    target.mSavedAddressView = null;
    target.mSavedAddessBt = null;
    target.mCreateNewAddressbt = null;
    target.mNewAddressAddressType = null;

    // Each listener is an inner class that holds the fragment, so removing it drops the view's
    // reference back to the fragment; each view is handled in turn before its field is nulled.
    mAddStopoverView.setOnClickListener(null);
    mAddStopoverView = null;
    mClearCartView.setOnClickListener(null);
    mClearCartView = null;
    mSearchLocationView.setOnClickListener(null);
    mSearchLocationView = null;
    mSavedAddessBtView.setOnClickListener(null);
    mSavedAddessBtView = null;
    mCreateNewAddressbtView.setOnClickListener(null);
    mCreateNewAddressbtView = null;
    mToolbarBackView.setOnClickListener(null);
    mToolbarBackView = null;
    mCheckOutView.setOnClickListener(null);
    mCheckOutView = null;
    mCloseAddressPopUpView.setOnClickListener(null);
    mCloseAddressPopUpView = null;
    mSearchGoogleLocationView.setOnClickListener(null);
    mSearchGoogleLocationView = null;
    mConfirmAddressView.setOnClickListener(null);
    mConfirmAddressView = null;
    mCancelCreateAddressView.setOnClickListener(null);
    mCancelCreateAddressView = null;
    mConfirmCreateAddressView.setOnClickListener(null);
    mConfirmCreateAddressView = null;
    mBacktoCreateView.setOnClickListener(null);
    mBacktoCreateView = null;

    // The base class clears its own bindings last, after this class has released everything it
    // added.
    super.unbind();
  }
}
