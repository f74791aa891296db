package com.branetia.filter.filters;

import android.content.Context;

import com.branetia.filter.effects.MyEffect;

/**
 * GenericSketchFilter in its normal mode, tiled plakes times, on a texture of paper: an old sepia
 * sketch.
 */
public class SepiaSketchFilter extends GenericSketchFilter {

	public SepiaSketchFilter(Context context, int texture, int plakes) {
		super(context, texture, plakes, MyEffect.NORMAL, true);
	}
}
