/*
 * Shows two linked lists: segments, and the sub-segments of the chosen segment. Both are backed by
 * the same SegmentsDTO objects held in listSegments. The list comes from JSON in the launching
 * intent or, when that is absent or empty, from a getSegments call for the merchant id. Adapter
 * taps arrive through the two callbacks, which work on those shared objects in place. Apply
 * serialises the whole list, and a tap on either toolbar control ends the activity.
 */
package com.sylazo.deliverease.app.activities.inventoryFilter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.activities.common.BaseActivity;
import com.sylazo.deliverease.dataModels.SegmentsDTO;
import com.sylazo.deliverease.network.ApiUtils;
import com.sylazo.deliverease.network.responses.CommonResponse;

import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The store's filter: one segment and any of its sub-segments. Starts from the filter passed in
 * FILTER_SEGMENTS, or from the merchant's segments (MERCHANT_ID) when none is set yet, and sends
 * the choice back as LocalMessage 10001, as MerchantSegmentAdapter reads it.
 */
public class InventoryFilterActivity extends BaseActivity implements View.OnClickListener,
        SegmentsAdapter.IUpdateSegmentDetails, SubSegmentsAdapter.IUpdateSubSegmentsDetails {

    ArrayList<SegmentsDTO> listSegments = new ArrayList<>();
    SegmentsAdapter mSegmentsAdapter;
    SubSegmentsAdapter mSubSegmentsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_inventory_filter);
        super.onCreate(savedInstanceState);
        mToolbarTitle.setText("Filter");
        findViewById(R.id.idToolbarBack).setOnClickListener(this);
        findViewById(R.id.idApplyFilter).setOnClickListener(this);

        mSegmentsAdapter = new SegmentsAdapter(this, this);
        mSubSegmentsAdapter = new SubSegmentsAdapter(this, this);
        RecyclerView segments = findViewById(R.id.idSegmentsRecyclerView);
        segments.setLayoutManager(new LinearLayoutManager(this));
        segments.setAdapter(mSegmentsAdapter);
        RecyclerView subSegments = findViewById(R.id.idSubSegmentsRecyclerView);
        subSegments.setLayoutManager(new LinearLayoutManager(this));
        subSegments.setAdapter(mSubSegmentsAdapter);

        // A missing extra gives null JSON, for which Gson returns null; the next check covers that
        // case.
        ArrayList<SegmentsDTO> filter = new Gson().fromJson(getIntent().getStringExtra("FILTER_SEGMENTS"),
                new TypeToken<ArrayList<SegmentsDTO>>() {}.getType());
        // An empty list counts as no filter, so the merchant's segments are fetched instead.
        if (filter != null && !filter.isEmpty()) {
            ShowSegments(filter);
        } else {
            ShowLoadingIndicator();
            JsonObject object = new JsonObject();
            object.addProperty("MerchantId", getIntent().getStringExtra("MERCHANT_ID"));
            ApiUtils.getCustomerService().getSegments(object).enqueue(new Callback<CommonResponse.SegmentsResponse>() {
                @Override
                public void onResponse(Call<CommonResponse.SegmentsResponse> call, Response<CommonResponse.SegmentsResponse> response) {
                    HideLoadingIndicator();
                    // A failed request, a non-200 status or a missing list leaves both lists
                    // empty, and no message is shown.
                    if (response.isSuccessful() && "200".equalsIgnoreCase(response.body().status) && response.body().listSegments != null) {
                        ShowSegments(response.body().listSegments);
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse.SegmentsResponse> call, Throwable t) {
                    HideLoadingIndicator();
                }
            });
        }
    }

    /**
     * The list becomes the shared source for both adapters. The sub-segment list then opens on any
     * segment already marked as selected.
     */
    void ShowSegments(ArrayList<SegmentsDTO> segments) {
        listSegments = segments;
        mSegmentsAdapter.listSegments = segments;
        mSegmentsAdapter.notifyDataSetChanged();
        // Every marked segment is shown in turn, so if several were marked, the last one's
        // sub-segments stay visible.
        for (int i = 0; i < segments.size(); i++) {
            if (segments.get(i).isSegmentSelect_BG) {
                ShowSubSegments(i);
            }
        }
    }

    void ShowSubSegments(int position) {
        // A segment without sub-segments gets an empty list stored on it, so both the adapter and
        // the JSON sent on Apply see [] instead of a missing field.
        if (listSegments.get(position).listSubSegments == null) {
            listSegments.get(position).listSubSegments = new ArrayList<>();
        }
        // The adapter holds the segment's own list, so flags it flips land in listSegments and go
        // out on Apply.
        mSubSegmentsAdapter.listSubSegments = listSegments.get(position).listSubSegments;
        mSubSegmentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUpdateSegment(int position) {
        // One segment at a time: the sub-segments chosen under another one no longer apply.
        for (int i = 0; i < listSegments.size(); i++) {
            // Segments with null sub-lists are skipped. For example, tapping index 2 clears the
            // flags under 0, 1 and 3 but keeps those under 2.
            if (i != position && listSegments.get(i).listSubSegments != null) {
                listSegments.get(i).listSubSegments.forEach(x -> x.setSubSegmentSelect(false));
            }
        }
        ShowSubSegments(position);
    }

    @Override
    public void onUpdateSubSegmentsDetails(int position, boolean isSelect) {
        // The adapter has already flipped the flag on the segment's own list.
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.idApplyFilter) {
            Bundle bundle = new Bundle();
            // Serialises every segment, unselected ones and their flags included, so the selection
            // travels as flags rather than as a separate list of ids.
            bundle.putString("FILTER_SEGMENTS", new Gson().toJson(listSegments));
            LocalMessageManager.getInstance().send(10001, bundle);
        }
        // Reached for both back and Apply, so back closes the screen without sending anything.
        finish();
    }
}
