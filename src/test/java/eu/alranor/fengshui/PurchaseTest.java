/*
 * Robolectric tests for buying the month and day calculators through the fake BillingService.
 * Unpaid modes stay locked behind a buy dialog, and a paid purchase unlocks its mode and is saved.
 * Owned items found at start set and save the flags, and setup or inventory failures are shown.
 * Billing answers arrive on the main looper, so the tests call idle before checking them.
 */
package eu.alranor.fengshui;

import static eu.alranor.fengshui.TestUi.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.vending.billing.BillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	/**
	 * Clicking a locked mode opens the buy dialog; the latest dialog is returned whether or not a
	 * new one opened.
	 */
	private static Dialog tapMode(CalculatorActivity calc, int id) {
		((RadioButton) calc.findViewById(id)).performClick();
		return ShadowDialog.getLatestDialog();
	}

	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	@Test
	public void unpaidMonthAndDayStayLockedAndBuyFails() {
		CalculatorActivity calc = calculator(start("Ann", 1984, 7, 23));
		RadioGroup modes = calc.findViewById(R.id.rg_byDate);
		Dialog buy = tapMode(calc, R.id.rb_day);
		// The day button stays unchecked, and year mode remains.
		assertEquals(R.id.rb_year, modes.getCheckedRadioButtonId());
		assertEquals(calc.getString(R.string.buyDialog_text_day), text(buy, R.id.buydialog_text));
		buy.findViewById(R.id.buydialog_cancelButton).performClick();
		assertFalse(buy.isShowing());
		// Cancel closes the buy dialog and opens no other.
		assertSame(buy, ShadowDialog.getLatestDialog());

		buy = tapMode(calc, R.id.rb_month);
		assertEquals(calc.getString(R.string.buyDialog_text_month), text(buy, R.id.buydialog_text));
		buy.findViewById(R.id.buydialog_buyButton).performClick();
		// The purchase answer is posted to the main looper, so it shows only after idle.
		idle();
		Dialog alert = ShadowDialog.getLatestDialog();
		assertTrue(alert instanceof OkDialog);
		// With calc_mon not paid the buy fails, the alert shows the purchase-failed text, and the
		// flag stays false.
		assertEquals(calc.getString(R.string.ia_purchaseFlowFailed), text(alert, R.id.okdialog_text));
		assertFalse(PurchaseState.isMonthPurchased());
		assertEquals(R.id.rb_year, modes.getCheckedRadioButtonId());
	}

	@Test
	public void paidPurchaseUnlocksModeAndIsSaved() {
		CalculatorActivity calc = calculator(start("Ann", 1984, 7, 23));
		BillingService.setPaid("calc_mon", true);
		tapMode(calc, R.id.rb_month).findViewById(R.id.buydialog_buyButton).performClick();
		idle();
		assertTrue(PurchaseState.isMonthPurchased());
		// The success path saves the flag as s_months in the calculator's own preferences.
		assertTrue(calc.getPreferences(0).getBoolean("s_months", false));
		// Now the month button checks without a dialog, and the months column is enabled.
		tapMode(calc, R.id.rb_month);
		assertEquals(R.id.rb_month, ((RadioGroup) calc.findViewById(R.id.rg_byDate)).getCheckedRadioButtonId());
		assertTrue(calc.findViewById(R.id.fs_dp).findViewById(R.id.dp_months).isEnabled());
	}

	@Test
	public void ownedItemsFromTheStoreSetAndSaveTheFlags() {
		LoginActivity act = start("Ann", 1984, 7, 23);
		BillingService.setOwned("calc_mon", true);
		CalculatorActivity calc = calculator(act);
		assertTrue(PurchaseState.isMonthPurchased());
		assertFalse(PurchaseState.isDayPurchased());
		SharedPreferences saved = calc.getPreferences(0);
		assertTrue(saved.getBoolean("s_months", false));
		// A default of true makes sure s_days was really written as false, not merely left absent.
		assertFalse(saved.getBoolean("s_days", true));
	}

	@Test
	public void billingFailuresAreShownAndFirstStartKeepsSavedFlags() {
		LoginActivity act = start("Ann", 1984, 7, 23);
		// CalculatorActivity's getPreferences reads the file named after the activity's class, so
		// this seeds its saved day flag before the activity starts.
		act.getSharedPreferences("CalculatorActivity", 0).edit().putBoolean("s_days", true).commit();
		// firstRun is set through reflection so that this start counts as the first one.
		ReflectionHelpers.setStaticField(CalculatorActivity.class, "firstRun", true);
		BillingService.setInventoryResponse(BillingService.RESULT_ERROR);
		CalculatorActivity calc = calculator(act);
		// An inventory error shows a toast and leaves the saved day flag in force.
		assertEquals(calc.getString(R.string.ia_inventoryFailed), ShadowToast.getTextOfLatestToast());
		assertTrue(PurchaseState.isDayPurchased());

		// With billing unsupported, setup fails, and its alert's small text carries IabHelper's
		// "billing unavailable" message.
		BillingService.setSupported(false);
		// The next calculator is opened from the current one's menu.
		calc = calculator(calc);
		Dialog alert = ShadowDialog.getLatestDialog();
		assertEquals(calc.getString(R.string.ia_setupFailed), text(alert, R.id.okdialog_text));
		assertTrue(text(alert, R.id.okdialog_smallText).contains("unavailable"));
	}
}
