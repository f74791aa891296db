package com.branetia.filter.filters;

import android.content.Context;

import com.branetia.filter.effects.MyEffect;

/**
 * GenericSketchFilter in its normal mode, repeated tiles times, on a texture of paper: an old sepia
 * sketch.
 */
public class SepiaSketchFilter extends GenericSketchFilter {

	public SepiaSketchFilter(Context context, int texture, int tiles) {
		super(context, texture, tiles, MyEffect.NORMAL, true);
	}
}
