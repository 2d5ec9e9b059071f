// Stand-in for Google Maps' GoogleMap (play-services-maps): Google's on-device services and map tiles are not on
// these machines. It keeps the map type, the my-location flag, the camera position and the markers; each camera
// move tells the change and idle listeners on the main thread, as the real map does after the frame.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Map state lives only in fields: nothing is drawn and no tiles load.
 */
public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private OnCameraChangeListener cameraChangeListener;
    private OnCameraIdleListener cameraIdleListener;

    GoogleMap() {
    }

    public void setMapType(int type) {
        mapType = type;
    }

    /**
     * This stub has no permission check, unlike the real map, which throws SecurityException
     * without location permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera);
        main.post(new Runnable() {
            @Override
            public void run() {
                cameraMoved();
            }
        });
    }

    /**
     * Unlike the real map, this stub accepts any duration where the real one rejects non-positive
     * values; the camera jumps once after the delay, and onCancel is never called.
     */
    public void animateCamera(final CameraUpdate update, int durationMs, final CancelableCallback callback) {
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                camera = update.apply(camera);
                cameraMoved();
                if (callback != null) {
                    callback.onFinish();
                }
            }
        }, durationMs);
    }

    private void cameraMoved() {
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
        }
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(markers, options);
    }
}
