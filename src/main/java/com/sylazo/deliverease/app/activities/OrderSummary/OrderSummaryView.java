/*
 * Holds one row of the order summary list, which shows either a merchant stop with its ordered
 * items and a cost total, or a pickup stop with item, weight and instruction details. The
 * constructor binds the subviews and gives the row's action buttons to an outside click listener.
 * SetPosition then tags each subview with the row position so that listener can tell rows apart.
 * InitCommon sets the title, time and expanded or collapsed state, and InitMerchant or InitPickup
 * fills in the rest. For merchant rows the holder itself listens to the item cells it builds: it
 * changes item counts in the shared MerchantDTO in place and reports changes through
 * IUpdateItemsListener.
 */
package com.sylazo.deliverease.app.activities.OrderSummary;

import android.content.Context;
import android.util.Log;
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

import com.google.gson.Gson;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.merchanrOrderSummaty.MerchantOrderSummaryView;
import com.sylazo.deliverease.dataModels.MerchantDTO;
import com.sylazo.deliverease.dataModels.PickDropDTO;

import java.util.Calendar;

public class OrderSummaryView extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Each annotated field is filled by ButterKnife.bind in the constructor; a missing id in the
     * row layout fails there.
     */
    @BindView(R.id.idPickUpView)
    View mPickUpView;

    @BindView(R.id.idPickupItem)
    AppCompatTextView mPickupItem;

    @BindView(R.id.idWieghtSpec)
    AppCompatTextView mWieghtSpec;

    @BindView(R.id.idSpecialInstruc)
    AppCompatTextView mSpecialInstruc;

    @BindView(R.id.idMerchantView)
    View mMerchantView;

    @BindView(R.id.idTitle)
    TextView mTitle;


    @BindView(R.id.idOrderTime)
    TextView mOrderTime;

    @BindView(R.id.idMobile)
    TextView mMobile;

    @BindView(R.id.idName)
    TextView mName;

    @BindView(R.id.idAddress)
    TextView mAddress;

    @BindView(R.id.idListItems)
    LinearLayout mListItems;

    @BindView(R.id.idCollapseView)
    View mCollapseView;

    @BindView(R.id.idExpandView)
    View mExpandView;

    @BindView(R.id.idExpand)
    ImageView mExpand;

    @BindView(R.id.idCollapseName)
    TextView mCollapseName;

    @BindView(R.id.idTotalCost)
    TextView mTotalCost;

    @BindView(R.id.idViewUploads)
    View mViewUploads;

    @BindView(R.id.idEdit)
    ImageView mEdit;

    @BindView(R.id.idDelete)
    ImageView mDelete;

    @BindView(R.id.idBackStore)
    AppCompatTextView midBackStore;

    /**
     * The merchant, context, index and listener below are set only by InitMerchant, and onClick
     * relies on them, so item add and remove clicks assume InitMerchant already ran for this
     * holder.
     */
    MerchantDTO mMerchant;

    Context mContext;
    int itemIndex;

    IUpdateItemsListener mUpdateListener;


    public OrderSummaryView(View itemView,View.OnClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        SetClickListeners(listener);
    }


    /**
     * The five row-level action views go to the outside listener; the add and remove controls
     * inside item cells go to this holder instead, through the constructor call in InitMerchant.
     */
    void SetClickListeners(View.OnClickListener mListener){
        mExpand.setOnClickListener(mListener);
        mViewUploads.setOnClickListener(mListener);
        mEdit.setOnClickListener(mListener);
        mDelete.setOnClickListener(mListener);
        midBackStore.setOnClickListener(mListener);
    }

    /**
     * Stores the position under the key R.id.idPosition on every tagged view, so a click handler
     * can read it back with view.getTag(R.id.idPosition); for example, row 3 tags all seventeen
     * views with 3.
     */
    public void SetPosition(int position) {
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
        mEdit.setTag(R.id.idPosition, position);
        mDelete.setTag(R.id.idPosition, position);
        midBackStore.setTag(R.id.idPosition, position);
    }

    /**
     * The type string is both the visible title and the switch: only "Pickup" shows the order
     * time, any other value hides it.
     */
    public void InitCommon(Animation animation, boolean isExpand, String type) {

        mTitle.setText(type);
        if (type.equals("Pickup")) {
            mOrderTime.setVisibility(View.VISIBLE);
        } else {
            mOrderTime.setVisibility(View.GONE);
        }

        // A pickup with order type "NOW" shows the server's current time from AppController; every
        // other row shows the stored order date.
        if (type.equals("Pickup") && AppData.SharedInstance().getOrderTtpe().equals("NOW")) {
            Calendar c = Calendar.getInstance(); // this takes current date
            c.add(Calendar.DAY_OF_MONTH, 0);
            String dateSelected =  c.get(Calendar.YEAR)+"-"+
                    (((c.get(Calendar.MONTH)+1)) >= 10 ? c.get(Calendar.MONTH)+1: "0" + (c.get(Calendar.MONTH)+1))+"-"+
                    (((c.get(Calendar.DAY_OF_MONTH))) >= 10 ? c.get(Calendar.DAY_OF_MONTH): "0" +( c.get(Calendar.DAY_OF_MONTH)));
            String time =  AppController.getInstance().currentServerTime;
            mOrderTime.setText(time);
        } else {
            mOrderTime.setText(AppData.SharedInstance().getOrderDate());
        }

        // Expanded rows show the detail view, run the given animation on it and show the up arrow;
        // collapsed rows show only the short summary view.
        if (isExpand) {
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
     * Fills a merchant row and sums the cost of its items. Example: items priced "50" with count 2
     * and "20.5" with count 1 give total 100.0 + 20.5 = 120.5, shown as "₹ 120.5". A price string
     * that is not a number makes Double.valueOf throw.
     */
    public void InitMerchant(Context mContext, MerchantDTO mMerchant, int index, IUpdateItemsListener listener) {
        Log.d("InventoryDTO", new Gson().toJson(mMerchant));
        mEdit.setVisibility(View.GONE);
        mDelete.setVisibility(View.VISIBLE);
        mViewUploads.setVisibility(View.GONE);
        midBackStore.setVisibility(View.VISIBLE);
        this.mMerchant = mMerchant;
        this.mContext = mContext;
        this.itemIndex = index;
        this.mUpdateListener = listener;
        mMerchantView.setVisibility(View.VISIBLE);
        mPickUpView.setVisibility(View.GONE);
        mName.setText(mMerchant.strName);
        mCollapseName.setText(mMerchant.strName);
        mMobile.setText(mMerchant.strPhoneNumber);
        mAddress.setText(mMerchant.strLocality + "," + mMerchant.strSubLocality);
        // The holder is recycled between rows, so old item cells are removed first; without this,
        // cells from an earlier row would pile up.
        mListItems.removeAllViews();
        Double total = 0.0;
        for (int i = 0; i < mMerchant.listInventory.size(); i++) {
            total = total + (Double.valueOf(mMerchant.listInventory.get(i).strPrice)) * (mMerchant.listInventory.get(i).iItemsCount);

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View cellView = inflater.inflate(R.layout.cell_merchant_order_summary_new, null);
            mListItems.addView(cellView);

            // This holder is passed as the cell's click listener, and the cell is tagged with its
            // inventory index i, not the row position, so onClick can find the item.
            MerchantOrderSummaryView mViewHolder = new MerchantOrderSummaryView(cellView,OrderSummaryView.this);
            mViewHolder.SetPosition(i);
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_zoom_in);
            mViewHolder.InitCommon(mContext, mMerchant.listInventory.get(i),animation);
        }
        // The total goes to the listener together with the row index; an empty inventory reports
        // 0.0.
        mUpdateListener.updateTotal(total,index);

        mTotalCost.setVisibility(View.VISIBLE);
        mTotalCost.setText("₹ " + total);
    }

    /**
     * Pickup rows show edit and delete but no items or total. The uploads button appears only when
     * InstructionImagesId is non-empty; a null id throws here.
     */
    public void InitPickup(Context context, PickDropDTO mDto) {
        mEdit.setVisibility(View.VISIBLE);
        mDelete.setVisibility(View.VISIBLE);
        if (mDto.InstructionImagesId.equalsIgnoreCase("")) {
            mViewUploads.setVisibility(View.GONE);
        } else {
            mViewUploads.setVisibility(View.VISIBLE);
        }
        midBackStore.setVisibility(View.GONE);
        mMerchantView.setVisibility(View.GONE);
        mPickUpView.setVisibility(View.VISIBLE);
        mListItems.removeAllViews();
        mName.setText(mDto.strPickUpName);
        mCollapseName.setText(mDto.strPickUpName);
        mMobile.setText(mDto.strpickUpNumber);
        mAddress.setText(mDto.strpickUpAddress);

        mPickupItem.setText(mDto.strpickUpItem);
        // Weight and length are joined with a slash, for example "5" and "30" give "5/30".
        mWieghtSpec.setText(mDto.strpickUpWeight + "/" + mDto.strpickUpLength);
        mSpecialInstruc.setText(mDto.strpickUpInstructions);

        mTotalCost.setVisibility(View.GONE);
    }



    /**
     * Handles only the add and remove controls of item cells built by InitMerchant. The tag read
     * here is the inventory index given to each cell's SetPosition, and the cast fails if a view
     * reaching here has no tag.
     */
    @Override
    public void onClick(View view) {
        int position = (int)view.getTag(R.id.idPosition);
        switch (view.getId()) {
            // Adds one unit: for price "40" with count 2 and subTotal 80, the count becomes 3 and
            // subTotal 120. Every cell is then rebuilt from the list so the shown counts match the
            // DTO.
            case R.id.idAddItem:
            case R.id.idBtnAdd:
                (this.mMerchant.listInventory.get(position)).iItemsCount =
                        (this.mMerchant.listInventory.get(position)).iItemsCount + 1;
                this.mMerchant.subTotal = this.mMerchant.subTotal + (Double.valueOf(this.mMerchant.listInventory.get(position).strPrice));
                mListItems.removeAllViews();
                for (int i = 0; i < this.mMerchant.listInventory.size(); i++) {
                    LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View cellView = inflater.inflate(R.layout.cell_merchant_order_summary_new, null);
                    mListItems.addView(cellView);

                    MerchantOrderSummaryView mViewHolder = new MerchantOrderSummaryView(cellView,OrderSummaryView.this);
                    mViewHolder.SetPosition(i);
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_zoom_in);
                    mViewHolder.InitCommon(mContext, this.mMerchant.listInventory.get(i),animation);
                    mUpdateListener.updateItems(this.mMerchant, itemIndex);
                }
                break;
            // Removes one unit and subtracts its price. At count zero the item leaves the list and
            // later items shift down one index, which is why every cell is rebuilt and given a new
            // tag.
            case R.id.idRemoveItem:
                (this.mMerchant.listInventory.get(position)).iItemsCount = (this.mMerchant.listInventory.get(position)).iItemsCount - 1;
                this.mMerchant.subTotal = this.mMerchant.subTotal - (Double.valueOf(this.mMerchant.listInventory.get(position).strPrice));
                if ((this.mMerchant.listInventory.get(position)).iItemsCount == 0) {
                    this.mMerchant.listInventory.remove(position);
                }
                mListItems.removeAllViews();
                for (int i = 0; i < this.mMerchant.listInventory.size(); i++) {
                    LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View cellView = inflater.inflate(R.layout.cell_merchant_order_summary_new, null);
                    mListItems.addView(cellView);

                    MerchantOrderSummaryView mViewHolder = new MerchantOrderSummaryView(cellView,OrderSummaryView.this);
                    mViewHolder.SetPosition(i);
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_zoom_in);
                    mViewHolder.InitCommon(mContext, this.mMerchant.listInventory.get(i),animation);
                }
                mUpdateListener.updateItems(this.mMerchant, itemIndex);
                // The listener hears updateItems first and then, if no items remain, removeItem
                // with this row's index, so the whole merchant row can be dropped.
                if(this.mMerchant.listInventory.size() == 0){
                    mUpdateListener.removeItem(itemIndex);
                }
                break;
        }
    }

    /**
     * Pads a number to at least two digits: 7 gives "07" and 12 gives "12".
     */
    String getDigits(int i) {
        String str;
        if (i >= 10) {
            str = String.valueOf(i);
        } else {
            str = "0" + i;
        }
        return str;
    }
}
