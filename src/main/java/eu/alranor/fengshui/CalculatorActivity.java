/*
 * A screen that derives a number from a date picked in FSDatePicker and sells extra calculators
 * through in-app billing via IabHelper. onCreate wires the picker, radio group and button to
 * listeners. On the first creation in the process it restores purchase flags from preferences and
 * creates and starts the billing helper. The helper is created in initIab, disposed and nulled in
 * onDestroy, and recreated in onResume. Purchase flags live in PurchaseState and are persisted
 * under the keys s_months and s_days.
 */
package eu.alranor.fengshui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivity;

import eu.alranor.fengshui.util.IabHelper;
import eu.alranor.fengshui.util.IabInventoryListener;
import eu.alranor.fengshui.util.IabPurchase;
import eu.alranor.fengshui.util.OnIabPurchaseFinishedListener;
import eu.alranor.fengshui.util.OnIabSetupFinishedListener;

public class CalculatorActivity extends SlidingActivity {

	/**
	 * Because it is static, it survives activity recreation within the process. Only the first
	 * onCreate restores purchases and starts billing; later instances get their helper from
	 * onResume.
	 */
	private static volatile boolean firstRun = true;

	IabHelper iabHelper;

	IabInventoryListener inventoryListener = new InventoryListener(this);
	OnIabPurchaseFinishedListener purchaseFinishedListener = new PurchaseFinishedListener(this);

	final void showPurchaseDialog(boolean month) {
		new BuyDialog(this, month, new PurchaseConfirmListener(this, month)).show();
	}

	/**
	 * initIab must have run first, because a null iabHelper would throw here.
	 */
	void startSetup(OnIabSetupFinishedListener listener) {
		Log.w("CalculatorActivity", "Setup started...");
		iabHelper.startSetup(listener);
	}

	void showAlert(String text) {
		Log.w("CalculatorActivity", "Alert: " + text);
		new OkDialog(this, text).show();
	}

	void showAlert(String title, String text) {
		Log.w("CalculatorActivity", "Alert: " + title + " " + text);
		new OkDialog(this, title, text).show();
	}

	/**
	 * true selects calc_mon and false selects calc_day. Without a helper, one is created and the
	 * SKU goes to PurchaseFlowListener so the purchase starts after setup; otherwise the flow
	 * launches directly with request code 254376 and an empty payload.
	 */
	public void purchaseCalculator(boolean month) {

		Log.w("CalculatorActivity", "Initialized purchase for "
				+ (month ? "month" : "day") + " calculator");

		String sku;
		if (month)
			sku = "calc_mon";
		else
			sku = "calc_day";
		try {
			if (iabHelper == null) {
				initIab();
				this.startSetup(new PurchaseFlowListener(this, sku));
			} else
				iabHelper.launchPurchaseFlow(this, sku, 254376, purchaseFinishedListener, "");
		} catch (Exception e) {
			e.printStackTrace();
			this.showAlert(this.getString(R.string.ia_purchaseFlowFailed));
		}

	}

	boolean isPurchaseValid(IabPurchase purchase) {
		return true;

	}

	/**
	 * Builds a fresh helper with debug logging off; a setup method must be called before any
	 * purchase or result handling uses it.
	 */
	public void initIab() {

		// Base64-encoded public key for in-app billing
		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

		Log.w("CalculatorActivity", "Initializing IAB...");
		iabHelper = new IabHelper(this, base64EncodedPublicKey);
		iabHelper.enableDebugLogging(false);
	}

	void startIabSetup() {

		Log.w("CalculatorActivity", "Setup started...");
		iabHelper.startSetup(new SetupListener(this));
	}

	/**
	 * Writes the PurchaseState flags to this activity's private preferences; commit saves
	 * synchronously before returning.
	 */
	void savePurchases() {

		SharedPreferences pref = this.getPreferences(0);
		SharedPreferences.Editor editor = pref.edit();

		editor.putBoolean("s_months", PurchaseState.isMonthPurchased());
		editor.putBoolean("s_days", PurchaseState.isDayPurchased());

		editor.commit();
	}

	/**
	 * Mirrors savePurchases, and missing keys read as not purchased. The first argument true sets
	 * the month flag from s_months, and false sets the day flag from s_days.
	 */
	void restorePurchases() {

		SharedPreferences pref = this.getPreferences(0);

		PurchaseState.setPurchased(true, pref.getBoolean("s_months", false));
		PurchaseState.setPurchased(false, pref.getBoolean("s_days", false));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The helper gets the first chance at every result; only results it does not handle reach
		// the default handling.
		if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes an open sliding menu first and only finishes the activity when the menu is
		// hidden.
		if (!getSlidingMenu().isMenuShowing())
			finish();
		else
			toggle();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calculator);

		ActivityUtils.setupSlidingMenu(this);
		ActivityUtils.setupTitleBar(this, UserStore.getCurrentUser());

		FSDatePicker dp;
		RadioGroup rgs;
		final TextView numberText = (TextView) findViewById(R.id.calc_number_text);
		rgs = (RadioGroup) findViewById(R.id.rg_byDate);
		dp = (FSDatePicker) findViewById(R.id.fs_dp);
		// The listener is set before notifyDateSelected, so the number text is filled at once for
		// the initial date.
		dp.setOnDateSelectListener(new CalcRefresher(this, dp, rgs, numberText));
		dp.notifyDateSelected();
		rgs.setOnCheckedChangeListener(new RadioChangeListener(this, dp));

		// Enables the picker columns matching the checked radio button and records the pick type
		// in NumberCalc.
		dp.setPickMode(rgs.getCheckedRadioButtonId());

		findViewById(R.id.b_discovermeaning)
				.setOnClickListener(new CalcButtonListener(this, dp, rgs));


		if (firstRun) {
			restorePurchases();
			initIab();
			startIabSetup();
		}
		firstRun = false;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.w("CalculatorActivity", "Destroying helper");
		if (iabHelper != null)
			iabHelper.dispose();
		iabHelper = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A recreated activity starts with a null helper because firstRun is already false, so
		// billing is set up here instead.
		if (this.iabHelper == null) {
			initIab();
			startIabSetup();
		}
	}

}
