/*
 * Wraps a FragmentManager and one container view id so screens can swap the fragment shown in that
 * container. Each push either stacks the new fragment for back navigation or resets the stack so
 * it becomes the root. Every transaction replaces the container's content and commits allowing
 * state loss.
 */
package com.sylazo.deliverease.app.activities.navigation;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sylazo.deliverease.R;

public class AppNavigation {

    FragmentManager mManager;
    int mContainerId;
    Context mContext;

    public AppNavigation(FragmentManager m, int containerId, Context c) {
        mContainerId = containerId;
        mManager = m;
        mContext = c;
    }

    /**
     * Adds the transaction to the back stack, so popFragment or Back restores the previous
     * fragment with the reverse slide animations.
     */
    public void pushFragment(Fragment f) {
        mManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right_animation, R.anim.slide_out_left_animation, R.anim.slide_in_left_animation, R.anim.slide_out_right_animation)
                .replace(mContainerId, f)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    public void pushHomeFragment(Fragment f) {
        // Clearing the whole stack first and not adding this transaction leaves the back stack
        // count at zero, which HomeActivity treats as being at the root screen.
        mManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        mManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right_animation, R.anim.slide_out_left_animation, R.anim.slide_in_left_animation, R.anim.slide_out_right_animation)
                .replace(mContainerId, f)
                .commitAllowingStateLoss();
    }

    public void pushCartFragment(Fragment f) {
        // Only the enter and pop-exit slots get animations; the zeros mean the outgoing and
        // re-entering fragments switch without animation.
        mManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right_animation, 0, 0, R.anim.slide_out_left_animation)
                .replace(mContainerId, f)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    public void popFragment() {
        mManager.popBackStack();
    }


    public int getFragmentStackCount() {
        return mManager.getBackStackEntryCount();
    }
}
