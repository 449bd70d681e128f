package com.obdetia.americanread.common.utils;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap with three passes of a box blur over rows and then columns, which comes close to
 * a Gaussian blur. The source bitmap is left as it is.
 */
public class FastBlurUtil {
    private static final int PASSES = 3;

    /** A blurred copy of bitmap; radius is in pixels (below 1 gives an unblurred copy). */
    public static Bitmap toBlur(Bitmap bitmap, int radius) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return result;
        }
        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];
        int[] buffer = new int[Math.max(w, h)];
        result.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < PASSES; pass++) {
            for (int y = 0; y < h; y++) {
                boxBlur(pixels, buffer, y * w, 1, w, radius);
            }
            for (int x = 0; x < w; x++) {
                boxBlur(pixels, buffer, x, w, h, radius);
            }
        }
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Blurs one line of n pixels that starts at start and steps by step: each pixel becomes the
     * mean of the 2 * radius + 1 pixels around it, the line's end pixels standing in past its ends.
     */
    private static void boxBlur(int[] pixels, int[] buffer, int start, int step, int n, int radius) {
        int window = 2 * radius + 1;
        int a = 0, r = 0, g = 0, b = 0;
        for (int i = -radius; i <= radius; i++) {
            int c = pixels[start + clamp(i, n) * step];
            a += c >>> 24;
            r += (c >> 16) & 0xff;
            g += (c >> 8) & 0xff;
            b += c & 0xff;
        }
        for (int i = 0; i < n; i++) {
            buffer[i] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
            int out = pixels[start + clamp(i - radius, n) * step];
            int in = pixels[start + clamp(i + radius + 1, n) * step];
            a += (in >>> 24) - (out >>> 24);
            r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
            g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
            b += (in & 0xff) - (out & 0xff);
        }
        for (int i = 0; i < n; i++) {
            pixels[start + i * step] = buffer[i];
        }
    }

    private static int clamp(int i, int n) {
        return i < 0 ? 0 : (i >= n ? n - 1 : i);
    }
}
