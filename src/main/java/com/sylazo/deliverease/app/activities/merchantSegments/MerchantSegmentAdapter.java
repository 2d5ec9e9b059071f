/*
 * Shows a merchant's inventory as a paged list and keeps each item's count in step with that
 * merchant's cart entry. The constructor picks the merchant's entry from the app-wide cart data,
 * or starts a new one. TriggerApi then requests pages by merchant, search text, selected segments
 * and an iterator cursor, and InventorySuccess appends each page after copying counts from the
 * cart. Add and remove clicks change both the shown item and the cart list, then report the cart
 * size and running price through ICheckCartSize. A local message with id 10001 replaces the
 * segment filter and restarts paging; bWaitingForUpdate and bRefreshData stop a second request
 * from starting while one is pending.
 */
package com.sylazo.deliverease.app.activities.merchantSegments;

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

public class MerchantSegmentAdapter extends BaseRecyclerAdapter implements View.OnClickListener, LocalMessageCallback {

    /**
     * Items shown so far, in load order; onBindViewHolder indexes it after removing the header
     * offset, and onClick indexes it by the position tag.
     */
    public ArrayList<InventoryDTO> listInventory = new ArrayList<>();

    /**
     * Paging cursor sent as Iterator. It is reset to 0 on refresh and otherwise ends up holding
     * the strIterator of the last item in the latest page.
     */
    int mIterator = 0;
    public String mMerchantId;

    /**
     * Running total that add and remove clicks raise or lower by the item's strMsrPrice, starting
     * from 0 for each adapter instance.
     */
    double price = 0.00;
    double sPrice = 0.00;

    /**
     * Starts as a new MERCHANT entry; the constructor swaps it for the matching entry from AppData
     * when one exists. onClick edits its inventory list.
     */
    CartDTO mCartData = new CartDTO();
    public String mSearchText;
    /**
     * Segment filter set by handleMessage; TriggerApi turns it into the Segments request
     * parameter.
     */
    ArrayList<SegmentsDTO> filterSegments = new ArrayList<>();
    int count = 0;

    AppCompatTextView mbutton;

    boolean isSearch = false;

    INetworkConnectionListener iNetworkConnectionListener;
    ICheckCartSize iCheckCartSize;

    ArrayList<CartDTO> listCartData ;

    public MerchantSegmentAdapter(MerchantDTO objMerchant, INetworkConnectionListener iNetworkConnectionListener, ICheckCartSize iCheckCartSize) {
        mMerchantId = objMerchant.strLocationId;
        mCartData.objMerchant = objMerchant;
        mCartData.strType = "MERCHANT";
        this.iNetworkConnectionListener = iNetworkConnectionListener;
        this.iCheckCartSize = iCheckCartSize;

        // When the cart list is null or has no entry with this location id, the new entry stays.
        // When several entries match, the last one wins.
        listCartData=AppData.SharedInstance().getCartData();
        Log.d("InventoryDTO list", new Gson().toJson(listCartData));

        if (listCartData != null){
            for (CartDTO objDto : listCartData){
                if (objDto.objMerchant!=null)
                    if (objDto.objMerchant.strLocationId.equals(mMerchantId))
                        mCartData = objDto;
            }
        }
        Log.d("InventoryDTO cart", new Gson().toJson(mCartData));
    }

    @Override
    protected RecyclerView.ViewHolder getHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder getItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.cell_merchant_segment, parent, false);
        mContext = inflater.getContext();
        // Registers this adapter for the filter message handled in handleMessage. This runs on
        // every row creation, not once per adapter.
        LocalMessageManager.getInstance().addListener(10001, this);
        return new MerchantSegmentView(view, this);
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);

        // Negative view types come from the base adapter and are passed through unchanged.
        if (viewType < 0) {
            return viewType;
        }

        return viewType;
    }

    /**
     * The header takes position 0 only when a header is enabled and at least one item is loaded,
     * which matches the extra row getItemCount adds.
     */
    protected boolean isPositionHeader(int position) {
        return (mWithHeader && (listInventory.size() != 0) && position == 0);
    }

    protected boolean isPositionFooter(int position) {
        // The footer is the last position only while another page may still load.
        return (mWithFooter && bCanLoadMore && (position == getItemCount() - 1));
    }

    public int LoadMore() {
        // Returns getItemCount() when TriggerApi started a request, and -1 when it did not.
        return TriggerApi() == true ? getItemCount() : -1;
    }

    public boolean TriggerApi() {
        // A request starts only when none is pending and the last page was full; otherwise nothing
        // is sent and false is returned.
        if (!bWaitingForUpdate && bCanLoadMore) {

            DisplayViewForFetchingItems();

            JsonObject mInventoryParam = new JsonObject();

            mInventoryParam.addProperty("MerchantId", mMerchantId);
            // A null search text is sent as an empty string.
            mInventoryParam.addProperty("SearchKey", mSearchText == null ? "" : mSearchText);

            JsonArray jArraySelectedSegments = new JsonArray();

            // A selected segment is added once, with its selected sub-segments attached when it has
            // any.
            if(filterSegments != null && filterSegments.size() > 0) {
                Log.d("FILTER_SEGMENTS in", new Gson().toJson(filterSegments));
                for (SegmentsDTO objDto : filterSegments) {
                    JsonArray jArraySelectedSubSegments = new JsonArray();
                    if (objDto.listSubSegments != null)
                        for (SegmentsDTO.SubSegmentsDTO objSubSegment : objDto.listSubSegments) {
                            if (objSubSegment.isSubSegmentSelect) {
                                jArraySelectedSubSegments.add(Integer.valueOf(objSubSegment.strId));
                            }
                        }

                    JsonObject mSegmentParam = new JsonObject();
                    // Example: segment 5 with sub-segments 7 and 9 selected gives {SegmentsId:5,
                    // SubSegments:[7,9]}. With no sub-segment selected but isSegmentSelect_BG set,
                    // it gives {SegmentsId:5}; otherwise segment 5 is left out. Ids go through
                    // Integer.valueOf, so a non-numeric id throws NumberFormatException.
                    if (jArraySelectedSubSegments.size() > 0) {
                        mSegmentParam.addProperty("SegmentsId", Integer.valueOf(objDto.strSegmentId));
                        mSegmentParam.add("SubSegments", jArraySelectedSubSegments);
                        jArraySelectedSegments.add(mSegmentParam);
                    }
                    else if (objDto.isSegmentSelect_BG) {
                        mSegmentParam.addProperty("SegmentsId", Integer.valueOf(objDto.strSegmentId));
                        jArraySelectedSegments.add(mSegmentParam);
                    }
                }
                mInventoryParam.add("Segments", jArraySelectedSegments);
            }else {
                // Both branches add Segments, so the key is always sent, possibly as an empty
                // array.
                mInventoryParam.add("Segments", jArraySelectedSegments);
            }

            mInventoryParam.addProperty("Iterator", mIterator);

            Log.d("FILTER_SEGMENTS params", String.valueOf(mInventoryParam));

            Call<CommonResponse.InventoryResponse> mInventory = ApiUtils.getCustomerService().getMerchantInventory(mInventoryParam);
            // The flag is set before enqueueing, so any TriggerApi call made before the callback
            // runs returns false.
            bWaitingForUpdate = true;
            mInventory.enqueue(new Callback<CommonResponse.InventoryResponse>() {
                @Override
                public void onResponse(Call<CommonResponse.InventoryResponse> call, Response<CommonResponse.InventoryResponse> response) {
                    if (response.isSuccessful()) {

                        InventorySuccess(response.body().listInventory);

                    } else {
                        // An HTTP error status and a transport failure (onFailure) both end in
                        // InventoryFailed.
                        InventoryFailed("Failed");
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse.InventoryResponse> call, Throwable t) {
                    InventoryFailed("Failed");
                }
            });

            return true;
        }
        return false;
    }

    private void DisplayViewForFetchingItems() {
        // The spinner is shown only while nothing is listed, so it appears on the first page and
        // not when loading more. In that case the empty and error views are hidden, and the
        // listener hears true when an empty view exists.
        if ((mLoadingView != null) && (listInventory == null || listInventory.isEmpty() || listInventory.size() == 0)) {
            mLoadingView.setVisibility(View.VISIBLE);
            AVLoadingIndicatorView progressBar = mLoadingView.findViewById(R.id.idLoadingIndicatorView);
            progressBar.show();

            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.GONE);
                iNetworkConnectionListener.onNetworkConnection(true);
            }
            if (mErrorView != null)
                mErrorView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Header and footer rows have no inventory data to bind.
        if (isPositionHeader(position) || isPositionFooter(position)) {
            return;
        }

        if (mWithHeader) {
            // Shifts past the header row so the position indexes listInventory.
            position--;
        }

        InventoryDTO inventoryDTO = listInventory.get(position);
        Log.d("InventoryDTO", String.valueOf(inventoryDTO.iItemsCount));


        MerchantSegmentView cellHolder = (MerchantSegmentView) holder;
        cellHolder.SetPosition(position);

        Animation in = AnimationUtils.loadAnimation(mContext, R.anim.anim_zoom_in);

        cellHolder.InitCommon(mContext, inventoryDTO, in);
    }


    @Override
    public int getItemCount() {
        int size = listInventory.size();
        size += (mWithHeader && (listInventory.size() != 0)) ? 1 : 0;
        // Example: 20 items with header and footer enabled and more pages possible gives 20 + 1 +
        // 1 = 22. With no items, neither extra row is counted, giving 0.
        return (mWithFooter && (listInventory.size() != 0) && bCanLoadMore) ? size + 1 : size;
    }

    public void InventorySuccess(ArrayList<InventoryDTO> listTrendingInventory) {

        // When nothing was listed before this page, the loading view gives way to the empty view
        // at once. Further down, the empty view is hidden again if this page brought items.
        if (listInventory.size() == 0) {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // A refresh asked for while this response was pending throws the page away. The flag is
        // cleared first so that ClearAndRefreshData resets the list and sends a new request
        // instead of deferring again.
        if (bRefreshData) {
            bWaitingForUpdate = false;
            ClearAndRefreshData();
            bRefreshData = false;
            return;
        }

        // An empty or null page ends paging, which also drops the footer row.
        if (listTrendingInventory == null || listTrendingInventory.size() == 0) {
            bWaitingForUpdate = false;

            /**
             * Disabling Load More when there are no items to be loaded in the
             * list.
             */
            bCanLoadMore = false;
            notifyDataSetChanged();
            return;
        }

        int size = listInventory.size();

        if (listTrendingInventory != null) {
            // Only a page of at least 20 items allows another request. For example, 20 items keeps
            // bCanLoadMore true, while 12 sets it false.
            bCanLoadMore = (listTrendingInventory.size() >= 20);
            iNetworkConnectionListener.onNetworkConnection(false);
        }

        for (InventoryDTO objDto : listTrendingInventory) {
            // Each new item takes its count from the cart entry with the same strId, so counts
            // chosen earlier survive reloads and searches.
            for (InventoryDTO objDtoCart : mCartData.objMerchant.listInventory) {
                if (objDtoCart.strId.equals(objDto.strId)) {
                    objDto.iItemsCount = objDtoCart.iItemsCount;
                }
            }
            listInventory.add(objDto);
            // Called once per appended item, passing the count field, the item's totalMerchantPay
            // and the cart list.
            iCheckCartSize.checkCart(true,count,objDto.totalMerchantPay,mCartData.objMerchant.listInventory);
            Log.d("InventoryDTO mer", new Gson().toJson(listInventory));
            Log.d("InventoryDTO merc ss", new Gson().toJson(mCartData.objMerchant.listInventory));
            // After the loop, this holds the last item's strIterator, which the next request
            // sends.
            mIterator = objDto.strIterator;
        }
        isSearch = false;


        // size is the count before appending, so the loading view is hidden only after the first
        // page.
        if (mLoadingView != null && size == 0) {
            mLoadingView.setVisibility(View.GONE);
        }

        if (mEmptyView != null && listTrendingInventory.isEmpty() && listInventory.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
        // The footer row may go with the last page, so the whole list is signalled.
        notifyDataSetChanged();

        // Cleared only after the list is updated, which lets TriggerApi fetch the next page.
        bWaitingForUpdate = false;

        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    public void ClearAndRefreshData() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        // While a request is pending, only bRefreshData is set; that response's InventorySuccess
        // or InventoryFailed calls back here to do the reset. Otherwise paging restarts from
        // iterator 0 with an empty list.
        if (bWaitingForUpdate) {
            bRefreshData = true;
        } else {
            bCanLoadMore = true;
            bWaitingForUpdate = false;
            mIterator = 0;
            listInventory.clear();
            notifyDataSetChanged();
            TriggerApi();
        }
    }

    public void SearchClearAndRefresh() {
        // Same reset as ClearAndRefreshData, but isSearch is marked first; InventorySuccess clears
        // it after appending a page.
        isSearch = true;
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        if (bWaitingForUpdate) {
            bRefreshData = true;
        } else {
            bCanLoadMore = true;
            bWaitingForUpdate = false;
            mIterator = 0;
            listInventory.clear();
            notifyDataSetChanged();
            TriggerApi();
        }
    }

    public void InventoryFailed(String strMessage) {

        // Cleared before the pending-refresh check so that ClearAndRefreshData sends a new request
        // rather than deferring again.
        bWaitingForUpdate = false;
        if (bRefreshData) {
            ClearAndRefreshData();
            bRefreshData = false;
        }

        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        /**
         * Hiding LoadingView and showing error message
         */
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
        // The error view appears only when nothing is listed, so a failed later page leaves the
        // loaded rows in place.
        if (mErrorView != null && listInventory.size() == 0) {
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {

        // The position tag indexes listInventory directly, with no header adjustment here.
        int position = (int) view.getTag(R.id.idPosition);

        switch (view.getId()) {

            case R.id.idAddItem:
            case R.id.idBtnAdd:

                // Every add raises price by strMsrPrice; parseDouble throws on a non-numeric
                // price.
                price = price + Double.parseDouble(listInventory.get(position).strMsrPrice);
                boolean isItemAvailable = false;
                // If the item is already in the cart, its shown count goes up by one and every
                // cart entry with that strId copies it, for example 2 becomes 3 in both. Otherwise
                // the shown item object itself is put in the cart with its count raised, so the
                // two share later changes.
                for (InventoryDTO objDto : mCartData.objMerchant.listInventory) {
                    if (objDto.strId.equals(listInventory.get(position).strId)) {
                        isItemAvailable = true;
                        listInventory.get(position).iItemsCount = listInventory.get(position).iItemsCount + 1;
                        for(int i=0;i<mCartData.objMerchant.listInventory.size();i++){
                            if(mCartData.objMerchant.listInventory.get(i).strId.equals(objDto.strId)){
                                mCartData.objMerchant.listInventory.get(i).iItemsCount = listInventory.get(position).iItemsCount;

                            }
                        }

                        break;
                    }
                }
                if (!isItemAvailable) {
                    listInventory.get(position).iItemsCount = listInventory.get(position).iItemsCount + 1;
                    mCartData.objMerchant.listInventory.add(listInventory.get(position));
                    iCheckCartSize.checkCart(true,mCartData.objMerchant.listInventory.size(),price,mCartData.objMerchant.listInventory);
                }else {
                    iCheckCartSize.checkCart(true,mCartData.objMerchant.listInventory.size(),price,mCartData.objMerchant.listInventory);
                }
                notifyItemChanged(position);
                break;


            case R.id.idRemoveItem:
                // A count of 0 is left alone. For example, a count of 1 drops to 0, price falls by
                // strMsrPrice, and the cart entry is removed.
                if (listInventory.get(position).iItemsCount > 0) {
                    listInventory.get(position).iItemsCount = listInventory.get(position).iItemsCount - 1;
                    price = price - Double.parseDouble(listInventory.get(position).strMsrPrice);
                    for (InventoryDTO objDto : mCartData.objMerchant.listInventory) {
                        if (objDto.strId.equals(listInventory.get(position).strId)) {
                            objDto.iItemsCount = listInventory.get(position).iItemsCount;
                            if(objDto.iItemsCount == 0){
                                mCartData.objMerchant.listInventory.remove(objDto);
                            }
                            // Breaking right after remove ends the for-each loop before its
                            // iterator advances, which avoids a ConcurrentModificationException.
                            break;
                        }
                    }

                    iCheckCartSize.checkCart(true,mCartData.objMerchant.listInventory.size(),price,mCartData.objMerchant.listInventory);
                    notifyItemChanged(position);
                }
                break;

            case R.id.itemDescription:
                // The popup opens only for a non-empty description.
                if(!listInventory.get(position).strDescription.equalsIgnoreCase("")){
                    showItemDescriptionPopup(listInventory.get(position).strDescription);
                }
                break;

        }
    }

    public void emptyMessage(boolean isMessage) {
        if (mEmptyView != null && isMessage) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleMessage(LocalMessage localMessage) {
        // Expects a Bundle whose FILTER_SEGMENTS holds a JSON array of SegmentsDTO. The filter is
        // replaced outright and paging restarts from the first page; a null result from Gson is
        // handled by TriggerApi's null check.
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

    ArrayList<ItemDescriptionConstructor> itemDescriptionConstructors;

    /**
     * Splits the description on "&&&", trims each piece and lists the pieces one per row in a
     * dialog that its close icon dismisses. For example, "Spicy &&& 250g" gives the rows "Spicy"
     * and "250g".
     */
    private void showItemDescriptionPopup(String strDescription) {
        View view = View.inflate(mContext, R.layout.dialog_custom_item_popup, null);
        final Dialog dialog = new Dialog(mContext, R.style.MyAlertDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        ListView mDescriptionList = dialog.findViewById(R.id.idDescriptionList);

        AppCompatImageView mClose = dialog.findViewById(R.id.idClose);

        itemDescriptionConstructors = new ArrayList<>();
        ArrayList<String> ItemDiscription = new ArrayList<>();
        for (int i = 0; i < strDescription.split("&&&").length; i++) {
            ItemDiscription.add(strDescription.split("&&&")[i].trim());
        }

        ItemDescripionAdapter adapter = new ItemDescripionAdapter(mContext, ItemDiscription);
        mDescriptionList.setAdapter(adapter);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // A transparent window background means only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

    }

}
