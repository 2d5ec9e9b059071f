/*
 * Displays a set of images, one inflated cell per image, inside a LinearLayout. The intent chooses
 * the source. An IMAGE_URLS extra holding a JSON array of strings is loaded as remote addresses by
 * init. Otherwise an INDEX extra selects a cart item whose pick-drop instruction images are loaded
 * as local files by initLocal. With neither extra the screen stays empty.
 */
package com.sylazo.deliverease.app.activities.pickup;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.common.BaseActivity;
import com.sylazo.deliverease.dataModels.CartDTO;

import java.util.ArrayList;

public class ImagePreviewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.idListItems)
    LinearLayout mListItems;

    /**
     * Raw JSON text of the IMAGE_URLS extra, such as ["a.jpg","b.jpg"], which is parsed into
     * listImages.
     */
    String images;
    /**
     * Cart position taken from the INDEX extra, defaulting to 0.
     */
    int mCartIndex = 0;
    ArrayList<String> listImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_image_preview);
        super.onCreate(savedInstanceState);
        mToolbarTitle.setText("Uploads");
        // IMAGE_URLS is checked first, so when both extras are present INDEX is ignored.
        if (getIntent().hasExtra("IMAGE_URLS")) {
            images = getIntent().getStringExtra("IMAGE_URLS");
            listImages = new Gson().fromJson(images, new TypeToken<ArrayList<String>>(){}.getType());
            init();
        }else if (getIntent().hasExtra("INDEX")){
            mCartIndex = getIntent().getIntExtra("INDEX", 0);
            initLocal();
        }
    }

    /**
     * Each URL gets its own cell, added to mListItems in list order and tagged with its index. All
     * cells are sized from screen metrics read once before the loop.
     */
    void init() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        for (int count = 0; count < listImages.size(); count++) {
            View view = null;
            LayoutInflater inflater = (LayoutInflater) ImagePreviewActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.cell_image_preview, null);
            mListItems.addView(view);
            ImagePreviewView previewItemView = new ImagePreviewView(view);
            previewItemView.SetPosition(count);
            previewItemView.InitCommon(this, listImages.get(count), displaymetrics.heightPixels, displaymetrics.widthPixels);

        }
    }

    /**
     * Builds cells the same way as init, but the paths come from the chosen cart item's
     * listInstructionImages and load as files through InitLocalCommon. The cart is read from
     * AppData at call time, and mCartIndex must be a valid position in it or get() throws.
     */
    void initLocal() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        ArrayList<String> listImgs = new ArrayList<>();
        ArrayList<CartDTO> listCartData = AppData.SharedInstance().getCartData();
        for (int count = 0; count < listCartData.get(mCartIndex).objPickDrop.listInstructionImages.size(); count++) {
            View view = null;
            LayoutInflater inflater = (LayoutInflater) ImagePreviewActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.cell_image_preview, null);
            mListItems.addView(view);
            ImagePreviewView previewItemView = new ImagePreviewView(view);
            previewItemView.SetPosition(count);
            previewItemView.InitLocalCommon(this, listCartData.get(mCartIndex).objPickDrop.listInstructionImages.get(count), displaymetrics.heightPixels, displaymetrics.widthPixels);
        }
    }
    /**
     * Only the toolbar back button is bound, and it closes the activity.
     */
    @Override
    @OnClick({R.id.idToolbarBack})
    public void onClick(View v) {
        if (v.getId() == R.id.idToolbarBack) {
            finish();
        }
    }
}
