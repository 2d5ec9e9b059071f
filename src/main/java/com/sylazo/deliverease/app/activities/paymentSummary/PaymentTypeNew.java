/*
 * Shows a modal dialog for choosing how to pay for an order, records the choice in fields of the
 * AppController singleton, and on confirmation either submits the order or hands control back
 * through a local message. showPaymentTypeDialog builds the dialog, decides whether the COD card
 * appears, clears any earlier choice and attaches one listener per option. Each option listener
 * writes paymentMode, paymentType, walletType and, except COD, paymentRazorPayType, then
 * highlights its own view. The confirm listener reads those fields and calls placeOrder in the
 * first mode, which may chain into createPayGUrl. Every listener and callback uses the dialog
 * field, so showPaymentTypeDialog must run first.
 */
package com.sylazo.deliverease.app.activities.paymentSummary;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.custom.utils.PayMentType;
import com.sylazo.deliverease.app.custom.utils.WalletType;
import com.sylazo.deliverease.dataModels.OrderDTO;
import com.sylazo.deliverease.network.ApiUtils;
import com.sylazo.deliverease.network.responses.CommonResponse;
import com.valdesekamdem.library.mdtoast.MDToast;

import eu.inloop.localmessagemanager.LocalMessageManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds one order and one mode string for a single dialog. The choice made in the dialog is kept
 * on the AppController singleton rather than in this object, so any code that reads those
 * AppController fields sees the outcome once message 10006 has gone out.
 */
public class PaymentTypeNew {

// region Fields
//********************************************************************************************************************************************************************************//
    private long mLastClickTime = 0;
    /**
     * Used to inflate the layout, build the dialog, load every background drawable, show toasts
     * and alerts, and start activities. Alerts raised after the dialog closes are built on this
     * context, so they appear over whatever screen it belongs to.
     */
    Context mContext;
    /**
     * Set by showPaymentTypeDialog and read by every listener and network callback. Until that
     * method has run it is null, so calling placeOrder, createPayGUrl or getOrderId first would
     * make their callbacks throw when they try to dismiss it.
     */
    Dialog dialog;
    /**
     * Root of the inflated layout, kept so revealShow can be given the same view from the show
     * hook and from the confirm listener.
     */
    View dialogView;
    /**
     * The order that placeOrder sends. The option listeners write its PaymentMode, placeOrder
     * overwrites its OrderId, its CodStatus feeds the COD check and its TotalAmount becomes the
     * stored amount. The caller's object is changed in place because only the reference is kept.
     */
    OrderDTO newOrderRequest;
    /**
     * Compared case-insensitively with "PaymentModeOne"; any other value, including a misspelling,
     * takes the second path. A null here throws when the dialog opens, and again if getOrderId
     * gets a 200 reply.
     */
    String paymentmode;
    //********************************************************************************************************************************************************************************//
// endregion
    int sdk = android.os.Build.VERSION.SDK_INT;
    // region Constructor
    //********************************************************************************************************************************************************************************//
    public PaymentTypeNew(Context context, OrderDTO orderDTO,String payment) {
        // Only references are stored; no views are built and no network call is made until
        // showPaymentTypeDialog runs.
        mContext = context;
        newOrderRequest = orderDTO;
        paymentmode = payment;
    }
    //********************************************************************************************************************************************************************************//
    // endregion
    // region showPaymentTypeDialog
    //********************************************************************************************************************************************************************************//


    public void showPaymentTypeDialog() {

        // Inflated without a parent; the same root is then installed as the dialog's content and
        // kept in dialogView so revealShow can look up its child later.
        dialogView = View.inflate(mContext, R.layout.dialog_payment_type_new, null);
        // Each call builds a fresh Dialog and replaces the field, so the listeners, which look
        // views up through this field, always act on the dialog opened most recently.
        dialog = new Dialog(mContext, R.style.MyAlertDialogStyle);
        // Must come before setContentView; Android throws if a window feature is requested after
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);

        // These lookups work only because setContentView has already run; before it they would
        // return null and the later setBackground and setOnClickListener calls would throw.
        final AppCompatImageView closeButton = dialog.findViewById(R.id.idCloseAddpayPopup);
        final AppCompatTextView confirmPayButton = dialog.findViewById(R.id.idConfirmPay);

        LinearLayout   itemCreditCard = dialog.findViewById(R.id.itemCreditCard);
        CardView codView = dialog.findViewById(R.id.idCODView);
        CardView mCreditView = dialog.findViewById(R.id.idCreditView);
        CardView mDebitView = dialog.findViewById(R.id.idDebitView);
        CardView mUPIView = dialog.findViewById(R.id.idUPIView);
        CardView walletView = dialog.findViewById(R.id.idWalletView);
        CardView mRazorPay = dialog.findViewById(R.id.idRazorPayView);
        RelativeLayout mGooglePay = dialog.findViewById(R.id.idGooglePay);
        RelativeLayout mPhonePay = dialog.findViewById(R.id.idPhonePay);
        RelativeLayout mPaytm = dialog.findViewById(R.id.idPaytm);
        RelativeLayout mjio = dialog.findViewById(R.id.idjioPay);
        RelativeLayout mAirtel = dialog.findViewById(R.id.idAirtelPay);
        RelativeLayout mOlaMoney = dialog.findViewById(R.id.idolaPay);
        RelativeLayout mFreeCharge = dialog.findViewById(R.id.idfreechPay);
        RelativeLayout mMobiq = dialog.findViewById(R.id.idMobiPay);
        // The mMobiq option is hidden every time the dialog opens and gets no click listener,
        // although every option listener still resets its background.
        mMobiq.setVisibility(View.GONE);
        Log.d("CodStatus", String.valueOf(newOrderRequest.CodStatus));
        // Chooses the flow: PaymentModeOne places a new order on confirm, anything else only
        // notifies through message 10006. The mode is mirrored into AppController.paymentModeType
        // because the confirm listener reads it from there, not from the paymentmode field.
        if(paymentmode.equalsIgnoreCase("PaymentModeOne"))
        {
            AppController.getInstance().paymentModeType="PaymentModeOne";

            // equalsIgnoreCase is called on codStatus itself, so a null global status throws while
            // the dialog is being built.
            if(AppController.getInstance().codStatus.equalsIgnoreCase("1"))
            {
                // In the first mode COD needs both switches: the global codStatus must be "1" and
                // the order's CodStatus must be non-zero. Example: codStatus "1" with CodStatus 0
                // hides COD here, while the second mode would show it.
                codView.setVisibility(newOrderRequest.CodStatus == 0 ? View.GONE : View.VISIBLE);
            }
            else
            {
                codView.setVisibility(View.GONE);
            }
        }
        else
        {
            AppController.getInstance().paymentModeType="PaymentModeTwo";
            // The second mode never looks at the order's CodStatus; only the global codStatus
            // string decides visibility.
            if(AppController.getInstance().codStatus.equalsIgnoreCase("1"))
            {
                codView.setVisibility(View.VISIBLE);
            }
            else
            {
                codView.setVisibility(View.GONE);
            }
        }
        // Clears the previous choice so a new dialog starts with nothing selected, since the
        // confirm listener treats an empty paymentType as no selection. paymentMode and
        // paymentRazorPayType are not cleared, but every option listener overwrites paymentMode
        // before confirm can pass.
        AppController.getInstance().paymentType="";
        AppController.getInstance().walletType="";
        // Both branches apply the same drawables, so the starting look does not depend on the SDK
        // level: the card options get the grey line background and the rest the rounded one,
        // leaving no option in the pink selected style.
        if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
            codView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
            mCreditView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
            mDebitView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
            walletView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
            mPhonePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            mGooglePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            mPaytm.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            mjio.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            mAirtel.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            mOlaMoney.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            mFreeCharge.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            mMobiq.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            mRazorPay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            mUPIView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));

        } else {

            codView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
            mCreditView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
            mDebitView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
            walletView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
            mGooglePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            mPhonePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            mPaytm.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            mjio.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            mAirtel.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            mOlaMoney.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            mFreeCharge.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            mMobiq.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            mRazorPay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            mUPIView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));

        }

        // Each option gets its own listener and every tap overwrites the previous choice, so the
        // last option tapped before confirm is the one submitted.
        mRazorPay.setOnClickListener(razorPayListener);

        mFreeCharge.setOnClickListener(freeChargeListener);

        mOlaMoney.setOnClickListener(olaListener);

        mAirtel.setOnClickListener(airtelListener);

        mjio.setOnClickListener(jioListener);

        mPaytm.setOnClickListener(paytmListener);

        mGooglePay.setOnClickListener(googlePayListener);

        mPhonePay.setOnClickListener(phonePeListener);

        // Attached even when codView is GONE; a hidden view receives no taps, so COD cannot be
        // picked while the checks above hide it.
        codView.setOnClickListener(codListener);

        mDebitView.setOnClickListener(debitListener);

        mCreditView.setOnClickListener(creditViewListener);

        mUPIView.setOnClickListener(upiViewListener);

        // Closing only dismisses the dialog; whatever choice was already written to AppController
        // stays there until the next showPaymentTypeDialog clears paymentType and walletType.
        closeButton.setOnClickListener(closeListener);

        // Confirm decides what to submit from AppController state alone, not from which view is
        // highlighted.
        confirmPayButton.setOnClickListener(paybuttonListener);

        // Run the reveal hook once the dialog is shown.
        dialog.setOnShowListener(dialogInterface -> revealShow(dialogView, true, null));
        //Transparent background color
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Show the dialog as a modal.
        dialog.show();
    }


    //********************************************************************************************************************************************************************************//
    // endregion
    // region Listener

    //********************************************************************************************************************************************************************************//

    View.OnClickListener creditViewListener = new View.OnClickListener() {
        // Selects credit card: paymentMode and the order's PaymentMode become "RAZORPAY",
        // paymentType becomes PayMentType.CreditCard, walletType is cleared and
        // paymentRazorPayType becomes "card". Like every option listener it then restyles all
        // thirteen option views, giving its own view the pink line and the rest a neutral
        // background, so exactly one of them looks selected after any tap.
        @Override
        public void onClick(View v) {
            // The mode is kept twice: placeOrder branches on the singleton's copy, while the
            // order's copy is what gets sent to the server.
            AppController.getInstance().paymentMode= "RAZORPAY";
            newOrderRequest.PaymentMode="RAZORPAY";
            AppController.getInstance().paymentType = PayMentType.CreditCard.toString();
            AppController.getInstance().walletType = "";
            // "card" is shared by the credit and debit options; only paymentType tells them apart.
            AppController.getInstance().paymentRazorPayType = "card";
            // Views are fetched from the dialog on each tap instead of being cached, so the
            // listener always styles the dialog that is currently open.
            CardView codView = dialog.findViewById(R.id.idCODView);
            CardView mCreditView = dialog.findViewById(R.id.idCreditView);
            CardView mDebitView = dialog.findViewById(R.id.idDebitView);
            CardView mUPIView = dialog.findViewById(R.id.idUPIView);
            CardView mRazorPay = dialog.findViewById(R.id.idRazorPayView);
            RelativeLayout mGooglePay = dialog.findViewById(R.id.idGooglePay);
            RelativeLayout mPhonePay = dialog.findViewById(R.id.idPhonePay);
            RelativeLayout mPaytm = dialog.findViewById(R.id.idPaytm);
            RelativeLayout mjio = dialog.findViewById(R.id.idjioPay);
            RelativeLayout mAirtel = dialog.findViewById(R.id.idAirtelPay);
            RelativeLayout mOlaMoney = dialog.findViewById(R.id.idolaPay);
            RelativeLayout mFreeCharge = dialog.findViewById(R.id.idfreechPay);
            RelativeLayout mMobiq = dialog.findViewById(R.id.idMobiPay);

            // Both branches produce the same result: the credit view ends up pink and every other
            // tracked option rounded.
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                codView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mDebitView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mCreditView.setBackground(mContext.getDrawable(R.drawable.button_pink_line_bg));
                mPhonePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPaytm.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mGooglePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mjio.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mAirtel.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mOlaMoney.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mFreeCharge.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mMobiq.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mRazorPay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mUPIView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            } else {
                codView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mDebitView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mCreditView.setBackground(mContext.getDrawable(R.drawable.button_pink_line_bg));
                mPhonePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPaytm.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mGooglePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mjio.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mAirtel.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mOlaMoney.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mFreeCharge.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mMobiq.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mRazorPay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mUPIView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            }
        }
    };

    /**
     * Selects UPI: paymentType becomes PayMentType.Upi with no wallet, and the UPI card is the one
     * highlighted.
     */
    View.OnClickListener upiViewListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppController.getInstance().paymentMode= "RAZORPAY";
            newOrderRequest.PaymentMode="RAZORPAY";
            AppController.getInstance().paymentType = PayMentType.Upi.toString();
            AppController.getInstance().walletType = "";
            // Only this option sets paymentRazorPayType to "upi"; the Google Pay option shares
            // paymentType Upi but sets "wallet".
            AppController.getInstance().paymentRazorPayType = "upi";
            CardView codView = dialog.findViewById(R.id.idCODView);
            CardView mCreditView = dialog.findViewById(R.id.idCreditView);
            CardView mDebitView = dialog.findViewById(R.id.idDebitView);
            CardView mUPIView = dialog.findViewById(R.id.idUPIView);
            CardView mRazorPay = dialog.findViewById(R.id.idRazorPayView);
            RelativeLayout mGooglePay = dialog.findViewById(R.id.idGooglePay);
            RelativeLayout mPhonePay = dialog.findViewById(R.id.idPhonePay);
            RelativeLayout mPaytm = dialog.findViewById(R.id.idPaytm);
            RelativeLayout mjio = dialog.findViewById(R.id.idjioPay);
            RelativeLayout mAirtel = dialog.findViewById(R.id.idAirtelPay);
            RelativeLayout mOlaMoney = dialog.findViewById(R.id.idolaPay);
            RelativeLayout mFreeCharge = dialog.findViewById(R.id.idfreechPay);
            RelativeLayout mMobiq = dialog.findViewById(R.id.idMobiPay);
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                codView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mDebitView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mUPIView.setBackground(mContext.getDrawable(R.drawable.button_pink_line_bg));
                mCreditView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPhonePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPaytm.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mGooglePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mjio.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mAirtel.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mOlaMoney.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mFreeCharge.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mMobiq.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mRazorPay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            } else {
                codView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mDebitView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mCreditView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mUPIView.setBackground(mContext.getDrawable(R.drawable.button_pink_line_bg));
                mPhonePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPaytm.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mGooglePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mjio.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mAirtel.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mOlaMoney.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mFreeCharge.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mMobiq.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mRazorPay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            }
        }
    };

    /**
     * Dismisses without touching the AppController fields, so a later dialog starts from the reset
     * done in showPaymentTypeDialog rather than from this choice.
     */
    View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    };

    /**
     * Confirm handler. With no option chosen it only shows a toast. Otherwise it blocks repeat
     * taps, relabels and disables the button, then calls placeOrder in the first mode or sends
     * message 10006 and closes in the second.
     */
    View.OnClickListener paybuttonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Looked up again from the dialog so the label change and disabling apply to the
            // button of the dialog currently shown.
            final AppCompatTextView alt_BtnPay = dialog.findViewById(R.id.idConfirmPay);
            // Empty means no option has been tapped since showPaymentTypeDialog cleared the field.
            if(!AppController.getInstance().paymentType.equalsIgnoreCase("")){

                // Ignore repeated taps while an order is being processed
                if (SystemClock.elapsedRealtime() - mLastClickTime < 15000) {
                    // The window is 15000 ms of elapsedRealtime. Example: a confirm at 100000 ms
                    // stores that time; another at 110000 ms gives 10000 < 15000 and only shows
                    // this toast; one at 116000 ms passes. mLastClickTime starts at 0, so the
                    // first confirm passes unless the device has been up for under 15 seconds.
                    MDToast.makeText(mContext, "Order is Processing", MDToast.LENGTH_LONG, MDToast.TYPE_SUCCESS).show();
                    return;
                }
                // Stamped before any request starts, so the window counts from the tap rather than
                // from the server reply, and a failed call does not reset it.
                mLastClickTime = SystemClock.elapsedRealtime();

                // The label depends on the mode recorded when the dialog opened, not on the option
                // chosen.
                if(AppController.getInstance().paymentModeType.equalsIgnoreCase("PaymentModeOne"))
                {
                    alt_BtnPay.setText("Order placing .....");
                }
                else
                {
                    alt_BtnPay.setText("Updating Order.....");
                }

                // Disabling stops further taps on this button; this class never enables it again,
                // and placeOrder dismisses the dialog on every reply and on failure.
                alt_BtnPay.setEnabled(false);
                if(AppController.getInstance().paymentModeType.equalsIgnoreCase("PaymentModeOne"))
                {
                    placeOrder();
                }
                else
                {
                    // The second mode submits nothing here; it only sends message 10006 and
                    // closes, leaving any follow-up to whatever handles that message.
                    LocalMessageManager.getInstance().send(10006);
                    dialog.dismiss();
                }

            }
            else
            {
                // Without a choice nothing else happens: the timer is not stamped, the button
                // stays enabled and the dialog stays open for a selection.
                MDToast.makeText(mContext, "Please select Payment To Proceed", MDToast.LENGTH_LONG, MDToast.TYPE_SUCCESS).show();

            }


            // Runs on every confirm tap, with or without a selection, after the branches above; it
            // is given the dialog but, as its own comment says, only reads the dialog's geometry
            // and does not dismiss it.
            revealShow(dialogView, false, dialog);

        }
    };

    /**
     * Selects debit card: the same settings as the credit option except that paymentType is
     * PayMentType.DebitCard and the debit view is the one highlighted.
     */
    View.OnClickListener debitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppController.getInstance().paymentMode= "RAZORPAY";
            newOrderRequest.PaymentMode="RAZORPAY";
            AppController.getInstance().paymentType = PayMentType.DebitCard.toString();
            AppController.getInstance().walletType = "";
            AppController.getInstance().paymentRazorPayType = "card";
            CardView codView = dialog.findViewById(R.id.idCODView);
            CardView mCreditView = dialog.findViewById(R.id.idCreditView);
            CardView mDebitView = dialog.findViewById(R.id.idDebitView);
            CardView mUPIView = dialog.findViewById(R.id.idUPIView);
            CardView mRazorPay = dialog.findViewById(R.id.idRazorPayView);
            RelativeLayout mGooglePay = dialog.findViewById(R.id.idGooglePay);
            RelativeLayout mPhonePay = dialog.findViewById(R.id.idPhonePay);
            RelativeLayout mPaytm = dialog.findViewById(R.id.idPaytm);
            RelativeLayout mjio = dialog.findViewById(R.id.idjioPay);
            RelativeLayout mAirtel = dialog.findViewById(R.id.idAirtelPay);
            RelativeLayout mOlaMoney = dialog.findViewById(R.id.idolaPay);
            RelativeLayout mFreeCharge = dialog.findViewById(R.id.idfreechPay);
            RelativeLayout mMobiq = dialog.findViewById(R.id.idMobiPay);

            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                codView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mCreditView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mDebitView.setBackground(mContext.getDrawable(R.drawable.button_pink_line_bg));
                mPhonePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPaytm.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mGooglePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mjio.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mAirtel.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mOlaMoney.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mFreeCharge.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mMobiq.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mRazorPay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mUPIView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            } else {
                codView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mCreditView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mDebitView.setBackground(mContext.getDrawable(R.drawable.button_pink_line_bg));
                mPhonePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPaytm.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mGooglePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mjio.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mAirtel.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mOlaMoney.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mFreeCharge.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mMobiq.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mRazorPay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mUPIView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            }
        }
    };

    /**
     * Selects cash on delivery: paymentMode, the order's PaymentMode and paymentType all become
     * "COD" and walletType is cleared. Unlike every other option it leaves paymentRazorPayType
     * untouched, so that field may still hold the value from an option tapped earlier.
     */
    View.OnClickListener codListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // placeOrder checks this value first; its COD branch is the only one that clears the
            // cart after a successful order.
            AppController.getInstance().paymentMode= "COD";
            newOrderRequest.PaymentMode="COD";
            // Unlike the card and wallet options, paymentType here is a plain string rather than a
            // PayMentType value.
            AppController.getInstance().paymentType = "COD";
            AppController.getInstance().walletType = "";

            CardView codView = dialog.findViewById(R.id.idCODView);
            CardView mCreditView = dialog.findViewById(R.id.idCreditView);
            CardView mDebitView = dialog.findViewById(R.id.idDebitView);
            CardView mUPIView = dialog.findViewById(R.id.idUPIView);
            CardView mRazorPay = dialog.findViewById(R.id.idRazorPayView);
            RelativeLayout mGooglePay = dialog.findViewById(R.id.idGooglePay);
            RelativeLayout mPhonePay = dialog.findViewById(R.id.idPhonePay);
            RelativeLayout mPaytm = dialog.findViewById(R.id.idPaytm);
            RelativeLayout mjio = dialog.findViewById(R.id.idjioPay);
            RelativeLayout mAirtel = dialog.findViewById(R.id.idAirtelPay);
            RelativeLayout mOlaMoney = dialog.findViewById(R.id.idolaPay);
            RelativeLayout mFreeCharge = dialog.findViewById(R.id.idfreechPay);
            RelativeLayout mMobiq = dialog.findViewById(R.id.idMobiPay);
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                // The COD card gets the pink line and every other tracked option the rounded
                // background.
                codView.setBackground(mContext.getDrawable(R.drawable.button_pink_line_bg));
                mCreditView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mDebitView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mGooglePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPhonePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPaytm.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mjio.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mAirtel.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mOlaMoney.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mFreeCharge.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mMobiq.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mRazorPay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mUPIView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            } else {
                codView.setBackground(mContext.getDrawable(R.drawable.button_pink_line_bg));
                mCreditView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mDebitView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mGooglePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPhonePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPaytm.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mjio.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mAirtel.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mOlaMoney.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mFreeCharge.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mMobiq.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mRazorPay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mUPIView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            }
        }
    };

    /**
     * Selects a wallet: paymentType becomes PayMentType.Wallet and walletType names the specific
     * wallet, here WalletType.PhonePe; createPayGUrl sends both fields. paymentRazorPayType
     * becomes "wallet", as in the other wallet listeners.
     */
    View.OnClickListener phonePeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppController.getInstance().paymentMode= "RAZORPAY";
            newOrderRequest.PaymentMode="RAZORPAY";
            AppController.getInstance().paymentType = PayMentType.Wallet.toString();
            AppController.getInstance().walletType = WalletType.PhonePe.toString();
            AppController.getInstance().paymentRazorPayType = "wallet";
            CardView codView = dialog.findViewById(R.id.idCODView);
            CardView mCreditView = dialog.findViewById(R.id.idCreditView);
            CardView mDebitView = dialog.findViewById(R.id.idDebitView);
            CardView mUPIView = dialog.findViewById(R.id.idUPIView);
            CardView mRazorPay = dialog.findViewById(R.id.idRazorPayView);
            RelativeLayout mGooglePay = dialog.findViewById(R.id.idGooglePay);
            RelativeLayout mPhonePay = dialog.findViewById(R.id.idPhonePay);
            RelativeLayout mPaytm = dialog.findViewById(R.id.idPaytm);
            RelativeLayout mjio = dialog.findViewById(R.id.idjioPay);
            RelativeLayout mAirtel = dialog.findViewById(R.id.idAirtelPay);
            RelativeLayout mOlaMoney = dialog.findViewById(R.id.idolaPay);
            RelativeLayout mFreeCharge = dialog.findViewById(R.id.idfreechPay);
            RelativeLayout mMobiq = dialog.findViewById(R.id.idMobiPay);
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                codView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mCreditView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mDebitView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mGooglePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPhonePay.setBackground(mContext.getDrawable(R.drawable.button_pink_line_bg));
                mPaytm.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mjio.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mAirtel.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mOlaMoney.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mFreeCharge.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mMobiq.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mRazorPay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mUPIView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            } else {

                codView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mCreditView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mDebitView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mGooglePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPhonePay.setBackground(mContext.getDrawable(R.drawable.button_pink_line_bg));
                mPaytm.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mjio.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mAirtel.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mOlaMoney.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mFreeCharge.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mMobiq.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mRazorPay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mUPIView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            }
        }
    };

    /**
     * googlePayListener sets paymentType PayMentType.Upi with an empty walletType but
     * paymentRazorPayType "wallet", so it matches the UPI option in paymentType and the wallet
     * options in paymentRazorPayType.
     */
    View.OnClickListener googlePayListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppController.getInstance().paymentMode= "RAZORPAY";
            newOrderRequest.PaymentMode="RAZORPAY";
            AppController.getInstance().paymentType = PayMentType.Upi.toString();
            AppController.getInstance().walletType = "";
            AppController.getInstance().paymentRazorPayType = "wallet";
            CardView codView = dialog.findViewById(R.id.idCODView);
            CardView mCreditView = dialog.findViewById(R.id.idCreditView);
            CardView mDebitView = dialog.findViewById(R.id.idDebitView);
            CardView mUPIView = dialog.findViewById(R.id.idUPIView);
            CardView mRazorPay = dialog.findViewById(R.id.idRazorPayView);
            RelativeLayout mGooglePay = dialog.findViewById(R.id.idGooglePay);
            RelativeLayout mPhonePay = dialog.findViewById(R.id.idPhonePay);
            RelativeLayout mPaytm = dialog.findViewById(R.id.idPaytm);
            RelativeLayout mjio = dialog.findViewById(R.id.idjioPay);
            RelativeLayout mAirtel = dialog.findViewById(R.id.idAirtelPay);
            RelativeLayout mOlaMoney = dialog.findViewById(R.id.idolaPay);
            RelativeLayout mFreeCharge = dialog.findViewById(R.id.idfreechPay);
            RelativeLayout mMobiq = dialog.findViewById(R.id.idMobiPay);
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                codView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mDebitView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mCreditView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPhonePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mGooglePay.setBackground(mContext.getDrawable(R.drawable.button_pink_line_bg));
                mPaytm.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mjio.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mAirtel.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mOlaMoney.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mFreeCharge.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mMobiq.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mRazorPay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mUPIView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            } else {
                codView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mCreditView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mDebitView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mGooglePay.setBackground(mContext.getDrawable(R.drawable.button_pink_line_bg));
                mPhonePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPaytm.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mjio.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mAirtel.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mOlaMoney.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mFreeCharge.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mMobiq.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mRazorPay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mUPIView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            }
        }
    };

    /**
     * Same wallet settings as phonePeListener, with walletType WalletType.PayTm and mPaytm
     * highlighted.
     */
    View.OnClickListener paytmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppController.getInstance().paymentMode= "RAZORPAY";
            newOrderRequest.PaymentMode="RAZORPAY";
            AppController.getInstance().paymentType = PayMentType.Wallet.toString();
            AppController.getInstance().walletType = WalletType.PayTm.toString();
            AppController.getInstance().paymentRazorPayType = "wallet";
            CardView codView = dialog.findViewById(R.id.idCODView);
            CardView mCreditView = dialog.findViewById(R.id.idCreditView);
            CardView mDebitView = dialog.findViewById(R.id.idDebitView);
            CardView mUPIView = dialog.findViewById(R.id.idUPIView);
            CardView mRazorPay = dialog.findViewById(R.id.idRazorPayView);
            RelativeLayout mGooglePay = dialog.findViewById(R.id.idGooglePay);
            RelativeLayout mPhonePay = dialog.findViewById(R.id.idPhonePay);
            RelativeLayout mPaytm = dialog.findViewById(R.id.idPaytm);
            RelativeLayout mjio = dialog.findViewById(R.id.idjioPay);
            RelativeLayout mAirtel = dialog.findViewById(R.id.idAirtelPay);
            RelativeLayout mOlaMoney = dialog.findViewById(R.id.idolaPay);
            RelativeLayout mFreeCharge = dialog.findViewById(R.id.idfreechPay);
            RelativeLayout mMobiq = dialog.findViewById(R.id.idMobiPay);
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                codView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mCreditView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mDebitView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPhonePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mGooglePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPaytm.setBackground(mContext.getDrawable(R.drawable.button_pink_line_bg));
                mjio.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mAirtel.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mOlaMoney.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mFreeCharge.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mMobiq.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mRazorPay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mUPIView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            } else {
                codView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mCreditView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mDebitView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mGooglePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPhonePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPaytm.setBackground(mContext.getDrawable(R.drawable.button_pink_line_bg));
                mjio.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mAirtel.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mOlaMoney.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mFreeCharge.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mMobiq.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mRazorPay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mUPIView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            }
        }
    };

    /**
     * Wallet option with WalletType.JIOMONEY and mjio highlighted. This listener, like
     * airtelListener, olaListener, razorPayListener and freeChargeListener, gives the COD, credit
     * and debit cards the grey line background used when the dialog opens, while the earlier
     * listeners give them the rounded one; the chosen view is pink either way.
     */
    View.OnClickListener jioListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppController.getInstance().paymentMode= "RAZORPAY";
            newOrderRequest.PaymentMode="RAZORPAY";
            AppController.getInstance().paymentType = PayMentType.Wallet.toString();
            AppController.getInstance().walletType = WalletType.JIOMONEY.toString();
            AppController.getInstance().paymentRazorPayType = "wallet";
            CardView codView = dialog.findViewById(R.id.idCODView);
            CardView mCreditView = dialog.findViewById(R.id.idCreditView);
            CardView mDebitView = dialog.findViewById(R.id.idDebitView);
            CardView mUPIView = dialog.findViewById(R.id.idUPIView);
            CardView mRazorPay = dialog.findViewById(R.id.idRazorPayView);
            RelativeLayout mGooglePay = dialog.findViewById(R.id.idGooglePay);
            RelativeLayout mPhonePay = dialog.findViewById(R.id.idPhonePay);
            RelativeLayout mPaytm = dialog.findViewById(R.id.idPaytm);
            RelativeLayout mjio = dialog.findViewById(R.id.idjioPay);
            RelativeLayout mAirtel = dialog.findViewById(R.id.idAirtelPay);
            RelativeLayout mOlaMoney = dialog.findViewById(R.id.idolaPay);
            RelativeLayout mFreeCharge = dialog.findViewById(R.id.idfreechPay);
            RelativeLayout mMobiq = dialog.findViewById(R.id.idMobiPay);
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {

                codView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
                mCreditView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
                mDebitView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
                mPhonePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mGooglePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPaytm.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mjio.setBackground(mContext.getDrawable(R.drawable.button_pink_line_bg));
                mAirtel.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mOlaMoney.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mFreeCharge.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mMobiq.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mRazorPay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mUPIView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            } else {
                codView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
                mCreditView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
                mDebitView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
                mGooglePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPhonePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPaytm.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mjio.setBackground(mContext.getDrawable(R.drawable.button_pink_line_bg));
                mAirtel.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mOlaMoney.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mFreeCharge.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mMobiq.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mRazorPay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mUPIView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            }
        }
    };

    /**
     * Wallet option with WalletType.AirtelMoney and mAirtel highlighted; the card options return
     * to the grey line background.
     */
    View.OnClickListener airtelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppController.getInstance().paymentMode= "RAZORPAY";
            newOrderRequest.PaymentMode="RAZORPAY";
            AppController.getInstance().paymentType = PayMentType.Wallet.toString();
            AppController.getInstance().walletType = WalletType.AirtelMoney.toString();
            AppController.getInstance().paymentRazorPayType = "wallet";
            CardView codView = dialog.findViewById(R.id.idCODView);
            CardView mCreditView = dialog.findViewById(R.id.idCreditView);
            CardView mDebitView = dialog.findViewById(R.id.idDebitView);
            CardView mUPIView = dialog.findViewById(R.id.idUPIView);
            CardView mRazorPay = dialog.findViewById(R.id.idRazorPayView);
            RelativeLayout mGooglePay = dialog.findViewById(R.id.idGooglePay);
            RelativeLayout mPhonePay = dialog.findViewById(R.id.idPhonePay);
            RelativeLayout mPaytm = dialog.findViewById(R.id.idPaytm);
            RelativeLayout mjio = dialog.findViewById(R.id.idjioPay);
            RelativeLayout mAirtel = dialog.findViewById(R.id.idAirtelPay);
            RelativeLayout mOlaMoney = dialog.findViewById(R.id.idolaPay);
            RelativeLayout mFreeCharge = dialog.findViewById(R.id.idfreechPay);
            RelativeLayout mMobiq = dialog.findViewById(R.id.idMobiPay);
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                codView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
                mCreditView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
                mDebitView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
                mPhonePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mGooglePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPaytm.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mjio.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mAirtel.setBackground(mContext.getDrawable(R.drawable.button_pink_line_bg));
                mOlaMoney.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mFreeCharge.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mMobiq.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mRazorPay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mUPIView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            } else {

                codView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
                mCreditView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
                mDebitView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
                mGooglePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPhonePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPaytm.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mjio.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mAirtel.setBackground(mContext.getDrawable(R.drawable.button_pink_line_bg));
                mOlaMoney.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mFreeCharge.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mMobiq.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mRazorPay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mUPIView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            }
        }
    };

    /**
     * Wallet option with WalletType.OLAMoney and mOlaMoney highlighted; the card options return to
     * the grey line background.
     */
    View.OnClickListener olaListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppController.getInstance().paymentMode= "RAZORPAY";
            newOrderRequest.PaymentMode="RAZORPAY";
            AppController.getInstance().paymentType = PayMentType.Wallet.toString();
            AppController.getInstance().walletType = WalletType.OLAMoney.toString();
            AppController.getInstance().paymentRazorPayType = "wallet";
            CardView codView = dialog.findViewById(R.id.idCODView);
            CardView mCreditView = dialog.findViewById(R.id.idCreditView);
            CardView mDebitView = dialog.findViewById(R.id.idDebitView);
            CardView mUPIView = dialog.findViewById(R.id.idUPIView);
            CardView mRazorPay = dialog.findViewById(R.id.idRazorPayView);
            RelativeLayout mGooglePay = dialog.findViewById(R.id.idGooglePay);
            RelativeLayout mPhonePay = dialog.findViewById(R.id.idPhonePay);
            RelativeLayout mPaytm = dialog.findViewById(R.id.idPaytm);
            RelativeLayout mjio = dialog.findViewById(R.id.idjioPay);
            RelativeLayout mAirtel = dialog.findViewById(R.id.idAirtelPay);
            RelativeLayout mOlaMoney = dialog.findViewById(R.id.idolaPay);
            RelativeLayout mFreeCharge = dialog.findViewById(R.id.idfreechPay);
            RelativeLayout mMobiq = dialog.findViewById(R.id.idMobiPay);
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                codView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
                mCreditView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
                mDebitView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
                mPhonePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mGooglePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPaytm.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mjio.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mAirtel.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mOlaMoney.setBackground(mContext.getDrawable(R.drawable.button_pink_line_bg));
                mFreeCharge.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mMobiq.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mRazorPay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mUPIView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            } else {

                codView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
                mCreditView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
                mDebitView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
                mGooglePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPhonePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPaytm.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mjio.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mAirtel.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mOlaMoney.setBackground(mContext.getDrawable(R.drawable.button_pink_line_bg));
                mFreeCharge.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mMobiq.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mRazorPay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mUPIView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            }
        }
    };
    /**
     * Selects the mRazorPay option: paymentType becomes the literal "RAZORPAY" rather than a
     * PayMentType value, and paymentRazorPayType becomes "netbanking", which no other option sets.
     */
    View.OnClickListener razorPayListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppController.getInstance().paymentMode= "RAZORPAY";
            newOrderRequest.PaymentMode="RAZORPAY";
            AppController.getInstance().paymentType = "RAZORPAY";
            AppController.getInstance().walletType = WalletType.FreeCharge.toString();
            AppController.getInstance().paymentRazorPayType = "netbanking";
            CardView codView = dialog.findViewById(R.id.idCODView);
            CardView mCreditView = dialog.findViewById(R.id.idCreditView);
            CardView mDebitView = dialog.findViewById(R.id.idDebitView);
            CardView mUPIView = dialog.findViewById(R.id.idUPIView);
            CardView mRazorPay = dialog.findViewById(R.id.idRazorPayView);
            RelativeLayout mGooglePay = dialog.findViewById(R.id.idGooglePay);
            RelativeLayout mPhonePay = dialog.findViewById(R.id.idPhonePay);
            RelativeLayout mPaytm = dialog.findViewById(R.id.idPaytm);
            RelativeLayout mjio = dialog.findViewById(R.id.idjioPay);
            RelativeLayout mAirtel = dialog.findViewById(R.id.idAirtelPay);
            RelativeLayout mOlaMoney = dialog.findViewById(R.id.idolaPay);
            RelativeLayout mFreeCharge = dialog.findViewById(R.id.idfreechPay);
            RelativeLayout mMobiq = dialog.findViewById(R.id.idMobiPay);
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                codView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
                mCreditView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
                mDebitView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
                mPhonePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mGooglePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPaytm.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mjio.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mAirtel.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mOlaMoney.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mFreeCharge.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mMobiq.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                // The mRazorPay card is the one given the pink line background.
                mRazorPay.setBackground(mContext.getDrawable(R.drawable.button_pink_line_bg));
                mUPIView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            } else {

                codView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
                mCreditView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
                mDebitView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
                mGooglePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPhonePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPaytm.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mjio.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mAirtel.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mOlaMoney.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mFreeCharge.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mMobiq.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mRazorPay.setBackground(mContext.getDrawable(R.drawable.button_pink_line_bg));
                mUPIView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            }
        }
    };

    /**
     * Wallet option with WalletType.FreeCharge and mFreeCharge highlighted; the card options
     * return to the grey line background.
     */
    View.OnClickListener freeChargeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppController.getInstance().paymentMode= "RAZORPAY";
            newOrderRequest.PaymentMode="RAZORPAY";
            AppController.getInstance().paymentType = PayMentType.Wallet.toString();
            AppController.getInstance().walletType = WalletType.FreeCharge.toString();
            AppController.getInstance().paymentRazorPayType = "wallet";

            CardView codView = dialog.findViewById(R.id.idCODView);
            CardView mCreditView = dialog.findViewById(R.id.idCreditView);
            CardView mDebitView = dialog.findViewById(R.id.idDebitView);
            CardView mUPIView = dialog.findViewById(R.id.idUPIView);
            CardView mRazorPay = dialog.findViewById(R.id.idRazorPayView);
            RelativeLayout mGooglePay = dialog.findViewById(R.id.idGooglePay);
            RelativeLayout mPhonePay = dialog.findViewById(R.id.idPhonePay);
            RelativeLayout mPaytm = dialog.findViewById(R.id.idPaytm);
            RelativeLayout mjio = dialog.findViewById(R.id.idjioPay);
            RelativeLayout mAirtel = dialog.findViewById(R.id.idAirtelPay);
            RelativeLayout mOlaMoney = dialog.findViewById(R.id.idolaPay);
            RelativeLayout mFreeCharge = dialog.findViewById(R.id.idfreechPay);
            RelativeLayout mMobiq = dialog.findViewById(R.id.idMobiPay);
            if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
                codView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
                mCreditView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
                mDebitView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
                mPhonePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mGooglePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPaytm.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mjio.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mAirtel.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mOlaMoney.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mFreeCharge.setBackground(mContext.getDrawable(R.drawable.button_pink_line_bg));
                mMobiq.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mRazorPay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mUPIView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            } else {

                codView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
                mCreditView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
                mDebitView.setBackground(mContext.getDrawable(R.drawable.button_grey_line_bg));
                mGooglePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPhonePay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mPaytm.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mjio.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mAirtel.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mOlaMoney.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mFreeCharge.setBackground(mContext.getDrawable(R.drawable.button_pink_line_bg));
                mMobiq.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mRazorPay.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
                mUPIView.setBackground(mContext.getDrawable(R.drawable.common_layout_rounded_bg));
            }
        }
    };

    //********************************************************************************************************************************************************************************//
    // endregion
    // region Helpers
    //********************************************************************************************************************************************************************************//

    /**
     * Reads the position and size of the dialog's root view; no animation is run.
     *
     * @param dialogView     The dialog view.
     * @param shouldShow     True when the dialog is being shown, false when it is being closed.
     * @param dialogToDismis The dialog being closed, or null.
     */
    public static void revealShow(View dialogView, boolean shouldShow, final Dialog dialogToDismis) {
        // The inflated layout must contain a view with id dialog, or this lookup returns null and
        // the size reads below throw. Before the first layout pass getWidth and getHeight return
        // 0, so every value below would be 0.
        final View view = dialogView.findViewById(R.id.dialog);
        float w = view.getWidth();
        float h = view.getHeight();
        // Diagonal of the view; a 300 by 400 view gives hypot 500.
        float endRadius = (float) Math.hypot(w, h);
        int cx = (int) (view.getX());
        int cy = view.getWidth() / 2;
        cx = (int) (view.getY());
        cy = view.getHeight();
    }
    /**
     * Asks the server for a payment URL for an order already created by placeOrder. The body
     * carries the user's phone and name from AppData, the order id and amount passed in, and the
     * selected paymentType and walletType. On a 200 status it stores PaymentUrl and
     * UniqueRequestId on AppController, closes the dialog and sends message 10006; anything else
     * shows a warning alert.
     */
    void createPayGUrl(String id,String amount) {
        // The try covers only building and enqueueing the request; enqueue returns at once and the
        // callbacks run later, outside this block, so exceptions thrown inside them are not caught
        // here.
        try {
            JsonObject rqstBody = new JsonObject();
            rqstBody.addProperty("CustomerPhoneNo",  AppData.SharedInstance().getUserNumber());
            rqstBody.addProperty("CustomerName",  AppData.SharedInstance().getUserName());
            rqstBody.addProperty("OrderId",  id);
            // TaskId is always sent as an empty string from this method.
            rqstBody.addProperty("TaskId",  "");
            rqstBody.addProperty("TotalAmount",  amount);
            // Read from the singleton at call time, so they reflect the option tapped before
            // confirm.
            rqstBody.addProperty("PaymentType",  AppController.getInstance().paymentType);
            rqstBody.addProperty("WalletType",  AppController.getInstance().walletType);
            Log.d("PayGM Request Url", new Gson().toJson(rqstBody));
            Call<CommonResponse.PayGUrlResponse> registerResponse = ApiUtils.getCustomerService().createPayGUrl(rqstBody);
            registerResponse.enqueue(new Callback<CommonResponse.PayGUrlResponse>() {
                @Override
                public void onResponse(Call<CommonResponse.PayGUrlResponse> call, Response<CommonResponse.PayGUrlResponse> response) {
                    // A successful HTTP response is not enough on its own. The body's Status must
                    // also equal "200", ignoring case. Any other result, or a network failure,
                    // shows the server error alert and sends no message.
                    if (response.isSuccessful() && response.body().Status.equalsIgnoreCase("200")) {
                        // Both values are stored before message 10006 goes out, so code handling
                        // that message can already read them.
                        AppController.getInstance().payGPayURL= response.body().PaymentUrl;
                        AppController.getInstance().UniqueRequestId= response.body().UniqueRequestId;
                        Log.d("PayGM Request Url", AppController.getInstance().payGPayURL);
                        // When called from placeOrder the dialog is already dismissed; dismissing
                        // a dialog that is not showing has no effect.
                        dialog.dismiss();
                        LocalMessageManager.getInstance().send(10006);
                    } else {
                        // The alert is built on mContext, so it appears over the screen beneath
                        // the closed dialog.
                        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("")
                                .setContentText("Server Error ")
                                .show();
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse.PayGUrlResponse> call, Throwable t) {
                    // payGPayURL and UniqueRequestId are not changed on this path, so they keep
                    // the values from any earlier successful call.
                    new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("")
                            .setContentText("Server Error ")
                            .show();
                }
            });
        } catch (Throwable t) {
            // Reached for any Throwable raised while building the body or enqueueing; the error is
            // only logged, so the user sees no alert.
            Log.e("DeliverEase App", "Could not parse malformed JSON");
        }
    }
    /**
     * Sends newOrderRequest and routes the reply by AppController.paymentMode. OrderId is first
     * filled from AppData, so an id stored there, such as one saved at the end of this method, is
     * sent again. COD success clears the cart and stored id and sends 10006; RAZORPAY success
     * saves the pay order id and amount and sends 10006; any other mode saves the same values and
     * calls createPayGUrl, which sends 10006 only once it has a URL.
     */
    void placeOrder()
    {
        // Null and empty both map to an empty OrderId. Example: a stored "A17" is sent as is,
        // while a stored null or "" becomes "".
        if (AppData.SharedInstance().getOrderId() != null) {
            if (AppData.SharedInstance().getOrderId().equalsIgnoreCase("")) {
                newOrderRequest.OrderId = "";
            } else {
                newOrderRequest.OrderId = AppData.SharedInstance().getOrderId();
            }

        } else {
            newOrderRequest.OrderId =  "";
        }
        Log.d("Neworder Payload", new Gson().toJson(newOrderRequest));
        Log.d("Neworder Payload", AppData.SharedInstance().getVehicleType());
        // The call is asynchronous; this method returns before any branch below runs, with the
        // confirm button still disabled.
        Call<CommonResponse.PlaceOrderResponse> registerResponse = ApiUtils.getCustomerService().placeNewOrder(newOrderRequest);
        registerResponse.enqueue(new Callback<CommonResponse.PlaceOrderResponse>() {
            @Override
            public void onResponse(Call<CommonResponse.PlaceOrderResponse> call, Response<CommonResponse.PlaceOrderResponse> response) {
                if (response.isSuccessful()) {
                    Log.d("cartNew Order", new Gson().toJson(response.body()));
                    // The dialog closes on any HTTP response, even when the body status reports a
                    // failure. In that case the warning alert is shown on the underlying screen.
                    dialog.dismiss();
                    if (response.body().status.equalsIgnoreCase("200")) {
                        // Vehicle type is set to "2" on every successful order, whichever payment
                        // mode was used.
                        AppData.SharedInstance().setVehicleType("2");
                        // COD is checked first, then RAZORPAY. The listeners in this class set
                        // only those two values, so the final branch runs only if paymentMode
                        // holds a value set outside this class.
                        if(AppController.getInstance().paymentMode.equalsIgnoreCase("COD"))
                        {
                            // Only the COD branch clears the cart and the stored order id; the
                            // other branches keep the cart and instead save the returned pay order
                            // id into AppData.
                            AppData.SharedInstance().clearCart();
                            AppData.SharedInstance().setOrderId("");
                            // For COD, currentOrderId and currentOrderIdDb both get dbOrderId and
                            // currentPayOrderId is left as it was.
                            AppController.getInstance().currentOrderId = response.body().dbOrderId;
                            AppController.getInstance().currentOrderIdDb = response.body().dbOrderId;
                            LocalMessageManager.getInstance().send(10006);
                        }
                        else  if(AppController.getInstance().paymentMode.equalsIgnoreCase("RAZORPAY"))
                        {
                            // The reply's OrderId becomes currentPayOrderId and is then saved into
                            // AppData, so the next placeOrder call sends it back as
                            // newOrderRequest.OrderId.
                            AppController.getInstance().currentPayOrderId = response.body().OrderId;
                            AppController.getInstance().currentOrderId = response.body().dbOrderId;
                            AppController.getInstance().currentOrderIdDb = response.body().dbOrderId;
                            // The amount is taken from the request that was sent, not from the
                            // reply.
                            AppController.getInstance().currentOrderAmount = newOrderRequest.TotalAmount;
                            AppData.SharedInstance().setOrderId(AppController.getInstance().currentPayOrderId);
                            LocalMessageManager.getInstance().send(10006);
                        }
                        else{
                            // Same bookkeeping as the RAZORPAY branch, but message 10006 is left
                            // to createPayGUrl instead of being sent here.
                            AppController.getInstance().currentPayOrderId = response.body().OrderId;
                            AppController.getInstance().currentOrderId = response.body().dbOrderId;
                            AppController.getInstance().currentOrderIdDb = response.body().dbOrderId;
                            AppController.getInstance().currentOrderAmount = newOrderRequest.TotalAmount;
                            AppData.SharedInstance().setOrderId(AppController.getInstance().currentPayOrderId);
                            // Called with the values just stored; the dialog is already dismissed,
                            // so the outcome is reported only by message 10006 or an alert.
                            createPayGUrl(AppController.getInstance().currentPayOrderId,AppController.getInstance().currentOrderAmount);
                        }
                    }
                    else
                    {
                        // Shows the Message text from the body when the HTTP call succeeded but
                        // the status is not "200".
                        new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("")
                                .setContentText(response.body().Message)
                                .show();
                    }

                } else {
                    // A non-2xx HTTP reply closes the dialog and shows a generic alert; AppData
                    // and the AppController order fields are left unchanged.
                    dialog.dismiss();
                    new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("")
                            .setContentText("Server Error ")
                            .show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse.PlaceOrderResponse> call, Throwable t) {
                // A network failure is handled like a non-2xx reply: the dialog closes, a generic
                // alert appears, and the cart and stored order id remain as they were.
                dialog.dismiss();
                new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("")
                        .setContentText("Server Error ")
                        .show();
            }
        });
    }
    /**
     * Fetches a new order id from the server. In the first mode it writes that id into
     * newOrderRequest and calls placeOrder; in the second it closes the dialog and sends message
     * 10006 without using the id.
     */
    void getOrderId() {
        Call<CommonResponse.getOrderId> registerResponse = ApiUtils.getCustomerService().getOrderId();
        registerResponse.enqueue(new Callback<CommonResponse.getOrderId>() {
            @Override
            public void onResponse(Call<CommonResponse.getOrderId> call, Response<CommonResponse.getOrderId> response) {
                if (response.isSuccessful() ) {
                    // Both the HTTP success flag and a body status of "200" are needed before the
                    // mode is checked.
                    if(response.body().status.equalsIgnoreCase("200")){
                        // Reads the paymentmode field given to the constructor rather than
                        // AppController.paymentModeType, which is what the confirm listener uses.
                        if(paymentmode.equalsIgnoreCase("PaymentModeOne"))
                        {
                            newOrderRequest.OrderId = response.body().OrderId;
                            placeOrder();
                        }
                        else
                        {
                            // The returned id is dropped in this mode; only the dialog close and
                            // the message happen.
                            dialog.dismiss();
                            LocalMessageManager.getInstance().send(10006);
                        }
                    }
                    else
                    {
                        // A non-200 status only shows a toast; the dialog stays open.
                        MDToast.makeText(mContext, "Server Error", MDToast.LENGTH_LONG, MDToast.TYPE_SUCCESS).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<CommonResponse.getOrderId> call, Throwable t) {
            }
        });
    }


    /**
     * Starts an activity from mContext. With shouldFinishCurrent the intent gets NEW_TASK,
     * CLEAR_TOP and CLEAR_TASK, so the target starts as the root of a fresh task and the
     * activities already in that task are removed.
     */
    protected void InitializeIntentAndStartActivity(Intent intent, boolean shouldFinishCurrent) {
        if (shouldFinishCurrent) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // Without those flags mContext must be an Activity; Android rejects startActivity from a
        // non-Activity context unless FLAG_ACTIVITY_NEW_TASK is set.
        mContext.startActivity(intent);
    }
    //********************************************************************************************************************************************************************************//
    // endregion
}
