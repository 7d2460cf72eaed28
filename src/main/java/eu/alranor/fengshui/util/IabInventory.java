/*
 * IabHelper fills this from the service's list of owned skus, and callers look items up by sku;
 * adding the same sku twice keeps the later purchase.
 */
package eu.alranor.fengshui.util;

import java.util.HashMap;

/**
 * The owned items, by sku.
 */
public class IabInventory {

	private final HashMap<String, IabPurchase> purchases = new HashMap<String, IabPurchase>();

	void addPurchase(IabPurchase purchase) {
		purchases.put(purchase.getSku(), purchase);
	}

	/**
	 * Returns null when the item is not owned.
	 */
	public IabPurchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
