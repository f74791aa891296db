/*
 * Group filter for a cartoon look that chains five stages, from an unsharp mask to a saturation
 * pass. Saturation is its only adjustable parameter, scaled by ten between the outside value and
 * the filter's own value.
 */
package com.branetia.filter.filters;

import android.content.Context;

import com.branetia.filter.effects.MyEffect;
import com.branetia.sketch.photo.camera.R;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.SaturationFilter;
import project.android.imageprocessing.filter.effect.FastKuwaharaFilter;
import project.android.imageprocessing.filter.effect.SmoothToonFilter;
import project.android.imageprocessing.filter.processing.UnsharpMaskFilter;

/**
 * Chain: unsharp mask, then smooth toon, then Kuwahara, then the sketch map, then saturation, then
 * out. Only sharp is an initial filter and color the terminal one.
 */
public class TestCartoonFilter extends GroupFilter {



	/**
	 * Held in filter units, so the starting 1.0 is reported to callers as 10.
	 */
	float saturation = 1.0f;

	SaturationFilter color;
	public TestCartoonFilter(Context context) {

		final UnsharpMaskFilter sharp = new UnsharpMaskFilter(1f, 5.0f);

		final BasicFilter cartoonmap = new GenericSketchFilter(context,
				R.drawable.water, 2, MyEffect.NORMAL, true);

		SmoothToonFilter toon = new SmoothToonFilter(0.3f, 1f, 45f);
		FastKuwaharaFilter kuw = new FastKuwaharaFilter(2);
		color = new SaturationFilter(saturation);

		sharp.addTarget(toon);
		toon.addTarget(kuw);
		kuw.addTarget(cartoonmap);
		cartoonmap.addTarget(color);
		color.addTarget(this);
		registerInitialFilter(sharp);
		registerFilter(kuw);
		registerFilter(toon);
		registerFilter(cartoonmap);
		registerTerminalFilter(color);
	}

	@Override
	public float getParameter(String paraName) {
		if (paraName.equals(MyEffect.SATURATION)) {
			return 10 * saturation;
		}
		// Any parameter name other than SATURATION reads as 0, and setParameter ignores it.
		return 0.0f;
	}

	@Override
	public void setParameter(String paraName, float value) {

		if (paraName.equals(MyEffect.SATURATION)) {
			// A value of 15 becomes saturation 1.5. This relies on color already existing, which
			// the constructor guarantees.
			saturation = value / 10.0f;

			color.setSaturation(saturation);
		}
	}
}
