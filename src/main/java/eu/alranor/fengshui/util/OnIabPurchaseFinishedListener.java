/*
 * Called from IabHelper.handleActivityResult, once per purchase whose request code matched.
 */
package eu.alranor.fengshui.util;

/**
 * Told when a purchase has finished; the purchase is null when it failed.
 */
public interface OnIabPurchaseFinishedListener {
	void onIabPurchaseFinished(IabResult result, IabPurchase purchase);
}
