/*
 * Binds the cart entries of an order as expandable task rows. Each bind titles the row by its
 * position and lets OrderStatusView fill the common part, then fills the part for the entry's
 * strType. One click handler serves each row's expand toggle and its uploads button, reading the
 * row index from the tag that SetPosition writes. A footer row is counted only when the base
 * adapter's footer and load-more flags are both set.
 */
package com.sylazo.deliverease.app.activities.orders;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.activities.common.BaseRecyclerAdapter;
import com.sylazo.deliverease.app.activities.pickup.ImagePreviewActivity;
import com.sylazo.deliverease.dataModels.CartDTO;
import com.sylazo.deliverease.network.services.DropOffAddressUpdate;

import java.util.ArrayList;

/**
 * The tasks of one order (pickup, stop-overs, drop-off) on the order status and past order screens;
 * the list is the fragment's own, refilled in place on reload.
 */
public class OrderStatusAdapter extends BaseRecyclerAdapter implements View.OnClickListener {
    public ArrayList<CartDTO> listCart;
    String mFormattedDate;
    DropOffAddressUpdate dropOffAddressUpdate;

    public OrderStatusAdapter(ArrayList<CartDTO> listCart, String formattedDate, DropOffAddressUpdate dropOffAddressUpdate) {
        this.listCart = listCart;
        // The first task starts expanded. The flag lives on the shared CartDTO, so it survives
        // rebinds and is written into the caller's list.
        if (listCart.size() > 0) {
            listCart.get(0).isExpand = true;
        }
        mFormattedDate = formattedDate;
        this.dropOffAddressUpdate = dropOffAddressUpdate;
    }

    @Override
    protected RecyclerView.ViewHolder getHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder getItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Captured at view creation because binds and clicks need a Context for animations and
        // intents.
        mContext = inflater.getContext();
        return new OrderStatusView(inflater.inflate(R.layout.cell_order_task, parent, false), this);
    }

    @Override
    protected boolean isPositionHeader(int position) {
        return false;
    }

    @Override
    protected boolean isPositionFooter(int position) {
        // With the footer on, the last position is the footer, one past the final task. For
        // example, 3 tasks give a count of 4, and position 3 is the footer.
        return mWithFooter && bCanLoadMore && position == getItemCount() - 1;
    }

    /** The tasks come with the order details, so there is nothing to fetch: the rows are redrawn. */
    public boolean TriggerApi() {
        notifyDataSetChanged();
        return false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isPositionFooter(position)) {
            return;
        }
        CartDTO cartDTO = listCart.get(position);
        OrderStatusView row = (OrderStatusView) holder;
        row.SetPosition(position);

        String strTitle = "Stopover";
        // The checks run in order, so a single-task list is titled Pickup, and two tasks give
        // Pickup and then Drop Off.
        if (position == 0) {
            strTitle = "Pickup";
        } else if (position == listCart.size() - 1) {
            strTitle = "Drop Off";
        }
        // A fresh animation is loaded on every bind, so rows never share one instance.
        row.InitCommon(AnimationUtils.loadAnimation(mContext, R.anim.anim_zoom_in), cartDTO.isExpand, strTitle, mFormattedDate);

        // strType is compared exactly; a type outside these three gets only the common part.
        if (cartDTO.strType.equals("MERCHANT")) {
            row.InitMerchant(mContext, cartDTO.objMerchant);
        } else if (cartDTO.strType.equals("PICKUP")) {
            row.InitPickup(mContext, cartDTO.objPickDrop);
        } else if (cartDTO.strType.equals("DROP_OFF")) {
            row.InitDropOff(mContext, cartDTO.objPickDrop);
            // Every bind of the drop-off row passes its name, number and address to the listener,
            // so the screen's drop-off details track the most recently bound drop-off task.
            dropOffAddressUpdate.dropOffAddressUpdate(cartDTO.objPickDrop.strdropOffName, cartDTO.objPickDrop.strdropOffNo, cartDTO.objPickDrop.strdropOffAddress);
        }
    }

    @Override
    public int getItemCount() {
        int iCount = listCart.size();
        if (mWithFooter && iCount != 0 && bCanLoadMore) {
            iCount++;
        }
        return iCount;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag(R.id.idPosition);
        switch (v.getId()) {
            case R.id.idExpand:
                // Flips the stored flag and rebinds only that row, whose InitCommon then shows or
                // hides the details.
                listCart.get(position).isExpand = !listCart.get(position).isExpand;
                notifyItemChanged(position);
                break;

            case R.id.idViewUploads:
                Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                // The instruction image list travels as a JSON string extra under IMAGE_URLS.
                intent.putExtra("IMAGE_URLS", new Gson().toJson(listCart.get(position).objPickDrop.listInstructionImages));
                InitializeIntentAndStartActivity(intent, false);
                break;
        }
    }
}
