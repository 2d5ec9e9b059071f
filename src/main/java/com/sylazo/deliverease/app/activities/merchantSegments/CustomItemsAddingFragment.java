/*
 * Inflates the custom items adding layout as this fragment's view, binds ButterKnife annotated
 * fields to that view, and stores the inflater's context in the inherited mContext before handing
 * the view back to the base fragment.
 */
package com.sylazo.deliverease.app.activities.merchantSegments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.activities.common.BaseFragment;

public class CustomItemsAddingFragment extends BaseFragment {

    View view;
    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_custom_items_adding, parent, false);
        ButterKnife.bind(this,view);
        mContext = inflater.getContext();
        return view;
    }
}
