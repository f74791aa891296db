/* Stand-in for the GL library project.android.imageprocessing, which no registry serves: written from
 * this project's calls, it passes frames and issues GLES20 calls but renders nothing. */
package project.android.imageprocessing.filter.processing;

import project.android.imageprocessing.filter.BasicFilter;

public class UnsharpMaskFilter extends BasicFilter {
	private final float blurSize, intensity;

	public UnsharpMaskFilter(float blurSize, float intensity) {
		this.blurSize = blurSize;
		this.intensity = intensity;
	}
}
