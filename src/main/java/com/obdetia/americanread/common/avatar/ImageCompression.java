package com.obdetia.americanread.common.avatar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Shrinks an image for upload: at most MAX_SIDE pixels on its longer side, then JPEG quality
 * lowered step by step until it takes at most MAX_BYTES.
 */
public class ImageCompression {
    private static final int MAX_SIDE = 800;
    private static final int MAX_BYTES = 100 * 1024;

    public static Bitmap comp(Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        float scale = Math.min(1f, MAX_SIDE / (float) Math.max(width, height));
        Bitmap scaled = scale < 1f
                ? Bitmap.createScaledBitmap(image, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true)
                : image;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > MAX_BYTES && quality > 10) {
            quality -= 10;
            out.reset();
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
