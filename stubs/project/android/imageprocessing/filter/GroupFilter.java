/* Stand-in for the GL library project.android.imageprocessing, which no registry serves: written from
 * this project's calls, it passes frames and issues GLES20 calls but renders nothing. */
package project.android.imageprocessing.filter;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.input.GLTextureOutputRenderer;

/**
 * A chain of filters as one: frames from outside go to the initial filters, and what a terminal
 * filter hands back to the group goes on to the group's own targets.
 */
public class GroupFilter extends BasicFilter {
	private final List<BasicFilter> initialFilters = new ArrayList<BasicFilter>();
	private final List<BasicFilter> terminalFilters = new ArrayList<BasicFilter>();
	private final List<BasicFilter> filters = new ArrayList<BasicFilter>();

	protected void registerInitialFilter(BasicFilter filter) {
		initialFilters.add(filter);
		filters.add(filter);
	}

	protected void registerFilter(BasicFilter filter) {
		filters.add(filter);
	}

	protected void registerTerminalFilter(BasicFilter filter) {
		terminalFilters.add(filter);
		filters.add(filter);
	}

	@Override
	public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
		if (terminalFilters.contains(source)) {
			width = source.getWidth();
			height = source.getHeight();
			passTextureToTargets(texture, newData);
		} else {
			for (BasicFilter filter : initialFilters) {
				filter.newTextureReady(texture, source, newData);
			}
		}
	}

	@Override
	public void destroy() {
		for (BasicFilter filter : filters) {
			filter.destroy();
		}
	}
}
