/*
 * Removes the user at the bound position from UserStore. If that user was current, the name at
 * position 0 after removal becomes current, or the empty string when no users remain.
 */
package eu.alranor.fengshui;

import android.view.View;

class UserRemoveListener  implements View.OnClickListener {
	
	final UserAdapter adapter;
	final int position;

	UserRemoveListener(UserAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
		
	@Override
	public void onClick(View v) {
		if(adapter.getUserName(position).equals(UserStore.getCurrentUser())) {
			UserStore.removeUser(adapter.activity, adapter.getUserName(position));
			UserStore.setCurrentUser(adapter.activity, adapter.getUserName(0));
		}
		else {
			UserStore.removeUser(adapter.activity, adapter.getUserName(position));
		}
		adapter.notifyDataSetChanged();
	}
}
