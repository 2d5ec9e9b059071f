/*
 * Fills one row of a payment summary list in one of three forms: a merchant with its ordered items
 * and a rupee total, a pickup stop with item, size and instructions, or a drop-off stop with
 * contact details. The constructor binds the views and attaches one shared click listener, and
 * SetPosition tags the views with the row index so that listener can tell rows apart. InitCommon
 * sets the title, order time and expanded or collapsed state. InitMerchant, InitPickup and
 * InitDropOff each set the merchant and pickup panel visibility, so whichever runs last decides
 * the row's form.
 */
package com.sylazo.deliverease.app.activities.paymentSummary;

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
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.dataModels.MerchantDTO;
import com.sylazo.deliverease.dataModels.PickDropDTO;

import java.util.Calendar;

public class PaymentSummaryView extends RecyclerView.ViewHolder {

    @BindView(R.id.idTitle)
    TextView mTitle;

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

    @BindView(R.id.idViewUploads)
    View mViewUploads;

    @BindView(R.id.idBackStore)
    AppCompatTextView mBackStore;

    Context mContext;
    MerchantDTO mMerchant;

    /**
     * ButterKnife.bind must run before SetClickListeners, because mExpand and mViewUploads stay
     * null until the bind assigns them.
     */
    public PaymentSummaryView(View itemView, View.OnClickListener onClickListener)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);
        SetClickListeners(onClickListener);
    }

    /**
     * Only the expand arrow and the view-uploads button get the listener. Every row shares it and
     * reads the row from the position tag set in SetPosition.
     */
    void SetClickListeners(View.OnClickListener onClickListener)
    {
        mExpand.setOnClickListener(onClickListener);
        mViewUploads.setOnClickListener(onClickListener);
    }

    /**
     * The index is stored under the R.id.idPosition key rather than with a plain setTag, so other
     * tags on the same views survive. A recycled holder keeps its old index until this runs again
     * for the new row.
     */
    public void SetPosition(int position)
    {
        mName.setTag(R.id.idPosition, position);
        mMobile.setTag(R.id.idPosition, position);
        mAddress.setTag(R.id.idPosition, position);
        mMerchantView.setTag(R.id.idPosition, position);
        mListItems.setTag(R.id.idPosition, position);
        mPickUpView.setTag(R.id.idPosition, position);
        mExpand.setTag(R.id.idPosition, position);
        mExpandView.setTag(R.id.idPosition, position);
        mTitle.setTag(R.id.idPosition, position);
        mCollapseName.setTag(R.id.idPosition, position);
        mTotalCost.setTag(R.id.idPosition, position);
        mCollapseView.setTag(R.id.idPosition, position);
        mViewUploads.setTag(R.id.idPosition, position);
        mOrderTime.setTag(R.id.idPosition, position);
        mBackStore.setTag(R.id.idPosition, position);
    }

    /**
     * type must be non-null because equals is called on it, and the match against "Pickup" is
     * case-sensitive. The order time is visible only for that type.
     */
    public void InitCommon(Animation animation, boolean isExpanded, String type)
    {
        mTitle.setText(type);
        mOrderTime.setVisibility(type.equals("Pickup")? View.VISIBLE: View.GONE);
        // A pickup on a "NOW" order shows the server time held by AppController. Every other case
        // shows the stored order date.
        if(type.equals("Pickup") && AppData.SharedInstance().getOrderTtpe().equals("NOW"))
        {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE,1);
            String date=new StringBuilder().append(calendar.get(Calendar.YEAR) ).append("-")
                    .append(calendar.get(Calendar.MONTH)+1>=10? (calendar.get(Calendar.MONTH)+1):("0"+(calendar.get(Calendar.MONTH)+1))).append("-")
                    .append(calendar.get(Calendar.DAY_OF_MONTH)>=10? (calendar.get(Calendar.DAY_OF_MONTH)):("0"+calendar.get(Calendar.DAY_OF_MONTH))).toString();
            mOrderTime.setText(AppController.getInstance().currentServerTime);
        }
        else {
            mOrderTime.setText(AppData.SharedInstance().getOrderDate());
        }


        // Both branches set the arrow, the detail panel and the collapsed summary. A recycled
        // holder therefore never keeps the previous row's expand state. Only the expanding branch
        // attaches the animation.
        if(isExpanded)
        {
            mExpand.setImageResource(R.drawable.ic_up_arrow);
            mExpandView.setVisibility(View.VISIBLE);
            mExpandView.setAnimation(animation);
            mCollapseView.setVisibility(View.GONE);

        } else {
            mExpand.setImageResource(R.drawable.ic_down_arrow_nav);
            mExpandView.setVisibility(View.GONE);
            mCollapseView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the merchant and context in fields, shows the merchant panel and hides the pickup
     * panel and back-to-store button.
     */
    public void InitMerchant(Context context, MerchantDTO merchantDTO)
    {
        mMerchant = merchantDTO;
        mContext = context;
        mMerchantView.setVisibility(View.VISIBLE);
        mPickUpView.setVisibility(View.GONE);
        mBackStore.setVisibility(View.GONE);
        mName.setText(merchantDTO.strName);
        mCollapseName.setText(merchantDTO.strName);
        mMobile.setText(merchantDTO.strPhoneNumber);
        // The address is locality and sub-locality joined by a comma with no space, e.g. "A,B".
        mAddress.setText(merchantDTO.strLocality+","+merchantDTO.strSubLocality);

        // The list is cleared first so a reused holder does not append these cells after the
        // previous row's cells.
        mListItems.removeAllViews();
        Double merchantTotalPrice = 0.0;
        for (int loopVariable = 0; loopVariable < merchantDTO.listInventory.size(); loopVariable++)
        {
            // Each line adds parsed price times count. For example, "40.5" x 2 and "10" x 1 give
            // 81.0 + 10.0 = 91.0, shown as "₹ 91.0". A price that is not numeric makes
            // Double.valueOf throw. An empty inventory leaves "₹ 0.0".
            merchantTotalPrice = merchantTotalPrice + Double.valueOf(merchantDTO.listInventory.get(loopVariable).strPrice)*merchantDTO.listInventory.get(loopVariable).iItemsCount;

            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent ignores the cell root's layout_ attributes. addView
            // then gives the cell default LinearLayout params.
            View view = vi.inflate(R.layout.cell_merchant_payment, null);

            mListItems.addView(view);
            // Each cell gets its own holder with no click listener, its loop index as position and
            // a freshly loaded zoom-in animation.
            PaymentMerchantView paymentMerchantView = new PaymentMerchantView(view, null);
            paymentMerchantView.SetPosition(loopVariable);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_zoom_in);
            paymentMerchantView.InitCommon(context, merchantDTO.listInventory.get(loopVariable), animation);
        }

        mTotalCost.setVisibility(View.VISIBLE);
        mTotalCost.setText("\u20B9 " + merchantTotalPrice);

    }

    /**
     * Shows the pickup panel in place of the merchant panel and hides the total. The weight and
     * length are joined by "/", so "2" and "30" show as "2/30".
     */
    public void InitPickup(Context context, PickDropDTO pickDTO)
    {
        mMerchantView.setVisibility(View.GONE);
        mPickUpView.setVisibility(View.VISIBLE);
        mListItems.removeAllViews();
        mName.setText(pickDTO.strPickUpName);
        mCollapseName.setText(pickDTO.strPickUpName);
        mMobile.setText(pickDTO.strpickUpNumber);
        mAddress.setText(pickDTO.strpickUpAddress);
        mPickupItem.setText(pickDTO.strpickUpItem);
        mWieghtSpec.setText(pickDTO.strpickUpWeight + "/" + pickDTO.strpickUpLength);
        mSpecialInstruc.setText(pickDTO.strpickUpInstructions);
        // InstructionImagesId must be non-null. The view-uploads button is shown only when the id
        // is non-empty.
        if(pickDTO.InstructionImagesId.equalsIgnoreCase(""))
        {
            mViewUploads.setVisibility(View.GONE);
        }
        else
        {
            mViewUploads.setVisibility(View.VISIBLE);
        }
        mTotalCost.setVisibility(View.GONE);
    }

    /**
     * Drop-off rows hide both detail panels and the total, leaving only the name, number and
     * address.
     */
    public void InitDropOff(Context context, PickDropDTO pickDTO)
    {
        mMerchantView.setVisibility(View.GONE);
        mPickUpView.setVisibility(View.GONE);

        mListItems.removeAllViews();
        mName.setText(pickDTO.strdropOffName);
        mCollapseName.setText(pickDTO.strdropOffName);
        mMobile.setText(pickDTO.strdropOffNo);
        mAddress.setText(pickDTO.strdropOffAddress);
        mTotalCost.setVisibility(View.GONE);
    }


    /**
     * Pads to two digits: 7 gives "07" and 12 gives "12". A negative input such as -3 gives "0-3".
     */
    String getDigits(int input)
    {
        String output = "00";
        if(input >= 10)
        {
            output = String.valueOf(input);
        }
        else
        {
            output = "0" + input;
        }
        return output;
    }
}
