/*
 * Wraps the dialog's second share button: it runs facebookListener with the clicked view, then
 * dismisses the dialog.
 */
package eu.alranor.fengshui;

import android.view.View;

class ShareFacebookButtonListener implements View.OnClickListener {
	
	final ShareDialog dialog;

	ShareFacebookButtonListener(ShareDialog dialog)  {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.facebookListener.onClick(v);
		dialog.dismiss();
	}
}
