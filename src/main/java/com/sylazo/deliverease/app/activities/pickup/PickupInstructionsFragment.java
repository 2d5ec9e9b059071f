package com.sylazo.deliverease.app.activities.pickup;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.sylazo.deliverease.R;
import com.sylazo.deliverease.app.AppController;
import com.sylazo.deliverease.app.AppData;
import com.sylazo.deliverease.app.activities.OrderSummary.OrderSummaryFragment;
import com.sylazo.deliverease.app.activities.common.BaseFragment;
import com.sylazo.deliverease.app.custom.utils.PermissionHelpers;
import com.sylazo.deliverease.app.custom.utils.RealPathUtil;
import com.sylazo.deliverease.dataModels.CartDTO;
import com.sylazo.deliverease.dataModels.PickDropDTO;
import com.sylazo.deliverease.network.ApiUtils;
import com.sylazo.deliverease.network.responses.CommonResponse;

import eu.inloop.localmessagemanager.LocalMessageManager;
import gun0912.tedbottompicker.TedBottomPicker;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The step after PickUpFragment: item, weight, length, instructions and up to three photos. It
 * writes the PICKUP cart entry (new, or in place at mIndex when editing) from the pickup globals
 * PickUpFragment set, and goes on to the cart.
 */
public class PickupInstructionsFragment extends BaseFragment implements View.OnClickListener {

    CartDTO mEditCart;
    int mIndex;
    String mType;
    boolean ismEdit;
    AppCompatEditText mItem, mWeight, mLength, mInstructions;
    AppCompatTextView mPhotos;
    ArrayList<String> listInstructionImages = new ArrayList<>();

    public PickupInstructionsFragment(String type) {
        this.mType = type;
    }

    public PickupInstructionsFragment(CartDTO editCart, int index, String type) {
        this.mEditCart = editCart;
        this.mIndex = index;
        this.mType = type;
        this.ismEdit = true;
    }

    @Override
    public View provideYourFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pickup_instructions, parent, false);
        mContext = inflater.getContext();
        ((TextView) root.findViewById(R.id.idToolbarTitle)).setText(mType.equalsIgnoreCase("HOME") ? "PickUp Instructions" : "StopOver Instructions");
        mItem = root.findViewById(R.id.idInstructionItem);
        mWeight = root.findViewById(R.id.idInstructionWeight);
        mLength = root.findViewById(R.id.idInstructionLength);
        mInstructions = root.findViewById(R.id.idInstructionText);
        mPhotos = root.findViewById(R.id.idInstructionPhotos);
        if (ismEdit) {
            mItem.setText(mEditCart.objPickDrop.strpickUpItem);
            mWeight.setText(mEditCart.objPickDrop.strpickUpWeight);
            mLength.setText(mEditCart.objPickDrop.strpickUpLength);
            mInstructions.setText(mEditCart.objPickDrop.strpickUpInstructions);
            if (mEditCart.objPickDrop.listInstructionImages != null) {
                listInstructionImages = mEditCart.objPickDrop.listInstructionImages;
            }
        }
        mPhotos.setText(listInstructionImages.size() + " / 3 photos");
        root.findViewById(R.id.idToolbarBack).setOnClickListener(this);
        root.findViewById(R.id.idInstructionAddPhoto).setOnClickListener(this);
        root.findViewById(R.id.idInstructionNext).setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.idToolbarBack:
                AppController.SharedInstance().getAppNavigationListener().popFragment();
                break;
            case R.id.idInstructionAddPhoto:
                if (listInstructionImages.size() >= 3) {
                    ErrorMessage("Up to 3 photos", mContext);
                } else if (PermissionHelpers.HasCameraPermission(mContext)) {
                    pickPhoto();
                } else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, 10002);
                }
                break;
            case R.id.idInstructionNext:
                if (mItem.getText().toString().equalsIgnoreCase("")) {
                    ErrorMessage("Enter Item", mContext);
                } else {
                    saveInstructions();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10002 && PermissionHelpers.HasCameraPermission(mContext)) {
            pickPhoto();
        }
    }

    void pickPhoto() {
        new TedBottomPicker.Builder(mContext)
                .setOnImageSelectedListener(new TedBottomPicker.OnImageSelectedListener() {
                    @Override
                    public void onImageSelected(Uri uri) {
                        listInstructionImages.add(RealPathUtil.getRealPath(AppController.SharedInstance().getApplicationContext(), uri));
                        mPhotos.setText(listInstructionImages.size() + " / 3 photos");
                    }
                })
                .create()
                .show(getActivity().getSupportFragmentManager());
    }

    /**
     * The photos go up first (OrdersNew/UploadImages); the cart entry keeps the returned id and
     * the local paths, which ImagePreviewActivity shows.
     */
    void saveInstructions() {
        AppController.getInstance().currentpickupItem = mItem.getText().toString();
        AppController.getInstance().currentpickupWeight = mWeight.getText().toString();
        AppController.getInstance().currentpickupLeght = mLength.getText().toString();
        AppController.getInstance().currentpickupSpecInstr = mInstructions.getText().toString();
        if (listInstructionImages.isEmpty()) {
            addToCart("");
            return;
        }
        MultipartBody.Part[] images = new MultipartBody.Part[3];
        for (int i = 0; i < listInstructionImages.size(); i++) {
            File file = new File(listInstructionImages.get(i));
            RequestBody requestFile = RequestBody.create(MediaType.parse(RealPathUtil.getMimeType(file.getPath())), file);
            images[i] = MultipartBody.Part.createFormData("Image" + (i + 1), file.getName(), requestFile);
        }
        ShowLoadingIndicator();
        ApiUtils.getCustomerService().uploadInstructionImages(images[0], images[1], images[2]).enqueue(new Callback<CommonResponse.InstructionImagesResponse>() {
            @Override
            public void onResponse(Call<CommonResponse.InstructionImagesResponse> call, Response<CommonResponse.InstructionImagesResponse> response) {
                HideLoadingIndicator();
                if (response.isSuccessful() && response.body().status.equalsIgnoreCase("200")) {
                    addToCart(response.body().InstructionImagesId);
                } else {
                    ErrorMessage("Server Error", mContext);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse.InstructionImagesResponse> call, Throwable t) {
                HideLoadingIndicator();
                ErrorMessage("Try again", mContext);
            }
        });
    }

    void addToCart(String instructionImagesId) {
        AppController controller = AppController.getInstance();
        CartDTO cart = ismEdit ? mEditCart : new CartDTO();
        PickDropDTO pickDrop = ismEdit ? mEditCart.objPickDrop : new PickDropDTO();
        pickDrop.strPickUpName = controller.currentpickupName;
        pickDrop.strpickUpNumber = controller.currentpickupNumber;
        pickDrop.strpickUpAddress = controller.currentpickupAddress;
        pickDrop.strPickUplat = controller.currentpickuplat;
        pickDrop.strpickUplong = controller.currentpickuplong;
        pickDrop.strAddressId = controller.CurrentPickupAddresId;
        pickDrop.strpickUpItem = controller.currentpickupItem;
        pickDrop.strpickUpWeight = controller.currentpickupWeight;
        pickDrop.strpickUpLength = controller.currentpickupLeght;
        pickDrop.strpickUpInstructions = controller.currentpickupSpecInstr;
        pickDrop.strpickUpDisc = "";
        pickDrop.InstructionImagesId = instructionImagesId;
        pickDrop.listInstructionImages = listInstructionImages;
        cart.strType = "PICKUP";
        cart.objPickDrop = pickDrop;
        if (ismEdit) {
            AppData.SharedInstance().updateCart(cart, mIndex);
        } else {
            AppData.SharedInstance().setCartData(cart, mContext, false);
        }
        AppController.SharedInstance().getAppNavigationListener().pushHomeFragment(new OrderSummaryFragment());
        LocalMessageManager.getInstance().send(10005);
        AppData.SharedInstance().clearAddress();
    }
}
