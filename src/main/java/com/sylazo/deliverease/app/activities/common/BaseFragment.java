/*
 * Supplies the shared behaviour that fragments extend. onCreateView gets the layout from the
 * subclass's provideYourFragmentView and binds the toolbar, loading-overlay and error-text fields
 * into it. Every helper that touches those fields therefore works only after the view exists, and
 * only if the layout has the matching ids. The other helpers start activities (optionally
 * resetting the task), toggle a tap-blocking loader, slide views in and out and flash an error
 * message. They also run a circular reveal on a dialog and stop the location updates a map screen
 * started.
 */
package com.sylazo.deliverease.app.activities.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.sylazo.deliverease.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * To change the Default Predefined Fragment  ,you have to implement your own fragment-layout inside
 * public abstract View provideYourFragmentView(){}
 */


public abstract class BaseFragment extends Fragment {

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

    @BindView(R.id.idToolbarBack)
    public ImageView mToolbarBack;
    @BindView(R.id.idErrorAnimatedTextView)
    public AppCompatTextView mErrorAnimatedTextView;

    public boolean bisConnected = true;

    //--------------------------------------------------------------------------------------
    // region Base Routines
    public Context mContext;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding must follow inflation, since the lookups search this returned view; fields whose
        // ids it lacks stay null.
        View v = provideYourFragmentView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    protected void InitializeIntentAndStartActivity(final Intent I, boolean ClearActivityStack) {

        // With ClearActivityStack the current task is emptied, so the started screen becomes its
        // root and Back cannot reach earlier screens.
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
        // A null listener still makes the overlay clickable, so it swallows taps meant for the
        // views under it while loading.
        BlockingView.setOnClickListener(null);
        BlockingView.setVisibility(View.VISIBLE);
        AVBlockViewLoadingIndicatorView.smoothToShow();
    }

    //endregion

    //-----------------------------------------------------------------------------------------
    //region Animations
    public void slideInRightAnimation(final View view) {
        Animation slideLeftAnimation =
                AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_right_animation);
        // Made visible before starting, since an animation on a GONE view is not drawn.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(slideLeftAnimation);
    }

    public void slideOutRightAnimation(final View view) {
        Animation slideright = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_right_animation);
        view.startAnimation(slideright);
        // The view stays in the layout while the slide plays and is set GONE 500 ms later. The
        // plain Handler uses the calling thread's looper, so this must be called on a thread that
        // has one, such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        }, 500);
    }

    public void ErrorMessage(String Msg, Context ctx) {
        mErrorAnimatedTextView.setVisibility(View.VISIBLE);
        mErrorAnimatedTextView.setText(Msg);
        Animation animShake = AnimationUtils.loadAnimation(ctx, R.anim.shake_animation);
        mErrorAnimatedTextView.startAnimation(animShake);
        // Posted to the main looper, the hide runs 3000 ms after the shake starts, even if a newer
        // message was set meanwhile.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                mErrorAnimatedTextView.setVisibility(View.GONE);
            }
        }, 3000);
    }

    //endregion

    //-----------------------------------------------------------------------------------------
    //region Abstract Functions
    public abstract View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent,
                                                 Bundle savedInstanceState);



    //endregion

    public static void revealShow(View root, boolean reveal, final Dialog dialog) {
        // Expects root to contain a view with id dialog that is already laid out; a width and
        // height of 0 give a radius of 0 and no visible effect.
        final View view = root.findViewById(R.id.dialog);
        int w = view.getWidth();
        int h = view.getHeight();
        // The diagonal is the longest distance inside the view, so a circle of that radius covers
        // it; for 300 by 400 the radius is 500.
        int maxRadius = (int) Math.hypot(w, h);
        int x = (int) (view.getX() + (view.getWidth() / 2));
        int y = (int) view.getY() + view.getHeight() + 56;
        // Revealing grows the circle from 0 to maxRadius over 700 ms. Hiding shrinks it back to 0
        // and dismisses the dialog only when the animation ends, so the dialog stays up while it
        // shrinks.
        if (reveal) {
            android.animation.Animator revealAnimator =
                    ViewAnimationUtils.createCircularReveal(view, x, y, 0, maxRadius);
            view.setVisibility(View.VISIBLE);
            revealAnimator.setDuration(700);
            revealAnimator.start();

        } else {
            android.animation.Animator anim =
                    ViewAnimationUtils.createCircularReveal(view, x, y, maxRadius, 0);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    dialog.dismiss();
                    view.setVisibility(View.INVISIBLE);
                }
            });
            anim.setDuration(700);
            anim.start();
        }
    }

    /**
     * Stops the location updates that a map screen started when its view goes: the platform
     * listener's, and the fused provider's through the client, which is then disconnected.
     */
    protected void stopLocationUpdates(LocationManager locationManager, android.location.LocationListener locationListener,
                                       GoogleApiClient googleApiClient, LocationListener fusedListener) {
        // locationManager must not be null; the platform listener is removed unconditionally.
        locationManager.removeUpdates(locationListener);
        if (googleApiClient != null) {
            // The fused location API rejects calls on an unconnected client, so removal is skipped
            // then, while disconnect runs in either case.
            if (googleApiClient.isConnected())
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, fusedListener);
            googleApiClient.disconnect();
        }
    }
}
