/*
 * Extends PopFilter's parameter routing with LEVELS, answered from a stored int and pushed to the
 * posterize step; every other name falls through to PopFilter.
 */
package com.branetia.filter.filters;

import android.content.Context;

import com.branetia.filter.effects.MyEffect;

import project.android.imageprocessing.filter.colour.PosterizeFilter;

/**
 * PopFilter's chain with a posterize step in the middle, whose colour levels the levels setting
 * gives.
 */
public class PosterFilter extends PopFilter {

	int levels = 10;
	PosterizeFilter posterize;

	public PosterFilter(Context context) {
		this(new PosterizeFilter(10));
	}

	/**
	 * The posterize instance arrives as an argument so that one object both enters the chain
	 * through super and stays reachable for setColourLevels.
	 */
	private PosterFilter(PosterizeFilter posterize) {
		super(posterize);
		this.posterize = posterize;
	}

	@Override
	public float getParameter(String paraName) {
		if (paraName.equals(MyEffect.LEVELS)) {
			return levels;
		}
		return super.getParameter(paraName);
	}

	@Override
	public void setParameter(String paraName, float value) {
		if (paraName.equals(MyEffect.LEVELS)) {
			levels = (int) value;
			posterize.setColourLevels(levels);
		} else {
			super.setParameter(paraName, value);
		}
	}
}
