/*
 * Holds one ease cash row and fills its five text views from an EaseCashDTO, including an order
 * reference when one exists. Each bind replays a 200 ms zoom-in animation on the cell container.
 * The adapter creates it and calls SetPosition and then InitCommon for each row.
 */
package com.sylazo.deliverease.app.activities.EaseCash;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.dataModels.EaseCashDTO;

public class EaseCashView extends RecyclerView.ViewHolder {

    @BindView(R.id.idEaseCashType)
    TextView mEaseCashType;
    @BindView(R.id.idEaseCashDate)
    TextView mEaseCashDate;
    @BindView(R.id.idEaseCashReedeemedType)
    TextView mEaseCashReedeemedType;
    @BindView(R.id.idEaseCashmount)
    TextView mEaseCashmount;
    @BindView(R.id.idEaseCashExpDate)
    TextView mEaseCashExpDate;
    @BindView(R.id.idCellEaseCash)
    View mCellEaseCash;

    public EaseCashView(View itemView, View.OnClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        SetClickListeners(clickListener);
    }

    void SetClickListeners(View.OnClickListener clickListener) {
    }

    /**
     * Stores the adapter position under idPosition on each text view, which is the key the
     * adapter's onClick reads; the cell container itself is not tagged.
     */
    public void SetPosition(int position) {
        mEaseCashType.setTag(R.id.idPosition, position);
        mEaseCashDate.setTag(R.id.idPosition, position);
        mEaseCashReedeemedType.setTag(R.id.idPosition, position);
        mEaseCashmount.setTag(R.id.idPosition, position);
        mEaseCashExpDate.setTag(R.id.idPosition, position);
    }

    public void InitCommon(Context mContext, EaseCashDTO model, int mColorCode, Animation shakeAnimation) {
        mEaseCashType.setText(model.strCashType);
        mEaseCashDate.setText(model.streaseCahDate);
        // strOrderId must not be null, because equalsIgnoreCase is called on it. A non-empty id
        // such as 1042 shows "OrderId #1042"; otherwise the cash type is shown a second time.
        if (!model.strOrderId.equalsIgnoreCase("")) {
            mEaseCashReedeemedType.setText("OrderId #"+model.strOrderId);
        }else {
            mEaseCashReedeemedType.setText(model.strCashType);
        }
        mEaseCashmount.setText(model.strEasecashAmount);
        mEaseCashExpDate.setText(model.strExpDate);
        // Overrides the resource's duration to 200 ms. The adapter loads a new Animation for every
        // bind, so this change touches only this row.
        shakeAnimation.setDuration(200);
        mCellEaseCash.setAnimation(shakeAnimation);
        mCellEaseCash.startAnimation(shakeAnimation);
    }
}
