/*
 * Inflates the add-address layout, binds its views, titles the page and pops the current fragment
 * when the back control is tapped. mTitle is usable only after the bind call, so anything that
 * touches a bound view must come after it.
 */
package com.sylazo.deliverease.app.activities.AddNewAddress;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;

/**
 * The earlier add-address page, superseded by AddNewAddressFragmentNew: a titled page whose back
 * button returns to the previous screen.
 */
public class AddNewAddressFragment extends Fragment {

    @BindView(R.id.tv_title)
    AppCompatTextView mTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_add_new_address, container, false);
        // Fills mTitle from root. Setting the title before this line would fail, because the field
        // is still null until then.
        ButterKnife.bind(this, root);
        mTitle.setText("Add New Address");
        return root;
    }

    @OnClick(R.id.idBack)
    public void onClick(View view) {
        // Back leaves this page through the app's shared navigation listener rather than by
        // finishing an activity, so only this fragment is removed.
        AppController.SharedInstance().getAppNavigationListener().popFragment();
    }
}
