/*
 * Holds one category cell for HomeCategoriesAdapter. It binds four views, attaches the adapter's
 * listener to the cell view only, and tags each view with the category's list index so the shared
 * listener can tell which category was tapped. It also fills the name, the icon and the card
 * color.
 */
package com.sylazo.deliverease.app.activities.main;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.dataModels.CategoriesDTO;
import com.squareup.picasso.Picasso;

public class HomeCategoryView extends RecyclerView.ViewHolder {

    @BindView(R.id.idCategory)
    TextView mCategory;

    @BindView(R.id.idCellCategory)
    View mCellCategory;

    @BindView(R.id.idCardCategory)
    CardView mCardCategory;

    @BindView(R.id.idCategoryPic)
    AppCompatImageView mCategoryPic;

    public HomeCategoryView(View mCategoryView, View.OnClickListener onClickListener) {
        super(mCategoryView);
        // Binding must come first because mCellCategory is null until ButterKnife assigns it.
        ButterKnife.bind(this, mCategoryView);
        SetClickListeners(onClickListener);

    }

    void SetClickListeners(View.OnClickListener onClickListener) {
        mCellCategory.setOnClickListener(onClickListener);
    }

    public void SetPosition(int iPosition) {
        mCellCategory.setTag(R.id.idPosition, iPosition);
        mCategory.setTag(R.id.idPosition, iPosition);
        mCardCategory.setTag(R.id.idPosition, iPosition);
        mCategoryPic.setTag(R.id.idPosition, iPosition);

    }

    public void InitCommon(Context mContext, CategoriesDTO mCategoryDto, int barColor) {
        mCategory.setText(mCategoryDto.strCategoryName);
        // Picasso loads the icon only when a URL is present.
        if (mCategoryDto.strIcon != null)
            Picasso.with(mContext)
                    .load(mCategoryDto.strIcon)
                    .into(mCategoryPic);
        // The color comes from the adapter's ten-entry bar_colors array.
        mCardCategory.setCardBackgroundColor(ColorStateList.valueOf(barColor));

    }

}
