/*
 * Connects a PickUpItemsView holder to its name, details, quantity and image views by id. It fails
 * with an error quoting the field description when a view is absent or of another type, and unbind
 * nulls the four fields.
 */
package com.sylazo.deliverease.app.activities.OrderSummary;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;

public class PickUpItemsView_ViewBinding implements Unbinder
{
  private PickUpItemsView target;

  public PickUpItemsView_ViewBinding(PickUpItemsView target, View source)
  {
    this.target = target;

    target.mPickItemName = Utils.findRequiredViewAsType(source, R.id.idPickItemName, "field 'mPickItemName'", AppCompatTextView.class);
    target.mPickItemDetails = Utils.findRequiredViewAsType(source, R.id.idPickItemDetails, "field 'mPickItemDetails'", AppCompatTextView.class);
    target.mPickItemQuantity = Utils.findRequiredViewAsType(source, R.id.idPickItemQuantity, "field 'mPickItemQuantity'", AppCompatTextView.class);
    target.mPickUpImage = Utils.findRequiredViewAsType(source, R.id.idPickUpImage, "field 'mPickUpImage'", AppCompatImageView.class);
  }

  @Override
  public void unbind()
  {
    PickUpItemsView target = this.target;
    // A repeated unbind throws IllegalStateException because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPickItemName = null;
    target.mPickItemDetails = null;
    target.mPickItemQuantity = null;
    target.mPickUpImage = null;
  }
}
