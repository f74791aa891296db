package com.branetia.filter.filters;

import android.content.Context;

import com.branetia.filter.effects.MyEffect;

import project.android.imageprocessing.filter.BasicFilter;
import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.BrightnessFilter;
import project.android.imageprocessing.filter.colour.SaturationFilter;
import project.android.imageprocessing.filter.processing.MonoUnsharpMaskFilter;

/**
 * Chain: unsharp mask, then the middle filter if there is one, then saturation, then brightness,
 * then out. The sketch, poster and tint filters put their own step in the middle.
 */
public class PopFilter extends GroupFilter {

	/**
	 * Contrast drives the unsharp mask's intensity directly, as in WaterColorFilter. Saturation
	 * and brightness are stored at one tenth of the slider value.
	 */
	float intensity = 4.0f, saturation = 1.0f, brightness = 0.0f;
	MonoUnsharpMaskFilter sharp = new MonoUnsharpMaskFilter(2, intensity);
	SaturationFilter color = new SaturationFilter(saturation);
	BrightnessFilter light = new BrightnessFilter(brightness);

	public PopFilter(Context context) {
		this((BasicFilter) null);
	}

	PopFilter(BasicFilter middle) {
		if (middle == null) {
			sharp.addTarget(color);
		} else {
			sharp.addTarget(middle);
			middle.addTarget(color);
			registerFilter(middle);
		}
		color.addTarget(light);
		light.addTarget(this);

		registerInitialFilter(sharp);
		registerFilter(color);
		registerTerminalFilter(light);
	}

	@Override
	public float getParameter(String paraName) {
		if (paraName.equals(MyEffect.SATURATION)) {
			return 10 * saturation;
		} else if (paraName.equals(MyEffect.CONTRAST)) {
			return intensity;
		} else if (paraName.equals(MyEffect.BRIGHTNESS)) {
			return 10 * brightness;
		}
		return 0;
	}

	@Override
	public void setParameter(String paraName, float value) {
		if (paraName.equals(MyEffect.SATURATION)) {
			saturation = value / 10.0f;
			color.setSaturation(saturation);
		} else if (paraName.equals(MyEffect.CONTRAST)) {
			intensity = value;
			sharp.setIntensity(intensity);
		} else if (paraName.equals(MyEffect.BRIGHTNESS)) {
			brightness = value / 10.0f;
			light.setBrightness(brightness);
		}
	}
}
