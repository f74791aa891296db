package com.branetia.sketch.photo.camera.common;

import android.graphics.Point;

public class VideoUtils {

    /**
     * Snaps width/height to a fixed size when it is within 0.05 of 4:3, 3:4, 16:9 or 9:16. Other
     * ratios keep the input size, truncated to int. For example, 1920x1080 gives 1.778, so 1280x720
     * when high and 848x480 otherwise. A zero height gives an infinite or NaN ratio, which matches
     * no case and falls through.
     */
    public static Point getResolution(float width,float height,boolean isHighResolution){
        float ratio = width/height;
        Point point = new Point();
        if(isHighResolution) {
            if (Math.abs(ratio - 4.0f / 3) < 0.05f) {
                point.x = 960;
                point.y = 720;
            } else if (Math.abs(ratio - 3.0f / 4) < 0.05f) {
                point.x = 720;
                point.y = 960;
            } else if (Math.abs(ratio - 16.0f / 9) < 0.05f) {
                point.x = 1280;
                point.y = 720;
            } else if (Math.abs(ratio - 9.0f / 16) < 0.05f) {
                point.x = 720;
                point.y = 1280;
            } else {
                point.x = (int) width;
                point.y = (int) height;
            }
        }else{
            if (Math.abs(ratio - 4.0f / 3) < 0.05f) {
                point.x = 640;
                point.y = 480;
            } else if (Math.abs(ratio - 3.0f / 4) < 0.05f) {
                point.x = 480;
                point.y = 640;
            } else if (Math.abs(ratio - 16.0f / 9) < 0.05f) {
                point.x = 848;
                point.y = 480;
            } else if (Math.abs(ratio - 9.0f / 16) < 0.05f) {
                point.x = 480;
                point.y = 848;
            } else {
                point.x = (int) width;
                point.y = (int) height;
            }
        }
        return  point;
    }
}
