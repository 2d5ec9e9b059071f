/*
 * Finds the four views of a notification row by id and stores them in the NotificationsView
 * fields. A missing view throws an error that names the field. unbind nulls the fields again. This
 * binding has no base binding, so unbind has nothing further to release.
 */
package com.sylazo.deliverease.app.activities.offers;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;

public class NotificationsView_ViewBinding implements Unbinder {
    private NotificationsView target;

    public NotificationsView_ViewBinding(NotificationsView target, View source) {
        this.target = target;

        target.mNotificationtext = Utils.findRequiredViewAsType(source, R.id.idNotificationtext, "field 'mNotificationtext'", AppCompatTextView.class);
        // The cell is only used as a plain View, so it is looked up with no type check.
        target.mCellNotification = Utils.findRequiredView(source, R.id.idCellNotification, "field 'mCellNotification'");
        target.mNotificationImage = Utils.findRequiredViewAsType(source, R.id.idNotificationImage, "field 'mNotificationImage'", AppCompatImageView.class);
        target.mNotificationhrs = Utils.findRequiredViewAsType(source, R.id.idNotificationhrs, "field 'mNotificationhrs'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        NotificationsView target = this.target;
        // The first unbind nulls target, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNotificationtext = null;
        target.mCellNotification = null;
        target.mNotificationImage = null;
        target.mNotificationhrs = null;

    }
}
