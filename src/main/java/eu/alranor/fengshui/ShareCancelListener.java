/*
 * Click listener that closes the ShareDialog without running any of its share listeners.
 */
package eu.alranor.fengshui;

import android.view.View;

class ShareCancelListener implements View.OnClickListener {
	
	final ShareDialog dialog;

	ShareCancelListener(ShareDialog dialog)  {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
