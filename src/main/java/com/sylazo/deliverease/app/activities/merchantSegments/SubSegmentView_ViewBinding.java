/*
 * Sets SubSegmentView's name field from the row view and clears it on unbind. A missing id or a
 * view that is not a TextView throws at bind time, and a second unbind throws because target is
 * already null.
 */
package com.sylazo.deliverease.app.activities.merchantSegments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;

public class SubSegmentView_ViewBinding implements Unbinder {
  private SubSegmentView target;

  public SubSegmentView_ViewBinding(SubSegmentView target, View source) {
    this.target = target;

    target.mSubSegentName = Utils.findRequiredViewAsType(source, R.id.idSubSegentName, "field 'mSubSegentName'", TextView.class);
  }

  @Override
  public void unbind() {
    SubSegmentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubSegentName = null;
  }
}
