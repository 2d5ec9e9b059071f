/*
 * Shows the home screen's delivery categories as a grid and decides where a tapped category leads.
 * TriggerApi posts the current location to the categories API; on a "200" reply it stores the
 * first city and the server time globally, reports the outcome to IUpdateService and hands the
 * list to categoriesSuccess, which fills listCategories and swaps the loading, empty and error
 * views. The flags bWaitingForUpdate, bCanLoadMore and bRefreshData are shared by TriggerApi, the
 * two result handlers and ClearAndRefreshData. A refresh asked for while a request is running is
 * deferred until that request ends. A tap is routed through onClick and, when orders are not
 * scheduled, checkServertime asks the server whether ordering is open before opening the merchant
 * list.
 */
package com.sylazo.deliverease.app.activities.main;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.common.BaseRecyclerAdapter;
import com.sylazo.deliverease.app.activities.merchant.MerchantFragment;
import com.sylazo.deliverease.dataModels.CategoriesDTO;
import com.sylazo.deliverease.dataModels.CityDTO;
import com.sylazo.deliverease.network.ApiUtils;
import com.sylazo.deliverease.network.responses.CommonResponse;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Grid adapter for the home screen's delivery categories; it loads them from the categories API
 * and routes a tap either to scheduling, an order-time check or straight to the merchant list.
 */
public class HomeCategoriesAdapter extends BaseRecyclerAdapter implements View.OnClickListener {

    /**
     * Holds only categories, with no header or footer rows, so an adapter position is shifted by
     * one when a header is shown before it indexes this list.
     */
    private ArrayList<CategoriesDTO> listCategories = new ArrayList<CategoriesDTO>();
    /**
     * Receives each request's outcome: true with an empty string on success, or false with the
     * reply's Type or "NO_CITY".
     */
    IUpdateService mUpdateService;
    public String mCityName;
    /**
     * Chooses the tap route; only "HOME", in any letter case, goes through the cart and order-time
     * checks.
     */
    String stopOverType;
    /**
     * Set from the first city of the latest "200" categories reply and passed to MerchantFragment;
     * it stays null until such a reply arrives.
     */
    CityDTO mCityDetails;
    String serverTime;
    CheckStopOverListiner mCheckStopOver;

    public HomeCategoriesAdapter(Context context, String stopOver, IUpdateService updateService, CheckStopOverListiner checkStopOverListiner) {
        mContext = context;
        mUpdateService = updateService;
        stopOverType = stopOver;
    }

    @Override
    protected RecyclerView.ViewHolder getItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View mCategoryView = inflater.inflate(R.layout.cell_home_category, parent, false);
        HomeCategoryView mView = new HomeCategoryView(mCategoryView, this);
        return mView;
    }

    @Override
    public int getItemViewType(int position) {

        int type = super.getItemViewType(position);
        if (type < 0) {
            return type;
        } else {
            if(mWithHeader) {

            }
            return type;
        }
    }

    @Override
    protected boolean isPositionHeader(int position) {
        return mWithHeader && listCategories.size() != 0 && position == 0;
    }

    @Override
    protected boolean isPositionFooter(int position) {
        return mWithFooter && bCanLoadMore && position == getItemCount() - 1;
    }

    @Override
    protected RecyclerView.ViewHolder getHeaderView(LayoutInflater mInflater, ViewGroup viewGroup) {
        return null;
    }

    /**
     * Returns the index of the last row when a request was started, otherwise -1.
     */
    @Override
    public int LoadMore() {
        if (TriggerApi()) {
            return getItemCount() - 1;
        }
        return -1;
    }

    public boolean TriggerApi() {
        // Guards against overlapping requests and against asking again once the page has ended
        // paging.
        if (!bWaitingForUpdate && bCanLoadMore) {
            DisplayViewForFetchingItems();

            try {
                JsonObject params = new JsonObject();
                params.addProperty("CityName", AppData.SharedInstance().getCurrentLocation());
                Log.d("cityparams", new Gson().toJson(params));
                bWaitingForUpdate = true;
                ApiUtils.getCustomerService().getCategories(params)
                        .enqueue(new Callback<CommonResponse.CategoriesResponse>() {
                            @Override
                            public void onResponse(Call<CommonResponse.CategoriesResponse> call, Response<CommonResponse.CategoriesResponse> response) {
                                // The status string is read only after a successful HTTP reply
                                // that includes city details.
                                if (response.isSuccessful() && response.body().mCityDetails != null) {
                                    if (response.body().status.equalsIgnoreCase("200")) {
                                        Log.d("cityparams", new Gson().toJson(response.body()));
                                        mUpdateService.updateService(true, "");
                                        // Only the first city in the reply is used.
                                        mCityDetails = response.body().mCityDetails.get(0);
                                        AppController.getInstance().currentServerTime = response.body().ServerTime;
                                        AppData.SharedInstance().setCity(mCityDetails);
                                        categoriesSuccess(response.body().listCategories);
                                    } else {
                                        mUpdateService.updateService(false, response.body().Type);
                                    }
                                } else if (response.body() != null) {
                                    mUpdateService.updateService(false, response.body().Type);
                                } else {
                                    // An error status has no body and is handled as a failed call.
                                    categoriesFailed("Failed");
                                    mUpdateService.updateService(false, "NO_CITY");
                                }
                            }

                            @Override
                            public void onFailure(Call<CommonResponse.CategoriesResponse> call, Throwable t) {
                                categoriesFailed("Failed");
                                mUpdateService.updateService(false, "NO_CITY");
                            }
                        });
            } catch (Exception ex) {
                // empty
            }

            return true;
        } else
            return false;
    }

    /**
     * The loading indicator appears only while no categories are listed, so a refetch with items
     * present leaves the grid on screen.
     */
    private void DisplayViewForFetchingItems() {
        if (mLoadingView != null && (listCategories == null || listCategories.isEmpty() || listCategories.size() == 0)) {
            mLoadingView.setVisibility(View.VISIBLE);

            AVLoadingIndicatorView indicatorView = mLoadingView.findViewById(R.id.idLoadingIndicatorView);
            indicatorView.show();

            if (mEmptyView != null)
                mEmptyView.setVisibility(View.GONE);
            if (mErrorView != null)
                mErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mHolder, int position) {
        if (isPositionHeader(position) || isPositionFooter(position)) {
            return;   // Do nothing
        }
        // Undoes the header offset, so the position stored on the cell matches listCategories and
        // onClick can index it directly.
        if (mWithHeader) {
            position -= 1;
        }
        final CategoriesDTO mCategory = listCategories.get(position);

        HomeCategoryView mCategoriesViewHolder = ((HomeCategoryView) mHolder);
        mCategoriesViewHolder.SetPosition(position);
        mCategoriesViewHolder.InitCommon(mContext, mCategory, barColors(position));
    }

    /**
     * Example: 5 categories with header and footer enabled and paging still open give 7 rows;
     * after the first successful load closes paging they give 6.
     */
    @Override
    public int getItemCount() {
        int iCount = listCategories.size();
        if (mWithHeader && listCategories.size() != 0) {
            iCount += 1;
        }
        if (mWithFooter && listCategories.size() != 0) {
            iCount = bCanLoadMore ? iCount + 1 : iCount;
        }

        return iCount;
    }

    /**
     * An empty reply shows the empty view and closes paging without changing the list.
     */
    public void categoriesSuccess(ArrayList<CategoriesDTO> list) {
        if (list.size() == 0) {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }

        // A refresh deferred while this request ran takes priority, and the reply is dropped. The
        // waiting flag is cleared first so that ClearAndRefreshData clears the list and requests
        // again instead of deferring once more.
        if (bRefreshData) {
            bWaitingForUpdate = false;
            ClearAndRefreshData();
            bRefreshData = false;
            return;
        }

        if (list.size() == 0) {
            bWaitingForUpdate = false;
            bCanLoadMore = false;
            notifyDataSetChanged();
            return;
        }
        // A count of zero marks the first load, the only case that hides the loading view.
        int iPrevious = listCategories.size();
        // The request sends no page or offset and the reply holds all the city's categories, so
        // one page ends paging; asking again would only append the same categories.
        bCanLoadMore = false;
        for (CategoriesDTO category : list) {
            listCategories.add(category);
        }
        if (mLoadingView != null && iPrevious == 0) {
            mLoadingView.setVisibility(View.GONE);
        }
        if (mEmptyView != null && list.isEmpty() && listCategories.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
        notifyDataSetChanged();

        bWaitingForUpdate = false;
    }

    /**
     * While a request is in flight this only sets bRefreshData; categoriesSuccess or
     * categoriesFailed then runs the refresh when that request ends.
     */
    public void ClearAndRefreshData() {
        if (bWaitingForUpdate) {
            bRefreshData = true;
        } else {
            bCanLoadMore = true;
            bWaitingForUpdate = false;
            listCategories.clear();
            notifyDataSetChanged();
            TriggerApi();
        }
    }

    public void categoriesFailed(String Message) {
        // Cleared before the deferred refresh, so ClearAndRefreshData can start a new request at
        // once.
        bWaitingForUpdate = false;
        if (bRefreshData) {
            ClearAndRefreshData();
            bRefreshData = false;
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
        // The error view appears only when no categories are listed; categories that are already
        // shown stay on screen.
        if (mErrorView != null && listCategories.size() == 0) {
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View mView) {
        // The tag is the list index stored by HomeCategoryView.SetPosition during binding.
        int iPos = (int) mView.getTag(R.id.idPosition);
        switch (mView.getId()) {
            case R.id.idCellCategory:
                Log.d("stopOver", stopOverType);
                if (stopOverType.equalsIgnoreCase("HOME")) {
                    // Scheduling or the time check is offered only when the cart is null or empty;
                    // otherwise the StopOverRestriction dialog is shown.
                    if (AppData.SharedInstance().getCartData() == null || AppData.SharedInstance().getCartData().size() == 0) {
                        Log.d("Futureorderstatus", AppController.getInstance().futureOrderStatus);
                        if (AppController.getInstance().futureOrderStatus.equalsIgnoreCase("1")) {
                            ScheduleOrder mSchedule = new ScheduleOrder(mContext);
                            // The dialog takes the city stored in AppData rather than
                            // mCityDetails.
                            mSchedule.mCityDetails = AppData.SharedInstance().getCity();
                            mSchedule.CategoryName = listCategories.get(iPos).strCategoryName;
                            mSchedule.CategoryId = listCategories.get(iPos).strCategoryId;
                            mSchedule.mScheduleType = "HOME";
                            mSchedule.OrderType = "StoreToDoor";
                            mSchedule.iPosition = iPos;
                            mSchedule.showDialog();
                        } else {
                            checkServertime(AppController.getInstance().currentServerTime, "StoreToDoor", iPos);
                        }
                    } else {
                        StopOverRestriction mRestriction = new StopOverRestriction(mContext);
                        mRestriction.showDialog();
                    }

                } else {
                    // For any stop-over type other than "HOME", the merchant list opens with no
                    // cart or time checks.
                    AppController.SharedInstance().getAppNavigationListener()
                            .pushFragment(new MerchantFragment(mCityDetails, listCategories.get(iPos).strCategoryName, listCategories.get(iPos).strCategoryId));
                }


                break;
        }
    }

    /**
     * The index wraps into the ten-entry color array, for example position 13 uses 13 % 10 = 3, so
     * colors repeat every ten cells.
     */
    int barColors(int pos) {
        return mContext.getResources().getIntArray(R.array.bar_colors)[pos < 10 ? pos : Math.abs(pos) % 10];
    }

    /**
     * The serverTime used inside the callback is this parameter, not the field of the same name.
     */
    void checkServertime(String serverTime, String type, int iPosition) {
        JsonObject params = new JsonObject();
        params.addProperty("CityId", AppData.SharedInstance().getCity().strId);
        params.addProperty("Date", serverTime);
        params.addProperty("Type", type);
        Log.d("checkServertime", new Gson().toJson(params));
        ApiUtils.getCustomerService().checkOrderTimings(params)
                .enqueue(new Callback<CommonResponse.updateOrderStatus>() {
                             @Override
                             public void onResponse(Call<CommonResponse.updateOrderStatus> call, Response<CommonResponse.updateOrderStatus> response) {
                                 if (response.isSuccessful()) {
                                     Log.d("checkServertime", new Gson().toJson(response.body()));
                                     if (response.body().status.equalsIgnoreCase("200")) {
                                         // A "200" reply records an immediate ("NOW") order at the
                                         // given server time before the merchant list opens.
                                         AppData.SharedInstance().setOrderDetails("NOW", serverTime);
                                         AppController.SharedInstance().getAppNavigationListener()
                                                 .pushFragment(new MerchantFragment(mCityDetails, listCategories.get(iPosition).strCategoryName, listCategories.get(iPosition).strCategoryId));
                                     } else {
                                         // Any other status shows the server's message in an
                                         // order-time dialog.
                                         OrderTimeRestriction mRestriction = new OrderTimeRestriction(mContext, response.body().Message);
                                         mRestriction.showDialog();
                                     }


                                 }
                             }

                             // A failed call or a non-successful HTTP reply leaves the screen
                             // unchanged.
                             @Override
                             public void onFailure(Call<CommonResponse.updateOrderStatus> call, Throwable t) {

                             }
                         }
                );
    }

}
