/*
 * Connects DropOffFragment to its inflated view. The two input fields are looked up and assigned,
 * and five buttons get debouncing click listeners that all forward to the fragment's single
 * onClick. unbind undoes this and may run only once.
 */
package com.sylazo.deliverease.app.activities.pickup;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.activities.common.BaseFragment_ViewBinding;

public class DropOffFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Set in the constructor and cleared in unbind; null means the bindings were already released.
     */
    private DropOffFragment target;

    /**
     * Each button view is kept so that unbind can detach its listener.
     */
    private View viewIdBack;
    private View viewIdAddNewAddress;
    private View viewIdCheckOut;
    private View viewIdFetchContact;
    private View viewIdToolbarBack;

    /**
     * Each required lookup throws if its id is missing from source, and the quoted field or method
     * name appears in the message.
     */
    public DropOffFragment_ViewBinding(final DropOffFragment target, View source) {
        super(target, source);

        this.target = target;
        target.mDropOffName = Utils.findRequiredViewAsType(source, R.id.idDropOffName, "field 'mDropOffName'", AppCompatEditText.class);
        target.mDropOffNumber = Utils.findRequiredViewAsType(source, R.id.idDropOffNumber, "field 'mDropOffNumber'", AppCompatEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.idBack, "method 'onClick'");
        viewIdBack = view;
        // DebouncingOnClickListener passes a tap on to doClick and drops rapid repeats, so a quick
        // double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.idAddNewAddress, "method 'onClick'");
        viewIdAddNewAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.idCheckOut, "method 'onClick'");
        viewIdCheckOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fetchcontact, "method 'onClick'");
        viewIdFetchContact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.idToolbarBack, "method 'onClick'");
        viewIdToolbarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * A second call throws IllegalStateException. The fields and listeners are cleared before
     * super.unbind releases the base class's bindings.
     */
    @Override
    public void unbind() {
        DropOffFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDropOffName = null;
        target.mDropOffNumber = null;

        viewIdBack.setOnClickListener(null);
        viewIdBack = null;
        viewIdAddNewAddress.setOnClickListener(null);
        viewIdAddNewAddress = null;
        viewIdCheckOut.setOnClickListener(null);
        viewIdCheckOut = null;
        viewIdFetchContact.setOnClickListener(null);
        viewIdFetchContact = null;
        viewIdToolbarBack.setOnClickListener(null);
        viewIdToolbarBack = null;

        super.unbind();
    }
}
