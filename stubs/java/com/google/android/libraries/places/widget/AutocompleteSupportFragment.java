// Stand-in for the Places SDK's AutocompleteSupportFragment (com.google.android.libraries.places): Google's
// servers are not reachable from these machines and the Places version the app calls is not served. Its view
// holds the search box (id places_autocomplete_search_input, from the app's resources); on the IME action the typed
// text is looked up through android.location.Geocoder and the first address, as a Place with the fields asked
// for, is handed to the PlaceSelectionListener on the main thread.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * No predictions appear as the user types: one Geocoder lookup runs per IME action, and an empty
 * result or a lookup failure reaches onError with code 13.
 */
public class AutocompleteSupportFragment extends Fragment {
    // CommonStatusCodes.ERROR
    private static final int ERROR = 13;

    private List<Place.Field> placeFields = new ArrayList<>();
    private PlaceSelectionListener listener;
    private EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        input = new EditText(context);
        input.setId(context.getResources().getIdentifier("places_autocomplete_search_input", "id", context.getPackageName()));
        input.setSingleLine(true);
        input.setHint("Search");
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener((v, actionId, event) -> {
            search(v.getText().toString().trim());
            return true;
        });
        FrameLayout box = new FrameLayout(context);
        box.addView(input);
        return box;
    }

    public void setPlaceFields(List<Place.Field> placeFields) {
        this.placeFields = placeFields;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    private void search(final String text) {
        // Empty text or a missing listener drops the search with no callback at all.
        if (text.isEmpty() || listener == null) {
            return;
        }
        final Geocoder geocoder = new Geocoder(input.getContext(), Locale.getDefault());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocationName(text, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    answer(text, addresses, null);
                }

                @Override
                public void onError(String message) {
                    answer(text, null, message);
                }
            });
        } else {
            new Thread(() -> {
                try {
                    answer(text, geocoder.getFromLocationName(text, 1), null);
                } catch (IOException e) {
                    answer(text, null, e.getMessage());
                }
            }).start();
        }
    }

    private void answer(final String text, final List<Address> addresses, final String error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (addresses == null || addresses.isEmpty()) {
                listener.onError(new Status(ERROR, error != null ? error : "No place found for " + text));
                return;
            }
            Address a = addresses.get(0);
            List<String> lines = new ArrayList<>();
            for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                lines.add(a.getAddressLine(i));
            }
            String name = a.getFeatureName() != null ? a.getFeatureName() : text;
            String address = lines.isEmpty() ? name : TextUtils.join(", ", lines);
            // Unlike a real Places ID, the id is the coordinates at six decimals, so 48.8566,
            // 2.3522 gives "48.856600,2.352200".
            String id = String.format(Locale.US, "%.6f,%.6f", a.getLatitude(), a.getLongitude());
            Place place = new Place(placeFields, id, name, address, new LatLng(a.getLatitude(), a.getLongitude()));
            input.setText(name);
            listener.onPlaceSelected(place);
        });
    }
}
