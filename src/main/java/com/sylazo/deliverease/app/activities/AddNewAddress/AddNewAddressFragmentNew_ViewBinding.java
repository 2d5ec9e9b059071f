/*
 * Connects AddNewAddressFragmentNew to its layout by finding each required view by id, checking
 * its type and storing it in a fragment field. Four views also get debounced click listeners, and
 * all of them forward to the same target.onClick, which tells them apart by view id. The clickable
 * views are kept in this class so unbind can detach their listeners later. The base fragment
 * binding runs first in the constructor and last in unbind. Unbind works only once, because a
 * second call finds target already null and throws.
 */
package com.sylazo.deliverease.app.activities.AddNewAddress;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.activities.common.BaseFragment_ViewBinding;

public class AddNewAddressFragmentNew_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held until unbind, which sets it to null so that a repeated unbind can be detected.
   */
  private AddNewAddressFragmentNew target;

  /**
   * Kept only so unbind can remove this view's click listener; the field it feeds is cleared
   * separately.
   */
  private View currentOrSelectedView;

  private View backView;

  private View setLocationChangeView;

  private View submitView;

  public AddNewAddressFragmentNew_ViewBinding(AddNewAddressFragmentNew target, View source) {
    // The superclass binds the views shared by all base fragments before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.idToolbarTitle, "field 'mTitle'", AppCompatTextView.class);
    target.mFlatNo = Utils.findRequiredViewAsType(source, R.id.idFlatNo, "field 'mFlatNo'", AppCompatEditText.class);
    target.mLandmark = Utils.findRequiredViewAsType(source, R.id.idLandmark, "field 'mLandmark'", AppCompatEditText.class);
    target.mAddressTag = Utils.findRequiredViewAsType(source, R.id.idAddressTag, "field 'mAddressTag'", AppCompatEditText.class);
    // This id is both a field and a click source, so the view is looked up once as a plain View,
    // cast for the field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.idCurrentorSelected, "field 'mCurrentorSelected' and method 'onClick'");
    target.mCurrentorSelected = Utils.castView(view, R.id.idCurrentorSelected, "field 'mCurrentorSelected'", AppCompatTextView.class);
    currentOrSelectedView = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps, so a double tap reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSetNeworCurrentLocation = Utils.findRequiredViewAsType(source, R.id.idSetNewLocation, "field 'mSetNeworCurrentLocation'", AppCompatTextView.class);
    // The back view has no field in the fragment; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.idToolbarBack, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idSetlocationchange, "method 'onClick'");
    setLocationChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idAddress_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddNewAddressFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mFlatNo = null;
    target.mLandmark = null;
    target.mAddressTag = null;
    target.mCurrentorSelected = null;
    target.mSetNeworCurrentLocation = null;

    // Dropping each listener releases the anonymous listener, which holds a reference to the
    // fragment.
    currentOrSelectedView.setOnClickListener(null);
    currentOrSelectedView = null;
    backView.setOnClickListener(null);
    backView = null;
    setLocationChangeView.setOnClickListener(null);
    setLocationChangeView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // The base binding is released last, the reverse of the constructor's order.
    super.unbind();
  }
}
