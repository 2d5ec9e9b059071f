/*
 * Holds one sub-segment row in a RecyclerView list: it binds the name TextView, attaches a shared
 * click listener to it, and renders a SubSegmentsDTO's name and selection colour. Each bind should
 * call SetPosition and then InitCommon, so a click can read the row index back from the tag.
 */
package com.sylazo.deliverease.app.activities.merchantSegments;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.dataModels.SegmentsDTO;

import java.util.ArrayList;

public class SubSegmentView extends RecyclerView.ViewHolder {

  @BindView(R.id.idSubSegentName)
  TextView mSubSegentName;

  int sdk = Build.VERSION.SDK_INT;

  public SubSegmentView(View itemView, View.OnClickListener listener) {
    super(itemView);
    // Must come before SetClickListeners, because mSubSegentName is null until ButterKnife fills
    // it.
    ButterKnife.bind(this, itemView);
    SetClickListeners(listener);
  }

  void SetClickListeners(View.OnClickListener listener) {
    mSubSegentName.setOnClickListener(listener);
  }

  public void SetPosition(int position) {
    // Stored under the idPosition key, so one listener shared by every row can call
    // getTag(R.id.idPosition) to find the tapped sub-segment.
    mSubSegentName.setTag(R.id.idPosition, position);
  }

  public void InitCommon(Context context,
      ArrayList<SegmentsDTO.SubSegmentsDTO> mSubSegments, int position) {

    mSubSegentName.setText(mSubSegments.get(position).strName);

    // A selected sub-segment is drawn in dark pink text; an unselected one gets dark grey.
    if (mSubSegments.get(position).isSubSegmentSelect) {
      mSubSegments.get(position).isSubSegmentSelect = true;

      if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
        mSubSegentName.setTextColor(context.getColor(R.color.colorDarkPink));
      } else {
        mSubSegentName.setTextColor(context.getColor(R.color.colorDarkPink));
      }
    } else {
      mSubSegments.get(position).isSubSegmentSelect = false;

      if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
        if (Build.VERSION.SDK_INT >= 23) {
          mSubSegentName.setTextColor(context.getColor(R.color.colorDarkGrey));
        }
      } else {
        mSubSegentName.setTextColor(context.getColor(R.color.colorDarkGrey));
      }
    }
  }
}
