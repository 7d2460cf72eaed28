/*
 * Wraps the dialog's third share button: it runs twitterListener with the clicked view, then
 * dismisses the dialog.
 */
package eu.alranor.fengshui;

import android.view.View;

class ShareTwitterButtonListener implements View.OnClickListener {
	
	final ShareDialog dialog;

	ShareTwitterButtonListener(ShareDialog dialog)  {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.twitterListener.onClick(v);
		dialog.dismiss();
	}
}
