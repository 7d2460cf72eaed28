/*
 * Click listener that forwards every click to the held sliding activity's onBackPressed, so any
 * view can act as a back button.
 */
package eu.alranor.fengshui;

import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

final class BackPressListener implements View.OnClickListener {
	
	final SlidingActivity activity;

	BackPressListener(SlidingActivity activity)  {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onBackPressed();		
	}
}
