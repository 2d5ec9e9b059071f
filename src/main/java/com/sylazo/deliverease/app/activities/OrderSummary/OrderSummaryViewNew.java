/*
 * Binds one order-summary row that shows either a merchant with its chosen items or a pickup stop,
 * and lets the user change a merchant's item counts in place. A caller builds the holder, then
 * calls SetPosition and InitCommon, then InitMerchant or InitPickup. Each init method rebuilds its
 * child rows from the DTO's listInventory by inflating one layout per item. Merchant rows get this
 * holder as their click listener, so onClick edits the bound MerchantDTO, redraws the rows and
 * reports back through IUpdateItemsListener using the index saved by InitMerchant. The edit and
 * back-to-store actions go to the listener passed to the constructor instead.
 */
package com.sylazo.deliverease.app.activities.OrderSummary;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.merchanrOrderSummaty.MerchantOrderSummaryView;
import com.sylazo.deliverease.app.activities.pickup.SelectedItemsAdapter;
import com.sylazo.deliverease.dataModels.MerchantDTO;
import com.sylazo.deliverease.dataModels.PickDropDTO;

import java.util.Calendar;

public class OrderSummaryViewNew extends RecyclerView.ViewHolder implements View.OnClickListener
{
    @BindView(R.id.idTitle)
    TextView mTitle;
    @BindView(R.id.idName)
    TextView mName;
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
    @BindView(R.id.idPickupItemsList)
    LinearLayout mPickupItemsList;
    @BindView(R.id.idPickUpView)
    View mPickUpView;
    @BindView(R.id.idExpandView)
    View mExpandView;
    @BindView(R.id.idBackStore)
    AppCompatTextView midBackStore;
    @BindView(R.id.idCollapseName)
    TextView mCollapseName;
    @BindView(R.id.idTotalCost)
    TextView mTotalCost;
    @BindView(R.id.idCollapseView)
    View mCollapseView;
    @BindView(R.id.idpickupEdit)
    AppCompatTextView mEdit;
    @BindView(R.id.idMerchantTitleImage)
    AppCompatTextView mMerchantTitleImage;
    @BindView(R.id.idsubName)
    AppCompatTextView msubName;
    @BindView(R.id.idTotalmerchantPrice)
    AppCompatTextView mTotalmerchantPrice;

    /**
     * mMerchant, mContext, itemIndex and mUpdateListener are set only by InitMerchant and read by
     * onClick, so a click before InitMerchant has run finds them null.
     */
    MerchantDTO mMerchant;
    Context mContext;
    /**
     * Running total that InitMerchant rebuilds on every bind.
     */
    Double mSubTotal = 0.0;
    IUpdateItemsListener mUpdateListener;
    int itemIndex;
    SelectedItemsAdapter selectedItemsAdapter;
    public OrderSummaryViewNew(View itemView, View.OnClickListener onClickListeners)
    {
        super(itemView);
        // Binding has to come before SetClickListeners, because the fields that method uses are
        // filled by ButterKnife.bind.
        ButterKnife.bind(this, itemView);
        SetClickListeners(onClickListeners);
    }

    void SetClickListeners(View.OnClickListener onClickListeners)
    {
        mEdit.setOnClickListener(onClickListeners);
        midBackStore.setOnClickListener(onClickListeners);
    }

    /**
     * Stores the adapter position as a tag on each bound view, so a shared click listener can tell
     * which row a clicked view belongs to.
     */
    public void SetPosition(int pos)
    {
        mName.setTag(R.id.idPosition,  pos);
        msubName.setTag(R.id.idPosition,  pos);
        mMerchantTitleImage.setTag(R.id.idPosition,  pos);
        mMerchantView.setTag(R.id.idPosition,  pos);
        mListItems.setTag(R.id.idPosition,  pos);
        mPickUpView.setTag(R.id.idPosition,  pos);
        mExpandView.setTag(R.id.idPosition,  pos);
        mTitle.setTag(R.id.idPosition,  pos);
        mCollapseName.setTag(R.id.idPosition,  pos);
        mTotalCost.setTag(R.id.idPosition,  pos);
        mCollapseView.setTag(R.id.idPosition,  pos);
        // This view's tag is stored under the R.id.idPickupItemsList key rather than
        // R.id.idPosition, so code reading its position must use that key.
        mPickupItemsList.setTag(R.id.idPickupItemsList, pos);
        mEdit.setTag(R.id.idPosition,  pos);
        midBackStore.setTag(R.id.idPosition,  pos);
    }

    /**
     * Shows the expanded layout with the given animation and hides the collapsed one; title must
     * be non-null because equals is called on it.
     */
    public void InitCommon(Animation anim, boolean expand, String title)
    {
        mTitle.setText(title);

        if (title.equals("Pickup"))
        {
            if (AppData.SharedInstance().getOrderTtpe().equals("NOW"))
            {
                // For an order type of NOW, builds today's date as year-month-day, adding 1 to
                // Calendar's zero-based month and zero-padding month and day below 10, so month
                // index 2 becomes "03".
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DATE, 0);
                String dateNow = String.valueOf(c.get(Calendar.YEAR)) + "-" +
                        (c.get(Calendar.MONTH) + 1 >= 10 ? (c.get(Calendar.MONTH) + 1) : "0" + (c.get(Calendar.MONTH) + 1)) + "-" +
                        (c.get(Calendar.DAY_OF_MONTH) >= 10 ? (c.get(Calendar.DAY_OF_MONTH)) : "0" + c.get(Calendar.DAY_OF_MONTH));
            }
        }
        mExpandView.setVisibility(View.VISIBLE);
        mExpandView.setAnimation(anim);
        mCollapseView.setVisibility(View.GONE);
    }

    /**
     * Rebinds the holder for a merchant: it switches to merchant visibility, rebuilds one item row
     * per inventory entry, recomputes mSubTotal from scratch and passes it to listener.updateTotal
     * with pos. Each strMsrPrice must parse with Double.valueOf, which otherwise throws
     * NumberFormatException.
     */
    public void InitMerchant(Context context, MerchantDTO mDto, int pos, IUpdateItemsListener listener)
    {
        Log.d("InventoryDTO",new Gson().toJson( mDto));
        // Merchant rows show the back-to-store action and hide edit; InitPickup does the opposite.
        mEdit.setVisibility(View.GONE);
        midBackStore.setVisibility(View.VISIBLE);

        mMerchant = mDto;
        mContext = context;
        itemIndex = pos;
        mUpdateListener = listener;
        mMerchantView.setVisibility(View.VISIBLE);
        mPickUpView.setVisibility(View.GONE);
        mPickupItemsList.setVisibility(View.GONE);
        // A recycled holder may have shown a pickup, which hides these.
        mMerchantTitleImage.setVisibility(View.VISIBLE);
        mName.setVisibility(View.VISIBLE);
        msubName.setVisibility(View.VISIBLE);

        mName.setText(mDto.strName);
        msubName.setText(mDto.strSubLocality);
        // The badge shows the first non-space character of the name, so strName must not be empty
        // or blank, or charAt(0) throws.
        mMerchantTitleImage.setText("" + mDto.strName.trim().charAt(0));
        mCollapseName.setText(mDto.strName);
        // Clearing first stops a rebound recycled holder from stacking new rows on the old ones,
        // and resetting mSubTotal stops the old total from carrying over.
        mListItems.removeAllViews();
        mSubTotal = 0.0;
        for (int i = 0; i < mDto.listInventory.size(); i++)
        {
            // Adds price times count for each entry, e.g. "25" × 2 plus "15.5" × 2 gives 50.0 +
            // 31.0 = 81.0.
            mSubTotal = mSubTotal + (Double.valueOf(mDto.listInventory.get(i).strMsrPrice) * mDto.listInventory.get(i).iItemsCount);
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent ignores the cell root's layout_ attributes, and the
            // cell then takes LinearLayout's default params when it is added.
            View CellView = layoutInflater.inflate(R.layout.cell_merchant_order_summary_new, null);

            mListItems.addView(CellView);
            // The row gets this holder as its click listener argument, and SetPosition(i) ties it
            // to listInventory index i, which onClick later reads back.
            MerchantOrderSummaryView mCellView = new MerchantOrderSummaryView(CellView, this);
            mCellView.SetPosition(i);
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_zoom_in);
            mCellView.InitCommon(context, mDto.listInventory.get(i), anim);
        }
        // The listener gets the freshly computed subtotal along with the adapter position saved
        // above.
        mUpdateListener.updateTotal(mSubTotal, itemIndex);
        mTotalCost.setVisibility(View.VISIBLE);
         // Two decimals, so a subtotal of 81.0 shows as "₹ 81.00".
         mTotalmerchantPrice.setText("₹ " + String.format("%.2f", mSubTotal));
    }

    /**
     * Rebinds the holder for a pickup stop. It hides the merchant badge, names, back-to-store
     * action, merchant section and total, shows edit and the pickup section, and builds one
     * PickUpItemsView row per inventory entry. It stores no merchant, context or listener.
     */
    public void InitPickup(Context context, PickDropDTO mDto)
    {
        mEdit.setVisibility(View.VISIBLE);
        mMerchantTitleImage.setVisibility(View.GONE);
        if (!mDto.InstructionImagesId.equalsIgnoreCase(""))
        {
        }
        mName.setVisibility(View.GONE);
        msubName.setVisibility(View.GONE);
        midBackStore.setVisibility(View.GONE);
        mMerchantView.setVisibility(View.GONE);
        mPickUpView.setVisibility(View.VISIBLE);
        // Both item lists are cleared, so rebinding a recycled holder doesn't stack duplicate rows;
        // a holder that showed a merchant had the pickup list hidden.
        mListItems.removeAllViews();
        mPickupItemsList.removeAllViews();
        mPickupItemsList.setVisibility(View.VISIBLE);
        mPickName.setText(mDto.strPickUpName);
        mCollapseName.setText(mDto.strPickUpName);
        mPickPhone.setText(mDto.strpickUpNumber);
        mPickAddress.setText(mDto.strpickUpAddress);
        mTotalCost.setVisibility(View.GONE);


        Log.d("pickup Inventory",new Gson().toJson(mDto.listInventory));

        for (int i = 0; i < mDto.listInventory.size(); i++)
        {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View CellView = layoutInflater.inflate(R.layout.cell_selecteditems, null);
            mPickupItemsList.addView(CellView);
            PickUpItemsView mCellView = new PickUpItemsView(CellView, this);
            mCellView.SetPosition(i);
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_zoom_in);
            mCellView.InitCommon(context, mDto.listInventory.get(i), anim);
        }
    }

    @Override
    public void onClick(View view)
    {
        // The row index comes from the R.id.idPosition tag, which must be an Integer; a view
        // without that tag makes the unboxing cast throw NullPointerException.
        int position = (int) view.getTag(R.id.idPosition);
        switch (view.getId())
        {
            // Both add ids raise the item's count by one and add one unit price to
            // mMerchant.subTotal, then redraw every row from the updated list so the counts on
            // screen match the model. This path displays mMerchant.subTotal, not mSubTotal.
            case R.id.idAddItem:
            case R.id.idBtnAdd:
                mMerchant.listInventory.get(position).iItemsCount += 1;
                mMerchant.subTotal = mMerchant.subTotal + Double.valueOf(mMerchant.listInventory.get(position).strMsrPrice);
                mListItems.removeAllViews();
                for (int i = 0; i < mMerchant.listInventory.size(); i++) {
                    LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View CellView = layoutInflater.inflate(R.layout.cell_merchant_order_summary_new, null);

                    mListItems.addView(CellView);
                    MerchantOrderSummaryView mCellView = new MerchantOrderSummaryView(CellView, this);
                    mCellView.SetPosition(i);
                    Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.anim_zoom_in);
                    mCellView.InitCommon(mContext, mMerchant.listInventory.get(i), anim);

                    mUpdateListener.updateItems(mMerchant, itemIndex);
                }
                mTotalmerchantPrice.setText("₹ " + String.format("%.2f", mMerchant.subTotal));
                break;

            // Removing takes off one unit and one unit price. When the count reaches 0 the entry
            // is dropped, so later entries shift down one index and are re-tagged by the redraw
            // below; e.g. with 4 entries, dropping index 2 leaves 3, and the old index 3 becomes
            // 2.
            case R.id.idRemoveItem:
                mMerchant.listInventory.get(position).iItemsCount = mMerchant.listInventory.get(position).iItemsCount - 1;
                mMerchant.subTotal = mMerchant.subTotal - Double.valueOf(mMerchant.listInventory.get(position).strMsrPrice);
                if (mMerchant.listInventory.get(position).iItemsCount == 0)
                {
                    mMerchant.listInventory.remove(position);
                }
                mListItems.removeAllViews();
                for (int i = 0; i < mMerchant.listInventory.size(); i++)
                {
                    LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View CellView = layoutInflater.inflate(R.layout.cell_merchant_order_summary_new, null);

                    mListItems.addView(CellView);
                    MerchantOrderSummaryView mCellView = new MerchantOrderSummaryView(CellView, this);
                    mCellView.SetPosition(i);
                    Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.anim_zoom_in);
                    mCellView.InitCommon(mContext, mMerchant.listInventory.get(i), anim);
                }
                mUpdateListener.updateItems(mMerchant, itemIndex);
                // Once the merchant has no items left, the listener is also asked to remove the
                // whole row at itemIndex.
                if (mMerchant.listInventory.size() == 0)
                {
                    mUpdateListener.removeItem(itemIndex);
                }
                mTotalmerchantPrice.setText("₹ " + String.format("%.2f", mMerchant.subTotal));
                break;
        }
    }

    /**
     * Left-pads values below 10 with a single zero, so 7 gives "07" and 12 gives "12".
     */
    String getDigits(int val)
    {
        String mRtrn = "";
        if (val >= 10)
        {
            mRtrn = String.valueOf(val);
        }
        else
        {
            mRtrn = "0" + val;
        }
        return mRtrn;
    }


    /**
     * Sizes a ListView to show all rows at once. It measures each adapter view at the list's
     * current width with unbounded height, sums the heights and adds one divider between each
     * pair. For example, three 100 px rows with a 2 px divider give 300 + 2 × 2 = 304. The list
     * must already be measured, or rows are measured at width 0.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView)
    {
        try
        {
            ListAdapter listAdapter = listView.getAdapter();
            int desiredWidth = listView.getMeasuredWidth();
            int totalHeight = 0;
            View view = null;
            for (int i = 0; i < listAdapter.getCount(); i++)
            {
                view = listAdapter.getView(i, null, listView);
                view.measure(View.MeasureSpec.makeMeasureSpec(desiredWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
                totalHeight += view.getMeasuredHeight();
                Log.w("HEIGHT" + i, String.valueOf(totalHeight));
            }
            // A null adapter or null layout params throws NullPointerException inside the try, and
            // the catch only prints it, leaving the height unchanged.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

            listView.setLayoutParams(params);
            listView.requestLayout();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
