package com.sylazo.deliverease.app.activities.pickup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.activities.OrderSummary.PickUpItemsView;
import com.sylazo.deliverease.dataModels.InventoryDTO;

import java.util.ArrayList;

/**
 * ListView rows of the pickup items being added: the row and its filling are OrderSummary's
 * PickUpItemsView on cell_selecteditems (name, description, quantity, photo).
 */
public class SelectedItemsAdapter extends BaseAdapter {

    private Activity mActivity;
    ArrayList<InventoryDTO> listInventory;

    public SelectedItemsAdapter(Activity activity, ArrayList<InventoryDTO> listInventory) {
        this.mActivity = activity;
        this.listInventory = listInventory;
    }

    @Override
    public int getCount() {
        return listInventory.size();
    }

    @Override
    public Object getItem(int position) {
        return listInventory.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PickUpItemsView itemView;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.cell_selecteditems, parent, false);
            itemView = new PickUpItemsView(convertView, null);
            convertView.setTag(itemView);
        } else {
            itemView = (PickUpItemsView) convertView.getTag();
        }
        itemView.SetPosition(position);
        itemView.InitCommon(mActivity, listInventory.get(position), null);
        return convertView;
    }
}
