/*
 * Backs the order summary list, binding each cart entry as either a merchant stop or a pickup stop
 * labelled by its position. The adapter shares its cart list with the caller and mirrors deletions
 * and merchant updates into the AppData cart. After those changes it calls back through
 * IUpdateTotalOrderPrice and IUpdateEmptyCart so the host can refresh totals or its empty state.
 * Row views send clicks to onClick with the row index stored in a view tag, and merchant rows
 * report edits through IUpdateItemsListener. Paging follows the base adapter's flags, but each
 * load completes at once through MerchantSuccess.
 */
package com.sylazo.deliverease.app.activities.OrderSummary;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.common.BaseRecyclerAdapter;
import com.sylazo.deliverease.app.activities.merchantSegments.MerchantSegmentsFragmentNew;
import com.sylazo.deliverease.app.activities.pickup.ImagePreviewActivity;
import com.sylazo.deliverease.app.activities.pickup.PickUpNew;
import com.sylazo.deliverease.dataModels.CartDTO;
import com.sylazo.deliverease.dataModels.MerchantDTO;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class OrderSummaryAdapter extends BaseRecyclerAdapter implements View.OnClickListener, IUpdateItemsListener {

    public ArrayList<CartDTO> listCart = new ArrayList<>();
    public IUpdateEmptyCart mUpdateEmptyCart;
    public IUpdateTotalOrderPrice mUpdateTotalOrderPrice;

    public OrderSummaryAdapter(ArrayList<CartDTO> cartDTOArrayList, IUpdateEmptyCart updateEmptyCart,IUpdateTotalOrderPrice updateTotalOrderPrice) {
        // The caller's list object is kept, not copied, so this adapter's removals are visible to
        // the caller; a null list is replaced by an empty one.
        listCart = cartDTOArrayList;
        mUpdateEmptyCart = updateEmptyCart;
        mUpdateTotalOrderPrice = updateTotalOrderPrice;
        if (listCart == null)
            listCart = new ArrayList<>();

    }

    @Override
    protected RecyclerView.ViewHolder getItemView(LayoutInflater inflater, ViewGroup parent, int mViewType) {
        // The context is captured from the inflater and later used for animations, dialogs and
        // intents, so rows must exist before any click is handled.
        mContext = inflater.getContext();
        return new OrderSummaryViewNew(inflater.inflate(R.layout.cell_order_summary_new, parent, false), this);
    }


    @Override
    public int getItemViewType(int position) {
        int ViewType = super.getItemViewType(position);
        if (ViewType < 0)
            return ViewType;

        return ViewType;
    }

    @Override
    protected RecyclerView.ViewHolder getHeaderView(LayoutInflater inflater, ViewGroup parent) {


        return null;
    }


    @Override
    protected boolean isPositionHeader(int position) {
        // A header row exists only when headers are enabled and the cart has entries, so an empty
        // cart shows no header.
        return mWithHeader && listCart.size() != 0 && (position == 0);
    }

    @Override
    protected boolean isPositionFooter(int position) {
        // The footer occupies the last adapter slot while more can be loaded; getItemCount adds
        // that slot only for a non-empty cart.
        return mWithFooter && bCanLoadMore && (position == getItemCount() - 1);
    }

    @Override
    public int LoadMore() {

        if (TriggerApi()) {
            // Returns the footer's adapter position, for example 4 for three entries with header
            // and footer, or -1 when no load started.
            return getItemCount() - 1;
        } else {
            return -1;
        }
    }

    public boolean TriggerApi() {
        // Prevents overlapping loads: nothing runs while a previous load is pending or after
        // paging has stopped.
        if ((!bWaitingForUpdate) && (bCanLoadMore)) {
            DisplayViewForFetchingItems();
            // The loading view is shown first, and MerchantSuccess settles it within the same
            // call.
            MerchantSuccess();
            return true;
        } else {
            return false;
        }
    }

    private void DisplayViewForFetchingItems() {

        if (mLoadingView != null) {
            // The spinner appears only for an empty cart; when rows exist they stay visible during
            // loading.
            if (listCart == null || listCart.isEmpty() || listCart.size() == 0) {
                mLoadingView.setVisibility(View.VISIBLE);
                AVLoadingIndicatorView mIndicatorView = mLoadingView.findViewById(R.id.idLoadingIndicatorView);
                mIndicatorView.show();
                if (mEmptyView != null)
                    mEmptyView.setVisibility(View.GONE);
                if (mErrorView != null)
                    mErrorView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (isPositionHeader(position) || isPositionFooter(position))
            return;
        // When a header occupies slot 0, adapter positions shift by one, and this converts them to
        // cart indexes.
        int iPos = mWithHeader ? (position - 1) : position;

        final CartDTO cartDetails = listCart.get(iPos);

        final OrderSummaryViewNew mViewHolder = (OrderSummaryViewNew) holder;


        mViewHolder.SetPosition(iPos);

        // The label counts from one, so cart index 0 reads Stop-1 and index 2 reads Stop-3.
        mViewHolder.InitCommon(AnimationUtils.loadAnimation(mContext, R.anim.anim_zoom_in), cartDetails.isExpand, "Stop".concat("-").concat((iPos + 1) + ""));


        // Entries whose type is neither MERCHANT nor PICKUP get only the common setup.
        if (cartDetails.strType.equals("MERCHANT")) {

            mViewHolder.InitMerchant(mContext, cartDetails.objMerchant, iPos,this);

        } else if (cartDetails.strType.equals("PICKUP")) {

            mViewHolder.InitPickup(mContext, cartDetails.objPickDrop);
        }


    }


    @Override
    public int getItemCount() {
        // Three entries with header and footer enabled and loading allowed give 5; an empty cart
        // gives 0 whatever the flags.
        int iCount = listCart.size();
        if (mWithHeader && listCart.size() != 0)
            iCount++;
        if (mWithFooter && listCart.size() != 0 && bCanLoadMore)
            iCount++;

        return iCount;
    }

    public void MerchantSuccess() {


        if (listCart.size() == 0) {
            mLoadingView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
        // A refresh requested while a load was pending was deferred; it is replayed here after the
        // wait flag is cleared, which lets ClearAndRefreshData take its immediate branch.
        if (bRefreshData) {
            bWaitingForUpdate = false;
            ClearAndRefreshData();
            bRefreshData = false;
        } else {
            if (listCart.size() == 0) {
                bWaitingForUpdate = false;
                // An empty result ends paging, which also removes the footer slot from
                // getItemCount.
                bCanLoadMore = false;
                notifyDataSetChanged();
                return;
            }

            if (mEmptyView != null && listCart.size() == 0)
                mEmptyView.setVisibility(View.VISIBLE);
            else
                mEmptyView.setVisibility(View.GONE);

            bWaitingForUpdate = false;
        }
    }

    public void ClearAndRefreshData() {

        // While a load is pending, only the request is recorded, and MerchantSuccess picks it up
        // later.
        if (bWaitingForUpdate)
            bRefreshData = true;
        else {
            bCanLoadMore = true;
            bWaitingForUpdate = false;
            // The list is cleared and notified before TriggerApi, so DisplayViewForFetchingItems
            // sees it empty and shows the spinner.
            listCart.clear();
            notifyDataSetChanged();
            TriggerApi();
        }
    }


    @Override
    public void onClick(final View view) {
        // The row index comes from the tag stored under idPosition; the clicked view must carry an
        // Integer there, or the cast fails.
        final int iPosition = (int) view.getTag(R.id.idPosition);
        Log.d("iPosition", Integer.toString(iPosition));
        switch (view.getId()) {

            case R.id.idBackStore:
                AppController.SharedInstance().getAppNavigationListener().pushFragment(new MerchantSegmentsFragmentNew(listCart.get(iPosition).objMerchant, listCart.get(iPosition).objMerchant.subTotal, true));

                break;
            case R.id.idViewUploads:
                Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                intent.putExtra("INDEX", iPosition);
                InitializeIntentAndStartActivity(intent, false);
                break;
            case R.id.idDelete:

                new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("")
                        .setContentText("Are You sure want delete ")
                        .setCancelText("No")
                        .setConfirmText("Yes")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // The entry is removed from this list first, and AppData then
                                // receives the shortened list plus the removed index; totals are
                                // recomputed before the rows refresh.
                                listCart.remove(iPosition);
                                AppData.SharedInstance().deleteCart(listCart,iPosition);
                                mUpdateTotalOrderPrice.updateTotalOrderPrice();

                                Log.d("iPosition listCart", new Gson().toJson(AppData.SharedInstance().getCartData()));
                                Log.d("iPosition listCart", new Gson().toJson(listCart));

                                notifyDataSetChanged();
                                if (listCart.size() == 0) {
                                    mUpdateEmptyCart.updateEmptyCart();
                                }
                                sDialog.dismissWithAnimation();
                            }
                        }).setCancelButton("No", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                        .show();


                break;
            case R.id.idpickupEdit:
                Boolean isEditable = true;
                // A pickup at index 0 opens as the home stop and later pickups open as stopovers;
                // any other type reopens the merchant screen.
                if (listCart.get(iPosition).strType.equalsIgnoreCase("PICKUP")) {

                    if (iPosition == 0) {
                        AppController.SharedInstance().getAppNavigationListener().pushFragment(new PickUpNew(listCart.get(iPosition), iPosition, "HOME", isEditable));
                    } else {
                        AppController.SharedInstance().getAppNavigationListener().pushFragment(new PickUpNew(listCart.get(iPosition), iPosition, "STOP_OVER", isEditable));

                    }
                } else {
                    AppController.SharedInstance().getAppNavigationListener().pushFragment(new MerchantSegmentsFragmentNew(listCart.get(iPosition).objMerchant));

                }
                break;

            case R.id.idExpand:

                // Only the expanded flag is toggled; the row rebinds and InitCommon reads the flag
                // again.
                listCart.get(iPosition).isExpand = !listCart.get(iPosition).isExpand;
                notifyItemChanged(iPosition);
                break;

        }

    }


    public void emptyMessage(boolean hasItems) {
        if (mEmptyView != null && hasItems) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateItems(MerchantDTO objModel, int position) {
        // Replaces the merchant on the entry, writes that entry back to AppData at the same index,
        // and then asks the host for a new total.
        listCart.get(position).objMerchant = objModel;
        AppData.SharedInstance().updateCart(listCart.get(position),position);

  mUpdateTotalOrderPrice.updateTotalOrderPrice();
    }
    @Override
    public void updateTotal(Double subTotal, int position) {
        // Only the in-memory subtotal changes; nothing is stored to AppData, redrawn or
        // re-totalled here.
        listCart.get(position).objMerchant.subTotal= subTotal;
    }


    @Override
    public void removeItem(int position) {
        listCart.remove(position);
        // A full rebind is needed because removing one entry shifts the Stop label of every later
        // row.
        notifyDataSetChanged();
        if (listCart.size() == 0) {
            mUpdateEmptyCart.updateEmptyCart();
        }
    }


}
