/*
 * Connects an EaseCashView row holder to its item view by finding six views by id and assigning
 * them to the holder's fields. The five text views are type-checked as TextView, and the cell
 * container is kept as a plain View. No listeners are attached here, so unbind only sets the
 * fields back to null. Unbind works once, and a second call throws.
 */
package com.sylazo.deliverease.app.activities.EaseCash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;

public class EaseCashView_ViewBinding implements Unbinder {
  private EaseCashView target;

  public EaseCashView_ViewBinding(EaseCashView target, View source) {
    this.target = target;

    target.mEaseCashType = Utils.findRequiredViewAsType(source, R.id.idEaseCashType, "field 'mEaseCashType'", TextView.class);
    target.mEaseCashDate = Utils.findRequiredViewAsType(source, R.id.idEaseCashDate, "field 'mEaseCashDate'", TextView.class);
    target.mEaseCashReedeemedType = Utils.findRequiredViewAsType(source, R.id.idEaseCashReedeemedType, "field 'mEaseCashReedeemedType'", TextView.class);
    target.mEaseCashmount = Utils.findRequiredViewAsType(source, R.id.idEaseCashmount, "field 'mEaseCashmount'", TextView.class);
    target.mEaseCashExpDate = Utils.findRequiredViewAsType(source, R.id.idEaseCashExpDate, "field 'mEaseCashExpDate'", TextView.class);
    // Bound without a cast, because the holder declares this field as a plain View.
    target.mCellEaseCash = Utils.findRequiredView(source, R.id.idCellEaseCash, "field 'mCellEaseCash'");
  }

  @Override
  public void unbind() {
    EaseCashView target = this.target;
    // Reached on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEaseCashType = null;
    target.mEaseCashDate = null;
    target.mEaseCashReedeemedType = null;
    target.mEaseCashmount = null;
    target.mEaseCashExpDate = null;
    target.mCellEaseCash = null;
  }
}
