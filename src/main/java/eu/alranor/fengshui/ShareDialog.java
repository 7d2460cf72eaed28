/*
 * Shows an untitled dialog offering email, two app-based share targets and cancel. Each share
 * button gets a wrapper listener that runs the matching caller-supplied listener and then
 * dismisses the dialog. Cancel only dismisses it.
 */
package eu.alranor.fengshui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class ShareDialog extends Dialog {

	/**
	 * These three listeners come from the caller. The button wrappers read them from this dialog
	 * at click time.
	 */
	View.OnClickListener emailListener;
	View.OnClickListener facebookListener;
	View.OnClickListener twitterListener;

	public ShareDialog(Context context, View.OnClickListener emailListener, View.OnClickListener facebookListener, View.OnClickListener twitterListener) {
		super(context, R.style.dialogStyle);
		this.emailListener = emailListener;
		this.facebookListener = facebookListener;
		this.twitterListener = twitterListener;
	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, because Android requires window features to be requested
		// before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share_dialog);
		Button email = (Button) findViewById(R.id.b_sharedialog_email);
		Button fb = (Button) findViewById(R.id.b_sharedialog_fb);
		Button twitter = (Button) findViewById(R.id.b_sharedialog_tw);
		Button cancel = (Button) findViewById(R.id.b_sharedialog_cancel);
		email.setOnClickListener(new ShareEmailListener(this));
		fb.setOnClickListener(new ShareFacebookButtonListener(this));
		twitter.setOnClickListener(new ShareTwitterButtonListener(this));
		cancel.setOnClickListener(new ShareCancelListener(this));
	}
}
