package com.obdetia.americanread.common.avatar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Reads image files into bitmaps.
 */
public class ReturnBitMap {

    /**
     * The image at path decoded at 1/inSampleSize of its width and height (e.g. 4 gives a
     * quarter), or null when the file is missing or not an image.
     */
    public static Bitmap getBitmapFromFileUrl(String path, int inSampleSize) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
