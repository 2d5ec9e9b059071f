package com.sylazo.deliverease.app.activities.pickup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.sylazo.deliverease.R;

import java.util.ArrayList;

/**
 * ListView rows of the saved addresses: tag, "Flat No" line and full address; the selected row
 * gets the selected background.
 */
public class SavedAddressAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    ArrayList<SavedAddressConstructor> savedAddressConstructors;

    public SavedAddressAdapter(Activity activity, ArrayList<SavedAddressConstructor> savedAddressConstructors) {
        this.inflater = LayoutInflater.from(activity);
        this.savedAddressConstructors = savedAddressConstructors;
    }

    /**
     * Leaves only the row at position selected; the caller redraws with notifyDataSetChanged.
     */
    public void makeAllUnselect(int position) {
        for (int i = 0; i < savedAddressConstructors.size(); i++) {
            savedAddressConstructors.get(i).isSelected = (i == position);
        }
    }

    @Override
    public int getCount() {
        return savedAddressConstructors.size();
    }

    @Override
    public Object getItem(int position) {
        return savedAddressConstructors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cell_saved_address, parent, false);
        }
        SavedAddressConstructor address = savedAddressConstructors.get(position);
        AppCompatTextView[] texts = {convertView.findViewById(R.id.idSavedAddressTag),
                convertView.findViewById(R.id.idSavedAddressFlat), convertView.findViewById(R.id.idSavedAddressFull)};
        texts[0].setText(address.addressTag);
        texts[1].setText("Flat No: " + address.addressFlat + " , " + address.addressLandMark);
        texts[2].setText(address.addressFull);
        // Selected and unselected rows use the same look as PickUpNew's saved/new address toggle.
        convertView.setBackgroundResource(address.isSelected ? R.drawable.bg_savedaddresssel : R.drawable.bg_savedadressdesel);
        for (AppCompatTextView text : texts) {
            text.setTextColor(ContextCompat.getColor(convertView.getContext(), address.isSelected ? R.color.colorWhite : R.color.colorBlack));
        }
        return convertView;
    }
}
