/*
 * Makes the user at the bound position current, which UserStore persists, then refreshes the
 * adapter so the highlight moves.
 */
package eu.alranor.fengshui;

import android.view.View;

class UserNameClickListener implements View.OnClickListener {
	
	final UserAdapter adapter;
	final int position;

	UserNameClickListener(UserAdapter adapter, int position)  {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {	
		UserStore.setCurrentUser(adapter.activity, UserStore.getUserName(position));
		adapter.notifyDataSetChanged();		
	}
}
