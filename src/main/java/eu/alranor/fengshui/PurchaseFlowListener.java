/*
 * Runs the billing setup first and, once it succeeds, the purchase of one sku, whose answer goes
 * to the activity's purchase-finished listener.
 */
package eu.alranor.fengshui;

import android.util.Log;

import eu.alranor.fengshui.util.IabResult;

class PurchaseFlowListener extends SetupListener {
	final String sku;

	PurchaseFlowListener(CalculatorActivity activity, String sku)  {
		super(activity);
		this.sku = sku;
	}

	@Override
	public void onSetupFinished(IabResult result) {
		// A successful setup goes on to the purchase; a failure is shown as SetupListener does.
		if(!result.isSuccess()) {
			super.onSetupFinished(result);
		}
		else {
			Log.w("CalculatorActivity","Setup ok. Purchasing " + sku);
			// The request code must match the one handleActivityResult is later given, or the
			// answer is ignored.
			activity.iabHelper.launchPurchaseFlow(activity, sku, 254376, activity.purchaseFinishedListener, "");
		}
	}
}
