/*
 * Click handler for a buy button that starts the purchase of one calculator through the activity
 * it holds.
 */
package eu.alranor.fengshui;

import android.view.View;

class PurchaseConfirmListener implements View.OnClickListener {

	final CalculatorActivity activity;
	final boolean month;

	PurchaseConfirmListener(CalculatorActivity activity, boolean month)  {
		this.activity = activity;
		this.month = month;
	}

	@Override
	public void onClick(View v) {
		// Buys the month calculator when true, the day calculator when false.
		activity.purchaseCalculator(month);
	}
}
