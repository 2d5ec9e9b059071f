/*
 * Builds a merchant's catalogue screen with a row of segment cells, an optional row of sub-segment
 * cells, a paged item list, a search popup with its own paged list, and a bar that slides in with
 * the item count and cart total. Building the view binds the widgets, fetches segments by the
 * merchant's location id and wires two MerchantSegmentAdapter instances, one for the main list and
 * one for search, each given this fragment as its listener. Tapping a segment or sub-segment
 * rewrites the selection flags in listSegments and listSubSegments, redraws the rows and sends the
 * whole segment list as JSON with message 10001. The adapters report cart changes through
 * checkCart, which passes them to toggle to show or hide the summary bar. Typing in the popup is
 * held back by a Timer and then runs the search adapter's refresh on the main thread.
 */
package com.sylazo.deliverease.app.activities.merchantSegments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.OrderSummary.OrderSummaryFragment;
import com.sylazo.deliverease.app.activities.common.BaseFragment;
import com.sylazo.deliverease.app.activities.inventoryFilter.InventoryFilterActivity;
import com.sylazo.deliverease.app.custom.listeners.INetworkConnectionListener;
import com.sylazo.deliverease.dataModels.InventoryDTO;
import com.sylazo.deliverease.dataModels.MerchantDTO;
import com.sylazo.deliverease.dataModels.SegmentsDTO;
import com.sylazo.deliverease.network.ApiUtils;
import com.sylazo.deliverease.network.responses.CommonResponse;
import com.sylazo.deliverease.network.services.ICheckCartSize;
import com.valdesekamdem.library.mdtoast.MDToast;

import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen listing a merchant's segments and items, with a sub-segment row, a search popup and an
 * order summary bar. mMerchant must be set through a constructor, or read back from the arguments
 * in onCreate, before the view is built, because provideYourFragmentView reads it at once.
 */
public class MerchantSegmentsFragmentNew extends BaseFragment implements View.OnClickListener, TextWatcher, INetworkConnectionListener, ICheckCartSize {
    String[] thisIsAStringArray;
    String[] thisIsSubSegemntArray;
    /**
     * Segments from the server. The list stays empty until the first fetch succeeds, so
     * getSegments uses its size to choose between a network call and reuse.
     */
    ArrayList<SegmentsDTO> listSegments = new ArrayList<>();
    /**
     * Sub-segments of the selected segment. A tap on a non-first segment replaces this with that
     * segment's own list object, so flags changed here also appear when listSegments is turned
     * into JSON.
     */
    public ArrayList<SegmentsDTO.SubSegmentsDTO> listSubSegments = new ArrayList<>();
    /**
     * A new Timer is made on each keystroke, because a cancelled Timer cannot schedule again.
     */
    private Timer timer = new Timer();
    /**
     * Wait in milliseconds after the last keystroke before a search runs.
     */
    private final long DELAY = 500;
    MerchantDTO mMerchant;
    @BindView(R.id.idRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Kept as a field so it outlives a view rebuild. Its mCartData feeds the continue check and
     * the summary totals.
     */
    public MerchantSegmentAdapter mAdapter;
    @BindView(R.id.idSearchCard)
    View mSearchCard;
    @BindView(R.id.idSearchRecyclerView)
    RecyclerView mSearchRecyclerView;
    /**
     * Adapter for the search popup. Its mSearchText sets what SearchClearAndRefresh loads.
     */
    public MerchantSegmentAdapter mSearchAdapter;
    @BindView(R.id.idSearchText)
    EditText mSearchText;
    @BindView(R.id.idSearchTextinpop)
    AppCompatEditText mSearchTextinpop;
    @BindView(R.id.idSegmentItems)
    LinearLayout mSegmentItems;
    @BindView(R.id.idSubSegmentItems)
    LinearLayout mSubSegmentItems;
    @BindView(R.id.idToolbarFilter)
    AppCompatImageView mToolbarFilter;
    @BindView(R.id.idRefreshView)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.idToOrderSummary)
    LinearLayout mToOrderSummary;
    @BindView(R.id.idToolbarTitle)
    TextView mTitle;
    View mView;
    @BindView(R.id.idSegmentsParents)
    ViewGroup mSegmentsParents;
    @BindView(R.id.idBtnContinue)
    AppCompatTextView mBtnContinue;
    @BindView(R.id.idAddSearchPopup)
    RelativeLayout mAddSearchPopup;
    @BindView(R.id.idItems)
    AppCompatTextView mItems;
    /**
     * Amount this merchant already had, given when editing. In toggle it is added to the adapter's
     * price.
     */
    double mTotalMerchantAmaount;
    /**
     * When true, toggle labels the bar with mTotalMerchantAmaount plus the adapter price instead
     * of the summed cart.
     */
    boolean mEditMerchant;
    @BindView(R.id.idClearCart)
    AppCompatTextView mClearCart;

    /**
     * The view is bound before any widget is touched. mMerchant must already be set, because
     * strName is read here and strLocationId in getSegments. mContext is taken from the parent
     * before getSegments and SetupViews use it to inflate cells and build layout managers.
     */
    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_merchant_segments_new, parent, false);
        ButterKnife.bind(this, view);
        mToolbarSearch.setVisibility(View.VISIBLE);
        mToolbarFilter.setVisibility(View.GONE);
        mClearCart.setVisibility(View.GONE);

        if (null != mMerchant.strName) {
            mTitle.setText(mMerchant.strName);
        }
        mContext = parent.getContext();
        getSegments();

        mView = view;
        SetupViews(view);
        return view;
    }

    /**
     * Keeps the merchant in a field for use at once. It also stores the merchant as Gson JSON
     * under "MERCHANT" so onCreate can rebuild it when the fragment is re-created.
     */
    public MerchantSegmentsFragmentNew(MerchantDTO merchant) {
        mMerchant = merchant;
        Bundle args = new Bundle();
        args.putString("MERCHANT", new Gson().toJson(merchant));
        setArguments(args);
    }

    /**
     * Only the merchant goes into the arguments. The amount and the edit flag live in fields
     * alone, so a fragment re-created from arguments has 0 and false.
     */
    public MerchantSegmentsFragmentNew(MerchantDTO merchant, double totalMerchantAmount, boolean editMerchant) {
        mMerchant = merchant;
        mTotalMerchantAmaount = totalMerchantAmount;
        mEditMerchant = editMerchant;
        Bundle args = new Bundle();
        args.putString("MERCHANT", new Gson().toJson(merchant));
        setArguments(args);
    }

    /**
     * The system uses this form when it re-creates the fragment. mMerchant stays null until
     * onCreate reads it from the arguments.
     */
    public MerchantSegmentsFragmentNew() {
    }

    /**
     * A fragment the system re-creates comes back through the no-argument constructor, so the
     * merchant is read back from the arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check keeps a merchant given to a constructor rather than parsing the arguments
        // again.
        if (mMerchant == null && getArguments() != null) {
            mMerchant = new Gson().fromJson(getArguments().getString("MERCHANT"), MerchantDTO.class);
        }
    }

    /**
     * Each RecyclerView gets its own LinearLayoutManager, since one manager cannot serve two
     * lists.
     */
    private void SetupViews(View view) {
        final LinearLayoutManager mManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        final LinearLayoutManager mManagerPop = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);

        mRecyclerView.setLayoutManager(mManager);
        mSearchRecyclerView.setLayoutManager(mManagerPop);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // More rows are requested only when scrolling down, outside a layout pass, and
                // once the list can no longer scroll down, meaning it has reached the bottom.
                // LoadMore returns a position to scroll to, or -1 for none.
                if (dy > 0 && !recyclerView.isComputingLayout() && !recyclerView.canScrollVertically(1)) {
                    int position = mAdapter.LoadMore();
                    if (-1 != position) mManager.scrollToPosition(position);
                }
            }
        });


        mSearchRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Same bottom-of-list paging rule as the main list, applied to the search adapter.
                if (dy > 0 && !recyclerView.isComputingLayout() && !recyclerView.canScrollVertically(1)) {
                    int position = mSearchAdapter.LoadMore();
                    if (-1 != position) mManagerPop.scrollToPosition(position);
                }
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh reloads only the main adapter. Both adapters are given this
                // layout below.
                mAdapter.ClearAndRefreshData();
            }
        });

        View LoadingView = view.findViewById(R.id.idLoadingView);
        View EmptyView = view.findViewById(R.id.idEmptyView);
        View ErrorView = view.findViewById(R.id.idErrorView);

        InitializeViews(EmptyView, ErrorView);

        // On the first build the adapter is created and TriggerApi starts its first load. On a
        // later build the saved adapter is attached to the new RecyclerView with the new loading,
        // empty and error views, and redrawn without a new call.
        if (null == mAdapter) {
            mAdapter = new MerchantSegmentAdapter(mMerchant, this, this);
            mAdapter.mWithFooter = true;
            mAdapter.mWithHeader = false;
            mAdapter.SetExtraView(LoadingView, EmptyView, ErrorView);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.TriggerApi();
        } else {
            mAdapter.SetExtraView(LoadingView, EmptyView, ErrorView);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }

        // The search adapter follows the same create-or-reattach rule and shares the same three
        // state views with the main list.
        if (null == mSearchAdapter) {
            mSearchAdapter = new MerchantSegmentAdapter(mMerchant, this, this);
            mSearchAdapter.mWithFooter = true;
            mSearchAdapter.mWithHeader = false;
            mSearchAdapter.SetExtraView(LoadingView, EmptyView, ErrorView);
            mSearchRecyclerView.setAdapter(mSearchAdapter);
            mSearchAdapter.TriggerApi();
        } else {
            mSearchAdapter.SetExtraView(LoadingView, EmptyView, ErrorView);
            mSearchRecyclerView.setAdapter(mSearchAdapter);
            mSearchAdapter.notifyDataSetChanged();
        }

        // Set after both branches so the refresh layout of every rebuilt view reaches the
        // adapters.
        mAdapter.mSwipeRefreshLayout = mSwipeRefreshLayout;
        mSearchAdapter.mSwipeRefreshLayout = mSwipeRefreshLayout;

        LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(mContext, R.anim.layout_animation_from_bottom);
        mRecyclerView.setLayoutAnimation(layoutAnimationController);
        mSearchRecyclerView.setLayoutAnimation(layoutAnimationController);
        // The data is refreshed before scheduleLayoutAnimation so the bottom-up animation plays
        // over rows that were just laid out.
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mSearchRecyclerView.getAdapter().notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
        mSearchRecyclerView.scheduleLayoutAnimation();
    }

    /**
     * Sets a fixed empty-state text. The error text is only made visible and keeps whatever text
     * it already has.
     */
    private void InitializeViews(View emptyView, View errorView) {
        TextView EmptyTypeView = emptyView.findViewById(R.id.idEmptyTextView);
        EmptyTypeView.setVisibility(View.VISIBLE);
        EmptyTypeView.setText("No items found");
        TextView ErrorTypeView = errorView.findViewById(R.id.idErrorTextView);
        ErrorTypeView.setVisibility(View.VISIBLE);
    }


    /**
     * Segments are fetched once per fragment instance. On later view builds the cached list is
     * reused, its first entry is marked selected again and its rows are put into the new layout.
     */
    void getSegments() {
        if (listSegments.size() > 0) {
            ShowLoadingIndicator();
            listSegments.get(0).isSegmentSelect_BG = true;
            SetSegments();
            HideLoadingIndicator();
        } else {
            ShowLoadingIndicator();
            JsonObject object = new JsonObject();
            object.addProperty("MerchantId", mMerchant.strLocationId);
            // The request body is {"MerchantId": strLocationId}. Retrofit's enqueue runs the
            // callback on the Android main thread, so SetSegments can touch views.
            ApiUtils.getCustomerService().getSegments(object).enqueue(new Callback<CommonResponse.SegmentsResponse>() {
                @Override
                public void onResponse(Call<CommonResponse.SegmentsResponse> call, Response<CommonResponse.SegmentsResponse> response) {
                    if (response.isSuccessful()) {
                        // Only a body status of "200" is used. The server list is taken as given,
                        // and its first entry is marked selected, which needs at least one
                        // segment.
                        if (response.body().status.equalsIgnoreCase("200")) {
                            listSegments = response.body().listSegments;
                            listSegments.get(0).isSegmentSelect_BG = true;
                            SetSegments();
                        }
                        // The loading indicator is hidden on every outcome, including a non-200
                        // status, an HTTP error or a failure, which leave the segment row empty.
                        HideLoadingIndicator();
                    } else {
                        HideLoadingIndicator();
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
     * Rebuilds the segment row from scratch on each call, one cell_segment view per entry.
     * SegmentView gets the index and the whole list. onClick later reads a position from the
     * tapped view's R.id.idPosition tag to find the entry.
     */
    private void SetSegments() {
        mSegmentItems.removeAllViews();
        for (int i = 0; i < listSegments.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View Container = inflater.inflate(R.layout.cell_segment, null);
            mSegmentItems.addView(Container);

            SegmentView segmentView = new SegmentView(Container, this);
            segmentView.SetPosition(i);
            segmentView.InitCommon(mContext, listSegments, i);
        }


        Bundle bundle = new Bundle();

        bundle.putString("FILTER_SEGMENTS", new Gson().toJson(listSegments));
        Log.d("FILTER_SEGMENTS", new Gson().toJson(listSegments));

    }

    /**
     * Rebuilds the sub-segment row from listSubSegments in the same way, one cell_sub_segment view
     * per entry.
     */
    private void SetSubSegments(int pos) {
        mSubSegmentItems.removeAllViews();
        for (int i = 0; i < listSubSegments.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View Container = inflater.inflate(R.layout.cell_sub_segment, null);
            mSubSegmentItems.addView(Container);

            SubSegmentView subSegmentView = new SubSegmentView(Container, this);
            subSegmentView.SetPosition(i);
            subSegmentView.InitCommon(mContext, listSubSegments, i);
        }


        Bundle bundle = new Bundle();

        bundle.putString("FILTER_SEGMENTS", new Gson().toJson(listSegments));
        Log.d("FILTER_SEGMENTS", new Gson().toJson(listSegments));

    }

    @Override
    public void onDestroyView() {
        mSwipeRefreshLayout.removeAllViews();
        LocalMessageManager.getInstance().removeListeners(10001);
        super.onDestroyView();
    }

    @OnClick({R.id.idToolbarBack, R.id.idSegentName, R.id.idSubSegentName, R.id.idToolbarFilter, R.id.idToolbarSearch, R.id.idCloseAddSearchPopup})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.idCloseAddSearchPopup:
                toggleSearch(false);
                break;
            case R.id.idToolbarSearch:
                // The text is cleared before this watcher is attached, so clearing it does not
                // start a search.
                mSearchTextinpop.setText("");
                mSearchTextinpop.addTextChangedListener(this);
                toggleSearch(true);
                break;
            case R.id.idBtnContinue:

                // Continue is refused while the cart inventory is null or empty. Otherwise the
                // cart is saved in AppData, the order summary screen is pushed and message 10005
                // is sent.
                if (null == mAdapter.mCartData.objMerchant.listInventory || mAdapter.mCartData.objMerchant.listInventory.size() == 0) {
                    MDToast.makeText(mContext, "Please add items to continue",
                            MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING).show();
                    break;
                } else {
                    AppData.SharedInstance().setCartData(mAdapter.mCartData, mContext, false);
                    AppController.SharedInstance().getAppNavigationListener().pushHomeFragment(new OrderSummaryFragment());
                    LocalMessageManager.getInstance().send(10005);
                }
                break;
            case R.id.idSearchBack:
                // The main adapter's query is reset only if text was typed. The watcher is removed
                // before the text is cleared, so clearing it does not schedule a search.
                if (mSearchText.getText().toString().length() > 0) {
                    mAdapter.mSearchText = "";
                    mAdapter.SearchClearAndRefresh();
                }
                mSearchCard.setVisibility(View.GONE);
                slideOutRightAnimation(mSearchCard);
                mSearchText.removeTextChangedListener(this);
                mSearchText.setText("");

                // The keyboard is hidden only when a view has focus, because the window token
                // comes from that focused view.
                if (getActivity().getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                }
                break;
            case R.id.idToolbarBack:
                AppController.SharedInstance().getAppNavigationListener().popFragment();
                break;
            case R.id.idToolbarFilter:
                // The filter screen receives the merchant id and the main adapter's current
                // filterSegments as JSON.
                Intent intent = new Intent(mContext, InventoryFilterActivity.class);
                intent.putExtra("MERCHANT_ID", mMerchant.strLocationId);
                intent.putExtra("FILTER_SEGMENTS", new Gson().toJson(mAdapter.filterSegments));
                InitializeIntentAndStartActivity(intent, false);
                break;
            case R.id.idSegentName:
                // Index of the tapped segment, read from the view's idPosition tag.
                int posisionOfSegement = (int) view.getTag(R.id.idPosition);

                // Every segment flag and the current sub-segment flags are cleared before the new
                // choice is marked, so only one segment ends up selected. For example, tapping
                // index 2 of three segments sets all three false, sets the third true and redraws
                // the row.
                listSegments.forEach(segmentsDTO -> {
                    segmentsDTO.setSegmentSelectBG(false);

                    try {
                        listSubSegments.forEach(dto ->

                                dto.setSubSegmentSelect(false)
                        );
                    } catch (Exception e) {
                    }
                });

                listSegments.get(posisionOfSegement).setSegmentSelectBG(true);
                SetSegments();
                // Index 0 hides the sub-segment row. Any other index shows that segment's
                // sub-segments with the first one preselected, which needs a non-empty list.
                if (posisionOfSegement != 0) {
                    mSubSegmentItems.setVisibility(View.VISIBLE);

                    listSubSegments = listSegments.get(posisionOfSegement).listSubSegments;
                    listSubSegments.get(0).isSubSegmentSelect = true;
                    SetSubSegments(posisionOfSegement);
                    Bundle bundle = new Bundle();

                    bundle.putString("FILTER_SEGMENTS", new Gson().toJson(listSegments));
                    Log.d("FILTER_SEGMENTS", new Gson().toJson(listSegments));

                    // The whole segment list, selection flags included, goes to listeners of 10001
                    // as JSON under "FILTER_SEGMENTS".
                    LocalMessageManager.getInstance().send(10001, bundle);
                } else {
                    mSubSegmentItems.setVisibility(View.GONE);
                    listSegments.get(0).isSegmentSelect_BG = true;


                    Log.d("FILTER_SEGMENTS else", new Gson().toJson(listSegments));

                    // The index is 0 here, so both checks refer to the first segment. If that
                    // segment has sub-segments, its first one is marked selected in the sent list,
                    // even though the row stays hidden.
                    if (listSegments.get(posisionOfSegement).listSubSegments != null) {
                        listSegments.get(0).listSubSegments.get(0).isSubSegmentSelect = true;
                    } else {
                        // The first segment has no sub-segments, so no sub-segment row is current.
                        listSubSegments = new ArrayList<>();
                    }

                    Bundle bundle = new Bundle();

                    bundle.putString("FILTER_SEGMENTS", new Gson().toJson(listSegments));
                    Log.d("FILTER_SEGMENTS in 0", new Gson().toJson(listSegments));

                    LocalMessageManager.getInstance().send(10001, bundle);
                }
                break;
            case R.id.idSubSegentName:
                // Clears every flag in the current sub-segment list and sets the tapped one. After
                // a non-first segment tap this list belongs to that segment, so the change reaches
                // the sent JSON. For example, tapping index 1 of three leaves only the second one
                // selected.
                int posisionOfSubSegement = (int) view.getTag(R.id.idPosition);
                listSubSegments.forEach(segmentsDTO -> segmentsDTO.setSubSegmentSelect(false));
                listSubSegments.get(posisionOfSubSegement).setSubSegmentSelect(true);
                SetSubSegments(posisionOfSubSegement);
                Bundle bundle = new Bundle();
                bundle.putString("FILTER_SEGMENTS", new Gson().toJson(listSegments));
                Log.d("FILTER_SEGMENTS", new Gson().toJson(listSegments));
                LocalMessageManager.getInstance().send(10001, bundle);

                break;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Debounce typing: only search once input has paused
        timer.cancel();
        // Each keystroke cancels the pending task and schedules a new one 500 ms later. The
        // TimerTask runs on a background thread, so it posts to the main looper before touching
        // the adapter. A search runs for an empty query or for two or more characters, and a
        // single character is skipped. For example, typing "ab" quickly gives one search for "ab"
        // once typing pauses.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        if (editable.toString().length() == 0 || editable.toString().length() > 1) {
                            mSearchAdapter.mSearchText = editable.toString();
                            mSearchAdapter.SearchClearAndRefresh();
                        }
                    }
                });
            }
        }, DELAY);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onNetworkConnection(boolean connected) {
        // The continue button shows only while offline and is hidden while connected.
        if (connected) {
            mBtnContinue.setVisibility(View.GONE);
        } else {
            mBtnContinue.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void checkCart(boolean visibility, int count, double price, ArrayList<InventoryDTO> mInventoryDTO) {

        if (null != mAdapter.mCartData.objMerchant.listInventory && mAdapter.mCartData.objMerchant.listInventory.size() != 0) {
            count = mInventoryDTO.size();

            double totalPrice = 0;
            for (int i = 0; i < mInventoryDTO.size(); i++) {
                totalPrice += Double.parseDouble(mInventoryDTO.get(i).strMsrPrice) * mInventoryDTO.get(i).iItemsCount;
            }
            toggle(true, count, totalPrice);

        } else {
            toggle(visibility, count, price);
        }
    }

    /**
     * The bar slides from the bottom over 600 ms. beginDelayedTransition must come before the
     * visibility change for that change to animate. The label total is mTotalMerchantAmaount plus
     * mAdapter.price in edit mode. Otherwise it is the cart's strMsrPrice times iItemsCount
     * summed, or 0 when the inventory is null. For example, 3 items totalling 25.0 show as "3
     * Items | 25.00".
     */
    private void toggle(boolean isVisible, int count, double price) {

        Transition transition = new Slide(Gravity.BOTTOM);
        transition.setDuration(600);
        transition.addTarget(R.id.idToOrderSummary);
        double totalPrice = 0;
        if (null != mAdapter.mCartData.objMerchant.listInventory) {
            for (int i = 0; i < mAdapter.mCartData.objMerchant.listInventory.size(); i++) {
                totalPrice += Double.valueOf(mAdapter.mCartData.objMerchant.listInventory.get(i).strMsrPrice) * mAdapter.mCartData.objMerchant.listInventory.get(i).iItemsCount;
            }
        }

        TransitionManager.beginDelayedTransition(mSegmentsParents, transition);
        mToOrderSummary.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (isVisible) {
            if (mEditMerchant) {
                totalPrice = mTotalMerchantAmaount + mAdapter.price;
                mItems.setText(count + " Items | " + String.format("%.2f", totalPrice));
            } else {
                mItems.setText(count + " Items | " + String.format("%.2f", totalPrice));
            }
        }

    }

    /**
     * Slides the search popup in or out over 600 ms. Only visibility changes, and the popup text
     * and watcher stay as they are.
     */
    private void toggleSearch(boolean isVisible) {

        Transition transition = new Slide(Gravity.BOTTOM);
        transition.setDuration(600);
        transition.addTarget(R.id.idAddSearchPopup);
        TransitionManager.beginDelayedTransition(mSegmentsParents, transition);
        mAddSearchPopup.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
