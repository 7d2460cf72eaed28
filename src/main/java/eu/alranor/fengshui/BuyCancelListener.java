/*
 * Click listener that dismisses its BuyDialog without running the dialog's buy listener.
 */
package eu.alranor.fengshui;

import android.view.View;

class BuyCancelListener implements View.OnClickListener {
	
	final BuyDialog dialog;

	BuyCancelListener(BuyDialog dialog)  {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
