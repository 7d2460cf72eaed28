/*
 * IabHelper.startSetup calls it on the main thread with the result of the support check.
 */
package eu.alranor.fengshui.util;

/**
 * Told when the billing setup has finished.
 */
public interface OnIabSetupFinishedListener {
	void onSetupFinished(IabResult result);
}
