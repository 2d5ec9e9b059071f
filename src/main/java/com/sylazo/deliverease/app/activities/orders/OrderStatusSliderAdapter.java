/*
 * Supplies the pages of an auto image slider, one for each order status. getCount takes its size
 * from the status list, and onCreateViewHolder inflates a status cell for each page.
 * onBindViewHolder fills the page's title from the status list and its time from the same index of
 * the times list. Both lists are held by reference, so changes the caller makes to them show on
 * the next bind.
 */
package com.sylazo.deliverease.app.activities.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smarteist.autoimageslider.SliderViewAdapter;
import com.sylazo.deliverease.R;

import java.util.ArrayList;

/** One slider page per order status with the time it was reached (the two lists are parallel). */
public class OrderStatusSliderAdapter extends SliderViewAdapter<OrderStatusSliderAdapter.StatusHolder> {
    Context mContext;
    ArrayList<String> listStatus;
    ArrayList<String> listTimes;

    public OrderStatusSliderAdapter(Context context, ArrayList<String> statuses, ArrayList<String> times) {
        mContext = context;
        listStatus = statuses;
        listTimes = times;
    }

    @Override
    public int getCount() {
        return listStatus.size();
    }

    @Override
    public StatusHolder onCreateViewHolder(ViewGroup parent) {
        return new StatusHolder(LayoutInflater.from(mContext).inflate(R.layout.cell_order_status_slide, parent, false));
    }

    @Override
    public void onBindViewHolder(StatusHolder holder, int position) {
        holder.mStatus.setText(listStatus.get(position));
        // The times list may be shorter than the status list. For example, with 4 statuses and 3
        // times, position 3 shows an empty string instead of throwing.
        holder.mTime.setText(position < listTimes.size() ? listTimes.get(position) : "");
    }

    static class StatusHolder extends SliderViewAdapter.ViewHolder {
        TextView mStatus;
        TextView mTime;

        StatusHolder(View itemView) {
            super(itemView);
            mStatus = itemView.findViewById(R.id.idStatusTitle);
            mTime = itemView.findViewById(R.id.idStatusTime);
        }
    }
}
