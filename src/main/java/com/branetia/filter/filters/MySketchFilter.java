package com.branetia.filter.filters;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * PopFilter's chain with a tint in the middle: the frame in grey, multiplied by the tint colour.
 * The tint starts at white, which leaves the grey as it is.
 */
public class MySketchFilter extends PopFilter {

	/** Red, green and blue from 0 to 1. */
	final float[] tint;

	public MySketchFilter() {
		this(new TintFilter());
	}

	private MySketchFilter(TintFilter tintFilter) {
		super(tintFilter);
		tint = tintFilter.tint;
	}

	/** Each from 0 to 255. */
	public void setTint(int red, int green, int blue) {
		tint[0] = red / 255.0f;
		tint[1] = green / 255.0f;
		tint[2] = blue / 255.0f;
	}

	private static class TintFilter extends BasicFilter {
		final float[] tint = { 1.0f, 1.0f, 1.0f };

		@Override
		protected String getFragmentShader() {
			return "precision mediump float;\n" + "uniform sampler2D u_Texture0;\n"
					+ "uniform vec3 u_Tint;\n" + "varying vec2 v_TexCoord;\n"
					+ "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" + "void main()\n" + "{\n"
					+ "vec4 color = texture2D(u_Texture0, v_TexCoord);\n"
					+ "gl_FragColor = vec4(vec3(dot(color.rgb, W)) * u_Tint, color.a);\n" + "}\n";
		}

		@Override
		protected void passShaderValues() {
			GLES20.glUniform3fv(GLES20.glGetUniformLocation(programHandle, "u_Tint"), 1, tint, 0);
		}
	}
}
