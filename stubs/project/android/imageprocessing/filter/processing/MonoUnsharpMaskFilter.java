/* Stand-in for the GL library project.android.imageprocessing, which no registry serves: written from
 * this project's calls, it passes frames and issues GLES20 calls but renders nothing. */
package project.android.imageprocessing.filter.processing;

import project.android.imageprocessing.filter.BasicFilter;

public class MonoUnsharpMaskFilter extends BasicFilter {
	private final int blurSize;
	private float intensity;

	public MonoUnsharpMaskFilter(int blurSize, float intensity) {
		this.blurSize = blurSize;
		this.intensity = intensity;
	}

	public void setIntensity(float intensity) {
		this.intensity = intensity;
	}
}
