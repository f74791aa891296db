package com.branetia.filter.filters;

import android.content.Context;

import com.branetia.filter.effects.MyEffect;

/**
 * GenericSketchFilter in its normal mode, repeated tiles times, on a texture of paint strokes: a
 * painted look.
 */
public class PaintFilter extends GenericSketchFilter {

	public PaintFilter(Context context, int texture, int tiles) {
		super(context, texture, tiles, MyEffect.NORMAL, true);
	}
}
