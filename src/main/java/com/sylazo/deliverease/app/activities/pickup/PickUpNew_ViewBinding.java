/*
 * Connects PickUpNew to its layout. The constructor stores thirty-one views in the fragment's
 * fields and puts a debounced click listener on twenty-one views, each forwarding to the
 * fragment's single onClick. Six views are both fields and click sources; the other fifteen
 * listeners sit on views the fragment never holds. unbind works in a fixed order: refuse a second
 * call, clear the fragment's fields, remove every listener, then let BaseFragment_ViewBinding undo
 * its own work. Every listed id must exist in the inflated layout before the constructor runs.
 */
package com.sylazo.deliverease.app.activities.pickup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.activities.common.BaseFragment_ViewBinding;

/** Binds the views and clicks of the door-to-door pickup screen (written in the form ButterKnife generates). */
public class PickUpNew_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and nulled first in unbind; that null is what makes a second unbind
   * throw.
   */
  private PickUpNew target;

  /**
   * Each view* field keeps a clickable view only so that unbind can remove its listener. These
   * names follow the view id, which does not always match the fragment field: idCreateNewAddress
   * feeds mCreateNewAddressbt.
   */
  private View viewTwoWheelerView;

  private View viewThreeWheelerView;

  private View viewPickUpAddressEdit;

  private View viewSearchLocation;

  private View viewCreateNewAddress;

  private View viewSavedAddress;

  private View viewAddItems;

  private View viewConfirmVehicleType;

  private View viewCloseAddPopup;

  private View viewItemsCancel;

  private View viewConfirmAddress;

  private View viewBacktoCreate;

  private View viewCloseAddressPopUp;

  private View viewConfirmCreateAddress;

  private View viewCancelCreateAddress;

  private View viewGetContact;

  private View viewItemsAdd;

  private View viewSubmitItem;

  private View viewUploadImage;

  private View viewToolbarBack;

  private View viewSearchGoogleLocation;

  public PickUpNew_ViewBinding(final PickUpNew target, View source) {
    // The base binding runs its own lookups first.
    super(target, source);

    this.target = target;

    View view;
    // This field is typed only as ViewGroup, so any container class is accepted at this id. The
    // popups and panels below must be RelativeLayout, or binding fails with an
    // IllegalStateException that names the field.
    target.mDoortoDoorParents = Utils.findRequiredViewAsType(source, R.id.idDoortoDoorParents, "field 'mDoortoDoorParents'", ViewGroup.class);
    // The three popups and the new-address, saved-address and map panels are held only as
    // containers; this class changes none of their visibility.
    target.mAddItemPopup = Utils.findRequiredViewAsType(source, R.id.idAddItemPopup, "field 'mAddItemPopup'", RelativeLayout.class);
    target.mAddresspopup = Utils.findRequiredViewAsType(source, R.id.idAddresspopup, "field 'mAddresspopup'", RelativeLayout.class);
    target.mVehicleTypepopup = Utils.findRequiredViewAsType(source, R.id.idVehicleTypepopup, "field 'mVehicleTypepopup'", RelativeLayout.class);
    target.mNewAddressView = Utils.findRequiredViewAsType(source, R.id.idNewAddressView, "field 'mNewAddressView'", RelativeLayout.class);
    target.mSavedAddressView = Utils.findRequiredViewAsType(source, R.id.idSavedAddressView, "field 'mSavedAddressView'", RelativeLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.idMapView, "field 'mMapView'", RelativeLayout.class);
    // The vehicle views are both fields and click sources: each is looked up once, cast to
    // RelativeLayout, stored in the fragment and kept for unbind.
    view = Utils.findRequiredView(source, R.id.idTwoWheelerView, "field 'mTwoWheelerView' and method 'onClick'");
    target.mTwoWheelerView = Utils.castView(view, R.id.idTwoWheelerView, "field 'mTwoWheelerView'", RelativeLayout.class);
    viewTwoWheelerView = view;
    // Drops a tap that arrives before the previous one has been handled, so one press reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click reaches the same target.onClick; only the view passed in tells the
        // sources apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idThreeWheelerView, "field 'mThreeWheelerView' and method 'onClick'");
    target.mThreeWheelerView = Utils.castView(view, R.id.idThreeWheelerView, "field 'mThreeWheelerView'", RelativeLayout.class);
    viewThreeWheelerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The add-item form inputs. Quantity is bound as an AppCompatEditText like the name and
    // description, not as a numeric control.
    target.mAddItemName = Utils.findRequiredViewAsType(source, R.id.idAddItemName, "field 'mAddItemName'", AppCompatEditText.class);
    target.mAddItemDescription = Utils.findRequiredViewAsType(source, R.id.idAddItemDescription, "field 'mAddItemDescription'", AppCompatEditText.class);
    target.mAddItemQuantity = Utils.findRequiredViewAsType(source, R.id.idAddItemQuantity, "field 'mAddItemQuantity'", AppCompatEditText.class);
    target.mAddedImage = Utils.findRequiredViewAsType(source, R.id.idAddedImage, "field 'mAddedImage'", AppCompatImageView.class);
    target.mPickupItemsList = Utils.findRequiredViewAsType(source, R.id.idPickupItemsList, "field 'mPickupItemsList'", ListView.class);
    // Address text views that are display fields only; mPickUpAddressEdit below also takes clicks.
    target.mPickUpAddress = Utils.findRequiredViewAsType(source, R.id.idPickUpAddress, "field 'mPickUpAddress'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.idPickUpAddressEdit, "field 'mPickUpAddressEdit' and method 'onClick'");
    target.mPickUpAddressEdit = Utils.castView(view, R.id.idPickUpAddressEdit, "field 'mPickUpAddressEdit'", AppCompatTextView.class);
    viewPickUpAddressEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mClearCart is bound as a field with no listener here, so any click handling for it has to be
    // set by the fragment.
    target.mClearCart = Utils.findRequiredViewAsType(source, R.id.idClearCart, "field 'mClearCart'", AppCompatTextView.class);
    target.mNewAddressFlat = Utils.findRequiredViewAsType(source, R.id.idNewAddressFlat, "field 'mNewAddressFlat'", AppCompatEditText.class);
    target.mNewAddressLandMark = Utils.findRequiredViewAsType(source, R.id.idNewAddressLandMark, "field 'mNewAddressLandMark'", AppCompatEditText.class);
    // The address-type spinner is bound only as a field; this class attaches no listener or
    // adapter to it.
    target.mNewAddressAddressType = Utils.findRequiredViewAsType(source, R.id.idNewAddressAddressType, "field 'mNewAddressAddressType'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.idSearchLocation, "field 'mSearchLocation' and method 'onClick'");
    target.mSearchLocation = Utils.castView(view, R.id.idSearchLocation, "field 'mSearchLocation'", AppCompatTextView.class);
    viewSearchLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAddressHeaderinCreate = Utils.findRequiredViewAsType(source, R.id.idAddressHeaderinCreate, "field 'mAddressHeaderinCreate'", AppCompatTextView.class);
    target.mFullAddressinCreate = Utils.findRequiredViewAsType(source, R.id.idFullAddressinCreate, "field 'mFullAddressinCreate'", AppCompatTextView.class);
    target.mFullAddress = Utils.findRequiredViewAsType(source, R.id.idFullAddress, "field 'mFullAddress'", AppCompatTextView.class);
    // These select images are fields only. Taps land on the two vehicle views bound earlier, not
    // on these images.
    target.mTwoWheelerSelect = Utils.findRequiredViewAsType(source, R.id.idTwoWheelerSelect, "field 'mTwoWheelerSelect'", AppCompatImageView.class);
    target.mThreeWheelerSelect = Utils.findRequiredViewAsType(source, R.id.idThreeWheelerSelect, "field 'mThreeWheelerSelect'", AppCompatImageView.class);
    // idPickupName and idPickupNumber are also bound by PickUpFragment_ViewBinding, so renaming
    // either id means changing both bindings.
    target.mPickUpName = Utils.findRequiredViewAsType(source, R.id.idPickupName, "field 'mPickUpName'", AppCompatEditText.class);
    target.mPickUpNumber = Utils.findRequiredViewAsType(source, R.id.idPickupNumber, "field 'mPickUpNumber'", AppCompatEditText.class);
    // The field name mCreateNewAddressbt differs from the id idCreateNewAddress, so a search by
    // one name will not find the other.
    view = Utils.findRequiredView(source, R.id.idCreateNewAddress, "field 'mCreateNewAddressbt' and method 'onClick'");
    target.mCreateNewAddressbt = Utils.castView(view, R.id.idCreateNewAddress, "field 'mCreateNewAddressbt'", AppCompatTextView.class);
    viewCreateNewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same mismatch: id idSavedAddress, field mSavedAddessBt.
    view = Utils.findRequiredView(source, R.id.idSavedAddress, "field 'mSavedAddessBt' and method 'onClick'");
    target.mSavedAddessBt = Utils.castView(view, R.id.idSavedAddress, "field 'mSavedAddessBt'", AppCompatTextView.class);
    viewSavedAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mNoAddress is the last field bound; every view after it is click-only.
    target.mNoAddress = Utils.findRequiredViewAsType(source, R.id.idNoAddress, "field 'mNoAddress'", AppCompatTextView.class);
    // Click-only views: the fragment gets no reference, and only the listener and the view kept
    // here for unbind remain.
    view = Utils.findRequiredView(source, R.id.idAddItems, "method 'onClick'");
    viewAddItems = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idConfirmVehicleType, "method 'onClick'");
    viewConfirmVehicleType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idCloseAddPopup, "method 'onClick'");
    viewCloseAddPopup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idItemsCancel, "method 'onClick'");
    viewItemsCancel = view;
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
    view = Utils.findRequiredView(source, R.id.idBacktoCreate, "method 'onClick'");
    viewBacktoCreate = view;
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
    view = Utils.findRequiredView(source, R.id.idConfirmCreateAddress, "method 'onClick'");
    viewConfirmCreateAddress = view;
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
    view = Utils.findRequiredView(source, R.id.idGetContact, "method 'onClick'");
    viewGetContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idItemsAdd, "method 'onClick'");
    viewItemsAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idSubmitItem, "method 'onClick'");
    viewSubmitItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idUploadImage, "method 'onClick'");
    viewUploadImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // idToolbarBack is also bound by PickUpFragment_ViewBinding; each binding puts its own
    // listener on the view in its own layout.
    view = Utils.findRequiredView(source, R.id.idToolbarBack, "method 'onClick'");
    viewToolbarBack = view;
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
  }

  @Override
  public void unbind() {
    PickUpNew target = this.target;
    // A second unbind throws here instead of running on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's field references are dropped so it holds no views after unbind; each of the
    // thirty-one fields set in the constructor is cleared.
    target.mDoortoDoorParents = null;
    target.mAddItemPopup = null;
    target.mAddresspopup = null;
    target.mVehicleTypepopup = null;
    target.mNewAddressView = null;
    target.mSavedAddressView = null;
    target.mMapView = null;
    target.mTwoWheelerView = null;
    target.mThreeWheelerView = null;
    target.mAddItemName = null;
    target.mAddItemDescription = null;
    target.mAddItemQuantity = null;
    target.mAddedImage = null;
    target.mPickupItemsList = null;
    target.mPickUpAddress = null;
    target.mPickUpAddressEdit = null;
    target.mClearCart = null;
    target.mNewAddressFlat = null;
    target.mNewAddressLandMark = null;
    target.mNewAddressAddressType = null;
    target.mSearchLocation = null;
    target.mAddressHeaderinCreate = null;
    target.mFullAddressinCreate = null;
    target.mFullAddress = null;
    target.mTwoWheelerSelect = null;
    target.mThreeWheelerSelect = null;
    target.mPickUpName = null;
    target.mPickUpNumber = null;
    target.mCreateNewAddressbt = null;
    target.mSavedAddessBt = null;
    target.mNoAddress = null;

    // Listeners are removed from the views themselves, so a view that is still alive can no longer
    // call the fragment's onClick; each of the twenty-one is then released.
    viewTwoWheelerView.setOnClickListener(null);
    viewTwoWheelerView = null;
    viewThreeWheelerView.setOnClickListener(null);
    viewThreeWheelerView = null;
    viewPickUpAddressEdit.setOnClickListener(null);
    viewPickUpAddressEdit = null;
    viewSearchLocation.setOnClickListener(null);
    viewSearchLocation = null;
    viewCreateNewAddress.setOnClickListener(null);
    viewCreateNewAddress = null;
    viewSavedAddress.setOnClickListener(null);
    viewSavedAddress = null;
    viewAddItems.setOnClickListener(null);
    viewAddItems = null;
    viewConfirmVehicleType.setOnClickListener(null);
    viewConfirmVehicleType = null;
    viewCloseAddPopup.setOnClickListener(null);
    viewCloseAddPopup = null;
    viewItemsCancel.setOnClickListener(null);
    viewItemsCancel = null;
    viewConfirmAddress.setOnClickListener(null);
    viewConfirmAddress = null;
    viewBacktoCreate.setOnClickListener(null);
    viewBacktoCreate = null;
    viewCloseAddressPopUp.setOnClickListener(null);
    viewCloseAddressPopUp = null;
    viewConfirmCreateAddress.setOnClickListener(null);
    viewConfirmCreateAddress = null;
    viewCancelCreateAddress.setOnClickListener(null);
    viewCancelCreateAddress = null;
    viewGetContact.setOnClickListener(null);
    viewGetContact = null;
    viewItemsAdd.setOnClickListener(null);
    viewItemsAdd = null;
    viewSubmitItem.setOnClickListener(null);
    viewSubmitItem = null;
    viewUploadImage.setOnClickListener(null);
    viewUploadImage = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewSearchGoogleLocation.setOnClickListener(null);
    viewSearchGoogleLocation = null;

    // The base binding is undone last, once this class's own state is cleared.
    super.unbind();
  }
}
