/*
 * Finds the idImage view in a cell and assigns it to ImagePreviewView.mImage. unbind nulls it
 * again and throws if the binding was already cleared.
 */
package com.sylazo.deliverease.app.activities.pickup;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;

public class ImagePreviewView_ViewBinding implements Unbinder {
    private ImagePreviewView target;

    /**
     * Throws if the cell has no idImage view of type ImageView.
     */
    public ImagePreviewView_ViewBinding(ImagePreviewView target, View source) {
        this.target = target;

        target.mImage = Utils.findRequiredViewAsType(source, R.id.idImage, "field 'mImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        ImagePreviewView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImage = null;
    }
}
