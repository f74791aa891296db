/* Stand-in for the GL library project.android.imageprocessing, which no registry serves: written from
 * this project's calls, it passes frames and issues GLES20 calls but renders nothing. */
package project.android.imageprocessing.input;

import android.graphics.Bitmap;

import project.android.imageprocessing.helper.ImageHelper;

/** The head of a chain: a picture, uploaded on the first render. */
public class BitmapInput extends GLTextureOutputRenderer {
	private final Bitmap bitmap;

	public BitmapInput(Bitmap bitmap) {
		this.bitmap = bitmap;
		width = bitmap.getWidth();
		height = bitmap.getHeight();
	}

	/** Renders the chain once: the picture goes to the targets, and each passes its frame on. */
	public void render() {
		boolean newData = texture_out == 0;
		if (newData) {
			texture_out = ImageHelper.bitmapToTexture(bitmap);
		}
		passTextureToTargets(texture_out, newData);
	}
}
