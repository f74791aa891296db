/*
 * Produces a four-tone hatch by using each pixel's luminance to look up a quadrant of a 2x2 tiled
 * texture, with the tile count compiled into the shader source as a constant. The overlay bitmap
 * comes from a shared cache keyed by resource id, is uploaded to GL once on the first frame and is
 * deleted in destroy. newTextureReady rebinds the source to slot 0 and the overlay to slot 1
 * whenever the upstream filter changes.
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

/**
 * Two-input filter like FourTextureFilterCoal, but the 2x2 texture is repeated tiles times across
 * the frame, and the darkest band uses a quadrant instead of black.
 */
public class FourTextureFilterNoBlack extends MultiInputFilter {
	private Bitmap textureBitmap;
	String shader;
	private int textureid;
	/**
	 * The shader is split at this point so that getFragmentShader can splice the tile count
	 * between the two halves.
	 */
	private static final String FRAGMENT_SHADER = "precision highp float;\n"
			+ "uniform sampler2D u_Texture0;\n" // source image
			+ "uniform sampler2D u_Texture1;\n" // halftones
			+ "uniform sampler2D u_Texture2;\n" + "varying vec2 v_TexCoord;\n"
			+
			"const float scaling =";

	/**
	 * modi wraps the coordinate into one tile and rescales it to 0..0.5, which covers one
	 * quadrant. With tiles 2, x 0.7 wraps to 0.2 and then becomes 0.2 × 2 / 2 = 0.2. The bands
	 * split above 0.75, 0.50 and 0.25; anything lower takes the (0.5, 0.5) quadrant.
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

			"else if (gray > 0.25)\n"
			+ "color= texture2D(u_Texture1, modi + vec2(0.0, 0.5)).rgb;\n"
			+

			"else\n"
			+ "color= texture2D(u_Texture1, modi + vec2(0.5, 0.5)).rgb;\n"
			+

			"gl_FragColor = vec4(color, 1.0);\n" + "}\n";
	/**
	 * Kept as a float so that concatenation prints a decimal point, which GLSL ES needs for a
	 * const float. tiles must be positive because the shader divides by it.
	 */
	float tiles;


	public FourTextureFilterNoBlack(Context context, int texResId,
			int tiles) {
		super(2);
		this.tiles = tiles;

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
		// For tiles 1 this yields "const float scaling =1.0;".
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
