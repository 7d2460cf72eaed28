/*
 * Receives the end of a purchase from the billing helper. A failure is shown as an alert with the
 * helper's message. A success sets the matching flag in PurchaseState and has the activity save
 * the flags.
 */
package eu.alranor.fengshui;

import android.util.Log;

import eu.alranor.fengshui.util.IabPurchase;
import eu.alranor.fengshui.util.IabResult;
import eu.alranor.fengshui.util.OnIabPurchaseFinishedListener;

class PurchaseFinishedListener implements OnIabPurchaseFinishedListener {
	final CalculatorActivity activity;

	PurchaseFinishedListener(CalculatorActivity activity)  {
		this.activity = activity;
	}

	@Override
	public void onIabPurchaseFinished(IabResult result, IabPurchase purchase) {
		if(result.isFailure()) {
			Log.w("CalculatorActivity","Purchase not ok");
			activity.showAlert(activity.getString(R.string.ia_purchaseFlowFailed), result.getMessage());
		}
		else {
			Log.w("CalculatorActivity","Purchased " + purchase.getSku());
			// Only the sku "calc_mon" counts as the month calculator, so any other bought sku sets
			// the day flag.
			PurchaseState.setPurchased(purchase.getSku().equals("calc_mon"), true);
			activity.savePurchases();
		}
	}
}
