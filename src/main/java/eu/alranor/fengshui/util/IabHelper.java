/*
 * Wraps BillingService calls for setup, owned-item query and purchase, and delivers each answer by
 * posting a task to the main looper. Listeners therefore always run on the main thread, after the
 * call that asked has returned. A purchase stores its request code, sku and listener in fields.
 * Its posted task feeds the service's answer into handleActivityResult, which matches the code,
 * clears it and reports to the listener. Every answer becomes an IabResult with a readable message
 * from result. Once dispose has run, posted tasks that have not yet run are dropped.
 */
package eu.alranor.fengshui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.BillingService;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the store's billing service to set billing up, to list the owned items and to buy one.
 * Each answer reaches its listener later on the main thread, and none after dispose.
 */
public class IabHelper {

	/**
	 * IabResult compares against this to decide success.
	 */
	public static final int BILLING_RESPONSE_RESULT_OK = BillingService.RESULT_OK;
	/**
	 * Extra key under which the service's answer travels in the intent passed to
	 * handleActivityResult.
	 */
	static final String RESPONSE_CODE = "RESPONSE_CODE";

	private final Context context;
	/**
	 * Bound to the main looper, so posted answers run on the main thread whatever thread made the
	 * call.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean debugLogging;
	private boolean disposed;
	/**
	 * Holds -1 while no purchase awaits its answer; launchPurchaseFlow sets it and
	 * handleActivityResult clears it.
	 */
	private int purchaseRequestCode = -1;
	private String purchaseSku;
	private OnIabPurchaseFinishedListener purchaseListener;

	/**
	 * The service that answers here signs no purchase, so the key checks none.
	 */
	public IabHelper(Context context, String base64PublicKey) {
		// Keeps the application context rather than the one given, so the helper holds no
		// reference to an activity.
		this.context = context.getApplicationContext();
	}

	public void enableDebugLogging(boolean enable) {
		debugLogging = enable;
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		// The service is asked right away on the caller's thread; only the delivery to the
		// listener waits for the main looper.
		final int response = BillingService.isBillingSupported(context.getPackageName());
		logDebug("Setup response " + response);
		post(new Runnable() {
			@Override
			public void run() {
				listener.onSetupFinished(result(response, "Billing setup"));
			}
		});
	}

	public void queryInventoryAsync(final IabInventoryListener listener) {
		List<String> skus = new ArrayList<String>();
		// getPurchases fills skus with the owned items and returns the response code. The
		// inventory is built from the list whatever the code, and a repeated sku collapses into
		// one entry.
		final int response = BillingService.getPurchases(context.getPackageName(), skus);
		final IabInventory inventory = new IabInventory();
		for (String sku : skus)
			inventory.addPurchase(new IabPurchase(sku));
		logDebug("Owned: " + skus);
		post(new Runnable() {
			@Override
			public void run() {
				listener.onInventoryLoaded(result(response, "Inventory query"), inventory);
			}
		});
	}

	/**
	 * The store shows its purchase screen and answers through the activity's result; the service
	 * here answers at once, and its answer comes back through handleActivityResult all the same.
	 */
	public void launchPurchaseFlow(Activity act, String sku, final int requestCode,
			OnIabPurchaseFinishedListener listener, String payload) {
		// A second launch before the first answer arrives overwrites these three fields, so only
		// the latest purchase is reported.
		purchaseRequestCode = requestCode;
		purchaseSku = sku;
		purchaseListener = listener;
		final Intent data = new Intent().putExtra(RESPONSE_CODE,
				BillingService.buy(act.getPackageName(), sku));
		post(new Runnable() {
			@Override
			public void run() {
				// Sent with RESULT_OK, so the outcome rests on the RESPONSE_CODE extra read below.
				handleActivityResult(requestCode, Activity.RESULT_OK, data);
			}
		});
	}

	/**
	 * Returns false when the result is not that of the running purchase.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != purchaseRequestCode)
			return false;
		// Cleared before reporting, so a repeated result for the same code returns false and
		// reaches no listener.
		purchaseRequestCode = -1;
		// Any result code other than RESULT_OK counts as a cancel; RESULT_OK without data, or
		// without the extra, counts as an error.
		int response = BillingService.RESULT_USER_CANCELED;
		if (resultCode == Activity.RESULT_OK)
			response = data == null ? BillingService.RESULT_ERROR
					: data.getIntExtra(RESPONSE_CODE, BillingService.RESULT_ERROR);
		logDebug("Purchase of " + purchaseSku + " response " + response);
		// A purchase object goes along only with the OK code; for any other code the listener gets
		// null.
		purchaseListener.onIabPurchaseFinished(result(response, "Purchase"),
				response == BILLING_RESPONSE_RESULT_OK ? new IabPurchase(purchaseSku) : null);
		return true;
	}

	public void dispose() {
		disposed = true;
		// Clearing the listener lets it be collected; no posted answer reaches it anyway, because
		// post checks disposed.
		purchaseListener = null;
	}

	private void post(final Runnable task) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Checked when the task runs rather than when it is posted, so answers queued
				// before dispose are dropped too.
				if (!disposed)
					task.run();
			}
		});
	}

	private void logDebug(String text) {
		if (debugLogging)
			Log.d("IabHelper", text);
	}

	/**
	 * Builds the message from the caller's label and the code's text. The unsupported setup in the
	 * tests gives "Billing setup: billing unavailable", and an unlisted code gives the label,
	 * "error " and the number.
	 */
	private static IabResult result(int response, String what) {
		String text;
		switch (response) {
		case BillingService.RESULT_OK:
			text = "OK";
			break;
		case BillingService.RESULT_USER_CANCELED:
			text = "not paid";
			break;
		case BillingService.RESULT_BILLING_UNAVAILABLE:
			text = "billing unavailable";
			break;
		default:
			text = "error " + response;
			break;
		}
		return new IabResult(response, what + ": " + text);
	}
}
