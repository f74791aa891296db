/* Stand-in for the GL library project.android.imageprocessing, which no registry serves: written from
 * this project's calls, it passes frames and issues GLES20 calls but renders nothing. */
package project.android.imageprocessing.filter;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.input.GLTextureOutputRenderer;

/**
 * A filter of several inputs: each registered source has its slot, and the filter draws once a
 * texture has come in every slot, at the size of slot 0.
 */
public class MultiInputFilter extends BasicFilter {
	private final int[] textures;
	private final List<GLTextureOutputRenderer> texturesReceived = new ArrayList<GLTextureOutputRenderer>();
	protected List<GLTextureOutputRenderer> filterLocations = new ArrayList<GLTextureOutputRenderer>();

	public MultiInputFilter(int numOfInputs) {
		textures = new int[numOfInputs];
	}

	public void registerFilterLocation(GLTextureOutputRenderer filter, int location) {
		filterLocations.add(location, filter);
	}

	public void clearRegisteredFilterLocations() {
		filterLocations.clear();
		texturesReceived.clear();
	}

	@Override
	public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
		int location = filterLocations.indexOf(source);
		if (location < 0) {
			return;
		}
		textures[location] = texture;
		if (!texturesReceived.contains(source)) {
			texturesReceived.add(source);
		}
		if (texturesReceived.size() == textures.length) {
			texturesReceived.clear();
			GLTextureOutputRenderer first = filterLocations.get(0);
			draw(textures, first.getWidth(), first.getHeight(), newData);
		}
	}
}
