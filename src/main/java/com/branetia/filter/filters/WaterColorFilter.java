/*
 * Group filter for a watercolor look with two branches fed from the same input. One branch runs
 * sharpen, smooth-toon and a tiled-texture sketch; the other applies saturation. A
 * ColourBlendFilter joins them, and its output leaves the group. CONTRAST maps directly to the
 * unsharp-mask intensity, while SATURATION is divided by ten.
 */
package com.branetia.filter.filters;

import android.content.Context;

import com.branetia.filter.effects.MyEffect;
import com.branetia.sketch.photo.camera.R;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.blend.ColourBlendFilter;
import project.android.imageprocessing.filter.colour.SaturationFilter;
import project.android.imageprocessing.filter.effect.SmoothToonFilter;
import project.android.imageprocessing.filter.processing.MonoUnsharpMaskFilter;

public class WaterColorFilter extends GroupFilter {

	float intensity = 4.0f,saturation=1.0f;
	/**
	 * Field initializers run before the constructor body, so sharp is built with the starting
	 * intensity of 4.
	 */
	MonoUnsharpMaskFilter sharp = new MonoUnsharpMaskFilter(2, intensity);
	SaturationFilter color;
	public WaterColorFilter(Context context) {

		final BasicFilter cartoonmap = new FourTextureFilterNoBlack(context,
				R.drawable.water, 1);
		
		SmoothToonFilter toon = new SmoothToonFilter(0.01f, 1f, 25f);
		color = new SaturationFilter(saturation);
		
		sharp.addTarget(toon);
		toon.addTarget(cartoonmap);
		
		// blend the texture sketch with the saturated source colours
		ColourBlendFilter blend=new ColourBlendFilter();		
		cartoonmap.addTarget(blend);
		color.addTarget(blend);
		
		// Pins the sketch branch to blend input 0 and the saturation branch to input 1.
		blend.registerFilterLocation(cartoonmap, 0);
		blend.registerFilterLocation(color, 1);
		blend.addTarget(this);
		
		registerInitialFilter(sharp);
		registerInitialFilter(color);
		registerFilter(toon);
		registerFilter(cartoonmap);
		registerTerminalFilter(blend);
	}

	@Override
	public float getParameter(String paraName) {
		if (paraName.equals(MyEffect.SATURATION)) {
			return 10 * saturation;
		} else if (paraName.equals(MyEffect.CONTRAST)) {
			return intensity;
		}
		return 0;
	}

	@Override
	public void setParameter(String paraName, float value) {
		if (paraName.equals(MyEffect.SATURATION)) {
			saturation = value / 10.0f;
			color.setSaturation(saturation);
			
		} else if (paraName.equals(MyEffect.CONTRAST)) {
			// Contrast is stored unscaled, so getParameter returns exactly the value last set.
			intensity = value;
			sharp.setIntensity(intensity);
		}

	}
}
