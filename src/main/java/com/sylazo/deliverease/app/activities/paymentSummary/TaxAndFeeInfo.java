/*
 * Shows a modal breakdown of an order's tax into five fee rows, read straight from string fields
 * of the OrderDTO. showDialog inflates the layout, fills each row through setFee, makes both
 * buttons dismiss, then shows the dialog; nothing is written back to the order.
 */
package com.sylazo.deliverease.app.activities.paymentSummary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.dataModels.OrderDTO;

/**
 * Breaks the "tax" line of an order into the fees it sums: GST, convenience, minimum-order,
 * late-night and packing charges. A fee the caller left null or empty shows as 0.00.
 */
public class TaxAndFeeInfo {
    Context mContext;
    OrderDTO mOrder;

    public TaxAndFeeInfo(Context context, OrderDTO orderDTO) {
        this.mContext = context;
        this.mOrder = orderDTO;
    }

    /**
     * Each call builds a new view and dialog, so the rows show whatever mOrder holds at that
     * moment.
     */
    public void showDialog() {
        View view = View.inflate(mContext, R.layout.dialog_tax_and_fee_info, null);
        final Dialog dialog = new Dialog(mContext, R.style.MyAlertDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        setFee(dialog, R.id.idGstFee, mOrder.Gst);
        setFee(dialog, R.id.idConvenienceFee, mOrder.ConvenienceFee);
        setFee(dialog, R.id.idMinimumOrderFee, mOrder.MinimuOrderAmountFee);
        setFee(dialog, R.id.idLateNightFee, mOrder.LateNightFee);
        setFee(dialog, R.id.idPackingFee, mOrder.PackingCharges);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        // Cancel and OK do the same thing; neither tells the caller which was pressed.
        dialog.findViewById(R.id.idBtnCancel).setOnClickListener(close);
        dialog.findViewById(R.id.idTaxInfoOk).setOnClickListener(close);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * The text is shown as given, with no rounding: "18.5" becomes "₹ 18.5", while null or ""
     * becomes "₹ 0.00".
     */
    void setFee(Dialog dialog, int id, String fee) {
        ((TextView) dialog.findViewById(id)).setText("₹ " + (fee == null || fee.equals("") ? "0.00" : fee));
    }
}
