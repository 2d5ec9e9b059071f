// Stand-in for smarteist's AutoImageSlider (not served by the registry): the adapter side of SliderView.
// Subclasses give the page count and create and bind one page's holder; notifyDataSetChanged redraws the
// slider that shows it.
package com.smarteist.autoimageslider;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {

    private final DataSetObservable mObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    public void notifyDataSetChanged() {
        mObservable.notifyChanged();
    }

    View createPage(ViewGroup parent, int position) {
        VH holder = onCreateViewHolder(parent);
        onBindViewHolder(holder, position);
        return holder.itemView;
    }

    void registerObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    void unregisterObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
