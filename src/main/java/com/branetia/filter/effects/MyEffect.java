package com.branetia.filter.effects;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.branetia.sketch.photo.camera.R;
import com.branetia.sketch.photo.camera.common.IOnFilterChangeListener;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * An effect: its name, its icon and its filter, and the setting handles it offers. A handle is a
 * labelled SeekBar that starts at the filter's value and sets it when moved, then asks the
 * context, an IOnFilterChangeListener, for a render.
 */
public abstract class MyEffect {

	public static final String CONTRAST = "contrast";
	public static final String BRIGHTNESS = "brightness";
	/** On a tenfold scale: 10 gives saturation 1.0. */
	public static final String SATURATION = "saturation";
	public static final String LEVELS = "levels";
	/** The sketch mode that leaves the sketch as it is. */
	public static final int NORMAL = 0;

	public String name;
	public BasicFilter filter;
	public int drawableid;

	public abstract void addSettingViews(Context context, LinearLayout layout);

	public abstract BasicFilter getNewFilter(Context context);

	protected void addContrastHandle(Context context, LinearLayout layout, BasicFilter filter) {
		addHandle(context, layout, filter, CONTRAST, R.string.contrast, 10);
	}

	protected void addBrightnessHandle(Context context, LinearLayout layout, BasicFilter filter) {
		addHandle(context, layout, filter, BRIGHTNESS, R.string.brightness, 10);
	}

	protected void addSaturationHandle(Context context, LinearLayout layout, BasicFilter filter) {
		addHandle(context, layout, filter, SATURATION, R.string.saturation, 20);
	}

	protected void addLevelsHandle(Context context, LinearLayout layout, BasicFilter filter) {
		addHandle(context, layout, filter, LEVELS, R.string.levels, 20);
	}

	private void addHandle(final Context context, LinearLayout layout, final BasicFilter filter,
			final String paraName, int label, int max) {
		TextView text = new TextView(context);
		text.setText(label);
		layout.addView(text);
		SeekBar bar = new SeekBar(context);
		bar.setMax(max);
		bar.setProgress((int) filter.getParameter(paraName));
		bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				filter.setParameter(paraName, progress);
				((IOnFilterChangeListener) context).requestRender();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		layout.addView(bar);
	}
}
