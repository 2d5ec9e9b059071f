/*
 * Binds ImagePreviewActivity's image container and hooks its toolbar back button to the activity's
 * onClick with a debouncing listener. unbind clears both and throws if called a second time.
 */
package com.sylazo.deliverease.app.activities.pickup;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.activities.common.BaseActivity_ViewBinding;

public class ImagePreviewActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ImagePreviewActivity target;

    private View viewIdToolbarBack;

    /**
     * Searches from the window's decor view, so the layout must already be set on the activity.
     */
    public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ImagePreviewActivity_ViewBinding(final ImagePreviewActivity target, View source) {
        super(target, source);

        this.target = target;
        target.mListItems = Utils.findRequiredViewAsType(source, R.id.idListItems, "field 'mListItems'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.idToolbarBack, "method 'onClick'");
        viewIdToolbarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * target is nulled before the fields, so a repeat call fails at the null check instead of
     * touching cleared views.
     */
    @Override
    public void unbind() {
        ImagePreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListItems = null;

        viewIdToolbarBack.setOnClickListener(null);
        viewIdToolbarBack = null;

        super.unbind();
    }
}
