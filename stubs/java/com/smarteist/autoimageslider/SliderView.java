// Stand-in for smarteist's AutoImageSlider (not served by the registry): a frame that shows the adapter's
// page at the current position (settable) and redraws it when the adapter's data change.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SliderView extends FrameLayout {

    private SliderViewAdapter<?> mAdapter;
    private int mPosition;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            showPage();
        }
    };

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        if (mAdapter != null) mAdapter.unregisterObserver(mObserver);
        mAdapter = adapter;
        mPosition = 0;
        adapter.registerObserver(mObserver);
        showPage();
    }

    public void setCurrentPagePosition(int position) {
        mPosition = position;
        showPage();
    }

    public int getCurrentPagePosition() {
        return mPosition;
    }

    private void showPage() {
        removeAllViews();
        if (mAdapter == null || mAdapter.getCount() == 0) return;
        mPosition = Math.max(0, Math.min(mPosition, mAdapter.getCount() - 1));
        addView(mAdapter.createPage(this, mPosition));
    }
}
