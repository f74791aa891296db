/*
 * A zoomable image view that takes bitmaps from the image-processing BitmapOutput and shows each
 * one fitted to the screen and centered.
 */
package com.branetia.sketch.photo.camera.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import project.android.imageprocessing.output.BitmapOutput;

public class ImageViewTarget extends ImageViewTouch implements
        BitmapOutput.BitmapOutputCallback {

    private Activity activity;

    public ImageViewTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor the context is not an Activity, so activity stays null; at runtime
        // the view must be inflated with an Activity context or this cast throws.
        if (isInEditMode() == false) {
            activity = (Activity) context;
        }
    }

    @Override
    public void bitmapCreated(final Bitmap result) {
        // View methods must run on the UI thread, so the update is posted through the activity.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setImageBitmap(result);
                setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                setAdjustViewBounds(true);
                setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        });
    }
}
