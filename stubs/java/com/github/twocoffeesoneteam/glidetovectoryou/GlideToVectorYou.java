// Stand-in for GlideToVectorYou (not served by the registry), which loads remote images (SVG among them) into
// an ImageView with a placeholder and an error image: the load is handed on to Picasso, which the app already
// uses; images Picasso cannot decode show the error image.
package com.github.twocoffeesoneteam.glidetovectoryou;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class GlideToVectorYou {

    private Activity mActivity;
    private int mPlaceHolder;
    private int mError;

    public static GlideToVectorYou init() {
        return new GlideToVectorYou();
    }

    public GlideToVectorYou with(Activity activity) {
        mActivity = activity;
        return this;
    }

    public GlideToVectorYou setPlaceHolder(int placeHolder, int error) {
        mPlaceHolder = placeHolder;
        mError = error;
        return this;
    }

    public void load(Uri uri, ImageView imageView) {
        Picasso.with(mActivity).load(uri).placeholder(mPlaceHolder).error(mError).into(imageView);
    }
}
