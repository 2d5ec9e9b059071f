/*
 * Fills the base screen's seven view fields by id and clears them again. The one-argument
 * constructor searches the window's decor view, which covers the whole screen's hierarchy. Each
 * lookup is optional, so a layout without an id leaves that field null rather than failing. unbind
 * drops the target reference first, so a second call throws IllegalStateException. It then sets
 * every field to null, so the screen keeps no views after unbinding.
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

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // The quoted field name is only used in the error raised when a found view has the wrong type.
    target.BlockingView = Utils.findOptionalViewAsType(source, R.id.idLoadingView, "field 'BlockingView'", FrameLayout.class);
    target.AVBlockViewLoadingIndicatorView = Utils.findOptionalViewAsType(source, R.id.idLoadingIndicatorView, "field 'AVBlockViewLoadingIndicatorView'", AVLoadingIndicatorView.class);
    target.mToolbarTitle = Utils.findOptionalViewAsType(source, R.id.idToolbarTitle, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarSearch = Utils.findOptionalViewAsType(source, R.id.idToolbarSearch, "field 'mToolbarSearch'", ImageView.class);
    target.mToolbarFilter = Utils.findOptionalViewAsType(source, R.id.idToolbarFilter, "field 'mToolbarFilter'", ImageView.class);
    target.mToolbarAction = Utils.findOptionalViewAsType(source, R.id.idToolbarAction, "field 'mToolbarAction'", TextView.class);
    target.mErrorAnimatedTextView = Utils.findOptionalViewAsType(source, R.id.idErrorAnimatedTextView, "field 'mErrorAnimatedTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.BlockingView = null;
    target.AVBlockViewLoadingIndicatorView = null;
    target.mToolbarTitle = null;
    target.mToolbarSearch = null;
    target.mToolbarFilter = null;
    target.mToolbarAction = null;
    target.mErrorAnimatedTextView = null;
  }
}
