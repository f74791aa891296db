/* Stand-in for the GL library project.android.imageprocessing, which no registry serves: written from
 * this project's calls, it passes frames and issues GLES20 calls but renders nothing. */
package project.android.imageprocessing.input;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.output.GLTextureInputRenderer;

/** Anything that puts out a texture: it hands each frame, with its size, to its targets. */
public abstract class GLTextureOutputRenderer {
	protected int texture_out;
	protected int width, height;
	private final List<GLTextureInputRenderer> targets = new ArrayList<GLTextureInputRenderer>();

	public void addTarget(GLTextureInputRenderer target) {
		targets.add(target);
	}

	public void removeTarget(GLTextureInputRenderer target) {
		targets.remove(target);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	protected void passTextureToTargets(int texture, boolean newData) {
		for (GLTextureInputRenderer target : targets) {
			target.newTextureReady(texture, this, newData);
		}
	}

	public void destroy() {
		if (texture_out != 0) {
			GLES20.glDeleteTextures(1, new int[] { texture_out }, 0);
			texture_out = 0;
		}
	}
}
