/*
 * Fills the base fragment's eight view fields from the view passed in, which onCreateView supplies
 * as the freshly inflated layout. These include the back button that the screen base class lacks.
 * Each lookup is optional, so a layout without an id leaves that field null. unbind drops the
 * target reference before clearing, so a second call throws IllegalStateException, and it nulls
 * every field so the fragment keeps no views once unbound.
 */
package com.sylazo.deliverease.app.activities.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;
import com.wang.avi.AVLoadingIndicatorView;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  /**
   * A fragment's views come only from the layout it inflates, so this binding takes that view
   * explicitly instead of searching a window.
   */
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.mErrorAnimatedTextView = Utils.findOptionalViewAsType(source, R.id.idErrorAnimatedTextView, "field 'mErrorAnimatedTextView'", AppCompatTextView.class);
    target.BlockingView = Utils.findOptionalViewAsType(source, R.id.idLoadingView, "field 'BlockingView'", FrameLayout.class);
    target.mToolbarTitle = Utils.findOptionalViewAsType(source, R.id.idToolbarTitle, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarSearch = Utils.findOptionalViewAsType(source, R.id.idToolbarSearch, "field 'mToolbarSearch'", ImageView.class);
    target.mToolbarFilter = Utils.findOptionalViewAsType(source, R.id.idToolbarFilter, "field 'mToolbarFilter'", ImageView.class);
    target.mToolbarAction = Utils.findOptionalViewAsType(source, R.id.idToolbarAction, "field 'mToolbarAction'", TextView.class);
    target.mToolbarBack = Utils.findOptionalViewAsType(source, R.id.idToolbarBack, "field 'mToolbarBack'", ImageView.class);
    target.AVBlockViewLoadingIndicatorView = Utils.findOptionalViewAsType(source, R.id.idLoadingIndicatorView, "field 'AVBlockViewLoadingIndicatorView'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    BaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mErrorAnimatedTextView = null;
    target.BlockingView = null;
    target.mToolbarTitle = null;
    target.mToolbarSearch = null;
    target.mToolbarFilter = null;
    target.mToolbarAction = null;
    target.mToolbarBack = null;
    target.AVBlockViewLoadingIndicatorView = null;
  }
}
