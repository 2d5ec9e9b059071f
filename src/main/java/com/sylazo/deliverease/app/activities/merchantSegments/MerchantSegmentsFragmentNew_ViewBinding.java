/*
 * Binds the views of a MerchantSegmentsFragmentNew layout to the fragment's fields, sends their
 * clicks to it, and undoes both on unbind. The constructor first lets BaseFragment_ViewBinding
 * bind the base fragment's views from the same source. It then looks up each view by resource id,
 * casts it to the field's declared type, and attaches a debouncing click listener to six views.
 * Every listener forwards to the single target.onClick, so that method has to tell the views apart
 * by the clicked view. The six clickable views are kept in private fields so unbind can detach
 * their listeners, and unbind may run only once.
 */
package com.sylazo.deliverease.app.activities.merchantSegments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.activities.common.BaseFragment_ViewBinding;

public class MerchantSegmentsFragmentNew_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind, which also marks the bindings as already released.
   */
  private MerchantSegmentsFragmentNew target;

  /**
   * Clickable views kept only so unbind can remove their listeners; mBtnContinue and
   * mToolbarFilter are also fields on the target, the other four are not.
   */
  private View btnContinueView;
  private View toolbarFilterView;
  private View toolbarSearchView;
  private View searchBackView;
  private View toolbarBackView;
  private View closeAddSearchPopupView;

  public MerchantSegmentsFragmentNew_ViewBinding(final MerchantSegmentsFragmentNew target,
      View source) {
    // Runs first, so the base fragment's shared views are bound before this layout's own, and a
    // missing id there fails before any field here is set.
    super(target, source);

    this.target = target;

    // Reused for each view that needs both a lookup and a click listener.
    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is not in
    // source, and a cast failure names the expected type, so a layout edit that drops or retypes a
    // view fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.idRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.idSearchRecyclerView, "field 'mSearchRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.idRefreshView, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // Kept as a plain View, so any widget type with this id is accepted.
    target.mSearchCard = Utils.findRequiredView(source, R.id.idSearchCard, "field 'mSearchCard'");
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.idSearchText, "field 'mSearchText'", EditText.class);
    target.mSearchTextinpop = Utils.findRequiredViewAsType(source, R.id.idSearchTextinpop, "field 'mSearchTextinpop'", AppCompatEditText.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.idToolbarTitle, "field 'mTitle'", TextView.class);
    // Looked up once and then cast, because the same view is both a typed field and a click
    // source; the description string covers both uses in any error.
    view = Utils.findRequiredView(source, R.id.idBtnContinue, "field 'mBtnContinue' and method 'onClick'");
    target.mBtnContinue = Utils.castView(view, R.id.idBtnContinue, "field 'mBtnContinue'", AppCompatTextView.class);
    btnContinueView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still pending,
    // so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSegmentItems = Utils.findRequiredViewAsType(source, R.id.idSegmentItems, "field 'mSegmentItems'", LinearLayout.class);
    target.mSubSegmentItems = Utils.findRequiredViewAsType(source, R.id.idSubSegmentItems, "field 'mSubSegmentItems'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.idToolbarFilter, "field 'mToolbarFilter' and method 'onClick'");
    target.mToolbarFilter = Utils.castView(view, R.id.idToolbarFilter, "field 'mToolbarFilter'", AppCompatImageView.class);
    toolbarFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToOrderSummary = Utils.findRequiredViewAsType(source, R.id.idToOrderSummary, "field 'mToOrderSummary'", LinearLayout.class);
    target.mAddSearchPopup = Utils.findRequiredViewAsType(source, R.id.idAddSearchPopup, "field 'mAddSearchPopup'", RelativeLayout.class);
    // Declared as ViewGroup, so any layout container with this id passes the cast.
    target.mSegmentsParents = Utils.findRequiredViewAsType(source, R.id.idSegmentsParents, "field 'mSegmentsParents'", ViewGroup.class);
    target.mItems = Utils.findRequiredViewAsType(source, R.id.idItems, "field 'mItems'", AppCompatTextView.class);
    target.mClearCart = Utils.findRequiredViewAsType(source, R.id.idClearCart, "field 'mClearCart'", AppCompatTextView.class);
    // These four views only get click handlers and are not stored on the target.
    view = Utils.findRequiredView(source, R.id.idToolbarSearch, "method 'onClick'");
    toolbarSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idSearchBack, "method 'onClick'");
    searchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idToolbarBack, "method 'onClick'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idCloseAddSearchPopup, "method 'onClick'");
    closeAddSearchPopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MerchantSegmentsFragmentNew target = this.target;
    // A second call finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the old hierarchy be collected while the fragment instance
    // lives on.
    target.mRecyclerView = null;
    target.mSearchRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mSearchCard = null;
    target.mSearchText = null;
    target.mSearchTextinpop = null;
    target.mTitle = null;
    target.mBtnContinue = null;
    target.mSegmentItems = null;
    target.mSubSegmentItems = null;
    target.mToolbarFilter = null;
    target.mToOrderSummary = null;
    target.mAddSearchPopup = null;
    target.mSegmentsParents = null;
    target.mItems = null;
    target.mClearCart = null;

    // Removing each listener breaks the path from the view back to the fragment through the
    // anonymous listener that captured target.
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    toolbarFilterView.setOnClickListener(null);
    toolbarFilterView = null;
    toolbarSearchView.setOnClickListener(null);
    toolbarSearchView = null;
    searchBackView.setOnClickListener(null);
    searchBackView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    closeAddSearchPopupView.setOnClickListener(null);
    closeAddSearchPopupView = null;

    // Called last, so the base class releases its own bindings after this layout's are gone.
    super.unbind();
  }
}
