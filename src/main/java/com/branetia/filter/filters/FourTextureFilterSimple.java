/*
 * Two-input GPU filter that maps source luminance to three bands. Bright areas turn white and the
 * darkest turn black. A narrow band in between takes the bottom-right quadrant of a texture,
 * darkened by blending it with the gray level. The overlay bitmap is shared through a cache keyed
 * by resource id, uploaded on the first frame and freed in destroy. It stays in input slot 1 while
 * the source occupies slot 0.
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

public class FourTextureFilterSimple extends MultiInputFilter {
	private Bitmap textureBitmap;
	String shader;
	private int textureid;
	/**
	 * The blend uses color1 = (gray, gray, gray, 0.8) and the opaque texel color2, so its last
	 * term is zero. Example: gray 0.1 on a white texel gives 0.1 × (0.125 + 2 × 0.875) + 0.2 =
	 * 0.3875. The coordinates (x/2+0.5, y/2+0.5) stretch that one quadrant over the frame.
	 */
	private static final String FRAGMENT_SHADER = "precision mediump float;\n"
			+ "uniform sampler2D u_Texture0;\n" // source image
			+ "uniform sampler2D u_Texture1;\n" // halftones
			+ "uniform sampler2D u_Texture2;\n" + "varying vec2 v_TexCoord;\n"
			+

			"const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +

			"void main()\n" + "{\n" + "vec3 color;\n" +

			"vec3 sample4 = texture2D(u_Texture0, vec2(v_TexCoord.x, v_TexCoord.y)).rgb;\n"
			+ "float gray = dot(sample4, W);\n"
			+

			"if (gray > 0.20)\n"
			+ "color= vec3(1.0);\n"
			+

			"else if (gray > 0.05){\n"
			+ "color= texture2D(u_Texture1, vec2(v_TexCoord.x/2.0 + 0.5, v_TexCoord.y/2.0  + 0.5)).rgb;\n"
			+

			"vec4 color2;\n" + "vec4 color1;\n"
			+

			"color2= vec4(color, 1.0);\n" +

			// multiplying the color with its original grayscale value (to make
			// it darker)
			"color1 = vec4(1.0*gray, 1.0*gray, 1.0*gray, 0.8);\n"
			+ // 0.8 is
				// darkness

				"color = (color1 * (color2.a * (color1 / color1.a) + (2.0 * color2 * (1.0 - (color1 / color1.a)))) + color2 * (1.0 - color1.a) + color1 * (1.0 - color2.a)).rgb;"
			+

			"}\n" +

			"else\n" + "color = vec3(0.0);\n"
			+ "gl_FragColor = vec4(color, 1.0);\n" + "}\n";

	public FourTextureFilterSimple(Context context, int texResId) {
		super(2);
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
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
		// Zero means the bitmap is not yet uploaded; destroy resets it to zero so that a reused
		// filter uploads again.
		if (textureid == 0) {
			textureid = ImageHelper.bitmapToTexture(textureBitmap);
		}
		super.newTextureReady(textureid, this, newData);
		super.newTextureReady(texture, source, newData);

	}
}
