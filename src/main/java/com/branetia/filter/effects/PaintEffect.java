/*
 * Effect entry for the paint look: a PaintFilter over the paint1 drawable, with saturation,
 * contrast and brightness handles added in that order.
 */
package com.branetia.filter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.branetia.filter.filters.PaintFilter;
import com.branetia.sketch.photo.camera.R;

import project.android.imageprocessing.filter.BasicFilter;

public class PaintEffect extends MyEffect {

	public PaintEffect(Context context) {
		this.name = "paint";
		filter = getNewFilter(context);
		this.drawableid = R.drawable.ic_paint;
	}

	@Override
	public void addSettingViews(Context context, LinearLayout layout) {
		addSaturationHandle(context, layout, filter);
		addContrastHandle(context, layout, filter);
		addBrightnessHandle(context, layout, filter);
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		// Replaces the field on each call, so handles built afterwards by addSettingViews act on
		// this filter.
		filter =new PaintFilter(context, R.drawable.paint1, 1);
		return filter;
	}

}
