package com.branetia.filter.filters;

import android.content.Context;

import com.branetia.filter.effects.MyEffect;

/**
 * GenericSketchFilter in its normal mode, tiled plakes times, on a texture of paint strokes: a
 * painted look.
 */
public class PaintFilter extends GenericSketchFilter {

	public PaintFilter(Context context, int texture, int plakes) {
		super(context, texture, plakes, MyEffect.NORMAL, true);
	}
}
