/* Stand-in for the GL library project.android.imageprocessing, which no registry serves: written from
 * this project's calls, it passes frames and issues GLES20 calls but renders nothing. */
package project.android.imageprocessing.output;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.IntBuffer;

import project.android.imageprocessing.input.GLTextureOutputRenderer;

/** The end of a chain: reads each frame into a Bitmap of the frame's size. */
public class BitmapOutput implements GLTextureInputRenderer {

	public interface BitmapOutputCallback {
		void bitmapCreated(Bitmap bitmap);
	}

	private final BitmapOutputCallback callback;
	private final int[] frameBuffer = new int[1];

	public BitmapOutput(BitmapOutputCallback callback) {
		this.callback = callback;
	}

	@Override
	public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
		int width = source.getWidth(), height = source.getHeight();
		if (frameBuffer[0] == 0) {
			GLES20.glGenFramebuffers(1, frameBuffer, 0);
		}
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
		GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
				GLES20.GL_TEXTURE_2D, texture, 0);
		IntBuffer pixels = IntBuffer.allocate(width * height);
		GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.copyPixelsFromBuffer(pixels);
		callback.bitmapCreated(bitmap);
	}
}
