/*
 * Maps clicks on a menu list to screens. Position 0 opens the calculator. Positions 1 and 2 open
 * TextActivity with a heading and body text passed as the "head" and "data" extras. Any other
 * position does nothing.
 */
package eu.alranor.fengshui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MenuItemListener implements AdapterView.OnItemClickListener {

	private Context context;

	public MenuItemListener(Context context) {
		this.context=context;

	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Intent i = null;
		switch (position) {
		case 0:
			i = new Intent(context, CalculatorActivity.class);
			break;

		case 1:
			i = new Intent(context, TextActivity.class);
			i.putExtra("head", context.getString(R.string.aboutFS));
			i.putExtra("data", context.getString(R.string.text_aboutFengShui));
			break;

		case 2:
			i = new Intent(context, TextActivity.class);
			i.putExtra("head", context.getString(R.string.aboutNum));
			i.putExtra("data", context.getString(R.string.text_aboutCalc));

			break;
		default:                
		}

		if (i != null) {
			// The stored context may not be an activity, and starting an activity from a
			// non-activity context needs FLAG_ACTIVITY_NEW_TASK.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		} 
	}
}
