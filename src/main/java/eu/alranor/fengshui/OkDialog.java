/*
 * Shows an untitled message dialog with one button that dismisses it. It shows the main text, plus
 * a smaller second line only when the three-argument constructor received non-null small text.
 */
package eu.alranor.fengshui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class OkDialog extends Dialog {

	private String text;
	private String smallText;
	
	public OkDialog(Context context, String text) {
		super(context, R.style.dialogStyle);
		this.text = text;
	}
	
	public OkDialog(Context context, String text, String smallText) {
		super(context, R.style.dialogStyle);
		this.text = text;
		this.smallText = smallText;
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ok_dialog);
		View b = findViewById(R.id.okdialog_button);
		b.setOnClickListener(new OkDialogDismissListener(this));
		TextView tv = (TextView) findViewById(R.id.okdialog_text);
		tv.setText(text);
		// Without small text, the small TextView keeps whatever the layout gives it.
		if(smallText != null) {
			tv = (TextView) findViewById(R.id.okdialog_smallText);
			tv.setText(smallText);
		}
	}	
}
