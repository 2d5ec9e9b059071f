/*
 * Builds and shows a title-less dialog for a message given at construction. The message is held
 * until showDialog inflates the layout, puts the message in its text view and shows the dialog,
 * and either of its two buttons closes it.
 */
package com.sylazo.deliverease.app.activities.main;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sylazo.deliverease.R;

/**
 * Tells the user why an order cannot be started now (the server's message of a timing check).
 */
public class OrderTimeRestriction {
    Context mContext;
    String mMessage;

    public OrderTimeRestriction(Context context, String message) {
        this.mContext = context;
        this.mMessage = message;
    }

    public void showDialog() {
        View view = View.inflate(mContext, R.layout.dialog_order_restriction, null);
        final Dialog dialog = new Dialog(mContext, R.style.MyAlertDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        ((TextView) dialog.findViewById(R.id.idRestrictionMessage)).setText(mMessage);
        // One listener serves both the cancel and the OK button, so each only dismisses the dialog
        // and neither reports a choice back.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        dialog.findViewById(R.id.idBtnCancel).setOnClickListener(close);
        dialog.findViewById(R.id.idRestrictionOk).setOnClickListener(close);
        // Clears the window's default background so only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
