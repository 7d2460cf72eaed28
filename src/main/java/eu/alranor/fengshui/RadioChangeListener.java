/*
 * Gates the calculator's mode radio buttons on purchases. Year mode is always allowed. Month and
 * day modes switch the picker only when they have been bought; otherwise the selection goes back
 * to year and a purchase dialog is offered.
 */
package eu.alranor.fengshui;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class RadioChangeListener implements RadioGroup.OnCheckedChangeListener {

	final CalculatorActivity activity;
	final FSDatePicker picker;	

	RadioChangeListener(CalculatorActivity activity, FSDatePicker picker)  {
		this.activity = activity;
		this.picker = picker;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch(checkedId) {
		case R.id.rb_month:
			// If the month product is not purchased, checking rb_year calls this listener again,
			// which sets year mode. Then showPurchaseDialog(true) offers the month product, and
			// the day branch below does the same with false.
			if(PurchaseState.isMonthPurchased()) {
				picker.setPickMode(checkedId);
			}
			else {
				((RadioButton) activity.findViewById(R.id.rb_year)).setChecked(true); 
				activity.showPurchaseDialog(true);
			}
			break;
		case R.id.rb_day:
			if(PurchaseState.isDayPurchased()) {
				picker.setPickMode(checkedId);
			}
			else {
				((RadioButton) activity.findViewById(R.id.rb_year)).setChecked(true); 
				activity.showPurchaseDialog(false);
			}
			break;
		case R.id.rb_year:
			picker.setPickMode(checkedId); 
			break;
		default:
			break;
		}
	}
}
