/*
 * Supplies the shared behaviour that screens extend. In onCreate, ButterKnife fills the toolbar,
 * loading-overlay and error-text fields, and the opening slide transition is set. The loader and
 * ErrorMessage helpers then act on those fields, so the layout must contain the matching ids; each
 * id is looked up optionally, and a missing one leaves its field null. The remaining helpers start
 * activities (optionally resetting the task), dismiss the soft keyboard and mask part of a string.
 */
package com.sylazo.deliverease.app.activities.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylazo.deliverease.R;
import com.wang.avi.AVLoadingIndicatorView;

public class BaseActivity extends AppCompatActivity {


    @BindView(R.id.idLoadingView)
    public FrameLayout BlockingView;
    @BindView(R.id.idLoadingIndicatorView)
    public AVLoadingIndicatorView AVBlockViewLoadingIndicatorView;

    @BindView(R.id.idToolbarTitle)
    public TextView mToolbarTitle;

    @BindView(R.id.idToolbarSearch)
    public ImageView mToolbarSearch;

    @BindView(R.id.idToolbarFilter)
    public ImageView mToolbarFilter;

    @BindView(R.id.idToolbarAction)
    public TextView mToolbarAction;

    @BindView(R.id.idErrorAnimatedTextView)
    public AppCompatTextView mErrorAnimatedTextView;

    //-----------------------------------------------------------------------------------------
    //region Base Routines
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding searches the window's decor view as it is at this point, so fields get only
        // the views already set on the window.
        ButterKnife.bind(this);

        // for activity opening animation .........
        overridePendingTransition(R.anim.pa_slide_left_enter_animation, R.anim.pa_slide_right_exit_animation);
    }

    /**
     * With ClearActivityStack, NEW_TASK together with CLEAR_TASK empties the current task, so the
     * started screen becomes its root and Back cannot return to earlier screens; otherwise the
     * intent simply starts on top of this screen.
     */
    protected void InitializeIntentAndStartActivity(final Intent I, boolean ClearActivityStack) {
        if (ClearActivityStack) {
            I.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            I.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(I);
    }

    public void HideLoadingIndicator() {
        BlockingView.setVisibility(View.GONE);
        AVBlockViewLoadingIndicatorView.smoothToHide();
    }

    public void ShowLoadingIndicator() {
        // setOnClickListener marks the view clickable even with a null listener, so the visible
        // overlay swallows taps instead of passing them to the views beneath.
        BlockingView.setOnClickListener(null);
        BlockingView.setVisibility(View.VISIBLE);
        AVBlockViewLoadingIndicatorView.smoothToShow();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    // for activity closing animation
    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so this pair replaces the default close transition, sliding back
        // the opposite way to the one set in onCreate.
        overridePendingTransition(R.anim.pa_slide_right_back_in_animation, R.anim.pa_slide_left_back_out_animation);
    }


    public void hideSoftKeyboard() {
        // With no focused view there is no window token to pass, so nothing is done.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Replaces characters from start (inclusive) to end (exclusive) with maskChar; for example
     * "1234567890", 2, 6, '*' gives "12****7890". Null or empty input returns "", a start below 0
     * becomes 0, and an end past the length is cut to the length.
     */
    public static String maskString(String strText, int start, int end, char maskChar)
            throws Exception {

        if (strText == null || strText.equals(""))
            return "";

        if (start < 0)
            start = 0;

        if (end > strText.length())
            end = strText.length();

        // After clamping, a start past the end, for example with a negative end, throws; an equal
        // start and end returns the input unchanged.
        if (start > end)
            throw new Exception("End index cannot be greater than start index");

        int maskLength = end - start;

        if (maskLength == 0)
            return strText;

        StringBuilder sbMaskString = new StringBuilder(maskLength);

        for (int i = 0; i < maskLength; i++) {
            sbMaskString.append(maskChar);
        }

        return strText.substring(0, start)
                + sbMaskString.toString()
                + strText.substring(start + maskLength);
    }

    //endregion

    //-----------------------------------------------------------------------------------------
    //region Extra Define
    public void ErrorMessage(String Msg, Context ctx) {
        mErrorAnimatedTextView.setVisibility(View.VISIBLE);
        mErrorAnimatedTextView.setText(Msg);
        Animation animShake = AnimationUtils.loadAnimation(ctx, R.anim.shake_animation);
        mErrorAnimatedTextView.startAnimation(animShake);
        // The hide is posted on the main looper, so it runs on the UI thread 3000 ms after the
        // shake starts; a repeat call inside that time still gets hidden by the earlier pending
        // run.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                mErrorAnimatedTextView.setVisibility(View.GONE);
            }
        }, 3000);
    }

    //endregion


}
