package com.obdetia.americanread.common.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Image loading through Glide: a drawable named by its resource name, and a network image cut to
 * a circle (avatars).
 */
public class ShowImageUtils {

    /** Shows the drawable called drawableName (e.g. "book_error_h"); an unknown name shows nothing. */
    public static void showDrawable(Context context, ImageView imageView, String drawableName) {
        int resId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
        if (resId != 0) {
            Glide.with(context).load(resId).into(imageView);
        }
    }

    /** Loads url into imageView as a circle; errorImageId shows while loading and when it fails. */
    public static void showImageViewToCircle(Context context, int errorImageId, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .placeholder(errorImageId)
                .error(errorImageId)
                .transform(new CircleTransform(context))
                .into(imageView);
    }

    /** Cuts the largest centred circle out of the image. */
    private static class CircleTransform extends BitmapTransformation {
        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            float r = size / 2f;
            new Canvas(result).drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            return "ShowImageUtils.CircleTransform";
        }
    }
}
