package com.android.vending.billing;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the store's in-app billing service, a host that can't be had here. It says that
 * billing is supported, owns nothing and answers every purchase unpaid. Only a test's own call
 * may set an item owned or paid, billing unsupported, or the inventory query failing.
 */
public final class BillingService {

	public static final int RESULT_OK = 0;
	public static final int RESULT_USER_CANCELED = 1;
	public static final int RESULT_BILLING_UNAVAILABLE = 3;
	public static final int RESULT_ERROR = 6;

	private static final Set<String> owned = new HashSet<String>();
	private static final Set<String> paid = new HashSet<String>();
	private static boolean supported = true;
	private static int inventoryResponse = RESULT_OK;

	private BillingService() {
	}

	public static int isBillingSupported(String packageName) {
		return supported ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
	}

	/** Adds the owned items to skus and gives the response code. */
	public static int getPurchases(String packageName, List<String> skus) {
		if (inventoryResponse == RESULT_OK)
			skus.addAll(owned);
		return inventoryResponse;
	}

	/** The store's answer to a purchase: an item is bought only where it has been paid. */
	public static int buy(String packageName, String sku) {
		// Unlike the Play Store, which shows the user a purchase screen, this stub answers at
		// once: an item not set paid counts as canceled by the user.
		if (!paid.contains(sku))
			return RESULT_USER_CANCELED;
		owned.add(sku);
		return RESULT_OK;
	}

	public static void setOwned(String sku, boolean isOwned) {
		if (isOwned)
			owned.add(sku);
		else
			owned.remove(sku);
	}

	public static void setPaid(String sku, boolean isPaid) {
		if (isPaid)
			paid.add(sku);
		else
			paid.remove(sku);
	}

	public static void setSupported(boolean isSupported) {
		supported = isSupported;
	}

	public static void setInventoryResponse(int response) {
		inventoryResponse = response;
	}
}
