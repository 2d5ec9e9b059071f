/*
 * Fetches the customer's ease cash entries one page at a time from the getEaseCash service and
 * appends them to listEaseCash. Each request sends CustomerId and an Iterator cursor, which starts
 * at "0" and then takes the strIterator of the last item received. Flags inherited from the base
 * adapter coordinate the calls: bWaitingForUpdate allows one request at a time, bCanLoadMore stops
 * paging after a short page, and bRefreshData holds back a refresh until the running request
 * finishes. The success and failure callbacks switch the loading, empty and error views and stop
 * the swipe spinner. A successful response also passes the point totals to dtInterface.
 */
package com.sylazo.deliverease.app.activities.EaseCash;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.common.BaseRecyclerAdapter;
import com.sylazo.deliverease.dataModels.EaseCashDTO;
import com.sylazo.deliverease.network.ApiUtils;
import com.sylazo.deliverease.network.listeners.EaseCashDatapassing;
import com.sylazo.deliverease.network.responses.CommonResponse;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EaseCashAdapter extends BaseRecyclerAdapter implements View.OnClickListener {

  public ArrayList<EaseCashDTO> listEaseCash;
  /**
   * Paging cursor, reset to "0" by ClearAndRefreshData.
   */
  String mIterator = "0";
  int mColorCode;
  /**
   * Receives the totals from each successful response before the rows are appended.
   */
  EaseCashDatapassing dtInterface;

  public EaseCashAdapter(int colorcode,EaseCashDatapassing interfac) {
    listEaseCash = new ArrayList<>();
    this.mColorCode = colorcode;
    this.dtInterface=interfac;
  }

  @Override
  protected RecyclerView.ViewHolder getHeaderView(LayoutInflater layoutInflater, ViewGroup parent) {
    return null;
  }

  @Override
  protected RecyclerView.ViewHolder getItemView(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
    // Captured here because onBindViewHolder loads the row animation through this context.
    mContext = layoutInflater.getContext();
    View v = layoutInflater.inflate(R.layout.cell_easecash, parent, false);
    return new EaseCashView(v, this);
  }

  @Override
  public int getItemViewType(int position) {
    position = super.getItemViewType(position);
    if (position < 0) {
      return position;
    }
    return position;
  }

  @Override
  protected boolean isPositionHeader(int position) {
    // Always false for the EaseCash screen, which turns headers off.
    return mWithHeader && listEaseCash.size() != 0 && position == 0;
  }

  @Override
  protected boolean isPositionFooter(int position) {
    // The footer row is the last position, and it exists only while another page may still load.
    return mWithFooter && bCanLoadMore && position == getItemCount() - 1;
  }

  @Override
  public int LoadMore() {
    // Example: 20 rows plus the footer give getItemCount 21, so 20 (the footer) is returned.
    return (TriggerApi() ? getItemCount() - 1 : -1);
  }

  public boolean TriggerApi() {
    if (!bWaitingForUpdate && bCanLoadMore) {
      DisplayViewForFetchingItems();
      try {
        final JsonObject object = new JsonObject();
        object.addProperty("CustomerId", AppData.SharedInstance().getCustomerId());
        object.addProperty("Iterator", mIterator);
        Call<CommonResponse.EaseCashResponse> call = ApiUtils.getCustomerService().getEaseCash(object);
        // Set before enqueueing, so scroll callbacks that arrive while the call is pending fail
        // the guard above.
        bWaitingForUpdate = true;
        call.enqueue(new Callback<CommonResponse.EaseCashResponse>() {
          @Override
          public void onResponse(Call<CommonResponse.EaseCashResponse> call, Response<CommonResponse.EaseCashResponse> response) {
            // Unsuccessful HTTP responses are failures.
            if (response.isSuccessful()){
              // The totals are reported first, and then the page is appended.
              dtInterface.onSetValues(response.body().strUserTotalLoyaltyPoints,response.body().strUserActiveLoyaltyPoints,response.body().strUserUsedLoyaltyPoints);
              EaseCashSuccess(response.body().listEaseCash);
            } else {
              // An HTTP error status is handled the same way as a network failure.
              EaseCashFailed("Failed");
            }
          }

          @Override
          public void onFailure(Call<CommonResponse.EaseCashResponse> call, Throwable t) {
            EaseCashFailed("Failed");
          }
        });
      } catch (Exception e) {
      }
      // Returns true once a request attempt has begun, even if building it threw.
      return true;
    }
    return false;
  }
  private void DisplayViewForFetchingItems() {
    // The full-screen loader appears only for the first page; later pages rely on the footer row.
    if (mLoadingView != null && (listEaseCash == null || listEaseCash.isEmpty() || listEaseCash.size() == 0)) {
      mLoadingView.setVisibility(View.VISIBLE);
      AVLoadingIndicatorView mIndicatorView = mLoadingView.findViewById(R.id.idLoadingIndicatorView);
      mIndicatorView.show();
      if (mEmptyView != null) {
        mEmptyView.setVisibility(View.GONE);
      }
      if (mErrorView != null) {
        mErrorView.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Header and footer rows carry no data.
    if (isPositionHeader(position) || isPositionFooter(position)) {
      return;
    }
    // With a header at position 0, adapter position 1 maps to list index 0.
    if (mWithHeader) {
      position--;
    }
    EaseCashDTO model = listEaseCash.get(position);
    final EaseCashView view = (EaseCashView) holder;
    view.SetPosition(position);
    Animation shakeAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_zoom_in);
    view.InitCommon(mContext, model, this.mColorCode, shakeAnimation);
  }

  @Override
  public int getItemCount() {
    int count = listEaseCash.size();
    // Example: with 20 rows and more pages possible, the count is 21. Once bCanLoadMore is false,
    // the count is 20. With an empty list the count is 0, and no footer is added.
    if (mWithHeader && listEaseCash.size() != 0) {
      count++;
    }
    if (mWithFooter && listEaseCash.size() != 0 && bCanLoadMore) {
      count++;
    }
    return count;
  }

  public void EaseCashSuccess(ArrayList<EaseCashDTO> response) {
    if (listEaseCash.size() == 0) {
      mLoadingView.setVisibility(View.GONE);
      mEmptyView.setVisibility(View.VISIBLE);
      mSwipeRefreshLayout.setRefreshing(false);
    }
    // A refresh requested during this call throws the response away and restarts from the first
    // page.
    if (bRefreshData) {
      bWaitingForUpdate = false;
      ClearAndRefreshData();
      bRefreshData = false;
      return;
    }
    // An empty page ends paging and removes the footer row.
    if (response == null || response.size() == 0) {
      bWaitingForUpdate = false;
      bCanLoadMore = false;
      notifyDataSetChanged();
      return;
    }
    int size = listEaseCash.size();
    if (response != null) {
      // A page with fewer than 20 items is treated as the last one. For example, a page of 13
      // items ends paging and hides the footer.
      bCanLoadMore = (response.size() >= 20);
    }
    for (EaseCashDTO easeCashDTO : response) {
      listEaseCash.add(easeCashDTO);
      // After the loop, the cursor holds the last item's strIterator.
      mIterator = easeCashDTO.strIterator;
    }
    // Updating loader and empty view
    if (mLoadingView != null && size == 0) {
      mLoadingView.setVisibility(View.GONE);
    }
    if (mEmptyView != null && response.isEmpty() && listEaseCash.size() == 0) {
      mEmptyView.setVisibility(View.VISIBLE);
    } else {
      mEmptyView.setVisibility(View.GONE);
    }
    this.notifyDataSetChanged();
    // Cleared only after the list has been redrawn.
    bWaitingForUpdate = false;
    if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
      mSwipeRefreshLayout.setRefreshing(false);
    }
  }

  public void ClearAndRefreshData() {
    if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
      mSwipeRefreshLayout.setRefreshing(true);
    }
    // While a request is in flight, the refresh is only recorded; that request's callback calls
    // this method again.
    if (bWaitingForUpdate) {
      bRefreshData = true;
    } else {
      // Resets the state to the first page, so the TriggerApi guard lets the new request through.
      bCanLoadMore = true;
      bWaitingForUpdate = false;
      listEaseCash.clear();
      mIterator = "0";
      notifyDataSetChanged();
      TriggerApi();
    }
  }

  public void EaseCashFailed(String response) {
    // Cleared first, so the postponed refresh below can pass the TriggerApi guard.
    bWaitingForUpdate = false;
    if (bRefreshData) {
      ClearAndRefreshData();
      bRefreshData = false;
    }
    if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
      mSwipeRefreshLayout.setRefreshing(false);
    }
    if (mLoadingView != null) {
      mLoadingView.setVisibility(View.GONE);
    }
    // A failure on a later page leaves the rows already shown and shows no error view.
    if (mErrorView != null && listEaseCash.size() == 0) {
      mErrorView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onClick(View v) {
    int position = (int) v.getTag(R.id.idPosition);
    switch (v.getId()) {
      case R.id.idCellEaseCash:
        break;
    }
  }

  public void emptyMessage(boolean isVisible) {
    if (mEmptyView != null && isVisible) {
      mEmptyView.setVisibility(View.GONE);
    } else {
      mEmptyView.setVisibility(View.VISIBLE);
    }
  }
}
