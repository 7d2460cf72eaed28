/*
 * Entry screen: it loads fonts and users, restores the last user, and shows the menu layout as its
 * own content with the lists wired.
 */
package eu.alranor.fengshui;

import android.app.Activity;
import android.os.Bundle;

public class LoginActivity extends Activity {

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppFonts.loadTypefaces(this);
		setContentView(R.layout.menu);

		UserStore.loadUsers(this);
		UserStore.restoreLastUser(this);

		ActivityUtils.setupMainMenu(this);

	}
}
