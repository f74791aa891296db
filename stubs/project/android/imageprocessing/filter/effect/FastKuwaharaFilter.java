/* Stand-in for the GL library project.android.imageprocessing, which no registry serves: written from
 * this project's calls, it passes frames and issues GLES20 calls but renders nothing. */
package project.android.imageprocessing.filter.effect;

import project.android.imageprocessing.filter.BasicFilter;

public class FastKuwaharaFilter extends BasicFilter {
	private final int radius;

	public FastKuwaharaFilter(int radius) {
		this.radius = radius;
	}
}
