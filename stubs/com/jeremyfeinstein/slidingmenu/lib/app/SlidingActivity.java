package com.jeremyfeinstein.slidingmenu.lib.app;

import android.app.Activity;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Stand-in for the SlidingMenu library's activity, which no registry here serves. Back closes the
 * menu while it shows.
 */
public class SlidingActivity extends Activity {

	private SlidingMenu menu;

	/** Puts the layout behind the content view, hidden until the menu is toggled. */
	public void setBehindContentView(int layoutResId) {
		ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
		menu = new SlidingMenu(this);
		menu.setMenu(getLayoutInflater().inflate(layoutResId, menu, false), content.getChildAt(0));
		content.addView(menu, 0);
	}

	/**
	 * This is null until setBehindContentView runs, whereas the library's activity builds its menu
	 * when it is created.
	 */
	public SlidingMenu getSlidingMenu() {
		return menu;
	}

	public void toggle() {
		menu.toggle();
	}

	@Override
	public void onBackPressed() {
		if (menu != null && menu.isMenuShowing())
			toggle();
		else
			super.onBackPressed();
	}
}
