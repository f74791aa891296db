package com.branetia.filter.filters;

import android.content.Context;

/**
 * PopFilter's chain with a texture sketch in the middle: each pixel's luminance picks a quadrant of
 * the 2x2 texture. With noBlack the texture is repeated tiles times and the darkest band keeps a
 * quadrant (LuminanceNoBlack); without, it is drawn once and the darkest band is black
 * (FourTextureFilterSimple). The mode MyEffect.NORMAL leaves the sketch as it is.
 */
public class GenericSketchFilter extends PopFilter {

	public GenericSketchFilter(Context context, int texture, int tiles, int mode,
			boolean noBlack) {
		super(noBlack ? new LuminanceNoBlack(context, texture, tiles)
				: new FourTextureFilterSimple(context, texture));
	}
}
