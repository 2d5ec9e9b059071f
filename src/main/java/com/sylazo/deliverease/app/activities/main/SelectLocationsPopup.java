/*
 * Shows a dialog that lists every city in the shared CityListResponseBody, with a search box that
 * filters the adapter as the text changes. Two lists are built in the same order: plain names,
 * published to AppController.CityItemName, and name-with-image rows for the adapter. A tap reads
 * the name at the tapped position from CityItemName, stores it as the current location and closes
 * the dialog before the home message is sent.
 */
package com.sylazo.deliverease.app.activities.main;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.CityListConstructor;
import com.sylazo.deliverease.app.activities.CitySelectionAdapter;
import com.sylazo.deliverease.dataModels.CityListResponseBody;

import java.util.ArrayList;

import eu.inloop.localmessagemanager.LocalMessageManager;

/**
 * City picker over the list loaded into CityListResponseBody: a search box and the cities; the
 * picked city becomes the current location and the home screen is rebuilt for it (message 10010).
 */
public class SelectLocationsPopup {
    Context mContext;

    public SelectLocationsPopup(Context context) {
        this.mContext = context;
    }

    public void showCustomCityListPopup() {
        final Dialog dialog = new Dialog(mContext, R.style.MyAlertDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_location);

        final ArrayList<String> names = new ArrayList<>();
        final ArrayList<CityListConstructor> allCities = new ArrayList<>();
        // Names and rows are added in one pass, so index i of both lists refers to the same city.
        for (CityListResponseBody.Cities city : CityListResponseBody.getInstance().getCities()) {
            names.add(city.getCityName());
            allCities.add(new CityListConstructor(city.getCityName(), city.getWebImage()));
        }
        // Published so the item click can turn a position back into a name. It is overwritten each
        // time the popup opens.
        AppController.getInstance().CityItemName = names;
        final CitySelectionAdapter adapter = new CitySelectionAdapter(mContext, allCities);

        ((TextView) dialog.findViewById(R.id.idselectedLocation)).setText(AppData.SharedInstance().getCurrentLocationtodisplay());
        // The error message shows only when the city list is empty.
        dialog.findViewById(R.id.errorMessage).setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
        ListView cityList = dialog.findViewById(R.id.cityList);
        cityList.setAdapter(adapter);
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String city = AppController.getInstance().CityItemName.get(position);
                // The same name is stored as both the working and the displayed location and as
                // AppController.cityName, so every reader sees one city.
                AppData.SharedInstance().setCurrentLocation(city);
                AppData.SharedInstance().setCurrentLocationtodisplay(city);
                AppController.getInstance().cityName = city;
                dialog.dismiss();
                // Sent after dismiss, so the dialog is already closing when listeners rebuild the
                // home screen.
                LocalMessageManager.getInstance().send(10010);
            }
        });
        ((EditText) dialog.findViewById(R.id.iv_searchCity)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including a cleared box, through the adapter's own Filter.
                adapter.getFilter().filter(s.toString());
            }
        });
        dialog.findViewById(R.id.idBtnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
