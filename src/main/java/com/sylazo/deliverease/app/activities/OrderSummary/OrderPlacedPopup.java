/*
 * Shows the order-placed confirmation dialog and animates it in and out with a circular reveal.
 * showDialog inflates the layout into a dialog and plays the opening reveal once the dialog is
 * shown. Tapping okay clears the shared cart and order id, pushes the orders list, and plays the
 * closing reveal, which dismisses the dialog when it ends. Two helpers open time and date pickers
 * on the same context.
 */
package com.sylazo.deliverease.app.activities.OrderSummary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.common.DatePicker_Fragment;
import com.sylazo.deliverease.app.activities.common.TimePicker_Fragment;
import com.sylazo.deliverease.app.activities.orders.AllOrdersFragmentNew;
import com.sylazo.deliverease.dataModels.CityDTO;

public class OrderPlacedPopup {

    /**
     * Used for inflation and resources, and cast to AppCompatActivity by the picker helpers, so it
     * must be one of those for the pickers to work.
     */
    Context mContext;
    public String CategoryId;
    public String CategoryName;
    public CityDTO mCityDetails;


    public OrderPlacedPopup(Context context) {
        mContext = context;
    }

    public void showDialog() {

        View view = View.inflate(mContext, R.layout.dialog_orderplaced, null);
        Dialog mOrderPlacedPopup = new Dialog(mContext, R.style.MyAlertDialogStyle);
        mOrderPlacedPopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mOrderPlacedPopup.setContentView(view);
        View btnCancel = mOrderPlacedPopup.findViewById(R.id.idBtnCancel);
        TextView btnOkay = mOrderPlacedPopup.findViewById(R.id.idOrderLater);
        // The cancel view is hidden, so its listener fires only if something makes the view
        // visible again.
        btnCancel.setVisibility(View.GONE);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                revealShow(view, false, mOrderPlacedPopup);
            }
        });



        btnOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight is applied before the closing reveal starts, so it stays visible
                // for the 700 ms animation.
                btnOkay.setBackground(mContext.getDrawable(R.drawable.button_bg_highlight));
                btnOkay.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));

                // Every okay tap clears the cart and order id held by AppData before navigating.
                AppData.SharedInstance().clearCart();

                AppData.SharedInstance().setOrderId("");


                AppController.SharedInstance().getAppNavigationListener().pushFragment(new AllOrdersFragmentNew(false));
                revealShow(view, false, mOrderPlacedPopup);

            }
        });
        mOrderPlacedPopup.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // A null dialog is acceptable here because the opening branch of revealShow never
                // uses it.
                revealShow(view, true, null);
            }
        });
        // A transparent window background leaves only the inflated layout drawn, so the circular
        // clip is not framed by a window background.
        mOrderPlacedPopup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mOrderPlacedPopup.show();
    }

    /**
     * Plays a circular reveal on the view with id dialog when reveal is true, or a reverse reveal
     * that then dismisses the dialog; dialog must be non-null when reveal is false.
     */
    public static void revealShow(View dialogView, boolean reveal, final Dialog dialog) {

        final View view = dialogView.findViewById(R.id.dialog);

        int w = view.getWidth();
        int h = view.getHeight();

        // The radius is the view's diagonal; for a 300 by 400 view it is 500.
        int endRadius = (int) Math.hypot(w, h);

        // The centre sits at the view's horizontal midpoint and 56 pixels below its bottom edge,
        // both taken from getX and getY; x 0, y 100, width 300 and height 400 give (150, 556).
        int cx = (int) (view.getX() + (view.getWidth() / 2));
        int cy = (int) (view.getY()) + view.getHeight() + 56;


        if (reveal) {
            Animator revealAnimator = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, endRadius);

            view.setVisibility(View.VISIBLE);
            revealAnimator.setDuration(700);
            revealAnimator.start();


        } else {

            Animator anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, endRadius, 0);

            // Dismissal waits for the animation to end so the closing reveal is seen, and then the
            // view is set invisible.
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    dialog.dismiss();
                    view.setVisibility(View.INVISIBLE);

                }
            });


            anim.setDuration(700);
            anim.start();

        }

    }


    public void TimePicker(View v) {
        TimePicker_Fragment mPFragment = new TimePicker_Fragment(v);
        mPFragment.show(((AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction(), "TimePicker");
    }

    public void DatePicker(View v) {
        DatePicker_Fragment mPFragment = new DatePicker_Fragment(v, 2, 0);
        mPFragment.show(((AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction(), "DatePicker");
    }


}
