/*
 * A holder for the same order rows that always opens expanded, shows a merchant initial badge, and
 * lists pickup inventory as item rows rather than text fields. ButterKnife fills the view fields
 * through OrderStatusViewNew_ViewBinding. On each bind SetPosition tags views with the row index,
 * InitCommon shows the expanded panel, and InitMerchant, InitPickup or InitDropOff fill the
 * content. InitDropOff hides the expanded panel again, so it has to run after InitCommon for a
 * drop-off row to show only its order summary.
 */
package com.sylazo.deliverease.app.activities.orders;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.activities.OrderSummary.PickUpItemsView;
import com.sylazo.deliverease.app.activities.paymentSummary.PaymentMerchantView;
import com.sylazo.deliverease.dataModels.MerchantDTO;
import com.sylazo.deliverease.dataModels.PickDropDTO;

/*
 * Action/Events Handler for Expand Orders Screen
 */

public class OrderStatusViewNew extends RecyclerView.ViewHolder {

    @BindView(R.id.idName)
    TextView mName;
    @BindView(R.id.pickNamehead)
    LinearLayout mpickNamehead;

    @BindView(R.id.idMerchantView)
    View mMerchantView;

    @BindView(R.id.idListItems)
    LinearLayout mListItems;

    @BindView(R.id.idPickUpView)
    View mPickUpView;

    @BindView(R.id.idExpandView)
    View mExpandView;

    @BindView(R.id.idCollapseName)
    TextView mCollapseName;

    @BindView(R.id.idTotalCost)
    TextView mTotalCost;

    @BindView(R.id.idCollapseView)
    View mCollapseView;

    @BindView(R.id.idPickName)
    AppCompatTextView mPickName;

    @BindView(R.id.idPickPhone)
    AppCompatTextView mPickPhone;

    @BindView(R.id.idPickAddress)
    AppCompatTextView mPickAddress;



    @BindView(R.id.idOrderSummary)
    LinearLayout mOrderSummary;

    @BindView(R.id.idPickupItemsList)
    LinearLayout mPickupItemsList;

    @BindView(R.id.idTotalmerchantPrice)
    AppCompatTextView mTotalmerchantPrice;

    @BindView(R.id.idMerchantTitleImage)
    AppCompatTextView mMerchantTitleImage;




    MerchantDTO mMerchant;
    Context mContext;

    public OrderStatusViewNew(View view, View.OnClickListener listener) {
        super(view);
        ButterKnife.bind(this, view);
        SetClickListeners (listener);
    }

     void SetClickListeners (View.OnClickListener listener)
    {

    }

    public void SetPosition (int index)
    {
        mName.setTag (R.id.idPosition, index);
        mMerchantView.setTag (R.id.idPosition, index);
        mListItems.setTag (R.id.idPosition, index);
        mPickUpView.setTag (R.id.idPosition, index);

        mExpandView.setTag (R.id.idPosition, index);

        mCollapseName.setTag (R.id.idPosition, index);
        mTotalCost.setTag (R.id.idPosition, index);
        mCollapseView.setTag (R.id.idPosition, index);

    }

    /**
     * Every call shows the expanded panel with the given animation and hides the collapsed
     * summary.
     */
    public void InitCommon (Animation animation, boolean expand, String strDetails, String strTime)
    {


            mExpandView.setVisibility(View.VISIBLE);
            mExpandView.setAnimation (animation);
            mCollapseView.setVisibility(View.GONE);

    }

    public void InitMerchant (Context context, MerchantDTO merchant)
    {
        mMerchant = merchant;
        mContext = context;

        mMerchantView.setVisibility(View.VISIBLE);
        mPickUpView.setVisibility(View.GONE);

        mName.setText (merchant.strName);
        mCollapseName.setText (merchant.strName);
        // The badge text is the first character of the trimmed name, so "  green grocer" gives
        // "g". An empty or all-space name throws StringIndexOutOfBoundsException.
        mMerchantTitleImage.setText(merchant.strName.trim().charAt(0)+"");
        // Both lists are cleared because the holder may last have shown another merchant's rows or
        // a pickup's item rows.
        mListItems.removeAllViews ();
        mPickupItemsList.removeAllViews();

        // Price times count per item: "40" x3 gives 120.0. A non-numeric price throws
        // NumberFormatException, and an empty inventory leaves 0.0.
        Double total = 0.0;
        for (int i = 0; i < merchant.listInventory.size (); i++)
        {
            total += Double.valueOf (merchant.listInventory.get(i).strMsrPrice) * merchant.listInventory.get(i).iItemsCount;

            LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = vi.inflate(R.layout.cell_merchant_payment_new, null);

            mListItems.addView (view);
            PaymentMerchantView paymentView= new PaymentMerchantView (view, null);
            paymentView.SetPosition (i);
            Animation animation= AnimationUtils.loadAnimation(context, R.anim.anim_zoom_in);
            paymentView.InitCommon(context, merchant.listInventory.get(i), animation);
        }

        mTotalCost.setVisibility (View.VISIBLE);
        mTotalCost.setText ("\u20b9 " + total);
        // The same total goes to both the header cost and the summary price, for example "₹
        // 120.0".
        mTotalmerchantPrice.setText ("\u20b9 " + total);

    }

    public void InitPickup (Context context, PickDropDTO pickUp)
    {
        mMerchantView.setVisibility(View.GONE);
        mPickUpView.setVisibility(View.VISIBLE);


        mListItems.removeAllViews ();
        mPickupItemsList.removeAllViews ();

        mName.setText (pickUp.strPickUpName);
        mPickName.setText (pickUp.strPickUpName);
        mCollapseName.setText (pickUp.strPickUpName);
        mPickPhone.setText (pickUp.strpickUpNumber);
        mPickAddress.setText (pickUp.strpickUpAddress);
        // The separate name header is hidden for pickups, since the name already appears in
        // mPickName.
        mpickNamehead.setVisibility(View.GONE);

        if (pickUp.InstructionImagesId.equalsIgnoreCase("")){

        }
        else {

        }

        mTotalCost.setVisibility (View.GONE);
        Log.d("pickup Inventory",new Gson().toJson(pickUp.listInventory));

        // Adds one cell_selecteditems row per inventory entry, each bound by PickUpItemsView with
        // its index and its own zoom-in animation.
        for (int i = 0; i < pickUp.listInventory.size (); i++)
        {

            LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = vi.inflate(R.layout.cell_selecteditems, null);
            mPickupItemsList.addView (view);

            PickUpItemsView pickUpItemView= new PickUpItemsView(view, null);
            pickUpItemView.SetPosition (i);

            Animation animation= AnimationUtils.loadAnimation(context, R.anim.anim_zoom_in);
            pickUpItemView.InitCommon(context, pickUp.listInventory.get(i), animation);
        }

    }

    public void InitDropOff (Context context, PickDropDTO pickUp)
    {
        mMerchantView.setVisibility(View.GONE);
        mPickUpView.setVisibility(View.GONE);

        // Clears both lists so that no merchant or pickup rows remain on a recycled holder.
        mListItems.removeAllViews ();
        mPickupItemsList.removeAllViews ();

        mName.setText (pickUp.strdropOffName);
        mCollapseName.setText (pickUp.strdropOffName);
        // Both panels are hidden and the order summary is shown, leaving only the name lines. A
        // later InitCommon call would show the expanded panel again.
        mCollapseView.setVisibility(View.GONE);
        mOrderSummary.setVisibility(View.VISIBLE);
        mExpandView.setVisibility(View.GONE);


    }



}
