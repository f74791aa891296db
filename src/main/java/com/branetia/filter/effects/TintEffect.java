/*
 * Effect entry labelled b&w plus around a MySketchFilter: besides contrast and brightness handles
 * it adds a colour bar, splits each picked colour into red, green and blue, pushes them to the
 * filter as a tint and then asks the host to redraw.
 */
package com.branetia.filter.effects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.branetia.filter.filters.MySketchFilter;
import com.branetia.sketch.photo.camera.R;
import com.branetia.sketch.photo.camera.common.IOnFilterChangeListener;
import com.branetia.sketch.photo.camera.views.ColorSeekBar;

import project.android.imageprocessing.filter.BasicFilter;

public class TintEffect extends MyEffect {

	public TintEffect() {
		this.name = "b&w plus";
		filter = getNewFilter(null);
		this.drawableid = R.drawable.ic_b_wplus;
	}

	@Override
	public void addSettingViews(Context context, LinearLayout layout) {
		addContrastHandle(context, layout, filter);
		addBrightnessHandle(context, layout, filter);
		ColorSeekBar colorbar = new ColorSeekBar(context);
		layout.addView(colorbar);
		colorbar.setMaxValue(100);
		colorbar.setColors(R.array.material_colors);
		colorbar.setColorBarValue(Color.WHITE);
		colorbar.setBarHeight(10);
		colorbar.setThumbHeight(30);
		colorbar.setBarMargin(10);
		colorbar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {

			@Override
			public void onColorChangeListener(int position, int thumbX,
					int color) {
				// Masking before shifting drops the alpha byte, so each channel lands in 0..255;
				// for 0xFF3366CC this gives red 51, green 102 and blue 204. The casts depend on
				// getNewFilter storing a MySketchFilter and on the hosting Context implementing
				// IOnFilterChangeListener; otherwise a ClassCastException is thrown.
				int red = (0x00FF0000 & color) >> 16;
				int green = (0x0000FF00 & color) >> 8;
				int blue = (0x000000FF & color);
				((MySketchFilter) filter).setTint(red, green, blue);
				((IOnFilterChangeListener) context).requestRender();
			}
		});

	}

	@Override
	public BasicFilter getNewFilter(Context context) {
		filter = new MySketchFilter();
		// Each new filter starts with CONTRAST at 6 before any handle changes it.
		filter.setParameter(CONTRAST, 6.0f);
		return filter;
	}

}
