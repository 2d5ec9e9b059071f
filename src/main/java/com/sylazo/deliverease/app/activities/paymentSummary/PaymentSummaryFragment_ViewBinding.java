/*
 * Connects the checkout fragment to its layout. The constructor finds each required view in
 * source, stores the typed view in the matching fragment field, and puts a debounced listener on
 * twenty-one clickable views. Every one of these listeners forwards to the fragment's single
 * onClick, so that method must tell them apart by view id. unbind reverses the work: it nulls
 * every bound field, detaches each listener and finally clears the base binding. A missing id or a
 * view of the wrong type makes construction throw, so the layout and these ids must change
 * together.
 */
package com.sylazo.deliverease.app.activities.paymentSummary;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.activities.common.BaseFragment_ViewBinding;

/** Binds the views and clicks of the checkout screen (written in the form ButterKnife generates). */
public class PaymentSummaryFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The fragment being bound. unbind nulls it first so that a second unbind is caught.
   */
  private PaymentSummaryFragment target;

  /**
   * This and the twenty other view references are used only by the constructor and unbind, so that
   * each click listener can be detached later.
   */
  private View viewClearCart;

  private View viewSavedAddress;

  private View viewCreateNewAddress;

  private View viewCoupons;

  private View viewEaseCash;

  private View viewUseEaseCash;

  private View viewSearchLocation;

  private View viewToolbarBack;

  private View viewPlaceOrder;

  private View viewCancelCreateAddress;

  private View viewTaxInfo;

  private View viewCloseAddressPopUp;

  private View viewSearchGoogleLocation;

  private View viewConfirmAddress;

  private View viewConfirmCreateAddress;

  private View viewBacktoCreate;

  private View viewDropOffEdit;

  private View viewSetPromo;

  private View viewCloseOffersPopUp;

  private View viewApplyEaseCash;

  private View viewGetContact;

  /**
   * source must be the inflated checkout layout. The base binding runs first. After that, each
   * lookup throws IllegalStateException naming its field if the id is missing or the type differs.
   */
  public PaymentSummaryFragment_ViewBinding(final PaymentSummaryFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.idRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // idPaymentSummaryView is taken only as a ViewGroup, so the layout may use any container type
    // there.
    target.mOrderPaymentView = Utils.findRequiredViewAsType(source, R.id.idPaymentSummaryView, "field 'mOrderPaymentView'", ViewGroup.class);
    // Views that are both a field and a click target are found once untyped. castView checks the
    // type for the field, while the untyped reference keeps the listener for unbind.
    view = Utils.findRequiredView(source, R.id.idClearCart, "field 'mClearCart' and method 'onClick'");
    target.mClearCart = Utils.castView(view, R.id.idClearCart, "field 'mClearCart'", AppCompatTextView.class);
    viewClearCart = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread. A quick double tap therefore reaches onClick once, including on actions
    // such as clearing the cart or placing the order.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Here mDropAddress is bound as a display text view, while drop name and phone below are
    // editable.
    target.mDropAddress = Utils.findRequiredViewAsType(source, R.id.idDropAddress, "field 'mDropAddress'", AppCompatTextView.class);
    target.mAddresspopup = Utils.findRequiredViewAsType(source, R.id.idAddresspopup, "field 'mAddresspopup'", RelativeLayout.class);
    // The description string only feeds the error message, so its spelling matches the fragment
    // field mSavedAddessBt.
    view = Utils.findRequiredView(source, R.id.idSavedAddress, "field 'mSavedAddessBt' and method 'onClick'");
    target.mSavedAddessBt = Utils.castView(view, R.id.idSavedAddress, "field 'mSavedAddessBt'", AppCompatTextView.class);
    viewSavedAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idCreateNewAddress, "field 'mCreateNewAddressbt' and method 'onClick'");
    target.mCreateNewAddressbt = Utils.castView(view, R.id.idCreateNewAddress, "field 'mCreateNewAddressbt'", AppCompatTextView.class);
    viewCreateNewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The saved-address and new-address panels, the map container and the create-address texts are
    // bound as plain fields. The click targets on these panels are bound by id further down.
    target.mSavedAddressView = Utils.findRequiredViewAsType(source, R.id.idSavedAddressView, "field 'mSavedAddressView'", RelativeLayout.class);
    target.mNewAddressView = Utils.findRequiredViewAsType(source, R.id.idNewAddressView, "field 'mNewAddressView'", RelativeLayout.class);
    target.mAddressHeaderinCreate = Utils.findRequiredViewAsType(source, R.id.idAddressHeaderinCreate, "field 'mAddressHeaderinCreate'", AppCompatTextView.class);
    target.mFullAddressinCreate = Utils.findRequiredViewAsType(source, R.id.idFullAddressinCreate, "field 'mFullAddressinCreate'", AppCompatTextView.class);
    target.mFullAddress = Utils.findRequiredViewAsType(source, R.id.idFullAddress, "field 'mFullAddress'", AppCompatTextView.class);
    // Flat and landmark are editable text fields and the address type is a spinner. The fragment's
    // fields carry these exact types, so a different widget in the layout fails the cast.
    target.mNewAddressFlat = Utils.findRequiredViewAsType(source, R.id.idNewAddressFlat, "field 'mNewAddressFlat'", AppCompatEditText.class);
    target.mNewAddressLandMark = Utils.findRequiredViewAsType(source, R.id.idNewAddressLandMark, "field 'mNewAddressLandMark'", AppCompatEditText.class);
    target.mNewAddressAddressType = Utils.findRequiredViewAsType(source, R.id.idNewAddressAddressType, "field 'mNewAddressAddressType'", AppCompatSpinner.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.idMapView, "field 'mMapView'", RelativeLayout.class);
    target.mFSubTotal = Utils.findRequiredViewAsType(source, R.id.idFSubTotal, "field 'mFSubTotal'", FrameLayout.class);
    // mCouponsBt and mEaseCash are text views that also take clicks, typed as AppCompatTextView
    // rather than as buttons.
    view = Utils.findRequiredView(source, R.id.idCoupons, "field 'mCouponsBt' and method 'onClick'");
    target.mCouponsBt = Utils.castView(view, R.id.idCoupons, "field 'mCouponsBt'", AppCompatTextView.class);
    viewCoupons = view;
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
    // The offers popup, its coupon list and its own refresh layout are bound separately from the
    // main list, giving the screen two independent RecyclerViews.
    target.mOfferspopup = Utils.findRequiredViewAsType(source, R.id.idOfferspopup, "field 'mOfferspopup'", FrameLayout.class);
    target.mCouponsRecyclerView = Utils.findRequiredViewAsType(source, R.id.idCouponsRecyclerView, "field 'mCouponsRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshCouponsLayout = Utils.findRequiredViewAsType(source, R.id.idCouponRefreshView, "field 'mSwipeRefreshCouponsLayout'", SwipeRefreshLayout.class);
    // mPromoView is kept as an untyped View, so only View methods are available on it without a
    // cast.
    target.mPromoView = Utils.findRequiredView(source, R.id.idPromoView, "field 'mPromoView'");
    // The ease-cash views that follow mix AppCompatTextView and TextView. Each field's declared
    // type must match the class given here.
    target.mTotaleasecash = Utils.findRequiredViewAsType(source, R.id.idTotaleasecash, "field 'mTotaleasecash'", AppCompatTextView.class);
    target.mRedeemeasecash = Utils.findRequiredViewAsType(source, R.id.idRedeemeasecash, "field 'mRedeemeasecash'", AppCompatTextView.class);
    target.mAvailableeasecash = Utils.findRequiredViewAsType(source, R.id.idAvailableeasecash, "field 'mAvailableeasecash'", AppCompatTextView.class);
    target.mEaseCashAvailable = Utils.findRequiredViewAsType(source, R.id.idEaseCashAvailable, "field 'mEaseCashAvailable'", TextView.class);
    target.mEashCashtoDeduct = Utils.findRequiredViewAsType(source, R.id.idEashCashtoDeduct, "field 'mEashCashtoDeduct'", TextView.class);
    target.mEaseCashtoReddem = Utils.findRequiredViewAsType(source, R.id.idEaseCashtoReddem, "field 'mEaseCashtoReddem'", AppCompatTextView.class);
    // The cast requires the inflated view to be an AppCompatButton, the only button-typed field on
    // this screen.
    view = Utils.findRequiredView(source, R.id.idUseEaseCash, "field 'mUseEaseCash' and method 'onClick'");
    target.mUseEaseCash = Utils.castView(view, R.id.idUseEaseCash, "field 'mUseEaseCash'", AppCompatButton.class);
    viewUseEaseCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEaseCashFrameView = Utils.findRequiredViewAsType(source, R.id.idEaseCashFrameView, "field 'mEaseCashFrameView'", FrameLayout.class);
    // Unlike on the past order details screen, drop name and phone are editable here and are bound
    // as AppCompatEditText.
    target.mDropName = Utils.findRequiredViewAsType(source, R.id.idDropName, "field 'mDropName'", AppCompatEditText.class);
    target.mDropPhone = Utils.findRequiredViewAsType(source, R.id.idDropPhone, "field 'mDropPhone'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.idSearchLocation, "field 'mSearchLocation' and method 'onClick'");
    target.mSearchLocation = Utils.castView(view, R.id.idSearchLocation, "field 'mSearchLocation'", AppCompatTextView.class);
    viewSearchLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The price breakdown views are plain TextViews, except mOrderPrice, which is an
    // AppCompatTextView.
    target.mDeliveryFee = Utils.findRequiredViewAsType(source, R.id.idDeliveryFee, "field 'mDeliveryFee'", TextView.class);
    target.mSubTotal = Utils.findRequiredViewAsType(source, R.id.idSubTotal, "field 'mSubTotal'", TextView.class);
    target.mApplyPromo = Utils.findRequiredViewAsType(source, R.id.idApplyPromo, "field 'mApplyPromo'", TextView.class);
    target.mApplyPromoPrice = Utils.findRequiredViewAsType(source, R.id.idApplyPromoPrice, "field 'mApplyPromoPrice'", TextView.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.idTotal, "field 'mTotal'", TextView.class);
    target.mOrderPrice = Utils.findRequiredViewAsType(source, R.id.idOrderPrice, "field 'mOrderPrice'", AppCompatTextView.class);
    target.mTax = Utils.findRequiredViewAsType(source, R.id.idTax, "field 'mTax'", TextView.class);
    target.mSearchPromo = Utils.findRequiredViewAsType(source, R.id.idSearchPromo, "field 'mSearchPromo'", AppCompatTextView.class);
    // From here on, views are bound only for their clicks and get no fragment field, so the
    // fragment's onClick identifies them by id alone.
    view = Utils.findRequiredView(source, R.id.idToolbarBack, "method 'onClick'");
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idPlaceOrder, "method 'onClick'");
    viewPlaceOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idCancelCreateAddress, "method 'onClick'");
    viewCancelCreateAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // idTaxInfo is also bound on the past order details screen. Each binding attaches its own
    // listener to the view in its own layout.
    view = Utils.findRequiredView(source, R.id.idTaxInfo, "method 'onClick'");
    viewTaxInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idCloseAddressPopUp, "method 'onClick'");
    viewCloseAddressPopUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idSearchGoogleLocation, "method 'onClick'");
    viewSearchGoogleLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idConfirmAddress, "method 'onClick'");
    viewConfirmAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Confirm address and confirm create address are separate ids with separate listeners, so
    // onClick receives a different view id for each.
    view = Utils.findRequiredView(source, R.id.idConfirmCreateAddress, "method 'onClick'");
    viewConfirmCreateAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idBacktoCreate, "method 'onClick'");
    viewBacktoCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idDropOffEdit, "method 'onClick'");
    viewDropOffEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id is spelled idsetPromo while the reference is viewSetPromo; the lookup uses the
    // id as written.
    view = Utils.findRequiredView(source, R.id.idsetPromo, "method 'onClick'");
    viewSetPromo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idCloseOffersPopUp, "method 'onClick'");
    viewCloseOffersPopUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idApplyEaseCash, "method 'onClick'");
    viewApplyEaseCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // If any lookup fails, the constructor stops part-way. Listeners set before that point stay
    // attached to their views, and no binding object is returned to unbind them.
    view = Utils.findRequiredView(source, R.id.idGetContact, "method 'onClick'");
    viewGetContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentSummaryFragment target = this.target;
    // A second unbind throws. target is nulled right after the check so the next call finds it
    // empty.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views along with the fragment's view. Any later use of one
    // in the fragment fails with a NullPointerException instead of touching a detached view.
    target.mRecyclerView = null;
    target.mOrderPaymentView = null;
    target.mClearCart = null;
    target.mDropAddress = null;
    target.mAddresspopup = null;
    target.mSavedAddessBt = null;
    target.mCreateNewAddressbt = null;
    target.mSavedAddressView = null;
    target.mNewAddressView = null;
    target.mAddressHeaderinCreate = null;
    target.mFullAddressinCreate = null;
    target.mFullAddress = null;
    target.mNewAddressFlat = null;
    target.mNewAddressLandMark = null;
    target.mNewAddressAddressType = null;
    target.mMapView = null;
    target.mFSubTotal = null;
    target.mCouponsBt = null;
    target.mEaseCash = null;
    target.mOfferspopup = null;
    target.mCouponsRecyclerView = null;
    target.mSwipeRefreshCouponsLayout = null;
    target.mPromoView = null;
    target.mTotaleasecash = null;
    target.mRedeemeasecash = null;
    target.mAvailableeasecash = null;
    target.mEaseCashAvailable = null;
    target.mEashCashtoDeduct = null;
    target.mEaseCashtoReddem = null;
    target.mUseEaseCash = null;
    target.mEaseCashFrameView = null;
    target.mDropName = null;
    target.mDropPhone = null;
    target.mSearchLocation = null;
    target.mDeliveryFee = null;
    target.mSubTotal = null;
    target.mApplyPromo = null;
    target.mApplyPromoPrice = null;
    target.mTotal = null;
    target.mOrderPrice = null;
    target.mTax = null;
    target.mSearchPromo = null;

    // Each listener is detached before its reference is dropped. The anonymous listeners capture
    // the fragment, so leaving them on the views would keep it reachable.
    viewClearCart.setOnClickListener(null);
    viewClearCart = null;
    // Listeners are cleared in the same order they were set, one pair of lines per click view.
    viewSavedAddress.setOnClickListener(null);
    viewSavedAddress = null;
    viewCreateNewAddress.setOnClickListener(null);
    viewCreateNewAddress = null;
    viewCoupons.setOnClickListener(null);
    viewCoupons = null;
    viewEaseCash.setOnClickListener(null);
    viewEaseCash = null;
    viewUseEaseCash.setOnClickListener(null);
    viewUseEaseCash = null;
    viewSearchLocation.setOnClickListener(null);
    viewSearchLocation = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewPlaceOrder.setOnClickListener(null);
    viewPlaceOrder = null;
    viewCancelCreateAddress.setOnClickListener(null);
    viewCancelCreateAddress = null;
    viewTaxInfo.setOnClickListener(null);
    viewTaxInfo = null;
    viewCloseAddressPopUp.setOnClickListener(null);
    viewCloseAddressPopUp = null;
    viewSearchGoogleLocation.setOnClickListener(null);
    viewSearchGoogleLocation = null;
    viewConfirmAddress.setOnClickListener(null);
    viewConfirmAddress = null;
    viewConfirmCreateAddress.setOnClickListener(null);
    viewConfirmCreateAddress = null;
    viewBacktoCreate.setOnClickListener(null);
    viewBacktoCreate = null;
    viewDropOffEdit.setOnClickListener(null);
    viewDropOffEdit = null;
    viewSetPromo.setOnClickListener(null);
    viewSetPromo = null;
    viewCloseOffersPopUp.setOnClickListener(null);
    viewCloseOffersPopUp = null;
    viewApplyEaseCash.setOnClickListener(null);
    viewApplyEaseCash = null;
    // This is the last listener to be detached. The twenty-one listeners set in the constructor
    // and the ones cleared here must stay paired, or a view keeps its listener after unbind.
    viewGetContact.setOnClickListener(null);
    viewGetContact = null;

    // The base binding is cleared last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}
