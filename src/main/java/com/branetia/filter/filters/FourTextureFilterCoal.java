/*
 * Two-input GPU filter that turns a photo into a four-tone hatch drawn from a texture laid out as
 * 2x2 quadrants. Each pixel's luminance picks one quadrant, which is sampled at half scale so that
 * it spans the whole frame. The texture bitmap is decoded once per resource id through a shared
 * cache, uploaded to GL on the first frame and deleted in destroy. newTextureReady keeps the
 * source in slot 0 and this filter's texture in slot 1, then forwards both.
 */
package com.branetia.filter.filters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.branetia.sketch.photo.camera.common.TextureCache;

import project.android.imageprocessing.filter.MultiInputFilter;
import project.android.imageprocessing.helper.ImageHelper;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

public class FourTextureFilterCoal extends MultiInputFilter {
	private Bitmap textureBitmap;
	String shader;
	private int textureid;
	/**
	 * Luminance is a weighted sum of the channels. Above 0.60 the shader takes the origin
	 * quadrant, above 0.40 it uses offset (0.5, 0), above 0.20 it uses (0, 0.5), and otherwise
	 * (0.5, 0.5). Example: gray 0.5 at texcoord (0.4, 0.8) samples (0.7, 0.4).
	 */
	private static final String FRAGMENT_SHADER = "precision mediump float;\n"
			+ "uniform sampler2D u_Texture0;\n" // source image
			+ "uniform sampler2D u_Texture1;\n" // halftones
			+ "uniform sampler2D u_Texture2;\n" + "varying vec2 v_TexCoord;\n"
			+

			"const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +

			"void main()\n" + "{\n" + "vec3 color;\n" +

			"vec3 sample4 = texture2D(u_Texture0, vec2(v_TexCoord.x, v_TexCoord.y)).rgb;\n"
			+ "float gray = dot(sample4, W);\n" +

			"if(gray > 1.0)\n" + "color = vec3(1.0);\n" +

			"else if (gray > 0.60)\n"
			+ "color= texture2D(u_Texture1, vec2(v_TexCoord.x/2.0, v_TexCoord.y/2.0)).rgb;\n"
			+

			"else if (gray > 0.40)\n"
			+ "color= texture2D(u_Texture1, vec2(v_TexCoord.x/2.0 + 0.5, v_TexCoord.y/2.0)).rgb;\n"
			+

			"else if (gray > 0.20)\n"
			+ "color= texture2D(u_Texture1, vec2(v_TexCoord.x/2.0, v_TexCoord.y/2.0 + 0.5)).rgb;\n"
			+

			"else\n"
			+ "color= texture2D(u_Texture1, vec2(v_TexCoord.x/2.0 + 0.5, v_TexCoord.y/2.0  + 0.5)).rgb;\n"
			+

			"gl_FragColor = vec4(color, 1.0);\n" + "}\n";

	public FourTextureFilterCoal(Context context, int texResId) {
		super(2);
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		// The cache is keyed by resource id alone, so a bitmap decoded earlier by another filter
		// with different options is reused as it is.
		textureBitmap = TextureCache.getCache().getBitmapFromMemCache(texResId);
		if (textureBitmap == null) {
			textureBitmap = BitmapFactory.decodeResource(context.getResources(),
					texResId, options);
			TextureCache.getCache().addBitmapToMemoryCache(texResId,
					textureBitmap);
		}
	}

	@Override
	public void destroy() {
		super.destroy();
		if (textureid != 0) {
			GLES20.glDeleteTextures(1, new int[] { textureid }, 0);
			textureid = 0;
		}
	}

	@Override
	protected String getFragmentShader() {
		return FRAGMENT_SHADER;
	}

	@Override
	public void newTextureReady(int texture,
			GLTextureOutputRenderer source, boolean newData) {
		// fix filter chaining
		if (filterLocations.size() < 2
				|| !source.equals(filterLocations.get(0))) {
			clearRegisteredFilterLocations();
			registerFilterLocation(source, 0);
			registerFilterLocation(this, 1);
		}
		if (textureid == 0) {
			textureid = ImageHelper.bitmapToTexture(textureBitmap);
		}
		super.newTextureReady(textureid, this, newData);
		super.newTextureReady(texture, source, newData);

	}
}
