/*
 * Shows the dashboard layout, setting it as content before calling the base activity's onCreate.
 */
package com.sylazo.deliverease.app.activities.merchant;

import android.os.Bundle;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.activities.common.BaseActivity;

public class MerchantActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dashboard);

        super.onCreate(savedInstanceState);
    }
}
