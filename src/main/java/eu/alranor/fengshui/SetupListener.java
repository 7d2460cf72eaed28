/*
 * Continues after store setup. On failure it shows an alert with the result's message. On success
 * it starts an asynchronous inventory query whose result goes to the activity's inventoryListener.
 */
package eu.alranor.fengshui;

import android.util.Log;

import eu.alranor.fengshui.util.IabResult;
import eu.alranor.fengshui.util.OnIabSetupFinishedListener;

class SetupListener implements OnIabSetupFinishedListener {
	final CalculatorActivity activity;

	SetupListener(CalculatorActivity activity)  {
		this.activity = activity;
	}

	@Override
	public void onSetupFinished(IabResult result) {
		if(!result.isSuccess()) {
			Log.w("CalculatorActivity","Setup not ok");
			activity.showAlert(activity.getString(R.string.ia_setupFailed), result.getMessage());
		}
		else {
			Log.w("CalculatorActivity","Setup ok. Checking inventory...");
			activity.iabHelper.queryInventoryAsync(activity.inventoryListener);
		}         
	}
}
