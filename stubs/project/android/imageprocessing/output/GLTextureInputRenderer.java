/* Stand-in for the GL library project.android.imageprocessing, which no registry serves: written from
 * this project's calls, it passes frames and issues GLES20 calls but renders nothing. */
package project.android.imageprocessing.output;

import project.android.imageprocessing.input.GLTextureOutputRenderer;

/** Anything that takes frames from a GLTextureOutputRenderer. */
public interface GLTextureInputRenderer {
	void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData);
}
