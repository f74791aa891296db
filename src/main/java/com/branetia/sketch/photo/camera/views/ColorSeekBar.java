/*
 * Paints the colours as equal-width strips across the view's width less barMargin on each side,
 * and draws the thumb as a dark ring filled with the colour under position. A touch maps its x
 * linearly onto 0 to maxValue, clamps it through setColorBarValue, then reports position, pixel
 * offset and colour to the listener. Bar height, thumb height and margin are given in dp and
 * converted to pixels for layout and drawing.
 */
package com.branetia.sketch.photo.camera.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar of colours, side by side in equal parts, with a thumb. A touch or a drag puts the thumb at
 * a position from 0 to the max value and reports the colour under it.
 */
public class ColorSeekBar extends View {

	public interface OnColorChangeListener {
		/** thumbX is the thumb's distance from the bar's left end, in pixels. */
		void onColorChangeListener(int position, int thumbX, int color);
	}

	private int[] colors = { Color.WHITE };
	private int maxValue = 100, position;
	private float barHeight, thumbHeight, barMargin;
	private OnColorChangeListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ColorSeekBar(Context context) {
		super(context);
	}

	public void setMaxValue(int value) {
		maxValue = value;
		invalidate();
	}

	public void setColors(int arrayResId) {
		TypedArray array = getResources().obtainTypedArray(arrayResId);
		colors = new int[array.length()];
		for (int i = 0; i < colors.length; i++) {
			colors[i] = array.getColor(i, Color.WHITE);
		}
		array.recycle();
		invalidate();
	}

	/** Puts the thumb at value, kept between 0 and the max value. */
	public void setColorBarValue(int value) {
		// With maxValue 100, a value of 130 becomes 100 and -5 becomes 0.
		position = Math.max(0, Math.min(maxValue, value));
		invalidate();
	}

	public void setBarHeight(float dp) {
		barHeight = toPixels(dp);
		requestLayout();
	}

	public void setThumbHeight(float dp) {
		thumbHeight = toPixels(dp);
		requestLayout();
	}

	public void setBarMargin(float dp) {
		barMargin = toPixels(dp);
		requestLayout();
	}

	public void setOnColorChangeListener(OnColorChangeListener listener) {
		this.listener = listener;
	}

	private float toPixels(float dp) {
		return dp * getResources().getDisplayMetrics().density;
	}

	private int colorAt(int position) {
		// Integer index position * n / maxValue; with 7 colours and maxValue 100, position 80
		// gives 560 / 100 = 5, the sixth colour, and position 100 gives 7, which min pulls back to
		// the last index 6.
		return colors[Math.min(colors.length - 1, position * colors.length / maxValue)];
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height comes only from the thumb and the margin, so the bar, drawn centred, must not be
		// taller than that.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				(int) (thumbHeight + 2 * barMargin));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The strips are centred vertically and inset by barMargin at both ends, the same span the
		// thumb and touches use.
		float width = getWidth() - 2 * barMargin, top = (getHeight() - barHeight) / 2;
		for (int i = 0; i < colors.length; i++) {
			paint.setColor(colors[i]);
			canvas.drawRect(barMargin + width * i / colors.length, top,
					barMargin + width * (i + 1) / colors.length, top + barHeight, paint);
		}
		float x = barMargin + width * position / maxValue;
		paint.setColor(Color.DKGRAY);
		canvas.drawCircle(x, getHeight() / 2f, thumbHeight / 2, paint);
		paint.setColor(colorAt(position));
		// The inner circle is 2 dp smaller in radius, leaving a dark rim around the selected
		// colour.
		canvas.drawCircle(x, getHeight() / 2f, thumbHeight / 2 - toPixels(2), paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float width = getWidth() - 2 * barMargin;
		// With inner width 700 and margin 10, a touch at x 570 gives 560 / 700 * 100 = 80;
		// positions outside the bar clamp to 0 or maxValue.
		setColorBarValue(Math.round((event.getX() - barMargin) / width * maxValue));
		if (listener != null) {
			listener.onColorChangeListener(position, Math.round(width * position / maxValue),
					colorAt(position));
		}
		// Returning true for every event keeps the following move events coming, so dragging
		// updates the colour.
		return true;
	}
}
