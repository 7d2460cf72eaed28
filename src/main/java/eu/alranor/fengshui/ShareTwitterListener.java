/*
 * Shares the subject string, and the message followed by a space and the share URL, through
 * ActivityUtils.shareText. It targets a fixed app package and uses the owner's activity.
 */
package eu.alranor.fengshui;

import android.view.View;

class ShareTwitterListener implements View.OnClickListener {
	
	final ShareMenuListener owner;

	ShareTwitterListener(ShareMenuListener owner)  {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		ActivityUtils.shareText(owner.activity,"com.twitter.android",owner.activity.getString(R.string.shareSubject), owner.activity.getString(R.string.shareMessage) + " " + owner.activity.getString(R.string.shareURL));
	}
}
