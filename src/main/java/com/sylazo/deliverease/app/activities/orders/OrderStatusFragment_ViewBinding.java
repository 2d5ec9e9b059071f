/*
 * Wires an OrderStatusFragment to its inflated layout. The constructor finds each required view by
 * id, casts it to the declared type and stores it in a fragment field: totals, tax, delivery fee,
 * discount and promo, runner details, drop-off contact, second payment and refund views, the task
 * list and the status slider. Four views, pay, call runner, toolbar back and tax info, get
 * debounced listeners that forward the tapped view to the fragment's onClick. unbind clears every
 * field and listener, and a second call throws.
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

/** Binds the views and clicks of the order status screen (written in the form ButterKnife generates). */
public class OrderStatusFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind, which reads it to detect a repeated call.
   */
  private OrderStatusFragment target;

  /**
   * The four click views are kept only so unbind can detach their listeners. Pay and call runner
   * also have fragment fields; back and tax info do not.
   */
  private View viewPay;

  private View viewLCallRunner;

  private View viewToolbarBack;

  private View viewTaxInfo;

  public OrderStatusFragment_ViewBinding(final OrderStatusFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws at construction if its view is missing or of the wrong type, naming the
    // field, so the fragment never runs with one of these fields unset.
    target.mearnCashLayout = Utils.findRequiredViewAsType(source, R.id.idearnCashLayout, "field 'mearnCashLayout'", FrameLayout.class);
    target.mEaseCashearned = Utils.findRequiredViewAsType(source, R.id.idEaseCashearned, "field 'mEaseCashearned'", TextView.class);
    target.mFSubTotal = Utils.findRequiredViewAsType(source, R.id.idFSubTotal, "field 'mFSubTotal'", FrameLayout.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.idTotal, "field 'mTotal'", TextView.class);
    target.mTax = Utils.findRequiredViewAsType(source, R.id.idTax, "field 'mTax'", TextView.class);
    target.mDeliveryFee = Utils.findRequiredViewAsType(source, R.id.idDeliveryFee, "field 'mDeliveryFee'", TextView.class);
    target.mSubTotal = Utils.findRequiredViewAsType(source, R.id.idSubTotal, "field 'mSubTotal'", TextView.class);
    target.mdiscountApplied = Utils.findRequiredViewAsType(source, R.id.iddiscountApplied, "field 'mdiscountApplied'", AppCompatTextView.class);
    target.mPromoType = Utils.findRequiredViewAsType(source, R.id.idPromoType, "field 'mPromoType'", AppCompatTextView.class);
    target.mRunnerStatus = Utils.findRequiredViewAsType(source, R.id.idRunnerStatus, "field 'mRunnerStatus'", AppCompatTextView.class);
    target.mRunnerName = Utils.findRequiredViewAsType(source, R.id.idRunnerName, "field 'mRunnerName'", AppCompatTextView.class);
    target.mRunnerFormateddate = Utils.findRequiredViewAsType(source, R.id.idRunnerFormateddate, "field 'mRunnerFormateddate'", AppCompatTextView.class);
    target.mDropName = Utils.findRequiredViewAsType(source, R.id.idDropName, "field 'mDropName'", AppCompatTextView.class);
    target.mDropPhone = Utils.findRequiredViewAsType(source, R.id.idDropPhone, "field 'mDropPhone'", AppCompatTextView.class);
    target.mDropAddress = Utils.findRequiredViewAsType(source, R.id.idDropAddress, "field 'mDropAddress'", AppCompatTextView.class);
    // These two are bound as plain View with no cast, so the layout may use any view type for
    // them.
    target.mSecondPaymentView = Utils.findRequiredView(source, R.id.idSecondPaymentView, "field 'mSecondPaymentView'");
    target.mPaymentSummaryView = Utils.findRequiredView(source, R.id.idPaymentSummaryView, "field 'mPaymentSummaryView'");
    target.mSecondPayTitle = Utils.findRequiredViewAsType(source, R.id.idSecondPayTitle, "field 'mSecondPayTitle'", TextView.class);
    target.mSecondPayTotal = Utils.findRequiredViewAsType(source, R.id.idSecondPayTotal, "field 'mSecondPayTotal'", TextView.class);
    target.mdueorrefund = Utils.findRequiredViewAsType(source, R.id.iddueorrefund, "field 'mdueorrefund'", AppCompatTextView.class);
    // One lookup serves both the field and the listener, and castView then checks that same view
    // against Button.
    view = Utils.findRequiredView(source, R.id.idPay, "field 'mBtnPay' and method 'onClick'");
    target.mBtnPay = Utils.castView(view, R.id.idPay, "field 'mBtnPay'", Button.class);
    viewPay = view;
    // Every listener forwards the tapped view to the same onClick, so the fragment must tell the
    // buttons apart from the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefundText = Utils.findRequiredViewAsType(source, R.id.idRefundText, "field 'mRefundText'", AppCompatTextView.class);
    // The fragment field keeps the name idLCallRunner, and the message string repeats it so lookup
    // errors point at that field.
    view = Utils.findRequiredView(source, R.id.idLCallRunner, "field 'idLCallRunner' and method 'onClick'");
    target.idLCallRunner = Utils.castView(view, R.id.idLCallRunner, "field 'idLCallRunner'", LinearLayout.class);
    viewLCallRunner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.idRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.midpromolayout = Utils.findRequiredViewAsType(source, R.id.idpromolayout, "field 'midpromolayout'", FrameLayout.class);
    // Typed as the slider library's SliderView, so the layout must use that class for the status
    // slider.
    target.mOrderStatusSlider = Utils.findRequiredViewAsType(source, R.id.idstatusSlider, "field 'mOrderStatusSlider'", SliderView.class);
    // Back and tax info have no fragment field; only their listeners are bound.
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
    // Copies the target to a local before nulling the field, so the fragment's fields can still be
    // cleared below.
    OrderStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mearnCashLayout = null;
    target.mEaseCashearned = null;
    target.mFSubTotal = null;
    target.mTotal = null;
    target.mTax = null;
    target.mDeliveryFee = null;
    target.mSubTotal = null;
    target.mdiscountApplied = null;
    target.mPromoType = null;
    target.mRunnerStatus = null;
    target.mRunnerName = null;
    target.mRunnerFormateddate = null;
    target.mDropName = null;
    target.mDropPhone = null;
    target.mDropAddress = null;
    target.mSecondPaymentView = null;
    target.mPaymentSummaryView = null;
    target.mSecondPayTitle = null;
    target.mSecondPayTotal = null;
    target.mdueorrefund = null;
    target.mBtnPay = null;
    target.mRefundText = null;
    target.idLCallRunner = null;
    target.mRecyclerView = null;
    target.midpromolayout = null;
    // Covers every field the constructor set, so no view outlives the binding through the
    // fragment.
    target.mOrderStatusSlider = null;

    // Listeners are removed from the kept views because each anonymous listener holds the
    // fragment.
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewLCallRunner.setOnClickListener(null);
    viewLCallRunner = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
    viewTaxInfo.setOnClickListener(null);
    viewTaxInfo = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
