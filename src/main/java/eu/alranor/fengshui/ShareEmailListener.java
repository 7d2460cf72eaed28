/*
 * Runs the dialog's email listener with the clicked view, then dismisses the dialog.
 */
package eu.alranor.fengshui;

import android.view.View;

class ShareEmailListener implements View.OnClickListener {
	
	final ShareDialog dialog;

	ShareEmailListener(ShareDialog dialog)  {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.emailListener.onClick(v);
		dialog.dismiss();
	}
}
