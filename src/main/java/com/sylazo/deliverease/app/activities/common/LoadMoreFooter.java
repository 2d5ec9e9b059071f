/*
 * Holds the inflated load-more footer row for BaseRecyclerAdapter, adding no behaviour.
 */
package com.sylazo.deliverease.app.activities.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreFooter extends RecyclerView.ViewHolder {

	public LoadMoreFooter(View v) {
		super(v);
	}
}
