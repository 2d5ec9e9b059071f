/*
 * Holds one notification row. It binds the row's views, tags them with the row's list index, fills
 * in the message and elapsed time, then plays a zoom-in animation on the whole cell each time it
 * is bound.
 */
package com.sylazo.deliverease.app.activities.offers;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.dataModels.NotificationDTO;

public class NotificationsView extends RecyclerView.ViewHolder {


    @BindView(R.id.idCellNotification)
    View mCellNotification;

    @BindView(R.id.idNotificationImage)
    AppCompatImageView mNotificationImage;

    @BindView(R.id.idNotificationtext)
    AppCompatTextView mNotificationtext;

    @BindView(R.id.idNotificationhrs)
    AppCompatTextView mNotificationhrs;

    /**
     * The adapter passes null for listener.
     */
    public NotificationsView(final View itemView, View.OnClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        SetClickListeners(listener);
    }

    void SetClickListeners(View.OnClickListener listener) {

    }

    /**
     * The list index is stored under the idPosition tag on both the text and the whole cell, so
     * code holding either view can find the item it shows.
     */
    public void SetPosition(int position) {

        mNotificationtext.setTag(R.id.idPosition, position);
        mCellNotification.setTag(R.id.idPosition, position);

    }

    public void InitCommon(Context context, NotificationDTO notification, Animation scaleUpAnim) {

        mNotificationtext.setText(notification.strMessage);
        mNotificationhrs.setText(notification.strElapsedTime);


        // Sets the duration to 200 ms on the animation passed in; the adapter loads a new one per
        // bind, so other cells are unaffected.
        scaleUpAnim.setDuration(200);

        mCellNotification.setAnimation(scaleUpAnim);
        mCellNotification.startAnimation(scaleUpAnim);

    }

}
