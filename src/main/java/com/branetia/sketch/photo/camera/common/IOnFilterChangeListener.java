/*
 * Callback contract for effect changes, opening settings and render requests.
 */
package com.branetia.sketch.photo.camera.common;

import com.branetia.filter.effects.MyEffect;

public interface IOnFilterChangeListener {

	public void filterChanged(MyEffect effect);
	
	public void onSetting();

	public void requestRender();
}
