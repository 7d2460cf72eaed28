/*
 * Opens a new ShareDialog on each click. Its buttons are wired to ShareMailListener,
 * ShareFacebookListener and ShareTwitterListener, and the latter two reach this listener's
 * activity through their owner field.
 */
package eu.alranor.fengshui;

import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

final class ShareMenuListener implements View.OnClickListener {
	
	final SlidingActivity activity;

	ShareMenuListener(SlidingActivity activity)  {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ShareDialog sd = new ShareDialog(activity, new ShareMailListener(this), new ShareFacebookListener(this), new ShareTwitterListener(this));	
		sd.show();
	}
}
