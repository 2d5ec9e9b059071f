/*
 * Connects the past order details fragment to its layout. The constructor looks up each required
 * view in source and stores it in the matching fragment field. It also puts debounced click
 * listeners on the pay button, the toolbar back view and the tax info view, and all three forward
 * to the fragment's single onClick. unbind undoes this: it nulls every bound field, detaches the
 * three listeners and then lets the base binding clear its part. The binding is meant to be made
 * once and unbound once, with the target reference as the only guard.
 */
package com.sylazo.deliverease.app.activities.orders;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarteist.autoimageslider.SliderView;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.activities.common.BaseFragment_ViewBinding;

/** Binds the views and clicks of the past order details screen (written in the form ButterKnife generates). */
public class PastOrderDetailsFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * The fragment being bound. unbind sets it to null so that a second unbind is detected.
   */
  private PastOrderDetailsFragment target;

  /**
   * Kept only so unbind can detach the pay button's listener. The toolbar back and tax info
   * references below have the same role.
   */
  private View viewPay;

  private View viewToolbarBack;

  private View viewTaxInfo;

  public PastOrderDetailsFragment_ViewBinding(final PastOrderDetailsFragment target, View source) {
    // The base binding runs first, and the screen-specific fields are filled after it.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing from the
    // layout or the view has another type. A layout change that drops one of these ids therefore
    // fails at bind time, not later with a null.
    target.mRunnerName = Utils.findRequiredViewAsType(source, R.id.idRunnerName, "field 'mRunnerName'", AppCompatTextView.class);
    target.mRunnerStatus = Utils.findRequiredViewAsType(source, R.id.idRunnerStatus, "field 'mRunnerStatus'", AppCompatTextView.class);
    target.mRunnerFormateddate = Utils.findRequiredViewAsType(source, R.id.idRunnerFormateddate, "field 'mRunnerFormateddate'", AppCompatTextView.class);
    target.mDropAddress = Utils.findRequiredViewAsType(source, R.id.idDropAddress, "field 'mDropAddress'", AppCompatTextView.class);
    target.mDropName = Utils.findRequiredViewAsType(source, R.id.idDropName, "field 'mDropName'", AppCompatTextView.class);
    target.mDropPhone = Utils.findRequiredViewAsType(source, R.id.idDropPhone, "field 'mDropPhone'", AppCompatTextView.class);
    target.mSecondPayTitle = Utils.findRequiredViewAsType(source, R.id.idSecondPayTitle, "field 'mSecondPayTitle'", TextView.class);
    target.mSecondPayTotal = Utils.findRequiredViewAsType(source, R.id.idSecondPayTotal, "field 'mSecondPayTotal'", TextView.class);
    target.mPaymentSummaryView = Utils.findRequiredView(source, R.id.idPaymentSummaryView, "field 'mPaymentSummaryView'");
    target.mSecondPaymentView = Utils.findRequiredView(source, R.id.idSecondPaymentView, "field 'mSecondPaymentView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.idRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The pay view is both a field and a click target. It is found once untyped and cast to Button
    // for the field, while the untyped reference keeps the listener for unbind.
    view = Utils.findRequiredView(source, R.id.idPay, "field 'mBtnPay' and method 'onClick'");
    target.mBtnPay = Utils.castView(view, R.id.idPay, "field 'mBtnPay'", Button.class);
    viewPay = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled on the
    // main thread, so a double tap on pay reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFSubTotal = Utils.findRequiredViewAsType(source, R.id.idFSubTotal, "field 'mFSubTotal'", FrameLayout.class);
    target.mearnCashLayout = Utils.findRequiredViewAsType(source, R.id.idearnCashLayout, "field 'mearnCashLayout'", FrameLayout.class);
    target.midpromolayout = Utils.findRequiredViewAsType(source, R.id.idpromolayout, "field 'midpromolayout'", FrameLayout.class);
    target.mSubTotal = Utils.findRequiredViewAsType(source, R.id.idSubTotal, "field 'mSubTotal'", TextView.class);
    target.mDeliveryFee = Utils.findRequiredViewAsType(source, R.id.idDeliveryFee, "field 'mDeliveryFee'", TextView.class);
    target.mTax = Utils.findRequiredViewAsType(source, R.id.idTax, "field 'mTax'", TextView.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.idTotal, "field 'mTotal'", TextView.class);
    target.mEaseCashearned = Utils.findRequiredViewAsType(source, R.id.idEaseCashearned, "field 'mEaseCashearned'", TextView.class);
    target.mdueorrefund = Utils.findRequiredViewAsType(source, R.id.iddueorrefund, "field 'mdueorrefund'", AppCompatTextView.class);
    target.mdiscountApplied = Utils.findRequiredViewAsType(source, R.id.iddiscountApplied, "field 'mdiscountApplied'", AppCompatTextView.class);
    target.mPromoType = Utils.findRequiredViewAsType(source, R.id.idPromoType, "field 'mPromoType'", AppCompatTextView.class);
    target.idLCallRunner = Utils.findRequiredViewAsType(source, R.id.idLCallRunner, "field 'idLCallRunner'", LinearLayout.class);
    target.mRefundText = Utils.findRequiredViewAsType(source, R.id.idRefundText, "field 'mRefundText'", AppCompatTextView.class);
    target.mOrderStatusSlider = Utils.findRequiredViewAsType(source, R.id.idstatusSlider, "field 'mOrderStatusSlider'", SliderView.class);
    // Toolbar back and tax info have no field and are bound only for their clicks, so onClick must
    // tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.idToolbarBack, "method 'onClick'");
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idTaxInfo, "method 'onClick'");
    viewTaxInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PastOrderDetailsFragment target = this.target;
    // A second unbind throws here. Nulling target just after this check is what makes the next
    // call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the views along with the fragment's view. Any later use of one
    // of them in the fragment fails with a null instead of touching a detached view.
    target.mRunnerName = null;
    target.mRunnerStatus = null;
    target.mRunnerFormateddate = null;
    target.mDropAddress = null;
    target.mDropName = null;
    target.mDropPhone = null;
    target.mSecondPayTitle = null;
    target.mSecondPayTotal = null;
    target.mPaymentSummaryView = null;
    target.mSecondPaymentView = null;
    target.mRecyclerView = null;
    target.mBtnPay = null;
    target.mFSubTotal = null;
    target.mearnCashLayout = null;
    target.midpromolayout = null;
    target.mSubTotal = null;
    target.mDeliveryFee = null;
    target.mTax = null;
    target.mTotal = null;
    target.mEaseCashearned = null;
    target.mdueorrefund = null;
    target.mdiscountApplied = null;
    target.mPromoType = null;
    target.idLCallRunner = null;
    target.mRefundText = null;
    target.mOrderStatusSlider = null;

    // Listeners are detached before the references are dropped, so the views no longer hold the
    // anonymous listeners, which capture the fragment.
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewTaxInfo.setOnClickListener(null);
    viewTaxInfo = null;

    // The base binding is cleared last, mirroring the constructor, where it ran first.
    super.unbind();
  }
}
