package com.sylazo.deliverease.app.activities.main;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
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
        for (CityListResponseBody.Cities city : CityListResponseBody.getInstance().getCities()) {
            names.add(city.getCityName());
            allCities.add(new CityListConstructor(city.getCityName(), city.getWebImage()));
        }
        final ArrayList<CityListConstructor> shownCities = new ArrayList<>(allCities);
        AppController.getInstance().CityItemName = new ArrayList<>(names);
        final CitySelectionAdapter adapter = new CitySelectionAdapter(mContext, shownCities);

        ((TextView) dialog.findViewById(R.id.idselectedLocation)).setText(AppData.SharedInstance().getCurrentLocationtodisplay());
        dialog.findViewById(R.id.errorMessage).setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
        ListView cityList = dialog.findViewById(R.id.cityList);
        cityList.setAdapter(adapter);
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String city = AppController.getInstance().CityItemName.get(position);
                AppData.SharedInstance().setCurrentLocation(city);
                AppData.SharedInstance().setCurrentLocationtodisplay(city);
                AppController.getInstance().cityName = city;
                dialog.dismiss();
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
                // The adapter's filter narrows the shared name list, so every query starts from all
                // names; the rows (images) are then matched to the names left.
                AppController.getInstance().CityItemName = new ArrayList<>(names);
                adapter.getFilter().filter(s.toString(), new Filter.FilterListener() {
                    @Override
                    public void onFilterComplete(int count) {
                        shownCities.clear();
                        for (CityListConstructor city : allCities) {
                            if (AppController.getInstance().CityItemName.contains(city.cityName)) {
                                shownCities.add(city);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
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
