/*
 * Binds one order row that can show a merchant with its items and total cost, a pickup stop or a
 * drop-off stop, with an expandable detail panel. The constructor binds the views through
 * ButterKnife and attaches the shared click listener to the expand arrow and the uploads view.
 * InitCommon sets the title, the order time and whether the row is expanded or collapsed.
 * InitMerchant, InitPickup and InitDropOff each fill the body for one kind of stop and hide the
 * panels the other kinds use, and InitMerchant also builds one child row per inventory item.
 */
package com.sylazo.deliverease.app.activities.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.activities.paymentSummary.PaymentMerchantView;
import com.sylazo.deliverease.dataModels.MerchantDTO;
import com.sylazo.deliverease.dataModels.PickDropDTO;

public class FutureOrderStatusView extends RecyclerView.ViewHolder
{

    @BindView(R.id.idOrderTitle)
    AppCompatTextView        mTitle;
    @BindView(R.id.idName)
    TextView                 mName;
    @BindView(R.id.idMobile)
    TextView                 mMobile;
    @BindView(R.id.idAddress)
    TextView                 mAddress;
    @BindView(R.id.idMerchantView)
    View                     mMerchantView;
    @BindView(R.id.idListItems)
    LinearLayout             mListItems;
    @BindView(R.id.idPickUpView)
    View                     mPickUpView;
    @BindView(R.id.idExpand)
    ImageView                mExpand;
    @BindView(R.id.idExpandView)
    View                     mExpandView;
    @BindView(R.id.idPickupItem)
    AppCompatTextView        mPickupItem;
    @BindView(R.id.idWieghtSpec)
    AppCompatTextView        mWieghtSpec;
    @BindView(R.id.idSpecialInstruc)
    AppCompatTextView        mSpecialInstruc;
    @BindView(R.id.idCollapseName)
    TextView                 mCollapseName;
    @BindView(R.id.idTotalCost)
    TextView                 mTotalCost;
    @BindView(R.id.idCollapseView)
    View mCollapseView;
    @BindView(R.id.idViewUploads)
    View mViewUploads;
    @BindView(R.id.idOrderTime)
    TextView mOrderTime;

    Context mContext;
    MerchantDTO mMerchant;

    public FutureOrderStatusView(View itemView, View.OnClickListener listener) {
        super(itemView);
        ButterKnife.bind(this,itemView);

        // Only the expand arrow and the uploads view get the listener; both also get the
        // R.id.idPosition tag from SetPosition, so a shared listener can read back the row index.
        SetClickListeners(listener);
    }

    void SetClickListeners(View.OnClickListener listener) {
        mExpand.setOnClickListener(listener);
        mViewUploads.setOnClickListener(listener);
    }

    /**
     * Holders are recycled across positions, so this must run on every bind to keep the tags
     * current; every bound view except mPickupItem, mWieghtSpec and mSpecialInstruc gets the
     * index.
     */
    public void SetPosition(int iPosition) {

        mName.setTag(R.id.idPosition,iPosition);
        mMobile.setTag(R.id.idPosition,iPosition);
        mAddress.setTag(R.id.idPosition,iPosition);
        mMerchantView.setTag(R.id.idPosition,iPosition);
        mListItems.setTag(R.id.idPosition,iPosition);
        mPickUpView.setTag(R.id.idPosition,iPosition);
        mExpand.setTag(R.id.idPosition,iPosition);
        mExpandView.setTag(R.id.idPosition,iPosition);
        mTitle.setTag(R.id.idPosition,iPosition);
        mCollapseName.setTag(R.id.idPosition,iPosition);
        mTotalCost.setTag(R.id.idPosition,iPosition);
        mCollapseView.setTag(R.id.idPosition,iPosition);
        mViewUploads.setTag(R.id.idPosition,iPosition);
        mOrderTime.setTag(R.id.idPosition,iPosition);
    }

    public void InitCommon(Animation animation, boolean bExpand, String typeName, String Time) {

        mTitle.setText(typeName);
        // typeName must be non-null because equals is called on it; only the exact string "Pickup"
        // shows the order time, and the time text is set either way.
        mOrderTime.setVisibility(typeName.equals("Pickup")?View.VISIBLE:View.GONE);
        mOrderTime.setText(Time);
        if(bExpand)
        {
            mExpand.setImageResource(R.drawable.ic_up_arrow);
            mExpandView.setVisibility(View.VISIBLE);
            // Only the expanded branch attaches the animation to the detail panel; the collapsed
            // summary replaces it with no animation.
            mExpandView.setAnimation(animation);
            mCollapseView.setVisibility(View.GONE);
        }
        else
        {
            mExpand.setImageResource(R.drawable.ic_down_arrow_nav);
            mExpandView.setVisibility(View.GONE);
            mCollapseView.setVisibility(View.VISIBLE);
        }

    }

    public void InitMerchant(Context context, MerchantDTO dto) {

        // The merchant and context are kept because the loop below reads the inventory from
        // mMerchant and inflates child rows with mContext.
        mMerchant = dto;
        mContext = context;

        mMerchantView.setVisibility(View.VISIBLE);
        mPickUpView.setVisibility(View.GONE);
        mName.setText(dto.strName);
        mCollapseName.setText(dto.strName);
        mMobile.setText(dto.strPhoneNumber);

        mAddress.setText(dto.strLocality);

        // The item container is cleared first so that rebinding a recycled holder does not append
        // rows to the ones from its previous order.
        mListItems.removeAllViews();

        Double totalCost = 0d;
        for (int index = 0; index<mMerchant.listInventory.size();index++)
        {

            // Each price string is parsed with Double.valueOf, so a null or non-numeric
            // strMsrPrice throws; for example, items priced "10.5" x2 and "4" x1 add up to 21.0 +
            // 4.0 = 25.0.
            totalCost = totalCost + ((Double.valueOf(mMerchant.listInventory.get(index).strMsrPrice)) * mMerchant.listInventory.get(index).iItemsCount);

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null root means the layout params of the cell's root element are
            // not applied when it is added to mListItems.
            View child = inflater.inflate(R.layout.cell_merchant_payment,null);
            mListItems.addView(child);

            // Each child row gets its own PaymentMerchantView with a null listener, indexed by its
            // place in the inventory list, and a freshly loaded zoom-in animation.
            PaymentMerchantView view = new PaymentMerchantView(child, null);
            view.SetPosition(index);

            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_zoom_in);
            view.InitCommon(mContext, dto.listInventory.get(index),animation);
        }
        mTotalCost.setVisibility(View.VISIBLE);
        // Concatenating the Double prints its default string form, so the 25.0 total above shows
        // as the escaped symbol, a space and "25.0".
        mTotalCost.setText("\u20B9 " + totalCost);

    }

    /**
     * Shows the pickup panel and hides the merchant panel; the item list is emptied so no merchant
     * rows remain from a recycled bind.
     */
    public void InitPickup(Context context, PickDropDTO dto)
    {
        mMerchantView.setVisibility(View.GONE);
        mPickUpView.setVisibility(View.VISIBLE);
        mListItems.removeAllViews();
        mName.setText(dto.strPickUpName);
        mCollapseName.setText(dto.strPickUpName);
        mMobile.setText(dto.strpickUpNumber );

        mAddress.setText(dto.strpickUpAddress);
        mPickupItem.setText(dto.strpickUpItem);
        mWieghtSpec.setText(dto.strpickUpWeight);
        mViewUploads.setVisibility(View.VISIBLE);
        mSpecialInstruc.setText(dto.strpickUpInstructions);
    }

    /**
     * Hides both the merchant and the pickup panels, so only the shared name, phone and address
     * fields show the drop-off details.
     */
    public void InitDropOff(Context context, PickDropDTO dto)
    {
        mMerchantView.setVisibility(View.GONE);
        mPickUpView.setVisibility(View.GONE);
        mListItems.removeAllViews();
        mName.setText(dto.strdropOffName);
        mCollapseName.setText(dto.strdropOffName);
        mMobile.setText(dto.strdropOffNo);

        mAddress.setText(dto.strdropOffAddress);
    }
}
