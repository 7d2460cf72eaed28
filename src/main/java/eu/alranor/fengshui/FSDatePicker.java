/*
 * A three-column scrolling date picker for years, months and days, built from ListViews backed by
 * DatePickerAdapter and watched by DatePickerScrollListener. The selected date is held in
 * calendar. The scroll listeners call onColumnScrolled, which reads the column's first visible
 * position, writes that field into calendar, keeps the day within the new month's length, rebuilds
 * the day column and then notifies the OnDateSelectListener. scratchCalendar computes month
 * lengths without touching calendar.
 */
package eu.alranor.fengshui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.Calendar;
import java.util.Locale;

public class FSDatePicker extends RelativeLayout {

	public enum DPType {
		YEARS, MONTHS, DAYS
	}

	private OnDateSelectListener dateSelectListener;
	/**
	 * Index 0 holds years, 1 months and 2 days, and this order is relied on by the value getters,
	 * clampDay and setPickMode.
	 */
	final ListView[] columns;
	private Calendar scratchCalendar;
	volatile Calendar calendar;

	public FSDatePicker(Context context, AttributeSet attrs) {

		super(context, attrs);
		columns = new ListView[3];
		scratchCalendar = Calendar.getInstance(Locale.US);
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.fs_datepicker, this);
		
		// The calendar must exist before the adapters are created, because the day adapter's
		// getCount reads it.
		calendar = Calendar.getInstance(Locale.US);

		columns[0] = (ListView) findViewById(R.id.dp_years);
		columns[1] = (ListView) findViewById(R.id.dp_months);
		columns[2] = (ListView) findViewById(R.id.dp_days);

		columns[0].setAdapter(new DatePickerAdapter(this, DPType.YEARS));
		columns[1].setAdapter(new DatePickerAdapter(this, DPType.MONTHS));
		columns[2].setAdapter(new DatePickerAdapter(this, DPType.DAYS));

		// The scroll listeners are attached only afterwards, so this initial positioning never
		// reaches onColumnScrolled.
		syncSelections();

		for (ListView lv : columns) {
			lv.setVerticalScrollBarEnabled(false);
			lv.setOnScrollListener(new DatePickerScrollListener(this));
		}
	}

	private void syncSelections() {

		// Each value's row ends up third from the top. For example, 2013 sits at index 115, and a
		// first visible position of 113 puts it third; day d sits at index d+1 with first visible
		// d-1.
		columns[0].setSelectionFromTop(calendar.get(Calendar.YEAR) - 1900, 0);
		columns[1].setSelectionFromTop(calendar.get(Calendar.MONTH), 0);
		columns[2].setSelectionFromTop(calendar.get(Calendar.DAY_OF_MONTH) - 1, 0);

		for (ListView lv : columns) {
			((DatePickerAdapter) lv.getAdapter()).notifyDataSetChanged();
		}

		this.notifyDateSelected();
		updateDisplay();
	}

	private void updateDisplay() {
	}

	/**
	 * Only ever lowers the day. For example, January 31 moving to a 28-day February becomes day
	 * 28, with position 27 selected.
	 */
	private void clampDay(int max) {
		
		if (calendar.get(Calendar.DAY_OF_MONTH) > max) {
			calendar.set(Calendar.DAY_OF_MONTH, max);
			columns[2].setSelection(max - 1);
		}
	}

	final void onColumnScrolled(DPType type, boolean goingUp) {

		int value;

		switch (type) {
		case DAYS:
			value = getDayValue(type, goingUp);
			calendar.set(Calendar.DAY_OF_MONTH, value);
			break;
		case MONTHS:
			value = getMonthValue(type, goingUp);
			// The month's length is computed on scratchCalendar and the day is clamped before
			// MONTH is set. Otherwise a lenient Calendar would roll a date such as March 31 set to
			// February over into March.
			scratchCalendar.set(getCalY(), value, 1);
			int dim = scratchCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
			DatePickerAdapter ad = (DatePickerAdapter) columns[2].getAdapter();
			clampDay(dim);
			calendar.set(Calendar.MONTH, value);
			ad.resetItems();
			ad.fillNumbers();
			break;
		case YEARS:
			value = getYearValue(type, goingUp);
			// Only February's length depends on the year; for example, 29 February 2012 moved to
			// 2013 is clamped to 28.
			if(calendar.get(Calendar.MONTH) == Calendar.FEBRUARY)
			{
				scratchCalendar.set(value, getCalM(), 1);
				clampDay(scratchCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
			}
			calendar.set(Calendar.YEAR, value);
			// The day column is rebuilt after every year change so its row count matches the
			// possibly changed February length.
			ad = (DatePickerAdapter) columns[2].getAdapter();
			ad.resetItems();
			ad.fillNumbers();
			break;
		default:
			break;
		}

		this.notifyDateSelected();
		updateDisplay();
	}


	private int getCalD() {
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	private int getCalM() {
		return calendar.get(Calendar.MONTH);
	}

	private int getCalY() {
		return calendar.get(Calendar.YEAR);
	}

	/**
	 * Position p gives p+1901 going up and p+1900 otherwise; 2013 is used if reading fails.
	 */
	public int getYearValue(DPType type, boolean goingUp) {
		int retVal;
		try {
			retVal = columns[0].getFirstVisiblePosition() + 1901
					- (type == DPType.YEARS && !goingUp ? 1 : 0);
		} catch (Exception e) {
			retVal = 2013;
		}
		return retVal;
	}

	public void notifyDateSelected() {
		if (this.dateSelectListener != null)
			this.dateSelectListener.onDateSelected();
	}

	/**
	 * The ids come from the radio buttons. An unknown id leaves the column states and the pick
	 * type unchanged but still refreshes and notifies.
	 */
	public void setPickMode(int id) {
		switch (id) {
		case R.id.rb_year:
			columns[0].setEnabled(true);
			columns[1].setEnabled(false);
			columns[2].setEnabled(false);
			NumberCalc.setDpType(DPType.YEARS);
			break;
		case R.id.rb_month:
			columns[0].setEnabled(true);
			columns[1].setEnabled(true);
			columns[2].setEnabled(false);
			NumberCalc.setDpType(DPType.MONTHS);
			break;
		case R.id.rb_day:
			for (ListView lv : columns) {
				lv.setEnabled(true);
			}
			NumberCalc.setDpType(DPType.DAYS);
			break;
		}

		for (ListView lv : columns) {
			((DatePickerAdapter) lv.getAdapter()).notifyDataSetChanged();
		}
		this.notifyDateSelected();
	}

	/**
	 * Position p gives the zero-based month p+1 going up and p otherwise; month 1 is used on
	 * failure.
	 */
	public int getMonthValue(DPType type, boolean goingUp) {
		int retVal;
		try {
			retVal = columns[1].getFirstVisiblePosition() + 1
					- (type == DPType.MONTHS && !goingUp ? 1 : 0);
		} catch (Exception e) {
			retVal = 1;
			Log.e("FSDatePicker", "Exception while selecting month");
		}

		return retVal;
	}

	/**
	 * For example, a first visible position of 9 gives day 11 going up and day 10 otherwise.
	 */
	public int getDayValue(DPType type, boolean goingUp) {
		int retVal;
		try {
			retVal = columns[2].getFirstVisiblePosition() + 2
					- (type == DPType.DAYS && !goingUp ? 1 : 0);
		} catch (Exception e) {
			retVal = 1;
			Log.e("FSDatePicker", "Exception while selecting month");
		}

		return retVal;
	}

	public Calendar getCalendar() {

		return calendar;
	}

	public void setOnDateSelectListener(OnDateSelectListener listener) {
		this.dateSelectListener = listener;
	}

}
