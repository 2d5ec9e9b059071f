// Stand-in for Google Maps' SupportMapFragment (play-services-maps): Google's on-device services and map tiles are
// not on these machines. Its view is a plain map-coloured area; getMapAsync hands its GoogleMap on the main thread;
// the map is handed on only while its view exists, and a destroyed view tells no more camera moves.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(0xFFE8E4DC);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map.setOnCameraChangeListener(null);
        map.setOnCameraIdleListener(null);
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // With no view the callback is dropped; the real fragment waits for one.
                if (getView() != null) {
                    callback.onMapReady(map);
                }
            }
        });
    }
}
