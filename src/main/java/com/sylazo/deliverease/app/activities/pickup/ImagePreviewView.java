/*
 * Holds one preview cell's ImageView and loads a picture into it with Picasso, either from a URL
 * string or from a local file path, sized from the screen dimensions the caller passes.
 */
package com.sylazo.deliverease.app.activities.pickup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylazo.deliverease.R;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ImagePreviewView extends RecyclerView.ViewHolder  {
    @BindView(R.id.idImage)
    ImageView mImage;

    public ImagePreviewView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Stores the index under the idPosition tag key, so it sits apart from the view's plain tag.
     */
    public void SetPosition(int pPosition) {
        mImage.setTag(R.id.idPosition, pPosition);
    }


    /**
     * Loads the path as a File, resized to the passed width minus 150 by the full height; for
     * example 1080 × 1920 gives 930 × 1920. A null path leaves the image unchanged.
     */
    public void InitLocalCommon(Context mContext, String pImageUrl, int height, int width){
        if (pImageUrl!=null){
            File file = new File(pImageUrl);
            Picasso.with(mContext) .load(file).resize(width-150 , height).into(mImage);
        }
    }

    /**
     * Uses the same sizing as InitLocalCommon, but the string goes to Picasso as a URI instead of
     * a file.
     */
    public void InitCommon(Context mContext, String pImageUrl, int height, int width) {
        if (pImageUrl != null) {
            Picasso.with(mContext).load(pImageUrl).resize(width-150 , height).into(mImage);
        }
    }
}
