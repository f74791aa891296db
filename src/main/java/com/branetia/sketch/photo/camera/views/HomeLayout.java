/*
 * A horizontal LinearLayout whose measured height is 60% of its measured width.
 */
package com.branetia.sketch.photo.camera.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HomeLayout extends LinearLayout {

    /**
     * This constructor never sets orientation itself; onMeasure sets horizontal later.
     */
    public HomeLayout(Context context) {
        super(context);
    }

    public HomeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setOrientation(LinearLayout.HORIZONTAL);

    }

    public HomeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setOrientation(LinearLayout.HORIZONTAL);
        // The height spec is ignored: a measured width of 1000 gives a height of 600.
        setMeasuredDimension(getMeasuredWidth(),
                (int) (getMeasuredWidth() * 0.6f));
    }
}
