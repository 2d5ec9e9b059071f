/*
 * Finds the four views of a category cell by id, assigns them to the HomeCategoryView fields named
 * in its annotations, and sets those fields back to null on unbind.
 */
package com.sylazo.deliverease.app.activities.main;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;

public class HomeCategoryView_ViewBinding implements Unbinder {
  private HomeCategoryView target;

  public HomeCategoryView_ViewBinding(HomeCategoryView target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the cell layout, and the text names the field in
    // that error.
    target.mCategory = Utils.findRequiredViewAsType(source, R.id.idCategory, "field 'mCategory'", TextView.class);
    target.mCellCategory = Utils.findRequiredView(source, R.id.idCellCategory, "field 'mCellCategory'");
    target.mCardCategory = Utils.findRequiredViewAsType(source, R.id.idCardCategory, "field 'mCardCategory'", CardView.class);
    target.mCategoryPic = Utils.findRequiredViewAsType(source, R.id.idCategoryPic, "field 'mCategoryPic'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    HomeCategoryView target = this.target;
    // Unbinding can run once; the target is cleared below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategory = null;
    target.mCellCategory = null;
    target.mCardCategory = null;
    target.mCategoryPic = null;
  }
}
