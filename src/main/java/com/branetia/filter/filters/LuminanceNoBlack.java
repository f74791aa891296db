/*
 * Same tiled four-band luminance hatch as FourTextureFilterNoBlack, but the darkest band starts
 * below 0.18 instead of 0.25 and the overlay is decoded in the default ARGB_8888 format. The tile
 * count is spliced into the shader as a float constant. The overlay is uploaded once on the first
 * frame and deleted in destroy, and newTextureReady keeps the source in slot 0 and the overlay in
 * slot 1.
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

public class LuminanceNoBlack extends MultiInputFilter {
	private Bitmap textureBitmap;
	String shader;
	private int textureid;
	private static final String FRAGMENT_SHADER = "precision mediump float;\n"
			+ "uniform sampler2D u_Texture0;\n" // source image
			+ "uniform sampler2D u_Texture1;\n" // halftones
			+ "uniform sampler2D u_Texture2;\n" + "varying vec2 v_TexCoord;\n"
			+
			"const float scaling =";

	/**
	 * With tiles 1, modi = mod(tc, 1.0) / 2, so the full frame covers one quadrant. A gray of 0.2
	 * falls in the third band and samples at offset (0.0, 0.5).
	 */
	private static final String FRAGMENT_SHADER1 = ";\n"
			+

			"const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
			"void main()\n"
			+ "{\n"
			+ "vec3 color;\n"
			+

			"vec3 sample4 = texture2D(u_Texture0, vec2(v_TexCoord.x, v_TexCoord.y)).rgb;\n"
			+ "float gray = dot(sample4, W);\n"
			+ "vec2 modi = mod(vec2(v_TexCoord.x, v_TexCoord.y), vec2(1.0/scaling))*scaling/2.0;\n"
			+

			"if(gray > 0.75)\n"
			+ "color= texture2D(u_Texture1, modi).rgb;\n"
			+

			"else if (gray > 0.50)\n"
			+ "color= texture2D(u_Texture1, modi + vec2(0.5, 0.0)).rgb;\n"
			+

			"else if (gray > 0.18)\n"
			+ "color= texture2D(u_Texture1, modi + vec2(0.0, 0.5)).rgb;\n"
			+

			"else\n"
			+ "color= texture2D(u_Texture1, modi + vec2(0.5, 0.5)).rgb;\n"
			+

			"gl_FragColor = vec4(color, 1.0);\n" + "}\n";
	float tiles;


	public LuminanceNoBlack(Context context, int texResId,
			int tiles) {
		super(2);
		this.tiles = tiles;

		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		// No preferred config is set here, but the cache is keyed by resource id alone, so a
		// bitmap cached earlier by an RGB_565 filter for the same id is reused.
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
		return FRAGMENT_SHADER + tiles + FRAGMENT_SHADER1;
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
