/*
 * Supplies ViewPager pages, one per status string. Each page is the cell_orderstatus layout with
 * its title set to the string at that position. instantiateItem adds the page to the container and
 * returns the view itself, which isViewFromObject checks by identity. destroyItem removes the same
 * view.
 */
package com.sylazo.deliverease.app.activities.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;

import com.sylazo.deliverease.R;

public class RunnerStatusSlideShowAdapter extends PagerAdapter {
    Context context;
    LayoutInflater layoutInflater;
    String [] orderstatus;

    public RunnerStatusSlideShowAdapter(Context context,String [] orderstatus) {
        super();
        this.context = context;
        this.orderstatus = orderstatus;
        // The inflater is fetched once and reused for every page.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // An empty array gives no pages; the array must be non-null.
        return orderstatus.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast needs the page's root view to be a LinearLayout; the match is by reference.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false and added by hand, so the returned object is the page
        // view and not the container.
        View itemView = layoutInflater.inflate(R.layout.cell_orderstatus, container, false);

        AppCompatTextView statusTitle = itemView.findViewById(R.id.idStatusTitle);
       statusTitle.setText(orderstatus[position]);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
