/*
 * Supplies the rows for one FSDatePicker column, padded with two blank rows at each end so the
 * first and last values can scroll into the selection slot. The count depends on the column type,
 * and for days it depends on the picker's current month. FSDatePicker calls resetItems and then
 * fillNumbers on the day adapter whenever the month or year changes. Row colours follow whether
 * the column is enabled.
 */
package eu.alranor.fengshui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;

import eu.alranor.fengshui.FSDatePicker.DPType;

class DatePickerAdapter extends BaseAdapter {

	final FSDatePicker picker;
	private final DPType type;
	private String[] items;

	/**
	 * resetItems runs first because it sizes the array from getCount, which for DAYS reads
	 * picker.calendar, so that calendar must already exist.
	 */
	public DatePickerAdapter(FSDatePicker picker, DPType type) {
		this.picker = picker;
		this.type = type;
		resetItems();
		switch (type) {
		case DAYS:
			fillNumbers();
			break;
		case MONTHS:
			// The padded array is replaced by the resource array, so the blank rows for months
			// come from the resource itself; on failure, five blank strings are used.
			try { items = picker.getResources().getStringArray(R.array.months);
			} catch (Exception e) { items = new String[]{ "", "", "", "", "" }; };
			break;
		case YEARS:
			// Year i goes to index i minus 1898: 1900 lands at 2 and 2100 at 202, leaving indices
			// 0, 1, 203 and 204 blank out of 205.
			for (int i = 1900; i <= 2100; i++)
				items[i - 1898] = String.valueOf(i);
			break;

		}

	}

	public DPType getType() {
		return type;
	}

	public void resetItems() {
		int size = getCount();
		items = new String[size];		
		items[0] = items[1] = "";
		items[size - 2] = items[size - 1] = "";
	}
	
	/**
	 * Days fill positions 2 to size minus 3. For a 31-day month, size is 35 and indices 2 to 32
	 * hold "1" to "31".
	 */
	public void fillNumbers() {
		int size = getCount();
		for (int i = 2; i < size - 2; i++)
			items[i] = String.valueOf(i - 1);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int number;
		switch (type) {
		case DAYS:
			// For example, a 29-day February gives 29 plus 4, which is 33 rows.
			if (picker.calendar != null)
				number = picker.calendar.getActualMaximum(Calendar.DAY_OF_MONTH) + 4;
			else
				number = 5;
			break;
		case MONTHS:
			number = 16; // 12 months plus two blank rows at each end
			break;
		case YEARS:
			number = 205; // years 1900-2100 plus two blank rows at each end
			break;
		default:
			number = 0;
			break;

		}
		return number;
	}

	@Override
	public Object getItem(int position) {
		// Returns blank for positions past the array, which happens when the month resource is
		// shorter than the count of 16.
		return (position >= items.length) ? "" : items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) picker.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call, so convertView is never reused.
		convertView = inflater.inflate(R.layout.dp_item, null);
		convertView.setClickable(false);
		TextView tv = (TextView)convertView.findViewById(R.id.dp_text);
		if (items != null && position < items.length)
			tv.setText(items[position]);
		else
			tv.setText("");
		
		// Disabled columns get shadow-coloured text and no shadow layer, so a call to
		// notifyDataSetChanged after setEnabled is needed to repaint them.
		tv.setTextColor(picker.getResources().getColor(
				parent.isEnabled() ? R.color.textColor
						: R.color.textShadowColor));
		
		if(!parent.isEnabled())
			tv.setShadowLayer(0f, 0f, 0f, 0);
		else
			tv.setShadowLayer(1.5f, 2, 2, picker.getResources().getColor(R.color.textShadowColor));	
		

		return convertView;
	}

}
