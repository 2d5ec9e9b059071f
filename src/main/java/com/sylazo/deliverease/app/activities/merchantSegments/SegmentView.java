/*
 * Holds one segment row in a RecyclerView list: it binds the name TextView, attaches a shared
 * click listener to it, and renders a SegmentsDTO's name and selection colour. Each bind should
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

public class SegmentView extends RecyclerView.ViewHolder {

  @BindView(R.id.idSegentName)
  TextView mSegentName;
  int sdk = android.os.Build.VERSION.SDK_INT;

  public SegmentView(View itemView, View.OnClickListener listener) {
    super(itemView);
    // Must come before SetClickListeners, because mSegentName is null until ButterKnife fills it.
    ButterKnife.bind(this, itemView);
    SetClickListeners(listener);
  }

  void SetClickListeners(View.OnClickListener listener) {
    mSegentName.setOnClickListener(listener);
  }

  public void SetPosition(int position) {
    // Stored under the idPosition key, so one listener shared by every row can call
    // getTag(R.id.idPosition) to find which item was tapped.
    mSegentName.setTag(R.id.idPosition, position);
  }

  public void InitCommon(Context context, ArrayList<SegmentsDTO> mSegmentsArraylist,
      int position) {

    mSegentName.setText(mSegmentsArraylist.get(position).strSegment);

    // Selected segments get dark pink text and all others dark grey.
    if (mSegmentsArraylist.get(position).isSegmentSelect_BG) {
      mSegmentsArraylist.get(position).isSegmentSelect_BG = true;

      if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
        mSegentName.setTextColor(context.getColor(R.color.colorDarkPink));
      } else {
        mSegentName.setTextColor(context.getColor(R.color.colorDarkPink));
      }
    } else {
      mSegmentsArraylist.get(position).isSegmentSelect_BG = false;

      if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
        mSegentName.setTextColor(context.getColor(R.color.colorDarkGrey));
      } else {
        mSegentName.setTextColor(context.getColor(R.color.colorDarkGrey));
      }
    }
  }
}
