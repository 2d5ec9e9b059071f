// Stand-in for Facebook's AppEventsLogger: an ad and analytics service whose SDK needs a start-up and
// servers that the host does not have. Events the app logs are written to the device log instead.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {

    private final String mPackage;

    private AppEventsLogger(Context context) {
        mPackage = context.getPackageName();
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger(context);
    }

    public void logEvent(String eventName) {
        Log.i("AppEventsLogger", mPackage + ": " + eventName);
    }
}
