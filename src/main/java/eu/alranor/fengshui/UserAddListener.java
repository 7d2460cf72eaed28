/*
 * Opens a cancellable UserAddDialog tied to the adapter's activity and to the adapter itself, so
 * adding a user refreshes the list.
 */
package eu.alranor.fengshui;

import android.view.View;

class UserAddListener implements View.OnClickListener {

	final UserAdapter adapter;

	UserAddListener(final UserAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		UserAddDialog dialog = new UserAddDialog(adapter.activity, adapter, true);
		dialog.show();
	}
}
