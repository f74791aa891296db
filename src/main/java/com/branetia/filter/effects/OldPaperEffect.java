/*
 * Effect entry for the old-paper look: a SepiaSketchFilter over the paper drawable, with contrast
 * and brightness handles bound to it.
 */
package com.branetia.filter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.branetia.filter.filters.SepiaSketchFilter;
import com.branetia.sketch.photo.camera.R;

import project.android.imageprocessing.filter.BasicFilter;

public class OldPaperEffect extends MyEffect {

	public OldPaperEffect(Context context) {
		this.name = "oldpaper";
		filter = getNewFilter(context);
		this.drawableid = R.drawable.ic_oldpaper;
	}

	@Override
	public void addSettingViews(Context context, LinearLayout layout) {
		addContrastHandle(context, layout, filter);
		addBrightnessHandle(context, layout, filter);
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		// Also stores the new filter in the field, so setting views built afterwards bind to this
		// instance.
		filter =new SepiaSketchFilter(context, R.drawable.paper, 4);
		return filter;
	}

}
