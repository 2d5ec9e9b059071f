/*
 * Shows the merchants of one category in a city, with paging, pull-to-refresh and a search box.
 * When the view is created, distance() first picks the coordinates that requests will send.
 * SetupViews then either creates the adapter and requests the first page, or reattaches the
 * existing adapter with its loaded rows. Scrolling to the bottom of either the RecyclerView or the
 * surrounding NestedScrollView calls LoadMore. Swipe-to-refresh and a 500 ms debounced search both
 * reset the adapter through ClearAndRefreshData.
 */
package com.sylazo.deliverease.app.activities.merchant;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.common.BaseFragment;
import com.sylazo.deliverease.dataModels.CityDTO;

import java.util.Timer;
import java.util.TimerTask;

public class MerchantFragment extends BaseFragment implements View.OnClickListener, TextWatcher{

	@BindView(R.id.idSearchCard) View mSearchCard;

	@BindView(R.id.idCategoryName) TextView mCategoryName;
	@BindView(R.id.idClearCart)	AppCompatTextView mClearCart;
	@BindView(R.id.idSearchText) EditText mSearchText;

	@BindView(R.id.idNestedScrollView) NestedScrollView mNestedScrollView;
	@BindView(R.id.idRecyclerView) RecyclerView mRecyclerView;
	@BindView(R.id.idRefreshView) SwipeRefreshLayout mSwipeRefreshLayout;
	public MerchantAdapter mAdapter;
	CityDTO mCityDetails;
	String mCategory;
	String mCategoryId;


	/**
	 * This is a radius in kilometres. If the user is farther than this from the city centre, the
	 * city's coordinates are sent instead.
	 */
	int dist = 30;

	public MerchantFragment() {}

	public MerchantFragment(CityDTO details,String mCategory,String mCategoryId)
	{
		mCityDetails = details;
		this.mCategory = mCategory;
		this.mCategoryId = mCategoryId;
	}
	/**
	 * Each keystroke cancels this timer and replaces it with a new one, so only the last text
	 * typed within DELAY starts a search.
	 */
	private Timer timer=new Timer();
	private final long DELAY = 500; // milliseconds

	@Override
	public View provideYourFragmentView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
		View view = layoutInflater.inflate(R.layout.fragment_merchant, parent, false);
		ButterKnife.bind(this, view);
		mToolbarSearch.setVisibility(View.VISIBLE);
		mToolbarTitle.setAllCaps(true);
		mToolbarTitle.setText(mCategory);
		mCategoryName.setText("NEAREST "+mCategory);
		mClearCart.setVisibility(View.GONE);
		mContext = parent.getContext();
		mSearchText.setText("");
		// This must run before SetupViews, because the first request reads lattosend and
		// longtosend.
		distance();
		SetupViews(view);

		return view;
	}

	private void SetupViews(View view) {
		LinearLayoutManager mManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
		mRecyclerView.setLayoutManager(mManager);

		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// This fires only while scrolling down (dy > 0) and when the list cannot scroll
				// further down.
				if (dy > 0 &&!recyclerView.isComputingLayout() && !recyclerView.canScrollVertically(1)) {
					int nResult = mAdapter.LoadMore();

					if (-1 != nResult) mManager.scrollToPosition(nResult);
				}
			}
		});

		 mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			 @Override
			 public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				 // on scroll change we are checking when users scroll as bottom.
				 if (v.getChildAt(v.getChildCount() - 1) != null) {
					 // When the list sits inside the NestedScrollView, the bottom is reached once
					 // scrollY ≥ content height − viewport height. For example, with 2000 px of
					 // content and an 800 px viewport, paging starts at scrollY 1200 while moving
					 // down. Both listeners may fire for one scroll, and TriggerApi's in-flight
					 // guard drops the second call.
					 if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) &&
							 scrollY > oldScrollY) {
						 int nResult = mAdapter.LoadMore();

						 if (-1 != nResult) mManager.scrollToPosition(nResult);
					 }
				 }
			 }
		 });

		mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
		mSwipeRefreshLayout.setEnabled(true);
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				mAdapter.ClearAndRefreshData();
			}
		});

		View loadingView = view.findViewById(R.id.idLoadingView);
		View emptyView = view.findViewById(R.id.idEmptyView);
		View errorView = view.findViewById(R.id.idErrorView);
		InitializeViews(emptyView, errorView);

		// A kept adapter retains its rows and cursor when the view is recreated, so it is only
		// reattached to the new views and no request is sent.
		if (mAdapter == null) {
			mAdapter = new MerchantAdapter(mCityDetails,mCategoryId);
			mAdapter.mWithFooter = true;
			mAdapter.mWithHeader = false;
			mAdapter.SetExtraView(loadingView, emptyView, errorView);
			mRecyclerView.setAdapter(mAdapter);
			// This runs after SetExtraView, so the first request can show the loading view.
			mAdapter.TriggerApi();
		} else {
			mAdapter.SetExtraView(loadingView, emptyView, errorView);
			mRecyclerView.setAdapter(mAdapter);
			mAdapter.notifyDataSetChanged();
		}

		// This is assigned after the request is enqueued. Retrofit on Android delivers callbacks
		// on the main thread, and that happens after this method returns, by which time the field
		// is set.
		mAdapter.mSwipeRefreshLayout = mSwipeRefreshLayout;

		LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(mContext, R.anim.layout_animation_from_bottom);
		mRecyclerView.setLayoutAnimation(controller);
		mRecyclerView.getAdapter().notifyDataSetChanged();
		mRecyclerView.scheduleLayoutAnimation();
	}

	private void InitializeViews(View mEmptyView, View mErrorView) {
		TextView emptyTextView = mEmptyView.findViewById(R.id.idEmptyTextView);
		emptyTextView.setVisibility(View.VISIBLE);
		emptyTextView.setText("No Merchants found");

		TextView mErrorTextView = mErrorView.findViewById(R.id.idErrorTextView);
		mErrorTextView.setVisibility(View.VISIBLE);

	}

	@Override
	public void onDestroyView() {
		// The refresh layout's children are removed before the base class tears the view down.
		mSwipeRefreshLayout.removeAllViews();
		super.onDestroyView();
	}

	@OnClick({R.id.idToolbarSearch, R.id.idToolbarBack, R.id.idSearchBack})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.idToolbarSearch:
				mSearchCard.setVisibility(View.VISIBLE);
				this.slideInRightAnimation(mSearchCard);
				mSearchText.setText("");
				// The field is cleared before the watcher is added, so clearing it does not
				// schedule a search.
				mSearchText.addTextChangedListener(this);
				mSearchText.requestFocus();
				break;
			case R.id.idToolbarBack:
				AppController.SharedInstance().getAppNavigationListener().popFragment();
				break;
			case R.id.idSearchBack:
				// The adapter is reset only when a search text was entered. Closing an empty
				// search leaves the current list as it is.
				if (mSearchText.getText().toString().length() > 0)
				{
					Bundle responseBundle = new Bundle();
					responseBundle.putString("SEARCH_TEXT", "");
					// A search still waiting out the typing delay would bring the filter back.
					timer.cancel();
					mAdapter.mSearchText = "";
					mAdapter.ClearAndRefreshData();
				}
				mSearchCard.setVisibility(View.GONE);
				this.slideOutRightAnimation(mSearchCard);
				// The watcher is removed before the field is cleared, so clearing it does not
				// schedule another search.
				mSearchText.removeTextChangedListener(this);
				mSearchText.setText("");
				if(getActivity().getCurrentFocus()!=null) {
					InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
					inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
				}
				break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	}

	@Override
	public void afterTextChanged(final Editable editable) {
		// For example, typing "pi" and then "piz" within 500 ms sends only "piz". The TimerTask
		// runs on the timer's thread, so the adapter update is posted to the main looper.
		timer.cancel();
		timer = new Timer();
		timer.schedule(
				new TimerTask() {
					@Override
					public void run() {
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								// A single character does not search, and empty text reloads the
								// full list. For example, "a" does nothing, while "ab" filters.
								if (editable.toString().length() == 0 || editable.toString().length() > 1) {
									mAdapter.mSearchText = editable.toString();
									mAdapter.ClearAndRefreshData();
									// Trigger the Api
								}
							}
						});
					}
				},
				DELAY
		);
	}

	/**
	 * Writes the coordinates that TriggerApi will send. A user location is kept only within dist
	 * km of the city centre. For example, 45,300 m becomes 45.3 km, which is more than 30, so the
	 * city centre replaces it. Without a user location, the city centre is always used. Any
	 * exception, such as non-numeric coordinates, is swallowed and the values stay as they were.
	 */
	private void distance() {
		try {
			if (!AppController.getInstance().lattosend.equalsIgnoreCase("")) {
				Location usersLocation = new Location("usersLocation");
				Location dropoffLocation = new Location("dropoffLocation");
				dropoffLocation.setLatitude(Double.valueOf(AppData.SharedInstance().getCity().strLatitude));
				dropoffLocation.setLongitude(Double.valueOf(AppData.SharedInstance().getCity().strLongitude));
				usersLocation.setLatitude(Double.valueOf(AppController.getInstance().lattosend));
				usersLocation.setLongitude(Double.valueOf(AppController.getInstance().longtosend));

				float distance = usersLocation.distanceTo(dropoffLocation);
				// The metres are rounded up before being converted to kilometres.
				double distInKm = Math.ceil(distance) *.001;

				if (distInKm > Double.valueOf(dist)) {
					AppController.getInstance().lattosend = AppData.SharedInstance().getCity().strLatitude;
					AppController.getInstance().longtosend = AppData.SharedInstance().getCity().strLongitude;
				}
			}else {
				AppController.getInstance().lattosend = AppData.SharedInstance().getCity().strLatitude;
				AppController.getInstance().longtosend = AppData.SharedInstance().getCity().strLongitude;
			}
		} catch (Exception e) { }

	}

	/**
	 * Converts degrees to radians.
	 */
	private double deg2rad(double deg) {
		return (deg * Math.PI / 180.0);
	}

	/**
	 * Converts radians to degrees.
	 */
	private double rad2deg(double rad) {
		return (rad * 180.0 / Math.PI);
	}


}
