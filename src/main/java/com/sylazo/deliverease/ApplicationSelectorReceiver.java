/*
 * Handles a broadcast whose extras are expected to hold ComponentName values. For each extra it
 * looks up that package's application label, logs it, then pops the current fragment through the
 * navigation object held by AppController.
 */
package com.sylazo.deliverease;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.sylazo.deliverease.app.AppController;

import java.util.Objects;

public class ApplicationSelectorReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        // requireNonNull sits outside the try, so a broadcast with no extras throws here instead
        // of being caught below.
        for (String key :
                Objects.requireNonNull(intent.getExtras()).keySet()) {
            try {
                // An extra that is not a ComponentName throws ClassCastException, and an unknown
                // package throws NameNotFoundException; the catch below skips that key and moves
                // on. popFragment runs once for each key that succeeds.
                ComponentName componentName = (ComponentName) intent.getExtras().get(key);
                final PackageManager pmPackageManager = context.getPackageManager();
                String fstrApplicationName = (String) pmPackageManager.getApplicationLabel(pmPackageManager.getApplicationInfo(componentName.getPackageName(), PackageManager.GET_META_DATA));
                Log.i("Selected Application", fstrApplicationName);
                AppController.SharedInstance().getAppNavigationListener().popFragment();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
