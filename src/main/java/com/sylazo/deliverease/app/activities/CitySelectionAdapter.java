/*
 * Shows a list of city names with images and narrows it by typed text. The row count and each
 * row's name come from the shared AppController CityItemName list, while each row's image comes
 * from this adapter's cityListConstructors at the same position, so the two lists must stay
 * aligned. The filter rebuilds both together in publishResults. Every filter pass searches
 * allCityListConstructors, the list given at construction, so widening the query after narrowing
 * it brings hidden cities back. Rows reuse recycled views through a ViewHolder kept in each view's
 * tag.
 */
package com.sylazo.deliverease.app.activities;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CitySelectionAdapter extends BaseAdapter implements Filterable {

    private Context mContext;
    private LayoutInflater inflater;
    private GridView gridView;
    private ViewHolder holder;
    /**
     * The rows now on screen. Each filter result replaces this list, and it must match
     * CityItemName position by position.
     */
    ArrayList<CityListConstructor> cityListConstructors;
    /**
     * The full list that every filter pass searches. It is the same object as cityListConstructors
     * until the first filter result replaces that field.
     */
    ArrayList<CityListConstructor> allCityListConstructors;
    private ItemFilter mFilter = new ItemFilter();
    int sdk = android.os.Build.VERSION.SDK_INT;
    int selected_pos = -1;

    /**
     * Both list fields get the caller's list object itself, so the caller's list is never copied
     * here.
     */
    public CitySelectionAdapter(Context context, ArrayList<CityListConstructor> citynames) {
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext=context;
        this.cityListConstructors=citynames;
        this.allCityListConstructors=citynames;
    }



    @Override
    public int getCount() {
        // The count comes from the shared name list, not from cityListConstructors, yet getView
        // reads both lists at the same position.
        return AppController.getInstance().CityItemName.size();
    }



    public HashMap<Integer, Boolean> hashMapSelected;




    @Override
    public Object getItem(int position) {
        return AppController.getInstance().CityItemName.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // A view is inflated and its child views are looked up only when no recycled view is
        // offered; otherwise the holder stored in the tag is reused.
        if(convertView == null)
        {
            convertView = inflater.inflate(R.layout.city_item_single, parent, false);
            holder = new ViewHolder();
            holder.rl_cityName = (RelativeLayout) convertView.findViewById(R.id.rl_cityName);
            holder.iv_selectedImage = (AppCompatTextView) convertView.findViewById(R.id.iv_selectedImage);
            holder.idCityImage = (AppCompatImageView) convertView.findViewById(R.id.idCityImage);
            holder.iv_selectedImage.setTag(position);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }

        // The position tag is set again on every call, because a recycled view still carries the
        // position of the row it last showed.
        holder.iv_selectedImage.setTag(position);
        holder.iv_selectedImage.setText(AppController.getInstance().CityItemName.get(position));
        // Any exception from the list lookup, the Activity cast or the image load is swallowed, so
        // the row still shows its name. A context that is not an Activity therefore gets no
        // images.
        try {
            // A missing image leaves the placeholder or the previous image of a recycled row.
            if (cityListConstructors.get(position).cityImage!=null){

                GlideToVectorYou
                        .init()
                        .with((Activity) mContext)
                        .setPlaceHolder(R.drawable.ic_app_iconnew, R.drawable.ic_app_iconnew)
                        .load(Uri.parse(cityListConstructors.get(position).cityImage), holder.idCityImage);
            }
        }catch (Exception e){

        }



        return convertView;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    /**
     * Caches the three child views found once per inflated row, so later rows skip findViewById.
     */
    public class ViewHolder{
        RelativeLayout rl_cityName;
        AppCompatTextView iv_selectedImage;
        AppCompatImageView idCityImage;
    }

    /**
     * Case-insensitive substring match against all the city names; an empty constraint matches
     * every name.
     */
    private class ItemFilter extends Filter {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {

            // Both the query and each name are lowercased, which makes the match case-insensitive.
            // For example "PAR" becomes "par" and matches "Paris".
            String filterString = constraint.toString().toLowerCase();

            Filter.FilterResults results = new Filter.FilterResults();

            final List<CityListConstructor> list = allCityListConstructors;

            int count = list.size();
            // The capacity is the source size, since a result can never hold more rows than it.
            final ArrayList<CityListConstructor> nlist = new ArrayList<CityListConstructor>(count);

            String filterableString ;

            // The filter keeps source order and checks each city once. With cities Paris, Lyon and
            // Parma and the query "par", the result is Paris, Parma.
            for (int i = 0; i < count; i++) {
                filterableString = list.get(i).cityName;
                if (filterableString.toLowerCase().contains(filterString)) {
                    nlist.add(list.get(i));

                }
            }

            results.values = nlist;
            results.count = nlist.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {

            // The shown names and images both become the filtered rows.
            cityListConstructors = (ArrayList<CityListConstructor>) results.values;
            // A fresh name list is built from the filtered rows in the same order, so name
            // position i and image position i refer to the same city.
            AppController.getInstance().CityItemName = new ArrayList<String>();
            for (CityListConstructor city : cityListConstructors) {
                AppController.getInstance().CityItemName.add(city.cityName);
            }
            // Tells the grid to redraw using the new count and rows.
            notifyDataSetChanged();

        }
    }
}
