/* Stand-in for the GL library project.android.imageprocessing, which no registry serves: written from
 * this project's calls, it passes frames and issues GLES20 calls but renders nothing. */
package project.android.imageprocessing.filter.effect;

import project.android.imageprocessing.filter.BasicFilter;

public class SmoothToonFilter extends BasicFilter {
	private final float blurSize, threshold, quantizationLevels;

	public SmoothToonFilter(float blurSize, float threshold, float quantizationLevels) {
		this.blurSize = blurSize;
		this.threshold = threshold;
		this.quantizationLevels = quantizationLevels;
	}
}
