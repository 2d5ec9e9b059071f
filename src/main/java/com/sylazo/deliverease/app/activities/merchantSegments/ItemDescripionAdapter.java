/*
 * Displays a list of description strings, one text row per string, for a ListView or GridView. The
 * constructor keeps the caller's list itself, so getCount, getItem and getView all read that same
 * list. getView inflates a new row only when no recycled view is passed in; otherwise it reuses
 * the ViewHolder stored in the recycled view's tag, which saves a findViewById per bind.
 */
package com.sylazo.deliverease.app.activities.merchantSegments;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import androidx.appcompat.widget.AppCompatTextView;

import com.sylazo.deliverease.R;

import java.util.ArrayList;

public class ItemDescripionAdapter extends BaseAdapter {

    private Context mContext;
    ArrayList<String> ItemDiscription;
    private LayoutInflater inflater;

    /**
     * Shared by all getView calls; it only ever refers to the holder of the row being bound at
     * that moment.
     */
    private ViewHolder holder;
    private GridView gridView;
    int sdk = Build.VERSION.SDK_INT;

    int selected_pos = -1;
    ArrayList<ItemDescriptionConstructor> itemDescriptionConstructors;

    public ItemDescripionAdapter(Context mContext, ArrayList<String> ItemDiscription) {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
        this.ItemDiscription = ItemDiscription;
    }

    @Override
    public int getCount() {
        return ItemDiscription.size();
    }

    @Override
    public Object getItem(int position) {
        return ItemDiscription.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    public class ViewHolder {
        AppCompatTextView idItemName;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;


        if (vi == null) {
            vi = inflater.inflate(R.layout.item_description_single, parent, false);

            holder = new ViewHolder();

            holder.idItemName = vi.findViewById(R.id.idItemName);


            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        // Recycled rows are rebound to new positions, so the tag is refreshed on every bind, not
        // only when the row is created.
        holder.idItemName.setTag(position);
        holder.idItemName.setText(ItemDiscription.get(position));



        return vi;
    }

}
