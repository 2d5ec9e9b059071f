/*
 * Sets SegmentView's name field from the row view and clears it on unbind. A missing id or a view
 * that is not a TextView throws at bind time, and a second unbind throws because target is already
 * null.
 */
package com.sylazo.deliverease.app.activities.merchantSegments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;

public class SegmentView_ViewBinding implements Unbinder {
  private SegmentView target;

  public SegmentView_ViewBinding(SegmentView target, View source) {
    this.target = target;

    target.mSegentName = Utils.findRequiredViewAsType(source, R.id.idSegentName, "field 'mSegentName'", TextView.class);
  }

  @Override
  public void unbind() {
    SegmentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSegentName = null;
  }
}
