// Stand-in for gun0912's TedBottomPicker (not served by the registry), the app's image picker: a headless
// fragment that asks the device's own picker for an image (ACTION_GET_CONTENT, image/*) and hands the
// chosen Uri to the listener. The gallery tile only decorates the real library's sheet, which is not drawn.
package gun0912.tedbottompicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class TedBottomPicker extends Fragment {

    private static final int REQUEST_IMAGE = 1;
    private OnImageSelectedListener mListener;

    public interface OnImageSelectedListener {
        void onImageSelected(Uri uri);
    }

    public void show(FragmentManager manager) {
        manager.beginTransaction().add(this, "TedBottomPicker").commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_IMAGE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_IMAGE) return;
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null && mListener != null) {
            mListener.onImageSelected(data.getData());
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    public static class Builder {
        private final TedBottomPicker mPicker = new TedBottomPicker();

        public Builder(Context context) {
        }

        public Builder setGalleryTile(int galleryTileResId) {
            return this;
        }

        public Builder setOnImageSelectedListener(OnImageSelectedListener listener) {
            mPicker.mListener = listener;
            return this;
        }

        public TedBottomPicker create() {
            return mPicker;
        }
    }
}
