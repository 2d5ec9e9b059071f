package com.sylazo.deliverease.app.activities.inventoryFilter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.dataModels.SegmentsDTO;

/**
 * Row holder of the filter lists: a segment (single choice, drawn as a selected background) or a
 * sub-segment (several, drawn in the selected colour). Clicks on idLeadFilter carry the row index.
 */
public class InventoryView extends RecyclerView.ViewHolder {
    TextView mLeadFilter;
    Context mContext;

    public InventoryView(View itemView, View.OnClickListener listener) {
        super(itemView);
        mContext = itemView.getContext();
        mLeadFilter = itemView.findViewById(R.id.idLeadFilter);
        mLeadFilter.setOnClickListener(listener);
    }

    public void SetPosition(int position) {
        // The index goes in the tag under idPosition so one shared listener can tell rows apart.
        // It must be set on every bind, because holders are reused.
        mLeadFilter.setTag(R.id.idPosition, position);
    }

    public void InitSegment(Context context, SegmentsDTO segment) {
        mLeadFilter.setText(segment.strSegment);
    }

    public void InitSubSegment(Context context, SegmentsDTO.SubSegmentsDTO subSegment) {
        mLeadFilter.setText(subSegment.strName);
    }

    /**
     * Segment style changes both background and text colour. isSelect changes only the text colour
     * and leaves the background untouched.
     */
    public void isSelectBG(boolean selected) {
        mLeadFilter.setBackgroundResource(selected ? R.drawable.bg_savedaddresssel : R.drawable.bg_savedadressdesel);
        mLeadFilter.setTextColor(mContext.getColor(selected ? R.color.colorWhite : R.color.colorBlack));
    }

    public void isSelect(boolean selected) {
        mLeadFilter.setTextColor(mContext.getColor(selected ? R.color.colorDarkPink : R.color.colorDarkGrey));
    }
}
