/* Stand-in for the GL library project.android.imageprocessing, which no registry serves: written from
 * this project's calls, it passes frames and issues GLES20 calls but renders nothing. */
package project.android.imageprocessing.filter.blend;

import project.android.imageprocessing.filter.MultiInputFilter;

public class ColourBlendFilter extends MultiInputFilter {
	public ColourBlendFilter() {
		super(2);
	}
}
