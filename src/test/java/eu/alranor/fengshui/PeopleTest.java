/*
 * Robolectric tests for the people list on the start screen. An empty store forces the add dialog,
 * and a new person is validated, stored with a 1-based month and made current. The chosen person
 * and any removals persist across a restart, and the store falls back to another person when the
 * current one is gone.
 */
package eu.alranor.fengshui;

import static eu.alranor.fengshui.TestUi.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

	/**
	 * Builds a fresh row through the adapter, so the row exists whether or not the list has laid
	 * it out.
	 */
	private static View row(LoginActivity act, int position) {
		ListView users = act.findViewById(R.id.userListView);
		return users.getAdapter().getView(position, null, users);
	}

	@Test
	public void startWithNobodyForcesTheAddDialog() {
		LoginActivity act = start();
		// The menu still has its three rows while nobody is stored.
		assertEquals(3, ((ListView) act.findViewById(R.id.menuListView)).getAdapter().getCount());
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof UserAddDialog);
		Button cancel = d.findViewById(R.id.dialog_cancelButton);
		// With nobody stored the dialog cannot be left: cancel is disabled and greyed with
		// textColorDisabled, and back leaves the dialog showing.
		assertFalse(cancel.isEnabled());
		assertEquals(act.getResources().getColor(R.color.textColorDisabled), cancel.getCurrentTextColor());
		d.onBackPressed();
		assertTrue(d.isShowing());
	}

	@Test
	public void addedPersonBecomesCurrentStoredAndListed() {
		LoginActivity act = start();
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(R.id.dialog_addButton).performClick();
		assertTrue("an empty name keeps the dialog open", d.isShowing());
		((EditText) d.findViewById(R.id.dialog_editText)).setText("Ann");
		FSDatePicker picker = d.findViewById(R.id.dialog_fs_dp);
		// The expected date is computed on a clone with the same steps as the drags, 30 years back
		// and then 2 months back, so the test holds whatever day it runs.
		Calendar c = (Calendar) picker.getCalendar().clone();
		c.add(Calendar.YEAR, -30);
		c.add(Calendar.MONTH, -2);
		drag(picker, R.id.dp_years, -30);
		drag(picker, R.id.dp_months, -2);
		d.findViewById(R.id.dialog_addButton).performClick();
		assertFalse(d.isShowing());

		assertEquals("Ann", UserStore.getCurrentUser());
		UserStore.loadUsers(act);
		// Months are stored 1-based, so the Calendar month needs 1 added; loadUsers reads the
		// stored data back before the check.
		assertArrayEquals(new int[] { c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH) },
				UserStore.getCurrentUserData());
		View row = row(act, 0);
		assertEquals("ANN", ((TextView) row.findViewById(R.id.userItemName)).getText().toString());
		// For this only row, the add button shows and the remove button is hidden.
		assertEquals(View.VISIBLE, row.findViewById(R.id.b_userItemAdd).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.b_userItemRemove).getVisibility());
		row.findViewById(R.id.b_userItemAdd).performClick();
		// Once someone is stored, the add dialog opened from a row can be cancelled.
		assertTrue(((Button) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancelButton)).isEnabled());
	}

	@Test
	public void chosenPersonAndRemovalSurviveRestart() {
		LoginActivity act = start("Ann", 1984, 7, 23, "Bob", 1990, 1, 2, "Cid", 2000, 5, 6);
		// Row positions come from indexOfUser, so the test does not rely on the list's order.
		int bob = UserStore.indexOfUser("Bob");
		row(act, bob).findViewById(R.id.userItemName).performClick();
		assertEquals("Bob", UserStore.getCurrentUser());
		int ann = UserStore.indexOfUser("Ann");
		row(act, ann).findViewById(R.id.b_userItemRemove).performClick();
		assertFalse(UserStore.hasUser("Ann"));

		// Calling start with no people clears the in-memory state, so what follows is read back
		// from storage: Bob is still current, Ann is gone and two people remain.
		act = start();
		assertEquals("Bob", UserStore.getCurrentUser());
		assertEquals(2, UserStore.getUserCount());
		assertArrayEquals(new int[] { 1990, 1, 2 }, UserStore.getCurrentUserData());
	}

	@Test
	public void storeFallsBackWhenNothingOrAStalePersonIsStored() {
		start();
		assertEquals(0, UserStore.getUserCount());
		assertEquals("", UserStore.getCurrentUser());

		UserStore.addUser(RuntimeEnvironment.getApplication(), "Ann", new int[] { 1984, 7, 23 });
		UserStore.addUser(RuntimeEnvironment.getApplication(), "Bob", new int[] { 1990, 1, 2 });
		UserStore.setCurrentUser(RuntimeEnvironment.getApplication(), "Bob");
		// Bob is current when he is removed; after reloading, restoreLastUser falls back to Ann,
		// the only one left.
		UserStore.removeUser(RuntimeEnvironment.getApplication(), "Bob");
		UserStore.loadUsers(RuntimeEnvironment.getApplication());
		UserStore.restoreLastUser(RuntimeEnvironment.getApplication());
		assertEquals("Ann", UserStore.getCurrentUser());
	}
}
