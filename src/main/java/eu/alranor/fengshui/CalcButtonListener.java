/*
 * Reads the picked date and stores it in NumberCalc, with the parts that the selected radio mode
 * excludes set to zero. It then opens DetailActivity.
 */
package eu.alranor.fengshui;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import java.util.Calendar;

class CalcButtonListener implements View.OnClickListener {
	
	final CalculatorActivity activity;
	final FSDatePicker picker;	
	final RadioGroup group;

	CalcButtonListener(CalculatorActivity activity, FSDatePicker picker, RadioGroup group)  {
		this.activity = activity;
		this.picker = picker;
		this.group = group;
	}
	
	@Override
	public void onClick(View v) {
		Calendar c = picker.getCalendar();
		int year = c.get(Calendar.YEAR);
		// Calendar months are zero based, so 1 is added.
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		// Example for 14 March 2020: year mode gives {2020, 0, 0}, month mode gives {2020, 3, 0}
		// and day mode gives {2020, 3, 14}.
		NumberCalc.setDate(new int[] {year, (group.getCheckedRadioButtonId() == R.id.rb_year ? 0 : month), (group.getCheckedRadioButtonId() == R.id.rb_day ? day : 0)});
		
		Intent i = new Intent(activity, DetailActivity.class);
		activity.startActivity(i);
	}
}
