/*
 * Binds MerchantView's ten view fields by id from a source view and sets them back to null on
 * unbind. The constructor throws if any id is missing or its view has the wrong class. Unlike the
 * fragment binding, it attaches no listeners, so unbind only clears fields and throws
 * IllegalStateException if called a second time.
 */
package com.sylazo.deliverease.app.activities.merchant;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;

public class MerchantView_ViewBinding implements Unbinder {

  /**
   * Null after unbind; that is how a repeated unbind is detected.
   */
  private MerchantView target;

  public MerchantView_ViewBinding(MerchantView target, View source) {
    this.target = target;

    target.mMerchantName = Utils.findRequiredViewAsType(source, R.id.idMerchantName, "field 'mMerchantName'", TextView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.idLocation, "field 'mLocation'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.idTime, "field 'mTime'", TextView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.idDistance, "field 'mDistance'", TextView.class);
    // Plain findRequiredView is used here because mCellMerchant is declared as View, so no class
    // check is needed.
    target.mCellMerchant = Utils.findRequiredView(source, R.id.idCellMerchant, "field 'mCellMerchant'");
    target.mCardMerChant = Utils.findRequiredViewAsType(source, R.id.idCardMerChant, "field 'mCardMerChant'", CardView.class);
    target.mMerchantPic = Utils.findRequiredViewAsType(source, R.id.idMerchantPic, "field 'mMerchantPic'", AppCompatImageView.class);
    // The view with id idCloseStatus is stored in mMerchantStatus and must be a LinearLayout.
    target.mMerchantStatus = Utils.findRequiredViewAsType(source, R.id.idCloseStatus, "field 'mMerchantStatus'", LinearLayout.class);
    target.mMerchantClosedStatus = Utils.findRequiredViewAsType(source, R.id.closedStatus, "field 'mMerchantClosedStatus'", AppCompatTextView.class);
    target.mMerchantView = Utils.findRequiredViewAsType(source, R.id.cv_cardMerchant, "field 'mMerchantView'", CardView.class);
  }

  @Override
  public void unbind() {
    MerchantView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMerchantName = null;
    target.mLocation = null;
    target.mTime = null;
    target.mDistance = null;
    target.mCellMerchant = null;
    target.mCardMerChant = null;
    target.mMerchantPic = null;
    target.mMerchantStatus = null;
    target.mMerchantClosedStatus = null;
    target.mMerchantView = null;
  }
}
