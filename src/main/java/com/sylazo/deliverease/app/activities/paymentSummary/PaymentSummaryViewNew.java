/*
 * Fills one row of the newer payment summary layout as a merchant, pickup or drop-off card. A
 * merchant card shows the name, a sub-locality line, a one-letter badge, the ordered items and the
 * total on two views. A pickup card hides the merchant name area and lists the picked-up items
 * through PickUpItemsView. A drop-off card shows the order summary panel instead of the detail and
 * collapsed panels. InitCommon always opens the detail panel, and one of the three Init methods
 * then decides which panels stay visible.
 */
package com.sylazo.deliverease.app.activities.paymentSummary;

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
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.OrderSummary.PickUpItemsView;
import com.sylazo.deliverease.dataModels.MerchantDTO;
import com.sylazo.deliverease.dataModels.PickDropDTO;

import java.util.Calendar;

public class PaymentSummaryViewNew extends RecyclerView.ViewHolder {

    @BindView(R.id.idName)
    TextView mName;

    @BindView(R.id.idsubName)
    AppCompatTextView msubName;

    @BindView(R.id.idPickName)
    AppCompatTextView mPickName;

    @BindView(R.id.idPickPhone)
    AppCompatTextView mPickPhone;

    @BindView(R.id.idPickAddress)
    AppCompatTextView mPickAddress;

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

    @BindView(R.id.idOrderSummary)
    LinearLayout mOrderSummary;

    @BindView(R.id.idPickupItemsList)
    LinearLayout mPickupItemsList;


    @BindView(R.id.idTotalmerchantPrice)
    AppCompatTextView mTotalmerchantPrice;

    @BindView(R.id.pickNamehead)
    LinearLayout mpickNamehead;

    @BindView(R.id.idMerchantTitleImage)
    AppCompatTextView mMerchantTitleImage;

    Context mContext;
    MerchantDTO mMerchant;

    /**
     * The bind must precede SetClickListeners so any listener set there lands on bound views.
     */
    public PaymentSummaryViewNew(View itemView, View.OnClickListener onClickListener)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);
        SetClickListeners(onClickListener);
    }

    void SetClickListeners(View.OnClickListener onClickListener)
    {
    }

    /**
     * The pickup item list stores the index under R.id.idPickupItemsList as its key, not
     * R.id.idPosition like the other views.
     */
    public void SetPosition(int position)
    {
        mName.setTag(R.id.idPosition, position);
        msubName.setTag(R.id.idPosition, position);
        mMerchantView.setTag(R.id.idPosition, position);
        mListItems.setTag(R.id.idPosition, position);
        mPickUpView.setTag(R.id.idPosition, position);
        mExpandView.setTag(R.id.idPosition, position);
        mCollapseName.setTag(R.id.idPosition, position);
        mTotalCost.setTag(R.id.idPosition, position);
        mCollapseView.setTag(R.id.idPosition, position);
        mPickupItemsList.setTag(R.id.idPickupItemsList, position);
    }

    /**
     * type and the order type must be non-null, since equals is called on both.
     */
    public void InitCommon(Animation animation, boolean isExpanded, String type)
    {
        if(type.equals("Pickup") && AppData.SharedInstance().getOrderTtpe().equals("NOW"))
        {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE,1);
            String date=new StringBuilder().append(calendar.get(Calendar.YEAR) ).append("-")
                    .append(calendar.get(Calendar.MONTH)+1>=10? (calendar.get(Calendar.MONTH)+1):("0"+(calendar.get(Calendar.MONTH)+1))).append("-")
                    .append(calendar.get(Calendar.DAY_OF_MONTH)>=10? (calendar.get(Calendar.DAY_OF_MONTH)):("0"+calendar.get(Calendar.DAY_OF_MONTH))).toString();

        }
        // Whatever isExpanded says, the detail panel is shown with the animation and the collapsed
        // summary is hidden.
        mExpandView.setVisibility(View.VISIBLE);
        mExpandView.setAnimation(animation);
        mCollapseView.setVisibility(View.GONE);


    }

    /**
     * Shows the merchant panel, hides the pickup panel and keeps the merchant and context in
     * fields.
     */
    public void InitMerchant(Context context, MerchantDTO merchantDTO)
    {
        mMerchant = merchantDTO;
        mContext = context;
        mMerchantView.setVisibility(View.VISIBLE);
        mPickUpView.setVisibility(View.GONE);
        mName.setText(merchantDTO.strName);
        msubName.setText(merchantDTO.strSubLocality);
        mCollapseName.setText(merchantDTO.strName);
        // The badge is the first character of the trimmed name, so "  Fresh Mart" shows "F". A
        // name that is empty or only spaces makes charAt throw.
        mMerchantTitleImage.setText(merchantDTO.strName.trim().charAt(0)+"");

        mListItems.removeAllViews();
        Double merchantTotalPrice = 0.0;
        for (int loopVariable = 0; loopVariable < merchantDTO.listInventory.size(); loopVariable++)
        {
            // This total uses strMsrPrice, not strPrice. For example, "25" x 4 gives 100.0, shown
            // as "₹ 100.0".
            merchantTotalPrice = merchantTotalPrice + Double.valueOf(merchantDTO.listInventory.get(loopVariable).strMsrPrice)*merchantDTO.listInventory.get(loopVariable).iItemsCount;

            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the cell root's layout_ attributes are not applied. Each
            // cell is cleared along with mListItems on the next bind.
            View view = vi.inflate(R.layout.cell_merchant_payment_new, null);

            mListItems.addView(view);
            PaymentMerchantView paymentMerchantView = new PaymentMerchantView(view, null);
            paymentMerchantView.SetPosition(loopVariable);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_zoom_in);
            paymentMerchantView.InitCommon(context, merchantDTO.listInventory.get(loopVariable), animation);
        }

        mTotalCost.setVisibility(View.VISIBLE);
        mTotalCost.setText("\u20B9 " + merchantTotalPrice);
        // The same total goes to two views so both the general and the merchant-specific price
        // lines match.
        mTotalmerchantPrice.setText("\u20B9 " + merchantTotalPrice);
    }

    public void InitPickup(Context context, PickDropDTO pickDTO)
    {
        mMerchantView.setVisibility(View.GONE);
        mPickUpView.setVisibility(View.VISIBLE);
        // Both item lists are cleared, so binding a reused holder again does not append pickup
        // rows after the earlier ones.
        mListItems.removeAllViews();
        mPickupItemsList.removeAllViews();
        // The name is set but hidden here. The visible pickup name is the one placed in mPickName
        // below.
        mName.setText(pickDTO.strPickUpName);
        mName.setVisibility(View.GONE);
        msubName.setVisibility(View.GONE);
        mMerchantTitleImage.setVisibility(View.GONE);

        mPickName.setText(pickDTO.strPickUpName);
        mCollapseName.setText(pickDTO.strPickUpName);
        mPickPhone.setText(pickDTO.strpickUpNumber);
        mPickAddress.setText(pickDTO.strpickUpAddress);
        // The name header is hidden along with the main name, subtitle and badge, leaving only the
        // pickup contact block.
        mpickNamehead.setVisibility(View.GONE);

        if(pickDTO.InstructionImagesId.equalsIgnoreCase(""))
        {

        }
        else
        {

        }
        mTotalCost.setVisibility(View.GONE);

        Log.d("pickup Inventory",new Gson().toJson(pickDTO.listInventory));
        // listInventory must be non-null, since size() is called on it. Each item gets a
        // cell_selecteditems view bound by PickUpItemsView with its index and its own zoom-in
        // animation.
        for (int loopVariable = 0; loopVariable < pickDTO.listInventory.size(); loopVariable++)
        {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = vi.inflate(R.layout.cell_selecteditems, null);

            mPickupItemsList.addView(view);
            PickUpItemsView paymentMerchantView = new PickUpItemsView(view, null);
            paymentMerchantView.SetPosition(loopVariable);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_zoom_in);
            paymentMerchantView.InitCommon(context, pickDTO.listInventory.get(loopVariable), animation);
        }
    }

    /**
     * Hides the merchant and pickup panels, the subtitle, the collapsed view and the detail panel,
     * and shows the order summary panel with the drop-off name.
     */
    public void InitDropOff(Context context, PickDropDTO pickDTO)
    {
        mMerchantView.setVisibility(View.GONE);
        mPickUpView.setVisibility(View.GONE);

        mListItems.removeAllViews();
        mName.setText(pickDTO.strdropOffName);
        msubName.setVisibility(View.GONE);
        mCollapseName.setText(pickDTO.strdropOffName);
        mCollapseView.setVisibility(View.GONE);
        mOrderSummary.setVisibility(View.VISIBLE);
        mExpandView.setVisibility(View.GONE);
    }


    /**
     * Pads to two digits: 5 gives "05" and 31 gives "31". A negative input such as -2 gives "0-2".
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
