/*
 * Lists countries by name and dialing code, drawing its data from the shared
 * CountryCodesResponseBody list. The displayed list starts as a copy of the shared list and is
 * replaced in three ways: the Filter keeps names that start with the typed text, setFilter shows
 * copies of a given list, and resetFilter shows copies of every shared country. The Filter also
 * stores its result in AppController.FilteredArrayNames, and that same list object becomes the
 * displayed one. Rows reuse recycled views through a ViewHolder kept in the view tag.
 */
package com.sylazo.deliverease.app.activities.login;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.GridView;

import androidx.appcompat.widget.AppCompatTextView;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;

import java.util.ArrayList;

public class CountryCodesSelectionAdapter extends BaseAdapter implements Filterable {

    ArrayList<CountrycodeListConstructor> countrycodeListConstructors;
    int selectedPosition = 0;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The list currently shown; count, item lookup and row binding all read it.
     */
    private ArrayList<CountryCodesResponseBody.Countries> filteredList = new ArrayList<>();
    private GridView gridView;
    private ViewHolder holder;

    public CountryCodesSelectionAdapter(Context context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        // ArrayList.clone is shallow: adding or removing entries here leaves the shared list
        // alone, but both lists hold the same Countries objects.
        filteredList = (ArrayList<CountryCodesResponseBody.Countries>) CountryCodesResponseBody.getInstance().Countries.clone();
        this.countrycodeListConstructors = countrycodeListConstructors;
    }

    @Override
    public int getCount() {
        return filteredList.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an entry's id changes after filtering.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its text views cached in a holder; a recycled row reuses its
        // cached holder, and both paths then set the name and code for this position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.country_code_item_single, parent, false);
            holder = new ViewHolder();
            holder.tv_countryName = (AppCompatTextView) convertView.findViewById(R.id.tv_countryName);
            holder.tv_countryCode = (AppCompatTextView) convertView.findViewById(R.id.tv_countryCode);
            holder.tv_countryName.setText(filteredList.get(position).getCountryName());
            holder.tv_countryCode.setText(filteredList.get(position).getCountryCode());

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.tv_countryName.setText(filteredList.get(position).getCountryName());
            holder.tv_countryCode.setText(filteredList.get(position).getCountryCode());
            holder.tv_countryCode.setText(filteredList.get(position).getCountryCode());

        }
        convertView.setTag(holder);


        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected void publishResults(CharSequence charSequence,
                                          FilterResults filterResults) {
                // Android's Filter runs performFiltering off the main thread and this method on
                // it, so the displayed list is swapped and redrawn on the UI thread.
                filteredList = (ArrayList<CountryCodesResponseBody.Countries>) filterResults.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();

                // A fresh list per query, so a later query doesn't change the list an earlier
                // result already published.
                AppController.getInstance().FilteredArrayNames = new ArrayList<CountryCodesResponseBody.Countries>();
                // Matching ignores case and uses the start of the name: "in" keeps India and
                // Indonesia, and an empty query keeps every country.
                charSequence = charSequence.toString().toLowerCase();
                for (int i = 0; i < CountryCodesResponseBody.getInstance().Countries.size(); i++) {
                    CountryCodesResponseBody.Countries dataNames = CountryCodesResponseBody.getInstance().Countries.get(i);
                    if (dataNames.getCountryName().toLowerCase().startsWith(charSequence.toString())) {
                        AppController.getInstance().FilteredArrayNames.add(dataNames);
                    }
                }
                filterResults.count = AppController.getInstance().FilteredArrayNames.size();
                // This same list object becomes filteredList, so clearing it in setFilter or
                // resetFilter also empties AppController.FilteredArrayNames until the next query
                // replaces that field.
                filterResults.values = AppController.getInstance().FilteredArrayNames;
                Log.e("VALUES", filterResults.values.toString());
                return filterResults;
            }
        };
    }

    public void setFilter(ArrayList<CountryCodesResponseBody.Countries> listModified) {
        // Clears first, then fills with Gson copies of the passed entries, so edits to shown
        // entries don't reach the caller's objects.
        filteredList.clear();
        Log.d("Filter", "SET FILTER merchant list size passed : " + listModified.size());
        for (CountryCodesResponseBody.Countries cnts : listModified)
            filteredList.add(cnts.clone());

        Log.d("Filter", "SET FILTER filtered List Size : " + filteredList.size());
        notifyDataSetChanged();
    }

    public void resetFilter() {
        filteredList.clear();
        // Shows every shared country again, as copies, discarding the current filter.
        for (CountryCodesResponseBody.Countries v : CountryCodesResponseBody.getInstance().Countries) {
            filteredList.add(v.clone());
        }
        Log.d("Filter", "RESET FILTER filtered List Size : " + filteredList.size());
        Log.d("Filter", "RESET FILTER filtered List : " + filteredList);
        notifyDataSetChanged();
    }

    /**
     * Caches a row's two text views so getView doesn't look them up again when the row is
     * recycled.
     */
    public class ViewHolder {

        AppCompatTextView tv_countryName;
        AppCompatTextView tv_countryCode;

    }

}
