/*
 * Click listener that dismisses the OkDialog it was created for.
 */
package eu.alranor.fengshui;

import android.view.View;

class OkDialogDismissListener implements View.OnClickListener {	
	
	final OkDialog dialog;
	
	OkDialogDismissListener(OkDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}	
}
