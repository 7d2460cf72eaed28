/*
 * Handles the result of a store inventory query. On failure it shows a toast. Otherwise it records
 * in PurchaseState whether the month and day products are owned and valid, then asks the activity
 * to save purchases.
 */
package eu.alranor.fengshui;

import android.util.Log;
import android.widget.Toast;

import eu.alranor.fengshui.util.IabInventory;
import eu.alranor.fengshui.util.IabInventoryListener;
import eu.alranor.fengshui.util.IabPurchase;
import eu.alranor.fengshui.util.IabResult;

class InventoryListener implements IabInventoryListener {
	final CalculatorActivity activity;

	InventoryListener(CalculatorActivity activity)  {
		this.activity = activity;
	}

	
	@Override
	public void onInventoryLoaded(IabResult result, IabInventory inventory) {
		if(result.isFailure()) {
			Log.w("CalculatorActivity","Inventory not ok");
			Toast.makeText(activity, activity.getString(R.string.ia_inventoryFailed), Toast.LENGTH_LONG).show();
		}
		else {
			Log.w("CalculatorActivity","Inventory ok");
			try {
				IabPurchase purchase = inventory.getPurchase("calc_mon");
				// A missing purchase counts as not valid. The flag true is passed together with
				// the month product and false with the day product.
				boolean valid = (purchase != null && activity.isPurchaseValid(purchase));
				PurchaseState.setPurchased(true, valid);

				purchase = inventory.getPurchase("calc_day");
				valid = (purchase != null && activity.isPurchaseValid(purchase));
				PurchaseState.setPurchased(false, valid); 
			}
			catch (Exception e) {
				e.printStackTrace();
				Log.w("CalculatorActivity","Exception caught while checking purchased items");
			}
			activity.savePurchases();		
		}
	}
}
