/*
 * Feeds a RecyclerView with one merchant's inventory, page by page, and keeps quantity changes in
 * step with that merchant's cart. The constructor picks the merchant's cart from the app-wide cart
 * list. TriggerApi posts the merchant id, search text, selected segment filters and paging
 * iterator to the inventory service, and InventorySuccess or InventoryFailed then update the rows,
 * the paging flags and the loading, empty and error views. ClearAndRefreshData restarts paging
 * from iterator 0, or defers the restart through bRefreshData while a request is pending. Row taps
 * reach onClick, which uses each row's position tag to change counts in both the list and the
 * cart, and a local message with id 10001 replaces the segment filters and reloads.
 */
package com.sylazo.deliverease.app.activities.merchantSegments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.common.BaseRecyclerAdapter;
import com.sylazo.deliverease.app.custom.listeners.INetworkConnectionListener;
import com.sylazo.deliverease.dataModels.CartDTO;
import com.sylazo.deliverease.dataModels.InventoryDTO;
import com.sylazo.deliverease.dataModels.MerchantDTO;
import com.sylazo.deliverease.dataModels.SegmentsDTO;
import com.sylazo.deliverease.network.ApiUtils;
import com.sylazo.deliverease.network.responses.CommonResponse;
import com.sylazo.deliverease.network.services.ICheckCartSize;
import com.wang.avi.AVLoadingIndicatorView;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MerchantSegmentAdapterOld extends BaseRecyclerAdapter  implements View.OnClickListener, LocalMessageCallback{

    /**
     * Rows shown, in server order; when a header is on, adapter positions are one higher than
     * indexes in this list.
     */
    public ArrayList<InventoryDTO> listInventory = new ArrayList<InventoryDTO>();
    INetworkConnectionListener iNetworkConnectionListener;
    /**
     * Paging cursor sent as "Iterator": 0 asks for the first page, and each appended page moves it
     * to its last item's strIterator.
     */
    int mIterator = 0;
    /**
     * Cart whose merchant inventory list holds the chosen counts; it starts as a new merchant cart
     * and is replaced in the constructor when a stored cart matches.
     */
    CartDTO mCartData = new CartDTO();


    /**
     * Filters from the latest 10001 message; a segment is sent only when its background flag or
     * one of its subsegments is selected.
     */
    ArrayList<SegmentsDTO> filterSegments = new ArrayList<>();
    boolean isSearch = false;

    public String mMerchantId;
    public String mSearchText;
    ArrayList<ItemDescriptionConstructor> itemDescriptionConstructors;
    AppCompatTextView mbutton;
    ArrayList<CartDTO> listCartData;
    ICheckCartSize iCheckCartSize;
    /**
     * Stored carts are matched by location id. Carts with a null merchant are skipped, and if
     * several match, the last one wins. Each stored merchant's strLocationId must be non-null,
     * because equals is called on it.
     */
    public MerchantSegmentAdapterOld(MerchantDTO objMerchant, INetworkConnectionListener iNetworkListener, ICheckCartSize iCheckCartSize) {
        this.mMerchantId = objMerchant.strLocationId;
        this.mCartData.objMerchant = objMerchant;
        this.mCartData.strType = "MERCHANT";
        this.iNetworkConnectionListener = iNetworkListener;
        listCartData = AppData.SharedInstance().getCartData();
        Log.d("InventoryDTO list",new Gson().toJson(listCartData));
        // Reuse the cart already stored for this merchant, if any
        if (listCartData != null) {
            for (CartDTO objCart : listCartData) {
                if (objCart.objMerchant != null && objCart.objMerchant.strLocationId.equals(this.mMerchantId))
                    this.mCartData = objCart;
            }
        }
        Log.d("InventoryDTO cart",new Gson().toJson(mCartData));
    }

    /**
     * Records the context used for animations and the description dialog, and subscribes this
     * adapter to id 10001 so that filter changes reach handleMessage.
     */
    @Override
    protected RecyclerView.ViewHolder getItemView(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        mContext = layoutInflater.getContext();
        LocalMessageManager.getInstance().addListener(10001, this);
        return new MerchantSegmentView(layoutInflater.inflate(R.layout.cell_merchant_segment, viewGroup, false) ,this);
    }

    @Override
    protected RecyclerView.ViewHolder getHeaderView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return null;
    }
    @Override
    public int getItemViewType(int position) {
        int iViewType = super.getItemViewType(position);
        if(iViewType < 0)
            return iViewType;


        return iViewType;
    }

    /**
     * A header takes position 0 only when headers are enabled and at least one item is loaded.
     */
    @Override
    protected boolean isPositionHeader(int iPosition) {
        if( mWithHeader==true && listInventory.size()!=0) {
            if (iPosition == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The footer is the last row while more pages can load. For example, 20 items with a header
     * and a footer give 22 rows, and position 21 is the footer.
     */
    @Override
    protected boolean isPositionFooter(int iPosition) {
        if(mWithFooter == true) {
            if (bCanLoadMore == true) {
                if (iPosition == getItemCount() - 1)
                    return true;
            }
        }
        return false;
    }


    /**
     * Returns the row count before the new page arrives, or -1 when no request was started.
     */
    @Override
    public int LoadMore() {
        if(TriggerApi() == true)
            return getItemCount();
        else
            return -1;
    }


    /**
     * Starts a page request unless one is pending or paging has ended, and marks it pending until
     * its reply or failure.
     */
    public boolean TriggerApi(){
        if(bWaitingForUpdate==false && bCanLoadMore==true) {
            // Shows the full-screen spinner only while the list is empty.
            DisplayViewForFetchingItems();

            JsonObject objParams = new JsonObject();
            objParams.addProperty("MerchantId", mMerchantId);
            objParams.addProperty("SearchKey", mSearchText == null ? "" : mSearchText);
            JsonArray jsonArray = new JsonArray();
            // Builds entries such as {"SegmentsId":4,"SubSegments":[7,9]} from the selected ids.
            // The ids are parsed with Integer.valueOf, so a non-numeric id throws
            // NumberFormatException before any request is sent. With no filters, an empty Segments
            // array is still sent.
            if (filterSegments != null && filterSegments.size() > 0) {
                Log.d("FILTER_SEGMENTS in", new Gson().toJson(filterSegments));
                for (SegmentsDTO segmentsDTO : filterSegments) {
                    JsonArray jsonSubSegment = new JsonArray();
                    JsonObject jsonSegment = new JsonObject();
                    if (segmentsDTO.listSubSegments != null) {
                        for (SegmentsDTO.SubSegmentsDTO subSegmentsDTO : segmentsDTO.listSubSegments) {
                            if (subSegmentsDTO.isSubSegmentSelect) {
                                jsonSubSegment.add(Integer.valueOf(subSegmentsDTO.strId));
                            }
                        }
                    }

                    if (segmentsDTO.isSegmentSelect_BG) {
                        jsonSegment.addProperty("SegmentsId", Integer.valueOf(segmentsDTO.strSegmentId));
                        jsonArray.add(jsonSegment);
                    }
                    if(jsonSubSegment !=null && jsonSubSegment.size()>0){
                        jsonSegment.addProperty("SegmentsId", Integer.valueOf(segmentsDTO.strSegmentId));
                        jsonSegment.add("SubSegments", jsonSubSegment);
                        jsonArray.add(jsonSegment);
                    }else {
                        if (segmentsDTO.isSegmentSelect_BG) {
                            jsonSegment.addProperty("SegmentsId", Integer.valueOf(segmentsDTO.strSegmentId));
                            jsonArray.add(jsonSegment);
                        }
                    }

                }
                objParams.add("Segments", jsonArray);
            } else {
                objParams.add("Segments", jsonArray);

            }
            objParams.addProperty("Iterator", mIterator);
            Log.d("FILTER_SEGMENTS params", String.valueOf(objParams));
            Call<CommonResponse.InventoryResponse> Req = ApiUtils.getCustomerService().getMerchantInventory(objParams);
            // Stays set until InventorySuccess or InventoryFailed runs. While it is set,
            // TriggerApi starts nothing and the refresh methods only set bRefreshData.
            bWaitingForUpdate = true;
            Req.enqueue(new Callback<CommonResponse.InventoryResponse>() {
                @Override
                public void onResponse(@NonNull Call<CommonResponse.InventoryResponse> call, @NonNull Response<CommonResponse.InventoryResponse> response) {
                    // A non-2xx status is handled like a network failure.
                    if (response.isSuccessful()) {
                        InventorySuccess(response.body().listInventory);
                    } else {
                        InventoryFailed("Failed");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<CommonResponse.InventoryResponse> call, @NonNull Throwable Error) {
                    InventoryFailed("Failed");
                }
            });
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Acts only for the first page, when the list is empty. It hides the empty and error views,
     * and it tells the listener true only when an empty view exists.
     */
    private void DisplayViewForFetchingItems(){
        if(mLoadingView!=null)
        {
            if (listInventory == null || listInventory.isEmpty() || listInventory.size() == 0)
            {
                mLoadingView.setVisibility(View.VISIBLE);

                AVLoadingIndicatorView avLoadingIndicatorView =  mLoadingView.findViewById(R.id.idLoadingIndicatorView);
                avLoadingIndicatorView.show();
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(View.GONE);
                    iNetworkConnectionListener.onNetworkConnection(true);

                }
                if (mErrorView != null) {
                    mErrorView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Skips header and footer rows. With a header, the adapter position is shifted down by one, so
     * position 3 binds listInventory item 2. That adjusted index is the tag onClick later reads,
     * so it indexes listInventory directly.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mholder ,int iPosition) {
        if(isPositionHeader(iPosition) == false && isPositionFooter(iPosition) == false) {
            if (mWithHeader == true)
                iPosition--;

            InventoryDTO objInventory = listInventory.get(iPosition);
            Log.d("InventoryDTO",String.valueOf(objInventory.iItemsCount));
            MerchantSegmentView holder = (MerchantSegmentView) mholder;

            holder.SetPosition(iPosition);
            Animation animZoomIn = AnimationUtils.loadAnimation(mContext, R.anim.anim_zoom_in);
            holder.InitCommon(mContext,objInventory,animZoomIn);
        }
    }




    @Override
    public int getItemCount() {
        int iCount = listInventory.size();
        if(mWithHeader ==true && listInventory.size() !=0)
            iCount ++;
        if(mWithFooter ==true && listInventory.size() !=0) {
            if (bCanLoadMore == true)
                iCount++;
        }
        return iCount;
    }
    /**
     * The steps run in a fixed order. A pending refresh discards this reply and restarts, an empty
     * page ends paging, and any other page gets its cart counts and is appended.
     */
    public void InventorySuccess(ArrayList<InventoryDTO> InventoryList) {
        int iInitialCount = 0;

        // On the first page the empty view is shown at once and hidden again below when items
        // arrive. mLoadingView, mEmptyView and mSwipeRefreshLayout must be set, since no null
        // check guards them here.
        if (listInventory.size() == 0) {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // A refresh was requested while this request was pending, so the page belongs to the old
        // query and is dropped before paging restarts.
        if (bRefreshData == true) {
            bWaitingForUpdate = false;
            ClearAndRefreshData();
            bRefreshData = false;
            return;
        }
        if (InventoryList == null || InventoryList.size() == 0) {
            bWaitingForUpdate = false;
            bCanLoadMore = false;
            notifyDataSetChanged();
            return;
        }
        iInitialCount = listInventory.size();

        if (InventoryList != null) {
            // A full page of 20 items means more may be available
            if (InventoryList.size() >= 20) {
                bCanLoadMore = true;
            } else {
                bCanLoadMore = false;
            }
            // Signals the listener with false once a non-empty page arrives.
            iNetworkConnectionListener.onNetworkConnection(false);
        }
        for (InventoryDTO objInventory : InventoryList) {
            // Copies the cart's count onto each fetched item, so items already in the cart show
            // their quantity. For example, if the cart holds id 15 with count 2, the fetched item
            // 15 shows 2.
            for (InventoryDTO objInn : mCartData.objMerchant.listInventory) {
                if (objInn.strId.equals(objInventory.strId)) {
                    objInventory.iItemsCount = objInn.iItemsCount;
                }
            }
            listInventory.add(objInventory);
            Log.d("InventoryDTO mer", new Gson().toJson(listInventory));
            Log.d("InventoryDTO merc", new Gson().toJson(mCartData.objMerchant.listInventory));


            // After the loop this holds the last item's strIterator, which the next TriggerApi
            // sends.
            mIterator = objInventory.strIterator;

        }
        isSearch = false;
        if (mLoadingView != null && iInitialCount == 0) {
            mLoadingView.setVisibility(View.GONE);
        }
        if (mEmptyView != null) {
            // InventoryList is non-empty here, so this check always takes the hiding branch.
            if (InventoryList.isEmpty() && listInventory.size() == 0) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        }
        // The footer row may go with the last page, so the whole list is redrawn.
        notifyDataSetChanged();
        bWaitingForUpdate = false;

        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Restarts from the first page by clearing the rows, resetting the iterator, re-enabling
     * paging and requesting again. If a request is in flight, it only sets bRefreshData, and the
     * reply or failure handler calls back here when that request ends.
     */
    public void ClearAndRefreshData(){
        if(mSwipeRefreshLayout!=null && mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(true);
        if(bWaitingForUpdate ==true)
        {
            bRefreshData =true;
        }
        else {
            bCanLoadMore = true;
            bWaitingForUpdate = false;
            mIterator = 0;
            listInventory.clear();
            notifyDataSetChanged();
            TriggerApi();
        }
    }
    /**
     * Does the same reset as ClearAndRefreshData but also marks isSearch, which InventorySuccess
     * clears once a page is appended. A deferred restart runs through ClearAndRefreshData.
     */
    public void SearchClearAndRefresh(){
        isSearch = true;
        if(mSwipeRefreshLayout!=null && mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(true);
        if(bWaitingForUpdate ==true)
        {
            bRefreshData =true;
        }
        else {
            bCanLoadMore = true;
            bWaitingForUpdate = false;
            mIterator = 0;
            listInventory.clear();
            notifyDataSetChanged();
            TriggerApi();
        }

    }

    /**
     * Ends the pending request. The error view appears only when no rows are loaded, so a failed
     * later page leaves the rows already shown.
     */
    public void InventoryFailed(String strMsg){
        bWaitingForUpdate = false;
        if(bRefreshData ==true)
        {
            ClearAndRefreshData();
            bRefreshData =false;
        }
        if(mSwipeRefreshLayout!=null && mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);

        if(mLoadingView!=null)
            mLoadingView.setVisibility(View.GONE);
        if(mErrorView !=null && listInventory.size()==0)
            mErrorView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {

        // The row index comes from the idPosition tag set in SetPosition; the tag must be present,
        // since it is unboxed to int.
        int iPosition = (int) v.getTag(R.id.idPosition);
        switch (v.getId()) {
            case R.id.idAddItem:
            case R.id.idBtnAdd:
                // If the item is already in the cart, its shown count rises by one and is copied
                // to every cart entry with that id. Otherwise the shown item object itself is
                // added to the cart list after its count rises by one.
                boolean yesSameInventory = false;
                for (InventoryDTO objInn : mCartData.objMerchant.listInventory) {
                    if (objInn.strId.equals(listInventory.get(iPosition).strId)) {
                        listInventory.get(iPosition).iItemsCount = listInventory.get(iPosition).iItemsCount + 1;
                        for (int i = 0; i < mCartData.objMerchant.listInventory.size(); i++) {
                            if (mCartData.objMerchant.listInventory.get(i).strId.equals(objInn.strId)) {
                                mCartData.objMerchant.listInventory.get(i).iItemsCount = listInventory.get(iPosition).iItemsCount;
                            }
                        }
                        yesSameInventory = true;
                        break;
                    }
                }
                if (!yesSameInventory) {
                    listInventory.get(iPosition).iItemsCount = listInventory.get(iPosition).iItemsCount + 1;
                    mCartData.objMerchant.listInventory.add(listInventory.get(iPosition));
                }
                notifyItemChanged(iPosition);
                break;
            case R.id.idRemoveItem:
                // Counts never go below zero. When a count reaches 0 the cart entry is removed, so
                // going from 1 to 0 drops the item and the row shows the Add button again. The
                // break right after removal stops iterating the modified list.
                if (listInventory.get(iPosition).iItemsCount > 0) {
                    listInventory.get(iPosition).iItemsCount = listInventory.get(iPosition).iItemsCount - 1;

                    for (InventoryDTO objInn : mCartData.objMerchant.listInventory) {
                        if (objInn.strId.equals(listInventory.get(iPosition).strId)) {
                            objInn.iItemsCount = listInventory.get(iPosition).iItemsCount;

                            if (objInn.iItemsCount == 0)
                                mCartData.objMerchant.listInventory.remove(objInn);
                            break;
                        }
                    }
                    notifyItemChanged(iPosition);
                }
                break;
            case R.id.itemDescription:
                // strDescription must be non-null; an empty description opens no dialog.
                if (!listInventory.get(iPosition).strDescription.equalsIgnoreCase("")) {
                    showItemDescriptionPopup(listInventory.get(iPosition).strDescription);
                }
                break;

        }
    }



    /**
     * Passing true shows the empty view and false hides it; without an empty view nothing happens.
     */
    public void emptyMessage(boolean isMessage) {
        if (mEmptyView != null && isMessage) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleMessage(LocalMessage localMessage) {
        // The Bundle must hold the filters as JSON under FILTER_SEGMENTS. A null string makes Gson
        // return null, which TriggerApi treats as no filters, and the list then reloads from the
        // first page.
        if (localMessage.getId() == 10001) {
            Bundle bundle = (Bundle) localMessage.getObject();
            String strFilterSegments = bundle.getString("FILTER_SEGMENTS");
           filterSegments.clear();

            filterSegments = new Gson().fromJson(strFilterSegments, new TypeToken<ArrayList<SegmentsDTO>>() {
            }.getType());
            Log.d("FILTER_SEGMENTS inmes", new Gson().toJson(filterSegments));
            ClearAndRefreshData();
        }


    }

    @SuppressLint("SetTextI18n")
    private void showItemDescriptionPopup(String itemDescription){
        View dialogView = View.inflate(mContext, R.layout.dialog_custom_item_popup,null);
        final Dialog dialog = new Dialog(mContext, R.style.MyAlertDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        ListView descriptionList = dialog.findViewById(R.id.idDescriptionList);

        AppCompatImageView close = dialog.findViewById(R.id.idClose);
        itemDescriptionConstructors = new ArrayList<>();
        ArrayList<String> description = new ArrayList<>();
        // Description entries are separated by "&&&"
        for(int i=0; i < itemDescription.split("&&&").length; i++){
            description.add(itemDescription.split("&&&")[i].trim());
        }
        descriptionList.setAdapter(new ItemDescripionAdapter(mContext,description));

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
