/*
 * Connects AddNewAddressFragment to its layout by binding the title text view and sending clicks
 * on the back view to target.onClick. Unbind clears the field and the listener, and it throws if
 * it is called a second time.
 */
package com.sylazo.deliverease.app.activities.AddNewAddress;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;

public class AddNewAddressFragment_ViewBinding implements Unbinder {
  private AddNewAddressFragment target;

  /**
   * Stored only so unbind can detach its listener, because the fragment keeps no field for this
   * view.
   */
  private View backView;

  public AddNewAddressFragment_ViewBinding(AddNewAddressFragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.idBack, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddNewAddressFragment target = this.target;
    // A second unbind lands here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
