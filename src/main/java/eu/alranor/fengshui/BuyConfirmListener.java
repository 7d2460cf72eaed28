/*
 * Click listener that runs the dialog's buy listener with the clicked view, then dismisses the
 * dialog.
 */
package eu.alranor.fengshui;

import android.view.View;

class BuyConfirmListener implements View.OnClickListener {
	
	final BuyDialog dialog;

	BuyConfirmListener(BuyDialog dialog)  {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.buyListener.onClick(v);
		dialog.dismiss();
	}
}
