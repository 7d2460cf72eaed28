/*
 * Supplies the side menu's three rows from a fixed list of string resources. Each row is bold text
 * in the app's text colour. A row's position doubles as its id, so the menu's click handler can
 * act on the position alone.
 */
package eu.alranor.fengshui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The menu rows in MenuItemListener's order: the calculator and the two text screens.
 */
class MenuListAdapter extends BaseAdapter {

	/**
	 * Order matters: position 0 is the calculator, and 1 and 2 are the two text screens, which is
	 * how the menu tests click them.
	 */
	private static final int[] ITEMS = { R.string.calculator, R.string.aboutFS, R.string.aboutNum };

	private final Context context;

	MenuListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return ITEMS.length;
	}

	@Override
	public Object getItem(int position) {
		return context.getString(ITEMS[position]);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, and convertView is never reused.
		TextView tv = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		tv.setText(ITEMS[position]);
		tv.setTypeface(AppFonts.getBoldTypeface());
		tv.setTextColor(context.getResources().getColor(R.color.textColor));
		return tv;
	}
}
