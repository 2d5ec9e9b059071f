/*
 * Base for list adapters that may add a header and a load-more footer around their items.
 * getItemViewType asks the subclass's isPositionHeader and isPositionFooter to map positions to
 * header, footer or item codes. onCreateViewHolder routes those codes back to the subclass's
 * factories, with a default footer. Alongside the list it keeps optional loading, empty and error
 * views, plus a message overlay set through SetMsgLoadingView, which the show and hide methods
 * toggle. Each of these must be set before the methods using it run, or they hit null.
 */
package com.sylazo.deliverease.app.activities.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.custom.views.LoadingStateView;
import com.wang.avi.AVLoadingIndicatorView;


/*
    -------------- you have to extend your adapter with BaseRecycler Adapter instead of RecyclerView.Adapter

 */

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public boolean mWithHeader = false;
    public boolean mWithFooter = false;

    public SwipeRefreshLayout mSwipeRefreshLayout;

    FrameLayout mLoadingFrame;
    AppCompatTextView mLoadingMessage;
    LoadingStateView mLoadingmsgView;
    protected Context mContext;
    //Generic components used by most the adapters
    protected View mLoadingView;
    protected View mEmptyView;
    protected View mErrorView;
    protected boolean bWaitingForUpdate = false;
    public boolean bCanLoadMore = true;
    protected boolean bRefreshData=false;

    /**
     * Items use 0 and up, while header and footer use negative codes, so a subclass may override
     * getItemViewType with its own non-negative item types without clashing.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_FOOTER = -2;


    // used for paging .. if no paging uses - 1
    public int LoadMore() {
        return -1;
    }

    protected abstract RecyclerView.ViewHolder getItemView(LayoutInflater inflater, ViewGroup parent, int viewType);

    protected abstract RecyclerView.ViewHolder getHeaderView(LayoutInflater inflater, ViewGroup parent);

    protected RecyclerView.ViewHolder getFooterView(LayoutInflater inflater, ViewGroup parent) {
        return new LoadMoreFooter(inflater.inflate(R.layout.include_load_more_footer, parent, false));
    }

    protected abstract boolean isPositionHeader(int position);

    protected abstract boolean isPositionFooter(int position);


    /**
     * Each view passed starts hidden; a null argument stores null in its slot. Later show and hide
     * calls act on the views stored here.
     */
    public void SetExtraView(View loadingView, View emptyView, View errorView) {
        mLoadingView = loadingView;
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
        mEmptyView = emptyView;
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
        mErrorView = errorView;
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves the stored error view as it was.
     */
    public void SetExtraView(View loadingView, View emptyView) {
        mLoadingView = loadingView;
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
        mEmptyView = emptyView;
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }

    }

    /**
     * Leaves the stored loading and error views as they were.
     */
    public void SetExtraView(View emptyView) {
        mEmptyView = emptyView;
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }

    }


    //-----------------------------------------------------------------------------------------
    //region Adapter Generic Functions and Initialization



    public void VisibleEmptyView(View emptyView) {
        // Replaces the stored empty view with the one passed, so later calls act on it too.
        mEmptyView = emptyView;
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    public void GoneEmptyView(View emptyView) {
        mEmptyView = emptyView;
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    public void GoneLoadingView(View loadingView) {
        mLoadingView = loadingView;
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());


        // Any non-negative code goes to getItemView unchanged, the two extra codes go to their
        // factories, and any other negative code throws.
        if (viewType >= 0) {
            return getItemView(inflater, parent, viewType);
        } else if (viewType == TYPE_HEADER) {
            return getHeaderView(inflater, parent);
        } else if (viewType == TYPE_FOOTER) {
            return getFooterView(inflater, parent);
        } else {
            throw new RuntimeException("there is no type that matches the type "
                    + viewType + " + make sure your using types correctly");
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Header is checked before footer, so a position both claim, as in a one-row list, becomes
        // the header.
        if (isPositionHeader(position))
            return TYPE_HEADER;

        if (isPositionFooter(position))
            return TYPE_FOOTER;


        return TYPE_ITEM;
    }

    // region Activity Routine
    protected void InitializeIntentAndStartActivity(final Intent I, boolean ClearActivityStack) {
        if (ClearActivityStack) {
            I.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            I.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        // mContext is not assigned in this class, so a subclass must set it before this runs.
        mContext.startActivity(I);
    }

    public void HideLoadingIndicator() {
        mLoadingView.setVisibility(View.GONE);
        // The indicator is looked up inside the stored loading view on each call, so that view
        // must contain idLoadingIndicatorView.
        AVLoadingIndicatorView AVBlockViewLoadingIndicatorView = (AVLoadingIndicatorView) mLoadingView.findViewById(R.id.idLoadingIndicatorView);
        AVBlockViewLoadingIndicatorView.smoothToHide();
    }

    public void ShowLoadingIndicator() {
        // Marking the overlay clickable, even with a null listener, makes it swallow taps meant
        // for the list beneath.
        mLoadingView.setOnClickListener(null);
        mLoadingView.setVisibility(View.VISIBLE);
        AVLoadingIndicatorView AVBlockViewLoadingIndicatorView = (AVLoadingIndicatorView) mLoadingView.findViewById(R.id.idLoadingIndicatorView);
        AVBlockViewLoadingIndicatorView.smoothToShow();
    }

    public void SetMsgLoadingView(FrameLayout idLoadingView, LoadingStateView idLoadingMsgView, AppCompatTextView idLoadingMessage) {
        mLoadingFrame = idLoadingView;
        mLoadingmsgView = idLoadingMsgView;
        mLoadingMessage = idLoadingMessage;

    }


    protected void HideWithMessageLoadingIndicator(final Context ctx, final boolean isSuccess, final String msg, final boolean isClose) {
        // The overlay turns opaque white so the result reads clearly over the list; state 1 marks
        // success and state 2 marks failure on the message view.
        mLoadingFrame.setAlpha(1f);
        mLoadingFrame.setBackgroundColor(Color.WHITE);
        if (isSuccess)// success message
        {
            mLoadingMessage.setText(msg);
            mLoadingmsgView.setViewState(1);
        } else {
            mLoadingMessage.setText(msg);
            mLoadingmsgView.setViewState(2);
        }
        Handler handler = new Handler(Looper.getMainLooper());
        // After 3000 ms the overlay goes. Only a success with isClose finishes the screen, and ctx
        // must then be an Activity or the cast fails.
        handler.postDelayed(new Runnable() {
            public void run() {
                mLoadingFrame.setVisibility(View.GONE);
                if (isSuccess && isClose) {
                    ((Activity) ctx).finish();
                }
            }
        }, 3000);

    }


    protected void ShowWithMessageLoadingIndicator() {
        mLoadingFrame.setOnClickListener(null);
        // A 30% black veil with state 0 and a waiting text covers the list;
        // HideWithMessageLoadingIndicator later turns it opaque white with the result.
        mLoadingFrame.setAlpha(0.3f);
        mLoadingFrame.setBackgroundColor(Color.BLACK);
        mLoadingFrame.setVisibility(View.VISIBLE);
        mLoadingmsgView.setViewState(0);
        mLoadingMessage.setText("Please Wait ........");
    }

    //endregion

    //-----------------------------------------------------------------------------------------
    //region  Adapter Function

    public void hideSoftKeyboard(Activity ctx) {
        if (ctx.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(ctx.getCurrentFocus().getWindowToken(), 0);
        }
    }

    //endregion
}
