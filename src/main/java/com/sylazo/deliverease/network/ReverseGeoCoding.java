/*
 * Keeps the application context, a latitude and longitude and a listener. doInBackground asks the
 * platform geocoder for at most one address in the default locale and joins its lines, and
 * onPostExecute passes that text to the listener. Any exception from the lookup is printed and
 * gives the empty text.
 */
package com.sylazo.deliverease.network;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.sylazo.deliverease.network.listeners.IConfigFetchingListener;

import java.util.List;
import java.util.Locale;

/**
 * Looks up the address of a point off the main thread and hands it, as one comma-separated line,
 * to the listener on the main thread; an empty text when nothing is found.
 */
public class ReverseGeoCoding extends AsyncTask<Void, Void, String> {
    private final Context mContext;
    private final double mLatitude, mLongitude;
    private final IConfigFetchingListener mListener;

    public ReverseGeoCoding(Context context, double latitude, double longitude, IConfigFetchingListener listener) {
        // The application context is kept instead of the caller's, so a running task holds no
        // activity.
        mContext = context.getApplicationContext();
        mLatitude = latitude;
        mLongitude = longitude;
        mListener = listener;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            List<Address> addresses = new Geocoder(mContext, Locale.getDefault()).getFromLocation(mLatitude, mLongitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    if (i > 0) builder.append(", ");
                    builder.append(address.getAddressLine(i));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onPostExecute(String address) {
        mListener.onAddressFetchCompleted(address);
    }
}
