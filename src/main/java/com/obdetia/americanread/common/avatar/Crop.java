package com.obdetia.americanread.common.avatar;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

/**
 * Picking an image and cropping it. pickImage opens the system picker (result under REQUEST_PICK);
 * new Crop(source)...start(activity) opens CropImageActivity, which writes the cropped JPEG to the
 * output Uri and answers RESULT_OK under REQUEST_CROP, with the output readable by getOutput.
 */
public class Crop {
    public static final int REQUEST_PICK = 9162;
    public static final int REQUEST_CROP = 6709;

    static final String EXTRA_CIRCLE = "crop_circle";
    static final String EXTRA_MAX = "crop_max";
    static final String EXTRA_WIDTH = "crop_width";
    static final String EXTRA_HEIGHT = "crop_height";

    private final Intent cropIntent = new Intent();

    public Crop(Uri source) {
        cropIntent.setData(source);
    }

    /** Where the cropped image is written. */
    public Crop output(Uri output) {
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        return this;
    }

    /** True crops a circle (white outside it), false a rectangle. */
    public Crop setCropType(boolean circle) {
        cropIntent.putExtra(EXTRA_CIRCLE, circle);
        return this;
    }

    /** True starts the crop frame as large as the image allows, false at two thirds of that. */
    public Crop setMax(boolean max) {
        cropIntent.putExtra(EXTRA_MAX, max);
        return this;
    }

    /** The frame keeps the proportions width:height and the output is at most width x height. */
    public Crop withHeiSize(int width, int height) {
        cropIntent.putExtra(EXTRA_WIDTH, width);
        cropIntent.putExtra(EXTRA_HEIGHT, height);
        return this;
    }

    public void start(Activity activity) {
        cropIntent.setClass(activity, CropImageActivity.class);
        activity.startActivityForResult(cropIntent, REQUEST_CROP);
    }

    /** The output Uri carried by a crop result. */
    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    public static void pickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        try {
            activity.startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可以选择图片的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
