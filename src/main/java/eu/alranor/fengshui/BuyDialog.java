/*
 * Shows an untitled purchase prompt whose text depends on whether the month or the day option is
 * offered. Its buy button runs the caller's listener through BuyConfirmListener and then closes
 * the dialog. The cancel button only closes it.
 */
package eu.alranor.fengshui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class BuyDialog extends Dialog {

	boolean monthly;
	View.OnClickListener buyListener;

	public BuyDialog(Context context, boolean monthly, View.OnClickListener buyListener) {
		super(context, R.style.dialogStyle);
		this.monthly = monthly;
		this.buyListener = buyListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android requires window features to be
		// requested before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.buy_dialog);
		Button buy = (Button) findViewById(R.id.buydialog_buyButton);
		Button cancel = (Button) findViewById(R.id.buydialog_cancelButton);
		buy.setOnClickListener(new BuyConfirmListener(this));
		cancel.setOnClickListener(new BuyCancelListener(this));
		TextView tv = (TextView) findViewById(R.id.buydialog_text);
		tv.setText(monthly ? R.string.buyDialog_text_month : R.string.buyDialog_text_day);
	}
}
