/*
 * Builds a send intent with the share subject and text for the share dialog's e-mail button, then
 * opens the system chooser with it from the owning activity.
 */
package eu.alranor.fengshui;

import android.content.Intent;
import android.view.View;

class ShareMailListener implements View.OnClickListener {
	
	final ShareMenuListener owner;

	ShareMailListener(ShareMenuListener owner)  {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		// Hands the subject, and the message followed by one space and the URL, to an e-mail app.
		Intent mail = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type narrows the chooser to apps that take e-mail.
		mail.setType("message/rfc822");
		mail.putExtra(Intent.EXTRA_SUBJECT, owner.activity.getString(R.string.shareSubject));
		mail.putExtra(Intent.EXTRA_TEXT, owner.activity.getString(R.string.shareMessage) + " " + owner.activity.getString(R.string.shareURL));
		// The chooser carries the mail intent as its EXTRA_INTENT extra, which is where the share
		// test reads it back.
		owner.activity.startActivity(Intent.createChooser(mail, "Share Idea"));
	}
}
