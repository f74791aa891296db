/*
 * Holds one shared, lazily created map from integer keys to bitmaps; getCache is not synchronized.
 */
package com.branetia.sketch.photo.camera.common;

import android.graphics.Bitmap;

import java.util.HashMap;

public class TextureCache {
	private HashMap<Integer, Bitmap> mMemoryCache;
	
	private static TextureCache mCache = null;
	
	public TextureCache() {
		if(mMemoryCache == null)mMemoryCache = new HashMap<Integer, Bitmap>();
	}
	
	public static TextureCache getCache() {
		if(mCache == null) {
			mCache = new TextureCache();
		}
		return mCache;
	}

	public void addBitmapToMemoryCache(int key, Bitmap bitmap) {
	    // The first bitmap stored under a key wins; later adds with that key are ignored, and
	    // nothing is ever removed.
	    if (getBitmapFromMemCache(key)==null) {
	    	mMemoryCache.put(key, bitmap);
	    }
	}

	public Bitmap getBitmapFromMemCache(int key) {
		return mMemoryCache.get(key);
	}
}
