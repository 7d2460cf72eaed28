/*
 * Carries only the sku; IabHelper creates one per owned item and one per successful purchase.
 */
package eu.alranor.fengshui.util;

/**
 * An item that the store says is bought.
 */
public class IabPurchase {

	private final String sku;

	public IabPurchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
