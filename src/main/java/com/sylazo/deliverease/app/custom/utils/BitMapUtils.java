package com.sylazo.deliverease.app.custom.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sylazo.deliverease.app.AppController;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes a smaller JPEG copy of an image for upload.
 */
public class BitMapUtils {
    private static final int MAX_SIDE = 1024;

    /**
     * Returns the path of a copy scaled down by powers of two to at most 1024 px a side and saved
     * as JPEG at quality 80 in the cache folder; the given path when the image cannot be read.
     */
    public static String compressImage(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            return imagePath;
        }
        File file = new File(AppController.SharedInstance().getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception e) {
            e.printStackTrace();
            return imagePath;
        }
        return file.getPath();
    }
}
