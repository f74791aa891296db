/*
 * Effect entry named pop that wraps a PopFilter and adds saturation, contrast and brightness
 * handles for it.
 */
package com.branetia.filter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.branetia.filter.filters.PopFilter;
import com.branetia.sketch.photo.camera.R;

import project.android.imageprocessing.filter.BasicFilter;

public class PopEffect extends MyEffect {

	public PopEffect() {
		this.name = "pop";
		// The constructor has no Context, so the first PopFilter is built with a null context;
		// later getNewFilter calls pass their own context through.
		filter = getNewFilter(null);
		this.drawableid = R.drawable.ic_pop;
	}

	@Override
	public void addSettingViews(Context context, LinearLayout layout) {
		addSaturationHandle(context, layout, filter);
		addContrastHandle(context, layout, filter);
		addBrightnessHandle(context, layout, filter);
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		filter =new PopFilter(context);
		return filter;
	}
}
