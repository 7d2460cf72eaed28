/*
 * Recomputes and shows the number whenever the picker's date changes. It combines the picked date
 * with the current user's stored month and day according to the selected radio mode.
 */
package eu.alranor.fengshui;

import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Calendar;

class CalcRefresher implements OnDateSelectListener {
	
	final CalculatorActivity activity;
	final FSDatePicker picker;	
	final RadioGroup group;
	final TextView resultView;

	CalcRefresher(CalculatorActivity activity, FSDatePicker picker, RadioGroup group, TextView resultView)  {
		this.activity = activity;
		this.picker = picker;
		this.group = group;
		this.resultView = resultView;
	}
	
	@Override
	public void onDateSelected() {		
		Calendar calendar = picker.getCalendar();
		int year = calendar.get(Calendar.YEAR);
		// The picked month is added to the user's stored month unless year mode is checked.
		// Example: stored month 5 with March picked in month mode gives 8. The picked day is added
		// only in day mode.
		int month = UserStore.getCurrentUserData()[1] + (group.getCheckedRadioButtonId() == R.id.rb_year ? 0 : (calendar.get(Calendar.MONTH) + 1));
		int day = UserStore.getCurrentUserData()[2] + (group.getCheckedRadioButtonId() == R.id.rb_day ? (calendar.get(Calendar.DAY_OF_MONTH)) : 0);
		// The raw value is stored in NumberCalc, whose getResult maps anything outside 1..9 to 1
		// before it is shown.
		NumberCalc.setResult(NumberCalc.calculate(year, month, day));
		resultView.setText(String.valueOf(NumberCalc.getResult()));
	}

}
