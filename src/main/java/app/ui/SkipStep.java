package app.ui;

import task.LoadCallback;
import task.PageLoader;
import util.Wizard;

/**
 * Ignores both outcomes of the load, so nothing is saved or selected.
 */
public final class SkipStep extends LoadCallback {
	
	@Override
	public final void onLoadFailed(final PageLoader.Result params) {
		// nothing to do
	}
	
	@Override
	public final void onLoaded(final Wizard busyWizard, final PageLoader.Result loadedPage) {
	}
	
}
