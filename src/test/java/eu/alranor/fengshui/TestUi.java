/*
 * Test helpers that start the app from its launch intent with a chosen set of people and reset
 * purchase state. They also open the screen the app last asked for and drag date-picker columns
 * with synthetic touch events. Each helper runs the main looper until idle, so posted work such as
 * billing answers has finished before it returns.
 */
package eu.alranor.fengshui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.android.vending.billing.BillingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

/** Drives the app as a user on a touch screen would. */
final class TestUi {

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A fresh start as the launcher makes it, with these people stored (name, year, month, day). */
	static LoginActivity start(Object... people) {
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		// Clears the current person through reflection so that a previous test's choice cannot
		// leak into this start.
		ReflectionHelpers.setStaticField(UserStore.class, "currentUser", null);
		UserStore.initUsers();
		// The people come in groups of four; a length that is not a multiple of four fails on the
		// index, and wrong types fail the casts.
		for (int i = 0; i < people.length; i += 4)
			UserStore.addUser(RuntimeEnvironment.getApplication(), (String) people[i],
					new int[] { (Integer) people[i + 1], (Integer) people[i + 2], (Integer) people[i + 3] });
		// Both purchase flags and the fake store are reset, so each start begins unpaid, with
		// billing supported and a working inventory query.
		PurchaseState.setPurchased(true, false);
		PurchaseState.setPurchased(false, false);
		for (String sku : new String[] { "calc_mon", "calc_day" }) {
			BillingService.setOwned(sku, false);
			BillingService.setPaid(sku, false);
		}
		BillingService.setSupported(true);
		BillingService.setInventoryResponse(BillingService.RESULT_OK);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("eu.alranor.fengshui");
		LoginActivity act = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
		idle();
		return act;
	}

	/** Opens the screen that the app asked for last. */
	static <T extends Activity> T next(Class<T> type) {
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Fails if the last started screen is of another class; some activity must have been
		// started, or i is null.
		if (!i.getComponent().getClassName().equals(type.getName()))
			throw new AssertionError("started " + i.getComponent());
		T act = Robolectric.buildActivity(type, i).setup().get();
		idle();
		return act;
	}

	/** Opens the calculator through the menu. */
	static CalculatorActivity calculator(Activity act) {
		ListView menu = act.findViewById(R.id.menuListView);
		// Position 0 of the menu is the calculator.
		menu.performItemClick(null, 0, 0);
		return next(CalculatorActivity.class);
	}

	/** Drags a picker column by a number of rows with a finger; positive rows go to later values. */
	static void drag(FSDatePicker picker, int columnId, float rows) {
		ListView lv = picker.findViewById(columnId);
		// Row height is taken from the first visible child, so all rows are assumed to share it;
		// for example, 2 rows of 40 pixels give a dy of 80.
		float dy = rows * lv.getChildAt(0).getHeight();
		long t = SystemClock.uptimeMillis();
		float x = lv.getWidth() / 2f, y = lv.getHeight() / 2f;
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++)
			lv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 500, MotionEvent.ACTION_MOVE, x, y - dy * i / 10, 0));
		// The lift comes a second after the last move and at the same place, so the release adds
		// no further movement.
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 6000, MotionEvent.ACTION_UP, x, y - dy, 0));
		idle();
	}
}
