/*
 * A callback that FSDatePicker runs after its date or pick mode changes.
 */
package eu.alranor.fengshui;

public interface OnDateSelectListener {
	void onDateSelected();
}
