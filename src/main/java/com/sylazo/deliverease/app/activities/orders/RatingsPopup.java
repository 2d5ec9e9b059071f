/*
 * Shows a rating dialog for one order, built by the constructor and opened by showDialog. When
 * ratingStatus is true it shows the stored ratings read-only. Otherwise it lets the user rate, and
 * Submit posts the values through addRatings. Opening and closing use circular-reveal animations
 * in revealShow, and closing dismisses the dialog once the animation ends. A response with status
 * "200" dismisses the dialog and, unless it was opened from "statusPage", pushes
 * AllOrdersFragmentNew(true). Any other outcome shows a toast.
 */
package com.sylazo.deliverease.app.activities.orders;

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
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.appevents.AppEventsLogger;
import com.google.gson.JsonObject;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.dataModels.CityDTO;
import com.sylazo.deliverease.network.ApiUtils;
import com.sylazo.deliverease.network.responses.CommonResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RatingsPopup {
    Context mContext;
    Dialog dialog;
    String orderId;
    AppCompatImageView idClear;
    AppCompatRatingBar idDeliveryRating,idProductQuality;
    AppCompatEditText ratingComments;
    AppCompatTextView ratingCommentsdis;
    /**
     * Unboxed in showDialog and in the close handler, so it must be non-null by then.
     */
    Boolean mratingStatus;

    AppEventsLogger logger;
    public String CategoryName,CategoryId;
    public CityDTO mCityDetails;
    /**
     * mFrom is compared with "statusPage", so it must be non-null when the clear button or a
     * successful response uses it.
     */
    String mdeliverRating,mproductRating,mcomments,mFrom;
    /**
     * The rating strings are parsed as floats only when ratingStatus is true.
     */
    public RatingsPopup(Context ctx,String orderId,Boolean ratingStatus,String deliveryRating,String productRating,String comments,String from){

        this.mContext = ctx;
        this.orderId = orderId;
        mratingStatus = ratingStatus;
        mdeliverRating = deliveryRating;
        mproductRating = productRating;
        mcomments = comments;
        mFrom = from;

    }

    public void showDialog() {

        // The layout is inflated without a parent; the same view goes to setContentView and to
        // every revealShow call.
        final View dialogView = View.inflate(mContext, R.layout.dialog_rating, null);
        dialog = new Dialog(mContext,R.style.MyAlertDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        // These lookups work only because setContentView has already run on the line before.
        TextView idSubmit = dialog.findViewById(R.id.idSubmit);
        idDeliveryRating = dialog.findViewById(R.id.idDeliveryRating);
        idProductQuality = dialog.findViewById(R.id.idProductQuality);
        ratingComments = dialog.findViewById(R.id.ratingComments);
        ratingCommentsdis = dialog.findViewById(R.id.ratingCommentsdis);
        idClear = dialog.findViewById(R.id.idClear);

        if(mratingStatus){
            idDeliveryRating.setEnabled(false);
            // Float.parseFloat throws on a null or non-numeric string; "4.5", for example, shows
            // four and a half stars.
            idDeliveryRating.setRating(Float.parseFloat(mdeliverRating));
            idProductQuality.setEnabled(false);
            idProductQuality.setRating(Float.parseFloat(mproductRating));
            ratingCommentsdis.setVisibility(View.VISIBLE);
            ratingComments.setVisibility(View.GONE);
            ratingCommentsdis.setText(mcomments);
            // With Submit hidden, the read-only dialog can only be closed through idClear.
            idSubmit.setVisibility(View.GONE);
        }else {
            idSubmit.setVisibility(View.VISIBLE);
            ratingCommentsdis.setVisibility(View.GONE);
            ratingComments.setVisibility(View.VISIBLE);
        }

        idSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getRating returns a float, so a 4-star rating is sent as "4.0".
                Log.d("idDeliveryRating",String.valueOf(idDeliveryRating.getRating()));
                addRatings(orderId,String.valueOf(idDeliveryRating.getRating()),String.valueOf(idProductQuality.getRating()),ratingComments.getText().toString());
                // The dialog starts closing without waiting for the request; the response handler
                // dismisses it again, or tells the user the rating was not saved.
                revealShow(dialogView, false, dialog);
            }
        });

        idClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three branches do the same thing: animate the dialog closed, then dismiss
                // it.
                if(mratingStatus){
                    revealShow(dialogView, false, dialog);
                }else {
                    if(mFrom.equalsIgnoreCase("statusPage")){
                        revealShow(dialogView, false, dialog);
                    }else {
                        revealShow(dialogView, false, dialog);
                    }

                }

            }
        });

        // The reveal waits for onShow so the view is attached and laid out; before that its width
        // and height are 0, and so is the radius.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialogInterface) {

                revealShow(dialogView, true, null);

            }
        });
        // A transparent window background leaves only the revealed content visible, with no window
        // frame behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * reveal true reveals with a null dialog; reveal false hides and then dismisses the dialog,
     * which must be non-null.
     */
    public static void revealShow(View dialogView, boolean reveal, final Dialog dialog) {

        // Only the view with id dialog inside the layout is animated, not the whole window.
        final View view = dialogView.findViewById(R.id.dialog);

        int w = view.getWidth();
        int h = view.getHeight();

        // The radius is the view's diagonal: for w 300 and h 400 it is 500.
        int endRadius = (int) Math.hypot(w, h);

        // The centre is at the horizontal middle and 56 px below the bottom edge; at x 0, y 0, w
        // 300 and h 400 that gives (150, 456).
        int cx = (int) (view.getX() + (view.getWidth() / 2));
        int cy = (int) (view.getY()) + view.getHeight() + 56;


        if (reveal) {
            Animator revealAnimator = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, endRadius);

            // The view is made visible before the animation starts, so the growing circle can be
            // seen.
            view.setVisibility(View.VISIBLE);
            revealAnimator.setDuration(700);
            revealAnimator.start();

        } else {

            Animator anim =
                    ViewAnimationUtils.createCircularReveal(view, cx, cy, endRadius, 0);

            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Dismissing in onAnimationEnd lets the shrinking circle play out first; a
                    // null dialog would throw here.
                    dialog.dismiss();
                    view.setVisibility(View.INVISIBLE);

                }
            });
            anim.setDuration(700);
            anim.start();
        }

    }

    /**
     * Dexperience and quality arrive as stringified floats such as "4.0".
     */
    void addRatings(String orderId,String  Dexperience,String  quality,String  comments){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("DeliveryExperience",Dexperience);
        jsonObject.addProperty("OrderId",orderId);
        jsonObject.addProperty("ProductQuality",quality);
        // TransactionStatus is sent with the same value as ProductQuality.
        jsonObject.addProperty("TransactionStatus",quality);
        jsonObject.addProperty("Comments",comments);

        Log.d("Ratings", jsonObject.toString());
        // enqueue returns at once; Retrofit on Android runs the callbacks on the main thread,
        // which lets them touch the dialog and show toasts.
        Call<CommonResponse.updateOrderStatus> mCall = ApiUtils.getCustomerService().addRatings(jsonObject);
        mCall.enqueue(new Callback<CommonResponse.updateOrderStatus>() {

            @Override
            public void onResponse(Call<CommonResponse.updateOrderStatus> call, Response<CommonResponse.updateOrderStatus> response) {
                if (response.isSuccessful()) {
                    if(response.body().status.equalsIgnoreCase("200")) {
                        if (mFrom.equalsIgnoreCase("statusPage")){
                            dialog.dismiss();
                        }else {
                            // The orders list is pushed before this dialog is dismissed.
                            AppController.SharedInstance().getAppNavigationListener().pushFragment(new AllOrdersFragmentNew(true));
                            dialog.dismiss();
                        }

                    } else {
                        RatingFailed();
                    }
                } else {
                    RatingFailed();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse.updateOrderStatus> call, Throwable t) {
                RatingFailed();
            }
        });

    }

    /**
     * Reached on a non-2xx HTTP response, on a body status other than "200", and on a network
     * failure.
     */
    void RatingFailed() {
        Toast.makeText(mContext, "Rating not saved, please try again.", Toast.LENGTH_SHORT).show();
    }

}
