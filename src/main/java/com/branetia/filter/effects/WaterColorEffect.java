/*
 * Effect entry for the watercolor look around a WaterColorFilter, exposing only contrast and
 * saturation handles.
 */
package com.branetia.filter.effects;

import android.content.Context;
import android.widget.LinearLayout;

import com.branetia.filter.filters.WaterColorFilter;
import com.branetia.sketch.photo.camera.R;

import project.android.imageprocessing.filter.BasicFilter;

public class WaterColorEffect extends MyEffect {

	public WaterColorEffect(Context context) {
		this.name = "watercolor";
		filter = getNewFilter(context);
		this.drawableid = R.drawable.ic_watercolor;
	}

	@Override
	public void addSettingViews(Context context, LinearLayout layout) {
		// WaterColorFilter reads CONTRAST as its unsharp-mask intensity and SATURATION as a value
		// scaled by a tenth, and it ignores other names.
		addContrastHandle(context, layout, filter);
		addSaturationHandle(context, layout, filter);
	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new WaterColorFilter(context);
		return filter;
	}

}
