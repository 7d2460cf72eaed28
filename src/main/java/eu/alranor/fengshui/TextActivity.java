/*
 * Displays text passed in the launch intent's "data" extra. The title comes from the "head" extra,
 * or from the current user's name when that extra is absent. Back closes an open sliding menu
 * before finishing.
 */
package eu.alranor.fengshui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

public class TextActivity extends SlidingActivity {

	@Override
	public void onBackPressed() {
		if (!getSlidingMenu().isMenuShowing())
			finish();
		else
			toggle();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.textviewer);
		ActivityUtils.setupSlidingMenu(this);

		TextView tv = (TextView) findViewById(R.id.textViewData);
		tv.setTypeface(AppFonts.getLightTypeface());
		Intent in = getIntent();
		String head = UserStore.getCurrentUser();

		if (in != null) {
			Bundle extras = in.getExtras();
			if (extras != null) {
				// A missing head falls back to the current user, and missing data shows empty text
				// instead of null.
				head = extras.getString("head");
				if (head == null)
					head = UserStore.getCurrentUser();
				String data = extras.getString("data");
				tv.setText(data == null ? "" : data);
			}
		}
		ActivityUtils.setupTitleBar(this, head);

	}

}
