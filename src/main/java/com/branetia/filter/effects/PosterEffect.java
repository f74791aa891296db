/*
 * Effect entry labelled crazy around a PosterFilter, offering levels, contrast, saturation and
 * brightness handles; each new filter starts from preset saturation and brightness values.
 */
package com.branetia.filter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.branetia.filter.filters.PosterFilter;
import com.branetia.sketch.photo.camera.R;

import project.android.imageprocessing.filter.BasicFilter;

public class PosterEffect extends MyEffect {

	public PosterEffect(Context context) {
		this.name = "crazy";
		filter = getNewFilter(context);
		this.drawableid = R.drawable.ic_crazy;
	}

	@Override
	public void addSettingViews(Context context, LinearLayout layout) {
		addLevelsHandle(context, layout, filter);
		addContrastHandle(context, layout, filter);
		addSaturationHandle(context, layout, filter);
		addBrightnessHandle(context, layout, filter);
	}
	
	@Override
	public BasicFilter getNewFilter(Context context) {
		filter =new PosterFilter(context);
		// The presets are applied on every getNewFilter call, so a fresh filter starts at
		// saturation 6 and brightness 5 rather than at the filter's own defaults.
		filter.setParameter(SATURATION, 6.0f);
		filter.setParameter(BRIGHTNESS, 5.0f);
		return filter;
	}
}
