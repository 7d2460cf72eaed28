/*
 * IabHelper calls it on the main thread after queryInventoryAsync has returned.
 */
package eu.alranor.fengshui.util;

/**
 * Told when the query for the owned items has finished.
 */
public interface IabInventoryListener {
	void onInventoryLoaded(IabResult result, IabInventory inventory);
}
