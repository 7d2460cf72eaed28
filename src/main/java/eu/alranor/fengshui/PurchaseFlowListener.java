package eu.alranor.fengshui;

import android.util.Log;

import eu.alranor.fengshui.util.IabResult;
import eu.alranor.fengshui.util.IabResult2;

class PurchaseFlowListener implements IabResult {
	final CalculatorActivity activity;
	final String sku;

	PurchaseFlowListener(CalculatorActivity activity, String sku)  {
		this.activity = activity;
		this.sku = sku;
	}

	@Override
	public void onSetupFinished(IabResult2 result) {
		// Only a successful setup goes on to the purchase; a failure shows an alert with the
		// result message.
		if(!result.isSuccess()) {
			Log.w("CalculatorActivity","Setup not ok");
			activity.showAlert(activity.getString(R.string.ia_setupFailed), result.getMessage());
		}
		else {
			Log.w("CalculatorActivity","Setup ok. Purchasing " + sku);
			activity.iabHelper.launchPurchaseFlow(activity, sku, 254376, activity.purchaseFinishedListener, "");
		}
	}
}
