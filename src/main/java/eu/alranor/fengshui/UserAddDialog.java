/*
 * Collects a name and a date from an FSDatePicker and stores them as a new user. It then makes
 * that user current and refreshes the adapter. When built non-cancellable, back presses are
 * ignored and the cancel button is disabled and greyed, so only a successful add closes the
 * dialog.
 */
package eu.alranor.fengshui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import java.util.Calendar;

public class UserAddDialog extends Dialog implements View.OnClickListener{

	boolean cancellable = true;
	UserAdapter adapter;
	EditText nameEdit;
	
	public UserAddDialog(Context context, UserAdapter adapter, boolean cancellable) {
		super(context, R.style.dialogStyle);
		this.adapter = adapter;
		this.cancellable = cancellable;
	}
	
	@Override
	public void onBackPressed() {
		if(cancellable) {
			super.onBackPressed();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_addButton:
			if(nameEdit != null) {
				String name = nameEdit.getText().toString();
				// An empty name returns before dismiss, which keeps the dialog open for another
				// try. An existing name is overwritten, because addUser puts into a map.
				if(name == null || name.length() < 1) {
					return;
				}
				FSDatePicker picker = (FSDatePicker) findViewById(R.id.dialog_fs_dp);
				Calendar calendar = picker.getCalendar();
				int[] date = new int[3];
				date[0] = calendar.get(Calendar.YEAR);
				// Calendar months are zero based. Example: a picked 14 March 2020 is stored as
				// {2020, 3, 14}.
				date[1] = calendar.get(Calendar.MONTH) + 1;
				date[2] = calendar.get(Calendar.DAY_OF_MONTH);
				UserStore.addUser(getContext(), name, date);
				UserStore.setCurrentUser(v.getContext(), name);
				adapter.notifyDataSetChanged();
			}
			break;
		case R.id.dialog_cancelButton:
			break;
		default:
			break;
		}
		// Reached by add and cancel clicks. Every click closes the dialog except an add with an
		// empty name.
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_add_dialog);
		Button add = (Button) findViewById(R.id.dialog_addButton);
		Button cancel = (Button) findViewById(R.id.dialog_cancelButton);
		add.setOnClickListener(this);
		cancel.setEnabled(cancellable);
		if(cancellable) {
			cancel.setOnClickListener(this);
		}
		else {
			cancel.setTextColor(getContext().getResources().getColor(R.color.textColorDisabled));
		}
		nameEdit = (EditText) findViewById(R.id.dialog_editText);
	}
}
