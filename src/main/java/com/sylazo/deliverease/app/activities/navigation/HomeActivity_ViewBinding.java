/*
 * Wires the bottom navigation bar and the content frame of HomeActivity to its fields, after the
 * base activity binding has bound its own views, and clears both fields again on unbind.
 */
package com.sylazo.deliverease.app.activities.navigation;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.activities.common.BaseActivity_ViewBinding;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private HomeActivity target;

    public HomeActivity_ViewBinding(HomeActivity target) {
        // With no source view given, the window's decor view is used as the root, so the lookups
        // search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mBottomTabs = Utils.findRequiredViewAsType(source, R.id.idBottomTabs, "field 'mBottomTabs'", BottomNavigationView.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.idContainer, "field 'mContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // The first unbind nulls target, so a second call ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBottomTabs = null;
        target.mContainer = null;

        super.unbind();
    }
}
