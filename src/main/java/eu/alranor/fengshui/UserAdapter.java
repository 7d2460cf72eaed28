/*
 * Lists the users kept in UserStore. Count, items and names all come from the store by position,
 * so the list follows the store's key order. The current user's row shows the name upper-cased and
 * bold on a highlighted background, with an add button. Every other row shows a light name with a
 * remove button bound to its position. Clicking any name makes that user current.
 */
package eu.alranor.fengshui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

class UserAdapter extends BaseAdapter {

	Activity activity;
	private ListView listView;
		
	public UserAdapter(Activity activity, ListView listView) {
		this.activity = activity;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return UserStore.getUserCount();
	}

	@Override
	public Object getItem(int position) {
		return getUserName(position);
	}
	
	public String getUserName(int position) {
		return UserStore.getUserName(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so ids shift when a user is removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, so its listeners are bound to this call's position.
		final View itemView = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item_user, null);
		TextView nameView = (TextView) itemView.findViewById(R.id.userItemName);
		nameView.setOnClickListener(new UserNameClickListener(this, position));
		
		Button add = (Button) itemView.findViewById(R.id.b_userItemAdd);
		Button remove = (Button) itemView.findViewById(R.id.b_userItemRemove);
		
		// Listeners capture the position at bind time. Every store change is followed by
		// notifyDataSetChanged, which rebuilds the rows so the positions stay current.
		if(UserStore.isCurrentUser(UserStore.getUserName(position))) {
			nameView.setText(getUserName(position).toUpperCase());
			nameView.setTypeface(AppFonts.getBoldTypeface());
			nameView.setBackgroundResource(R.drawable.user_selected);
			add.setVisibility(View.VISIBLE);
			remove.setVisibility(View.GONE);
			add.setOnClickListener(new UserAddListener(this));		
		} 
		else {
			nameView.setText(getUserName(position));
			nameView.setTypeface(AppFonts.getLightTypeface());
			nameView.setBackgroundResource(R.drawable.transp);
			remove.setVisibility(View.VISIBLE);
			add.setVisibility(View.GONE);
			remove.setOnClickListener(new UserRemoveListener(this, position));
		}
		return itemView;
	}
}
