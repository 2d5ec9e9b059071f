/*
 * Loads merchants for one city and service from the getMerchants API one page at a time, and shows
 * them in a RecyclerView list that can have a header row and a load-more footer row. TriggerApi
 * sends a request for one page. The request's Iterator cursor comes from the last merchant of the
 * previous page. MerchantSuccess appends each page, moves the cursor forward and decides whether
 * more pages exist. MerchantsFailed handles errors. ClearAndRefreshData resets to the first page.
 * The flags bWaitingForUpdate and bRefreshData keep one request in flight at a time, and they hold
 * back a refresh until the current request ends. Tapping a merchant that is not closed pushes its
 * segments screen.
 */
package com.sylazo.deliverease.app.activities.merchant;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.common.BaseRecyclerAdapter;
import com.sylazo.deliverease.app.activities.merchantSegments.MerchantSegmentsFragmentNew;
import com.sylazo.deliverease.dataModels.CityDTO;
import com.sylazo.deliverease.dataModels.MerchantDTO;
import com.sylazo.deliverease.network.ApiUtils;
import com.sylazo.deliverease.network.responses.CommonResponse;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MerchantAdapter extends BaseRecyclerAdapter implements View.OnClickListener {

	/**
	 * Rows are kept in server order. An adapter position maps to the same list index, or to the
	 * index plus one when a header is shown.
	 */
	public ArrayList<MerchantDTO> listMerchants = new ArrayList<>();
	/**
	 * Sent as "Iterator". "0" asks for the first page. After each page it holds the strIterator of
	 * the last merchant received.
	 */
	String mIterator = "0";
	/**
	 * Sent as "SearchKey". Callers set it and then call ClearAndRefreshData, so the list restarts
	 * from the first page with the new filter.
	 */
	public String mSearchText = "";
	CityDTO mCityDetails;
	String mServiceId;

	public MerchantAdapter(CityDTO details, String mServiceId) {
		mCityDetails = details;
		this.mServiceId = mServiceId;
	}

	@Override
	protected RecyclerView.ViewHolder getItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
		// The context is captured here because onBindViewHolder and barColors use mContext, and
		// RecyclerView always creates a holder before binding one.
		mContext = inflater.getContext();
		View view = inflater.inflate(R.layout.cell_merchant, parent, false);
		return new MerchantView(view,this);
	}

	@Override
	protected RecyclerView.ViewHolder getHeaderView(LayoutInflater inflater, ViewGroup parent) {
		return null;
	}

	@Override
	public int getItemViewType(int position) {
		int nReturned = super.getItemViewType(position);
		if (nReturned < 0) return nReturned;
		if(mWithHeader);
		return nReturned;
	}

	@Override
	protected boolean isPositionHeader(int position) {
		// A header row only takes a position while at least one merchant is loaded.
		return (mWithHeader && (listMerchants.size() != 0) && (position == 0));
	}

	@Override
	protected boolean isPositionFooter(int position) {
		// The footer is the last position, and it exists only while another page may still come.
		return (mWithFooter && bCanLoadMore && (position == this.getItemCount()-1));
	}

	@Override
	public int LoadMore() {
		// Returns the footer's position so the caller can scroll to it, or -1 when no request was
		// started. For example, with 10 merchants and the footer shown, the count is 11 and the
		// result is 10.
		return TriggerApi() ? this.getItemCount()-1 : -1;
	}

	public boolean TriggerApi() {
		// This guard keeps one request in flight at a time and stops paging after the last page.
		if (bWaitingForUpdate || !bCanLoadMore) return false;
		DisplayViewForFetchingItems();
		try {
			JsonObject object = new JsonObject();
			object.addProperty("CityId", mCityDetails.strId);
			object.addProperty("ServiceId", mServiceId);
			// The user's coordinates are used when AppController holds them (a non-empty
			// latitude). Otherwise the city's coordinates are used.
			if (!AppController.getInstance().lattosend.equalsIgnoreCase("")) {
				object.addProperty("Latitude",AppController.getInstance().lattosend);
				object.addProperty("Longitude",AppController.getInstance().longtosend);
			}else {
				object.addProperty("Latitude", mCityDetails.strLatitude);
				object.addProperty("Longitude", mCityDetails.strLongitude);
			}
			object.addProperty("SearchKey", mSearchText);
			object.addProperty("Iterator", mIterator);
			object.addProperty("SearchKey", mSearchText);
			object.addProperty("Type", AppData.SharedInstance().getOrderTtpe());
			// "Now" orders send the current server time, and any other order type sends the chosen
			// order date.
			if (AppData.SharedInstance().getOrderTtpe().equalsIgnoreCase("Now")) {
				object.addProperty("Date", AppController.getInstance().currentServerTime);
			}else {
				object.addProperty("Date", AppData.SharedInstance().getOrderDate());
			}
			Log.d("Merchant", "Payload " + object);

			// This is set before enqueueing, so scroll events during the call are rejected by the
			// guard at the top.
			bWaitingForUpdate = true;
			ApiUtils.getCustomerService().getMerchants(object).
					enqueue(new Callback<CommonResponse.MerchantsResponse>() {
						@Override
						public void onResponse(Call<CommonResponse.MerchantsResponse> call, Response<CommonResponse.MerchantsResponse> response) {
							// A non-2xx status or an empty body is handled the same way as a
							// network failure.
							if (response.isSuccessful() && response.body() != null)
								MerchantAdapter.this.MerchantSuccess(response.body().listMerchants);
							else MerchantsFailed("Failed");
						}

						@Override
						public void onFailure(Call<CommonResponse.MerchantsResponse> call, Throwable t) {
							MerchantsFailed("Failed");
						}
					});
		} catch (Exception e) {
			// Returns true whenever the guard passed, even if building the request threw here.
			Log.d("Merchant", "Exception " + e.getMessage());
		}
		return true;
	}

	private void DisplayViewForFetchingItems() {
		// The full-screen loading view is used only for the first page. Later pages rely on the
		// footer row.
		if (mLoadingView != null && (listMerchants == null || listMerchants.isEmpty() || listMerchants.size() == 0)) {
			mLoadingView.setVisibility(View.VISIBLE);
			AVLoadingIndicatorView loadingIndicatorView = mLoadingView.findViewById(R.id.idLoadingIndicatorView);
			loadingIndicatorView.show();
			if (mEmptyView != null) mEmptyView.setVisibility(View.GONE);
			if (mErrorView != null) mErrorView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (isPositionHeader(position) || isPositionFooter(position)) {
			return;
		}
		// With a header, adapter position 1 maps to list index 0.
		if (mWithHeader) position--;
		MerchantDTO data = listMerchants.get(position);
		MerchantView cellHolder = (MerchantView)holder;
		// The holder receives the list index, not the adapter position.
		cellHolder.SetPosition(position);
		Animation animnation = AnimationUtils.loadAnimation(mContext,R.anim.anim_zoom_in);
		cellHolder.InitCommon(mContext, data, barColors(position),animnation);
	}

	@Override
	public int getItemCount() {
		int nArraySize = listMerchants.size();
		// Example: 5 merchants with footer and bCanLoadMore give 6. An empty list always gives 0,
		// so the loading, empty and error views stand in for rows.
		int nCount = nArraySize;
		if (mWithHeader && (listMerchants.size() != 0)) nCount++;
		if (mWithFooter && (listMerchants.size() != 0) && bCanLoadMore) nCount++;
		return nCount;
	}

	public void MerchantSuccess(ArrayList<MerchantDTO> data) {
		// mLoadingView, mEmptyView and mSwipeRefreshLayout are dereferenced without checks here
		// and below, so SetExtraView and the fragment must set them before a response arrives.
		if (listMerchants.size() == 0){
			mLoadingView.setVisibility(View.GONE);
			mEmptyView.setVisibility(View.VISIBLE);
			mSwipeRefreshLayout.setRefreshing(false);
		}
		// A refresh requested while this page was in flight wins. The page is dropped, and
		// ClearAndRefreshData now runs because bWaitingForUpdate is cleared first.
		if (this.bRefreshData)
		{
			bWaitingForUpdate = false;
			ClearAndRefreshData();
			bRefreshData = false;
			return;
		}
		// An empty page marks the end of the list, so the footer row disappears and LoadMore stops
		// sending requests.
		if ((data == null) || (data.size() == 0)) {
			bWaitingForUpdate = false;
			bCanLoadMore = false;
			this.notifyDataSetChanged();
			return;
		}
		// The size is captured before appending, so the loading view is hidden only when this was
		// the first page.
		int nArraySize = listMerchants.size();
		// A full page (5 or more items) means more may be available
		if (data != null){
			// For example, a page of 3 ends paging and removes the footer, while a page of 5 keeps
			// it.
			bCanLoadMore = data.size() >= 5;
		}
		for (int nLoop = 0; nLoop < data.size(); nLoop++)
		{
			MerchantDTO merchant = data.get(nLoop);
			listMerchants.add(merchant);
			// Each merchant overwrites the cursor, so after the loop it holds the last merchant's
			// cursor.
			mIterator = merchant.strIterator;
		}
		if (mLoadingView != null&& nArraySize == 0) mLoadingView.setVisibility(View.GONE);
		// data is non-empty at this point, so this hides the empty view.
		if (mEmptyView != null && data.isEmpty() && listMerchants.size() == 0) mEmptyView.setVisibility(View.VISIBLE);
		else mEmptyView.setVisibility(View.GONE);
		// The footer row may go with the last page, so the whole list is signalled.
		this.notifyDataSetChanged();
		// The flag is cleared only after the rows are published, so a scroll triggered by the
		// refresh cannot start a parallel request.
		bWaitingForUpdate = false;
		if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
			mSwipeRefreshLayout.setRefreshing(false);
	}

	/**
	 * If a request is in flight, the reset is only recorded in bRefreshData. MerchantSuccess or
	 * MerchantsFailed runs it again once that request ends.
	 */
	public void ClearAndRefreshData() {
		if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
			mSwipeRefreshLayout.setRefreshing(true);
		if (bWaitingForUpdate) {
			bRefreshData = true;
			return;
		}
		// Paging restarts: load-more is allowed, the list is emptied and the cursor goes back to
		// "0".
		bCanLoadMore = true;
		bWaitingForUpdate = false;
		listMerchants.clear();
		mIterator = "0";
		this.notifyDataSetChanged();
		// Now, let's initiate API call
		TriggerApi();
	}

	/**
	 * The wait flag is cleared first so that a deferred refresh can pass TriggerApi's guard. After
	 * a failed later page, the loaded rows stay and bCanLoadMore is unchanged, so the next scroll
	 * to the bottom asks for that page again.
	 */
	public void MerchantsFailed(String strMessage) {
		bWaitingForUpdate = false;
		if (this.bRefreshData) {
			ClearAndRefreshData();
			bRefreshData = false;
		}

		if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())
			mSwipeRefreshLayout.setRefreshing(false);
		if (mLoadingView != null) mLoadingView.setVisibility(View.GONE);
		// The error view appears only when nothing has been loaded yet.
		if (mErrorView != null && listMerchants.size() == 0) mErrorView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View view) {
		// The position is read from the view's R.id.idPosition tag and used directly as an index
		// into listMerchants.
		int nPosition = (int) view.getTag(R.id.idPosition);
		switch (view.getId())
		{
			case R.id.idCellMerchant:
				// Merchants whose status is "Close" (compared case-insensitively) ignore taps.
				if (!listMerchants.get(nPosition).strStatus.equalsIgnoreCase("Close")) {
					AppController.SharedInstance().getAppNavigationListener().
							pushFragment(new MerchantSegmentsFragmentNew(listMerchants.get(nPosition)));
				}
				break;
		}
	}

	/**
	 * Shows or hides the empty view. It does nothing when no empty view is set.
	 */
	public void emptyMessage(boolean show) {
		if (mEmptyView != null && show) {
			mEmptyView.setVisibility(View.VISIBLE);
		}else if (mEmptyView != null) {
			mEmptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * Picks a colour from R.array.bar_colors by position modulo 10, so the array needs at least 10
	 * entries. For example, position 23 uses entry 3.
	 */
	int barColors(int nPosition) {
		int[] colors = mContext.getResources().getIntArray(R.array.bar_colors);
		int nRequired = 0;
		if (nPosition < 10) nRequired = nPosition;
		else nRequired = Math.abs(nPosition) % 10;
		return colors[nRequired];
	}

	/**
	 * Shows a dialog with the merchant's day-lapse message. Done opens the schedule-order dialog
	 * when the cart is empty. Otherwise Done pushes the merchant's segments screen and reloads the
	 * list without a search filter.
	 */
	private void showLapsPopup(int iPosition) {
		View view = View.inflate(mContext, R.layout.dialog_laps_restion, null);
		
		final Dialog dialog = new Dialog(mContext, R.style.MyAlertDialogStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);

		AppCompatImageView btnCancel = dialog.findViewById(R.id.idBtnCancel);
		AppCompatTextView textViewLapsPopup = dialog.findViewById(R.id.idLapsPopup);
		AppCompatTextView textViewCancel = dialog.findViewById(R.id.idOrdercancel);
		AppCompatTextView textViewDone = dialog.findViewById(R.id.idOrderdone);


		textViewLapsPopup.setText(listMerchants.get(iPosition).strOrderDayLapseMessage);

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		textViewCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		textViewDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A missing cart counts as empty.
				if (AppData.SharedInstance().getCartData() == null || AppData.SharedInstance().getCartData().size() == 0) {
					ScheduleOrderNew scheduleOrder = new ScheduleOrderNew(mContext,listMerchants.get(iPosition),true,listMerchants.get(iPosition).strOrderDayLapse);
					scheduleOrder.mCityDetails = mCityDetails;
					scheduleOrder.mCityDetails = mCityDetails;
					scheduleOrder.mScheduleType = "HOME";
					scheduleOrder.OrderType = "StoreToDoor";
					scheduleOrder.showDialog();
				} else {
					AppController.SharedInstance().getAppNavigationListener().
							pushFragment(new MerchantSegmentsFragmentNew(listMerchants.get(iPosition)));
					// The filter is cleared before the reload, so the list restarts unfiltered.
					mSearchText = "";
					ClearAndRefreshData();
				}
				dialog.dismiss();
			}
		});
		// A transparent window background lets only the dialog layout's own shape show.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.show();
		
	}
}
