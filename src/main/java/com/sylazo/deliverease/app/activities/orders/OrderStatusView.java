/*
 * Binds one row of an order-status list to a merchant order, a pickup or a drop-off by choosing
 * which detail panel is visible and filling its texts. The constructor lets ButterKnife fill the
 * annotated view fields, then attaches the shared click listener to the expand arrow and the
 * uploads button. On each bind a caller uses SetPosition so clicked views carry the row index,
 * InitCommon for the title, time and expanded or collapsed state, and one of InitMerchant,
 * InitPickup or InitDropOff for the content. Holders are recycled, so each Init method resets the
 * panel visibility it touches and clears the item list before refilling it.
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

/*
 * Action/Events Handler for Expand Orders Screen
 */

public class OrderStatusView extends RecyclerView.ViewHolder {

    /**
     * Fields stay package-private because OrderStatusView_ViewBinding, in the same package,
     * assigns them directly.
     */
    @BindView(R.id.idTitle)
    TextView mTitle;

    @BindView(R.id.idViewUploads)
    View mViewUploads;

    @BindView(R.id.idName)
    TextView mName;

    @BindView(R.id.idMobile)
    TextView mMobile;

    @BindView(R.id.idAddress)
    TextView mAddress;

    @BindView(R.id.idMerchantView)
    View mMerchantView;

    @BindView(R.id.idListItems)
    LinearLayout mListItems;

    @BindView(R.id.idPickUpView)
    View mPickUpView;

    @BindView(R.id.idExpand)
    ImageView mExpand;

    @BindView(R.id.idExpandView)
    View mExpandView;

    @BindView(R.id.idPickupItem)
    AppCompatTextView mPickupItem;

    @BindView(R.id.idWieghtSpec)
    AppCompatTextView mWieghtSpec;

    @BindView(R.id.idSpecialInstruc)
    AppCompatTextView mSpecialInstruc;

    @BindView(R.id.idCollapseName)
    TextView mCollapseName;

    @BindView(R.id.idTotalCost)
    TextView mTotalCost;

    @BindView(R.id.idCollapseView)
    View mCollapseView;

    @BindView(R.id.idOrderTime)
    TextView mOrderTime;

    @BindView(R.id.idBackStore)
    AppCompatTextView mBackStore;

    /**
     * Set only by InitMerchant; the pickup and drop-off paths leave whatever a previous merchant
     * bind stored.
     */
    MerchantDTO mMerchant;
    Context mContext;

    public OrderStatusView(View view, View.OnClickListener listener) {
        super(view);
        // Binding has to come before SetClickListeners, since the view fields are null until it
        // runs.
        ButterKnife.bind(this, view);
        SetClickListeners (listener);
    }

    /**
     * Only these two views receive the listener, so a handler can tell rows apart by the position
     * tag that SetPosition stores on them.
     */
    void SetClickListeners (View.OnClickListener listener)
    {
        mExpand.setOnClickListener(listener);
        mViewUploads.setOnClickListener(listener);
    }

    /**
     * Stores the adapter index on each view under the key R.id.idPosition, so a clicked view can
     * be mapped back to its row. A recycled holder needs this again on every bind, or the tags
     * still name the previous row.
     */
    public void SetPosition (int index)
    {
        mName.setTag (R.id.idPosition, index);
        mMobile.setTag (R.id.idPosition, index);
        mAddress.setTag (R.id.idPosition, index);
        mMerchantView.setTag (R.id.idPosition, index);
        mListItems.setTag (R.id.idPosition, index);
        mPickUpView.setTag (R.id.idPosition, index);
        mExpand.setTag (R.id.idPosition, index);
        mExpandView.setTag (R.id.idPosition, index);
        mTitle.setTag (R.id.idPosition, index);
        mCollapseName.setTag (R.id.idPosition, index);
        mTotalCost.setTag (R.id.idPosition, index);
        mCollapseView.setTag (R.id.idPosition, index);
        mViewUploads.setTag (R.id.idPosition, index);
        mOrderTime.setTag (R.id.idPosition, index);
    }

    public void InitCommon (Animation animation, boolean expand, String strDetails, String strTime)
    {
        mTitle.setText (strDetails);
        // The order time shows only when the title is exactly "Pickup", which is case-sensitive; a
        // null title throws here.
        mOrderTime.setVisibility (strDetails.equals("Pickup") ? View.VISIBLE : View.GONE);
        mOrderTime.setText (strTime);

        // Expanded rows show the up arrow and the detail panel, run the given animation on it and
        // hide the one-line summary. Collapsed rows do the reverse, with no animation.
        if (expand == true)
        {
            mExpand.setImageResource (R.drawable.ic_up_arrow);
            mExpandView.setVisibility(View.VISIBLE);
            mExpandView.setAnimation (animation);

            mCollapseView.setVisibility(View.GONE);
        }
        else
        {
            mExpand.setImageResource (R.drawable.ic_down_arrow_nav);
            mExpandView.setVisibility(View.GONE);
            mCollapseView.setVisibility(View.VISIBLE);
        }

    }

    public void InitMerchant (Context context, MerchantDTO merchant)
    {
        mMerchant = merchant;
        mContext = context;

        mMerchantView.setVisibility(View.VISIBLE);
        mPickUpView.setVisibility(View.GONE);

        mName.setText (merchant.strName);
        mCollapseName.setText (merchant.strName);
        mMobile.setText (merchant.strPhoneNumber);
        mAddress.setText (merchant.strLocality);

        // Cleared first because a recycled holder still holds the item rows of its last merchant;
        // without this, rows would pile up on every bind.
        mListItems.removeAllViews ();

        mBackStore.setVisibility(View.GONE);

        // Sums price times count over the items: prices "12.5" x2 and "3" x1 give 28.0. A price
        // that is not a number makes Double.valueOf throw NumberFormatException, and an empty list
        // leaves 0.0.
        Double total = 0.0;
        for (int i = 0; i < merchant.listInventory.size (); i++)
        {
            total += Double.valueOf (merchant.listInventory.get(i).strMsrPrice) * merchant.listInventory.get(i).iItemsCount;

            LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each inventory entry gets its own inflated payment row. The row is handed to
            // PaymentMerchantView with no listener and its own zoom-in animation.
            View view = vi.inflate(R.layout.cell_merchant_payment, null);

            mListItems.addView (view);
            PaymentMerchantView paymentView= new PaymentMerchantView (view, null);
            paymentView.SetPosition (i);
            Animation animation= AnimationUtils.loadAnimation(context, R.anim.anim_zoom_in);
            paymentView.InitCommon(context, merchant.listInventory.get(i), animation);
        }

        mTotalCost.setVisibility (View.VISIBLE);
        // Double concatenation prints the raw value after the rupee sign, so 28.0 appears as "₹
        // 28.0".
        mTotalCost.setText ("\u20b9 " + total);
    }

    public void InitPickup (Context context, PickDropDTO pickUp)
    {
        mMerchantView.setVisibility(View.GONE);
        mPickUpView.setVisibility(View.VISIBLE);
        mBackStore.setVisibility(View.GONE);

        mListItems.removeAllViews ();

        mName.setText (pickUp.strPickUpName);
        mCollapseName.setText (pickUp.strPickUpName);
        mMobile.setText (pickUp.strpickUpNumber);
        mAddress.setText (pickUp.strpickUpAddress);
        mPickupItem.setText (pickUp.strpickUpItem);
        mWieghtSpec.setText (pickUp.strpickUpWeight);
        // The uploads button appears only when the pickup has a non-empty instruction image id; a
        // null id would throw here.
        if (pickUp.InstructionImagesId.equalsIgnoreCase("")){
            mViewUploads.setVisibility(View.GONE);
        }
        else {

            mViewUploads.setVisibility(View.VISIBLE);
        }

        mSpecialInstruc.setText (pickUp.strpickUpInstructions);
        mTotalCost.setVisibility (View.GONE);

    }

    /**
     * Both detail panels and the total are hidden, so a drop-off row shows only its name, phone and
     * address.
     */
    public void InitDropOff (Context context, PickDropDTO pickUp)
    {
        mMerchantView.setVisibility(View.GONE);
        mPickUpView.setVisibility(View.GONE);

        mListItems.removeAllViews ();

        mName.setText (pickUp.strdropOffName);
        mCollapseName.setText (pickUp.strdropOffName);
        mMobile.setText (pickUp.strdropOffNo);
        mAddress.setText (pickUp.strdropOffAddress);
        // Hidden here because a pickup bind may have shown it on this recycled holder.
        mViewUploads.setVisibility(View.GONE);
        mTotalCost.setVisibility (View.GONE);

    }



}
