/* Stand-in for the GL library project.android.imageprocessing, which no registry serves: written from
 * this project's calls, it passes frames and issues GLES20 calls but renders nothing. */
package project.android.imageprocessing.helper;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

public class ImageHelper {

	/** Uploads the bitmap into a new texture and gives its id. */
	public static int bitmapToTexture(Bitmap bitmap) {
		int[] texture = new int[1];
		GLES20.glGenTextures(1, texture, 0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
		return texture[0];
	}
}
