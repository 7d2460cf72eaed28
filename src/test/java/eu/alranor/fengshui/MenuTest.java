/*
 * Robolectric tests for the side menu. Its rows open the calculator and the two text screens with
 * upper-cased titles, and the menu button toggles the sliding menu. Back, or the back button,
 * closes an open menu before it closes the screen.
 */
package eu.alranor.fengshui;

import static eu.alranor.fengshui.TestUi.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private static String text(Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	@Test
	public void entriesOpenCalculatorAndTextScreens() {
		LoginActivity act = start("Ann", 1984, 7, 23);
		ListView menu = act.findViewById(R.id.menuListView);
		assertEquals("ANN", text(calculator(act), R.id.fs_ab_title));
		// performItemClick passes both position and id, and they are equal here because the
		// adapter uses the position as the id.
		menu.performItemClick(null, 1, 1);
		TextActivity fs = next(TextActivity.class);
		// A title is the menu row's string in upper case, just as "ANN" is for the calculator.
		assertEquals(act.getString(R.string.aboutFS).toUpperCase(), text(fs, R.id.fs_ab_title));
		assertEquals(act.getString(R.string.text_aboutFengShui), text(fs, R.id.textViewData));
		menu.performItemClick(null, 2, 2);
		TextActivity num = next(TextActivity.class);
		assertEquals(act.getString(R.string.aboutNum).toUpperCase(), text(num, R.id.fs_ab_title));
		assertEquals(act.getString(R.string.text_aboutCalc), text(num, R.id.textViewData));
	}

	@Test
	public void menuButtonTogglesMenuAndBackClosesItFirst() {
		CalculatorActivity calc = calculator(start("Ann", 1984, 7, 23));
		View menuList = calc.findViewById(R.id.menuListView);
		assertFalse(menuList.isShown());
		calc.findViewById(R.id.b_fs_ab_menu).performClick();
		assertTrue(calc.getSlidingMenu().isMenuShowing());
		assertTrue(menuList.isShown());
		((ListView) menuList).performItemClick(null, 1, 1);
		TextActivity text = next(TextActivity.class);
		// The menu stayed open after the row tap, so this second press closes it.
		calc.findViewById(R.id.b_fs_ab_menu).performClick();
		assertFalse(calc.getSlidingMenu().isMenuShowing());

		text.findViewById(R.id.b_fs_ab_menu).performClick();
		// With the menu open, the first back only closes the menu; the second back finishes the
		// screen.
		text.onBackPressed();
		assertFalse(text.getSlidingMenu().isMenuShowing());
		assertFalse(text.isFinishing());
		text.onBackPressed();
		assertTrue(text.isFinishing());

		calc.findViewById(R.id.b_discovermeaning).performClick();
		DetailActivity detail = next(DetailActivity.class);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.b_fs_ab_back).getVisibility());
		// Only a screen opened on top of the calculator shows the back button.
		assertEquals(View.GONE, calc.findViewById(R.id.b_fs_ab_back).getVisibility());
		// toggle opens the menu, so the first press of the back button closes it and only the
		// second finishes the screen.
		detail.toggle();
		detail.findViewById(R.id.b_fs_ab_back).performClick();
		assertFalse(detail.getSlidingMenu().isMenuShowing());
		assertFalse(detail.isFinishing());
		detail.findViewById(R.id.b_fs_ab_back).performClick();
		assertTrue(detail.isFinishing());
	}
}
