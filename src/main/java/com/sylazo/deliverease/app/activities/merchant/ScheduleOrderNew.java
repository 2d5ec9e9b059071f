/*
 * Shows a dialog where the customer orders from a merchant now or schedules a later time. The
 * choice is stored in AppData, and the later time also in AppController. checkServertime then asks
 * the server whether the merchant accepts orders at that time: status "200" pushes
 * MerchantSegmentsFragmentNew, and any other status shows OrderTimeRestriction with the server's
 * message. The public fields are set by the caller between construction and showDialog. mContext
 * must be an AppCompatActivity for the date and time pickers to open.
 */
package com.sylazo.deliverease.app.activities.merchant;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.common.DatePicker_Fragment;
import com.sylazo.deliverease.app.activities.common.TimePicker_Fragment;
import com.sylazo.deliverease.app.activities.main.OrderTimeRestriction;
import com.sylazo.deliverease.app.activities.merchantSegments.MerchantSegmentsFragmentNew;
import com.sylazo.deliverease.app.custom.utils.ValidationHelpers;
import com.sylazo.deliverease.dataModels.CityDTO;
import com.sylazo.deliverease.dataModels.MerchantDTO;
import com.sylazo.deliverease.network.ApiUtils;
import com.sylazo.deliverease.network.responses.CommonResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScheduleOrderNew {
    Context mContext;
    public MerchantDTO mMerchant;
    /**
     * A boxed Boolean; showDialog unboxes it, so null throws there. When true, the Order Now
     * button is hidden.
     */
    Boolean dayLaps;
    public String CategoryName;
    public String CategoryId;
    public CityDTO mCityDetails;
    public String OrderType;
    public String mScheduleType;
    /**
     * Passed to DatePicker_Fragment as its third argument.
     */
    int daylapsCount;

    public ScheduleOrderNew(Context context, MerchantDTO merchantDTO, Boolean anotherDay,int count) {
        this.mContext = context;
        this.mMerchant = merchantDTO;
        this.dayLaps = anotherDay;
        this.daylapsCount = count;

    }

    /**
     * Every exit path, Cancel, Order Now and a valid Done, closes the dialog through revealShow's
     * shrink animation, which dismisses it when the animation ends.
     */
    public void showDialog() {


        View dialogView = View.inflate(mContext, R.layout.dialog_schedule_order, null);
        final Dialog dialog = new Dialog(mContext, R.style.MyAlertDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        View cancelButton = dialog.findViewById(R.id.idBtnCancel);
        TextView OrderNow = dialog.findViewById(R.id.idOrderNow);
        TextView OrderLater = dialog.findViewById(R.id.idOrderLater);

        TextView OrderDate = dialog.findViewById(R.id.idOrderDate);
        TextView OrderTime = dialog.findViewById(R.id.idOrderTime);
        View OrderLaterView = dialog.findViewById(R.id.idOrderLaterView);
        TextView doneButton = dialog.findViewById(R.id.idDone);
        TextView mDateMessage = dialog.findViewById(R.id.idDateMessage);
        // The date and time pickers stay hidden until Order Later is tapped.
        OrderLaterView.setVisibility(View.GONE);

        if (dayLaps) {
            OrderNow.setVisibility(View.GONE);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without recording any order details.
                revealShow(dialogView, false, dialog);
            }
        });

        OrderNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                revealShow(dialogView, false, dialog);
                // "NOW" is stored with the current server time as the order time, and that same
                // time is sent to the server check.
                AppData.SharedInstance().setOrderDetails("NOW", AppController.getInstance().currentServerTime);
                OrderNow.setBackground(mContext.getDrawable(R.drawable.button_bg_highlight));
                OrderNow.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                OrderLater.setBackground(mContext.getDrawable(R.drawable.button_pink_line));
                OrderLater.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));

                checkServertime(AppController.getInstance().currentServerTime, OrderType);
            }
        });


        OrderLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order Later only reveals the pickers and swaps the button highlight; nothing is
                // stored until Done passes validation.
                OrderLaterView.setVisibility(View.VISIBLE);
                OrderNow.setBackground(mContext.getDrawable(R.drawable.button_pink_line));
                OrderNow.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                OrderLater.setBackground(mContext.getDrawable(R.drawable.button_bg_highlight));
                OrderLater.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
            }
        });

        OrderDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePicker(v);
            }
        });

        OrderTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePicker(v);
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The date is checked first, then the time; a failure shows its message in
                // mDateMessage and leaves the dialog open.
                if (!ValidationHelpers.isNotBlank(OrderDate.getText().toString())) {
                    mDateMessage.setText("Select Date to proceed");
                } else if (!ValidationHelpers.isNotBlank(OrderTime.getText().toString())) {
                    mDateMessage.setText("Select Time to proceed");
                } else {
                    // The chosen time is built from the date text plus AppController.laterTime,
                    // not from OrderTime's text. With a laterTime of "14:30" the parsed string is
                    // "<date> 14:30:00.000"; DateFormat.parse(String) stops after the seconds and
                    // ignores the trailing ".000".
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                    String time = AppController.getInstance().laterTime;
                    Date chosenTime = null;
                    Date serverTime = null;
                    try {
                        chosenTime = format.parse(OrderDate.getText().toString() + " " + time + ":00.000");
                        serverTime = format.parse(AppController.getInstance().currentServerTime);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // If parsing failed, chosenTime is null and the order goes ahead without the
                    // future-time check.
                    if (chosenTime != null && chosenTime.before(serverTime)) {
                        mDateMessage.setText("Select Future Time to proceed");
                    } else {
                        revealShow(dialogView, false, dialog);
                        // The stored "LATER" time is the date text, a space, and the time text.
                        // laterTime is then overwritten with that same string, and that string is
                        // what the server check receives.
                        AppData.SharedInstance().setOrderDetails("LATER", OrderDate.getText().toString() + " " + OrderTime.getText().toString());
                        revealShow(dialogView, false, dialog);
                        AppController.getInstance().laterTime = OrderDate.getText().toString() + " " + OrderTime.getText().toString();
                        checkServertime(AppController.getInstance().laterTime, OrderType);

                    }
                }


            }
        });

        // The reveal runs only once the dialog is shown, so the card is attached to a window and
        // has its size.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                revealShow(dialogView, true, null);
            }
        });

        // The transparent window background lets only the card's own shape show during the reveal.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }


    /**
     * Circular reveal from just below the dialog card's bottom centre. With reveal true it grows from
     * zero to the card's diagonal; with reveal false it shrinks and then dismisses the dialog, which
     * must then be non-null.
     */
    public static void revealShow(View dialogView, boolean reveal, final Dialog dialog) {

        final View view = dialogView.findViewById(R.id.dialog);

        int w = view.getWidth();
        int h = view.getHeight();

        // The radius is the card's diagonal; a 300 by 400 card gives 500.
        int radius = (int) Math.hypot(w, h);

        // cx is the card's left position plus half its width, so x 20 and width 300 give 170. cy
        // is the card's top plus its height plus 56, so y 100 and height 400 give 556.
        int cx = (int) (view.getX() + (view.getWidth() / 2));
        int cy = (int) view.getY() + view.getHeight() + 56;


        if (reveal) {
            Animator revealAnimator = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, radius);
            // Made visible before start, so the growing circle is what uncovers the card.
            view.setVisibility(View.VISIBLE);
            revealAnimator.setDuration(700);
            revealAnimator.start();

        } else {

            Animator anim =
                    ViewAnimationUtils.createCircularReveal(view, cx, cy, radius, 0);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Dismissing in onAnimationEnd lets the shrink finish on screen before the
                    // dialog goes.
                    dialog.dismiss();
                    view.setVisibility(View.INVISIBLE);

                }
            });

            anim.setDuration(700);
            anim.start();

        }

    }

    public void TimePicker(View v) {
        // Casting mContext throws ClassCastException if the dialog was built with a context that
        // is not an AppCompatActivity.
        new TimePicker_Fragment(v).show(((AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction(), "TimePicker");
    }

    public void DatePicker(View v) {
        new DatePicker_Fragment(v, 2,daylapsCount).show(((AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction(), "DatePicker");
    }

    /**
     * The request body holds MerchantId, taken from the merchant's strLocationId, and Date, set to
     * the given time string.
     */
    protected void checkServertime(String tim, final String orderType) {
        JsonObject object = new JsonObject();
        object.addProperty("MerchantId", mMerchant.strLocationId);
        object.addProperty("Date", tim);
        Log.d("update", object.toString());
        ApiUtils.getCustomerService().checkMerchantTimings(object).enqueue(new Callback<CommonResponse.updateOrderStatus>() {
            @Override
            public void onResponse(Call<CommonResponse.updateOrderStatus> call, Response<CommonResponse.updateOrderStatus> response) {
                // A response that is not successful at the HTTP level does nothing, and the user
                // stays on the current screen.
                if (response.isSuccessful()) {

                    // The status is compared as the text "200" without regard to case, so a body
                    // status of null would throw here.
                    if (response.body().status.equalsIgnoreCase("200")) {
                        AppController.SharedInstance().getAppNavigationListener().pushFragment(new MerchantSegmentsFragmentNew(mMerchant));
                    } else {

                        new OrderTimeRestriction(mContext, response.body().Message).showDialog();


                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse.updateOrderStatus> call, Throwable t) {

            }
        });
    }
}
