/*
 * Slides a panel in or out with the down animations and swaps it with a toggle button: the button
 * hides as showing starts and reappears only after hiding ends.
 */
package com.branetia.sketch.photo.camera.common;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.branetia.sketch.photo.camera.R;

public final class ViewUtils {
	
	private ViewUtils() {
	}
	
	
	public static void showHide(final View view,final View button, final boolean show) {
		// The view is made visible even when hiding, so the out animation can be seen.
		view.setVisibility(View.VISIBLE);
		if(show) 
			button.setVisibility(View.GONE);
		
		// A true tag marks an animation in progress; calls during it return here, so a quick
		// second tap cannot start another animation.
		if (view.getTag()!=null&&(Boolean) view.getTag()) return;
		
		view.setTag(true);
		
		Animation anim = null;
		if(show)
		anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_down_in);
		else
		anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_down_out);
		
		anim.setAnimationListener(
				new Animation.AnimationListener() {					
					@Override
					public void onAnimationStart(Animation animation) {
					}					
					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {						
						// Clearing the tag on end lets the next call animate again.
						view.setTag(false);
						view.setVisibility(show? View.VISIBLE:View.GONE);
						if(!show) button.setVisibility(View.VISIBLE);
					}
				});
		
		view.startAnimation(anim);	
	}
}
