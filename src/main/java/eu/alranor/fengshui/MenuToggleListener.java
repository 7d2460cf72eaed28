/*
 * Click listener bound to one sliding activity, letting any view open or close that activity's
 * sliding menu.
 */
package eu.alranor.fengshui;

import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

final class MenuToggleListener implements View.OnClickListener {
	
	final SlidingActivity activity;

	MenuToggleListener(SlidingActivity activity)  {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Passes every click on to activity.toggle().
		activity.toggle();
	}
}
