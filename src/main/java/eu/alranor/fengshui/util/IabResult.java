package eu.alranor.fengshui.util;

/**
 * Told when the billing setup has finished.
 */
public interface IabResult {
	void onSetupFinished(IabResult2 result);
}
