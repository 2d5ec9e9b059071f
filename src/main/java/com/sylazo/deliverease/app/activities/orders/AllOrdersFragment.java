/*
 * Shows three order lists as swipeable pages under a tab strip that stays in step with them.
 * provideYourFragmentView inflates the layout and styles the tabs. It then links the pager and tab
 * listeners both ways and attaches the adapter. The inner adapter creates a fresh fragment for
 * each of positions 0 to 2, owned through this fragment's child fragment manager.
 */
package com.sylazo.deliverease.app.activities.orders;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.activities.common.BaseFragment;

public class AllOrdersFragment extends BaseFragment {

    private ViewPager v_multipleorders;
    TabLayout tabLayout;
    private MultipleordersAdapter multipleordersAdapter;

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mView = inflater.inflate(R.layout.fragment_all_orders, container, false);

        v_multipleorders= mView.findViewById(R.id.v_multipleorders);
        tabLayout=mView.findViewById(R.id.ordersTab);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#000000"));
        // Converts 3 density-independent pixels to pixels. For example, on a density 2.0 screen
        // the cast gives 6 px.
        tabLayout.setSelectedTabIndicatorHeight((int) (3 * getResources().getDisplayMetrics().density));
        tabLayout.setTabTextColors(Color.parseColor("#ffffff"), Color.parseColor("#FF4081"));
        // Each listener drives the other widget: a page swipe selects the matching tab, and a tab
        // tap changes the page. Both are needed for the two to stay in step.
        v_multipleorders.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(v_multipleorders));
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        multipleordersAdapter =new MultipleordersAdapter(getChildFragmentManager());
        v_multipleorders.setAdapter(multipleordersAdapter);
        return mView;
    }



    public class MultipleordersAdapter  extends FragmentPagerAdapter {

        /**
         * Create a new adapter which uses the fragments.
         *
         * @param fm A {@link FragmentManager} instance.
         */
        public MultipleordersAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives the active, 1 the future and 2 the past order fragment. The pager
            // asks only for positions below getCount, so default is not reached through it.
            switch(position){

                case 0:
                    return new ActiveOrdersFragment();

                case 1:
                    return new FutureOrdersFragments();

                case 2:
                    return new PastOrdersFragment();


                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Must equal the number of non-default cases in getItem.
            return 3;
        }
    }

}
