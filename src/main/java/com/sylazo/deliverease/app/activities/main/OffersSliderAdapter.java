/*
 * Feeds an auto image slider from a list of image URL strings. The slider takes its page count
 * from getCount and inflates one offer cell per page in onCreateViewHolder. onBindViewHolder then
 * hands the URL at that page's index to Picasso, which loads it into the holder's image view.
 */
package com.sylazo.deliverease.app.activities.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;
import com.sylazo.deliverease.R;

import java.util.ArrayList;

/**
 * Home offers slider: one image a page, loaded from its URL.
 */
public class OffersSliderAdapter extends SliderViewAdapter<OffersSliderAdapter.SliderHolder> {
    Context mContext;
    ArrayList<String> mImageUrls;

    public OffersSliderAdapter(Context context, ArrayList<String> imageUrls) {
        this.mContext = context;
        this.mImageUrls = imageUrls;
    }

    @Override
    public SliderHolder onCreateViewHolder(ViewGroup parent) {
        return new SliderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_offer_slider, parent, false));
    }

    @Override
    public void onBindViewHolder(SliderHolder viewHolder, int position) {
        // The page index is used directly as the list index, so page 0 shows the first URL, and
        // the image arrives later, after Picasso's asynchronous load.
        Picasso.with(mContext).load(mImageUrls.get(position)).into(viewHolder.mImage);
    }

    @Override
    public int getCount() {
        return mImageUrls.size();
    }

    static class SliderHolder extends SliderViewAdapter.ViewHolder {
        /**
         * Looked up once when the holder is created, so each bind reuses it without another
         * findViewById.
         */
        ImageView mImage;

        SliderHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.idSliderImage);
        }
    }
}
